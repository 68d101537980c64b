/*
 * Serves fixed stats, build costs, names and display colors for two weapon tables, D and F, and
 * keeps per-player unlock state and the current choice for each table. Each row index of a stats
 * table is a weapon serial, and the matching row of its name table holds that weapon's name. Most
 * getters return 0 for a negative serial, so the -1 that marks "no D weapon chosen" reads as a
 * weapon with no bonuses. The constructor calls initWeaponInfo, which sizes the state and choice
 * arrays from the tables and must run before initWeapon2Info.
 */
package main;

public class GameWeaponData implements GameData {
	protected byte[] allChoiceDWeapons;
	protected byte[] allChoiceFWeapons;
	/**
	 * One entry per stats row; initialisation sets entry 0 to 2 and leaves all others 0.
	 */
	protected byte[] allDWeaponsState;
	protected byte[] allFWeaponsState;
	/**
	 * Scratch values written by the three-argument getWeaponBuildOnceDiamond on every call and not
	 * read elsewhere in this class.
	 */
	private int tempWeaponLeavel;
	private int tempWeaponNeedLeavel;
	protected byte currentDWeapon = -1;
	protected byte currentFWeapon = -1;
	// bonus types shown for each weapon kind, as used by getWeaponAddInfo
	protected byte[] allDAddInfoType = { 0, 1, 2, 3, 4 };
	/**
	 * Codes 0, 1, 5, 6 and 7 in getWeaponAddInfo map to attack, defend, no-defend attack, dander
	 * and add money. For D weapons, codes 0 to 4 map to attack, defend, double count, double
	 * damage and experience.
	 */
	protected byte[] allFAddInfoType = { 0, 1, 5, 6, 7 };
	// columns: level, quality, image id, player level to open, build chance,
	// item 1, item 1 count, item 2, item 2 count, build money, build diamond,
	// attack, defend, life, double count, double damage, experience,
	// no-defend attack, dander, add money, stars
	private int[][] allDInfo = {
			{ 1, 0, 0, 1, 100, 0, 0, 4, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 1 },
			{ 5, 0, 1, 3, 100, 0, 30, 4, 3, 100, 0, 400, 0, 0, 0, 0, 0, 0, 0, 0, 1 },
			{ 10, 0, 2, 5, 100, 0, 40, 4, 4, 3000, 0, 700, 0, 0, 0, 0, 0, 0, 0, 0, 2 },
			{ 18, 1, 3, 7, 60, 1, 20, 5, 6, 5000, 50, 1000, 100, 0, 1, 20, 20, 0, 0, 0, 3 },
			{ 18, 0, 4, 9, 100, 0, 70, 4, 7, 10000, 0, 1500, 0, 0, 0, 0, 0, 0, 0, 0, 4 },
			{ 30, 2, 5, 1, 50, 3, 20, 7, 5, 15000, 100, 2000, 1000, 0, 3, 50, 50, 0, 0, 0, 5 },
			{ 25, 0, 6, 11, 100, 0, 90, 4, 9, 20000, 0, 1600, 0, 0, 0, 0, 0, 0, 0, 0, 4 },
			{ 30, 0, 7, 14, 70, 0, 100, 4, 10, 25000, 200, 1900, 0, 0, 0, 0, 0, 0, 0, 0, 4 },
			{ 38, 1, 8, 17, 50, 1, 30, 5, 10, 30000, 200, 2200, 200, 0, 2, 20, 20, 0, 0, 0, 5 },
			{ 40, 0, 9, 20, 70, 0, 100, 4, 2, 35000, 200, 2500, 0, 0, 0, 0, 0, 0, 0, 0, 5 },
			{ 50, 2, 10, 10, 30, 3, 40, 7, 8, 40000, 200, 3000, 1500, 0, 4, 50, 50, 0, 0, 0, 6 },
			{ 50, 0, 11, 25, 70, 1, 30, 5, 4, 30000, 200, 3100, 0, 0, 0, 0, 0, 0, 0, 0, 5 },
			{ 55, 0, 12, 30, 70, 1, 60, 5, 5, 60000, 200, 3400, 0, 0, 0, 0, 0, 0, 0, 0, 5 },
			{ 70, 2, 13, 20, 30, 3, 60, 7, 12, 38000, 200, 4000, 2000, 0, 5, 50, 50, 0, 0, 0, 7 },
			{ 65, 0, 14, 33, 70, 1, 100, 6, 7, 50000, 200, 4000, 0, 0, 0, 0, 0, 0, 0, 0, 6 },
			{ 73, 1, 15, 36, 50, 2, 20, 5, 20, 100000, 400, 4300, 400, 0, 2, 20, 20, 0, 0, 0, 7 },
			{ 80, 0, 16, 38, 70, 1, 200, 6, 4, 120000, 500, 4600, 0, 0, 0, 0, 0, 0, 0, 0, 6 },
			{ 75, 0, 17, 42, 70, 1, 300, 6, 6, 120000, 500, 4900, 0, 0, 0, 0, 0, 0, 0, 0, 6 },
			{ 90, 2, 18, 24, 30, 3, 80, 7, 16, 130000, 1000, 5000, 250, 0, 6, 50, 50, 0, 0, 0, 8 },
			{ 88, 1, 19, 48, 50, 2, 100, 6, 10, 130000, 1000, 5200, 800, 0, 3, 20, 20, 0, 0, 0, 7 },
			{ 93, 1, 20, 53, 50, 2, 200, 6, 12, 130000, 1000, 5500, 1000, 0, 2, 40, 20, 0, 0, 0, 7 },
			{ 113, 3, 21, 30, 20, 3, 1000, 7, 100, 250000, 2000, 6000, 3000, 0, 20, 70, 100, 0, 0, 0, 9 },
			{ 115, 3, 22, 32, 15, 3, 2000, 7, 150, 280000, 3000, 4000, 9999, 0, 0, 0, 0, 0, 0, 0, 9 },
			{ 117, 3, 23, 34, 10, 3, 3000, 7, 200, 500000, 5000, 14999, 5000, 0, 5, 150, 100, 0, 0, 0, 9 }, };
	/**
	 * Same column layout as allDInfo, with 15 rows against its 24.
	 */
	private int[][] allFInfo = {
			{ 1, 0, 24, 1, 100, 0, 20, 4, 0, 0, 0, 150, 0, 0, 0, 0, 0, 1, 5, 10, 1 },
			{ 7, 0, 25, 3, 100, 0, 50, 4, 5, 300, 0, 5500, 0, 0, 0, 0, 0, 1, 5, 0, 2 },
			{ 22, 2, 26, 1, 50, 3, 10, 7, 2, 5000, 50, 1000, 100, 0, 0, 0, 0, 5, 20, 50, 3 },
			{ 27, 0, 37, 10, 100, 1, 100, 4, 10, 24000, 0, 1500, 0, 0, 0, 0, 0, 1, 5, 0, 4 },
			{ 42, 2, 28, 5, 50, 3, 30, 7, 6, 80000, 100, 2500, 0, 0, 0, 0, 0, 5, 20, 50, 5 },
			{ 45, 1, 29, 20, 60, 2, 20, 5, 3, 38000, 50, 2700, 0, 0, 0, 0, 0, 2, 10, 20, 5 },
			{ 62, 2, 30, 10, 30, 3, 50, 7, 10, 100000, 200, 3500, 350, 0, 0, 0, 0, 5, 20, 50, 6 },
			{ 72, 0, 31, 30, 70, 2, 50, 6, 2, 50000, 200, 4500, 0, 0, 0, 0, 0, 1, 5, 0, 6 },
			{ 87, 2, 32, 14, 50, 3, 70, 7, 14, 150000, 500, 4900, 500, 0, 0, 0, 0, 5, 20, 50, 7 },
			{ 82, 0, 33, 40, 70, 2, 100, 6, 8, 80000, 200, 5000, 0, 0, 0, 0, 0, 1, 5, 0, 6 },
			{ 87, 1, 34, 45, 50, 2, 200, 6, 14, 100000, 200, 5500, 0, 0, 0, 0, 0, 2, 10, 20, 7 },
			{ 102, 2, 35, 20, 30, 3, 200, 7, 18, 200000, 1000, 5900, 800, 0, 0, 0, 0, 5, 20, 50, 8 },
			{ 114, 3, 36, 23, 20, 3, 1500, 7, 100, 260000, 2000, 6500, 1500, 0, 0, 0, 0, 20, 20, 180, 9 },
			{ 116, 3, 27, 25, 15, 3, 2500, 7, 150, 290000, 3000, 4000, 9999, 0, 0, 0, 0, 5, 100, 150, 9 },
			{ 118, 3, 38, 27, 10, 3, 3500, 7, 200, 510000, 5000, 14999, 5000, 0, 0, 0, 0, 10, 50, 200, 9 }, };

