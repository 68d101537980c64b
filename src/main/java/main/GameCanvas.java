package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;

/**
 * Only field state is declared here. Every field with an initializer is set, in declaration order,
 * before any constructor body runs.
 */
public class GameCanvas extends GCanvas implements Runnable, GameData {

	private int tempLoadW;
	private int tempLoadPY;
	private int tempJianGe;
	private String[] gameLoadTiShi;
	private boolean isCanDrawSuduXian;
	protected short currentDialogEnemyIndex;

	private Image[] showGirlFlowImages;
	private Image logoImage[];
	private Image numsImage[];

	protected Graphics bg;
	/**
	 * Each instance allocates two 800x480 images when it is built, whatever the actual screen
	 * size. Nothing in these declarations attaches g1 or g2 to either image, because each Graphics
	 * is created with no argument.
	 */
	private Image g1Image = Image.createImage(800, 480);
	protected Graphics g1 = new Graphics();
	private Image g2Image = Image.createImage(800, 480);
	private Graphics g2 = new Graphics();

	/**
	 * The camera receives this canvas during field initialization. Its constructor therefore sees
	 * every field declared below, and every value set in a constructor, still at its default:
	 * null, zero or false. Moving this line, or adding fields above it, changes what the camera
	 * can read at that point.
	 */
	protected Camera c = new Camera(this);

	protected Image loadImage[];
	protected Image[] cueBottonImage;
	protected Image[] menuWordImage;
	protected Image menuBackImage;
	private Image skillHeadImage;// 人物战斗内头像
	private Image[] bossLifeHeadImage;
	private Image interfaceDrawBackImage;
	private Image bossLifeBackImage;
	private boolean canDrawKey;
	// 需要的怒气
	private int skillNeedDander;

	private StringBuffer tempSB;

	private int[] tempStrInfo;
	private boolean canSkillOrder;
	// 释放技能时放大的值
	private float tempZoom;
	// 释放技能时位置
	private int tempPaintX, tempPaintY;
	private int tempPaintW;
	// 位移值
	private int tempTouchMoveX;
	private int tempTouchMoveY;
	// 释放那个技能名字
	private byte tempTouchSkillName;
	// 绘制弹框关键
	private Image[] fightBoxKeyImage;

	public byte skillChangeScreenStartFrame;
	private int skillNameX, skillNameY, skillNameBackX, skillNameBackY;
	// 技能期间的透明度
	private int skillNameAlpha;
	private int tempNoteColor;
	private int noteAlpha;
	// 技能名字输放大尺寸
	private float skillNameZoom;
	private Image[] skillNameImage;
	private byte skillNameImageID;

	protected Image weaponDBoxImage;
	/**
	 * These are stored as bytes, so any replacement value must lie in -128..127. The current 22
	 * and 13 fit.
	 */
	protected byte weaponDBoxName = 22;
	protected Image weaponFBoxImage;
	protected byte weaponFBoxName = 13;
	// 设置信息
	protected int[] menuHelpTouchArea = { 30, 10, 52, 53 };
	protected int[] menuSetTouchArea = { 100, 10, 52, 53 };

	private Image[][] fightKeyTouchImage;
	protected Image[] gameDirectBottonImage;
	// 帮助文件
	private int tempStrWidth;
	private String helpStr;
	private Image[] gameHelpSetImage;
	private Image[] jiQiImages;
	private Image[] jiQiImages2;
	// 推屏图片
	protected Image[] skillChangeImage;
	private short[][] allLoadHJInfo;
	private byte currentLoadTiShiIndex;
	// 战斗提示
	private final byte fightTiShiTime;
	private final byte fightTiShiTimeMoveStart;
	private final byte fightTiShiFontHeight;
	private int tempFightTiShiFontHeight;
	private int[][] fightTiShiInfo;
	private String[] fightTiShiStr;
	private short[][] suduxianModules;
	private Image[] suduxianImage;
	private short[][][] suduxianFrames;
	private int[][] allSkillLineInfo;
	protected short[][] effectModules;
	protected Image[] effectImages;
	protected short[][][] effectFrames;
	protected int[] messageSpeed;
	protected int[] smsBackTouchArea;
	protected int[] fightLoseLeavelKeyTouchArea;
	// 游戏内暂停时字体
	private String[] gameFightPauseWords;
	private int tempStrH;
	protected int[][] gameFightPauseWordsTouchArea;
	private int gameFightPauseWordsJGY;
	protected boolean isJianBian;
	protected byte jianBianActionId;
	protected byte jianBianFrameIndex;
	protected byte jianBianFrame;
	protected byte[][] jianBianBaiAction;
	// 帮助按钮界面内用到的
	protected int[] helpSetCancelTouchArea;
	protected int[] phoneMusicBottonTouch;
	protected int[] phoneJarringBottonTouch;

