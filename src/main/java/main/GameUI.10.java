package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.GameInertia;
import tool.Util;

public class GameUI implements GameData {

//游戏背影(云朵)

	/**云朵背影*/
	private Image backCloudImage;
	/**上下丝带背影*/
	private Image backUp_DownImage;
	/**家园纹理*/
	private Image backHomeNameImage;
	private int cloudWidth;
	private int cloudHeight;
	
	private byte uiTitleMessageRunState;
	
	private byte uiTitleRunState;
	private int uiTitleDownY;
	private int uiTitleUpY;
	
	private Image backBottonImage[];
	protected int[] backBottonBackTouchArea;
	private int[] backBottonAddTouchArea;
	private int[] backBottonShopTouchArea;
	private int[] backBottonFightTochArea;
	
	private Image back_newImage;
	
	protected byte currentTitle;
	protected byte currentTitleState;
	
	private Image back_TitleWordImage[];
	private byte currentChoiceTitles[];
	
	private int[] touchCheckArea;
	
	private int choiceTitleWordW;
	private int choiceTitleWordH;
	
	
	private int drawAllTitlePX1;
	private int drawAllTitlePY;
	private int drawAllTitleJGX;
	protected int uiTitleMessageX;
	
	private Image weaponBackImage;
	private Image weaponNameBackImage;
	private Image weaponSuccessBackImage;
	private Image weaponClBackImage;
	private Image weaponSuccessKeyImage;
	private Image weaponLockImage;
	private Image weaponKeyBackImage;
	private Image weaponTitleImage[];
	private Image weaponContainerImages[];
	private Image weaponKeyImage[];
	private Image weaponSetupImage[];
	private int wqShowTitlePaintY;
	private int wqDZ_builtTouchArea[];

	private int cjMessageYS;
	
	private int wqTitleW;
	private int wqTitleH;
	private int wqShowTitleX2;

	private int wqChoicePaintY;
	
	protected byte currentChoiceWeaponIndex;

	private Image rwIconImage[];
	private Image rwChoiceImage[];
	private Image rwLockImage[];
	private Image jnBackImage;
	private Image jnLockImage;
	private Image jnIcoImage[];
	private Image spIcoImage[][];

	private Image jnLeavelUpImage;
	private int weaponKeyBackPX;
	private int weaponKeyBackPY;
	private int weaponKeyBackW;
	private int weaponKeyBackH;

	private GameLogic gLogic;
	
	private GameInertia interfaceInertia;
	
	private Image rwNextImage;
	private short rwListsModules[][];
	private Image rwLineRimImage;
	private short rwListsFrames[][][];
	private Image rwListsImages[];

	private boolean dzIsInDao;
	private byte dzWeaponName;

	private Image zyNameBackImage;
	private Image zyLeavelBackImage;
	private Image zyChangePlayerImage;

