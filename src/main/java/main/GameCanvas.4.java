package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Camera;

public class GameCanvas extends GCanvas implements Runnable, GameData{
    // ========= 坐标 =========
    protected int fightWinLoseBackW;
    protected int fightWinLoseBackH;
    protected int fightWinLoseBackX;
    protected int fightWinLoseBackY;
    protected int backBK;
    protected int fightLose2LeavelKeyTouchArea[];
    protected int fightLoseReLifeKeyTouch[];
    protected int fightLoseForEverReLifeKeyTouch[];
    protected int fightLoseBackCityKeyTouch[];
    protected int fightLoseGNumX;
    protected int fightLoseGNumY;
    private int fightLosePaintBackW;
    private int fightLosePaintJGX;
    private int fightLosePaintX;
    private int fightLosePaintBackH;
    private int fightLosePaintJGY;
    private int fightLosePaintY;

    private int fightInterfaceBackX;
    private int fightInterfaceBackY;
    private int fightInterfaceLifePX;
    private int fightInterfaceLifePY;
    private int fightInterfaceLifeW;
    private int fightInterfaceLifeH;
    private int fightInterfaceDanderPX;
    private int fightInterfaceDanderPY;
    private int fightInterfaceDanderW;
    private int fightInterfaceDanderH;
    private int fightInterfaceMoneyBackY;
    private int fightInterfaceMoneyBackX;

    // ========= 引擎核心 =========
    protected Camera c = new Camera(this);

    // ========= UI 图片 =========
    private Image[] fightInterfaceBackImage;
    private short[][] fightBoxKeyModules;
    private short[][][] fightBoxKeyFrames;
    private byte[] fightBoxKeyAction;
    private Image[] fightBoxKeyImage;
    protected Image[] resultUI_uiGoldImage;
    private Image[] resultUI_titltImage;
    private Image[] resultUI_backImage;
    private Image[] resultUI_wordBackImage;
    private Image[] resultUI_keyImage;
    private Image[][] fightKeyTouchImage;

    // ========= 触摸点 =========
    protected int[] fightAttackTouchArea;
    private byte currentWeaponSkillTouchIndex;
    protected int[] fightAddMoneyTouchArea;
    protected int[] fightPauseTouchArea;
    protected int[] fightBoxKeyTouchArea;

    // ========= 框架 =========
    public GameLogic gLogic;

    // ========= 绘制坐标 =========
    private int drawFightInterfaceItem1X;
    private int drawFightInterfaceItem1Y;
    private int drawFightInterfaceItem2X;
    private int drawFightInterfaceItem2Y;

    // ========= 胜败 =========
    private int fightLoseCurrentXNum;
    private int fightLoseCurrentYNum;
    private String tempStr;
    private int tempPaintW;

