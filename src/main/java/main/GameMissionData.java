package main;

/** 任务数据: the mission map pages, each mission's rooms (map, doors, enemies, bosses, boxes, items), drops and states. */
public class GameMissionData implements GameData {
	private GameLogic gLogic;

	/** Per mission: 0 locked, 1 open, 2 won. Saved as record 2. */
	protected byte[] allMissionsState;

	/** Per mission: nonzero once won with every boss killed (2nd star). Record 3. */
	protected byte[] allMissionsSkillBossState;

	/** Per mission: nonzero once won with full life (3rd star). Record 4. */
	protected byte[] allMissionsOnFullState;

	/** Mission id per [page][row][col], 4 columns and 2 rows a page; -1 is an empty cell. */
	protected int[][][] allMissionsPageInfo = { { { 0, 1, 2, 3 }, { -1, -1, -1, -1 } }, { { 4, 5, 6, 7 }, { -1, -1, -1, 8 } } };

	/**
	 * Links per cell as a product of 3 up, 5 down, 7 left, 11 right, or -1 for none. Winning a
	 * mission opens the cells it links to; a right link from a page's last column opens the first
	 * cell of the next page.
	 */
	protected int[][][] allMissionsPageLineInfo = { { { 11, 11, 11, 11 }, { -1, -1, -1, -1 } }, { { 11, 11, 11, 5 }, { -1, -1, -1, -1 } } };

	private String[] allPageName = { "末日之城", "暗影忍军" };

	/** Difficulty factor per page. */
	private int[] allSectionXS = { 0, 1 };

	/**
	 * Per mission: {room table section, room table mission, map icon, difficulty, recommended F
	 * (axe) weapon, recommended D weapon, special ("lists") if 1}. Missions 0 and 1 are the
	 * tutorial ones (0,0) and (0,1); mission 8 is hero 2's trial.
	 */
	private int[][] allMissionInfo = { { 0, 0, 0, 0, 0, 0, 0 }, { 0, 1, 1, 1, 0, 0, 0 }, { 0, 2, 2, 1, 0, 0, 0 }, { 0, 3, 3, 2, 0, 0, 0 },
			{ 0, 2, 4, 0, 0, 0, 0 }, { 0, 3, 5, 1, 0, 0, 0 }, { 0, 2, 6, 1, 1, 1, 0 }, { 0, 3, 7, 2, 0, 0, 0 }, { 0, 2, 8, 1, 0, 0, 1 } };

	/** Per mission: {name, description}. */
	private String[][] allMissionStr = { { "初临战场", "城里到处是怪物，杀出一条路来。" }, { "逃离基地", "冲出研究基地，打倒守门的头目。" },
			{ "街头混战", "清理街道上的杂兵，击败街头的头目。" }, { "废墟之王", "穿过废墟，挑战盘踞在此的首领。" },
			{ "重返街头", "忍者占领了街道，把他们赶出去。" }, { "地下通道", "沿着地下通道深入，击败忍者大师。" },
			{ "血色黄昏", "强敌来袭，带上更好的武器再出发。" }, { "忍者巢穴", "攻入忍者的巢穴，击败盘踞的首领。" },
			{ "红莲试炼", "以红莲之身踏上战场，接受试炼。" } };

	/**
	 * Per mission, drop rows {count, weight, item, weight, item, ...} (weights per mille) for a
	 * normal enemy, a boss, a boss that may not come, and a box.
	 */
	private int[][][] allMissionFallItem = {
			{ { 1, 500, 12, 100, 8 }, { 3, 400, 13, 300, 12, 300, 17 }, { 2, 500, 13, 500, 12 }, { 1, 800, 12 } },
			{ { 1, 500, 12, 100, 8 }, { 3, 400, 13, 300, 12, 300, 17 }, { 2, 500, 13, 500, 12 }, { 1, 800, 12 } },
			{ { 1, 500, 12, 100, 8, 50, 0 }, { 3, 400, 13, 300, 0, 300, 17 }, { 2, 500, 13, 500, 0 }, { 1, 600, 12, 200, 9 } },
			{ { 1, 500, 12, 100, 8, 50, 4 }, { 3, 400, 14, 300, 4, 300, 17 }, { 2, 500, 14, 500, 4 }, { 1, 600, 12, 200, 9 } },
			{ { 1, 500, 12, 100, 8, 50, 1 }, { 3, 400, 14, 300, 1, 300, 17 }, { 2, 500, 14, 500, 1 }, { 1, 600, 12, 200, 9 } },
			{ { 1, 500, 12, 100, 8, 50, 5 }, { 3, 400, 14, 300, 5, 300, 17 }, { 2, 500, 14, 500, 5 }, { 1, 600, 12, 200, 9 } },
			{ { 1, 500, 12, 100, 8, 50, 1 }, { 3, 400, 15, 300, 1, 300, 17 }, { 2, 500, 15, 500, 1 }, { 1, 600, 12, 200, 9 } },
			{ { 1, 500, 12, 100, 8, 50, 5 }, { 3, 400, 15, 300, 5, 300, 17 }, { 2, 500, 15, 500, 5 }, { 1, 600, 12, 200, 9 } },
			{ { 1, 500, 12, 100, 8, 50, 6 }, { 3, 400, 15, 300, 6, 300, 17 }, { 2, 500, 15, 500, 6 }, { 1, 600, 12, 200, 9 } } };

