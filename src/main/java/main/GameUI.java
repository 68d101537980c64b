/*
 * Runs the menu screen that gLogic enters as game state 7. It has nine pages, numbered 0 to 8 in
 * currentTitle, and each page has its own _KeyAction, _Update and _Paint methods; keyAction,
 * upDate and paint reach them by switching on currentTitle. allTitleKeyAction tests the shared bar
 * buttons first, and only touches it does not consume reach a page. Pages share currentTitleState
 * and currentTitleStateLoop as a cue-message state machine, uiTitleMessageX to slide content, and
 * interfaceInertia for drag scrolling. go() starts the entry slide, isCanControl holds input and
 * page updates until both slides rest, and exit() starts the leave slide that uiMoveUpdate ends by
 * loading a fight or changing game state.
 */
package main;

import quadaRa.Image;
import quadaRa.Graphics;

import tool.AllControl;
import tool.GameInertia;
import tool.Control;
import tool.Util;

/**
 * Implements GameData, through which the AlphaAction, 加成单位 and 加成名称 tables used below arrive.
 * Every blinking element turns an AlphaAction entry into an alpha with AlphaAction[gLogic.counter
 * % AlphaAction.length] * 255 / 100, treating the entries as percentages.
 */
public class GameUI implements GameData {
	/**
	 * Page index 0..8 that drawTitleMessage, keyAction and upDate switch on. Change it through
	 * changeTitle or go so that the page's data is set up as well.
	 */
	protected byte				currentTitle;									// 当前屏幕显示的标题
	/**
	 * The four tabs in the bottom bar. Each entry is a title number passed to changeTitle and also
	 * an index into back_TitleWordImage, which createImage(1) loads with exactly four images.
	 */
	private byte[]				currentChoiceTitles				= {0, 1, 2, 3};

	/**
	 * exit sets this to 5. uiMoveUpdate passes it to gLogic.changeGameState when the leave slide
	 * ends without a fight.
	 */
	private byte				returnGameState;								// 在标题中点击返回之后，应该切换到的游戏界面
	/**
	 * A value of 0 lets the page take normal input. Any other value shows a cue message and
	 * switches the key handler to dismiss or purchase handling. The values mean different things
	 * on each page; on the DZ page, for example, 1 is diamonds short, 2 gold short, 3 success, 4
	 * failure and 5 materials short.
	 */
	protected byte				currentTitleState;								// 当前字符串展示的状态
	/**
	 * Frames since currentTitleState last changed. The _Update methods count it up to 25 and then
	 * drop back to state 0. Several dismiss checks in the _KeyAction methods ignore taps until it
	 * reaches 5, so those messages stay up for at least 5 frames.
	 */
	private int					currentTitleStateLoop;							// 通过当前循环确定当前字符串展示到那个字符
	/**
	 * Text that the ZC page scrolls in its description box. changeToTitleInfo resets it to a
	 * single space, and setZCMissionInfo replaces it with the mission description.
	 */
	private String				currentTitleDir;
	/**
	 * Bar slide state read by uiMoveUpdate: 0 resting, 1 sliding in, 2 sliding out, 3 fully out.
	 */
	private byte				uiTitleRunState;								// 界面标题的上下状态
	/**
	 * Scratch {x, y, w, h} rectangle shared by several hit tests. Each loop rewrites it before
	 * testing, so nothing may rely on its content between calls.
	 */
	private int[]				touchCheckArea					= new int[4];	// 按钮点击区域
	/**
	 * Frame indices that drawRwPkIcoAction cycles through with gLogic.counter. Its 18 entries
	 * match the 18 frames createImage(3) reads for the same sprite.
	 */
	private byte[]				rwListsAction					= {0, 1, 2, 3,
			4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};				// 角色动作

	/**
	 * Sprite module and frame tables. createImage(3) reads them alongside rwListsImages, and
	 * cleanImage(1) drops them.
	 */
	private short[][]			rwListsModules;									// 图片模块数据
	private short[][][]			rwListsFrames;									// 每一帧的数据

	/**
	 * The JN page settled in the centre of the page strip, or -1 while the strip moves. With
	 * several pages, uiTitleJN_Update resets it to -1 every frame and restores it only once a page
	 * is exactly centred; JN taps are ignored while it is -1.
	 */
	private byte				currentCanChoiceJnPageIndex			= -1;
	/**
	 * Together with the next two fields, the selected skill cell as page, column and row of
	 * gLogic.geniusData.allGeniusPageInfo. A second tap on this same cell upgrades the skill.
	 */
	private byte				currentChoiceJnPageIndex			= -1;
	private byte				currentChoiceJnPageXIndex			= -1;
	private byte				currentChoiceJnPageYIndex			= -1;

	/**
	 * Neighbouring mission id that drawRwPage checks when deciding how to draw a connecting line.
	 */
	private int					temp2MissionID;

	/** 按钮区域 */
	private int[]				backBottonBackDrawArea					= {23, 6,
			44, 45};
	/**
	 * Back button hit area: the 44x45 draw area at (23, 6) grown by 10 pixels on every side,
	 * giving {13, -4, 64, 65}.
	 */
	protected int[]				backBottonBackTouchArea					= {
			backBottonBackDrawArea[0] - 10, backBottonBackDrawArea[1]
					- 10, backBottonBackDrawArea[2] + 20,
			backBottonBackDrawArea[3] + 20};
	/**
	 * Top-right area covering x 713 to 800 across the top 58 pixels. allTitleKeyAction opens title
	 * 8 from it.
	 */
	private int[]				backBottonAddTouchArea					= {713,
			0, 87, 58};
	/**
	 * Bottom-left area covering x 0 to 145 and y 422 to 480. It also opens title 8.
	 */
	private int[]				backBottonShopTouchArea					= {0,
			422, 145, 58};
	/**
	 * Bottom-right area covering x 623 to 800 and y 422 to 480. It opens title 5; on titles 5 and
	 * 6 the page handlers use it instead.
	 */
	private int[]				backBottonFightTochArea					= {623,
			422, 177, 58};
	/**
	 * Size of one tab word image, which is also the tab's hit rectangle.
	 */
	private int					choiceTitleWordW						= 83,
			choiceTitleWordH = 47;
	/**
	 * Tabs are spread between x 160 (the shop area's right edge 145 plus 15) and x 608 (the fight
	 * area's left edge 623 minus 15). drawAllTitlePY is recomputed from uiTitleDownY before each
	 * use.
	 */
	private int					drawAllTitlePX1							= backBottonShopTouchArea[0]
																				+ backBottonShopTouchArea[2]
																				+ 15, drawAllTitlePY, drawAllTitlePX2 = backBottonFightTochArea[0]
			- 15;

	private Image				weaponLockImage;
	private Image[]				weaponTitleImage;

	private Image				weaponSuccessBackImage,
			weaponSuccessKeyImage, back_newImage;
	/**
	 * Vertical band 69 to 411 in which CJ rows scroll and accept touches. getChoiceCJIndex ignores
	 * touches outside it.
	 */
	private int					cjMessageYS				= 69,
			cjMessageYE = 411;

	private Image				back_TitleWordImage[];

	/**
	 * Index into currentChoiceWeapons of the centred weapon, or -1 while the strip scrolls. Paint
	 * and key code skip the selected-weapon parts while it is -1.
	 */
	protected byte				currentChoiceWeaponIndex	= -1;

	private Image				rwIconImage[], rwNextImage, rwLineRimImage;
	private Image[]				rwChoiceImage;

	private int					wqTitleW				= 136, wqTitleH = 43;
	private int					wqTitleLR				= 60;
	/**
	 * Tab centres are 60 + 136 / 2 = 128 and 800 - 60 - 68 = 672, both at y 90.
	 */
	private int					wqShowTitleX1			= wqTitleLR + wqTitleW
																/ 2,
			wqShowTitleX2				= 800 - wqTitleLR
																- wqTitleW / 2,
			wqShowTitlePaintY			= 90;
	/**
	 * drawCurrentWeaponDir lays out at most 3 columns by 2 rows, so only the first 6 attribute
	 * types of a weapon are listed.
	 */
	private int					wqDirMaxNum_X			= 3, wqDirMaxNum_Y = 2;
	/**
	 * Top of the weapon frames: 90 + 43 / 2 + 10 = 121 with integer division.
	 */
	private int					wqChoicePaintY			= wqShowTitlePaintY
																+ wqTitleH / 2
																+ 10;
	private Image				rwLockImage[];

	private int					weaponKeyBackW			= 97, weaponKeyBackH = 48;
	/**
	 * Centre of the action key inside a weapon frame, measured from the frame's top-left: 273 - 97
	 * / 2 = 225 across and 138 down. Touch rectangles subtract half the key size from this point.
	 */
	private int					weaponKeyBackPX			= 273
																- weaponKeyBackW
																/ 2,
			weaponKeyBackPY						= 138;

	/**
	 * Vertical scroll offset of the CJ rows. At 0 the first row sits at y 69, and negative values
	 * scroll down. During a drag it may overshoot to +20 at the top, or 20 past the bottom limit.
	 */
	private int					cjShowPaintY;
	private byte				tempWN;
	private byte				tempZBWeaponName;
	private byte				tempAdornmentName;
	private byte				tempChoiceWeaponKeyName;
	private boolean				isZB_KeyOrder;

	/**
	 * Adornment icons indexed first by adornment type, then by the value
	 * getCurrentAdornmentTypeName returns. createImage(8) loads them.
	 */
	private Image[][]			spIcoImage;

	private byte				dzWeaponName;
	private byte				tempWeaponName;
	/**
	 * dzOnceTimeDiamond is the diamond price of one success boost and dzNeedMoney the gold price
	 * of building. dzAddDiamondTime counts the boosts already bought for the current weapon;
	 * setDzWeaponInfo resets it.
	 */
	private int					dzOnceTimeDiamond, dzNeedMoney, dzAddDiamondTime;
	/**
	 * Hit areas of the build key and the boost key. uiTitleDZ_Paint rewrites them every frame, and
	 * uiTitleDZ_KeyAction reads them.
	 */
	private int[]				wqDZ_builtTouchArea		= new int[4],
			wqDZ_addDiamondTouchArea = new int[4];
	private int					dzCL_W					= 106, dzCL_H = 106; // 材料宽度
	private int					dzCGKuang_W				= 180, dzCGKuang_H = 87;
	private int					dzPaintJGX							= 30;
	/**
	 * Centres a 770 pixel row made of two 106 pixel materials, a 288 pixel weapon frame, a 180
	 * pixel success box and three 30 pixel gaps, so dzPaintX = (800 - 770) / 2 = 15.
	 */
	private int					dzPaintX								= (800 - (dzCL_W
																				* 2
																				+ 288
																				+ dzCGKuang_W + dzPaintJGX
																				* 3)) / 2; // X绘制位置，两张材料图，一张武器图，一张成功框
	private final int			dzDirPaintNum_W			= 4, dzDirPaintNum_H = 2;
	/**
	 * Base build success chance in percent, clamped to 0..100 by setDzWeaponInfo.
	 */
	private int					dzInitSuccessRandom;
	/**
	 * Material item ids for building, negative when a slot is unused, and the counts required. A
	 * negative id forces its count to 0.
	 */
	private int					dzItem1Name, dzItem2Name, dzItem1Num, dzItem2Num;
	private boolean				dzIsInDao;
	/**
	 * Item ids that the ZC page lists as drops. uiTitleZC_Paint shows at most the first six.
	 */
	private byte				zcFallMaterial[];									// 掉落道具
	/**
	 * Percent added to the success chance by each diamond boost.
	 */
	private int					dzOnceTimeRandom		= 10;

	/**
	 * Horizontal scroll of the RW page strip. Page i starts at uiTitleMessageX + rwShowPaintX + 80
	 * + 720 * i, so rwShowPaintX = -720 * i centres page i.
	 */
	private int					rwShowPaintX;

	/** 选择职业 */
	private int					playerHeadW				= 244,
			playerHeadH				= 298;
	/**
	 * Two overlapping 244x298 portrait rectangles for the ZY page. The first is at (410, 85); the
	 * second is shifted half a width right and 5 down, to (532, 90).
	 */
	private int[]				playerHead1TouchArea	= {410, 85, playerHeadW,
			playerHeadH};
	private int[]				playerHead2TouchArea	= {
			playerHead1TouchArea[0] + playerHeadW / 2,
			playerHead1TouchArea[1] + 5, playerHeadW, playerHeadH};
	/**
	 * A 72x72 player switch button placed 10 pixels inside the second portrait's bottom-right
	 * corner, at (694, 306).
	 */
	private int[]				playerHeadChangeBottonArea	= {
			playerHead2TouchArea[0] + playerHead2TouchArea[2] - 10 - 72,
			playerHead2TouchArea[1] + playerHead2TouchArea[3] - 10 - 72, 72,
			72};

	private byte				tempChoiceGeniusID;

	/** 掉落界面 */
	private final int			zcJGX					= 30;
	/**
	 * Section index of the ZC mission, copied into gLogic.currentSection by setToFightInfo.
	 */
	private int					zcSection				= 0;
	/**
	 * Left and right ZC panels. zcPaintX2 = 800 - 30 - 355 = 415, the same x that uiTitleZC_Paint
	 * uses for the right panel.
	 */
	private final int			zcPaintX1				= 30, zcPaintW1 = 355,
			zcPaintW2 = 355, zcPaintX2 = 800 - zcPaintX1 - zcPaintW2;
	private final int			zcPaintY				= 65;
	/**
	 * Running y positions inside uiTitleZC_Paint, meaningful only during that paint.
	 */
	private int					zcPaintY1, zcPaintY2;
	/**
	 * Result holder for getCurrentCanChoiceMissionPage: {page index, column, row}, or null.
	 */
	private byte[]				tempGetCurrentCanChoiceMissionPageInfo;

	/**
	 * Moves each cloud strip right by its step, 5 and 3 pixels a frame. A strip wraps to 0 once it
	 * passes cloudWidth, which keeps cloudX within 0..cloudWidth so that drawIndexBackCloud's
	 * extra left tile always covers the gap.
	 */
	private void backCloupUpDate() {
		for (byte i = 0; i < cloudX.length; i++) {
			cloudX[i] += cloundStep[i];
			if (cloudX[i] - cloudWidth > 0) {
				cloudX[i] = 0;
			}
		}
	}

	/**
	 * Size of backCloudImage, set by createImage(0). The cloud tile count is computed by dividing
	 * by cloudWidth.
	 */
	private int		cloudWidth, cloudHeight;
	private int		cloudX[]	= new int[2];
	private final byte[]	cloundStep	= {5, 3};

	/**
	 * Switches pages without touching the bars. Only the page content restarts its slide, coming
	 * in from x -800, and then changeToTitleInfo prepares the new page.
	 */
	private void changeTitle(byte title) {
		currentTitle = title;
		uiTitleMessageRunState = 1;
		uiTitleMessageX = -800;
		changeToTitleInfo(currentTitle);
	}

	/** 重置标题说明文字，并初始化对应界面的数据 */
	private void changeToTitleInfo(byte title) {
		// Resets the shared page state and clears any drag inertia so it cannot carry into the new
		// page, then runs the page's set-up; title 4 and unlisted titles need none. Title 7 reads
		// currentChoiceWeapons[currentChoiceWeaponIndex], so the weapon list must be loaded and
		// the index non-negative first. Title 6 needs a valid mission selection.
		currentTitleDir = " ";
		// currentTitleDirLoop starts at one font height. The ZC description scroll adjusts this
		// offset every frame.
		currentTitleDirLoop = gLogic.gCanvas.bg.getFontHeight();
		currentTitleState = 0;
		currentTitleStateLoop = 0;
		interfaceInertia.clear((byte) 0);
		switch ( title ) {
			case 0:
				setChoiceCjInfo();
				break;
			case 1:
				setToChoiceWeaponInfo(false);
				break;
			case 2:
				setToChoiceJnInfo();
				break;
			case 3:
				setChoiceSpInfo();
				break;
			case 5:
				setCurrentRwPageToOrder(currentChoiceMissionPageIndex);
				break;
			case 6:
				setZCMissionInfo();
				break;
			case 7:
				setDzWeaponInfo(isInDaoChoice, currentChoiceWeapons[currentChoiceWeaponIndex]);
				break;
			case 8:
				gLogic.smsShop.setToSmsShop(true, gLogic.gameState);
				break;
		}
	}

	private boolean isJnKeyOrder;

