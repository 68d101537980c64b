/*
 * Draws every screen of the game on an 800 by 480 canvas and runs the loop that drives it. run()
 * repeatedly calls the GameLogic sound, input and update steps, requests a repaint and sleeps to a
 * 70 ms frame. paint() then picks a screen from gLogic.gameState in drawGameState and overlays any
 * open dialog. Images are loaded by create methods that do nothing while their field is set, and
 * clean methods recycle them and null the field so the next create reloads them. Fight feedback
 * such as damage numbers, hit effects, floating hints, flying items and result stars lives in
 * fixed-size slot tables: a make method fills a free slot, an update method advances it once per
 * tick, and a draw method renders it. Button touch rectangles are recomputed while drawing, so
 * input handling reads the layout of the last painted frame.
 */
package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import quadaRa.GUtil;

import tool.Camera;
import tool.Util;
import tool.AllControl;
import tool.Control;
import tool.Control2;

/**
 显示类。
 Every field with an initializer is set, in declaration order, before any constructor body runs.
 */
public class GameCanvas extends GCanvas implements Runnable, GameData {

	/**
	 * Loaded by createLogoImage; both logo screens draw only element 0, centred.
	 */
	private Image logoImage[];
	/**
	 * Each image is a strip of ten equal-width digit cells, 0 to 9 from left to right, which
	 * drawInterfaceNumsOneNum cuts one cell at a time.
	 */
	private Image numsImage[];

	/**
	 * Set to the Graphics handed to paint on every frame; drawGame, the logo screens and the
	 * dialog overlay all draw through it.
	 */
	protected Graphics bg;
	/**
	 * Full-screen offscreen image. The pause, win, lose, help, set and shop screens draw it
	 * centred at (400, 240) as a frozen backdrop behind their own content.
	 */
	private Image g1Image = Image.createImage(800, 480);
	protected Graphics g1 = new Graphics();
	/**
	 * Offscreen panel for the result, help and set screens. The panel is rendered into it through
	 * g2 and then drawn centred with a zoom factor read from gLogic, so the panel can grow into
	 * view.
	 */
	private Image g2Image = Image.createImage(800, 480);
	private Graphics g2 = new Graphics();

	/**
	 * Maps world coordinates to screen coordinates through getX and getY; damage numbers, fight
	 * hints, enemy markers and camera-relative frames all pass through it.
	 */
	protected Camera c = new Camera(this);

	protected Image loadImage[];
	protected Image[] cueBottonImage;
	private Image skillHeadImage;// 人物战斗内头像
	private Image[] bossLifeHeadImage;
	private Image interfaceDrawBackImage;
	private Image bossLifeBackImage;
	/**
	 * Scratch flag for drawFightTouchSkill: true only when the weapon button (id 7) has a weapon
	 * in the slot selected by isUseingDao.
	 */
	private boolean canDrawKey;
	// 需要的怒气
	private int skillNeedDander;

	/**
	 * Scratch buffer reassigned by drawMess, getDrawMessH and getDrawMessW on every call; no value
	 * survives between calls.
	 */
	private StringBuffer tempSB;

	/**
	 * Holds {line count, visible characters} from getDrawMessH; drawCueString uses element 0 to
	 * size and centre its box.
	 */
	private int[] tempStrInfo;
	/**
	 * Set by fightSkillTouchKeyAction only when the touched skill passes its weapon, cooldown and
	 * dander checks.
	 */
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

	/**
	 * Recomputed on every frame by drawAllSkillName from the player's current animation frame, so
	 * the values carry no state between frames.
	 */
	private int skillNameX, skillNameY, skillNameBackX, skillNameBackY;
	// 技能期间的透明度
	private int skillNameAlpha;
	private int tempNoteColor;
	private int noteAlpha;
	// 技能名字输放大尺寸
	private float skillNameZoom;
	private Image[] skillNameImage;
	/**
	 * Index into skillNameImage taken from the player's attackName, or -1 to hide the name on late
	 * frames.
	 */
	private byte skillNameImageID;

	protected Image weaponDBoxImage;
	/**
	 * The two box names go to gLogic.weaponData.getWeaponImageID, with true for the first and
	 * false for the second, to pick which weapon image file createWeaponBoxImage loads.
	 */
	protected byte weaponDBoxName = 22;
	protected Image weaponFBoxImage;
	protected byte weaponFBoxName = 13;

	/**
	 * Row i is loaded from folder key/i with allFightKeyImageInfo[i] images. Column 0 is the
	 * resting look and column 1 the alternate one, drawn while the attack key is held or while a
	 * skill has enough dander. Row 11 holds the locked look and the cooldown overlay, row 12 the
	 * two looks of the id 8 button.
	 */
	private Image[][] fightKeyTouchImage;
	/**
	 * Images 0 to 3 are the touch ripple frames listed in directBottonTouchDownAction, image 4 is
	 * the joystick knob and image 5 is the joystick base.
	 */
	protected Image[] gameDirectBottonImage;
	// 帮助文件
	private int tempStrWidth;
	private Image[] jiQiImages;
	private Image[] jiQiImages2;
	// 推屏图片
	protected Image[] skillChangeImage;
	/**
	 * Random index into gameLoadTiShi set by setLoadTiShi; drawLoadTiShi draws nothing when it is
	 * out of range.
	 */
	private byte currentLoadTiShiIndex;
	private int tempFightTiShiFontHeight;
	/**
	 * Text for each fightTiShiInfo slot, same length as that table and filled in the same slot by
	 * makeFightTiShiInfo.
	 */
	private String[] fightTiShiStr;
	private short[][] suduxianModules;
	private Image[] suduxianImage;
	private short[][][] suduxianFrames;
	protected short[][] effectModules;
	protected Image[] effectImages;
	protected short[][][] effectFrames;
	private int tempStrH;
	/**
	 * Fade state driven by setJianBian and jianBianScreenUpdate and read by drawJianBian; the
	 * alpha is a percent taken from jianBianBaiAction.
	 */
	protected boolean isJianBian;
	protected byte jianBianActionId;
	protected byte jianBianAlpha;
	protected byte jianBianFrame;

	/**
	 * Target milliseconds per loop, reset to 70 on each pass of run and set to 0 on the loading
	 * state so that state never sleeps.
	 */
	private short gameFrameTime;
	/**
	 * Holds the start time and then the elapsed time of one loop pass in run.
	 */
	private long runTime;
	private Image postImage;

	private Image[] fightInterfaceBackImage;
	/**
	 * Scratch image index that drawModule reads from column 0 of the module row being drawn.
	 */
	private int imgID;
	protected Image[] praiseBottonImage;
	protected Image[] dialogHeadImage;
	private int fightLoseCurrentXNum;
	private int fightLoseCurrentYNum;
	private Image[] dialogBackImage;
	private Image[] damageImage;
	private Image[] hitImage;
	/**
	 * Combo counter raised by addHiting. drawHitting shows it only above 1, and initHiting clears
	 * it after the pause in hittingUpdate.
	 */
	protected int hitNum;
	protected int hitPauseLoop;
	/**
	 * Stage 0, 1 or 2 of the combo display. Stage 1 picks hit image set 0 and every other stage
	 * set 1, so the counter flashes for one frame after each new hit.
	 */
	protected byte hitState;

	/**
	 * Index into gLogic.role.enemyContainer of the boss whose bar is shown this frame, or -1;
	 * rewritten at the start of every drawBossLife call.
	 */
	private short currentShowBossLifeIndex;

	private int currentEnemyBossLifeHeadIndex;
	/**
	 * Enemy container indexes of the bosses in the current fight, kept free of duplicates by
	 * addCurrentFightBoss. The last entry is the one whose life bar is drawn.
	 */
	private short[] currentFightAllBossEnemy;
	/**
	 * Rows of {speaker id as text, line text}; dialogIndedx walks through them and dialogKeyAction
	 * clears the array after the last row.
	 */
	protected String[][] currentAllDialog;
	protected String currentDialogStr;
	protected boolean isDialog;
	protected Image roleBossTiShiImage;

	/**
	 * Which ripple frame drawGameDirectBottonDown shows next; it advances once per paint while
	 * isPlayerTouchDownAction is set.
	 */
	private byte currentTouchDownActionLoop;// 攻击的点是否继续

	private int touchDownActionX, touchDownActionY;
	/**
	 * Current row in currentAllDialog. Even rows put the speaker's head on the left and odd rows
	 * on the right.
	 */
	protected byte dialogIndedx;// 绘制第几个图片
	/**
	 * 0 while a page is still being revealed, 1 when a full page is shown and more text follows, 2
	 * when the last page is fully shown; dialogKeyAction branches on it.
	 */
	protected byte dialogState;
	/**
	 * Character index where the current dialog page starts, and the index where the next page
	 * starts as returned by drawDialogStr.
	 */
	protected int dialog_index_before, dialog_index_after;
	/**
	 * Twenty rows of seven ints once initDamageInfo has run; column 0 marks a live slot and column
	 * 6 is the tick counter.
	 */
	private int[][] damage;
	// 是否按下攻击
	private boolean isPlayerTouchDownAction;
	/**
	 * Size of the script border image, cached when it loads so drawFightScriptBlackBack can tile
	 * it without querying the image again.
	 */
	private int drawBackImageWidth;
	private int drawBackImageHeight;
	/**
	 * Cut rectangle of the module being drawn, copied from the module row by drawModule.
	 */
	private int cutX;
	private int cutY;
	private int cutW;
	private int cutH;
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
	private float tempZoomY;
	private float tempZoomX;
	private byte tempHeadImageIndex;
	private int gameFightPauseWordsPaintY;
	private short[][][] jiQiFrames;
	private short[][] jiQiModules;
	// 摇杆关键帧 按钮
	private short[][][] fightBoxKeyFrames;
	private short[][] fightBoxKeyModules;

	/**
	 * Which skill button layout in fightSkillTouchInfos applies. drawFightTouchKey sets it during
	 * paint and fightSkillTouchKeyAction reads it during input, so a touch is tested against the
	 * layout of the last frame drawn.
	 */
	private byte currentWeaponSkillTouchIndex;

	/**
	 * Four rows of {active, x, y, frame}, parallel to flyItemInfo, for the star burst played where
	 * a flying item lands.
	 */
	private int[][] flyItemStarEffectInfo;
	private float[][] flyItemInfo;
	/**
	 * Three rows of {active, effect name, faceX, frame index into praiseEffectAction} after
	 * initResultUI_EffectInfo.
	 */
	protected int[][] resultUI_Effect;
	private Image[] resultUI_backImage;
	private Image[] resultUI_keyImage;
	private Image[] resultUI_titleStarImage;
	private Image[] resultUI_titltImage;
	protected Image[] resultUI_uiGoldImage;
	protected Image[] resultUI_uiStarImage;
	private Image[] resultUI_wordBackImage;

	/**
	 * Centres of the two bottle slots, recomputed by drawFightInterface every frame;
	 * createOneFightFlyItem uses them as the start point of a flying item.
	 */
	private int drawFightInterfaceItem1X;
	private int drawFightInterfaceItem1Y;
	private int drawFightInterfaceItem2X;
	private int drawFightInterfaceItem2Y;

	/**
	 * Runs this object's run method; the constructor starts it last.
	 */
	private Thread thread;
	public GameLogic gLogic;

    private final byte tempMoveDirArg = 25;

    /**
     * Each row is {x, y, scale in tenths, rotation} for one decoration drawn at 60 percent alpha
     * on the loading screen; the row {558, 81, 5, -45} draws at half size turned by -45.
     */
    private short[][] allLoadHJInfo = {    //加载页面环境初始化
            {20, 20, 25, 0},
            {800, 0, 10, 0},
            {558, 81, 5, -45},
            {30, 431, 10, 0},
            {93, 474, 5, -70},
            {780, 460, 15, 0},
    };
    /**
     * Loading bar geometry: the bar is 287 px wide, its tiles sit 11 px below the frame's top
     * edge, and the tiles are 2 px apart.
     */
    private int tempLoadW = 287;
    private int tempLoadPY = 11;
    private int tempJianGe = 2;

    /**
     * Loading tips; setLoadTiShi picks one at random and drawLoadTiShi draws it wrapped inside 760
     * px, centred when it fits on one line.
     */
    private String[] gameLoadTiShi = {"成就奖励丰厚，记得自己去领取哟！",
            "技能一定要升级，攻击力更高，招数更华丽。",
            "锻造武器，可用钻石提升成功率！",
            "血瓶蓝\u7501自动使用，但有CD时间，不能连续吃。",
            "打不过敌人就去升级斧或者刀吧！",
            "三大竞技场，等你去PK。",
            "隐藏主角，暴走且无节操强大！",
            "武器等级高于敌人等级，压制攻击，轻松秒杀！"};

    /**
     * Reset at the start of drawPlayerSkillScreen and set only while a skill attack is playing, so
     * the speed lines never outlive the skill.
     */
    private boolean isCanDrawSuduXian = false;        //是否可以绘制速度线

    /**
     * Rows of {x1, y1, x2, y2}; drawSkillLine draws each as a red 15 px line across the screen.
     */
    private int[][] allSkillLineInfo = {
            {208, 0, 48, 480},
            {0, 194, 283, 480},
            {0, 247, 509, 0},
            {0, 480, 800, 300},
            {266, 0, 428, 480},
            {680, 0, 522, 480},
            {393, 0, 800, 407},
    };

    /**
     * Filled by drawRound while the revive prompt is showing; the input side reads it as {x, y,
     * width, height}.
     */
    protected int[] fightLoseLeavelKeyTouchArea = new int[4];

    private String[] gameFightPauseWords = {"继续游戏", "逃回基地"};
    /**
     * One touch rectangle per pause word, sized from the word array so adding a word adds a
     * rectangle; drawGameFightPause fills them.
     */
    protected int[][] gameFightPauseWordsTouchArea = new int[gameFightPauseWords.length][4];
    /**
     * Vertical gap in pixels between the pause words.
     */
    private int gameFightPauseWordsJGY = 50;
    /**
     * Rectangle around the close button of the help and set panels, filled by drawHelpSetBack.
     */
    protected int[] helpSetCancelTouchArea = new int[4];

    /**
     * In drawMess a '|' starts a new line, so '||' leaves an empty line between paragraphs.
     */
    private String helpStr = "帮助|横版动作闯关游戏，上手容" +
            "易，挑战关卡时，如果难度较" +
            "大，可升级武器、防具、大招" +
            "，开启第2主角。|等级不足时，" +
            "回到前面关卡，刷刷等级，提升" +
            "能力也是很好的选择。||关于|开" +
            "发：示例工作室|发行：样例发行" +
            "商|官方客" +
            "服qq群：123456789";

    /**
     * Touch rectangles of the music and vibration buttons, rewritten by drawPhoneMusicBotton and
     * drawPhonejarringBotton wherever those buttons were last drawn.
     */
    protected int[] phoneMusicBottonTouch = new int[4];
    protected int[] phoneJarringBottonTouch = new int[4];

    /**
     * Frame list for the star effect shared by praise, flying items and result effects. A slot's
     * frame counter indexes this array and the slot ends once the counter reaches the last index,
     * 6.
     */
    protected byte[] praiseEffectAction = {0, 1, 2, 3, 4, 5, 6};
    protected final int showPraiseBackW = 365;
    protected final int showPraiseBackH = 81;
    protected final int showPraiseBackPaintX = 217, showPraiseBackPaintY = 199;

    //游戏胜利、失败页面布局
    protected int fightWinLoseBackW = 672, fightWinLoseBackH = 406,
            fightWinLoseBackX = (800 - fightWinLoseBackW) / 2,
            fightWinLoseBackY = (480 - fightWinLoseBackH) / 2;
    /**
     * Border thickness of the result frame; title, key and bottom-piece positions are inset by it.
     */
    protected int backBK = 3;//背景的框等级
    /**
     * With the frame at x 64, width 672 and border 3 this is 64 + 672 - 3 - 10 - 38 = 685.
     */
    private final int lastTitleStartX = fightWinLoseBackX + fightWinLoseBackW - backBK - 10 - 38;
    /**
     * Three title stars 86 px apart ending at the right edge: {513, 599, 685}.
     */
    protected int[] fightWinTitleStartX = {lastTitleStartX - 172, lastTitleStartX - 86, lastTitleStartX};
    /**
     * Frame top 37 plus 3 + 32 - 5 puts every title star at y 67.
     */
    protected int[] fightWinTitleStartY = {fightWinLoseBackY + backBK + 32 - 5,
            fightWinLoseBackY + backBK + 32 - 5,
            fightWinLoseBackY + backBK + 32 - 5};

    protected int[] fightWinLeavelKeyTouchArea = new int[4];
    protected int[] fightLose2LeavelKeyTouchArea = new int[4];
    protected int[] fightLoseReLifeKeyTouch = new int[4];
    protected int[] fightLoseForEverReLifeKeyTouch = new int[4];
    protected int[] fightLoseBackCityKeyTouch = new int[4];

    //失败之后页面布局
    protected int fightLoseGNumX = 3, fightLoseGNumY = 3;
    /**
     * The grid is centred in the frame: 672 - 3 * 194 - 2 * 10 leaves 70 px, halved to 35, so the
     * first column starts at x 64 + 35 = 99.
     */
    private int fightLosePaintBackW = 194, fightLosePaintJGX = 10,
            fightLosePaintX = fightWinLoseBackX + (fightWinLoseBackW - fightLoseGNumX * fightLosePaintBackW - (fightLoseGNumX - 1) * fightLosePaintJGX) / (fightLoseGNumX - 1);
    /**
     * Rows start at 37 + 85 = 122 and repeat every 51 + 10 = 61 px.
     */
    private int fightLosePaintBackH = 51, fightLosePaintJGY = 10,
            fightLosePaintY = fightWinLoseBackY + 85;
    /**
     * Each corner of the speed-line effect alternates between the two frames of its pair, chosen
     * by gLogic.counter % 2 in drawSuduxianAction.
     */
    private byte[] suduxianActionLU = {0, 1}, suduxianActionRU = {2, 3},
            suduxianActionLD = {4, 5}, suduxianActionRD = {6, 7};
    /**
     * Corner anchors inset from the screen edges: drawSuduxianAction draws at (200, 120), (600,
     * 120), (200, 360) and (600, 360).
     */
    private int suduXianBW = 200, suduXianBH = 120;
    protected byte[] jiQiAction = {0, 1, 2, 3, 4, 5, 6};
    /**
     * HUD layout. The life bar fill starts at (90, 12) and is at most 149 px wide; the dander fill
     * starts at (90, 41) and is at most 137 px; the money panel ends at x 795, so it starts at 795
     * - 239 = 556.
     */
    private int fightInterfaceBackX = 0, fightInterfaceBackY = 0, fightInterfaceLifePX = 90,
            fightInterfaceLifePY = 12, fightInterfaceLifeW = 149, fightInterfaceLifeH = 18,
            fightInterfaceDanderPX = 90, fightInterfaceDanderPY = 41,
            fightInterfaceDanderW = 137, fightInterfaceDanderH = 13,
            fightInterfaceMoneyBackY = 3, fightInterfaceMoneyBackW = 239, fightInterfaceMoneyBackH = 64,
            fightInterfaceMoneyBackX = 795 - fightInterfaceMoneyBackW;
    /**
     * The boss bar frame is centred at x (800 - 290) / 2 = 255, and its red fill starts at (255 +
     * 44, 85 + 16) = (299, 101), at most 238 px wide.
     */
    private int bossLifeBackW = 290, bossLifeBackH = 40, bossLifeBackX = (800 - bossLifeBackW) / 2,
            bossLifeBackY = 85, bossLifePX = 44, bossLifePY = 16, bossLifeW = 238, bossLifeH = 8;
    /**
     * Flying item sequences: scales for stage 1, scales for stage 2 while it travels, and alpha
     * percents for the stage 3 fade.
     */
    private final float[] flyItemState1Action = {1.2f, 1.5f, 2.0f};
    private final float[] flyItemState2Action = {2.0f, 1.8f, 1.6f, 1.4f, 1.2f, 1.0f};
    private final int[] flyItemState3AlphaAction = {100, 80, 60, 40, 20};
    /**
     * Frame order for the box key animation, going 0 to 5 and back down, a ten-frame cycle driven
     * by gLogic.counter.
     */
    private byte[] fightBoxKeyAction = {0, 1, 2, 3, 4, 5, 4, 3, 2, 1};
    /**
     * Image count in each key folder key/0 to key/12, read by createFightKeyImage; the row count
     * must match the highest key index used.
     */
    private byte[] allFightKeyImageInfo = {2, 2, 2, 2, 2, 2, 2, 1, 2, 1, 1, 2, 2};
    //攻击按钮区域
    protected int[] fightAttackTouchArea = {676, 356, 117, 117},
            fightAddMoneyTouchArea = {fightInterfaceMoneyBackX + 135, fightInterfaceMoneyBackY + (fightInterfaceMoneyBackH - 40) / 2, 40, 40},
            fightPauseTouchArea = {fightInterfaceMoneyBackX + 185, fightInterfaceMoneyBackY + (fightInterfaceMoneyBackH - 33) / 2, 35, 33},
            fightBoxKeyTouchArea = {420, 0, 140, 120};

    /**
     * Skill icon size shared by the skill button rectangles below; the weapon button alone uses 72
     * by 72.
     */
    private int fightSkillIcoW = 70, fightSkillIcoH = 69;

    /**
     * Each row is {x, y, width, height, skill id}. drawFightTouchSkill and
     * fightSkillTouchKeyAction read layout currentWeaponSkillTouchIndex, and layout 3 is empty, so
     * while the player is in no skill-ready action no skill button is drawn or touchable.
     */
    protected int[][][] fightSkillTouchInfos = {{        //[4]为对应按钮id
            {501, 400, fightSkillIcoW, fightSkillIcoH, 4},
            {587, 400, fightSkillIcoW, fightSkillIcoH, 5},
            {597, 328, fightSkillIcoW, fightSkillIcoH, 1},
            {653, 273, fightSkillIcoW, fightSkillIcoH, 0},
            {730, 272, fightSkillIcoW, fightSkillIcoH, 3},
            {710, 187, 72, 72, 7},
            {415, 400, fightSkillIcoW, fightSkillIcoH, 8},
    }, {
            {501, 400, fightSkillIcoW, fightSkillIcoH, 4},
            {587, 400, fightSkillIcoW, fightSkillIcoH, 5},
            {597, 328, fightSkillIcoW, fightSkillIcoH, 2},
            {653, 273, fightSkillIcoW, fightSkillIcoH, 6},
            {730, 272, fightSkillIcoW, fightSkillIcoH, 3},
            {710, 187, 72, 72, 7},
            {415, 400, fightSkillIcoW, fightSkillIcoH, 8},
    }, {
            {501, 400, fightSkillIcoW, fightSkillIcoH, 0},
            {587, 400, fightSkillIcoW, fightSkillIcoH, 1},
            {597, 328, fightSkillIcoW, fightSkillIcoH, 2},
            {653, 273, fightSkillIcoW, fightSkillIcoH, 6},
            {730, 272, fightSkillIcoW, fightSkillIcoH, 3},
            {415, 400, fightSkillIcoW, fightSkillIcoH, 8},
    }, {
    }};

    /**
     * Indexes into gameDirectBottonImage for the four-frame touch ripple.
     */
    protected byte[] directBottonTouchDownAction = {0, 1, 2, 3};
    /**
     * The joystick base is centred at (95, 385). The knob stays within 42 px of that point, and a
     * touch counts as joystick input only if its start and current points both lie within 170 px.
     */
    protected final int fightDirectDrawX = 95;
    protected final int fightDirectDrawY = 385;
    protected final int fightDirectR = 42;
    protected final int touchFightDirectR = 170;
    /**
     * A fight hint lives for 10 ticks and starts rising at tick 2, its font starting from 26. A
     * damage number lives for 10 ticks and starts rising at tick 5.
     */
    private final byte fightTiShiTime = 10;
    private final byte fightTiShiTimeMoveStart = 2;
    private final byte fightTiShiFontHeight = 26;
    private final byte damageTime = 10;
    private final byte damageMoveStart = 5;
    /**
     * Centre of the combo label; the digits are laid out to its left.
     */
    private final int drawHitX = 730;
    private final int drawHitY = 110;

