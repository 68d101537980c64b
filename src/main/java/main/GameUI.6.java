package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Control;
import tool.GameInertia;
import tool.Util;

public class GameUI implements GameData {
    private GameInertia interfaceInertia;  //惯性对象
    private GameLogic gLogic;
    private Image rwNextImage, weaponNameBackImage, weaponSuccessBackImage,
            weaponSuccessKeyImage, weaponClBackImage;
    private int dzCGKuang_W, dzCGKuang_H, dzCL_W, dzCL_H, weaponKeyBackW, weaponKeyBackH, weaponKeyBackPX, weaponKeyBackPY;
    private int wqChoicePaintY, jnShowPaintY, wqShowTitlePaintY, dzPaintX, dzPaintJGX;
    private int[] wqDZ_builtTouchArea, wqDZ_addDiamondTouchArea;
    protected byte currentTitleState;
    protected int uiTitleMessageX;
    private byte dzWeaponName, currentCanChoiceJnPageIndex;
    private boolean dzIsInDao;
    private int dzNeedMoney, dzItem1Name, dzItem1Num, dzItem2Name, dzItem2Num;
    private int dzInitSuccessRandom, dzOnceTimeRandom, dzOnceTimeDiamond, dzAddDiamondTime;
    private int currentTitleStateLoop;
    private final int jnNextY;
    private byte currentNextJnLoop;

