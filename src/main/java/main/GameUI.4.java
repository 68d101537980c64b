package main;

import quadaRa.Graphics;
import quadaRa.Image;
import tool.Control;
import tool.GameInertia;

public class GameUI implements GameData {

	private GameLogic gLogic ;
	
	private GameInertia interfaceInertia ;
	
	private byte  returnGameState ;
	/** 是否再战 */
	private boolean isReturnToFight ;
	
	/** 当前显示界面 */
	protected byte  currentTitle  ;
	/** 界面运行状态 */
	private byte  uiTitleRunState ;
	/** 界面消息运行状态 */
	private byte  uiTitleMessageRunState ;
	/** 界面上箱上的Y坐标 */
	private int uiTitleUpY ;
	/** 界面下箱下的Y坐标 */
	private int uiTitleDownY ;
	
	
	/** 当前运行状态 */
	protected byte  currentTitleState ;
	/** 当前运行循环状态数 */
	private int  currentTitleStateLoop ;
	
	/** 背景按钮 */
	private Image[] backBottonImage ;
	/** 结果界面上下框 */
	private Image backUp_DownImage ;
	/** 返回主页对话框 */
	private Image backHomeNameImage ;
	
	private Image[] weaponKeyImage ;
	/** 武器枪框 */
	private Image weaponBackImage ;
	/** 武器按钮背景 */
	private Image weaponKeyBackImage ;
	/** 武器设置 */
	private Image [] weaponSetupImage ;
	/** 枪框图形 */
	private Image [] weaponContainerImages ;
	
	/** 所有选择的标题 */
	private byte [] currentChoiceTitles ;
	
	/** 界面消息起始X */
	protected int  uiTitleMessageX  ;
	
	/** 触动区域 */
	private int [] touchCheckArea ;
	private int  [] backBottonAddTouchArea;
	
	/** 选择界面所有字的宽 */
	private int choiceTitleWordW ;
	private int choiceTitleWordH ;
	
	/** 所有选择界面标题存在区域 */
	private int drawAllTitlePX1 ;
	private int drawAllTitlePX2 ;
	
	private int cjMessageYS ;
	private int cjMessageYE ;
	private int cjPaintX ;
	private int cjShowPaintY ;
	
	private int wqChoicePaintX ;
	private int jnShowPaintX ;
	private int rwShowPaintX ;
	
