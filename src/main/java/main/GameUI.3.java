package main;

import quadaRa.Graphics;
import quadaRa.Image;

public class GameUI implements GameData {
	private GameLogic gLogic;

	private boolean tempIsGet;
	private int weaponKeyBackW, weaponKeyBackH;

	private int tempNeedNum, tempNeedMoneyOrDiamond;
	private byte tempJnLeavel, tempNextJnLeavel;
	private int tempRwDrawX, tempRwDrawY;
	private int tempMissionID, tempMissionLine, temp2MissionID;
	private byte tempSection;
	private boolean tempIsOpen;
	private String tempStr_geniusName1;
	private String tempStr_geniusName2;
	
	private Image back_newImage;	
	private Image jnLockImage;// 技能未解锁图标
	private Image jnLeavelUpImage;
	private Image weaponLockImage;
	private Image jnBackImage;
	private Image zyNameBackImage;
	private Image rwNextImage;
	private Image rwLineRimImage;
	private int[] jnDorInfoRightUpTouchArea;

	private Image[] jnIcoImage;

	private short[][] rwListsModules;
	private short[][][] rwListsFrames;
	private Image[] rwListsImages;
	private byte[] rwListsAction;
	
	protected byte currentTitleState;

	private byte[] currentAllChoiceMissionPage;
	protected byte currentChoiceMissionPageIndex; // 当前选择的大关卡
	private byte currentCanChoiceMissionPageIndex;
	private byte currentChoiceMissionPageXIndex, currentChoiceMissionPageYIndex;
	private int tempReturnCurrentPaintX, tempReturnCurrentPaintY;

