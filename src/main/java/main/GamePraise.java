package main;

/** 成就: names, descriptions, grades, rewards, the conditions and the states (record 14). */
public class GamePraise implements GameData {
	private GameLogic gLogic;

	/** Per achievement: 0 locked, 1 reached but not claimed, 2 claimed. */
	protected byte[] allPraisesState;

	/** Per achievement: {name, description}. */
	private String[][] allPraiseStr = { { "初出茅庐", "累计击败10个敌人" }, { "结业", "完成新手教学" }, { "第一章", "通关废墟之王" },
			{ "百人斩", "累计击败100个敌人" } };

	/** Per achievement: {grade icon 0-3, reward money, reward diamonds}. */
	private int[][] allPraiseInfo = { { 0, 1000, 0 }, { 1, 2000, 10 }, { 2, 5000, 50 }, { 3, 10000, 100 } };

	GamePraise(GameLogic logic) {
		gLogic = logic;
		initGamePraise();
	}

	protected void initGamePraise() {
		allPraisesState = new byte[allPraiseInfo.length];
	}

	/**
	 * Runs every tick. Only in the menus (7) with the interface at rest or in a fight (8) between
	 * room changes, and never in the tutorial: the pop-up (state 14) returns to the state it
	 * interrupted. At most one achievement is marked reached and shown per call.
	 */
	protected void setPraiseUpdate() {
		if (gLogic.teach.teachPhase == 1 || gLogic.teach.isTeaching) {
			return;
		}
		if (!(gLogic.gameState == 7 && gLogic.ui.isCanControl()) && !(gLogic.gameState == 8 && gLogic.roundState == 0)) {
			return;
		}
		for (byte i = 0; i < allPraisesState.length; i++) {
			if (allPraisesState[i] == 0 && isPraiseReached(i)) {
				allPraisesState[i] = 1;
				gLogic.setShowSuccessPraise(i, gLogic.gameState);
				return;
			}
		}
	}

	private boolean isPraiseReached(byte i) {
		switch (i) {
		case 0:
			return gLogic.skillEnemyNum >= 10;
		case 1:
			return gLogic.missionData.allMissionsState[1] == 2;
		case 2:
			return gLogic.missionData.allMissionsState[3] == 2;
		case 3:
			return gLogic.skillEnemyNum >= 100;
		}
		return false;
	}

	protected String getPraiseNameStr(byte i) {
		return allPraiseStr[i][0];
	}

	protected String getPraiseDir(byte i) {
		return allPraiseStr[i][1];
	}

	/** Grade icon index into /praises/leavelIco (0 to 3). */
	protected int getPraiseLeavel(byte i) {
		return allPraiseInfo[i][0];
	}

	protected int getPraiseJLMoney(byte i) {
		return allPraiseInfo[i][1];
	}

	protected int getPraiseJLDiamond(byte i) {
		return allPraiseInfo[i][2];
	}
}
