package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;

/**
 显示类。
 */
public class GameCanvas extends GCanvas implements Runnable, GameData {
    private final byte tempMoveDirArg = 25;

    /**
     * The layout numbers throughout this class assume this 800x480 size, as in (800 - 672) / 2 and
     * (480 - 406) / 2. Changing the size here alone moves none of them.
     */
    private Image g1Image = Image.createImage(800, 480);
    protected Graphics g1 = new Graphics();
    private Image g2Image = Image.createImage(800, 480);
    private Graphics g2 = new Graphics();

    private short[][] allLoadHJInfo = {    //加载页面环境初始化
            {20, 20, 25, 0},
            {800, 0, 10, 0},
            {558, 81, 5, -45},
            {30, 431, 10, 0},
            {93, 474, 5, -70},
            {780, 460, 15, 0},
    };
    private int tempLoadW = 287;
    private int tempLoadPY = 11;
    private int tempJianGe = 2;

    private Thread thread;
    public GameLogic gLogic;

    private String[] gameLoadTiShi = {"成就奖励丰厚，记得自己去领取哟！",
            "技能一定要升级，攻击力更高，招数更华丽。",
            "锻造武器，可用钻石提升成功率！",
            "血瓶蓝\u7501自动使用，但有CD时间，不能连续吃。",
            "打不过敌人就去升级斧或者刀吧！",
            "三大竞技场，等你去PK。",
            "隐藏主角，暴走且无节操强大！",
            "武器等级高于敌人等级，压制攻击，轻松秒杀！"};

    private boolean isCanDrawSuduXian = false;        //是否可以绘制速度线

    /**
     * Seven rows of four values. The first and third stay within 0 to 800 and the second and
     * fourth within 0 to 480, matching the 800x480 images.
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
     * Starts as four zeros. The same holds for every other new int[4] touch area in this class.
     */
    protected int[] fightLoseLeavelKeyTouchArea = new int[4];

    private String[] gameFightPauseWords = {"继续游戏", "逃回基地"};
    /**
     * Sized from gameFightPauseWords.length, giving two rows of four. This only works because
     * gameFightPauseWords is declared above; moved below, it would still be null here and
     * construction would throw a NullPointerException.
     */
    protected int[][] gameFightPauseWordsTouchArea = new int[gameFightPauseWords.length][4];
    private int gameFightPauseWordsJGY = 50;
    protected int[] helpSetCancelTouchArea = new int[4];

    /**
     * The pieces are joined into one constant at compile time, so the source line breaks are not
     * part of the text. The only markers inside it are the '|' characters, including one doubled
     * '||'.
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

    protected int[] phoneMusicBottonTouch = new int[4];
    protected int[] phoneJarringBottonTouch = new int[4];

    protected byte[] praiseEffectAction = {0, 1, 2, 3, 4, 5, 6};
    /**
     * The paint position below centres this back on the 800x480 screen, truncated: (800 - 365) / 2
     * = 217 and (480 - 81) / 2 = 199. A new size here needs that position recomputed by hand.
     */
    protected final int showPraiseBackW = 365;
    protected final int showPraiseBackH = 81;
    protected final int showPraiseBackPaintX = 217, showPraiseBackPaintY = 199;

