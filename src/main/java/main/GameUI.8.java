package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.GameInertia;
import tool.Util;

public class GameUI implements GameData {

	protected byte currentTitleState;
	private int currentTitleStateLoop;

	protected boolean isInDaoChoice;

	protected int uiTitleMessageX;

	private Image[] weaponTitleImage;
	private Image weaponNameBackImage;
	private Image jnLockImage;

	private int wqShowTitleX1;
	private int wqShowTitleX2;

	private int wqShowTitlePaintY;

	private byte[] currentChoiceWeapons;

	private int wqChoicePaintX, wqChoicePaintY;

	protected byte currentChoiceWeaponIndex;

	private byte currentChoiceSp_Type;
	private byte currentChoiceSpIndex;

	private Image[][] spIcoImage;

	private int spIcoBackUpH, spPaintBackUpY;

	private int[][] spIcoPosition;

	private int[] uiZB_KeyTouchArea;

	private int[] touchCheckArea;

	private boolean isZB_KeyOrder;

	private byte currentNextWQLoop;
	private int tempMoveStep;
	private byte[] tempArray;
	private int[] tempArray2;

	private GameLogic gLogic;

	private GameInertia interfaceInertia;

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
		// The description panel fills the space from just below the weapon frames down to y = 413.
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
	 * With more than one weapon, the selection is cleared every frame and set again only once a
	 * frame sits exactly on the center. The name and description are therefore drawn only while
	 * the strip is at rest. With one weapon or none, the index is left unchanged.
	 */
	private void uiTitleWQ_Update() {
		if (currentChoiceWeapons != null && currentChoiceWeapons.length > 1) {
			currentChoiceWeaponIndex = -1;

			if (interfaceInertia.isRun((byte) 0)) {
				currentNextWQLoop = 0;
				// During a fling the strip may overshoot each end by 20 px. When it hits that
				// limit, the inertia is cleared so the spring-back below takes over.
				wqChoicePaintX += interfaceInertia.getX((byte) 0);
				if (wqChoicePaintX > 0 + 20) {
					wqChoicePaintX = 0 + 20;
					interfaceInertia.clear((byte) 0);
				} else if (wqChoicePaintX + 256 + (currentChoiceWeapons.length - 1) * (288 + 20) + 288 < 544 - 20) {
					// This places the last frame's right edge at 524, which is 20 px inside the
					// 544 right edge. For example, with 3 weapons, x = -256 - 616 - 288 + 524 =
					// -636.
					wqChoicePaintX = -256 - (currentChoiceWeapons.length - 1) * (288 + 20) - 288 + 544 - 20;
					interfaceInertia.clear((byte) 0);
				}
			} else {
				if (currentNextWQLoop != 0) {
					if (currentNextWQLoop > 0) {
						// This is a keyed step of one frame pitch, split over three updates. Each
						// update moves 308 / 3 = 102 px.
						wqChoicePaintX -= 1 * (288 + 20) / 3;
						currentNextWQLoop--;
					} else if (currentNextWQLoop < 0) {
						wqChoicePaintX += 1 * (288 + 20) / 3;
						currentNextWQLoop++;
					}
				}
				// This springs back from an overshoot at 6 px per update (20 / 3). Reaching either
				// edge cancels any pending keyed step.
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
						// This simplifies to -(n - 1) * 308, which puts the last frame's right
						// edge exactly on 544. For example, with 3 weapons, x = -616.
						wqChoicePaintX = 0 + (288 + 20) - (currentChoiceWeapons.length - 1) * (288 + 20) - (288 + 20);
					}
				} else {
					if (currentNextWQLoop == 0) {
						// snap to the visible weapon frame that shows the widest part
						tempArray = new byte[0];
						tempArray2 = new int[0];
						// A frame's visible width is its overlap with the 256..544 window. A frame
						// with x = 200 shows 256..488, which is 232 px.
						for (byte i = 0; i < currentChoiceWeapons.length; i++) {
							int dayStep = getCurrentChoiceWeaponDrawX(i);
							if (dayStep <= 544 && dayStep + 288 >= 256) {
								tempArray = Util.addByteToArray(i, tempArray);
								tempArray2 = Util.addIntToArray(Math.abs((dayStep > 256 ? dayStep : 256) - (dayStep + 288 > 544 ? 544 : dayStep + 288)), tempArray2);
							}
						}
						if (tempArray.length > 0 && tempArray2.length > 0) {
							// On a tie, the earlier frame wins because only a strictly larger
							// width replaces the current best.
							byte maxIndex = 0;
							int maxData = tempArray2[0];
							for (byte i = 1; i < tempArray2.length; i++) {
								if (maxData < tempArray2[i]) {
									maxIndex = i;
									maxData = tempArray2[maxIndex];
								}
							}

							maxIndex = tempArray[maxIndex];
							// This is the window center: 256 + 144 = 400.
							int centerX = 256 + Math.abs(288) / 2;
							if (getCurrentChoiceWeaponDrawMinX(maxIndex) == centerX) {
								currentChoiceWeaponIndex = maxIndex;

								currentNextWQLoop = 0;
							} else if (getCurrentChoiceWeaponDrawMinX(maxIndex) > centerX) {
								// This moves in 28 px steps toward the center. If a step crosses
								// the center, setCurrentChoiceWeaponToOrder is called, so the
								// frame never ends up oscillating around the center.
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
		// Cues 1, 2 and 4 go back to state 0 after 26 updates. Cue 3 has no timer and stays until
		// something else changes the state.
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

	private byte tempAddInfoNameType;
	private String tempAddInfoStr;
	private byte tempAdornmentType;
	private byte tempAdornmentName;
	private byte tempZBWeaponName;

	/**
	 * Targets are tested in a fixed order: adornment icons first, then the main-hand frame, then
	 * the off-hand frame, then the action key. isZB_KeyOrder makes sure one touch reaches at most
	 * one of them.
	 */
	private void uiTitleZB_KeyAction() {
		isZB_KeyOrder = false;
		if (AllControl.IsTouchDown()) {
			for (byte i = 0; i < spIcoPosition.length; i++) {
				touchCheckArea[0] = getSpIcoX(i);
				touchCheckArea[1] = getSpIcoY(i);
				// Each icon's hit box is 93 x 81 px, measured from the icon's top-left corner.
				touchCheckArea[2] = 20 * 3 + 33;
				touchCheckArea[3] = 20 * 3 + 21;
				if (AllControl.IsTouchDown(touchCheckArea)) {
					// The first tap on an icon only selects it, with no sound. A second tap on the
					// same icon plays the sound and runs the action. The weapon frames play the
					// sound on both taps.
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
				// The key only responds when no icon or frame was hit by this touch.
				if (AllControl.IsTouchDown(uiZB_KeyTouchArea)) {
					gLogic.playSound((byte) 37);
					zbKeyOrder();
				}
			}
		}
	}

	private void uiTitleZB_Update() {

	}

	private void uiTitleZB_Paint(Graphics g) {

		gLogic.gCanvas.drawArgb(g, 0, 50, uiTitleMessageX, spPaintBackUpY, 800, spIcoBackUpH);

		for (byte i = 0; i < spIcoPosition.length; i++) {
			tempAdornmentType = gLogic.adornment.uiAdornment[i];

			tempAdornmentName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			if (currentChoiceSpIndex == i && currentChoiceSp_Type == 0) {
				// The selected icon blinks. AlphaAction holds percentages, which are scaled to
				// 0..255. Alpha is reset after every icon, so only the selected one is faded.
				g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
			}

			// A negative name index means nothing is equipped in that slot, so the lock image is
			// drawn instead.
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
					// A unit flag of 0 means the value is shown without a percent sign.
					if (加成单位[tempAddInfoNameType] == 0) {
						tempAddInfoStr = "+" + gLogic.adornment.getAdornmentAddInfo(tempAdornmentType, tempAdornmentName, tempAddInfoNameType);
					} else {
						tempAddInfoStr = "+" + gLogic.adornment.getAdornmentAddInfo(tempAdornmentType, tempAdornmentName, tempAddInfoNameType) + "%";
					}
					gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType] + "", 0 + uiTitleMessageX + 50, spIcoBackUpH + spPaintBackUpY + 20 + weaponNameBackImage.getHeight() + 5 + (g.getFontHeight() + 5) * i, 20, 0, 0xffffff, 100, false);
					// The value column starts four wide characters plus 20 px to the right of the
					// label column.
					gLogic.gCanvas.drawString(g, tempAddInfoStr + "", 0 + uiTitleMessageX + 50 + g.charWidth('我') * 4 + 20, spIcoBackUpH + spPaintBackUpY + 20 + weaponNameBackImage.getHeight() + 5 + (g.getFontHeight() + 5) * i, 20, 0, 0xffffff, 100, false);
				}

				// This works out to 413 - 10 - fontHeight, so the description sits on the bottom
				// line of the panel.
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
		// Slot 0 is the main hand (isD false) and slot 1 is the off hand (isD true). This matches
		// how currentChoiceSpIndex is used when currentChoiceSp_Type is 1.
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
			drawWeaponKuang(g, x1, y1, currentChoiceSp_Type == 1 && i == currentChoiceSpIndex ? true : false);
			drawWeaponImageInKuang(g, x1, y1, wqCurrentName, isD);
			drawWeaponKuangStar(g, x1, y1, 1, wqCurrentName, isD);
		}
	}

}
