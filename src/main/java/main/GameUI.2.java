package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;

public class GameUI implements GameData{

    private GameLogic gLogic;


    private byte[] currentChoiceTitles;

    protected byte currentTitle = 0;
    private Image back_newImage;
    private Image[] back_TitleWordImage;
    private int choiceTitleWordW,choiceTitleWordH;
    private int drawAllTitleJGX,drawAllTitlePY;
    private int drawAllTitlePX1;
    protected byte currentTitleState = 0;
    private int currentTitleStateLoop;

    private int uiTitleUpY,uiTitleDownY;
    protected boolean isInDaoChoice = false;

    private Image[] weaponKeyImage;
    private Image weaponKeyBackImage;
    protected byte currentChoiceWeaponIndex = 0;
    private byte[] currentChoiceWeapons;




    private int wqDirMaxNum_X;
    private int wqDirMaxNum_Y;
    private int wqChoicePaintY;
    private byte tempWeaponName;
    private byte tempChoiceWeaponKeyName;

    private int weaponKeyBackW,weaponKeyBackH;
    private int weaponKeyBackPX,weaponKeyBackPY;
    private byte tempAddInfoNameType;
    private String tempAddInfoStr;


    private Image[] rwChoiceImage;
    private Image[] rwIconImage;
    private Image[] rwLockImage;

    private Image backCloudImage;//背景层图
    private int[] cloudX;
    private int cloudWidth, cloudHeight;

    private Image[] backBottonImage;
    private int[] backBottonBackDrawArea;

    private void drawAllChoiceTitle(Graphics g){
        drawAllTitlePY = getAllChoiceTitlePY();
        drawAllTitleJGX = getAllChoiceTitleJGX();
        for(byte i=0;i<currentChoiceTitles.length;i++){
            Image img = back_TitleWordImage[currentChoiceTitles[i]];
            // Tabs run left to right from drawAllTitlePX1, each one word width plus the gap apart.
            // The current tab is drawn at 1.2 times size around the same centre.
            int px = drawAllTitlePX1+(choiceTitleWordW+drawAllTitleJGX)*i;
            g.drawImage(img, px+choiceTitleWordW/2, drawAllTitlePY+choiceTitleWordH/2, Graphics.VCENTER|Graphics.HCENTER,
                    (currentChoiceTitles[i]==currentTitle?1.2f:1f), 0);
            drawChoiceTitleNew(g,currentChoiceTitles[i],drawAllTitlePX1+(choiceTitleWordW+drawAllTitleJGX)*i+choiceTitleWordW/2,uiTitleDownY);

        }
    }


    private void drawChoiceTitleNew(Graphics g,byte pName,int px,int py){
        // The shared flag is cleared on every call, and the tab that is currently open never shows
        // the badge.
        tempDrawNewWord = false;

        if(currentTitle!=pName){
            switch(pName){
                case 0:
                        for(short i=0;i<gLogic.praise.allPraisesState.length;i++){
                        // The praise tab is marked when any praise has state 1.
                        if(gLogic.praise.allPraisesState[i]==1){
                            tempDrawNewWord = true;
                            break;
                            }
                        }

                    break;
                case 1://武器锻造
                    tempDrawNewWord = getHaveWeaponNewBuild();
                    break;
                case 2://精灵技能

                    for(byte i=0;i<gLogic.geniusData.allGeniusState.length;i++){
                        if(gLogic.geniusData.getCurrentGeniusCanLeavel(i)){
                            tempDrawNewWord = true;
                            break;
                        }
                    }
                    break;
            }
        }



        if(tempDrawNewWord){
            // AlphaAction entries are percentages scaled to 0..255, so 50 gives 50*255/100 = 127.
            // The index wraps on counter, so the pulse loops.
            g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
            g.drawImage(back_newImage, px, py, Graphics.VCENTER|Graphics.HCENTER);
            // Resets alpha so later drawing is not faded.
            g.setAlpha(255);
        }
    }