    //游戏胜利、失败页面布局
    protected int fightWinLoseBackW = 672, fightWinLoseBackH = 406,
            fightWinLoseBackX = (800 - fightWinLoseBackW) / 2,
            fightWinLoseBackY = (480 - fightWinLoseBackH) / 2;
    protected int backBK = 3;//背景的框等级
    /**
     * Field initializers run top to bottom, so this must stay below fightWinLoseBack* and backBK.
     * The box sits at x = (800 - 672) / 2 = 64, so this is 64 + 672 - 3 - 10 - 38 = 685.
     */
    private final int lastTitleStartX = fightWinLoseBackX + fightWinLoseBackW - backBK - 10 - 38;
    /**
     * Three title positions spaced 86 apart, ending at lastTitleStartX: 513, 599, 685.
     */
    protected int[] fightWinTitleStartX = {lastTitleStartX - 172, lastTitleStartX - 86, lastTitleStartX};
    /**
     * All three share one y: 37 + 3 + 32 - 5 = 67, where 37 = (480 - 406) / 2.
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
     * Computed once at construction, so changing fightLoseGNumX or fightLoseGNumY later does not
     * move it. fightLoseGNumX must not be 1, or the integer division by zero throws while the
     * object is built. With three columns: 64 + (672 - 3*194 - 2*10) / 2 = 64 + 35 = 99. The
     * 602-wide grid then ends at 701, leaving 35 on each side inside the box.
     */
    private int fightLosePaintBackW = 194, fightLosePaintJGX = 10,
            fightLosePaintX = fightWinLoseBackX + (fightWinLoseBackW - fightLoseGNumX * fightLosePaintBackW - (fightLoseGNumX - 1) * fightLosePaintJGX) / (fightLoseGNumX - 1);
    /**
     * 37 + 85 = 122.
     */
    private int fightLosePaintBackH = 51, fightLosePaintJGY = 10,
            fightLosePaintY = fightWinLoseBackY + 85;
    /**
     * Four two-frame sequences that between them use frames 0 to 7, one pair each.
     */
    private byte[] suduxianActionLU = {0, 1}, suduxianActionRU = {2, 3},
            suduxianActionLD = {4, 5}, suduxianActionRD = {6, 7};
    private int suduXianBW = 200, suduXianBH = 120;
    protected byte[] jiQiAction = {0, 1, 2, 3, 4, 5, 6};
    /**
     * fightInterfaceMoneyBackX = 795 - 239 = 556, which is 5 pixels from the right edge. The
     * add-money and pause touch areas below are built from it. Add-money sits at x 691, y 3 + (64
     * - 40) / 2 = 15; pause sits at x 741, y 3 + (64 - 33) / 2 = 18. Changing the money back's
     * size or place moves them too, but only at construction.
     */
    private int fightInterfaceBackX = 0, fightInterfaceBackY = 0, fightInterfaceLifePX = 90,
            fightInterfaceLifePY = 12, fightInterfaceLifeW = 149, fightInterfaceLifeH = 18,
            fightInterfaceDanderPX = 90, fightInterfaceDanderPY = 41,
            fightInterfaceDanderW = 137, fightInterfaceDanderH = 13,
            fightInterfaceMoneyBackY = 3, fightInterfaceMoneyBackW = 239, fightInterfaceMoneyBackH = 64,
            fightInterfaceMoneyBackX = 795 - fightInterfaceMoneyBackW;
    /**
     * bossLifeBackX = (800 - 290) / 2 = 255, which centres the bar's back horizontally.
     */
    private int bossLifeBackW = 290, bossLifeBackH = 40, bossLifeBackX = (800 - bossLifeBackW) / 2,
            bossLifeBackY = 85, bossLifePX = 44, bossLifePY = 16, bossLifeW = 238, bossLifeH = 8;
    /**
     * Steps up from 1.2 to 2.0. The next array starts at 2.0, the value this one ends on.
     */
    private final float[] flyItemState1Action = {1.2f, 1.5f, 2.0f};
    /**
     * Steps back down from 2.0 to 1.0 in steps of 0.2.
     */
    private final float[] flyItemState2Action = {2.0f, 1.8f, 1.6f, 1.4f, 1.2f, 1.0f};
    /**
     * Falls by 20 per step from 100 to 20 and never reaches 0.
     */
    private final int[] flyItemState3AlphaAction = {100, 80, 60, 40, 20};
    /**
     * Ten steps that climb from 0 to 5 and come back down to 1. Cycling from the end back to the
     * start gives 1, 0, 1, so neither 0 nor 5 is shown twice in a row.
     */
    private byte[] fightBoxKeyAction = {0, 1, 2, 3, 4, 5, 4, 3, 2, 1};
    private byte[] allFightKeyImageInfo = {2, 2, 2, 2, 2, 2, 2, 1, 2, 1, 1, 2, 2};
    //攻击按钮区域
    protected int[] fightAttackTouchArea = {676, 356, 117, 117},
            fightAddMoneyTouchArea = {fightInterfaceMoneyBackX + 135, fightInterfaceMoneyBackY + (fightInterfaceMoneyBackH - 40) / 2, 40, 40},
            fightPauseTouchArea = {fightInterfaceMoneyBackX + 185, fightInterfaceMoneyBackY + (fightInterfaceMoneyBackH - 33) / 2, 35, 33},
            fightBoxKeyTouchArea = {420, 0, 140, 120};

    /**
     * Must stay above fightSkillTouchInfos, which reads both values while it is built.
     */
    private int fightSkillIcoW = 70, fightSkillIcoH = 69;

