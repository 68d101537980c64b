/*
 * Holds per-role tables looked up by name or module id. roleInfo gives the action, module, image,
 * bullet and extra-role ids for a name; moduleInfo gives counts per module; readerAction builds a
 * uniform action table. Both lookups fall back to a default row when nothing matches. setAiInfo
 * writes per-role AI parameters onto the enemy's GameAI. Bullets all share one module and one
 * action, and take no images of their own.
 */
package main;

/** 角色数据: 每个角色名的动作、模块、图片、子弹与附带角色, 模块文件长度, 动作表, 敌人AI参数. */
public class GameRoleData implements GameData {

	private GameLogic gLogic;

	// 每个角色: {名字, 动作id, 模块id}, 图片id, 子弹名, 附带加载的角色名.
	// 没有列出的名字用最后一行(普通杂兵).
	private short[][][] roleInfo = {
			{ { 0, 0, 0 }, { 100, 2, 18 }, { 0, 2, 3, 4 }, null },// 主角(刀)
			{ { 1, 1, 0 }, { 100, 18, 2 }, { 1, 2, 3, 4 }, null },// 主角(斧)
			{ { 67, 43, 0 }, { 101, 2, 18 }, { 21, 2, 3, 4 }, { 77, 52 } },// 主角2
			{ { 64, 41, 0 }, { 102, 2, 18 }, { 15 }, { 51, 74 } },// 教学关主角
			{ { 65, 41, 0 }, { 102, 2, 18 }, { 15 }, { 51, 74 } },
			{ { 72, 47, 6 }, { 103 }, { 16 }, { 73, 75, 76 } },// 飞行机械
			{ { 73, 9, 4 }, { 104, 105 }, { 14, 15, 16 }, null },// 枪手
			{ { 74, 9, 4 }, { 104, 105 }, { 14, 15, 16 }, null },
			{ { 51, 9, 4 }, { 104, 105 }, { 14, 15, 16 }, null },
			{ { 75, 48, 5 }, { 112, 113, 114 }, null, null },// 武器箱(刀)
			{ { 76, 48, 5 }, { 112, 113, 114 }, null, null },// 武器箱(斧)
			{ { 77, 4, 2 }, { 106 }, null, { 52 } },// 易容分身
			{ { 52, 10, 2 }, { 106 }, { 11 }, null },// 忍者头领
			{ { 56, 14, 4 }, { 107, 108 }, { 6, 7 }, null },// 电锯狂魔
			{ { 57, 5, 3 }, { 109 }, null, { 51 } },// 首领
			{ { 53, 11, 3 }, { 110 }, { 18 }, null },
			{ { 54, 12, 3 }, { 111 }, { 19 }, null },
			{ { 55, 4, 2 }, { 120 }, null, null },// 出场的路人
			{ { 29, 4, 2 }, { 120 }, null, null },
			{ { 34, 4, 2 }, { 120 }, null, null },
			{ { 66, 4, 2 }, { 120 }, null, null },// 研究员
			{ { 3, 5, 2 }, { 118 }, null, null },// 杂兵
			{ { 4, 20, 5 }, { 119 }, null, null },// 木箱(一击破)
			{ { 2, 4, 2 }, { 117 }, null, null } };
	/**
	 * Indexed in step with roleInfo through getRoleIndex, so both tables must keep the same order
	 * and length; the last entry pairs with the fallback row.
	 */
	private String[] roleStrName = { "雷文", "雷文", "红莲", "戴斯", "戴斯", "飞行机械", "戴斯", "戴斯", "戴斯", "武器箱",
			"武器箱", "忍者头领", "忍者头领", "电锯狂魔", "不朽上尉", "僵尸首领", "忍者大师", "路人", "路人", "路人", "研究员", "忍者", "木箱",
			"僵尸" };

