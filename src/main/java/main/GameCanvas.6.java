package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable, GameData {

    public GameLogic gLogic;
    private Image g1Image = Image.createImage(800, 480);
    private Image g2Image = Image.createImage(800, 480);
    protected Image menuBackImage;//背景
    protected Image[] menuWordImage;//菜单文字
    /**
     * Speed lines are drawn on this frame and the one after it.
     */
    public byte skillChangeScreenStartFrame;//技能转换屏幕起始帧数
    private boolean isDrawArgbBack;//是否已经渲染过彩色背景
    private int ckGirlFlowW, ckGirlFlowH;//展示特效宽，高
    private short[][] allShowGirlFlowInfo;//展示特效：图片序号、横向偏移、纵向偏移、角度
    /**
     * Touch areas are {x, y, width, height}.
     */
    protected int[] menuHelpTouchArea = {30, 10, 52, 53};//帮助按钮 响应区域
    protected int[] menuSetTouchArea = {100, 10, 52, 53};//设置按钮 响应区域
    private Image[] gameHelpSetImage;//帮助、设置按钮 图片资源
    private int fightLosePaintBackH;
    protected int fightWinLoseBackW;
    protected int fightWinLoseBackH;
    protected int fightWinLoseBackX;
    protected int fightWinLoseBackY;
    protected int backBK;
    private Image postImage;
    private int smsDirImgID;

    private Image[] resultUI_keyImage;
    protected int[] fightLoseLeavelKeyTouchArea;
    protected int[] helpSetCancelTouchArea;
    private int[][] allSkillLineInfo;
    private Image[] showGirlFlowImages;//展示特效图片
    private boolean isCanDrawSuduXian;//是否能显示速度线
    protected int[] smsBackTouchArea;//计费界面取消按钮 响应区域
    protected Camera c = new Camera(this);
    protected Graphics bg;
    private Image[] numsImage;
    protected Image[] praiseLeavelIcoImage;//得分等级
    protected Image[] praiseBackImage;//得分界面 背景图片
    protected Image[] praiseEffectImages;//特效图片
    protected short[][] praiseEffectModules;//特效的模块数据
    protected short[][][] praiseEffectFrames;//特效的帧数据
    protected byte[] praiseEffectAction;
    private String helpStr;//帮助信息 字符串
    private Image[] resultUI_backImage;
    protected int[][] resultUI_Effect;
    protected Image[] loadImage;
    private short[][] allLoadHJInfo;
    private int tempDrawX, tempDrawY;
    private int tempLoadW, tempLoadPY;
    private String tempStr;
    private int tempJianGe;
    private byte currentLoadTiShiIndex;
    private String[] gameLoadTiShi;
    private float tempZoom, tempZoomX, tempZoomY;
    private Image[] hitImage;
    private Graphics g2 = new Graphics();
    private Image[] logoImage;

    private void drawRound(Graphics g) {
        switch (gLogic.roundState) {
            case 2:
                drawCueString(g, "是否原地复活？", (byte) 0, (byte) 1, false);
                // The touch area is rebuilt each frame from the button image, so the hit test
                // always matches what is drawn. Example: a 200 px wide button sits at x = 300.
                fightLoseLeavelKeyTouchArea[2] = resultUI_keyImage[4].getWidth();
                fightLoseLeavelKeyTouchArea[3] = resultUI_keyImage[4].getHeight();

                fightLoseLeavelKeyTouchArea[0] = (800 - fightLoseLeavelKeyTouchArea[2]) / 2;
                fightLoseLeavelKeyTouchArea[1] = 275;
                // AlphaAction holds percentages, and the counter cycles through them. Example: 60
                // becomes 153 of 255. Alpha stays set on g, so it is reset to 255 right after.
                g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
                g.drawImage(resultUI_keyImage[4], fightLoseLeavelKeyTouchArea[0], fightLoseLeavelKeyTouchArea[1], 20);
                g.setAlpha(255);
                g.setFontSize(16);
                drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。",
                        fightLoseLeavelKeyTouchArea[0] - 30, fightLoseLeavelKeyTouchArea[1] + fightLoseLeavelKeyTouchArea[3] + 5, fightLoseLeavelKeyTouchArea[2] + 60,
                        0, 0XFFFFFF, 100);
                g.setFontSize(20);
                break;
        }
    }

    /**
     * Returns the angle of the vector from (x1, y1) to (x2, y2) in radians, from acos of its
     * cosine, so the result lies in [0, π] and a point above and a point below give the same
     * angle. Example: (0,0) to (1,1) gives cos ≈ 0.707 and about 0.785 (π/4). If the two points
     * coincide, L2 is 0 and the division gives NaN.
     */
    private double getRad(float x1, float y1, float x2, float y2) {
        float L = x2 - x1;
        float H = y2 - y1;
        float L2 = (float) Util.sqrt(Util.pow(L, 2) + Util.pow(H, 2));
        float cos = L / L2;
        return (float) Util.acos(cos);
    }

    /**
     * A null name gives -1. The value 1000 stands for the player's own name. Text that is not a
     * number makes parseShort throw NumberFormatException.
     */
    private short getDialogRoleName(String name) {
        short roleName = -1;
        if (name != null) {
            roleName = Short.parseShort(name);
            if (roleName == 1000) {
                roleName = gLogic.role.player.name;
            }
        }

        return roleName;
    }

    /**
     * 绘制缓存的游戏画面和缩放后的胜利界面
     *
     * @param g
     */
    private void drawGameFightWin(Graphics g) {
        // The cached game frame is drawn unscaled. The result panel is drawn through g2, and
        // g2Image is then drawn around the screen centre at currentWinLoseZoom with no rotation.
        g.drawImage(g1Image, 400, 240, 3);
        drawFightWin(g2);
        g.drawImage(g2Image, 400, 240, 3, gLogic.currentWinLoseZoom, 0.0F);
    }

    /**
     * 绘制结算、帮助、设置界面的背景框
     *
     * @param g
     * @param isLose
     */
    private void drawGameFightWinLoseKuang(Graphics g, boolean isLose) {
        //中间平铺部分
        g.setClip(fightWinLoseBackX + resultUI_backImage[0].getWidth(), 0, fightWinLoseBackW - resultUI_backImage[0].getWidth() * 2, 480);
        // The middle strip repeats (middle width / tile width) + 1 times so any remainder is still
        // covered, and the clip trims the overflow. Example: a middle of 300 px with 64 px tiles
        // draws 5 tiles (320 px), and the last 20 px are clipped.
        for (int i = 0; i < (fightWinLoseBackW - resultUI_backImage[0].getWidth() * 2) / resultUI_backImage[1].getWidth() + 1; i++) {
            g.drawImage(resultUI_backImage[1], fightWinLoseBackX + resultUI_backImage[0].getWidth() + resultUI_backImage[1].getWidth() * i, fightWinLoseBackY, 20);
        }
        g.setClip(0, 0, 800, 480);
        g.drawImage(resultUI_backImage[0], fightWinLoseBackX, fightWinLoseBackY, 20);
        g.drawImage(resultUI_backImage[0], 2, fightWinLoseBackX + fightWinLoseBackW, fightWinLoseBackY, 24);
        if (isLose) {
            g.drawImage(resultUI_backImage[2], fightWinLoseBackX + fightWinLoseBackW / 2, fightWinLoseBackY + fightWinLoseBackH - backBK, 33);
        }
    }

    private void drawPost(Graphics g, Camera camera, short id) {
        // Draws the marker at the centre of the enemy's box. Example: cl 100 and cr 160 give x =
        // 130 before the camera transform.
        g.drawImage(postImage, camera.getX(gLogic.role.enemyContainer[id].cl + Math.abs(gLogic.role.enemyContainer[id].cr - gLogic.role.enemyContainer[id].cl) / 2),
                camera.getY(gLogic.role.enemyContainer[id].ct + Math.abs(gLogic.role.enemyContainer[id].cb - gLogic.role.enemyContainer[id].ct) / 2), 3);
    }

    private void drawGameLogoSp() {
        bg.setColor(0XFFFFFF);
        bg.fillRect(0, 0, 800, 480);
        bg.drawImage(logoImage[0], 400, 240, 3);
    }

    private void drawGameLogoCp() {
        bg.setColor(0XFFFFFF);
        bg.fillRect(0, 0, 800, 480);
        bg.drawImage(logoImage[0], 400, 240, 3);
    }

    private void drawGameMenu(Graphics g) {
        g.setColor(0XFFFFFF);
        g.fillRect(0, 0, 800, 480);

        g.drawImage(menuBackImage, 400, 240, 3);
        g.drawImage(menuWordImage[0], 0, 340, 20);

        //渲染文字特效
        g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
        g.drawImage(menuWordImage[1], 230, menuWordImage[0].getHeight() / 2 + 340, 3);
        g.setAlpha(255);
        drawHelpSetBotton(g);
    }

    private void drawHelpSetBack(Graphics g) {
        g.clearCanvas();
        g.setColor(0X000000);
        g.setFont(fontDefaultTypeface, 20, false);
        //背景底层
        drawGameFightWinLoseKuang(g, false);
        drawCueBotton(g, (byte) 1, fightWinLoseBackX + fightWinLoseBackW, fightWinLoseBackY, 3);
        //关闭按钮响应区域
        helpSetCancelTouchArea[0] = fightWinLoseBackX + fightWinLoseBackW - 37;
        helpSetCancelTouchArea[1] = fightWinLoseBackY - 37;
        helpSetCancelTouchArea[2] = 74;
        helpSetCancelTouchArea[3] = 74;
    }

    private void drawGameHelp(Graphics g) {
        // Same layering as the win screen, scaled by currentHelpSetZoom.
        g.drawImage(g1Image, 400, 240, 3);
        drawHelp(g2);
        g.drawImage(g2Image, 400, 240, 3, gLogic.currentHelpSetZoom, 0.0F);
    }

    private void drawHelp(Graphics g) {
        drawHelpSetBack(g);
        g.setFontSize(22);
        int drawX = fightWinLoseBackX + 20;
        int drawY = fightWinLoseBackY + 30;
        int drawW = fightWinLoseBackW - 40;
        drawMess(g, helpStr, drawX, drawY, drawW, 0, 0XFFFFFF, 100);
        g.setFontSize(20);
    }

    private void drawGamePraise(Graphics g) {
        //渲染底层状态
        drawGameState(g, gLogic.returnPraiseGameState);
        //盖上半透明黑色层
        drawArgb(g, 0X000000, 70, 0, 0, 800, 480);
        if (gLogic.isShowPraiseBack) {
            //绘制背景
            g.setAlpha(gLogic.showPraiseBackAlpha * 255 / 100);
            g.setFontSize(24);
            g.drawImage(praiseBackImage[1], 217, 199, 20);
            g.drawImage(praiseLeavelIcoImage[gLogic.praise.getPraiseLeavel(gLogic.currentSuccessPraise)], 217, 199, 20);
            drawString(g, gLogic.praise.getPraiseNameStr(gLogic.currentSuccessPraise), 446, 239, 3, 0,
                    0XFFFFFF, gLogic.showPraiseBackAlpha, false);
            g.setFontSize(20);
            g.setAlpha(255);
        }
        if (gLogic.praiseStarEffectInfo != null) {
            for (byte i = 0; i < gLogic.praiseStarEffectInfo.length; i++) {
                // Only active entries (first value 1) whose action index is inside
                // praiseEffectAction are drawn.
                if (gLogic.praiseStarEffectInfo[i][0] == 1 && gLogic.praiseStarEffectInfo[i][3] >= 0 && gLogic.praiseStarEffectInfo[i][3] < praiseEffectAction.length) {
                    drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames,
                            gLogic.praiseStarEffectInfo[i][1], gLogic.praiseStarEffectInfo[i][2], praiseEffectAction[gLogic.praiseStarEffectInfo[i][3]],
                            true, false, true);
                }
            }
        }
    }

    private void drawGameLoad(Graphics g, int drawY) {
        int drawX = 400 - tempLoadW / 2;

        int rx = drawX, ry = drawY + tempLoadPY;
        int cellW = tempLoadW;
        // Tiles start 8 px left of the bar, and l = width / step + 1 tiles cover the whole width.
        // The clip starts at drawX, so the overhang and any excess stay hidden.
        int cellX = rx - 8;
        int w = loadImage[4].getWidth() + tempJianGe;
        int l = tempLoadW / w + 1;
        //绘制长条
        int w2 = gLogic.gameStateLoop * tempLoadW / 50;
        int clipW = w2 > tempLoadW ? tempLoadW : w2;
        g.setClip(drawX, 0, clipW, 480);
        for (byte i = 0; i < l; i++) {
            g.drawImage(loadImage[4], cellX + w * i, ry, 20);
        }
        g.setClip(0, 0, 800, 480);
        //绘制外框
        g.drawImage(loadImage[3], 400, drawY, 17);
    }

    private void drawShowGirlFlowEffect(Graphics g, Camera camera, int drawX, int drawY) {
        for (byte i = 0; i < allShowGirlFlowInfo.length; i++) {
            tempDrawX = drawX - ckGirlFlowW / 2 + allShowGirlFlowInfo[i][1];
            tempDrawY = drawY - ckGirlFlowH + allShowGirlFlowInfo[i][2];
            // Each entry holds image index, x offset, y offset and angle. It is placed relative to
            // the point drawX - ckGirlFlowW / 2, drawY - ckGirlFlowH.
            g.drawImage(showGirlFlowImages[allShowGirlFlowInfo[i][0]], tempDrawX, tempDrawY, 3, 1.0F, allShowGirlFlowInfo[i][3]);
        }
    }

    private void drawSkillLine(Graphics g, int alpha) {
        // Alpha is a percentage clamped to 0..100. Example: 70 becomes 178 of 255.
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 100) {
            alpha = 100;
        }
        g.setColor(0XFF0000);
        g.setAlpha(alpha * 255 / 100);
        for (byte i = 0; i < allSkillLineInfo.length; i++) {
            g.drawLine(allSkillLineInfo[i][0], allSkillLineInfo[i][1],
                    allSkillLineInfo[i][2], allSkillLineInfo[i][3], 15);
        }
        g.setAlpha(255);
    }

    private void drawLoadTiShi(Graphics g, int drawY) {
        // An out-of-range tip index draws nothing.
        if (currentLoadTiShiIndex >= 0 && currentLoadTiShiIndex < gameLoadTiShi.length) {
            g.setFontSize(24);
            int wid = 800 - 20 * 2;
            int[] arrs = getDrawMessH(g, gameLoadTiShi[currentLoadTiShiIndex], wid);
            int drawX = 20;
            // A tip that fits on one line is centred in the 760 px area. Example: a 300 px line
            // starts at 20 + 230 = 250.
            if (arrs[0] == 1) {
                //单独一行的居中
                int w = getDrawMessW(g, gameLoadTiShi[currentLoadTiShiIndex]);
                drawX = 20 + (wid - w) / 2;
            }
            drawMess(g, gameLoadTiShi[currentLoadTiShiIndex], drawX, drawY, wid, 0, 0XFFFFFF, 100);
            g.setFontSize(20);
        }
    }

    private void drawHitOneNum(Graphics g, int index, byte n, int drawX, int drawY, int w, int h) {
        g.setClip(drawX, drawY, w, h);
        // hitImage[n] is a strip of equal-width cells. Clipping to one cell and shifting the strip
        // left by index * w shows only that cell. Example: index 3, w 20 draws the strip at drawX
        // - 60.
        g.drawImage(hitImage[n], drawX - index * w, drawY, 20);
        g.setClip(0, 0, 800, 480);
    }

    private void drawInterfaceNumsOneNum(Graphics g, byte n, int index, int drawX, int drawY, int w, int h) {
        // Copies the w x h cell at index * w from the digit image.
        g.drawImage(numsImage[n], index * w, 0, w, h, 0, drawX, drawY, 20);
    }

    /**
     * Fits the item icon into a 40x40 box, keeping its aspect ratio and never enlarging it.
     * Example: an 80x40 icon gives zoomX 0.5 and zoomY 1.0, so it is drawn at 0.5.
     */
    private void drawOneFightGetItem(Graphics g, byte id, int drawX, int drawY) {
        tempZoomX = 40f / (float) gLogic.item.allImages[id].getWidth();
        tempZoomY = 40f / (float) gLogic.item.allImages[id].getHeight();
        tempZoom = tempZoomX;
        if (tempZoomY < tempZoomX) {
            tempZoom = tempZoomY;
        }
        if (tempZoom > 1) {
            tempZoom = 1;
        }
        g.drawImage(gLogic.item.allImages[id],
                drawX + 29, drawY + 25,
                3, tempZoom, 0.0F);
        tempStr = gLogic.item.getItemName(id) + "+" + gLogic.item.fightGetItemContainer[id];
        drawString(g, tempStr, drawX + 65, drawY + fightLosePaintBackH / 2, 6,
                0, 0XFFFFFF, 100, false);
    }

    private void drawPlayerSkillScreen(Graphics g) {
        drawRolePost(g, c);
        // Cleared every frame. Only the skill branch below sets it again, and the speed lines also
        // show during slow motion.
        isCanDrawSuduXian = false;
        if (gLogic.role != null && gLogic.role.player != null && gLogic.role.player.isUsed) {
            if (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1
                    || gLogic.role.player.actionName == 43) {
                if (gLogic.role.player.order == 2) {
                    if (gLogic.role.player.attackType == 1) {
                        //技能
                        isCanDrawSuduXian = true;
                        switch (gLogic.role.player.attackName) {
                            case 6:
                                //速度线
                                if (gLogic.role.player.orderState == 2) {
                                    // Lines appear only on the first two frames from
                                    // skillChangeScreenStartFrame, at 70% and then 40%.
                                    if (gLogic.role.player.currentFrame == skillChangeScreenStartFrame) {
                                        drawSkillLine(g, 70);
                                    } else if (gLogic.role.player.currentFrame == skillChangeScreenStartFrame + 1) {
                                        drawSkillLine(g, 40);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
        //速度线
        if (gLogic.role.isFightSlow || isCanDrawSuduXian) {
            drawSuduxianAction(g, c);
        }
    }

    private void drawPlayerSkillScreenBack(Graphics g) {
        //顿时，将整个屏幕闪白、闪红
        if (gLogic.role.isFightSlow && gLogic.role.fightSlowJust) {
            // Alternates two frames white, then two frames red.
            if (gLogic.role.fightSlowLoop % 4 < 2) {
                g.setColor(0XFFFFFF);
            } else {
                g.setColor(0XFF0000);
            }
            g.fillRect(0, 0, 800, 480);
        } else {
            isDrawArgbBack = false;
            // These flags last one frame: each is cleared once drawn, and isBoZaoSan2 wins when
            // both are set. isDrawArgbBack then keeps the skill's black layer from stacking on
            // this tint.
            if (gLogic.role.isBoZaoSan2) {
                drawArgb(g, 0XF97CC0, 70, 0, 0, 800, 480);
                gLogic.role.isBoZaoSan2 = false;
                isDrawArgbBack = true;
            } else if (gLogic.role.isBoZaoSan) {
                drawArgb(g, 0XFF0000, 70, 0, 0, 800, 480);
                gLogic.role.isBoZaoSan = false;
                isDrawArgbBack = true;
            }
            if (gLogic.role != null && gLogic.role.player != null && gLogic.role.player.isUsed) {
                if (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1
                        || gLogic.role.player.actionName == 43) {
                    if (gLogic.role.player.order == 2) {
                        if (gLogic.role.player.attackType == 1) {
                            //技能，背景黑色渲染
                            switch (gLogic.role.player.attackName) {
                                case 0:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 1:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 2:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 3:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 4:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 5:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 6:
                                    if (!isDrawArgbBack) {
                                        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
                                    }
                                    break;
                                case 7:
                                    //屏幕闪白、闪红
                                    if (gLogic.role.player.currentFrame % 4 < 2) {
                                        g.setColor(0XFFFFFF);
                                    } else {
                                        g.setColor(0XFF0000);
                                    }
                                    g.fillRect(0, 0, 800, 480);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void drawRolePost(Graphics g, Camera camera) {
        if (gLogic.role != null && gLogic.role.player != null) {
            if (gLogic.role.player.actionName == 0 || gLogic.role.player.actionName == 1
                    || gLogic.role.player.actionName == 43) {
                if (gLogic.role.player.order == 2) {
                    if (gLogic.role.player.attackType == 1) {
                        //技能
                        switch (gLogic.role.player.attackName) {
                            // Enemy markers show from orderState 2 for skill 4 and from orderState
                            // 3 for skill 5.
                            case 4:
                                if (gLogic.role.player.orderState >= 2) {
                                    setEnemyShowPost(g, camera);
                                }
                                break;
                            case 5:
                                if (gLogic.role.player.orderState >= 3) {
                                    setEnemyShowPost(g, camera);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    private void drawResultUI_EffectAction(Graphics g) {
        if (resultUI_Effect != null) {
            for (int i = 0; i < resultUI_Effect.length; i++) {
                // A non-zero first value marks an active effect.
                if (resultUI_Effect[i][0] != 0 && resultUI_Effect[i][3] >= 0) {
                    drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames,
                            resultUI_Effect[i][1], resultUI_Effect[i][2], praiseEffectAction[resultUI_Effect[i][3]],
                            true, false, true);
                }
            }
        }
    }

    private void drawSet(Graphics g) {
        drawHelpSetBack(g);
        //音乐
        drawPhoneMusicBotton(g, fightWinLoseBackX + (fightWinLoseBackW / 2) - 120, fightWinLoseBackY + (fightWinLoseBackH / 2));
        //震动
        drawPhonejarringBotton(g, fightWinLoseBackX + (fightWinLoseBackW / 2) + 120, fightWinLoseBackY + (fightWinLoseBackH / 2));
    }

    private void drawGameSet(Graphics g) {
        g.drawImage(g1Image, 400, 240, 3);
        drawSet(g2);
        g.drawImage(g2Image, 400, 240, 3, gLogic.currentHelpSetZoom, 0.0F);
    }

    private void drawHelpSetBotton(Graphics g) {
        // Buttons are drawn at their touch-area origin so the tap regions line up with the images.
        g.drawImage(gameHelpSetImage[0], menuHelpTouchArea[0], menuHelpTouchArea[1], 20);
        g.drawImage(gameHelpSetImage[1], menuSetTouchArea[0], menuSetTouchArea[1], 20);
    }

    private void drawGameLoading(Graphics g) {
        // width / tile + 1 tiles so the 800 px row has no gap on the right.
        for (int i = 0; i < 800 / loadImage[0].getWidth() + 1; i++) {
            g.drawImage(loadImage[0], loadImage[0].getWidth() * i, 0, 0);
        }
        // 153 of 255 is 60% opacity. The third value is a scale in tenths (15 gives 1.5), and the
        // fourth is the angle.
        g.setAlpha(153);
        for (byte i = 0; i < allLoadHJInfo.length; i++) {
            g.drawImage(loadImage[1], allLoadHJInfo[i][0], allLoadHJInfo[i][1],
                    3,
                    allLoadHJInfo[i][2] * 0.1f, allLoadHJInfo[i][3]);
        }
        g.setAlpha(255);
        g.drawImage(loadImage[2], 400, 210, 3);
        drawGameLoad(g, 360);
        drawLoadTiShi(g, 410);
    }

    /**
     * 绘制缓存的游戏画面，盖上半透明黑色层后绘制商店
     *
     * @param g
     */
    private void drawGameFightShop(Graphics g) {
        g.drawImage(g1Image, 400, 240, 3);
        drawArgb(g, 0X000000, 70, 0, 0, 800, 480);
        gLogic.smsShop.paint(g);
    }

    private void drawGameSms(Graphics g) {
        //绘制底层状态图
        drawGameState(g, gLogic.smsDrawState);
        // Only buy types 0 and 9 show the cancel button and a direction image: 0 uses image 0 and
        // 9 uses image 1.
        if (gLogic.buyType == 0 || gLogic.buyType == 9) {
            //取消按钮
            drawCueBotton(g, (byte) 1, 800 - 47, 47, 3);
            // 74x74 hit area centred on the cancel button at (753, 47), giving (716, 10).
            smsBackTouchArea[0] = 800 - 47 - 37;
            smsBackTouchArea[1] = 47 - 37;
            smsBackTouchArea[2] = 74;
            smsBackTouchArea[3] = 74;
        }
        //在渲染的图的基础上盖上一个黑色透明层，以便购买提示更加清晰
        drawArgb(g, 0X000000, 55, 0, 0, 800, 480);
        if (gLogic.buyType == 0 || gLogic.buyType == 9) {
            if (gLogic.buyType == 0) {
                smsDirImgID = 0;
            } else if (gLogic.buyType == 9) {
                smsDirImgID = 1;
            }
            g.drawImage(gLogic.smsShop.smsDirImage[smsDirImgID], 400, 240, 3);
        }
        switch (gLogic.smsState) {
            case 1:
                drawCueString(g, "请稍候...", (byte) -1, (byte) -1, false);
                break;
        }
    }
}