    /**
     * Four groups of buttons. In each entry, the second and third values after x and y are a width
     * and height, mostly fightSkillIcoW by fightSkillIcoH. The first two groups hold seven entries
     * each, the third holds six with no id 7, and the last holds none, so a search through group 3
     * never finds a button.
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

    protected byte[] directBottonTouchDownAction = {0, 1, 2, 3};
    protected final int fightDirectDrawX = 95;
    protected final int fightDirectDrawY = 385;
    /**
     * touchFightDirectR (170) is separate from this drawn radius (42). A circle of 170 centred at
     * 95, 385 reaches past the left and bottom screen edges.
     */
    protected final int fightDirectR = 42;
    protected final int touchFightDirectR = 170;
    private final byte fightTiShiTime = 10;
    private final byte fightTiShiTimeMoveStart = 2;
    private final byte fightTiShiFontHeight = 26;
    private final byte damageTime = 10;
    private final byte damageMoveStart = 5;
    private final int drawHitX = 730;
    private final int drawHitY = 110;

    /**
     * Each row lists the frame numbers for one effect. Rows 1 and 2 are identical, so both indices
     * play the same frames.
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

    private int ckGirlFlowW = 93, ckGirlFlowH = 167;
    /**
     * Each row holds four values. The first is 0 or 1, the second stays within 0 to ckGirlFlowW
     * (93), the third stays within 0 to ckGirlFlowH (167), and the fourth is a multiple of 30 from
     * -30 to 180.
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
     * 41 rows of seven values. The last value runs from 1 to 41 in row order, so it equals the row
     * index plus one. The first value alternates 2 and 3, except in the final row.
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
     * Each conversation is a list of {speaker, text} pairs. The speaker number is stored as a
     * String, so a reader has to parse it back. Apart from 1000, the speakers (51 to 57 and 67)
     * are numbers that also appear in dialogHeadImageInfo and bossLifeHeadImageInfo; 1000 appears
     * in neither. There are 42 conversations of one to seven lines each, and one speaker may have
     * two lines in a row.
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
     * Thirteen rows. Most hold a single number and some hold a list; the ninth holds ten.
     */
    private byte[][] bossLifeHeadImageInfo = {{67}, {53}, {64}, {54}, {51}, {65}, {56}, {55},
            {52, 36, 37, 38, 39, 40, 41, 42, 43, 44}, {57}, {49, 50}, {45, 46, 47, 48},
            {29, 30, 31, 32, 33, 34, 35}};
    /**
     * Row 10 holds only -1, which is not a usable array index, so it must be checked before any
     * lookup with it. Both head tables are bytes, so entries must stay within -128 to 127.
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
     * final fixes only the array reference; the four entries can still be changed. The same holds
     * for the right-hand area below.
     */
    protected final int[] cueStringLeftTouchArea = {10, 276, 114, 114};
    protected final int[] cueStringRightTouchArea = {696, 276, 114, 114};

    /**
     * Rows 0 and 2 fall from 100 to 0 and rows 1 and 3 rise from 0 to 100, each in seven steps. As
     * bytes, the values cannot go above 127.
     */
    protected byte[][] jianBianBaiAction = {
            {100, 80, 60, 40, 20, 10, 0},
            {0, 10, 20, 40, 60, 80, 100},
            {100, 80, 60, 40, 20, 10, 0},
            {0, 10, 20, 40, 60, 80, 100},
    };
    protected int[] messageSpeed = new int[2];
    protected int[] smsBackTouchArea = new int[4];
    private int smsDirImgID = 0;

    public GameCanvas() {
        // Both Graphics are tied to their image canvases here, before startGame and before the
        // thread starts, so neither can be used unbound.
        g1.setCanvas(g1Image.getCanvas());
        g2.setCanvas(g2Image.getCanvas());
        // The thread runs this object's run(). It is created here but started only at the end of
        // the constructor.
        thread = new Thread(this);
        // GameLogic receives this canvas while the constructor is still running. Every field
        // initializer above has already run, so all tables and touch areas exist, but the thread
        // has not started yet.
        gLogic = new GameLogic(this);
        gLogic.startGame();
        // The thread starts only after GameLogic exists and startGame has returned. Thread.start
        // makes every write made before it visible to the new thread, so run() sees gLogic set and
        // whatever startGame stored. Started any earlier, run() could find gLogic still null.
        thread.start();
    }
}
