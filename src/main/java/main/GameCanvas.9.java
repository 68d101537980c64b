package main;

import quadaRa.GCanvas;
import quadaRa.GUtil;
import quadaRa.Graphics;

import tool.AllControl;
import tool.Control;
import tool.Control2;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable,GameData{
	private long runTime;
	private short gameFrameTime;
	protected Graphics bg;
	public GameLogic gLogic;
	private int skillNeedDander;
	
	//文本部分
	private char tempChar;
	private int tempStrW;
	private int tempCharW;
	private int tempPaintX;
	private int tempH0;
	private int tempLength;
	private StringBuffer tempSB;
	protected boolean isDialog;
	protected byte dialogMode;	//对话模式
	protected byte dialogIndedx;
	protected String[][] currentAllDialog;
	protected short currentDialogEnemyIndex;	//开始或结束所针对的敌人ID

	private byte currentWeaponSkillTouchIndex;
	private byte currentLoadTiShiIndex;
	private String[] gameLoadTiShi;
	protected int hitNum;
	protected int hitPauseLoop;
	protected byte hitState;
	protected byte jianBianFrame;
	protected byte jianBianFrameIndex;
	protected boolean isJianBian;
	protected byte jianBianActionId;
	
	/**角色打击效果*/
	protected int[][] effect;
	private int[][] damage;
	protected int[][] resultUI_Effect;
	protected byte[] praiseEffectAction;
	
	/**攻击时的提示*/
	private int[][] fightTiShiInfo;
	
	/**技能触控区域，每项第5个值为技能号*/
	protected int[][][] fightSkillTouchInfos;
	
	
	/**
	 * 按键状态改变
	 */
	@Override
	protected void keyPressed(int keyCode) {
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
		// Control is updated first so startPointerX/Y hold this press before the player action
		// reads them.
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
	protected boolean isFightMoveDown(){
		// A touch drives movement only when both its start point and its current point lie within
		// 170 of the pad centre (95,385). The first pointer is checked first, and
		// isControlTouchMove records which pointer matched so that isTouchFightMoveDirect reads
		// the same one.
		if(Control.IsTouching() && Util.sqrt(Util.pow(Control.getTouchDownStartX()-95, 2) + Util.pow(Control.getTouchDownStartY()-385, 2)) <= 170.0 && Util.sqrt(Util.pow(Control.getTouchDownX()-95, 2) + Util.pow(Control.getTouchDownY()-385, 2)) <= 170.0){
			isControlTouchMove = true;
			return true;
		}else if(Control2.IsTouching() && Util.sqrt(Util.pow(Control2.getTouchDownStartX()-95, 2) + Util.pow(Control2.getTouchDownStartY()-385, 2)) <= 170.0 && Util.sqrt(Util.pow(Control2.getTouchDownX()-95, 2) + Util.pow(Control2.getTouchDownY()-385, 2)) <= 170.0){
			isControlTouchMove = false;
			return true;
		}
		return false;
	}
	
	
	private int tempTouchMoveX;
	private int tempTouchMoveY;
	private double tempRad;
	/**
	 * dic 1 and 2 need the touch above or below 385 and an angle of more than 25 degrees. dic 3
	 * and 4 need it left or right of 95 and an angle of less than 65. An angle between 25 and 65
	 * passes both checks, so a diagonal touch reports two directions.
	 */
	protected boolean isTouchFightMoveDirect(byte dic){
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
				if(tempTouchMoveY < 385){
					// The value is converted from radians to degrees, for example 0.785 * 180 / PI
					// is about 45.
					tempRad = getRad(95.0F, 385.0F, tempTouchMoveX, tempTouchMoveY)*180/Math.PI;
					if(Math.abs(tempRad)>25){
						return true;
					}
				}
				break;
			case 2:
				if(tempTouchMoveY > 385){
					tempRad = getRad(95.0F, 385.0F, tempTouchMoveX, tempTouchMoveY)*180/Math.PI;
					if(Math.abs(tempRad)>25){
						return true;
					}
				}
				break;
			case 3:
				if(tempTouchMoveX < 95){
					tempRad = getRad(95.0F, 385.0F, tempTouchMoveX, tempTouchMoveY)*180/Math.PI;
					if(Math.abs(tempRad)<65){
						return true;
					}
				}
				break;
			case 4:
				if(tempTouchMoveX > 95){
					tempRad = getRad(95.0F, 385.0F, tempTouchMoveX, tempTouchMoveY)*180/Math.PI;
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
	 * 对话信息：0-是否是攻击 1-人物种类 2-人物ID 3-BOSS种类 4-BOSSID 5-在死亡后说（0死前1死后） 6-触发对话号
	 */
	private short[][] dialogInfo;
	/**
	 * Returns the trigger number of the first row whose five keys match and whose column 5 fits
	 * the phase (1 after death, 0 before). Returns -1 when nothing matches.
	 */
	protected short getEnemyBossDialog(byte isAttack,int type,int id,int BKid,int GMid,boolean isDead){
		for(short i=0;i<dialogInfo.length;i++){
			if(isAttack == dialogInfo[i][0]){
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
	private boolean canSkillOrder;
	/**
	 * Returns true as soon as the first touched skill area of the current weapon is found, even
	 * when the skill could not be ordered. Only that one area is handled.
	 */
	protected boolean fightSkillTouchKeyAction(){
		if(AllControl.IsTouchDown()){
			if(fightSkillTouchInfos[currentWeaponSkillTouchIndex]!=null && fightSkillTouchInfos[currentWeaponSkillTouchIndex].length >0){
				for(byte i=0;i<fightSkillTouchInfos[currentWeaponSkillTouchIndex].length;i++){
					if(AllControl.IsTouchDown(fightSkillTouchInfos[currentWeaponSkillTouchIndex][i])){
						tempTouchSkillName = (byte) fightSkillTouchInfos[currentWeaponSkillTouchIndex][i][4]; 
						
						canSkillOrder = false;
						// Skill 7 needs a weapon in the slot in use: weapon1 while isUseingDao,
						// otherwise weapon2.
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
							// Skill 8 starts its cooldown here itself and picks a random variant.
							// It is refused while a copter skill is already running.
							if(gLogic.role.player.currentSkillLoop[tempTouchSkillName] <= 0 && !gLogic.role.currentInCopterSkill){
								gLogic.role.setCopterSkill((byte)Util.getARandomInt(2), gLogic.role.player.face);
								gLogic.role.player.currentSkillLoop[tempTouchSkillName] = gLogic.geniusData.getSkillCDTime(tempTouchSkillName);
							}
						}else{
							if(gLogic.geniusData.getGeniusLeavel(tempTouchSkillName) >= 1 && gLogic.role.player.currentSkillLoop[tempTouchSkillName] <= 0){
								skillNeedDander = gLogic.geniusData.getSkillDander(tempTouchSkillName);
								if(gLogic.role.player.nonceDander >= skillNeedDander){
									// This cost is taken only after the check above, so the clamp
									// below cannot fire from this path.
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

	private byte tempTouchSkillName;

	
	protected int getAttackEffectNum(){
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
		damage = new int[20][7];
	}
	/**打击动作*/
	protected void makeDamage(int name,int x,int y,int value,int faceX){
		// All the make methods take the first slot whose [0] is 0. When every slot is in use, the
		// new entry is dropped without notice. The frame counter starts at -1 so the first update
		// brings it to 0.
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
		effect = new int[30][8];
	}
	private int tempEffectNum;
	/**添加打击效果*/
	protected void makeEffectAction(int name,int colour,int type,int x,int ct,int y){
		if(effect != null && effect.length>0){
			for(int i=0;i<effect.length;i++){
				if(effect[i][0] == 0){
					effect[i][0] = 1;
					effect[i][1] = name;
					// Name 0 plays sound 27 when it spawns.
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
	private float[][] flyItemInfo;
	private int[][] flyItemStarEffectInfo;
	protected void initFightFlyItemInfo(){
		flyItemInfo = new float[4][14];
		// One star effect row for each flying item.
		flyItemStarEffectInfo = new int[flyItemInfo.length][4];
	}
	/**提示信息**/
	protected void initFightTiShiInfo(){
		fightTiShiInfo = new int[20][6];
		fightTiShiStr = new String[fightTiShiInfo.length];
	}
	
	/**BOSS血条头像*/
	private byte[][] bossLifeHeadImageInfo; 
	protected byte getBossLifeHeadId(short bossId){
		
		// In state 13 at event 0, boss 64 always uses head 5. Otherwise the result is the row
		// holding the id, or -1.
		if(gLogic.gameState == 13&&gLogic.script.eventNum==0&&bossId==64){
			return 5;	
		}else{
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
	/**对话中所显示的形象*/
	private byte[][] dialogHeadImageInfo;
	protected byte getDialogHeadId(short headImageId){
		// In state 13 at event 0, image 64 always uses head 10.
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
	
	/**剧情开始结束所需对话*/
	protected String[][][] startDeadDialog;
	protected void initAllDialog(byte dialogMode,String[][] dialogStrArray){
		this.dialogMode = dialogMode;
		dialogIndedx = 0;
		currentAllDialog = dialogStrArray;
		initDialogStr();
	}
	
	protected byte[][] jianBianBaiAction;
	/**
	 * 设置显白淡出动作
	 */
	protected void setJianBian(byte actionID){
		isJianBian = true;
		jianBianActionId = actionID;
		jianBianFrame = 0;
		jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
	}
	
	/**
	 * 显白淡出动作更新
	 */
	protected void jianBianScreenUpdate(){
		if(isJianBian){
			if(jianBianFrame < jianBianBaiAction[jianBianActionId].length){
				jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
				jianBianFrame++;
			}else{
				isJianBian = false;
				jianBianFrame = 0;
				jianBianFrameIndex = 0;
			}
		}
	}
	
	
	@Override
	protected void paint(Graphics mg) {
		bg = mg;
		// The dialog is drawn after the game so it sits on top.
		drawGame();
		drawDialog(bg);
	}
	/**
	 * 游戏运行
	 */
	@Override
	public void run() {
		try {
			// Each frame runs the sound pool, then input, then update, then repaint, aiming for 70
			// ms per frame. State 6 never sleeps. An exception ends the loop, and sound and music
			// are still closed afterwards.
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
		if (gLogic.sound != null) {
			gLogic.sound.close();
		}
		if (gLogic.music != null) {
			gLogic.music.close();
		}
	}
	
	protected void initResultUI_EffectInfo(){
		resultUI_Effect = new int[3][4];
	}
	
	protected void removeCurrentFightBoss(short bossId){
		if(currentFightAllBossEnemy != null && currentFightAllBossEnemy.length >0){
			if(Util.haveNumInShortArray(bossId, currentFightAllBossEnemy) >= 0){
				currentFightAllBossEnemy = Util.removeShortFromArray(bossId, currentFightAllBossEnemy);
			}
		}
	}
	
	private short[] currentFightAllBossEnemy;
	protected void initCurrentFightAllBossEnemy(){
		// Starts as an empty array rather than null, so removeCurrentFightBoss can search it.
		currentFightAllBossEnemy = new short[0];
	}
	
	/**
	 * This raises at most one level per call. With 100 needed and 250 held, the level goes up by
	 * one and 150 carries over, so the next call can level again. Level 99 is the cap, and there
	 * experience is pinned to the full amount.
	 */
	protected void leaveUpEffectUpdate(){
		if(gLogic.role.player != null){
			if(gLogic.role.player.z==0 && gLogic.role.player.nonceLife > 0){
				if(gLogic.role.player.nonceExperience >= gLogic.role.player.experience){
					if(gLogic.role.player.leavel >= 99){
						gLogic.role.player.leavel = 99;
						gLogic.role.player.nonceExperience = gLogic.role.player.experience;
					}else{
						gLogic.role.player.leavel ++ ;
						gLogic.role.player.nonceExperience -= gLogic.role.player.experience;
						gLogic.role.upDataPlayerInfo();
						// Life and dander are refilled after upDataPlayerInfo, so the refill uses
						// the values it sets.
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
	/**
	 * Advances only while hits are counted and enemies update. It takes two calls to reach state
	 * 2, then 50 more calls, and the call after those resets.
	 */
	protected void hittingUpdate(){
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
	private String[] fightTiShiStr;
	protected void makeFightTiShiInfo(String name,int x,int y,int value,int faceX){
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
	
	
	/**
	 * Slot [5] counts from -1 up to 10, and [3] drops by 2 on each count from 2 to 10, which is 18
	 * in total. The call after that frees the slot.
	 */
	protected void fightTiShiInfoUpdate(int index){
		if(fightTiShiInfo!=null && index>=0 && index<fightTiShiInfo.length && fightTiShiInfo[index][0] != 0){
			if(fightTiShiInfo[index][5]<10){
				fightTiShiInfo[index][5] ++ ;
				if(fightTiShiInfo[index][5]>=2){
					fightTiShiInfo[index][3] -= 2;
				}
			}else{
				fightTiShiInfo[index][0] = 0;
			}
		}
	}
	
	/**
	 * The frame index runs from -1 up to praiseEffectAction.length-1, and then the slot is freed.
	 */
	protected void resultUI_EffectActionUpdate(){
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
		tempStrW =0;
		tempH0= 0;
		tempPaintX = 0;
		tempLength = 0;
		tempSB = null;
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
	
	/**
	 * The widths of all lines are added together, not the widest line, so text with '|' or '\n'
	 * measures as if on one line.
	 */
	protected int getDrawMessW(Graphics g, String msg) {
		tempStrW =0;
		tempPaintX = 0;
		tempSB = null;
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
			// The flag is set only if the dialog is still open after the key was handled.
			if(isDialog){
				gLogic.teach.teachMissionBossDeadDialog = true;
			}
			break;
		}
	}
	
	/**
	 * Ignored while a dialog is open. Action 2 clears the enemy's start dialog flag and action 3
	 * its dead dialog flag, so the dialog is not triggered again. The action also becomes
	 * dialogMode.
	 */
	protected void setStartDeadDialog(byte action,short dialogID,short enemyID){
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
		currentLoadTiShiIndex = (byte)Util.getARandomInt(gameLoadTiShi.length);
	}
	
	
	
}
