package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;

public class GameUI implements GameData{


	/** 确认选择方式 饰品->0 武器->1 */
	private byte currentChoiceSp_Type;
    /** 确认选择对应项  武器中 前兵器组 -> 0 后兵器组 -> 1 */
	private byte currentChoiceSpIndex;
	
	
	
	/** 当前标题内状态  0 默认 1 提示确认 */
	 protected byte currentTitleState;
	/** 关卡推荐武器   */
	private byte tempTuiJianWeapon;
	
	
	
	
	/** uiTitleZC param 相关*/
	private int zcMission;
	/** 关卡掉落 相关 */
	private byte[] zcFallMaterial;
	
	private int zcPaintY1;
	private int zcPaintY2;
	/** 武器 icon 背景 长宽 */
    private int weaponKeyBackW;
    private int weaponKeyBackH;
    /** 武器icon 背景 坐标 */
    private int weaponKeyBackPX;
    private int weaponKeyBackPY;
    /** uiTitleZY 相关 */
    private Image zyNameBackImage;
    private Image zyLeavelBackImage;
    private int tempZY_Index;
    private int zy_pnx;
    private int zy_pny;
    private int zy_psx;
    private int zy_pjgy;//含义 属性间隔
    /** 标题 背景框 */

    private Image weaponNameBackImage;
    /** 饰品类型 临时 */
    private byte tempAdornmentType;
    
    /** 标题文字绑定 坐标 随动 */
	 protected int uiTitleMessageX;
	 
	 
	 
	 /** 触摸区域 */
	 private int[] backBottonFightTochArea;
	 private int[] playerHeadChangeBottonArea;
	 private int[] zcTouchWQ1Area;
	 private  int[] zcTouchWQ2Area;
	 
	 /** 当前句柄 */

	 private GameLogic gLogic;
	 /** 保存字体size */
	 private int saveFontSize;
	 /** 描述滑动参数 */
	 private  int currentTitleDirLoop;
	 private String currentTitleDir;
	 