	/** Per mission, the items shown as drops before the fight (at most 6). */
	private byte[][] allMissionMaterial = { { 12, 13, 17, 8 }, { 12, 13, 17, 8 }, { 12, 13, 0, 17, 8, 9 }, { 12, 14, 4, 17, 8, 9 },
			{ 12, 14, 1, 17, 8, 9 }, { 12, 14, 5, 17, 8, 9 }, { 12, 15, 1, 17, 8, 9 }, { 12, 15, 5, 17, 8, 9 }, { 12, 15, 6, 17, 8, 9 } };

	GameMissionData(GameLogic logic) {
		gLogic = logic;
		initMissionInfo();
	}

	/** Only mission 0 is open on a new game. */
	protected void initMissionInfo() {
		allMissionsState = new byte[allMissionInfo.length];
		allMissionsSkillBossState = new byte[allMissionInfo.length];
		allMissionsOnFullState = new byte[allMissionInfo.length];
		allMissionsState[0] = 1;
	}

	protected int getMissionSectionInfoIndex(int mission) {
		return allMissionInfo[mission][0];
	}

	protected int getMissionInfoIndex(int mission) {
		return allMissionInfo[mission][1];
	}

	/**
	 * [mission][room][category][entry][value]. Categories: 0 {header {map, moveX, moveY, moveW,
	 * moveH, isEnd, goRoom}, door {type, x, y, toRoom, playerX, playerY, face}}; 1 {{total spawns,
	 * spawned at once, room factor}, {weight%, name, ...}, {after spawn n, chance%, boss name,
	 * ...}}; 2 boxes {name, x, y, once}; 3 gears; 4 items {id, x, y, once}. Header and door values
	 * are world pixels; boxes and items are placed in the move area x, y, w, h.
	 */
	protected int[][][][][] getAllMissonRoomsAllInfo(int sectionInfoIndex, int x, int y, int w, int h) {
		switch (sectionInfoIndex) {
		case 0:
			return new int[][][][][] {
					// 0: tutorial mission 0, map 12; the tutorial drives rooms 0-2
					{ { { { 12, 0, 0, 800, 480, 0, 1 } } },
							{ { { 12, 800, 0, 800, 480, 0, 2 } }, { { 4, 2, 0 }, { 60, 2, 40, 3, 0, 56 } } },
							{ { { 12, 1600, 0, 800, 480, 1, -1 } }, { { 3, 1, 0 }, { 100, 2 }, { 1, 100, 57 } }, { { 4, x + 200, y + h / 2, 0 } } } },
					// 1: tutorial mission 1, map 20; room 0 has no right exit, the tutorial loads
					// room 1 itself (replays take the left door)
					{ { { { 20, 0, 0, 800, 480, 0, -1 }, { 1, 60, 400, 1, 880, 385, 0 } }, { { 2, 2, 0 }, { 100, 2 } } },
							{ { { 20, 800, 0, 800, 480, 0, 2 } }, { { 4, 2, 0 }, { 50, 2, 50, 3 } } },
							{ { { 20, 1600, 0, 800, 480, 0, 3 } }, { { 4, 2, 1 }, { 50, 2, 50, 3 } }, null, null, { { 12, x + 300, y + h / 2, 1 } } },
							{ { { 20, 2400, 0, 800, 480, 1, -1 } }, { { 2, 1, 1 }, { 100, 3 }, { 1, 100, 57 } } } },
					// 2: map 12, boss 57, the first ordinary mission
					{ { { { 12, 0, 0, 800, 480, 0, 1 } }, { { 4, 2, 0 }, { 60, 2, 40, 3 } }, { { 4, x + 300, y + h / 2, 1 } } },
							{ { { 12, 800, 0, 800, 480, 0, 2 } }, { { 6, 3, 1 }, { 50, 2, 50, 3 } }, null, null, { { 8, x + 400, y + h / 2, 1 } } },
							{ { { 12, 1600, 0, 800, 480, 1, -1 } }, { { 4, 2, 2 }, { 50, 2, 50, 3 }, { 2, 100, 57 } } } },
					// 3: map 20, boss 54
					{ { { { 20, 0, 0, 800, 480, 0, 1 } }, { { 5, 2, 0 }, { 50, 2, 50, 3 } } },
							{ { { 20, 800, 0, 800, 480, 0, 2 } }, { { 6, 3, 1 }, { 40, 2, 60, 3 } }, { { 4, x + 200, y + h / 3, 0 }, { 4, x + 500, y + h * 2 / 3, 0 } } },
							{ { { 20, 1600, 0, 800, 480, 0, 3 } }, { { 6, 2, 2 }, { 50, 2, 50, 3 } }, null, null, { { 12, x + 300, y + h / 2, 1 } } },
							{ { { 20, 2400, 0, 800, 480, 1, -1 } }, { { 4, 2, 2 }, { 50, 2, 50, 3 }, { 2, 100, 54 } } } } };
		}
		return null;
	}