	// 每个模块: {模块id, 模块数, 帧数, 帧类型, 攻击框数, 碰撞框数}; 1,7,8,24,26,27,28,29 是剧情脚本的模块.
	// 没有列出的模块id用第2行.
	private short[][] moduleInfo = { { 0, 2, 2, 0, 1, 2 }, { 2, 1, 2, 0, 1, 2 }, { 3, 1, 2, 0, 1, 2 },
			{ 4, 2, 2, 0, 1, 2 }, { 5, 1, 2, 0, 0, 2 }, { 6, 1, 2, 0, 0, 2 }, { 9, 1, 1, 0, 1, 1 },
			{ 1, 1, 78, 0, 78, 78 }, { 7, 1, 41, 0, 41, 41 }, { 8, 1, 42, 0, 42, 42 }, { 24, 1, 3, 0, 3, 3 },
			{ 26, 1, 39, 0, 39, 39 }, { 27, 1, 59, 0, 59, 59 }, { 28, 1, 21, 0, 21, 21 },
			{ 29, 1, 33, 0, 33, 33 } };

	// 所有子弹共用的模块和动作
	private final short waveModuleId = 9, waveActionId = 54;

	protected GameRoleData(GameLogic gLogic) {
		this.gLogic = gLogic;
	}

	/**
	 * The last row is never compared: any name not matched earlier, including that row's own name
	 * 2, gets it. For example, name 99 gives index 23.
	 */
	private int getRoleIndex(short name) {
		for (short i = 0; i < roleInfo.length - 1; i++) {
			if (roleInfo[i][0][0] == name) {
				return i;
			}
		}
		return roleInfo.length - 1;
	}

	private short[][] getRoleInfo(short name) {
		return roleInfo[getRoleIndex(name)];
	}

	/**
	 * Scans every row; an unknown module id reads row 1 (module 2). For example, getFramesL(12)
	 * returns 2.
	 */
	private short getModuleInfo(short moduleId, int column) {
		for (short i = 0; i < moduleInfo.length; i++) {
			if (moduleInfo[i][0] == moduleId) {
				return moduleInfo[i][column];
			}
		}
		return moduleInfo[1][column];
	}

	protected short getModulesL(short moduleId) {
		return getModuleInfo(moduleId, 1);
	}

	protected short getFramesL(short moduleId) {
		return getModuleInfo(moduleId, 2);
	}

	protected byte getFramesType(short moduleId) {
		return (byte) getModuleInfo(moduleId, 3);
	}

	protected short getAtkRectL(short moduleId) {
		return getModuleInfo(moduleId, 4);
	}

	protected short getCtkRectL(short moduleId) {
		return getModuleInfo(moduleId, 5);
	}

	/**
	 * action[状态][序号][帧] = {帧id}. 角色: 15个状态各8个序号, 帧0站立, 帧1出招(有攻击框);
	 * 攻击和技能(状态6-14)先两帧准备. 子弹: 6个状态各3个序号, 一帧.
	 */
	protected short[][][][] readerAction(short actionId) {
		// The bullet action id gets 6 states of 3 indexes, all using the single-frame list, since
		// attackFrames is null and i never reaches 6.
		if (actionId == waveActionId) {
			return makeAction(6, 3, new short[][] { { 0 } }, null);
		}
		// Role actions: states 0-5 share the four-entry standing list, and states 6-14 share the
		// eight-entry attack list, whose entries 2-4 use frame 1.
		return makeAction(15, 8, new short[][] { { 0 }, { 0 }, { 0 }, { 0 } }, new short[][] { { 0 }, { 0 },
				{ 1 }, { 1 }, { 1 }, { 0 }, { 0 }, { 0 } });
	}

	private short[][][][] makeAction(int states, int indexs, short[][] frames, short[][] attackFrames) {
		short[][][][] action = new short[states][indexs][][];
		for (int i = 0; i < states; i++) {
			for (int j = 0; j < indexs; j++) {
				// Each entry points to the same frames or attackFrames array rather than a copy,
				// so editing one entry's frames in place changes every state and index that shares
				// it.
				action[i][j] = i >= 6 ? attackFrames : frames;
			}
		}
		return action;
	}