    /**
     * Frame sequences for the hit effects; an effect slot's column 1 picks the row and column 6
     * indexes into it, so a name must be below the row count.
     */
    protected byte[][] effectAction = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            {12, 13, 14, 15, 16, 17},
            {12, 13, 14, 15, 16, 17},
            {18, 19, 20, 21, 22, 23},
            {24, 25, 26, 27, 28, 29},
            {30, 31, 32, 33, 34},
            {36, 37, 38, 39, 40, 41, 42},
            {43, 44, 45, 46, 47},
            {48, 49, 50, 51, 52, 53},
            {54, 55, 56, 57, 58, 59},
            {60, 61, 62, 63, 64, 65},
    };

    /**
     * Size of the box the petal pattern is laid out in, measured from its bottom centre.
     */
    private int ckGirlFlowW = 93, ckGirlFlowH = 167;
    /**
     * Each row is {image index, x and y inside the 93 by 167 box, rotation}.
     */
    private short[][] allShowGirlFlowInfo = {
            {0, 51, 11, 0},
            {1, 51, 33, 0},
            {0, 22, 53, 0},
            {1, 55, 58, 90},
            {0, 75, 55, 30},
            {1, 23, 74, 0},
            {0, 59, 84, 120},
            {1, 80, 88, 30},
            {1, 13, 105, 180},
            {0, 34, 102, 120},
            {1, 45, 110, 180},
            {1, 64, 112, -30},
            {0, 78, 129, 90},
            {0, 41, 141, 90},
    };

    /**
     * Rows are {action, type, id, BKid, GMid, dead flag, dialog id}; getEnemyBossDialog returns
     * column 6 of the first row matching all the others, with the dead flag matched against
     * isDead.
     */
    private short[][] dialogInfo = {
            {2, 0, 1, 3, 0, 1, 1},
            {3, 0, 1, 3, 0, 1, 2},
            {2, 0, 0, 5, 0, 0, 3},
            {3, 0, 0, 5, 0, 0, 4},
            {2, 0, 1, 5, 0, 0, 5},
            {3, 0, 1, 5, 0, 0, 6},
            {2, 0, 2, 5, 0, 0, 7},
            {3, 0, 2, 5, 0, 0, 8},
            {2, 0, 3, 5, 0, 0, 9},
            {3, 0, 3, 5, 0, 0, 10},
            {2, 1, 0, 5, 0, 0, 11},
            {3, 1, 0, 5, 0, 0, 12},
            {2, 1, 1, 5, 0, 0, 13},
            {3, 1, 1, 5, 0, 0, 14},
            {2, 1, 2, 5, 0, 0, 15},
            {3, 1, 2, 5, 0, 0, 16},
            {2, 1, 3, 5, 0, 0, 17},
            {3, 1, 3, 5, 0, 0, 18},
            {2, 2, 0, 5, 0, 0, 19},
            {3, 2, 0, 5, 0, 0, 20},
            {2, 2, 1, 5, 0, 0, 21},
            {3, 2, 1, 5, 0, 0, 22},
            {2, 2, 2, 5, 0, 0, 23},
            {3, 2, 2, 5, 0, 0, 24},
            {2, 2, 3, 5, 0, 0, 25},
            {3, 2, 3, 5, 0, 0, 26},
            {2, 3, 0, 6, 0, 0, 27},
            {3, 3, 0, 6, 0, 0, 28},
            {2, 3, 1, 5, 0, 0, 29},
            {3, 3, 1, 5, 0, 0, 30},
            {2, 3, 2, 5, 0, 0, 31},
            {3, 3, 2, 5, 0, 0, 32},
            {2, 3, 3, 8, 0, 0, 33},
            {3, 3, 3, 8, 0, 0, 34},
            {2, 1, 4, 0, 0, 0, 35},
            {3, 1, 4, 0, 0, 0, 36},
            {2, 2, 4, 0, 0, 0, 37},
            {3, 2, 4, 0, 0, 0, 38},
            {2, 3, 4, 0, 0, 0, 39},
            {3, 3, 4, 0, 0, 0, 40},
            {2, 3, 4, 8, 0, 0, 41},
    };

    /**
     * Each dialog is a list of {speaker id, line} pairs. Speaker 1000 stands for the player (see
     * getDialogRoleName); setStartDeadDialog selects a dialog by its index here.
     */
    protected String[][][] startDeadDialog = {
            {{String.valueOf(54),
                    "\u8fdb\u5165\u5fcd\u8005\u7684\u5730\u76d8\u5566\uff01\u672b\u65e5\u5c0f\u5b50\u3002"},
                    {String.valueOf(1000), "\u6709\u53e5\u540d\u8a00\u8bf4\u5f97\u597d\uff01"},
                    {String.valueOf(54), "\u4ec0\u4e48\u540d\u8a00\uff1f"},
                    {String.valueOf(1000), "\u5fcd\u8005\u5fc5\u987b\u6b7b\uff01"}},
            {{String.valueOf(1000),
                    "\u57fa\u5730\u91cc\u7684\u602a\u7269\uff0c\u600e\u4e48\u9003\u51fa\u6765\u4e86\uff1f"},
                    {String.valueOf(57), "\u6211\u73b0\u5728\u662f\u4e0d\u673d\u8005\u519b\u56e2\u7684\u6218\u58eb\u3002"}},
            {{String.valueOf(1000), "\u8c01\u662f\u4e0d\u673d\u8005\uff1f"}},
            {{String.valueOf(1000), "\u98de\u884c\u4eba\uff1f"},
                    {String.valueOf(55),
                            "\u6211\u662f\u4e16\u754c\u9996\u5bcc\uff0c\u76d6\u8328\uff0c\u4eba\u79f0\u98de\u884c\u8005\u3002"},
                    {String.valueOf(1000),
                            "\u4e16\u754c\u9996\u5bcc,\u5728\u672b\u4e16\u9876\u4e2a\u9e1f\u7528\uff1f\u4f3c\u4e4e\u6211\u8bf4\u5bf9\u4e86\uff01\u7684\u786e\u662f\u4e2a\u9e1f\u3002"}},
            {{String.valueOf(55), "\u8981\u94b1\u5417\uff1f\u6211\u8fd8\u4e0d\u60f3\u6b7b\u3002"},
                    {String.valueOf(1000), "\u672b\u4e16\u94b1\u8fd8\u6709\u7528\u5417\uff1f"},
                    {String.valueOf(55), "\u6211\u8fd8\u6709\u88c5\u5907\uff01"},
                    {String.valueOf(1000), "\u7559\u4e0b\u4f60\u7684\u9e1f\u88c5\u5907\uff0c\u53bb\u5427\uff01"}},
            {{String.valueOf(1000), "\u522b\u6765\u65e0\u6059\uff1f\u6234\u65af\u3002"},
                    {String.valueOf(51), "\u522b\u53eb\u6211\u6234\u65af\uff0c\u6211\u662f\u4e0d\u673d\u8005\u3002"},
                    {String.valueOf(1000),
                            "\u6211\u4ee3\u8868\u672b\u65e5\u7ec4\u7ec7\uff0c\u8981\u6c42\u4f60\u79bb\u5f00\u57fa\u5730\u3002"},
                    {String.valueOf(51), "\u5148\u6253\u8d62\u6211\u518d\u8bf4\u5427\u3002"}},
            {{String.valueOf(51),
                    "\u4f60\u53d8\u5f97\u597d\u5f3a\uff0c\u6211\u8d70\u3002\u6765\u4eba\u5e2e\u6211\u628a\u8111\u888b\u88c5\u4e0a\u3002"},
                    {String.valueOf(1000),
                            "\u6211\u77e5\u9053\u4e00\u4e2a\u5e9f\u5f03\u5de5\u5382\uff0c\u5730\u65b9\u5927\uff0c\u4f60\u53ef\u4ee5\u53bb\u90a3\u91cc\u3002"},
                    {String.valueOf(51),
                            "\u597d\u5427\uff0c\u540e\u4f1a\u6709\u671f\uff0c\u5144\u5f1f\u3002\u4e0b\u6b21\u89c1\u9762\u662f\u771f\u6b63\u7684\u654c\u4eba\u4e86\u3002"}},
            {{String.valueOf(1000),
                    "\u7f1d\u5408\u4eba\uff0c\u5f17\u5170\u80af\u65af\u5766\uff0c\u53c8\u662f\u4f60\uff1f"},
                    {String.valueOf(57), "\u4e0d\u662f\u6211\u3002"},
                    {String.valueOf(1000), "\u539f\u6765\u4f60\u4e0d\u662f\u4ee5\u524d\u90a3\u4e2a\u3002"}},
            {{String.valueOf(57),
                    "\u6740\u4e86\u6211\uff0c\u8ba9\u6211\u89e3\u8131\u3002\u4e0d\uff0c\u6211\u8fd8\u6ca1\u89c1\u8fc7\u7f1d\u5408\u7684\u5973\u4eba\uff0c\u8fd8\u4e0d\u80fd\u6b7b\u3002\u4e0d\uff0c\u6211\u8981\u6218\u6597\u3002"}},
            {{String.valueOf(54),
                    "\u543e\u4e43\u96fe\u9690\u5bb6\u65cf\u4e09\u5341\u56db\u4ee3\u4f20\u4eba\uff0c\u96fe\u9690\u624d\u85cf\u662f\u4e5f\uff0c\u5fcd\u8005\u8054\u76df\u4e8c\u4ee3\u76ee\u3002"},
                    {String.valueOf(1000),
                            "\u641e\u8fd9\u4e48\u6587\u90b9\u90b9\u7684\u4ec0\u4e48\u4e09\u5341\u56db\u4ee3\u4f20\u4eba\uff0c\u539f\u6765\u624d\u662f\u4e2a\u4e8c\u4ee3\u76ee\u3002"},
                    {String.valueOf(54), "\u7eb3\u547d\u6765\uff01"}},
            {{String.valueOf(1000),
                    "\u554a\u54c8\uff0c\u4f60\u88ab\u6211\u6253\u8d25\u4e86\uff0c\u4f60\u7684\u8dd1\u8def\u80fd\u529b\u4e0d\u9519\uff0c\u7ed9\u6211\u505a\u65a5\u5019\u5427\u3002"},
                    {String.valueOf(54),
                            "\u4f60\u53ef\u4ee5\u6740\u4e86\u6211\uff0c\u4f46\u58eb\u53ef\u6740\u4e0d\u53ef\u8fb1\u3002"},
                    {String.valueOf(1000),
                            "\u4f60\u56de\u53bb\u544a\u8bc9\u7ea2\u83b2\uff0c\u6211\u8981\u53bb\u627e\u5979\u8ba8\u4e00\u53ea\u80f3\u818a\u3002"},
                    {String.valueOf(54),
                            "\u6211\u4f1a\u8f6c\u544a\u7684\u3002\u4e0b\u6b21\u89c1\u9762\uff0c\u6211\u4eec\u518d\u5206\u96cc\u96c4\u3002"}},
            {{String.valueOf(1000),
                    "\u524d\u4e16\u754c\u9996\u5bcc\uff0c\u519b\u706b\u5546\uff0c\u4eba\u79f0\u98de\u884c\u8005\u7684\u76d6\u8328\u3002"},
                    {String.valueOf(55),
                            "\u6211\u662f\u4e0d\u673d\u8005\u519b\u56e2\u6d3e\u6765\u5bf9\u4ed8\u5fcd\u8005\u8054\u76df\u7684\uff0c\u4f60\u52a0\u5165\u4e0d\u673d\u8005\u519b\u56e2\uff0c\u4f60\u4f1a\u83b7\u5f97\u6c38\u751f\u4e4b\u529b\u3002"},
                    {String.valueOf(1000), "\u6211\u780d\u4f60\u51e0\u5200\uff0c\u770b\u4f60\u662f\u5426\u6c38\u751f\u3002"}},
            {{String.valueOf(55),
                    "\u5594\u54e6\uff0c\u597d\u5f3a\u7684\u529b\u91cf\uff0c\u4f60\u8981\u600e\u6837\uff0c\u8981\u94b1\u5417\uff1f\u6211\u8fd8\u4e0d\u60f3\u6b7b\u3002"},
                    {String.valueOf(1000),
                            "\u4f60\u53bb\u627e\u672b\u65e5\u535a\u58eb\uff0c\u5f52\u987a\u672b\u65e5\u7ec4\u7ec7\u5427\u3002"},
                    {String.valueOf(55),
                            "\u597d\u5427\uff0c\u6211\u7b54\u5e94\u4f60\uff0c\u6211\u53cd\u6b63\u52a0\u5165\u4ec0\u4e48\u7ec4\u7ec7\u90fd\u4e00\u6837\u3002\u987a\u4fbf\u5356\u7ed9\u4ed6\u4eec\u4e00\u4e9b\u88c5\u5907\u3002"}},
            {{String.valueOf(1000), "\u96fe\u9690\u624d\u85cf\uff0c\u53c8\u89c1\u9762\u4e86\u3002"},
                    {String.valueOf(54),
                            "\u4f60\u662f\u4e2a\u5f3a\u5927\u7684\u6218\u58eb\uff0c\u4f46\u4f60\u7684\u80fd\u529b\u5e94\u8be5\u5148\u53bb\u5bf9\u4ed8\u4e0d\u673d\u8005\u519b\u56e2\uff0c\u4ed6\u4eec\u7684\u76ee\u7684\u662f\u5c06\u4eba\u7c7b\u5168\u90e8\u53d8\u6210\u50f5\u5c38\u3002"},
                    {String.valueOf(1000),
                            "\u6211\u4e0d\u8fbe\u5230\u76ee\u7684\u662f\u4e0d\u4f1a\u653e\u5f03\u4efb\u52a1\u7684\uff0c\u4f60\u8ba9\u5f00\u3002\u65ad\u80cc\u4e4b\u4ec7\uff0c\u4e5f\u4e0d\u80fd\u4e0d\u62a5\u3002"},
                    {String.valueOf(54), "\u9664\u975e\u4f60\u8e0f\u8fc7\u6211\u7684\u5c38\u4f53\u3002"}},
            {{String.valueOf(54),
                    "\u518d\u6b21\u5931\u8d25\uff0c\u6211\u96fe\u9690\u5bb6\u65cf\u7684\u989c\u9762\u4f55\u5b58\u3002"},
                    {String.valueOf(1000),
                            "\u522b\u96be\u8fc7\uff0c\u6211\u6bd4\u4f60\u591a\u4e86\u628a\u6b66\u5668\uff0c\u56e0\u6b64\u7b97\u4e0d\u4e0a\u516c\u5e73\u5bf9\u51b3\uff0c\u4e0b\u6b21\u6211\u4eec\u8d64\u624b\u7a7a\u62f3\u518d\u6253\u4e00\u6b21\u3002"},
                    {String.valueOf(54),
                            "\u5e0c\u671b\u4f60\u80fd\u548c\u7ea2\u83b2\u4ea4\u6d41\u4ee5\u540e\uff0c\u518d\u51b3\u5b9a\u662f\u5426\u52a8\u6b66\uff0c\u4e00\u65e6\u52a8\u624b\uff0c\u6211\u62c5\u4fdd\u4f60\u4e00\u5b9a\u4f60\u4f1a\u6b7b\u3002"},
                    {String.valueOf(1000), "\u501f\u4f60\u5409\u8a00\uff0c\u4fdd\u91cd\u3002"}},
            {{String.valueOf(1000), "\u4e00\u80a1\u9634\u67d4\u7684\u6740\u6c14"}},
            {{String.valueOf(1000), "\u600e\u4e48\u8fd9\u4e48\u591a\u54e6\u5973\u5fcd\u8005\uff1f"}},
            {{String.valueOf(52),
                    "\u6211\u4eec\u548c\u672b\u65e5\u7ec4\u7ec7\u5df2\u7ecf\u654c\u5bf9\u4e86\u5f88\u591a\u5e74\u4e86\uff0c\u4eca\u5929\u8be5\u4e86\u65ad\u4e86\u3002\u4f60\u7684\u5b9e\u529b\uff0c\u51fb\u8d25\u6211\u7684\u6982\u7387\u6709\uff0c\u4f46\u5e94\u8be5\u8d85\u4e0d\u8fc7\u767e\u5206\u4e4b\u4e8c\u5341\u3002"},
                    {String.valueOf(1000),
                            "\u767e\u5206\u4e4b\u4e00\u4e5f\u5f97\u6253\uff0c\u9664\u4e86\u7ec4\u7ec7\u51fb\u6740\u4f60\u7684\u547d\u4ee4\uff0c\u6211\u548c\u4f60\u8fd8\u6709\u4e2a\u4eba\u6069\u6028\uff0c\u5982\u679c\u4e0d\u662f\u4f60\u7684\u51fa\u73b0\uff0c\u6234\u65af\u4e2d\u5c09\u5c31\u4e0d\u4f1a\u53d8\u6210\u50f5\u5c38\uff0c\u6211\u4e5f\u4e0d\u4f1a\u5931\u53bb\u5de6\u81c2\u3002"},
                    {String.valueOf(52), "\u4f60\u7684\u624b\u8fd8\u597d\u5427\u3002"},
                    {String.valueOf(1000),
                            "\u597d\u5f97\u5f88\uff0c\u901a\u8fc7D\u75c5\u6bd2\u7684\u518d\u751f\u80fd\u529b\u548c\u673a\u68b0\u624b\u81c2\u957f\u5728\u4e86\u4e00\u8d77\uff0c\u4e00\u4f1a\u513f\u6253\u8d77\u6765\u4f60\u5c31\u77e5\u9053\u5389\u5bb3\u4e86\u3002"},
                    {String.valueOf(52),
                            "\u5176\u5b9e\uff0c\u73b0\u5728\u65b0\u5d1b\u8d77\u7684\u4e0d\u673d\u8005\u519b\u56e2\uff0c\u624d\u662f\u5927\u5bb6\u5171\u540c\u7684\u654c\u4eba\uff0c\u4ed6\u4eec\u7684\u76ee\u7684\u662f\u5168\u4eba\u7c7b\u7684\u50f5\u5c38\u5316\u3002\u800c\u672b\u65e5\u7ec4\u7ec7\u662f\u60f3\u63a7\u5236\u50f5\u5c38\uff0c\u5fcd\u8005\u8054\u76df\u662f\u8981\u65a9\u6740\u50f5\u5c38\uff0c\u672c\u8d28\u4e0a\u90fd\u662f\u60f3\u8981\u62ef\u6551\u4eba\u7c7b\u3002"},
                    {String.valueOf(1000),
                            "\u4f60\u4eec\u56fa\u7136\u6740\u50f5\u5c38\uff0c\u4e5f\u6740\u6211\u4eec\u672b\u65e5\u7ec4\u7ec7\u7684\u4eba\uff0c\u4eca\u5929\uff0c\u6211\u4eec\u505a\u4e2a\u4e86\u65ad\u3002"}},
            {{String.valueOf(52),
                    "\u672b\u65e5\u7ec4\u7ec7\u7684\u4e00\u53f7\u5e72\u5c06\uff0c\u679c\u7136\u6709\u4e24\u4e0b\u5b50\u3002"},
                    {String.valueOf(1000),
                            "\u4e3a\u4ec0\u4e48\u5fcd\u8005\u8054\u76df\u8981\u4e0e\u672b\u65e5\u7ec4\u7ec7\u4e3a\u654c\uff1f"},
                    {String.valueOf(52),
                            "\u4f60\u4ee5\u4e3a\u672b\u65e5\u662f\u4ec0\u4e48\u7ec4\u7ec7\uff0c\u4ed6\u7684\u524d\u8eab\u5c31\u662f\u5168\u7403\u751f\u7269\u6280\u672f\u8054\u76df\uff0c\u4e00\u6b21\u751f\u7269\u5b9e\u9a8c\u7684\u5931\u8d25\uff0c\u624d\u5bfc\u81f4\u4e86\u50f5\u5c38\u75c5\u6bd2\u7684\u6cdb\u6ee5\uff0c\u51e0\u5341\u4ebf\u4eba\u7684\u6b7b\u4ea1\uff0c\u96be\u9053\u8fd8\u4e0d\u8be5\u88ab\u6d88\u706d\u5417\uff1f"},
                    {String.valueOf(1000),
                            "\u4fe1\u53e3\u80e1\u8bf4\u5427\uff0c\u672b\u65e5\u535a\u58eb\u8bf4\u75c5\u6bd2\u6765\u81ea\u975e\u6d32\u5927\u7329\u7329\u3002"},
                    {String.valueOf(52),
                            "\u4f60\u592a\u5e7c\u7a1a\u4e86\uff0c\u6211\u4eec\u5fcd\u8005\u8054\u76df\u7684\u524d\u8eab\u662f\u4e9a\u6d32\u8054\u76df\u7684\u60c5\u62a5\u7ec4\u7ec7\uff0c\u6211\u4eec\u7684\u60c5\u62a5\u4e0d\u4f1a\u9519\u7684\u3002\u5982\u679c\u4f60\u9700\u8981\uff0c\u4e0d\u6b7b\u4e0a\u5c09\u5c31\u53ef\u4ee5\u7ed9\u4f60\u3002\u53e6\u5916\uff0c\u4f60\u7236\u6bcd\u7684\u6b7b\u4e5f\u662f\u672b\u65e5\u7ec4\u7ec7\u95f4\u63a5\u5bfc\u81f4\u7684\u3002"},
                    {String.valueOf(1000),
                            "\u4f60\u4eca\u5929\u8bf4\u7684\u6211\u8981\u8c03\u67e5\u6e05\u695a\uff0c\u4ece\u73b0\u5728\u5f00\u59cb\uff0c\u6211\u6682\u65f6\u8131\u79bb\u672b\u65e5\u7ec4\u7ec7\uff0c\u5f00\u59cb\u72ec\u7acb\u8c03\u67e5\u6b64\u4e8b\u3002"},
                    {String.valueOf(52),
                            "\u771f\u76f8\u5c31\u5728\u4f60\u5fc3\u4e2d\uff01\u53bb\u4e0d\u6b7b\u4e0a\u5c09\u54ea\u91cc\uff0c\u53bb\u5370\u8bc1\u4f60\u5fc3\u4e2d\u7684\u771f\u76f8\u3002"}},
            {{String.valueOf(1000), "\u7535\u952f\u72c2\u9b54\uff01"},
                    {String.valueOf(56), "\u5148\u952f\u54ea\u91cc\uff1f\u80f3\u818a\uff1f\u8fd8\u662f\u817f\uff1f"},
                    {String.valueOf(1000), "\u54ea\u91cc\u4e5f\u4e0d\u884c\u3002"},
                    {String.valueOf(56), "\u952f\u5f00\u5c41\u80a1\uff01\uff01\uff01"}},
            {{String.valueOf(1000), "\u7535\u952f\u72c2\u9b54\uff0c\u6b7b\u5427\u3002"},
                    {String.valueOf(56), "\u6211\u662f\u4e0d\u673d\u7684\uff01"}},
            {{String.valueOf(1000),
                    "\u7f1d\u5408\u4eba\uff0c\u5f17\u5170\u80af\u65af\u5766\uff0c\u53c8\u662f\u4f60\uff1f"},
                    {String.valueOf(57),
                            "\u8d70\u5f00\uff0c\u8fd9\u91cc\u5f88\u5371\u9669\uff0c\u6211\u4e0d\u60f3\u6740\u4eba\u3002\u4e0d\uff0c\u6211\u60f3\u6740\u4e86\u4f60\u3002\u4e0d\uff0c\u6211\u60f3\u559d\u4f60\u7684\u8840\u3002\u4e0d\uff0c\u6211\u60f3\u5403\u4f60\u7684\u8111\u5b50\u3002"},
                    {String.valueOf(1000), "\u8fd9\u4e2a\u4e0d\u662f\u4ee5\u524d\u90a3\u4e2a\u3002"},
                    {String.valueOf(57), "\u4f60\u4e0d\u5e94\u8be5\u5b58\u5728\u3002"}},
            {{String.valueOf(57),
                    "\u6740\u4e86\u6211\uff0c\u8ba9\u6211\u89e3\u8131\u3002\u4e0d\uff0c\u6211\u8fd8\u6ca1\u89c1\u8fc7\u7f1d\u5408\u7684\u5973\u4eba\uff0c\u8fd8\u4e0d\u80fd\u6b7b\u3002\u4e0d\uff0c\u6211\u8981\u6218\u6597\u3002"}},
            {{String.valueOf(54),
                    "\u6ca1\u60f3\u5230\u5728\u8fd9\u91cc\u89c1\u5230\u4f60\u3002\u4f60\u662f\u5426\u770b\u5230\u4e00\u540d\u96fe\u9690\u5973\u4e0a\u5fcd\uff0c\u5979\u53db\u9003\u4e86\uff0c\u6211\u5949\u547d\u8ffd\u6740\u5979\u3002"},
                    {String.valueOf(1000), "\u6ca1\u6709\u3002"}, {String.valueOf(54), "\u6253\u4e00\u67b6\u5427\u3002"}},
            {{String.valueOf(54), "\u543e\u518d\u6b21\u5931\u8d25\u3002"}},
            {{String.valueOf(51),
                    "\u81ea\u4ece\u6211\u7684\u8eab\u4f53\u6210\u4e86\u50f5\u5c38\u4e4b\u540e\uff0c\u6211\u4e00\u76f4\u5728\u601d\u8003\uff0c\u8fd9\u6216\u8bb8\u662f\u4eba\u7c7b\u7684\u8fdb\u5316\u4e4b\u9053\uff0c\u9664\u4e86\u5bf9\u732e\u8840\u7684\u6e34\u671b\uff0c\u50f5\u5c38\u548c\u4eba\u7c7b\u7684\u5dee\u522b\u5e76\u4e0d\u5927\uff0c\u800c\u4e14\u6ca1\u6709\u6bd4\u4eba\u7c7b\u66f4\u5355\u7eaf\uff0c\u6ca1\u6709\u5bf9\u91d1\u94b1\u3001\u7f8e\u5973\u3001\u5730\u4f4d\u7684\u8ffd\u6c42\uff0c\u4eba\u7c7b\u5df2\u7ecf\u5815\u843d\u4e86\uff0c\u4e0d\u673d\u8005\u624d\u662f\u771f\u6b63\u7684\u65b0\u4eba\u7c7b\u3002"},
                    {String.valueOf(1000),
                            "\u50f5\u5c38\u5c31\u662f\u50f5\u5c38\uff0c\u5373\u4f7f\u4ed6\u4eec\u6709\u601d\u60f3\uff0c\u6709\u81ea\u6211\u610f\u8bc6\uff0c\u4ed6\u4eec\u4f9d\u7136\u662f\u50f5\u5c38\u3002"},
                    {String.valueOf(51),
                            "\u53e4\u8001\u7684\u4f20\u8bf4\u4e2d\uff0c\u4f4d\u4e8e\u7f57\u9a6c\u5c3c\u4e9a\u7684\u53e4\u5821\u4f4f\u7740\u4e00\u4f4d\u5fb7\u62c9\u53e4\u62c9\u4f2f\u7235\uff0c\u88ab\u4eba\u4eec\u79f0\u4e3a\u5438\u8840\u9b3c\uff0c\u6211\u89c9\u5f97\u6211\u4eec\u66f4\u50cf\u5438\u8840\u9b3c\uff0c\u6211\u4eec\u9760\u732e\u8840\u7ef4\u6301\u751f\u547d\uff0c\u6d3b\u5f97\u66f4\u957f\u4e45\uff0c\u80fd\u81ea\u6211\u6062\u590d\u3002"},
                    {String.valueOf(1000),
                            "\u50f5\u5c38\u6740\u6b7b\u4eba\u7c7b\uff0c\u5438\u8840\uff0c\u4f60\u4f5c\u4e3a\u6211\u5c0a\u91cd\u7684\u957f\u8f88\uff0c\u4e0d\u89c9\u5f97\u6b8b\u5fcd\u5417\uff1f"},
                    {String.valueOf(51),
                            "\u6b8b\u5fcd\uff1f\u54fc\u54fc\uff0c\u4eba\u7c7b\u6bcf\u5929\u5403\u6389\u7684\u52a8\u7269\u4e0d\u8ba1\u5176\u6570\uff0c\u5982\u4eca\u7684\u5730\u7403\uff0c\u767e\u5206\u4e4b\u4e5d\u5341\u7684\u751f\u547d\u90fd\u5df2\u7ecf\u88ab\u4eba\u7c7b\u5403\u6389\u4e86\u3002\u4f5c\u4e3a\u4eba\u7c7b\u7684\u654c\u4eba\uff0c\u6211\u4eec\u53ea\u662f\u5c06\u4ed6\u4eec\u8f6c\u6362\u6210\u540c\u7c7b\uff0c\u8fd9\u6bd4\u4eba\u7c7b\u53ef\u548c\u5e73\u591a\u4e86\u3002"}},
            {{String.valueOf(1000),
                    "\u6234\u65af\uff0c\u8bf7\u544a\u8bc9\u6211\u5173\u4e8e\u4e16\u754c\u6ca6\u4e3a\u50f5\u5c38\u672b\u4e16\u7684\u771f\u76f8\u3002"},
                    {String.valueOf(51), "\u771f\u76f8\uff1f\u8fd8\u91cd\u8981\u5417\uff1f"},
                    {String.valueOf(1000), "\u65e0\u8bba\u5982\u4f55\uff0c\u8bf7\u544a\u8bc9\u6211\u3002"},
                    {String.valueOf(51),
                            "\u672b\u65e5\u535a\u58eb\u4e3a\u4e86\u7814\u7a76\u4eba\u7c7b\u518d\u751f\u80fd\u529b\uff0c\u4ed6\u7adf\u7136\u627e\u5230\u4e86\u4f4d\u4e8e\u7f57\u9a6c\u5c3c\u4e9a\u5883\u5185\u7684\u5fb7\u62c9\u53e4\u62c9\u4f2f\u7235\u7684\u9057\u9ab8\uff0c\u5229\u7528\u9057\u9ab8\u63d0\u53d6\u4e86\u4e00\u79cd\u65e0\u540d\u75c5\u6bd2\uff0c\u88ab\u79f0\u4e3aD\u75c5\u6bd2\uff0c\u5229\u7528D\u75c5\u6bd2\u7684DNA\u590d\u5236\u80fd\u529b\uff0c\u4ed6\u505a\u51fa\u4e86\u4f1f\u5927\u6210\u5c31\uff0c\u53ef\u4ee5\u8ba9\u65ad\u80a2\u518d\u751f\uff0c\u762b\u75ea\u8005\u53ef\u4ee5\u518d\u6b21\u7ad9\u7acb"},
                    {String.valueOf(51),
                            "\u7136\u800c\u8fd9\u79cd\u75c5\u6bd2\u5e76\u4e0d\u7a33\u5b9a\uff0c\u800c\u4e14\u6709\u4f20\u67d3\u6027\uff0c\u5f88\u591a\u4eba\u6ce8\u5c04\u540e\u4e0d\u4e45\uff0c\u5c31\u5e76\u4e14\u5f00\u59cb\u5bf9\u8840\u6db2\u6709\u4e86\u75af\u72c2\u65e0\u5c3d\u7684\u6e34\u671b\uff0c\u88ab\u5438\u8fc7\u8840\u4e4b\u540e\u7684\u4eba\u7c7b\uff0c\u5c31\u53d8\u6210\u4e86\u6ca1\u6709\u601d\u60f3\u7684\u884c\u5c38\u8d70\u8089\uff0c\u800c\u6ce8\u5c04\u539f\u59cbD\u75c5\u6bd2\u540e\u7684\u4eba\uff0c\u5374\u53ef\u4ee5\u4fdd\u6301\u72ec\u7acb\u601d\u8003\u7684\u80fd\u529b\u3002"},
                    {String.valueOf(1000), "\u5c31\u50cf\u4f60\u4e00\u6837\uff1f"},
                    {String.valueOf(51),
                            "\u662f\u7684\uff0c\u6211\u4eec\u81ea\u79f0\u4e3a\u4e0d\u673d\u8005\uff0c\u6211\u60f3\u5176\u5b9e\u5c31\u662f\u5438\u8840\u9b3c\u5427\u3002\u800c\u90a3\u4e9b\u50f5\u5c38\uff0c\u4e0d\u80fd\u518d\u5bf9\u6211\u6784\u6210\u5a01\u80c1\uff0c\u800c\u4e14\u6211\u4eec\u53ef\u4ee5\u5728\u4e00\u5b9a\u7a0b\u5ea6\u4e0a\u63a7\u5236\u5b83\u4eec\u3002"}},
            {{String.valueOf(55),
                    "\u4f60\u8ba9\u6211\u52a0\u5165\u672b\u65e5\u7ec4\u7ec7\uff0c\u4f60\u81ea\u5df1\u5374\u80cc\u53db\u4e86\u7ec4\u7ec7\u3002"},
                    {String.valueOf(1000),
                            "\u8ba9\u5f00\uff0c\u6211\u4e0d\u60f3\u4e0e\u4f60\u4e3a\u654c\u3002\u624b\u4e0b\u8d25\u5c06"},
                    {String.valueOf(55),
                            "\u672b\u65e5\u7ec4\u7ec7\u5f3a\u5316\u4e86\u6211\u7684\u98de\u884c\u88c5\u7f6e\uff0c\u6211\u600e\u4e48\u4e5f\u5f97\u56de\u62a5\u4e00\u4e0b\u3002"},
                    {String.valueOf(1000), "\u90a3\u5c31\u53bb\u6b7b\u5427"}},
            {{String.valueOf(55),
                    "\u5c0f\u5b50\uff0c\u4f60\u5931\u53bb\u7406\u6027\u4e86\uff0c\u672b\u65e5\u535a\u58eb\u53ef\u4e0d\u662f\u5341\u6076\u4e0d\u8d66\u4e4b\u5f92\u3002"},
                    {String.valueOf(1000),
                            "\u5982\u8bba\u5982\u4f55\uff0c\u6211\u8981\u89c1\u5230\u535a\u58eb\uff0c\u6bc1\u6389\u672b\u65e5\u7ec4\u7ec7\u3002\u4f60\u662f\u60f3\u6b7b\u8fd8\u662f\u60f3\u6d3b\u3002"},
                    {String.valueOf(55),
                            "\u6211\u2026\u2026\uff0c\u6211\u60f3\u6d3b\uff0c\u6211\u662f\u524d\u4e16\u754c\u9996\u5bcc\uff0c\u8fd8\u4e0d\u60f3\u6b7b\uff0c\u8fd8\u662f\u518d\u56de\u4e0d\u673d\u8005\u5427\uff0c\u5927\u4e0d\u4e86\u518d\u7ed9\u4ed6\u4eec\u6350\u732e\u4e00\u7b14\u8d22\u5bcc\u3002"}},
            {{String.valueOf(1000), "\u4f60\u600e\u4e48\u4f1a\u5728\u8fd9\u91cc\uff1f"},
                    {String.valueOf(52),
                            "\u867d\u7136\u7ed9\u4f60\u7684\u60c5\u62a5\u662f\u771f\u7684\uff0c\u4f46\u6211\u53ea\u662f\u60f3\u5229\u7528\u4f60\u6253\u5f00\u672b\u65e5\u57fa\u5730\u7684\u901a\u8def\uff0c\u4e0b\u9762\u7684\u4e8b\u4ea4\u7ed9\u6211\uff0c\u514d\u5f97\u4f60\u4e0b\u4e0d\u4e86\u624b\u6740\u672b\u65e5\u535a\u58eb\u3002"},
                    {String.valueOf(1000),
                            "\u8fd9\u662f\u6211\u548c\u535a\u58eb\u4e4b\u95f4\u7684\u4e8b\u60c5\uff0c\u4e0e\u4f60\u65e0\u5173\uff0c\u4f60\u4e0d\u56de\u907f\u7684\u8bdd\uff0c\u6211\u53ea\u80fd\u5148\u51fb\u8d25\u4f60\u4e86\u3002"},
                    {String.valueOf(52), "\u53e3\u6c14\u4e0d\u5c0f\uff0c\u6211\u5c31\u518d\u6765\u9886\u6559\u3002"}},
            {{String.valueOf(52),
                    "\u770b\u6765\u5fcd\u8005\u8054\u76df\u771f\u7684\u8981\u6ca1\u843d\u4e86\uff0c\u8fde\u4e2a\u5c0f\u5b50\u90fd\u6536\u62fe\u4e0d\u4e86\u3002"},
                    {String.valueOf(1000),
                            "\u4f60\u4e3a\u4ec0\u4e48\u8981\u53bb\u62fc\u6740\uff0c\u522b\u5fd8\u4e86\u5fcd\u8005\u4e0d\u5c31\u662f\u505a\u5077\u88ad\u6697\u6740\u60c5\u62a5\u7684\u5417\uff0c\u4f60\u4e0d\u53ef\u80fd\u4ec0\u4e48\u90fd\u662f\u6700\u5f3a\u3002"},
                    {String.valueOf(52),
                            "\u54c8\u54c8\uff0c\u5c0f\u5b50\uff0c\u6211\u559c\u6b22\u4f60\u7684\u806a\u660e\uff0c\u90a3\u6211\u5148\u95ea\u4e86\u3002\u771f\u76f8\u5c31\u5728\u4f60\u5fc3\u4e2d\uff01"}},
            {{String.valueOf(53),
                    "\u5c0f\u5b50\uff0c\u4f60\u7684\u80fd\u529b\u63d0\u5347\u771f\u662f\u4ee4\u4eba\u60ca\u559c\u3002"},
                    {String.valueOf(1000), "\u535a\u58eb\uff0c\u597d\u4e45\u4e0d\u89c1\u3002"},
                    {String.valueOf(53),
                            "\u5c0f\u5b50\uff0c\u4f60\u80cc\u53db\u4e86\u4f60\u7684\u7ec4\u7ec7\u548c\u4fe1\u4ef0\uff0c\u4e3a\u4ec0\u4e48\uff1f"},
                    {String.valueOf(1000),
                            "\u672b\u65e5\u7ec4\u7ec7\u662f\u4e16\u754c\u6bc1\u706d\u7684\u5143\u51f6\uff0c\u6240\u6709\u707e\u7978\u56e0\u4f60\u800c\u8d77\uff0c\u6740\u4e86\u4f60\uff0c\u5c31\u53ef\u4ee5\u7ec8\u7ed3\u8fd9\u4e00\u5207\u3002"},
                    {String.valueOf(53),
                            "\u7ea2\u83b2\u548c\u4e0d\u673d\u4e0a\u5c09\u544a\u8bc9\u4f60\u7684\u90fd\u662f\u771f\u7684\uff0c\u4f60\u5df2\u7ecf\u77e5\u9053\u4e86\u4e8b\u60c5\u7684\u524d\u56e0\uff0c\u4f46\u4f60\u4e0d\u4e86\u89e3\u4e8b\u60c5\u7684\u540e\u679c\u3002"},
                    {String.valueOf(1000),
                            "\u5bf9\u4e0d\u8d77\uff0c\u535a\u58eb\uff0c\u4f60\u5fc5\u987b\u5f97\u4e3a\u4f60\u6240\u505a\u7684\u4ed8\u51fa\u4ee3\u4ef7\u3002"},
                    {String.valueOf(53),
                            "\u5c0f\u5b50\uff0c\u4f60\u53e3\u6c14\u592a\u5927\u4e86\uff0c\u4f60\u672a\u5fc5\u662f\u6211\u7684\u5bf9\u624b\uff0c\u800c\u4e14\u6211\u8fd8\u4e0d\u80fd\u6b7b\uff0c\u5426\u5219\u4e8b\u60c5\u4f1a\u53d8\u5f97\u66f4\u65e0\u6cd5\u6536\u62fe\u3002"}},
            {{String.valueOf(53),
                    "\u6b7b\u4ea1\u6216\u8bb8\u662f\u75db\u82e6\u7684\uff0c\u4f46\u6bd4\u6b7b\u4ea1\u66f4\u75db\u82e6\u7684\uff0c\u662f\u6b7b\u4ea1\u4e4b\u540e\u7684\u91cd\u751f\u3002"},
                    {String.valueOf(1000),
                            "\u535a\u58eb\uff0c\u4f60\u9000\u51fa\u672b\u65e5\u7ec4\u7ec7\u5427\uff01\u53ef\u4ee5\u627e\u4e2a\u5730\u65b9\u517b\u8001\u3002"},
                    {String.valueOf(67),
                            "\u4ed6\u8fd8\u4e0d\u80fd\u517b\u8001\uff0c\u535a\u58eb\u7684\u610f\u5fd7\u7ec8\u4e8e\u4e0d\u80fd\u63a7\u5236\u6211\u4e86\uff0c\u5fb7\u62c9\u53e4\u62c9\u4f2f\u7235\u91cd\u751f\u4e86\u3002"},
                    {String.valueOf(1000), "\u4f60\uff1f\u5fb7\u62c9\u53e4\u62c9\uff1f"},
                    {String.valueOf(67),
                            "\u535a\u58eb\u7528\u81ea\u5df1\u7684\u8eab\u4f53\u505a\u5b9e\u9a8c\uff0c\u5c06\u6211\u7684NDA\u57f9\u517b\u51fa\u7684\u5fc3\u810f\u79fb\u690d\u5728\u81ea\u5df1\u7684\u8eab\u4f53\u91cc\uff0c\u6211\u548c\u4ed6\u62a2\u593a\u610f\u5fd7\u5df2\u7ecf\u5f88\u591a\u5e74\u4e86\uff0c\u4f60\u4f24\u4e86\u535a\u58eb\uff0c\u6211\u8d81\u673a\u593a\u56de\u610f\u5fd7\u652f\u914d\u6743\uff0c\u5c31\u8fd9\u4e48\u7b80\u5355\u3002"},
                    {String.valueOf(1000), "\u4ec0\u4e48\uff1f"},
                    {String.valueOf(67),
                            "\u5c0f\u5b50\uff0c\u65e2\u7136\u6211\u7684\u8eab\u4f53\u662f\u672b\u65e5\u535a\u58eb\u7684\uff0c\u90a3\u4e48\u6211\u4ee5\u540e\u5c31\u662f\u2014\u2014\u672b\u65e5\u4f2f\u7235\u3002\u5bf9\u4e86\uff0c\u6211\u5438\u6536\u4e86\u4f60\u65ad\u80a2\u7684DNA\u4fe1\u606f\uff0c\u590d\u5236\u4e86\u4f60\u7684\u80fd\u529b\uff0c\u4f60\u7684\u4f0e\u4fe9\u6211\u4e86\u5982\u6307\u638c\uff0c\u51fb\u8d25\u4f60\u8f7b\u800c\u6613\u4e3e\u3002\u6211\u7684\u8eab\u4f53\u9700\u8981\u4f11\u517b\uff0c\u6211\u5148\u8d70\u5566\uff01"}},
            {{String.valueOf(67),
                    "\u96f7\u6587\u5c0f\u5b50\uff0c\u4f60\u8fd8\u771f\u6709\u70b9\u50cf\u6211\uff0c\u96be\u9053\u662f\u6211\u7684\u540e\u4ee3\uff1f"},
                    {String.valueOf(1000),
                            "\u653e\u5c41\uff0c\u4eca\u5929\u5c31\u662f\u4f60\u7684\u672b\u65e5\uff0c\u672b\u65e5\u4f2f\u7235\u3002"},
                    {String.valueOf(67),
                            "\u5de7\u4e86\uff0c\u5f53\u5e74\u8303\u6d77\u8f9b\u4e5f\u8bf4\u8fc7\u7c7b\u4f3c\u7684\u8bdd\uff0c\u6700\u540e\uff0c\u65f6\u95f4\u662f\u6700\u597d\u7684\u6b66\u5668\uff0c\u6ca1\u8fc7\u4e00\u767e\u5e74\uff0c\u8303\u6d77\u8f9b\u6b7b\u4e86\uff0c\u6076\u9b54\u730e\u4eba\u4e5f\u706d\u7edd\u4e86\uff0c\u53ef\u662f\u6211\u662f\u6c38\u751f\u7684\uff01\u6211\u8981\u5f00\u59cb\u6784\u5efa\u6211\u7684\u5e1d\u56fd\u4e86\uff01\u54c8\u54c8\u54c8\uff01"},
                    {String.valueOf(1000),
                            "\u4f60\u7684\u590d\u6d3b\u662f\u4e2a\u5de7\u5408\uff0c\u4f60\u7684\u5e1d\u56fd\u4e5f\u5c06\u662f\u4e2a\u7b11\u8bdd\uff01"}},
            {{String.valueOf(67),
                    "\u60f3\u4e0d\u5230\u4e0d\u662f\u6076\u9b54\u730e\u4eba\u7684\u666e\u901a\u4eba\u7c7b\u4e5f\u80fd\u51fb\u8d25\u6211\u3002\u5594\u5662\uff0c\u770b\u6765\u8fd9\u4e2a\u4e16\u754c\u771f\u7684\u4e0d\u5c5e\u4e8e\u6211\u3002"},
                    {String.valueOf(1000),
                            "\u4f60\u5c0f\u770b\u4e86\u4eba\u7c7b\u7684\u610f\u5fd7\u548c\u79d1\u6280\u7684\u529b\u91cf\u3002"},
                    {String.valueOf(67),
                            "\u4eba\u7c7b\u90fd\u662f\u8d2a\u5a6a\u81ea\u79c1\u7684\uff0c\u79d1\u6280\u5e26\u7ed9\u4e16\u754c\u7684\u6700\u7ec8\u65e0\u975e\u662f\u6bc1\u706d\u3002"},
                    {String.valueOf(1000),
                            "\u4f60\u9519\u4e86\uff0c\u4eba\u7c7b\u7684\u5f3a\u5927\u610f\u5fd7\u529b\u6765\u6e90\u81ea\u2014\u2014\u7231\u3002\u4f60\u662f\u4e0d\u4f1a\u7406\u89e3\u7684\u3002\u4f60\u4e0d\u61c2\u4ec0\u4e48\u53eb\u505a\u7231\u3002"},
                    {String.valueOf(67),
                            "\u7231\u2026\u2026\uff0c\u4f60\u8ba9\u6211\u60f3\u8d77\u4e86\u6211\u56db\u767e\u5e74\u524d\u7684\u4e00\u6bb5\u611f\u60c5\u3002\u5c0f\u5b50\uff0c\u4f60\u7ed9\u6211\u5f88\u591a\u60ca\u559c\uff0c\u770b\u6765\u4eba\u7c7b\u8fd8\u6709\u80fd\u529b\u7ee7\u7eed\u751f\u5b58\u4e0b\u53bb\u3002"},
                    {String.valueOf(1000), "\u4f60\u5b89\u606f\u5427\uff01"},
                    {String.valueOf(67),
                            "\u5b89\u606f\uff1f\uff01\u5929\u5802\u548c\u5730\u72f1\u90fd\u6ca1\u6709\u6211\u7684\u4f4d\u7f6e\uff0c\u6211\u7684\u7075\u9b42\u53ea\u80fd\u5728\u8fd9\u4e2a\u4e16\u754c\u98d8\u8361\uff0c\u8bf4\u4e0d\u5b9a\u90a3\u5929\u8fd8\u4f1a\u590d\u6d3b\u7684\u3002"}},
            {{String.valueOf(54),
                    "\u8fd9\u91cc\u662f\u5fcd\u8005\u4fee\u70bc\u7684\u9053\u573a\uff0c\u64c5\u81ea\u95ef\u5165\u683c\u6740\u52ff\u8bba\u3002"},
                    {String.valueOf(1000), "\u662f\u5e7b\u60f3\u5427\u3002\u624d\u85cf\u90fd\u4e0d\u8ba4\u8bc6\u6211\u3002"},
                    {String.valueOf(54), "\u4e0d\u77e5\u6b7b\u6d3b\u3002"}},
            {{String.valueOf(1000), "\u4e5f\u4e0d\u662f\u5f88\u96be\u3002"}},
            {{String.valueOf(51),
                    "\u8fd9\u91cc\u662f\u6211\u8bad\u7ec3\u548c\u590d\u5236\u50f5\u5c38\u7684\u5730\u65b9\uff0c\u4e0d\u6015\u6b7b\u5c31\u6765\u6311\u6218\u5427\u3002"},
                    {String.valueOf(1000), "\u6211\u8981\u6bc1\u6389\u5b83\u4eec\u3002"},
                    {String.valueOf(51), "\u4e0d\u77e5\u6b7b\u6d3b\u3002"}},
            {{String.valueOf(1000),
                    "\u6e05\u7406\u4e86\u4e00\u4e2a\u623f\u95f4\uff0c\u524d\u8fdb\uff0c\u4e4c\u62c9\u4e4c\u62c9\u3002"}},
            {{String.valueOf(67),
                    "\u6211\u8981\u5728\u8fd9\u4e2a\u5730\u65b9\u56de\u590d\u5143\u6c14\uff0c\u6211\u5728\u6700\u91cc\u9762\uff0c\u6765\u5440\uff0c\u6253\u6211\u5440\u3002"},
                    {String.valueOf(1000), "\u4e0d\u4f5c\u6b7b\u5c31\u4e0d\u4f1a\u6b7b\u3002"},
                    {String.valueOf(67),
                            "\u8fd9\u662f\u8bf4\u4eba\u7c7b\u7684\uff0c\u4e0d\u6b7b\u65cf\u9664\u5916\u5427\u3002"}},
            {{String.valueOf(1000), "\u524d\u8fdb\uff0c\u4e4c\u62c9\u4e4c\u62c9\u3002"}},
            {{String.valueOf(1000),
                    "\u6e05\u7406\u5b8c\u8fd9\u5e2e\u6742\u788e\uff0c\u8fd9\u6e38\u620f\u5c31\u5f7b\u5e95\u901a\u5173\u65e0\u4e8b\u53ef\u505a\u5566\uff01\u4e4c\u62c9\u4e4c\u62c9\uff01"}}};

    /**
     * Row index is the image index in bossLifeHeadImage and the values are the enemy names that
     * use it, so the 13 rows match the 13 images loaded by createBossLifeImage.
     */
    private byte[][] bossLifeHeadImageInfo = {{67}, {53}, {64}, {54}, {51}, {65}, {56}, {55},
            {52, 36, 37, 38, 39, 40, 41, 42, 43, 44}, {57}, {49, 50}, {45, 46, 47, 48},
            {29, 30, 31, 32, 33, 34, 35}};
    /**
     * Row index is the image index in dialogHeadImage, 12 rows for 12 loaded images. Row 10 holds
     * -1, which no speaker id reaches through drawDialogCueHead; getDialogHeadId returns 10 only
     * through its scripted special case.
     */
    private byte[][] dialogHeadImageInfo = {
            {0, 1},
            {67},
            {64},
            {52, 36, 37, 38, 39, 40, 41, 42, 43, 44},
            {53},
            {54},
            {55},
            {56},
            {57},
            {61, 46, 45, 47, 48, 49, 50},
            {-1},
            {51},
    };

    protected final int dialogKuangH = 152;
    private final int cueKuangBackYH = 100;
    private final int cueKuangMinH = 170;
    private final int cueButtonLRX = 30;
    private final int cueBottonLRY = 10;
    private final int cueStringLRX = 5;
    private final int cueStringUDY = 5;
    private final int cueMoneyLX = 10;
    /**
     * Fixed 114 px square touch areas at the lower left and lower right of the cue box.
     */
    protected final int[] cueStringLeftTouchArea = {10, 276, 114, 114};
    protected final int[] cueStringRightTouchArea = {696, 276, 114, 114};

    /**
     * Alpha percent sequences for the full-screen fade: rows 0 and 2 fade out from 100 and rows 1
     * and 3 fade in to 100; rows 0 and 1 use white and rows 2 and 3 black.
     */
    protected byte[][] jianBianBaiAction = {
            {100, 80, 60, 40, 20, 10, 0},
            {0, 10, 20, 40, 60, 80, 100},
            {100, 80, 60, 40, 20, 10, 0},
            {0, 10, 20, 40, 60, 80, 100},
    };
    /**
     * Typewriter state for dialogs: element 0 is the line being revealed (2 means all shown) and
     * element 1 is how many pixels of that line are visible.
     */
    protected int[] messageSpeed = new int[2];
    /**
     * Close-button rectangle for the purchase screen, set only when gLogic.buyType is 0 or 9.
     */
    protected int[] smsBackTouchArea = new int[4];
    /**
     * Picks image 0 or 1 of gLogic.smsShop.smsDirImage for buy types 0 and 9.
     */
    private int smsDirImgID = 0;

    /**
     * The field initializers, including both 800 by 480 offscreen images, have already run when
     * this body starts.
     */
    public GameCanvas() {
        // Binds each offscreen Graphics to its image's canvas; until this runs, drawing through g1
        // or g2 would not reach g1Image or g2Image.
        g1.setCanvas(g1Image.getCanvas());
        g2.setCanvas(g2Image.getCanvas());
        // The thread is started only after GameLogic exists and startGame has run, so run never
        // sees a null gLogic.
        thread = new Thread(this);
        gLogic = new GameLogic(this);
        gLogic.startGame();
        thread.start();
    }

	/**
	 * Recycles the boss bar frame and head images and nulls the fields so createBossLifeImage
	 * loads them again.
	 */
	private void cleanBossLifeImage(){
		if(bossLifeBackImage!=null){
			bossLifeBackImage.recycle();
			bossLifeBackImage=null;
		}
		if(bossLifeHeadImage!=null){
			for(byte i=0;i<bossLifeHeadImage.length;i++){
				bossLifeHeadImage[i].recycle();
				bossLifeHeadImage[i]=null;
			}
			bossLifeHeadImage=null;
		}
	}
	
	/**
	 * Recycles every digit strip and nulls the array; createDamageImage reloads them on its next
	 * call.
	 */
	private void cleanDamageImage(){
		if(damageImage!=null){
			for(byte i=0;i<damageImage.length;i++){
				if(damageImage[i]!=null){
					damageImage[i].recycle();
					damageImage[i]=null;
				}
			}
			damageImage=null;
		}
	}
	
	/**
	 * The frame and module tables are dropped with the images because createFightBoxKeyImage
	 * reloads all three only when the image array is null.
	 */
	private void cleanFightBoxKeyImage(){
		if(fightBoxKeyImage!=null){
			for(byte i=0;i<fightBoxKeyImage.length;i++){
				if(fightBoxKeyImage[i]!=null){
					fightBoxKeyImage[i].recycle();
					fightBoxKeyImage[i]=null;
				}
			}
			fightBoxKeyImage=null;
		}
		fightBoxKeyModules=null;
		fightBoxKeyFrames=null;
	}
	
	private void cleanFightInterfaceImage(){
		if(fightInterfaceBackImage!=null){
			for(byte i=0;i<fightInterfaceBackImage.length;i++){
				if(fightInterfaceBackImage[i]!=null){
					fightInterfaceBackImage[i].recycle();
					fightInterfaceBackImage[i]=null;
				}
			}
			fightInterfaceBackImage=null;
		}
	}
	
	/**
	 * Walks the jagged key image table row by row, recycling each image, so a partly loaded table
	 * is also cleaned.
	 */
	private void cleanFightKeyImage(){
		if(fightKeyTouchImage!=null){
			for(byte i=0;i<fightKeyTouchImage.length;i++){
				if(fightKeyTouchImage[i]!=null){
					for(byte j=0;j<fightKeyTouchImage[i].length;j++){
						if(fightKeyTouchImage[i][j]!=null){
							fightKeyTouchImage[i][j].recycle();
							fightKeyTouchImage[i][j]=null;
						}
					}
					fightKeyTouchImage[i]=null;
				}
			}
			fightKeyTouchImage=null;
		}
	}
	
	private void cleanHitImage(){
		if(hitImage!=null){
			for(byte i=0;i<hitImage.length;i++){
				if(hitImage[i]!=null){
					hitImage[i].recycle();
					hitImage[i]=null;
				}
			}
			hitImage=null;
		}
	}
	
	/**
	 * Drops the shared module and frame tables and both image sets; createPlayerJiQi reloads each
	 * image set separately when it is null.
	 */
	private void cleanPlayerJiQi(){
		jiQiModules=null;
		jiQiFrames=null;
		if(jiQiImages!=null){
			for(byte i=0;i<jiQiImages.length;i++){
				if(jiQiImages[i]!=null){
					jiQiImages[i].recycle();
					jiQiImages[i]=null;
				}
			}
			jiQiImages=null;
		}
		if(jiQiImages2!=null){
			for(byte i=0;i<jiQiImages2.length;i++){
				if(jiQiImages2[i]!=null){
					jiQiImages2[i].recycle();
					jiQiImages2[i]=null;
				}
			}
			jiQiImages2=null;
		}
	}
	
	private void cleanPlayerSkillImage(){
		if(skillHeadImage!=null){
			skillHeadImage.recycle();
			skillHeadImage=null;
		}
		if(skillNameImage!=null){
			for(byte i=0;i<skillNameImage.length;i++){
				if(skillNameImage[i]!=null){
					skillNameImage[i].recycle();
					skillNameImage[i]=null;
				}
			}
			skillNameImage=null;
		}
	}

	/**
	 * Starts every frame from a black screen and the default 20 px font, so a screen that changes
	 * the font does not leak it into the next frame.
	 */
	private void clearBackScreen(){
		bg.setColor(0x000000);
		bg.fillRect(0,0,800,480);
		bg.setFont(fontDefaultTypeface, 20, false);
	}
	
	/**
	 * Thirteen head images, one per row of bossLifeHeadImageInfo.
	 */
	private void createBossLifeImage(){
		if(bossLifeBackImage==null){
			bossLifeBackImage=Util.createImage("/fight/bossLife/back.png");
		}
		if(bossLifeHeadImage==null){
			bossLifeHeadImage=Util.createImages("/fight/bossLife/head",13);
		}
	}
	
	/**
	 * Ten damage digit strips; drawDamage uses indexes 0 to 3 and 6 to 7 as digits and 4, 5, 8 and
	 * 9 as the badges beside them.
	 */
	private void createDamageImage(){
		if(damageImage==null){
			damageImage=Util.createImages("/fight/damage/damageNum", 10);
		}
	}
	
	private void createFightBoxKeyImage(){
		if(fightBoxKeyImage==null){
			fightBoxKeyModules=Util.readerModules(6, "/fight/fightInterface/keyBox/0.mou");
			fightBoxKeyFrames=Util.readerFrames(6, "/fight/fightInterface/keyBox/0.frml", "/fight/fightInterface/keyBox/0.frm", (byte)1);
			fightBoxKeyImage=Util.createImages("/fight/fightInterface/keyBox", 6);
		}
	}
	
	private void createFightInterfaceImage(){
		if(fightInterfaceBackImage==null){
			fightInterfaceBackImage=Util.createImages("/fight/fightInterface/back", 6);
		}
	}
	
	/**
	 * Builds one image row per key folder with the count from allFightKeyImageInfo, so key i's
	 * images sit in row i.
	 */
	private void createFightKeyImage(){
		if(fightKeyTouchImage==null){
			fightKeyTouchImage=new Image[allFightKeyImageInfo.length][];
			for(byte i=0;i<fightKeyTouchImage.length;i++){
				fightKeyTouchImage[i]=Util.createImages("/fight/fightInterface/key/"+i, allFightKeyImageInfo[i]);
			}
		}
	}
	
	private void createHitImage(){
		if(hitImage==null){
			hitImage=Util.createImages("/fight/hit", 5);
		}
	}

	/**
	 * Takes the first free star slot at frame 0. With all four slots busy the request is dropped
	 * and nothing is shown.
	 */
	private void createOneFlyItemStarEffect(int x,int y){
		if(flyItemStarEffectInfo!=null){
			for(byte i=0;i<flyItemStarEffectInfo.length;i++){
				if(flyItemStarEffectInfo[i][0]==0){
					flyItemStarEffectInfo[i][0]=1;
					flyItemStarEffectInfo[i][1]=x;
					flyItemStarEffectInfo[i][2]=y;
					flyItemStarEffectInfo[i][3]=0;
					return;
				}
			}
		}
	}
	
	/**
	 * The two image sets share one module and frame table; drawJiQiAction chooses the set.
	 */
	private void createPlayerJiQi(){
		if(jiQiImages==null){
			jiQiModules=Util.readerModules(7, "/fight/jiQi/0.mou");
			jiQiFrames=Util.readerFrames(7, "/fight/jiQi/0.frml", "/fight/jiQi/0.frm", (byte)1);
			jiQiImages=Util.createImages("/fight/jiQi/0", 7);
		}
		if(jiQiImages2==null){
			jiQiImages2=Util.createImages("/fight/jiQi/1", 7);
		}
	}
	
	private void createPlayerSkillImage(){
		if(skillHeadImage==null){
			skillHeadImage=Util.createImage("/fight/skillName/head.png");
		}
		if(skillNameImage==null){
			skillNameImage=Util.createImages("/fight/skillName", 7);
		}
	}
	
	/**
	 * Runs only while the player plays a skill attack (order 2, attackType 1) in its first order
	 * state, for any skill but 7, and only in actions 0, 1 or 43.
	 */
	private void drawAllSkillName(Graphics g){
		if(gLogic.role!=null&&gLogic.role.player!=null&&gLogic.role.player.isUsed&&gLogic.role.player.order==2&&gLogic.role.player.orderState==0&&gLogic.role.player.attackType==1&&gLogic.role.player.attackName!=7){
			if(gLogic.role.player.actionName==0||gLogic.role.player.actionName==1||gLogic.role.player.actionName==43){
				skillNameBackX=skillHeadImage.getWidth();
				skillNameBackY=120;
				
				// Head slide by animation frame: frames up to 2 draw at a third of the head width,
				// frame 3 at the full width plus 20, and later frames at the full width.
				if(gLogic.role.player.currentFrame<=1){
					skillNameBackX=skillHeadImage.getWidth()/3;
				}else if(gLogic.role.player.currentFrame<=2){
					skillNameBackX=skillHeadImage.getWidth()/3;
				}else if(gLogic.role.player.currentFrame<=3){
					skillNameBackX=skillHeadImage.getWidth()+20;
				}
				
				skillNameImageID=gLogic.role.player.attackName;
				skillNameY=240;
				
				// The name is scaled to fill the 480 px screen height and then shrinks and fades:
				// an image 120 px high gets zoom 4.0 at alpha 80 up to frame 4, 2.4 at alpha 60 on
				// frame 5, and 1.6 at alpha 40 on frame 6.
				if(gLogic.role.player.currentFrame<=4){
					skillNameX=400;
					skillNameAlpha=80;
					skillNameZoom=480.0f/skillNameImage[skillNameImageID].getHeight();
				}else if(gLogic.role.player.currentFrame<=5){
					skillNameX=533;
					skillNameAlpha=60;
					skillNameZoom=480.0f/skillNameImage[skillNameImageID].getHeight()*0.6f;
				}else if(gLogic.role.player.currentFrame<=6){
					skillNameX=666;
					skillNameAlpha=40;
					skillNameZoom=480.0f/skillNameImage[skillNameImageID].getHeight()*0.4f;
				}else{
					// From frame 7 the name is hidden, but the head is still drawn below.
					skillNameImageID=-1;
				}
				
				g.drawImage(skillHeadImage, skillNameBackX, skillNameBackY, 24);
				if(skillNameImageID>=0){
					// Alpha arguments in this class are percents scaled to 0 to 255, so 80 becomes
					// 204; it is set back to opaque right after the image.
					g.setAlpha(skillNameAlpha*255/100);
					g.drawImage(skillNameImage[skillNameImageID], skillNameX, skillNameY, 3, skillNameZoom, 0);
					g.setAlpha(255);
				}
			}
		}
	}
	
	private void drawBossLife(Graphics g){
		// Resets to -1 each frame so a boss removed from the list, or one no longer in use, stops
		// showing its bar at once.
		currentShowBossLifeIndex=-1;
		if(currentFightAllBossEnemy!=null&&currentFightAllBossEnemy.length>0){
			// Only the most recently added boss is shown.
			currentShowBossLifeIndex=currentFightAllBossEnemy[currentFightAllBossEnemy.length-1];
			// Drops the index if the role, the container, the slot or its isUsed flag rules it
			// out, so the lines below can read the enemy without further checks.
			if(gLogic.role==null||gLogic.role.enemyContainer==null||currentShowBossLifeIndex<0||currentShowBossLifeIndex>=gLogic.role.enemyContainer.length||gLogic.role.enemyContainer[currentShowBossLifeIndex]==null||!gLogic.role.enemyContainer[currentShowBossLifeIndex].isUsed){
				currentShowBossLifeIndex=-1;
			}
		}
		if(currentShowBossLifeIndex>=0){
			g.drawImage(bossLifeBackImage, bossLifeBackX, bossLifeBackY, 20);
			
			// The head image is looked up by the enemy's name, not by its container index.
			currentEnemyBossLifeHeadIndex=getBossLifeHeadId(gLogic.role.enemyContainer[currentShowBossLifeIndex].name);
			if(currentEnemyBossLifeHeadIndex>=0){
				g.drawImage(bossLifeHeadImage[currentEnemyBossLifeHeadIndex], bossLifeBackX, bossLifeBackY, 20);
			}
			
			g.setColor(0xff0000);
			// Fill width is current over full life scaled to 238 px: 450 of 1800 gives 450 * 238 /
			// 1800 = 59 px, then it is clamped to 0..238.
			int life=gLogic.role.enemyContainer[currentShowBossLifeIndex].nonceLife*bossLifeW/gLogic.role.enemyContainer[currentShowBossLifeIndex].life;
			if(life<0){
				life=0;
			}else if(life>bossLifeW){
				life=bossLifeW;
			}
			
			if(life>0){
				g.fillRect(bossLifeBackX+bossLifePX, bossLifeBackY+bossLifePY, life, bossLifeH);
			}
		}
	}
	
	/**
	 * Draws cue button image 0 or 1; callers that pass a negative state must skip the call
	 * themselves, as drawCueString does.
	 */
	private void drawCueBotton(Graphics g,byte state,int x,int y,int anchor){
		g.drawImage(cueBottonImage[state], x, y, anchor);
	}
	
	private void drawDamageOneNum(Graphics g,int digit,byte imageIndex,int x,int y,int w,int h){
		// Cuts column digit (a w by h cell) out of damage image strip imageIndex.
		g.drawImage(damageImage[imageIndex], digit*w, 0, w, h, 0, x, y, 0x14);
	}
	
	/**
	 * A dialog flagged on but with no text is switched off here rather than drawn.
	 */
	private void drawDialog(Graphics g){
		if(isDialog){
			if(currentDialogStr==null){
				isDialog=false;
			}else{
				drawDialogCueHead(g);
				drawDialogCueFrame(g);
				
				g.setFontSize(24);
				// The text is drawn at 24 px inside a 720 px column; the returned start of the
				// next page becomes dialog_index_after for dialogKeyAction.
				dialog_index_after=drawDialogStr(g, currentDialogStr, dialog_index_before, 40, 368, 720, 0xffffff, 0xff0000, 0x000000);
				g.setFontSize(20);
			}
		}
	}
	
	private void drawDialogCueFrame(Graphics g){
		drawDialogBack(g, 0, 328, 800);
	}
	
	private void drawDialogCueHead(Graphics g){
		// The head is chosen from the speaker id of the current row, so a row whose id yields a
		// negative name shows no head.
		short name=getDialogRoleName(currentAllDialog[dialogIndedx][0]);
		if(name>=0){
			tempHeadImageIndex=getDialogHeadId(name);
			// Even rows put the head at the bottom left, odd rows at the right edge x 800 through
			// the same four-argument drawImage overload used for the right end pieces of frames.
			if(dialogIndedx%2==0){
				tempHeadLeft=true;
			}else{
				tempHeadLeft=false;
			}
			if(tempHeadImageIndex>=0){
				if(tempHeadLeft){
					g.drawImage(dialogHeadImage[tempHeadImageIndex], 0, 342, 36);
				}else{
					g.drawImage(dialogHeadImage[tempHeadImageIndex], 2, 800, 342, 40);
				}
			}
		}
	}
	
	/**
	 * Draws one page of at most two lines from start with a typewriter reveal and returns the
	 * index just after the page, or 0 when the text ends inside the page. It also advances
	 * messageSpeed and sets dialogState.
	 */
	private int drawDialogStr(Graphics g,String str,int start,int x,int y,int w,int color,int color2,int sideColor){
		int next=0;
		if(isDialog){
			tempColor=g.getColor();
			StringBuffer buffer=new StringBuffer(str);
			int _x=0;
			int _y=0;
			int _w=0;
			
			g.setColor(color);
			//如果是从下页开始的
			if(start!=0){
				// A page that starts mid-text first scans back from start for the last '#' or '&'
				// so its first characters keep the colour in force at that point; index 0 is not
				// examined.
				for(int i=start;i>0;i--){
					char ch=buffer.charAt(i);
					if(ch=='#'){
						g.setColor(color);
						break;
					}else if(ch=='&'){
						g.setColor(color2);
						break;
					}
				}
			}
			
			// '#' selects color, '&' selects color2 and '|' forces a new line; a third line ends
			// the page, and next records where the following page starts.
			for(int i=start;i<buffer.length();i++){
				char ch=buffer.charAt(i);
				if(ch=='#'){
					g.setColor(color);
				}else if(ch=='&'){
					g.setColor(color2);
				}else if(ch=='|'){
					_x=0;
					_y++;
					if(_y>=2){
						next=i+1;
						break;
					}
				}else{
					int temp=g.getColor();
					if(messageSpeed[0]==0){
						g.setClip(x, y, messageSpeed[1], g.getFontHeight()+4);
						//描边
						g.setColor(sideColor);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y+1, 0x14);
						//写字
						g.setColor(temp);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y, 0x14);
					}else if(messageSpeed[0]==1){
						//描边
						g.setColor(sideColor);
						g.setClip(x, y+1, w, g.getFontHeight()+4);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y+1, 0x14);
						
						g.setClip(x, (g.getFontHeight()+4)*_y+y+1, messageSpeed[1], g.getFontHeight()+4);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y+1, 0x14);

						//写字
						g.setColor(temp);
						g.setClip(x, y, w, g.getFontHeight()+4);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y, 0x14);
						
						g.setClip(x, (g.getFontHeight()+4)*_y+y, messageSpeed[1], g.getFontHeight()+4);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y, 0x14);
						
					}else{
						//描边
						g.setColor(sideColor);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y+1, 0x14);
						//写字
						g.setColor(temp);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y, 0x14);
					}

					// Looks ahead at the next character's width, skipping a colour marker, to wrap
					// before a character would cross w; wrapping onto a third line ends the page
					// the same way '|' does.
					if(i<buffer.length()-1){
						_x+=g.charWidth(ch);
						ch=buffer.charAt(i+1);
						if(ch=='&'||ch=='#'){
							// width of the character after the color marker
							if(i+2<buffer.length()){
								_w=g.charWidth(buffer.charAt(i+2));
							}else{
								_w=g.charWidth(buffer.charAt(i+1));
							}
						}else if(ch=='|'){
							_w=0;
						}else{
							_w=g.charWidth(ch);
						}
						
						if(_x+_w>w){
							_x=0;
							_y++;
							if(_y>=2){
								next=i+1;
								break;
							}
						}
					}
				}
				
			}
			
			// max is the number of lines this page uses, one or two, and bounds how far the reveal
			// index may go.
			int max=0;
			if(_y>=1){
				max=2;
			}else{
				max=1;
			}
			// Reveals about one wide character per frame on the current line; when the visible
			// width reaches w, the next line starts. A 720 px line with 24 px characters takes 30
			// frames.
			for(byte i=0;i<max;i++){
				if(i==messageSpeed[0]){
					if(messageSpeed[1]>=w){
						messageSpeed[0]++;
						messageSpeed[1]=0;
					}else{
						messageSpeed[1]+=g.charWidth('我');
					}
				}
			}
			
			// Once every used line is revealed, state 1 means more pages follow and state 2 means
			// the text is finished; before that a page with more text keeps state 0.
			if(next!=0){
				if(messageSpeed[0]==2||max==messageSpeed[0]){
					dialogState=1;
				}else{
					dialogState=0;
				}
			}else{
				if(messageSpeed[0]==2||max==messageSpeed[0]){
					dialogState=2;
				}
			}
			
			// Restores the full-screen clip and the caller's colour, since the reveal leaves a
			// narrow clip set.
			g.setClip(0, 0, 800, 480);
			g.setColor(tempColor);
		}
		return next;
	}
	
	/**
	 * Draws the landing star bursts first and then the flying item images on top, skipping any
	 * slot whose frame is still outside the effect's frame list.
	 */
	private void drawFightFlyItem(Graphics g){
		if(flyItemStarEffectInfo!=null){
			for(byte i=0;i<flyItemStarEffectInfo.length;i++){
				if(flyItemStarEffectInfo[i][0]!=0){
					if(flyItemStarEffectInfo[i][3]>=0&&flyItemStarEffectInfo[i][3]<praiseEffectAction.length){
						drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames, flyItemStarEffectInfo[i][1], flyItemStarEffectInfo[i][2], praiseEffectAction[flyItemStarEffectInfo[i][3]], true, false, true);
					}
				}
			}
		}
		if(flyItemInfo!=null){
			for(byte i=0;i<flyItemInfo.length;i++){
				if(flyItemInfo[i][0]!=0){
					// Column 13 is an alpha percent and column 12 the scale; columns 10 and 11 are
					// the current screen position, moved by fightFlyItemUpdate.
					g.setAlpha((int)flyItemInfo[i][13]*255/100);
					g.drawImage(gLogic.item.allImages[(int)flyItemInfo[i][1]], (int)flyItemInfo[i][10], (int)flyItemInfo[i][11], 3, flyItemInfo[i][12], 0);
					g.setAlpha(255);
				}
			}
		}
	}

    /**
     * Draws the fight HUD, then the boss bar, touch keys and flying items; the bottle slot centres
     * computed here are reused by createOneFightFlyItem.
     */
    private void drawFightInterface(Graphics g) {
        // The bar background goes first so the life and dander fills and then the frame image 0
        // draw over it.
        g.drawImage(fightInterfaceBackImage[1], fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() - 8,
                fightInterfaceBackY + 10, 24);
        if (gLogic.role.player != null && gLogic.role.player.nonceLife > 0 && gLogic.role.player.life > 0) {
            // Fill width is current over maximum life scaled to 149 px: 300 of 600 gives 74 px.
            // The clip trims the last tile to that width.
            tempPaintW = gLogic.role.player.nonceLife * fightInterfaceLifeW / gLogic.role.player.life;
            if (tempPaintW > fightInterfaceLifeW) {
                tempPaintW = fightInterfaceLifeW;
            } else if (tempPaintW < 0) {
                tempPaintW = 0;
            }
            if (tempPaintW > 0) {
                g.setClip(fightInterfaceBackX + fightInterfaceLifePX, fightInterfaceBackY + fightInterfaceLifePY,
                        tempPaintW, fightInterfaceLifeH);
                // Enough tiles to cover the full 149 px are drawn; the clip set above cuts them to
                // the fill width.
                for (byte i = 0; i < fightInterfaceLifeW / fightInterfaceBackImage[2].getWidth() + 1; i++) {
                    g.drawImage(fightInterfaceBackImage[2],
                            fightInterfaceBackX + fightInterfaceLifePX + fightInterfaceBackImage[2].getWidth() * i,
                            fightInterfaceBackY + fightInterfaceLifePY, 20);
                }
                g.setClip(0, 0, 800, 480);
            }
        }
        if (gLogic.role.player != null && gLogic.role.player.nonceDander > 0 && gLogic.role.player.dander > 0) {
            tempPaintW = gLogic.role.player.nonceDander * fightInterfaceDanderW / gLogic.role.player.dander;
            if (tempPaintW > fightInterfaceDanderW) {
                tempPaintW = fightInterfaceDanderW;
            } else if (tempPaintW < 0) {
                tempPaintW = 0;
            }
            if (tempPaintW > 0) {
                g.setClip(fightInterfaceBackX + fightInterfaceDanderPX, fightInterfaceBackY + fightInterfaceDanderPY,
                        tempPaintW, fightInterfaceDanderH);
                for (byte i = 0; i < fightInterfaceDanderW / fightInterfaceBackImage[3].getWidth() + 1; i++) {
                    g.drawImage(fightInterfaceBackImage[3],
                            fightInterfaceBackX + fightInterfaceDanderPX + fightInterfaceBackImage[3].getWidth() * i,
                            fightInterfaceBackY + fightInterfaceDanderPY, 20);
                }
                g.setClip(0, 0, 800, 480);
            }
        }
        // The frame is drawn after both bars so its edges cover the fills.
        g.drawImage(this.fightInterfaceBackImage[0], fightInterfaceBackX, fightInterfaceBackY, 20);

        if (gLogic.role.player != null) {
            // Level, bottle counts and currencies are capped before drawing, to 99 and 999999, so
            // longer numbers never overflow their slots.
            drawInterfaceNums(g, (byte) 0, gLogic.role.player.leavel > 99 ? 99 : gLogic.role.player.leavel, fightInterfaceBackX + 92, fightInterfaceBackY + 77, 3);
        }
        // The two bottle slots sit 10 px apart, right after the HUD frame.
        int bottleSlotX = fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() + 10;
        g.drawImage(this.fightInterfaceBackImage[5], bottleSlotX, fightInterfaceMoneyBackY, 20);
        drawFightInterfaceItem1X = fightInterfaceBackImage[5].getWidth() / 2 + bottleSlotX - 5;
        drawFightInterfaceItem1Y = fightInterfaceMoneyBackY + fightInterfaceBackImage[5].getHeight() / 2;
        if (gLogic.item.currentFightLifeBottleCD > 0) {
            // 冷却中：按冷却进度自下而上裁剪显示药瓶
            g.drawImage(gLogic.item.allImages[18], drawFightInterfaceItem1X, drawFightInterfaceItem1Y, 3);
            // While cooling down, a dim image draws first and the clip reveals the ready image
            // from the bottom by elapsed over total cooldown: with total 100, remaining 25 and an
            // image 40 px high, the bottom 30 rows show.
            int th = gLogic.item.allImages[8].getHeight();
            int py = drawFightInterfaceItem1Y + 5 - th / 2;
            int noncey = (gLogic.item.fightLifeBottleCD - gLogic.item.currentFightLifeBottleCD) * th / gLogic.item.fightLifeBottleCD;
            if (noncey > th) {
                noncey = th;
            }
            g.setClip(0, th - noncey + py, 800, noncey);
        }
        g.drawImage(gLogic.item.allImages[8], drawFightInterfaceItem1X, drawFightInterfaceItem1Y, 3);
        g.setClip(0, 0, 800, 480);
        // The life bottle count comes from slot 8 of the item container and the dander count from
        // slot 9.
        drawInterfaceNums(g, (byte) 0, gLogic.item.currentItemContainer[8] > 99 ? 99 : gLogic.item.currentItemContainer[8],
                drawFightInterfaceItem1X + 5, drawFightInterfaceItem1Y + 5, 20);

        bottleSlotX += fightInterfaceBackImage[5].getWidth() + 10;
        g.drawImage(this.fightInterfaceBackImage[5], bottleSlotX, fightInterfaceMoneyBackY, 20);
        drawFightInterfaceItem2X = fightInterfaceBackImage[5].getWidth() / 2 + bottleSlotX - 5;
        drawFightInterfaceItem2Y = fightInterfaceMoneyBackY + fightInterfaceBackImage[5].getHeight() / 2;
        if (gLogic.item.currentFightDanderBottleCD > 0) {
            g.drawImage(gLogic.item.allImages[19], drawFightInterfaceItem2X, drawFightInterfaceItem2Y, 3);
            int th = gLogic.item.allImages[9].getHeight();
            int py = drawFightInterfaceItem2Y + 5 - th / 2;
            int noncey = (gLogic.item.fightDanderBottleCD - gLogic.item.currentFightDanderBottleCD) * th / gLogic.item.fightDanderBottleCD;
            if (noncey > th) {
                noncey = th;
            }
            g.setClip(0, th - noncey + py, 800, noncey);
        }
        g.drawImage(gLogic.item.allImages[9], drawFightInterfaceItem2X, drawFightInterfaceItem2Y, 3);
        g.setClip(0, 0, 800, 480);
        drawInterfaceNums(g, (byte) 0, gLogic.item.currentItemContainer[9] > 99 ? 99 : gLogic.item.currentItemContainer[9],
                drawFightInterfaceItem2X + 5, drawFightInterfaceItem2Y + 5, 20);
        // Money goes on the upper line and diamonds on the lower line of the money panel.
        g.drawImage(this.fightInterfaceBackImage[4], fightInterfaceMoneyBackX, fightInterfaceMoneyBackY, 20);
        drawInterfaceNums(g, (byte) 0, gLogic.item.currentMoney > 999999 ? 999999 : gLogic.item.currentMoney,
                fightInterfaceMoneyBackX + 50, fightInterfaceMoneyBackY + 11, 20);
        drawInterfaceNums(g, (byte) 0, gLogic.item.currentDiamond > 999999 ? 999999 : gLogic.item.currentDiamond,
                fightInterfaceMoneyBackX + 50, fightInterfaceMoneyBackY + 35, 20);
        // Boss bar, keys and flying items come last so they sit above the HUD.
        drawBossLife(g);
        drawFightTouchKey(g);
        drawFightFlyItem(g);
    }

    /**
     * gLogic.counter % 10 steps through fightBoxKeyAction, so the key pulses on a ten-frame cycle.
     */
    private void drawFightInterfaceBoxKey(Graphics g, Camera c, int px, int py) {
        drawArraryFrame(g, c, fightBoxKeyImage, fightBoxKeyModules, fightBoxKeyFrames, px, py,
                fightBoxKeyAction[gLogic.counter % fightBoxKeyAction.length], true, false, true);
    }

    /**
     * Renders the defeat panel into the graphics it is given, g2 in practice, and records touch
     * rectangles for its keys.
     */
    private void drawFightLose(Graphics g) {
        g.clearCanvas();
        g.setColor(0);
        g.setFont(fontDefaultTypeface, 20, false);
        drawGameFightWinLoseKuang(g, true);
        g.drawImage(resultUI_titltImage[1], fightWinLoseBackX + fightWinLoseBackW / 2,
                fightWinLoseBackY + backBK, 17);
        fightLoseCurrentXNum = 0;
        fightLoseCurrentYNum = 0;
        // Background cells are drawn only for grid positions whose index is below the length of
        // the item container, up to nine cells.
        for (byte i = 0; i < fightLoseGNumY; i++) {
            for (byte j = 0; j < fightLoseGNumX; j++) {
                if (fightLoseGNumX * i + j < gLogic.item.fightGetItemContainer.length) {
                    g.drawImage(resultUI_wordBackImage[2],
                            fightLosePaintX + (this.fightLosePaintBackW + this.fightLosePaintJGX) * j,
                            fightLosePaintY + (fightLosePaintBackH + this.fightLosePaintJGY) * i,
                            20);
                }
            }
        }
        // Items with a count above 0 are packed into the grid in container order, three per row,
        // and any item after the ninth is not shown.
        if (gLogic.item.fightGetItemContainer != null && gLogic.item.fightGetItemContainer.length > 0) {
            for (byte i = 0; i < gLogic.item.fightGetItemContainer.length; i++) {
                if (gLogic.item.fightGetItemContainer[i] > 0) {
                    drawOneFightGetItem(g, i, fightLosePaintX + fightLoseCurrentXNum * (fightLosePaintBackW + fightLosePaintJGX),
                            fightLosePaintY + fightLoseCurrentYNum * (fightLosePaintBackH + fightLosePaintJGY));
                    fightLoseCurrentXNum++;
                    if (fightLoseCurrentXNum >= fightLoseGNumX) {
                        fightLoseCurrentYNum++;
                        fightLoseCurrentXNum = 0;
                    }
                    if (fightLoseCurrentYNum >= fightLoseGNumY) {
                        break;
                    }
                }
            }
        }
        // The reward row sits below the three grid rows, at 122 + 61 * 3 = 305.
        int rewardRowH = resultUI_wordBackImage[1].getHeight();
        int diamondX = fightLosePaintX;
        int goldX = fightLosePaintX + (this.fightLosePaintBackW + this.fightLosePaintJGX) * 1;
        int rewardRowY = fightLosePaintY + (fightLosePaintBackH + this.fightLosePaintJGY) * fightLoseGNumY;
        g.drawImage(resultUI_wordBackImage[1], diamondX, rewardRowY, 20);
        g.drawImage(resultUI_uiGoldImage[1], resultUI_uiGoldImage[1].getWidth() / 2 + diamondX, rewardRowH / 2 + rewardRowY, 3);
        tempStr = "钻石+" + gLogic.item.fightGetDiamond;
        drawString(g, tempStr, resultUI_uiGoldImage[1].getWidth() + diamondX + 5, rewardRowY + rewardRowH / 2, 6, 0, 16777215, 100, false);
        g.drawImage(resultUI_wordBackImage[1], goldX, rewardRowY, 20);
        g.drawImage(resultUI_uiGoldImage[0], resultUI_uiGoldImage[0].getWidth() / 2 + goldX, rewardRowH / 2 + rewardRowY, 3);
        tempStr = "金币+" + gLogic.item.fightGetMoney;
        drawString(g, tempStr, resultUI_uiGoldImage[0].getWidth() + goldX + 5, rewardRowY + rewardRowH / 2, 6, 0, 16777215, 100, false);
        // Keys and their touch rectangles exist only while gLogic.fightWinLoseKeyShow is set; the
        // input side must ignore the rectangles otherwise.
        if (gLogic.fightWinLoseKeyShow) {
            g.drawImage(resultUI_keyImage[1], fightWinLoseBackX + backBK + 20 + resultUI_keyImage[1].getWidth() / 2,
                    fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2,
                    3);
            fightLoseReLifeKeyTouch[0] = fightWinLoseBackX + backBK + 20;
            fightLoseReLifeKeyTouch[1] = fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2 - resultUI_keyImage[1].getHeight() / 2;
            fightLoseReLifeKeyTouch[2] = resultUI_keyImage[1].getWidth();
            fightLoseReLifeKeyTouch[3] = resultUI_keyImage[1].getHeight();
            g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
            g.drawImage(resultUI_keyImage[3], fightWinLoseBackX + fightWinLoseBackW / 2,
                    fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2,
                    3);
            g.setAlpha(255);
            fightLoseForEverReLifeKeyTouch[0] = fightWinLoseBackX + fightWinLoseBackW / 2 - resultUI_keyImage[3].getWidth() / 2;
            fightLoseForEverReLifeKeyTouch[1] = fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2 - resultUI_keyImage[3].getHeight() / 2;
            fightLoseForEverReLifeKeyTouch[2] = resultUI_keyImage[3].getWidth();
            fightLoseForEverReLifeKeyTouch[3] = resultUI_keyImage[3].getHeight();
            g.drawImage(resultUI_keyImage[2],
                    fightWinLoseBackX + fightWinLoseBackW - backBK - 20 - resultUI_keyImage[2].getWidth() / 2,
                    fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2,
                    3);
            fightLoseBackCityKeyTouch[0] = fightWinLoseBackX + fightWinLoseBackW - backBK - 20 - resultUI_keyImage[2].getWidth();
            fightLoseBackCityKeyTouch[1] = fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2 - resultUI_keyImage[2].getHeight() / 2;
            fightLoseBackCityKeyTouch[2] = resultUI_keyImage[2].getWidth();
            fightLoseBackCityKeyTouch[3] = resultUI_keyImage[2].getHeight();
            // This key is placed at the fixed point (560, 260) rather than from the frame layout.
            fightLose2LeavelKeyTouchArea[0] = 560;
            fightLose2LeavelKeyTouchArea[1] = 260;
            fightLose2LeavelKeyTouchArea[2] = resultUI_keyImage[4].getWidth();
            fightLose2LeavelKeyTouchArea[3] = resultUI_keyImage[4].getHeight();
            g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
            g.drawImage(resultUI_keyImage[4], fightLose2LeavelKeyTouchArea[0], fightLose2LeavelKeyTouchArea[1], 20);
            g.setAlpha(255);
            g.setFontSize(16);
            drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。",
                    fightLose2LeavelKeyTouchArea[0] - 30, fightLose2LeavelKeyTouchArea[1] + fightLose2LeavelKeyTouchArea[3] + 5,
                    fightLose2LeavelKeyTouchArea[2] + 60, 0, 16777215, 100);
            g.setFontSize(20);
        }
    }

    /**
     * Draws the add-money key at (691, 15) and the pause key at (741, 18), the attack key, the
     * skill buttons and the joystick.
     */
    private void drawFightTouchKey(Graphics g) {
        g.drawImage(fightKeyTouchImage[9][0], fightAddMoneyTouchArea[0], fightAddMoneyTouchArea[1], 20);
        g.drawImage(fightKeyTouchImage[10][0], fightPauseTouchArea[0], fightPauseTouchArea[1], 20);
        // The box key shows only while smsOpenState[9] is 0, the same condition
        // fightSkillTouchKeyAction checks before opening the purchase screen.
        if (gLogic.smsOpenState[9] == 0) {
            drawFightInterfaceBoxKey(g, c, fightBoxKeyTouchArea[0] + fightBoxKeyTouchArea[2] / 2,
                    fightBoxKeyTouchArea[1] + fightBoxKeyTouchArea[3] / 2);
        }
        // While the attack area is held, the pressed image is drawn centred and alternates between
        // zoom 1.4 and 1.2 every frame.
        if (AllControl.IsTouchHold(fightAttackTouchArea)) {
            g.drawImage(this.fightKeyTouchImage[8][1], fightAttackTouchArea[0] + fightAttackTouchArea[2] / 2,
                    fightAttackTouchArea[1] + fightAttackTouchArea[3] / 2, 3,
                    (gLogic.counter % 2 == 0 ? 1.4f : 1.2f), 0);
        } else {
            g.drawImage(this.fightKeyTouchImage[8][0], fightAttackTouchArea[0], fightAttackTouchArea[1], 20);
        }
        // 根据玩家当前动作选择技能按键的显示序号
        currentWeaponSkillTouchIndex = 0;
            // Action 1 selects layout 0, action 0 layout 1, action 43 layout 2, and any other
            // action layout 3, which has no buttons.
            if (gLogic.role.player.actionName == 1) {
                currentWeaponSkillTouchIndex = 0;
            } else if (gLogic.role.player.actionName == 0) {
                currentWeaponSkillTouchIndex = 1;
            } else if (gLogic.role.player.actionName == 43) {
                currentWeaponSkillTouchIndex = 2;
            } else {
                currentWeaponSkillTouchIndex = 3;
            }
        drawFightTouchSkill(g);

        drawGameFightDirect(g);
    }

	private void drawFightTouchSkill(Graphics g) {
		// An empty layout returns at once, so no skill button is drawn.
		if (fightSkillTouchInfos[currentWeaponSkillTouchIndex] == null || fightSkillTouchInfos[currentWeaponSkillTouchIndex].length <= 0) return;
		for (byte index = 0; index < fightSkillTouchInfos[currentWeaponSkillTouchIndex].length; index++) {
			tempTouchSkillName = (byte) fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][4];
			canDrawKey = false;
			// The weapon button spins: (counter % 24 + 1) * -15 runs from -15 to -360 degrees, one
			// turn every 24 frames.
			if (tempTouchSkillName == 7) {
				// 刀剑
				if (gLogic.role.player.isUseingDao) {
					if (gLogic.role.player.weapon1 >= 0) {
						canDrawKey =true;
					}
				} else {
					if (gLogic.role.player.weapon2 >= 0) {
						canDrawKey =true;
					}
				}
				if (canDrawKey) {
					g.drawImage(fightKeyTouchImage[tempTouchSkillName][0], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0] + fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][2] / 2, 
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1] + fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][3] / 2, 3, 1f, (gLogic.counter % 24 + 1) * -15);
				}
			} else if (tempTouchSkillName == 8) {
				// While cooling down, button 8 draws its own image with the cooldown overlay
				// clipped over it; when ready it draws the alternate image.
				if (gLogic.role.player.currentSkillLoop[tempTouchSkillName] > 0) {
					g.drawImage(fightKeyTouchImage[12][0], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
					tempMaxCD = gLogic.geniusData.getSkillCDTime(tempTouchSkillName);
					if (tempMaxCD<=0) tempMaxCD = gLogic.role.player.currentSkillLoop[tempTouchSkillName];
					// The overlay height is remaining over total cooldown times the icon height:
					// 30 of 60 on a 69 px icon gives 34 px, clipped from y + 35 to the bottom. A
					// non-positive total falls back to the remaining count.
					tempDrawCD_H = gLogic.role.player.currentSkillLoop[tempTouchSkillName] * fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][3] / tempMaxCD;
					tempDrawCD_Y = fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1] +  (fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][3] - tempDrawCD_H);
					if (tempDrawCD_H > 0) {
						g.setClip(fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], tempDrawCD_Y, fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][2], tempDrawCD_H);
					}
					g.drawImage(fightKeyTouchImage[11][1], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
					g.setClip(0, 0, 800, 480);
				}else {
					g.drawImage(fightKeyTouchImage[12][1], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
				}
			}else if (gLogic.geniusData.getGeniusLeavel(tempTouchSkillName) <= 0) {
				// A skill whose level is 0 or less shows the shared locked image.
				g.drawImage(fightKeyTouchImage[11][0], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
						fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
			} else if (gLogic.role.player.currentSkillLoop[tempTouchSkillName] > 0) {
				g.drawImage(fightKeyTouchImage[tempTouchSkillName][0], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
						fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
				tempMaxCD = gLogic.geniusData.getSkillCDTime(tempTouchSkillName);
				if (tempMaxCD<=0) tempMaxCD = gLogic.role.player.currentSkillLoop[tempTouchSkillName];
				tempDrawCD_H = gLogic.role.player.currentSkillLoop[tempTouchSkillName] * fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][3] / tempMaxCD;
				tempDrawCD_Y = fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1] +  (fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][3] - tempDrawCD_H);
				if (tempDrawCD_H > 0) {
					g.setClip(fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], tempDrawCD_Y, fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][2], tempDrawCD_H);
				}
				g.drawImage(fightKeyTouchImage[11][1], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
						fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
				g.setClip(0, 0, 800, 480);
			} else {
				// A ready skill shows image 0 while dander is below its cost and image 1 once it
				// can be afforded.
				if (gLogic.role.player.nonceDander < gLogic.geniusData.getSkillDander(tempTouchSkillName)) {
					g.drawImage(fightKeyTouchImage[tempTouchSkillName][0], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
				} else {
					g.drawImage(fightKeyTouchImage[tempTouchSkillName][1], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
				}
			}
		}
	}

	/**
	 * The teaching overlay and the touch ripple are drawn after the screen so they sit above it.
	 */
	private void drawGame() {
		clearBackScreen();
		drawGameState(bg, gLogic.gameState);
		if (gLogic.teach != null) {
			gLogic.teach.paint(bg);
		}
		drawGameDirectBottonDown(bg);
	}

	/**
	 * Shows ripple frames 0 to 3 on successive paints at the press point; the fifth paint turns
	 * the ripple off.
	 */
	private void drawGameDirectBottonDown(Graphics g) {
		if (isPlayerTouchDownAction) {
			if (currentTouchDownActionLoop < directBottonTouchDownAction.length) {
				g.drawImage(gameDirectBottonImage[directBottonTouchDownAction[currentTouchDownActionLoop]], touchDownActionX, touchDownActionY, 3);
				currentTouchDownActionLoop++;
			} else {
				isPlayerTouchDownAction = false;
				currentTouchDownActionLoop = 0;
			}
		}
	}

	/**
	 * Layer order: two map layers, the skill darkening, roles, the front map layer, skill name,
	 * skill screen effects, HUD, then the revive prompt.
	 */
	private void drawGameFight(Graphics g) {
		gLogic.map.drawScreen1(g);
		gLogic.map.drawScreen2(g);
		drawPlayerSkillScreenBack(g);
		gLogic.role.paint(g, c);
		gLogic.map.drawScreen3(g);
		drawAllSkillName(g);
		drawPlayerSkillScreen(g);
		drawFightInterface(g);
		drawRound(g);
	}

	/**
	 * While a joystick touch is active, the knob follows the pointer that started inside the base,
	 * Control or Control2 as recorded by isFightMoveDown; otherwise it rests at the centre.
	 */
	private void drawGameFightDirect(Graphics g) {
		g.drawImage(gameDirectBottonImage[5], fightDirectDrawX, fightDirectDrawY, 3);
		if (isFightMoveDown()) {
			if (isControlTouchMove) {
				drawGameFightDirectCenter(g, fightDirectDrawX, fightDirectDrawY, Control.getTouchDownX(), Control.getTouchDownY());
			} else {
				drawGameFightDirectCenter(g, fightDirectDrawX, fightDirectDrawY, Control2.getTouchDownX(), Control2.getTouchDownY());
			}
		} else {
			drawGameFightDirectCenter(g, fightDirectDrawX, fightDirectDrawY, fightDirectDrawX, fightDirectDrawY);
		}
	}

	/** 摇杆中心最多离开底座中心 42 像素 */
	private void drawGameFightDirectCenter(Graphics g, int x1, int y1, int x2, int y2) {
		// A pointer 42 px or more from the centre is pulled back onto the 42 px circle; nearer
		// pointers are drawn where they are.
		if (Util.sqrt(Util.pow(x1 - x2, 2) +  Util.pow(y1 - y2, 2)) >= fightDirectR) {
			int paintX;
			int paintY;
			// Points on a vertical or horizontal line through the centre are handled without
			// getRad, which needs both points apart.
			if (x1 == x2) {
				paintX = 0;
				paintY = y2 > y1 ? fightDirectR : -fightDirectR;
			} else if (y1 == y2) {
				paintY = 0;
				paintX = x2 > x1 ? fightDirectR : -fightDirectR;
			} else {
				// Off-axis the angle gives the magnitudes and the pointer's side gives the signs:
				// a pointer at (155, 465) has cosine 0.6, so the knob sits at (95 + 25, 385 + 33)
				// = (120, 418).
				tempRad = getRad(x1, y1, x2, y2);
				paintX = x2 > x1 ? (int) Math.abs(Util.cos(tempRad) * fightDirectR) : (int) -Math.abs(Util.cos(tempRad) * fightDirectR); 
				paintY = y2 > y1 ? (int) Math.abs(Util.sin(tempRad) * fightDirectR) : (int) -Math.abs(Util.sin(tempRad) * fightDirectR);
			}
			x2 = x1 + paintX;
			y2 = y1 + paintY;
		}
		g.drawImage(gameDirectBottonImage[4], x2, y2, 3);
	}

	/**
	 * Draws the frozen game image, renders the defeat panel into g2Image, draws it scaled by
	 * gLogic.currentWinLoseZoom, and then adds the confirmation prompt on top unscaled.
	 */
	private void drawGameFightLose(Graphics graphics) {
		graphics.drawImage(g1Image, 400, 240, 3);
		drawFightLose(g2);
		graphics.drawImage(g2Image, 400, 240, 3, gLogic.currentWinLoseZoom, 0);
		if (gLogic.gameFightLoseCueType != 0x00) {
			switch (gLogic.gameFightLoseCueType) {
			case 0x01:
				drawCueString(graphics, "真逃回基地？将扣除所有拾取物品材料！", (byte) 0, (byte) 1, false);
				break;
			}
		}
	}


	/**
	 * Row i of the win panel sits at y (row height + 17) * i + 135. Rows 0 to 2 show a goal with a
	 * star image and a tick scaled by starCounter tenths once the goal is met; rows 3 and 4 share
	 * the fourth line for diamonds and gold.
	 */
	private void drawFightWinJLShow(Graphics g, byte i, int starCounter) {
		int _h = resultUI_wordBackImage[0].getHeight();
		int _w = resultUI_wordBackImage[0].getWidth();
		int starIndex;

		switch (i) {
		case 0:
			g.drawImage(resultUI_wordBackImage[0], 260, (_h + 17) * i + 135, 20);
			g.drawImage(resultUI_uiStarImage[1], 260 + resultUI_uiStarImage[1].getWidth() / 2 + 5, (_h + 17) * i + 135 + _h / 2,
					3);
			tempStr="通关" + gLogic.missionData.getMissionName(gLogic.currentMission);
			tempStrWidth=g.stringWidth(tempStr);
			drawString(g, tempStr, 260 + resultUI_uiStarImage[1].getWidth() + 5 + 10, (_h + 17) * i + 135 + _h / 2, 6, 0, 0xffffff, 100, false);
			if (starCounter>0) {
				g.drawImage(cueBottonImage[0], 260 + resultUI_uiStarImage[1].getWidth() + 5 + 10+tempStrWidth+10+cueBottonImage[0].getWidth()/2, (_h + 17) * i + 135 + _h / 2
						, 3,starCounter*0.1f,0);
			}
			break;
		case 1:
			g.drawImage(resultUI_wordBackImage[0], 260, (_h + 17) * i + 135, 20);

			// The boss tables hold two entries per boss, so halving their lengths gives the
			// counts.
			int bossCount = gLogic.roomsBossInfo.length/2;
			int bossDeadCount = gLogic.roomsBossDeadInfo.length/2;
			starIndex=0;
			if(bossDeadCount>=bossCount){
				starIndex=1;
			}

			g.drawImage(resultUI_uiStarImage[starIndex], 260 + resultUI_uiStarImage[starIndex].getWidth() / 2 + 5, (_h + 17) * i + 135 + _h / 2
					, 3);
			tempStr="干掉BOSS " + bossDeadCount + "/" + bossCount;
			tempStrWidth=g.stringWidth(tempStr);
			drawString(g, tempStr, 260 + resultUI_uiStarImage[starIndex].getWidth() + 5 + 10, (_h + 17) * i + 135 + _h / 2, 6, 0, 0xffffff, 100, false);

			if(bossDeadCount>=bossCount&&starCounter>0) {
				g.drawImage(cueBottonImage[0], 260 + resultUI_uiStarImage[starIndex].getWidth() + 5 + 10+tempStrWidth+10+cueBottonImage[0].getWidth()/2, (_h + 17) * i + 135 + _h / 2
						, 3,starCounter*0.1f,0);
			}

			// The touch rectangle of the key is set only when this row is drawn, and drawFightWin
			// draws the key at that rectangle; before row 1 appears the rectangle keeps its
			// earlier values.
			fightWinLeavelKeyTouchArea[0]=260 + _w + 40;
			fightWinLeavelKeyTouchArea[1]=(_h + 17) * i + 135;
			fightWinLeavelKeyTouchArea[2]=resultUI_keyImage[4].getWidth();
			fightWinLeavelKeyTouchArea[3]=resultUI_keyImage[4].getHeight();
			break;
		case 2:
			g.drawImage(resultUI_wordBackImage[0], 260, (_h + 17) * i + 135, 20);

			starIndex=0;
			if(gLogic.isFullLifeWin){
				starIndex=1;
			}

			g.drawImage(resultUI_uiStarImage[starIndex], 260 + resultUI_uiStarImage[starIndex].getWidth() / 2 + 5, (_h + 17) * i + 135 + _h / 2
					, 3);
			tempStr="无伤通关";
			tempStrWidth=g.stringWidth(tempStr);
			drawString(g, tempStr, 260 + resultUI_uiStarImage[starIndex].getWidth() + 5 + 10, (_h + 17) * i + 135 + _h / 2, 6, 0, 0xffffff, 100, false);

			if(gLogic.isFullLifeWin&&starCounter>0) {
				g.drawImage(cueBottonImage[0], 260 + resultUI_uiStarImage[starIndex].getWidth() + 5 + 10+tempStrWidth+10+cueBottonImage[0].getWidth()/2, (_h + 17) * i + 135 + _h / 2
						, 3,starCounter*0.1f,0);
			}
			break;
		case 3:
			g.drawImage(resultUI_wordBackImage[1], 214, (_h + 17) * 3 + 135, 20);
			g.drawImage(resultUI_uiGoldImage[1], 214 + resultUI_uiGoldImage[1].getWidth() / 2, (_h + 17) * 3 + 135 + _h / 2,
					3);
			tempStr="钻石+" + (gLogic.item.fightGetDiamond);
			drawString(g, tempStr, 214 + resultUI_uiGoldImage[1].getWidth() + 5, (_h + 17) * 3 + 135 + _h / 2,
					6, 0, 0xffffff, 100, false);

			break;
		case 4:
			g.drawImage(resultUI_wordBackImage[1], 430, (_h + 17) * 3 + 135, 20);
			g.drawImage(resultUI_uiGoldImage[0], 430 + resultUI_uiGoldImage[0].getWidth() / 2, (_h + 17) * 3 + 135 + _h / 2,
					3);
			tempStr="金币+" + (gLogic.item.fightGetMoney);
			drawString(g, tempStr, 430 + resultUI_uiGoldImage[0].getWidth() + 5, (_h + 17) * 3 + 135 + _h / 2,
					6, 0, 0xffffff, 100, false);
			break;
		}
	}

	/**
	 * Renders the victory panel into the graphics it is given: frame, title, three title stars,
	 * the active reward rows, keys, flying stars and result effects.
	 */
	private void drawFightWin(Graphics g) {
		int starCounter = 0;
		g.clearCanvas();
		g.setColor(0x000000);
		g.setFont(fontDefaultTypeface, 20, false);
		drawGameFightWinLoseKuang(g, true);

		g.drawImage(resultUI_titltImage[0], fightWinLoseBackX + fightWinLoseBackW / 2, fightWinLoseBackY + backBK, 17);

		for (byte i = 0; i < fightWinTitleStartX.length; i++) {
			g.drawImage(resultUI_titleStarImage[gLogic.allFightWinJLTitleStarImageID[i]], fightWinTitleStartX[i], fightWinTitleStartY[i], 3);
		}

		// A row is drawn only once its column 0 is set; column 2 is its tick scale in tenths.
		for (byte i = 0; i < gLogic.allFightWinJLShowInfo.length; i++) {
			starCounter = 0;
			if (gLogic.allFightWinJLShowInfo[i][0] != 0) {
				starCounter = gLogic.allFightWinJLShowInfo[i][2];
				drawFightWinJLShow(g, i, starCounter);
			}
		}

		if (gLogic.fightWinLoseKeyShow) {
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			g.drawImage(resultUI_keyImage[0], fightWinLoseBackX + fightWinLoseBackW / 2, fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2, 3);
			g.setAlpha(255);

			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			g.drawImage(resultUI_keyImage[4], fightWinLeavelKeyTouchArea[0], fightWinLeavelKeyTouchArea[1], 20);
			g.setAlpha(255);

			g.setFontSize(16);
			drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。", fightWinLeavelKeyTouchArea[0] - 30 , fightWinLeavelKeyTouchArea[1] + fightWinLeavelKeyTouchArea[3] + 5, fightWinLeavelKeyTouchArea[2] + 60 , 0, 0xffffff, 100);
			g.setFontSize(20);
		}

		// Flying title stars with column 0 equal to 1 are drawn at columns 1 and 2, scaled by
		// column 5 tenths.
		for (byte i = 0; i < gLogic.allFightWinJLTitleStarInfo.length; i++) {
			if (gLogic.allFightWinJLTitleStarInfo[i][0] == 0x01) {
				g.drawImage(resultUI_titleStarImage[1], gLogic.allFightWinJLTitleStarInfo[i][1], gLogic.allFightWinJLTitleStarInfo[i][2], 3,
						gLogic.allFightWinJLTitleStarInfo[i][5] * 0.1f, 0);
			}
		}
		drawResultUI_EffectAction(g);
	}

	/**
	 * Dims the frozen frame to 70 percent black and centres the two pause words vertically: with a
	 * 40 px font they start at (480 - (80 + 50)) / 2 = 175 and 265.
	 */
	private void drawGameFightPause(Graphics g) {
		g.drawImage(g1Image, 400, 240, 3);
		drawArgb(g, 0, 70, 0, 0, 800, 480);
		g.setFontSize(40);
		gameFightPauseWordsPaintY = (480 - (gameFightPauseWords.length * g.getFontHeight() + (gameFightPauseWords.length - 1 ) * gameFightPauseWordsJGY) ) / 2; 
		for (byte i = 0; i < gameFightPauseWords.length; i++) {
			drawString(g, gameFightPauseWords[i], 400, gameFightPauseWordsPaintY + (g.getFontHeight() + gameFightPauseWordsJGY) * i, 17, 0, 0xffffff, 100, true);
			// Each word's touch rectangle is its own text box, so taps between the words hit
			// nothing.
			gameFightPauseWordsTouchArea[i][0] = 400 - g.stringWidth(gameFightPauseWords[i]) / 2;
			gameFightPauseWordsTouchArea[i][1] = gameFightPauseWordsPaintY + (g.getFontHeight() + gameFightPauseWordsJGY) * i;
			gameFightPauseWordsTouchArea[i][2] = g.stringWidth(gameFightPauseWords[i]);
			gameFightPauseWordsTouchArea[i][3] = g.getFontHeight();
		}
		g.setFontSize(20);

		drawPhoneMusicBotton(g, 50, 440);
		drawPhonejarringBotton(g, 140, 440);

		// The escape warning drops the item-loss clause once smsOpenState[8] is no longer 0.
		if (gLogic.gameFightPauseCueState != 0x00) {
			switch (gLogic.gameFightPauseCueState) {
			case 0x01:
				if (gLogic.smsOpenState[8] == 0) {
					drawCueString(g, "真逃回基地？将扣除所有拾取物品材料！", (byte) 0, (byte) 1, false);
				} else {
					drawCueString(g, "真逃回基地？", (byte) 0, (byte) 1, false);
				}
				break;
			}
		}
	}

    protected Image menuBackImage;//背景
    protected Image[] menuWordImage;//菜单文字
    /**
     * The player's animation frame on which the skill speed lines show at 70 percent; the next
     * frame shows them at 40.
     */
    public byte skillChangeScreenStartFrame;//技能转换屏幕起始帧数
    /**
     * Reset each frame in drawPlayerSkillScreenBack and set when a burst tint was drawn, so the
     * skill darkening is not stacked on it.
     */
    private boolean isDrawArgbBack;//是否已经渲染过彩色背景
    /**
     * Touch rectangles {x, y, width, height} of the menu help and set buttons, also used as their
     * draw positions.
     */
    protected int[] menuHelpTouchArea = {30, 10, 52, 53};//帮助按钮 响应区域
    protected int[] menuSetTouchArea = {100, 10, 52, 53};//设置按钮 响应区域
    private Image[] gameHelpSetImage;//帮助、设置按钮 图片资源

    private Image[] showGirlFlowImages;//展示特效图片
    protected Image[] praiseLeavelIcoImage;//得分等级
    protected Image[] praiseBackImage;//得分界面 背景图片
    protected Image[] praiseEffectImages;//特效图片
    protected short[][] praiseEffectModules;//特效的模块数据
    protected short[][][] praiseEffectFrames;//特效的帧数据

    /**
     * Round state 2 shows the revive prompt and a pulsing key centred at y 275 with a hint below
     * it; its rectangle is stored for the input side.
     */
    private void drawRound(Graphics g) {
        switch (gLogic.roundState) {
            case 2:
                drawCueString(g, "是否原地复活？", (byte) 0, (byte) 1, false);
                fightLoseLeavelKeyTouchArea[2] = resultUI_keyImage[4].getWidth();
                fightLoseLeavelKeyTouchArea[3] = resultUI_keyImage[4].getHeight();

                fightLoseLeavelKeyTouchArea[0] = (800 - fightLoseLeavelKeyTouchArea[2]) / 2;
                fightLoseLeavelKeyTouchArea[1] = 275;
                g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
                g.drawImage(resultUI_keyImage[4], fightLoseLeavelKeyTouchArea[0], fightLoseLeavelKeyTouchArea[1], 20);
                g.setAlpha(255);
                g.setFontSize(16);
                drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。",
                        fightLoseLeavelKeyTouchArea[0] - 30, fightLoseLeavelKeyTouchArea[1] + fightLoseLeavelKeyTouchArea[3] + 5, fightLoseLeavelKeyTouchArea[2] + 60,
                        0, 0XFFFFFF, 100);
                g.setFontSize(20);
                break;
        }
    }

    /**
     * Returns the angle in radians between the rightward axis and the vector from the first point
     * to the second, from acos of the x share, so it lies between 0 and pi whatever the vertical
     * direction. Equal points make the length 0 and the result NaN.
     */
    private double getRad(float x1, float y1, float x2, float y2) {
        float L = x2 - x1;
        float H = y2 - y1;
        float L2 = (float) Util.sqrt(Util.pow(L, 2) + Util.pow(H, 2));
        float cos = L / L2;
        return (float) Util.acos(cos);
    }

    /**
     * Parses the stored speaker id; 1000 is replaced by the player's name, a null id gives -1, and
     * text that is not a number makes Short.parseShort throw NumberFormatException.
     */
    private short getDialogRoleName(String name) {
        short roleName = -1;
        if (name != null) {
            roleName = Short.parseShort(name);
            if (roleName == 1000) {
                roleName = gLogic.role.player.name;
            }
        }

        return roleName;
    }

    /**
     * 绘制缓存的游戏画面和缩放后的胜利界面
     *
     * @param g
     */
    private void drawGameFightWin(Graphics g) {
        // The frozen frame goes first, then the panel is rendered into g2Image and drawn over it
        // at the current zoom.
        g.drawImage(g1Image, 400, 240, 3);
        drawFightWin(g2);
        g.drawImage(g2Image, 400, 240, 3, gLogic.currentWinLoseZoom, 0.0F);
    }

    /**
     * 绘制结算、帮助、设置界面的背景框
     *
     * @param g
     * @param isLose
     */
    private void drawGameFightWinLoseKuang(Graphics g, boolean isLose) {
        //中间平铺部分
        g.setClip(fightWinLoseBackX + resultUI_backImage[0].getWidth(), 0, fightWinLoseBackW - resultUI_backImage[0].getWidth() * 2, 480);
        // The middle is tiled between the two end pieces with the clip cutting the last tile; the
        // tile count rounds up, so the middle is always covered.
        for (int i = 0; i < (fightWinLoseBackW - resultUI_backImage[0].getWidth() * 2) / resultUI_backImage[1].getWidth() + 1; i++) {
            g.drawImage(resultUI_backImage[1], fightWinLoseBackX + resultUI_backImage[0].getWidth() + resultUI_backImage[1].getWidth() * i, fightWinLoseBackY, 20);
        }
        g.setClip(0, 0, 800, 480);
        g.drawImage(resultUI_backImage[0], fightWinLoseBackX, fightWinLoseBackY, 20);
        // The right end piece is drawn through the overload taking an extra leading 2 and anchored
        // at the frame's right edge.
        g.drawImage(resultUI_backImage[0], 2, fightWinLoseBackX + fightWinLoseBackW, fightWinLoseBackY, 24);
        if (isLose) {
            g.drawImage(resultUI_backImage[2], fightWinLoseBackX + fightWinLoseBackW / 2, fightWinLoseBackY + fightWinLoseBackH - backBK, 33);
        }
    }

    /**
     * Draws the marker at the centre of the enemy's collision box; the abs calls give the half
     * width and half height whichever edge holds the larger value.
     */
    private void drawPost(Graphics g, Camera camera, short id) {
        g.drawImage(postImage, camera.getX(gLogic.role.enemyContainer[id].cl + Math.abs(gLogic.role.enemyContainer[id].cr - gLogic.role.enemyContainer[id].cl) / 2),
                camera.getY(gLogic.role.enemyContainer[id].ct + Math.abs(gLogic.role.enemyContainer[id].cb - gLogic.role.enemyContainer[id].ct) / 2), 3);
    }

    /**
     * Both logo screens fill white and centre logo image 0.
     */
    private void drawGameLogoSp() {
        bg.setColor(0XFFFFFF);
        bg.fillRect(0, 0, 800, 480);
        bg.drawImage(logoImage[0], 400, 240, 3);
    }

    private void drawGameLogoCp() {
        bg.setColor(0XFFFFFF);
        bg.fillRect(0, 0, 800, 480);
        bg.drawImage(logoImage[0], 400, 240, 3);
    }

    /**
     * Fills white, draws the menu background and word strip, pulses the second word image through
     * AlphaAction, and finishes with the help and set buttons.
     */
    private void drawGameMenu(Graphics g) {
        g.setColor(0XFFFFFF);
        g.fillRect(0, 0, 800, 480);

        g.drawImage(menuBackImage, 400, 240, 3);
        g.drawImage(menuWordImage[0], 0, 340, 20);

        //渲染文字特效
        g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
        g.drawImage(menuWordImage[1], 230, menuWordImage[0].getHeight() / 2 + 340, 3);
        g.setAlpha(255);
        drawHelpSetBotton(g);
    }

    /**
     * Clears the panel, draws the frame without the bottom piece, and puts the close button
     * centred on the frame's top-right corner at (736, 37); its touch square is (699, 0, 74, 74).
     */
    private void drawHelpSetBack(Graphics g) {
        g.clearCanvas();
        g.setColor(0X000000);
        g.setFont(fontDefaultTypeface, 20, false);
        //背景底层
        drawGameFightWinLoseKuang(g, false);
        drawCueBotton(g, (byte) 1, fightWinLoseBackX + fightWinLoseBackW, fightWinLoseBackY, 3);
        //关闭按钮响应区域
        helpSetCancelTouchArea[0] = fightWinLoseBackX + fightWinLoseBackW - 37;
        helpSetCancelTouchArea[1] = fightWinLoseBackY - 37;
        helpSetCancelTouchArea[2] = 74;
        helpSetCancelTouchArea[3] = 74;
    }

    /**
     * Frozen frame first, then the help panel scaled by gLogic.currentHelpSetZoom.
     */
    private void drawGameHelp(Graphics g) {
        g.drawImage(g1Image, 400, 240, 3);
        drawHelp(g2);
        g.drawImage(g2Image, 400, 240, 3, gLogic.currentHelpSetZoom, 0.0F);
    }

    /**
     * The help text wraps inside the frame with 20 px margins, 632 px wide, at a 22 px font.
     */
    private void drawHelp(Graphics g) {
        drawHelpSetBack(g);
        g.setFontSize(22);
        int drawX = fightWinLoseBackX + 20;
        int drawY = fightWinLoseBackY + 30;
        int drawW = fightWinLoseBackW - 40;
        drawMess(g, helpStr, drawX, drawY, drawW, 0, 0XFFFFFF, 100);
        g.setFontSize(20);
    }

    /**
     * Draws the screen the praise returns to, dims it to 70 percent black, and then fades in the
     * praise banner and its star bursts.
     */
    private void drawGamePraise(Graphics g) {
        //渲染底层状态
        drawGameState(g, gLogic.returnPraiseGameState);
        //盖上半透明黑色层
        drawArgb(g, 0X000000, 70, 0, 0, 800, 480);
        if (gLogic.isShowPraiseBack) {
            //绘制背景
            g.setAlpha(gLogic.showPraiseBackAlpha * 255 / 100);
            g.setFontSize(24);
            g.drawImage(praiseBackImage[1], 217, 199, 20);
            g.drawImage(praiseLeavelIcoImage[gLogic.praise.getPraiseLeavel(gLogic.currentSuccessPraise)], 217, 199, 20);
            drawString(g, gLogic.praise.getPraiseNameStr(gLogic.currentSuccessPraise), 446, 239, 3, 0,
                    0XFFFFFF, gLogic.showPraiseBackAlpha, false);
            g.setFontSize(20);
            g.setAlpha(255);
        }
        if (gLogic.praiseStarEffectInfo != null) {
            for (byte i = 0; i < gLogic.praiseStarEffectInfo.length; i++) {
                if (gLogic.praiseStarEffectInfo[i][0] == 1 && gLogic.praiseStarEffectInfo[i][3] >= 0 && gLogic.praiseStarEffectInfo[i][3] < praiseEffectAction.length) {
                    drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames,
                            gLogic.praiseStarEffectInfo[i][1], gLogic.praiseStarEffectInfo[i][2], praiseEffectAction[gLogic.praiseStarEffectInfo[i][3]],
                            true, false, true);
                }
            }
        }
    }

    /**
     * The bar fills in proportion to gLogic.gameStateLoop over 50: at loop 25, 25 * 287 / 50 = 143
     * px show; from loop 50 on it is full. The frame image is drawn last over the tiles.
     */
    private void drawGameLoad(Graphics g, int drawY) {
        int drawX = 400 - tempLoadW / 2;

        int rx = drawX, ry = drawY + tempLoadPY;
        int cellW = tempLoadW;
        int cellX = rx - 8;
        int w = loadImage[4].getWidth() + tempJianGe;
        int l = tempLoadW / w + 1;
        //绘制长条
        int w2 = gLogic.gameStateLoop * tempLoadW / 50;
        int clipW = w2 > tempLoadW ? tempLoadW : w2;
        g.setClip(drawX, 0, clipW, 480);
        for (byte i = 0; i < l; i++) {
            g.drawImage(loadImage[4], cellX + w * i, ry, 20);
        }
        g.setClip(0, 0, 800, 480);
        //绘制外框
        g.drawImage(loadImage[3], 400, drawY, 17);
    }

    /**
     * Petals are placed inside a 93 by 167 box whose bottom centre is (drawX, drawY), each rotated
     * by its own angle.
     */
    private void drawShowGirlFlowEffect(Graphics g, Camera camera, int drawX, int drawY) {
        for (byte i = 0; i < allShowGirlFlowInfo.length; i++) {
            tempDrawX = drawX - ckGirlFlowW / 2 + allShowGirlFlowInfo[i][1];
            tempDrawY = drawY - ckGirlFlowH + allShowGirlFlowInfo[i][2];
            g.drawImage(showGirlFlowImages[allShowGirlFlowInfo[i][0]], tempDrawX, tempDrawY, 3, 1.0F, allShowGirlFlowInfo[i][3]);
        }
    }

    /**
     * The alpha percent is clamped to 0..100 before use; the lines are red and 15 px wide.
     */
    private void drawSkillLine(Graphics g, int alpha) {
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 100) {
            alpha = 100;
        }
        g.setColor(0XFF0000);
        g.setAlpha(alpha * 255 / 100);
        for (byte i = 0; i < allSkillLineInfo.length; i++) {
            g.drawLine(allSkillLineInfo[i][0], allSkillLineInfo[i][1],
                    allSkillLineInfo[i][2], allSkillLineInfo[i][3], 15);
        }
        g.setAlpha(255);
    }

    /**
     * Tips wrap in a 760 px column; a one-line tip is centred by its measured width, and longer
     * ones start at x 20.
     */
    private void drawLoadTiShi(Graphics g, int drawY) {
        if (currentLoadTiShiIndex >= 0 && currentLoadTiShiIndex < gameLoadTiShi.length) {
            g.setFontSize(24);
            int wid = 800 - 20 * 2;
            int[] arrs = getDrawMessH(g, gameLoadTiShi[currentLoadTiShiIndex], wid);
            int drawX = 20;
            if (arrs[0] == 1) {
                //单独一行的居中
                int w = getDrawMessW(g, gameLoadTiShi[currentLoadTiShiIndex]);
                drawX = 20 + (wid - w) / 2;
            }
            drawMess(g, gameLoadTiShi[currentLoadTiShiIndex], drawX, drawY, wid, 0, 0XFFFFFF, 100);
            g.setFontSize(20);
        }
    }

    /**
     * Cuts one digit out of a ten-cell strip by clipping to one cell and shifting the whole strip
     * left by index cells.
     */
    private void drawHitOneNum(Graphics g, int index, byte n, int drawX, int drawY, int w, int h) {
        g.setClip(drawX, drawY, w, h);
        g.drawImage(hitImage[n], drawX - index * w, drawY, 20);
        g.setClip(0, 0, 800, 480);
    }

    /**
     * Cuts column index, w by h, from digit strip n with the region overload of drawImage.
     */
    private void drawInterfaceNumsOneNum(Graphics g, byte n, int index, int drawX, int drawY, int w, int h) {
        g.drawImage(numsImage[n], index * w, 0, w, h, 0, drawX, drawY, 20);
    }

    /**
     * Scales the item image to fit 40 by 40 without enlarging it: an 80 by 60 image gets zoom 0.5
     * and a 30 by 20 image stays at 1. The name and count follow at x + 65.
     */
    private void drawOneFightGetItem(Graphics g, byte id, int drawX, int drawY) {
        tempZoomX = 40f / gLogic.item.allImages[id].getWidth();
        tempZoomY = 40f / gLogic.item.allImages[id].getHeight();
        tempZoom = tempZoomX;
        if (tempZoomY < tempZoomX) {
            tempZoom = tempZoomY;
        }
        if (tempZoom > 1) {
            tempZoom = 1;
        }
        g.drawImage(gLogic.item.allImages[id],
                drawX + 29, drawY + 25,
                3, tempZoom, 0.0F);
        tempStr = gLogic.item.getItemName(id) + "+" + gLogic.item.fightGetItemContainer[id];
        drawString(g, tempStr, drawX + 65, drawY + fightLosePaintBackH / 2, 6,
                0, 0XFFFFFF, 100, false);
    }

    /**
     * Enemy markers come first, then skill 6's red lines on its two screen-change frames, then the
     * speed lines while a skill attack plays or the fight is slowed.
     */
    private void drawPlayerSkillScreen(Graphics g) {
        drawRolePost(g, c);
        isCanDrawSuduXian = false;
        if (gLogic.role != null && gLogic.role.player != null && gLogic.role.player.isUsed) {
            if (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1
                    || gLogic.role.player.actionName == 43) {
                if (gLogic.role.player.order == 2) {
                    if (gLogic.role.player.attackType == 1) {
                        //技能
                        isCanDrawSuduXian = true;
                        switch (gLogic.role.player.attackName) {
                            case 6:
                                //速度线
                                if (gLogic.role.player.orderState == 2) {
                                    if (gLogic.role.player.currentFrame == skillChangeScreenStartFrame) {
                                        drawSkillLine(g, 70);
                                    } else if (gLogic.role.player.currentFrame == skillChangeScreenStartFrame + 1) {
                                        drawSkillLine(g, 40);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
        //速度线
        if (gLogic.role.isFightSlow || isCanDrawSuduXian) {
            drawSuduxianAction(g, c);
        }
    }

    private void drawPlayerSkillScreenBack(Graphics g) {
        //顿时，将整个屏幕闪白、闪红
        if (gLogic.role.isFightSlow && gLogic.role.fightSlowJust) {
            if (gLogic.role.fightSlowLoop % 4 < 2) {
                g.setColor(0XFFFFFF);
            } else {
                g.setColor(0XFF0000);
            }
            g.fillRect(0, 0, 800, 480);
        } else {
            isDrawArgbBack = false;
            // Each burst flag is cleared as soon as its tint is drawn, so a flag set by the logic
            // shows for exactly one frame.
            if (gLogic.role.isBoZaoSan2) {
                drawArgb(g, 0XF97CC0, 70, 0, 0, 800, 480);
                gLogic.role.isBoZaoSan2 = false;
                isDrawArgbBack = true;
            } else if (gLogic.role.isBoZaoSan) {
                drawArgb(g, 0XFF0000, 70, 0, 0, 800, 480);
                gLogic.role.isBoZaoSan = false;
                isDrawArgbBack = true;
            }
            if (gLogic.role != null && gLogic.role.player != null && gLogic.role.player.isUsed) {
                if (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1
                        || gLogic.role.player.actionName == 43) {
                    if (gLogic.role.player.order == 2) {
                        if (gLogic.role.player.attackType == 1) {
                            //技能，背景黑色渲染
                            switch (gLogic.role.player.attackName) {
                                case 0:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 1:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 2:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 3:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 4:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 5:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 6:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 7:
                                    //屏幕闪白、闪红
                                    if (gLogic.role.player.currentFrame % 4 < 2) {
                                        g.setColor(0XFFFFFF);
                                    } else {
                                        g.setColor(0XFF0000);
                                    }
                                    g.fillRect(0, 0, 800, 480);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Skill 4 shows enemy markers from order state 2 and skill 5 from order state 3, and only
     * during skill attacks in actions 0, 1 or 43.
     */
    private void drawRolePost(Graphics g, Camera camera) {
        if (gLogic.role != null && gLogic.role.player != null) {
            if (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1
                    || gLogic.role.player.actionName == 43) {
                if (gLogic.role.player.order == 2) {
                    if (gLogic.role.player.attackType == 1) {
                        //技能
                        switch (gLogic.role.player.attackName) {
                            case 4:
                                if (gLogic.role.player.orderState >= 2) {
                                    setEnemyShowPost(g, camera);
                                }
                                break;
                            case 5:
                                if (gLogic.role.player.orderState >= 3) {
                                    setEnemyShowPost(g, camera);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws each live result effect whose frame index is not negative; a slot created at -1
     * appears after its first update.
     */
    private void drawResultUI_EffectAction(Graphics g) {
        if (resultUI_Effect != null) {
            for (int i = 0; i < resultUI_Effect.length; i++) {
                if (resultUI_Effect[i][0] != 0 && resultUI_Effect[i][3] >= 0) {
                    drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames,
                            resultUI_Effect[i][1], resultUI_Effect[i][2], praiseEffectAction[resultUI_Effect[i][3]],
                            true, false, true);
                }
            }
        }
    }

    /**
     * The music and vibration buttons sit 120 px either side of the frame centre, at (280, 240)
     * and (520, 240).
     */
    private void drawSet(Graphics g) {
        drawHelpSetBack(g);
        //音乐
        drawPhoneMusicBotton(g, fightWinLoseBackX + (fightWinLoseBackW / 2) - 120, fightWinLoseBackY + (fightWinLoseBackH / 2));
        //震动
        drawPhonejarringBotton(g, fightWinLoseBackX + (fightWinLoseBackW / 2) + 120, fightWinLoseBackY + (fightWinLoseBackH / 2));
    }

    /**
     * Frozen frame first, then the settings panel at the help and set zoom.
     */
    private void drawGameSet(Graphics g) {
        g.drawImage(g1Image, 400, 240, 3);
        drawSet(g2);
        g.drawImage(g2Image, 400, 240, 3, gLogic.currentHelpSetZoom, 0.0F);
    }

    private void drawHelpSetBotton(Graphics g) {
        g.drawImage(gameHelpSetImage[0], menuHelpTouchArea[0], menuHelpTouchArea[1], 20);
        g.drawImage(gameHelpSetImage[1], menuSetTouchArea[0], menuSetTouchArea[1], 20);
    }

    /**
     * Tiles the loading background across the full width, lays the decorations from allLoadHJInfo
     * at 60 percent alpha, then draws the logo, the bar at y 360 and the tip at y 410.
     */
    private void drawGameLoading(Graphics g) {
        for (int i = 0; i < 800 / loadImage[0].getWidth() + 1; i++) {
            g.drawImage(loadImage[0], loadImage[0].getWidth() * i, 0, 0);
        }
        g.setAlpha(153);
        for (byte i = 0; i < allLoadHJInfo.length; i++) {
            g.drawImage(loadImage[1], allLoadHJInfo[i][0], allLoadHJInfo[i][1],
                    3,
                    allLoadHJInfo[i][2] * 0.1f, allLoadHJInfo[i][3]);
        }
        g.setAlpha(255);
        g.drawImage(loadImage[2], 400, 210, 3);
        drawGameLoad(g, 360);
        drawLoadTiShi(g, 410);
    }

    /**
     * 绘制缓存的游戏画面，盖上半透明黑色层后绘制商店
     *
     * @param g
     */
    private void drawGameFightShop(Graphics g) {
        // Frozen frame, a 70 percent black veil, then the shop draws itself on top.
        g.drawImage(g1Image, 400, 240, 3);
        drawArgb(g, 0X000000, 70, 0, 0, 800, 480);
        gLogic.smsShop.paint(g);
    }

    private void drawGameSms(Graphics g) {
        //绘制底层状态图
        drawGameState(g, gLogic.smsDrawState);
        if (gLogic.buyType == 0 || gLogic.buyType == 9) {
            //取消按钮
            drawCueBotton(g, (byte) 1, 800 - 47, 47, 3);
            smsBackTouchArea[0] = 800 - 47 - 37;
            smsBackTouchArea[1] = 47 - 37;
            smsBackTouchArea[2] = 74;
            smsBackTouchArea[3] = 74;
        }
        //在渲染的图的基础上盖上一个黑色透明层，以便购买提示更加清晰
        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
        if (gLogic.buyType == 0 || gLogic.buyType == 9) {
            if (gLogic.buyType == 0) {
                smsDirImgID = 0;
            } else if (gLogic.buyType == 9) {
                smsDirImgID = 1;
            }
            g.drawImage(gLogic.smsShop.smsDirImage[smsDirImgID], 400, 240, 3);
        }
        switch (gLogic.smsState) {
            case 1:
                drawCueString(g, "请稍候...", (byte) -1, (byte) -1, false);
                break;
        }
    }

	/**
	 * Advances one damage number: the tick in column 6 runs from -1 up to 10, lifting column 4 by
	 * 15 px per tick from tick 5, 90 px in all, and the slot is freed on the update after tick 10.
	 */
	protected void damageUpdate(int index) {
		
		if (damage != null && index >=0 && index < damage.length) {
			if (damage[index][0] != 0) {
				if (damage[index][6] < damageTime) {
					damage[index][6]++;
					if (damage[index][6] >= damageMoveStart) {
						damage[index][4] -= 15;
					}
				}else {
					damage[index][0] = 0;
				}
			}
		}
	}
	
	/**
	 * Draws a live damage number only on the layer passed as facus. Column 1 picks a digit strip
	 * and badge, with a second strip from tick 4; type 0 has no badge.
	 */
	protected void drawDamage(Graphics g, int index, int facus) {
		if (damage != null && index >=0 && index < damage.length && damage[index][0] == 1) {
			if (Util.isCanDrawFight(damage[index][5], facus)) {
				int damageImageNum = 0;
				int newNumIndex = 0;
				if (damage[index][1] == 1) {
					
					if (damage[index][6] >= 4) {
						damageImageNum = 3;
						newNumIndex = 5;
					}else {
						damageImageNum = 2;
						newNumIndex = 4;
					}
				}else if (damage[index][1] == 2) {
					
					if (damage[index][6] >= 4) {
						damageImageNum = 7;
						newNumIndex = 9;
					}else {
						damageImageNum = 6;
						newNumIndex = 8;
					}
				}else if (damage[index][1] == 0) {
					
					if (damage[index][6] >= 4) {
						damageImageNum = 1;
						
					}else {
						damageImageNum = 0;
						
					}
					newNumIndex = -1;
				}
				int alphaPercent = 100;
				if (damage[index][6] >= 5) {
					// The number fades from tick 5: 100 at tick 5, 50 at tick 8 and 17 at tick 10.
					alphaPercent = 100 - (damage[index][6] - 5) * 100 / 6;
					if (alphaPercent < 0) {
						alphaPercent = 0;
					}else if (alphaPercent > 100) {
						alphaPercent = 100;
					}
				}
				g.setAlpha(alphaPercent * 255 / 100);
				// Column 2 is drawn as the number and columns 3 and 4 as its world position;
				// makeDamage fills them from its second, third and fourth arguments in that order,
				// whatever their names.
				drawDamageNums(g, (byte)damageImageNum, (byte)newNumIndex, damage[index][2], c.getX(damage[index][3]), c.getY(damage[index][4]));
				g.setAlpha(255);
			}
		}
	}

	/**
	 * Centres the digits on (centerX, centerY) with 1 px between them: "305" with 15 px cells
	 * spans 47 px and starts 23 px left of centre. A negative number's '-' fails Integer.valueOf.
	 */
	protected void drawDamageNums(Graphics g, byte damageNum, byte newNumber, int num, int centerX, int centerY) {
		int maxNumW = damageImage[damageNum].getWidth() / 10;
		int maxNumH = damageImage[damageNum].getHeight();
		int offset = 1;
		String str = String.valueOf(num);

		int drawX = centerX - (str.length() * maxNumW + (str.length() - 1) * offset) / 2;
		int drawY = centerY - maxNumH / 2;
		if (newNumber >= 0) {

			// The badge is drawn against the left edge of the digits, 1 px to the left.
			g.drawImage(damageImage[newNumber], drawX - 1, centerY, 10);

		}
		int numValue = 0;
		for (byte i = 0; i < str.length(); i++) {
			numValue = Integer.valueOf(String.valueOf(str.charAt(i)));
			drawDamageOneNum(g, numValue, damageNum, drawX + (maxNumW + offset) * i, drawY, maxNumW, maxNumH);

		}
	}

	/**
	 * Fills a rectangle with color at a clamped alpha percent and restores the colour, but the
	 * alpha stays at the value set here, so a caller that draws afterwards gets that alpha until
	 * it resets it.
	 */
	protected void drawArgb(Graphics g, int color, int alpha, int x, int y, int w, int h) {
		if (alpha < 0) {
			alpha = 0;
		}else if (alpha > 100) {
			alpha = 100;
		}
		tempColor = g.getColor();
		g.setColor(color);
		g.setAlpha(alpha * 255 / 100);
		g.fillRect(x, y, w, h);
		g.setColor(tempColor);
	}
	/**
	 * isFlip selects the frame format: true reads entries as {module, anchor, x offset, y offset}
	 * and draws camera regions; false reads {module, x offset, y offset, flip, screen offset, x
	 * scale %, y scale %, rotation, alpha %}. isAb false mirrors the offsets and isNight true
	 * keeps screen coordinates.
	 */
	protected void drawArraryFrame(Graphics g, Camera camera, Image[] modsImage, short[][] mods, short[][][] mfrs, int x, int y, int indexMfrs, boolean isAb, boolean isFlip, boolean isNight) {
		if (isFlip) {

			for (short j = 0; j < mfrs[indexMfrs].length; j++) {
				drawModule(g, camera, modsImage, mods, isFlip, 
						mfrs[indexMfrs][j][0], mfrs[indexMfrs][j][1], 
						x, mfrs[indexMfrs][j][2], y + mfrs[indexMfrs][j][3], 
						isAb, 0, 0, 0.0F, 0.0F,0.0F, 
						0, isNight);
			}
		}else {
			for (short j = 0; j < mfrs[indexMfrs].length; j++) {
				// Scale and alpha are stored as percents: an x scale of 150 becomes 1.5 and an
				// alpha of 50 becomes 127.
				drawModule(g, camera, modsImage, mods, isFlip, mfrs[indexMfrs][j][0], 0, x, mfrs[indexMfrs][j][1], y + mfrs[indexMfrs][j][2], isAb, mfrs[indexMfrs][j][3], 
						mfrs[indexMfrs][j][4], mfrs[indexMfrs][j][5] / 100.0F, 
						mfrs[indexMfrs][j][6] / 100.0F, mfrs[indexMfrs][j][7], 
						mfrs[indexMfrs][j][8] * 255/ 100, isNight);
			}
		}
	}
	/**
	 * Draws a dimmed box ending at y 380 with the message at 24 px and optional buttons. The
	 * height is the text plus 84 for buttons plus 10, at least 170; one line with buttons gets a
	 * 170 px box from y 210 with buttons at y 296.
	 */
	protected void drawCueString(Graphics g, String message, byte i, byte j, boolean textAlignLeft) {
		int tipWidth = 800;
		int textWidth;
		int textHeight;
		int boxHeight;
		int textStartY ;
		int buttonsHeight;
		tempFontSize = g.getFontSize();
		g.setFontSize(24);
		if (textAlignLeft) {
			textWidth = tipWidth - 5 - 5;
		}else {
			textWidth = tipWidth - 5 - 5;
		}
		tempStrInfo = getDrawMessH(g, message, textWidth);
		textHeight = tempStrInfo[0] * g.getFontHeight() + (tempStrInfo[0] - 1) * 2;
		buttonsHeight = 0;
		if (i >= 0 || j >= 0) {
			buttonsHeight = 74 + 10;
		}
		boxHeight = textHeight + buttonsHeight + 10;
		if (boxHeight < 170) {
			boxHeight = 170;
		}
		textHeight = boxHeight - (buttonsHeight + 10);
		textStartY = 380 - boxHeight;
		
		drawArgb(g, 0, 55, 
				0, textStartY, 
				800, boxHeight);
		// A one-line message is centred by its measured width; longer ones start at x 5. The text
		// block is centred vertically in the space above the buttons.
		drawMess(g, message, tempStrInfo[0] == 1 ? 5 + (textWidth - getDrawMessW(g, message)) / 2 :  5, 
				textStartY + 5 + (textHeight - (tempStrInfo[0] * g.getFontHeight() + (tempStrInfo[0] - 1) * 2)) / 2, 
				textWidth, 0, 0xffffff, 100);
		if (i >= 0) {
			drawCueBotton(g, i, 30, 
					textStartY + boxHeight - 10 - 74, 20);			
		}
		if (j >= 0) {
			drawCueBotton(g, j, 696, 
					textStartY + boxHeight - 10 - 74, 20);
		}
		g.setFontSize(tempFontSize);
	}
	
	/**
	 * Resets the typewriter and page pointers so the new text starts revealing from its first
	 * character.
	 */
	private void initDialog(String str) {
		currentDialogStr = str;
		messageSpeed[0] = 0;
		messageSpeed[1] = 0;
		dialog_index_before = 0;
		dialog_index_after = 0;
		dialogState = 0;
		isDialog = true;
	}
	/**
	 * Prefixes the line with the speaker's name and a full-width colon when the id resolves to a
	 * name, otherwise shows the bare line.
	 */
	private void initDialogStr() {
		short findIndex = this.getDialogRoleName(currentAllDialog[dialogIndedx][0]);
		if (findIndex >= 0) {
			this.initDialog(gLogic.roleData.getRoleStrName(findIndex) + "：" + currentAllDialog[dialogIndedx][1]);
		}else {
			this.initDialog(currentAllDialog[dialogIndedx][1]);
		}
		
	}
	/**
	 * Drops the text and the row list; with isDialog false, drawDialog and dialogKeyAction do
	 * nothing until a new dialog starts.
	 */
	protected void clearDialogInfo() {
		this.currentDialogStr = null;
		this.currentAllDialog = null;
		isDialog = false;
	}
	private void setEnemyShowPost(Graphics g, Camera camera) {
		if (gLogic.role.enemyContainer != null) {
			for (short i = 0; i < gLogic.role.enemyContainer.length; i++) {
				if (gLogic.role.enemyContainer[i] != null) {
					// Only live, drawn, living enemies of property type 0 with cAble set are
					// marked, and only those in front of the player: facing right needs the
					// enemy's left edge at or past the player's, facing left its right edge at or
					// before the player's.
					if (gLogic.role.enemyContainer[i].isUsed && !gLogic.role.enemyContainer[i].isDead && gLogic.role.enemyContainer[i].isDrawSprite && gLogic.role.enemyContainer[i].propertyType == 0 && gLogic.role.enemyContainer[i].cAble) {
						if (gLogic.role.player.face) {
							if (gLogic.role.enemyContainer[i].cl >= gLogic.role.player.cl) {
								drawPost(g, camera, gLogic.role.enemyContainer[i].containerIndex);
							}
						}else {
							if (gLogic.role.enemyContainer[i].cr <= gLogic.role.player.cr) {
								drawPost(g, camera, gLogic.role.enemyContainer[i].containerIndex);
							}						
						}
					}
				}
			}
		}
	}
	/**
	 * width is the box width. The middle is tiled with 44 px pieces between 63 px end
	 * pieces, and the count rounds up with the clip cutting the overflow. Width 400 leaves 274
	 * inside, which takes 274/44 + 1 = 7 tiles.
	 */
	protected void drawDialogBack(Graphics g, int startX, int startY, int width ) {
		g.setClip(startX + 63, startY, width - 63 * 2, 152);
		for (short i = 0; i < (width - 63 * 2) / 44 + 1; i++) {
			g.drawImage(dialogBackImage[1], startX + 63 + i * 44, startY + 13, 20);
		}
		g.setClip(0, 0, 800, 480);
		g.drawImage(dialogBackImage[0], startX, startY, 20);
		g.drawImage(dialogBackImage[0], 2, startX + width, startY, 24);
	}

	/**
	 * Starts the ripple from its first frame at the press point even if a previous ripple is still
	 * playing.
	 */
	private void setPlayerTouchDownAction(int x, int y) {
		isPlayerTouchDownAction = true;
		currentTouchDownActionLoop = 0;
		touchDownActionX = x;
		touchDownActionY = y;
	}
	/**
	 * Creates the empty list on first use and appends the index only if it is not already present,
	 * so the bar shows the newest distinct boss.
	 */
	protected void addCurrentFightBoss(short enemyName) {
		if (currentFightAllBossEnemy == null) {
			this.initCurrentFightAllBossEnemy();
		}
		if (Util.haveNumInShortArray(enemyName, currentFightAllBossEnemy) < 0) {
			currentFightAllBossEnemy = Util.addShortToArray(enemyName, currentFightAllBossEnemy);
		}
	}
	
	/**
	 * Each hit raises the combo and restarts the display at stage 0 with a fresh pause.
	 */
	protected void addHiting() {
		hitNum++;
		hitPauseLoop = 0;
		hitState = 0;		
	}
	
	/**
	 * Loads the effect frames and images together, keyed on the image array, and the petal images
	 * separately.
	 */
	protected void createEffectImage() {
		if (effectImages == null) {
			effectModules = Util.readerModules(47, "/fight/effect/0.mou");
			effectFrames = Util.readerFrames(67, "/fight/effect/0.frml", "/fight/effect/0.frm", (byte)1);
			effectImages = Util.createImages("/fight/effect", 23);			
		}
		if (showGirlFlowImages == null) {
			showGirlFlowImages = Util.createImages("/fight/showGirlFlow", 2);			
		}
	}
	
	/**
	 * Loads the fight images in six groups, steps 0 to 5; other steps do nothing, so a caller can
	 * step past 5 without effect.
	 */
	protected void createFightImages(byte step) {
		switch (step) {
		case 0:
			createFightInterfaceImage();
			break;
		case 1:
			createFightKeyImage();
			createFightBoxKeyImage();
			break;
		case 2:
			createDamageImage();
			createHitImage();
			break;
		case 3:
			createPlayerJiQi();
			break;
		case 4:
			createPlayerSkillImage();
			createSuduxianImage();
			break;
		case 5:
			createBossLifeImage();
			break;
		default:
			break;
		}
	}
	
	protected void createNumsImage() {
		if (numsImage == null) {
			numsImage = Util.createImages("/nums", 1);
		}
	}
	/**
	 * Takes the first free slot; item 8 starts from the life bottle slot and any other item from
	 * the dander slot, flying to (35, 50). Each stage 2 move covers a sixth of the distance plus
	 * 1: 300 px gives 51 px steps, and the last 45 px are closed by the snap at the end of the
	 * stage.
	 */
	protected void createOneFightFlyItem(byte itemId) {
		if (flyItemInfo != null) {
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] == 0.0F) {
					flyItemInfo[i][0] = 1.0F;//State
					flyItemInfo[i][1] = itemId;//itemId
					flyItemInfo[i][2] = 0.0F;
					flyItemInfo[i][3] = 0.0F;
					if (flyItemInfo[i][1] == 8.0F) {
						flyItemInfo[i][4] = drawFightInterfaceItem1X;
						flyItemInfo[i][5] = drawFightInterfaceItem1Y;
					}else {
						flyItemInfo[i][4] = drawFightInterfaceItem2X;
						flyItemInfo[i][5] = drawFightInterfaceItem2Y;
					}
					flyItemInfo[i][6] = fightInterfaceBackX + 35;
					flyItemInfo[i][7] = fightInterfaceBackY + 50;
					flyItemInfo[i][8] = Math.abs(flyItemInfo[i][6] - flyItemInfo[i][4]) / flyItemState2Action.length + 1.0F;
					flyItemInfo[i][9] = Math.abs(flyItemInfo[i][7] - flyItemInfo[i][5]) / flyItemState2Action.length + 1.0F;
					flyItemInfo[i][10] = flyItemInfo[i][4];
					flyItemInfo[i][11] = flyItemInfo[i][5];
					flyItemInfo[i][12] = 1.0F;//scale
					flyItemInfo[i][13] = 100.0F;//Alpha
					break;
				}
			}
		}
	}
	/**
	 * The boss marker, the two skill change images and the post image are loaded and recycled as
	 * one group.
	 */
	protected void createRoleBossTiShi() {
		if (roleBossTiShiImage == null) {
			roleBossTiShiImage = Util.createImage("/actors/boss.png");
		}
		if (skillChangeImage == null) {
			skillChangeImage = Util.createImages("/actors/toSkill", 2);
		}
		if (postImage == null) {
			postImage = Util.createImage("/actors/post.png");
		}
	}
	/**
	 * Caches the border image size at load so drawFightScriptBlackBack can tile without querying
	 * it each frame.
	 */
	protected void createScriptBlackBackImage() {
		if (interfaceDrawBackImage == null) {
			interfaceDrawBackImage = Util.createImage("/scriptRole/drawBack.png");
			drawBackImageWidth = interfaceDrawBackImage.getWidth();
			drawBackImageHeight = interfaceDrawBackImage.getHeight();
		}
	}
	protected void createLogoImage() {

		if (logoImage == null) {
			logoImage = Util.createImages("/logo", 1);
		}
	}
	

	protected void createGameHelpSetImage() {
		if (gameHelpSetImage == null) {
			gameHelpSetImage = Util.createImages("/helpSet", 5);
		}
	}
	protected void createGameDirectBottonImage() {
		if (gameDirectBottonImage == null) {
			gameDirectBottonImage = Util.createImages("/startInfo/directBotton", 6);
		}
	}
	protected void createStartGameImage() {
		
		if (cueBottonImage == null) {
			cueBottonImage = Util.createImages("/startInfo/cueBotton", 2);
		}		
		if (loadImage == null) {
			loadImage = Util.createImages("/startInfo/load", 5);
		}
		this.createGameDirectBottonImage();
	}
	
	protected void createMenuImage() {
		if (menuBackImage == null) {
			menuBackImage = Util.createImage("/menu/back.png");
		}
		if (menuWordImage == null) {
			menuWordImage = Util.createImages("/menu/word", 3);
		}
	}

	/**
	 * Weapon file names come from gLogic.weaponData for the two box names, loaded once until
	 * cleanWeaponBoxImage nulls them.
	 */
	protected void createWeaponBoxImage() {
		if (weaponDBoxImage == null) {
			weaponDBoxImage = Util.createImage("/actors/weapons/" + gLogic.weaponData.getWeaponImageID(weaponDBoxName, true) + ".png");
		}
		if (weaponFBoxImage == null) {
			weaponFBoxImage = Util.createImage("/actors/weapons/" + gLogic.weaponData.getWeaponImageID(weaponFBoxName, false) + ".png");
		}
	}
	protected void cleanWeaponBoxImage() {
		if (weaponDBoxImage != null) {
			weaponDBoxImage.recycle();
			weaponDBoxImage = null;
		}

		if (weaponFBoxImage != null) {
			weaponFBoxImage.recycle();
			weaponFBoxImage = null;
		}
	}
	
	protected void cleanMenuImage() {
		if (menuBackImage != null) {
			menuBackImage.recycle();
			menuBackImage = null;
		}
		if (menuWordImage != null) {
			for (byte i = 0; i < menuWordImage.length; i++) {
				if (menuWordImage[i] != null) {
					menuWordImage[i].recycle();
					menuWordImage[i] = null;
				}
			}
			menuWordImage = null;
		}
		
	}

	
	protected void cleanLogoImage() {
		
		if (logoImage != null) {
			for (byte i = 0; i < logoImage.length; i++) {
				logoImage[i].recycle();
				logoImage[i] = null;
			}
			logoImage = null;
		}

	}
	
	protected void cleanRoleBossTiShi() {
		if (roleBossTiShiImage != null) {
			roleBossTiShiImage.recycle();
			roleBossTiShiImage = null;
		}
		if (skillChangeImage != null) {
			for (byte i = 0; i < skillChangeImage.length; i++) {
				if (skillChangeImage[i] != null) {
					skillChangeImage[i].recycle();
					skillChangeImage[i] = null;
				}
			}
			skillChangeImage = null;
		}
		if (postImage != null) {
			postImage.recycle();
			postImage = null;
		}
	}
	protected void cleanScriptBlackBackImage() {
		if (interfaceDrawBackImage != null) {
			interfaceDrawBackImage.recycle();
			interfaceDrawBackImage = null;
		}
	}

	/**
	 * On a key press or touch: a page still revealing is shown in full; a full page moves to the
	 * next page; finished text closes the line and starts the next row, or clears the dialog after
	 * the last row.
	 */
	protected void dialogKeyAction() {
		if (isDialog && (Control.IsKeyDown(262176) || Control.IsTouchDown()) && isDialog) {
			if (dialogState == 0) {
				messageSpeed[0] = 2;
			}else if (dialogState == 1) {
				dialog_index_before = dialog_index_after;
				messageSpeed[0] = 0;
				messageSpeed[1] = 0;
				dialogState = 0;
			}else if (dialogState == 2) {
				isDialog = false;
				dialog_index_before = 0;
				dialog_index_after = 0;
				messageSpeed[0] = 0;
				messageSpeed[1] = 0;
			}
			// Reached in the same call that closed a line, so the next row starts at once without
			// an extra press.
			if (!isDialog && dialogIndedx < currentAllDialog.length - 1) {
				dialogIndedx++;
				this.initDialogStr();
			}else if (!isDialog && dialogIndedx == currentAllDialog.length - 1) {
				currentDialogStr = null;
				currentAllDialog = null;
				isDialog = false;
			}
		}
	}
	/**
	 * Releases every image group that createFightImages steps 0 to 5 load, including the speed
	 * line and boss bar groups.
	 */
	protected void cleanFightImages() {
		cleanFightInterfaceImage();
		cleanFightKeyImage();
		cleanFightBoxKeyImage();
		this.cleanDamageImage();
		cleanHitImage();
		this.cleanPlayerJiQi();
		this.cleanPlayerSkillImage();
		this.cleanSuduxianImage();
		this.cleanBossLifeImage();

	}
	/**
	 * Each part is loaded only when missing, so a partly loaded set is completed rather than
	 * reloaded.
	 */
	protected void createSuduxianImage() {
		if (suduxianModules == null) {
			suduxianModules = Util.readerModules(3, "/fight/suduxian/0.mou");
		}
		if (suduxianFrames == null) {
			suduxianFrames = Util.readerFrames(8, "/fight/suduxian/0.frml", "/fight/suduxian/0.frm", (byte)0);
		}
		if (suduxianImage == null) {
			suduxianImage = Util.createImages("/fight/suduxian", 1);
		}
	}
	protected void cleanSuduxianImage() {
		suduxianModules = null;
		suduxianFrames = null;
		if (suduxianImage != null) {
			for (byte i = 0; i < suduxianImage.length; i++) {
				if (suduxianImage[i] != null) {
					suduxianImage[i].recycle();
					suduxianImage[i] = null;
				}
			}
			suduxianImage = null;
		}
	}

	protected void createDialogImage() {
		if (dialogBackImage == null) {
			dialogBackImage = Util.createImages("/dialogBack", 2);
		}
	}
	protected void createDialigHeadImage() {
		if (dialogHeadImage == null) {
			dialogHeadImage = Util.createImages("/dialogHead", 12);
		}
	}
	protected void createResultImage() {
		if (resultUI_backImage == null) {
			resultUI_backImage = Util.createImages("/resultUI/back", 3);
		}
		if (resultUI_titltImage == null) {
			resultUI_titltImage = Util.createImages("/resultUI/titlt", 2);
		}
		if (resultUI_wordBackImage == null) {
			resultUI_wordBackImage = Util.createImages("/resultUI/wordBack", 3);
		}
		if (resultUI_titleStarImage == null) {
			resultUI_titleStarImage = Util.createImages("/resultUI/titleStar", 2);
		}
		if (resultUI_uiStarImage == null) {
			resultUI_uiStarImage = Util.createImages("/resultUI/star", 2);
		}
		if (resultUI_uiGoldImage == null) {
			resultUI_uiGoldImage = Util.createImages("/resultUI/titleGold", 2);
		}
		if (resultUI_keyImage == null) {
			resultUI_keyImage = Util.createImages("/resultUI/key", 5);
		}
	}
	
	protected void createPraisesImage() {
		if (praiseBackImage == null) {
			praiseBackImage = Util.createImages("/praises/back", 2);
		}
		if (praiseLeavelIcoImage == null) {
			praiseLeavelIcoImage = Util.createImages("/praises/leavelIco", 4);
		}
		if (praiseBottonImage == null) {
			praiseBottonImage = Util.createImages("/praises/botton", 2);
		}
		if (praiseEffectImages == null) {
			praiseEffectModules = Util.readerModules(4, "/praises/starEffect/0.mou");
			praiseEffectFrames = Util.readerFrames(7, "/praises/starEffect/0.frml", "/praises/starEffect/0.frm", (byte)1);
			praiseEffectImages = Util.createImages("/praises/starEffect", 4);
		}
	}

	/**
	 * Draws an effect slot on the layer showLayer only once its frame index is 0 or more. Type 0
	 * draws unmirrored and other types mirror the frame; colour 3 adds petals rising 5 px per
	 * frame.
	 */
	protected void drawEffectAction(Graphics g, Camera camera, int effectID,
			int showLayer) {
		if (effect == null) {
			return;
		}
		if (effectID < 0 || effectID >= effect.length) {
			return;
		}
		if (effect[effectID][0] != 1) {
			return;
		}
		if (effect[effectID][6] < 0) {
			return;
		}

		if (!Util.isCanDrawFight(effect[effectID][5], showLayer)) {
			return;
		}

		drawArraryFrame(
				g,
				camera,
				effectImages,
				effectModules,
				effectFrames,
				effect[effectID][3],
				effect[effectID][4],
				effectAction[effect[effectID][1]][effect[effectID][6]],
				effect[effectID][2] == 0 ? true : false, false,
				false);

		if (effect[effectID][7] == 3) {
			drawShowGirlFlowEffect(g, camera, camera
					.getX(effect[effectID][3]), camera
					.getY(effect[effectID][4])
					- effect[effectID][6] * 5);
		}

	}

	/**
	 * Draws the script border bands, 40 px at the top and 30 px at the bottom: when the border
	 * image is shorter, a black fill covers the rest and the image is tiled on the inner edge.
	 */
	protected void drawFightScriptBlackBack(Graphics g) {
		g.setColor(0);
		if (40 > drawBackImageHeight) {
			g.fillRect(0, 0, 800, 40 - drawBackImageHeight);
		}
		for (short i = 0; i < 800 / drawBackImageWidth + 1; i++) {
			g.drawImage(interfaceDrawBackImage, drawBackImageWidth * i,
					40 - drawBackImageHeight,
					Graphics.LEFT | Graphics.TOP);
		}
		if (30 > drawBackImageHeight) {
			g.fillRect(0, 480 - 30 + drawBackImageHeight, 800,
					30 - drawBackImageHeight);
		}
		for (short i = 0; i < 800 / drawBackImageWidth + 1; i++) {
			g.drawImage(interfaceDrawBackImage,
					1, drawBackImageWidth * i,
					480 - 30 + drawBackImageHeight, Graphics.LEFT
							| Graphics.BOTTOM);
		}
	}

	protected void drawFightTiShiInfo(Graphics g, int i, int level) {
		if (fightTiShiInfo != null && i >= 0 && i < fightTiShiInfo.length) {
			if (fightTiShiInfo[i][0] == 1
					&& Util.isCanDrawFight(fightTiShiInfo[i][4], level)) {

				// the font shrinks by one step per flow step after the second
				if (fightTiShiInfo[i][5] >= 2) {
					// From 26 px the font drops one step per tick after the second: 25 at tick 2
					// and 17 at tick 10; a non-positive size skips the text.
					tempFightTiShiFontHeight = fightTiShiFontHeight
							- (fightTiShiInfo[i][5] - 2) - 1;
				} else {
					tempFightTiShiFontHeight = fightTiShiFontHeight;
				}
				if (tempFightTiShiFontHeight > 0) {
					g.setFontSize(tempFightTiShiFontHeight);
					// Column 2 is drawn as x and column 3 as y; makeFightTiShiInfo fills them from
					// its y and value arguments, and fightTiShiInfoUpdate lowers column 3 to lift
					// the hint.
					drawString(g, fightTiShiStr[i], c
							.getX(fightTiShiInfo[i][2]), c
							.getY(fightTiShiInfo[i][3]), Graphics.HCENTER
							| Graphics.VCENTER, 0, 0x00ffffff, 100, true);
				}
				g.setFontSize(20);
			}
		}
	}

	/**
	 * Picks a screen by state; state 2 and unknown states add nothing to the cleared screen.
	 * Praise and purchase screens call back in here to draw the screen beneath them.
	 */
	protected void drawGameState(Graphics g, byte gameState) {
		switch (gameState) {
		case 0:
			drawGameLogoSp();
			break;
		case 1:
			drawGameLogoCp();
			break;
		case 3:
			gLogic.menuCartoon.paint(g);
			break;
		case 4:
		case 5:
			drawGameMenu(g);
			break;
		case 6:
			drawGameLoading(g);
			break;
		case 7:
			gLogic.ui.paint(g);
			break;
		case 8:
			drawGameFight(g);
			break;
		case 9:
			drawGameFightWin(g);
			break;
		case 10:
			drawGameFightLose(g);
			break;
		case 11:
			drawGameFightPause(g);
			break;
		case 12:
			drawGameFightShop(g);
			break;
		case 13:
			gLogic.script.paint(g, c);
			break;
		case 14:
			drawGamePraise(g);
			break;
		case 15:
			drawGameHelp(g);
			break;
		case 16:
			drawGameSet(g);
			break;
		case 17:
			drawGameSms(g);
			break;
		}
	}

	/**
	 * Draws the combo background at the right edge and the label centred at (730, 110), then
	 * right-aligns the digits before the label with 1 px gaps: 12 with 20 px digits and a 60 px
	 * label starts at 730 - 41 - 30 - 2 = 657.
	 */
	protected void drawHitNums(Graphics g, byte hitImageId, int num) {
		g.drawImage(hitImage[4], 800, 110,
				Graphics.RIGHT | Graphics.TOP);
		int width = hitImage[hitImageId].getWidth() / 10;
		int height = hitImage[hitImageId].getHeight();
		String numStr = String.valueOf(num);
		int hitWidth = hitImage[hitImageId + 2].getWidth();
		g.drawImage(hitImage[hitImageId + 2], drawHitX,
				drawHitY, Graphics.HCENTER | Graphics.VCENTER);
		int x = drawHitX
				- (numStr.length() * width + (numStr.length() - 1) * 1)
				- hitWidth / 2 - 2;
		int y = drawHitY - height / 2;
		for (byte i = 0; i < numStr.length(); i++) {
			drawHitOneNum(g, Integer
					.valueOf(String.valueOf(numStr.charAt(i))), hitImageId, x
					+ (width + 1) * i, y, width, height);
		}
	}

	/**
	 * A single hit shows nothing; from the second hit the counter flashes on stage 1 with digit
	 * set 0 and otherwise uses set 1.
	 */
	protected void drawHitting(Graphics g) {
		if (hitNum > 1) {
			if (hitState == 1) {
				drawHitNums(g, (byte) 0, hitNum);
			} else {
				drawHitNums(g, (byte) 1, hitNum);
			}
		}
	}

	/**
	 * Draws num from digit strip numTypeIdx with no gap between digits, moving the start point by
	 * the anchor; an anchor matching none of the listed pairs treats x and y as the top-left
	 * corner.
	 */
	protected void drawInterfaceNums(Graphics g, byte numTypeIdx, int num,
			int x, int y, int anchor) {
		int w = numsImage[numTypeIdx].getWidth() / 10;
		int h = (numsImage[numTypeIdx].getHeight());

		int tempNumX;
		String numStr = String.valueOf(num);

		if (anchor == (Graphics.HCENTER | Graphics.TOP)) {
			x = x
					- ((numStr.length() * w + (numStr.length() - 1) * 0) / 2);
		} else if (anchor == (Graphics.HCENTER | Graphics.BOTTOM)) {
			x = x
					- ((numStr.length() * w + (numStr.length() - 1) * 0) / 2);
			y = y - h;
		} else if (anchor == (Graphics.RIGHT | Graphics.TOP)) {
			x = x
					- (numStr.length() * w + (numStr.length() - 1)
							* 0);
		} else if (anchor == (Graphics.HCENTER | Graphics.VCENTER)) {
			x = x
					- ((numStr.length() * w + (numStr.length() - 1) * 0) / 2);
			y = y - h / 2;
		} else if (anchor == (Graphics.LEFT | Graphics.VCENTER)) {
			y = y - h / 2;
		} else if (anchor == (Graphics.RIGHT | Graphics.VCENTER)) {
			x = x
					- (numStr.length() * w + (numStr.length() - 1)
							* 0);
			y = y - h / 2;
		}

		for (byte i = 0; i < numStr.length(); i++) {
			tempNumX = x + (w + 0) * i;

			drawInterfaceNumsOneNum(g, numTypeIdx, Integer.valueOf(String
					.valueOf(numStr.charAt(i))), tempNumX, y, w, h);
		}
	}

	/**
	 * Both image sets share one frame table; isFanZhuan selects which set supplies the pixels.
	 */
	protected void drawJiQiAction(Graphics g, Camera cam, int x, int y,
			int actionID, boolean isFanZhuan) {
		if (isFanZhuan == true) {
			drawArraryFrame(g, cam, jiQiImages, jiQiModules, jiQiFrames,
					x, y, actionID, true, false, false);
		} else {
			drawArraryFrame(g, cam, jiQiImages2, jiQiModules, jiQiFrames,
					x, y, actionID, true, false, false);
		}
	}

	protected void drawJianBaiScreen(Graphics g, byte actionID, int alphaPercent) {
		tempNoteColor = g.getColor();
		tempImgId = 0;
		// Actions 0 and 1 fade through white, 2 and above through black; alphaPercent is a
		// percent, 50 giving alpha 127.
		if (actionID >= 2) {
			tempImgId = 1;
		}
		// A percent of 0 or less draws nothing and leaves alpha untouched.
		if (alphaPercent > 0) {
			if (tempImgId == 0) {
				g.setColor(0x00ffffff);
			} else if (tempImgId == 1) {
				g.setColor(0);
			}
			g.setAlpha(alphaPercent * 255 / 100);
			g.fillRect(0, 0, 800, 480);
		}
		g.setColor(tempNoteColor);
	}

	protected void drawJianBian(Graphics g) {
		if (isJianBian) {
			// Draws with the alpha percent that jianBianScreenUpdate last stored.
			drawJianBaiScreen(g, jianBianActionId, jianBianAlpha);
		}
	}

	// '#' restores the text color, '&' switches to red, '\n' and '|' break the line
	protected int drawMess(Graphics g, String mess, int tempPaintX,
			int tempPaintY, int w, int shadowColor, int charColor, int alpha) {
		// Draws wrapped text from (tempPaintX, tempPaintY) inside width w with a shadow 1 px
		// lower, and returns the number of lines used. The parameters share names with the fields
		// but are separate; the fields track the pen position.
		if (alpha < 0)
			alpha = 0;
		else if (alpha > 100) {
			alpha = 100;
		}
		tempColor = g.getColor();
		tempStrW = 0;
		tempStrH = g.getFontHeight();
		tempStrH += 2;

		this.tempPaintX = tempPaintX;
		this.tempPaintY = tempPaintY;

		tempH0 = 0;
		tempSB = new StringBuffer(mess);

		g.setColor(charColor);
		for (int i = 0; i < tempSB.length(); i++) {
			tempChar = tempSB.charAt(i);
			if (tempChar == '#') {
				g.setColor(charColor);
				continue;
			} else if (tempChar == '&') {
				g.setColor(0x00ff0000);
				continue;
			}

			if (tempChar == '\n' || tempChar == '|') {
				tempH0++;
				this.tempPaintX = tempPaintX;
				continue;
			}

			tempCharW = g.charWidth(tempChar);
			tempCharW += tempStrW;
			// A character that would cross the right edge starts a new line; one wider than w is
			// still drawn alone at the line start.
			if (this.tempPaintX + tempCharW > tempPaintX + w) {
				tempH0++;
				this.tempPaintX = tempPaintX;
			}

			this.tempPaintY = tempStrH * tempH0 + tempPaintY;

			tempColor2 = g.getColor();
			g.setColor(shadowColor);
			g.setAlpha(alpha * 255 / 100);
			g.drawChar(tempChar, this.tempPaintX, this.tempPaintY + 1,
					Graphics.LEFT | Graphics.TOP);
			g.setColor(tempColor2);
			g.setAlpha(alpha * 255 / 100);
			g.drawChar(tempChar, this.tempPaintX, this.tempPaintY,
					Graphics.LEFT | Graphics.TOP);

			this.tempPaintX += tempCharW;
		}
		g.setColor(tempColor);
		// The line count counts forced and wrapped breaks plus one, so an empty string returns 1.
		return tempH0 + 1;
	}

	/**
	 * Draws one module, a cut rectangle {image, x, y, width, height} from moduleData. An image
	 * index out of range or a null image skips the draw. isCamera picks the region path, isLeft
	 * keeps screen coordinates, and leftRight false mirrors.
	 */
	public void drawModule(Graphics g, Camera cam, Image[] moduleImage,
			short[][] moduleData, boolean isCamera, int index, int anchor,
			int drawModulePX, int offsetX, int drawModulePY, boolean leftRight,
			int flip, int useScreenOffset, float xScale, float yScale,
			float rotationAngle, int alpha, boolean isLeft) {
		imgID = moduleData[index][0];
		cutX = moduleData[index][1];
		cutY = moduleData[index][2];
		cutW = moduleData[index][3];
		cutH = moduleData[index][4];

		if ((imgID < 0) || (imgID >= moduleImage.length)
				|| (moduleImage[imgID] == null)) {
			return;
		}
		if (isCamera) {
			if (isLeft == true) {
				if (leftRight == true) {
					g.drawRegion(moduleImage[imgID], cutX, cutY, cutW, cutH,
							anchor, drawModulePX + offsetX, drawModulePY);
				} else {
					// Mirroring in the region path negates the x offset and toggles one anchor
					// bit: bit value 2 for anchors below 4, bit value 1 otherwise.
					if (anchor < 4) {
						g.drawRegion(moduleImage[imgID], cutX, cutY, cutW,
								cutH, anchor ^ 2, drawModulePX
										- offsetX, drawModulePY);
					} else {
						g.drawRegion(moduleImage[imgID], cutX, cutY, cutW,
								cutH, anchor ^ 1, drawModulePX
										- offsetX, drawModulePY);
					}
				}
			} else {
				if (leftRight == true) {
					g.drawRegion(moduleImage[imgID], cutX, cutY, cutW, cutH,
							anchor, cam.getX(drawModulePX + offsetX), cam
									.getY(drawModulePY));
				} else {
					if (anchor < 4) {
						g.drawRegion(moduleImage[imgID], cutX, cutY, cutW,
								cutH, anchor ^ 2, cam.getX(drawModulePX
										- offsetX), cam.getY(drawModulePY));
					} else {
						g.drawRegion(moduleImage[imgID], cutX, cutY, cutW,
								cutH, anchor ^ 1, cam.getX(drawModulePX
										- offsetX), cam.getY(drawModulePY));
					}
				}
			}

		} else {
			// Only the scaled path changes alpha, so it saves and restores the previous alpha
			// around the draw.
			noteAlpha = g.getAlpha();
			g.setAlpha(alpha);
			if (isLeft == true) {
				if (leftRight == true) {
					g.drawImage(moduleImage[imgID], cutX, cutY, cutW, cutH,
							drawModulePX + offsetX, drawModulePY, flip,
							useScreenOffset, xScale, yScale, drawModulePX
									+ offsetX, drawModulePY, rotationAngle,
							drawModulePX + offsetX, drawModulePY);
				} else {
					// A mirrored module moves left by its own width so it lines up after
					// mirroring, with the flip toggled and the rotation negated.
					g.drawImage(moduleImage[imgID], cutX, cutY, cutW, cutH,
							drawModulePX - offsetX - cutW, drawModulePY,
							flip == 0 ? 1 : 0, useScreenOffset, xScale,
							yScale, drawModulePX - offsetX, drawModulePY,
							-rotationAngle, drawModulePX - offsetX, drawModulePY);
				}
			} else {
				if (leftRight == true) {
					g.drawImage(moduleImage[imgID], cutX, cutY, cutW, cutH, cam
							.getX(drawModulePX + offsetX), cam.getY(drawModulePY),
							flip, useScreenOffset, xScale, yScale, cam
									.getX(drawModulePX + offsetX), cam
									.getY(drawModulePY), rotationAngle, cam
									.getX(drawModulePX + offsetX), cam
									.getY(drawModulePY));
				} else {
					g.drawImage(moduleImage[imgID], cutX, cutY, cutW, cutH, cam
							.getX(drawModulePX - offsetX - cutW), cam
							.getY(drawModulePY), flip == 0 ? 1 : 0, useScreenOffset,
							xScale, yScale, cam.getX(drawModulePX
									- offsetX), cam.getY(drawModulePY),
							-rotationAngle, cam
									.getX(drawModulePX - offsetX), cam
									.getY(drawModulePY));
				}
			}

			g.setAlpha(noteAlpha);
		}
	}

	/**
	 * Draws the music button centred at the given point with a cross overlay when music is off and
	 * its label 70 px above; the 73 by 76 touch rectangle is recentred on the point each time.
	 */
	protected void drawPhoneMusicBotton(Graphics g, int midBX, int midBY) {
		g.drawImage(gameHelpSetImage[2], midBX, midBY, Graphics.HCENTER
				| Graphics.VCENTER);
		if (gLogic.music.isOpen == false) {
			g.drawImage(gameHelpSetImage[4], midBX, midBY, Graphics.HCENTER
					| Graphics.VCENTER);
		}
		g.setFontSize(22);
		drawString(g, "\u97f3\u4e50", midBX, midBY - 70,
				16777215, 16777215, 33, 100, true);
		g.setFontSize(20);

		// touch area: width, height, then top-left corner around the button center
		phoneMusicBottonTouch[2] = 73;
		phoneMusicBottonTouch[3] = 76;
		phoneMusicBottonTouch[0] = midBX - phoneMusicBottonTouch[2] / 2;
		phoneMusicBottonTouch[1] = midBY - phoneMusicBottonTouch[3] / 2;
	}

	/**
	 * Same layout as the music button, keyed on the vibration setting.
	 */
	protected void drawPhonejarringBotton(Graphics g, int midBX, int midBY) {
		g.drawImage(gameHelpSetImage[3], midBX, midBY, Graphics.HCENTER
				| Graphics.VCENTER);
		if (gLogic.gameVibrator.isOpen == false) {
			g.drawImage(gameHelpSetImage[4], midBX, midBY, Graphics.HCENTER
					| Graphics.VCENTER);
		}
		g.setFontSize(22);
		drawString(g, "\u9707\u52a8", midBX, midBY - 70,
				16777215, 16777215, 33, 100, true);
		g.setFontSize(20);

		phoneJarringBottonTouch[2] = 73;
		phoneJarringBottonTouch[3] = 76;
		phoneJarringBottonTouch[0] = midBX - phoneJarringBottonTouch[2] / 2;
		phoneJarringBottonTouch[1] = midBY - phoneJarringBottonTouch[3] / 2;
	}

	/**
	 * border true draws the text nine times offset by -1..1 in both directions as an outline;
	 * false draws one shadow 1 px lower. The colour is restored afterwards but alpha stays at
	 * borderAlpha.
	 */
	protected void drawString(Graphics g, String str, int x, int y,
			int anchor, int borderColor, int fontColor, int borderAlpha, boolean border) {
		if (borderAlpha < 0) {
			borderAlpha = 0;
		} else if (borderAlpha > 100) {
			borderAlpha = 100;
		}

		tempColor = g.getColor();
		g.setColor(borderColor);
		g.setAlpha(borderAlpha * 255 / 100);

		if (border) {
			for (byte i = -1; i <= 1; i++) {
				for (byte j = -1; j <= 1; j++) {
					g.drawString(str, x + i, y + j, anchor);
				}
			}
		} else {
			g.drawString(str, x, y + 1, anchor);
		}

		g.setColor(fontColor);
		g.setAlpha(borderAlpha * 255 / 100);

		g.drawString(str, x, y, anchor);

		g.setColor(tempColor);
	}

	/**
	 * Draws the speed lines at the four corner anchors, all on the same frame of their two-frame
	 * loops.
	 */
	protected void drawSuduxianAction(Graphics g, Camera cam) {
		byte actionID = (byte) (gLogic.counter % suduxianActionLU.length);
		if (actionID < 0 || actionID >= suduxianActionLU.length) {
			return;
		}

		drawArraryFrame(g, cam, suduxianImage, suduxianModules, suduxianFrames,
				suduXianBW, suduXianBH, suduxianActionLU[actionID], true, true,
				true);
		drawArraryFrame(g, cam, suduxianImage, suduxianModules, suduxianFrames,
				800 - suduXianBW, suduXianBH, suduxianActionRU[actionID],
				true, true, true);
		drawArraryFrame(g, cam, suduxianImage, suduxianModules, suduxianFrames,
				suduXianBW, 480 - suduXianBH, suduxianActionLD[actionID],
				true, true, true);
		drawArraryFrame(g, cam, suduxianImage, suduxianModules, suduxianFrames,
				800 - suduXianBW, 480 - suduXianBH,
				suduxianActionRD[actionID], true, true, true);
	}

	/**
	 * Advances an effect's frame and frees the slot when it is already on the last frame: row 0
	 * has 12 frames, so the counter goes from -1 to 11 in 12 updates and the 13th update frees it.
	 */
	protected void effectActionUpdate(int effectID) {
		if (effect == null) {
			return;
		}
		if (effectID < 0 || effectID >= effect.length) {
			return;
		}
		if (effect[effectID][0] == 0) {
			return;
		}
		if (effect[effectID][6] >= effectAction[effect[effectID][1]].length - 1) {
			effect[effectID][0] = 0;
			return;
		}
		effect[effectID][6]++;
	}

	// flyItemInfo: [0] active, [2] stage, [3] frame in stage, [6]/[7] target,
	// [8]/[9] step, [10]/[11] current position, [12] scale, [13] alpha
	protected void fightFlyItemUpdate() {
		// Star bursts step through praiseEffectAction and free themselves on the last frame.
		if (flyItemStarEffectInfo != null) {
			for (byte i = 0; i < flyItemStarEffectInfo.length; i++) {
				if (flyItemStarEffectInfo[i][0] != 0) {
					if (flyItemStarEffectInfo[i][3] >= praiseEffectAction.length - 1) {
						flyItemStarEffectInfo[i][0] = 0;
					} else {
						flyItemStarEffectInfo[i][3]++;
					}
				}
			}
		}
		if (flyItemInfo != null) {
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] != 0) {
					// Stage 0 lasts one tick. Stage 1 sets scales 1.2 then 1.5, stage 2 starts at
					// 2.0 and shrinks to 1.2 while moving, and stage 3 fades through alphas 100,
					// 80, 60 and 40.
					if (flyItemInfo[i][2] == 0) {
						flyItemInfo[i][2] = 1;
						flyItemInfo[i][3] = 0;
					} else if (flyItemInfo[i][2] == 1) {
						if (flyItemInfo[i][3] >= flyItemState1Action.length - 1) {
							flyItemInfo[i][2] = 2;
							flyItemInfo[i][3] = 0;
						} else {
							flyItemInfo[i][12] = flyItemState1Action[(int) flyItemInfo[i][3]];
							flyItemInfo[i][3]++;
						}
					} else if (flyItemInfo[i][2] == 2) {
						if (flyItemInfo[i][3] >= flyItemState2Action.length - 1) {
							// Ending stage 2 snaps the item onto the target and plays a star burst
							// there, so a step size that does not divide the distance still lands
							// exactly.
							flyItemInfo[i][2] = 3;
							flyItemInfo[i][3] = 0;
							flyItemInfo[i][10] = flyItemInfo[i][6];
							flyItemInfo[i][11] = flyItemInfo[i][7];

							createOneFlyItemStarEffect(
									(int) flyItemInfo[i][10],
									(int) flyItemInfo[i][11]);
						} else {
							flyItemInfo[i][12] = flyItemState2Action[(int) flyItemInfo[i][3]];

							// move toward the target without overshooting it
							if (flyItemInfo[i][10] != flyItemInfo[i][6]) {
								if (flyItemInfo[i][10] > flyItemInfo[i][6]) {
									flyItemInfo[i][10] -= flyItemInfo[i][8];
									if (flyItemInfo[i][10] < flyItemInfo[i][6]) {
										flyItemInfo[i][10] = flyItemInfo[i][6];
									}
								} else if (flyItemInfo[i][10] < flyItemInfo[i][6]) {
									flyItemInfo[i][10] += flyItemInfo[i][8];
									if (flyItemInfo[i][10] > flyItemInfo[i][6]) {
										flyItemInfo[i][10] = flyItemInfo[i][6];
									}
								}
							}
							if (flyItemInfo[i][11] != flyItemInfo[i][7]) {
								if (flyItemInfo[i][11] > flyItemInfo[i][7]) {
									flyItemInfo[i][11] -= flyItemInfo[i][9];
									if (flyItemInfo[i][11] < flyItemInfo[i][7]) {
										flyItemInfo[i][11] = flyItemInfo[i][7];
									}
								} else if (flyItemInfo[i][11] < flyItemInfo[i][7]) {
									flyItemInfo[i][11] += flyItemInfo[i][9];
									if (flyItemInfo[i][11] > flyItemInfo[i][7]) {
										flyItemInfo[i][11] = flyItemInfo[i][7];
									}
								}
							}

							flyItemInfo[i][3]++;
						}
					} else if (flyItemInfo[i][2] == 3) {
						if (flyItemInfo[i][3] >= flyItemState3AlphaAction.length - 1) {
							flyItemInfo[i][0] = 0;
						} else {
							flyItemInfo[i][13] = (float) flyItemState3AlphaAction[(int) flyItemInfo[i][3]];
							flyItemInfo[i][3]++;
						}
					}

				}
			}
		}
	}

	/**
	 * Selects who handles dialog input in modeDialogKeyAction; setStartDeadDialog stores its
	 * action here.
	 */
	protected byte dialogMode;	//对话模式
	/**
	 * Container index of the enemy whose start or dead dialog is playing, or a negative value for
	 * none.
	 */
	protected short currentDialogEnemyIndex;	//开始或结束所针对的敌人ID

	/**角色打击效果*/
	protected int[][] effect;
	
	/**攻击时的提示*/
	private int[][] fightTiShiInfo;
	
	/**
	 * 按键状态改变
	 */
	@Override
	protected void keyPressed(int keyCode) {
		// Control records the key state that dialogKeyAction later polls with IsKeyDown.
		Control.keyPressed(keyCode);
	}
	/**
	 * 按键状态改变
	 */
	@Override
	protected void keyReleased(int keyCode) {
		Control.keyReleased(keyCode);
	}
	/**
	 * 触点按下事件
	 */
	@Override
	protected void pointerPressed(int x, int y) {
		// Control records the press first, so the ripple starts at the press point it stored.
		Control.pointerPressed(x, y);
		setPlayerTouchDownAction(Control.startPointerX, Control.startPointerY);
	}
	/**
	 * 触点拖拽事件
	 */
	@Override
	protected void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}
	/**
	 * 触点放开事件
	 */
	@Override
	protected void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}
	/**
	 * 触点按下事件
	 */
	@Override
	protected void pointer2Pressed(int x, int y) {
		// Second touch point: the same handling through Control2, so a two-finger press also shows
		// a ripple.
		Control2.pointerPressed(x, y);
		setPlayerTouchDownAction(Control2.startPointerX, Control2.startPointerY);
	}
	/**
	 * 触点拖拽事件
	 */
	@Override
	protected void pointer2Dragged(int x, int y) {
		Control2.pointerDragged(x, y);
	}
	/**
	 * 触点放开事件
	 */
	@Override
	protected void pointer2Released(int x, int y) {
		Control2.pointerReleased(x, y);
	}
	
	/**
	 * 触点是否在移动区域内按下
	 */
	private boolean isControlTouchMove;
	/**
	 * A touch counts as joystick input only when both its start point and current point lie within
	 * 170 px of the base centre (95, 385). Control is tested before Control2, and the winner is
	 * recorded for the draw and direction code.
	 */
	protected boolean isFightMoveDown(){
		if(Control.IsTouching() && Util.sqrt(Util.pow(Control.getTouchDownStartX()-fightDirectDrawX, 2) + Util.pow(Control.getTouchDownStartY()-fightDirectDrawY, 2)) <= touchFightDirectR && Util.sqrt(Util.pow(Control.getTouchDownX()-fightDirectDrawX, 2) + Util.pow(Control.getTouchDownY()-fightDirectDrawY, 2)) <= touchFightDirectR){
			isControlTouchMove = true;
			return true;
		}else if(Control2.IsTouching() && Util.sqrt(Util.pow(Control2.getTouchDownStartX()-fightDirectDrawX, 2) + Util.pow(Control2.getTouchDownStartY()-fightDirectDrawY, 2)) <= touchFightDirectR && Util.sqrt(Util.pow(Control2.getTouchDownX()-fightDirectDrawX, 2) + Util.pow(Control2.getTouchDownY()-fightDirectDrawY, 2)) <= touchFightDirectR){
			isControlTouchMove = false;
			return true;
		}
		return false;
	}
	
	protected boolean isTouchFightMoveDirect(byte dic){
		// Directions 1 and 2 need the pointer above or below the base centre and an angle over 25
		// degrees from the rightward axis. Directions 3 and 4 need it left or right of the centre
		// and an angle under 65 degrees. Other values return false.
		if(isFightMoveDown()){
			if(isControlTouchMove){
				tempTouchMoveX = Control.getTouchDownX();
				tempTouchMoveY = Control.getTouchDownY();
			}else{
				tempTouchMoveX = Control2.getTouchDownX();
				tempTouchMoveY = Control2.getTouchDownY();
			}
			switch(dic){
			case 1:
				if(tempTouchMoveY < fightDirectDrawY){
					tempRad = getRad(fightDirectDrawX, fightDirectDrawY, tempTouchMoveX, tempTouchMoveY)*180/Math.PI;
					if(Math.abs(tempRad)>25){
						return true;
					}
				}
				break;
			case 2:
				if(tempTouchMoveY > fightDirectDrawY){
					tempRad = getRad(fightDirectDrawX, fightDirectDrawY, tempTouchMoveX, tempTouchMoveY)*180/Math.PI;
					if(Math.abs(tempRad)>25){
						return true;
					}
				}
				break;
			case 3:
				if(tempTouchMoveX < fightDirectDrawX){
					tempRad = getRad(fightDirectDrawX, fightDirectDrawY, tempTouchMoveX, tempTouchMoveY)*180/Math.PI;
					if(Math.abs(tempRad)<65){
						return true;
					}
				}
				break;
			case 4:
				if(tempTouchMoveX > fightDirectDrawX){
					tempRad = getRad(fightDirectDrawX, fightDirectDrawY, tempTouchMoveX, tempTouchMoveY)*180/Math.PI;
					if(Math.abs(tempRad)<65){
						return true;
					}
				}
				break;
			}
		}
		return false;
	}
	
	/**
	 * Returns the dialog id of the first row matching all five keys and the dead flag: (2, 0, 1,
	 * 3, 0, true) gives 1, while (2, 0, 1, 3, 0, false) matches no row and gives -1.
	 */
	protected short getEnemyBossDialog(byte dialogAction,int type,int id,int BKid,int GMid,boolean isDead){
		for(short i=0;i<dialogInfo.length;i++){
			if(dialogAction == dialogInfo[i][0]){
				if(type == dialogInfo[i][1]){
					if(id == dialogInfo[i][2]){
						if(BKid == dialogInfo[i][3]){
							if(GMid == dialogInfo[i][4]){
								if(isDead){
									if(dialogInfo[i][5]==1){
										return dialogInfo[i][6];
									}
								}else{
									if(dialogInfo[i][5]==0){
										return dialogInfo[i][6];
									}
								}
							}
						}
					}
				}
			}	
		}
		return -1;
	}
	protected boolean fightSkillTouchKeyAction(){
		// The first button hit by the new touch handles it and the method returns true even when
		// the skill does not fire, so that touch goes no further.
		if(AllControl.IsTouchDown()){
			if(fightSkillTouchInfos[currentWeaponSkillTouchIndex]!=null && fightSkillTouchInfos[currentWeaponSkillTouchIndex].length >0){
				for(byte i=0;i<fightSkillTouchInfos[currentWeaponSkillTouchIndex].length;i++){
					if(AllControl.IsTouchDown(fightSkillTouchInfos[currentWeaponSkillTouchIndex][i])){
						tempTouchSkillName = (byte) fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][4]; 
						
						canSkillOrder = false;
						if(tempTouchSkillName == 7){
							if(gLogic.role.player.isUseingDao && gLogic.role.player.weapon1 >= 0){
								canSkillOrder = true;
							}else if(!gLogic.role.player.isUseingDao && gLogic.role.player.weapon2 >= 0){
								canSkillOrder = true;
							}
							if(canSkillOrder){
								gLogic.role.player.setPlayerSkillOrder(tempTouchSkillName);
							}
						}else if(tempTouchSkillName == 8){
							// Button 8 fires only when its cooldown is over and no copter skill is
							// running; firing restarts the cooldown from gLogic.geniusData.
							if(gLogic.role.player.currentSkillLoop[tempTouchSkillName] <= 0 && !gLogic.role.currentInCopterSkill){
								gLogic.role.setCopterSkill((byte)Util.getARandomInt(2), gLogic.role.player.face);
								gLogic.role.player.currentSkillLoop[tempTouchSkillName] = gLogic.geniusData.getSkillCDTime(tempTouchSkillName);
							}
						}else{
							// Other skills need level 1 or more, a finished cooldown and enough
							// dander; the cost is taken here before the order is issued, and
							// dander is kept from going negative.
							if(gLogic.geniusData.getGeniusLeavel(tempTouchSkillName) >= 1 && gLogic.role.player.currentSkillLoop[tempTouchSkillName] <= 0){
								skillNeedDander = gLogic.geniusData.getSkillDander(tempTouchSkillName);
								if(gLogic.role.player.nonceDander >= skillNeedDander){
									gLogic.role.player.nonceDander -= skillNeedDander;
									if(gLogic.role.player.nonceDander <0){
										gLogic.role.player.nonceDander =0;
									}
									canSkillOrder = true;
								}
							}
							if(canSkillOrder){
								gLogic.role.player.setPlayerSkillOrder(tempTouchSkillName);
							}else if(tempTouchSkillName == 5 || tempTouchSkillName == 4 || tempTouchSkillName == 3){
								
								if(gLogic.geniusData.getGeniusLeavel(tempTouchSkillName) <= 0){
									if(gLogic.smsOpenState[9]==0){
										gLogic.goToSms((byte)9, gLogic.gameState, gLogic.gameState);
									}
								}
							}
						}
						return true;
					}
				}
			}
		}
		return false;
	}

	protected int getAttackEffectNum(){
		// Counts live effect slots whose name is 1 to 4.
		tempEffectNum = 0;
		if(effect != null && effect.length>0){
			for(int i=0;i<effect.length;i++){
				if(effect[i][0] != 0 && effect[i][1]>=1 && effect[i][1]<=4){
					tempEffectNum ++;
				}
			}
		}
		return tempEffectNum;
	}
	/**初始化伤害信息*/
	protected void initDamageInfo(){
		// Twenty slots; a twenty-first number at the same time is dropped by makeDamage.
		damage = new int[20][7];
	}
	/**打击动作*/
	protected void makeDamage(int name,int x,int y,int value,int faceX){
		// Fills the first free slot with the tick at -1, so the number first draws after one
		// update; with no free slot it does nothing.
		if(damage != null){
			for(int i=0;i<damage.length;i++){
				if(damage[i][0] == 0){
					damage[i][0] = 1;
					damage[i][1] = name;
					damage[i][2] = x;
					damage[i][3] = y;
					damage[i][4] = value;
					damage[i][5] = faceX;
					damage[i][6] = -1;
					return;
				}
			}
		}
	}
	/**初始化打击效果信息*/
	protected void initEffectInfo(){
		// Thirty effect slots with eight columns each, read by drawEffectAction and
		// effectActionUpdate.
		effect = new int[30][8];
	}
	/**添加打击效果*/
	protected void makeEffectAction(int name,int colour,int type,int x,int ct,int y){
		// Takes the first free slot, plays sound 27 for effect name 0, and turns y into a draw
		// layer with getMoveAreaY; the frame starts at -1 so the effect shows from the next
		// update.
		if(effect != null && effect.length>0){
			for(int i=0;i<effect.length;i++){
				if(effect[i][0] == 0){
					effect[i][0] = 1;
					effect[i][1] = name;
					if(effect[i][1] == 0){
						gLogic.playSound((byte)27);
					}
					effect[i][2] = type;
					effect[i][3] = x;
					effect[i][4] = ct;
					effect[i][5] = gLogic.role.getMoveAreaY(y);
					effect[i][6] = -1;
					effect[i][7] = colour;
					return;
				}
			}
		}
	}
	protected void initFightFlyItemInfo(){
		// Four flying item slots of fourteen floats, with a star table of the same length so each
		// item has room for its landing burst.
		flyItemInfo = new float[4][14];
		flyItemStarEffectInfo = new int[flyItemInfo.length][4];
	}
	/**提示信息**/
	protected void initFightTiShiInfo(){
		// Twenty hint slots and a parallel string array of the same length.
		fightTiShiInfo = new int[20][6];
		fightTiShiStr = new String[fightTiShiInfo.length];
	}
	
	protected byte getBossLifeHeadId(short bossId){
		
		// During script state 13 at event 0, name 64 uses head 5 instead of its table row.
		if(gLogic.gameState == 13&&gLogic.script.eventNum==0&&bossId==64){
			return 5;	
		}else{
			// Returns the first row that lists bossId, or -1 when no row does, in which case the
			// bar draws without a head.
			for(byte i=0;i<bossLifeHeadImageInfo.length;i++){
				if(bossLifeHeadImageInfo[i]!=null && bossLifeHeadImageInfo[i].length>0){
					for(byte j=0;j<bossLifeHeadImageInfo[i].length;j++){
						if(bossId==bossLifeHeadImageInfo[i][j]){
							return i;
						}
					}
				}
			}		
			return -1;
		}
	}
	protected byte getDialogHeadId(short headImageId){
		// The same scripted case maps head 64 to row 10 here.
		if(gLogic.gameState == 13&&gLogic.script.eventNum==0&&headImageId==64){
			return 10;
		}else{
			for(byte i=0;i<dialogHeadImageInfo.length;i++){
				if(dialogHeadImageInfo[i]!=null && dialogHeadImageInfo[i].length>0){
					for(byte j=0;j<dialogHeadImageInfo[i].length;j++){
						if(headImageId==dialogHeadImageInfo[i][j]){
							return i;
						}
					}
				}
			}
			return -1;
		}
	}
	
	protected void initAllDialog(byte dialogMode,String[][] dialogStrArray){
		// Stores the mode, starts at row 0 and shows its first line at once.
		this.dialogMode = dialogMode;
		dialogIndedx = 0;
		currentAllDialog = dialogStrArray;
		initDialogStr();
	}
	
	/**
	 * 设置显白淡出动作
	 */
	protected void setJianBian(byte actionID){
		// Starts the fade on the first value of the chosen row; a row index outside 0..3 throws
		// here.
		isJianBian = true;
		jianBianActionId = actionID;
		jianBianFrame = 0;
		jianBianAlpha = jianBianBaiAction[jianBianActionId][jianBianFrame];
	}
	
	/**
	 * 显白淡出动作更新
	 */
	protected void jianBianScreenUpdate(){
		// Stores the current value and moves on; the first value is held for two updates, the
		// seventh update stores the last one, and the eighth ends the fade.
		if(isJianBian){
			if(jianBianFrame < jianBianBaiAction[jianBianActionId].length){
				jianBianAlpha = jianBianBaiAction[jianBianActionId][jianBianFrame];
				jianBianFrame++;
			}else{
				isJianBian = false;
				jianBianFrame = 0;
				jianBianAlpha = 0;
			}
		}
	}
	
	
	@Override
	protected void paint(Graphics mg) {
		// paint stores the Graphics for this frame in bg before anything draws; the dialog overlay
		// is drawn last, above the whole screen.
		bg = mg;
		drawGame();
		drawDialog(bg);
	}
	/**
	 * 游戏运行
	 */
	@Override
	public void run() {
		// Each pass updates sound, input and logic, repaints, and sleeps out the rest of 70 ms: a
		// 30 ms pass sleeps 40. The loading state skips the sleep, and any exception ends the loop
		// and is logged.
		try {
			while (!GUtil.isGameQuit()) {
				runTime = System.currentTimeMillis();
				
				gLogic.initOncePoolSound();
				gLogic.controls();
				gLogic.upDate();
				
				repaint();
				
				runTime = System.currentTimeMillis() - runTime;
				
				gameFrameTime = 70;
				if(gLogic.gameState == 6){
					gameFrameTime =0;
				}else if(runTime < gameFrameTime){
					Thread.sleep(gameFrameTime - runTime);
				}
			}
		} catch (Exception e) {
			GUtil.LogErr(e.toString());
		}
		// Sound and music are closed once the loop ends, by a quit or an exception.
		if (gLogic.sound != null) {
			gLogic.sound.close();
		}
		if (gLogic.music != null) {
			gLogic.music.close();
		}
	}
	
	protected void initResultUI_EffectInfo(){
		// Three result effect slots; resultUI_EffectActionUpdate reads the array without a null
		// check, so this must run first.
		resultUI_Effect = new int[3][4];
	}
	
	protected void removeCurrentFightBoss(short bossId){
		// Removes the index only when it is present; an empty or null list is left as it is.
		if(currentFightAllBossEnemy != null && currentFightAllBossEnemy.length >0){
			if(Util.haveNumInShortArray(bossId, currentFightAllBossEnemy) >= 0){
				currentFightAllBossEnemy = Util.removeShortFromArray(bossId, currentFightAllBossEnemy);
			}
		}
	}
	
	protected void initCurrentFightAllBossEnemy(){
		currentFightAllBossEnemy = new short[0];
	}
	
	protected void leaveUpEffectUpdate(){
		if(gLogic.role.player != null){
			// Levels up only while the player is on the ground and alive, one level per call: 130
			// experience against 100 raises the level and leaves 30. At level 99 experience is
			// held at the cap and the level stays 99.
			if(gLogic.role.player.z==0 && gLogic.role.player.nonceLife > 0){
				if(gLogic.role.player.nonceExperience >= gLogic.role.player.experience){
					if(gLogic.role.player.leavel >= 99){
						gLogic.role.player.leavel = 99;
						gLogic.role.player.nonceExperience = gLogic.role.player.experience;
					}else{
						gLogic.role.player.leavel ++ ;
						gLogic.role.player.nonceExperience -= gLogic.role.player.experience;
						// Stats are recomputed before life and dander are refilled, so the refill
						// uses the new maximums.
						gLogic.role.upDataPlayerInfo();
						gLogic.role.player.nonceLife = gLogic.role.player.life;
						gLogic.role.player.nonceDander = gLogic.role.player.dander;
						makeEffectAction(5 , 1, 0, gLogic.role.player.x, gLogic.role.player.ct, gLogic.role.player.y-20-1);
						gLogic.gCanvas.c.setCameraJarring(20);
						gLogic.playSound((byte)17);
					}
					gLogic.playerInfo[0] = gLogic.role.player.leavel;
				}
			}
		}
	}
	protected void hittingUpdate(){
		// Advances only while enemies may update, so the combo display pauses with them: stage 0
		// to 1 to 2, then 50 more ticks before the combo resets, about 53 updates after the last
		// hit.
		if(hitNum > 0 && gLogic.role.enemyCanUpdate ){
			switch(hitState){
			case 0:
				hitState = 1;
				break;
			case 1:
				hitState = 2;
				break;
			case 2:
				if(hitPauseLoop < 50){
					hitPauseLoop ++;
				}else{
					initHiting();
				}
				break;
			}
		}
	}
	protected void initHiting(){
		hitNum = 0;
		hitPauseLoop = 0;
		hitState = 0;
	}
	protected void makeFightTiShiInfo(String name,int x,int y,int value,int faceX){
		// Fills the first free hint slot with the tick at -1; slot columns 1 to 4 take the next
		// four arguments in order, and a full table drops the hint.
		if(fightTiShiInfo != null){
			for(int i=0;i<fightTiShiInfo.length;i++){
				if(fightTiShiInfo[i][0] == 0){
					fightTiShiInfo[i][0] = 1;
					fightTiShiStr[i] = name;
					fightTiShiInfo[i][1] = x;
					fightTiShiInfo[i][2] = y;
					fightTiShiInfo[i][3] = value;
					fightTiShiInfo[i][4] = faceX;
					fightTiShiInfo[i][5] = -1;
					return;
				}
			}
		}
	}
	
	
	protected void fightTiShiInfoUpdate(int index){
		// The tick in column 5 rises to 10, lowering column 3 by 2 px per tick from tick 2; the
		// slot is freed on the update after tick 10.
		if(fightTiShiInfo!=null && index>=0 && index<fightTiShiInfo.length && fightTiShiInfo[index][0] != 0){
			if(fightTiShiInfo[index][5]<fightTiShiTime){
				fightTiShiInfo[index][5] ++ ;
				if(fightTiShiInfo[index][5]>=fightTiShiTimeMoveStart){
					fightTiShiInfo[index][3] -= 2;
				}
			}else{
				fightTiShiInfo[index][0] = 0;
			}
		}
	}
	
	protected void resultUI_EffectActionUpdate(){
		// Steps each live result effect through the star frames and frees it on the last one.
		for(int i=0;i<resultUI_Effect.length;i++){
			if(resultUI_Effect[i][0] != 0){
				if(resultUI_Effect[i][3] >= praiseEffectAction.length-1){
					resultUI_Effect[i][0] = 0;
				}else{
					resultUI_Effect[i][3] ++ ;
				}
			}
		}
	}
	
	
	protected void makeResultUI_EffectAction(int name,int faceX){
		// Takes the first free slot at frame -1, so the effect first draws after one update.
		if(resultUI_Effect!=null && resultUI_Effect.length>0){
			for(int i=0;i<resultUI_Effect.length;i++){
				if(resultUI_Effect[i][0] == 0){
					resultUI_Effect[i][0] = 1;
					resultUI_Effect[i][1] = name;
					resultUI_Effect[i][2] = faceX;
					resultUI_Effect[i][3] = -1;
					return;
				}
			}
		}
	}
	
	/** 返回{行数, 可见字符数} */
	protected int[] getDrawMessH(Graphics g, String msg,int maxWidth) {
		// Measures text with the same wrap rule as drawMess without drawing it: markers are
		// skipped and breaks counted, so "ab|c" gives {2, 3}.
		tempStrW =0;
		tempH0= 0;
		tempPaintX = 0;
		tempLength = 0;
		tempSB = new StringBuffer(msg);
		for(int i = 0; i < tempSB.length(); i++){
			tempChar = tempSB.charAt(i);
			if(tempChar == '#' || tempChar == '&' ){
			}else if(tempChar == '\n' || tempChar == '|'){
				tempH0 ++ ;
				tempPaintX = 0;
			}else{
				tempCharW = g.charWidth(tempChar) + tempStrW;
				if(tempPaintX + tempCharW > maxWidth){
					tempH0 ++;
					tempPaintX =0;
				}
				tempLength ++;
				tempPaintX += tempCharW;
			}
		}
		return  new int[]{tempH0+1,tempLength};
	}
	
	protected int getDrawMessW(Graphics g, String msg) {
		// Total width of the visible characters, ignoring colour markers and line breaks, as used
		// to centre one-line messages.
		tempStrW =0;
		tempPaintX = 0;
		tempSB = new StringBuffer(msg);
		for(int i = 0; i < tempSB.length(); i++){
			tempChar = tempSB.charAt(i);
			if(tempChar == '#' || tempChar == '&'){
				
			}else if(tempChar == '\n' || tempChar == '|'){
			}else{
				int charW = g.charWidth(tempChar) + tempStrW;
				tempPaintX += charW;
			}
		}
		return  tempPaintX;
	}
	
	protected void modeDialogKeyAction(){
		// Modes 0, 2 and 3 use the built-in dialog handling and mode 1 passes input to the script;
		// mode 3 also sets the teaching flag while the dialog stays open.
		switch(dialogMode){
		case 0:
			dialogKeyAction();
			break;
		case 1:
			gLogic.script.keyAction();
			break;
		case 2:
			dialogKeyAction();
			break;
		case 3:
			dialogKeyAction();
			if(isDialog){
				gLogic.teach.teachMissionBossDeadDialog = true;
			}
			break;
		}
	}
	
	protected void setStartDeadDialog(byte action,short dialogID,short enemyID){
		// Ignored while a dialog is showing. Action 2 clears the enemy's start-dialog flag and
		// action 3 its dead-dialog flag, so each plays once, and the action becomes the dialog
		// mode.
		if(!isDialog){
			currentDialogEnemyIndex = enemyID;
			switch(action){
			case 2:
				if( currentDialogEnemyIndex >= 0 && gLogic.role.enemyContainer[currentDialogEnemyIndex]!=null){
					gLogic.role.enemyContainer[currentDialogEnemyIndex].isHaveStartDialog = false;
				}
				break;
			case 3:
				if( currentDialogEnemyIndex >= 0 &&  gLogic.role.enemyContainer[currentDialogEnemyIndex]!=null){
					gLogic.role.enemyContainer[currentDialogEnemyIndex].isHaveDeadDialog = false;
				}
				break;
			}
			initAllDialog(action, startDeadDialog[dialogID]);
		}
	}
	
	protected void setLoadTiShi(){
		// Picks a random tip index for the next loading screen.
		currentLoadTiShiIndex = (byte)Util.getARandomInt(gameLoadTiShi.length);
	}
}