    /**
     * Draws the in-fight HUD: life and dander bars, level, the two bottle slots with cooldown
     * fill, money and diamonds, then the overlays.
     */
    private void drawFightInterface(Graphics g) {
        g.drawImage(fightInterfaceBackImage[1], fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() - 8,
                fightInterfaceBackY + 10, 24);
        if (gLogic.role.player != null && gLogic.role.player.nonceLife > 0 && gLogic.role.player.life > 0) {
            // Bar width is proportional to current/max life, multiplied before dividing so integer
            // division keeps precision. For example, 30 of 120 life on a 200 px bar gives 50 px.
            // The life > 0 guard prevents a division by zero.
            tempPaintW = gLogic.role.player.nonceLife * fightInterfaceLifeW / gLogic.role.player.life;
            if (tempPaintW > fightInterfaceLifeW) {
                tempPaintW = fightInterfaceLifeW;
            } else if (tempPaintW < 0) {
                tempPaintW = 0;
            }
            if (tempPaintW > 0) {
                g.setClip(fightInterfaceBackX + fightInterfaceLifePX, fightInterfaceBackY + fightInterfaceLifePY,
                        tempPaintW, fightInterfaceLifeH);
                // The fill image is tiled one extra time so the last partial tile reaches the
                // bar's end, and the clip set above trims it to tempPaintW. The counter is a byte,
                // so the tile count must stay below 128.
                for (byte i = 0; i < fightInterfaceLifeW / fightInterfaceBackImage[2].getWidth() + 1; i++) {
                    g.drawImage(fightInterfaceBackImage[2],
                            fightInterfaceBackX + fightInterfaceLifePX + fightInterfaceBackImage[2].getWidth() * i,
                            fightInterfaceBackY + fightInterfaceLifePY, 20);
                }
                // Restores the full 800x480 clip; without it every later draw this frame would be
                // cut to the bar rectangle.
                g.setClip(0, 0, 800, 480);
            }
        }
        if (gLogic.role.player != null && gLogic.role.player.nonceDander > 0 && gLogic.role.player.dander > 0) {
            tempPaintW = gLogic.role.player.nonceDander * fightInterfaceDanderW / gLogic.role.player.dander;
            if (tempPaintW > fightInterfaceDanderW) {
                tempPaintW = fightInterfaceDanderW;
            } else if (tempPaintW < 0) {
                tempPaintW = 0;
            }
            if (tempPaintW > 0) {
                g.setClip(fightInterfaceBackX + fightInterfaceDanderPX, fightInterfaceBackY + fightInterfaceDanderPY,
                        tempPaintW, fightInterfaceDanderH);
                for (byte i = 0; i < fightInterfaceDanderW / fightInterfaceBackImage[3].getWidth() + 1; i++) {
                    g.drawImage(fightInterfaceBackImage[3],
                            fightInterfaceBackX + fightInterfaceDanderPX + fightInterfaceBackImage[3].getWidth() * i,
                            fightInterfaceBackY + fightInterfaceDanderPY, 20);
                }
                g.setClip(0, 0, 800, 480);
            }
        }
        // The frame is drawn after both bars so it overlays their edges.
        g.drawImage(this.fightInterfaceBackImage[0], fightInterfaceBackX, fightInterfaceBackY, 20);

        if (gLogic.role.player != null) {
            // Level and item counts are capped at 99, and money and diamonds at 999999, to keep
            // the digit strings within the HUD slots.
            drawInterfaceNums(g, (byte) 0, gLogic.role.player.leavel > 99 ? 99 : gLogic.role.player.leavel, fightInterfaceBackX + 92, fightInterfaceBackY + 77, 3);
        }
        int iddd = fightInterfaceBackX + fightInterfaceBackImage[0].getWidth() + 10;
        g.drawImage(this.fightInterfaceBackImage[5], iddd, fightInterfaceMoneyBackY, 20);
        drawFightInterfaceItem1X = fightInterfaceBackImage[5].getWidth() / 2 + iddd - 5;
        drawFightInterfaceItem1Y = fightInterfaceMoneyBackY + fightInterfaceBackImage[5].getHeight() / 2;
        if (gLogic.item.currentFightLifeBottleCD > 0) {
            // 冷却中：按冷却进度自下而上裁剪显示药瓶
            g.drawImage(gLogic.item.allImages[18], drawFightInterfaceItem1X, drawFightInterfaceItem1Y, 3);
            int th = gLogic.item.allImages[8].getHeight();
            int py = drawFightInterfaceItem1Y + 5 - th / 2;
            // Cooldown progress is elapsed/total scaled to the icon height. For example, a total
            // of 100, 25 remaining and a 40 px icon give 30 px revealed. It is only reached while
            // the remaining cooldown is above 0.
            int noncey = (gLogic.item.fightLifeBottleCD - gLogic.item.currentFightLifeBottleCD) * th / gLogic.item.fightLifeBottleCD;
            if (noncey > th) {
                noncey = th;
            }
            // Clips to the bottom noncey pixels of the icon, so the full-colour bottle drawn next
            // fills up from below over the image drawn first.
            g.setClip(0, th - noncey + py, 800, noncey);
        }
        // Always drawn; outside cooldown the clip is the full screen, so the whole bottle shows.
        g.drawImage(gLogic.item.allImages[8], drawFightInterfaceItem1X, drawFightInterfaceItem1Y, 3);
        // Resets the cooldown clip before the count digits are drawn.
        g.setClip(0, 0, 800, 480);
        drawInterfaceNums(g, (byte) 0, gLogic.item.currentItemContainer[8] > 99 ? 99 : gLogic.item.currentItemContainer[8],
                drawFightInterfaceItem1X + 5, drawFightInterfaceItem1Y + 5, 20);

        iddd += fightInterfaceBackImage[5].getWidth() + 10;
        g.drawImage(this.fightInterfaceBackImage[5], iddd, fightInterfaceMoneyBackY, 20);
        drawFightInterfaceItem2X = fightInterfaceBackImage[5].getWidth() / 2 + iddd - 5;
        drawFightInterfaceItem2Y = fightInterfaceMoneyBackY + fightInterfaceBackImage[5].getHeight() / 2;
        if (gLogic.item.currentFightDanderBottleCD > 0) {
            g.drawImage(gLogic.item.allImages[19], drawFightInterfaceItem2X, drawFightInterfaceItem2Y, 3);
            int th = gLogic.item.allImages[9].getHeight();
            int py = drawFightInterfaceItem2Y + 5 - th / 2;
            int noncey = (gLogic.item.fightDanderBottleCD - gLogic.item.currentFightDanderBottleCD) * th / gLogic.item.fightDanderBottleCD;
            if (noncey > th) {
                noncey = th;
            }
            g.setClip(0, th - noncey + py, 800, noncey);
        }
        g.drawImage(gLogic.item.allImages[9], drawFightInterfaceItem2X, drawFightInterfaceItem2Y, 3);
        g.setClip(0, 0, 800, 480);
        drawInterfaceNums(g, (byte) 0, gLogic.item.currentItemContainer[9] > 99 ? 99 : gLogic.item.currentItemContainer[9],
                drawFightInterfaceItem2X + 5, drawFightInterfaceItem2Y + 5, 20);
        g.drawImage(this.fightInterfaceBackImage[4], fightInterfaceMoneyBackX, fightInterfaceMoneyBackY, 20);
        drawInterfaceNums(g, (byte) 0, gLogic.item.currentMoney > 999999 ? 999999 : gLogic.item.currentMoney,
                fightInterfaceMoneyBackX + 50, fightInterfaceMoneyBackY + 11, 20);
        drawInterfaceNums(g, (byte) 0, gLogic.item.currentDiamond > 999999 ? 999999 : gLogic.item.currentDiamond,
                fightInterfaceMoneyBackX + 50, fightInterfaceMoneyBackY + 35, 20);
        // Boss life, touch keys and flying items are drawn last so they appear over the HUD.
        drawBossLife(g);
        drawFightTouchKey(g);
        drawFightFlyItem(g);
    }