	protected boolean allTitleKeyAction() {
		// Shared buttons and title tabs react only while currentTitleState is 0; in any other
		// state every touch is left to the page handler.
		if(currentTitleState == 0) {
			if(AllControl.IsTouchDown(backBottonBackTouchArea)){
				gLogic.playSound((byte)38);
				// Back goes one level up: title 4 leaves the UI, 6 returns to 5, 7 returns to 1, 8
				// returns to 4 only when the shop allows it, and every other title returns to 4.
				if(currentTitle == 4) {
					exit(false);
				} else if(currentTitle == 6){
					changeTitle((byte)5);
				} else if(currentTitle == 7){
					changeTitle((byte)1);
					
					// Runs after the switch to title 1, restoring the weapon choice kept in
					// dzIsInDao and dzWeaponName.
					setToChoiceWeaponInfo(dzIsInDao,dzWeaponName);
				} else if(currentTitle == 8) {
					//商城返回
					if(gLogic.smsShop.cankeyBackBotton()) {
						changeTitle((byte)4);
					} else {
						// Returning false when the shop refuses lets keyAction pass this touch on
						// to uiTitleSC_KeyAction.
						return false;
					}
				} else {
					changeTitle((byte)4);
				}
				return true;
			} else if(AllControl.IsTouchDown(backBottonAddTouchArea)){
				// Add and shop both open title 8; on title 8 they are ignored and the method falls
				// through to return false.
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
				// Fight is ignored on titles 5 and 6, since 6 already backs out to 5.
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
						// Touching the tab already open consumes nothing, so the loop goes on and
						// the method returns false.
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
			// These are plain data arrays, so dropping the reference is enough; they are nulled
			// with rwListsImages because createImage reloads all three only when rwListsImages is
			// null.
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
		switch (imageType) {
		case 0:
			if(backCloudImage==null){backCloudImage = Util.createImage("/ui/back/cloud.png");}
			// Read after the null check, so the size is taken again on every call for this group.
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
			// Modules, frames and the sheet are loaded as one set, keyed on rwListsImages alone.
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
			// 39 weapon images are loaded in thirds over cases 5, 6 and 7: indices 0 to 12, 13 to
			// 25 and 26 to 38.
			if(weaponContainerImages==null){weaponContainerImages = new Image[39];}
			for (int i = 0; i < weaponContainerImages.length/3; i++) {
				if(weaponContainerImages[i] == null) {
					weaponContainerImages[i] = Util.createImage("/actors/weapons/"+i+".png");
				}
			}
			break;
		case 6:
			// The array is only allocated in case 5, so cases 6 and 7 throw NullPointerException
			// unless case 5 ran first.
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
				// One row per adornment, each row as long as getAdornmentMaxNum gives for that
				// adornment.
				spIcoImage = new Image[gLogic.adornment.allAdornmentContainer.length][];
				for (byte i = 0; i < spIcoImage.length; i++) {
					if(spIcoImage[i] == null) {
						spIcoImage[i] = Util.createImages("/ui/zb/spIco/"+(int)i, gLogic.adornment.getAdornmentMaxNum(i));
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
		// Hands out the field itself, so writing into the result also moves the fight button's hit
		// area.
		return backBottonFightTochArea;
	}

	
	/***
	 * 返回相对抽奖界面第i行起点的Y
	 */
	protected int getUICJ_PaintInY(short i,int j) {
		return j - (cjMessageYS + i*88);
	}
	
	/* 
	 * 返回锻造按钮区域
	 */
	protected int[] getWeaponBuildBottonPosition() {
		return wqDZ_builtTouchArea;
	}
	
	protected int[] getWeaponChoiceDZPosition() {
		// A rectangle centred on the key back of the selected weapon: x = weapon x +
		// weaponKeyBackPX - weaponKeyBackW / 2, and y likewise from wqChoicePaintY.
		return new int[]{getCurrentChoiceWeaponDrawX(currentChoiceWeaponIndex)+weaponKeyBackPX-weaponKeyBackW/2, wqChoicePaintY+weaponKeyBackPY-weaponKeyBackH/2, weaponKeyBackW ,weaponKeyBackH};
	}
	
	protected int[] getWeaponTitle2Position() {
		return new int[]{wqShowTitleX2-wqTitleW/2, wqShowTitlePaintY-wqTitleH/2, wqTitleW ,wqTitleH};
	}

	/**
	 * Opens the UI on a title with the slide-in animation; input stays blocked until both run
	 * states come back to 0.
	 */
	protected void go(byte index) {
		gLogic.changeGameState((byte)7);
		currentTitle = index;
		//界面进场动画开始
		uiTitleRunState = 1;
		uiTitleMessageRunState = 1;
		// Start positions are off screen, so the bars and page content move in from outside the
		// view.
		uiTitleUpY  = -64;
		uiTitleDownY = 480;
		uiTitleMessageX = -800;
		// The tab layout is set up before the selected title's own info is loaded.
		initAllTitleInfo();
		changeToTitleInfo(currentTitle);
	}
	
	protected boolean isCanControl(){
		return uiTitleRunState == 0 && uiTitleMessageRunState == 0;
	}
	
	protected void keyAction(){
		if(!isCanControl()) {
			return;
		}
		// Shared buttons and tabs come first; the page's own handler only sees touches they did
		// not consume.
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
	
	protected void paint(Graphics g) {
		// Draw order sets what sits on top: the background first, then the page, then the top and
		// bottom bars over it.
		drawBackScreen(g);
		
		drawTitleMessage(g);
		
		drawTitleUp(g);
		
		drawTitleDown(g);
	}

	
	

	protected void upDate(){
		backCloupUpDate();
		// The shop page does not advance the shared inertia scroll.
		if(interfaceInertia != null && currentTitle != 8) {
			interfaceInertia.upDate();
		}
		// Page updates wait for the slide-in, but cloud scrolling and uiMoveUpdate still run so
		// the animation can finish and unlock input.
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