	private short gameFrameTime;
	private long runTime;
	private Image postImage;

	private Image[] fightInterfaceBackImage;
	protected byte[] praiseEffectAction;
	protected Image[] praiseBackImage;
	protected final int showPraiseBackW;
	protected final int showPraiseBackH;
	protected final int showPraiseBackPaintX;
	protected final int showPraiseBackPaintY;
	private int imgID;
	protected Image[] praiseLeavelIcoImage;
	protected Image[] praiseBottonImage;
	protected Image[] dialogHeadImage;
	protected int fightWinLoseBackW;
	protected int fightWinLoseBackH;
	protected int fightWinLoseBackX;
	protected int fightWinLoseBackY;
	private int fightLoseCurrentXNum;
	private int fightLoseCurrentYNum;
	protected int backBK;
	protected int[] fightWinTitleStartX;
	protected int[] fightWinTitleStartY;
	protected int[] fightWinLeavelKeyTouchArea;
	protected int[] fightLose2LeavelKeyTouchArea;
	protected int[] fightLoseReLifeKeyTouch;
	protected int[] fightLoseForEverReLifeKeyTouch;
	protected int[] fightLoseBackCityKeyTouch;
	protected int[][] effect;
	private Image[] dialogBackImage;
	private Image[] damageImage;
	private Image[] hitImage;
	protected int hitNum;
	protected int hitPauseLoop;
	protected byte hitState;
	protected int fightLoseGNumX;
	protected int fightLoseGNumY;
	private int fightLosePaintBackW;
	private int fightLosePaintJGX;
	private int fightLosePaintX;
	private int fightLosePaintBackH;
	private int fightLosePaintJGY;
	private int fightLosePaintY;
	protected Image[] praiseEffectImages;
	protected short[][] praiseEffectModules;
	protected short[][][] praiseEffectFrames;
	private final int lastTitleStartX;

	private short currentShowBossLifeIndex;

	private int currentEnemyBossLifeHeadIndex;
	private short[] currentFightAllBossEnemy;
	protected String[][] currentAllDialog;
	protected String[][][] startDeadDialog;
	protected String currentDialogStr;
	protected boolean isDialog;
	protected Image roleBossTiShiImage;

	private byte[][] bossLifeHeadImageInfo;
	private byte currentTouchDownActionLoop;// 攻击的点是否继续

	private int touchDownActionX, touchDownActionY;
	private byte[][] dialogHeadImageInfo;
	protected byte dialogIndedx;// 绘制第几个图片
	protected byte dialogState;
	protected int dialog_index_before, dialog_index_after;
	protected byte dialogMode;
	private int[][] damage;
	// 是否按下攻击
	private boolean isPlayerTouchDownAction;
	// 抬起的时候是否需要出招
	private boolean isControlTouchMove;
	private int drawBackImageWidth;
	private int drawBackImageHeight;
	private int cutX;
	private int cutY;
	private int cutW;
	private int cutH;
	// 技能摇杆需要透明度
	private boolean isDrawArgbBack;
	// 绘制character头像
	private boolean tempHeadLeft;
	// 特效使用的图片编号
	private byte tempImgId;
	private int tempCharW, tempH0;
	private int tempEffectNum;
	private int tempMaxCD;
	private int tempDrawCD_H;
	private int tempDrawCD_Y;
	private int tempDrawX;
	private int tempDrawY;
	private char tempChar;
	private int tempStrW;
	private String tempStr;
	private int tempLength;
	private int tempFontSize;
	private double tempRad;
	private int tempColor;
	private int tempColor2;
	/**
	 * This is a final byte with no initializer, so its one assignment in each constructor must
	 * also fit in -128..127.
	 */
	private final byte tempMoveDirArg;
	private float tempZoomY;
	private float tempZoomX;
	private byte tempHeadImageIndex;
	private int gameFightPauseWordsPaintY;
	private short[][][] jiQiFrames;
	private short[][] jiQiModules;
	// 摇杆关键帧 按钮
	private short[][][] fightBoxKeyFrames;
	private short[][] fightBoxKeyModules;