	private void drawOnCj(Graphics g, byte index, int bx, int by) {
		g.drawImage(gLogic.gCanvas.praiseBackImage[0], bx, by, 20);

		// State 0 is locked; any other state shows the level icon.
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

		// State 0 shows the locked button, 1 shows the claim button with the pulsing marker, and
		// any other state shows the claimed button.
		if (gLogic.praise.allPraisesState[index] == 0) // 未解锁
			g.drawImage(gLogic.gCanvas.praiseBottonImage[0], bx + 610, by + 42, 3);
		else if (gLogic.praise.allPraisesState[index] == 1) // 获得
		{
			g.drawImage(gLogic.gCanvas.praiseBottonImage[1], bx + 610, by + 42, 3);
			// AlphaAction holds percentages that are scaled to 0..255; for example, 50 gives 127.
			// gLogic.counter modulo the length loops the pulse.
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			g.drawImage(back_newImage, bx + 610, by + 42 - 32, 3);
			// Alpha is restored at once, or every later draw in the frame would inherit the fade.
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

	private void drawOneChoiceWeapon(Graphics g, int bx, int by, int wp_id, boolean playerAtk, boolean isFocus) {
		drawWeaponKuang(g, bx, by, false);
		drawWeaponImageInKuang(g, bx, by, wp_id, playerAtk);
		// A negative id draws only the empty frame and image, with no state checks.
		if (wp_id >= 0) {
			tempIsGet = false;
			if (playerAtk) {
				// State 2 means owned; state 1 counts as opened even below the level requirement.
				if (gLogic.weaponData.allDWeaponsState[wp_id] == 2)
					tempIsGet = true;
			} else {
				if (gLogic.weaponData.allFWeaponsState[wp_id] == 2)
					tempIsGet = true;
			}
			if (tempIsGet) {
				drawWeaponKuangStar(g, bx, by, 0, wp_id, playerAtk);
				if (playerAtk) {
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
				// playerInfo[0] is compared with the weapon's required level.
				if (gLogic.playerInfo[0] >= gLogic.weaponData.getWeaponOpenPlayerLeavel(wp_id, playerAtk))
					tempIsOpen = true;
				else if (playerAtk && gLogic.weaponData.allDWeaponsState[wp_id] == 1)
					tempIsOpen = true;
				else if (!playerAtk && gLogic.weaponData.allFWeaponsState[wp_id] == 1)
					tempIsOpen = true;
				
				if (tempIsOpen)
				{
					drawWeaponKuangStar(g, bx, by, 0, wp_id, playerAtk);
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
					// This lifts the two text lines so they end 24 above the frame's 173 height.
					// For example, with a font height of 22: by + 173 - 24 - 54 = by + 95.
					int init_Y = by + 173 - 24 - (2 * g.getFontHeight() + 10);
					gLogic.gCanvas.drawString(g, "等级" + gLogic.weaponData.getWeaponOpenPlayerLeavel(wp_id, playerAtk) + "解锁", bx + 144, init_Y, 17,
							0, 16777215, 100, false);
					gLogic.gCanvas.drawString(g, "或花费" + gLogic.weaponData.getWeaponBuildOnceDiamond(gLogic.playerInfo[0], wp_id, playerAtk)
							+ "钻石解锁", bx + 144, (g.getFontHeight() + init_Y + 10), 17, 0, 16777215, 100, false);
					g.setFontSize(20);
				}
			}
		}
	}

	/** 绘制具体一个技能 **/
	private void drawOneJn(Graphics g, byte jn_id, int bx, int by, boolean isFocus) {

		g.drawImage(jnBackImage, bx, by, 20);
		// With focus, the fade covers only the icon and the level number; alpha is reset before
		// the name is drawn.
		if (isFocus)
			g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
		// 当前等级与下一等级（不超过最高级）
		tempJnLeavel = gLogic.geniusData.getGeniusLeavel(jn_id);
		// The next level is capped at the maximum, so at top level next equals current. For
		// example, max 5 and level 5 give next 5, so the name index (next - 1) is 4.
		tempNextJnLeavel = (byte) (tempJnLeavel + 1);
		if (tempNextJnLeavel > gLogic.geniusData.getGeniusMaxLeavel(jn_id))
			tempNextJnLeavel = (byte) gLogic.geniusData.getGeniusMaxLeavel(jn_id);
		 
		g.drawImage(jnIcoImage[jn_id], bx, by, 20);

		gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, tempJnLeavel, bx + 60, by + 65, 3);

		g.setAlpha(255);
		gLogic.gCanvas.drawString(g, gLogic.geniusData.getGeniusName(jn_id, (byte) (tempNextJnLeavel - 1)), bx + 160, by + 28, 3, 0,
				16777215, 100, true);

		// At maximum level no cost is shown.
		if (gLogic.geniusData.isGeniusOver(jn_id)) {
			g.setFontSize(16);
			gLogic.gCanvas.drawString(g, "已最高级!", bx + 144, by + 63, 3, 0, 65280, 100, true);
			g.setFontSize(20);
		} else {	
			tempNeedMoneyOrDiamond = gLogic.geniusData.getGeniusNeedMoneyOrDiamond(jn_id, (byte) (tempNextJnLeavel - 1));

			// Any non-zero value means the cost is paid in diamonds.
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

			// When an upgrade is affordable, a pulsing arrow and marker are drawn.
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
		// A negative level draws no stats at all.
		if (curr_level >= 0) {
			g.setFontSize(20);
			// Attack is looked up with curr_level + 1, while anger cost and CD use curr_level
			// itself.
			gLogic.gCanvas.drawString(g, "攻击力:" + getUiGeniusAttack(jn_id, (byte) (curr_level + 1)), bx, by, 20, 0, 16777215,
					100, true);

			gLogic.gCanvas.drawString(g, "怒气消耗:" + gLogic.geniusData.getSkillDander(jn_id, curr_level), bx, by + g.getFontHeight() + 5, 20,
					0, 16777215, 100, true);

			// The CD value is kept in tenths of a second and integer division truncates, so 25
			// shows as 2.
			gLogic.gCanvas.drawString(g, "CD时间:" + gLogic.geniusData.getSkillCDTime(jn_id, curr_level) / 10 + "秒", bx, by + (g.getFontHeight() + 5) * 2, 20,
					0, 16777215, 100, true);
			g.setFontSize(20);
		}
	}

	/**
	 * 技能说明：当前等级与下一等级的名字及属性对比
	 */
	private void drawOneJnDirInfoLeft(byte jn_id, byte curr_level, byte next_Level, Graphics g, int bx, int by, int contentW, int contentH) {
		g.drawImage(rwNextImage, bx + contentW / 2, 31 / 2 + (by + 6), 3, 0.5f, 180.0f);

		// A negative level means no current level, so the left name shows as 无.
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

		// The left stats start w1 (the width of the current name) left of the name's anchor point,
		// so they line up under that name.
		drawOneJnDirInfo(jn_id, curr_level, g, bx + contentW / 2 - 25 / 2 - 20 - w1, (by + font_h + 6) + 10);
		// 升级
		drawOneJnDirInfo(jn_id, next_Level, g, bx + contentW / 2 + 25 / 2 + 20, (by + font_h + 6) + 10);
	}

	/**
	 * 技能说明：升级需求及说明
	 */
	private void drawOneJnDirInfoRight(byte jn_id, byte curr_level, Graphics g, int bx, int by, int contentW, int contentH) {
		g.setFontSize(20);
		gLogic.gCanvas.drawString(g, "等级需求:" + gLogic.geniusData.getGeniusNeedPlayerLeavel(jn_id, curr_level), bx, by + 5, 20, 0,
				16777215, 100, true);
		// The width is measured on a fixed three-digit sample, so the cost icon does not shift as
		// the required level changes, for values up to 999.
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

		// The touch rectangle {x, y, w, h} is written on every draw, even when the upgrade key is
		// hidden, so input code always reads this frame's position.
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
		// page_id indexes the visible pages; tempSection is the chapter it maps to, shown 1-based.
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

				// Cells are 167 wide and 156 tall below the title image plus 5. For example, row
				// 1, column 2 sits at bx + 334, by + height + 161.
				tempRwDrawX = j * 167 + bx;
				tempRwDrawY = zyNameBackImage.getHeight() + by + 5 + i * 156;
				// A negative mission id marks an empty cell, so no lines or icon are drawn for it.
				if (tempMissionID >= 0) {
					// 绘制连线
					tempMissionLine = gLogic.missionData.allMissionsPageLineInfo[tempSection][i][j];
					if (tempMissionLine != -1) {
						// The line code packs directions as factors: divisible by 3 links up, 5
						// down, 7 left, 11 right. For example, 15 draws up and down, and 77 draws
						// left and right. -1 means no links, and 0 would pass all four tests.
						if (tempMissionLine % 3 == 0 && i > 0) {
							temp2MissionID = gLogic.missionData.allMissionsPageInfo[tempSection][i - 1][j];
							if (temp2MissionID >= 0) {
								// A neighbour in state 1 gets a pulsing line scaled to 1.2; any
								// other state gets a plain line at scale 1.0.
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
						// The row bound keeps the downward neighbour lookup inside the grid, as i
						// > 0 does for upward links.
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
						// The j bounds keep the left and right lookups inside the row.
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
		// The animation frame is picked from the action list by counter modulo its length, so it
		// loops.
		gLogic.gCanvas.drawArraryFrame(g, gLogic.gCanvas.c, rwListsImages, rwListsModules, rwListsFrames, sx, sy, rwListsAction[gLogic.counter % rwListsAction.length], true, false, true);
	}
}
