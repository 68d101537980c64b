package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;
import tool.Control;
import tool.Control2;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable, GameData {

	protected Graphics bg;

	private boolean isControlTouchMove;

	protected int fightWinLoseBackW;
	protected int fightWinLoseBackH;
	protected int fightWinLoseBackX;
	protected int fightWinLoseBackY;
	protected int backBK;
	protected int[] fightWinTitleStartX;
	protected int[] fightWinTitleStartY;
	protected int[] fightWinLeavelKeyTouchArea;

	protected Image[] gameDirectBottonImage;

	private Image[] resultUI_titltImage;
	private Image[] resultUI_backImage;
	private Image[] resultUI_keyImage;
	private Image[] resultUI_titleStarImage;
	private Image[] resultUI_wordBackImage;
	protected Image[] resultUI_uiStarImage;
	protected Image[] resultUI_uiGoldImage;

	private byte currentTouchDownActionLoop;
	private boolean isPlayerTouchDownAction;
	protected byte[] directBottonTouchDownAction;

	private int touchDownActionX;
	private int touchDownActionY;

	private String[] gameFightPauseWords;
	private int gameFightPauseWordsJGY;
	private int gameFightPauseWordsPaintY;

	protected int[][] gameFightPauseWordsTouchArea;

	private Image g1Image = Image.createImage(800, 480);
	private Image g2Image = Image.createImage(800, 480);
	private Graphics g2 = new Graphics();

	protected Camera c = new Camera(this);


	public GameLogic gLogic;

	protected Image[] cueBottonImage;

	private Image[][] fightKeyTouchImage;

	protected int[][][] fightSkillTouchInfos;

	private byte currentWeaponSkillTouchIndex;

	private byte tempTouchSkillName;

	private boolean canDrawKey;

	private int tempMaxCD;

	private int tempDrawCD_H;

	private int tempDrawCD_Y;

	private String tempStr;

	private int tempStrWidth;

	private void drawFightTouchSkill(Graphics g) {
		// Each entry holds x, y, width, height and the skill id in slots 0 to 4.
		// fightKeyTouchImage needs a row for every skill id that can appear, plus rows 11 and 12.
		if (fightSkillTouchInfos[currentWeaponSkillTouchIndex] == null || fightSkillTouchInfos[currentWeaponSkillTouchIndex].length <= 0) return;
		for (byte index = 0; index < fightSkillTouchInfos[currentWeaponSkillTouchIndex].length; index++) {
			tempTouchSkillName = (byte) fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][4];
			canDrawKey = false;
			// The weapon button is drawn centred on its rectangle, and only if the active weapon
			// slot holds a value of 0 or more. Its last argument steps from -15 to -360 by 15 as
			// the counter goes through 24 ticks.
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
				if (gLogic.role.player.currentSkillLoop[tempTouchSkillName] > 0) {
					g.drawImage(fightKeyTouchImage[12][0], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
					tempMaxCD = gLogic.geniusData.getSkillCDTime(tempTouchSkillName);
					// When no cooldown length is configured, the remaining time is used as the
					// full length. The divisor is then positive, because this branch is entered
					// only when the remaining time is above 0, and the overlay covers the whole
					// button.
					if (tempMaxCD<=0) tempMaxCD = gLogic.role.player.currentSkillLoop[tempTouchSkillName];
					// Cooldown overlay height is remaining time × button height / full cooldown.
					// Remaining 30, height 80 and full 120 give 20 px, and the clip starts 60 px
					// down, so the overlay fills the bottom of the button and shrinks as the
					// cooldown runs out.
					tempDrawCD_H = gLogic.role.player.currentSkillLoop[tempTouchSkillName] * fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][3] / tempMaxCD;
					tempDrawCD_Y = fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1] +  (fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][3] - tempDrawCD_H);
					if (tempDrawCD_H > 0) {
						g.setClip(fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], tempDrawCD_Y, fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][2], tempDrawCD_H);
					}
					g.drawImage(fightKeyTouchImage[11][1], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
					// Resets the clip to the full 800x480 screen so later drawing is not cut to
					// this button.
					g.setClip(0, 0, 800, 480);
				}else {
					g.drawImage(fightKeyTouchImage[12][1], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
							fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
				}
			}else if (gLogic.geniusData.getGeniusLeavel(tempTouchSkillName) <= 0) {
				g.drawImage(fightKeyTouchImage[11][0], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
						fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
			} else if (gLogic.role.player.currentSkillLoop[tempTouchSkillName] > 0) {
				g.drawImage(fightKeyTouchImage[tempTouchSkillName][0], fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][0], 
						fightSkillTouchInfos[currentWeaponSkillTouchIndex][index][1], 20);
				tempMaxCD = gLogic.geniusData.getSkillCDTime(tempTouchSkillName);
				// Same fallback as the other cooldown branch, so the division below never divides
				// by zero or a negative full length.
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
				// Image 0 is drawn while the current dander is below the skill's cost, image 1
				// once it is enough.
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

	private void drawGame() {
		clearBackScreen();
		drawGameState(bg, gLogic.gameState);
		if (gLogic.teach != null) {
			gLogic.teach.paint(bg);
		}
		// The press effect is drawn after the game state and the tutorial so it stays on top.
		drawGameDirectBottonDown(bg);
	}

	/**
	 * Draws one frame of the press effect per call. The call after the last frame draws nothing
	 * and clears the effect.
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

	private void drawGameFight(Graphics g) {
		// Layer order: map screens 1 and 2, then the skill back layer, then roles, then map screen
		// 3 over the roles, then skill names, effects, the interface and the round display on top.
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

	private void drawGameFightDirect(Graphics g) {
		g.drawImage(gameDirectBottonImage[5], 95, 385, 3);
		if (isFightMoveDown()) {
			// The flag chooses whether Control or Control2 supplies the touch point for the knob.
			if (isControlTouchMove) {
				drawGameFightDirectCenter(g, 95, 385, Control.getTouchDownX(), Control.getTouchDownY());
			} else {
				drawGameFightDirectCenter(g, 95, 385, Control2.getTouchDownX(), Control2.getTouchDownY());
			}
		} else {
			// With no move touch the knob rests on the base centre (95,385).
			drawGameFightDirectCenter(g, 95, 385, 95, 385);
		}
	}

	private double tempRad;

	/** 摇杆中心最多离开底座中心 42 像素 */
	private void drawGameFightDirectCenter(Graphics g, int x1, int y1, int x2, int y2) {
		// Caps the knob at 42 px from the base centre. Along one axis the offset is set directly;
		// otherwise the angle gives only the size of each component and the sign comes from which
		// side of the base the touch lies on. For example, base (95,385) and touch (195,385) give
		// knob (137,385). Casting to int cuts toward zero, so a diagonal knob can sit slightly
		// inside the 42 px ring.
		if (Util.sqrt(Util.pow(x1 - x2, 2) +  Util.pow(y1 - y2, 2)) >= 42.0) {
			int paintX;
			int paintY;
			if (x1 == x2) {
				paintX = 0;
				paintY = y2 > y1 ? 42 : -42;
			} else if (y1 == y2) {
				paintY = 0;
				paintX = x2 > x1 ? 42 : -42;
			} else {
				tempRad = getRad(x1, y1, x2, y2);
				paintX = x2 > x1 ? (int) Math.abs(Util.cos(tempRad) * 42.0) : (int) -Math.abs(Util.cos(tempRad) * 42.0); 
				paintY = y2 > y1 ? (int) Math.abs(Util.sin(tempRad) * 42.0) : (int) -Math.abs(Util.sin(tempRad) * 42.0);
			}
			x2 = x1 + paintX;
			y2 = y1 + paintY;
		}
		g.drawImage(gameDirectBottonImage[4], x2, y2, 3);
	}

	private void drawGameFightLose(Graphics graphics) {
		// The lose screen is drawn over g1Image. The lose panel is painted through g2 and then
		// g2Image is drawn at the centre with the current zoom.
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

			// The boss arrays hold two entries per boss. With no bosses, 0 >= 0 lights the star.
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

			// The leave-key rectangle is written only when row 1 is drawn. drawFightWin reads it
			// afterwards, so the row loop has to run before the key block.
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

	private void drawFightWin(Graphics g) {
		int starCounterTempString = 0;
		g.clearCanvas();
		g.setColor(0x000000);
		g.setFont(fontDefaultTypeface, 20, false);
		drawGameFightWinLoseKuang(g, true);

		g.drawImage(resultUI_titltImage[0], fightWinLoseBackX + fightWinLoseBackW / 2, fightWinLoseBackY + backBK, 17);

		for (byte i = 0; i < fightWinTitleStartX.length; i++) {
			g.drawImage(resultUI_titleStarImage[gLogic.allFightWinJLTitleStarImageID[i]], fightWinTitleStartX[i], fightWinTitleStartY[i], 3);
		}

		for (byte i = 0; i < gLogic.allFightWinJLShowInfo.length; i++) {
			starCounterTempString = 0;
			if (gLogic.allFightWinJLShowInfo[i][0] != 0) {
				// The third value of a row is its star counter. Each float argument of
				// starCounter*0.1f reaches 1.0 at a counter of 10.
				starCounterTempString = gLogic.allFightWinJLShowInfo[i][2];
				drawFightWinJLShow(g, i, starCounterTempString);
			}
		}

		if (gLogic.fightWinLoseKeyShow) {
			// AlphaAction holds percentages, which are turned into 0 to 255 here: 50 gives 127.
			// Alpha goes back to 255 after each image so later drawing is not faded.
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			g.drawImage(resultUI_keyImage[0], fightWinLoseBackX + fightWinLoseBackW / 2, fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2, 3);
			g.setAlpha(255);

			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			g.drawImage(resultUI_keyImage[4], fightWinLeavelKeyTouchArea[0], fightWinLeavelKeyTouchArea[1], 20);
			g.setAlpha(255);

			// The hint text is drawn at size 16 and size 20 is restored afterwards, because the
			// result rows measure strings at 20.
			g.setFontSize(16);
			drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。", fightWinLeavelKeyTouchArea[0] - 30 , fightWinLeavelKeyTouchArea[1] + fightWinLeavelKeyTouchArea[3] + 5, fightWinLeavelKeyTouchArea[2] + 60 , 0, 0xffffff, 100);
			g.setFontSize(20);
		}

		for (byte i = 0; i < gLogic.allFightWinJLTitleStarInfo.length; i++) {
			if (gLogic.allFightWinJLTitleStarInfo[i][0] == 0x01) {
				g.drawImage(resultUI_titleStarImage[1], gLogic.allFightWinJLTitleStarInfo[i][1], gLogic.allFightWinJLTitleStarInfo[i][2], 3,
						gLogic.allFightWinJLTitleStarInfo[i][5] * 0.1f, 0);
			}
		}
		drawResultUI_EffectAction(g);
	}

	private void drawGameFightPause(Graphics g) {
		g.drawImage(g1Image, 400, 240, 3);
		drawArgb(g, 0, 70, 0, 0, 800, 480);
		g.setFontSize(40);
		// Centres the block of lines on a 480 px screen. For 3 lines with font height 40 and gap
		// 20, this gives (480 - 160) / 2 = 160.
		gameFightPauseWordsPaintY = (480 - (gameFightPauseWords.length * g.getFontHeight() + (gameFightPauseWords.length - 1 ) * gameFightPauseWordsJGY) ) / 2; 
		for (byte i = 0; i < gameFightPauseWords.length; i++) {
			drawString(g, gameFightPauseWords[i], 400, gameFightPauseWordsPaintY + (g.getFontHeight() + gameFightPauseWordsJGY) * i, 17, 0, 0xffffff, 100, true);
			// The touch rectangles are measured at size 40 while drawing, so hit tests follow the
			// text as drawn centred on x=400.
			gameFightPauseWordsTouchArea[i][0] = 400 - g.stringWidth(gameFightPauseWords[i]) / 2;
			gameFightPauseWordsTouchArea[i][1] = gameFightPauseWordsPaintY + (g.getFontHeight() + gameFightPauseWordsJGY) * i;
			gameFightPauseWordsTouchArea[i][2] = g.stringWidth(gameFightPauseWords[i]);
			gameFightPauseWordsTouchArea[i][3] = g.getFontHeight();
		}
		g.setFontSize(20);

		drawPhoneMusicBotton(g, 50, 440);
		drawPhonejarringBotton(g, 140, 440);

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
}
