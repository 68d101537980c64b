/*
 * Drives one enemy toward the player and into attacks. run() is called when a standing loop ends
 * and before each walk step; it either does nothing, retreats off screen, stops, opens a boss's
 * start dialog, attacks, or walks toward the player. attackFindWayMath() runs after each walk step
 * and attacks as soon as the player comes into range. Order 1 is the walk order that walkTo and
 * runAway set, and order 0 is the one stop sets. After an attack, thinkLoop makes the enemy wait
 * thinkTime standing loops, unless isToAttack or isJiFeiQuick cuts the wait short.
 */
package main;

import tool.Camera;
import tool.Util;

/** 敌人AI: 走向玩家, 进入范围后攻击, 被打后还击, 首领先开场对话, 撤退时走出屏幕后清除. */
public class GameAI implements GameData {

	protected GameRole enemy;
	protected GameRole player;
	protected GameLogic gLogic;

	protected boolean isPause;//暂停(换房间、教学)
	protected boolean retreat;//撤退
	protected boolean isToAttack;//被打后马上还击
	protected boolean isJiFeiQuick;//落地后马上行动

	// 由 GameRoleData.setAiInfo 按角色设置
	protected byte[][] attackCodes = { { 0 }, { 0, 1 } };//近身连招, 每项 type*20+name
	protected byte[][] farCodes;//远程攻击, null为没有
	protected int reachX = 80;//近身攻击的x距离
	protected int farX;//远程攻击的x距离
	protected int reachY = 8;//攻击时允许的y差
	protected int thinkTime = 6;//攻击后等待的站立循环数(站立动作一帧一循环)

	/**
	 * Standing loops left before run() may decide again. It is set to thinkTime after an attack,
	 * or when the enemy is in place but cannot hit, and clearAI resets it.
	 */
	private int thinkLoop;

	protected GameAI(GameRole enemy, GameRole player, GameLogic gLogic) {
		this.enemy = enemy;
		this.player = player;
		this.gLogic = gLogic;
	}

	/** 站立循环结束时和每次行走前调用 */
	protected void run() {
		// Acts only on an active, visible, unpaused enemy in order 0 or 1; any other order, such
		// as an attack or a hit reaction, is left to finish.
		if (!enemy.isUsed || enemy.isDead || enemy.framePause || !enemy.isDrawSprite
				|| (enemy.order != 0 && enemy.order != 1)) {
			return;
		}
		if (retreat) {
			runAway();
			return;
		}
		// The player held by gLogic.role takes priority over the one passed to the constructor, so
		// a player swapped in later is still followed.
		GameRole p = getPlayer();
		if (isPause || p == null || !p.isUsed || p.isDead || !p.isDrawSprite) {
			stop();
			return;
		}
		// 有开场对话的首领进入屏幕后先开对话, 对话前不能被打
		if (enemy.isHaveStartDialog && enemy.x >= gLogic.gCanvas.c.CameraX
				&& enemy.x <= gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW) {
			stop();
			gLogic.gCanvas.setStartDeadDialog((byte) 2, enemy.startDialogIndex, enemy.containerIndex);
			return;
		}
		if (enemy.order == 0) {
			// Waiting only happens while standing. A hit (isToAttack) or a landing (isJiFeiQuick)
			// skips the rest of the wait, and both flags are cleared once used.
			if (thinkLoop > 0 && !isToAttack && !isJiFeiQuick) {
				thinkLoop--;
				return;
			}
			isToAttack = false;
			isJiFeiQuick = false;
			if (toAttack(p)) {
				return;
			}
		}
		walkTo(p);
	}

	/** 每次行走后调用: 到了攻击范围就出招 */
	protected void attackFindWayMath() {
		if (enemy.order != 1 || retreat || isPause) {
			return;
		}
		GameRole p = getPlayer();
		if (p != null && p.isUsed && !p.isDead && p.isDrawSprite) {
			toAttack(p);
		}
	}

	protected void clearAI() {
		thinkLoop = 0;
	}

	private GameRole getPlayer() {
		if (gLogic.role != null && gLogic.role.player != null) {
			return gLogic.role.player;
		}
		return player;
	}

