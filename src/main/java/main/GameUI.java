package main;
import quadaRa.Image;

import tool.AllControl;
import tool.GameInertia;

public class GameUI implements GameData {
	protected byte				currentTitle;									// 当前屏幕显示的标题
	private byte[]				currentChoiceTitles				= {0, 1, 2, 3};

	private byte				returnGameState;								// 在标题中点击返回之后，应该切换到的游戏界面
	protected byte				currentTitleState;								// 当前字符串展示的状态
	private int					currentTitleStateLoop;							// 通过当前循环确定当前字符串展示到那个字符
	private int					currentTitleDirLoop;
	private String				currentTitleDir;
	private byte				uiTitleRunState;								// 界面标题的上下状态
	private int[]				touchCheckArea					= new int[4];	// 按钮点击区域
	private byte[]				rwListsAction					= {0, 1, 2, 3,
			4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};				// 角色动作

	private short[][]			rwListsModules;									// 图片模块数据
	private short[][][]			rwListsFrames;									// 每一帧的数据

	private Image				jnBackImage, jnIcoImage[], jnLockImage,
			jnLeavelUpImage;
	/**
	 * -1 means no skill cell is selected.
	 */
	private byte				currentCanChoiceJnPageIndex			= -1;
	private byte				currentChoiceJnPageIndex			= -1;
	private byte				currentChoiceJnPageXIndex			= -1;
	private byte				currentChoiceJnPageYIndex			= -1;

	private int					temp2MissionID;

	/** 按钮区域 */
	private int[]				backBottonBackDrawArea					= {23, 6,
			44, 45};
	/**
	 * Field initializers run in text order, so the draw area must stay declared above this line.
	 * This grows the button by 10 on every side: {13, -4, 64, 65}.
	 */
	protected int[]				backBottonBackTouchArea					= {
			backBottonBackDrawArea[0] - 10, backBottonBackDrawArea[1]
					- 10, backBottonBackDrawArea[2] + 20,
			backBottonBackDrawArea[3] + 20};
	private int[]				backBottonAddTouchArea					= {713,
			0, 87, 58};
	private int[]				backBottonShopTouchArea					= {0,
			422, 145, 58};
	private int[]				backBottonFightTochArea					= {623,
			422, 177, 58};
	private int					choiceTitleWordW						= 83,
			choiceTitleWordH = 47;
	/**
	 * Title words sit between the shop and fight buttons: PX1 = 0 + 145 + 15 = 160, PX2 = 623 - 15
	 * = 608.
	 */
	private int					drawAllTitlePX1							= backBottonShopTouchArea[0]
																				+ backBottonShopTouchArea[2]
																				+ 15, drawAllTitlePY, drawAllTitlePX2 = backBottonFightTochArea[0]
			- 15;
	private int					drawAllTitleJGX, saveFontSize;

	private Image				weaponBackImage, weaponClBackImage,
			weaponKeyBackImage, weaponKeyImage[], weaponContainerImages[],
			zyChangePlayerImage;

	private Image				weaponLockImage;
	private Image[]				weaponTitleImage;

	private Image	zyLeavelBackImage,
					zyNameBackImage;

	private Image				weaponSuccessBackImage,
			weaponSuccessKeyImage, back_newImage;
	private int					cjMessageYS				= 69,
			cjMessageYE = 411;

	private Image				back_TitleWordImage[];
	protected boolean			isInDaoChoice;

	protected byte				currentChoiceWeaponIndex	= -1;

	private Image				rwIconImage[], rwNextImage, rwLineRimImage;
	private Image[]				rwChoiceImage;

	private int					wqTitleW				= 136, wqTitleH = 43;
	private int					wqTitleLR				= 60;
	protected int					uiTitleMessageX;
	private byte					uiTitleMessageRunState;
	/**
	 * Centres of the left and right weapon titles, inset 60 from each edge of an 800-wide screen:
	 * 60 + 68 = 128 and 800 - 60 - 68 = 672.
	 */
	private int					wqShowTitleX1			= wqTitleLR + wqTitleW
																/ 2,
			wqShowTitleX2				= 800 - wqTitleLR
																- wqTitleW / 2,
			wqShowTitlePaintY			= 90;
	private int					wqDirMaxNum_X			= 3, wqDirMaxNum_Y = 2;
	/**
	 * 90 + 43 / 2 + 10 = 121, using integer division.
	 */
	private int					wqChoicePaintY			= wqShowTitlePaintY
																+ wqTitleH / 2
																+ 10;
	private Image				rwLockImage[];