    //锻造
    private void uiTitleDZ_KeyAction() {
        // The forge title uses these states: 0 idle, 1 not enough diamonds, 2 not enough gold, 3
        // success, 4 failure, 5 not enough materials.
        switch (currentTitleState) {
            case 0:
                if (AllControl.IsTouchDown(wqDZ_addDiamondTouchArea))//可以加钻石
                {
                    gLogic.playSound((byte) 37);
                    // Diamonds are taken only while the success chance is below 100, and the check
                    // comes before the increment, so the final press can push the sum past 100.
                    // With 90 base and 15 per press, one press gives 105. Further presses are then
                    // ignored and cost nothing.
                    if (dzInitSuccessRandom + (dzOnceTimeRandom * dzAddDiamondTime) < 100) {
                        if (gLogic.item.currentDiamond < dzOnceTimeDiamond) {
                            currentTitleState = 1;//钻石不足
                            currentTitleStateLoop = 0;
                        } else {
                            dzAddDiamondTime++;
                            gLogic.item.currentDiamond -= dzOnceTimeDiamond;
                            // This keeps the diamond count from going below zero.
                            if (gLogic.item.currentDiamond < 0) {
                                gLogic.item.currentDiamond = 0;
                            }//防止钻石变为负数
                        }
                    }
                } else if (AllControl.IsTouchDown(wqDZ_builtTouchArea)) //现在可以制造
                {
                    gLogic.playSound((byte) 37);
                    if (gLogic.item.currentMoney < dzNeedMoney) {
                        currentTitleState = 2;//金币不足
                        currentTitleStateLoop = 0;
                    } else if ((dzItem1Name >= 0 && gLogic.item.currentItemContainer[dzItem1Name] < dzItem1Num) //道具不足
                            || (dzItem2Name >= 0 && gLogic.item.currentItemContainer[dzItem2Name] < dzItem2Num)) {
                        currentTitleState = 5;
                        currentTitleStateLoop = 0;
                    } else {
                        // Money and materials are paid before the roll, so a failed forge still
                        // uses them up. The added diamonds (dzAddDiamondTime) are not reset here,
                        // so the higher chance carries over to the next try.
                        gLogic.item.currentMoney -= dzNeedMoney;//钱和道具够了，就把钱和道具扣除掉
                        if (gLogic.item.currentMoney < 0) {
                            gLogic.item.currentMoney = 0;
                        }
                        if (dzItem1Name >= 0) {
                            gLogic.item.currentItemContainer[dzItem1Name] -= dzItem1Num;
                            if (gLogic.item.currentItemContainer[dzItem1Name] < 0) {
                                gLogic.item.currentItemContainer[dzItem1Name] = 0;
                            }
                        }
                        if (dzItem2Name >= 0) {
                            gLogic.item.currentItemContainer[dzItem2Name] -= dzItem2Num;
                            if (gLogic.item.currentItemContainer[dzItem2Name] < 0) {
                                gLogic.item.currentItemContainer[dzItem2Name] = 0;
                            }
                        }
                        // The roll is compared against the same sum that limits diamond presses
                        // and is shown as the percentage. All three places must use the same
                        // formula or the shown chance will not match the real one.
                        if (Util.getARandomInt(100) < dzInitSuccessRandom + (dzOnceTimeRandom * dzAddDiamondTime)) {//成功
                            if (dzIsInDao) {
                                // Success marks the weapon with state 2 in the array for its kind,
                                // chosen by dzIsInDao.
                                gLogic.weaponData.allDWeaponsState[dzWeaponName] = 2;
                            } else {
                                gLogic.weaponData.allFWeaponsState[dzWeaponName] = 2;
                            }
                            currentTitleState = 3;
                            currentTitleStateLoop = 0;
                        } else {
                            currentTitleState = 4;//失败
                            currentTitleStateLoop = 0;
                        }
                    }
                }
                break;
            case 1://钻石不足
            case 2://金币不足
            case 5://道具不足
                // In a shortage state any touch leaves for the matching purchase screen (1 gold, 4
                // diamonds, 6 materials). The state is reset to 0 first, so coming back shows the
                // normal forge page.
                if (AllControl.IsTouchDown()) {
                    if (currentTitleState == 2)//快速充值金币
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 1, gLogic.gameState, gLogic.gameState);
                    } else if (currentTitleState == 1)//快速充值钻石
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 4, gLogic.gameState, gLogic.gameState);
                    } else if (currentTitleState == 5)//购买材料
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 6, gLogic.gameState, gLogic.gameState);
                    } else {
                        gLogic.playSound((byte) 38);
                    }
                }
                break;
            case 3://成功
            case 4://失败
                // Touches are ignored until currentTitleStateLoop reaches 5, so a tap that is
                // still held cannot dismiss the result at once. After 25 updates the result is
                // dismissed anyway, in uiTitleDZ_Update.
                if (currentTitleStateLoop >= 5)//大于显示次数
                {
                    if (AllControl.IsTouchDown())//强制点击
                    {
                        if (currentTitleState == 3)//成功
                        {

                            gLogic.playSound((byte) 37);
                            changeTitle((byte) 1);
                            setToChoiceWeaponInfo(dzIsInDao, dzWeaponName);
                        } else {
                            gLogic.playSound((byte) 38);
                        }
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                    }
                }
                break;
        }
    }

    /**
     * This draws the forge page: the weapon card, two material slots, the cost, the success chance
     * with its add-diamond key, a description panel, and any state message on top.
     */
    private void uiTitleDZ_Paint(Graphics g) {
        g.drawImage(weaponNameBackImage, uiTitleMessageX + dzPaintX + 288 / 2, wqShowTitlePaintY, 3);//名字背景
        gLogic.gCanvas.drawString(g,
                gLogic.weaponData.getWeaponName(dzWeaponName, dzIsInDao),
                uiTitleMessageX + dzPaintX + 288 / 2, wqShowTitlePaintY, 3, 0, gLogic.weaponData.getWeaponColor(dzWeaponName, dzIsInDao), 100, false);

        drawWeaponKuang(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, false);//武器框
        drawWeaponImageInKuang(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, dzWeaponName, dzIsInDao);//武器图标
        drawWeaponKuangStar(g, uiTitleMessageX + dzPaintX, wqChoicePaintY, 0, dzWeaponName, dzIsInDao);//武器框星星
        drawWeaponKeyInKuang(g, (byte) 2, uiTitleMessageX + dzPaintX, wqChoicePaintY, true);//武器按钮

        // The touch rectangles are rebuilt on every paint from the same positions used to draw the
        // keys. The key handler therefore tests against the last painted frame. Each rectangle is
        // {x, y, width, height}.
        wqDZ_builtTouchArea[0] = uiTitleMessageX + dzPaintX + weaponKeyBackPX - weaponKeyBackW / 2;
        wqDZ_builtTouchArea[1] = wqChoicePaintY + weaponKeyBackPY - weaponKeyBackH / 2;
        wqDZ_builtTouchArea[2] = weaponKeyBackW;
        wqDZ_builtTouchArea[3] = weaponKeyBackH;

        //绘制道具  所需材料
        gLogic.gCanvas.drawString(g, "需求材料",
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX / 2, wqShowTitlePaintY, 3, 0, 65280, 100, false);
        g.drawImage(weaponClBackImage,
                uiTitleMessageX + dzPaintX + 288 + dzPaintJGX, wqChoicePaintY, 20);
        if (dzItem1Name >= 0) {
            g.setFontSize(18);
            gLogic.gCanvas.drawString(g,
                    gLogic.item.getItemName((byte) dzItem1Name),
                    uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + 15, 3, 0, 0xffffff, 100, false);

            g.setFontSize(20);

            // This scales the icon to fit a 98x48 box while keeping its aspect ratio, and never
            // enlarges it. A 196x48 icon gives 0.5 and 1.0, so the scale is 0.5. A 40x20 icon
            // gives 2.45 and 2.4, which is clamped to 1.0.
            float newRateW = 98.0f / (float) (gLogic.item.allImages[dzItem1Name].getWidth());
            float newRateH = 48.0f / (float) (gLogic.item.allImages[dzItem1Name].getHeight());
            float newRate = newRateW < newRateH ? newRateW : newRateH;
            newRate = newRate > 1.0f ? 1.0f : newRate;
            g.drawImage(gLogic.item.allImages[dzItem1Name], uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + dzCL_H / 2, 3, newRate, 0.0f);

            gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzItem1Num,
                    uiTitleMessageX + dzPaintX + 288 + dzPaintJGX + 98, wqChoicePaintY + 92, 10);
        }
        g.drawImage(weaponClBackImage,
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX, wqChoicePaintY, 20);
        if (dzItem2Name >= 0) {
            g.setFontSize(18);
            gLogic.gCanvas.drawString(g,
                    gLogic.item.getItemName((byte) dzItem2Name),
                    uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX + dzCL_W / 2, wqChoicePaintY + 15, 3, 0, 0xffffff, 100, false);

            g.setFontSize(20);

            float newRateW = 98.0f / (float) (gLogic.item.allImages[dzItem2Name].getWidth());
            float newRateH = 48.0f / (float) (gLogic.item.allImages[dzItem2Name].getHeight());
            float newRate = newRateW < newRateH ? newRateW : newRateH;
            newRate = newRate > 1.0f ? 1.0f : newRate;
            g.drawImage(gLogic.item.allImages[dzItem2Name],
                    uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX + dzCL_W / 2,
                    wqChoicePaintY + dzCL_H / 2, 3, newRate, 0.0f);

            gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzItem2Num,
                    uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzPaintJGX + dzPaintJGX + 98,
                    wqChoicePaintY + 92, 10);
        }
        int tempKuangNeedW = weaponNameBackImage.getWidth();
        int tempKuangNeedH = weaponNameBackImage.getHeight();
        // The cost box is centered under the two material slots and the space between them, then
        // shifted right by 8.
        int tempKuangNeedMPX = uiTitleMessageX + dzPaintX + 288
                + (dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX - tempKuangNeedW) / 2 + 8;
        int tempKuangNeedMPY = wqChoicePaintY + dzCL_H + 20;
        g.drawImage(weaponNameBackImage,
                tempKuangNeedMPX,
                tempKuangNeedMPY, 20);
        g.drawImage(gLogic.gCanvas.resultUI_uiGoldImage[0],
                tempKuangNeedMPX + 10 + 13,
                tempKuangNeedMPY + tempKuangNeedH / 2, 3);
        gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzNeedMoney,
                tempKuangNeedMPX + 10 + 26 + 10,
                tempKuangNeedMPY + tempKuangNeedH / 2, 6);

        ///成功额
        g.drawImage(weaponSuccessBackImage,
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX, wqChoicePaintY, 20);
        // The stored sum can exceed 100 (see the diamond check), so it is clamped to 0..100 for
        // display only.
        int tempSuccessValue = dzInitSuccessRandom + (dzOnceTimeRandom * dzAddDiamondTime);
        if (tempSuccessValue < 0) {
            tempSuccessValue = 0;
        } else if (tempSuccessValue > 100) {
            tempSuccessValue = 100;
        }
        gLogic.gCanvas.drawString(g,
                tempSuccessValue + "%",
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX + 90,
                wqChoicePaintY + 60, 3, 0, 0xffffff, 100, true);

        // The add-diamond key blinks only while more diamonds can still raise the chance, under
        // the same condition as the key handler.
        if (dzInitSuccessRandom + (dzOnceTimeRandom * dzAddDiamondTime) < 100) {
            g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
        }
        g.drawImage(weaponSuccessKeyImage,
                uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX + dzCGKuang_W / 2,
                wqChoicePaintY + dzCGKuang_H + 15, 17);
        // Alpha is restored so that drawing after the blinking key is not faded.
        g.setAlpha(255);
        wqDZ_addDiamondTouchArea[0] = uiTitleMessageX + dzPaintX + 288 + dzCL_W + dzCL_W + dzPaintJGX + dzPaintJGX + dzPaintJGX + dzCGKuang_W
                / 2 - weaponSuccessKeyImage.getWidth() / 2;
        wqDZ_addDiamondTouchArea[1] = wqChoicePaintY + dzCGKuang_H + 15;
        wqDZ_addDiamondTouchArea[2] = weaponSuccessKeyImage.getWidth();
        wqDZ_addDiamondTouchArea[3] = weaponSuccessKeyImage.getHeight();

        gLogic.gCanvas.drawInterfaceNums(g, (byte) 0, dzOnceTimeDiamond,
                wqDZ_addDiamondTouchArea[0] + 99, wqDZ_addDiamondTouchArea[1] + 18, 10);

        int tempInfoDirX = uiTitleMessageX;
        // The description panel runs from just under the card down to y 413 and spans the full 800
        // width. With wqChoicePaintY 100 it starts at 278 and is 135 high.
        int tempInfoDirY = wqChoicePaintY + 160 + 10 + 3 + 5;
        int tempInfoDirW = 800;
        int tempInfoDirH = 413 - tempInfoDirY;
        gLogic.gCanvas.drawArgb(g, 0, 50,
                tempInfoDirX, tempInfoDirY, 800, tempInfoDirH);

        drawDZ_Dir(g, tempInfoDirX, tempInfoDirY, tempInfoDirW, tempInfoDirH);

        if (currentTitleState != 0) {
            switch (currentTitleState) {
                case 1://钻石不足
                    gLogic.gCanvas.drawCueString(g,
                            "钻石不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 2://金币不足
                    gLogic.gCanvas.drawCueString(g,
                            "金币不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 3://成功
                    gLogic.gCanvas.drawCueString(g,
                            "锻造&" + gLogic.weaponData.getWeaponName(dzWeaponName, dzIsInDao) + "#成功！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 4://失败
                    gLogic.gCanvas.drawCueString(g,
                            "锻造武器失败！添加钻石可以提高成功率！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 5://材料不足
                    gLogic.gCanvas.drawCueString(g,
                            "材料不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
            }
        }
    }

    /**
     * Only the result states 3 and 4 count frames. The shortage messages stay until touched.
     */
    private void uiTitleDZ_Update() {
        switch (currentTitleState) {
            case 3:
            case 4:
                if (currentTitleStateLoop < 25) {
                    currentTitleStateLoop++;
                } else {
                    // This success path must match the touch path in the key handler. Both switch
                    // to title 1 and select the forged weapon.
                    if (currentTitleState == 3)//成功
                    {

                        changeTitle((byte) 1);
                        setToChoiceWeaponInfo(dzIsInDao, dzWeaponName);
                    }
                    currentTitleState = 0;
                    currentTitleStateLoop = 0;
                }
                break;
        }
    }

    /**
     * The talent title uses these states: 0 browsing, 1 not open, 2 level too low, 3 not enough
     * gold, 4 not enough diamonds, 5 upgraded, 6 already at max level.
     */
    private void uiTitleJN_KeyAction() {
        switch (currentTitleState) {
            case 0:
                if (gLogic.geniusData.allGeniusPageInfo != null
                        && gLogic.geniusData.allGeniusPageInfo.length > 0) {
                    // Dragging scrolls pages only when there is more than one. With a single page
                    // a drag does nothing.
                    if (Control.isDraggeding() && gLogic.geniusData.allGeniusPageInfo.length > 1) {
                        interfaceInertia.open((byte) 0);
                    } else if (Control.IsTouchDown()) {
                        // The sign gives the page-turn direction: -5 is left, 5 is right, and 0 is
                        // none.
                        currentNextJnLoop = 0;
                        // A negative index means no page can be chosen, so a touch only clears
                        // inertia.
                        if (currentCanChoiceJnPageIndex >= 0) {

                            // The left arrow area is 56x63 at the left edge, centered on jnNextY,
                            // and works only when a page exists to the left. The right area
                            // mirrors it at 800 - 56. These conditions match those for drawing the
                            // arrows.
                            if (gLogic.geniusData.allGeniusPageInfo.length > 1
                                    && currentCanChoiceJnPageIndex > 0
                                    && AllControl.IsTouchDown(new int[]{0,
                                        jnNextY - 31, 56, 63})) //向左
                            {
                                gLogic.playSound((byte) 37);
                                currentNextJnLoop = -5;
                            } else if (gLogic.geniusData.allGeniusPageInfo.length > 1 //向右
                                    && currentCanChoiceJnPageIndex < (gLogic.geniusData.allGeniusPageInfo.length - 1)
                                    && AllControl.IsTouchDown(new int[]{800
                                        - 56, jnNextY - 31, 56, 63})) {
                                gLogic.playSound((byte) 37);
                                currentNextJnLoop = 5;
                            } else {
                                choiceJnKey();
                            }
                        }
                        // Touching stops any remaining drag inertia so the pages do not keep
                        // sliding.
                        if (gLogic.geniusData.allGeniusPageInfo.length > 1) {
                            interfaceInertia.clear((byte) 0);
                        }
                    }
                }
                break;
            case 1://未开启
            case 2://等级不足
            case 5://升级成功
            case 6://已经达到最高级
                // Touches are ignored until the message has been up for 5 loops.
                if (currentTitleStateLoop >= 5) {
                    if (AllControl.IsTouchDown()) {
                        gLogic.playSound((byte) 38);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                    }
                }
                break;
            case 3://金币不足
            case 4://钻石不足
                if (AllControl.IsTouchDown()) {
                    if (currentTitleState == 3)//快速充值金币
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 1, gLogic.gameState, gLogic.gameState);
                    } else if (currentTitleState == 4)//快速充值钻石
                    {
                        gLogic.playSound((byte) 37);
                        currentTitleState = 0;
                        currentTitleStateLoop = 0;
                        gLogic.goToSms((byte) 4, gLogic.gameState, gLogic.gameState);
                    }
                }
                break;
        }
    }

    private void uiTitleJN_Paint(Graphics g) {
        int tempInfoDirX = uiTitleMessageX;
        int tempInfoDirY = jnShowPaintY + 162 + 15 + 20;
        int tempInfoDirW = 800;
        int tempInfoDirH = 413 - tempInfoDirY;
        gLogic.gCanvas.drawArgb(g, 0, 50,
                tempInfoDirX, tempInfoDirY, tempInfoDirW, tempInfoDirH);
        // The right half of the panel is darkened a second time, starting 4 pixels left of center.
        gLogic.gCanvas.drawArgb(g, 0, 20,
                tempInfoDirX + tempInfoDirW / 2 - 4, tempInfoDirY, tempInfoDirW
                / 2 + 4, tempInfoDirH);

        drawJnDir(g, tempInfoDirX, tempInfoDirY, tempInfoDirW, tempInfoDirH);

        if (gLogic.geniusData.allGeniusPageInfo != null && gLogic.geniusData.allGeniusPageInfo.length > 0) {
            int tempPaintY = jnShowPaintY;
            int allJnPageDrawX = 0;
            for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length; i++) {
                allJnPageDrawX = getCurrentJnPageDrawX(i);
                // Pages are drawn only if their 700-wide span overlaps the 0..800 view.
                if (allJnPageDrawX <= 800 && allJnPageDrawX + 700 >= 0) {
                    drawJnPage(g, i, allJnPageDrawX, tempPaintY);
                }
            }

            if (gLogic.geniusData.allGeniusPageInfo.length > 1) {
                if (currentCanChoiceJnPageIndex >= 0)//有可以选择的天赋页
                {
                    // AlphaAction holds percentages, which are scaled to 0..255. A value of 50
                    // gives 127.
                    g.setAlpha(AlphaAction[gLogic.counter % AlphaAction.length] * 255 / 100);
                    if (currentCanChoiceJnPageIndex > 0) {
                        g.drawImage(rwNextImage, 5, jnNextY, 6);
                    }
                    if (currentCanChoiceJnPageIndex < gLogic.geniusData.allGeniusPageInfo.length - 1) {
                        g.drawImage(rwNextImage, 2, 800 - 5, jnNextY, 10);
                    }
                    g.setAlpha(255);
                }
            }
        }
        if (currentTitleState != 0) {
            switch (currentTitleState) {
                case 1://未开启
                    gLogic.gCanvas.drawCueString(g,
                            "未开启！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 2://等级不足
                    gLogic.gCanvas.drawCueString(g,
                            "等级不足！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 3://金币不足
                    gLogic.gCanvas.drawCueString(g,
                            "金币不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 4://钻石不足
                    gLogic.gCanvas.drawCueString(g,
                            "钻石不足！立即获得！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 5://升级
                    gLogic.gCanvas.drawCueString(g,
                            "升级成功！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
                case 6://已经达到最高级
                    gLogic.gCanvas.drawCueString(g,
                            "已经达到最高级！",
                            (byte) -1,
                            (byte) -1,
                            false);
                    break;
            }
        }
    }

}