    private void drawFightInterfaceBoxKey(Graphics g, Camera c, int px, int py) {
        // The animation frame loops through fightBoxKeyAction, driven by the frame counter.
        drawArraryFrame(g, c, fightBoxKeyImage, fightBoxKeyModules, fightBoxKeyFrames, px, py,
                fightBoxKeyAction[gLogic.counter % fightBoxKeyAction.length], true, false, true);
    }

    /**
     * Draws the defeat screen: an item grid, diamond and gold gains, and, when enabled, the
     * revive, permanent revive, back-to-city and hint buttons together with their touch areas.
     */
    private void drawFightLose(Graphics g) {
        g.clearCanvas();
        g.setColor(0);
        g.setFont(fontDefaultTypeface, 20, false);
        drawGameFightWinLoseKuang(g, true);
        g.drawImage(resultUI_titltImage[1], fightWinLoseBackX + fightWinLoseBackW / 2,
                fightWinLoseBackY + backBK, 17);
        // Placement cursors are fields, so they must be reset every frame before packing items.
        fightLoseCurrentXNum = 0;
        fightLoseCurrentYNum = 0;
        for (byte i = 0; i < fightLoseGNumY; i++) {
            for (byte j = 0; j < fightLoseGNumX; j++) {
                // Slot backgrounds follow row-major order, with index = columns * row + column.
                // Only as many slots as the container has entries get a background.
                if (fightLoseGNumX * i + j < gLogic.item.fightGetItemContainer.length) {
                    g.drawImage(resultUI_wordBackImage[2],
                            fightLosePaintX + (this.fightLosePaintBackW + this.fightLosePaintJGX) * j,
                            fightLosePaintY + (fightLosePaintBackH + this.fightLosePaintJGY) * i,
                            20);
                }
            }
        }
        if (gLogic.item.fightGetItemContainer != null && gLogic.item.fightGetItemContainer.length > 0) {
            // Only entries with a count above 0 are placed, packed left to right and wrapping at
            // fightLoseGNumX. Once the grid's rows are full, the remaining items are not drawn.
            for (byte i = 0; i < gLogic.item.fightGetItemContainer.length; i++) {
                if (gLogic.item.fightGetItemContainer[i] > 0) {
                    drawOneFightGetItem(g, i, fightLosePaintX + fightLoseCurrentXNum * (fightLosePaintBackW + fightLosePaintJGX),
                            fightLosePaintY + fightLoseCurrentYNum * (fightLosePaintBackH + fightLosePaintJGY));
                    fightLoseCurrentXNum++;
                    if (fightLoseCurrentXNum >= fightLoseGNumX) {
                        fightLoseCurrentYNum++;
                        fightLoseCurrentXNum = 0;
                    }
                    if (fightLoseCurrentYNum >= fightLoseGNumY) {
                        break;
                    }
                }
            }
        }
        int hhh = resultUI_wordBackImage[1].getHeight();
        int idX11 = fightLosePaintX;
        int idX12 = fightLosePaintX + (this.fightLosePaintBackW + this.fightLosePaintJGX) * 1;
        // The diamond and gold rows sit one row below the last grid row.
        int idY1 = fightLosePaintY + (fightLosePaintBackH + this.fightLosePaintJGY) * fightLoseGNumY;
        g.drawImage(resultUI_wordBackImage[1], idX11, idY1, 20);
        g.drawImage(resultUI_uiGoldImage[1], resultUI_uiGoldImage[1].getWidth() / 2 + idX11, hhh / 2 + idY1, 3);
        tempStr = "钻石+" + gLogic.item.fightGetDiamond;
        drawString(g, tempStr, resultUI_uiGoldImage[1].getWidth() + idX11 + 5, idY1 + hhh / 2, 6, 0, 16777215, 100, false);
        g.drawImage(resultUI_wordBackImage[1], idX12, idY1, 20);
        g.drawImage(resultUI_uiGoldImage[0], resultUI_uiGoldImage[0].getWidth() / 2 + idX12, hhh / 2 + idY1, 3);
        tempStr = "金币+" + gLogic.item.fightGetMoney;
        drawString(g, tempStr, resultUI_uiGoldImage[0].getWidth() + idX12 + 5, idY1 + hhh / 2, 6, 0, 16777215, 100, false);
        // Buttons and their touch areas are only refreshed while this flag is set; otherwise the
        // arrays keep whatever values they last held.
        if (gLogic.fightWinLoseKeyShow) {
            g.drawImage(resultUI_keyImage[1], fightWinLoseBackX + backBK + 20 + resultUI_keyImage[1].getWidth() / 2,
                    fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2,
                    3);
            // Each touch rectangle is [x, y, w, h] and is rebuilt from the same geometry as the
            // drawn button, with the top-left derived from its centre minus half its size. Moving
            // a button means changing both.
            fightLoseReLifeKeyTouch[0] = fightWinLoseBackX + backBK + 20;
            fightLoseReLifeKeyTouch[1] = fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2 - resultUI_keyImage[1].getHeight() / 2;
            fightLoseReLifeKeyTouch[2] = resultUI_keyImage[1].getWidth();
            fightLoseReLifeKeyTouch[3] = resultUI_keyImage[1].getHeight();
            // AlphaAction holds percentages that cycle with the frame counter, scaled here to
            // 0–255. For example, 50 gives 127. Alpha goes back to 255 right after so the
            // following images stay opaque.
            g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
            g.drawImage(resultUI_keyImage[3], fightWinLoseBackX + fightWinLoseBackW / 2,
                    fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2,
                    3);
            g.setAlpha(255);
            fightLoseForEverReLifeKeyTouch[0] = fightWinLoseBackX + fightWinLoseBackW / 2 - resultUI_keyImage[3].getWidth() / 2;
            fightLoseForEverReLifeKeyTouch[1] = fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2 - resultUI_keyImage[3].getHeight() / 2;
            fightLoseForEverReLifeKeyTouch[2] = resultUI_keyImage[3].getWidth();
            fightLoseForEverReLifeKeyTouch[3] = resultUI_keyImage[3].getHeight();
            g.drawImage(resultUI_keyImage[2],
                    fightWinLoseBackX + fightWinLoseBackW - backBK - 20 - resultUI_keyImage[2].getWidth() / 2,
                    fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2,
                    3);
            fightLoseBackCityKeyTouch[0] = fightWinLoseBackX + fightWinLoseBackW - backBK - 20 - resultUI_keyImage[2].getWidth();
            fightLoseBackCityKeyTouch[1] = fightWinLoseBackY + fightWinLoseBackH - backBK - resultUI_backImage[2].getHeight() / 2 - resultUI_keyImage[2].getHeight() / 2;
            fightLoseBackCityKeyTouch[2] = resultUI_keyImage[2].getWidth();
            fightLoseBackCityKeyTouch[3] = resultUI_keyImage[2].getHeight();
            // Fixed position in the 800x480 screen layout rather than one derived from the result
            // panel.
            fightLose2LeavelKeyTouchArea[0] = 560;
            fightLose2LeavelKeyTouchArea[1] = 260;
            fightLose2LeavelKeyTouchArea[2] = resultUI_keyImage[4].getWidth();
            fightLose2LeavelKeyTouchArea[3] = resultUI_keyImage[4].getHeight();
            g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
            g.drawImage(resultUI_keyImage[4], fightLose2LeavelKeyTouchArea[0], fightLose2LeavelKeyTouchArea[1], 20);
            g.setAlpha(255);
            g.setFontSize(16);
            drawMess(g, "饰品、防具可大量&提升生命、防御和攻击#。",
                    fightLose2LeavelKeyTouchArea[0] - 30, fightLose2LeavelKeyTouchArea[1] + fightLose2LeavelKeyTouchArea[3] + 5,
                    fightLose2LeavelKeyTouchArea[2] + 60, 0, 16777215, 100);
            // Puts back the size set by setFont at the start of this screen.
            g.setFontSize(20);
        }
    }

