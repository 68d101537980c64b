package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;
import tool.Control;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable, GameData{
	public GameLogic gLogic;
	

	protected int[] messageSpeed;
	protected String currentDialogStr;
	protected int dialog_index_before;
	protected int dialog_index_after;
	protected byte dialogIndedx;
	protected String[][] currentAllDialog;
	protected byte dialogState;
	protected boolean isDialog;
	
	protected Camera c = new Camera(this);
	
	private int tempColor;
	private int tempFontSize;
	private int[] tempStrInfo;
	
	
	private int[][] damage;
	private Image[] damageImage;
	
	protected Image[] gameDirectBottonImage;

	private Image[] logoImage;
	protected Image[] loadImage;
	
	protected Image[] cueBottonImage;
	
	protected Image menuBackImage;
	protected Image[] menuWordImage;
	
	protected Image skillChangeImage[];
	
	protected short[][][] effectFrames;
	protected short[][] effectModules;
	protected Image[] effectImages; 
	
	protected byte weaponDBoxName = 22;
	protected byte weaponFBoxName = 13;
	protected Image weaponDBoxImage;
	protected Image weaponFBoxImage;
	
	private Image postImage;
	
	private Image interfaceDrawBackImage;
	
	private Image[] gameHelpSetImage;
	
	private short[][] suduxianModules;
	private short[][][] suduxianFrames;
	private Image[] suduxianImage;
	
	private float[][] flyItemInfo;
	protected int hitNum;
	protected int hitPauseLoop;
	protected byte hitState;
	private int fightInterfaceBackX;
	private int fightInterfaceBackY;
	private final float[] flyItemState2Action;
	private Image[] numsImage;
	private int drawBackImageHeight;
	private int drawBackImageWidth;
	
	private int drawFightInterfaceItem1X;
	private int drawFightInterfaceItem1Y;
	private int drawFightInterfaceItem2X;
	private int drawFightInterfaceItem2Y;
	private Image[] showGirlFlowImages;
	
	
	
	
	protected Image[] dialogHeadImage;
	
	protected Image roleBossTiShiImage;
	
	private Image[] dialogBackImage;
	
	private Image[] resultUI_backImage;	
	private Image[] resultUI_titltImage;
	private Image[] resultUI_wordBackImage;
	private Image[] resultUI_titleStarImage;
	protected Image[] resultUI_uiGoldImage;
	protected Image[] resultUI_uiStarImage;
	private Image[] resultUI_keyImage;

	protected Image[] praiseBackImage;
	protected Image[] praiseLeavelIcoImage;
	protected short[][][] praiseEffectFrames;
	protected short[][] praiseEffectModules;
	protected Image[] praiseEffectImages;
	
	protected Image[] praiseBottonImage;
	
	private int touchDownActionX;
	private int touchDownActionY;
	private boolean isPlayerTouchDownAction;
	private byte currentTouchDownActionLoop;

	private short[] currentFightAllBossEnemy;
	
	
	/**
	 * Ticks one damage slot. Column 0 nonzero marks the slot live and column 6 counts ticks up to
	 * 10. Once the count reaches 5, column 4 drops 15 per tick, so it falls 90 in total over
	 * counts 5 to 10. The next call after the count hits 10 frees the slot.
	 */
	protected void damageUpdate(int index) {
		
		if (damage != null && index >=0 && index < damage.length) {
			if (damage[index][0] != 0) {
				if (damage[index][6] < 10) {
					damage[index][6]++;
					if (damage[index][6] >= 5) {
						damage[index][4] -= 15;
					}
				}else {
					damage[index][0] = 0;
				}
			}
		}
	}
	
	protected void drawDamage(Graphics g, int index, int facus) {
		// Only a value of exactly 1 in column 0 is drawn, while damageUpdate keeps any nonzero
		// slot alive.
		if (damage != null && index >=0 && index < damage.length && damage[index][0] == 1) {
			if (Util.isCanDrawFight(damage[index][5], facus)) {
				int damageImageNum = 0;
				int newNumIndex = 0;
				// Column 1 picks an image pair, and from tick 4 on the second image of the pair is
				// used. Types 1 and 2 also draw an extra image from damageImage; type 0 does not.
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
				int a = 100;
				// Fades over the last ticks, with the count 5 at full opacity. Count 8 gives 100 -
				// 3*100/6 = 50 and count 10 gives 100 - 500/6 = 17, which becomes 17*255/100 = 43
				// on the 0..255 scale.
				if (damage[index][6] >= 5) {
					a = 100 - (damage[index][6] - 5) * 100 / 6;
					if (a < 0) {
						a = 0;
					}else if (a > 100) {
						a = 100;
					}
				}
				g.setAlpha(a * 255 / 100);
				drawDamageNums(g, (byte)damageImageNum, (byte)newNumIndex, damage[index][2], c.getX(damage[index][3]), c.getY(damage[index][4]));
				g.setAlpha(255);
			}
		}
	}

	protected void drawDamageNums(Graphics g, byte damageNum, byte newNumber, int num, int centerX, int centerY) {
		// damageImage entries hold ten equal-width digit cells side by side, so one cell is the
		// width divided by 10.
		int maxNumW = damageImage[damageNum].getWidth() / 10;
		int maxNumH = damageImage[damageNum].getHeight();
		int offset = 1;
		String str = String.valueOf(num);

		// Centers the digits with a 1 px gap between them. Three digits of width 20 span 3*20 +
		// 2*1 = 62, so drawX is centerX - 31.
		int drawX = centerX - (str.length() * maxNumW + (str.length() - 1) * offset) / 2;
		int drawY = centerY - maxNumH / 2;
		if (newNumber >= 0) {

			g.drawImage(damageImage[newNumber], drawX - 1, centerY, 10);

		}
		int numValue = 0;
		for (byte i = 0; i < str.length(); i++) {
			// Each character is parsed as a single digit, so num must be non-negative.
			numValue = Integer.valueOf(String.valueOf(str.charAt(i)));
			drawDamageOneNum(g, numValue, damageNum, drawX + (maxNumW + offset) * i, drawY, maxNumW, maxNumH);

		}
	}

	/**
	 * alpha is a percentage clamped to 0..100 and scaled to 0..255. Only the color is restored
	 * afterwards, so the alpha stays set for later drawing.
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
	 * Frame records use two layouts. When flipped they have four columns: module, a value passed
	 * through, x offset and y offset, and the remaining transform arguments get zeros. Otherwise
	 * columns 5 and 6 are divided by 100 and column 8 is a percentage converted to 0..255.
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
				drawModule(g, camera, modsImage, mods, isFlip, mfrs[indexMfrs][j][0], 0, x, mfrs[indexMfrs][j][1], y + mfrs[indexMfrs][j][2], isAb, mfrs[indexMfrs][j][3], 
						mfrs[indexMfrs][j][4], mfrs[indexMfrs][j][5] / 100.0F, 
						mfrs[indexMfrs][j][6] / 100.0F, mfrs[indexMfrs][j][7], 
						mfrs[indexMfrs][j][8] * 255/ 100, isNight);
			}
		}
	}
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
		// Text block height is lines times font height plus 2 px between lines. For 2 lines at
		// height 30 this is 62.
		textHeight = tempStrInfo[0] * g.getFontHeight() + (tempStrInfo[0] - 1) * 2;
		buttonsHeight = 0;
		// A negative i or j means that button is not drawn, and with neither button the box gets
		// no button space.
		if (i >= 0 || j >= 0) {
			buttonsHeight = 74 + 10;
		}
		boxHeight = textHeight + buttonsHeight + 10;
		// The box is at least 170 tall and its bottom edge stays at y=380. With 2 lines and
		// buttons, 62 + 84 + 10 = 156 is raised to 170.
		if (boxHeight < 170) {
			boxHeight = 170;
		}
		// Text area height is recomputed from the final box so the text can be centered vertically
		// in any extra space. In the example above that is 170 - 94 = 76, giving a (76 - 62)/2 = 7
		// px offset.
		textHeight = boxHeight - (buttonsHeight + 10);
		textStartY = 380 - boxHeight;
		
		drawArgb(g, 0, 55, 
				0, textStartY, 
				800, boxHeight);
		// A single line is centered horizontally. Multiple lines start at the 5 px margin.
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
	
	private void initDialog(String str) {
		currentDialogStr = str;
		messageSpeed[0] = 0;
		messageSpeed[1] = 0;
		dialog_index_before = 0;
		dialog_index_after = 0;
		dialogState = 0;
		isDialog = true;
	}
	private void initDialogStr() {
		// Entry column 0 is looked up as a role. When a role is found, its name and a full-width
		// colon are put before the text in column 1.
		short findIndex = this.getDialogRoleName(currentAllDialog[dialogIndedx][0]);
		if (findIndex >= 0) {
			this.initDialog(gLogic.roleData.getRoleStrName(findIndex) + "：" + currentAllDialog[dialogIndedx][1]);
		}else {
			this.initDialog(currentAllDialog[dialogIndedx][1]);
		}
		
	}
	protected void clearDialogInfo() {
		this.currentDialogStr = null;
		this.currentAllDialog = null;
		isDialog = false;
	}
	private void setEnemyShowPost(Graphics g, Camera camera) {
		if (gLogic.role.enemyContainer != null) {
			for (short i = 0; i < gLogic.role.enemyContainer.length; i++) {
				if (gLogic.role.enemyContainer[i] != null) {
					// Only live, drawn enemies with propertyType 0 and cAble set are marked, and
					// only those on the side given by the player's face flag.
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
	 * endX is used as the box width. The middle is tiled with 44 px pieces between 63 px end
	 * pieces, and the count rounds up with the clip cutting the overflow. Width 400 leaves 274
	 * inside, which takes 274/44 + 1 = 7 tiles.
	 */
	protected void drawDialogBack(Graphics g, int startX, int startY, int endX ) {
		g.setClip(startX + 63, startY, endX - 63 * 2, 152);
		for (short i = 0; i < (endX - 63 * 2) / 44 + 1; i++) {
			g.drawImage(dialogBackImage[1], startX + 63 + i * 44, startY + 13, 20);
		}
		// The clip is reset to the full 800x480 screen before the end pieces are drawn.
		g.setClip(0, 0, 800, 480);
		g.drawImage(dialogBackImage[0], startX, startY, 20);
		g.drawImage(dialogBackImage[0], 2, startX + endX, startY, 24);
	}

	private void setPlayerTouchDownAction(int x, int y) {
		isPlayerTouchDownAction = true;
		currentTouchDownActionLoop = 0;
		touchDownActionX = x;
		touchDownActionY = y;
	}
	protected void addCurrentFightBoss(short enemyName) {
		if (currentFightAllBossEnemy == null) {
			this.initCurrentFightAllBossEnemy();
		}
		// Adds a boss name only when the lookup returns negative, so the list holds no duplicates.
		if (Util.haveNumInShortArray(enemyName, currentFightAllBossEnemy) < 0) {
			currentFightAllBossEnemy = Util.addShortToArray(enemyName, currentFightAllBossEnemy);
		}
	}
	
	protected void addHiting() {
		// Each hit resets the pause counter and state, which restarts the combo timing.
		hitNum++;
		hitPauseLoop = 0;
		hitState = 0;		
	}
	
	protected void createEffectImage() {
		// All three effect resources are loaded together, guarded only by effectImages being null.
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
	 * Fight resources load in stages 0 to 5, one per call. Other values do nothing.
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
	protected void createOneFightFlyItem(byte tempActionName) {
		if (flyItemInfo != null) {
			// Takes the first slot whose state is 0. When none is free the item is dropped.
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] == 0.0F) {
					flyItemInfo[i][0] = 1.0F;//State
					flyItemInfo[i][1] = tempActionName;//ActionName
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
					// Per-step speed is the distance divided by the step count plus 1, so the item
					// arrives within flyItemState2Action.length steps. A 200 px distance with 10
					// steps moves 21 per step.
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
	protected void createScriptBlackBackImage() {
		if (interfaceDrawBackImage == null) {
			interfaceDrawBackImage = Util.createImage("/scriptRole/drawBack.png");
			// The size is cached only on first load and stays valid until
			// cleanScriptBlackBackImage runs.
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

	protected void createWeaponBoxImage() {
		// Images are cached by null check. After changing weaponDBoxName or weaponFBoxName, call
		// cleanWeaponBoxImage so the new images load.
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
	
	/**
	 * Each image is recycled and the field set to null so the matching create method loads it
	 * again.
	 */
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
	 * Each press advances the dialog by one step. State 0 makes the text appear faster, state 1
	 * moves to the next page of the same string, and state 2 ends the string. After state 2 the
	 * next entry is loaded, or after the last entry everything is cleared.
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
			// Reaching these branches requires currentAllDialog to be non-null, because ending the
			// last entry nulls it.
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
		// Modules and frames are nulled too so that createSuduxianImage reads them again.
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

}