	private int					weaponKeyBackW			= 97, weaponKeyBackH = 48;
	/**
	 * 273 - 97 / 2 = 225, so the key backing is centred on x = 273.
	 */
	private int					weaponKeyBackPX			= 273
																- weaponKeyBackW
																/ 2,
			weaponKeyBackPY						= 138;

	private int					cjShowPaintY;
	private byte				tempWN;
	private String				tempCzKuangWraponNameStr;
	private byte				tempCzWeaponName;
	private byte				tempZBWeaponName;
	private byte				tempAdornmentType;
	private byte				tempAdornmentName;
	private byte				tempChoiceWeaponKeyName;
	private boolean				isZB_KeyOrder;

	private Image				weaponNameBackImage, weaponSetupImage[];
	private byte				currentChoiceSp_Type	= 0;
	private byte				currentChoiceSpIndex;
	private Image[][]			spIcoImage;

	private byte				dzWeaponName;
	private byte				tempWeaponName;
	private int					dzOnceTimeDiamond, dzNeedMoney, dzAddDiamondTime;
	private int[]				wqDZ_builtTouchArea		= new int[4],
			wqDZ_addDiamondTouchArea = new int[4];
	private int					dzCL_W					= 106, dzCL_H = 106; // 材料宽度
	private int					dzCGKuang_W				= 180, dzCGKuang_H = 87;
	private int					dzPaintJGX							= 30;
	/**
	 * Centres the row of two material images, one 288-wide weapon image, the success frame and
	 * three gaps: (800 - (212 + 288 + 180 + 90)) / 2 = 15.
	 */
	private int					dzPaintX								= (800 - (dzCL_W
																				* 2
																				+ 288
																				+ dzCGKuang_W + dzPaintJGX
																				* 3)) / 2; // X绘制位置，两张材料图，一张武器图，一张成功框
	private final int			dzDirPaintNum_W			= 4, dzDirPaintNum_H = 2;
	private int					dzInitSuccessRandom;
	private int					dzItem1Name, dzItem2Name, dzItem1Num, dzItem2Num;
	private boolean				dzIsInDao;
	private byte				zcFallMaterial[];									// 掉落道具
	private int					dzOnceTimeRandom		= 10;

	private int					rwShowPaintX;

	/** 选择职业 */
	private int					playerHeadW				= 244,
			playerHeadH				= 298;
	private int[]				playerHead1TouchArea	= {410, 85, playerHeadW,
			playerHeadH};
	/**
	 * The second head is shifted right by half a head width and down by 5: {532, 90, 244, 298}.
	 */
	private int[]				playerHead2TouchArea	= {
			playerHead1TouchArea[0] + playerHeadW / 2,
			playerHead1TouchArea[1] + 5, playerHeadW, playerHeadH};
	/**
	 * A 72 × 72 button inset 10 from the second head's lower-right corner: {694, 306, 72, 72}.
	 */
	private int[]				playerHeadChangeBottonArea	= {
			playerHead2TouchArea[0] + playerHead2TouchArea[2] - 10 - 72,
			playerHead2TouchArea[1] + playerHead2TouchArea[3] - 10 - 72, 72,
			72};

	private byte				tempChoiceGeniusID;

	/** 掉落界面 */
	private final int			zcJGX					= 30;
	private int					zcSection				= 0;
	private int					zcMission;
	private int					zcSectionIndexX;
	private int					zcSectionIndexY;
	/**
	 * zcPaintX2 = 800 - 30 - 355 = 415, which mirrors the left panel's 30 margin.
	 */
	private final int			zcPaintX1				= 30, zcPaintW1 = 355,
			zcPaintW2 = 355, zcPaintX2 = 800 - zcPaintX1 - zcPaintW2;
	private final int			zcPaintY				= 65;
	private int					zcPaintY1, zcPaintY2;
	private byte[]				tempGetCurrentCanChoiceMissionPageInfo;

	/**
	 * Moves each cloud right by its own step and wraps it to 0 once it passes cloudWidth. Example:
	 * with width 400 and step 5, x runs 0, 5, …, 400, then 405 wraps to 0. cloudX and cloundStep
	 * must have the same length.
	 */
	private void backCloupUpDate() {
		for (byte i = 0; i < cloudX.length; i++) {
			cloudX[i] += cloundStep[i];
			if (cloudX[i] - cloudWidth > 0) {
				cloudX[i] = 0;
			}
		}
	}