    private boolean tempIsOpen;
    private boolean tempIsGet;
    private int tempReturnCurrentPaintX;
    private int tempReturnCurrentPaintY;
    private byte tempChoiceGeniusID;
    private byte tempJnLeavel;
    private byte tempNextJnLeavel;
    private int tempJnDrawX,tempJnDrawY;
    private byte tempJn;
    private byte currentChoiceJnPageXIndex;
    private byte currentChoiceJnPageYIndex;
    private byte currentChoiceJnPageIndex;
    private byte currentCanChoiceJnPageIndex;
    private boolean tempDrawNewWord;

    private void drawBackBotton(Graphics g){
        // Offset by uiTitleUpY so the button moves with the title bar.
        g.drawImage(backBottonImage[4], backBottonBackDrawArea[0], backBottonBackDrawArea[1]+uiTitleUpY, Graphics.TOP | Graphics.LEFT);
    }

    private void drawBackCloud(Graphics g){
        drawIndexBackCloud(g, (byte) 0, 0, false);
        // The second layer is mirrored and sits on the bottom edge of the 480-high screen.
        drawIndexBackCloud(g, (byte) 1, 480-cloudHeight, true);
    }

    private void drawBackScreen(Graphics g){
        g.setColor(0x2d2d2d);
        g.fillRect(0, 0, 800, 480);
        drawBackCloud(g);
        // The dark overlay goes on after the clouds so it dims them; drawing it first would leave
        // the clouds at full brightness.
        gLogic.gCanvas.drawArgb(g, 0x282828, 50, 0, 0, 800, 480);
    }

    //云层横向平铺，左侧多画一张以便滚动衔接
    private void drawIndexBackCloud(Graphics g,byte cloudIndex,int py,boolean isMirror){
        // One extra tile sits one cloud width to the left, so there is no gap as cloudX scrolls
        // right.
        g.drawImage(backCloudImage, isMirror?1:0, cloudX[cloudIndex]-cloudWidth, py, Graphics.TOP | Graphics.LEFT);
        // This draws 800/cloudWidth+1 tiles; with cloudWidth 300 that is 3 tiles, covering 900 px
        // from cloudX. cloudWidth must not be 0, or the division throws.
        for(byte i=0;i<800/cloudWidth+1;i++){
            g.drawImage(backCloudImage, isMirror?1:0, cloudX[cloudIndex]+cloudWidth*i, py, Graphics.TOP | Graphics.LEFT);
        }
    }

    private void drawDZ_Dir(Graphics g,int px,int py,int w,int h){
        g.setFontSize(20);
        gLogic.gCanvas.drawString(g,"拥有的材料",px+w/2, py+5, Graphics.TOP | Graphics.HCENTER, 0, 0x00ff00, 100, false);
        g.setFontSize(16);
        // Each box fits four full-width characters plus " x99999" and 5 px of padding.
        int ow = g.charWidth('我')*4+g.stringWidth(" x99999")+5;
        int oh = g.getFontHeight()+6;
        int icoH = oh+16-4;
        // Spreads four columns of (box + 50 px icon) across w with five equal gaps. For example,
        // w=760 and ow=130 give (760-720)/5 = 8 px.
        int jgx = (w-(ow+50)*4)/5;
        // The extra 50 px leaves room for the icon, which is centred 25 px to the left of each
        // box.
        int startX = px+(jgx+50);
        int jgy = 16;
        int startY = (h-(oh*2+16))/2+py+15;

        int xIndex = 0;
        int yIndex = 0;
        // This is a fixed 4x2 grid, so the item arrays need at least 8 entries.
        for(byte i=0;i<8;i++){
            int ix = startX+(jgx+50+ow)*xIndex;
            int iy = startY+(oh+16)*yIndex;
            gLogic.gCanvas.drawArgb(g, 0, 50, ix, iy, ow, oh);
            gLogic.gCanvas.drawString(g,gLogic.item.getItemName(i)+" x"+gLogic.item.currentItemContainer[i], ix+4, iy+oh/2, Graphics.VCENTER | Graphics.LEFT, 0, 0xffffff, 100, false);

            //图标缩放到不超过50宽、icoH高，且不放大
            float scale = 50f/gLogic.item.allImages[i].getWidth();
            // For example, a 100x40 image with icoH 40 gives a width scale of 0.5 and a height
            // scale of 1.0, so 0.5 is used.
            float scaleH = (float)icoH/gLogic.item.allImages[i].getHeight();
            if(scaleH<scale){
                scale = scaleH;
            }
            if(scale>1f){
                scale = 1f;
            }
            g.drawImage(gLogic.item.allImages[i], ix-50/2, iy+oh/2, Graphics.VCENTER | Graphics.HCENTER, scale, 0);

            xIndex++;
            if(xIndex>=4){
                yIndex++;
                xIndex=0;
            }
        }
        g.setFontSize(20);
    }