    /**
     * Draws the touch controls and records which skill key index matches the player's current
     * action.
     */
    private void drawFightTouchKey(Graphics g) {
        g.drawImage(fightKeyTouchImage[9][0], fightAddMoneyTouchArea[0], fightAddMoneyTouchArea[1], 20);
        g.drawImage(fightKeyTouchImage[10][0], fightPauseTouchArea[0], fightPauseTouchArea[1], 20);
        if (gLogic.smsOpenState[9] == 0) {
            drawFightInterfaceBoxKey(g, c, fightBoxKeyTouchArea[0] + fightBoxKeyTouchArea[2] / 2,
                    fightBoxKeyTouchArea[1] + fightBoxKeyTouchArea[3] / 2);
        }
        // While held, the attack key is drawn centred in its area, with its scale alternating
        // between 1.4 and 1.2 on even and odd frames. Otherwise it is drawn at the area's
        // top-left.
        if (AllControl.IsTouchHold(fightAttackTouchArea)) {
            g.drawImage(this.fightKeyTouchImage[8][1], fightAttackTouchArea[0] + fightAttackTouchArea[2] / 2,
                    fightAttackTouchArea[1] + fightAttackTouchArea[3] / 2, 3,
                    (gLogic.counter % 2 == 0 ? 1.4f : 1.2f), 0);
        } else {
            g.drawImage(this.fightKeyTouchImage[8][0], fightAttackTouchArea[0], fightAttackTouchArea[1], 20);
        }
        // 根据玩家当前动作选择技能按键的显示序号
        currentWeaponSkillTouchIndex = 0;
            if (gLogic.role.player.actionName == 1) {
                currentWeaponSkillTouchIndex = 0;
            } else if (gLogic.role.player.actionName == 0) {
                currentWeaponSkillTouchIndex = 1;
            } else if (gLogic.role.player.actionName == 43) {
                currentWeaponSkillTouchIndex = 2;
            } else {
                currentWeaponSkillTouchIndex = 3;
            }
        drawFightTouchSkill(g);

        drawGameFightDirect(g);
    }

}
