/*
 * Runs an in-game shop screen with three tabs of cards, each card being a paid purchase point, an
 * adornment upgrade bought with diamonds, or a diamond-to-gold exchange. setToSmsShop must be
 * called first: it sets the return state, centres the tabs, and through goToTitle loads the card
 * list, which paint, keyAction and the private hit tests all read. paint records where the tabs
 * and cards were drawn, and the touch handlers rebuild their hit boxes from those saved positions.
 * A small state machine in currentTitleState (0 browsing, 1–5 result prompts) is driven by
 * keyAction on touch and by upDate on each tick, which also auto-closes some prompts.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.GameInertia;
import tool.Util;

public class GameSmsShop implements GameData{
	
	/**
	 * Card type codes stored in column 0 of allCardsInfo and compared in every per-card branch.
	 */
	private byte CARD_TYPE_计费点 = 0;		//计费点类型
	private byte CARD_TYPE_饰品 = 1;		//饰品
	private byte CARD_TYPE_钻石换金币 = 2;	//钻石换金币
	
	
	/**
	 * One row per card index: {type, value, gold amount, icon index}. Column 1 is the goToSms
	 * argument for paid points, the adornment type for adornments, or the diamond cost for an
	 * exchange; column 2 is the gold granted by an exchange; column 3 indexes otherIcoImage for
	 * cards that are not adornments.
	 */
	private int[][] allCardsInfo={
		{CARD_TYPE_计费点,			2,		0,		2},			//0
		{CARD_TYPE_计费点,			3,		0,		3},			//1
		{CARD_TYPE_计费点,			4,		0,		4},			//2
		{CARD_TYPE_计费点,			1,		0,		0},			//3
		{CARD_TYPE_钻石换金币,		1000,	100000,	1},			//4
		{CARD_TYPE_饰品,			0,		0,		0},			//5
		{CARD_TYPE_饰品,			1,		0,		1},			//6
		{CARD_TYPE_饰品,			2,		0,		2},			//7
		{CARD_TYPE_饰品,			3,		0,		3},			//8
		{CARD_TYPE_饰品,			4,		0,		4},			//9
		{CARD_TYPE_计费点,			5,		0,		5},			//10
		{CARD_TYPE_计费点,			6,		0,		6},			//11
	};
	/**
	 * Title and message text per card index, used only for cards that are not adornments;
	 * adornment rows stay empty because their text comes from gLogic.adornment.
	 */
	private String[ ][ ] allCardsStr={
			{"钻石","2000钻石"},	//0
			{"钻石","10000钻石"},	//1
			{"钻石","30000钻石"},	//2
			{"金币","500000金币"},	//3
			{"超值金币","100000金币"},//4
			{"",""},				//5
			{"",""},				//6
			{"",""},				//7
			{"",""},				//8
			{"",""},				//9
			{"矿石礼包","大量矿石"},		//10
			{"稀有矿石礼包","大量稀有矿石"},//11
		};
	
	
	/**
	 * Card indices shown on each tab; card 4, the diamond exchange, appears on both tab 0 and tab
	 * 2.
	 */
	private byte[][]allTitleCardsInfo={	
		{
			0,1,2,3,4
		},
		{
			5,6,7,8,9
		},
		{
			10,11,4
		},
	};
	
	
	
	private byte[] currentAllTitles = {
			0,1,2
	};
	private byte currentTitle;
	/**
	 * Set by goToTitle to a row of allTitleCardsInfo; it stays null until a tab is chosen, so
	 * drawing or touching before setToSmsShop would fail.
	 */
	private byte[] currentTitleAllCards;	//当前标签显示卡片
	
	protected Image[]smsDirImage;			//对话框
	protected int[][] smsDirBottonTouchArea;	//对话框按键
	private Image[] keyImage;				//按键
	private Image backImage;				//卡片背景
	private Image[]titleImage;
	private Image[][] spIcoImage;		//特殊图标
	private Image[]otherIcoImage;		//其他图标
	
	
	private GameInertia interfaceInertia;
	private int[] touchCheckArea = new int[4];
	
	private boolean currentCanMove;			//当前可以滚动
	
	private GameLogic gLogic;
	
	private Image quickSaleImage;				//特卖标识
	
	private int returnTitleX;			//标签绘制x
	private int returnTitleY;			//标签绘制y
	private int returnAllCardX;			//显示所有卡片x
	private int returnAllCardY;			// 显示所有卡片y
	
	private boolean isInGameUI;			//是否在场景里面调用

	private byte tempAdornmentType;
	private byte tempNextName;
	private byte tempAddInfoNameType;
	private String tempAddInfoStr;
	private String tempStr;
	
	
	/**
	 * 0 browsing; 1 already at max level; 2 upgrade bought; 3 not enough gold; 4 not enough
	 * diamonds; 5 exchange done. The numbers match the prompts drawn in paint.
	 */
	private byte currentTitleState;		//当前标签状态
	/**
	 * Ticks spent in the current prompt, counted by upDate.
	 */
	private int currentTitleStateLoop;	//循环次数
	
	/**
	 * gameState restored when the back button is pressed outside the in-game UI.
	 */
	private byte returnGameState;		//保存返回时的gameState
	
	/**
	 * Per dialog image: button x and y offsets inside the image, then button width and height.
	 */
	private int[][] smsDirImageBottonPosition = {
			{247,281,140,70},
			{377,267,200,90},
	};
	
	//=====大小参数
	
	private final int titleH = 43,titleW = 136;
	private final int backKuangH = 291,backKuangW = 154;
	private final int keyW = 131,keyH = 46;			//按键绘制
	
	private final int smsShopPaintTitleY = 65,smsShopPaintTitleJGX = 35; //标签
	private final int smsShopPaintY = 118,smsShopPaintJGX = 5;		//商店
	
	/**
	 * 返回键绘制参数
	 */
	private int[] backBottonBackDrawArea = {
			23,6,44,45
	};
	
	
	/**
	 * backBottonBackTouchArea
	 * 返回键触摸区域
	 */
	protected int[] backBottonBackTouchArea = {
			backBottonBackDrawArea[0]-10,backBottonBackDrawArea[1]-10,backBottonBackDrawArea[2]+20,backBottonBackDrawArea[3]+20	
	};
	
	private int smsShopPaintTitleX,smsShopPaintX;//商店绘制坐标
	
	protected GameSmsShop(GameLogic gLogic){
		this.gLogic = gLogic;
		interfaceInertia = new GameInertia();
	}
	
	
	/**
	 * 创建所需要的资源
	 */
	protected void createImage(){
		
		
		// Centres each dialog image on the 800x480 screen and shifts its button by the stored
		// offset. For an image 400 wide, button 0 gets x = (800-400)/2 + 247 = 447.
		if(smsDirImage == null){
			smsDirImage = Util.createImages("/smsShop/smsDir",smsDirImageBottonPosition.length);
			smsDirBottonTouchArea = new int[smsDirImage.length][4];	//触摸区域
			for(byte i=0;i<smsDirBottonTouchArea.length;i++){
				smsDirBottonTouchArea[i][2] = smsDirImageBottonPosition[i][2];
				smsDirBottonTouchArea[i][3] = smsDirImageBottonPosition[i][3];
				smsDirBottonTouchArea[i][0] = (800-smsDirImage[i].getWidth())/2 + smsDirImageBottonPosition[i][0];//按键区域X坐标
				smsDirBottonTouchArea[i][1] = (480-smsDirImage[i].getHeight())/2 + smsDirImageBottonPosition[i][1];	//按键区域Y坐标
			}
		}
		
		if(backImage == null){
			backImage = Util.createImage("/smsShop/back.png");
		}
		if(quickSaleImage==null){
			quickSaleImage = Util.createImage("/smsShop/quickSale.png");
		}
		
		if(titleImage == null){
			titleImage = Util.createImages("/smsShop/title",3);
		}
		
		if(keyImage == null){
			keyImage = Util.createImages("/smsShop/key",3);
		}
		
		if(spIcoImage==null){
			// One icon list per adornment type, indexed by level, sized by that type's maximum
			// level count.
			spIcoImage = new Image[gLogic.adornment.allAdornmentContainer.length][];
			for(byte i=0;i<spIcoImage.length;i++){
				if(spIcoImage[i]==null){
					spIcoImage[i] = Util.createImages("/smsShop/ico/spIco/"+i, gLogic.adornment.getAdornmentMaxNum(i));
				}
			}
		}
		if(otherIcoImage==null){
			// Seven icons, matching column 3 values 0–6 in allCardsInfo.
			otherIcoImage = Util.createImages("/smsShop/ico/otherIco", 7);
		}
		
	}
	
	private void setSmsShopTitlePaintX(){
		// Centres the tab row. With 3 tabs: (800 - (136*3 + 2*35))/2 = (800-478)/2 = 161.
		smsShopPaintTitleX = (800 - ((titleW * currentAllTitles.length)+ ((currentAllTitles.length-1)*smsShopPaintTitleJGX)))/2;
	}
	
	private void setSmsShopPaintX(){
		// Centres the card row; with 5 cards (800 - (154*5 + 4*5))/2 = 5, with 3 cards (800-472)/2
		// = 164. If the row is wider than the screen, it starts at 0 and scrolling is flagged.
		smsShopPaintX = (800 - ((backKuangW * currentTitleAllCards.length)+ ((currentTitleAllCards.length-1)*smsShopPaintJGX)))/2;
		if(smsShopPaintX < 0){
			smsShopPaintX = 0;
			currentCanMove = true;
		}else{
			currentCanMove = false;
		}
	}
	
	
	/**
	 * Hit-tests only the buy key at the bottom of each card, not the whole card. Its box matches
	 * drawOneCard: x = cardX + (154-131)/2 = cardX + 11 and y = cardY + 291-8-46 = cardY + 237,
	 * using the positions saved by the last drawAllCard.
	 */
	private boolean cardTouchKeyAction(){
		if(AllControl.IsTouchDown()){
			
			for(byte i=0;i<currentTitleAllCards.length;i++){
				touchCheckArea[0] = returnAllCardX+i*(backKuangW+smsShopPaintJGX) + (backKuangW-keyW)/2;
				touchCheckArea[1] = returnAllCardY+backKuangH-8-keyH;
				touchCheckArea[2] = keyW;
				touchCheckArea[3] = keyH;
				
				if(AllControl.IsTouchDown(touchCheckArea)){
					gLogic.playSound((byte) 37);
					goToCardOrder(currentTitleAllCards[i]);
					return true;
				}
			}
			
		}
		return false;
	}
	
	private boolean titleTouchKeyAction(){
		if(AllControl.IsTouchDown()){
			
			for(byte i=0;i<currentAllTitles.length;i++){
				touchCheckArea[0] = returnTitleX+i*(titleW+smsShopPaintTitleJGX);
				touchCheckArea[1] = returnTitleY;
				touchCheckArea[2] = titleW;
				touchCheckArea[3] = titleH;
				
				if(AllControl.IsTouchDown(touchCheckArea)){
					gLogic.playSound((byte) 37);
					// Touching the tab that is already open still consumes the touch, so no card
					// under it is tested, but the tab is not reset.
					if(currentTitle != currentAllTitles[i]){
						goToTitle(currentAllTitles[i]);
					}
					return true;
				}
			}
			
		}
		return false;
	}
	/**
	 * 前往卡片订单
	 * @param index
	 */
	private void goToCardOrder(byte index){
		// Adornment upgrade: a max-level item shows prompt 1; otherwise the next level's diamond
		// cost is paid, the level is stored in allAdornmentContainer, and player data is refreshed
		// if a player exists.
		if(allCardsInfo[index][0] == CARD_TYPE_饰品){
			tempAdornmentType = (byte) allCardsInfo[index][1];
			if(gLogic.adornment.getAdornmentIsMax(tempAdornmentType) == true){	//已经最高级，不能升级 
				currentTitleState = 1;
				currentTitleStateLoop = 0;
			}else{
				tempNextName = (byte) (gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType)+1);
				int needDiamond = gLogic.adornment.getAdornmentNeedDiamond(tempAdornmentType, tempNextName);
				if(gLogic.item.currentDiamond >= needDiamond){
					gLogic.item.currentDiamond -= needDiamond;
					if(gLogic.item.currentDiamond < 0){
						gLogic.item.currentDiamond = 0;
					}
					gLogic.adornment.allAdornmentContainer[tempAdornmentType] = tempNextName;
					
					if(gLogic.role.player!=null){	//读写数据
						gLogic.role.upDataPlayerInfo();
					}
					
					currentTitleState = 2;
					currentTitleStateLoop = 0;
					
				}else{
					currentTitleState = 4;
					currentTitleStateLoop = 0;
				}
			}
		}else if(allCardsInfo[index][0] == CARD_TYPE_钻石换金币){
			int needDiamond = allCardsInfo[index][1];
			if(gLogic.item.currentDiamond >= needDiamond){
				gLogic.item.currentDiamond -= needDiamond;
				if(gLogic.item.currentDiamond < 0){
					gLogic.item.currentDiamond = 0;
				}
				gLogic.item.currentMoney += allCardsInfo[index][2];
				currentTitleState = 5;
				currentTitleStateLoop = 0;
				
			}else{
				currentTitleState = 4;
				currentTitleStateLoop = 0;
			}
			
		}else if(allCardsInfo[index][0] == CARD_TYPE_计费点){
			// Paid points hand the column 1 value to goToSms and pass the current gameState for
			// both state arguments.
			gLogic.goToSms((byte) allCardsInfo[index][1],gLogic.gameState,gLogic.gameState);
		}
		
	}
	/**
	 * 绘制所有卡片
	 * @param g
	 * @param x
	 * @param y
	 */
	private void drawAllCard(Graphics g,int x,int y){
		
		for(byte i=0;i<currentTitleAllCards.length;i++){
			drawOneCard(g, currentTitleAllCards[i], x+i*(backKuangW+smsShopPaintJGX), y);
		}
		
		// Saved for cardTouchKeyAction, so hit boxes follow the same offset that getX applied when
		// drawing.
		returnAllCardX = x;
		returnAllCardY = y;
	}
	
	
	
	
	/**
	 * 绘制卡片附加信息
	 * @param g
	 * @param index
	 * @param x
	 * @param y
	 */
	private void drawCardAdornmentInfo(Graphics g,byte index,int x,int y){
		if(allCardsInfo[index][0] == CARD_TYPE_饰品){
			tempAdornmentType = (byte) allCardsInfo[index][1];
			// Shows the bonuses of the next level. current+1 is clamped to max-1, so a max-level
			// item shows its own level: with max 5 and current 4, 5 becomes 4.
			tempNextName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			tempNextName++;
			if(tempNextName>=gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)){
				tempNextName = (byte) (gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)-1);
			}
			
			g.setFontSize(18);
			for(byte i=0;i<gLogic.adornment.allAddInfoType[tempAdornmentType].length;i++){
				tempAddInfoNameType = gLogic.adornment.allAddInfoType[tempAdornmentType][i];
				// Bonus unit and name tables come from GameData; unit 0 means a plain number, and
				// any other unit appends a percent sign.
				if(加成单位[tempAddInfoNameType] == 0){
					tempAddInfoStr = "+"+gLogic.adornment.getAdornmentAddInfo(tempAdornmentType, tempNextName, tempAddInfoNameType);
				}else{
					tempAddInfoStr = "+"+gLogic.adornment.getAdornmentAddInfo(tempAdornmentType, tempNextName, tempAddInfoNameType)+"%";
				}
				gLogic.gCanvas.drawString(g, 加成名称[tempAddInfoNameType]+tempAddInfoStr, x+backKuangW/2, y+65+i*(g.getFontHeight()+3), g.TOP|g.HCENTER,
						0xFFEC86, 0xFF00, 100,false);
			}
			g.setFontSize(20);
			
		}
		
	}
	
	/**
	 * 绘制卡片图片
	 * @param g
	 * @param index
	 * @param x
	 * @param y
	 */
	private void drawCardIco(Graphics g,byte index,int x,int y){
		if(allCardsInfo[index][0] == CARD_TYPE_饰品){
			tempAdornmentType = (byte) allCardsInfo[index][1];
			tempNextName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			tempNextName++;
			if(tempNextName>=gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)){
				tempNextName = (byte) (gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)-1);
			}
			
			// The icon is for the next level, clamped as above; max-level items get an extra
			// overlay from gCanvas.cueBottonImage[0].
			g.drawImage(spIcoImage[tempAdornmentType][tempNextName], x+backKuangW/2, y+backKuangH/2, g.HCENTER|g.VCENTER);
			if(gLogic.adornment.getAdornmentIsMax(tempAdornmentType)){
				g.drawImage(gLogic.gCanvas.cueBottonImage[0], x+backKuangW/2, y+backKuangH/2, g.HCENTER|g.VCENTER);
			}
			
		}else{
			g.drawImage(otherIcoImage[allCardsInfo[index][3]], x+backKuangW/2, y+backKuangH/2, g.HCENTER|g.VCENTER);
		}
	}
	
	/**
	 * 获取卡片标题
	 * @param index
	 * @return
	 */
	private String getCardTitleStr(byte index){
		// Writes into the shared tempStr and temp fields, so the returned string must be used
		// before the next card is processed.
		tempStr = "";
		if(allCardsInfo[index][0] == CARD_TYPE_饰品){
			tempAdornmentType = (byte) allCardsInfo[index][1];
			tempNextName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			tempNextName++;
			if(tempNextName>=gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)){
				tempNextName = (byte) (gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)-1);
			}
			
			tempStr = gLogic.adornment.getAdornmentNameStr(tempAdornmentType, tempNextName);
		}else{
			tempStr = allCardsStr[index][0];
		}
		
		return tempStr;
	}
	
	private String getCardMessageStr(byte index){
		tempStr = "";
		if(allCardsInfo[index][0] == CARD_TYPE_饰品){
			tempAdornmentType = (byte) allCardsInfo[index][1];
			tempNextName = gLogic.adornment.getCurrentAdornmentTypeName(tempAdornmentType);
			tempNextName++;
			if(tempNextName>=gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)){
				tempNextName = (byte) (gLogic.adornment.getAdornmentMaxNum(tempAdornmentType)-1);
			}
			// Adornment message is the diamond cost of the next, clamped level.
			tempStr = "花费"+gLogic.adornment.getAdornmentNeedDiamond(tempAdornmentType, tempNextName)+"钻石";
		}else{
			tempStr=allCardsStr[index][1];
		}
		return tempStr;
	}
	
	/**
	 * 绘制单卡
	 * @param g
	 * @param x
	 * @param y
	 */
	private void drawOneCard(Graphics g,byte index,int x,int y){
		// The card face is drawn at font size 18 for the message and then set back to 20, which
		// the other text draws expect.
		g.drawImage(backImage, x, y, 20);
		
		drawCardIco(g, index, x, y);
		gLogic.gCanvas.drawString(g, getCardTitleStr(index), x+backKuangW/2, y+30, g.TOP|g.HCENTER, 0xFFEC86, 0x512B22, 100,true);
		g.setFontSize(18);
		gLogic.gCanvas.drawString(g, getCardMessageStr(index), x+backKuangW/2, y+backKuangH-80, g.BOTTOM|g.HCENTER, 0x043B8E, 0xE9F79D, 100,true);
		g.setFontSize(20);
		
		drawCardAdornmentInfo(g, index, x, y);
		// Exchange cards use key image 1; all others use key image 0.
		if(allCardsInfo[index][0] == CARD_TYPE_钻石换金币){
			g.drawImage(keyImage[1], x+(backKuangW-keyW)/2, y+backKuangH-8-keyH, 20);
		}else{
			g.drawImage(keyImage[0], x+(backKuangW-keyW)/2, y+backKuangH-8-keyH, 20);
		}
		// Every card on tab 2 gets the special-sale badge.
		if(currentTitle == 2){
			g.drawImage(quickSaleImage, x, y, 20);
		}
	}
	
	
	
	
	
	
	/**
 	 * 绘制所有标签
	 * @param g
	 * @param x
	 * @param y
	 */
	private void drawAllTitle(Graphics g,int x,int y){
		for(byte i=0;i<currentAllTitles.length;i++){
			// The current tab is passed a factor of 1.2f and other tabs 1; the saved x and y feed
			// titleTouchKeyAction.
			g.drawImage(titleImage[currentAllTitles[i]],x+i*(titleW+smsShopPaintTitleJGX)+titleW/2, y+21,g.HCENTER|g.VCENTER,currentTitle == currentAllTitles[i]?1.2f:1,0);
		}
		
		returnTitleX  = x;
		returnTitleY = y;
	}
	
	/**
	 * 绘制返回键
	 * @param g
	 */
	private void drawBackBotton(Graphics g){
		if(isInGameUI == false){
			g.drawImage(keyImage[2], backBottonBackDrawArea[0], backBottonBackDrawArea[1], 20);
		}
	}

	/**
	 * 是否可以点击返回键
	 * @return
	 */
	protected boolean cankeyBackBotton(){
		return currentTitleState == 0;
	}
	
	
	protected void keyAction() {
		
		switch(currentTitleState){
		
		case 0:
			// The back button is only active outside the in-game UI, matching drawBackBotton.
			if(isInGameUI==false&&AllControl.IsTouchDown(backBottonBackTouchArea)){
				gLogic.playSound((byte) 38);
				gLogic.changeGameState(returnGameState);
				return;
			}
			// Tabs are tested first; card keys are tested only if no tab took the touch.
			if(titleTouchKeyAction()==false){
				cardTouchKeyAction();
			}
			return;
			
		case 1:
		case 2:
			// Prompts 1, 2 and 5 ignore touches for their first 5 ticks; upDate closes them after
			// 25 ticks anyway.
			if(currentTitleStateLoop>=5&&AllControl.IsTouchDown()){
				gLogic.playSound((byte) 38);
				currentTitleState = 0;
				currentTitleStateLoop = 0;
				return;
			}
			break;
			
		case 3:
		case 4:
			// Prompts 3 and 4 stay open until touched, then reset to browsing and open a paid
			// point: 1 for gold, 4 for diamonds.
			if(AllControl.IsTouchDown()){
				gLogic.playSound((byte) 37);
				if(currentTitleState==3){
					currentTitleState = 0;
					currentTitleStateLoop = 0;
					gLogic.goToSms((byte)1, gLogic.gameState, gLogic.gameState);
				}else if(currentTitleState==4){
					currentTitleState = 0;
					currentTitleStateLoop = 0;
					gLogic.goToSms((byte)4, gLogic.gameState, gLogic.gameState);
				}
				return;
			}
			break;
		case 5:
			if(currentTitleStateLoop>=5&&AllControl.IsTouchDown()){
				gLogic.playSound((byte) 38);
				currentTitleState = 0;
				currentTitleStateLoop = 0;
				return;
			}
			break;
		}
		
	}
	
	protected void paint(Graphics g){
		drawAllTitle(g,getX(smsShopPaintTitleX), smsShopPaintTitleY);
		
		drawAllCard(g, getX(smsShopPaintX), smsShopPaintY);
		drawBackBotton(g);
		// Prompts are drawn over the shop, which is still painted beneath.
		if(currentTitleState != 0){
			switch(currentTitleState){
			case 1:
				gLogic.gCanvas.drawCueString(g,"已经到最高级！",(byte)-1,(byte)-1,false);
				break;
			case 2:
				gLogic.gCanvas.drawCueString(g,"获得并装备成功！",(byte)-1,(byte)-1,false);
				break;
			case 3:
				gLogic.gCanvas.drawCueString(g,"金币不足！立即获得！",(byte)-1,(byte)-1,false);
				break;
			case 4:
				gLogic.gCanvas.drawCueString(g,"钻石不足！立即获得！",(byte)-1,(byte)-1,false);
				break;
			case 5:
				gLogic.gCanvas.drawCueString(g,"超值金币兑换成功！",(byte)-1,(byte)-1,false);
				break;
			}
		}
	}
	/**
	 * 在场景里面调用时加上界面的x偏移
	 * @param x
	 * @return
	 */
	private int getX(int x){
		if(isInGameUI){
			// Inside the in-game UI, the shop shifts by the UI panel's x offset.
			return gLogic.ui.uiTitleMessageX+x;
		}else{
			return x;
		}
	}
	
	protected void upDate() {
		// Inertia advances every tick whatever the prompt state.
		if(interfaceInertia!=null){
			interfaceInertia.upDate();
		}
		switch(currentTitleState){
		case 1:
		case 2:
		case 5:
			// Auto-closes prompts 1, 2 and 5 once the counter reaches 25.
			if(currentTitleStateLoop<25){
				currentTitleStateLoop++;
			}else{
				currentTitleState = 0;
				currentTitleStateLoop = 0;
			}
			break;
		}
		
	}
	
	/**
	 * 设置为标签
	 * @param title
	 */
	protected void goToTitle(byte title){
		this.currentTitle = title;
		currentTitleAllCards = allTitleCardsInfo[this.currentTitle];
		setSmsShopPaintX();
		currentTitleState = 0;
		currentTitleStateLoop = 0;
		// Clears inertia so a new tab does not inherit scrolling.
		interfaceInertia.clear((byte)0);
	}
	
	/**
	 * 
	 * @param inGameUI	是否在场景里面调用
	 * @param returnState	返回时的gameState
	 */
	protected void setToSmsShop(boolean inGameUI,byte returnState){
		this.isInGameUI = inGameUI;
		this.returnGameState = returnState;
		// The tab x depends only on the tab count, so it is set before goToTitle computes the card
		// row.
		setSmsShopTitlePaintX();
		goToTitle(currentAllTitles[0]);
	}
	
}