	/**
	 * Row layout: [0] is {name, action id, module id}, [1] images, [2] bullets and [3] extra
	 * roles; the getters below return parts of the matched row, and [2] or [3] may be null.
	 */
	protected short getRoleModulesId(short name) {
		return getRoleInfo(name)[0][2];
	}

	protected short getRoleActionId(short name) {
		return getRoleInfo(name)[0][1];
	}

	protected short[] getRoleImagesArray(short name) {
		return getRoleInfo(name)[1];
	}

	protected short[] getRoleWaveNameArray(short name) {
		return getRoleInfo(name)[2];
	}

	protected short[] getRoleOtherRoleNameArray(short name) {
		return getRoleInfo(name)[3];
	}

	protected String getRoleStrName(short name) {
		return roleStrName[getRoleIndex(name)];
	}

	/**
	 * The wave argument is ignored: every bullet gets module 9 and action 54, which readerAction
	 * recognises.
	 */
	protected short getWaveModulesId(short wave) {
		return waveModuleId;
	}

	protected short getWaveActionId(short wave) {
		return waveActionId;
	}

	/** 子弹不带图片, 借用发出者的图片 */
	protected short[] getWaveImagesArray(short wave) {
		return null;
	}

	/** 攻击码为 type*20+name, 只用动作表里有的普通攻击; 首领出招时无敌, 出招后多等一会给玩家还手的机会 */
	protected void setAiInfo(GameRole enemy) {
		// Values set here replace the GameAI defaults (attackCodes {{0},{0,1}}, reachX 80, reachY
		// 8, thinkTime 6, no farCodes); names not listed keep all of them.
		GameAI ai = enemy.ai;
		switch (enemy.name) {
		case 3:
			ai.attackCodes = new byte[][] { { 1 }, { 0, 1 } };
			// A shorter wait than the default 6 makes this role decide again sooner after each
			// combo.
			ai.thinkTime = 4;
			break;
		case 51:
		case 73:
		case 74:// 枪手: 子弹落在前方150左右, 炸弹200
			// These names hit with code 1 within 80 pixels and use code 0 or 2 up to 220; because
			// farCodes is set, walkTo holds them 146 pixels from the player.
			ai.attackCodes = new byte[][] { { 1 } };
			ai.farCodes = new byte[][] { { 0 }, { 2 } };
			ai.farX = 220;
			break;
		case 52:// 攻击1放出飞镖
			ai.attackCodes = new byte[][] { { 0 }, { 0, 1 } };
			ai.farCodes = new byte[][] { { 1 } };
			ai.farX = 300;
			ai.thinkTime = 8;
			break;
		case 56:// 攻击2放出冲击波
			ai.attackCodes = new byte[][] { { 0, 1 }, { 2 } };
			ai.thinkTime = 8;
			break;
		case 57:
			ai.attackCodes = new byte[][] { { 0, 1 }, { 0, 1, 2 } };
			// The wider reach of 110 keeps the default walk distance for this role at 73 pixels.
			ai.reachX = 110;
			ai.thinkTime = 8;
			break;
		case 53:// 攻击4放出飞刃
			ai.attackCodes = new byte[][] { { 0, 1, 2 }, { 3 } };
			ai.farCodes = new byte[][] { { 4 } };
			ai.reachX = 110;
			ai.farX = 300;
			ai.thinkTime = 8;
			break;
		case 54:// 攻击1-3放出飞弹
			// Name 54 keeps the default close combos and walks to 320*2/3 = 213 pixels from the
			// player.
			ai.farCodes = new byte[][] { { 1 }, { 2 }, { 3 } };
			ai.reachX = 110;
			ai.farX = 320;
			ai.thinkTime = 8;
			break;
		}
	}
}