	/** Rows {x, y, face (0 right)} for the first enemies of tutorial mission 0 room 1 (which 0). */
	protected int[][] getRoomEnemyPosition(int which, int x, int y, int w, int h) {
		switch (which) {
		case 0:
			return new int[][] { { x + w * 3 / 4, y + h / 3, 1 }, { x + w * 3 / 4, y + h * 2 / 3, 1 } };
		}
		return null;
	}

	protected int[][] getMissionFallItemInfo(int mission) {
		return allMissionFallItem[mission];
	}

	protected byte[] getMissionFallMaterial(int mission) {
		return allMissionMaterial[mission];
	}

	protected String getMissionName(int mission) {
		return allMissionStr[mission][0];
	}

	protected String getMissionDir(int mission) {
		return allMissionStr[mission][1];
	}

	protected String getMissionPageName(int page) {
		return allPageName[page];
	}

	/** Index into /ui/rw/icon (0 to 13). */
	protected int getMissionMapIcon(int mission) {
		return allMissionInfo[mission][2];
	}

	protected boolean getMissionIsLists(int mission) {
		return allMissionInfo[mission][6] != 0;
	}

	protected int getMissionTuiJianFu(int mission) {
		return allMissionInfo[mission][4];
	}

	protected int getMissionTuiJianDao(int mission) {
		return allMissionInfo[mission][5];
	}

	protected int getSectionMissionID(int page, int row, int col) {
		return allMissionsPageInfo[page][row][col];
	}

	protected int getSectionXS(int page) {
		return allSectionXS[page];
	}

	protected int getMissionXS(int mission) {
		return allMissionInfo[mission][3];
	}

	/** Marks the mission in the cell won and opens the locked missions it links to. */
	protected void setMissionOverAndOpenNext(int page, int row, int col) {
		allMissionsState[allMissionsPageInfo[page][row][col]] = 2;
		int line = allMissionsPageLineInfo[page][row][col];
		if (line > 0) {
			if (line % 3 == 0) {
				openMission(page, row - 1, col);
			}
			if (line % 5 == 0) {
				openMission(page, row + 1, col);
			}
			if (line % 7 == 0) {
				openMission(page, row, col - 1);
			}
			if (line % 11 == 0) {
				if (col + 1 < allMissionsPageInfo[page][row].length) {
					openMission(page, row, col + 1);
				} else if (page + 1 < allMissionsPageInfo.length) {
					openMission(page + 1, 0, 0);
				}
			}
		}
	}

	private void openMission(int page, int row, int col) {
		if (row >= 0 && row < allMissionsPageInfo[page].length && col >= 0 && col < allMissionsPageInfo[page][row].length) {
			int mission = allMissionsPageInfo[page][row][col];
			if (mission >= 0 && allMissionsState[mission] == 0) {
				allMissionsState[mission] = 1;
			}
		}
	}
}
