package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Control;
import tool.GameInertia;
import tool.Util;

public class GameUI implements GameData{

	private byte[] currentChoiceWeapons;
	protected byte currentChoiceWeaponIndex;//当前选中武器索引

	protected byte currentTitleState;
	private int currentTitleStateLoop;
	private int wqShowTitleX1;
	private int wqShowTitleX2;
	private int wqShowTitlePaintY;
	private int wqTitleW;
	private int wqTitleH;
	private int wqChoicePaintY;
	private byte currentNextWQLoop;
	private int jnShowPaintX;
	private byte currentNextJnLoop;
	protected int uiTitleMessageX;
	private byte currentAllChoiceMissionPage[],currentCanChoiceMissionPageIndex;
	private int rwShowPaintX,rwShowPaintY;
	private byte currentNextMissionLoop;
	private byte currentCanChoiceJnPageIndex;
	private int playerHead1TouchArea[];
	private int playerHead2TouchArea[];
	private int playerHeadChangeBottonArea[];
	private Image zyChangePlayerImage;
	private int tempMoveStep;//临时滑动一次移动的像素
	private Image rwNextImage;
	private byte[] tempArray;
	private int[] tempArray2;
	private int[] backBottonFightTochArea;

	protected boolean isInDaoChoice;

	private GameLogic gLogic;

	private GameInertia interfaceInertia;
	