	private String[][] allDName = { 
			{ "忍者刀 ", "" },
			{ "海盗刀", "" },
			{ "野太刀", "" },
			{ "蛇形刀", "" }, 
			{ "蜘蛛切", "" }, 
			{ "真斩铁剑", "" },
			{ "流水切", "" }, 
			{ "浮云切", "" }, 
			{ "风魔太刀", "" },
			{ "柳生霸刀", "" }, 
			{ "风林火山", "" }, 
			{ "雾隐太刀", "" },
			{ "雾隐鬼鲛", "" }, 
			{ "雾隐修罗", "" },
			{ "真红剑 ", "" }, 
			{ "红莲丸", "" }, 
			{ "千鸟", "" },
			{ "斩马刀", "" }, 
			{ "红莲业火", "" }, 
			{ "妖刀鄂钢", "" },
			{ "妖刀村正", "" }, 
			{ "真雷切", "" }, 
			{ "明王圣剑", "" },
			{ "真隼龙刀", "" }, };

	private String[][] allFName = { 
			{ "战斧", "" },
			{ "新月", "" },
			{ "黎明之刃", "" }, 
			{ "末日守护", "" },
			{ "和平使者", "" },
			{ "斩首者", "" },
			{ "地狱使者", "" },
			{ "狂暴之斧", "" },
			{ "天堂之刃", "" },
			{ "斩铁", "" },
			{ "逆鳞", "" },
			{ "死亡之刃", "" },
			{ "忍者克星", "" },
			{ "蛮王", "" },
			{ "不朽者", "" },

	};