    private void drawJnDir(Graphics g,int px,int py,int w,int h){
        // Negative page entries mark empty cells, and nothing is drawn for them.
        if(currentChoiceJnPageIndex>=0 && currentChoiceJnPageIndex<gLogic.geniusData.allGeniusPageInfo.length
                && currentChoiceJnPageXIndex>=0 && currentChoiceJnPageYIndex>=0
                && gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex]>=0){
            tempChoiceGeniusID = (byte) gLogic.geniusData.allGeniusPageInfo[currentChoiceJnPageIndex][currentChoiceJnPageYIndex][currentChoiceJnPageXIndex];
            tempJnLeavel = gLogic.geniusData.getGeniusLeavel(tempChoiceGeniusID);
            // The next level is capped at the maximum, so at max level both panels show the same
            // level.
            tempNextJnLeavel = (byte) (tempJnLeavel+1);
            if(tempNextJnLeavel>gLogic.geniusData.getGeniusMaxLeavel(tempChoiceGeniusID)){
                tempNextJnLeavel = (byte) gLogic.geniusData.getGeniusMaxLeavel(tempChoiceGeniusID);
            }
            int leftW = w/2;
            int rightW = w/2;
            // Levels count from 1 but the panels take 0-based indices; -1 tells the left panel
            // there is no current level. For example, level 2 of 5 gives left index 1 and right
            // index 2.
            if(tempJnLeavel<=0){
                drawOneJnDirInfoLeft(tempChoiceGeniusID, (byte) -1, (byte) (tempNextJnLeavel-1), g, px, py, leftW, h);
            }else{
                drawOneJnDirInfoLeft(tempChoiceGeniusID, (byte) (tempJnLeavel-1), (byte) (tempNextJnLeavel-1), g, px, py, leftW, h);
            }
            drawOneJnDirInfoRight(tempChoiceGeniusID, (byte) (tempNextJnLeavel-1), g, px+w-rightW, py, rightW, h);
        }
    }

    private void drawCurrentWeaponDir(Graphics g, byte[] addInfo, byte wIndex,boolean isD,int px,int py,int w,int h){
        g.setFontSize(20);
        if(isD){
            // This hint appears under the same condition that makes choiceWeaponGoTo offer the
            // paid unlock: not unlocked and the player level below the opening level.
            if(gLogic.weaponData.allDWeaponsState[wIndex]<=0 && gLogic.playerInfo[0]<gLogic.weaponData.getWeaponOpenPlayerLeavel(wIndex, isD)){
                gLogic.gCanvas.drawString(g,"点击武器可提前解锁",px+w/2, py, Graphics.TOP | Graphics.HCENTER , 0, 0x00ff00, 100, false);
            }
        }else{
            if(gLogic.weaponData.allFWeaponsState[wIndex]<=0 && gLogic.playerInfo[0]<gLogic.weaponData.getWeaponOpenPlayerLeavel(wIndex, isD)){
                gLogic.gCanvas.drawString(g,"点击武器可提前解锁",px+w/2, py, Graphics.TOP | Graphics.HCENTER , 0, 0x00ff00, 100, false);
            }
        }



        // The area shrinks by one line even when no hint is drawn, so the stat grid stays in the
        // same place either way.
        py+=g.getFontHeight();
        h-=g.getFontHeight();



        g.setFontSize(20);
        int ow = g.charWidth('我')*4+g.stringWidth("  +99999");
        int oh = g.getFontHeight();


        // Centres the stat grid, with 60 px between columns and 20 px between rows. For example,
        // w=700, ow=180 and 3 columns give (700-(540+120))/2 = 20 px margins.
        int jgx = (w-(ow*wqDirMaxNum_X+(wqDirMaxNum_X-1)*(12*5)))/2;
        int jgy = (h-(oh*wqDirMaxNum_Y+(wqDirMaxNum_Y-1)*(4*5)))/2;

        int xIndex = 0;
        int yIndex = 0;
        for(byte i=0;i<addInfo.length;i++){
            // Entries beyond wqDirMaxNum_X*wqDirMaxNum_Y cells are not drawn.
            if(i>=(wqDirMaxNum_X*wqDirMaxNum_Y)){
                break;
            }
            tempAddInfoNameType = addInfo[i];
            // Unit 0 shows a plain number; any other unit adds a percent sign.
            if(加成单位[tempAddInfoNameType]==0){
                tempAddInfoStr = "  +"+gLogic.weaponData.getWeaponAddInfo(wIndex,isD,tempAddInfoNameType);
            }else{
                tempAddInfoStr = "  +"+gLogic.weaponData.getWeaponAddInfo(wIndex,isD,tempAddInfoNameType)+"%";
            }

            gLogic.gCanvas.drawString(g,加成名称[tempAddInfoNameType]+tempAddInfoStr,px+jgx+(ow+12*5)*xIndex, py+jgy+(oh+4*5)*yIndex, Graphics.TOP | Graphics.LEFT , 0, 0xffffff, 100, false);


            xIndex++;
            if(xIndex>=wqDirMaxNum_X){
                xIndex=0;
                yIndex++;
            }
        }
        g.setFontSize(20);
    }


    private void drawCommonKey(Graphics g,byte keyIndex,int px,int py,boolean isLight){
        if(isLight){
            g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
        }
        g.drawImage(weaponKeyBackImage, px, py , Graphics.TOP | Graphics.LEFT);
        g.setAlpha(255);

        // Key 3 (already equipped) uses the canvas cue button image instead of weaponKeyImage.
        if(keyIndex==3){
            g.drawImage(gLogic.gCanvas.cueBottonImage[0], px+weaponKeyBackW/2, py+weaponKeyBackH/2, Graphics.VCENTER | Graphics.HCENTER);
        }else{
            g.drawImage(weaponKeyImage[keyIndex], px+weaponKeyBackW/2, py+weaponKeyBackH/2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Sets the action key for the card at weaponIndex, then handles its touch. Weapon state 2
     * means owned, 1 means unlocked early with diamonds. Key 3 is the equipped weapon, key 1
     * equips it, and key 2 (level reached or paid) switches to title 7. With no key (-1), touching
     * the whole 288x173 card pays to unlock.
     */
    private void choiceWeaponGoTo(byte weaponIndex){
        tempChoiceWeaponKeyName = -1;

        tempWeaponName = currentChoiceWeapons[weaponIndex];
        tempIsOpen = false;
        tempIsGet = false;




        if(isInDaoChoice){
            if(gLogic.weaponData.allDWeaponsState[tempWeaponName]==2){
                tempIsGet = true;
            }
        }else{
            if(gLogic.weaponData.allFWeaponsState[tempWeaponName]==2){
                tempIsGet = true;
            }
        }

        if(tempIsGet){
            if(isInDaoChoice){
                if(gLogic.weaponData.currentDWeapon==tempWeaponName){
                    tempChoiceWeaponKeyName = 3;
                }else{
                    tempChoiceWeaponKeyName = 1;//使用
                }
            }else{
                if(gLogic.weaponData.currentFWeapon==tempWeaponName){
                    tempChoiceWeaponKeyName = 3;
                }else{
                    tempChoiceWeaponKeyName = 1;//使用
                }
            }
        }else{

            if(gLogic.playerInfo[0]>=gLogic.weaponData.getWeaponOpenPlayerLeavel(tempWeaponName, isInDaoChoice)){
                tempIsOpen = true;
            }else{
                if(isInDaoChoice){
                    if(gLogic.weaponData.allDWeaponsState[tempWeaponName]==1){
                        tempIsOpen = true;
                    }
                }else{
                    if(gLogic.weaponData.allFWeaponsState[tempWeaponName]==1){
                        tempIsOpen = true;
                    }
                }
            }



            if(tempIsOpen){
                tempChoiceWeaponKeyName = 2;
            }
        }

        if(tempChoiceWeaponKeyName>=0){
            // The key's hit rectangle is centred on weaponKeyBackPX/PY, measured from the card's
            // left and top.
            if(AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX(weaponIndex)+weaponKeyBackPX-weaponKeyBackW/2,wqChoicePaintY+weaponKeyBackPY-weaponKeyBackH/2,weaponKeyBackW,weaponKeyBackH})){
                switch(tempChoiceWeaponKeyName){
                    case 1:
                        if(isInDaoChoice){
                            gLogic.weaponData.currentDWeapon = tempWeaponName;
                        }else{
                            gLogic.weaponData.currentFWeapon = tempWeaponName;
                        }

                        currentTitleState = 2;
                        currentTitleStateLoop = 0;
                        // fightPlayerWeaponInfo holds the F weapon in [0] and the D weapon in [1].
                        // [2] is the active weapon, and [3] is 1 when the D weapon is active.
                        gLogic.fightPlayerWeaponInfo[0] = gLogic.weaponData.currentFWeapon;
                        gLogic.fightPlayerWeaponInfo[1] = gLogic.weaponData.currentDWeapon;

                        if(isInDaoChoice){
                            gLogic.fightPlayerWeaponInfo[3] = 1;
                            gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
                        }else{
                            gLogic.fightPlayerWeaponInfo[3] = 0;
                            gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
                        }

                        // With player 2 in use, the D weapon is always active, whichever list it
                        // was equipped from.
                        if(gLogic.currentUseingPlayer2){
                            gLogic.fightPlayerWeaponInfo[3] = 1;
                            gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
                        }


                        break;
                    case 2:
                        changeTitle((byte) 7);
                        break;
                    case 3:
                        currentTitleState = 1;
                        currentTitleStateLoop = 0;
                        break;
                }
            }
        }else{
            if(!tempIsOpen){
                if(AllControl.IsTouchDown(new int[]{getCurrentChoiceWeaponDrawX(weaponIndex),wqChoicePaintY,288,173})){
                    int jnb = gLogic.weaponData.getWeaponBuildOnceDiamond(gLogic.playerInfo[0], tempWeaponName, isInDaoChoice);

                    if(gLogic.item.currentDiamond>=jnb){
                        gLogic.item.currentDiamond-=jnb;
                        if(gLogic.item.currentDiamond<0){
                            gLogic.item.currentDiamond = 0;
                        }


                        currentTitleState = 4;
                        currentTitleStateLoop = 0;


                        if(isInDaoChoice){
                            // State 1 lets the next call treat this weapon as open, so it shows
                            // key 2 instead of the paid unlock.
                            gLogic.weaponData.allDWeaponsState[tempWeaponName] = 1;
                        }else{
                            gLogic.weaponData.allFWeaponsState[tempWeaponName] = 1;
                        }
                    }else{
                        // Too few diamonds only changes the title state; nothing is deducted.
                        currentTitleState = 3;
                        currentTitleStateLoop = 0;
                    }
                }
            }
        }
    }


    private  void drawAllChoiceWQ(Graphics g){
        for(byte i=0;i<currentChoiceWeapons.length;i++){
            int px  = getCurrentChoiceWeaponDrawX(i);
            int py = wqChoicePaintY;
            // Skips cards that lie entirely outside the 800 px screen; each card is 288 px wide.
            if(px>800){
                continue;
            }
            if(px+288<0){
                continue;
            }

            drawOneChoiceWeapon(g,px,py,currentChoiceWeapons[i],isInDaoChoice,currentChoiceWeaponIndex==i);
        }
    }

    private void drawJnPage(Graphics g,byte pageIndex,int px,int py){
        // As a side effect, this records where the page currentCanChoiceJnPageIndex was drawn.
        if(pageIndex == currentCanChoiceJnPageIndex){
            tempReturnCurrentPaintX = px;
            tempReturnCurrentPaintY = py;
        }

        for(byte y=0;y<gLogic.geniusData.allGeniusPageInfo[pageIndex].length;y++){
            for(byte x=0;x<gLogic.geniusData.allGeniusPageInfo[pageIndex][y].length;x++){
                tempJn = (byte) gLogic.geniusData.allGeniusPageInfo[pageIndex][y][x];
                if(tempJn<0){
                    continue;
                }
                // Skill cells are laid out on a 234 x 96 px grid.
                tempJnDrawX = x*234+px;
                tempJnDrawY = y*96+py;

                drawOneJn(g, tempJn, tempJnDrawX,tempJnDrawY, (currentChoiceJnPageIndex==pageIndex && currentChoiceJnPageXIndex==x && currentChoiceJnPageYIndex==y));
            }
        }
    }

    private void drawMissionIcoInfo(Graphics g,int missionIndex,int px,int py,boolean isChoiceIn){
        if(isChoiceIn){
            g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
            g.drawImage(rwChoiceImage[1], px, py, Graphics.TOP | Graphics.LEFT);
            g.setAlpha(255);
        }else{
            g.drawImage(rwChoiceImage[0], px, py, Graphics.TOP | Graphics.LEFT);
        }

        int icoX = px+18;
        int icoY = py+18;

        g.drawImage(rwIconImage[gLogic.missionData.getMissionMapIcon(missionIndex)], icoX,icoY,  Graphics.TOP | Graphics.LEFT);

        // The three stars show mission state 2 or more, the skill boss and the full-clear flag,
        // placed at -30, 0 and +30 px around icoX+51.
        if(gLogic.missionData.allMissionsState[missionIndex]>=2){
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[1], icoX+51-30,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }else{
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[0], icoX+51-30,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }
        if(gLogic.missionData.allMissionsSkillBossState[missionIndex]!=0){
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[1], icoX+51,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }else{
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[0], icoX+51,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }
        if(gLogic.missionData.allMissionsOnFullState[missionIndex]!=0){
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[1], icoX+51+30,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }else{
            g.drawImage(gLogic.gCanvas.resultUI_uiStarImage[0], icoX+51+30,icoY+99-17,Graphics.VCENTER|Graphics.HCENTER);
        }

        if(gLogic.missionData.getMissionIsLists(missionIndex)){
            drawRwPkIcoAction(g, icoX+51,icoY+49-10);
        }


        // A mission with state 0 gets a dark cover, and the lock image is chosen by
        // getMissionIsLists.
        if(gLogic.missionData.allMissionsState[missionIndex]==0){
            gLogic.gCanvas.drawArgb(g, 0, 70, px+12, py+12, 114,112);
            if(gLogic.missionData.getMissionIsLists(missionIndex)){
                g.drawImage(rwLockImage[1], px+69,py+68, Graphics.VCENTER | Graphics.HCENTER);
            }else{
                g.drawImage(rwLockImage[0], px+69,py+68, Graphics.VCENTER | Graphics.HCENTER);
            }
        }

    }
}
