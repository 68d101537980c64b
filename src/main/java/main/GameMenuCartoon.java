/*
 * Plays the intro sequence shown before the menu as a tick-driven state machine. currentOrder
 * picks the stage (0 start, 1 story text, 2 character reveal, 3 hand-off) and currentOrderState
 * picks the step inside it; each has a loop counter that is cleared whenever it is set. update()
 * advances the canvas jianBian transition, the effect frames and then the stage, and paint()
 * clears to black before drawing the stage, effects, skip prompt and transition overlay. Stage 2
 * mostly fades items in by 20 per tick on a 0–100 scale, and fires effects with sounds and
 * vibration. Stage 3 waits for the transition, frees the title images and calls
 * changeGameState(5).
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Util;

public class GameMenuCartoon implements GameData {
	
	//动画信息
	//总操作
	private byte currentOrder;
	private int currentOrderLoop;
	
	//小操作
	private byte currentOrderState;
	/**
	 * setOrderState clears this counter, so each step's hold, such as the 20-tick pause after a
	 * text fade, counts from zero.
	 */
	private int currentOrderStateLoop;
	
	//缓存用数值
	private int tempAlpha;
	
	//游戏故事文本
	private String menuCartoonDirStr = "   无名病毒席卷全球，此次生化危机让世界上百分之九十的人类死亡，地球成为僵尸的世界。而幸存者们在为生存而战……";
	private int[] dirStrOrderPaintInfo;
	private int dirStrOrderPaintX = 150;
	/**
	 * Width is 800 - 2*150 = 500, so the story text is horizontally centred on the 800-wide
	 * screen; height and y are recomputed on every paint.
	 */
	private int dirStrOrderPaintW = 800 - dirStrOrderPaintX * 2;
	private int dirStrOrderPaintH;
	private int dirStrOrderPaintY;
	
	
	// 标题图片资源
	private Image[] titleImage;
	//故事文本是否绘制
	private boolean isDrawMidTitle,isDrawMidTitleDir,isDrawMidRole1,isDrawMidRole2,isDrawMidLine,isDrawLeftTitle,isDrawLeftTitleDir,isDrawLeftRole1,isDrawLeftRole2,
	isDrawRightTitle,isDrawRightTitleDir,isDrawRightRole1,isDrawRightRole2,isDrawRightPlayerHead,isDrawPlayerDir,isDrawGameName;
	
	//人物对话框头像相机移动坐标
	private int cameraY;
	/**
	 * Per-portrait vertical offsets that are set to 20 for one tick when an effect fires and then
	 * back to 0, so the portraits jolt; cameraY is added on top and shakes every item in the
	 * reveal.
	 */
	private int currentMidRole1CameraY, currentMidRole2CameraY, currentLeftRole1CameraY, currentLeftRole2CameraY, currentRightRole1CameraY, currentRightRole2CameraY;
	
	//故事文本绘制透明度
	private int currentMidTitleAlpha, currentMidTitleDirAlpha, currentMidRole1Alpha, currentMidRole2Alpha, currentMidLineAlpha;
	/**
	 * Alphas use a 0–100 scale and are converted at draw time with *255/100; for example, 60
	 * becomes 153.
	 */
	private int currentLeftTitleAlpha, currentLeftTitleDirAlpha, currentLeftRole1Alpha, currentLeftRole2Alpha;
	private int currentRightTitleAlpha, currentRightTitleDirAlpha, currentRightRole1Alpha, currentRightRole2Alpha, currentRightPlayerHeadAlpha;
	
	//主角头像缩放数值
	private float currentRightPlayerHeadZoom;
	/**
	 * Position of the player portrait, stepped together with the zoom in state 19 from (200,100)
	 * at 3x to (667,330) at 1x.
	 */
	private int currentRightPlayerX, currentRightPlayerY;
	
	//特效信息：状态、特效编号、x、y、当前帧
	private int[][] effect;
	
	//剧情数据
	private String[] menuCartoonTitleDirStr = {
			"首先对抗僵尸的，是一群来自东方的修道者，他们追求的道成为“忍道”。",
			"僵尸们无脑地游荡，吸引他们的就是人类的血液散发的芬芳味道。",
			"西方各国财团随后成立了末世组织，他们改造僵尸，同时也对抗忍者联盟。" };
	private String menuCartoonPlayerDirStr = "   父母死于僵尸，被末日组织养大的天才少年雷文！！即将开始他的传奇！";
	/**
	 * Layout for the player introduction text, computed the same way as the story text but 424
	 * wide starting at x=80.
	 */
	private int[] paintPlayerDirInfo;
	private int paintPlayerDirW = 424;
	private int paintPlayerDirH;
	private int paintPlayerDirX = 80;
	private int paintPlayerDirPaintY;
	
	//透明度
	private int currentDrawPlayerDirAlpha, currentDrawGameNameAlpha;

	private GameLogic gLogic;

	/**
	 * The three title images are loaded once here and released only in menuOrderUpdate, so this
	 * object owns them for the whole sequence.
	 */
	protected GameMenuCartoon(GameLogic gLogic) {
		//保存游戏逻辑引用
		this.gLogic = gLogic;
		//资源创建
		createMenuCartoonImage();
	}

	/**
	 * Advances the canvas transition only while its flag is set; it runs first in update() so that
	 * the stage updates see the current frame.
	 */
	private void JianBianUpDate() {
		if(gLogic.gCanvas.isJianBian) {
			gLogic.gCanvas.jianBianScreenUpdate();
		}
	}

	/**
	 * Skipping, and the pulsing skip prompt in paint(), are allowed only during stage 2, the
	 * character reveal.
	 */
	private boolean canPassKey() {
		//是否到达按键允许跳过的画面
		return currentOrder == 2;
	}

	// 清空标题图片资源
	private void cleanMenuCartoonImage() {
		// Recycles each non-null image and then nulls the slots and the array, so a second call
		// does nothing.
		if (titleImage != null) {
			for (byte i = 0; i < titleImage.length; i++) {
				if (titleImage[i] != null) {
					titleImage[i].recycle();
					titleImage[i] = null;
				}
			}
			titleImage = null;
		}
	}

	// 创建标题图片资源
	private void createMenuCartoonImage() {
		if (titleImage == null) {
			// Three images are requested; drawHeadOrder uses index 0 for the left panel, 1 for the
			// middle and 2 for the right.
			titleImage = Util.createImages("/menu/menuCartoonTitle", 3);
		}
	}

	// 故事文字更新
	private void dirStrOrderUpdate() {
		// The story stage has three steps: wait for the opening transition to finish, hold the
		// text, then start transition mode 3 and move to stage 2 once it ends.
		if (currentOrderState == 0) {
			if (!isJianBian()) {
				setOrderState((byte) 1);
			}
		} else if (currentOrderState == 1) {
			// The counter climbs from 0 to 30 over 30 ticks, and the 31st tick leaves the step.
			if (currentOrderStateLoop >= 30) {

				setOrderState((byte) 2);
				gLogic.gCanvas.setJianBian((byte) 3);
			} else {
				currentOrderStateLoop++;
			}
		} else {
			if (!isJianBian()) {
				setOrder((byte) 2);
				setOrderState((byte) 0);
			}
		}
	}

	private void drawDirStrOrder(Graphics g) {
		g.setFontSize(28);
		// Element 0 of the result is used as the wrapped line count, with a 2-pixel gap between
		// lines. For example, 3 lines at font height 30 give 3*30 + 2*2 = 94, so y = (480-94)/2 =
		// 193, which centres the block vertically.
		dirStrOrderPaintInfo = gLogic.gCanvas.getDrawMessH(g, menuCartoonDirStr, dirStrOrderPaintW);
		dirStrOrderPaintH = dirStrOrderPaintInfo[0] * g.getFontHeight() + ((dirStrOrderPaintInfo[0] - 1) * 2);
		dirStrOrderPaintY = (480 - dirStrOrderPaintH) / 2;
		gLogic.gCanvas.drawMess(g, menuCartoonDirStr, dirStrOrderPaintX, dirStrOrderPaintY, dirStrOrderPaintW,
				0xffffff,0xffffff, 100);
		// Puts back the 20-point size that the rest of the drawing expects.
		g.setFontSize(20);
	}

	private void drawEffectAction(Graphics g) {
		// effect stays null until initInfo runs; this method and effectActionUpdate both return
		// early in that case.
		if (effect == null) {
			return;
		}
		for (int i = 0; i < effect.length; i++) {
			// Column 0 marks a live slot, column 1 selects the action, columns 2 and 3 give the
			// position and column 4 the frame within the action.
			if (effect[i][0] != 0) {
				gLogic.gCanvas.drawArraryFrame(g, null, gLogic.gCanvas.effectImages, gLogic.gCanvas.effectModules,
						gLogic.gCanvas.effectFrames, effect[i][2], effect[i][3],
						gLogic.gCanvas.effectAction[effect[i][1]][effect[i][4]], true, false, true);
			}
		}
	}

	private void drawHeadOrder(Graphics g) {
		// 绘制中间框
		if (isDrawMidTitle) {
			// Each item is drawn only after headOrderUpdate sets its flag, and alpha is set
			// immediately before each image because the previous item leaves its own alpha on g.
			g.setAlpha(currentMidTitleAlpha * 255 / 100);
			g.drawImage(titleImage[1], 389, 25 + cameraY, 17);
		}
		if (isDrawMidTitleDir) {
			g.setFontSize(20);
			gLogic.gCanvas.drawMess(g, menuCartoonTitleDirStr[1], 270, 105 + cameraY, 242,
					0xffffff,0xffffff, currentMidTitleDirAlpha);
			g.setFontSize(20);
		}
		if (isDrawMidRole1) {
			g.setAlpha(currentMidRole1Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[7], 320, 450 + currentMidRole1CameraY + cameraY, 36);
		}
		if (isDrawMidRole2) {
			g.setAlpha(currentMidRole2Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[8], 260, 480 + currentMidRole2CameraY + cameraY, 36);
		}
		if (isDrawMidLine) {
			// drawMidLine clamps, saves and restores the alpha itself, so no setAlpha is needed
			// here.
			drawMidLine(g, currentMidLineAlpha);
		}
		
		// 绘制左边框
		if (isDrawLeftRole1) {
			g.setAlpha(currentLeftRole1Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[5], 50, 240 + currentLeftRole1CameraY + cameraY, 36);
		}
		if (isDrawLeftRole2) {
			g.setAlpha(currentLeftRole2Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[3], -50, 255 + currentLeftRole2CameraY + cameraY, 36);
		}
		if (isDrawLeftTitle) {
			g.setAlpha(currentLeftTitleAlpha * 255 / 100);
			g.drawImage(titleImage[0], 125, 460 + cameraY, 33);
		}
		if (isDrawLeftTitleDir) {
			g.setFontSize(20);
			gLogic.gCanvas.drawMess(g, menuCartoonTitleDirStr[0], 10, 290 + cameraY, 226,
					0xffffff,0xffffff, currentLeftTitleDirAlpha);
			g.setFontSize(20);
		}
		
		// 绘制右边框
		if (isDrawRightTitle) {
			g.setAlpha(currentRightTitleAlpha * 255 / 100);
			g.drawImage(titleImage[2], 680, 25 + cameraY, 17);
		}
		if (isDrawRightTitleDir) {
			g.setFontSize(20);
			gLogic.gCanvas.drawMess(g, menuCartoonTitleDirStr[2], 580, 100 + cameraY, 200,
					0xffffff,0xffffff, currentRightTitleDirAlpha);
			g.setFontSize(20);
		}
		if (isDrawRightRole1) {
			g.setAlpha(currentRightRole1Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[10], 2, 530, 480 + currentRightRole1CameraY + cameraY,
					36);
		}
		if (isDrawRightRole2) {
			g.setAlpha(currentRightRole2Alpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.dialogHeadImage[4], 2, 610, 480 + currentRightRole2CameraY + cameraY,
					36);
		}
		if (isDrawRightPlayerHead) {
			g.setAlpha(currentRightPlayerHeadAlpha * 255 / 100);
			// Drawn with the zoom stepped in state 19 and with the cameraY shake applied.
			g.drawImage(gLogic.gCanvas.dialogHeadImage[0], currentRightPlayerX, currentRightPlayerY + cameraY,
					3, currentRightPlayerHeadZoom, 0.0f);
		}
		
		//绘制人物资料
		if(isDrawPlayerDir) {
			// Uses the same vertical centring as drawDirStrOrder; the alpha is passed to drawMess
			// rather than set on g.
			g.setFontSize(28);
			paintPlayerDirInfo = gLogic.gCanvas.getDrawMessH(g, menuCartoonPlayerDirStr, paintPlayerDirW);
			paintPlayerDirH = paintPlayerDirInfo[0] * g.getFontHeight() + ((paintPlayerDirInfo[0] - 1) * 2);
			paintPlayerDirPaintY = (480 - paintPlayerDirH) / 2;
			gLogic.gCanvas.drawMess(g, menuCartoonPlayerDirStr, paintPlayerDirX, paintPlayerDirPaintY, paintPlayerDirW,
					0xffffff,0xffffff, currentDrawPlayerDirAlpha);
			g.setFontSize(20);
		}
		
		//绘制游戏名字
		if(isDrawGameName) {
			// The game name is not offset by cameraY, so it stays still during a shake.
			g.setAlpha(currentDrawGameNameAlpha * 255 / 100);
			g.drawImage(gLogic.gCanvas.loadImage[2], 250, 220, 3);
		}
	}

	private void drawMenuOrder(Graphics g) {
		g.drawImage(gLogic.gCanvas.menuBackImage, 400, 240, 3);
	}

	private void drawMidLine(Graphics g, int alpha) {
		// Clamping keeps the 0–255 conversion in range; for example, -20 becomes 0 rather than a
		// negative alpha.
		if (alpha < 0) {
			alpha = 0;
		} else if (alpha > 100) {
			alpha = 100;
		}
		// Saved here and restored at the end so that drawing after the lines is not left at this
		// alpha.
		tempAlpha = g.getAlpha();
		g.setColor(0xffffff);
		g.setAlpha(alpha * 255 / 100);
		g.drawLine(217, 0, 269, 480, 10);
		g.drawLine(560, 0, 506, 480, 10);
		g.setAlpha(tempAlpha);
	}

	private void effectActionUpdate() {
		if (effect == null) {
			return;
		}
		for (int i = 0; i < effect.length; i++) {
			if (effect[i][0] == 0) {
				continue;
			} else {
				// A slot is freed once its frame index reaches the last entry of its action table;
				// until then the frame moves on by one each tick.
				if (effect[i][4] >= gLogic.gCanvas.effectAction[effect[i][1]].length - 1) {
					effect[i][0] = 0;
					continue;
				}
				effect[i][4]++;
				continue;
			}
		}
	}

	private void headOrderUpdate() {
		// Each case is one step of the reveal. Fade steps add 20 per tick and move on at the tick
		// after reaching 100, which takes six ticks (0, 20, ... 100, then advance). Text steps
		// then hold 20 more ticks. Impact steps fire an effect, sounds and vibration, and set
		// offsets that the following step clears.
		switch (currentOrderState) {
		case 0:
			isDrawMidRole2 = true;
			if (currentMidRole2Alpha >= 100) {
				currentMidRole2Alpha = 100;
				setOrderState((byte) 1);
			} else {
				currentMidRole2Alpha += 20;
			}
			break;
		case 1:
			isDrawMidRole1 = true;
			if (currentMidRole1Alpha >= 100) {
				currentMidRole1Alpha = 100;
				setOrderState((byte) 2);
			} else {
				currentMidRole1Alpha += 20;
			}
			break;
		case 2:
			isDrawMidTitle = true;
			if (currentMidTitleAlpha >= 100) {
				currentMidTitleAlpha = 100;
				setOrderState((byte) 3);
			} else {
				currentMidTitleAlpha += 20;
			}
			break;
		case 3:
			isDrawMidTitleDir = true;
			if (currentMidTitleDirAlpha >= 100) {
				currentMidTitleDirAlpha = 100;
				// The hold counter starts only once the text is fully opaque, so the text stays at
				// full alpha for 20 ticks.
				currentOrderStateLoop++;
				if (currentOrderStateLoop >= 20) {
					setOrderState((byte) 4);
				}
			} else {
				currentMidTitleDirAlpha += 20;
			}
			break;
		case 4:
			isDrawMidLine = true;
			if (currentMidLineAlpha >= 100) {
				currentMidLineAlpha = 100;
				setOrderState((byte) 5);
			} else {
				currentMidLineAlpha += 20;
			}
			break;
		case 5:
			isDrawLeftRole2 = true;
			if (currentLeftRole2Alpha >= 100) {
				currentLeftRole2Alpha = 100;
				setOrderState((byte) 6);
			} else {
				currentLeftRole2Alpha += 20;
			}
			break;
		case 6:
			isDrawLeftRole1 = true;
			if (currentLeftRole1Alpha >= 100) {
				currentLeftRole1Alpha = 100;
				setOrderState((byte) 7);
			} else {
				currentLeftRole1Alpha += 20;
			}
			break;
		case 7:
			isDrawLeftTitle = true;
			if (currentLeftTitleAlpha >= 100) {
				currentLeftTitleAlpha = 100;
				setOrderState((byte) 8);
			} else {
				currentLeftTitleAlpha += 20;
			}
			break;
		case 8:
			isDrawLeftTitleDir = true;
			if (currentLeftTitleDirAlpha >= 100) {
				currentLeftTitleDirAlpha = 100;
				currentOrderStateLoop++;
				if (currentOrderStateLoop >= 20) {
					setOrderState((byte) 9);
				}
			} else {
				currentLeftTitleDirAlpha += 20;
			}
			break;
		case 9:
			// Middle impact: effect 1 at (400,335), with the middle portraits pushed down 20 for
			// the single tick before state 10 resets them.
			makeEffectAction(1, 400, 335);
			currentMidRole1CameraY = 20;
			currentMidRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.gameVibrator.player(100L);
			setOrderState((byte) 10);
			break;
		case 10:
			currentMidRole1CameraY = 0;
			currentMidRole2CameraY = 0;
			currentOrderStateLoop++;
			// A five-tick pause before the right-hand portraits start fading in.
			if (currentOrderStateLoop >= 5) {
				setOrderState((byte) 11);
			}
			break;
		case 11:
			isDrawRightRole2 = true;
			if (currentRightRole2Alpha >= 100) {
				currentRightRole2Alpha = 100;
				setOrderState((byte) 12);
			} else {
				currentRightRole2Alpha += 20;
			}
			break;
		case 12:
			isDrawRightRole1 = true;
			if (currentRightRole1Alpha >= 100) {
				currentRightRole1Alpha = 100;
				setOrderState((byte) 13);
			} else {
				currentRightRole1Alpha += 20;
			}
			break;
		case 13:
			isDrawRightTitle = true;
			if (currentRightTitleAlpha >= 100) {
				currentRightTitleAlpha = 100;
				setOrderState((byte) 14);
			} else {
				currentRightTitleAlpha += 20;
			}
			break;
		case 14:
			isDrawRightTitleDir = true;
			if (currentRightTitleDirAlpha >= 100) {
				currentRightTitleDirAlpha = 100;
				currentOrderStateLoop++;
				if (currentOrderStateLoop >= 20) {
					setOrderState((byte) 15);
				}
			} else {
				currentRightTitleDirAlpha += 20;
			}
			break;
		case 15:
			// Repeats the middle impact of state 9, now after the right panel has appeared.
			makeEffectAction(1, 400, 335);
			currentMidRole1CameraY = 20;
			currentMidRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.gameVibrator.player(100L);
			setOrderState((byte) 16);
			break;
		case 16:
			currentMidRole1CameraY = 0;
			currentMidRole2CameraY = 0;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5) {
				setOrderState((byte) 17);
			}
			break;
		case 17:
			// Impact on the left panel at (160,105); it adds sound 4 to the three played for the
			// middle impact.
			makeEffectAction(1, 160, 105);
			currentLeftRole1CameraY = 20;
			currentLeftRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.playSound((byte) 4);
			gLogic.gameVibrator.player(100L);
			setOrderState((byte) 18);
			break;
		case 18:
			currentLeftRole1CameraY = 0;
			currentLeftRole2CameraY = 0;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5) {
				setOrderState((byte) 19);
			}
			break;
		case 19:
			isDrawRightPlayerHead = true;
			currentRightPlayerHeadAlpha = 100;
			// Three ticks of zoom-in: 3x at (200,100), then 2x at (400,160), then 1x at (667,330),
			// after which the sequence moves to state 20.
			if (currentOrderStateLoop == 0) {
				currentRightPlayerHeadZoom = 3.0f;
				currentRightPlayerX = 200;
				currentRightPlayerY = 100;
				currentOrderStateLoop++;
			} else if (currentOrderStateLoop == 1) {
				currentRightPlayerHeadZoom = 2.0f;
				currentRightPlayerX = 400;
				currentRightPlayerY = 160;
				currentOrderStateLoop++;
			} else if (currentOrderStateLoop == 2) {
				currentRightPlayerHeadZoom = 1.0f;
				currentRightPlayerX = 667;
				currentRightPlayerY = 330;
				setOrderState((byte) 20);
			}
			break;
		case 20:
			// States 20 to 25 shake the reveal by cameraY: +20, -20, 0, then +10, -10, 0,
			// vibrating on each downward jolt. State 25 then holds for 5 ticks.
			cameraY = 20;
			gLogic.gameVibrator.player(100L);
			setOrderState((byte) 21);
			break;
		case 21:
			cameraY = -20;
			setOrderState((byte) 22);
			break;
		case 22:
			cameraY = 0;
			setOrderState((byte) 23);
			break;
		case 23:
			cameraY = 10;
			gLogic.gameVibrator.player(100L);
			setOrderState((byte) 24);
			break;
		case 24:
			cameraY = -10;
			setOrderState((byte) 25);
			break;
		case 25:
			cameraY = 0;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5) {
				setOrderState((byte) 26);
			}
			break;
		case 26:
			makeEffectAction(1, 400, 335);
			currentMidRole1CameraY = 20;
			currentMidRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.playSound((byte) 8);
			gLogic.gameVibrator.player(100L);
			setOrderState((byte) 27);
			break;
		case 27:
			currentMidRole1CameraY = 0;
			currentMidRole2CameraY = 0;
			setOrderState((byte) 28);
			break;
		case 28:
			// After the last middle impact the middle panel is hidden, leaving the centre lines
			// until state 31.
			isDrawMidTitle = false;
			isDrawMidTitleDir = false;
			isDrawMidRole1 = false;
			isDrawMidRole2 = false;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5) {
				setOrderState((byte) 29);
			}
			break;
		case 29:
			makeEffectAction(1, 160, 105);
			currentLeftRole1CameraY = 20;
			currentLeftRole2CameraY = 20;
			gLogic.playSound((byte) 2);
			gLogic.playSound((byte) 1);
			gLogic.playSound((byte) 3);
			gLogic.playSound((byte) 4);
			gLogic.playSound((byte) 7);
			gLogic.playSound((byte) 9);
			gLogic.gameVibrator.player(100L);
			setOrderState((byte) 30);
			break;
		case 30:
			currentLeftRole1CameraY = 0;
			currentLeftRole2CameraY = 0;
			setOrderState((byte) 31);
			break;
		case 31:
			// The left panel and centre lines are hidden after the left impact; state 32 then
			// removes the right-hand roles, leaving only the right title, its text and the player
			// portrait.
			isDrawMidLine = false;
			isDrawLeftTitle = false;
			isDrawLeftTitleDir = false;
			isDrawLeftRole1 = false;
			isDrawLeftRole2 = false;
			currentOrderStateLoop++;
			if (currentOrderStateLoop >= 5) {
				setOrderState((byte) 32);
			}
			break;
		case 32:
			isDrawRightRole1 = false;
			isDrawRightRole2 = false;
			isDrawPlayerDir = true;
			if (currentDrawPlayerDirAlpha >= 100) {
				currentDrawPlayerDirAlpha = 100;
				setOrderState((byte) 33);
			} else {
				currentDrawPlayerDirAlpha += 20;
			}
			break;
		case 33:
			// Holds the player text for 31 ticks, counted the same way as the story text hold.
			if (currentOrderStateLoop >= 30) {
				setOrderState((byte) 34);
			} else {
				currentOrderStateLoop++;
			}
			break;
		case 34:
			// Fades the player text out by 20 per tick and stops drawing it once alpha reaches 0.
			if (currentDrawPlayerDirAlpha <= 0) {
				currentDrawPlayerDirAlpha = 0;
				isDrawPlayerDir = false;
				setOrderState((byte) 35);
			} else {
				currentDrawPlayerDirAlpha -= 20;
			}
			break;
		case 35:
			isDrawGameName = true;
			if (currentDrawGameNameAlpha >= 100) {
				currentDrawGameNameAlpha = 100;
				setOrderState((byte) 36);
			} else {
				currentDrawGameNameAlpha += 20;
			}
			break;
		case 36:
			// Only currentRightTitleAlpha is tested, but all three alphas start at 100 and fall
			// together, so they reach 0 on the same tick.
			if (currentRightTitleAlpha <= 0) {
				currentRightTitleAlpha = 0;
				currentRightTitleDirAlpha = 0;
				currentRightPlayerHeadAlpha = 0;
				isDrawRightTitle = false;
				isDrawRightTitleDir = false;
				isDrawRightPlayerHead = false;
				setOrderState((byte) 37);
			} else {
				currentRightTitleAlpha -= 20;
				currentRightTitleDirAlpha -= 20;
				currentRightPlayerHeadAlpha -= 20;
			}
			break;
		case 37:
			//过渡到菜单画面
			setOrder((byte) 3);
			setOrderState((byte) 0);
			gLogic.gCanvas.setJianBian((byte) 2);
			break;
		}
	}

	// 初始化游戏特效
	private void initEffectInfo() {
		effect = new int[5][5];
	}

	//获取是否正在淡变
	private boolean isJianBian() {
		// True while the transition is enabled and its frame has not run past the action table for
		// jianBianActionId, so callers wait until that table has played out.
		return gLogic.gCanvas.isJianBian && gLogic.gCanvas.jianBianFrame < gLogic.gCanvas.jianBianBaiAction[gLogic.gCanvas.jianBianActionId].length;
	}

	private void makeEffectAction(int effectId, int x, int y) {
		// Takes the first free slot and restarts its frame at 0; when all five slots are busy the
		// request is dropped.
		if (effect != null && effect.length > 0) {
			for (int i = 0; i < effect.length; i++) {
				if (effect[i][0] == 0) {
					effect[i][0] = 1;
					effect[i][1] = effectId;
					effect[i][2] = x;
					effect[i][3] = y;
					effect[i][4] = 0;
					break;
				}
			}
		}
	}

	//菜单画面更新
	private void menuOrderUpdate() {
		// Once the transition ends, releases the title images and switches the game to state 5;
		// until then stage 3 keeps drawing the menu background.
		if (!isJianBian()) {
			cleanMenuCartoonImage();
			gLogic.changeGameState((byte) 5);
		}
	}

	private void setOrder(byte currentOrder) {
		this.currentOrder = currentOrder;
		this.currentOrderLoop = 0;
	}

	private void setOrderState(byte currentOrderState) {
		this.currentOrderState = currentOrderState;
		this.currentOrderStateLoop = 0;
	}
	
	/**
	 * Restarts at stage 0 with five empty effect slots; update() then starts stage 1 on its first
	 * tick.
	 */
	protected void initInfo() {
		this.currentOrder = 0;
		this.currentOrderLoop = 0;
		this.currentOrderState = 0;
		this.currentOrderStateLoop = 0;
		initEffectInfo();
	}
	
	//按键处理
	protected void keyAction() {
		// A touch during the reveal skips straight to stage 3 with transition mode 2; touches in
		// other stages are ignored.
		if (AllControl.IsTouchDown()) {
			if (canPassKey()) {
				setOrder((byte) 3);
				setOrderState((byte) 0);
				gLogic.gCanvas.setJianBian((byte) 2);
			}
		}
	}
	
	protected void paint(Graphics g) {
		// The 800x480 screen is cleared to black each frame before the stage draws, so items with
		// flags off simply vanish.
		g.setColor(0);
		g.fillRect(0, 0, 800, 480);
		switch (currentOrder) {
		case 1:
			drawDirStrOrder(g);
			break;
		case 2:
			drawHeadOrder(g);
			break;
		case 3:
			drawMenuOrder(g);
			break;
		}
		drawEffectAction(g);
		if (canPassKey()) {
			// The skip prompt pulses through AlphaAction, indexed by counter modulo its length so
			// that any counter value stays in range; it is placed at 440 minus half its height.
			g.setAlpha(AlphaAction[(gLogic.counter % AlphaAction.length)] * 255 / 100);
			g.drawImage(gLogic.gCanvas.menuWordImage[2], 400,
					440 - gLogic.gCanvas.menuWordImage[2].getHeight() / 2, 3);
		}
		// The transition overlay is drawn last so it covers the stage, the effects and the prompt.
		gLogic.gCanvas.drawJianBian(g);
	}
	
	protected void update() {
		//淡变更新
		JianBianUpDate();
		//特效帧更新
		effectActionUpdate();
		// The transition and effect frames advance before the stage logic, so isJianBian checks in
		// the stages use this tick's frame.
		switch (currentOrder) {
		case 0:
			// Stage 0 lasts a single tick: it starts the story stage with transition mode 2, which
			// dirStrOrderUpdate then waits out.
			setOrder((byte) 1);
			setOrderState((byte) 0);
			gLogic.gCanvas.setJianBian((byte) 2);
			break;
		case 1:
			dirStrOrderUpdate();
			break;
		case 2:
			headOrderUpdate();
			break;
		case 3:
			menuOrderUpdate();
			break;
		}
	}
}