	/**
	 * Indexed by the quality value in column 1 of either stats table, so it needs one entry for
	 * each quality value from 0 to 3.
	 */
	private int[] weaponPinZhiColor = { 0xffffff, 0x9dd3f2, 0xaf36f4, 0xfadc52 };
	protected GameLogic gLogic;

	protected GameWeaponData(GameLogic game) {
		gLogic = game;
		initWeaponInfo();
	}

	/**
	 * Maps a bonus code to the matching column getter. Codes 9 and 10 repeat defend and life under
	 * a second code. Any code outside 0 to 10 falls through to 0.
	 */
	protected int getWeaponAddInfo(int weaponSerial, boolean Dweapons, byte i) {
		switch (i) {
		case 0:
			return getWeaponAttack(weaponSerial, Dweapons);
		case 1:
		case 9:
			return getWeaponDefend(weaponSerial, Dweapons);
		case 2:
			return getWeaponDoubleNum(weaponSerial, Dweapons);
		case 3:
			return getWeaponDoubleDamage(weaponSerial, Dweapons);
		case 4:
			return getWeaponExperience(weaponSerial, Dweapons);
		case 5:
			return getWeaponNoDefendAttack(weaponSerial, Dweapons);
		case 6:
			return getWeaponDander(weaponSerial, Dweapons);
		case 7:
			return getWeaponAddMoney(weaponSerial, Dweapons);
		case 8:
		case 10:
			return getWeaponLife(weaponSerial, Dweapons);
		default:

		}
		return 0;
	}

