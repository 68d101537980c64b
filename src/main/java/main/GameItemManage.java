/*
 * Keeps a pool of up to 60 GameItem slots for dropped items, plus the player's held money,
 * diamonds and item counts. createItemImage loads the shared actions, modules, frames and images
 * once. createOneItem fills the first free slot from the itemInfos table through setActionInfo.
 * update then advances a used item each tick, or frees its slot once isUsed is false, while
 * drawItemShadow and drawItem render the items. initItemContainer must run before createOneItem,
 * which otherwise returns -1. createItemImage must also run first, because setActionInfo reads
 * allImages and, for animated rows, allModules and allFrames.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameItemManage implements GameData {

	protected GameLogic gLogic;

	protected GameItem[] itemContainer;

	//每项: {运行类型, 模块ID, 动作ID, 物品类型}, 图片索引, 星信息
	private short[][][] itemInfos = new short[][][] {
			{ new short[] { 0, -1, -1, 0 }, new short[1], new short[] { 1, 9, 4, 1, 14, 20, } },
			{ new short[] { 0, -1, -1, 0 }, new short[] { 1, }, new short[] { 1, 13, 5, 1, 17, 19, } },
			{ new short[] { 0, -1, -1, 0 }, new short[] { 2, }, new short[] { 1, 20, 5, 1, 17, 26, } },
			{ new short[] { 0, -1, -1, 0 }, new short[] { 3, }, new short[] { 1, 20, 5, 1, 17, 26, } },
			{ new short[] { 0, -1, -1, 1 }, new short[] { 4, }, new short[] { 1, 13, 8, 1, 25, 24, } },
			{ new short[] { 0, -1, -1, 1 }, new short[] { 5, }, new short[] { 1, 16, 11, 1, 29, 27, } },
			{ new short[] { 0, -1, -1, 1 }, new short[] { 6, }, new short[] { 0, 24, 11, 1, 34, 35, } },
			{ new short[] { 0, -1, -1, 1 }, new short[] { 7, }, new short[] { 0, 17, 34, 1, 35, 43, } },
			{ new short[] { 0, -1, -1, 2 }, new short[] { 8, }, new short[] { 0, 13, 8, 1, 20, 40, } },
			{ new short[] { 0, -1, -1, 3 }, new short[] { 9, }, new short[] { 0, 13, 8, 1, 20, 40, } },
			{ new short[] { 0, -1, -1, 7 }, new short[] { 10, }, new short[] { 0, 26, 11, 0, 30, 32, } },
			{ new short[] { 0, -1, -1, 7 }, new short[] { 11, }, new short[] { 0, 10, 47, 0, 29, 32, 0, 59, 32, } },

			{ new short[] { 1, 0, 0, 4 }, new short[] { 12, }, new short[] {} },
			{ new short[] { 2, 1, 1, 5 }, new short[] { 13, }, new short[] { 0, 15, 20, 0, 23, 49, } },
			{ new short[] { 2, 1, 1, 5 }, new short[] { 14, }, new short[] { 0, 15, 20, 0, 23, 49, } },
			{ new short[] { 2, 1, 1, 5 }, new short[] { 15, }, new short[] { 0, 15, 20, 0, 23, 49, } },
			{ new short[] { 2, 1, 1, 5 }, new short[] { 16, }, new short[] { 0, 15, 20, 0, 23, 49, } },
			{ new short[] { 0, -1, -1, 6 }, new short[] { 17, }, new short[] { 0, 17, 12, 0, 28, 33, } }, };
	/**
	 * Indexed by the same item id as the itemInfos rows; getItemName reads it directly, so an id
	 * outside 0..17 throws.
	 */
	private String[] itemName = new String[] { "铁锭", "钢锭", "和钢锭", "神铁锭", "玛瑙", "碧晶石", "黄玉", "圣水", "回复药水", "怒气药水",
			"肘子 ", "鸡", "金币", "钱袋", "钱袋", "钱袋", "钱袋", "钻石 " };
	/**
	 * One row per module set: the first value goes to Util.readerModules, the second to
	 * Util.readerFrames, and the third is the data type passed to readerFrames and copied onto
	 * items. The row index i also names the files /item/data/i.mou, i.frml and i.frm.
	 */
	private short[][] modulesFramesInfo = new short[][] { { 5, 6, 0 }, { 1, 4, 1 } };
	protected short[][][] allActions;
	protected short[][][] allModules;
	protected short[][][][] allFrames;
	protected Image[] allImages, allItemStarImages;

	/**
	 * Scratch values written and read only inside setActionInfo.
	 */
	private short tempModuleID, tempActionID;
	protected int currentFightLifeBottleCD, fightLifeBottleCD = 150,
			currentFightDanderBottleCD, fightDanderBottleCD = 200;

	/**
	 * Holds 10 held-item counts, while fightGetItemContainer holds 8; subtractFightGetItem pairs
	 * them index by index, so only the first 8 held counts can be reduced.
	 */
	protected int[] currentItemContainer;
	protected int currentMoney,currentDiamond;
	protected int[] fightGetItemContainer;
	protected int fightGetMoney,fightGetDiamond;
	
	protected boolean canGetItem;

	/**
	 * Resets held counts; the item pool itself stays null until initItemContainer is called.
	 */
	protected GameItemManage(GameLogic gLogic) {
		super();
		this.gLogic = gLogic;
		initItemInfo();
	}

	/**
	 * Half-width is half the image width (forced to 30 for item 12) minus z/6 plus 5, so the
	 * shadow shrinks as the item rises. Example: width 40 and z 30 give rx = 20 - 5 + 5 = 20 and
	 * ry = 5; ry is kept at 1 or more. The shadow is skipped when the ellipse lies wholly outside
	 * screen x 0..800.
	 */
	private void drawOneItemShadow(Graphics g, Camera camera, short itemID) {
		int spriteX = itemContainer[itemID].x;
		int graphicsWidth = itemContainer[itemID].image[0].getWidth();
		if(itemContainer[itemID].name==12){
			graphicsWidth = 30;
		}
		int shadowRx = graphicsWidth / 2 - itemContainer[itemID].z / 6 +5;
		int shadowRy = shadowRx / 4;
		if (shadowRy <= 0) {
			shadowRy = 1;
		}
		if (camera.getX(spriteX - shadowRx) + shadowRx * 2 >= 0
				&& camera.getX(spriteX - shadowRx) <= 800) {
			g.setColor(0x7F000000);
			g.fillArc(camera.getX(spriteX - shadowRx), camera
					.getY(itemContainer[itemID].y - shadowRy), shadowRx * 2,
					shadowRy * 2, 0, 360);
			g.setColor(0x00000000);

		}

	}

	/**
	 * Action 0 is the sequence 0..5, and action 1 is the sequence 1,2,3,2; the row's action column
	 * picks one of them.
	 */
	private short[][][] getActions() {
		return new short[][][] { { { 0, 1, 2, 3, 4, 5 } }, { { 1, 2, 3, 2 } } };

	}

	private short[] getItemStarInfo(byte itemName) {
		return itemInfos[itemName][2];

	}

	/**
	 * Module, frame and data-type fields are set only when the row's module index is 0 or more,
	 * and the action only when its action index is 0 or more. Rows with -1 therefore keep just the
	 * images taken from allImages by the indices in the row's second array.
	 */
	private void setActionInfo(GameItem gameItem) {
		gameItem.runType = (byte) itemInfos[gameItem.name][0][0];
		tempModuleID = itemInfos[gameItem.name][0][1];

		tempActionID = itemInfos[gameItem.name][0][2];

		if (tempModuleID >= 0) {
			gameItem.dataType = (byte) modulesFramesInfo[tempModuleID][2];
			gameItem.modules = allModules[tempModuleID];
			gameItem.frames = allFrames[tempModuleID];
		}
		if (tempActionID >= 0) {
			gameItem.action = allActions[tempActionID];
		}
		if (itemInfos[gameItem.name].length >= 2 && itemInfos[gameItem.name][1] != null
				&& itemInfos[gameItem.name][1].length > 0) {
			gameItem.image = new Image[itemInfos[gameItem.name][1].length];
			for (byte i = 0; i < gameItem.image.length; i++) {
				gameItem.image[i] = allImages[itemInfos[gameItem.name][1][i]];
			}
		}
	}

	/**
	 * Drops every slot's references and then the array itself; after this, createOneItem returns
	 * -1 until initItemContainer builds a new pool.
	 */
	protected void cleanItemContainerInfo() {
		if (itemContainer != null) {
			for (short i = 0; i < itemContainer.length; i++) {
				if (itemContainer[i] != null) {
					itemContainer[i].action = null;
					itemContainer[i].modules = null;
					itemContainer[i].frames = null;
					if (itemContainer[i].image != null) {
						for (byte j = 0; j < itemContainer[i].image.length; j++) {
							if (itemContainer[i].image[j] != null) {
								itemContainer[i].image[j] = null;

							}
						}
					}
					itemContainer[i].image = null;
					itemContainer[i] = null;
				}
			}
			itemContainer = null;
		}
	}

	/**
	 * Each shared array is loaded only while it is still null, so repeat calls cost nothing. It
	 * loads 20 item images and 2 star images.
	 */
	protected void createItemImage() {
		if (allActions == null) {
			allActions = getActions();
		}
		if (allModules == null) {
			allModules = new short[modulesFramesInfo.length][][];
			for (byte i = 0; i < allModules.length; i++) {
				allModules[i] = Util.readerModules(modulesFramesInfo[i][0], "/item/data/" + i + ".mou");
			}
		}
		if (allFrames == null) {
			allFrames = new short[modulesFramesInfo.length][][][];
			for (byte i = 0; i < allFrames.length; i++) {
				allFrames[i] = Util.readerFrames(modulesFramesInfo[i][1],
						"/item/data/" + i + ".frml", "/item/data/" + i + ".frm",
						(byte) modulesFramesInfo[i][2]);
			}
		}
		if (allImages == null) {
			allImages = Util.createImages("/item/imgs", 20);
		}
		if (allItemStarImages == null) {
			allItemStarImages = Util.createImages("/item/stars", 2);
		}
	}

	/**
	 * Takes the first null slot and clamps the position with the role's move-area limits. With
	 * fixedPos the item faces true, gets order 0 and stays put. Otherwise it gets a 50% random
	 * facing, order 1 and a random parabolic throw starting from its current z. The returned slot
	 * index is what the caller later passes to update and drawItem; -1 means the pool is full or
	 * absent.
	 */
	protected short createOneItem(short itemName, int x, int y, boolean fixedPos) {
		if (itemContainer != null) {
			for (short i = 0; i < itemContainer.length; i++) {
				if (itemContainer[i] == null) {
					itemContainer[i] = new GameItem(gLogic);
					itemContainer[i].isUsed = true;
					itemContainer[i].containerIndex = i;
					itemContainer[i].name = itemName;
					setActionInfo(itemContainer[i]);
					itemContainer[i].x = x;
					itemContainer[i].y = y;
					itemContainer[i].x = gLogic.role.getMoveAreaX(itemContainer[i].x);
					itemContainer[i].y = gLogic.role.getMoveAreaY(itemContainer[i].y);
					itemContainer[i].isDrawSprite = true;
					itemContainer[i].standStarInfo = getItemStarInfo((byte) itemContainer[i].name);
					if (fixedPos) {
						itemContainer[i].face = true;
						itemContainer[i].setOrder((byte) 0);
					} else {
						itemContainer[i].face = Util.getARandomInt(100) < 50;
						itemContainer[i].setOrder((byte) 1);
						itemContainer[i].setPaoWuXian(Util.getARandomInt(10, 80), Util.getARandomInt(50, 100), Util
								.getARandomInt(-60, 60), Util.getARandomInt(8, 10), itemContainer[i].z, true);
					}

					return i;
				}
			}
		}

		return -1;

	}

	/**
	 * Ignores invalid or empty slots, and draws only when Util.isCanDrawFight accepts the item's y
	 * against standBaseY. This lets the caller interleave items with other sprites by depth.
	 */
	protected void drawItem(Graphics g, Camera camera, short itemID, int standBaseY) {
		if (itemContainer != null && itemID >= 0 && itemID < itemContainer.length && itemContainer[itemID] != null) {
			if (Util.isCanDrawFight(itemContainer[itemID].y, standBaseY)) {
				itemContainer[itemID].drawActor(g, camera);
			}

		}

	}

	/**
	 * Covers every slot that is both used and visible.
	 */
	protected void drawItemShadow(Graphics g, Camera camera) {
		if (itemContainer != null) {

			for (short i = 0; i < itemContainer.length; i++) {
				if (itemContainer[i] != null && itemContainer[i].isUsed && itemContainer[i].isDrawSprite) {
					drawOneItemShadow(g, camera, i);
				}
			}
		}
	}

	protected String getItemName(byte itemId) {
		return itemName[itemId];

	}

	/**
	 * Returns column 3 of the item's first info array.
	 */
	protected byte getItemType(byte itemId) {
		return (byte) itemInfos[itemId][0][3];

	}
	
	/**
	 * Clears the per-fight tallies: 8 item counts, money and diamonds.
	 */
	protected void initFightGetItem(){
		fightGetItemContainer = new int[8];
		fightGetMoney = 0;
		fightGetDiamond = 0;
	}

	/**
	 * Releases the previous pool first so its items' references are dropped, then allocates 60
	 * empty slots.
	 */
	protected void initItemContainer() {
		cleanItemContainerInfo();
		itemContainer = new GameItem[60];
		canGetItem = true;

	}

	protected void initItemInfo() {
		currentItemContainer = new int[10];
		currentMoney = 0;
		currentDiamond = 0;

	}
	
	/**
	 * Takes the current fight's gains back out of the held totals, clamping at zero. For example,
	 * money 50 with 80 gained in the fight ends at 0. Entries of zero or less are left alone.
	 */
	protected void subtractFightGetItem(){
		if(fightGetMoney>0){
			currentMoney -= fightGetMoney;
			if(currentMoney<0){
				currentMoney = 0;
			}
		}
		if(fightGetDiamond>0){
			currentDiamond -= fightGetDiamond;
			if(currentDiamond<0){
				currentDiamond = 0;
			}
		}
		if(fightGetItemContainer !=null&&fightGetItemContainer.length>0){
			for(byte i=0;i<fightGetItemContainer.length;i++){
				if(fightGetItemContainer[i]>0){
					currentItemContainer[i] -= fightGetItemContainer[i];
					if(currentItemContainer[i]<0){
						currentItemContainer[i] = 0;
					}
				}
			}
		}
	}

	/**
	 * A used item advances through actorUpdate. An unused one has its references cleared and its
	 * slot set to null, which makes the slot free for the next createOneItem.
	 */
	protected void update(short itemID) {
		if (itemContainer != null && itemID >= 0 && itemID < itemContainer.length && itemContainer[itemID] != null) {
			if (itemContainer[itemID].isUsed) {
				itemContainer[itemID].actorUpdate();
			} else {
				itemContainer[itemID].action = null;
				itemContainer[itemID].modules = null;
				itemContainer[itemID].frames = null;
				if (itemContainer[itemID].image != null) {
					for (byte i = 0; i < itemContainer[itemID].image.length; i++) {
						if (itemContainer[itemID].image[i] != null) {
							itemContainer[itemID].image[i] = null;

						}
					}
				}
				itemContainer[itemID].image = null;
				itemContainer[itemID] = null;
			}

		}
	}

}