	/**
	 * Handles a tap on the JN page by hit-testing every skill cell of the centred page at the
	 * origin drawJnPage recorded in tempReturnCurrentPaintX/Y during the last paint. A first tap
	 * on a cell selects it; a second tap on the selected cell calls goToJnOrder. If no cell was
	 * hit, a tap on the upgrade key placed by drawOneJnDirInfoRight upgrades the selected skill,
	 * but only when getCurrentGeniusCanLeavel allows it.
	 */
	private void choiceJnKey() {
		isJnKeyOrder = false;
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex].length; i++) {
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex][i].length; j++) {
				tempJn = ( byte )
						gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex][i][j];
				if (tempJn >= 0) {
					// Cell strides are 232 + 2 = 234 across and 81 + 15 = 96 down, the same steps
					// drawJnPage draws with. Change them together.
					touchCheckArea[0] = tempReturnCurrentPaintX + j * (jnBackW + jnJGX);
					touchCheckArea[1] = tempReturnCurrentPaintY + i * (jnBackH + jnJGY);
					touchCheckArea[2] = jnBackW;
					touchCheckArea[3] = jnBackH;
					if (AllControl.IsTouchDown(touchCheckArea)) {
						gLogic.playSound((byte) 37);
						if (currentChoiceJnPageIndex == currentCanChoiceJnPageIndex
								&& currentChoiceJnPageYIndex == i
								&& currentChoiceJnPageXIndex == j) {
							goToJnOrder(tempJn);
						} else {
							currentChoiceJnPageIndex = currentCanChoiceJnPageIndex;
							currentChoiceJnPageYIndex = i;
							currentChoiceJnPageXIndex = j;
						}
						// This flag, together with the break on the next line, leaves both loops
						// at the first cell hit.
						isJnKeyOrder = true;
						break;
					}
				}
			}
			if (isJnKeyOrder) {
				break;
			}
		}
		// The bounds checks guard the array lookup: the selection indices start at -1 and may
		// point at an empty (-1) cell.
		if (!isJnKeyOrder
				&& currentChoiceJnPageIndex >= 0
				&& currentChoiceJnPageIndex < gLogic.geniusData.allGeniusPageInfo.length
				&& currentChoiceJnPageXIndex >= 0
				&& currentChoiceJnPageYIndex >= 0
				&& gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex] >= 0
				&& AllControl.IsTouchDown(jnDorInfoRightUpTouchArea)) {
			tempChoiceGeniusID = ( byte ) gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex];
			if (gLogic.geniusData.getCurrentGeniusCanLeavel(tempChoiceGeniusID)) {
				goToJnOrder(tempChoiceGeniusID);
				isJnKeyOrder = true;
			}
		}
	}

	/**
	 * Selects the tapped mission icon on the centred RW page and immediately tries to open it with
	 * goToRwFight. Cells are 167 by 156 apart below the header image, matching drawRwPage, and the
	 * method returns at the first hit.
	 */
	private void choiceRwKey() {
		byte page = currentAllChoiceMissionPage[currentCanChoiceMissionPageIndex];
		for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo[page].length; i++) {
			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[page][i].length; j++) {
				tempMissionID = gLogic.missionData.allMissionsPageInfo[page][i][j];
				if (tempMissionID >= 0) {
					touchCheckArea[0] = tempReturnCurrentPaintX + j
							* (missionIconW + missionJGX);
					touchCheckArea[1] = tempReturnCurrentPaintY + zyNameBackImage.getHeight()
							+ 5 + i * (missionIconH + missionJGY);
					touchCheckArea[2] = missionIconW;
					touchCheckArea[3] = missionIconH;
					if (AllControl.IsTouchDown(touchCheckArea)) {
						gLogic.playSound((byte) 37);
						currentChoiceMissionPageIndex = currentCanChoiceMissionPageIndex;
						currentChoiceMissionPageYIndex = i;
						currentChoiceMissionPageXIndex = j;
						goToRwFight();
						return;
					}
				}
			}
		}
	}

	private boolean						tempDrawNewWord;

	private Image[]						rwListsImages;										// 通用模块图片数据

	/**
	 * The bar is 64 high, so the bottom bar rests at 480 - 64 = 416. With uiTitleMoveTime 4, the
	 * derived steps are 16 pixels for the bars and 200 for page content, the same values
	 * uiMoveUpdate uses directly.
	 */
	private final int					uiTitleUpDownH			= 64;
	private final int					uiTitleUpDownNoUseH		= 6;
	private final int					uiTitleMoveTime			= 4;
	private final int					uiTitleUpDownMoveStep	= uiTitleUpDownH
																		/ uiTitleMoveTime;
	private final int					uiTitleMessageMoveStep	= 800
																		/ uiTitleMoveTime;

	/** 副本 */
	private byte						tempSection;
	/**
	 * Section indices that contain at least one mission whose state is not 0, built by
	 * setAllChoiceMissionPage. RW page b shows section currentAllChoiceMissionPage[b].
	 */
	private byte[]						currentAllChoiceMissionPage;

	/**
	 * CJ rows are 666x81 and 88 apart (81 + 7). Each row's claim button is centred at (610, 42)
	 * inside the row and has a 96x64 hit area.
	 */
	private final int					cjPaintBackW			= 666;
	private final int					cjPaintBackH			= 81;
	private final int					cjPaintBackJGY			= 7;
	private int							cjPaintX				= 67;
	private final int					cjBottonW				= 96,
			cjBottonH				= 64;
	private final int					cjBottonP_X				= 610,
			cjBottonP_Y				= 42;

	/**
	 * Weapon frames are 288x173. The selection window runs from x 256 to 544, and frames are 288 +
	 * 20 = 308 apart.
	 */
	private final int					weaponBackW				= 288;
	private final int					weaponBackH				= 173;
	private final int					wqChoiceShowXS			= 256;
	private final int					wqChoiceShowXE			= wqChoiceShowXS
																		+ weaponBackW;
	private final byte					nextWQMoveMaxLoop		= 3;
	/**
	 * Frames left in a one-slot scroll started by tapping a neighbouring frame. Positive values
	 * move toward higher indices.
	 */
	private byte						currentNextWQLoop;
	private int							wqChoicePaintX;
	private final int					wqJGX					= 20;				// 武器绘制之间的距离
	/**
	 * Set by exit. When true, uiMoveUpdate starts a fight after the leave slide instead of
	 * changing to returnGameState.
	 */
	private boolean						isReturnToFight;										// 是否从战斗中返回

	private int							tempPaintStarY;
	private int							tempPaintStarX;
	private boolean						tempIsGet				= false,
			tempIsOpen				= false;
	private byte						tempNextJnLeavel,
			tempJnLeavel;

	private final byte					starImageW				= 28,
			starImageH = 27;																	// 星级宽度，高度
	private final byte					paintStarJGY			= 1,
			paintStarJGX = 1;																// 绘制星级的间隔
	private final int					drawStarNum_W			= 5,
			drawStarNum_H = 2;											// 绘制星级的宽高数量

	private final byte					nextJnMoveMaxLoop		= 5;
	/**
	 * Frames left in a JN page turn. Five frames of 150 pixels move exactly one 750 pixel page.
	 */
	private byte						currentNextJnLoop;
	/**
	 * JN pages are 700 wide and 750 apart, with page 0 at x 50 when jnShowPaintX is 0.
	 */
	private final int					jnShowXS				= 50;
	private final int					jnShowBackW				= 700;
	private final int					jnShowXE				= 750;
	private final int					jnShowPaintJGX			= 50;
	private int							jnShowPaintX;
	private int							jnShowPaintY			= 70;
	private final int					jnBackW					= 232;
	private final int					jnBackH					= 81;
	private final int					jnIcoW					= 93;
	private final int					jnIcoH					= 81;
	private final int					jnJGX					= 2;
	private final int					jnJGY					= 15;
	/**
	 * The page turn arrows sit at y 158. Their hit areas start 31 pixels above that and are 63
	 * high.
	 */
	private final int					jnNextY					= jnShowPaintY + 88;
	/**
	 * Upgrade key rectangle. drawOneJnDirInfoRight writes it during paint, and choiceJnKey reads
	 * it on the next tap.
	 */
	private int[]						jnDorInfoRightUpTouchArea	= new int[4];
	private byte						tempJn;
	private int							tempJnDrawX, tempJnDrawY;
	private String						tempStr_geniusName1, tempStr_geniusName2;

	private final int					spIcoW					= 93;
	private final int					spIcoH					= 81;
	private int							spPaintBackUpY			= 75;
	private int							spIcoJiGeY				= 5;
	private int							spPaintX				= 10;
	private int							spIcoBackUpH			= spIcoJiGeY + spIcoH + 40 + 10;
	/**
	 * Five adornment icons in a zigzag, 93 pixels apart: even slots at y 130 and odd slots at y
	 * 80. spIcoBackUpH = 5 + 81 + 40 + 10 = 136 is the height of the band behind them.
	 */
	private int[][]						spIcoPosition			= {
			{spPaintX, spPaintBackUpY + spIcoJiGeY + 40 + 10},
			{spPaintX + 93, spPaintBackUpY + spIcoJiGeY},
			{spPaintX + 186, spPaintBackUpY + spIcoJiGeY + 40 + 10},
			{spPaintX + 279, spPaintBackUpY + spIcoJiGeY},
			{spPaintX + 372, spPaintBackUpY + spIcoJiGeY + 40 + 10}};
	private final int					SpWeaponKuangSpaceRight	= 15;
	/**
	 * Vertical gap between the two weapon frames on the ZB page.
	 */
	int									tempWeaponPaintJGY		= 5;
	/**
	 * ZB upgrade key at (390, 358), 97x48 in size, so its bottom-right corner lands on (487, 406).
	 */
	private int[]						uiZB_KeyTouchArea		= {
			487 - weaponKeyBackW, 406 - weaponKeyBackH, weaponKeyBackW,
			weaponKeyBackH};

	private int							zy_psx, zy_pnx;
	/**
	 * Row counter while uiTitleZY_Paint lays out the stat lines.
	 */
	private int							tempZY_Index;

	private final byte					ZY_Num									= 7;

	/**
	 * Working copy of allChoiceDWeapons or allChoiceFWeapons, made with System.arraycopy in
	 * setToChoiceWeaponInfo. The WQ strip shows these weapon ids in order.
	 */
	private byte[] 						currentChoiceWeapons;
	private String						tempAddInfoStr;
	private byte						tempAddInfoNameType;
	private int							tempNeedMoneyOrDiamond;
	private int							tempNeedNum;

	/** 副本 */
	private byte						currentCanChoiceMissionPageIndex		= -1;
	/**
	 * Selected mission: an index into currentAllChoiceMissionPage plus a column and row in that
	 * section's grid, all -1 until setCurrentChoiceMissionPageIndex runs.
	 * currentCanChoiceMissionPageIndex is the settled centre page, or -1 while the strip moves.
	 */
	protected byte						currentChoiceMissionPageIndex			= -1;
	private byte						currentChoiceMissionPageXIndex			= -1;
	private byte						currentChoiceMissionPageYIndex			= -1;
	private final byte					nextMoveMaxLoop							= 5;
	/**
	 * Frames left in an RW page turn. Five frames of 144 pixels move one 720 pixel page.
	 */
	private byte						currentNextMissionLoop;
	/**
	 * Scratch lists for the snap logic: the indices of visible pages or slots and their visible
	 * widths. They are rebuilt on every settle frame.
	 */
	private byte[]						tempArray								= new byte[0];
	private int[]						tempArray2								= new int[0];
	private int							rwShowPaintY							= 65;
	/**
	 * Mission cells are 138x136 with gaps of 29 and 20, giving strides of 167 and 156.
	 */
	private final int					missionIconW							= 138;
	private final int					missionIconH							= 136;
	private final int					missionIconInW							= 102;
	private final int					missionIconInH							= 99;
	private final int					missionJGX								= 29;
	private final int					missionJGY								= 20;
	private int							tempMissionID;
	private int							tempMissionLine;
	private int							tempRwDrawX, tempRwDrawY;
	/**
	 * Screen origin of the centred JN or RW page. It is recorded while painting and read by
	 * choiceJnKey and choiceRwKey, so tap handling depends on the previous frame's paint.
	 */
	private int							tempReturnCurrentPaintX, tempReturnCurrentPaintY;

	/** 掉落界面使用 */
	private int[]						zcTouchWQ1Area							= new int[4],
			zcTouchWQ2Area = new int[4];
	/**
	 * RW pages are 640 wide, and the visible window runs from x 80 to 720.
	 */
	private final int					rwShowPaintJGX							= 80;
	private final int					rwShowXS								= 80;
	private final int					rwShowBackW								= 640;
	private final int					rwShowXE								= 800
																						- rwShowXS;

	/**
	 * Takes the shared GameLogic and creates the inertia helper. Images are loaded later through
	 * createImage.
	 */
	protected GameUI(GameLogic gLogic) {
		this.gLogic = gLogic;
		interfaceInertia = new GameInertia();
	}

    private Image[] weaponKeyImage;

    /**
     * Draws the four tabs. Tab i starts at 160 + (83 + gap) * i, and the current tab is drawn at
     * 1.2 scale. With the default layout the gap is 38, placing tabs at x 160, 281, 402 and 523. A
     * 'new' badge may appear at each tab's centre on the bar's top edge.
     */
    private void drawAllChoiceTitle(Graphics g){
        drawAllTitlePY = getAllChoiceTitlePY();
        drawAllTitleJGX = getAllChoiceTitleJGX();
        for(byte i=0;i<currentChoiceTitles.length;i++){
            Image img = back_TitleWordImage[currentChoiceTitles[i]];
            int px = drawAllTitlePX1+(choiceTitleWordW+drawAllTitleJGX)*i;
            g.drawImage(img, px+choiceTitleWordW/2, drawAllTitlePY+choiceTitleWordH/2, Graphics.VCENTER|Graphics.HCENTER,
                    (currentChoiceTitles[i]==currentTitle?1.2f:1f), 0);
            drawChoiceTitleNew(g,currentChoiceTitles[i],drawAllTitlePX1+(choiceTitleWordW+drawAllTitleJGX)*i+choiceTitleWordW/2,uiTitleDownY);

        }
    }


    /**
     * Decides whether a tab other than the current one shows a blinking 'new' badge: tab 0 when
     * any praise state is 1, tab 1 when getHaveWeaponNewBuild finds a weapon to build, and tab 2
     * when any genius can level. Tab 3 and the current tab never show it.
     */
    private void drawChoiceTitleNew(Graphics g,byte pName,int px,int py){
        tempDrawNewWord = false;

        if(currentTitle!=pName){
            switch(pName){
                case 0:
                        for(short i=0;i<gLogic.praise.allPraisesState.length;i++){
                        if(gLogic.praise.allPraisesState[i]==1){
                            tempDrawNewWord = true;
                            break;
                            }
                        }

                    break;
                case 1://武器锻造
                    tempDrawNewWord = getHaveWeaponNewBuild();
                    break;
                case 2://精灵技能

                    for(byte i=0;i<gLogic.geniusData.allGeniusState.length;i++){
                        if(gLogic.geniusData.getCurrentGeniusCanLeavel(i)){
                            tempDrawNewWord = true;
                            break;
                        }
                    }
                    break;
            }
        }



        if(tempDrawNewWord){
            g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
            g.drawImage(back_newImage, px, py, Graphics.VCENTER|Graphics.HCENTER);
            g.setAlpha(255);
        }
    }

    /**
     * The back button image follows the top bar through uiTitleUpY.
     */
    private void drawBackBotton(Graphics g){
        g.drawImage(backBottonImage[4], backBottonBackDrawArea[0], backBottonBackDrawArea[1]+uiTitleUpY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws a top strip at y 0 and a mirrored strip along the bottom edge, each with its own
     * scroll position in cloudX.
     */
    private void drawBackCloud(Graphics g){
        drawIndexBackCloud(g, (byte) 0, 0, false);
        drawIndexBackCloud(g, (byte) 1, 480-cloudHeight, true);
    }

    /**
     * Fills the 800x480 screen, draws the clouds, then lays a 0x282828 drawArgb layer over the
     * whole screen.
     */
    private void drawBackScreen(Graphics g){
        g.setColor(0x2d2d2d);
        g.fillRect(0, 0, 800, 480);
        drawBackCloud(g);
        gLogic.gCanvas.drawArgb(g, 0x282828, 50, 0, 0, 800, 480);
    }

    //云层横向平铺，左侧多画一张以便滚动衔接
    private void drawIndexBackCloud(Graphics g,byte cloudIndex,int py,boolean isMirror){
        // The tiles cover 800 pixels for any x in 0..cloudWidth. For a 300 pixel image, 800 / 300
        // + 1 = 3 tiles start at x, x+300 and x+600, and this extra tile fills x-300..x.
        g.drawImage(backCloudImage, isMirror?1:0, cloudX[cloudIndex]-cloudWidth, py, Graphics.TOP | Graphics.LEFT);
        for(byte i=0;i<800/cloudWidth+1;i++){
            g.drawImage(backCloudImage, isMirror?1:0, cloudX[cloudIndex]+cloudWidth*i, py, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Lists the eight items 0 to 7 in a 4 by 2 grid. Each cell is wide enough for four CJK
     * characters and " x99999"; the 50 pixels to the left of each cell hold the item icon, centred
     * 25 pixels left of the cell. Font size is set back to 20 on exit.
     */
    private void drawDZ_Dir(Graphics g,int px,int py,int w,int h){
        g.setFontSize(20);
        gLogic.gCanvas.drawString(g,"拥有的材料",px+w/2, py+5, Graphics.TOP | Graphics.HCENTER, 0, 0x00ff00, 100, false);
        g.setFontSize(16);
        int ow = g.charWidth('我')*4+g.stringWidth(" x99999")+5;
        int oh = g.getFontHeight()+6;
        int icoH = oh+16-4;
        // The gaps split the space left after four cells and four icon columns into five equal
        // parts.
        int jgx = (w-(ow+50)*4)/5;
        int startX = px+(jgx+50);
        int jgy = 16;
        int startY = (h-(oh*2+16))/2+py+15;

        int xIndex = 0;
        int yIndex = 0;
        for(byte i=0;i<8;i++){
            int ix = startX+(jgx+50+ow)*xIndex;
            int iy = startY+(oh+16)*yIndex;
            gLogic.gCanvas.drawArgb(g, 0, 50, ix, iy, ow, oh);
            gLogic.gCanvas.drawString(g,gLogic.item.getItemName(i)+" x"+gLogic.item.currentItemContainer[i], ix+4, iy+oh/2, Graphics.VCENTER | Graphics.LEFT, 0, 0xffffff, 100, false);

            //图标缩放到不超过50宽、icoH高，且不放大
            float scale = 50f/gLogic.item.allImages[i].getWidth();
            // The scale is the smaller of 50 / width and icoH / height, capped at 1. A 100x40 icon
            // with icoH 34 gets 0.5, while a 30x30 icon stays at 1.
            float scaleH = (float)icoH/gLogic.item.allImages[i].getHeight();
            if(scaleH<scale){
                scale = scaleH;
            }
            if(scale>1f){
                scale = 1f;
            }
            g.drawImage(gLogic.item.allImages[i], ix-50/2, iy+oh/2, Graphics.VCENTER | Graphics.HCENTER, scale, 0);

            xIndex++;
            if(xIndex>=4){
                yIndex++;
                xIndex=0;
            }
        }
        g.setFontSize(20);
    }

    /**
     * Shows details only when the selected cell is valid and holds a skill. Level numbers are
     * 1-based while the info tables take level - 1. The left half compares the current level - 1
     * (or -1 when the skill has no level yet) with the next level - 1, clamped to the maximum. The
     * right half shows what the next level needs.
     */
    private void drawJnDir(Graphics g,int px,int py,int w,int h){
        if(currentChoiceJnPageIndex>=0 && currentChoiceJnPageIndex<gLogic.geniusData.allGeniusPageInfo.length
                && currentChoiceJnPageXIndex>=0 && currentChoiceJnPageYIndex>=0
                && gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex]>=0){
            tempChoiceGeniusID = (byte) gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex];
            tempJnLeavel = gLogic.geniusData.getGeniusLeavel(tempChoiceGeniusID);
            tempNextJnLeavel = (byte) (tempJnLeavel+1);
            if(tempNextJnLeavel>gLogic.geniusData.getGeniusMaxLeavel(tempChoiceGeniusID)){
                tempNextJnLeavel = (byte) gLogic.geniusData.getGeniusMaxLeavel(tempChoiceGeniusID);
            }
            int leftW = w/2;
            int rightW = w/2;
            if(tempJnLeavel<=0){
                drawOneJnDirInfoLeft(tempChoiceGeniusID, (byte) -1, (byte) (tempNextJnLeavel-1), g, px, py, leftW, h);
            }else{
                drawOneJnDirInfoLeft(tempChoiceGeniusID, (byte) (tempJnLeavel-1), (byte) (tempNextJnLeavel-1), g, px, py, leftW, h);
            }
            drawOneJnDirInfoRight(tempChoiceGeniusID, (byte) (tempNextJnLeavel-1), g, px+w-rightW, py, rightW, h);
        }
    }

    /**
     * Prints a hint above the attributes when the weapon is neither owned nor unlocked (state 0 or
     * below) and the player's level is under its unlock level. It then lays the weapon's
     * attributes out 3 per row, centring the block in the area. 加成单位 0 prints a plain number; any
     * other value appends a percent sign.
     */
    private void drawCurrentWeaponDir(Graphics g, byte[] addInfo, byte wIndex,boolean isD,int px,int py,int w,int h){
        g.setFontSize(20);
        if(isD){
            if(gLogic.weaponData.allDWeaponsState[wIndex]<=0 && gLogic.playerInfo[0]<gLogic.weaponData.getWeaponOpenPlayerLeavel(wIndex, isD)){
                gLogic.gCanvas.drawString(g,"点击武器可提前解锁",px+w/2, py, Graphics.TOP | Graphics.HCENTER , 0, 0x00ff00, 100, false);
            }
        }else{
            if(gLogic.weaponData.allFWeaponsState[wIndex]<=0 && gLogic.playerInfo[0]<gLogic.weaponData.getWeaponOpenPlayerLeavel(wIndex, isD)){
                gLogic.gCanvas.drawString(g,"点击武器可提前解锁",px+w/2, py, Graphics.TOP | Graphics.HCENTER , 0, 0x00ff00, 100, false);
            }
        }



        py+=g.getFontHeight();
        h-=g.getFontHeight();



        g.setFontSize(20);
        int ow = g.charWidth('我')*4+g.stringWidth("  +99999");
        int oh = g.getFontHeight();


        // The side margin is the area width minus three cells and two 60 pixel gaps, halved. The
        // row margin uses 20 pixel gaps instead.
        int jgx = (w-(ow*wqDirMaxNum_X+(wqDirMaxNum_X-1)*(12*5)))/2;
        int jgy = (h-(oh*wqDirMaxNum_Y+(wqDirMaxNum_Y-1)*(4*5)))/2;

        int xIndex = 0;
        int yIndex = 0;
        for(byte i=0;i<addInfo.length;i++){
            if(i>=(wqDirMaxNum_X*wqDirMaxNum_Y)){
                break;
            }
            tempAddInfoNameType = addInfo[i];
            if(加成单位[tempAddInfoNameType]==0){
                tempAddInfoStr = "  +"+gLogic.weaponData.getWeaponAddInfo(wIndex,isD,tempAddInfoNameType);
            }else{
                tempAddInfoStr = "  +"+gLogic.weaponData.getWeaponAddInfo(wIndex,isD,tempAddInfoNameType)+"%";
            }

            gLogic.gCanvas.drawString(g,加成名称[tempAddInfoNameType]+tempAddInfoStr,px+jgx+(ow+12*5)*xIndex, py+jgy+(oh+4*5)*yIndex, Graphics.TOP | Graphics.LEFT , 0, 0xffffff, 100, false);


            xIndex++;
            if(xIndex>=wqDirMaxNum_X){
                xIndex=0;
                yIndex++;
            }
        }
        g.setFontSize(20);
    }


    /**
     * Draws a key from its top-left corner. keyIndex 3 uses gCanvas.cueBottonImage[0], since
     * weaponKeyImage holds only images 0 to 2.
     */
    private void drawCommonKey(Graphics g,byte keyIndex,int px,int py,boolean isLight){
        if(isLight){
            g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
        }
        g.drawImage(weaponKeyBackImage, px, py , Graphics.TOP | Graphics.LEFT);
        g.setAlpha(255);

        if(keyIndex==3){
            g.drawImage(gLogic.gCanvas.cueBottonImage[0], px+weaponKeyBackW/2, py+weaponKeyBackH/2, Graphics.VCENTER | Graphics.HCENTER);
        }else{
            g.drawImage(weaponKeyImage[keyIndex], px+weaponKeyBackW/2, py+weaponKeyBackH/2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Acts on a tap while the weapon at weaponIndex is centred. An owned weapon (state 2) gets key
     * 3 if already equipped, otherwise key 1 to equip it. An unowned weapon gets key 2, which
     * opens the DZ page, when the player's level reaches its unlock level or its state is 1. With
     * no key, a tap anywhere on the frame buys the unlock with diamonds. drawOneChoiceWeapon makes
     * the same decision, so a change here needs the same change there.
     */
    private void choiceWeaponGoTo(byte weaponIndex){
        tempChoiceWeaponKeyName = -1;

        tempWeaponName = currentChoiceWeapons[weaponIndex];
        tempIsOpen = false;
        tempIsGet = false;




        if(isInDaoChoice){
            if(gLogic.weaponData.allDWeaponsState[tempWeaponName]==2){
                tempIsGet = true;
            }
        }else{
            if(gLogic.weaponData.allFWeaponsState[tempWeaponName]==2){
                tempIsGet = true;
            }
        }

        if(tempIsGet){
            if(isInDaoChoice){
                if(gLogic.weaponData.currentDWeapon==tempWeaponName){
                    tempChoiceWeaponKeyName = 3;
                }else{
                    tempChoiceWeaponKeyName = 1;//使用
                }
            }else{
                if(gLogic.weaponData.currentFWeapon==tempWeaponName){
                    tempChoiceWeaponKeyName = 3;
                }else{
                    tempChoiceWeaponKeyName = 1;//使用
                }
            }
        }else{

            if(gLogic.playerInfo[0]>=gLogic.weaponData.getWeaponOpenPlayerLeavel(tempWeaponName, isInDaoChoice)){
                tempIsOpen = true;
            }else{
                if(isInDaoChoice){
                    if(gLogic.weaponData.allDWeaponsState[tempWeaponName]==1){
                        tempIsOpen = true;
                    }
                }else{
                    if(gLogic.weaponData.allFWeaponsState[tempWeaponName]==1){
                        tempIsOpen = true;
                    }
                }
            }



            if(tempIsOpen){
                tempChoiceWeaponKeyName = 2;
            }
        }

        if(tempChoiceWeaponKeyName>=0){
            // Key rectangle: frame x + 225 - 48 across and 121 + 138 - 24 down, which is the key's
            // centre minus half its size.
            if(AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX(weaponIndex)+weaponKeyBackPX-weaponKeyBackW/2,wqChoicePaintY+weaponKeyBackPY-weaponKeyBackH/2,weaponKeyBackW,weaponKeyBackH})){
                switch(tempChoiceWeaponKeyName){
                    case 1:
                        if(isInDaoChoice){
                            gLogic.weaponData.currentDWeapon = tempWeaponName;
                        }else{
                            gLogic.weaponData.currentFWeapon = tempWeaponName;
                        }

                        currentTitleState = 2;
                        currentTitleStateLoop = 0;
                        // fightPlayerWeaponInfo holds the F weapon in [0], the D weapon in [1],
                        // the active weapon in [2], and 1 in [3] when the D weapon is active.
                        // Equipping makes the edited list's weapon active.
                        gLogic.fightPlayerWeaponInfo[0] = gLogic.weaponData.currentFWeapon;
                        gLogic.fightPlayerWeaponInfo[1] = gLogic.weaponData.currentDWeapon;

                        if(isInDaoChoice){
                            gLogic.fightPlayerWeaponInfo[3] = 1;
                            gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
                        }else{
                            gLogic.fightPlayerWeaponInfo[3] = 0;
                            gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
                        }

                        // When the second player is in use, the D weapon stays active whichever
                        // list was edited.
                        if(gLogic.currentUseingPlayer2){
                            gLogic.fightPlayerWeaponInfo[3] = 1;
                            gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
                        }


                        break;
                    case 2:
                        // changeToTitleInfo(7) reads
                        // currentChoiceWeapons[currentChoiceWeaponIndex], which here is the
                        // centred weapon.
                        changeTitle((byte) 7);
                        break;
                    case 3:
                        currentTitleState = 1;
                        currentTitleStateLoop = 0;
                        break;
                }
            }
        }else{
            if(!tempIsOpen){
                if(AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX(weaponIndex),wqChoicePaintY,288,173})){
                    // The price depends on the player's level as well as on the weapon.
                    int unlockDiamondCost = gLogic.weaponData.getWeaponBuildOnceDiamond(gLogic.playerInfo[0], tempWeaponName, isInDaoChoice);

                    if(gLogic.item.currentDiamond>=unlockDiamondCost){
                        gLogic.item.currentDiamond-=unlockDiamondCost;
                        if(gLogic.item.currentDiamond<0){
                            gLogic.item.currentDiamond = 0;
                        }


                        currentTitleState = 4;
                        currentTitleStateLoop = 0;


                        if(isInDaoChoice){
                            // Unlocking only sets state 1. The weapon still has to be built on the
                            // DZ page, which key 2 now opens.
                            gLogic.weaponData.allDWeaponsState[tempWeaponName] = 1;
                        }else{
                            gLogic.weaponData.allFWeaponsState[tempWeaponName] = 1;
                        }
                    }else{
                        // State 3 shows the diamond shortage cue. uiTitleWQ_KeyAction then sends
                        // the next tap to gLogic.goToSms(4).
                        currentTitleState = 3;
                        currentTitleStateLoop = 0;
                    }
                }
            }
        }
    }


    /**
     * Skips frames that are entirely off screen, starting right of 800 or ending left of 0. The
     * centred slot is drawn with focus.
     */
    private  void drawAllChoiceWQ(Graphics g){
        for(byte i=0;i<currentChoiceWeapons.length;i++){
            int px  = getCurrentChoiceWeaponDrawX(i);
            int py = wqChoicePaintY;
            if(px>800){
                continue;
            }
            if(px+288<0){
                continue;
            }

            drawOneChoiceWeapon(g,px,py,currentChoiceWeapons[i],isInDaoChoice,currentChoiceWeaponIndex==i);
        }
    }

    /**
     * Records the screen origin of the centred page for choiceJnKey, then draws each non-empty
     * cell at strides of 234 across and 96 down, highlighting the selected cell.
     */
    private void drawJnPage(Graphics g,byte pageIndex,int px,int py){
        if(pageIndex == currentCanChoiceJnPageIndex){
            tempReturnCurrentPaintX = px;
            tempReturnCurrentPaintY = py;
        }

        for(byte y=0;y<gLogic.geniusData.allGeniusPageInfo[pageIndex].length;y++){
            for(byte x=0;x<gLogic.geniusData.allGeniusPageInfo[pageIndex][y].length;x++){
                tempJn = (byte) gLogic.geniusData.allGeniusPageInfo[pageIndex][y][x];
                if(tempJn<0){
                    continue;
                }
                tempJnDrawX = x*234+px;
                tempJnDrawY = y*96+py;

                drawOneJn(g, tempJn, tempJnDrawX,tempJnDrawY, (currentChoiceJnPageIndex==pageIndex && currentChoiceJnPageXIndex==x && currentChoiceJnPageYIndex==y));
            }
        }
    }

    /**
     * Draws a mission cell: a blinking frame when chosen, the map icon 18 pixels in, and three
     * stars. The stars are lit by allMissionsState of 2 or more, a non-zero
     * allMissionsSkillBossState and a non-zero allMissionsOnFullState. Missions flagged by
     * getMissionIsLists also show the animated sprite. State 0 dims the cell and shows a lock,
     * whose image depends on the same flag.
     */
    private void drawMissionIcoInfo(Graphics g,int missionIndex,int px,int py,boolean isChoiceIn){
        if(isChoiceIn){
            g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
            g.drawImage(rwChoiceImage[1], px, py, Graphics.TOP | Graphics.LEFT);
            g.setAlpha(255);
        }else{
            g.drawImage(rwChoiceImage[0], px, py, Graphics.TOP | Graphics.LEFT);
        }

        int icoX = px+18;
        int icoY = py+18;

        g.drawImage(rwIconImage[gLogic.missionData.getMissionMapIcon(missionIndex)], icoX,icoY,  Graphics.TOP | Graphics.LEFT);

        if(gLogic.missionData.allMissionsState[missionIndex]>=2){
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[1], icoX+51-30,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }else{
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[0], icoX+51-30,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }
        if(gLogic.missionData.allMissionsSkillBossState[missionIndex]!=0){
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[1], icoX+51,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }else{
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[0], icoX+51,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }
        if(gLogic.missionData.allMissionsOnFullState[missionIndex]!=0){
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[1], icoX+51+30,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }else{
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[0], icoX+51+30,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }

        if(gLogic.missionData.getMissionIsLists(missionIndex)){
            drawRwPkIcoAction(g, icoX+51,icoY+49-10);
        }


        if(gLogic.missionData.allMissionsState[missionIndex]==0){
            gLogic.gCanvas.drawArgb(g, 0, 70, px+12, py+12, 114,112);
            if(gLogic.missionData.getMissionIsLists(missionIndex)){
                g.drawImage(rwLockImage[1], px+69,py+68, Graphics.VCENTER | Graphics.HCENTER);
            }else{
                g.drawImage(rwLockImage[0], px+69,py+68, Graphics.VCENTER | Graphics.HCENTER);
            }
        }

    }

	private Image jnLockImage;// 技能未解锁图标
	private Image jnLeavelUpImage;
	private Image jnBackImage;

	private Image[] jnIcoImage;

	/**
	 * Draws one CJ row at (bx, by). Praise state 0 shows the lock icon and button 0, state 1 shows
	 * button 1 with a blinking 'new' badge 32 pixels above it, and other states show the cue
	 * button image; gold and diamond rewards sit at x 435. The cue for currentTitleState is drawn
	 * from inside this row method.
	 */
	private void drawOnCj(Graphics g, byte index, int bx, int by) {
		g.drawImage(gLogic.gCanvas.praiseBackImage[0], bx, by, 20);

		if (gLogic.praise.allPraisesState[index] != 0)
			g.drawImage(gLogic.gCanvas.praiseLeavelIcoImage[gLogic.praise.getPraiseLeavel(index)], bx, by, 20);
		else
			g.drawImage(jnLockImage, bx, by, 20);

		g.setFontSize(22);
		gLogic.gCanvas.drawString(g, gLogic.praise.getPraiseNameStr(index), bx + 120, by + 15, 20, 6579043,
				16777215, 100, true);

		int font_H = g.getFontHeight();
		g.setFontSize(16);
		gLogic.gCanvas.drawString(g, gLogic.praise.getPraiseDir(index), bx + 120, by + 15 + font_H + 5, 20, 6579043,
				16777215, 100, true);
		
		g.setFontSize(20);
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], bx + 435, by + 25, 3);
		gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, gLogic.praise.getPraiseJLMoney(index), bx + 455, by + 25, 6);
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1], bx + 435, by + 58, 3);
		gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, gLogic.praise.getPraiseJLDiamond(index), bx + 455, by + 58, 6);

		if (gLogic.praise.allPraisesState[index] == 0) // 未解锁
			g.drawImage(gLogic.gCanvas.praiseBottonImage[0], bx + 610, by + 42, 3);
		else if (gLogic.praise.allPraisesState[index] == 1) // 获得
		{
			g.drawImage(gLogic.gCanvas.praiseBottonImage[1], bx + 610, by + 42, 3);
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			g.drawImage(back_newImage, bx + 610, by + 42 - 32, 3);
			g.setAlpha(255);
		} else
			g.drawImage(gLogic.gCanvas.cueBottonImage[0], bx + 610, by + 42, 3);

		if (currentTitleState != 0) {
			switch (currentTitleState) {
			case 1:
				gLogic.gCanvas.drawCueString(g, "未开启！", (byte) -1, (byte) -1, false);
				break;
			case 2:
				gLogic.gCanvas.drawCueString(g, "已经领取过！", (byte) -1, (byte) -1, false);
				break;
			case 3:
				gLogic.gCanvas.drawCueString(g, "成就奖励领取成功！", (byte) -1, (byte) -1, false);
				break;	
			}
		}
	}

	/**
	 * The paint side of choiceWeaponGoTo, using the same owned, equipped and unlockable tests. It
	 * draws key 3 for the equipped weapon, key 1 to equip, or key 2 with a blinking badge for a
	 * weapon ready to build. A locked weapon is dimmed and shows its unlock level and diamond
	 * price, and a negative wp_id draws only the empty frame. Only the focused slot's key blinks,
	 * and the equipped weapon's key never does.
	 */
	private void drawOneChoiceWeapon(Graphics g, int bx, int by, int wp_id, boolean isDWeapon, boolean isFocus) {
		drawWeaponKuang(g, bx, by, false);
		drawWeaponImageInKuang(g, bx, by, wp_id, isDWeapon);
		if (wp_id >= 0) {
			tempIsGet = false;
			if (isDWeapon) {
				if (gLogic.weaponData.allDWeaponsState[wp_id] == 2)
					tempIsGet = true;
			} else {
				if (gLogic.weaponData.allFWeaponsState[wp_id] == 2)
					tempIsGet = true;
			}
			if (tempIsGet) {
				drawWeaponKuangStar(g, bx, by, 0, wp_id, isDWeapon);
				if (isDWeapon) {
					// 看是不是当前装备的武器
					if (gLogic.weaponData.currentDWeapon == wp_id) {
						drawWeaponKuangEquipIcon(g, bx, by, true);
						drawWeaponKeyInKuang(g, (byte) 3, bx, by, false);
					} else
						drawWeaponKeyInKuang(g, (byte) 1, bx, by, isFocus);
				} else {
					if (gLogic.weaponData.currentFWeapon == wp_id) {
						drawWeaponKuangEquipIcon(g, bx, by, true);
						drawWeaponKeyInKuang(g, (byte) 3, bx, by, false);
					} else
						drawWeaponKeyInKuang(g, (byte) 1, bx, by, isFocus);
				}
			} else {
				tempIsOpen = false;
				if (gLogic.playerInfo[0] >= gLogic.weaponData.getWeaponOpenPlayerLeavel(wp_id, isDWeapon))
					tempIsOpen = true;
				else if (isDWeapon && gLogic.weaponData.allDWeaponsState[wp_id] == 1)
					tempIsOpen = true;
				else if (!isDWeapon && gLogic.weaponData.allFWeaponsState[wp_id] == 1)
					tempIsOpen = true;
				
				if (tempIsOpen)
				{
					drawWeaponKuangStar(g, bx, by, 0, wp_id, isDWeapon);
					drawWeaponKeyInKuang(g, (byte) 2, bx, by, isFocus);
					g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
					g.drawImage(back_newImage, bx + 144, by, 3);
					g.setAlpha(255);
				}					
				else
				{
					// 未解锁：蒙灰并显示解锁条件
					gLogic.gCanvas.drawArgb(g, 0, 70, bx + 3, by + 3, 282, 167);
					g.drawImage(weaponLockImage, bx + 144, by + 10, 17);
					g.setFontSize(22);
					// Places two text lines so they end 24 pixels above the frame's bottom edge:
					// 173 - 24 minus two line heights and a 10 pixel gap.
					int init_Y = by + 173 - 24 - (2 * g.getFontHeight() + 10);
					gLogic.gCanvas.drawString(g, "等级" + gLogic.weaponData.getWeaponOpenPlayerLeavel(wp_id, isDWeapon) + "解锁", bx + 144, init_Y, 17,
							0, 16777215, 100, false);
					gLogic.gCanvas.drawString(g, "或花费" + gLogic.weaponData.getWeaponBuildOnceDiamond(gLogic.playerInfo[0], wp_id, isDWeapon)
							+ "钻石解锁", bx + 144, (g.getFontHeight() + init_Y + 10), 17, 0, 16777215, 100, false);
					g.setFontSize(20);
				}
			}
		}
	}

	/** 绘制具体一个技能 **/
	private void drawOneJn(Graphics g, byte jn_id, int bx, int by, boolean isFocus) {

		// Draws a skill cell: background, icon (blinking when focused), current level number, and
		// the name of the next level, clamped to the maximum. Below that it shows either a
		// max-level note or the cost in gold (when getGeniusNeedMoneyOrDiamond returns 0) or
		// diamonds. A blinking arrow and badge appear when getCurrentGeniusCanLeavel allows an
		// upgrade.
		g.drawImage(jnBackImage, bx, by, 20);
		if (isFocus)
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
		// 当前等级与下一等级（不超过最高级）
		tempJnLeavel = gLogic.geniusData.getGeniusLeavel(jn_id);
		tempNextJnLeavel = (byte) (tempJnLeavel + 1);
		if (tempNextJnLeavel > gLogic.geniusData.getGeniusMaxLeavel(jn_id))
			tempNextJnLeavel = (byte) gLogic.geniusData.getGeniusMaxLeavel(jn_id);
		 
		g.drawImage(jnIcoImage[jn_id], bx, by, 20);

		gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, tempJnLeavel, bx + 60, by + 65, 3);

		// Alpha returns to full before the name, so only the icon and the level number blink.
		g.setAlpha(255);
		gLogic.gCanvas.drawString(g, gLogic.geniusData.getGeniusName(jn_id, (byte) (tempNextJnLeavel - 1)), bx + 160, by + 28, 3, 0,
				16777215, 100, true);

		if (gLogic.geniusData.isGeniusOver(jn_id)) {
			g.setFontSize(16);
			gLogic.gCanvas.drawString(g, "已最高级!", bx + 144, by + 63, 3, 0, 65280, 100, true);
			g.setFontSize(20);
		} else {	
			tempNeedMoneyOrDiamond = gLogic.geniusData.getGeniusNeedMoneyOrDiamond(jn_id, (byte) (tempNextJnLeavel - 1));

			if (tempNeedMoneyOrDiamond == 0) // 需要金钱
			{
				tempNeedNum = gLogic.geniusData.getGeniusNeedMoney(jn_id, (byte) (tempNextJnLeavel - 1));
				g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], bx + 100, by + 63, 3);
				gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, tempNeedNum, bx + 120, by + 63, 6);
			} else // 需要钻石
			{
				tempNeedNum = gLogic.geniusData.getGeniusNeedDiamond(jn_id, (byte) (tempNextJnLeavel - 1));

				g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1], bx + 100, by + 63, 3);
				gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, tempNeedNum, bx + 120, by + 63, 6);
			}

			if (gLogic.geniusData.getCurrentGeniusCanLeavel(jn_id))
			{
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
				g.drawImage(jnLeavelUpImage, bx + 200, by + 51, 20);
				g.drawImage(back_newImage, bx + 47, by + 2, 3, 0.8f, 0.0f);	
				g.setAlpha(255);
			}
		}
	}

	/** 技能说明 **/
	private void drawOneJnDirInfo(byte jn_id, byte curr_level, Graphics g, int bx, int by) {
		// Prints the stats for a 0-based level index; a negative index means no level and prints
		// nothing. Attack comes from getUiGeniusAttack with the 1-based level, while
		// getSkillDander and getSkillCDTime take the index. The cooldown is divided by 10 with
		// integer division, so 25 shows as 2秒.
		if (curr_level >= 0) {
			g.setFontSize(20);
			gLogic.gCanvas.drawString(g, "攻击力:" + getUiGeniusAttack(jn_id, (byte) (curr_level + 1)), bx, by, 20, 0, 16777215,
					100, true);

			gLogic.gCanvas.drawString(g, "怒气消耗:" + gLogic.geniusData.getSkillDander(jn_id, curr_level), bx, by + g.getFontHeight() + 5, 20,
					0, 16777215, 100, true);

			gLogic.gCanvas.drawString(g, "CD时间:" + gLogic.geniusData.getSkillCDTime(jn_id, curr_level) / 10 + "秒", bx, by + (g.getFontHeight() + 5) * 2, 20,
					0, 16777215, 100, true);
			g.setFontSize(20);
		}
	}

	/**
	 * 技能说明：当前等级与下一等级的名字及属性对比
	 */
	private void drawOneJnDirInfoLeft(byte jn_id, byte curr_level, byte next_Level, Graphics g, int bx, int by, int contentW, int contentH) {
		// Places an arrow in the middle of the area, with the current name on its left and the
		// next name on its right, each 32 pixels from the centre (25 / 2 = 12, plus 20). The
		// current stats start w1 pixels further left, w1 being the measured width of the current
		// name.
		g.drawImage(rwNextImage, bx + contentW / 2, 31 / 2 + (by + 6), 3, 0.5f, 180.0f);

		if (curr_level < 0)
			tempStr_geniusName1 = "无";
		else
			tempStr_geniusName1 = gLogic.geniusData.getGeniusName(jn_id, curr_level);
		tempStr_geniusName2 = gLogic.geniusData.getGeniusName(jn_id, next_Level);

		g.setFontSize(24);
		int w1 = g.stringWidth(tempStr_geniusName1);
		int font_h = g.getFontHeight();
		gLogic.gCanvas.drawString(g, tempStr_geniusName1, bx + contentW / 2 - 25 / 2 - 20, 31 / 2 + (by + 6), 10,
				0, 16777215, 100, true);
		gLogic.gCanvas.drawString(g, tempStr_geniusName2, bx + contentW / 2 + 25 / 2 + 20, 31 / 2 + (by + 6), 6,
				0, 16777215, 100, true);

		drawOneJnDirInfo(jn_id, curr_level, g, bx + contentW / 2 - 25 / 2 - 20 - w1, (by + font_h + 6) + 10);
		// 升级
		drawOneJnDirInfo(jn_id, next_Level, g, bx + contentW / 2 + 25 / 2 + 20, (by + font_h + 6) + 10);
	}

	/**
	 * 技能说明：升级需求及说明
	 */
	private void drawOneJnDirInfoRight(byte jn_id, byte curr_level, Graphics g, int bx, int by, int contentW, int contentH) {
		// Shows the requirements for the level at index curr_level: the required player level,
		// then the gold or diamond cost placed 30 pixels past the width of "等级需求:999", then the
		// description from y + 60. The upgrade key rectangle is recorded 10 pixels inside the
		// right edge even when the key is hidden; choiceJnKey checks getCurrentGeniusCanLeavel
		// again before acting on it.
		g.setFontSize(20);
		gLogic.gCanvas.drawString(g, "等级需求:" + gLogic.geniusData.getGeniusNeedPlayerLeavel(jn_id, curr_level), bx, by + 5, 20, 0,
				16777215, 100, true);
		int w1 = g.stringWidth("等级需求:999");
		int h1 = g.getFontHeight();
		tempNeedMoneyOrDiamond = gLogic.geniusData.getGeniusNeedMoneyOrDiamond(jn_id, curr_level);
		if (tempNeedMoneyOrDiamond == 0) {
			tempNeedNum = gLogic.geniusData.getGeniusNeedMoney(jn_id, curr_level);
			g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], bx + w1 + 30, by + 5 + h1 / 2, 3);
			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, tempNeedNum, bx + w1 + 50, by + 5 + h1 / 2, 6);
		} else {
			tempNeedNum = gLogic.geniusData.getGeniusNeedDiamond(jn_id, curr_level);
			g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1], bx + w1 + 30, by + 5 + h1 / 2, 3);
			gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, tempNeedNum, bx + w1 + 50, by + 5 + h1 / 2, 6);
		}

		jnDorInfoRightUpTouchArea[0] = bx + contentW - 10 - weaponKeyBackW;
		jnDorInfoRightUpTouchArea[1] = by + 5;
		jnDorInfoRightUpTouchArea[2] = weaponKeyBackW;
		jnDorInfoRightUpTouchArea[3] = weaponKeyBackH;
		if (gLogic.geniusData.getCurrentGeniusCanLeavel(jn_id))
			drawCommonKey(g, (byte) 0, jnDorInfoRightUpTouchArea[0], jnDorInfoRightUpTouchArea[1], true);

		gLogic.gCanvas.drawMess(g, gLogic.geniusData.getGeniusDir(jn_id, curr_level), bx, by + 60, contentW, 0, 16777215, 100);
		g.setFontSize(20);
	}

	// /////////////////////////// 关卡实现
	private void drawRwPage(Graphics g, byte page_id, int bx, int by, int page_w, int page_h) {
		// Draws one RW page: the section header with a 1-based number, then each mission cell at
		// strides of 167 across and 156 down under the header. It also records the origin of the
		// centred page for choiceRwKey.
		tempSection = currentAllChoiceMissionPage[page_id];
		g.drawImage(zyNameBackImage, (page_w / 2 + bx), by, 17);
		// 绘制大关卡文字--------------------------------------
		gLogic.gCanvas
				.drawString(g, "第" + (tempSection + 1) + "章  " + gLogic.missionData.getMissionPageName(tempSection), bx + page_w / 2, by + zyNameBackImage.getHeight() / 2,
						3, 0, 16777215, 100, false);
		// 绘制小关卡--------------------------------------
		if (page_id == currentCanChoiceMissionPageIndex) {
			tempReturnCurrentPaintX = bx;
			tempReturnCurrentPaintY = by;
		}
		for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo[tempSection].length; i++) {
			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[tempSection][i].length; j++) {
				tempMissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i][j];

				tempRwDrawX = j * 167 + bx;
				tempRwDrawY = zyNameBackImage.getHeight() + by + 5 + i * 156;
				if (tempMissionID >= 0) {
					// 绘制连线
					tempMissionLine = gLogic.missionData.allMissionsPageLineInfo[tempSection][i][j];
					if (tempMissionLine != -1) {
						if (tempMissionLine % 3 == 0 && i > 0) {
							temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i - 1][j];
							if (temp2MissionID >= 0) {
								if (gLogic.missionData.allMissionsState[temp2MissionID] == 1)
								{
									g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
									g.drawImage(rwLineRimImage, tempRwDrawX + 69, tempRwDrawY - 10, 3, 1.2f, -90.0f);
									g.setAlpha(255);
								}								
								else {
									g.drawImage(rwLineRimImage, tempRwDrawX + 69, tempRwDrawY - 10, 3, 1.0f, -90.0f);
								}										
							}

						}
						if (tempMissionLine % 5 == 0 && i < gLogic.missionData.allMissionsPageInfo[tempSection].length - 1) {
							temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i + 1][j];
							if (temp2MissionID >= 0) {
								if (gLogic.missionData.allMissionsState[temp2MissionID] == 1)
								{
									g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
									g.drawImage(rwLineRimImage, tempRwDrawX + 69, tempRwDrawY + 136 + 10, 3, 1.2f, 90.0f);
									g.setAlpha(255);
								}								
								else {
									g.drawImage(rwLineRimImage, tempRwDrawX + 69, tempRwDrawY + 136 + 10, 3, 1.0f, 90.0f);
								}										
							}
						}
						if (tempMissionLine % 7 == 0 && j > 0) {
							temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i][j - 1];
							if (temp2MissionID >= 0) {
								if (gLogic.missionData.allMissionsState[temp2MissionID] == 1){
									g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
									g.drawImage(rwLineRimImage, tempRwDrawX - 14, tempRwDrawY + 68, 3, 1.2f,
											180.0f);
									g.setAlpha(255);
								}
								else {
									g.drawImage(rwLineRimImage, tempRwDrawX - 14, tempRwDrawY + 68, 3, 1.0f,
											180.0f);
								}
										
							}
						}
						if (tempMissionLine % 11 == 0 && j < gLogic.missionData.allMissionsPageInfo[tempSection][i].length - 1) {
							temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i][j + 1];
							if (temp2MissionID >= 0) {
								if (gLogic.missionData.allMissionsState[temp2MissionID] == 1){
									g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
									g.drawImage(rwLineRimImage, tempRwDrawX + 138 + 14, tempRwDrawY + 68, 3, 1.2f, 0.0f);
									g.setAlpha(255);
								}
								else {
									g.drawImage(rwLineRimImage, tempRwDrawX + 138 + 14, tempRwDrawY + 68, 3, 1.0f, 0.0f);
								}
										
							}
						}
					}
					// 绘制图标及信息
					if (page_id == currentChoiceMissionPageIndex && currentChoiceMissionPageXIndex == j && currentChoiceMissionPageYIndex == i) // 当前选中
						drawMissionIcoInfo(g, tempMissionID, tempRwDrawX, tempRwDrawY, true);
					else
						drawMissionIcoInfo(g, tempMissionID, tempRwDrawX, tempRwDrawY, false);
				}
			}
		}

	}

	/** 关卡故事精灵对象动画 **/
	private void drawRwPkIcoAction(Graphics g, int sx, int sy) {
		// Plays the sprite at (sx, sy), advancing one frame per counter tick through
		// rwListsAction's 18 entries.
		gLogic.gCanvas.drawArraryFrame(g, gLogic.gCanvas.c, rwListsImages, rwListsModules, rwListsFrames, sx, sy, rwListsAction[gLogic.counter % rwListsAction.length], true, false, true);
	}

	/** 界面消息运行状态 */
	private byte  uiTitleMessageRunState ;
	/** 界面上箱上的Y坐标 */
	private int uiTitleUpY ;
	/** 界面下箱下的Y坐标 */
	private int uiTitleDownY ;
	
	/** 背景按钮 */
	private Image[] backBottonImage ;
	/** 结果界面上下框 */
	private Image backUp_DownImage ;
	/** 返回主页对话框 */
	private Image backHomeNameImage ;
	
	/** 武器枪框 */
	private Image weaponBackImage ;
	/** 武器按钮背景 */
	private Image weaponKeyBackImage ;
	/** 武器设置 */
	private Image [] weaponSetupImage ;
	/** 枪框图形 */
	private Image [] weaponContainerImages ;
	
	/** 界面消息起始X */
	protected int  uiTitleMessageX  ;
	
	/**
	 * Draws the top bar offset by uiTitleUpY: the home label, the back and add buttons, and the
	 * gold and diamond counts, each capped at 99999999 for display.
	 */
	private void drawTitleUp(Graphics g){
		g.drawImage(backUp_DownImage, 0, uiTitleUpY, 20);
		g.drawImage(backHomeNameImage, 400, uiTitleUpY+29, 3);
		drawBackBotton(g);
		g.drawImage(backBottonImage[3], backBottonAddTouchArea[0], backBottonAddTouchArea[1]+uiTitleUpY, 20);
		
		//黄金
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], backBottonAddTouchArea[0]-125, uiTitleUpY+15, 3);
		gLogic.gCanvas.drawInterfaceNums(g,(byte) 0, gLogic.item.currentMoney>99999999?99999999: gLogic.item.currentMoney, backBottonAddTouchArea[0]-125+17, uiTitleUpY+15, 6);
		
		//钻石
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1], backBottonAddTouchArea[0]-125, uiTitleUpY+42, 3);
		gLogic.gCanvas.drawInterfaceNums(g,(byte) 0, gLogic.item.currentDiamond>99999999?99999999: gLogic.item.currentDiamond, backBottonAddTouchArea[0]-125+17, uiTitleUpY+42, 6);
		
	}
	
	/**
	 * Draws the bottom bar at uiTitleDownY with its corner buttons and the tabs. The image at x
	 * 775 switches to backBottonImage[1] on titles 5 and 6, the pages whose handlers use the fight
	 * area themselves.
	 */
	private void drawTitleDown(Graphics g){
		g.drawImage(backUp_DownImage, 1, 0, uiTitleDownY, 20);
		g.drawImage(backBottonImage[2], 0, uiTitleDownY+64, 36);
		g.drawImage(backBottonImage[5],800, uiTitleDownY+64 ,40);
		g.drawImage(backBottonImage[currentTitle==6||currentTitle==5? 1: 0],775, uiTitleDownY+64 ,40);
		
		drawAllChoiceTitle(g);
	}
	
	/**
	 * Dispatches page painting. paint calls this before the bars, so the bars cover sliding
	 * content.
	 */
	private void drawTitleMessage(Graphics g){
		switch( currentTitle ){
		case 0:
			uiTitleCJ_Paint(g);
			break;
		case 1:
			uiTitleWQ_Paint(g);
			break;
		case 2:
			uiTitleJN_Paint(g);
			break;
		case 3:
			uiTitleZB_Paint(g);
			break;
		case 4:
			uiTitleZY_Paint(g);
			break;
		case 5:
			uiTitleRW_Paint(g);
			break;
		case 6:
			uiTitleZC_Paint(g);
			break;
		case 7:
			uiTitleDZ_Paint(g);
			break;
		case 8:
			uiTitleSC_Paint(g);
			break;
		default :
			break;
		}
	}
	
	/**
	 * Even gap between tabs: (608 - 160 - 4 * 83) / 3 = 116 / 3 = 38. It needs at least two tabs,
	 * since one tab would divide by zero.
	 */
	private int getAllChoiceTitleJGX(){
		return (drawAllTitlePX2 -drawAllTitlePX1-currentChoiceTitles.length*choiceTitleWordW)/(currentChoiceTitles.length-1);
	}
	/**
	 * Tab top: bar top + 6 + (58 - 47) / 2, which is 416 + 6 + 5 = 427 while the bar rests.
	 */
	private int getAllChoiceTitlePY(){
		return uiTitleDownY+6+(58-choiceTitleWordH)/2;
	}
	
	/**
	 * Attack preview for a skill id at a 1-based level, using the equipped weapons and the levels
	 * of geniuses 7 and 8. Ids 0 to 6 call their own skill formula. Ids 7 and 8 call
	 * getPlayerAttack with the previewed level in their own slot. Any other id returns 0.
	 */
	private int getUiGeniusAttack(byte id , byte leavel){
		int addH = 0 ;
		switch( id ){
		case 0:
			addH = gLogic.技能光斧斩_攻击力(gLogic.currentUseingPlayer2, gLogic.playerInfo[0] , (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0] , gLogic.fightPlayerWeaponInfo[3]==1 , leavel , gLogic.geniusData.getGeniusLeavel((byte) 7) ,gLogic.geniusData.getGeniusLeavel((byte) 8));
			break;
		case 1:
			addH = gLogic.技能大旋风_攻击力(gLogic.currentUseingPlayer2, gLogic.playerInfo[0] , (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0] , gLogic.fightPlayerWeaponInfo[3]==1 , leavel , gLogic.geniusData.getGeniusLeavel((byte) 7) ,gLogic.geniusData.getGeniusLeavel((byte) 8));
			break;
		case 2:
			addH = gLogic.技能升龙烈破_攻击力(gLogic.currentUseingPlayer2, gLogic.playerInfo[0] , (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0] , gLogic.fightPlayerWeaponInfo[3]==1 , leavel , gLogic.geniusData.getGeniusLeavel((byte) 7) ,gLogic.geniusData.getGeniusLeavel((byte) 8));
			break;
		case 3:
			addH = gLogic.技能神威如狱_攻击力(gLogic.currentUseingPlayer2, gLogic.playerInfo[0] , (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0] , gLogic.fightPlayerWeaponInfo[3]==1 , leavel , gLogic.geniusData.getGeniusLeavel((byte) 7) ,gLogic.geniusData.getGeniusLeavel((byte) 8));
			break;
		case 4:
			addH = gLogic.技能千里炮_攻击力(gLogic.currentUseingPlayer2, gLogic.playerInfo[0] , (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0] , gLogic.fightPlayerWeaponInfo[3]==1 , leavel , gLogic.geniusData.getGeniusLeavel((byte) 7) ,gLogic.geniusData.getGeniusLeavel((byte) 8));
			break;
		case 5:
			addH = gLogic.技能百里炮_攻击力(gLogic.currentUseingPlayer2, gLogic.playerInfo[0] , (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0] , gLogic.fightPlayerWeaponInfo[3]==1 , leavel , gLogic.geniusData.getGeniusLeavel((byte) 7) ,gLogic.geniusData.getGeniusLeavel((byte) 8));
			break;
		case 6:
			addH = gLogic.技能死光切割_攻击力(gLogic.currentUseingPlayer2, gLogic.playerInfo[0] , (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0] , gLogic.fightPlayerWeaponInfo[3]==1 , leavel , gLogic.geniusData.getGeniusLeavel((byte) 7) ,gLogic.geniusData.getGeniusLeavel((byte) 8));
			break;
		case 7:
			addH = gLogic.getPlayerAttack(gLogic.currentUseingPlayer2, gLogic.playerInfo[0] , (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0] , gLogic.fightPlayerWeaponInfo[3]==1 , leavel , gLogic.geniusData.getGeniusLeavel((byte) 8));
			break;
		case 8:
			addH = gLogic.getPlayerAttack(gLogic.currentUseingPlayer2, gLogic.playerInfo[0] , (byte)gLogic.fightPlayerWeaponInfo[1] , (byte)gLogic.fightPlayerWeaponInfo[0] , gLogic.fightPlayerWeaponInfo[3]==1 , gLogic.geniusData.getGeniusLeavel((byte) 7) , leavel);
			break;
		}
		return addH ;
	}
	
	
	/**
	 * Used by the ZC page, with w1 the equipped weapon and w2 the recommended one, both compared
	 * as indices. It shows the larger, so a higher index counts as meeting a lower recommendation.
	 * When the equipped weapon meets it, key 3 is drawn still; otherwise key 2 blinks, and its tap
	 * area (recorded by uiTitleZC_Paint) opens the WQ page. The name is centred at x + 90, midway
	 * between the frame's left edge + 3 and the key's left edge.
	 */
	private void drawTitleCzWeapon(Graphics g,byte w1 , byte w2 , int x , int y , boolean isDWeapon){
		drawWeaponKuang(g, x, y, false);
		drawWeaponImageInKuang(g, x, y, w1>=w2?w1:w2, isDWeapon);
		if( w1>=w2 ){
			if( w1>=0 ){
				tempCzWeaponName = w1 ;
				tempCzKuangWraponNameStr = gLogic.weaponData.getWeaponName(w1,isDWeapon);
			}else{
				tempCzKuangWraponNameStr = null ;
			}
			
		}else{
			if( w2>=0 ){
				tempCzWeaponName = w2 ;
				tempCzKuangWraponNameStr = gLogic.weaponData.getWeaponName(w2,isDWeapon);
			}else{
				tempCzKuangWraponNameStr = null ;
			}
			
		}
		
		if( tempCzKuangWraponNameStr!=null ){
			gLogic.gCanvas.drawString(g,tempCzKuangWraponNameStr, (weaponKeyBackPX+x-weaponKeyBackW/2-(x+3))/2+(x+3), y+weaponKeyBackPY,3,0,gLogic.weaponData.getWeaponColor(tempCzWeaponName,isDWeapon),100, false);
		}
		
		drawWeaponKeyInKuang(g, w1>=w2?(byte)3:(byte)2, x, y, w1<w2);
	}
	
	/**
	 * A negative index draws nothing. The image is looked up in weaponContainerImages through
	 * getWeaponImageID, so the createImage stage (5, 6 or 7) that loads that slot must already
	 * have run.
	 */
	private void drawWeaponImageInKuang(Graphics g , int x , int y , int weaponIndex , boolean isDWeapon){
		if( weaponIndex>=0 ){
			if( isDWeapon ){
				// D weapons use the 141x49 region at (0,179). F weapons use the 121x82
				// region with transform 2. Both are centred at x+142, y+57.
				g.drawImage(weaponContainerImages[gLogic.weaponData.getWeaponImageID(weaponIndex, isDWeapon)], 0, 179, 141, 49, 0, x+44+98, y+15+42, 3);
			}else{
				g.drawImage(weaponContainerImages[gLogic.weaponData.getWeaponImageID(weaponIndex, isDWeapon)], 0, 0, 121, 82, 2, x+44+98, y+15+42, 3);
			}
		}
	}
	
	/**
	 * Draws the key centred at frame + (225, 138). Alpha resets right after the background, so
	 * only the background blinks.
	 */
	private void drawWeaponKeyInKuang(Graphics g , byte keyType , int x , int y , boolean isBlinking){
		if( isBlinking ){
			g.setAlpha((AlphaAction[gLogic.counter%AlphaAction.length]*255)/100);
		}
		
		g.drawImage(weaponKeyBackImage, weaponKeyBackPX+x, weaponKeyBackPY+y, 3);
		g.setAlpha(255);
		
		if( keyType == 3 ){
			g.drawImage(gLogic.gCanvas.cueBottonImage[0],weaponKeyBackPX+x, weaponKeyBackPY+y,3);
		}else{
			g.drawImage(weaponKeyImage[keyType],weaponKeyBackPX+x, weaponKeyBackPY+y,3);
		}
	}
	
	
	/**
	 * Draws only the frame image, and always sets alpha back to 255 afterwards.
	 */
	private void drawWeaponKuang(Graphics g , int x , int y , boolean isBlinking){
		if( isBlinking ){
			g.setAlpha((AlphaAction[gLogic.counter%AlphaAction.length]*255)/100);
		}
		g.drawImage(weaponBackImage, x, y, 20);
		g.setAlpha(255);
	}
	
	/**
	 * When isOn is false, weaponSetupImage[1] is laid over the first image.
	 */
	private void drawWeaponKuangEquipIcon(Graphics g , int x , int y , boolean isOn){
		g.drawImage(weaponSetupImage[0], x+15, y+15, 3);
		if( !isOn ){
			g.drawImage(weaponSetupImage[1], x+15, y+15, 3);
		}
	}
	
	/**
	 * Draws up to 10 star slots in 2 rows of 5, spaced 29 across and 28 down, starting at frame +
	 * (72, 110) for type 1 and frame + (10, 110) otherwise. Only the first getWeaponMaxNum slots
	 * appear, and a slot is lit while its number is below getWeaponStarNum. With 7 slots and 3
	 * stars, row 0 shows 3 lit and 2 dark, and row 1 shows 2 dark.
	 */
	private void drawWeaponKuangStar(Graphics g , int x , int y, int type , int weaponIndex , boolean isDWeapon){
		if( weaponIndex>=0 ){
			if( type == 1 ){
				tempPaintStarX = x+72;
				tempPaintStarY = y+110;
			}else{
				tempPaintStarX = x+10;
				tempPaintStarY = y+110;
			}
			
			for( byte b = 0 ; b < 2 ; b++ ){
				for( byte b2 = 0 ; b2 < 5 ; b2++ ){
					if( b*5+b2<gLogic.weaponData.getWeaponMaxNum() ){
						g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[b*5+b2<gLogic.weaponData.getWeaponStarNum(weaponIndex,isDWeapon)?1:0],tempPaintStarX+b2*29, tempPaintStarY+b*28, 20);
					}
				}
			}
		}
	}
	
	
	
	
	
	
	/**
	 * Starts the leave slide for the bars and content and stores where to go next; uiMoveUpdate
	 * acts once both reach state 3. Clearing inertia stops a drag from moving the page while it
	 * leaves.
	 */
	private void exit(boolean isReturn){
		uiTitleRunState = 2 ;
		uiTitleMessageRunState = 2 ;
		returnGameState = 5 ;
		isReturnToFight = isReturn ;
		interfaceInertia.clear((byte) 0);
	}
	
	/**
	 * Row top: scroll offset + 69 + 88 * index.
	 */
	private int getUICJ_PaintY(short index){
		return cjShowPaintY+cjMessageYS+index*88;
	}
	
	/**
	 * Top of an 80 pixel row centred in the 69..411 band: 69 + 171 - 40 = 200.
	 */
	private int getUICJ_MidAreaPaintY(){
		return cjMessageYS+(cjMessageYE-cjMessageYS)/2-80/2;
	}
	
	/**
	 * Returns the first row whose claim button (96x64 around (610, 42) in the row) contains the
	 * touch, or -1. Touches outside the y band 69..411 are ignored, so clipped rows cannot be
	 * claimed.
	 */
	private byte getChoiceCJIndex(){
		if( Control.IsTouchDown() && Control.getTouchDownY()>=cjMessageYS && Control.getTouchDownY()<=cjMessageYE ){
			for( byte b = 0 ; b < gLogic.praise.allPraisesState.length ; b++ ){
				touchCheckArea[0] = uiTitleMessageX+cjPaintX+610-48 ;
				touchCheckArea[1] = getUICJ_PaintY(b)+42-32 ;
				touchCheckArea[2] = 96 ;
				touchCheckArea[3] = 64 ;
				if( Control.IsTouchDown(touchCheckArea) ){
					return b ;
				}
			}
		}
		return -1 ;
		
	}
	
	/**
	 * Scans the listed sections in order, row by row, for the first mission with state 1 whose
	 * getMissionIsLists flag equals isList. It returns a new {page index, column, row}, or null if
	 * nothing matches.
	 */
	private byte [] getCurrentCanChoiceMissionPage(boolean isList){
		byte [] pos = new byte [3] ;
		
		
		for( byte b = 0 ; b < currentAllChoiceMissionPage.length ; b++ ){
			int missionPage = currentAllChoiceMissionPage[b];
			for( byte row = 0 ; row < gLogic.missionData.allMissionsPageInfo[missionPage].length ; row++ ){
				for( byte col = 0 ; col < gLogic.missionData.allMissionsPageInfo[missionPage][row].length ; col++ ){
					int missionIndex = gLogic.missionData.allMissionsPageInfo[missionPage][row][col];
					if( missionIndex>=0 && gLogic.missionData.allMissionsState[missionIndex]==1 ){
						if( isList ){
							if( gLogic.missionData.getMissionIsLists(missionIndex) ){
								pos[0] = b ;
								pos[1] = col ;
								pos[2] = row ;
								return pos ;
							}
						}else{
							if( !gLogic.missionData.getMissionIsLists(missionIndex) ){
								pos[0] = b ;
								pos[1] = col ;
								pos[2] = row ;
								return pos ;
							}
						}
					}
				}
			}
		}
		
		
		return null ;
	}
	
	/**
	 * Centre of weapon slot index, 144 being half the frame width. The snap logic compares this
	 * with 400.
	 */
	private int getCurrentChoiceWeaponDrawMinX(byte index){
		return getCurrentChoiceWeaponDrawX(index)+144;
	}
	
	/**
	 * Slot index starts at uiTitleMessageX + wqChoicePaintX + 256 + 308 * index. At rest with
	 * wqChoicePaintX 0, slot 0 sits at 256.
	 */
	private int getCurrentChoiceWeaponDrawX(byte index){
		return uiTitleMessageX+wqChoicePaintX+256+index*308;
	}
	
	/**
	 * Centre of JN page index, half of 700 in from its left edge. It is compared with 400.
	 */
	private int getCurrenJnPageDrawMinX(byte index){
		return getCurrentJnPageDrawX(index)+350;
	}
	private int getCurrentJnPageDrawX(byte index){
		return uiTitleMessageX+jnShowPaintX+50+index*750 ;
	}
	
	/**
	 * Centre of RW page index, half of 640 in from its left edge. It is compared with 400.
	 */
	private int getCurrenRwPageDrawMinX(byte index){
		return getCurrentRwPageDrawX(index)+320;
	}
	private int getCurrentRwPageDrawX(byte index){
		return uiTitleMessageX+rwShowPaintX+80+index*720 ;
	}
	
	/**
	 * True when some D or F weapon has state 1, or has state 0 while the player's level reaches
	 * its unlock level. This drives the tab 1 badge.
	 */
	private boolean getHaveWeaponNewBuild(){
		for( byte b = 0 ; b < gLogic.weaponData.allDWeaponsState.length ; b++ ){
			if( gLogic.weaponData.allDWeaponsState[b]==1 ){
				return true ;
			}
			if( gLogic.weaponData.allDWeaponsState[b]==0 && gLogic.playerInfo[0]>=gLogic.weaponData.getWeaponOpenPlayerLeavel(b, true) ){
				return true ;
			}
		}
		for( byte b = 0 ; b < gLogic.weaponData.allFWeaponsState.length ; b++ ){
			if( gLogic.weaponData.allFWeaponsState[b]==1 ){
				return true ;
			}
			if( gLogic.weaponData.allFWeaponsState[b]==0 && gLogic.playerInfo[0]>=gLogic.weaponData.getWeaponOpenPlayerLeavel(b, false) ){
				return true ;
			}
		}
		return false ;
	}
	
	/**
	 * Both ZB weapon frames share x uiTitleMessageX + 497, 15 pixels from the right edge. index
	 * does not affect x.
	 */
	private int getSpWeaponkuangX(byte index){
		return uiTitleMessageX+800-288-15 ;
	}
	/**
	 * The two 173 pixel frames and the 5 pixel gap are centred vertically: (480 - 5 - 346) / 2 =
	 * 64, so the frames start at y 64 and 242.
	 */
	private int getSpWeaponkuangY(byte index){
		return (480-tempWeaponPaintJGY-(346))/2+(173+tempWeaponPaintJGY)*index ;
	}
	
	/**
	 * The icons slide with the page content; their y stays fixed.
	 */
	private int getSpIcoX(byte index){
		return uiTitleMessageX+spIcoPosition[index][0];
	}
	private int getSpIcoY(byte index){
		return spIcoPosition[index][1];
	}
	
	/**
	 * Upgrades genius id, or sets the cue state that explains why it cannot. A maxed skill gives
	 * state 6. Ids 3, 4 and 5 go to gLogic.goToSms(9) while smsOpenState[9] is 0. Otherwise, if
	 * getCurrentGeniusCanLeavel allows, the cost is deducted and state 5 shows. If not, the first
	 * failing check sets state 2 (open condition), 3 (gold) or 4 (diamonds); if none fails, the
	 * state stays 0.
	 */
	private void goToJnOrder(byte id){
		byte leavel = gLogic.geniusData.getGeniusLeavel(id);
		if( gLogic.geniusData.isGeniusOver(id) ){
			currentTitleState = 6 ;
			currentTitleStateLoop = 0 ;
		}else{
			 // On this path the tap only calls goToSms; neither money nor cue state changes.
			 if( (id==4||id==3||id==5) && gLogic.smsOpenState[9]==0 ){
				gLogic.goToSms((byte)9,gLogic.gameState,gLogic.gameState);
			}else{
				if( gLogic.geniusData.getCurrentGeniusCanLeavel(id) ){
					// The current level doubles as the 0-based index of the next level, the same
					// index drawOneJn shows the cost for.
					tempNeedMoneyOrDiamond = gLogic.geniusData.getGeniusNeedMoneyOrDiamond(id, leavel);
					if( tempNeedMoneyOrDiamond==0 ){
						tempNeedNum = gLogic.geniusData.getGeniusNeedMoney(id, leavel) ;
						gLogic.item.currentMoney -= tempNeedNum ;
						if( gLogic.item.currentMoney<0 ){
							gLogic.item.currentMoney = 0 ;
						}
					}else{
						tempNeedNum = gLogic.geniusData.getGeniusNeedDiamond(id, leavel) ;
						gLogic.item.currentDiamond -= tempNeedNum ;
						if( gLogic.item.currentDiamond<0 ){
							gLogic.item.currentDiamond = 0 ;
						}
					}
					// Raising allGeniusState[id] by one is the upgrade itself. The cost was
					// already deducted above and floored at 0.
					gLogic.geniusData.allGeniusState[id]+=1 ;
					//可以提升等级
					currentTitleState = 5 ;
					currentTitleStateLoop = 0 ;
				}else if( !gLogic.geniusData.getCurrentGeniusCanOpen(id, leavel) ){
					//不满足开启条件
					currentTitleState = 2 ;
					currentTitleStateLoop = 0 ;
				}else if( gLogic.geniusData.getGeniusNeedMoneyOrDiamond(id, leavel)==0 && gLogic.item.currentMoney<gLogic.geniusData.getGeniusNeedMoney(id, leavel)  ){
					currentTitleState = 3 ;
					currentTitleStateLoop = 0 ;
				}else if( gLogic.geniusData.getGeniusNeedMoneyOrDiamond(id, leavel)!=0 && gLogic.item.currentDiamond<gLogic.geniusData.getGeniusNeedDiamond(id, leavel)  ){
					currentTitleState = 4 ;
					currentTitleStateLoop = 0 ;
				}
			}
		}
	}
	
	/**
	 * 前往任务 。
	 */
	private void goToRwFight(){
		// Opens the ZC page (title 6) for the selected mission, but only when the indices are in
		// range and the mission's state is not 0. Otherwise nothing happens.
		if(
				   currentChoiceMissionPageIndex>=0&&
				   currentChoiceMissionPageIndex<currentAllChoiceMissionPage.length&&
				   currentChoiceMissionPageXIndex>=0&&
				   currentChoiceMissionPageYIndex>=0
		){
			//在范围内啊
			int missionPage = currentAllChoiceMissionPage[currentChoiceMissionPageIndex];
			int missionIndex = gLogic.missionData.allMissionsPageInfo[missionPage][currentChoiceMissionPageYIndex][currentChoiceMissionPageXIndex];
			if( missionIndex>=0 && gLogic.missionData.allMissionsState[missionIndex]!=0 ){
				changeTitle((byte)6);
			}
		}
		
	}
	
	
	/**
	 * Rebuilds the section list first, because the default selection indexes into it.
	 */
	private void initAllTitleInfo(){
		setAllChoiceMissionPage();
		setCurrentChoiceMissionPageIndex();
	}
	
	/** 框中显示的武器名称 */
	private String tempCzKuangWraponNameStr ;
	
	/** 框中显示的武器index */
	private byte tempCzWeaponName ;

	private GameInertia interfaceInertia;//#通用的界面用惯性工具
	/**
	 * True selects the D weapon list (allChoiceDWeapons and currentDWeapon); false selects the F
	 * list.
	 */
	protected boolean isInDaoChoice;//界面类型

	/**
	 * Lists, in order, every section that holds a mission whose state is not 0.
	 */
	private void setAllChoiceMissionPage() {//各个关卡是否可开
		currentAllChoiceMissionPage = new byte[0];
		for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo.length; i++) {
			boolean isCurrentPageCanUse = false;
			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[i].length; j++) {
				for (byte l = 0; l < gLogic.missionData.allMissionsPageInfo[i][j].length; l++) {
					int currentMissionID = gLogic.missionData.allMissionsPageInfo[i][j][l];
					if (currentMissionID < 0) {
						continue;
					}

					if (gLogic.missionData.allMissionsState[currentMissionID] != 0) {
						isCurrentPageCanUse = true;
					}
				}
			}
			if (isCurrentPageCanUse) {
				currentAllChoiceMissionPage = Util.addByteToArray(i, currentAllChoiceMissionPage);
			}
		}

		// When no section qualifies, the list becomes {0}. Section 0 is then shown, and later
		// lookups of index 0 stay in range.
		if (currentAllChoiceMissionPage.length <= 0) {
			currentAllChoiceMissionPage = new byte[1];
		}
	}

	/**
	 * Scrolls the CJ list so the first claimable row (state 1) sits at y 200, clamped between 0
	 * and the lowest offset that keeps the last row's bottom at 411. With 10 rows that limit is
	 * 342 - 792 - 81 = -531. Row 5 asks for 200 - 509 = -309 and keeps it, while row 0 asks for
	 * 131 and is clamped to 0. With no claimable row the offset stays 0.
	 */
	private void setChoiceCjInfo() {//设置选择的奖励信息
		cjShowPaintY = 0;
		for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
			if (gLogic.praise.allPraisesState[i] == 1) {
				cjShowPaintY = getUICJ_PaintInY(i, getUICJ_MidAreaPaintY());//获取当前选中图标的Y坐标
				if (cjShowPaintY > 0) {
					cjShowPaintY = 0;
				} else if (cjShowPaintY + cjMessageYS + (gLogic.praise.allPraisesState.length -1) * 88 + 81 < cjMessageYE) {
					cjShowPaintY = cjMessageYE - cjMessageYS - (gLogic.praise.allPraisesState.length -1) * 88 - 81;//重新定义CJ页面截取的Y位置
				}
				break;
			}
		}
	}

	/**
	 * Selects the first adornment icon whenever the ZB page opens.
	 */
	private void setChoiceSpInfo() {//设置选择的sp信息
		currentChoiceSp_Type = 0;
		currentChoiceSpIndex = 0;
	}

	/**
	 * Chooses the default selection: the first state-1 mission without the getMissionIsLists flag,
	 * otherwise the first one with it, otherwise cell (0, 0) of the first listed section.
	 */
	private void setCurrentChoiceMissionPageIndex() {//当前任务的选择
		currentChoiceMissionPageIndex = 0;
		currentCanChoiceMissionPageIndex = currentChoiceMissionPageIndex;
		currentChoiceMissionPageXIndex = 0;
		currentChoiceMissionPageYIndex = 0;
		tempGetCurrentCanChoiceMissionPageInfo = getCurrentCanChoiceMissionPage(false);//是否可开启选中的关卡
		if (tempGetCurrentCanChoiceMissionPageInfo != null) {
			currentChoiceMissionPageIndex = tempGetCurrentCanChoiceMissionPageInfo[0];
			currentCanChoiceMissionPageIndex = currentChoiceMissionPageIndex;
			currentChoiceMissionPageXIndex = tempGetCurrentCanChoiceMissionPageInfo[1];
			currentChoiceMissionPageYIndex = tempGetCurrentCanChoiceMissionPageInfo[2];
		} else {
			tempGetCurrentCanChoiceMissionPageInfo = getCurrentCanChoiceMissionPage(true);
			if (tempGetCurrentCanChoiceMissionPageInfo != null) {
				currentChoiceMissionPageIndex = tempGetCurrentCanChoiceMissionPageInfo[0];
				currentCanChoiceMissionPageIndex = currentChoiceMissionPageIndex;
				currentChoiceMissionPageXIndex = tempGetCurrentCanChoiceMissionPageInfo[1];
				currentChoiceMissionPageYIndex = tempGetCurrentCanChoiceMissionPageInfo[2];
			}
		}
	}

	/**
	 * Puts slot cwI_ at x 256, the centred position. For index 2: -616 + 256 + 2 * 308 = 256.
	 */
	private void setCurrentChoiceWeaponToOrder(byte cwI_) {//目前选中的武器排序
		currentNextWQLoop = 0;
		wqChoicePaintX = cwI_ * -308;
	}

	/**
	 * Places page cjpI_ at x 50 and cancels any page turn in progress.
	 */
	private void setCurrentJnPageToOrder(byte cjpI_) {
		jnShowPaintX = cjpI_ * -750;
		currentNextJnLoop = 0;
	}

	/**
	 * Places page crpI_ at x 80 and cancels any page turn in progress.
	 */
	private void setCurrentRwPageToOrder(byte crpI_) {
		rwShowPaintX = crpI_ * -720;
		currentNextMissionLoop = 0;
	}

	/**
	 * Loads the build data for one weapon and clamps it: gold cost at least 0, base chance within
	 * 0..100, boost price 0 when the base is already 100, and material counts 0 for unused slots
	 * (negative ids). It also resets the boost count to 0.
	 */
	private void setDzWeaponInfo(boolean isInDao_, byte nameID_) {//是否感悟道,武器名字ID
		dzIsInDao = isInDao_;
		dzWeaponName = nameID_;
		dzNeedMoney = gLogic.weaponData.getWeaponBuildNeedMoney(dzWeaponName, dzIsInDao);//需要花费的金币
		if (dzNeedMoney < 0) {
			dzNeedMoney = 0;
		}
		dzInitSuccessRandom = gLogic.weaponData.getWeaponBuildRandomNum(dzWeaponName, dzIsInDao);//初始成功随机数
		if (dzInitSuccessRandom > 100) {
			dzInitSuccessRandom = 100;
		} else if (dzInitSuccessRandom < 0) {
			dzInitSuccessRandom = 0;
		}
		// At a base of 100 the boost key refuses further boosts, so the price is set to 0 for
		// display.
		if (dzInitSuccessRandom >= 100) {
			dzOnceTimeDiamond = 0;
		} else {
			dzOnceTimeDiamond = gLogic.weaponData.getWeaponBuildOnceDiamond(dzWeaponName, dzIsInDao);
		}

		dzItem1Name = gLogic.weaponData.getWeaponBuildItem1Name(dzWeaponName, dzIsInDao);
		if (dzItem1Name < 0) {
			dzItem1Num = 0;
		} else {
			dzItem1Num = gLogic.weaponData.getWeaponBuildItem1Num(dzWeaponName, dzIsInDao);
		}

		dzItem2Name = gLogic.weaponData.getWeaponBuildItem2Name(dzWeaponName, dzIsInDao);
		if (dzItem2Name < 0) {
			dzItem2Num = 0;
		} else {
			dzItem2Num = gLogic.weaponData.getWeaponBuildItem2Num(dzWeaponName, dzIsInDao);
		}
		dzAddDiamondTime = 0;
	}

	/**
	 * Selects the first skill that getCurrentGeniusCanLeavel allows, scanning pages, rows and
	 * cells in order; if there is none, it selects cell (0, 0) of page 0. The page is then centred
	 * and marked as settled.
	 */
	private void setToChoiceJnInfo() {//设置天赋选择信息
		currentChoiceJnPageIndex = 0;
		currentChoiceJnPageXIndex = 0;
		currentChoiceJnPageYIndex = 0;

		boolean isStop = false;
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length && !isStop; i++) {
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[i].length && !isStop; j++) {
				for (byte k = 0; k < gLogic.geniusData.allGeniusPageInfo[i][j].length; k++) {
					if (gLogic.geniusData.allGeniusPageInfo[i][j][k] >= 0
							&& gLogic.geniusData.getCurrentGeniusCanLeavel(((byte)gLogic.geniusData.allGeniusPageInfo[i][j][k]))) {
						currentChoiceJnPageIndex = i;
						currentChoiceJnPageXIndex = k;
						currentChoiceJnPageYIndex = j;
						isStop = true;
						break;
					}
				}
			}
		}

		currentCanChoiceJnPageIndex = currentChoiceJnPageIndex;
		setCurrentJnPageToOrder(currentCanChoiceJnPageIndex);//天赋页面排序
	}

	/**
	 * Loads the D or F list, selects weapon_ if it is in the list (otherwise slot 0) and centres
	 * it. Callers run this after changeTitle(1), whose own set-up selects the equipped weapon, so
	 * the order of the two calls decides which selection wins.
	 */
	private void setToChoiceWeaponInfo(boolean isInDao_, byte weapon_) {//是否是神仙道,要选中的武器
		if (isInDao_) {
			currentChoiceWeapons = new byte[gLogic.weaponData.allChoiceDWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceDWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceDWeapons.length);
		} else {
			currentChoiceWeapons = new byte[gLogic.weaponData.allChoiceFWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceFWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceFWeapons.length);
		}
		isInDaoChoice = isInDao_;
		currentChoiceWeaponIndex = 0;
		for (byte i = 0; i < currentChoiceWeapons.length; i++) {
			if (currentChoiceWeapons[i] == weapon_) {
				currentChoiceWeaponIndex = i;
				break;
			}
		}
		setCurrentChoiceWeaponToOrder(currentChoiceWeaponIndex);
	}

	/**
	 * Loads the list the same way, but selects the currently equipped weapon of that list, or slot
	 * 0 when it is not listed.
	 */
	private void setToChoiceWeaponInfo(boolean isInDao_) {
		if (isInDao_) {
			currentChoiceWeapons = new byte[gLogic.weaponData.allChoiceDWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceDWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceDWeapons.length);
		} else {
			currentChoiceWeapons = new byte[gLogic.weaponData.allChoiceFWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceFWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceFWeapons.length);
		}
		isInDaoChoice = isInDao_;
		currentChoiceWeaponIndex = 0;
		if (isInDaoChoice) {
			tempWN = gLogic.weaponData.currentDWeapon;
		} else {
			tempWN = gLogic.weaponData.currentFWeapon;
		}
		for (byte i = 0; i < currentChoiceWeapons.length; i++) {
			if (currentChoiceWeapons[i] == tempWN) {
				currentChoiceWeaponIndex = i;
				break;
			}
		}
		setCurrentChoiceWeaponToOrder(currentChoiceWeaponIndex);
	}

	/**
	 * Copies the ZC mission selection into gLogic's fight fields and starts at room index 0.
	 */
	private void setToFightInfo() {
		gLogic.currentSection = zcSection;
		gLogic.currentSectionIndexX = zcSectionIndexX;
		gLogic.currentSectionIndexY = zcSectionIndexY;

		gLogic.currentMission = zcMission;
		gLogic.currentSectionInfoIndex = gLogic.missionData.getMissionSectionInfoIndex(gLogic.currentMission);
		gLogic.currentMissionInfoIndex = gLogic.missionData.getMissionInfoIndex(gLogic.currentMission);
		gLogic.currentRoomInfoIndex = 0;
	}

	private int zcSectionIndexX, zcSectionIndexY;//章节的序号

	/**
	 * Reads the current RW selection, so currentChoiceMissionPageIndex must be a valid index into
	 * currentAllChoiceMissionPage. It also replaces the description text that changeToTitleInfo
	 * set.
	 */
	private void setZCMissionInfo() {
		zcSection = currentAllChoiceMissionPage[currentChoiceMissionPageIndex];
		zcSectionIndexX = currentChoiceMissionPageXIndex;
		zcSectionIndexY = currentChoiceMissionPageYIndex;

		zcMission = gLogic.missionData.getSectionMissionID(zcSection, zcSectionIndexY, zcSectionIndexX);

		zcFallMaterial = gLogic.missionData.getMissionFallMaterial(zcMission);
		currentTitleDir = gLogic.missionData.getMissionDir(zcMission);
	}

	/**
	 * Runs every frame. Sliding in, the bars move 16 pixels a frame from -64 and 480 until they
	 * rest at 0 and 416; sliding out, they move back and end in state 3. Page content moves 200
	 * pixels a frame between -800 and 0, so each slide needs 4 frames of movement. When both reach
	 * state 3 after exit, the screen leaves: into a fight if isReturnToFight is set, otherwise to
	 * returnGameState.
	 */
	private void uiMoveUpdate() {//这个是过赛关的时候的动画
		// 标题
		if (uiTitleRunState == 0) {//0不动，1上下人物合上，2上下人物打开3，合上、、结束战前动画
			uiTitleUpY = 0;
			uiTitleDownY = 416;
		} else if (uiTitleRunState == 1) {
			if (uiTitleUpY >= 0 && uiTitleDownY + 64 <= 480) {
				uiTitleUpY = 0;
				uiTitleDownY = 416;
				uiTitleRunState = 0;
			} else {
				uiTitleUpY += 16;
				uiTitleDownY -= 16;
			}
		} else if (uiTitleRunState == 2) {
			if (uiTitleUpY + 64 <= 0 && uiTitleDownY >= 480) {
				uiTitleUpY = -64;
				uiTitleDownY = 480;
				uiTitleRunState = 3;
			} else {
				uiTitleUpY -= 16;
				uiTitleDownY += 16;
			}
		}
		// 任务显示
		if (uiTitleMessageRunState == 0) {
			uiTitleMessageX = 0;
		} else if (uiTitleMessageRunState == 1) {
			if (uiTitleMessageX >= 0) {
				uiTitleMessageX = 0;
				uiTitleMessageRunState = 0;
			} else {
				uiTitleMessageX += 200;
			}
		} else if (uiTitleMessageRunState == 2) {
			if (uiTitleMessageX + 800 <= 0) {
				uiTitleMessageX = -800;
				uiTitleMessageRunState = 3;
			} else {
				uiTitleMessageX -= 200;
			}
		}

		if (uiTitleRunState == 3 && uiTitleMessageRunState == 3) {//整个动画结束
			if (isReturnToFight) {
				// When gLogic.teach.teachPhase is 1, geniuses 0 to 6 are set to state 1 and the
				// first player is forced with the F weapon active. gLogic.goToGameScript(1) then
				// runs instead of loading the fight.
				if (gLogic.teach.teachPhase == 1) {//目前战场是第一个结界
					for (byte ii=0; ii<7;ii++) {
						gLogic.geniusData.allGeniusState[ii] = 1;
					}
					gLogic.currentUseingPlayer2 = false;
					gLogic.fightPlayerWeaponInfo[0] = gLogic.weaponData.currentFWeapon;
					gLogic.fightPlayerWeaponInfo[1] = gLogic.weaponData.currentDWeapon;
					gLogic.fightPlayerWeaponInfo[3] = 0;
					gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];//默认用1个武器
					gLogic.goToGameScript((byte) 1);
				} else {
					// For mission 8, while teachState[6] is 0 and the mission's state is not 2, a
					// player2State of 0 forces the second player with weapon ids 14 (F) and 23
					// (D), the D weapon active.
					if (gLogic.teach.teachState[6] == 0 && gLogic.currentMission == 8 && gLogic.missionData.allMissionsState[gLogic.currentMission] != 2) {
						if(gLogic.player2State==0) {
							gLogic.currentUseingPlayer2 = true;
							gLogic.fightPlayerWeaponInfo[0] = 14;
							gLogic.fightPlayerWeaponInfo[1] = 23;
							gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
							gLogic.fightPlayerWeaponInfo[3] = 1;
						}

					}
					gLogic.goToGameLoading((byte) 1);
				}
			} else {
				gLogic.changeGameState(returnGameState);
			}
		}
	}

	/**
	 * In state 0, a drag starts inertia. A tap, unless inertia is still running, claims the tapped
	 * row: a state 0 row shows cue 1, a state 1 row pays its gold and diamonds, becomes 2 and
	 * shows cue 3, and other rows show cue 2. Every tap clears inertia. In states 1 to 3, a tap
	 * after 5 frames closes the cue.
	 */
	private void uiTitleCJ_KeyAction() {
		switch (currentTitleState) {
			case 0:
			if (Control.isDraggeding()) {
				interfaceInertia.open((byte) 0);
			} else {
				if (Control.IsTouchDown()) {
					gLogic.playSound((byte) 37);
					if (!interfaceInertia.isRun((byte) 0)) {
						byte clickInfo = getChoiceCJIndex();
						if (clickInfo >= 0) {
							if (gLogic.praise.allPraisesState[clickInfo] == 0) {
								currentTitleState = 1;
								currentTitleStateLoop = 0;
							} else if (gLogic.praise.allPraisesState[clickInfo] == 1) {
								// The rewards are added before the state becomes 2. That state
								// change sends any further tap on the row to cue 2, so the row
								// cannot pay twice.
								gLogic.item.currentMoney += gLogic.praise.getPraiseJLMoney(clickInfo);
								gLogic.item.currentDiamond += gLogic.praise.getPraiseJLDiamond(clickInfo);
								gLogic.praise.allPraisesState[clickInfo] = 2;
								currentTitleState = 3;
								currentTitleStateLoop = 0;
							} else {
								currentTitleState = 2;
								currentTitleStateLoop = 0;
							}
						}
					}
					interfaceInertia.clear((byte) 0);
				}
			}
			break;
			case 1:
			case 2:
			case 3:
			if (currentTitleStateLoop >= 5) {
				if (AllControl.IsTouchDown()) {
					gLogic.playSound((byte) 38);
					currentTitleState = 0;
					currentTitleStateLoop = 0;
				}
			}
			break;
		}
	}

	private void uiTitleCJ_Paint(Graphics g_) {
		// Clips to the band between the bars (y 64 to 416) and skips rows that lie wholly outside
		// it. The clip is reset to the full screen afterwards.
		g_.setClip(uiTitleMessageX, 64, 800, 352);
		for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
			int paintY_ = getUICJ_PaintY(i);//获取ITEM的Y坐标
			if (paintY_ > 416 || paintY_ + 81 < 64) {
				continue;
			}
			drawOnCj(g_, (byte) i, uiTitleMessageX + cjPaintX, paintY_);
		}
		g_.setClip(0, 0, 800, 480);
	}

	private void uiTitleCJ_Update() {
		// 拖动效果
		if (interfaceInertia.isRun((byte) 0)) {
			// Inertia moves the list by its y speed and stops 20 pixels past either end. Without
			// inertia the list eases back 20 / 3 = 6 pixels a frame, so a 20 pixel overshoot
			// settles in 4 frames (14, 8, 2, 0).
			cjShowPaintY += interfaceInertia.getY((byte) 0);
			if (cjShowPaintY > 20) {
				cjShowPaintY = 20;
				interfaceInertia.clear((byte) 0);
			} else if (cjShowPaintY + cjMessageYS + (gLogic.praise.allPraisesState.length -1) * 88 + 81 < cjMessageYE - 20) {
				cjShowPaintY = cjMessageYE - 20 - cjMessageYS - (gLogic.praise.allPraisesState.length -1) * 88 - 81;
				interfaceInertia.clear((byte) 0);
			}
		} else {
			if (cjShowPaintY > 0) {
				tempMoveStep = Math.abs(20) / 3;
				if (tempMoveStep <= 0) {
					tempMoveStep = 1;
				}
				cjShowPaintY -= tempMoveStep;
				if (cjShowPaintY < 0) {
					cjShowPaintY = 0;
				}
			} else if (cjShowPaintY + cjMessageYS + (gLogic.praise.allPraisesState.length -1) * 88 + 81 < cjMessageYE) {
				tempMoveStep = Math.abs(20) / 3;
				if (tempMoveStep <= 0) {
					tempMoveStep = 1;
				}
				cjShowPaintY += tempMoveStep;
				if (cjShowPaintY + cjMessageYS + (gLogic.praise.allPraisesState.length -1) * 88 + 81 > cjMessageYE) {
					cjShowPaintY = cjMessageYE - cjMessageYS - (gLogic.praise.allPraisesState.length -1) * 88 - 81;
				}
			}
		}
		// 变化状态
		switch (currentTitleState) {
			case 1:
			case 2:
			case 3:
			// Cues close themselves after 25 frames.
			if (currentTitleStateLoop < 25) {
				currentTitleStateLoop++;
			} else {
				currentTitleState = 0;
				currentTitleStateLoop = 0;
			}
			break;
		}
	}

    //锻造
    private void uiTitleDZ_KeyAction() {
        // In state 0, the boost key buys a 10 point boost while the chance is below 100. The build
        // key checks gold, then materials, deducts both, and rolls Util.getARandomInt(100) against
        // the boosted chance; on success the weapon's state becomes 2. Cues 1, 2 and 5 send a tap
        // to gLogic.goToSms with 4, 1 and 6. Cue 3 or 4 closes on a tap after 5 frames.
        switch (currentTitleState) {
            case 0:
                if (AllControl.IsTouchDown(wqDZ_addDiamondTouchArea))//可以加钻石
                {
                    gLogic.playSound((byte) 37);
                    // Boosts are allowed while the chance is under 100, so the last one may
                    // overshoot: a base of 95 plus one boost gives 105, which is displayed as
                    // 100%.
                    if (dzInitSuccessRandom + (dzOnceTimeRandom * dzAddDiamondTime) < 100) {
                        if (gLogic.item.currentDiamond < dzOnceTimeDiamond) {
                            currentTitleState = 1;//钻石不足
                            currentTitleStateLoop = 0;
                        } else {
                            dzAddDiamondTime++;
                            gLogic.item.currentDiamond -= dzOnceTimeDiamond;
                            if (gLogic.item.currentDiamond < 0) {
                                gLogic.item.currentDiamond = 0;
                            }//防止钻石变为负数
                        }
                    }
                } else if (AllControl.IsTouchDown(wqDZ_builtTouchArea)) //现在可以制造
                {
                    gLogic.playSound((byte) 37);
                    if (gLogic.item.currentMoney < dzNeedMoney) {
                        currentTitleState = 2;//金币不足
                        currentTitleStateLoop = 0;
                    } else if ((dzItem1Name >= 0 && gLogic.item.currentItemContainer[dzItem1Name] < dzItem1Num) //道具不足
                            || (dzItem2Name >= 0 && gLogic.item.currentItemContainer[dzItem2Name] < dzItem2Num)) {
                        currentTitleState = 5;
                        currentTitleStateLoop = 0;
                    } else {
                        // Gold and materials are spent before the roll, so a failed build still
                        // costs them.
                        gLogic.item.currentMoney -= dzNeedMoney;//钱和道具够了，就把钱和道具扣除掉
                        if (gLogic.item.currentMoney < 0) {
                            gLogic.item.currentMoney = 0;
                        }
                        if (dzItem1Name >= 0) {
                            gLogic.item.currentItemContainer[dzItem1Name] -= dzItem1Num;
                            if (gLogic.item.currentItemContainer[dzItem1Name] < 0) {
                                gLogic.item.currentItemContainer[dzItem1Name] = 0;
                            }
                        }
                        if (dzItem2Name >= 0) {
                            gLogic.item.currentItemContainer[dzItem2Name] -= dzItem2Num;
                            if (gLogic.item.currentItemContainer[dzItem2Name] < 0) {
                                gLogic.item.currentItemContainer[dzItem2Name] = 0;
                            }
                        }
                        if (Util.getARandomInt(100) < dzInitSuccessRandom + (dzOnceTimeRandom * dzAddDiamondTime)) {//成功
                            if (dzIsInDao) {
                                gLogic.weaponData.allDWeaponsState[dzWeaponName] = 2;
                            } else {
                                gLogic.weaponData.allFWeaponsState[dzWeaponName] = 2;
                            }
                            currentTitleState = 3;
                            currentTitleStateLoop = 0;
                        } else {
                            currentTitleState = 4;//失败
                            currentTitleStateLoop = 0;
                        }
                    }
                }
                break;
            case 1://钻石不足
            case 2://金币不足
            case 5://道具不足
                if (AllControl.IsTouchDown()) {
                    if (currentTitleState == 2)//快速充值金币
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 1, gLogic.gameState, gLogic.gameState);
                    } else if (currentTitleState == 1)//快速充值钻石
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 4, gLogic.gameState, gLogic.gameState);
                    } else if (currentTitleState == 5)//购买材料
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 6, gLogic.gameState, gLogic.gameState);
                    } else {
                        gLogic.playSound((byte) 38);
                    }
                }
                break;
            case 3://成功
            case 4://失败
                if (currentTitleStateLoop >= 5)//大于显示次数
                {
                    if (AllControl.IsTouchDown())//强制点击
                    {
                        if (currentTitleState == 3)//成功
                        {

                            gLogic.playSound((byte) 37);
                            // changeTitle(1) selects the equipped weapon first.
                            // setToChoiceWeaponInfo must run after it so that the newly built
                            // weapon ends up selected.
                            changeTitle((byte) 1);
                            setToChoiceWeaponInfo(dzIsInDao, dzWeaponName);
                        } else {
                            gLogic.playSound((byte) 38);
                        }
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                    }
                }
                break;
        }
    }

    /**
     * Draws the DZ row: the weapon frame at x 15, materials at 333 and 469, and the success box at
     * 605, all plus uiTitleMessageX. It records the build and boost hit areas for the next tap.
     * drawDZ_Dir fills the panel from y 299 to 413 with owned materials, and the cue for
     * currentTitleState is drawn last.
     */
    private void uiTitleDZ_Paint(Graphics g) {
        g.drawImage(weaponNameBackImage, uiTitleMessageX + dzPaintX + 288 / 2, wqShowTitlePaintY, 3);//名字背景
        gLogic.gCanvas.drawString(g,
                gLogic.weaponData.getWeaponName(dzWeaponName, dzIsInDao),
                uiTitleMessageX + dzPaintX + 288 / 2, wqShowTitlePaintY, 3, 0, gLogic.weaponData.getWeaponColor(dzWeaponName, dzIsInDao), 100, false);

        drawWeaponKuang(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, false);//武器框
        drawWeaponImageInKuang(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, dzWeaponName, dzIsInDao);//武器图标
        drawWeaponKuangStar(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, 0, dzWeaponName, dzIsInDao);//武器框星星
        drawWeaponKeyInKuang(g, (byte) 2, uiTitleMessageX + dzPaintX, wqChoicePaintY, true);//武器按钮

        wqDZ_builtTouchArea[0] = uiTitleMessageX + dzPaintX + weaponKeyBackPX - weaponKeyBackW / 2;
        wqDZ_builtTouchArea[1] = wqChoicePaintY + weaponKeyBackPY - weaponKeyBackH / 2;
        wqDZ_builtTouchArea[2] = weaponKeyBackW;
        wqDZ_builtTouchArea[3] = weaponKeyBackH;

        //绘制道具  所需材料
        gLogic.gCanvas.drawString(g, "需求材料",
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX / 2, wqShowTitlePaintY, 3, 0, 65280, 100, false);
        g.drawImage(weaponClBackImage,
                uiTitleMessageX + dzPaintX + 288 + dzPaintJGX, wqChoicePaintY, 20);
        if (dzItem1Name >= 0) {
            g.setFontSize(18);
            gLogic.gCanvas.drawString(g,
                    gLogic.item.getItemName((byte) dzItem1Name),
                    uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + 15, 3, 0, 0xffffff, 100, false);

            g.setFontSize(20);

            // Icons are scaled to fit 98x48 and are never enlarged.
            float newRateW = 98.0f / gLogic.item.allImages[dzItem1Name].getWidth();
            float newRateH = 48.0f / gLogic.item.allImages[dzItem1Name].getHeight();
            float newRate = newRateW < newRateH ? newRateW : newRateH;
            newRate = newRate > 1.0f ? 1.0f : newRate;
            g.drawImage(gLogic.item.allImages[dzItem1Name], uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + dzCL_H / 2, 3, newRate, 0.0f);

            gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzItem1Num,
                    uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + 98, wqChoicePaintY + 92, 10);
        }
        g.drawImage(weaponClBackImage,
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX, wqChoicePaintY, 20);
        if (dzItem2Name >= 0) {
            g.setFontSize(18);
            gLogic.gCanvas.drawString(g,
                    gLogic.item.getItemName((byte) dzItem2Name),
                    uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + 15, 3, 0, 0xffffff, 100, false);

            g.setFontSize(20);

            float newRateW = 98.0f / gLogic.item.allImages[dzItem2Name].getWidth();
            float newRateH = 48.0f / gLogic.item.allImages[dzItem2Name].getHeight();
            float newRate = newRateW < newRateH ? newRateW : newRateH;
            newRate = newRate > 1.0f ? 1.0f : newRate;
            g.drawImage(gLogic.item.allImages[dzItem2Name],
                    uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX + dzCL_W / 2,
                    wqChoicePaintY + dzCL_H / 2, 3, newRate, 0.0f);

            gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzItem2Num,
                    uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX + 98,
                    wqChoicePaintY + 92, 10);
        }
        int tempKuangNeedW = weaponNameBackImage.getWidth();
        int tempKuangNeedH = weaponNameBackImage.getHeight();
        int tempKuangNeedMPX = uiTitleMessageX + dzPaintX + 288
                + (dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX - tempKuangNeedW) / 2 + 8;
        int tempKuangNeedMPY = wqChoicePaintY + dzCL_H + 20;
        g.drawImage(weaponNameBackImage,
                tempKuangNeedMPX,
                tempKuangNeedMPY, 20);
        g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0],
                tempKuangNeedMPX + 10 + 13,
                tempKuangNeedMPY + tempKuangNeedH / 2, 3);
        gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzNeedMoney,
                tempKuangNeedMPX + 10 + 26 + 10,
                tempKuangNeedMPY + tempKuangNeedH / 2, 6);

        ///成功额
        g.drawImage(weaponSuccessBackImage,
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX, wqChoicePaintY, 20);
        // The displayed value is clamped to 0..100. The boost key blinks only while the unclamped
        // chance is under 100.
        int tempSuccessValue = dzInitSuccessRandom + (dzOnceTimeRandom * dzAddDiamondTime);
        if (tempSuccessValue < 0) {
            tempSuccessValue = 0;
        } else if (tempSuccessValue > 100) {
            tempSuccessValue = 100;
        }
        gLogic.gCanvas.drawString(g,
                tempSuccessValue + "%",
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX + 90,
                wqChoicePaintY + 60, 3, 0, 0xffffff, 100, true);

        if (dzInitSuccessRandom + (dzOnceTimeRandom * dzAddDiamondTime) < 100) {
            g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
        }
        g.drawImage(weaponSuccessKeyImage,
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX + dzCGKuang_W / 2,
                wqChoicePaintY + dzCGKuang_H + 15, 17);
        g.setAlpha(255);
        wqDZ_addDiamondTouchArea[0] = uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX + dzCGKuang_W
                / 2 - weaponSuccessKeyImage.getWidth() / 2;
        wqDZ_addDiamondTouchArea[1] = wqChoicePaintY + dzCGKuang_H + 15;
        wqDZ_addDiamondTouchArea[2] = weaponSuccessKeyImage.getWidth();
        wqDZ_addDiamondTouchArea[3] = weaponSuccessKeyImage.getHeight();

        gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzOnceTimeDiamond,
                wqDZ_addDiamondTouchArea[0] + 99, wqDZ_addDiamondTouchArea[1] + 18, 10);

        int tempInfoDirX = uiTitleMessageX;
        int tempInfoDirY = wqChoicePaintY + 160 + 10 + 3 + 5;
        int tempInfoDirW = 800;
        int tempInfoDirH = 413 - tempInfoDirY;
        gLogic.gCanvas.drawArgb(g, 0, 50,
                tempInfoDirX, tempInfoDirY, 800, tempInfoDirH);

        drawDZ_Dir(g, tempInfoDirX, tempInfoDirY, tempInfoDirW, tempInfoDirH);

        if (currentTitleState != 0) {
            switch (currentTitleState) {
                case 1://钻石不足
                    gLogic.gCanvas.drawCueString(g,
                            "钻石不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 2://金币不足
                    gLogic.gCanvas.drawCueString(g,
                            "金币不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 3://成功
                    gLogic.gCanvas.drawCueString(g,
                            "锻造&" + gLogic.weaponData.getWeaponName(dzWeaponName, dzIsInDao) + "#成功！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 4://失败
                    gLogic.gCanvas.drawCueString(g,
                            "锻造武器失败！添加钻石可以提高成功率！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 5://材料不足
                    gLogic.gCanvas.drawCueString(g,
                            "材料不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
            }
        }
    }

    /**
     * Build result cues close after 25 frames. A success also returns to the WQ page with the
     * built weapon selected, using the same call order as the key handler.
     */
    private void uiTitleDZ_Update() {
        switch (currentTitleState) {
            case 3:
            case 4:
                if (currentTitleStateLoop < 25) {
                    currentTitleStateLoop++;
                } else {
                    if (currentTitleState == 3)//成功
                    {

                        changeTitle((byte) 1);
                        setToChoiceWeaponInfo(dzIsInDao, dzWeaponName);
                    }
                    currentTitleState = 0;
                    currentTitleStateLoop = 0;
                }
                break;
        }
    }

    /**
     * In state 0, a drag with more than one page starts inertia. A tap on the settled page hits
     * the left arrow (x 0 to 56) or the right arrow (744 to 800), which starts a 5 frame page
     * turn, or else goes to choiceJnKey. Cues 1, 2, 5 and 6 close on a tap after 5 frames; cues 3
     * and 4 send the first tap to gLogic.goToSms with 1 or 4.
     */
    private void uiTitleJN_KeyAction() {
        switch (currentTitleState) {
            case 0:
                if (gLogic.geniusData.allGeniusPageInfo != null
                        && gLogic.geniusData.allGeniusPageInfo.length > 0) {
                    if (Control.isDraggeding() && gLogic.geniusData.allGeniusPageInfo.length > 1) {
                        interfaceInertia.open((byte) 0);
                    } else if (Control.IsTouchDown()) {
                        currentNextJnLoop = 0;
                        if (currentCanChoiceJnPageIndex >= 0) {

                            if (gLogic.geniusData.allGeniusPageInfo.length > 1
                                    && currentCanChoiceJnPageIndex > 0
                                    && AllControl.IsTouchDown(new int[]{0,
                                        jnNextY - 31, 56, 63})) //向左
                            {
                                gLogic.playSound((byte) 37);
                                currentNextJnLoop = -5;
                            } else if (gLogic.geniusData.allGeniusPageInfo.length > 1 //向右
                                    && currentCanChoiceJnPageIndex < (gLogic.geniusData.allGeniusPageInfo.length - 1)
                                    && AllControl.IsTouchDown(new int[]{800
                                        - 56, jnNextY - 31, 56, 63})) {
                                gLogic.playSound((byte) 37);
                                currentNextJnLoop = 5;
                            } else {
                                choiceJnKey();
                            }
                        }
                        if (gLogic.geniusData.allGeniusPageInfo.length > 1) {
                            interfaceInertia.clear((byte) 0);
                        }
                    }
                }
                break;
            case 1://未开启
            case 2://等级不足
            case 5://升级成功
            case 6://已经达到最高级
                if (currentTitleStateLoop >= 5) {
                    if (AllControl.IsTouchDown()) {
                        gLogic.playSound((byte) 38);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                    }
                }
                break;
            case 3://金币不足
            case 4://钻石不足
                if (AllControl.IsTouchDown()) {
                    if (currentTitleState == 3)//快速充值金币
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 1, gLogic.gameState, gLogic.gameState);
                    } else if (currentTitleState == 4)//快速充值钻石
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 4, gLogic.gameState, gLogic.gameState);
                    }
                }
                break;
        }
    }

    /**
     * Draws the detail panel from y 267 to 413, with its right half, starting 4 pixels left of the
     * middle, darkened again behind drawOneJnDirInfoRight. Pages are culled against the screen,
     * and the arrows show only while a page is settled.
     */
    private void uiTitleJN_Paint(Graphics g) {
        int tempInfoDirX = uiTitleMessageX;
        int tempInfoDirY = jnShowPaintY + 162 + 15 + 20;
        int tempInfoDirW = 800;
        int tempInfoDirH = 413 - tempInfoDirY;
        gLogic.gCanvas.drawArgb(g, 0, 50,
                tempInfoDirX, tempInfoDirY, tempInfoDirW, tempInfoDirH);
        gLogic.gCanvas.drawArgb(g, 0, 20,
                tempInfoDirX + tempInfoDirW / 2 - 4, tempInfoDirY, tempInfoDirW
                / 2 + 4, tempInfoDirH);

        drawJnDir(g, tempInfoDirX, tempInfoDirY, tempInfoDirW, tempInfoDirH);

        if (gLogic.geniusData.allGeniusPageInfo != null && gLogic.geniusData.allGeniusPageInfo.length > 0) {
            int tempPaintY = jnShowPaintY;
            int allJnPageDrawX = 0;
            for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length; i++) {
                allJnPageDrawX = getCurrentJnPageDrawX(i);
                if (allJnPageDrawX <= 800 && allJnPageDrawX + 700 >= 0) {
                    drawJnPage(g, i, allJnPageDrawX, tempPaintY);
                }
            }

            if (gLogic.geniusData.allGeniusPageInfo.length > 1) {
                if (currentCanChoiceJnPageIndex >= 0)//有可以选择的天赋页
                {
                    g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
                    if (currentCanChoiceJnPageIndex > 0) {
                        g.drawImage(rwNextImage, 5, jnNextY, 6);
                    }
                    if (currentCanChoiceJnPageIndex < gLogic.geniusData.allGeniusPageInfo.length - 1) {
                        g.drawImage(rwNextImage, 2, 800 - 5, jnNextY, 10);
                    }
                    g.setAlpha(255);
                }
            }
        }
        if (currentTitleState != 0) {
            switch (currentTitleState) {
                case 1://未开启
                    gLogic.gCanvas.drawCueString(g,
                            "未开启！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 2://等级不足
                    gLogic.gCanvas.drawCueString(g,
                            "等级不足！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 3://金币不足
                    gLogic.gCanvas.drawCueString(g,
                            "金币不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 4://钻石不足
                    gLogic.gCanvas.drawCueString(g,
                            "钻石不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 5://升级
                    gLogic.gCanvas.drawCueString(g,
                            "升级成功！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 6://已经达到最高级
                    gLogic.gCanvas.drawCueString(g,
                            "已经达到最高级！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
            }
        }
    }

	private Image zyChangePlayerImage;
	private int tempMoveStep;//临时滑动一次移动的像素

	/**
	 * With several pages, inertia moves the strip and stops 20 pixels past either end, and a page
	 * turn moves 150 pixels a frame for 5 frames. Past an end the strip eases back 6 a frame.
	 * Otherwise the page with the widest visible part within 50..750 slides 70 a frame toward x
	 * 400 and snaps once it passes. A page counts as chosen only on a frame when its centre is
	 * exactly 400: a centre at 540 goes to 470 and then 400, while one at 430 passes to 360 and
	 * snaps.
	 */
	private void uiTitleJN_Update() {
		if (gLogic.geniusData.allGeniusPageInfo!=null&&gLogic.geniusData.allGeniusPageInfo.length>1) {
			currentCanChoiceJnPageIndex=-1;
			if (interfaceInertia.isRun((byte)0)) {
				currentNextJnLoop=0;
				jnShowPaintX+=interfaceInertia.getX((byte)0);
				//惯性滑动时两端最多越界20像素
				if (jnShowPaintX>20) {
					jnShowPaintX=20;
					interfaceInertia.clear((byte)0);
				}else if (jnShowPaintX+50+(gLogic.geniusData.allGeniusPageInfo.length-1)*750+700<750-20) {
					jnShowPaintX=750-20-50-(gLogic.geniusData.allGeniusPageInfo.length-1)*750-700;
					interfaceInertia.clear((byte)0);
				}
			} else {
				if (currentNextJnLoop!=0) {
					if (currentNextJnLoop>0) {
						currentNextJnLoop--;
						jnShowPaintX-=150;
					}else if (currentNextJnLoop<0) {
						currentNextJnLoop++;
						jnShowPaintX+=150;
					}
				}
				if (jnShowPaintX>0) {//移动到最左边
					currentNextJnLoop=0;
					tempMoveStep=Math.abs(20)/3;
					if(tempMoveStep<=0){tempMoveStep=1;}
					jnShowPaintX-=tempMoveStep;
					if (jnShowPaintX<0) {
						jnShowPaintX=0;
					}
				}else if(jnShowPaintX+50+(gLogic.geniusData.allGeniusPageInfo.length-1)*750+700<750){
					currentNextJnLoop=0;
					tempMoveStep=Math.abs(20)/3;
					if(tempMoveStep<=0){tempMoveStep=1;}
					jnShowPaintX+=tempMoveStep;
					if(jnShowPaintX+50+(gLogic.geniusData.allGeniusPageInfo.length-1)*750+700>750){
						jnShowPaintX=700-(gLogic.geniusData.allGeniusPageInfo.length-1)*750-700;
					}
				}else if(currentNextJnLoop==0){
					//整个停在中间，判断哪个j道具在中间显示
					tempArray=new byte[0];
					tempArray2=new int[0];
					int visibleLeft, visibleRight;
					int tNowX;
					for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length; i++) {
						tNowX=getCurrentJnPageDrawX(i);
						if(tNowX<=750&&tNowX+700>=50){
							tempArray = Util.addByteToArray(i, tempArray);
							// Only the part of a page inside the 50..750 window counts toward its
							// visible width.
							visibleLeft = tNowX>50?tNowX:50;
							visibleRight = tNowX+700>750?750
									:(tNowX+700);
							tempArray2 = Util.addIntToArray(Math.abs(visibleLeft-visibleRight), tempArray2);
						}
					}
					if(tempArray.length>0&&tempArray2.length>0){
						// Picks the first entry with the largest visible width, so ties go to the
						// lower page.
						byte tempBigestIndex=0;int tempBigestValue=tempArray2[0];
						for (byte i = 1; i < tempArray2.length; i++) {
							if (tempBigestValue<tempArray2[i]) {
								tempBigestIndex=i;
								tempBigestValue=tempArray2[tempBigestIndex];
							}
						}
						byte chikeJnPageIndex=tempArray[tempBigestIndex];
						// Math.abs(700) / 2 + 50 = 400, the screen centre.
						int center_x=Math.abs(700)/2+50;
						if(getCurrenJnPageDrawMinX(chikeJnPageIndex)==center_x){
							currentCanChoiceJnPageIndex=chikeJnPageIndex;
							currentNextJnLoop=0;
						}else if(getCurrenJnPageDrawMinX(chikeJnPageIndex)>center_x){
							// Moves 70 pixels toward the centre. If that overshoots,
							// setCurrentJnPageToOrder places the page exactly and cancels any
							// turn.
							jnShowPaintX-=70;
							if(getCurrenJnPageDrawMinX(chikeJnPageIndex)<center_x){
								setCurrentJnPageToOrder(chikeJnPageIndex);
							}
						}else{
							jnShowPaintX+=70;
							if(getCurrenJnPageDrawMinX(chikeJnPageIndex)>center_x){
								setCurrentJnPageToOrder(chikeJnPageIndex);
							}
						}
					}
				}
			}
		}
		switch (currentTitleState) {
		case 1:
		case 2:
		case 5:
		case 6:
			if (currentTitleStateLoop<25) {
				currentTitleStateLoop++;
			}else {
				currentTitleState=0;
				currentTitleStateLoop=0;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Draws two portraits, each over a drawArgb backing. The first rectangle is drawn last so it
	 * lies on top; it shows dialog head 67 when currentUseingPlayer2 is set and head 0 otherwise.
	 * The switch button's rotation is -15 times (counter % 24 + 1), repeating every 24 ticks.
	 */
	private void uiTitlePlayerHeadPaint(Graphics g) {
		if (gLogic.currentUseingPlayer2) {
			gLogic.gCanvas.drawArgb(g, 0, 70, uiTitleMessageX+playerHead2TouchArea[0], playerHead2TouchArea[1], playerHead2TouchArea[2], playerHead2TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short)0)], uiTitleMessageX+playerHead2TouchArea[0], playerHead2TouchArea[1], 20);
			gLogic.gCanvas.drawArgb(g, 0, 70, uiTitleMessageX+playerHead1TouchArea[0], playerHead1TouchArea[1], playerHead1TouchArea[2], playerHead1TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short)67)], uiTitleMessageX+playerHead1TouchArea[0], playerHead1TouchArea[1], 20);
		}else {
			gLogic.gCanvas.drawArgb(g, 0, 70, uiTitleMessageX+playerHead2TouchArea[0], playerHead2TouchArea[1], playerHead2TouchArea[2], playerHead2TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short)67)], uiTitleMessageX+playerHead2TouchArea[0], playerHead2TouchArea[1], 20);
			gLogic.gCanvas.drawArgb(g, 0, 70, uiTitleMessageX+playerHead1TouchArea[0], playerHead1TouchArea[1], playerHead1TouchArea[2], playerHead1TouchArea[3]);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[gLogic.gCanvas.getDialogHeadId((short)0)], uiTitleMessageX+playerHead1TouchArea[0], playerHead1TouchArea[1], 20);
		}
		g.drawImage(zyChangePlayerImage, uiTitleMessageX+playerHeadChangeBottonArea[0]+playerHeadChangeBottonArea[2]/2, playerHeadChangeBottonArea[1]+playerHeadChangeBottonArea[3]/2, 3, 1.0F, (gLogic.counter%24+1)*(15*-1));
	}

	/**
	 * Acts only in state 0. A drag with more than one page starts inertia. A tap on a settled page
	 * hits the fight area (goToRwFight with the current selection), the left or right arrow at y
	 * 208 to 271 (a 5 frame turn), or else goes to choiceRwKey.
	 */
	private void uiTitleRW_KeyAction() {
		switch (currentTitleState) {
		case 0:
			if (currentAllChoiceMissionPage!=null&&currentAllChoiceMissionPage.length>0) {
				if (Control.isDraggeding()&&currentAllChoiceMissionPage.length>1) {
					interfaceInertia.open((byte)0);
				}else if (Control.IsTouchDown()) {
					currentNextMissionLoop=0;
					if (currentCanChoiceMissionPageIndex>=0) {
						if (AllControl.IsTouchDown(backBottonFightTochArea)) {
							gLogic.playSound((byte)37);
							goToRwFight();
						}else if (currentAllChoiceMissionPage.length>1&&(currentCanChoiceMissionPageIndex>0)&&AllControl.IsTouchDown(new int[]{0, 208, 56,63})) {
							gLogic.playSound((byte)37);
							currentNextMissionLoop=-5;
						}else if (currentAllChoiceMissionPage.length>1&&(currentCanChoiceMissionPageIndex<(currentAllChoiceMissionPage.length-1))&&AllControl.IsTouchDown(new int[]{744, 208, 56,63})) {
							gLogic.playSound((byte)37);
							currentNextMissionLoop=5;
						}else {
							choiceRwKey();
						}
					}
					if (currentAllChoiceMissionPage.length>1) {
						interfaceInertia.clear((byte)0);
					}
				}
			}
			break;
		default:break;
		}
	}
	/**
	 * Pages are culled against the screen, and the arrows at y 240 show only while a page is
	 * settled.
	 */
	private void uiTitleRW_Paint(Graphics g) {
		if (currentAllChoiceMissionPage!=null&&currentAllChoiceMissionPage.length>0) {
			int page_h=480;
			int page_y=rwShowPaintY;
			int page_w=640;
			int page_h2=page_h-page_y*2;
			for (byte b = 0; b < currentAllChoiceMissionPage.length; b++) {
				int tReturn=getCurrentRwPageDrawX(b);
				if (tReturn<=800&&tReturn+page_w>=0) {
					drawRwPage(g, b, tReturn, page_y, page_w, page_h2);
				}
			}
			if(currentAllChoiceMissionPage.length>1&&currentCanChoiceMissionPageIndex>=0){
				g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
				if (currentCanChoiceMissionPageIndex>0) {
					g.drawImage(rwNextImage, 5, 240, 6);
				}
				if (currentCanChoiceMissionPageIndex<(currentAllChoiceMissionPage.length-1)) {
					g.drawImage(rwNextImage, 2, 795, 240, 10);
				}
				g.setAlpha(255);
			}
		}
	}
	/**
	 * Follows the same scheme as uiTitleJN_Update with RW numbers: pages 720 apart, turns of 5
	 * frames at 144 pixels, a visible window of 80..720, and a snap of 64 pixels a frame toward
	 * the centre at 640 / 2 + 80 = 400. It returns as soon as a page is chosen.
	 */
	private void uiTitleRW_Update() {
		if (currentAllChoiceMissionPage!=null&&currentAllChoiceMissionPage.length>1) {
			currentCanChoiceMissionPageIndex=-1;
			if (interfaceInertia.isRun((byte)0)) {
				currentNextMissionLoop=0;
				rwShowPaintX+=interfaceInertia.getX((byte)0);
				//惯性滑动时两端最多越界20像素
				if (rwShowPaintX>20) {
					rwShowPaintX=20;
					interfaceInertia.clear((byte)0);
				}else if (rwShowPaintX+80+(currentAllChoiceMissionPage.length-1)*720+640<720-20) {
					rwShowPaintX=720-20-80-(currentAllChoiceMissionPage.length-1)*720-640;
					interfaceInertia.clear((byte)0);
				}
			} else {
				if (currentNextMissionLoop!=0) {
					if (currentNextMissionLoop>0) {
						currentNextMissionLoop--;
						rwShowPaintX-=144;
					}else if (currentNextMissionLoop<0) {
						currentNextMissionLoop++;
						rwShowPaintX+=144;
					}
				}
				if (rwShowPaintX>0) {//移动到最左边
					currentNextMissionLoop=0;
					tempMoveStep=Math.abs(20)/3;
					if(tempMoveStep<=0){tempMoveStep=1;}
					rwShowPaintX-=tempMoveStep;
					if (rwShowPaintX<0) {
						rwShowPaintX=0;
					}
				}else if(rwShowPaintX+80+(currentAllChoiceMissionPage.length-1)*720+640<720){
					currentNextMissionLoop=0;
					tempMoveStep=Math.abs(20)/3;
					if(tempMoveStep<=0){tempMoveStep=1;}
					rwShowPaintX+=tempMoveStep;
					if(rwShowPaintX+80+(currentAllChoiceMissionPage.length-1)*720+640>720){
						rwShowPaintX=640-(currentAllChoiceMissionPage.length-1)*720-640;
					}
				}else if(currentNextMissionLoop==0){
					//整个停在中间，判断哪个j道具在中间显示
					tempArray=new byte[0];
					tempArray2=new int[0];
					int visibleLeft, visibleRight;
					int tNowX;
					for (byte i = 0; i < currentAllChoiceMissionPage.length; i++) {
						tNowX=getCurrentRwPageDrawX(i);
						if(tNowX<=720&&tNowX+640>=80){
							tempArray = Util.addByteToArray(i, tempArray);
							visibleLeft = tNowX>80?tNowX:80;
							visibleRight = tNowX+640>720?720
									:(tNowX+640);
							tempArray2 = Util.addIntToArray(Math.abs(visibleLeft-visibleRight), tempArray2);
						}
					}
					if(tempArray.length>0&&tempArray2.length>0){
						byte tempBigestIndex=0;int tempBigestValue=tempArray2[0];
						for (byte i = 1; i < tempArray2.length; i++) {
							if (tempBigestValue<tempArray2[i]) {
								tempBigestIndex=i;
								tempBigestValue=tempArray2[tempBigestIndex];
							}
						}
						byte chosenRwPageIndex=tempArray[tempBigestIndex];
						int center_x=Math.abs(640)/2+80;
						if(getCurrenRwPageDrawMinX(chosenRwPageIndex)==center_x){
							currentCanChoiceMissionPageIndex=chosenRwPageIndex;
							currentNextMissionLoop=0;
							return;
						}else if(getCurrenRwPageDrawMinX(chosenRwPageIndex)>center_x){
							rwShowPaintX-=64;
							if(getCurrenRwPageDrawMinX(chosenRwPageIndex)<center_x){
								setCurrentRwPageToOrder(chosenRwPageIndex);
							}
						}else{
							rwShowPaintX+=64;
							if(getCurrenRwPageDrawMinX(chosenRwPageIndex)>center_x){
								setCurrentRwPageToOrder(chosenRwPageIndex);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The shop page's input, update and paint are all handled by gLogic.smsShop.
	 */
	private void uiTitleSC_KeyAction() {
		gLogic.smsShop.keyAction();
	}
	private void uiTitleSC_Paint(Graphics g) {
		gLogic.smsShop.paint(g);
	}
	private void uiTitleSC_Update() {
		gLogic.smsShop.upDate();
	}

	/**
	 * In state 0, a drag with several weapons starts inertia. A tap is tested in order against the
	 * F list tab (while the D list shows), the D list tab (while F shows), and the frames left and
	 * right of the centred one, which start a 3 frame scroll; otherwise it goes to
	 * choiceWeaponGoTo for the centred weapon. Cues 1, 2 and 4 close on a tap after 5 frames; cue
	 * 3 sends the tap to gLogic.goToSms(4).
	 */
	private void uiTitleWQ_KeyAction() {
		switch (currentTitleState) {
		case 0:
			if (currentChoiceWeapons!=null&&currentChoiceWeapons.length>0) {
				if (Control.isDraggeding()&&currentChoiceWeapons.length>1) {
					interfaceInertia.open((byte)0);
				}else if (Control.IsTouchDown()) {
					currentNextWQLoop=0;
					if (Control.IsTouchDown(new int[]{wqShowTitleX1-wqTitleW/2,wqShowTitlePaintY-wqTitleH/2,wqTitleW,wqTitleH})&&isInDaoChoice) {
						gLogic.playSound((byte)37);
						setToChoiceWeaponInfo(false);
					}else if (Control.IsTouchDown(new int[]{wqShowTitleX2-wqTitleW/2,wqShowTitlePaintY-wqTitleH/2,wqTitleW,wqTitleH})&&!isInDaoChoice) {
						gLogic.playSound((byte)37);
						setToChoiceWeaponInfo(true);
					}else if (currentChoiceWeaponIndex>=0&&((currentChoiceWeaponIndex-1)>=0)&&AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX((byte)(currentChoiceWeaponIndex-1)),wqChoicePaintY,288,173})) {
						gLogic.playSound((byte)37);
						currentNextWQLoop=-3;
					}else if (currentChoiceWeaponIndex>=0&&((currentChoiceWeaponIndex+1)<currentChoiceWeapons.length)&&AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX((byte)(currentChoiceWeaponIndex+1)),wqChoicePaintY,288,173})) {
						gLogic.playSound((byte)37);
						// Three steps of 308 / 3 = 102 move 306 pixels, and the snap phase covers
						// the remaining 2.
						currentNextWQLoop=3;
					}else if (currentChoiceWeaponIndex>=0){
						gLogic.playSound((byte)37);
						choiceWeaponGoTo(currentChoiceWeaponIndex);
					}
					if (currentChoiceWeapons.length>1) {
						interfaceInertia.clear((byte)0);
					}
				}
			}
			break;
		case 1:
		case 2:
		case 4:
			if (currentTitleStateLoop>=5&&AllControl.IsTouchDown()) {
				gLogic.playSound((byte)38);
				currentTitleState=0;currentTitleStateLoop=0;
			}
			break;
		case 3:
			if (AllControl.IsTouchDown()) {
				gLogic.playSound((byte)37);
				currentTitleState=0;currentTitleStateLoop=0;
				gLogic.goToSms((byte)4, gLogic.gameState, gLogic.gameState);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Below the frames, a panel from y 299 to 413 lists the centred weapon's attributes, which
	 * drawCurrentWeaponDir reads from allDAddInfoType or allFAddInfoType according to the list
	 * shown.
	 */
	private void uiTitleWQ_Paint(Graphics g) {
		// the active tab title is drawn enlarged
		g.drawImage(weaponTitleImage[0], wqShowTitleX1 + uiTitleMessageX, wqShowTitlePaintY, 3, !isInDaoChoice ? 1.2f : 1.0f, 0.0f);
		g.drawImage(weaponTitleImage[1], wqShowTitleX2 + uiTitleMessageX, wqShowTitlePaintY, 3, isInDaoChoice ? 1.2f : 1.0f, 0.0f);
		g.drawImage(weaponNameBackImage, uiTitleMessageX + 400, wqShowTitlePaintY, 3);
		if (currentChoiceWeaponIndex >= 0) {
			gLogic.gCanvas.drawString(g, gLogic.weaponData.getWeaponName(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice), uiTitleMessageX + 400, wqShowTitlePaintY, 3, 0, gLogic.weaponData.getWeaponColor(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice), 100, false);
		}

		int dirX = uiTitleMessageX;
		int dirY = wqChoicePaintY + 173 + 5;
		int dirH = 413 - dirY;
		gLogic.gCanvas.drawArgb(g, 0, 50, dirX, dirY, 800, dirH);
		if (currentChoiceWeaponIndex >= 0) {
			gLogic.gCanvas.drawString(g, gLogic.weaponData.getWeaponName(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice), uiTitleMessageX + 400, wqShowTitlePaintY, 3, 0, gLogic.weaponData.getWeaponColor(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice), 100, false);
			drawCurrentWeaponDir(g, isInDaoChoice ? gLogic.weaponData.allDAddInfoType : gLogic.weaponData.allFAddInfoType, currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice, dirX, dirY, 800, dirH);
		}

		drawAllChoiceWQ(g);

		switch (currentTitleState) {
			case 1:
				gLogic.gCanvas.drawCueString(g, "已经装备！", (byte) -1, (byte) -1, false);
				break;
			case 2:
				gLogic.gCanvas.drawCueString(g, "装备&" + gLogic.weaponData.getWeaponName(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice) + "#成功！", (byte) -1, (byte) -1, false);
				break;
			case 3:
				gLogic.gCanvas.drawCueString(g, "钻石不足！立即获得！", (byte) -1, (byte) -1, false);
				break;
			case 4:
				gLogic.gCanvas.drawCueString(g, "&" + gLogic.weaponData.getWeaponName(currentChoiceWeapons[currentChoiceWeaponIndex], isInDaoChoice) + "#解锁成功！", (byte) -1, (byte) -1, false);
				break;
		}
	}

	/**
	 * With several weapons, inertia moves the strip and stops 20 pixels past the ends, and a
	 * scroll moves 102 a frame. Past an end the strip eases back 6 a frame. Otherwise the slot
	 * showing most within 256..544 moves 28 a frame toward centre 400 and snaps when it passes.
	 * From slot 0 centred, three right steps leave slot 1's centre at 402; the snap in that frame
	 * moves it to 374, past 400, so setCurrentChoiceWeaponToOrder(1) places it and it is selected
	 * on the next frame.
	 */
	private void uiTitleWQ_Update() {
		if (currentChoiceWeapons != null && currentChoiceWeapons.length > 1) {
			currentChoiceWeaponIndex = -1;

			if (interfaceInertia.isRun((byte) 0)) {
				currentNextWQLoop = 0;
				wqChoicePaintX += interfaceInertia.getX((byte) 0);
				if (wqChoicePaintX > 0 + 20) {
					wqChoicePaintX = 0 + 20;
					interfaceInertia.clear((byte) 0);
				} else if (wqChoicePaintX + 256 + (currentChoiceWeapons.length - 1) * (288 + 20) + 288 < 544 - 20) {
					wqChoicePaintX = -256 - (currentChoiceWeapons.length - 1) * (288 + 20) - 288 + 544 - 20;
					interfaceInertia.clear((byte) 0);
				}
			} else {
				if (currentNextWQLoop != 0) {
					if (currentNextWQLoop > 0) {
						wqChoicePaintX -= 1 * (288 + 20) / 3;
						currentNextWQLoop--;
					} else if (currentNextWQLoop < 0) {
						wqChoicePaintX += 1 * (288 + 20) / 3;
						currentNextWQLoop++;
					}
				}
				if (wqChoicePaintX > 0) {
					currentNextWQLoop = 0;

					tempMoveStep = Math.abs(20) / 3;
					tempMoveStep = tempMoveStep > 0 ? tempMoveStep : 1;

					wqChoicePaintX -= tempMoveStep;
					if (wqChoicePaintX < 0) {
						wqChoicePaintX = 0;
					}
				} else if (wqChoicePaintX + 256 + (currentChoiceWeapons.length - 1) * (288 + 20) + 288 < 544) {
					currentNextWQLoop = 0;

					tempMoveStep = Math.abs(20) / 3;
					tempMoveStep = tempMoveStep > 0 ? tempMoveStep : 1;

					wqChoicePaintX += tempMoveStep;
					if (wqChoicePaintX + 256 + (currentChoiceWeapons.length - 1) * (288 + 20) + 288 > 544) {
						wqChoicePaintX = 0 + (288 + 20) - (currentChoiceWeapons.length - 1) * (288 + 20) - (288 + 20);
					}
				} else {
					if (currentNextWQLoop == 0) {
						// snap to the visible weapon frame that shows the widest part
						tempArray = new byte[0];
						tempArray2 = new int[0];
						for (byte i = 0; i < currentChoiceWeapons.length; i++) {
							int frameX = getCurrentChoiceWeaponDrawX(i);
							if (frameX <= 544 && frameX + 288 >= 256) {
								tempArray = Util.addByteToArray(i, tempArray);
								tempArray2 = Util.addIntToArray(Math.abs((frameX > 256 ? frameX : 256) - (frameX + 288 > 544 ? 544 : frameX + 288)), tempArray2);
							}
						}
						if (tempArray.length > 0 && tempArray2.length > 0) {
							byte maxIndex = 0;
							int maxData = tempArray2[0];
							for (byte i = 1; i < tempArray2.length; i++) {
								if (maxData < tempArray2[i]) {
									maxIndex = i;
									maxData = tempArray2[maxIndex];
								}
							}

							maxIndex = tempArray[maxIndex];
							// 256 + 288 / 2 = 400, the screen centre.
							int centerX = 256 + Math.abs(288) / 2;
							if (getCurrentChoiceWeaponDrawMinX(maxIndex) == centerX) {
								currentChoiceWeaponIndex = maxIndex;

								currentNextWQLoop = 0;
							} else if (getCurrentChoiceWeaponDrawMinX(maxIndex) > centerX) {
								wqChoicePaintX -= 28;
								if (getCurrentChoiceWeaponDrawMinX(maxIndex) < centerX) {
									setCurrentChoiceWeaponToOrder(maxIndex);
								}
							} else {
								wqChoicePaintX += 28;
								if (getCurrentChoiceWeaponDrawMinX(maxIndex) > centerX) {
									setCurrentChoiceWeaponToOrder(maxIndex);
								}
							}
						}
					}
				}
			}

		}
		switch (currentTitleState) {
			case 1:
			case 2:
			case 4:
				if (currentTitleStateLoop < 25) {
					currentTitleStateLoop++;
				} else {
					currentTitleState = 0;
					currentTitleStateLoop = 0;
				}
				break;
		}
	}

	/**
	 * Tests a tap against the five adornment icons, then the two weapon frames, then the upgrade
	 * key. A first tap on an item selects it, a second tap on the same item runs zbKeyOrder, and
	 * the key runs zbKeyOrder for the current selection. Icon hit areas are 93x81, the icon size.
	 */
	private void uiTitleZB_KeyAction() {
		isZB_KeyOrder = false;
		if (AllControl.IsTouchDown()) {
			for (byte i = 0; i < spIcoPosition.length; i++) {
				touchCheckArea[0] = getSpIcoX(i);
				touchCheckArea[1] = getSpIcoY(i);
				touchCheckArea[2] = 20 * 3 + 33;
				touchCheckArea[3] = 20 * 3 + 21;
				if (AllControl.IsTouchDown(touchCheckArea)) {
					if (currentChoiceSp_Type == 0 && currentChoiceSpIndex == i) {
						gLogic.playSound((byte) 37);
						zbKeyOrder();
					} else {
						currentChoiceSp_Type = 0;
						currentChoiceSpIndex = i;
					}
					isZB_KeyOrder = true;
					break;
				}
			}
			if (isZB_KeyOrder == false) {
				touchCheckArea[0] = getSpWeaponkuangX((byte) 0);
				touchCheckArea[1] = getSpWeaponkuangY((byte) 0);
				touchCheckArea[2] = 288;
				touchCheckArea[3] = 173;
				if (AllControl.IsTouchDown(touchCheckArea)) {
					gLogic.playSound((byte) 37);
					if (currentChoiceSp_Type == 1 && currentChoiceSpIndex == 0) {
						zbKeyOrder();
					} else {
						currentChoiceSp_Type = 1;
						currentChoiceSpIndex = 0;
					}
					isZB_KeyOrder = true;
				}
			}
			if (isZB_KeyOrder == false) {
				touchCheckArea[0] = getSpWeaponkuangX((byte) 1);
				touchCheckArea[1] = getSpWeaponkuangY((byte) 1);
				touchCheckArea[2] = 288;
				touchCheckArea[3] = 173;
				if (AllControl.IsTouchDown(touchCheckArea)) {
					gLogic.playSound((byte) 37);
					if (currentChoiceSp_Type == 1 && currentChoiceSpIndex == 1) {
						zbKeyOrder();
					} else {
						currentChoiceSp_Type = 1;
						currentChoiceSpIndex = 1;
					}
					isZB_KeyOrder = true;
				}
			}
			if (isZB_KeyOrder == false) {
				if (AllControl.IsTouchDown(uiZB_KeyTouchArea)) {
					gLogic.playSound((byte) 37);
					zbKeyOrder();
				}
			}
		}
	}

	private void uiTitleZB_Update() {

	}

	/**
	 * The upper band shows the five adornment icons, the selected one blinking, with jnLockImage
	 * for a slot whose getCurrentAdornmentTypeName is negative. The lower band shows the name and
	 * attribute lines of the selection (an adornment, or the F or D weapon), plus the upgrade key
	 * while it is below maximum. The two equipped weapon frames on the right use type 1 stars.
	 */
	private void uiTitleZB_Paint(Graphics g) {

		gLogic.gCanvas.drawArgb(g, 0, 50, uiTitleMessageX, spPaintBackUpY, 800, spIcoBackUpH);

		for (byte i = 0; i < spIcoPosition.length; i++) {
			tempAdornmentType = gLogic.adornment.uiAdornment[i];

			tempAdornmentName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			if (currentChoiceSpIndex == i && currentChoiceSp_Type == 0) {
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			}

			if (tempAdornmentName >= 0) {
				g.drawImage(spIcoImage[tempAdornmentType][tempAdornmentName], getSpIcoX(i), getSpIcoY(i), 20);
			} else {
				g.drawImage(jnLockImage, getSpIcoX(i), getSpIcoY(i), 20);
			}
			g.setAlpha(255);
		}

		gLogic.gCanvas.drawArgb(g, 0, 50, uiTitleMessageX, spPaintBackUpY + spIcoBackUpH + 20, 800, 413 - (spPaintBackUpY + spIcoBackUpH + 20));
		g.drawImage(weaponNameBackImage, uiTitleMessageX, spPaintBackUpY + spIcoBackUpH + 20, 20);

		if (currentChoiceSp_Type == 0) {
			tempAdornmentType = gLogic.adornment.uiAdornment[currentChoiceSpIndex];
			tempAdornmentName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			if (tempAdornmentName >= 0) {

				gLogic.gCanvas.drawString(g, gLogic.adornment.getAdornmentNameStr(tempAdornmentType, tempAdornmentName), uiTitleMessageX + weaponNameBackImage.getWidth() / 2, spPaintBackUpY + spIcoBackUpH + 20 + weaponNameBackImage.getHeight() / 2, 3, 0, 0xffffff, 100, false);

				for (byte i = 0; i < gLogic.adornment.allAddInfoType[tempAdornmentType].length; i++) {
					tempAddInfoNameType = gLogic.adornment.allAddInfoType[tempAdornmentType][i];
					if (加成单位[tempAddInfoNameType] == 0) {
						tempAddInfoStr = "+" + gLogic.adornment.getAdornmentAddInfo(tempAdornmentType, tempAdornmentName, tempAddInfoNameType);
					} else {
						tempAddInfoStr = "+" + gLogic.adornment.getAdornmentAddInfo(tempAdornmentType, tempAdornmentName, tempAddInfoNameType) + "%";
					}
					gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType] + "", 0 + uiTitleMessageX + 50, spIcoBackUpH + spPaintBackUpY + 20 + weaponNameBackImage.getHeight() + 5 + (g.getFontHeight() + 5) * i, 20, 0, 0xffffff, 100, false);
					gLogic.gCanvas.drawString(g, tempAddInfoStr + "", 0 + uiTitleMessageX + 50 + g.charWidth('我') * 4 + 20, spIcoBackUpH + spPaintBackUpY + 20 + weaponNameBackImage.getHeight() + 5 + (g.getFontHeight() + 5) * i, 20, 0, 0xffffff, 100, false);
				}

				gLogic.gCanvas.drawString(g, gLogic.adornment.getAdornmentDir(tempAdornmentType, tempAdornmentName), uiTitleMessageX + 50, spPaintBackUpY + spIcoBackUpH + 20 + 413 - (spPaintBackUpY + spIcoBackUpH + 20) - 10 - g.getFontHeight(), 20, 0, 0xffffff, 100, false);
			} else {
				gLogic.gCanvas.drawString(g, "未装备" + gLogic.adornment.getAdornmentTypeName(tempAdornmentType) + "!", uiTitleMessageX + weaponNameBackImage.getWidth() / 2, spPaintBackUpY + spIcoBackUpH + 20 + weaponNameBackImage.getHeight() / 2, 3, 0, 0xffffff, 100, false);
			}
			if (gLogic.adornment.getAdornmentIsMax(tempAdornmentType) == false) {
				drawCommonKey(g, (byte) 0, uiTitleMessageX + uiZB_KeyTouchArea[0], uiZB_KeyTouchArea[1], true);
			}
		} else if (currentChoiceSp_Type == 1) {
			if (currentChoiceSpIndex == 0) {
				tempZBWeaponName = gLogic.weaponData.currentFWeapon;
				if (tempZBWeaponName >= 0) {

					gLogic.gCanvas.drawString(g, gLogic.weaponData.getWeaponName(tempZBWeaponName, false), uiTitleMessageX + weaponNameBackImage.getWidth() / 2, spPaintBackUpY + spIcoBackUpH + 20 + weaponNameBackImage.getHeight() / 2, 3, 0, gLogic.weaponData.getWeaponColor(tempZBWeaponName, false), 100, false);

					for (byte i = 0; i < gLogic.weaponData.allFAddInfoType.length; i++) {
						tempAddInfoNameType = gLogic.weaponData.allFAddInfoType[i];
						if (加成单位[tempAddInfoNameType] == 0) {
							tempAddInfoStr = "+" + gLogic.weaponData.getWeaponAddInfo(tempZBWeaponName, false, tempAddInfoNameType);
						} else {
							tempAddInfoStr = "+" + gLogic.weaponData.getWeaponAddInfo(tempZBWeaponName, false, tempAddInfoNameType) + "%";
						}
						gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType] + "", 0 + uiTitleMessageX + 50, spIcoBackUpH + spPaintBackUpY + 20 + weaponNameBackImage.getHeight() + 5 + (g.getFontHeight() + 5) * i, 20, 0, 0xffffff, 100, false);
						gLogic.gCanvas.drawString(g, tempAddInfoStr + "", 0 + uiTitleMessageX + 50 + g.charWidth('我') * 4 + 20, spIcoBackUpH + spPaintBackUpY + 20 + weaponNameBackImage.getHeight() + 5 + (g.getFontHeight() + 5) * i, 20, 0, 0xffffff, 100, false);
					}

				} else {
					gLogic.gCanvas.drawString(g, "无主手装备!", uiTitleMessageX + weaponNameBackImage.getWidth() / 2, spPaintBackUpY + spIcoBackUpH + 20 + weaponNameBackImage.getHeight() / 2, 3, 0, 0xffffff, 100, false);
				}
				if (gLogic.weaponData.getWeaponIsMax(tempZBWeaponName, false) == false) {
					drawCommonKey(g, (byte) 2, uiTitleMessageX + uiZB_KeyTouchArea[0], uiZB_KeyTouchArea[1], true);
				}
			} else {
				tempZBWeaponName = gLogic.weaponData.currentDWeapon;
				if (tempZBWeaponName >= 0) {

					gLogic.gCanvas.drawString(g, gLogic.weaponData.getWeaponName(tempZBWeaponName, true), uiTitleMessageX + weaponNameBackImage.getWidth() / 2, spPaintBackUpY + spIcoBackUpH + 20 + weaponNameBackImage.getHeight() / 2, 3, 0, gLogic.weaponData.getWeaponColor(tempZBWeaponName, true), 100, false);

					for (byte i = 0; i < gLogic.weaponData.allDAddInfoType.length; i++) {
						tempAddInfoNameType = gLogic.weaponData.allDAddInfoType[i];
						if (加成单位[tempAddInfoNameType] == 0) {
							tempAddInfoStr = "+" + gLogic.weaponData.getWeaponAddInfo(tempZBWeaponName, true, tempAddInfoNameType);
						} else {
							tempAddInfoStr = "+" + gLogic.weaponData.getWeaponAddInfo(tempZBWeaponName, true, tempAddInfoNameType) + "%";
						}
						gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType] + "", 0 + uiTitleMessageX + 50, spIcoBackUpH + spPaintBackUpY + 20 + weaponNameBackImage.getHeight() + 5 + (g.getFontHeight() + 5) * i, 20, 0, 0xffffff, 100, false);
						gLogic.gCanvas.drawString(g, tempAddInfoStr + "", 0 + uiTitleMessageX + 50 + g.charWidth('我') * 4 + 20, spIcoBackUpH + spPaintBackUpY + 20 + weaponNameBackImage.getHeight() + 5 + (g.getFontHeight() + 5) * i, 20, 0, 0xffffff, 100, false);
					}

				} else {
					gLogic.gCanvas.drawString(g, "无副手装备!", uiTitleMessageX + weaponNameBackImage.getWidth() / 2, spPaintBackUpY + spIcoBackUpH + 20 + weaponNameBackImage.getHeight() / 2, 3, 0, 0xffffff, 100, false);
				}
				if (gLogic.weaponData.getWeaponIsMax(tempZBWeaponName, true) == false) {
					drawCommonKey(g, (byte) 2, uiTitleMessageX + uiZB_KeyTouchArea[0], uiZB_KeyTouchArea[1], true);
				}
			}
		}

		byte wqCurrentName;
		boolean isD;
		for (byte i = 0; i < 2; i++) {
			int x1 = getSpWeaponkuangX(i);
			int y1 = getSpWeaponkuangY(i);
			if (i == 0) {
				wqCurrentName = gLogic.weaponData.currentFWeapon;
				isD = false;
			} else {
				wqCurrentName = gLogic.weaponData.currentDWeapon;
				isD = true;
			}
			// The frame blinks when its weapon is the current ZB selection.
			drawWeaponKuang(g, x1, y1, currentChoiceSp_Type == 1 && i == currentChoiceSpIndex ? true : false);
			drawWeaponImageInKuang(g, x1, y1, wqCurrentName, isD);
			drawWeaponKuangStar(g, x1, y1, 1, wqCurrentName, isD);
		}
	}

	/** 确认选择方式 饰品->0 武器->1 */
	private byte currentChoiceSp_Type;
    /** 确认选择对应项  武器中 前兵器组 -> 0 后兵器组 -> 1 */
	private byte currentChoiceSpIndex;
	
	/** 关卡推荐武器   */
	private byte tempTuiJianWeapon;
	
	
	
	
	/** uiTitleZC param 相关*/
	private int zcMission;
	
    /** uiTitleZY 相关 */
    private Image zyNameBackImage;
    private Image zyLeavelBackImage;
    private int zy_pny;
    private int zy_pjgy;//含义 属性间隔
    /** 标题 背景框 */

    private Image weaponNameBackImage;
    /** 饰品类型 临时 */
    private byte tempAdornmentType;
    
	 /** 当前句柄 */

	 private GameLogic gLogic;
	 /** 保存字体size */
	 private int saveFontSize;
	 /** 描述滑动参数 */
	 private  int currentTitleDirLoop;
	 
	 /**
	  * In state 0, the fight area starts the mission when the equipped F and D weapons both reach
	  * the recommended indices, and otherwise shows confirm cue 1. Each weapon key opens the WQ
	  * page with the recommended weapon selected when the equipped one is below it. In state 1,
	  * the cue's left area forces the fight and the right area cancels. Each branch returns after
	  * the first hit.
	  */
	 private void uiTitleZC_KeyAction(){
		switch(currentTitleState){
		case 0:
			
			if(AllControl.IsTouchDown(backBottonFightTochArea)){
				gLogic.playSound((byte) 37);
				if(gLogic.weaponData.currentFWeapon>=gLogic.missionData.getMissionTuiJianFu(zcMission)
						&&gLogic.weaponData.currentDWeapon>=gLogic.missionData.getMissionTuiJianDao(zcMission)){
					setToFightInfo();
					exit(true);
				}else{
					currentTitleState = 1;
				}
				return;
			}
			
			if(AllControl.IsTouchDown(this.zcTouchWQ1Area)){
				gLogic.playSound((byte) 37);
				tempTuiJianWeapon = (byte) gLogic.missionData.getMissionTuiJianFu(zcMission);
				if(gLogic.weaponData.currentFWeapon<tempTuiJianWeapon){
					// Same order as on the DZ page: setToChoiceWeaponInfo runs after changeTitle
					// so the recommended weapon stays selected.
					changeTitle((byte) 1);
					setToChoiceWeaponInfo(false,tempTuiJianWeapon);
				}
				return;
			}
			

			if(AllControl.IsTouchDown(this.zcTouchWQ2Area)){
				gLogic.playSound((byte) 37);
				tempTuiJianWeapon = (byte) gLogic.missionData.getMissionTuiJianDao(zcMission);
				if(gLogic.weaponData.currentDWeapon<tempTuiJianWeapon){
					changeTitle((byte) 1);
					setToChoiceWeaponInfo(true,tempTuiJianWeapon);
				}
				return;
			}
			
		break;
		case 1:
			if(AllControl.IsTouchDown(gLogic.gCanvas.cueStringLeftTouchArea)){
				gLogic.playSound((byte) 37);
				currentTitleState = 0;
				setToFightInfo();
				exit(true);
				return;
			}
			if(AllControl.IsTouchDown(gLogic.gCanvas.cueStringRightTouchArea)){
				gLogic.playSound((byte) 38);
				currentTitleState = 0;
			}
			break;
		}
	}

		
		/**
		 * The left panel spans x 30 to 385 and the right panel 415 to 770, both offset by
		 * uiTitleMessageX. It draws the mission name, the mission cell, the scrolling description
		 * and up to six drops in two columns. Then come the equipped and recommended weapons at y
		 * 64 and 242, recording their key areas for uiTitleZC_KeyAction, and finally the confirm
		 * cue.
		 */
		private void uiTitleZC_Paint(Graphics graphics){
		
		gLogic.gCanvas.drawArgb(graphics,  0, 50, uiTitleMessageX+30, 0, 355, 480);
		gLogic.gCanvas.drawArgb(graphics,  0, 50, uiTitleMessageX+415, 0, 355, 480);
		//标题
		graphics.drawImage(weaponNameBackImage, uiTitleMessageX + 30 + 177, 65, 17);
		gLogic.gCanvas.drawString(graphics, gLogic.missionData.getMissionName(zcMission), uiTitleMessageX + 30 + 177, 65 + weaponNameBackImage.getHeight() / 2, 3, 0x000000, 0xffffff, 100, false);
		zcPaintY1 = 65 + weaponNameBackImage.getHeight() + 5;
		
		//关卡信息
		drawMissionIcoInfo(graphics, zcMission, uiTitleMessageX + 30 + 10, zcPaintY1, false);
		int lineCount;
		//关卡描述
		if(currentTitleDir != null){
			int x1=uiTitleMessageX + 30 + 10 + 138 + 5;
			int w1 = uiTitleMessageX + 30 + 355 - 5 -(uiTitleMessageX + 30 + 10 + 138 + 5);
			int y1 = zcPaintY1+15;
			graphics.setClip(x1, y1, w1, 106);
			graphics.setFontSize(18);
			
			lineCount = gLogic.gCanvas.getDrawMessH(graphics, currentTitleDir, w1)[0];
			// Text that fits the 106 pixel box stays pinned to the top, because the offset is
			// reset to 106 every frame; 3 lines of 18 pixels need 58 and stay pinned. Longer text
			// starts near the bottom of the box and rises 4 pixels a frame. Once it has risen past
			// its own height plus 106, the offset restarts at 70, drawing the text from 36 pixels
			// below the box top.
			if(lineCount * graphics.getFontHeight() + (lineCount -1)*2 < 106){
				currentTitleDirLoop = 106;
			}
			lineCount = gLogic.gCanvas.drawMess(graphics,currentTitleDir,x1,y1+106-currentTitleDirLoop,w1,0x00BBBBD3,0x00F2F2F7,100);
			if(currentTitleDirLoop >(graphics.getFontHeight()* lineCount + (lineCount -1)*2)+106){
				currentTitleDirLoop = 106*2/3;
			}else{
				currentTitleDirLoop = currentTitleDirLoop + 4;
			}
			graphics.setFontSize(20);
			graphics.setClip(0, 0, 800, 480);
		}
		
		//分割线
		zcPaintY1 = zcPaintY1 + 141;
		
		
		//标题
		int tempTitleY = 4 + graphics.getFontHeight();
		gLogic.gCanvas.drawArgb(graphics, 0, 50, uiTitleMessageX + 30, zcPaintY1, 355, tempTitleY);
		gLogic.gCanvas.drawString(graphics, "关卡掉落", uiTitleMessageX + 30 + 177, zcPaintY1 + tempTitleY / 2, 3, 0x000000, 0xffffff, 100, false);
		
		
		//图标 描述
		int cellW   = graphics.charWidth('我') * 5;
		int cellH = 8 + graphics.getFontHeight();
		int imageMaxH = 11 + cellH - 4;
		// Two columns, each cell 5 characters wide plus a 50 pixel icon column to its left, with
		// three equal gaps across the 355 pixel panel.
		int jgxColum = (355 - (cellW + 50)*2)/3;
		int tempX = uiTitleMessageX + 30 + (jgxColum + 50);
		zcPaintY1 = 11 + 4 + zcPaintY1 + graphics.getFontHeight();	
		
		int marginG = 11;
		int colum = 0;
		int row=0;
		if((zcFallMaterial != null) && (zcFallMaterial.length>0)){
			// 最多显示 6 个掉落
			for(byte i=0;i<zcFallMaterial.length && i<=5;i++){
				// Drops fill two per row, moving down one row of cellH plus 11 after each pair.
				gLogic.gCanvas.drawArgb(graphics, 0, 50, tempX + (cellW + 50 + jgxColum)*colum , zcPaintY1 + (cellH + marginG)*row, cellW, cellH);
				gLogic.gCanvas.drawString(graphics, gLogic.item.getItemName(zcFallMaterial[i]), tempX + (cellW + 50 + jgxColum)*colum +cellW/2, zcPaintY1 + cellH/2 + (cellH + marginG)*row, 3, 0x000000, 0xffffff, 100, false);
				//icon
				float scaleX = (float)50 / gLogic.item.allImages[ zcFallMaterial[i]].getWidth();
				float scaleY = (float)imageMaxH / gLogic.item.allImages[ zcFallMaterial[i]].getHeight();
				scaleX = scaleX < scaleY ? scaleX : scaleY;
				scaleX = scaleX  > 1 ? 1 : scaleX;
				graphics.drawImage(gLogic.item.allImages[ zcFallMaterial[i]], tempX + (cellW + 50 + jgxColum)*colum -50/2, zcPaintY1 + cellH/2 + (cellH + marginG)*row, 3,scaleX,0);
				//计步
				colum++;
				if(colum>=2){
					colum=0;
					row++;
				}
			}
		}
		
		//武器
		tempX = uiTitleMessageX + 415 + 33;
		// (480 - 5 - 173 - 173) / 2 = 64, the same vertical centring as getSpWeaponkuangY.
		zcPaintY2 = (480-5-173-173)/2;
		drawTitleCzWeapon(graphics, gLogic.weaponData.currentFWeapon, (byte)gLogic.missionData.getMissionTuiJianFu(zcMission), tempX, zcPaintY2, false);
		
		zcTouchWQ1Area[0] = this.weaponKeyBackPX + tempX - weaponKeyBackW /2;
		zcTouchWQ1Area[1] = zcPaintY2 + weaponKeyBackPY - weaponKeyBackH /2;
		zcTouchWQ1Area[2] = weaponKeyBackW;
		zcTouchWQ1Area[3] = weaponKeyBackH;		
		
		drawTitleCzWeapon(graphics, gLogic.weaponData.currentDWeapon, (byte)gLogic.missionData.getMissionTuiJianDao(zcMission), tempX, zcPaintY2 +173+5, true);
		
		zcTouchWQ2Area[0] = this.weaponKeyBackPX + tempX - weaponKeyBackW /2;
		zcTouchWQ2Area[1] = zcPaintY2 + 173 +5 + weaponKeyBackPY - weaponKeyBackH /2;
		zcTouchWQ2Area[2] = weaponKeyBackW;
		zcTouchWQ2Area[3] = weaponKeyBackH;		
		
		
		
		
		//提示信息强制挑战
		switch(currentTitleState){
		case 1: 
			gLogic.gCanvas.drawCueString(graphics, "当前武器攻击不足，需要&"+gLogic.weaponData.getWeaponName(gLogic.missionData.getMissionTuiJianFu(zcMission),false)+"#，需要&"+gLogic.weaponData.getWeaponName(gLogic.missionData.getMissionTuiJianDao(zcMission),true)+"#，是否强制挑战此关卡？", (byte) 0, (byte) 1, false);
			break;
		}
	}
	
	private void uiTitleZC_Update(){
		
	}
	
	
	
	
	
	/* 角色属性 切换主角 */
	private void uiTitleZY_KeyAction(){
		// Toggles between the two players. The second player fights with the D weapon active ([2]
		// takes [1] and [3] becomes 1), and while player2State is 0 the tap also calls
		// gLogic.goToSms(10). The first player gets the F weapon active.
		switch(currentTitleState){
		case 0:
			if(AllControl.IsTouchDown(this.playerHeadChangeBottonArea)){
				gLogic.playSound((byte) 37);
				gLogic.currentUseingPlayer2 = !gLogic.currentUseingPlayer2;
				if(gLogic.currentUseingPlayer2){
					gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
					gLogic.fightPlayerWeaponInfo[3]=1;
					//如果米幼没有购买，需要提示购买米幼
					if(gLogic.player2State==0){
						gLogic.goToSms((byte)10,gLogic.gameState,gLogic.gameState);
					}
				}else{
					gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
					gLogic.fightPlayerWeaponInfo[3]=0;
				}
			}
			break;
		}
	}

	/**
	 * Draws the name and level header, then seven stat lines computed from the current player and
	 * equipped weapons. The row gap spreads the lines evenly: (480 - header bottom - 64 - 7 * font
	 * height) / 8, which keeps the 64 pixel bottom bar clear. The caller's font size is saved and
	 * restored.
	 */
	private void uiTitleZY_Paint(Graphics graphics){

		//name back
		graphics.drawImage(zyNameBackImage, this.uiTitleMessageX + 22, 70, 20);
            saveFontSize = graphics.getFontSize();
            graphics.setFontSize(40);
            //name 
           gLogic.gCanvas.drawString(graphics, gLogic.roleData.getRoleStrName(gLogic.currentUseingPlayer2?(short) 67:(short) 1), uiTitleMessageX + 80, 70 + zyNameBackImage.getHeight()/2, 6, 0x000000, 0xffffff, 100, true);
            graphics.drawImage(zyLeavelBackImage, this.uiTitleMessageX + 280, 70 + zyNameBackImage.getHeight()/2, 3);
            graphics.setFontSize(20);
            gLogic.gCanvas.drawString(graphics, ""+gLogic.playerInfo[0], uiTitleMessageX + 280, 70 + zyNameBackImage.getHeight()/2, 3, 0x000000, 0xffffff, 100, true);
            graphics.setFontSize(24);
		
		tempZY_Index = 0;
		zy_pnx = uiTitleMessageX + 70;
		zy_psx = uiTitleMessageX + 180;
        zy_pjgy = (480 - (70+zyNameBackImage.getHeight())-64-graphics.getFontHeight()*7)/8;
        zy_pny = (70+zyNameBackImage.getHeight()) + zy_pjgy;
        
        gLogic.gCanvas.drawString(graphics, "经验", zy_pnx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        gLogic.gCanvas.drawString(graphics, gLogic.playerInfo[1]+"/"+gLogic.getPlayerExperience(gLogic.currentUseingPlayer2,gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1],(byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1),zy_psx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        tempZY_Index++;
        
        gLogic.gCanvas.drawString(graphics, "生命", zy_pnx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        gLogic.gCanvas.drawString(graphics, gLogic.getPlayerLife(gLogic.currentUseingPlayer2,gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1],(byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1)+"/"+gLogic.getPlayerLife(gLogic.currentUseingPlayer2,gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1],(byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1), zy_psx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        tempZY_Index++;
        
        gLogic.gCanvas.drawString(graphics, "攻击", zy_pnx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        gLogic.gCanvas.drawString(graphics, gLogic.getPlayerAttack(gLogic.currentUseingPlayer2,gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1],(byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1,
        		gLogic.geniusData.getGeniusLeavel((byte) 7),gLogic.geniusData.getGeniusLeavel((byte) 8))+"",zy_psx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        tempZY_Index++;
        
        gLogic.gCanvas.drawString(graphics, "防御", zy_pnx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        gLogic.gCanvas.drawString(graphics, gLogic.getPlayerDefend(gLogic.currentUseingPlayer2,gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1],(byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1)+"",zy_psx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        tempZY_Index++;
        
        gLogic.gCanvas.drawString(graphics, "爆击", zy_pnx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        gLogic.gCanvas.drawString(graphics, gLogic.getPlayerDoubleAttack(gLogic.currentUseingPlayer2,gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1],(byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1)+"%",zy_psx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        tempZY_Index++;
        
        gLogic.gCanvas.drawString(graphics, "爆伤", zy_pnx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        gLogic.gCanvas.drawString(graphics, gLogic.getPlayerDoubleDamage(gLogic.currentUseingPlayer2,gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1],(byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1)+"%",zy_psx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        tempZY_Index++;
        
        gLogic.gCanvas.drawString(graphics, "破防", zy_pnx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        gLogic.gCanvas.drawString(graphics, gLogic.getPlayerNoDefendAttack(gLogic.currentUseingPlayer2,gLogic.playerInfo[0], (byte)gLogic.fightPlayerWeaponInfo[1],(byte)gLogic.fightPlayerWeaponInfo[0],gLogic.fightPlayerWeaponInfo[3]==1)+"%",zy_psx, zy_pny+(zy_pjgy+graphics.getFontHeight())*(tempZY_Index), 20, 0x000000, 0xffffff, 100, true);
        tempZY_Index++;
		
		graphics.setFontSize(saveFontSize);
		
		//主角选择按钮
		uiTitlePlayerHeadPaint(graphics);
		
	}
	
	private void uiTitleZY_Update(){
		
	}
	
	
	 /** 方法介绍：依据当前选择项进入提升菜单 */
	 private void zbKeyOrder() {
	        // Acts on the ZB selection. An adornment below maximum opens the shop page on its
	        // title 1, and an equipped weapon below maximum opens the WQ page with that weapon's
	        // list. Items at maximum do nothing.
	        if (currentChoiceSp_Type == 0) {// 饰品
	            tempAdornmentType = gLogic.adornment.uiAdornment[currentChoiceSpIndex];
	            if (!gLogic.adornment.getAdornmentIsMax(tempAdornmentType)) {
	            	 changeTitle((byte) 8);
	                 gLogic.smsShop.goToTitle((byte) 1);
	            }
	        } else if (currentChoiceSp_Type == 1) {// 武器
	            if (currentChoiceSpIndex == 0) {
	                if (!gLogic.weaponData.getWeaponIsMax(gLogic.weaponData.currentFWeapon, false)) {
	                	changeTitle((byte) 1);
	                	setToChoiceWeaponInfo(false);
	                }
	            } else {
	                if (!gLogic.weaponData.getWeaponIsMax(gLogic.weaponData.currentDWeapon, true)) {
	                	changeTitle((byte) 1);
	                	setToChoiceWeaponInfo(true);
	                }
	            }
	        }
	    }

//游戏背影(云朵)

	/**云朵背影*/
	private Image backCloudImage;
	
	private int drawAllTitleJGX;
	
	private Image weaponClBackImage;

	/**
	 * Handles the bar buttons while no cue is showing and returns true when it consumed the tap.
	 * Back goes from title 4 to exit(false), from 6 to 5, from 7 to 1 with the DZ weapon selected,
	 * and from 8 to 4 only if smsShop.cankeyBackBotton allows (otherwise it returns false so the
	 * shop handles the tap); from any other page it goes to 4. The add and shop areas open 8, and
	 * a tab opens its title unless that title is already shown.
	 */
	protected boolean allTitleKeyAction() {
		if(currentTitleState == 0) {
			if(AllControl.IsTouchDown(backBottonBackTouchArea)){
				gLogic.playSound((byte)38);
				if(currentTitle == 4) {
					exit(false);
				} else if(currentTitle == 6){
					changeTitle((byte)5);
				} else if(currentTitle == 7){
					changeTitle((byte)1);
					
					setToChoiceWeaponInfo(dzIsInDao,dzWeaponName);
				} else if(currentTitle == 8) {
					//商城返回
					if(gLogic.smsShop.cankeyBackBotton()) {
						changeTitle((byte)4);
					} else {
						return false;
					}
				} else {
					changeTitle((byte)4);
				}
				return true;
			} else if(AllControl.IsTouchDown(backBottonAddTouchArea)){
				if(currentTitle != 8) {
					gLogic.playSound((byte)37);
					changeTitle((byte)8);
					return true;
				}
			} else if(AllControl.IsTouchDown(backBottonShopTouchArea)){
				if(currentTitle != 8) {
					gLogic.playSound((byte)37);
					changeTitle((byte)8);
					return true;
				}
			} else if(AllControl.IsTouchDown(backBottonFightTochArea)){
				// On titles 5 and 6 this returns false, leaving the same area to the page handler.
				if(currentTitle != 5 && currentTitle != 6){
					gLogic.playSound((byte)37);
					changeTitle((byte)5);
					return true;
				}
			} else if(AllControl.IsTouchDown()){
				drawAllTitlePY = getAllChoiceTitlePY();
				drawAllTitleJGX = getAllChoiceTitleJGX();
				for (byte i = 0; i < currentChoiceTitles.length; i++) {
					touchCheckArea[0] = drawAllTitlePX1+(choiceTitleWordW +drawAllTitleJGX)*i;
					touchCheckArea[1] = drawAllTitlePY;
					touchCheckArea[2] = choiceTitleWordW;
					touchCheckArea[3] = choiceTitleWordH;
					if(AllControl.IsTouchDown(touchCheckArea)) {
						if(currentTitle != currentChoiceTitles[i]) {
							gLogic.playSound((byte)37);
							changeTitle(currentChoiceTitles[i]);
							return true;
						}
					}
				}
			}
		}
		return false;
	}




	/**
	 * 删除选择的图片
	 */
	protected void cleanImage(byte imageType) {
		//删除图片
		switch (imageType) {
		// Releases images in groups: group 0 holds what createImage(0) and (1) load, group 1 what
		// (2) and (3) load, group 2 what (4) to (7) load, and group 3 what (8) loads. Each field
		// is recycled and nulled only when set, so a repeated call does nothing further and a
		// later createImage reloads the images.
		case 0:
			if(backCloudImage!=null){backCloudImage.recycle();backCloudImage = null;}
			if(backUp_DownImage!=null){backUp_DownImage.recycle();backUp_DownImage = null;}
			if(backHomeNameImage!=null){backHomeNameImage.recycle();backHomeNameImage = null;}
			if(backBottonImage != null) {
				for (byte i = 0; i < backBottonImage.length; i++) {
					if(backBottonImage[i] != null){
						backBottonImage[i].recycle();
						backBottonImage[i] = null;
					}
				}
				backBottonImage = null;
			}
			if(back_TitleWordImage != null) {
				for (byte i = 0; i < back_TitleWordImage.length; i++) {
					if(back_TitleWordImage[i] != null) {
						back_TitleWordImage[i].recycle();
						back_TitleWordImage[i] = null;
					}
				}
				back_TitleWordImage = null;
			}
			if(back_newImage!=null){back_newImage.recycle();back_newImage = null;}
			break;
			
		case 1:
			if(zyChangePlayerImage!=null){zyChangePlayerImage.recycle();zyChangePlayerImage = null;}
			if(zyNameBackImage!=null){zyNameBackImage.recycle();zyNameBackImage = null;}
			if(zyLeavelBackImage!=null){zyLeavelBackImage.recycle();zyLeavelBackImage = null;}
			if(rwIconImage != null) {
				for (byte i = 0; i < rwIconImage.length; i++) {
					if(rwIconImage[i] != null) {
						rwIconImage[i].recycle();
						rwIconImage[i] = null;
					}
				}
				rwIconImage = null;
			}
			if(rwChoiceImage != null) {
				for (byte i = 0; i < rwChoiceImage.length; i++) {
					if(rwChoiceImage[i] != null) {
						rwChoiceImage[i].recycle();
						rwChoiceImage[i] = null;
					}
				}
				rwChoiceImage = null;
			}
			if(rwLockImage != null) {
				for (byte i = 0; i < rwLockImage.length; i++) {
					if(rwLockImage[i] != null) {
						rwLockImage[i].recycle();
						rwLockImage[i] = null;
					}
				}
				rwLockImage = null;
			}
			// The sprite tables are only dropped here; createImage(3) reloads them together with
			// rwListsImages.
			rwListsModules = null;
			rwListsFrames = null;
			if(rwListsImages != null) {
				for (byte j = 0; j < rwListsImages.length; j++) {
					if(rwListsImages[j] != null) {
						rwListsImages[j].recycle();
						rwListsImages[j] = null;
					}
				}
				rwListsImages = null;
			}
			if(rwNextImage != null) {rwNextImage.recycle();rwNextImage = null;}
			if(rwLineRimImage != null) {rwLineRimImage.recycle();rwLineRimImage = null;}
			break;
			
		case 2:
			if(weaponBackImage!=null){weaponBackImage.recycle();weaponBackImage = null;}
			if(weaponNameBackImage!=null){weaponNameBackImage.recycle();weaponNameBackImage = null;}
			if(weaponSuccessBackImage!=null){weaponSuccessBackImage.recycle();weaponSuccessBackImage = null;}
			if(weaponClBackImage!=null){weaponClBackImage.recycle();weaponClBackImage = null;}
			if(weaponSuccessKeyImage!=null){weaponSuccessKeyImage.recycle();weaponSuccessKeyImage = null;}
			if(weaponLockImage!=null){weaponLockImage.recycle();weaponLockImage = null;}
			if(weaponKeyBackImage!=null){weaponKeyBackImage.recycle();weaponKeyBackImage = null;}
			if(weaponTitleImage!=null){
				for (byte i = 0; i < weaponTitleImage.length; i++) {
					if(weaponTitleImage[i] != null) {
						weaponTitleImage[i].recycle();
						weaponTitleImage[i] = null;
					}
				}
				weaponTitleImage = null;
			}
			if(weaponKeyImage!=null) {
				for (byte i = 0; i < weaponKeyImage.length; i++) {
					if(weaponKeyImage[i] != null) {
						weaponKeyImage[i].recycle();
						weaponKeyImage[i] = null;
					}
				}
				weaponKeyImage = null;
			}
			if(weaponSetupImage!=null) {
				for (byte i = 0; i < weaponSetupImage.length; i++) {
					if(weaponSetupImage[i] != null) {
						weaponSetupImage[i].recycle();
						weaponSetupImage[i] = null;
					}
				}
				weaponSetupImage = null;
			}
			if(weaponContainerImages!=null){
				for (byte j = 0; j < weaponContainerImages.length; j++) {
					if(weaponContainerImages[j] != null) {
						weaponContainerImages[j].recycle();
						weaponContainerImages[j] = null;
					}
				}
				weaponContainerImages = null;
			}
			break;
		case 3:
			if(jnBackImage!=null){jnBackImage.recycle();jnBackImage = null;}
			if(jnLockImage!=null){jnLockImage.recycle();jnLockImage = null;}
			if(jnIcoImage!=null){
				for (byte i = 0; i < jnIcoImage.length; i++) {
					if(jnIcoImage[i] != null) {
						jnIcoImage[i].recycle();
						jnIcoImage[i] = null;
					}
				}
				jnIcoImage = null;
			}
			if(jnLeavelUpImage!=null){jnLeavelUpImage.recycle();jnLeavelUpImage = null;}
			if(spIcoImage != null) {
				for (byte i = 0; i < spIcoImage.length; i++) {
					if(spIcoImage[i] != null) {
						for (byte j = 0; j < spIcoImage[i].length; j++) {
							if(spIcoImage[i][j] != null) {
								spIcoImage[i][j].recycle();
								spIcoImage[i][j] = null;
							}
						}
						spIcoImage[i] = null;
						
					}
				}
				spIcoImage = null;
			}
			break;
		}
	}
	
	/**
	 * 加载选择的图片
	 */
	protected void createImage(byte imageType) {
		// Loads images in stages and skips any field that is already set, so a stage can run
		// again. Stage 0 also sets cloudWidth and cloudHeight, which the cloud code divides by and
		// offsets with. Stages 5, 6 and 7 each load a third of the 39 weapon images (0 to 12, 13
		// to 25 and 26 to 38). Stage 5 allocates the array, so it must run before 6 and 7.
		switch (imageType) {
		case 0:
			if(backCloudImage==null){backCloudImage = Util.createImage("/ui/back/cloud.png");}
			cloudWidth = backCloudImage.getWidth();
			cloudHeight = backCloudImage.getHeight();
			if(backUp_DownImage==null){backUp_DownImage = Util.createImage("/ui/back/up_down.png");}
			if(backHomeNameImage==null){backHomeNameImage = Util.createImage("/ui/back/homeN.png");}
			break;
		case 1:
			if(backBottonImage==null){backBottonImage = Util.createImages("/ui/back/titleBotton", 6);}
			if(back_TitleWordImage==null){back_TitleWordImage = Util.createImages("/ui/back/titleWord", 4);}
			if(back_newImage==null){back_newImage = Util.createImage("/ui/back/new.png");}
			break;
		case 2:
			if(zyNameBackImage==null){zyNameBackImage = Util.createImage("/ui/zy/nameBack.png");}
			if(zyLeavelBackImage==null){zyLeavelBackImage = Util.createImage("/ui/zy/leavelBack.png");}
			if(zyChangePlayerImage==null){zyChangePlayerImage = Util.createImage("/ui/zy/change.png");}
			if(rwIconImage==null){rwIconImage = Util.createImages("/ui/rw/icon", 14);}
			break;
		case 3:
			if(rwChoiceImage==null){rwChoiceImage = Util.createImages("/ui/rw/choice", 2);}
			if(rwLockImage==null){rwLockImage = Util.createImages("/ui/rw/lock", 2);}
			if(rwListsImages==null){
				rwListsModules = Util.readerModules(12, "/ui/rw/lists/0.mou");
				rwListsFrames = Util.readerFrames(18, "/ui/rw/lists/0.frml", "/ui/rw/lists/0.frm", (byte)1);
				rwListsImages = Util.createImages("/ui/rw/lists", 1);
			}
			if(rwNextImage==null){rwNextImage = Util.createImage("/ui/rw/next.png");}
			if(rwLineRimImage==null){rwLineRimImage = Util.createImage("/ui/rw/rim.png");}
			break;
		case 4:
			if(weaponBackImage==null){weaponBackImage = Util.createImage("/ui/weapon/weaponBack.png");}
			if(weaponNameBackImage==null){weaponNameBackImage = Util.createImage("/ui/weapon/nameBack.png");}
			if(weaponSuccessBackImage==null){weaponSuccessBackImage = Util.createImage("/ui/weapon/successBack.png");}
			if(weaponClBackImage==null){weaponClBackImage = Util.createImage("/ui/weapon/clBack.png");}
			if(weaponSuccessKeyImage==null){weaponSuccessKeyImage = Util.createImage("/ui/weapon/successKey.png");}
			if(weaponLockImage==null){weaponLockImage = Util.createImage("/ui/weapon/lock.png");}
			if(weaponKeyBackImage==null){weaponKeyBackImage = Util.createImage("/ui/weapon/key/keyBack.png");}
			if(weaponTitleImage==null){weaponTitleImage = Util.createImages("/ui/weapon/title", 2);}
			if(weaponKeyImage==null){weaponKeyImage = Util.createImages("/ui/weapon/key", 3);}
			if(weaponSetupImage==null){weaponSetupImage = Util.createImages("/ui/weapon/setup", 2);}
			break;
		//武器模型分三段加载
		case 5:
			if(weaponContainerImages==null){weaponContainerImages = new Image[39];}
			for (int i = 0; i < weaponContainerImages.length/3; i++) {
				if(weaponContainerImages[i] == null) {
					weaponContainerImages[i] = Util.createImage("/actors/weapons/"+i+".png");
				}
			}
			break;
		case 6:
			for (int i = weaponContainerImages.length/3; i < weaponContainerImages.length*2/3; i++) {
				if(weaponContainerImages[i] == null) {
					weaponContainerImages[i] = Util.createImage("/actors/weapons/"+i+".png");
				}
			}
			break;
		case 7:
			for (int i = weaponContainerImages.length*2/3; i < weaponContainerImages.length; i++) {
				if(weaponContainerImages[i] == null) {
					weaponContainerImages[i] = Util.createImage("/actors/weapons/"+i+".png");
				}
			}
			break;
		case 8:
			if(jnBackImage==null){jnBackImage = Util.createImage("/ui/jn/back.png");}
			if(jnLockImage==null){jnLockImage = Util.createImage("/ui/jn/lock.png");}
			if(jnIcoImage==null){jnIcoImage = Util.createImages("/ui/jn/ico", 9);}
			if(jnLeavelUpImage==null){jnLeavelUpImage = Util.createImage("/ui/jn/leavelUp.png");}
			if(spIcoImage==null){
				// One icon array per adornment type, each sized by getAdornmentMaxNum.
				spIcoImage = new Image[gLogic.adornment.allAdornmentContainer.length][];
				for (byte i = 0; i < spIcoImage.length; i++) {
					if(spIcoImage[i] == null) {
						spIcoImage[i] = Util.createImages("/ui/zb/spIco/"+i, gLogic.adornment.getAdornmentMaxNum(i));
					}
				}
			}
			break;
		}
	}
	
	/* 
	 * 返回指定标题页签的点击区域
	 */
	protected int[] getChoiceTitlePosition(byte index){
		// Rectangle of the tab showing title index, computed the same way as in
		// drawAllChoiceTitle. A title that is not a tab, such as 4 to 8, gets {0, 0, 0, 0}.
		int result[] = new int[4];
		for (byte i = 0; i < currentChoiceTitles.length; i++) {
			if(currentChoiceTitles[i] == index) {
				result[0] = drawAllTitlePX1+(choiceTitleWordW +getAllChoiceTitleJGX())*i;
				result[1] = getAllChoiceTitlePY();
				result[2] = choiceTitleWordW;
				result[3] = choiceTitleWordH;
				break;
			}
		}
		return result;
	}
	
	/* 
	 * 返回出战按钮区域
	 */
	protected int[] getGoFightBottonPosition(){
		// Returns the field itself, so a caller that writes into the array moves the fight area.
		return backBottonFightTochArea;
	}

	
	/***
	 * 返回相对抽奖界面第i行起点的Y
	 */
	protected int getUICJ_PaintInY(short i,int j) {
		// Inverse of getUICJ_PaintY: the scroll offset that puts row i at y j. Row 2 at y 200
		// gives 200 - (69 + 176) = -45.
		return j - (cjMessageYS + i*88);
	}
	
	/* 
	 * 返回锻造按钮区域
	 */
	protected int[] getWeaponBuildBottonPosition() {
		// Returns the live array, which uiTitleDZ_Paint rewrites every frame.
		return wqDZ_builtTouchArea;
	}
	
	/**
	 * Key rectangle of the centred weapon. currentChoiceWeaponIndex must be 0 or above.
	 */
	protected int[] getWeaponChoiceDZPosition() {
		return new int[]{getCurrentChoiceWeaponDrawX(currentChoiceWeaponIndex)+weaponKeyBackPX-weaponKeyBackW/2, wqChoicePaintY+weaponKeyBackPY-weaponKeyBackH/2, weaponKeyBackW ,weaponKeyBackH};
	}
	
	/**
	 * Rectangle of the D list tab.
	 */
	protected int[] getWeaponTitle2Position() {
		return new int[]{wqShowTitleX2-wqTitleW/2, wqShowTitlePaintY-wqTitleH/2, wqTitleW ,wqTitleH};
	}

	/**
	 * Enters the menu as game state 7 on page index, placing the bars and content off screen so
	 * the entry slides start. It sets currentTitle directly rather than through changeTitle,
	 * because the bars must slide as well. The section list is rebuilt before page set-up because
	 * titles 5 and 6 read it.
	 */
	protected void go(byte index) {
		gLogic.changeGameState((byte)7);
		currentTitle = index;
		//界面进场动画开始
		uiTitleRunState = 1;
		uiTitleMessageRunState = 1;
		uiTitleUpY  = -64;
		uiTitleDownY = 480;
		uiTitleMessageX = -800;
		initAllTitleInfo();
		changeToTitleInfo(currentTitle);
	}
	
	/**
	 * True only while the bars and the page content are both at rest.
	 */
	protected boolean isCanControl(){
		return uiTitleRunState == 0 && uiTitleMessageRunState == 0;
	}
	
	/**
	 * Ignores input during slides. The bar buttons get each tap before the page handler.
	 */
	protected void keyAction(){
		if(!isCanControl()) {
			return;
		}
		if(allTitleKeyAction()){//按扭
			return;
		}
		switch (currentTitle) {
		case 0:
			uiTitleCJ_KeyAction();
			break;
		case 1:
			uiTitleWQ_KeyAction();
			break;
		case 2:
			uiTitleJN_KeyAction();
			break;
		case 3:
			uiTitleZB_KeyAction();
			break;
		case 4:
			uiTitleZY_KeyAction();
			break;
		case 5:
			uiTitleRW_KeyAction();
			break;
		case 6:
			uiTitleZC_KeyAction();
			break;
		case 7:
			uiTitleDZ_KeyAction();
			break;
		case 8:
			uiTitleSC_KeyAction();
			break;
		}
	}
	
	/**
	 * Page content is drawn before the bars, so the bars cover it while it slides.
	 */
	protected void paint(Graphics g) {
		drawBackScreen(g);
		
		drawTitleMessage(g);
		
		drawTitleUp(g);
		
		drawTitleDown(g);
	}

	
	

	/**
	 * The clouds always move, and inertia advances on every page except the shop. Page updates
	 * wait until the slides finish, and uiMoveUpdate runs last because it may leave the screen.
	 */
	protected void upDate(){
		backCloupUpDate();
		if(interfaceInertia != null && currentTitle != 8) {
			interfaceInertia.upDate();
		}
		if(isCanControl()) {
			switch (currentTitle) {
			case 0:
				uiTitleCJ_Update();
				break;
			case 1:
				uiTitleWQ_Update();
				break;
			case 2:
				uiTitleJN_Update();
				break;
			case 3:
				uiTitleZB_Update();
				break;
			case 4:
				uiTitleZY_Update();
				break;
			case 5:
				uiTitleRW_Update();
				break;
			case 6:
				uiTitleZC_Update();
				break;
			case 7:
				uiTitleDZ_Update();
				break;
			case 8:
				uiTitleSC_Update();
				break;
			}
		}
		uiMoveUpdate();
	}
}