	protected int getWeaponAddMoney(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][19]
				: allFInfo[weaponSerial][19];
	}

	protected int getWeaponAttack(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][11]
				: allFInfo[weaponSerial][11];
	}

	protected int getWeaponBuildItem1Name(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][5]
				: allFInfo[weaponSerial][5];
	}

	protected int getWeaponBuildItem1Num(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][6]
				: allFInfo[weaponSerial][6];
	}

	protected int getWeaponBuildItem2Name(int weaponSerial, boolean Dweapons) {
		// For a negative serial this returns 4 and not 0, which matches the item-2 id found in
		// many table rows.
		return weaponSerial < 0 ? 4 : Dweapons ? allDInfo[weaponSerial][7]
				: allFInfo[weaponSerial][7];
	}

	protected int getWeaponBuildItem2Num(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][8]
				: allFInfo[weaponSerial][8];
	}

	protected int getWeaponBuildNeedMoney(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][9]
				: allFInfo[weaponSerial][9];
	}

	/**
	 * Diamond cost when the player is below the weapon's open level: weapon level times the
	 * missing levels. For D serial 1, level 5 and open level 3, a player at level 1 pays 5 * 2 =
	 * 10, and a player at level 3 or above pays 0. Serial -1 gives level 0 and open level 0, so it
	 * costs 0.
	 */
	protected int getWeaponBuildOnceDiamond(int playerLeavel, int serial,
			boolean Dweapons) {
		tempWeaponLeavel = getWeaponLeavel(serial, Dweapons);
		tempWeaponNeedLeavel = getWeaponOpenPlayerLeavel(serial, Dweapons);
		return playerLeavel >= tempWeaponNeedLeavel ? 0 : tempWeaponLeavel
				* Math.abs(tempWeaponNeedLeavel - playerLeavel);
	}

	/**
	 * Overload that takes no player level. It returns the fixed build-diamond column of the table,
	 * not a level-based cost.
	 */
	protected int getWeaponBuildOnceDiamond(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][10]
				: allFInfo[weaponSerial][10];
	}

	protected int getWeaponBuildRandomNum(int weaponSerial, boolean Dweapons) {
		// For a negative serial this returns 100, the highest build-chance value in either table.
		return weaponSerial < 0 ? 100 : Dweapons ? allDInfo[weaponSerial][4]
				: allFInfo[weaponSerial][4];
	}

	/**
	 * Looks up the quality column, then the color for that quality. A negative serial gives
	 * quality 0, so it gets the first color.
	 */
	protected int getWeaponColor(int i, boolean Dweapons) {
		return getWeaponPinZhiColor(getWeaponPinZhi(i, Dweapons));
	}

	protected int getWeaponDander(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][18]
				: allFInfo[weaponSerial][18];
	}

	protected int getWeaponDefend(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][12]
				: allFInfo[weaponSerial][12];
	}

	/**
	 * Reads the second column of the name table. Unlike the stats getters, it has no
	 * negative-serial guard, so -1 throws.
	 */
	protected String getWeaponDir(int serial, boolean Dweapons) {
		return Dweapons ? allDName[serial][1] : allFName[serial][1];
	}

	protected int getWeaponDoubleDamage(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][15]
				: allFInfo[weaponSerial][15];
	}

	protected int getWeaponDoubleNum(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][14]
				: allFInfo[weaponSerial][14];
	}

	protected int getWeaponExperience(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][16]
				: allFInfo[weaponSerial][16];
	}

	protected int getWeaponImageID(int serial, boolean Dweapons) {
		return serial < 0 ? 0 : Dweapons ? allDInfo[serial][2]
				: allFInfo[serial][2];
	}

	/**
	 * True when num is the last state index or beyond. For D that is 23 or more, since there are
	 * 24 rows. For F it is 14 or more.
	 */
	protected boolean getWeaponIsMax(int num, boolean Dweapons) {
		return Dweapons ? num >= allDWeaponsState.length - 1 : num >= allFWeaponsState.length - 1;
	}

	protected int getWeaponLeavel(int serial, boolean Dweapons) {
		return serial < 0 ? 0 : Dweapons ? allDInfo[serial][0]
				: allFInfo[serial][0];
	}

	protected int getWeaponLife(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][13]
				: allFInfo[weaponSerial][13];
	}

	/**
	 * Fixed constant that does not depend on the table sizes.
	 */
	protected int getWeaponMaxNum() {
		return 9;
	}

	/**
	 * No negative-serial guard, so callers must pass a real row index rather than the -1 "none"
	 * value.
	 */
	protected String getWeaponName(int serial, boolean Dweapons) {
		return Dweapons ? allDName[serial][0] : allFName[serial][0];
	}

	protected int getWeaponNoDefendAttack(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][17]
				: allFInfo[weaponSerial][17];
	}

	protected int getWeaponOpenPlayerLeavel(int weaponSerial, boolean Dweapons) {
		return weaponSerial < 0 ? 0 : Dweapons ? allDInfo[weaponSerial][3]
				: allFInfo[weaponSerial][3];
	}

	protected int getWeaponPinZhi(int i, boolean Dweapons) {
		return i < 0 ? 0 : Dweapons ? allDInfo[i][1] : allFInfo[i][1];
	}

	/**
	 * The argument is a quality value, not a weapon serial, so it must lie between 0 and 3.
	 */
	protected int getWeaponPinZhiColor(int i) {
		return weaponPinZhiColor[i];
	}

	/**
	 * No negative-serial guard, unlike the other stat getters.
	 */
	protected int getWeaponStarNum(int serial, boolean Dweapons) {
		return Dweapons ? allDInfo[serial][20] : allFInfo[serial][20];
	}

	/**
	 * Resets unlock state using the array lengths made by initWeaponInfo, so calling it before
	 * that method throws. Both tables start with weapon 0 set to state 2 and selected, and gLogic
	 * is left untouched.
	 */
	protected void initWeapon2Info() {
		allDWeaponsState = new byte[allDWeaponsState.length];
		allFWeaponsState = new byte[allFWeaponsState.length];
		allDWeaponsState[0] = 2;
		allFWeaponsState[0] = 2;
		currentFWeapon = 0;
		currentDWeapon = 0;
	}

	protected void initWeaponInfo() {
		// State arrays are sized from the stats tables here, and the choice arrays below take
		// their lengths from them, so this step must come first.
		allDWeaponsState = new byte[allDInfo.length];
		allFWeaponsState = new byte[allFInfo.length];
		gLogic.player2State = 0;
		allFWeaponsState[0] = 2;
		currentFWeapon = 0;
		// No D weapon is chosen at first. Its -1 goes through the guarded getters as all-zero
		// bonuses.
		currentDWeapon = -1;
		gLogic.currentUseingPlayer2 = false;
		// Slot 0 holds the F choice, slot 1 holds the D choice (-1), slot 2 copies slot 0, and
		// slot 3 is cleared.
		gLogic.fightPlayerWeaponInfo[0] = currentFWeapon;
		gLogic.fightPlayerWeaponInfo[1] = currentDWeapon;
		gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
		gLogic.fightPlayerWeaponInfo[3] = 0;
		// Choice lists start as the identity order 0..n-1. The byte counter is enough because the
		// tables have 24 and 15 rows.
		allChoiceDWeapons = new byte[allDWeaponsState.length];
		for (byte i = 0; i < allChoiceDWeapons.length; i++)
			allChoiceDWeapons[i] = i;
		allChoiceFWeapons = new byte[allFWeaponsState.length];
		for (byte i = 0; i < allChoiceFWeapons.length; i++)
			allChoiceFWeapons[i] = i;
	}

}