	 /**
	  * Touch handling for the mission-start screen. State 0 takes the fight button and the two
	  * weapon icons; state 1 takes only the two buttons of the forced-challenge prompt. Each
	  * branch returns, so one touch triggers at most one action.
	  */
	 private void uiTitleZC_KeyAction(){
		switch(currentTitleState){
		case 0:
			
			if(AllControl.IsTouchDown(backBottonFightTochArea)){
				gLogic.playSound((byte) 37);
				// The fight starts at once only when both current weapons reach the mission's
				// recommended levels. Otherwise state 1 is set, which makes the paint method show
				// the prompt.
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
				// A weapon icon opens weapon choice only when the current weapon is below the
				// recommendation. Touching it when the weapon already meets it just plays the
				// sound.
				tempTuiJianWeapon = (byte) gLogic.missionData.getMissionTuiJianFu(zcMission);
				if(gLogic.weaponData.currentFWeapon<tempTuiJianWeapon){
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
			// The left prompt button forces the fight with the weaker weapons. The right one plays
			// a different sound and only goes back to state 0.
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

		
		private void uiTitleZC_Paint(Graphics graphics){
		
		gLogic.gCanvas.drawArgb(graphics,  0, 50, uiTitleMessageX+30, 0, 355, 480);
		gLogic.gCanvas.drawArgb(graphics,  0, 50, uiTitleMessageX+415, 0, 355, 480);
		//标题
		graphics.drawImage(weaponNameBackImage, uiTitleMessageX + 30 + 177, 65, 17);
		gLogic.gCanvas.drawString(graphics, gLogic.missionData.getMissionName(zcMission), uiTitleMessageX + 30 + 177, 65 + weaponNameBackImage.getHeight() / 2, 3, 0x000000, 0xffffff, 100, false);
		zcPaintY1 = 65 + weaponNameBackImage.getHeight() + 5;
		
		//关卡信息
		drawMissionIcoInfo(graphics, zcMission, uiTitleMessageX + 30 + 10, zcPaintY1, false);
		int temp_w;
		//关卡描述
		if(currentTitleDir != null){
			int x1=uiTitleMessageX + 30 + 10 + 138 + 5;
			int w1 = uiTitleMessageX + 30 + 355 - 5 -(uiTitleMessageX + 30 + 10 + 138 + 5);
			int y1 = zcPaintY1+15;
			graphics.setClip(x1, y1, w1, 106);
			graphics.setFontSize(18);
			
			temp_w = gLogic.gCanvas.getDrawMessH(graphics, currentTitleDir, w1)[0];
			// If the whole description fits the 106 px box (lines × font height plus 2 px between
			// lines), the offset stays at 106 so the text sits still at the top.
			if(temp_w * graphics.getFontHeight() + (temp_w -1)*2 < 106){
				currentTitleDirLoop = 106;
			}
			temp_w = gLogic.gCanvas.drawMess(graphics,currentTitleDir,x1,y1+106-currentTitleDirLoop,w1,0x00BBBBD3,0x00F2F2F7,100);
			// Long text moves up 4 px per frame. Once it has fully left the box, the offset resets
			// to 106*2/3 = 70, so it starts again 36 px below the top.
			if(currentTitleDirLoop >(graphics.getFontHeight()* temp_w + (temp_w -1)*2)+106){
				currentTitleDirLoop = 106*2/3;
			}else{
				currentTitleDirLoop = currentTitleDirLoop + 4;
			}
			graphics.setFontSize(20);
			// The clip is restored to the full 800×480 screen and the font to 20 after the
			// description.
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
		// This is the horizontal gap when the 355 px panel holds two columns of cell plus 50 px
		// icon. For example, with 20 px characters cellW = 100, so (355-300)/3 = 18.
		int jgxColum = (355 - (cellW + 50)*2)/3;
		int tempX = uiTitleMessageX + 30 + (jgxColum + 50);
		zcPaintY1 = 11 + 4 + zcPaintY1 + graphics.getFontHeight();	
		
		int marginG = 11;
		int colum = 0;
		int row=0;
		if((zcFallMaterial != null) && (zcFallMaterial.length>0)){
			// 最多显示 6 个掉落
			for(byte i=0;i<zcFallMaterial.length && i<=5;i++){
				gLogic.gCanvas.drawArgb(graphics, 0, 50, tempX + (cellW + 50 + jgxColum)*colum , zcPaintY1 + (cellH + marginG)*row, cellW, cellH);
				gLogic.gCanvas.drawString(graphics, gLogic.item.getItemName(zcFallMaterial[i]), tempX + (cellW + 50 + jgxColum)*colum +cellW/2, zcPaintY1 + cellH/2 + (cellH + marginG)*row, 3, 0x000000, 0xffffff, 100, false);
				//icon
				float scaleX = (float)50 / (float) gLogic.item.allImages[ zcFallMaterial[i]].getWidth();
				float scaleY = (float)imageMaxH / (float) gLogic.item.allImages[ zcFallMaterial[i]].getHeight();
				// The icon is fitted inside 50 × imageMaxH with its aspect ratio kept, and it is
				// never scaled above 1.
				scaleX = scaleX < scaleY ? scaleX : scaleY;
				scaleX = scaleX  > 1 ? 1 : scaleX;
				// The icon is centred 25 px left of the cell, inside the 50 px column reserved
				// before it.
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
		// This centres two 173 px weapon slots with a 5 px gap in the 480 px height:
		// (480-5-173-173)/2 = 64.
		zcPaintY2 = (480-5-173-173)/2;
		drawTitleCzWeapon(graphics, gLogic.weaponData.currentFWeapon, (byte)gLogic.missionData.getMissionTuiJianFu(zcMission), tempX, zcPaintY2, false);
		
		// The touch rectangles {x, y, w, h} are rebuilt on every paint from the weaponKeyBack
		// fields. Touch handling therefore uses the position from the last paint, and each array
		// must hold at least 4 entries.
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
		switch(currentTitleState){
		case 0:
			if(AllControl.IsTouchDown(this.playerHeadChangeBottonArea)){
				gLogic.playSound((byte) 37);
				// The selection flips before the purchase check, so it is already changed when
				// goToSms is called. Slot [2] copies the weapon info of the chosen player, and [3]
				// is the flag that the stat calls below compare with 1.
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

	private void uiTitleZY_Paint(Graphics graphics){

		//name back
		graphics.drawImage(zyNameBackImage, this.uiTitleMessageX + 22, 70, 20);
            // The size is saved here and restored at the end, because this screen switches between
            // 40, 20 and 24.
            saveFontSize = graphics.getFontSize();
            graphics.setFontSize(40);
            //name 
           gLogic.gCanvas.drawString(graphics, gLogic.roleData.getRoleStrName(gLogic.currentUseingPlayer2?(short) 67:(short) 1), uiTitleMessageX + 80, 70 + zyNameBackImage.getHeight()/2, 6, 0x000000, 0xffffff, 100, true);
            graphics.drawImage(zyLeavelBackImage, this.uiTitleMessageX + 280, 70 + zyNameBackImage.getHeight()/2, 3);
            graphics.setFontSize(20);
            gLogic.gCanvas.drawString(graphics, ""+gLogic.playerInfo[0], uiTitleMessageX + 280, 70 + zyNameBackImage.getHeight()/2, 3, 0x000000, 0xffffff, 100, true);
            graphics.setFontSize(24);
		
		// Row counter: each row is drawn at zy_pny + (gap + font height) × index.
		tempZY_Index = 0;
		zy_pnx = uiTitleMessageX + 70;
		zy_psx = uiTitleMessageX + 180;
        // After a 64 px bottom margin, the height left below the name bar is split into 8 gaps
        // around 7 rows. For example, with a 60 px bar and 24 px font: (480-130-64-168)/8 = 14.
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
	        // This opens the upgrade screen for the selected item only when it is not at maximum.
	        // For weapons, index 0 is the front group (false) and anything else is the back group
	        // (true).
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
}
