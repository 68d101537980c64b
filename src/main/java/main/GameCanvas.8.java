package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable, GameData {

	private int cutH;
	private int cutW;
	private int cutX;
	private int cutY;
	private int drawBackImageHeight;
	private int drawBackImageWidth;
	protected int[][] effect;
	protected short[][][] effectFrames;
	protected Image[] effectImages;
	protected short[][] effectModules;
	private int[][] fightTiShiInfo;
	private String[] fightTiShiStr;
	private float[][] flyItemInfo;
	private int[][] flyItemStarEffectInfo;
	private Image[] gameHelpSetImage;
	private Image[] hitImage;
	protected int hitNum;
	protected byte hitState;
	private int imgID;
	private Image interfaceDrawBackImage;
	protected boolean isJianBian;
	private short[][][] jiQiFrames;
	private Image[] jiQiImages;
	private Image[] jiQiImages2;
	private short[][] jiQiModules;
	protected byte jianBianActionId;
	protected byte jianBianFrameIndex;
	private int noteAlpha;
	private Image[] numsImage;
	private short[][][] suduxianFrames;
	private Image[] suduxianImage;
	private short[][] suduxianModules;
	private char tempChar;
	private int tempCharW;
	private int tempColor;
	private int tempColor2;
	private int tempFightTiShiFontHeight;
	private int tempH0;
	private byte tempImgId;
	private int tempNoteColor;
	private int tempPaintX;
	private int tempPaintY;
	private StringBuffer tempSB;
	private int tempStrH;
	private int tempStrW;
	protected Camera c = new Camera(this);
	protected int[] phoneMusicBottonTouch;
	protected int[] phoneJarringBottonTouch;
	protected byte[] praiseEffectAction;
	private byte[] suduxianActionLU;
	private byte[] suduxianActionRU;
	private byte[] suduxianActionLD;
	private byte[] suduxianActionRD;
	private int suduXianBW;
	private int suduXianBH;
	private final float[] flyItemState1Action;
	private final float[] flyItemState2Action;
	private final int[] flyItemState3AlphaAction;
	protected byte[][] effectAction;
	public GameLogic gLogic;

	protected void drawEffectAction(Graphics g, Camera camera, int effectID,
			int showLayer) {
		// Row layout used here: [0] must be exactly 1, [6] is the current frame and must not be
		// negative, [5] is the layer, [3]/[4] the world position, [1] the action.
		if (effect == null) {
			return;
		}
		if (effectID < 0 || effectID >= effect.length) {
			return;
		}
		if (effect[effectID][0] != 1) {
			return;
		}
		if (effect[effectID][6] < 0) {
			return;
		}

		if (!Util.isCanDrawFight(effect[effectID][5], showLayer)) {
			return;
		}

		drawArraryFrame(
				g,
				camera,
				effectImages,
				effectModules,
				effectFrames,
				effect[effectID][3],
				effect[effectID][4],
				effectAction[effect[effectID][1]][effect[effectID][6]],
				effect[effectID][2] == 0 ? true : false, false,
				false);

		// Kind 3 adds a flow effect that rises 5 pixels per frame, so frame 4 draws it 20 pixels
		// above the effect.
		if (effect[effectID][7] == 3) {
			drawShowGirlFlowEffect(g, camera, camera
					.getX(effect[effectID][3]), camera
					.getY(effect[effectID][4])
					- effect[effectID][6] * 5);
		}

	}

	protected void drawFightScriptBlackBack(Graphics g) {
		g.setColor(0);
		// Black fills the part of the 40-pixel top band that the border image does not cover.
		if (40 > drawBackImageHeight) {
			g.fillRect(0, 0, 800, 40 - drawBackImageHeight);
		}
		// Tiles width/+1 times so the 800-pixel row is covered even when the width does not divide
		// it: width 300 gives 3 tiles covering 900. A zero width would divide by zero.
		for (short i = 0; i < 800 / drawBackImageWidth + 1; i++) {
			g.drawImage(interfaceDrawBackImage, drawBackImageWidth * i,
					40 - drawBackImageHeight,
					Graphics.LEFT | Graphics.TOP);
		}
		// Same for the 30-pixel bottom band, measured up from the 480 bottom edge.
		if (30 > drawBackImageHeight) {
			g.fillRect(0, 480 - 30 + drawBackImageHeight, 800,
					30 - drawBackImageHeight);
		}
		for (short i = 0; i < 800 / drawBackImageWidth + 1; i++) {
			g.drawImage(interfaceDrawBackImage,
					1, drawBackImageWidth * i,
					480 - 30 + drawBackImageHeight, Graphics.LEFT
							| Graphics.BOTTOM);
		}
	}

	/**
	 * Draws tip i only while its row is active ([0] is 1) and its layer [4] may be shown at this
	 * level; [2]/[3] are world coordinates converted through the canvas camera.
	 */
	protected void drawFightTiShiInfo(Graphics g, int i, int level) {
		if (fightTiShiInfo != null && i >= 0 && i < fightTiShiInfo.length) {
			if (fightTiShiInfo[i][0] == 1
					&& Util.isCanDrawFight(fightTiShiInfo[i][4], level)) {

				// the font shrinks by one step per flow step after the second
				if (fightTiShiInfo[i][5] >= 2) {
					// Worked numbers: step 2 gives 25, step 3 gives 24, and from step 27 on the
					// height is 0 or less, so the text stops being drawn.
					tempFightTiShiFontHeight = 26
							- (fightTiShiInfo[i][5] - 2) - 1;
				} else {
					tempFightTiShiFontHeight = 26;
				}
				if (tempFightTiShiFontHeight > 0) {
					g.setFontSize(tempFightTiShiFontHeight);
					drawString(g, fightTiShiStr[i], c
							.getX(fightTiShiInfo[i][2]), c
							.getY(fightTiShiInfo[i][3]), Graphics.HCENTER
							| Graphics.VCENTER, 0, 0x00ffffff, 100, true);
				}
				// Resets the size after every active tip, even one too small to draw, because
				// later text assumes 20.
				g.setFontSize(20);
			}
		}
	}

	protected void drawGameState(Graphics g, byte gameState) {
		// State 2 and any unlisted state draw nothing; 4 and 5 share the menu.
		switch (gameState) {
		case 0:
			drawGameLogoSp();
			break;
		case 1:
			drawGameLogoCp();
			break;
		case 3:
			gLogic.menuCartoon.paint(g);
			break;
		case 4:
		case 5:
			drawGameMenu(g);
			break;
		case 6:
			drawGameLoading(g);
			break;
		case 7:
			gLogic.ui.paint(g);
			break;
		case 8:
			drawGameFight(g);
			break;
		case 9:
			drawGameFightWin(g);
			break;
		case 10:
			drawGameFightLose(g);
			break;
		case 11:
			drawGameFightPause(g);
			break;
		case 12:
			drawGameFightShop(g);
			break;
		case 13:
			gLogic.script.paint(g, c);
			break;
		case 14:
			drawGamePraise(g);
			break;
		case 15:
			drawGameHelp(g);
			break;
		case 16:
			drawGameSet(g);
			break;
		case 17:
			drawGameSms(g);
			break;
		}
	}

	/**
	 * num must not be negative, since a '-' would not parse as a digit. hitImage[id] is a strip of
	 * 10 equal digit cells, hitImage[id + 2] the label centered at 730.
	 */
	protected void drawHitNums(Graphics g, byte hitImageId, int num) {
		g.drawImage(hitImage[4], 800, 110,
				Graphics.RIGHT | Graphics.TOP);
		int width = hitImage[hitImageId].getWidth() / 10;
		int height = hitImage[hitImageId].getHeight();
		String numStr = String.valueOf(num);
		int hitWidth = hitImage[hitImageId + 2].getWidth();
		g.drawImage(hitImage[hitImageId + 2], 730,
				110, Graphics.HCENTER | Graphics.VCENTER);
		// Digits end 2 pixels left of the label with 1-pixel gaps: 3 digits of width 20 beside a
		// 60-wide label start at 730 - 62 - 30 - 2 = 636.
		int x = 730
				- (numStr.length() * width + (numStr.length() - 1) * 1)
				- hitWidth / 2 - 2;
		int y = 110 - height / 2;
		for (byte i = 0; i < numStr.length(); i++) {
			drawHitOneNum(g, Integer
					.valueOf(String.valueOf(numStr.charAt(i))), hitImageId, x
					+ (width + 1) * i, y, width, height);
		}
	}

	protected void drawHitting(Graphics g) {
		// A single hit shows no counter; hitState 1 picks digit strip 0, any other value strip 1.
		if (hitNum > 1) {
			if (hitState == 1) {
				drawHitNums(g, (byte) 0, hitNum);
			} else {
				drawHitNums(g, (byte) 1, hitNum);
			}
		}
	}

	protected void drawInterfaceNums(Graphics g, byte numTypeIdx, int num,
			int x, int y, int anchor) {
		int w = numsImage[numTypeIdx].getWidth() / 10;
		int h = (numsImage[numTypeIdx].getHeight());

		int tempNumX;
		String numStr = String.valueOf(num);

		// Anchors shift x/y to the top-left corner of the digit run; any other anchor is treated
		// as top-left. Example: 3 digits of width 12 centered on x 100 start at 82.
		if (anchor == (Graphics.HCENTER | Graphics.TOP)) {
			x = x
					- ((numStr.length() * w + (numStr.length() - 1) * 0) / 2);
		} else if (anchor == (Graphics.HCENTER | Graphics.BOTTOM)) {
			x = x
					- ((numStr.length() * w + (numStr.length() - 1) * 0) / 2);
			y = y - h;
		} else if (anchor == (Graphics.RIGHT | Graphics.TOP)) {
			x = x
					- (numStr.length() * w + (numStr.length() - 1)
							* 0);
		} else if (anchor == (Graphics.HCENTER | Graphics.VCENTER)) {
			x = x
					- ((numStr.length() * w + (numStr.length() - 1) * 0) / 2);
			y = y - h / 2;
		} else if (anchor == (Graphics.LEFT | Graphics.VCENTER)) {
			y = y - h / 2;
		} else if (anchor == (Graphics.RIGHT | Graphics.VCENTER)) {
			x = x
					- (numStr.length() * w + (numStr.length() - 1)
							* 0);
			y = y - h / 2;
		}

		for (byte i = 0; i < numStr.length(); i++) {
			tempNumX = x + (w + 0) * i;

			drawInterfaceNumsOneNum(g, numTypeIdx, Integer.valueOf(String
					.valueOf(numStr.charAt(i))), tempNumX, y, w, h);
		}
	}

	protected void drawJiQiAction(Graphics g, Camera cam, int x, int y,
			int actionID, boolean isFanZhuan) {
		// Both image sets share one module and frame table, so they must have matching layouts.
		if (isFanZhuan == true) {
			drawArraryFrame(g, cam, jiQiImages, jiQiModules, jiQiFrames,
					x, y, actionID, true, false, false);
		} else {
			drawArraryFrame(g, cam, jiQiImages2, jiQiModules, jiQiFrames,
					x, y, actionID, true, false, false);
		}
	}

	protected void drawJianBaiScreen(Graphics g, byte actionID, int al) {
		tempNoteColor = g.getColor();
		tempImgId = 0;
		// Actions 0 and 1 fade through white, 2 and above through black; al is a percent, 50
		// giving alpha 127.
		if (actionID >= 2) {
			tempImgId = 1;
		}
		if (al > 0) {
			if (tempImgId == 0) {
				g.setColor(0x00ffffff);
			} else if (tempImgId == 1) {
				g.setColor(0);
			}
			g.setAlpha(al * 255 / 100);
			g.fillRect(0, 0, 800, 480);
		}
		// Only the color is restored; alpha stays as set for the next draw.
		g.setColor(tempNoteColor);
	}

	protected void drawJianBian(Graphics g) {
		if (isJianBian) {
			drawJianBaiScreen(g, jianBianActionId, jianBianFrameIndex);
		}
	}

	// '#' restores the text color, '&' switches to red, '\n' and '|' break the line
	protected int drawMess(Graphics g, String mess, int tempPaintX,
			int tempPaintY, int w, int shadowColor, int charColor, int alpha) {
		// Returns the number of lines used, at least 1 even for an empty string. The control
		// characters are never drawn and take no width.
		if (alpha < 0)
			alpha = 0;
		else if (alpha > 100) {
			alpha = 100;
		}
		tempColor = g.getColor();
		tempStrW = 0;
		tempStrH = g.getFontHeight();
		tempStrH += 2;

		this.tempPaintX = tempPaintX;
		this.tempPaintY = tempPaintY;

		tempH0 = 0;
		tempSB = null;
		tempSB = new StringBuffer(mess);

		g.setColor(charColor);
		for (int i = 0; i < tempSB.length(); i++) {
			tempChar = tempSB.charAt(i);
			if (tempChar == '#') {
				g.setColor(charColor);
				continue;
			} else if (tempChar == '&') {
				g.setColor(0x00ff0000);
				continue;
			}

			if (tempChar == '\n' || tempChar == '|') {
				tempH0++;
				this.tempPaintX = tempPaintX;
				continue;
			}

			tempCharW = g.charWidth(tempChar);
			tempCharW += tempStrW;
			// A character that would pass the right edge x + w starts a new line and is drawn at
			// its start; lines are font height + 2 apart.
			if (this.tempPaintX + tempCharW > tempPaintX + w) {
				tempH0++;
				this.tempPaintX = tempPaintX;
			}

			this.tempPaintY = tempStrH * tempH0 + tempPaintY;

			tempColor2 = g.getColor();
			// Shadow is drawn 1 pixel below, then the character in the current color; alpha is
			// left set after return.
			g.setColor(shadowColor);
			g.setAlpha(alpha * 255 / 100);
			g.drawChar(tempChar, this.tempPaintX, this.tempPaintY + 1,
					Graphics.LEFT | Graphics.TOP);
			g.setColor(tempColor2);
			g.setAlpha(alpha * 255 / 100);
			g.drawChar(tempChar, this.tempPaintX, this.tempPaintY,
					Graphics.LEFT | Graphics.TOP);

			this.tempPaintX += tempCharW;
		}
		g.setColor(tempColor);
		return tempH0 + 1;
	}

	public void drawModule(Graphics g, Camera cam, Image[] moduleImage,
			short[][] moduleData, boolean isCamera, int index, int anchor,
			int drawModulePX, int offsetX, int drawModulePY, boolean leftRight,
			int flip, int useScreenOffset, float xScale, float yScale,
			float rotationAngle, int alpha, boolean isLeft) {
		imgID = moduleData[index][0];
		cutX = moduleData[index][1];
		cutY = moduleData[index][2];
		cutW = moduleData[index][3];
		cutH = moduleData[index][4];

		// An image index out of range or a null image skips the draw silently.
		if ((imgID < 0) || (imgID >= moduleImage.length)
				|| (moduleImage[imgID] == null)) {
			return;
		}
		// This path ignores alpha, flip, scale and rotation; isLeft means the coordinates are
		// already screen space, otherwise they go through the camera.
		if (isCamera) {
			if (isLeft == true) {
				if (leftRight == true) {
					g.drawRegion(moduleImage[imgID], cutX, cutY, cutW, cutH,
							anchor, drawModulePX + offsetX, drawModulePY);
				} else {
					if (anchor < 4) {
						g.drawRegion(moduleImage[imgID], cutX, cutY, cutW,
								cutH, anchor ^ 2, drawModulePX
										- offsetX, drawModulePY);
					} else {
						g.drawRegion(moduleImage[imgID], cutX, cutY, cutW,
								cutH, anchor ^ 1, drawModulePX
										- offsetX, drawModulePY);
					}
				}
			} else {
				if (leftRight == true) {
					g.drawRegion(moduleImage[imgID], cutX, cutY, cutW, cutH,
							anchor, cam.getX(drawModulePX + offsetX), cam
									.getY(drawModulePY));
				} else {
					if (anchor < 4) {
						g.drawRegion(moduleImage[imgID], cutX, cutY, cutW,
								cutH, anchor ^ 2, cam.getX(drawModulePX
										- offsetX), cam.getY(drawModulePY));
					} else {
						g.drawRegion(moduleImage[imgID], cutX, cutY, cutW,
								cutH, anchor ^ 1, cam.getX(drawModulePX
										- offsetX), cam.getY(drawModulePY));
					}
				}
			}

		} else {
			noteAlpha = g.getAlpha();
			g.setAlpha(alpha);
			if (isLeft == true) {
				if (leftRight == true) {
					g.drawImage(moduleImage[imgID], cutX, cutY, cutW, cutH,
							drawModulePX + offsetX, drawModulePY, flip,
							useScreenOffset, xScale, yScale, drawModulePX
									+ offsetX, drawModulePY, rotationAngle,
							drawModulePX + offsetX, drawModulePY);
				} else {
					// Mirrored: x moves left by cutW so the module's right edge lands on
					// drawModulePX - offsetX, flip toggles and rotation is negated around that
					// point.
					g.drawImage(moduleImage[imgID], cutX, cutY, cutW, cutH,
							drawModulePX - offsetX - cutW, drawModulePY,
							flip == 0 ? 1 : 0, useScreenOffset, xScale,
							yScale, drawModulePX - offsetX, drawModulePY,
							-rotationAngle, drawModulePX - offsetX, drawModulePY);
				}
			} else {
				if (leftRight == true) {
					g.drawImage(moduleImage[imgID], cutX, cutY, cutW, cutH, cam
							.getX(drawModulePX + offsetX), cam.getY(drawModulePY),
							flip, useScreenOffset, xScale, yScale, cam
									.getX(drawModulePX + offsetX), cam
									.getY(drawModulePY), rotationAngle, cam
									.getX(drawModulePX + offsetX), cam
									.getY(drawModulePY));
				} else {
					g.drawImage(moduleImage[imgID], cutX, cutY, cutW, cutH, cam
							.getX(drawModulePX - offsetX - cutW), cam
							.getY(drawModulePY), flip == 0 ? 1 : 0, useScreenOffset,
							xScale, yScale, cam.getX(drawModulePX
									- offsetX), cam.getY(drawModulePY),
							-rotationAngle, cam
									.getX(drawModulePX - offsetX), cam
									.getY(drawModulePY));
				}
			}

			// Alpha is restored only on this path, since only it changes alpha.
			g.setAlpha(noteAlpha);
		}
	}

	protected void drawPhoneMusicBotton(Graphics g, int midBX, int midBY) {
		g.drawImage(gameHelpSetImage[2], midBX, midBY, Graphics.HCENTER
				| Graphics.VCENTER);
		if (gLogic.music.isOpen == false) {
			g.drawImage(gameHelpSetImage[4], midBX, midBY, Graphics.HCENTER
					| Graphics.VCENTER);
		}
		g.setFontSize(22);
		drawString(g, "\u97f3\u4e50", midBX, midBY - 70,
				16777215, 16777215, 33, 100, true);
		g.setFontSize(20);

		// touch area: width, height, then top-left corner around the button center
		phoneMusicBottonTouch[2] = 73;
		phoneMusicBottonTouch[3] = 76;
		phoneMusicBottonTouch[0] = midBX - phoneMusicBottonTouch[2] / 2;
		phoneMusicBottonTouch[1] = midBY - phoneMusicBottonTouch[3] / 2;
	}

	protected void drawPhonejarringBotton(Graphics g, int midBX, int midBY) {
		g.drawImage(gameHelpSetImage[3], midBX, midBY, Graphics.HCENTER
				| Graphics.VCENTER);
		if (gLogic.gameVibrator.isOpen == false) {
			g.drawImage(gameHelpSetImage[4], midBX, midBY, Graphics.HCENTER
					| Graphics.VCENTER);
		}
		g.setFontSize(22);
		drawString(g, "\u9707\u52a8", midBX, midBY - 70,
				16777215, 16777215, 33, 100, true);
		g.setFontSize(20);

		phoneJarringBottonTouch[2] = 73;
		phoneJarringBottonTouch[3] = 76;
		phoneJarringBottonTouch[0] = midBX - phoneJarringBottonTouch[2] / 2;
		phoneJarringBottonTouch[1] = midBY - phoneJarringBottonTouch[3] / 2;
	}

	protected void drawString(Graphics g, String str, int x, int y,
			int anchor, int borderColor, int fontColor, int borderAlpha, boolean border) {
		if (borderAlpha < 0) {
			borderAlpha = 0;
		} else if (borderAlpha > 100) {
			borderAlpha = 100;
		}

		tempColor = g.getColor();
		g.setColor(borderColor);
		g.setAlpha(borderAlpha * 255 / 100);

		if (border) {
			// The 3x3 loop draws 9 copies including the center; without a border a single copy 1
			// pixel below acts as shadow.
			for (byte i = -1; i <= 1; i++) {
				for (byte j = -1; j <= 1; j++) {
					g.drawString(str, x + i, y + j, anchor);
				}
			}
		} else {
			g.drawString(str, x, y + 1, anchor);
		}

		g.setColor(fontColor);
		// borderAlpha applies to the text too and is left set after return; only the color is
		// restored.
		g.setAlpha(borderAlpha * 255 / 100);

		g.drawString(str, x, y, anchor);

		g.setColor(tempColor);
	}

	protected void drawSuduxianAction(Graphics g, Camera cam) {
		// Java's % keeps the sign, so a negative counter gives a negative index, which the check
		// rejects. The RU, LD and RD arrays must be at least as long as LU.
		byte actionID = (byte) (gLogic.counter % suduxianActionLU.length);
		if (actionID < 0 || actionID >= suduxianActionLU.length) {
			return;
		}

		// The four copies sit mirrored in the corners of the 800x480 screen, inset by
		// suduXianBW/suduXianBH.
		drawArraryFrame(g, cam, suduxianImage, suduxianModules, suduxianFrames,
				suduXianBW, suduXianBH, suduxianActionLU[actionID], true, true,
				true);
		drawArraryFrame(g, cam, suduxianImage, suduxianModules, suduxianFrames,
				800 - suduXianBW, suduXianBH, suduxianActionRU[actionID],
				true, true, true);
		drawArraryFrame(g, cam, suduxianImage, suduxianModules, suduxianFrames,
				suduXianBW, 480 - suduXianBH, suduxianActionLD[actionID],
				true, true, true);
		drawArraryFrame(g, cam, suduxianImage, suduxianModules, suduxianFrames,
				800 - suduXianBW, 480 - suduXianBH,
				suduxianActionRD[actionID], true, true, true);
	}

	/**
	 * Any nonzero [0] counts as active here, while drawing needs exactly 1. Reaching the last
	 * frame clears the row instead of advancing.
	 */
	protected void effectActionUpdate(int effectID) {
		if (effect == null) {
			return;
		}
		if (effectID < 0 || effectID >= effect.length) {
			return;
		}
		if (effect[effectID][0] == 0) {
			return;
		}
		if (effect[effectID][6] >= effectAction[effect[effectID][1]].length - 1) {
			effect[effectID][0] = 0;
			return;
		}
		effect[effectID][6]++;
	}

	// flyItemInfo: [0] active, [2] stage, [3] frame in stage, [6]/[7] target,
	// [8]/[9] step, [10]/[11] current position, [12] scale, [13] alpha
	protected void fightFlyItemUpdate() {
		if (flyItemStarEffectInfo != null) {
			for (byte i = 0; i < flyItemStarEffectInfo.length; i++) {
				if (flyItemStarEffectInfo[i][0] != 0) {
					// Stars advance one frame per update and clear themselves on the last praise
					// frame.
					if (flyItemStarEffectInfo[i][3] >= praiseEffectAction.length - 1) {
						flyItemStarEffectInfo[i][0] = 0;
					} else {
						flyItemStarEffectInfo[i][3]++;
					}
				}
			}
		}
		if (flyItemInfo != null) {
			for (byte i = 0; i < flyItemInfo.length; i++) {
				if (flyItemInfo[i][0] != 0) {
					// Stage 0 only resets into stage 1, so a new item spends one update unchanged.
					if (flyItemInfo[i][2] == 0) {
						flyItemInfo[i][2] = 1;
						flyItemInfo[i][3] = 0;
					} else if (flyItemInfo[i][2] == 1) {
						if (flyItemInfo[i][3] >= flyItemState1Action.length - 1) {
							flyItemInfo[i][2] = 2;
							flyItemInfo[i][3] = 0;
						} else {
							flyItemInfo[i][12] = flyItemState1Action[(int) flyItemInfo[i][3]];
							flyItemInfo[i][3]++;
						}
					} else if (flyItemInfo[i][2] == 2) {
						if (flyItemInfo[i][3] >= flyItemState2Action.length - 1) {
							flyItemInfo[i][2] = 3;
							flyItemInfo[i][3] = 0;
							// Snaps to the target whatever the remaining distance, then spawns the
							// star there.
							flyItemInfo[i][10] = flyItemInfo[i][6];
							flyItemInfo[i][11] = flyItemInfo[i][7];

							createOneFlyItemStarEffect(
									(int) flyItemInfo[i][10],
									(int) flyItemInfo[i][11]);
						} else {
							flyItemInfo[i][12] = flyItemState2Action[(int) flyItemInfo[i][3]];

							// move toward the target without overshooting it
							if (flyItemInfo[i][10] != flyItemInfo[i][6]) {
								if (flyItemInfo[i][10] > flyItemInfo[i][6]) {
									flyItemInfo[i][10] -= flyItemInfo[i][8];
									if (flyItemInfo[i][10] < flyItemInfo[i][6]) {
										flyItemInfo[i][10] = flyItemInfo[i][6];
									}
								} else if (flyItemInfo[i][10] < flyItemInfo[i][6]) {
									flyItemInfo[i][10] += flyItemInfo[i][8];
									if (flyItemInfo[i][10] > flyItemInfo[i][6]) {
										flyItemInfo[i][10] = flyItemInfo[i][6];
									}
								}
							}
							if (flyItemInfo[i][11] != flyItemInfo[i][7]) {
								if (flyItemInfo[i][11] > flyItemInfo[i][7]) {
									flyItemInfo[i][11] -= flyItemInfo[i][9];
									if (flyItemInfo[i][11] < flyItemInfo[i][7]) {
										flyItemInfo[i][11] = flyItemInfo[i][7];
									}
								} else if (flyItemInfo[i][11] < flyItemInfo[i][7]) {
									flyItemInfo[i][11] += flyItemInfo[i][9];
									if (flyItemInfo[i][11] > flyItemInfo[i][7]) {
										flyItemInfo[i][11] = flyItemInfo[i][7];
									}
								}
							}

							flyItemInfo[i][3]++;
						}
					} else if (flyItemInfo[i][2] == 3) {
						if (flyItemInfo[i][3] >= flyItemState3AlphaAction.length - 1) {
							flyItemInfo[i][0] = 0;
						} else {
							flyItemInfo[i][13] = (float) flyItemState3AlphaAction[(int) flyItemInfo[i][3]];
							flyItemInfo[i][3]++;
						}
					}

				}
			}
		}
	}
}