	private int weaponKeyBackW ;
	private int weaponKeyBackPX ;
	private int weaponKeyBackPY ;
	
	
	
	
	
	
	private void drawTitleUp(Graphics g){
		g.drawImage(backUp_DownImage, 0, uiTitleUpY, 20);
		g.drawImage(backHomeNameImage, 400, uiTitleUpY+29, 3);
		drawBackBotton(g);
		g.drawImage(backBottonImage[3], backBottonAddTouchArea[0], backBottonAddTouchArea[1]+uiTitleUpY, 20);
		
		//黄金
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0], backBottonAddTouchArea[0]-125, uiTitleUpY+15, 3);
		// Values are capped at 99999999 so at most eight digits are drawn.
		gLogic.gCanvas.drawInterfaceNums(g,(byte) 0, gLogic.item.currentMoney>99999999?99999999: gLogic.item.currentMoney, backBottonAddTouchArea[0]-125+17, uiTitleUpY+15, 6);
		
		//钻石
		g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[1], backBottonAddTouchArea[0]-125, uiTitleUpY+42, 3);
		// Same eight-digit cap as the gold amount.
		gLogic.gCanvas.drawInterfaceNums(g,(byte) 0, gLogic.item.currentDiamond>99999999?99999999: gLogic.item.currentDiamond, backBottonAddTouchArea[0]-125+17, uiTitleUpY+42, 6);
		
	}
	
	private void drawTitleDown(Graphics g){
		g.drawImage(backUp_DownImage, 1, 0, uiTitleDownY, 20);
		g.drawImage(backBottonImage[2], 0, uiTitleDownY+64, 36);
		g.drawImage(backBottonImage[5],800, uiTitleDownY+64 ,40);
		// Titles 5 and 6 use button image 1, and all others use image 0.
		g.drawImage(backBottonImage[currentTitle==6||currentTitle==5? 1: 0],775, uiTitleDownY+64 ,40);
		
		drawAllChoiceTitle(g);
	}
	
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
	
	private int getAllChoiceTitleJGX(){
		// Gap between titles when they are spread evenly from drawAllTitlePX1 to drawAllTitlePX2.
		// For example, 100 to 700 with 4 titles 60 wide gives (600-240)/3 = 120. It needs at least
		// two titles, since one title divides by zero.
		return (drawAllTitlePX2 -drawAllTitlePX1-currentChoiceTitles.length*choiceTitleWordW)/(currentChoiceTitles.length-1);
	}
	private int getAllChoiceTitlePY(){
		// Centres the title text in a 58 px strip that starts 6 px below uiTitleDownY. A height of
		// 24 gives uiTitleDownY+23.
		return uiTitleDownY+6+(58-choiceTitleWordH)/2;
	}
	
	/**
	 * Ids 0 to 6 use their own skill formula with the stored levels of genius 7 and 8. Ids 7 and 8
	 * pass the given level in place of their own stored level, so the preview shows the attack at
	 * that level. Any other id gives 0.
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
	 * Shows whichever of w1 and w2 is larger. A negative winner means an empty frame with no name.
	 * Key type 3 is used when w1 wins. When w2 wins, type 2 is drawn blinking.
	 */
	private void drawTitleCzWeapon(Graphics g,byte w1 , byte w2 , int x , int y , boolean isF){
		drawWeaponKuang(g, x, y, false);
		drawWeaponImageInKuang(g, x, y, w1>=w2?w1:w2, isF);
		if( w1>=w2 ){
			if( w1>=0 ){
				tempCzWeaponName = w1 ;
				tempCzKuangWraponNameStr = gLogic.weaponData.getWeaponName(w1,isF);
			}else{
				tempCzKuangWraponNameStr = null ;
			}
			
		}else{
			if( w2>=0 ){
				tempCzWeaponName = w2 ;
				tempCzKuangWraponNameStr = gLogic.weaponData.getWeaponName(w2,isF);
			}else{
				tempCzKuangWraponNameStr = null ;
			}
			
		}
		
		if( tempCzKuangWraponNameStr!=null ){
			// The name is centred between x+3 and the left edge of the key background.
			gLogic.gCanvas.drawString(g,tempCzKuangWraponNameStr, (weaponKeyBackPX+x-weaponKeyBackW/2-(x+3))/2+(x+3), y+weaponKeyBackPY,3,0,gLogic.weaponData.getWeaponColor(tempCzWeaponName,isF),100, false);
		}
		
		drawWeaponKeyInKuang(g, w1>=w2?(byte)3:(byte)2, x, y, w1<w2);
	}
	
	private void drawWeaponImageInKuang(Graphics g , int x , int y , int weaponIndex , boolean isF){
		if( weaponIndex>=0 ){
			if( isF ){
				// Weapons of kind F use the 141x49 region at (0,179). Other weapons use the 121x82
				// region with transform 2. Both are centred at x+142, y+57.
				g.drawImage(weaponContainerImages[gLogic.weaponData.getWeaponImageID(weaponIndex, isF)], 0, 179, 141, 49, 0, x+44+98, y+15+42, 3);
			}else{
				g.drawImage(weaponContainerImages[gLogic.weaponData.getWeaponImageID(weaponIndex, isF)], 0, 0, 121, 82, 2, x+44+98, y+15+42, 3);
			}
		}
	}
	
	private void drawWeaponKeyInKuang(Graphics g , byte keyType , int x , int y , boolean isDie){
		if( isDie ){
			// AlphaAction holds percentages. They are scaled to 0–255 (50 gives 127) and cycle
			// with the counter.
			g.setAlpha((AlphaAction[gLogic.counter%AlphaAction.length]*255)/100);
		}
		
		g.drawImage(weaponKeyBackImage, weaponKeyBackPX+x, weaponKeyBackPY+y, 3);
		// Alpha is reset at once so later draws stay opaque.
		g.setAlpha(255);
		
		if( keyType == 3 ){
			g.drawImage(gLogic.gCanvas.cueBottonImage[0],weaponKeyBackPX+x, weaponKeyBackPY+y,3);
		}else{
			g.drawImage(weaponKeyImage[keyType],weaponKeyBackPX+x, weaponKeyBackPY+y,3);
		}
	}
	
	
	private void drawWeaponKuang(Graphics g , int x , int y , boolean isDie){
		if( isDie ){
			g.setAlpha((AlphaAction[gLogic.counter%AlphaAction.length]*255)/100);
		}
		g.drawImage(weaponBackImage, x, y, 20);
		g.setAlpha(255);
	}
	
	private void drawWeaponKuangEquipIcon(Graphics g , int x , int y , boolean isOn){
		g.drawImage(weaponSetupImage[0], x+15, y+15, 3);
		if( !isOn ){
			g.drawImage(weaponSetupImage[1], x+15, y+15, 3);
		}
	}
	
	private int tempPaintStarX ;
	private int tempPaintStarY ;
	
	private void drawWeaponKuangStar(Graphics g , int x , int y, int type , int weaponIndex , boolean isF){
		if( weaponIndex>=0 ){
			// Type 1 starts 62 px further right than the other types.
			if( type == 1 ){
				tempPaintStarX = x+72;
				tempPaintStarY = y+110;
			}else{
				tempPaintStarX = x+10;
				tempPaintStarY = y+110;
			}
			
			// Up to ten star slots in two rows of five, 29 px apart across and 28 px down. Only
			// the first getWeaponMaxNum slots are drawn, and those below the weapon's star count
			// use the filled image.
			for( byte b = 0 ; b < 2 ; b++ ){
				for( byte b2 = 0 ; b2 < 5 ; b2++ ){
					if( b*5+b2<gLogic.weaponData.getWeaponMaxNum() ){
						g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[b*5+b2<gLogic.weaponData.getWeaponStarNum(weaponIndex,isF)?1:0],tempPaintStarX+b2*29, tempPaintStarY+b*28, 20);
					}
				}
			}
		}
	}
	
	
	
	
	
	
	/**
	 * Both run states go to 2 and the game returns to state 5. isReturn records whether to fight
	 * again, and inertia channel 0 is cleared.
	 */
	private void exit(boolean isReturn){
		uiTitleRunState = 2 ;
		uiTitleMessageRunState = 2 ;
		returnGameState = 5 ;
		isReturnToFight = isReturn ;
		interfaceInertia.clear((byte) 0);
	}
	
	private int getUICJ_PaintY(short index){
		// Rows are 88 px apart, so index 2 starts 176 px below the first.
		return cjShowPaintY+cjMessageYS+index*88;
	}
	
	private int getUICJ_MidAreaPaintY(){
		// Top of an 80 px box centred in the message band. For example, YS=100 and YE=400 give
		// 100+150-40 = 210.
		return cjMessageYS+(cjMessageYE-cjMessageYS)/2-80/2;
	}
	
	/**
	 * Each row's hit box is 96x64, centred on x+610 and on the row's y+42. The first row hit wins.
	 * It returns -1 when there is no touch inside the band or no row is hit.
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
	
	
	private byte [] currentAllChoiceMissionPage ;
	protected byte currentChoiceMissionPageIndex ;
	private byte currentChoiceMissionPageXIndex ;
	private byte currentChoiceMissionPageYIndex ;
	
	/**
	 * Finds the first mission in state 1 whose list flag equals isList, scanning page slots, then
	 * rows, then columns. The result is {page slot, column, row}, the same x/y order that
	 * goToRwFight reads back from allMissionsPageInfo[page][y][x]. Negative cells are empty. It
	 * returns null when nothing matches.
	 */
	private byte [] getCurrentCanChoiceMissionPage(boolean isList){
		byte [] pos = new byte [3] ;
		
		
		for( byte b = 0 ; b < currentAllChoiceMissionPage.length ; b++ ){
			int missionPage = currentAllChoiceMissionPage[b];
			for( byte b2 = 0 ; b2 < gLogic.missionData.allMissionsPageInfo[missionPage].length ; b2++ ){
				for( byte b3 = 0 ; b3 < gLogic.missionData.allMissionsPageInfo[missionPage][b2].length ; b3++ ){
					int missionIndex = gLogic.missionData.allMissionsPageInfo[missionPage][b2][b3];
					if( missionIndex>=0 && gLogic.missionData.allMissionsState[missionIndex]==1 ){
						if( isList ){
							if( gLogic.missionData.getMissionIsLists(missionIndex) ){
								pos[0] = b ;
								pos[1] = b3 ;
								pos[2] = b2 ;
								return pos ;
							}
						}else{
							if( !gLogic.missionData.getMissionIsLists(missionIndex) ){
								pos[0] = b ;
								pos[1] = b3 ;
								pos[2] = b2 ;
								return pos ;
							}
						}
					}
				}
			}
		}
		
		
		return null ;
	}
	
	private int getCurrentChoiceWeaponDrawMinX(byte index){
		return getCurrentChoiceWeaponDrawX(index)+144;
	}
	
	private int getCurrentChoiceWeaponDrawX(byte index){
		// Weapon pages are 308 px apart.
		return uiTitleMessageX+wqChoicePaintX+256+index*308;
	}
	
	private int getCurrenJnPageDrawMinX(byte index){
		return getCurrentJnPageDrawX(index)+350;
	}
	private int getCurrentJnPageDrawX(byte index){
		// Skill pages are 750 px apart.
		return uiTitleMessageX+jnShowPaintX+50+index*750 ;
	}
	
	private int getCurrenRwPageDrawMinX(byte index){
		return getCurrentRwPageDrawX(index)+320;
	}
	private int getCurrentRwPageDrawX(byte index){
		// Mission pages are 720 px apart.
		return uiTitleMessageX+rwShowPaintX+80+index*720 ;
	}
	
	/**
	 * True when any weapon of either kind is in state 1, or is in state 0 while the player level
	 * has reached its open level.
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
	
	private int getSpWeaponkuangX(byte index){
		// Every index gets the same x, uiTitleMessageX+497.
		return uiTitleMessageX+800-288-15 ;
	}
	private int getSpWeaponkuangY(byte index){
		// Two 173 px frames with a tempWeaponPaintJGY gap between them, centred vertically in 480.
		// With a gap of 20 they start at 57 and 250.
		return (480-tempWeaponPaintJGY-(346))/2+(173+tempWeaponPaintJGY)*index ;
	}
	private int[][] spIcoPosition ;
	
	private int getSpIcoX(byte index){
		return uiTitleMessageX+spIcoPosition[index][0];
	}
	private int getSpIcoY(byte index){
		return spIcoPosition[index][1];
	}
	
	/**
	 * The level is read before allGeniusState is raised, so the cost charged is for the current
	 * level. The resulting state is 6 when already maxed, 5 when levelled, 2 when the open
	 * condition fails, 3 when money is short and 4 when diamonds are short. If none of these
	 * apply, the state is left as it was.
	 */
	private void goToJnOrder(byte id){
		byte leavel = gLogic.geniusData.getGeniusLeavel(id);
		if( gLogic.geniusData.isGeniusOver(id) ){
			currentTitleState = 6 ;
			currentTitleStateLoop = 0 ;
		}else{
			 // Ids 3, 4 and 5 go to SMS 9 until it is opened, and charge nothing here.
			 if( (id==4||id==3||id==5) && gLogic.smsOpenState[9]==0 ){
				gLogic.goToSms((byte)9,gLogic.gameState,gLogic.gameState);
			}else{
				if( gLogic.geniusData.getCurrentGeniusCanLeavel(id) ){
					tempNeedMoneyOrDiamond = gLogic.geniusData.getGeniusNeedMoneyOrDiamond(id, leavel);
					if( tempNeedMoneyOrDiamond==0 ){
						tempNeedNum = gLogic.geniusData.getGeniusNeedMoney(id, leavel) ;
						// The balance is clamped at zero, so it never goes negative.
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
		if(
				   currentChoiceMissionPageIndex>=0&&
				   currentChoiceMissionPageIndex<currentAllChoiceMissionPage.length&&
				   currentChoiceMissionPageXIndex>=0&&
				   currentChoiceMissionPageYIndex>=0
		){
			//在范围内啊
			int missionPage = currentAllChoiceMissionPage[currentChoiceMissionPageIndex];
			int missionIndex = gLogic.missionData.allMissionsPageInfo[missionPage][currentChoiceMissionPageYIndex][currentChoiceMissionPageXIndex];
			// Switches to title 6 only when the cell holds a mission whose state is non-zero.
			if( missionIndex>=0 && gLogic.missionData.allMissionsState[missionIndex]!=0 ){
				changeTitle((byte)6);
			}
		}
		
	}
	
	
	private void initAllTitleInfo(){
		setAllChoiceMissionPage();
		setCurrentChoiceMissionPageIndex();
	}
	
	
	int tempWeaponPaintJGY ;
	
	
	/** 框中显示的武器名称 */
	private String tempCzKuangWraponNameStr ;
	
	/** 框中显示的武器index */
	private byte tempCzWeaponName ;
	
	private int tempNeedMoneyOrDiamond ;
	private int tempNeedNum ;
	

}