	private int		cloudWidth, cloudHeight;
	private Image	backCloudImage;
	private int		cloudX[]	= new int[2];
	private final byte[]	cloundStep	= {5, 3};

	private Image[]	backBottonImage;
	private Image	backHomeNameImage, backUp_DownImage;

	private void changeTitle(byte title) {
		currentTitle = title;
		uiTitleMessageRunState = 1;
		// Places the title message one full 800-wide screen to the left; at 200 per step it
		// reaches 0 after four steps.
		uiTitleMessageX = -800;
		changeToTitleInfo(currentTitle);
	}

	/** 重置标题说明文字，并初始化对应界面的数据 */
	private void changeToTitleInfo(byte title) {
		// Resets the title text state, then runs the setup for the chosen title. Titles without a
		// case, such as 4, only get the text reset.
		currentTitleDir = " ";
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
				// currentChoiceWeaponIndex starts at -1, so it must be set to a real index before
				// title 7 is opened.
				setDzWeaponInfo(isInDaoChoice, currentChoiceWeapons[currentChoiceWeaponIndex]);
				break;
			case 8:
				gLogic.smsShop.setToSmsShop(true, gLogic.gameState);
				break;
		}
	}

	private boolean isJnKeyOrder;

	/**
	 * The first tap on a skill cell only selects it. A second tap on the same page, row and column
	 * calls goToJnOrder. The loops stop at the first hit, so one touch acts on one cell at most.
	 */
	private void choiceJnKey() {
		isJnKeyOrder = false;
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex].length; i++) {
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex][i].length; j++) {
				tempJn = ( byte )
						gLogic.geniusData.allGeniusPageInfo[currentCanChoiceJnPageIndex][i][j];
				// Negative entries in the page grid are empty cells and cannot be touched.
				if (tempJn >= 0) {
					// Cell pitch is 234 across (232 + 2) and 96 down (81 + 15). Example: row 1,
					// column 2 starts at paint origin + (468, 96).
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
						isJnKeyOrder = true;
						break;
					}
				}
			}
			if (isJnKeyOrder) {
				break;
			}
		}
		// This runs only when no cell was hit. The index checks rule out the -1 "nothing selected"
		// state. The selected skill is ordered from the info area only if
		// getCurrentGeniusCanLeavel allows it.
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
	 * Unlike skills, one tap on a mission icon records the selection and goes straight to the
	 * fight. The method returns so that no second icon is handled.
	 */
	private void choiceRwKey() {
		// The visible page index is mapped through currentAllChoiceMissionPage before indexing
		// allMissionsPageInfo.
		byte page = currentAllChoiceMissionPage[currentCanChoiceMissionPageIndex];
		for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo[page].length; i++) {
			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[page][i].length; j++) {
				tempMissionID = gLogic.missionData.allMissionsPageInfo[page][i][j];
				if (tempMissionID >= 0) {
					touchCheckArea[0] = tempReturnCurrentPaintX + j
							* (missionIconW + missionJGX);
					// Rows start below the name backing image plus a 5-pixel gap. Pitch is 167
					// across (138 + 29) and 156 down (136 + 20).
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

	private GameLogic					gLogic;
	private GameInertia					interfaceInertia;

	private Image[]						rwListsImages;										// 通用模块图片数据

	private final int					uiTitleUpDownH			= 64;
	private final int					uiTitleUpDownNoUseH		= 6;
	private final int					uiTitleMoveTime			= 4;
	private int							uiTitleUpY, uiTitleDownY;
	/**
	 * 64 / 4 = 16 per step, so the title bars move fully in uiTitleMoveTime steps.
	 */
	private final int					uiTitleUpDownMoveStep	= uiTitleUpDownH
																		/ uiTitleMoveTime;
	/**
	 * 800 / 4 = 200 per step. This matches the -800 start set in changeTitle.
	 */
	private final int					uiTitleMessageMoveStep	= 800
																		/ uiTitleMoveTime;
	private byte						tempTuiJianWeapon;

	/** 副本 */
	private byte						tempSection;
	private byte[]						currentAllChoiceMissionPage;

	private final int					cjPaintBackW			= 666;
	private final int					cjPaintBackH			= 81;
	private final int					cjPaintBackJGY			= 7;
	private int							cjPaintX				= 67;
	private final int					cjBottonW				= 96,
			cjBottonH				= 64;
	private final int					cjBottonP_X				= 610,
			cjBottonP_Y				= 42;

	private final int					weaponBackW				= 288;
	private final int					weaponBackH				= 173;
	private final int					wqChoiceShowXS			= 256;
	private final int					wqChoiceShowXE			= wqChoiceShowXS
																		+ weaponBackW;
	private final byte					nextWQMoveMaxLoop		= 3;
	private byte						currentNextWQLoop;
	private int							wqChoicePaintX;
	private final int					wqJGX					= 20;				// 武器绘制之间的距离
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
	private byte						currentNextJnLoop;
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
	private final int					jnNextY					= jnShowPaintY + 88;
	private int[]						jnDorInfoRightUpTouchArea	= new int[4];
	private byte						tempJn;
	private int							tempJnDrawX, tempJnDrawY;
	private String						tempStr_geniusName1, tempStr_geniusName2;

	private final int					spIcoW					= 93;
	private final int					spIcoH					= 81;
	private int							spPaintBackUpY			= 75;
	private int							spIcoJiGeY				= 5;
	private int							spPaintX				= 10;
	/**
	 * 5 + 81 + 40 + 10 = 136, the same 50 drop that the lower icons in spIcoPosition use.
	 */
	private int							spIcoBackUpH			= spIcoJiGeY + spIcoH + 40 + 10;
	/**
	 * Icons sit 93 apart (spIcoW) and alternate in height. Even indices are at y = 130 and odd
	 * ones at y = 80.
	 */
	private int[][]						spIcoPosition			= {
			{spPaintX, spPaintBackUpY + spIcoJiGeY + 40 + 10},
			{spPaintX + 93, spPaintBackUpY + spIcoJiGeY},
			{spPaintX + 186, spPaintBackUpY + spIcoJiGeY + 40 + 10},
			{spPaintX + 279, spPaintBackUpY + spIcoJiGeY},
			{spPaintX + 372, spPaintBackUpY + spIcoJiGeY + 40 + 10}};
	private final int					SpWeaponKuangSpaceRight	= 15;
	int									tempWeaponPaintJGY		= 5;
	/**
	 * The key's lower-right corner is at (487, 406), which gives {390, 358, 97, 48}.
	 */
	private int[]						uiZB_KeyTouchArea		= {
			487 - weaponKeyBackW, 406 - weaponKeyBackH, weaponKeyBackW,
			weaponKeyBackH};

	private int							zy_psx, zy_pnx;
	private int							zy_pny, zy_pjgy;
	private int							tempZY_Index;

	private final byte					ZY_Num									= 7;

	private byte[] 						currentChoiceWeapons;
	private String						tempAddInfoStr;
	private byte						tempAddInfoNameType;
	private int							tempNeedMoneyOrDiamond;
	private int							tempNeedNum;
	private int							tempMoveStep;

	/** 副本 */
	private byte						currentCanChoiceMissionPageIndex		= -1;
	protected byte						currentChoiceMissionPageIndex			= -1;
	private byte						currentChoiceMissionPageXIndex			= -1;
	private byte						currentChoiceMissionPageYIndex			= -1;
	private final byte					nextMoveMaxLoop							= 5;
	private byte						currentNextMissionLoop;
	private byte[]						tempArray								= new byte[0];
	private int[]						tempArray2								= new int[0];
	private int							rwShowPaintY							= 65;
	private final int					missionIconW							= 138;
	private final int					missionIconH							= 136;
	private final int					missionIconInW							= 102;
	private final int					missionIconInH							= 99;
	private final int					missionJGX								= 29;
	private final int					missionJGY								= 20;
	private int							tempMissionID;
	private int							tempMissionLine;
	private int							tempRwDrawX, tempRwDrawY;
	private int							tempReturnCurrentPaintX, tempReturnCurrentPaintY;

	/** 掉落界面使用 */
	private int[]						zcTouchWQ1Area							= new int[4],
			zcTouchWQ2Area = new int[4];
	private final int					rwShowPaintJGX							= 80;
	private final int					rwShowXS								= 80;
	private final int					rwShowBackW								= 640;
	private final int					rwShowXE								= 800
																						- rwShowXS;

	protected GameUI(GameLogic gLogic) {
		this.gLogic = gLogic;
		interfaceInertia = new GameInertia();
	}

}