	/** y对齐且x在范围内时面向玩家出招, 近身用 attackCodes, 远一些用 farCodes */
	private boolean toAttack(GameRole p) {
		// The y gap is checked first: with reachY 8, a player 10 pixels lower is never attacked,
		// and walkTo lines up y before that.
		if (enemy.isHaveStartDialog || Math.abs(p.y - enemy.y) > reachY) {
			return false;
		}
		int dx = Math.abs(p.x - enemy.x);
		byte[][] codes;
		// Close range wins. With reachX 80 and farX 220, dx 60 uses attackCodes, dx 150 uses
		// farCodes when they are set, and dx 250 returns false.
		if (dx <= reachX) {
			codes = attackCodes;
		} else if (dx <= farX && farCodes != null) {
			codes = farCodes;
		} else {
			return false;
		}
		enemy.face = p.x >= enemy.x;
		enemy.v_x = 0;
		enemy.v_y = 0;
		thinkLoop = thinkTime;
		enemy.setEnemyAttackOrder(codes[Util.getARandomInt(codes.length)]);
		return true;
	}

	/** 走到玩家身前(远程角色站远些), y与玩家对齐; 远时跑, 近时走 */
	private void walkTo(GameRole p) {
		// The enemy aims two thirds of the range in use away from the player, so it stops inside
		// that range: farX 220 gives 146, and reachX 80 gives 53.
		int space = (farCodes != null ? farX : reachX) * 2 / 3;
		int targetX = enemy.x <= p.x ? p.x - space : p.x + space;
		// The target is kept 30 pixels inside the move area edges, so near an edge it may land out
		// of range; the in-place branch below covers that case.
		targetX = Math.max(gLogic.role.getMoveAreaXL() + 30, Math.min(gLogic.role.getMoveAreaXR() - 30, targetX));
		int dx = targetX - enemy.x;
		int dy = p.y - enemy.y;
		// Beyond 200 pixels the enemy uses initX2, otherwise initX1. v_x is capped by the
		// remaining distance so the enemy lands on the target, and face gives the direction. For
		// example, dx -40 with initX1 6 gives v_x 6 and face false.
		int speed = Math.abs(dx) > 200 ? enemy.initX2 : enemy.initX1;
		enemy.v_x = Math.min(Math.abs(dx), speed);
		enemy.v_y = Math.max(-enemy.initY1, Math.min(enemy.initY1, dy));
		// run() only walks after toAttack has failed, so zero speed here means the enemy is in
		// place but still out of reach.
		if (enemy.v_x == 0 && enemy.v_y == 0) {
			// 已到位仍打不到(比如站在边上), 面向玩家等一会
			enemy.face = p.x >= enemy.x;
			thinkLoop = thinkTime;
			stop();
			return;
		}
		if (enemy.v_x != 0) {
			enemy.face = dx > 0;
		}
		if (enemy.order != 1) {
			enemy.setOrder((byte) 1);
		}
	}

	/** 朝较近的屏幕边跑出去, 出了屏幕就清除 */
	private void runAway() {
		Camera c = gLogic.gCanvas.c;
		// The enemy counts as off screen when its right edge cr is left of the camera, or its left
		// edge cl is past the camera's right side.
		if (enemy.cr < c.CameraX || enemy.cl > c.CameraX + c.CameraW) {
			enemy.clear();
			return;
		}
		// The enemy faces away from the screen centre: one right of the centre gets face true and
		// runs out on the right.
		enemy.face = enemy.x >= c.CameraX + c.CameraW / 2;
		enemy.v_x = enemy.initX2;
		enemy.v_y = 0;
		if (enemy.order != 1) {
			enemy.setOrder((byte) 1);
		}
	}

	/**
	 * Only an order 1 walk is switched to order 0; any other order keeps running with its speed
	 * zeroed.
	 */
	private void stop() {
		enemy.v_x = 0;
		enemy.v_y = 0;
		if (enemy.order == 1) {
			enemy.setOrder((byte) 0);
		}
	}
}
