/*
 * Runs scripted cutscenes in stages. The create stages pick a script, build its command rows from
 * the current room bounds, preload the sprite data and images for every character those rows
 * create, and allocate the actor roster. On each tick, run moves a cursor through the rows and
 * then updates actors, camera and effects. Set rows change actors, camera, screen effects, dialog
 * or sound; check rows hold the cursor until their condition is met. paint layers the map,
 * depth-banded actors and screen overlays, and keyAction steps past dialog rows once the dialog
 * closes. When the cursor passes the last row, exitEvent frees every cache and hands control to a
 * loading state.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameScriptManage implements GameData {

	/**
	 * size counts the live actors at the front of scriptRole. The add, remove and update loops
	 * stop at size, while findElementIndex and drawElement scan the whole array and skip null
	 * slots.
	 */
	private short size;
	private GameScriptRole[] scriptRole;// 当前游戏中人物

	/**
	 * Set true by every run call and false by exitEvent, so it shows whether a script is playing.
	 */
	protected boolean isRun;
	/**
	 * Selects the script. It indexes getEvents, allScriptDialog and eventMapID, picks the branch
	 * in exitEvent, and changes which image id 18 loads. Only create with runType 0 sets it.
	 */
	protected byte eventNum;

	/**
	 * Shared game object through which this class reaches the canvas, camera, map, sound, mission,
	 * weapon and role data.
	 */
	private GameLogic logic;

	/**
	 * Only stores logic. No roster or cache exists until the create stages run, so anything
	 * touching scriptRole or the caches depends on those stages.
	 */
	GameScriptManage(GameLogic l) {
		logic = l;
	}

	/** 将元素加入到数组 */
	private void addElement(GameScriptRole s) {
		// Null actors are ignored. Before the new actor is written at index size, the array is
		// widened by five slots and the existing entries are copied over. Then size grows by one.
		if (s != null) {
			if (size <= scriptRole.length) {
				GameScriptRole[] temp = new GameScriptRole[scriptRole.length + 5];// 提供另一更大数组
				System.arraycopy(scriptRole, 0, temp, 0, scriptRole.length);// 数据拷贝
				scriptRole = temp;
			}
			scriptRole[size] = s;
			size++;
		}
	}

	/** 清空场景中所有人物 */
	private void removeAllElement() {
		// Each live actor's references to its action, frame, rect and module arrays and its image
		// slots are nulled, but nothing is recycled. Those arrays and images are shared entries of
		// the all* caches, which cleanImage frees. size drops to zero and the array keeps its
		// length for reuse.
		for (short i = 0; i < size; i++) {
			if (scriptRole[i] != null) {
				scriptRole[i].action = null;
				scriptRole[i].frames = null;
				scriptRole[i].atkRect = null;
				scriptRole[i].ctkRect = null;
				scriptRole[i].modules = null;
				if (scriptRole[i].image != null) {
					for (short j = 0; j < scriptRole[i].image.length; j++) {
						scriptRole[i].image[j] = null;
					}
					scriptRole[i].image = null;
				}
			}
			scriptRole[i] = null;
		}
		size = 0;
	}

	/** 在该数据位置移除元素. */
	private void removeElementAt(int index) {
		// Indexes outside 0..size-1 are ignored. size is decremented first, so size - index is the
		// number of entries after the removed one. For example, with size 5 and index 1, size
		// becomes 4 and slots 2..4 move down to 1..3.
		if ((index >= 0) && (index < this.size)) {
			this.size -= 1;
			System.arraycopy(scriptRole, index + 1, scriptRole, index, size
					- index);
			if (scriptRole[size] != null) {
				scriptRole[size].action = null;
				scriptRole[size].frames = null;
				scriptRole[size].modules = null;
				if (scriptRole[size].image != null) {
					for (short i = 0; i < scriptRole[size].image.length; i++) {
						scriptRole[size].image[i] = null;
					}
					scriptRole[size].image = null;
				}
			}
			// Nulling the slot at the new size ends the live range there.
			scriptRole[size] = null;
		}
	}

	/** 根据元素删除元素，只删除第一个搜索到的(按照只有一个元素情况). */
	private void removeElement(byte name) {
		// Only the first actor with the given name is removed. The loop reads the name of every
		// slot below size, so it relies on those slots being non-null.
		if (scriptRole != null) {
			for (short i = 0; i < size; i++) {
				if (scriptRole[i].name == name) {
					this.removeElementAt(i);
					break;
				}
			}
		}
	}

	/** 创建脚本对象并加入到数组 */
	private void createElement(byte name, int x, int y, byte face, byte action) {
		// Builds an actor from a creation row {0, 0, name, x, y, face, action}. A face value of 1
		// gives face true; any other value gives false. Sprite data comes from the shared caches,
		// so create stage 2 must already have loaded this name's entries.
		GameScriptRole temp = new GameScriptRole(logic);
		temp.name = name;
		setSpriteActionData(temp);
		temp.face = (face == 1);
		temp.x = x;
		temp.y = y;
		temp.isDrawSprite = true;
		temp.isUsed = true;
		temp.setAction(action);
		addElement(temp);
	}

	/** 查找元素 */
	private short findElementIndex(byte name) {
		// Scans every slot of the array, not just the first size, skipping nulls, and returns the
		// first slot whose name matches, or -1. The per-actor commands use -1 to skip a command
		// whose actor is not in the roster.
		if (scriptRole != null) {
			for (short i = 0; i < scriptRole.length; i++) {
				if (scriptRole[i] != null && scriptRole[i].name == name) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 固定的theName 判断值:
	 * 
	 * 主角:											NPC_主角斧角色 = 0
	 * 剧情主角:								NPC_剧情主角斧角色 = 1
	 * 剧情主角单斧子:					NPC_剧情主角单斧子 = 2
	 * 红莲:										NPC_红莲角色 = 3
	 * 第一个不朽上尉角色:				NPC_不朽上尉角色1 = 4
	 * 第二个不朽上尉角色:				NPC_不朽上尉角色2 = 5
	 * 剧情不朽上尉:						NPC_剧情不朽上尉 = 6
	 * 剧情不朽上尉耻辱柱碎片1:		NPC_剧情不朽上尉耻辱柱碎片1 = 7
	 * 剧情不朽上尉耻辱柱碎片2:		NPC_剧情不朽上尉耻辱柱碎片2 = 8
	 * 剧情不朽上尉耻辱柱碎片3:		NPC_剧情不朽上尉耻辱柱碎片3 = 9
	 * 剧情不朽上尉耻辱柱碎片4:		NPC_剧情不朽上尉耻辱柱碎片4 = 10
	 * 女杂兵(耻辱柱):					NPC_女杂兵耻辱柱 = 11
	 * 耻辱柱碎片1:							NPC_耻辱柱碎片1 = 12
	 * 耻辱柱碎片2:							NPC_耻辱柱碎片2 = 13
	 * 耻辱柱碎片3:							NPC_耻辱柱碎片3 = 14
	 * 耻辱柱碎片4:							NPC_耻辱柱碎片4 = 15
	 * 剧情研究员角色1:					NPC_剧情研究员角色1 = 16
	 * 剧情研究员角色2:					NPC_剧情研究员角色2 = 17
	 * 剧情研究员角色3:					NPC_剧情研究员角色3 = 18
	 * 剧情研究员角色4:					NPC_剧情研究员角色4 = 19
	 * 剧情研究员角色5:					NPC_剧情研究员角色5 = 20
	 * 剧情研究员角色6:					NPC_剧情研究员角色6 = 21
	 * 剧情研究员角色7:					NPC_剧情研究员角色7 = 22
	 * 剧情研究员角色8:					NPC_剧情研究员角色8 = 23
	 */

	// ---------------------脚本事件指令--------------------------
	private final byte allActionsLength = 10;

	/** 设置所有动作，数据获取 */
	private void createAllData(short modulesID, short actionID) {

		// Each cache slot is filled at most once, so characters that share a module id or action
		// set share the same arrays. Module ids must be below 40 and action ids below
		// allActionsLength (10), the sizes createAllRoleImage allocates. File names are built from
		// the module id under /actors/data/, with lengths and frame type taken from roleData.
		if (allModules[modulesID] == null) {
			allModules[modulesID] = Util.readerModules(logic.roleData
					.getModulesL(modulesID), "/actors/data/" + modulesID
					+ ".mou");
		}
		if (allFrames[modulesID] == null) {
			allFrames[modulesID] = Util
					.readerFrames(logic.roleData.getFramesL(modulesID),
							"/actors/data/" + modulesID + ".frml",
							"/actors/data/" + modulesID + ".frm", logic.roleData
									.getFramesType(modulesID));
		}
		if (allAtkRect[modulesID] == null) {
			allAtkRect[modulesID] = Util.readerAtkRects(logic.roleData
					.getAtkRectL(modulesID), "/actors/data/" + modulesID
					+ ".atk");
		}
		if (allCtkRect[modulesID] == null) {
			allCtkRect[modulesID] = Util.readerCtkRects(logic.roleData
					.getCtkRectL(modulesID), "/actors/data/" + modulesID
					+ ".ctk");
		}
		// Action sets come from the in-code table in getRoleActions, not from a file.
		if (allActions[actionID] == null) {
			allActions[actionID] = getRoleActions(actionID);
		}
	}

	/**
	 * Loads each listed image id into allImages unless the id is negative or its slot is already
	 * filled. Ids 2 and 18 are weapon images built from weaponData. When the equipped weapon
	 * matches the canvas's boxed weapon name, the canvas's loaded image is reused. Any other id
	 * loads /actors/imgs/<id>.png, so every id must be below 210.
	 */
	private void createAllImage(short[] images) {
		if (images != null && images.length > 0) {
			for (short i = 0; i < images.length; i++) {
				if (images[i] >= 0 && allImages[images[i]] == null) {
					if (images[i] == 2) {
						// Id 2 follows fightPlayerWeaponInfo[1]. A negative entry leaves slot 2
						// null, and actors listing id 2 then get a null image entry.
						if (logic.fightPlayerWeaponInfo[1] >= 0) {// 创建主攻击斧图片
							if (logic.fightPlayerWeaponInfo[1] == logic.gCanvas.weaponDBoxName) {
								allImages[images[i]] = logic.gCanvas.weaponDBoxImage;
							} else {
								allImages[images[i]] = Util
										.createImage("/actors/weapons/"
												+ logic.weaponData
														.getWeaponImageID(
																logic.fightPlayerWeaponInfo[1],
																true) + ".png");
							}
						}
					} else if (images[i] == 18) {
						// In script 0, id 18 ignores the player's equipment and uses the image
						// getWeaponImageID gives for weapon 2. Other scripts follow
						// fightPlayerWeaponInfo[0] the same way id 2 follows index 1.
						if (eventNum == 0) {
							allImages[images[i]] = Util
									.createImage("/actors/weapons/"
											+ logic.weaponData.getWeaponImageID(
													2, false) + ".png");
						} else {
							if (logic.fightPlayerWeaponInfo[0] >= 0) {// 创建次攻击斧图片
								if (logic.fightPlayerWeaponInfo[0] == logic.gCanvas.weaponFBoxName) {
									allImages[images[i]] = logic.gCanvas.weaponFBoxImage;
								} else {
									allImages[images[i]] = Util
											.createImage("/actors/weapons/"
													+ logic.weaponData
															.getWeaponImageID(
																	logic.fightPlayerWeaponInfo[0],
																	false)
													+ ".png");
								}
							}
						}
					} else {
						allImages[images[i]] = Util.createImage("/actors/imgs/"
								+ images[i] + ".png");
					}
				}
			}
		}
	}

	/**
	 * Allocates fresh caches (40 module slots, 10 action sets, 210 images), dropping any earlier
	 * contents. Then, for each collected name, it resolves the module id, action id and image list
	 * from roleImageInfo and loads what is missing. If no names were collected, the caches are
	 * left untouched.
	 */
	private void createAllRoleImage() {
		if (allRoleName != null && allRoleName.length > 0) {
			allModules = new short[40][][];
			allFrames = new short[40][][][];
			allAtkRect = new short[40][][];
			allCtkRect = new short[40][][];
			allActions = new short[allActionsLength][][][];
			allImages = new Image[210];
			for (short i = 0; i < allRoleName.length; i++) {
				short roleName = allRoleName[i];
				short moduleID = getRoleModulesId(roleName);
				short actionID = getRoleActionId(roleName);
				short[] images = getRoleImagesArray(roleName);
				createAllData(moduleID, actionID);
				createAllImage(images);
			}
		}
	}

	/** 脚本的所有数据 */
	private short[] allRoleName;
	/**
	 * The caches are indexed by module id (modules, frames, attack and c rects), action set id
	 * (allActions) or image id (allImages). createAllRoleImage creates them, actors hold
	 * references into them, and cleanImage releases them.
	 */
	private short[][][] allModules;
	private short[][][][] allFrames;
	private short[][][] allAtkRect;
	private short[][][] allCtkRect;
	private short[][][][] allActions;
	private Image[] allImages;

	// 动作数据索引
	private byte 主角斧动作 = 0, 剧情主角斧动作 = 1, 红莲动作 = 2, 不朽上尉动作 = 3,
			剧情不朽上尉动作 = 4, 女耻辱柱动作 = 5, 耻辱柱碎片动作 = 6, 剧情研究员动作 = 7;
	// 固定所有角色名数据
	private short NPC_主角斧角色 = 0, NPC_剧情主角斧角色 = 1, NPC_剧情主角单斧子 = 2,
			NPC_红莲角色 = 3, NPC_不朽上尉角色1 = 4, NPC_不朽上尉角色2 = 5,
			NPC_剧情不朽上尉 = 6, NPC_剧情不朽上尉耻辱柱碎片1 = 7,
			NPC_剧情不朽上尉耻辱柱碎片2 = 8, NPC_剧情不朽上尉耻辱柱碎片3 = 9,
			NPC_剧情不朽上尉耻辱柱碎片4 = 10, NPC_女杂兵耻辱柱 = 11,
			NPC_耻辱柱碎片1 = 12, NPC_耻辱柱碎片2 = 13, NPC_耻辱柱碎片3 = 14,
			NPC_耻辱柱碎片4 = 15, NPC_剧情研究员角色1 = 16, NPC_剧情研究员角色2 = 17,
			NPC_剧情研究员角色3 = 18, NPC_剧情研究员角色4 = 19, NPC_剧情研究员角色5 = 20,
			NPC_剧情研究员角色6 = 21, NPC_剧情研究员角色7 = 22, NPC_剧情研究员角色8 = 23;
	// 每个角色: { 动作id, 模型id }, { 图片id }
	private short[][][] roleImageInfo = new short[][][] {
			new short[][] { { 主角斧动作, 1 },
					{ 0, 1, 15, 16, 5, 17, 7, 18, 19, 20, 10, 11, 12, 13, 14 } },
			new short[][] { { 剧情主角斧动作, 29 }, { 186, 179 } },
			new short[][] { { 剧情主角斧动作, 29 }, { 186, 179 } },
			new short[][] { { 红莲动作, 8 }, { 126, 127, 122, 115, 116, 17, 128 } },
			new short[][] { { 不朽上尉动作, 7 },
					{ 177, 140, 141, 142, 61, -1, 145, 146, 147, 148, 149 } },
			new short[][] { { 不朽上尉动作, 7 },
					{ 139, 140, 141, 142, 61, 144, 145, 146, 147, 148, 149 } },
			new short[][] { { 剧情不朽上尉动作, 27 },
					{ 144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175,
							139, 197 } },
			new short[][] { { 剧情不朽上尉动作, 27 },
					{ 144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175,
							139, 197 } },
			new short[][] { { 剧情不朽上尉动作, 27 },
					{ 144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175,
							139, 197 } },
			new short[][] { { 剧情不朽上尉动作, 27 },
					{ 144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175,
							139, 197 } },
			new short[][] { { 剧情不朽上尉动作, 27 },
					{ 144, 177, 140, 142, 149, 178, 141, 147, 179, 180, 175,
							139, 197 } },
			new short[][] { { 女耻辱柱动作, 24 }, { 175, 176, 50 } },
			new short[][] { { 耻辱柱碎片动作, 26 }, { 175 } },
			new short[][] { { 耻辱柱碎片动作, 26 }, { 175 } },
			new short[][] { { 耻辱柱碎片动作, 26 }, { 175 } },
			new short[][] { { 耻辱柱碎片动作, 26 }, { 175 } },
			new short[][] { { 剧情研究员动作, 28 }, { 181, 182, 183, 184, 185 } },
			new short[][] { { 剧情研究员动作, 28 }, { 181, 182, 183, 184, 185 } },
			new short[][] { { 剧情研究员动作, 28 }, { 181, 182, 183, 184, 185 } },
			new short[][] { { 剧情研究员动作, 28 }, { 181, 182, 183, 184, 185 } },
			new short[][] { { 剧情研究员动作, 28 }, { 181, 182, 183, 184, 185 } },
			new short[][] { { 剧情研究员动作, 28 }, { 181, 182, 183, 184, 185 } },
			new short[][] { { 剧情研究员动作, 28 }, { 181, 182, 183, 184, 185 } },
			new short[][] { { 剧情研究员动作, 28 }, { 181, 182, 183, 184, 185 } } };

	/**
	 * roleImageInfo is indexed by role name. Row 0 is {action set id, module id}, and row 1 lists
	 * image ids, where -1 leaves that image slot empty. For name 3 this returns action set 2. A
	 * key outside the table or a missing row yields -1.
	 */
	protected short getRoleActionId(short key) {
		if (key >= 0 && roleImageInfo != null && key < roleImageInfo.length
				&& roleImageInfo[key] != null && roleImageInfo[key].length >= 1
				&& roleImageInfo[key][0] != null
				&& roleImageInfo[key][0].length >= 1) {
			return roleImageInfo[key][0][0];
		} else {
			return -1;
		}
	}

	/**
	 * Same lookup as getRoleActionId, but on the second column of row 0; for example, name 6 gives
	 * module 27. setSpriteActionData uses the result directly as a cache index, so -1 from an
	 * unknown name would throw there.
	 */
	protected short getRoleModulesId(short key) {
		if (key >= 0 && roleImageInfo != null && key < roleImageInfo.length
				&& roleImageInfo[key] != null && roleImageInfo[key].length >= 1
				&& roleImageInfo[key][0] != null
				&& roleImageInfo[key][0].length >= 2) {
			return roleImageInfo[key][0][1];
		} else {
			return -1;
		}
	}

	/**
	 * Returns a new copy of row 1, so callers can keep it without sharing the table. Returns null
	 * when the row is absent or empty. For example, name 11 yields {175, 176, 50}.
	 */
	protected short[] getRoleImagesArray(short key) {
		short[] arr = null;
		if (key >= 0 && roleImageInfo != null && key < roleImageInfo.length
				&& roleImageInfo[key] != null && roleImageInfo[key].length >= 2
				&& roleImageInfo[key][1] != null
				&& roleImageInfo[key][1].length > 0) {
			arr = new short[roleImageInfo[key][1].length];
			System.arraycopy(roleImageInfo[key][1], 0, arr, 0, arr.length);
		}
		return arr;
	}

	/**
	 * Builds the whole action table on every call and returns the set at key. There are eight
	 * sets, so key must be 0 to 7. Each set is a list of actions, each action a list of steps, and
	 * each step an array of one to four shorts that GameScriptRole reads. createAllData calls this
	 * once per action id and caches the result.
	 */
	protected short[][][] getRoleActions(short key) {
		short[][][][] action = new short[][][][] {
				new short[][][] {
						new short[][] { new short[1], { 1 }, { 2 }, { 3 },
								{ 4 }, { 5 } },
						new short[][] { { 6 }, { 7 }, { 8 }, { 9 }, { 10 },
								{ 11 } },
						new short[][] { { 71 }, { 72 }, { 73 }, { 74 },
								{ 75 }, { 76 }, { 77 } },
						new short[][] { { 12 }, { 13 }, { 14 }, { 15 },
								{ 16 }, { 17 }, { 19 } },
						new short[][] { { 42 }, { 43 }, { 44 }, { 45 },
								{ 46 }, { 47 }, { 48 } },
						new short[][] { { 12 }, { 13 }, { 14 }, { 16 },
								{ 16 } },
						new short[][] { { 49, 10 }, { 50, 10 }, { 51, 10 },
								{ 49, 10 }, { 50, 10 }, { 51, 10 },
								{ 49, 10 }, { 50, 10 }, { 51, 10 } },
						new short[][] { { 35 }, { 36 }, { 37 }, { 38 },
								{ 39 }, { 41 }, { 41 }, { 41 }, { 41 },
								{ 41 }, { 41 } }, },
				new short[][][] {
						new short[][] { new short[1], { 1 } },
						new short[][] {
								new short[] { 2 },
								new short[] { 3 },
								new short[] { 4 },
								new short[] { 5, 0, 0, 1 },
								new short[] { 6, 0, 0, 1 },
								new short[] { 7, 0, 0, 1 } },
						new short[][] { { 8 }, { 9 }, { 10 }, { 11 }, { 12 },
								{ 13 } },
						new short[][] { { 14 }, { 15 }, { 16 }, { 17 },
								{ 18 }, { 19 }, { 20 }, { 21 }, { 22 },
								{ 23 }, { 24 }, { 25 } },
						new short[][] { { 26 }, { 26, -3, -5 },
								{ 26, -3, -3 }, { 26, -3, 8 }, { 26, -2 },
								{ 26, -1 }, { 26 }, { 26 } },
						new short[][] { { 27 }, { 28 }, { 29 }, { 30 },
								{ 31 }, { 32 } } },
				new short[][][] { { new short[1], { 1 }, { 2 }, { 3 },
						{ 4 }, { 5 }, { 6 } },
						new short[][] { { 40 }, { 41 } },
						new short[][] { { 18 }, { 19 }, { 18 }, { 19 },
								{ 18 }, { 19 } },
						new short[][] { { 18 }, { 20 } },
						new short[][] { { 21 }, { 20, -3, -5 },
								{ 20, -3, -3 }, { 21, -3, 8 }, { 21, -2 },
								{ 21, -1 }, { 21 }, { 21 } },
						new short[][] { { 21 }, { 22 }, { 22 }, { 23 },
								{ 24 }, { 25 }, { 26 } },
						new short[][] { new short[1], { 7 }, { 7 }, { 7 },
								{ 8 }, { 9 }, { 10 }, { 11 }, { 12 },
								{ 12 } },
						new short[][] { new short[1], { 13 }, { 13 },
								{ 13 }, { 13 }, { 13 }, { 14 }, { 15 } },
						new short[][] { { 7 }, { 8 }, { 9 }, { 11 } } },

				new short[][][] {
						new short[][] { new short[1], { 1 }, { 2 }, { 1 } },
						new short[][] { { 31 }, { 32 }, { 33 }, { 34 },
								{ 35 }, { 36 }, { 37 }, { 38 } },
						new short[][] { { 39 }, { 40 }, { 39 }, { 40 },
								{ 39 }, { 40 } },
						new short[][] { { 39 }, { 17 } },
						new short[][] { { 18 }, { 17, -3, -5 },
								{ 17, -3, -3 }, { 18, -3, 8 }, { 18, -2 },
								{ 18, -1 }, { 18 }, { 18 } },
						new short[][] { { 18 } },
						new short[][] { { 19 }, { 20 }, { 19 }, { 21 } } },

				new short[][][] {
						new short[][] { new short[1] },
						new short[][] { { 1 }, { 2 } },
						new short[][] { { 30 }, { 30 }, { 30 }, { 31 },
								{ 31 }, { 31 } },
						new short[][] { { 32 }, { 33 } },
						new short[][] { { 34 }, { 35 }, { 36 }, { 37 },
								{ 38 } },
						new short[][] { { 45 }, { 46 } },
						new short[][] { { 39 }, { 40 }, { 41 }, { 42 },
								{ 43 } },
						new short[][] { { 28 } },
						new short[][] { { 28 }, { 29 }, { 29 }, { 29 } },
						new short[][] { { 22 }, { 23 }, { 24 }, { 25 },
								{ 26 }, { 27 } },
						new short[][] { { 3 }, { 4 }, { 5 }, { 6 }, { 7 },
								{ 8 }, { 9 }, { 10 }, { 11 }, { 12 },
								{ 13 }, { 14 }, { 15 }, { 16 }, { 17 },
								{ 18 }, { 19 }, { 20 } },
						new short[][] { { 16 }, { 17 }, { 18 }, { 19 },
								{ 20 } },
						new short[][] { { 47 }, { 48 }, { 49 }, { 50 },
								{ 51 }, { 52 }, { 53 }, { 54 }, { 55 },
								{ 56 }, { 57 }, { 58 } } },
				new short[][][] {
						new short[][] { new short[1], new short[1], { 1 },
								{ 1 } },
						new short[][] { new short[1], { 2 }, new short[1],
								{ 2 }, new short[1], { 2 } } },
				new short[][][] {
						new short[][] { new short[1], { 1 }, { 2 }, { 3 },
								{ 4 }, { 5 }, { 6 }, { 7 }, { 8 }, { 9 },
								{ 10 }, { 11 } },
						new short[][] { { 12 }, { 12, -3, -5 },
								{ 12, -3, -3 }, { 12, -3, 8 }, { 12, -2 },
								{ 12, -1 }, { 12 }, { 12 } },
						new short[][] { { 13 }, { 14 }, { 15 }, { 16 },
								{ 17 }, { 18 }, { 19 }, { 20 }, { 21 },
								{ 22 }, { 23 }, { 24 } },
						new short[][] { { 25 }, { 25, -3, -5 },
								{ 25, -3, -3 }, { 25, -3, 8 }, { 25, -2 },
								{ 25, -1 }, { 25 }, { 25 } },
						new short[][] { { 26 }, { 27 }, { 28 }, { 29 },
								{ 30 }, { 31 }, { 32 }, { 33 }, { 34 },
								{ 35 }, { 36 }, { 37 } },
						new short[][] { { 38 }, { 38, -3, -5 },
								{ 38, -3, -3 }, { 38, -3, 8 }, { 38, -2 },
								{ 38, -1 }, { 38 }, { 38 } } },
				new short[][][] {
						new short[][] { new short[1], new short[1],
								new short[1], { 1 }, { 2 }, { 2 },
								{ 2 }, { 1 } },
						new short[][] { { 5 }, { 6 }, { 7 }, { 8 }, { 9 },
								{ 10 }, { 11 }, { 12 } },
						new short[][] { { 13 }, { 14 }, { 13 }, { 14 },
								{ 13 }, { 14 } },
						new short[][] { { 13 }, { 15 } },
						new short[][] { { 16 }, { 15, -3, -5 },
								{ 15, -3, -3 }, { 16, -3, 8 }, { 16, -2 },
								{ 16, -1 }, { 16 }, { 16 } },
						new short[][] { { 17 }, { 18 }, { 19 }, { 20 },
								{ 20 }, { 20 }, { 20 }, { 20 } }, }, };
		return action[key];
	}

	// 脚本人物资源数据
	protected byte[][][] faceAction;
	/**
	 * Expression sprite data shared by every actor. createRoleFaceImage loads it once and
	 * cleanRoleFaceImage frees it.
	 */
	protected short[][] faceModules;
	protected short[][][] faceFrames;
	protected Image[] faceImages;

	/** 人物表情动作 */
	private byte[][][] getFaceAction() {
		// Twenty expressions, each a three-step byte sequence. The first ten run 0, 1, then a
		// distinct value from 2 to 11. The last ten run 12, 13, then a distinct value from 14 to
		// 23.
		return new byte[][][] { { new byte[1], { 1 }, { 2 } },
				{ new byte[1], { 1 }, { 3 } }, { new byte[1], { 1 }, { 4 } },
				{ new byte[1], { 1 }, { 5 } }, { new byte[1], { 1 }, { 6 } },
				{ new byte[1], { 1 }, { 7 } }, { new byte[1], { 1 }, { 8 } },
				{ new byte[1], { 1 }, { 9 } }, { new byte[1], { 1 }, { 10 } },
				{ new byte[1], { 1 }, { 11 } }, { { 12 }, { 13 }, { 14 } },
				{ { 12 }, { 13 }, { 15 } }, { { 12 }, { 13 }, { 16 } },
				{ { 12 }, { 13 }, { 17 } }, { { 12 }, { 13 }, { 18 } },
				{ { 12 }, { 13 }, { 19 } }, { { 12 }, { 13 }, { 20 } },
				{ { 12 }, { 13 }, { 21 } }, { { 12 }, { 13 }, { 22 } },
				{ { 12 }, { 13 }, { 23 } } };
	}

	/** 创建脚本中人物资源数据 */
	private void createRoleImage() {
		// Starts from an empty list and collects, without duplicates, the name in column 2 of
		// every row whose first two columns are 0 and 0, that is, every set/create-actor row.
		// allEventOrder must already hold the script from create stage 1. For script 0 this
		// collects names 0, 11, 12 to 15, 3, 1, 2, 6 and 4.
		allRoleName = new short[0];
		if (allEventOrder != null) {
			for (int i = 0; i < allEventOrder.length; i++) {
				if (allEventOrder[i] != null && allEventOrder[i].length >= 3) {
					if (allEventOrder[i][0] == 0 && allEventOrder[i][1] == 0) {// 创建角色数据
						if (Util.haveNumInShortArray((byte) allEventOrder[i][2],
								allRoleName) < 0) {
							allRoleName = Util.addShortToArray(
									(short) allEventOrder[i][2], allRoleName);
						}
					}
				}
			}
		}
		// Loading waits until the full name list is known, so each shared module, action set and
		// image is read once.
		createAllRoleImage();
	}

	/**
	 * 创建脚本人物表情动作数据
	 * 
	 */
	private void createRoleFaceImage() {
		// The faceImages check makes repeated stage-3 calls load nothing new; cleanRoleFaceImage
		// resets it to null.
		if (faceImages == null) {
			faceAction = getFaceAction();
			faceModules = Util.readerModules((short) 14,
					"/scriptRole/face/0.mou");
			faceFrames = Util.readerFrames((short) 24,
					"/scriptRole/face/0.frml", "/scriptRole/face/0.frm",
					(byte) 0);
			faceImages = Util.createImages("/scriptRole/face", (byte) 3);
		}
	}

	/** 为脚本人物设置模型、动作及图片数据 */
	protected void setSpriteActionData(GameScriptRole s) {
		// Binds an actor to the cached data of its name. The cache entries are assigned by
		// reference, and the actor gets its own image array filled from allImages, with -1 ids
		// left null. tempImageArray is cleared at the end so the copy is not kept.
		tempModuleId = getRoleModulesId(s.name);
		tempActionId = getRoleActionId(s.name);
		tempImageArray = getRoleImagesArray(s.name);
		s.actionName = tempActionId;
		s.moduleName = tempModuleId;
		s.dataType = logic.roleData.getFramesType(tempModuleId);
		s.modules = allModules[tempModuleId];
		s.frames = allFrames[tempModuleId];
		s.atkRect = allAtkRect[tempModuleId];
		s.ctkRect = allCtkRect[tempModuleId];
		s.action = allActions[tempActionId];
		if (tempImageArray != null) {
			s.image = new Image[tempImageArray.length];
			for (byte i = 0; i < s.image.length; i++) {
				if (tempImageArray[i] >= 0) {
					s.image[i] = allImages[tempImageArray[i]];
				}
			}
		}
		tempImageArray = null;
	}

	/**
	 * Scratch values written and read only inside setSpriteActionData.
	 */
	private short tempModuleId;
	private short tempActionId;
	private short[] tempImageArray;

	/** 清除人物表情图片模型动画 */
	private void cleanRoleFaceImage() {
		// The face images came straight from Util.createImages in createRoleFaceImage, so they are
		// recycled here before the references are dropped.
		faceAction = null;
		faceModules = null;
		faceFrames = null;
		if (faceImages != null) {
			for (byte i = 0; i < faceImages.length; i++) {
				if (faceImages[i] != null) {
					faceImages[i].recycle();
					faceImages[i] = null;
				}
			}
			faceImages = null;
		}
	}

	// ----------------------------脚本事件数据--------------------------
	// 命令正常
	private final byte 设置命令 = 0;
	// 检测命令
	private final byte 检测命令 = 1;

	// 设置对象
	private final byte 创建对象 = 0;
	// 等待
	private final byte 设置等待 = 1;
	// 设置提示
	private final byte 设置提示 = 2;
	// 对话
	private final byte 设置对话 = 3;
	// 设置变脸
	private final byte 设置变脸 = 4;
	// 设置对象位置
	private final byte 设置对象位置 = 5;
	// 设置对象暂停运行
	private final byte 设置对象暂停 = 6;
	// 设置对象运行
	private final byte 设置对象运行 = 7;
	// 设置对象隐形
	private final byte 设置对象隐形 = 8;
	// 设置对象显示
	private final byte 设置对象显示 = 9;
	// 设置对象直线运动
	private final byte 设置对象直线运动 = 10;
	// 设置对象动画
	private final byte 设置对象动画 = 11;
	// 设置对象动画完毕后消失
	private final byte 设置对象动画后消失 = 12;
	// 设置摄像机移动
	private final byte 设置摄像机移动 = 13;
	// 设置摄像机跟随
	private final byte 设置摄像机跟随 = 14;
	// 设置摄像机震屏
	private final byte 设置摄像机震屏 = 15;
	// 设置摄像机解除
	private final byte 设置摄像机解除 = 16;
	// 打开慢镜
	private final byte 打开慢镜 = 17;
	// 关闭慢镜
	private final byte 关闭慢镜 = 18;
	// 设置渐变白
	private final byte 设置渐变白 = 19;
	// 设置渐变黑
	private final byte 设置渐变黑 = 20;
	// 设置背景闪烁
	private final byte 设置背景闪烁 = 21;
	// 设置屏幕遮罩
	private final byte 设置屏幕遮罩 = 22;
	// 设置删除所有对象
	private final byte 设置删除所有对象 = 23;
	// 设置对象表情
	private final byte 设置对象表情 = 24;
	// 设置速度线
	private final byte 设置速度线 = 25;
	// 设置特效动画
	private final byte 设置特效动画 = 26;
	// 设置清空剧情
	private final byte 设置清空剧情 = 27;
	// 设置黑屏提示
	private final byte 设置黑屏提示 = 28;
	// 设置场景直接切换
	private final byte 设置切换场景 = 29;
	// 设置对象抛物线运动
	private final byte 设置对象抛物线运动 = 30;
	// 设置音效
	private final byte 设置音效 = 31;
	// 设置计费
	private final byte 设置计费 = 32;

	// 检测位置
	private final byte 检测位置 = 0;
	// 检测动画轨迹完成
	private final byte 检测动画轨迹完成 = 1;
	// 检测碰撞
	private final byte 检测对象碰撞 = 2;
	// 检测摄像机移动结束
	private final byte 检测摄像机移动完毕 = 3;

	/** 移动方向 */
	private final byte DIR_LEFT = 0;
	private final byte DIR_RIGHT = 1;
	/** 比较等于大于 */
	private final byte 等于 = 0;
	/**
	 * Comparison codes read from columns 3 and 5 of a position check row.
	 */
	private final byte 大于 = 1;
	private final byte 小于 = 2;
	/** 框类型确定 */
	private final byte 绿框 = 0;
	/**
	 * Box selectors for a collision check row: 0 takes an actor's c-prefixed box and cAble, 1 its
	 * a-prefixed box and aAble.
	 */
	private final byte 红框 = 1;
	/** 设置文字显示风格 */
	private final byte 变清晰 = 0;
	private final byte 变模糊 = 1;
	/** 开启和关闭 */
	private final byte 开启 = 0;
	private final byte 关闭 = 1;

	/** 不确定数量的脚本事件指令 */
	private int[][] allEventOrder;// 存放脚本事件代码

	private byte followElement;// 摄像机跟随的对象名
	private int endCameraX;// 移动摄像机到的位置X
	private int endCameraY;// 移动摄像机到的位置Y
	private int moveCameraX;// 移动摄像机X移动速度
	private int moveCameraY;// 移动摄像机Y移动速度
	/**
	 * When following starts, these hold Camera.getX and getY of the followed actor's position.
	 * cameraUpdate subtracts them from the actor's position every update.
	 */
	private int noteFollowCameraX;
	private int noteFollowCameraY;

	/** 慢镜设置 */
	private boolean isSlowScreen;
	/**
	 * slowScreenCounter counts ticks while slow motion is on and wraps to 0 above 100000.
	 * slowScreenNum is the divisor: with 3, only ticks where counter % 3 == 0 update actors and
	 * the camera.
	 */
	private int slowScreenCounter;
	private int slowScreenNum;

	/** 当前命令执行次数 */
	private int commandLoop;// 命令执行次数
	/** 脚本事件命令进行到第几条 */
	private short currentEventStep;
	/** 摄像机状态 */
	private byte cameraState;
	/** 脚本事件中使用摄像机状态 */
	private final byte CAMERA_STATE_NULL = 0;// 摄像机脱离脚本控制
	private final byte CAMERA_STATE_MOVE = 1;// 脚本事件摄像机移动(有区域限制)
	private final byte CAMERA_STATE_FOLLOW = 2;// 脚本事件摄像机跟随(有区域限制)
	/** 当前脚本显示字符串 */
	private String currentShowStr;
	/**
	 * Lines that paint centres on a black screen. A black-screen row sets them from blackTiShiStr,
	 * and the same command with column 2 equal to 1 clears them.
	 */
	private String[] currentBlackShowStr;

	/** 屏幕背景闪烁 */
	private boolean isFushScreen;
	/**
	 * fushScreenTime counts down the remaining flash ticks in run. fushScreenLoop counts filtered
	 * ticks, and paint uses it modulo 4 to alternate the two colours.
	 */
	private int fushScreenTime;
	private int fushScreenColor1;
	private int fushScreenColor2;
	private int fushScreenLoop;

	/** 屏幕遮罩 */
	private boolean isFillColor;// 是否显示屏幕遮罩
	private int fillColor;// 屏幕遮罩颜色
	private int fillColorLoop;// 屏幕遮罩剩余次数

	/** 速度线 */
	private boolean isSuDuXian;

	/**
	 * Hint strings chosen by column 2 of a hint row.
	 */
	private String[] tishiStr = new String[] { "唐小龙摸摸背包，龙币还在，这可是师门宝物，不能有闪失！",
			"美国的人民真友好呀！"
	};

	/**
	 * Indexed by column 3 of a black-screen row; each entry is the list of lines shown together.
	 */
	private String[][] blackTiShiStr = new String[][] { { "三年以后......" } };

	/** 脚本事件对话 */
	protected String[][][][] allScriptDialog = {
			// 脚本事件序列0对话
			{
					{ { String.valueOf(1), "又有个要被处死的女叛忍，等下我救你。" } },
					{
							{ String.valueOf(1), "易容忍者？什么人？" },
							{ String.valueOf(52),
									"末日组织的小子，竟敢擅自救那个叛徒，该死！" } },
					{
							{ String.valueOf(64), "雷文，你遇到克星了，这是忍者头领，你先别死，我来对付她！" },
							{ String.valueOf(52), "大块头，欢迎来陪葬！" } },
					{ { String.valueOf(52), "末日组织的都得死！！" },
							{ String.valueOf(1), "戴斯！！！小心！！！" } },
					{ { String.valueOf(52), "这种能力还出来混！！老娘懒得补刀了！！" },
							{ String.valueOf(1), "戴斯！！！" } }, },
			// 脚本事件序列1对话
			{
					{ { String.valueOf(66), "戴斯中尉的头终于接上了，我测试一下。" } },
					{ { String.valueOf(66), "没反应？这么好的僵尸战斗傀儡，要是死了太浪费了。" } },
					{ { String.valueOf(66), "给我活过来，你这个死僵尸。" } },
					{ { String.valueOf(64),
							"吼！！恨意无边！是谁把我变成僵尸！！杀光你们！！" } }, }, };

	// 脚本场景索引
	private byte eventMapID[] = { 12,// eventNum==0;
			20,// eventNum==1
	};

	/** 获取脚本事件指令，存放在数组 */
	private int[][] getEvents(byte num) {
		// 房间边界
		roomX = logic.role.getMoveAreaXL();
		// Room bounds come from the player role's move area. They must be read before the rows
		// below are built, because the rows embed roomY and roomH as fixed numbers. For example, a
		// move area from 100 to 400 puts roomY + roomH / 2 at 250.
		roomY = logic.role.getMoveAreaYT();
		roomW = logic.role.getMoveAreaXR() - logic.role.getMoveAreaXL();
		roomH = logic.role.getMoveAreaYB() - logic.role.getMoveAreaYT();

		// Row layout: column 0 is 设置命令 (0) or 检测命令 (1), column 1 is the opcode within that kind,
		// and the rest are its arguments. The whole table is rebuilt on each call and only the
		// script at num is returned, so num must be 0 or 1.
		int[][][] allEvent = new int[][][] {
				// ------------------------------脚本事件索引0------------------------------
				{
						/* 0 */new int[] { 设置命令, 创建对象, NPC_主角斧角色, -50, roomY + roomH / 2, 1, 0 },
						/* 1 */new int[] { 设置命令, 创建对象, NPC_女杂兵耻辱柱, 500, roomY + roomH / 2, 1, 0 },
						/* 2 */new int[] { 设置命令, 设置对象直线运动, NPC_主角斧角色, 1, 0, 350,
								roomY + roomH / 2, 20 },
						/* 3 */new int[] { 检测命令, 检测动画轨迹完成, NPC_主角斧角色 },
						/* 4 */new int[] { 设置命令, 设置对话, 0 },
						/* 5 */new int[] { 设置命令, 设置对象动画, NPC_主角斧角色, 2, 3 },
						/* 6 */new int[] { 设置命令, 设置音效, 2 },
						/* 7 */new int[] { 设置命令, 设置音效, 4 },
						/* 8 */new int[] { 设置命令, 设置等待, 5 },
						/* 9 */new int[] { 设置命令, 设置对象动画, NPC_女杂兵耻辱柱, 1, 0 },
						/* 10 */new int[] { 检测命令, 检测动画轨迹完成, NPC_主角斧角色 },
						/* 11 */new int[] { 设置命令, 设置对象动画, NPC_主角斧角色, 4, 5 },
						/* 12 */new int[] { 设置命令, 设置音效, 2 },
						/* 13 */new int[] { 设置命令, 设置音效, 4 },
						/* 14 */new int[] { 设置命令, 设置等待, 5 },
						/* 15 */new int[] { 设置命令, 设置对象动画, NPC_女杂兵耻辱柱, 1, 0 },
						/* 16 */new int[] { 检测命令, 检测动画轨迹完成, NPC_主角斧角色 },
						/* 17 */new int[] { 设置命令, 设置对象动画, NPC_主角斧角色, 7, 0 },
						/* 18 */new int[] { 设置命令, 设置音效, 2 },
						/* 19 */new int[] { 设置命令, 设置音效, 4 },
						/* 20 */new int[] { 设置命令, 设置等待, 5 },
						/* 21 */new int[] { 设置命令, 设置对象动画, NPC_女杂兵耻辱柱, 1, 0 },
						/* 22 */new int[] { 设置命令, 设置等待, 5 },
						/* 23 */new int[] { 设置命令, 设置对象隐形, NPC_女杂兵耻辱柱 },
						// 耻辱柱碎片
						/* 24 */new int[] { 设置命令, 创建对象, NPC_耻辱柱碎片1, 500, roomY + roomH / 2, 0, 0 },
						/* 25 */new int[] { 设置命令, 创建对象, NPC_耻辱柱碎片2, 500, roomY + roomH / 2, 0, 0 },
						/* 26 */new int[] { 设置命令, 创建对象, NPC_耻辱柱碎片3, 500, roomY + roomH / 2, 0, 0 },
						/* 27 */new int[] { 设置命令, 创建对象, NPC_耻辱柱碎片4, 500, roomY + roomH / 2, 0, 0 },
						/* 28 */new int[] { 设置命令, 设置特效动画, 10, 0, 500,
								roomY + roomH / 2, roomY + roomH / 2 },
						/* 29 */new int[] { 设置命令, 设置对象抛物线运动, NPC_红莲角色, 3, 5, 650,
								roomY + roomH / 2, 100, 20, 0 },
						/* 30 */new int[] { 设置命令, 设置对象抛物线运动, NPC_耻辱柱碎片1, 0, 1, 600,
								roomY + roomH / 2 + 50, 100, 20, 1 },
						/* 31 */new int[] { 设置命令, 设置对象抛物线运动, NPC_耻辱柱碎片2, 0, 1, 650,
								roomY + roomH / 2 - 50, 120, 21, 1 },
						/* 32 */new int[] { 设置命令, 设置对象抛物线运动, NPC_耻辱柱碎片3, 0, 1, 680,
								roomY + roomH / 2 + 50, 130, 22, 1 },
						/* 33 */new int[] { 设置命令, 设置对象抛物线运动, NPC_耻辱柱碎片4, 0, 1, 700,
								roomY + roomH / 2 - 50, 140, 23, 1 },
						/* 34 */new int[] { 检测命令, 检测动画轨迹完成, NPC_耻辱柱碎片4 },
						/* 35 */new int[] { 设置命令, 设置对象隐形, NPC_耻辱柱碎片1 },
						/* 36 */new int[] { 设置命令, 设置对象隐形, NPC_耻辱柱碎片2 },
						/* 37 */new int[] { 设置命令, 设置对象隐形, NPC_耻辱柱碎片3 },
						/* 38 */new int[] { 设置命令, 设置对象隐形, NPC_耻辱柱碎片4 },
						/* 39 */new int[] { 设置命令, 设置特效动画, 10, 0, 500,
								roomY + roomH / 2, roomY + roomH / 2 },
						/* 40 */new int[] { 设置命令, 设置等待, 5 },
						// 红莲
						/* 41 */new int[] { 设置命令, 创建对象, NPC_红莲角色, 500, roomY + roomH / 2, 0, 0 },
						/* 42 */new int[] { 设置命令, 设置对象动画, NPC_红莲角色, 6, 0 },
						/* 43 */new int[] { 设置命令, 设置等待, 10 },
						/* 44 */new int[] { 设置命令, 设置音效, 12 },
						/* 45 */new int[] { 设置命令, 设置等待, 5 },
						/* 46 */new int[] { 设置命令, 设置对话, 1 },
						/* 47 */new int[] { 设置命令, 设置对象直线运动, NPC_红莲角色, 6, 8, 300,
								roomY + roomH / 2, 10 },
						/* 48 */new int[] { 设置命令, 设置音效, 18 },
						/* 49 */new int[] { 设置命令, 设置等待, 5 },
						/* 50 */new int[] { 设置命令, 设置音效, 2 },
						/* 51 */new int[] { 设置命令, 设置等待, 5 },
						/* 52 */new int[] { 设置命令, 设置音效, 2 },
						/* 53 */new int[] { 检测命令, 检测动画轨迹完成, NPC_红莲角色 },
						/* 54 */new int[] { 设置命令, 设置变脸, NPC_红莲角色, 1 },
						/* 55 */new int[] { 设置命令, 设置对象动画, NPC_红莲角色, 6, 8 },
						/* 56 */new int[] { 设置命令, 设置对象隐形, NPC_主角斧角色 },
						/* 57 */new int[] { 设置命令, 创建对象, NPC_剧情主角斧角色, 350, roomY + roomH / 2, 1, 0 },
						/* 58 */new int[] { 设置命令, 设置对象动画, NPC_剧情主角斧角色, 0, 1 },
						/* 59 */new int[] { 检测命令, 检测动画轨迹完成, NPC_剧情主角斧角色 },
						/* 60 */new int[] { 设置命令, 设置对象动画, NPC_剧情主角斧角色, 1, 2 },
						/* 61 */new int[] { 设置命令, 创建对象, NPC_剧情主角单斧子, 350, roomY + roomH / 2, 1, 0 },
						/* 62 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情主角单斧子, 3, 4,
								660, roomY + roomH / 2 - 110, 270, 30, 1 },
						/* 63 */new int[] { 设置命令, 设置音效, 5 },
						/* 64 */new int[] { 设置命令, 设置背景闪烁, 0XFF0000, 0xFFFFFF, 9 },
						/* 65 */new int[] { 检测命令, 检测动画轨迹完成, NPC_红莲角色 },
						/* 66 */new int[] { 设置命令, 设置特效动画, 10, 0, 300,
								roomY + roomH / 2, roomY + roomH / 2 },
						/* 67 */new int[] { 设置命令, 设置对象隐形, NPC_红莲角色 },
						/* 68 */new int[] { 设置命令, 设置特效动画, 10, 0, 750,
								roomY + roomH / 2, roomY + roomH / 2 },
						/* 69 */new int[] { 设置命令, 设置等待, 4 },
						/* 70 */new int[] { 设置命令, 设置等待, 4 },
						/* 71 */new int[] { 设置命令, 设置对象位置, NPC_红莲角色, 750,
								roomY + roomH / 2, 0 },
						/* 72 */new int[] { 设置命令, 设置对象显示, NPC_红莲角色 },
						/* 73 */new int[] { 设置命令, 设置对象动画, NPC_红莲角色, 0, 0 },
						/* 74 */new int[] { 检测命令, 检测动画轨迹完成, NPC_剧情主角单斧子 },
						/* 75 */new int[] { 设置命令, 设置对象动画, NPC_剧情主角单斧子, 5, 5 },
						// 不朽上尉
						/* 76 */new int[] { 设置命令, 创建对象, NPC_剧情不朽上尉, 300, roomY + roomH / 2, 1, 0 },
						/* 77 */new int[] { 设置命令, 设置对象位置, NPC_剧情不朽上尉, 300,
								roomY + roomH / 2, 500 },
						/* 78 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉, 0, 1, 300,
								roomY + roomH / 2, 32, 2, 0 },
						/* 79 */new int[] { 检测命令, 检测动画轨迹完成, NPC_剧情不朽上尉 },
						/* 80 */new int[] { 设置命令, 设置音效, 27 },
						/* 81 */new int[] { 设置命令, 设置摄像机震屏, 0, 10 },
						/* 82 */new int[] { 设置命令, 设置对象隐形, NPC_剧情不朽上尉 },
						/* 83 */new int[] { 设置命令, 创建对象, NPC_不朽上尉角色1, 300, roomY + roomH / 2, 1, 0 },
						/* 84 */new int[] { 设置命令, 设置对象动画, NPC_不朽上尉角色1, 0, 0 },
						/* 85 */new int[] { 设置命令, 设置变脸, NPC_红莲角色, 0 },
						/* 86 */new int[] { 设置命令, 设置对话, 2 },
						/* 87 */new int[] { 设置命令, 设置对象动画, NPC_不朽上尉角色1, 6, 0 },
						/* 88 */new int[] { 设置命令, 设置音效, 28 },
						/* 89 */new int[] { 设置命令, 设置等待, 4 },
						/* 90 */new int[] { 设置命令, 设置音效, 28 },
						/* 91 */new int[] { 设置命令, 设置特效动画, 10, 0, 750,
								roomY + roomH / 2, roomY + roomH / 2 },
						/* 92 */new int[] { 设置命令, 设置对象隐形, NPC_红莲角色 },
						/* 93 */new int[] { 设置命令, 设置特效动画, 10, 0, 650, roomY, roomY },
						/* 94 */new int[] { 设置命令, 设置等待, 8 },
						/* 95 */new int[] { 设置命令, 设置对象位置, NPC_红莲角色, 650, roomY, 0 },
						/* 96 */new int[] { 设置命令, 设置对象显示, NPC_红莲角色 },
						/* 97 */new int[] { 检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1 },
						/* 98 */new int[] { 设置命令, 设置对象直线运动, NPC_不朽上尉角色1, 1, 0,
								400, roomY + roomH / 2 + 20, 5 },
						/* 99 */new int[] { 检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1 },
						/* 100 */new int[] { 设置命令, 设置对象动画, NPC_不朽上尉角色1, 6, 0 },
						/* 101 */new int[] { 设置命令, 设置音效, 28 },
						/* 102 */new int[] { 设置命令, 设置等待, 4 },
						/* 103 */new int[] { 设置命令, 设置音效, 28 },
						/* 104 */new int[] { 设置命令, 设置特效动画, 10, 0, 650, roomY, roomY },
						/* 105 */new int[] { 设置命令, 设置音效, 4 },
						/* 106 */new int[] { 设置命令, 设置对象隐形, NPC_红莲角色 },
						/* 107 */new int[] { 设置命令, 设置特效动画, 10, 0, 750,
								roomY + roomH / 3, roomY + roomH / 3 },
						/* 108 */new int[] { 设置命令, 设置等待, 8 },
						/* 109 */new int[] { 设置命令, 设置对象位置, NPC_红莲角色, 750,
								roomY + roomH / 3, 0 },
						/* 110 */new int[] { 设置命令, 设置对象显示, NPC_红莲角色 },
						/* 111 */new int[] { 检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1 },
						/* 112 */new int[] { 设置命令, 设置对象直线运动, NPC_不朽上尉角色1, 1, 0,
								490, roomY + roomH / 2 + 20, 3 },
						/* 113 */new int[] { 检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1 },
						/* 114 */new int[] { 设置命令, 设置对象动画, NPC_不朽上尉角色1, 6, 0 },
						/* 115 */new int[] { 设置命令, 设置音效, 28 },
						/* 116 */new int[] { 设置命令, 设置等待, 4 },
						/* 117 */new int[] { 设置命令, 设置音效, 28 },
						/* 118 */new int[] { 设置命令, 设置特效动画, 10, 0, 750,
								roomY + roomH / 2, roomY + roomH / 2 },
						/* 119 */new int[] { 设置命令, 设置音效, 4 },
						/* 120 */new int[] { 设置命令, 设置对象隐形, NPC_红莲角色 },
						/* 121 */new int[] { 设置命令, 设置特效动画, 10, 0, 750,
								roomY + roomH / 3, roomY + roomH / 3 },
						/* 122 */new int[] { 设置命令, 设置等待, 8 },
						/* 123 */new int[] { 设置命令, 设置对象位置, NPC_红莲角色, 750,
								roomY + roomH / 3, 0 },
						/* 124 */new int[] { 设置命令, 设置对象显示, NPC_红莲角色 },
						/* 125 */new int[] { 检测命令, 检测动画轨迹完成, NPC_不朽上尉角色1 },
						/* 126 */new int[] { 设置命令, 设置对话, 3 },
						/* 127 */new int[] { 设置命令, 设置对象隐形, NPC_不朽上尉角色1 },
						/* 128 */new int[] { 设置命令, 设置对象显示, NPC_剧情不朽上尉 },
						/* 129 */new int[] { 设置命令, 设置对象位置, NPC_剧情不朽上尉, 490,
								roomY + roomH / 2 + 20, 0 },
						/* 130 */new int[] { 设置命令, 设置特效动画, 10, 0, 490, 750,
								roomY + roomH / 3, roomY + roomH / 3 },
						/* 131 */new int[] { 设置命令, 设置音效, 4 },
						/* 132 */new int[] { 设置命令, 设置对象隐形, NPC_红莲角色 },
						/* 133 */new int[] { 设置命令, 设置特效动画, 10, 0, 420,
								roomY + roomH / 2 + 20, roomY + roomH / 2 + 20 },
						/* 134 */new int[] { 设置命令, 设置等待, 8 },
						/* 135 */new int[] { 设置命令, 设置对象位置, NPC_红莲角色, 420,
								roomY + roomH / 2 + 20, 0 },
						/* 136 */new int[] { 设置命令, 设置对象显示, NPC_红莲角色 },
						/* 137 */new int[] { 设置命令, 设置变脸, NPC_红莲角色, 1 },
						/* 138 */new int[] { 设置命令, 设置对象动画, NPC_红莲角色, 8, 0 },
						/* 139 */new int[] { 设置命令, 设置音效, 2 },
						/* 140 */new int[] { 设置命令, 设置音效, 18 },
						/* 141 */new int[] { 设置命令, 设置等待, 5 },
						/* 142 */new int[] { 设置命令, 设置背景闪烁, 0XFF0000, 0xFFFFFF, 15 },
						/* 143 */new int[] { 设置命令, 设置等待, 5 },
						/* 144 */new int[] { 设置命令, 设置摄像机震屏, 0, 10 },
						/* 145 */new int[] { 设置命令, 设置特效动画, 10, 0, 420,
								roomY + roomH / 2 + 20, roomY + roomH / 2 + 20 },
						/* 146 */new int[] { 设置命令, 设置对象隐形, NPC_红莲角色 },
						/* 147 */new int[] { 设置命令, 设置等待, 8 },
						/* 148 */new int[] { 设置命令, 设置特效动画, 10, 0, 150,
								roomY + roomH / 3, roomY + roomH / 3 },
						/* 149 */new int[] { 设置命令, 设置对象位置, NPC_红莲角色, 150,
								roomY + roomH / 3, 0 },
						/* 150 */new int[] { 设置命令, 设置对象显示, NPC_红莲角色 },
						/* 151 */new int[] { 设置命令, 设置对象动画, NPC_剧情不朽上尉, 10, 11 },
						/* 152 */new int[] { 设置命令, 设置等待, 8 },
						/* 153 */new int[] { 设置命令, 设置对话, 4 },
						/* 154 */new int[] { 设置命令, 设置等待, 10 },
						/* 155 */new int[] { 设置命令, 设置计费, 9 },
						/* 156 */new int[] { 设置命令, 设置等待, 5 },
						/* 157 */new int[] { 设置命令, 设置黑屏提示, 0, 0 },
						/* 158 */new int[] { 设置命令, 设置渐变黑, 0 },
						/* 159 */new int[] { 设置命令, 设置等待, 50 },
						/* 160 */new int[] { 设置命令, 设置渐变黑, 1 },
						/* 161 */new int[] { 设置命令, 设置黑屏提示, 1, 0 },
				},
				// ------------------------------脚本事件索引1------------------------------
				{
						// 不朽上尉创建
						/* 0 */new int[] { 设置命令, 创建对象, NPC_剧情不朽上尉, 400, roomY + roomH / 2, 1,
								7 },

						// 研究员创建
						/* 1 */new int[] { 设置命令, 创建对象, NPC_剧情研究员角色1, 100,
								roomY, 1, 0 },
						/* 2 */new int[] { 设置命令, 创建对象, NPC_剧情研究员角色2, 200,
								roomY + roomH / 3, 1, 0 },
						/* 3 */new int[] { 设置命令, 创建对象, NPC_剧情研究员角色3, 300,
								roomY + roomH / 4, 1, 0 },
						/* 4 */new int[] { 设置命令, 创建对象, NPC_剧情研究员角色4, 500,
								roomY + roomH / 2, 0, 0 },
						/* 5 */new int[] { 设置命令, 创建对象, NPC_剧情研究员角色5, 600,
								roomY, 0, 0 },
						/* 6 */new int[] { 设置命令, 创建对象, NPC_剧情研究员角色6, 700,
								roomY + roomH / 3, 0, 0 },
						/* 7 */new int[] { 设置命令, 设置等待, 20 },
						/* 8 */new int[] { 设置命令, 设置对话, 0 },
						/* 9 */new int[] { 设置命令, 设置对象动画, NPC_剧情研究员角色4, 1, 0 },
						/* 10 */new int[] { 设置命令, 设置音效, 14 },
						/* 11 */new int[] { 设置命令, 设置对象动画, NPC_剧情不朽上尉, 8, 7 },
						/* 12 */new int[] { 设置命令, 设置特效动画, 2, 0, 400,
								roomY + roomH / 2 - 40, roomY + roomH / 2 },
						/* 13 */new int[] { 设置命令, 设置特效动画, 6, 0, 400,
								roomY + roomH / 2 - 40, roomY + roomH / 2 },
						/* 14 */new int[] { 设置命令, 设置特效动画, 7, 0, 400,
								roomY + roomH / 2 - 40, roomY + roomH / 2 },
						/* 15 */new int[] { 设置命令, 设置等待, 20 },
						/* 16 */new int[] { 设置命令, 设置对话, 1 },
						/* 17 */new int[] { 设置命令, 设置对象动画, NPC_剧情研究员角色4, 1, 0 },
						/* 18 */new int[] { 设置命令, 设置音效, 15 },
						/* 19 */new int[] { 设置命令, 设置对象动画, NPC_剧情不朽上尉, 8, 7 },
						/* 20 */new int[] { 设置命令, 设置特效动画, 2, 0, 400,
								roomY + roomH / 2 - 40, roomY + roomH / 2 },
						/* 21 */new int[] { 设置命令, 设置特效动画, 6, 0, 400,
								roomY + roomH / 2 - 40, roomY + roomH / 2 },
						/* 22 */new int[] { 设置命令, 设置特效动画, 7, 0, 400,
								roomY + roomH / 2 - 40, roomY + roomH / 2 },
						/* 23 */new int[] { 设置命令, 设置等待, 20 },
						/* 24 */new int[] { 设置命令, 设置对话, 2 },
						/* 25 */new int[] { 设置命令, 设置对象动画, NPC_剧情研究员角色4, 1, 0 },
						/* 26 */new int[] { 设置命令, 设置音效, 16 },
						/* 27 */new int[] { 设置命令, 设置对象动画, NPC_剧情不朽上尉, 8, 7 },
						/* 28 */new int[] { 设置命令, 设置特效动画, 2, 0, 400,
								roomY + roomH / 2 - 40, roomY + roomH / 2 },
						/* 29 */new int[] { 设置命令, 设置特效动画, 6, 0, 400,
								roomY + roomH / 2 - 40, roomY + roomH / 2 },
						/* 30 */new int[] { 设置命令, 设置特效动画, 7, 0, 400,
								roomY + roomH / 2 - 40, roomY + roomH / 2 },
						/* 31 */new int[] { 设置命令, 设置等待, 20 },
						/* 32 */new int[] { 设置命令, 设置对话, 3 },
						/* 33 */new int[] { 设置命令, 设置对象动画, NPC_剧情不朽上尉, 6, 5 },
						/* 34 */new int[] { 设置命令, 设置音效, 27 },
						/* 35 */new int[] { 设置命令, 设置背景闪烁, 0XFF0000, 0xFFFFFF, 15 },
						/* 36 */new int[] { 设置命令, 设置摄像机震屏, 0, 10 },
						/* 37 */new int[] { 设置命令, 设置等待, 2 },
						/* 38 */new int[] { 设置命令, 设置摄像机震屏, 0, 10 },
						/* 39 */new int[] { 设置命令, 设置等待, 2 },
						/* 40 */new int[] { 设置命令, 设置摄像机震屏, 0, 10 },
						// 耻辱柱碎片
						/* 41 */new int[] { 设置命令, 创建对象, NPC_剧情不朽上尉耻辱柱碎片1, 400,
								roomY + roomH / 2 - 40, 0, 12 },
						/* 42 */new int[] { 设置命令, 创建对象, NPC_剧情不朽上尉耻辱柱碎片2, 400,
								roomY + roomH / 2 - 40, 0, 12 },
						/* 43 */new int[] { 设置命令, 创建对象, NPC_剧情不朽上尉耻辱柱碎片3, 400,
								roomY + roomH / 2 - 40, 0, 12 },
						/* 44 */new int[] { 设置命令, 创建对象, NPC_剧情不朽上尉耻辱柱碎片4, 400,
								roomY + roomH / 2 - 40, 0, 12 },
						/* 45 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉耻辱柱碎片1, 12, 12, 600,
								roomY + roomH / 2 + 50, 200, 20, 1 },
						/* 46 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉耻辱柱碎片2, 12, 12, 650,
								roomY + roomH / 2 - 50, 220, 21, 1 },
						/* 47 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉耻辱柱碎片3, 12, 12, 380,
								roomY + roomH / 2 + 50, 230, 22, 1 },
						/* 48 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情不朽上尉耻辱柱碎片4, 12, 12, 200,
								roomY + roomH / 2 - 50, 240, 23, 1 },
						// 研究员被击飞
						/* 49 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情研究员角色1, 3, 4,
								-100, roomY, 100, 20, 0 },
						/* 50 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情研究员角色2, 3, 4,
								0, roomY + roomH / 3, 100, 20, 0 },
						/* 51 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情研究员角色3, 3, 4,
								100, roomY + roomH / 4, 100, 20, 0 },
						/* 52 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情研究员角色4, 3, 4,
								700, roomY + roomH / 2, 100, 20, 0 },
						/* 53 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情研究员角色5, 3, 4,
								800, roomY, 100, 20, 0 },
						/* 54 */new int[] { 设置命令, 设置对象抛物线运动, NPC_剧情研究员角色6, 3, 4,
								900, roomY + roomH / 3, 100, 20, 0 },
						/* 55 */new int[] { 检测命令, 检测动画轨迹完成, NPC_剧情不朽上尉耻辱柱碎片4 },
						/* 56 */new int[] { 设置命令, 设置对象隐形, NPC_剧情不朽上尉耻辱柱碎片1 },
						/* 57 */new int[] { 设置命令, 设置对象隐形, NPC_剧情不朽上尉耻辱柱碎片2 },
						/* 58 */new int[] { 设置命令, 设置对象隐形, NPC_剧情不朽上尉耻辱柱碎片3 },
						/* 59 */new int[] { 设置命令, 设置对象隐形, NPC_剧情不朽上尉耻辱柱碎片4 },
						/* 60 */new int[] { 检测命令, 检测动画轨迹完成, NPC_剧情不朽上尉 },
						/* 61 */new int[] { 设置命令, 设置渐变黑, 1 },
				}, };
		return allEvent[num];
	}

	/**
	 * Runs the row at the cursor once. A set row that finishes advances the cursor and recurses,
	 * so consecutive instant rows run in the same tick until one must wait. Once the cursor passes
	 * the end, exitEvent runs. commandLoop is incremented after every call, including nested ones
	 * as the recursion unwinds.
	 */
	private void event() {// 执行事件指令
		if (allEventOrder != null) {
			if (currentEventStep >= allEventOrder.length) {
				exitEvent();
			} else {
				switch (allEventOrder[currentEventStep][0]) {
				case 设置命令:
					setEventCommand();
					break;
				case 检测命令:
					eventCheck();
					break;
				}
			}
			commandLoop++;
		}
	}

	/**
	 * isEventComplete decides whether the cursor moves on. Commands left incomplete are revisited
	 * on the next tick with a larger commandLoop.
	 */
	private void setEventCommand() {// 开启事件指令
		boolean isEventComplete = false;
		switch (allEventOrder[currentEventStep][1]) {
		case 创建对象:// 创建对象指令
			// Row {0, 0, name, x, y, face, action}.
			createElement((byte) allEventOrder[currentEventStep][2],
					allEventOrder[currentEventStep][3],
					allEventOrder[currentEventStep][4],
					(byte) allEventOrder[currentEventStep][5],
					(byte) allEventOrder[currentEventStep][6]);
			isEventComplete = true;
			break;
		case 设置等待:// 命令等待
			// Row {0, 1, ticks}: finishes once commandLoop reaches the count, so the script pauses
			// while actors and effects keep updating.
			if (commandLoop >= allEventOrder[currentEventStep][2]) {
				isEventComplete = true;
			}
			break;
		case 设置提示:// 显示固定字符串(全局)
			// Row {0, 2, text index, ticks}: the hint string is taken on the first pass and
			// cleared when the count is reached.
			if (currentShowStr == null) {
				currentShowStr = tishiStr[allEventOrder[currentEventStep][2]];// 需要显示的字符串
			}
			if (commandLoop >= allEventOrder[currentEventStep][3]) {
				currentShowStr = null;// 清空变量需要显示的字符串
				isEventComplete = true;
			}
			break;
		case 设置对话:
			// Row {0, 3, index}: passes allScriptDialog[eventNum][index], a list of {speaker
			// number as text, line} pairs, to the canvas with mode 1. This case never completes on
			// its own. keyAction moves the cursor once gCanvas.isDialog is false, and run skips
			// event while a dialog is open.
			logic.gCanvas.initAllDialog((byte) 1,
					allScriptDialog[eventNum][allEventOrder[currentEventStep][2]]);
			break;
		case 设置变脸:// 改变朝向
			// Row {0, 4, name, face}: a face value of 1 gives true, anything else false. As with
			// every per-actor command here, an actor not in the roster is skipped and the row
			// still completes.
			short index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].face = allEventOrder[currentEventStep][3] == 1;
			}
			isEventComplete = true;
			break;
		case 设置对象位置:// 设置对象X,Y的位置
			// Row {0, 5, name, x, y, z}: initCommand runs before the new x, y and z are written.
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].initCommand();
				scriptRole[index].x = allEventOrder[currentEventStep][3];
				scriptRole[index].y = allEventOrder[currentEventStep][4];
				scriptRole[index].z = allEventOrder[currentEventStep][5];
			}
			isEventComplete = true;
			break;
		case 设置对象暂停:// 设置对象暂停运行
			// Row {0, 6, name} sets framePause and row {0, 7, name} clears it. The hide and show
			// rows that follow only toggle isDrawSprite, so a hidden actor stays in the roster and
			// can still be found.
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].framePause = true;
			}
			isEventComplete = true;
			break;
		case 设置对象运行:// 设置对象动画运行
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].framePause = false;
			}
			isEventComplete = true;
			break;
		case 设置对象隐形:// 设置对象模型统一消失
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].isDrawSprite = false;
			}
			isEventComplete = true;
			break;
		case 设置对象显示:// 设置对象模型统一显示
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].isDrawSprite = true;
			}
			isEventComplete = true;
			break;
		case 设置对象直线运动:// 设置对象直线运动
			// Row {0, 10, name, action, next action, targetX, targetY, ticks}. Speed per axis is
			// distance / ticks + 1 with the direction's sign, or 0 if already aligned. For
			// example, moving from x -50 to 350 over 20 ticks gives v_x = 400 / 20 + 1 = 21. ticks
			// is an integer divisor, so it must be nonzero when there is a distance. moveType 1
			// marks straight motion.
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].initCommand();
				scriptRole[index].nextActionState = (byte) allEventOrder[currentEventStep][4];
				int x = allEventOrder[currentEventStep][5];
				int y = allEventOrder[currentEventStep][6];
				scriptRole[index].moveType = 1;
				scriptRole[index].moveTime = allEventOrder[currentEventStep][7];
				scriptRole[index].currentMoveTime = 0;
				if (x != scriptRole[index].x) {
					if (x > scriptRole[index].x) {
						scriptRole[index].v_x = (Math.abs(x
								- scriptRole[index].x)
								/ scriptRole[index].moveTime + 1);
					} else {
						scriptRole[index].v_x = -(Math.abs(x
								- scriptRole[index].x)
								/ scriptRole[index].moveTime + 1);
					}
				} else {
					scriptRole[index].v_x = 0;
				}
				if (y != scriptRole[index].y) {
					if (y > scriptRole[index].y) {
						scriptRole[index].v_y = (Math.abs(y
								- scriptRole[index].y)
								/ scriptRole[index].moveTime + 1);
					} else {
						scriptRole[index].v_y = -(Math.abs(y
								- scriptRole[index].y)
								/ scriptRole[index].moveTime + 1);
					}
				} else {
					scriptRole[index].v_y = 0;
				}
				scriptRole[index].setAction((byte) allEventOrder[currentEventStep][3]);
			}
			isEventComplete = true;
			break;
		case 设置对象动画后消失:// 动画播放完毕后对象消失
			// Row {0, 12, name, action}: sets moveType 4 and starts the action.
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].initCommand();
				scriptRole[index].moveType = 4;
				scriptRole[index].setAction((byte) allEventOrder[currentEventStep][3]);
			}
			isEventComplete = true;
			break;
		case 设置对象动画:// 设置对象动画
			// Row {0, 11, name, action, next action}: sets moveType 3, stores column 4 as
			// nextActionState and starts the action in column 3.
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].initCommand();
				scriptRole[index].nextActionState = (byte) allEventOrder[currentEventStep][4];
				scriptRole[index].moveType = 3;
				scriptRole[index].setAction((byte) allEventOrder[currentEventStep][3]);
			}
			isEventComplete = true;
			break;
		case 设置删除所有对象:// 设置清空动画
			removeAllElement();
			isEventComplete = true;
			break;
		case 设置对象表情:// 设置对象表情动画
			// Row {0, 24, name, a, b}: passes both values to setFaceAction.
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].setFaceAction(
						(byte) allEventOrder[currentEventStep][3],
						(byte) allEventOrder[currentEventStep][4]);
			}
			isEventComplete = true;
			break;
		case 设置特效动画:// 执行特效动画
			// Row {0, 26, ...}: columns 2 to 6 go to makeEffectAction, with the constant 2
			// inserted as the second argument. drawElement draws the effects in the same depth
			// bands as the actors.
			logic.gCanvas.makeEffectAction(
					allEventOrder[currentEventStep][2],
					2,
					allEventOrder[currentEventStep][3],
					allEventOrder[currentEventStep][4],
					allEventOrder[currentEventStep][5],
					allEventOrder[currentEventStep][6]);
			isEventComplete = true;
			break;
		case 设置摄像机移动:// 设置摄像机移动
			// Row {0, 13, x, y, ticks}: the target is clamped so the camera window stays inside
			// the world. For example, a 1600-wide world with an 800-wide camera turns target x
			// 1000 into 800. Speed is distance / ticks, at least 1: moving from 100 to 400 over 30
			// ticks gives 10 per update. ticks must be nonzero.
			clearCameraState();
			cameraState = CAMERA_STATE_MOVE;
			endCameraX = allEventOrder[currentEventStep][2];
			if (endCameraX < logic.gCanvas.c.WorldX) {
				endCameraX = logic.gCanvas.c.WorldX;// 限制X定位在广景图的X位置
			} else if (endCameraX > logic.gCanvas.c.WorldX
					+ logic.gCanvas.c.WorldW - logic.gCanvas.c.CameraW) {
				endCameraX = logic.gCanvas.c.WorldX + logic.gCanvas.c.WorldW
						- logic.gCanvas.c.CameraW;// 限制X定位在广景图右边的位置
			}

			endCameraY = allEventOrder[currentEventStep][3];
			if (endCameraY < logic.gCanvas.c.WorldY) {
				endCameraY = logic.gCanvas.c.WorldY;// 限制Y定位在广景图的Y位置
			} else if (endCameraY > logic.gCanvas.c.WorldY
					+ logic.gCanvas.c.WorldH - logic.gCanvas.c.CameraH) {
				endCameraY = logic.gCanvas.c.WorldY + logic.gCanvas.c.WorldH
						- logic.gCanvas.c.CameraH;// 限制Y定位在广景图底部的位置
			}

			moveCameraX = Math.abs(logic.gCanvas.c.CameraX - endCameraX)
					/ allEventOrder[currentEventStep][4];
			if (moveCameraX <= 0) {
				moveCameraX = 1;
			}
			moveCameraY = Math.abs(logic.gCanvas.c.CameraY - endCameraY)
					/ allEventOrder[currentEventStep][4];
			if (moveCameraY <= 0) {
				moveCameraY = 1;
			}
			isEventComplete = true;
			break;
		case 设置摄像机跟随:

			// Row {0, 14, name}: following starts only if the actor is in the roster; otherwise
			// the camera stays released.
			clearCameraState();
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				cameraState = CAMERA_STATE_FOLLOW;
				followElement = (byte) allEventOrder[currentEventStep][2];
				noteFollowCameraX = logic.gCanvas.c
						.getX(scriptRole[index].x);
				noteFollowCameraY = logic.gCanvas.c
						.getY(scriptRole[index].y);
			}
			isEventComplete = true;
			break;
		case 设置摄像机震屏:// 设置摄像机抖动
			// Row {0, 15, dx, dy}: the first pass writes the screen offsets. The next tick's pass
			// resets them to 0 and completes, so the offset holds for one tick.
			if (commandLoop == 0) {
				logic.gCanvas.c.CameraXInScreen = allEventOrder[currentEventStep][2];
				logic.gCanvas.c.CameraYInScreen = allEventOrder[currentEventStep][3];
			} else {
				logic.gCanvas.c.CameraXInScreen = 0;
				logic.gCanvas.c.CameraYInScreen = 0;
				isEventComplete = true;
			}
			break;
		case 设置摄像机解除:// 设置摄像机解除跟随
			clearCameraState();
			isEventComplete = true;
			break;
		case 打开慢镜:// 慢镜
			// Row {0, 17, divisor}: the divisor must be nonzero, because run takes counter %
			// divisor.
			isSlowScreen = true;
			slowScreenNum = allEventOrder[currentEventStep][2];
			slowScreenCounter = 0;
			isEventComplete = true;
			break;
		case 关闭慢镜:// 关闭慢镜
			closeSlowScreen();
			isEventComplete = true;
			break;
		case 设置渐变白:
			// Row {0, 19, mode}: mode 0 starts canvas fade 0 and any other value fade 1. The row
			// never completes here; jianBianUpdate advances the cursor when the fade ends.
			if (commandLoop == 0) {
				if (allEventOrder[currentEventStep][2] == 0) {
					logic.gCanvas.setJianBian((byte) 0);
				} else {
					logic.gCanvas.setJianBian((byte) 1);
				}
			}
			break;
		case 设置渐变黑:
			// Same as the white fade, using canvas fades 2 and 3. Script 0 runs mode 0, a 50-tick
			// wait, then mode 1.
			if (commandLoop == 0) {
				if (allEventOrder[currentEventStep][2] == 0) {
					logic.gCanvas.setJianBian((byte) 2);
				} else {
					logic.gCanvas.setJianBian((byte) 3);
				}
			}
			break;
		case 设置背景闪烁:// 背景闪烁
			// Row {0, 21, color1, color2, ticks}: the counters are reset, so a new flash always
			// starts on color1.
			clearFushScreen();
			isFushScreen = true;
			fushScreenColor1 = allEventOrder[currentEventStep][2];
			fushScreenColor2 = allEventOrder[currentEventStep][3];
			fushScreenTime = allEventOrder[currentEventStep][4];
			isEventComplete = true;
			break;
		case 设置屏幕遮罩:
			// Row {0, 22, color, ticks}: a count of 0 or less turns the mask off instead.
			if (allEventOrder[currentEventStep][3] <= 0) {
				isFillColor = false;
			} else {
				isFillColor = true;
				fillColor = allEventOrder[currentEventStep][2];
				fillColorLoop = allEventOrder[currentEventStep][3];
			}
			isEventComplete = true;
			break;
		case 设置速度线:
			// Row {0, 25, flag}: 0 turns speed lines on and any other value turns them off.
			if (allEventOrder[currentEventStep][2] == 0) {
				isSuDuXian = true;
			} else {
				isSuDuXian = false;
			}
			isEventComplete = true;
			break;
		case 设置清空剧情:
			// Row {0, 27}: removes all actors and resets step state, dialog and screen effects,
			// but leaves the cursor where it is.
			removeAllElement();
			initInfo();
			isEventComplete = true;
			break;
		case 设置黑屏提示:
			// Row {0, 28, clear, index}: a clear value of 1 hides the text; any other value shows
			// blackTiShiStr[index]. Script 0's rows 157 and 161 show the text and then clear it.
			if (allEventOrder[currentEventStep][2] == 1) {// 清除
				currentBlackShowStr = null;
			} else {
				currentBlackShowStr = blackTiShiStr[allEventOrder[currentEventStep][3]];
			}
			isEventComplete = true;
			break;
		case 设置切换场景:
			// Row {0, 29, map index}: switches the map's current index and completes at once.
			logic.map.setCurrentMapIndex((byte) allEventOrder[currentEventStep][2]);
			isEventComplete = true;
			break;
		// Row {0, 30, name, action, next action, targetX, targetY, arc height, flight ticks, flag}.
		// Distance and arc height are passed as absolute values. dir is true when the target is at
		// or right of the role, and the arc starts from the role's current z. A nonzero last column
		// sets runPaoWuAction.
		case 设置对象抛物线运动:// 设置对象抛物线运动
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				scriptRole[index].initCommand();
				scriptRole[index].nextActionState = (byte) allEventOrder[currentEventStep][4];
				scriptRole[index].moveType = 2;
				scriptRole[index].setAction((byte) allEventOrder[currentEventStep][3]);
				// Example: script 0 row 30 moves fragment 1, created at x 500 at mid height, to x
				// 600 at mid height + 50 with arc 100 over 20 ticks. That gives dis 100, dy 50 and
				// dir true, and the last column 1 sets runPaoWuAction.
				int dis = allEventOrder[currentEventStep][5]
						- scriptRole[index].x;
				dis = Math.abs(dis);
				int arcHeight = allEventOrder[currentEventStep][7];
				arcHeight = Math.abs(arcHeight);
				int dy = allEventOrder[currentEventStep][6]
						- scriptRole[index].y;
				int flightTicks = allEventOrder[currentEventStep][8];
				int startZ = scriptRole[index].z;
				boolean dir = (allEventOrder[currentEventStep][5]
						- scriptRole[index].x >= 0);
				scriptRole[index].setPaoWuXian(dis, arcHeight, dy, flightTicks, startZ,
						dir);
				if (allEventOrder[currentEventStep][9] != 0) {
					scriptRole[index].runPaoWuAction = true;
				}
			}
			isEventComplete = true;
			break;
		case 设置音效:
			// Row {0, 31, sound id}.
			logic.playSound((byte) allEventOrder[currentEventStep][2]);
			isEventComplete = true;
			break;
		case 设置计费:
			// Row {0, 32, item}: when smsOpenState for the item is 0, the first pass calls goToSms
			// with the current gameState as both arguments, and the row completes on a later pass.
			// An item whose state is nonzero completes at once.
			if (commandLoop == 0) {
				if (logic.smsOpenState[allEventOrder[currentEventStep][2]] == 0) {
					logic.goToSms((byte) allEventOrder[currentEventStep][2],
							logic.gameState, logic.gameState);
				} else {
					isEventComplete = true;
				}
			} else {
				isEventComplete = true;
			}
			break;
		default:
			break;
		}
		// Chaining through event() lets instant rows run back to back. For example, script 0 rows
		// 0 to 2 create both actors and start the walk in one tick, before row 3 waits.
		if (isEventComplete) {
			currentEventStep++;// 执行下一条脚本命令
			commandLoop = 0;
			event();
		}
	}

	private void eventCheck() {// 检查事件脚本指令
		// Check rows advance the cursor only when isOK becomes true; otherwise they are retried
		// every tick.
		boolean isOK = false;
		switch (allEventOrder[currentEventStep][1]) {// 检测最后状态
		case 检测位置:
			// Row {1, 0, name, cmpX, x, cmpY, y}, with codes 0 equal, 1 greater, 2 less, compared
			// against the actor's x. An actor not in the roster never satisfies it.
			short index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				boolean isOK1 = false;
				switch (allEventOrder[currentEventStep][3]) {// 检测X
				case 等于:
					if (scriptRole[index].x == allEventOrder[currentEventStep][4]) {
						isOK1 = true;
					}
					break;
				case 大于:
					if (scriptRole[index].x > allEventOrder[currentEventStep][4]) {
						isOK1 = true;
					}
					break;
				case 小于:
					if (scriptRole[index].x < allEventOrder[currentEventStep][4]) {
						isOK1 = true;
					}
					break;
				}
				if (isOK1) {
					switch (allEventOrder[currentEventStep][5]) {// 检测Y
					case 等于:
						if (scriptRole[index].y == allEventOrder[currentEventStep][6]) {
							isOK1 = true;
						}
						break;
					case 大于:
						if (scriptRole[index].y > allEventOrder[currentEventStep][6]) {
							isOK1 = true;
						}
						break;
					case 小于:
						if (scriptRole[index].y < allEventOrder[currentEventStep][6]) {
							isOK1 = true;
						}
						break;
					}
				}
				isOK = isOK1;
			}
			break;
		case 检测动画轨迹完成:
			// Row {1, 1, name}: passes once the actor's moveType reads 0, or at once if the actor
			// is not in the roster. For example, script 0 row 3 holds until the hero's straight
			// walk from row 2 ends.
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			if (index >= 0) {
				if (scriptRole[index].moveType == 0) {
					isOK = true;
				}
			} else {
				isOK = true;
			}
			break;
		case 检测对象碰撞:// 一个事件对象范围碰撞另一个事件对象
			// Row {1, 2, nameA, boxA, nameB, boxB}: both selected boxes must be enabled and
			// Util.crashAble must report them overlapping. If either actor is absent, the check
			// keeps waiting.
			index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
			short index2 = findElementIndex((byte) allEventOrder[currentEventStep][4]);
			if (index >= 0 && index2 >= 0) {

				boolean isCanCrash = false;
				boolean isCanCrash2 = false;
				int x1 = 0, y1 = 0, x2 = 0, y2 = 0, x3 = 0, y3 = 0, x4 = 0, y4 = 0;
				switch (allEventOrder[currentEventStep][3]) {
				case 绿框:
					isCanCrash = scriptRole[index].cAble;
					x1 = scriptRole[index].cl;
					y1 = scriptRole[index].ct;
					x2 = scriptRole[index].cr;
					y2 = scriptRole[index].cb;
					break;
				case 红框:
					isCanCrash = scriptRole[index].aAble;
					x1 = scriptRole[index].al;
					y1 = scriptRole[index].at;
					x2 = scriptRole[index].ar;
					y2 = scriptRole[index].ab;
					break;
				}
				switch (allEventOrder[currentEventStep][5]) {
				case 绿框:
					isCanCrash2 = scriptRole[index2].cAble;
					x3 = scriptRole[index2].cl;
					y3 = scriptRole[index2].ct;
					x4 = scriptRole[index2].cr;
					y4 = scriptRole[index2].cb;
					break;
				case 红框:
					isCanCrash2 = scriptRole[index2].aAble;
					x3 = scriptRole[index2].al;
					y3 = scriptRole[index2].at;
					x4 = scriptRole[index2].ar;
					y4 = scriptRole[index2].ab;
					break;
				}
				if (isCanCrash && isCanCrash2) {
					if (Util.crashAble(x1, y1, x2, y2, x3, y3, x4, y4)) {
						isOK = true;
					}
				}
			}
			break;
		case 检测摄像机移动完毕:
			// Row {1, 3}: passes when cameraState is CAMERA_STATE_NULL. cameraUpdate sets that on
			// arrival or when a followed actor leaves the roster; the release, move-start and
			// follow-start commands reset it too.
			if (cameraState == CAMERA_STATE_NULL) {
				isOK = true;
			}
			break;
		}
		if (isOK) {// 达到触发条件，开启事件脚本指令
			currentEventStep++;
			commandLoop = 0;
			event();
		}
	}

	/**
	 * Only the first size slots are updated, and only on ticks that pass the slow-motion filter in
	 * run.
	 */
	private void elementsUpdate() {// 事件对象动画更新
		if (scriptRole != null) {
			for (short i = 0; i < size; i++) {
				if (scriptRole[i] != null) {
					scriptRole[i].actorUpDate();
				}
			}
		}
	}

	/**
	 * Shadows of all visible actors are drawn before any actor, so shadows sit beneath every
	 * sprite. Actors and effects are then drawn band by band.
	 */
	private void drawElement(Graphics g, Camera camera) {// 绘画对象
		if (scriptRole != null) {
			for (short i = 0; i < scriptRole.length; i++) {
				if (scriptRole[i] != null && scriptRole[i].isDrawSprite) {
					logic.role.drawShadow(g, camera, scriptRole[i], false);
				}
			}
			// drawPRI is 0 here, so the band count is WorldH / 20 + 1. For example, WorldH 480
			// gives 25 bands at 0, 20, ..., 480. Every actor and effect is offered to each band,
			// and Util.isCanDrawFight and drawEffectAction choose what belongs there.
			drawPRI = 0;
			paintGrideNum = 0;
			// 按每行20像素由上至下分层绘制
			paintGrideMaxNum = (camera.WorldH - drawPRI) / 20 + 1;
			while (paintGrideNum < paintGrideMaxNum) {
				drawPRI = paintGrideNum * 20;
				for (short i = 0; i < scriptRole.length; i++) {
					if (scriptRole[i] != null) {
						if (Util.isCanDrawFight(scriptRole[i].y, drawPRI)) {
							scriptRole[i].drawActor(g, camera);
						}
					}
				}
				if (logic.gCanvas.effect != null) {
					for (byte i = 0; i < logic.gCanvas.effect.length; i++) {
						logic.gCanvas.drawEffectAction(g, camera, i, drawPRI);
					}
				}
				paintGrideNum++;
			}
		}
	}

	private int drawPRI;
	private int paintGrideNum;
	private int paintGrideMaxNum;

	/** 退出脚本事件. */
	protected void exitEvent() {
		// isRun is cleared and every cache freed before the next state loads. Script 0 goes to
		// loading mode 3 and sets backMenuUse. Script 1 sets mission 1, section 0 at section index
		// (1, 0), room info 0 and the mission and section info indexes from missionData, then goes
		// to loading mode 1.
		isRun = false;
		cleanImage();
		switch (eventNum) {
		case 0:
			logic.goToGameLoading((byte) 3);
			logic.backMenuUse = 1;
			break;
		case 1:
			logic.currentSection = 0;
			logic.currentSectionIndexX = 1;
			logic.currentSectionIndexY = 0;
			logic.currentMission = 1;
			logic.currentSectionInfoIndex = logic.missionData.getMissionSectionInfoIndex(logic.currentMission);
			logic.currentMissionInfoIndex = logic.missionData.getMissionInfoIndex(logic.currentMission);
			logic.currentRoomInfoIndex = 0;
			logic.goToGameLoading((byte) 1);
			break;
		}
	}

	/** 创建事件命令 */
	protected void create(byte num, byte runType) {
		// Each stage relies on earlier ones. Stage 0 sets eventNum and prepares the map and
		// camera. Stage 1 builds that script's rows from the current move area. Stage 2 collects
		// names from the rows and loads their data. Stage 3 loads face data and stage 4 canvas
		// images. Stage 5 allocates a 15-slot roster, resets state and cursor, and runs the first
		// tick. Other runType values do nothing.
		switch (runType) {
		case 0:
			eventNum = num;
			createGameScreenImage();
			break;
		case 1:
			if (allEventOrder != null) {
				allEventOrder = null;
			}
			allEventOrder = getEvents(eventNum);// 获取脚本事件
			break;
		case 2:
			createRoleImage();// 创建脚本中需要的人物图片
			break;
		case 3:
			createRoleFaceImage();// 创建脚本中需要的人物表情图片
			break;
		case 4:
			logic.gCanvas.createSuduxianImage();
			logic.gCanvas.createScriptBlackBackImage();
			break;
		case 5:
			scriptRole = new GameScriptRole[15];// 为脚本分配元素空间
			size = 0;
			initInfo();
			currentEventStep = 0;// 脚本指令开始

			run();
			break;
		}
	}

	/** 创建脚本场景地图并初始化摄像机 */
	private void createGameScreenImage() {
		// Loads map eventMapID[eventNum] (12 for script 0, 20 for script 1), limits the camera to
		// that map's world size and places the camera at the origin.
		logic.map.createImage(eventMapID[eventNum]);
		logic.gCanvas.c.setLimitMove(0, 0, logic.map.worldW, logic.map.worldH);
		logic.gCanvas.c.setCameraPosition(0, 0);
		logic.gCanvas.c.initCamreaJarring();
	}

	/** 清除脚本中人物图片 */
	protected void cleanImage() {
		// Actors are cleared before the caches, since removeAllElement only drops references into
		// them. Then the image cache entries are recycled and the other caches dropped.
		removeAllElement();
		initInfo();

		allRoleName = null;
		if (allImages != null) {
			for (short i = 0; i < allImages.length; i++) {
				if (allImages[i] != null) {
					allImages[i].recycle();
					allImages[i] = null;
				}
			}
			allImages = null;
		}
		if (allActions != null) {
			for (short i = 0; i < allActions.length; i++) {
				allActions[i] = null;
			}
			allActions = null;
		}
		if (allModules != null) {
			for (short i = 0; i < allModules.length; i++) {
				allModules[i] = null;
			}
			allModules = null;
		}
		if (allFrames != null) {
			for (short i = 0; i < allFrames.length; i++) {
				allFrames[i] = null;
			}
			allFrames = null;
		}
		if (allAtkRect != null) {
			for (short i = 0; i < allAtkRect.length; i++) {
				allAtkRect[i] = null;
			}
			allAtkRect = null;
		}
		if (allCtkRect != null) {
			for (short i = 0; i < allCtkRect.length; i++) {
				allCtkRect[i] = null;
			}
			allCtkRect = null;
		}

		cleanRoleFaceImage();
		logic.gCanvas.cleanScriptBlackBackImage();
		logic.gCanvas.cleanSuduxianImage();
		logic.gCanvas.cleanWeaponBoxImage();

	}

	/** 事件的初始化. */
	private void initInfo() {
		// Shared by create stage 5, the clear-script row and cleanImage. It does not touch the
		// cursor; stage 5 resets that separately. cameraState 0 is CAMERA_STATE_NULL.
		commandLoop = 0;
		currentShowStr = null;
		currentBlackShowStr = null;
		logic.gCanvas.clearDialogInfo();
		closeSlowScreen();
		clearFushScreen();
		cameraState = 0;
		logic.gCanvas.isJianBian = false;
		isFillColor = false;
		isSuDuXian = false;
		logic.gCanvas.initEffectInfo();
	}

	private void closeSlowScreen() {
		isSlowScreen = false;
		// Resetting slowScreenNum to 1 makes counter % slowScreenNum pass every tick and keeps the
		// divisor nonzero.
		slowScreenNum = 1;
		slowScreenCounter = 0;
	}

	private void clearFushScreen() {
		isFushScreen = false;
		fushScreenTime = 0;
		fushScreenLoop = 0;
	}

	private void clearCameraState() {
		cameraState = CAMERA_STATE_NULL;
	}

	/**
	 * Set by getEvents from the player role's move area just before the rows are built.
	 */
	private int roomX;// 根据墙创建边界
	private int roomY;
	private int roomW;
	private int roomH;

	/** 按键控制. */
	protected void keyAction() {
		// Keys always reach the dialog first. When the current row is a dialog row and no dialog
		// is open any more, the cursor moves on and the following instant rows run at once.
		logic.gCanvas.dialogKeyAction();
		if (allEventOrder != null && currentEventStep < allEventOrder.length) {
			if (allEventOrder[currentEventStep][0] == 设置命令) {
				if (allEventOrder[currentEventStep][1] == 设置对话) {
					if (!logic.gCanvas.isDialog) {
						currentEventStep++;
						commandLoop = 0;
						event();
					}
				}
			}
		}
	}

	/** 更新事件. */
	protected void run() {
		// While a dialog is open nothing updates, so actors, camera and effects freeze beneath it.
		// The flash countdown, the mask countdown and event() run every tick, even in slow motion.
		// Actors, camera, effects, fades and the flash phase wait for ticks where the counter
		// divides evenly by slowScreenNum.
		isRun = true;
		if (!logic.gCanvas.isDialog) {
			if (isSlowScreen) {
				slowScreenCounter++;
				if (slowScreenCounter > 100000) {
					slowScreenCounter = 0;
				}
			}
			if (isFushScreen) {
				// The flash ends on the first tick that finds fushScreenTime already at zero.
				if (fushScreenTime > 0) {
					fushScreenTime--;
				} else {
					clearFushScreen();
				}
			}
			fillColorUpdate();
			event();
			boolean isOK = true;
			if (isSlowScreen) {// 慢镜时只在每slowScreenNum帧更新一次
				if (slowScreenCounter % slowScreenNum != 0) {
					isOK = false;
				}
			}
			if (isOK) {
				elementsUpdate();
				cameraUpdate();
				if (logic.gCanvas.effect != null) {
					for (short i = 0; i < logic.gCanvas.effect.length; i++) {
						logic.gCanvas.effectActionUpdate(i);
					}
				}
				jianBianUpdate();
				fushScreenUpdate();
			}
		}
	}

	/**
	 * In move state, each axis steps toward the target by its speed and snaps to the target on
	 * overshoot. When both axes match, the state returns to null, which check row 3 waits for. For
	 * example, X from 100 to 400 at 10 per update arrives after 30 updates.
	 */
	private void cameraUpdate() {
		switch (cameraState) {
		case CAMERA_STATE_MOVE:// 移动镜头
			if (logic.gCanvas.c.CameraX < endCameraX) {
				logic.gCanvas.c.moveCamera(moveCameraX, 0);
				if (logic.gCanvas.c.CameraX > endCameraX) {
					logic.gCanvas.c.CameraX = endCameraX;
				}
			} else {
				if (logic.gCanvas.c.CameraX > endCameraX) {
					logic.gCanvas.c.moveCamera(-moveCameraX, 0);
					if (logic.gCanvas.c.CameraX < endCameraX) {
						logic.gCanvas.c.CameraX = endCameraX;
					}
				}
			}

			if (logic.gCanvas.c.CameraY < endCameraY) {
				logic.gCanvas.c.moveCamera(0, moveCameraY);
				if (logic.gCanvas.c.CameraY > endCameraY) {
					logic.gCanvas.c.CameraY = endCameraY;
				}
			} else {
				if (logic.gCanvas.c.CameraY > endCameraY) {
					logic.gCanvas.c.moveCamera(0, -moveCameraY);
					if (logic.gCanvas.c.CameraY < endCameraY) {
						logic.gCanvas.c.CameraY = endCameraY;
					}
				}
			}
			if (logic.gCanvas.c.CameraX == endCameraX
					&& logic.gCanvas.c.CameraY == endCameraY) {
				clearCameraState();
			}
			break;

		case CAMERA_STATE_FOLLOW:// 跟随

			// Follow places the camera at the actor's position plus the current shake offset minus
			// the offsets noted when following began, then calls moveCamera with no displacement.
			// If the actor has left the roster, the camera is released.
			short index = findElementIndex(followElement);
			if (index >= 0) {
				logic.gCanvas.c.CameraX = scriptRole[index].x
						+ logic.gCanvas.c.CameraXInScreen - noteFollowCameraX;
				logic.gCanvas.c.CameraY = scriptRole[index].y
						+ logic.gCanvas.c.CameraYInScreen - noteFollowCameraY;
				logic.gCanvas.c.moveCamera(0, 0);
			} else {
				clearCameraState();
			}

			break;
		}
	}

	private void jianBianUpdate() {
		// A fade row completes when a canvas update turns isJianBian false. The cursor then
		// advances and the following instant rows run in the same tick.
		if (logic.gCanvas.isJianBian) {
			logic.gCanvas.jianBianScreenUpdate();
			if (!logic.gCanvas.isJianBian) {
				currentEventStep++;
				commandLoop = 0;
				event();
			}
		}
	}

	/** 绘画地图. */
	protected void paint(Graphics g, Camera camera) {
		// Draw order is map layers 1 and 2, the full-screen flash, actors and effects, map layer
		// 3, the canvas black back, speed lines, hint text, black-screen text, the colour mask,
		// then the fade. Each later layer covers earlier ones, and the fixed 800 by 480 fills
		// cover the whole screen.
		logic.map.drawScreen1(g);
		logic.map.drawScreen2(g);
		if (isFushScreen) {
			// Loop values 0 and 1 modulo 4 show color1 and values 2 and 3 show color2, so each
			// colour holds for two filtered ticks.
			if (fushScreenLoop % 4 < 2) {
				g.setColor(fushScreenColor1);
			} else {
				g.setColor(fushScreenColor2);
			}
			g.fillRect(0, 0, 800, 480);
		}
		drawElement(g, camera);
		logic.map.drawScreen3(g);
		logic.gCanvas.drawFightScriptBlackBack(g);
		drawSuDuXian(g, camera);
		if (currentShowStr != null) {
			logic.gCanvas.drawCueString(g, currentShowStr, (byte) -1, (byte) -1,
					false);
		}
		if (currentBlackShowStr != null) {
			g.setColor(0);
			g.fillRect(0, 0, 800, 480);

			g.setFontSize(24);
			// Centres the text block vertically: n lines of font height h plus 20-pixel gaps
			// between them. For example, one line with h 30 starts at (480 - 30) / 2 = 225. Each
			// further line sits h + 20 pixels lower, and the font size is set back to 20
			// afterwards.
			int y = (480 - (currentBlackShowStr.length
					* g.getFontHeight() + (currentBlackShowStr.length - 1)
					* 20)) / 2;
			for (byte i = 0; i < currentBlackShowStr.length; i++) {
				logic.gCanvas.drawString(g, currentBlackShowStr[i], 400, y
						+ (g.getFontHeight() + 20) * i, 17, 0, 0xFFFFFF, 100, true);
			}
			g.setFontSize(20);
		}
		if (isFillColor) {
			g.setColor(fillColor);
			g.fillRect(0, 0, 800, 480);
		}
		logic.gCanvas.drawJianBian(g);
	}

	private void drawSuDuXian(Graphics g, Camera camera) {
		if (isSuDuXian) {
			logic.gCanvas.drawSuduxianAction(g, camera);
		}
	}

	private void fushScreenUpdate() {
		// Advanced only on ticks that pass the slow-motion filter, so a flash alternates more
		// slowly in slow motion.
		fushScreenLoop++;
	}

	private void fillColorUpdate() {
		// Called every tick before event(). It counts fillColorLoop down and turns the mask off on
		// the first tick that finds the count at zero. For example, a count of 3 is counted down
		// over three ticks and cleared on the fourth.
		if (isFillColor) {
			if (fillColorLoop > 0) {
				fillColorLoop--;
			} else {
				isFillColor = false;
				fillColorLoop = 0;
			}
		}
	}
}