	private final byte damageTime;
	private final byte damageMoveStart;
	private final int drawHitX;
	private final int drawHitY;
	private byte currentWeaponSkillTouchIndex;
	protected byte[][] effectAction;

	private int fightSkillIcoW, fightSkillIcoH;

	private int[][] flyItemStarEffectInfo;
	private float[][] flyItemInfo;
	protected int[][] resultUI_Effect;
	private Image[] resultUI_backImage;
	private Image[] resultUI_keyImage;
	private Image[] resultUI_titleStarImage;
	private Image[] resultUI_titltImage;
	protected Image[] resultUI_uiGoldImage;
	protected Image[] resultUI_uiStarImage;
	private Image[] resultUI_wordBackImage;

	private int fightInterfaceBackX;
	private int fightInterfaceBackY;
	private int fightInterfaceLifePX;
	private int fightInterfaceLifePY;
	private int fightInterfaceDanderPX;
	private int fightInterfaceDanderPY;
	private int fightInterfaceMoneyBackX;
	private int fightInterfaceDanderW;
	private int fightInterfaceDanderH;
	private int fightInterfaceLifeW;
	private int fightInterfaceLifeH;
	private int fightInterfaceMoneyBackY;
	private int fightInterfaceMoneyBackW;
	private int fightInterfaceMoneyBackH;

	private int bossLifeBackW;
	private int bossLifeBackH;
	private int bossLifeBackX;
	private int bossLifeBackY;
	private int bossLifePX;
	private int bossLifePY;
	private int bossLifeW;
	private int bossLifeH;

	/**
	 * Only these array references are final. The arrays they point to can still have their
	 * elements rewritten.
	 */
	private final float[] flyItemState1Action;
	private final float[] flyItemState2Action;
	private final int[] flyItemState3AlphaAction;

	private byte[] suduxianActionLU;
	private byte[] suduxianActionRU;
	private byte[] suduxianActionLD;
	private byte[] suduxianActionRD;
	private int suduXianBW, suduXianBH;
	protected byte[] jiQiAction;
	private int drawFightInterfaceItem1X;
	private int drawFightInterfaceItem1Y;
	private int drawFightInterfaceItem2X;
	private int drawFightInterfaceItem2Y;

	private byte[] fightBoxKeyAction;
	private byte[] allFightKeyImageInfo;
	private int ckGirlFlowW;
	private int ckGirlFlowH;
	private short[][] allShowGirlFlowInfo;
	private short[][] dialogInfo;
	protected int[] fightAttackTouchArea;
	protected int[] fightAddMoneyTouchArea;
	protected int[] fightPauseTouchArea;
	protected int[] fightBoxKeyTouchArea;
	protected int[][][] fightSkillTouchInfos;
	protected byte[] directBottonTouchDownAction;
	private Thread thread;
	public GameLogic gLogic;

	protected final int fightDirectDrawX;
	protected final int fightDirectDrawY;
	protected final int fightDirectR;
	protected final int touchFightDirectR;
	private int smsDirImgID;
	protected final int dialogKuangH;
	private final int cueKuangBackYH;
	private final int cueKuangMinH;
	private final int cueButtonLRX;
	private final int cueBottonLRY;
	private final int cueStringLRX;
	private final int cueStringUDY;
	private final int cueMoneyLX;
	/**
	 * The final modifier fixes which array object each touch area refers to, not its contents.
	 * Elements can still be changed after construction.
	 */
	protected final int cueStringLeftTouchArea[];
	protected final int cueStringRightTouchArea[];
}