	private void uiTitleJN_Update() {
		if (gLogic.geniusData.allGeniusPageInfo!=null&&gLogic.geniusData.allGeniusPageInfo.length>1) {
			// Reset every frame, so a page can only be chosen while it sits exactly centred and
			// nothing is moving.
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
						// Five steps of 150 equal one 750-pixel page pitch, so the ±5 set
						// elsewhere moves exactly one page.
						jnShowPaintX-=150;
					}else if (currentNextJnLoop<0) {
						currentNextJnLoop++;
						jnShowPaintX+=150;
					}
				}
				if (jnShowPaintX>0) {//移动到最左边
					currentNextJnLoop=0;
					// Eases back 20/3 = 6 pixels per frame after an overshoot.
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
						// Snaps so the last page's right edge lands exactly on 750. The two 700
						// terms cancel, and 50 plus the page offset brings it back to 750.
						jnShowPaintX=700-(gLogic.geniusData.allGeniusPageInfo.length-1)*750-700;
					}
				}else if(currentNextJnLoop==0){
					//整个停在中间，判断哪个j道具在中间显示
					tempArray=new byte[0];
					tempArray2=new int[0];
					int itemXY, itemXY2;
					int tNowX;
					for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length; i++) {
						tNowX=getCurrentJnPageDrawX(i);
						if(tNowX<=750&&tNowX+700>=50){
							tempArray = Util.addByteToArray(i, tempArray);
							itemXY = tNowX>50?tNowX:50;
							itemXY2 = tNowX+700>750?750
									:(tNowX+700);
							tempArray2 = Util.addIntToArray(Math.abs(itemXY-itemXY2), tempArray2);
						}
					}
					// Picks the page with the widest visible part inside the 50..750 window. Ties
					// go to the lower index because the comparison is strict.
					if(tempArray.length>0&&tempArray2.length>0){
						byte tempBigestIndex=0;int tempBigestValue=tempArray2[0];
						for (byte i = 1; i < tempArray2.length; i++) {
							if (tempBigestValue<tempArray2[i]) {
								tempBigestIndex=i;
								tempBigestValue=tempArray2[tempBigestIndex];
							}
						}
						byte chikeJnPageIndex=tempArray[tempBigestIndex];
						// 700/2+50 = 400, the x that the chosen page's min X must reach before it
						// becomes selectable.
						int center_x=Math.abs(700)/2+50;
						if(getCurrenJnPageDrawMinX(chikeJnPageIndex)==center_x){
							currentCanChoiceJnPageIndex=chikeJnPageIndex;
							currentNextJnLoop=0;
						}else if(getCurrenJnPageDrawMinX(chikeJnPageIndex)>center_x){
							jnShowPaintX-=70;
							// Once a 70-pixel step carries the page past the centre,
							// setCurrentJnPageToOrder is called instead of stepping back.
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
		// States 1, 2, 5 and 6 return to 0 on their own after 25 more frames.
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

	private void uiTitlePlayerHeadPaint(Graphics g) {
		// The two head ids swap slots when currentUseingPlayer2 is set.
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
		// Anchor 3 with an angle of (counter%24+1)*-15 runs from -15 to -360, one full turn every
		// 24 frames.
		g.drawImage(zyChangePlayerImage, uiTitleMessageX+playerHeadChangeBottonArea[0]+playerHeadChangeBottonArea[2]/2, playerHeadChangeBottonArea[1]+playerHeadChangeBottonArea[3]/2, 3, 1.0F, (gLogic.counter%24+1)*(15*-1));
	}

	private void uiTitleRW_KeyAction() {
		switch (currentTitleState) {
		case 0:
			if (currentAllChoiceMissionPage!=null&&currentAllChoiceMissionPage.length>0) {
				// A single page never scrolls, so dragging only starts inertia when there is more
				// than one.
				if (Control.isDraggeding()&&currentAllChoiceMissionPage.length>1) {
					interfaceInertia.open((byte)0);
				}else if (Control.IsTouchDown()) {
					currentNextMissionLoop=0;
					// Taps are ignored until a page has settled in the centre.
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
							// Any other tap acts on the centred page.
							choiceRwKey();
						}
					}
					// A tap stops any running fling so the page can settle.
					if (currentAllChoiceMissionPage.length>1) {
						interfaceInertia.clear((byte)0);
					}
				}
			}
			break;
		default:break;
		}
	}
	private void uiTitleRW_Paint(Graphics g) {
		if (currentAllChoiceMissionPage!=null&&currentAllChoiceMissionPage.length>0) {
			int page_h=480;
			int page_y=rwShowPaintY;
			int page_w=640;
			// Pages shrink vertically by rwShowPaintY at both top and bottom.
			int page_h2=page_h-page_y*2;
			for (byte b = 0; b < currentAllChoiceMissionPage.length; b++) {
				int tReturn=getCurrentRwPageDrawX(b);
				// Only pages overlapping the 0..800 screen span are drawn.
				if (tReturn<=800&&tReturn+page_w>=0) {
					drawRwPage(g, b, tReturn, page_y, page_w, page_h2);
				}
			}
			if(currentAllChoiceMissionPage.length>1&&currentCanChoiceMissionPageIndex>=0){
				// AlphaAction values are percentages, scaled here to 0..255. Alpha is restored to
				// 255 afterwards so later drawing is unaffected.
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
						// 5 * 144 = 720, one page pitch, matching the ±5 set by the arrow taps.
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
						// The 640 terms cancel, leaving the last page's right edge at exactly 720.
						rwShowPaintX=640-(currentAllChoiceMissionPage.length-1)*720-640;
					}
				}else if(currentNextMissionLoop==0){
					//整个停在中间，判断哪个j道具在中间显示
					tempArray=new byte[0];
					tempArray2=new int[0];
					int itemXY, itemXY2;
					int tNowX;
					for (byte i = 0; i < currentAllChoiceMissionPage.length; i++) {
						tNowX=getCurrentRwPageDrawX(i);
						if(tNowX<=720&&tNowX+640>=80){
							tempArray = Util.addByteToArray(i, tempArray);
							itemXY = tNowX>80?tNowX:80;
							itemXY2 = tNowX+640>720?720
									:(tNowX+640);
							tempArray2 = Util.addIntToArray(Math.abs(itemXY-itemXY2), tempArray2);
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
						byte chikeJnPageIndex=tempArray[tempBigestIndex];
						// 640/2+80 = 400, the same centre the genius pages use.
						int center_x=Math.abs(640)/2+80;
						if(getCurrenRwPageDrawMinX(chikeJnPageIndex)==center_x){
							currentCanChoiceMissionPageIndex=chikeJnPageIndex;
							currentNextMissionLoop=0;
							return;
						}else if(getCurrenRwPageDrawMinX(chikeJnPageIndex)>center_x){
							rwShowPaintX-=64;
							if(getCurrenRwPageDrawMinX(chikeJnPageIndex)<center_x){
								setCurrentRwPageToOrder(chikeJnPageIndex);
							}
						}else{
							rwShowPaintX+=64;
							if(getCurrenRwPageDrawMinX(chikeJnPageIndex)>center_x){
								setCurrentRwPageToOrder(chikeJnPageIndex);
							}
						}
					}
				}
			}
		}
	}

	private void uiTitleSC_KeyAction() {
		gLogic.smsShop.keyAction();
	}
	private void uiTitleSC_Paint(Graphics g) {
		gLogic.smsShop.paint(g);
	}
	private void uiTitleSC_Update() {
		gLogic.smsShop.upDate();
	}

	private void uiTitleWQ_KeyAction() {
		switch (currentTitleState) {
		case 0:
			if (currentChoiceWeapons!=null&&currentChoiceWeapons.length>0) {
				if (Control.isDraggeding()&&currentChoiceWeapons.length>1) {
					interfaceInertia.open((byte)0);
				}else if (Control.IsTouchDown()) {
					currentNextWQLoop=0;
					// Each tab only responds when it is not already the active one. Its hit box is
					// centred on wqShowTitleX1 or wqShowTitleX2.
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
			// The first 5 frames of these states ignore touches, so the tap that opened them
			// cannot also close them.
			if (currentTitleStateLoop>=5&&AllControl.IsTouchDown()) {
				gLogic.playSound((byte)38);
				currentTitleState=0;currentTitleStateLoop=0;
			}
			break;
		case 3:
			if (AllControl.IsTouchDown()) {
				gLogic.playSound((byte)37);
				currentTitleState=0;currentTitleStateLoop=0;
				// The current game state is passed as both arguments.
				gLogic.goToSms((byte)4, gLogic.gameState, gLogic.gameState);
			}
			break;
		default:
			break;
		}
	}
}
