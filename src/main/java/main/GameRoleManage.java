/*
 * Runs the roles of a fight: it creates the player and up to fifty enemy-slot roles, caches their
 * shared animation data and images, and drives hit detection, damage, death, camera following and
 * depth-sorted drawing each frame. upDate is the per-frame entry: it applies slow motion, steps
 * the show-girl sequence, tests every pair of roles for attack overlaps, updates and frees roles,
 * then refreshes items, effects and the camera; paint draws shadows, then roles, items and effects
 * band by band in depth order. A hit flows from roleAttackCheck or an area attack into
 * setToAttackInfo (sounds and reaction), setHitDamageNum (numbers, experience, boss progress) and
 * setRoleDie. initFightAgoData must allocate the container and createAllSpriteImage must fill the
 * caches before roles are created, since setSpriteActionData reads the caches and every creator
 * returns -1 without a container.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Camera;
import tool.Sprite;
import tool.Util;

/**
 * Keeps the player apart from enemyContainer; a slot's array index is also that role's
 * containerIndex, used by beatRole lists, area-attack exclusion and the canvas boss list.
 */
public class GameRoleManage implements GameData {

	// first entry of each row is the info type, the rest are action names
	private short[][] allEnemyInfoType = new short[][]{
			{ 0, 2 },
			{ 1, 3, 4, 5, 42 }, { 2, 6 }, { 4, 8 },
			{ 5, 9, 10, 11, 12, 13, 14, 15, 0, 1, 41, 43 } };
	// rows: speed, life, attack, defend; columns: info type
	private short[][] enemyTypeInfo = {
			{ 20, 40, 50, 70, 70, 60 },
			{ 20, 15, 30, 5, 5, 50 },
			{ 10, 15, 20, 20, 20, 50 },
			{ 10, 10, 10, 30, 30, 50 }
	};
	protected GameLogic gLogic;
	protected GameRole player;
	protected GameRole[] enemyContainer;

	/**
	 * Container slots of the four roles spawned by the show-girl sequence, in spawn order; the
	 * array length of 4 is also the spawn count tested in phase 0.
	 */
	private short[] showGirlEnemyIndex = new short[4];
	/**
	 * Frames the four show-girl roles move in phase 3 before they are merged into one role.
	 */
	private final byte showGirlEnemyMoveTime = 10;

	/**
	 * Pending player placement, written only by setPlayerPosition in this class.
	 */
	protected boolean needSetPlayerPosition, setPlayerFace;
	protected int setPlayerX, setPlayerY;

	/**
	 * Gates both the hit checks and the enemy updates; upDate sets it true on every processed
	 * frame before those steps.
	 */
	protected boolean enemyCanUpdate = true;
	/**
	 * Reset to 1 at the start of each enemy update pass and dropped to 0 when a dead boss is at z
	 * 0; upDate then ends slow motion.
	 */
	private byte enemyFallDown = 1;
	/**
	 * Column of enemyTypeInfo picked by setEnemyInfo, also stored as the enemy's bodyInfoType.
	 */
	private short tempEnemyTypeInfo;

	GameRoleManage(GameLogic logic) {
		gLogic = logic;
	}

	/**
	 * Advances every enemy one frame and frees slots whose role and waves have all finished. A
	 * slot is released only when the role's isUsed is false and none of its waves is still in use;
	 * unused waves are dropped one by one even while the role lives. Freeing nulls references,
	 * because the animation arrays belong to the shared caches filled by createAllSpriteImage,
	 * which release them in cleanEnemyImage.
	 */
	private void allEnemyRoleActorUpdate() {
		enemyFallDown = 1;
		if (enemyContainer == null || !enemyCanUpdate) {
			return;
		}
		boolean needRemove = false;
		for (short i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] == null) {
				continue;
			}
			enemyContainer[i].actorUpDate();
			// A dead boss already at z 0 zeroes enemyFallDown; a dead boss still in the air leaves
			// it at 1, so slow motion goes on.
			if (enemyContainer[i] != null && enemyContainer[i].isBoss
					&& enemyContainer[i].isDead) {
				if (enemyContainer[i].z != 0) {
					enemyFallDown *= 1;
				} else {
					enemyFallDown *= 0;
				}
			}
			if (enemyContainer[i] == null) {
				continue;
			}
			// Removal is assumed first; a live role or any live wave cancels it below.
			needRemove = true;
			if (enemyContainer[i].isUsed) {
				needRemove = false;
			}
			if (enemyContainer[i].wave != null) {
				for (short j = 0; j < enemyContainer[i].wave.length; j++) {
					if (enemyContainer[i].wave[j] == null) {
						continue;
					}
					if (enemyContainer[i].wave[j].isUsed) {
						needRemove = false;
					} else {
						enemyContainer[i].wave[j].action = null;
						enemyContainer[i].wave[j].modules = null;
						enemyContainer[i].wave[j].frames = null;
						enemyContainer[i].wave[j].atkRect = null;
						enemyContainer[i].wave[j].ctkRect = null;
						if (enemyContainer[i].wave[j].image != null) {
							for (byte k = 0; k < enemyContainer[i].wave[j].image.length; k++) {
								if (enemyContainer[i].wave[j].image[k] != null) {
									enemyContainer[i].wave[j].image[k] = null;
								}
							}
							enemyContainer[i].wave[j].image = null;
						}
						enemyContainer[i].wave[j] = null;
					}
				}
			}
			// The canvas lists bosses by container index (added in createOneEnemy), so the index
			// leaves that list as the slot is emptied.
			if (needRemove) {
				if (enemyContainer[i].propertyType == 0
						&& enemyContainer[i].isBoss) {
					gLogic.gCanvas.removeCurrentFightBoss(i);
				}
				enemyContainer[i].action = null;
				enemyContainer[i].modules = null;
				enemyContainer[i].frames = null;
				enemyContainer[i].atkRect = null;
				enemyContainer[i].ctkRect = null;
				if (enemyContainer[i].image != null) {
					for (byte j = 0; j < enemyContainer[i].image.length; j++) {
						if (enemyContainer[i].image[j] != null) {
							enemyContainer[i].image[j] = null;
						}
					}
				}
				enemyContainer[i].image = null;
				enemyContainer[i].wave = null;
				enemyContainer[i].ai = null;
				enemyContainer[i] = null;
			}
		}
	}

	/**
	 * Runs hit checks for every enemy slot. isNewHitting is cleared first, so only a player hit
	 * made in this pass (set in setHitDamageNum) makes upDate call addHiting.
	 */
	private void allRoleCheckUpdate() {
		isNewHitting = false;
		if (enemyContainer == null || !enemyCanUpdate) {
			return;
		}
		for (short i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] == null) {
				continue;
			}
			enemyUpdate(enemyContainer[i]);
		}
	}

	/**
	 * Life regenerated per frame while teaching.
	 */
	private int addLife;
	private final byte addLifeFrame = 20;

	/**
	 * Uses bottles automatically and ticks their cooldowns once per processed frame. Item slot 8
	 * heals 30% of max life when life is below half, e.g. life 1000 and nonceLife 400 become 700;
	 * slot 9 refills dander whenever it is not full. Each use costs one item and restarts that
	 * bottle's cooldown, so uses of one bottle are at least fightLifeBottleCD or
	 * fightDanderBottleCD frames apart.
	 */
	private void autoAddLife() {
		if (player != null && player.isUsed && !player.isDead) {
			if (player.nonceLife < player.life / 2
					&& this.gLogic.item.currentFightLifeBottleCD <= 0
					&& this.gLogic.item.currentItemContainer[8] > 0) {
				this.gLogic.item.currentItemContainer[8] -= 1;
				this.gLogic.item.currentFightLifeBottleCD = this.gLogic.item.fightLifeBottleCD;
				player.nonceLife += player.life * 30 / 100;
				if (player.nonceLife > player.life) {
					player.nonceLife = player.life;
				}
				this.gLogic.gCanvas.makeFightTiShiInfo("自动使用1\u7501"
						+ this.gLogic.item.getItemName((byte) 8) + "生命提升30%",
						0,
						player.x + Util.getARandomInt(-15, 15),
						player.ct - 10,
						player.y);
				this.gLogic.gCanvas.createOneFightFlyItem((byte) 8);
			}
			if (player.nonceDander < player.dander
					&& this.gLogic.item.currentFightDanderBottleCD <= 0
					&& this.gLogic.item.currentItemContainer[9] > 0) {
				this.gLogic.item.currentItemContainer[9] -= 1;
				this.gLogic.item.currentFightDanderBottleCD = this.gLogic.item.fightDanderBottleCD;
				player.nonceDander = player.dander;
				this.gLogic.gCanvas.makeFightTiShiInfo("自动使用1\u7501"
						+ this.gLogic.item.getItemName((byte) 9) + "怒气提升100%",
						0,
						player.x + Util.getARandomInt(-15, 15),
						player.ct - 10, player.y);
				this.gLogic.gCanvas.createOneFightFlyItem((byte) 9);
			}
		}
		// Cooldowns count down even when the player is absent or dead, and are held at 0 rather
		// than going negative.
		if (this.gLogic.item.currentFightLifeBottleCD > 0) {
			this.gLogic.item.currentFightLifeBottleCD -= 1;
		} else {
			this.gLogic.item.currentFightLifeBottleCD = 0;
		}
		if (this.gLogic.item.currentFightDanderBottleCD > 0) {
			this.gLogic.item.currentFightDanderBottleCD -= 1;
		} else {
			this.gLogic.item.currentFightDanderBottleCD = 0;
		}
		// While teachPhase is non-zero the player regains life / 20 per frame, raised to 2 when
		// that is 1 or less (life 30 gives 1, so 2), and dander is kept full.
		if (this.gLogic.teach.teachPhase != 0 && player != null
				&& player.isUsed) {
			addLife = player.life / 20;
			if (addLife <= 1) {
				addLife = 2;
			}
			player.nonceLife += addLife;
			if (player.nonceLife > player.life) {
				player.nonceLife = player.life;
			}
			if (player.nonceDander != player.dander) {
				player.nonceDander = player.dander;
			}
		}
	}

	/**
	 * Frees player wave slots that are no longer in use, as allEnemyRoleActorUpdate does for
	 * enemies; the player role itself stays.
	 */
	private void clearPlayerWave() {
		if (player == null || player.wave == null) {
			return;
		}
		for (short i = 0; i < player.wave.length; i++) {
			if (player.wave[i] == null || player.wave[i].isUsed) {
				continue;
			}
			player.wave[i].action = null;
			player.wave[i].modules = null;
			player.wave[i].frames = null;
			player.wave[i].atkRect = null;
			player.wave[i].ctkRect = null;
			if (player.wave[i].image != null) {
				for (byte j = 0; j < player.wave[i].image.length; j++) {
					if (player.wave[i].image[j] != null) {
						player.wave[i].image[j] = null;
					}
				}
				player.wave[i].image = null;
			}
			player.wave[i] = null;
		}
	}

	/**
	 * Loads a module set's modules, frames, attack rects and collision rects from
	 * /actors/data/<id> files and the action table from roleData, each only while its cache slot
	 * is empty, so roles and waves that share an id share one copy. modulesID must be below 40 and
	 * actionID below 55, the cache sizes set in createAllSpriteImage.
	 */
	private void createAllData(short modulesID, short actionID) {
		if (allModules[modulesID] == null) {
			allModules[modulesID] = Util.readerModules(
					gLogic.roleData.getModulesL(modulesID),
					"/actors/data/" + modulesID + ".mou");
		}
		if (allFrames[modulesID] == null) {
			allFrames[modulesID] = Util.readerFrames(
					gLogic.roleData.getFramesL(modulesID),
					"/actors/data/" + modulesID + ".frml",
					"/actors/data/" + modulesID + ".frm",
					gLogic.roleData.getFramesType(modulesID));
		}
		if (allAtkRect[modulesID] == null) {
			allAtkRect[modulesID] = Util.readerAtkRects(
					gLogic.roleData.getAtkRectL(modulesID), "/actors/data/"
							+ modulesID + ".atk");
		}
		if (allCtkRect[modulesID] == null) {
			allCtkRect[modulesID] = Util.readerCtkRects(
					gLogic.roleData.getCtkRectL(modulesID), "/actors/data/"
							+ modulesID + ".ctk");
		}
		if (allActions[actionID] == null) {
			allActions[actionID] = gLogic.roleData.readerAction(actionID);
		}
	}

	/**
	 * Fills allImages for each non-negative id not yet loaded. Ids 2 and 18 are weapon images
	 * picked from fightPlayerWeaponInfo[1] and [0], with getWeaponImageID's flag true and false;
	 * when that weapon equals weaponDBoxName or weaponFBoxName the canvas's already-loaded image
	 * is reused, and a negative weapon falls back to weapon 0. Every other id loads
	 * /actors/imgs/<id>.png. The boss hint image is created on each call.
	 */
	private void createAllImage(short[] allImageArray) {
		gLogic.gCanvas.createRoleBossTiShi();
		if (allImageArray != null && allImageArray.length > 0) {
			for (short i = 0; i < allImageArray.length; i++) {
				if (allImageArray[i] >= 0) {
					if (allImages[allImageArray[i]] == null) {
						if (allImageArray[i] == 2) {
							if (gLogic.fightPlayerWeaponInfo[1] >= 0) {
								if (gLogic.fightPlayerWeaponInfo[1] == gLogic.gCanvas.weaponDBoxName) {
									allImages[allImageArray[i]] = gLogic.gCanvas.weaponDBoxImage;
								} else {
									allImages[allImageArray[i]] = Util
											.createImage("/actors/weapons/"
													+ gLogic.weaponData
															.getWeaponImageID(
																	gLogic.fightPlayerWeaponInfo[1],
																	true)
													+ ".png");
								}
							} else {
								allImages[allImageArray[i]] = Util
										.createImage("/actors/weapons/"
												+ gLogic.weaponData
														.getWeaponImageID(0,
																true)
												+ ".png");
							}
						} else if (allImageArray[i] == 18) {
							if (gLogic.fightPlayerWeaponInfo[0] >= 0) {
								if (gLogic.fightPlayerWeaponInfo[0] == gLogic.gCanvas.weaponFBoxName) {
									allImages[allImageArray[i]] = gLogic.gCanvas.weaponFBoxImage;
								} else {
									allImages[allImageArray[i]] = Util
											.createImage("/actors/weapons/"
													+ gLogic.weaponData
															.getWeaponImageID(
																	gLogic.fightPlayerWeaponInfo[0],
																	false)
													+ ".png");
								}
							} else {
								allImages[allImageArray[i]] = Util
										.createImage("/actors/weapons/"
												+ gLogic.weaponData
														.getWeaponImageID(0,
																false)
												+ ".png");
							}
						} else {
							allImages[allImageArray[i]] = Util
									.createImage("/actors/imgs/"
											+ allImageArray[i] + ".png");
						}
					}
				}
			}
		}
	}

	/**
	 * Places a propertyType 2 role in the first free slot, clamped into the move area, and returns
	 * its index or -1 when there is no container or no free slot; initX1 and initY1 keep the
	 * clamped start point and gearInitFace the start facing.
	 */
	private short createOneGearRole(short initName, int x, int y,
			boolean initFace) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = initName;
					enemyContainer[i].propertyType = 2;
					enemyContainer[i].gearInitFace = initFace;
					enemyContainer[i].face = enemyContainer[i].gearInitFace;
					setSpriteActionData(enemyContainer[i], false);
					enemyContainer[i].isDrawSprite = true;
					enemyContainer[i].initX1 = getMoveAreaX(x);
					enemyContainer[i].initY1 = getMoveAreaY(y);
					enemyContainer[i].x = enemyContainer[i].initX1;
					enemyContainer[i].y = enemyContainer[i].initY1;
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					return i;
				}
			}
		}
		return -1;
	}

	private short[] tempWaveNameArray;

	/**
	 * Sizes the role's wave slots from its wave names: no names means no wave array, actions 0, 1
	 * and 43 get 20 slots and any other action 10. The new array is empty, so earlier waves are
	 * dropped.
	 */
	protected void setInitWave(GameRole enemy) {
		tempWaveNameArray = gLogic.roleData.getRoleWaveNameArray(enemy.name);
		if (tempWaveNameArray == null || tempWaveNameArray.length <= 0) {
			enemy.wave = null;
		} else {
			if (enemy.actionName == 0 || enemy.actionName == 1
					|| enemy.actionName == 43) {
				enemy.wave = new GameWave[10 * 2];
			} else {
				enemy.wave = new GameWave[10];
			}
		}
	}

	/**
	 * Spawns the index-th show-girl role (name 77) at its fixed spot in the view. If the container
	 * is full, the roles spawned before it are cleared and the sequence is cancelled, with the
	 * failed slot value left negative.
	 */
	private void createOneShowGirlEnemy(short index) {
		int initX = getShowGirlEnemyInitX(index);
		int initY = getShowGirlEnemyInitY(index);
		boolean initFace = getShowGirlEnemyInitFace(index);
		showGirlEnemyIndex[index] = createOneThirdRole((short) 77, initX,
				initY, 0, initFace);
		if (showGirlEnemyIndex[index] < 0) {
			for (short j = 0; j < index; j++) {
				enemyContainer[showGirlEnemyIndex[j]].clear();
			}
			currentInShowGirlSkill = false;
			return;
		}
		// Each new role starts its attack order and gets a spawn effect, isBoZaoSan2 and a camera
		// shake of 20.
		enemyContainer[showGirlEnemyIndex[index]].setAttackOrder((byte) 0,
				(byte) 0);
		gLogic.gCanvas.makeEffectAction(10, 3, 0, initX, initY,
				initY + 20 + 1);
		gLogic.role.isBoZaoSan2 = true;
		gLogic.gCanvas.c.setCameraJarring(20);
	}

	/**
	 * Scratch value for getShowGirlEnemyVy.
	 */
	private int tempMoveY;

	/**
	 * Draws a health bar and name above a live, visible propertyType 0 enemy; other property types
	 * get none. The bar is as wide as the absolute fourth value of the first collision rect (50
	 * without one), centred over the collision box, 8 pixels tall and 10 above its top, and
	 * skipped when fully off the camera horizontally.
	 */
	private void drawEnemyBlood(Graphics g, Camera c, GameRole enemy) {
		if (!enemy.isUsed || !enemy.isDrawSprite || enemy.isDead
				|| enemy.propertyType != 0) {
			return;
		} else {
			int width = 50;
			if (enemy.ctkRect != null && enemy.ctkRect.length > 0
					&& enemy.ctkRect[0] != null) {
				width = Math.abs(enemy.ctkRect[0][3]);
			}
			int bloodHeight = 8;
			int bloodX = c.getX(enemy.cl
					+ Math.abs(enemy.cr - enemy.cl) / 2
					- width / 2);
			int bloodY = c.getY(enemy.ct - 10);
			if (bloodX + width < 0 || bloodX > c.CameraW) {
				return;
			}
			g.setColor(3500880);
			g.fillRect(bloodX, bloodY, width, bloodHeight - 1);
			g.setColor(1515028);
			g.fillRect(bloodX, bloodY + bloodHeight - 1, width, 1);
			g.setColor(1263943);
			g.fillRect(bloodX + width - 1, bloodY + 1, 1, bloodHeight - 2);
			g.setColor(1263943);
			g.fillRect(bloodX + 1, bloodY + bloodHeight - 2, width - 1, 1);
			g.setColor(3541511);
			g.fillRect(bloodX + 1, bloodY + 1, width - 2, bloodHeight - 3);
			// Fill width is (width - 2) * nonceLife / life, drawn as stripes of height 1, 3 and 1:
			// width 60, life 1000 and nonceLife 250 give 58 * 250 / 1000 = 14 pixels.
			if (enemy.nonceLife > 0 && enemy.life > 0) {
				int[] colorAndHeight = { 16318322, 1, 3010560, 3,
						170837, 1 };
				int h = bloodY + 1;
				for (byte i = 0; i < colorAndHeight.length; i += 2) {
					g.setColor(colorAndHeight[i]);
					g.fillRect(bloodX + 1, h, (width - 2) * enemy.nonceLife
							/ enemy.life, colorAndHeight[i + 1]);
					h += colorAndHeight[i + 1];
				}
			}
			// Name and boss mark use font size 18, and the size goes back to 20 afterwards.
			g.setFontSize(18);
			gLogic.gCanvas.drawString(
					g,
					gLogic.roleData.getRoleStrName(enemy.name),
					gLogic.gCanvas.c.getX(enemy.cl
							+ Math.abs(enemy.cr - enemy.cl)
							/ 2), bloodY - 5, 65,
					0X00000000, 0X00ffffff, 100, true);
			if (enemy.isBoss) {
				g.drawImage(
						gLogic.gCanvas.roleBossTiShiImage,
						gLogic.gCanvas.c.getX(enemy.cl
								+ Math.abs(enemy.cr
										- enemy.cl) / 2),
						bloodY - 5 - g.getFontHeight(), 33);
			}
			g.setFontSize(20);
		}
	}

	/**
	 * Draws a translucent elliptical shadow at a role's ground y. The half-width is half the
	 * collision width plus 5, shrunk by z / 6 as the role rises unless useW is set; the
	 * half-height is a quarter of it, at least 1. Example: cl 100, cr 160, z 60 give w = 30 - 10 +
	 * 5 = 25 and h = 6. Shadows lying outside screen x 0 to 800 are skipped.
	 */
	private void drawShowInfo(Graphics g, Camera c, Sprite role, boolean useW) {
		int centerX = role.cl
				+ Math.abs(role.cr - role.cl) / 2;
		int w = Math.abs(role.cr - role.cl) / 2 - role.z / 6
				+ 5;
		if (useW) {
			w = Math.abs(role.cr - role.cl) / 2 + 5;
		}
		int h = w / 4;
		h = h <= 0 ? 1 : h;
		if ((c.getX(centerX - w) + w * 2) < 0 || (c.getX(centerX - w)) > 800) {
			return;
		}

		g.setColor(0X7f000000);
		g.fillArc(c.getX(centerX - w), c.getY(role.y - h), w * 2, h * 2, 0, 360);
		g.setColor(0X00000000);
	}

	/**
	 * Turns a standing (order 0) auto-facing enemy toward the player: face false when it stands
	 * right of the player, true otherwise.
	 */
	private void enemyToPlayerChangeFaceUpdate(GameRole enemy) {
		if (enemy == null || player == null || !enemy.isUsed
				|| enemy.order != 0 || !enemy.faceAuto) {
			return;
		}
		if (enemy.x > player.x) {
			enemy.face = false;
		} else {
			enemy.face = true;
		}
	}

	/**
	 * Runs all hit checks for one enemy: player on enemy, enemy on player, player touching a gear,
	 * then this enemy against every other slot for attacks and gear touches. Since
	 * allRoleCheckUpdate calls this for every enemy, each pair of enemies is tested from both
	 * sides.
	 */
	private void enemyUpdate(GameRole enemy) {
		enemyToPlayerChangeFaceUpdate(enemy);
		roleAttackCheck(player, enemy);
		roleAttackCheck(enemy, player);
		roleTAttackCheck(player, enemy);
		if (enemyContainer == null) {
			return;
		}
		for (short i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] == null || enemy == null
					|| i == enemy.containerIndex) {
				continue;
			}
			roleAttackCheck(enemy, enemyContainer[i]);
			roleTAttackCheck(enemy, enemyContainer[i]);
		}
	}

	/**
	 * Picks a random spark point inside the overlap of an attack box and a collision box. Sorting
	 * each axis's four edges puts the overlapping span in the middle two values: x ranges 0..100
	 * and 60..150 sort to 0, 60, 100, 150, so x is drawn from 60..100. y is drawn only from the
	 * upper half of the vertical span.
	 */
	private int[] getEffectPosition(int ax1, int ay1, int ax2, int ay2,
			int cx1, int cy1, int cx2, int cy2) {
		int[] X = getSmallArray(new int[] { ax1, ax2, cx1, cx2 });
		int[] Y = getSmallArray(new int[] { ay1, ay2, cy1, cy2 });
		return new int[] { Util.getARandomInt(X[1], X[2]),
				Util.getARandomInt(Y[1], Y[1] + (Math.abs(Y[2] - Y[1]) >> 1)) };
	}

	/**
	 * Returns column 0 of the first row that lists the name after column 0, or -1 when no row
	 * does.
	 */
	private byte getRoleInfoType(short name) {
		for (short i = 0; i < allEnemyInfoType.length; i++) {
			if (allEnemyInfoType[i] == null || allEnemyInfoType[i].length < 2) {
				continue;
			}
			for (short j = 1; j < allEnemyInfoType[i].length; j++) {
				if (allEnemyInfoType[i][j] == name) {
					return (byte) allEnemyInfoType[i][0];
				}
			}
		}
		return -1;
	}

	private boolean getShowGirlEnemyInitFace(short i) {
		return i == 0 || i == 1;
	}

	/**
	 * Roles 0 and 1 start 100 left of the view's centre and roles 2 and 3 100 left of its right
	 * edge.
	 */
	private int getShowGirlEnemyInitX(short i) {
		if (i == 0 || i == 1) {
			return gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW / 2 - 100;
		}
		return gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW - 100;
	}

	/**
	 * Roles 0 and 2 form the top row, 40 below the move area's top; roles 1 and 3 sit 40 above its
	 * bottom.
	 */
	private int getShowGirlEnemyInitY(short i) {
		if (i == 0 || i == 2) {
			return getMoveAreaYT() + 40;
		}
		return getMoveAreaYB() - 40;
	}

	/**
	 * Speed that covers the gap between the two start columns in 20 steps, plus 1: with CameraW
	 * 800 the gap is 400, so 400 / 20 + 1 = 21 per frame.
	 */
	private int getShowGirlEnemyVx() {
		return (Math.abs(getShowGirlEnemyInitX((short) 3) - getShowGirlEnemyInitX((short) 0)) / 20)
				+ 1;
	}

	/**
	 * Speed from the gap between the two rows, worked out the same way; positive for the top row
	 * (0 and 2), negative for the bottom row.
	 */
	private int getShowGirlEnemyVy(short i) {
		tempMoveY = (Math.abs(getShowGirlEnemyInitY((short) 3) - getShowGirlEnemyInitY((short) 0)) / 20)
				+ 1;
		if (i == 0 || i == 2) {
			return tempMoveY;
		}
		return -tempMoveY;
	}

	/**
	 * Sorts the array ascending in place with a bubble sort and returns that same array.
	 */
	private int[] getSmallArray(int[] arr) {
		for (byte i = 0; i < arr.length; i++) {
			for (byte j = 0; j < arr.length - i; j++) {
				if (j + 1 >= arr.length) {
					continue;
				}
				if (arr[j + 1] < arr[j]) {
					int temp = arr[j + 1];
					arr[j + 1] = arr[j];
					arr[j] = temp;
				}
			}
		}
		return arr;
	}

	/**
	 * State machine for the show-girl sequence, one step per processed frame. Phase 0 spawns the
	 * next of four roles and phase 1 waits before the next spawn; after the fourth, phase 2 waits
	 * 20 frames and turns all four into role 52; phase 3 moves them for showGirlEnemyMoveTime
	 * frames, then clears them and spawns one role 52 with an area attack over the whole view;
	 * phase 4 waits 15 frames and ends the sequence.
	 */
	private void girlShowSkillUpdate() {
		if (currentInShowGirlSkill) {
			switch (showGirlSkillPhase) {
			case 0:
				if (showGirlEnemyCount >= showGirlEnemyIndex.length) {
					showGirlSkillPhase = 2;
					showGirlSkillPhaseLoop = 0;
					gLogic.playSound((byte) 41);
				} else {
					createOneShowGirlEnemy(showGirlEnemyCount);
					showGirlEnemyCount++;
					showGirlSkillPhase = 1;
					showGirlSkillPhaseLoop = 0;
				}
				break;
			case 1:
				// Phase 1 counts from 0 to 10 before going back, so spawns are 12 processed frames
				// apart: one frame in phase 0 plus eleven here.
				if (showGirlSkillPhaseLoop >= 10) {
					showGirlSkillPhase = 0;
					showGirlSkillPhaseLoop = 0;
				} else {
					showGirlSkillPhaseLoop++;
				}
				break;
			case 2:
				if (showGirlSkillPhaseLoop >= 20) {
					showGirlSkillPhase = 3;
					showGirlSkillPhaseLoop = 0;
					// Renaming reloads each role's animation and wave slots for name 52 and
					// restarts its order at 0.
					for (byte i = 0; i < showGirlEnemyIndex.length; i++) {
						enemyContainer[showGirlEnemyIndex[i]].name = 52;
						setSpriteActionData(enemyContainer[showGirlEnemyIndex[i]], false);
						setInitWave(enemyContainer[showGirlEnemyIndex[i]]);
						enemyContainer[showGirlEnemyIndex[i]]
								.setOrder((byte) 0);
					}
				} else {
					showGirlSkillPhaseLoop++;
				}
				break;
			case 3:
				// Order 1 is forced and the velocities are set again on every frame of phase 3.
				for (byte i = 0; i < showGirlEnemyIndex.length; i++) {
					if (enemyContainer[showGirlEnemyIndex[i]].order != 1) {
						enemyContainer[showGirlEnemyIndex[i]].setOrder((byte) 1);
					}
					enemyContainer[showGirlEnemyIndex[i]].v_x = getShowGirlEnemyVx();
					enemyContainer[showGirlEnemyIndex[i]].v_y = getShowGirlEnemyVy(i);
				}
				if (showGirlSkillPhaseLoop >= showGirlEnemyMoveTime) {
					showGirlSkillPhase = 4;
					showGirlSkillPhaseLoop = 0;
					for (byte i = 0; i < showGirlEnemyIndex.length; i++) {
						enemyContainer[showGirlEnemyIndex[i]].clear();
					}
					// The merged role takes role 0's last position, faces false and starts attack
					// type 1, name 10.
					int initX = enemyContainer[showGirlEnemyIndex[0]].x;
					int initY = enemyContainer[showGirlEnemyIndex[0]].y;
					short index = gLogic.createOneEnemy((short) 52, true, false, 0, false,
							true);
					if (index >= 0) {
						enemyContainer[index].face = false;
						enemyContainer[index].x = initX;
						enemyContainer[index].y = initY;
						enemyContainer[index].attackType = 1;
						enemyContainer[index].attackName = 10;
					}
					gLogic.gCanvas.makeEffectAction(3, 0, 0,
							initX, initY, initY + 20 + 1);
					// All enemy AI is paused; the area attack uses type 2 and direction -1 over
					// the camera rectangle with depth 480, so when the new role is not the player
					// it reaches every other slot and the player too.
					gLogic.setAllEnemyAiPause(true);
					if (index >= 0) {
					setRightAreaAttack(
							enemyContainer[index].isPlayer,
							enemyContainer[index].containerIndex,
							(short) -1,
							(byte) 2,
							(byte) -1,
							enemyContainer[index].x,
							enemyContainer[index].y,
							0,
							gLogic.gCanvas.c.CameraX,
							gLogic.gCanvas.c.CameraY,
							gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW,
							gLogic.gCanvas.c.CameraY + gLogic.gCanvas.c.CameraH,
							480);
					}
					gLogic.role.isBoZaoSan2 = true;
					gLogic.gCanvas.c.setCameraJarring(20);
				} else {
					showGirlSkillPhaseLoop++;
				}
				break;
			case 4:
				if (showGirlSkillPhaseLoop >= 15) {
					showGirlSkillPhase = 0;
					showGirlSkillPhaseLoop = 0;
					currentInShowGirlSkill = false;
				} else {
					showGirlSkillPhaseLoop++;
				}
				break;
			}
		} else {
			return;
		}
	}

	/**
	 * Starts the show-girl skill from phase 0; girlShowSkillUpdate runs it.
	 */
	protected void setGirlShowSkill() {
		currentInShowGirlSkill = true;
		showGirlSkillPhase = 0;
		showGirlSkillPhaseLoop = 0;
		showGirlEnemyCount = 0;
	}

	/**
	 * Empties the wave name list so createAllSpriteImage rebuilds it from the current role names.
	 */
	private void initAllWaveName() {
		allWaveName = new short[0];
	}

	/**
	 * Tests whether role1's body attack box, then each of its waves, hits role2, and resolves each
	 * hit. A hit needs the attack box to overlap role2's collision box on screen and the depth
	 * ranges y ± az and y ± cz to overlap. Targets of propertyType 2 and 3 are skipped, and a
	 * non-player role of propertyType 0 does not hit another non-player role. Without seriesAttack
	 * each attack lands once per target: beatPlayer marks the player as hit and beatRole collects
	 * hit container indices.
	 */
	private void roleAttackCheck(GameRole role1, GameRole role2) {
		boolean canAttack = true;
		if (role2.propertyType == 2 || role2.propertyType == 3) {
			canAttack = false;
		} else if (!role1.isPlayer && role1.propertyType == 0
				&& !role2.isPlayer) {
			canAttack = false;
		}
		if (canAttack) {
			if (role1 != null && role2 != null && role1.isUsed
					&& role2.isUsed && role1.isDrawSprite
					&& role2.isDrawSprite && !role2.isDead
					&& role1.isAttacking && role1.aAble && role2.cAble
					&& (Util.crashAble(role1.al, role1.at,
							role1.ar, role1.ab,
							role2.cl, role2.ct,
							role2.cr, role2.cb))) {
				if ((Util.crashAble(role1.y - role1.az, role1.y
						+ role1.az, role2.y - role2.cz, role2.y
						+ role2.cz))) {
					boolean canBeat = false;
					if (role1.seriesAttack) {
						canBeat = true;
					} else {
						if (role2.isPlayer) {
							if (!role1.beatPlayer) {
								canBeat = true;
							}
						} else {
							if (Util.haveNumInShortArray(role2.containerIndex,
									role1.beatRole) < 0) {
								canBeat = true;
							}
						}
					}
					if (canBeat) {
						if (role2.isPlayer) {
							role1.beatPlayer = true;
						} else {
							// A struck non-player drops its AI plan and current attack sequence,
							// and its AI's isToAttack flag is raised.
							if (role2.ai != null) {
								role2.ai.clearAI();
								role2.ai.isToAttack = true;
							}
							role2.currentAttackIndex = 0;
							role2.currentAttackArray = null;
							if (role1.beatRole == null) {
								role1.beatRole = new short[0];
							}
							role1.beatRole = Util.addShortToArray(
									role2.containerIndex, role1.beatRole);
						}
						// The target turns to face the attacker unless the attacker is a
						// propertyType 2 role.
						if (role2.propertyType == 0
								&& role1.propertyType != 2) {
							role2.face = !role1.face;
						}
						role1.isAttacked = true;
						// Only the player's hits feed the combo counter.
						if (role1.isPlayer) {
							role1.addDoubleHit();
						}
						setToAttackOrder(role1, role2);
					}
				}
			}
			// Waves are tested even when role1 itself is not attacking; each wave lands once per
			// target unless it has seriesAttack.
			if (role1 != null && role2 != null && role1.wave != null
					&& role2.isUsed && role2.isDrawSprite && !role2.isDead
					&& role2.cAble) {
				for (byte i = 0; i < role1.wave.length; i++) {
					if (role1.wave[i] != null && role1.wave[i].isUsed
							&& role1.wave[i].isDrawSprite && !role2.isDead
							&& role2.isDrawSprite && role1.wave[i].aAble
							&& role2.cAble && role1.wave[i].isAttacking) {
						if ((Util.crashAble(role1.wave[i].al,
								role1.wave[i].at,
								role1.wave[i].ar,
								role1.wave[i].ab, role2.cl,
								role2.ct, role2.cr,
								role2.cb))) {
							if ((Util.crashAble(role1.wave[i].y
									- role1.wave[i].az, role1.wave[i].y
									+ role1.wave[i].az, role2.y
									- role2.cz, role2.y + role2.cz))) {
								boolean canBeat = false;
								if (role1.wave[i].seriesAttack) {
									canBeat = true;
								} else {
									if (role2.isPlayer) {
										if (!role1.wave[i].beatPlayer) {
											canBeat = true;
										}
									} else {
										if (Util.haveNumInShortArray(
												role2.containerIndex,
												role1.wave[i].beatRole) < 0) {
											canBeat = true;
										}
									}
								}
								if (canBeat) {
									if (role2.isPlayer) {
										role1.wave[i].beatPlayer = true;
									} else {
										if (role2.ai != null) {
											role2.ai.clearAI();
											role2.ai.isToAttack = true;
										}
										role2.currentAttackIndex = 0;
										role2.currentAttackArray = null;
										if (role1.wave[i].beatRole == null) {
											role1.wave[i].beatRole = new short[0];
										}
										role1.wave[i].beatRole = Util
												.addShortToArray(
														role2.containerIndex,
														role1.wave[i].beatRole);
									}
									if (role2.propertyType == 0) {
										role2.face = !role1.wave[i].face;
									}
									role1.wave[i].isAttacked = true;
									setWaveToAttackOrder(role1, role2, i);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Scratch copies used by setToHitSound.
	 */
	private byte temp2ToAttackType;
	private byte temp2ToAttackName;

	/**
	 * True when role1, a living visible propertyType 0 role, may trigger role2, a touch-use gear
	 * that is started, not already running and off cooldown. gearRunTime below 0 means no run
	 * limit; otherwise currentGearRunTime must still be under it.
	 */
	private boolean roleCanTAttack(GameRole role1, GameRole role2) {
		return role1 != null && role2 != null && role1.isUsed && role2.isUsed
				&& role1.isDrawSprite && role2.isDrawSprite
				&& !role1.isDead && !role2.isDead && role2.propertyType == 2
				&& role1.propertyType == 0 && role2.gearIsTouchUse
				&& role2.gearStarting && !role2.gearIsDoRunning()
				&& role2.currentGearCDTime <= 0
				&& (role2.gearRunTime < 0 || role2.gearRunTime >= 0
						&& role2.currentGearRunTime < role2.gearRunTime);
	}

	/**
	 * Starts the gear when the mission is not over and both collision boxes overlap on screen and
	 * in depth (y ± cz); collision boxes are used on both sides, so walking into the gear is
	 * enough.
	 */
	private void roleTAttackCheck(GameRole role1, GameRole role2) {

		if (role1 != null && role2 != null && roleCanTAttack(role1, role2)
				&& (!this.gLogic.isMissionOver)
				&& (role1.cAble && role2.cAble)
				&& (Util.crashAble(role1.cl, role1.ct,
						role1.cr, role1.cb, role2.cl,
						role2.ct, role2.cr, role2.cb))
				&& (Util.crashAble(role1.y - role1.cz, role1.y
						+ role1.cz, role2.y - role2.cz, role2.y
						+ role2.cz))) {
			role2.setGearRunCommand();
		}
	}

	/**
	 * Applies one area attack to one role. The role must be live, visible and hittable, its
	 * collision box must overlap the area rectangle, its depth range y ± cz must overlap areaBaseY
	 * ± areaZ, and it must lie on the attack's side of areaBaseX: direction 0 needs cl >=
	 * areaBaseX, 1 needs cr <= areaBaseX, and any other value accepts both sides.
	 */
	private void setAreaAttackSprite(boolean isPlayerAttack, short containerIndex,short wave,GameRole role, byte direction,
			int areaBaseX, int areaBaseY,int NullNumber2, int areaX1, int areaY1, int areaX2,int areaY2, int areaZ) {
		if (role == null || !role.isUsed || role.isDead || !role.isDrawSprite
				|| !role.cAble) {
			return;
		}
		if (!Util.crashAble(areaX1, areaY1, areaX2, areaY2, role.cl,
				role.ct, role.cr, role.cb)) {
			return;
		}
		if (!Util.crashAble(areaBaseY - areaZ, areaBaseY + areaZ, role.y
				- role.cz, role.y + role.cz)) {
			return;
		}
		boolean isFitArea = false;
		if (direction == 0) {
			if (role.cl >= areaBaseX) {
				isFitArea = true;
			}
		} else if (direction == 1) {
			if (role.cr <= areaBaseX) {
				isFitArea = true;
			}
		} else {
			isFitArea = true;
		}
		if (!isFitArea) {
			return;
		} else {
			// A hit propertyType 0 role turns back toward the attack; with no direction it faces
			// the area's centre, e.g. area 100..300 has centre 200, so a role at x 250 faces
			// false.
			if (role.propertyType == 0) {
				if (direction == 0) {
					role.face = false;
				} else if (direction == 1) {
					role.face = true;
				} else {
					if (role.x >= Math.abs(areaX2 - areaX1) / 2 + areaX1) {
						role.face = false;
					} else {
						role.face = true;
					}
				}
			}
			// The player's AI and attack sequence are left alone; any other target drops them.
			if(player==null || !player.equals(role)){
				if (role.ai != null) {
					role.ai.clearAI();
					role.ai.isToAttack = true;
				}
				role.currentAttackIndex = 0;
				role.currentAttackArray = null;
			}
			// The attacker is the player or the given enemy slot. Both boxes passed are the
			// target's own, so the spark falls at x in cl..cr and y in the top half of ct..cb.
			GameRole aRole = isPlayerAttack ? player : enemyContainer[containerIndex];
			int[] effectPosition = getEffectPosition(role.cl,
					role.ct, role.cr, role.cb,
					role.cl, role.ct, role.cr,
					role.cb);
			if (effectPosition != null) {
				setToAttackEffect(role, effectPosition[0], effectPosition[1]);
			}
			setToAttackInfo(aRole, role, wave);
		}
	}

	/**
	 * Candidate enemy slots collected by setDirAreaAttack.
	 */
	private short[] tempToAttackEnemy;
	/**
	 * Directional area attack that finds the nearest target ahead of baseX, then hits everything
	 * in a box that starts at that target. Enemy candidates (attackAbleType 0, or 2 and above)
	 * must be live, hittable, not propertyType 2 or 3, not the attacker's slot, ahead of baseX,
	 * vertically within baseY - baseZ ± attackHeight and within baseY ± attackZ in depth. The box
	 * is attackWidth wide from the chosen target's near edge and spans baseY - attackHeight to
	 * baseY.
	 */
	protected void setDirAreaAttack(boolean isPlayerAttack, short containerIndex , byte wave,
			byte attackAbleType, boolean isRightDir, int baseX, int baseY,
			int baseZ, int attackWidth, int attackHeight, int attackZ) {
		tempToAttackEnemy = new short[0];
		if (attackAbleType == 0 || attackAbleType >= 2) {
			if (enemyContainer != null && enemyContainer.length > 0) {
				for (short i = 0; i < enemyContainer.length; i++) {
					if (enemyContainer[i] == null || !enemyContainer[i].isUsed
							|| enemyContainer[i].isDead
							|| !enemyContainer[i].isDrawSprite
							|| !enemyContainer[i].cAble) {
						continue;
					}
					if (enemyContainer[i].propertyType == 2
							|| enemyContainer[i].propertyType == 3) {
						continue;
					}
					if (!(isPlayerAttack || i != containerIndex)) {
						continue;
					}
					boolean isFitArea = false;
					if (isRightDir) {
						if (enemyContainer[i].cl >= baseX) {
							isFitArea = true;
						}
					} else {
						if (enemyContainer[i].cr <= baseX) {
							isFitArea = true;
						}
					}
					if (!isFitArea) {
						continue;
					}
					if (!Util.crashAble(baseY - baseZ - attackHeight,
							baseY - baseZ + attackHeight,
							enemyContainer[i].ct,
							enemyContainer[i].cb)) {
						continue;
					}
					if (!Util.crashAble(baseY - attackZ, baseY + attackZ,
							enemyContainer[i].y - enemyContainer[i].z,
							enemyContainer[i].y + enemyContainer[i].z)) {
						continue;
					}
					tempToAttackEnemy = Util.addShortToArray(i,
							tempToAttackEnemy);
				}
				// One adjacent-swap pass carries the extreme entry to the end: facing right, the
				// smallest cl (nearest enemy) ends last, e.g. cl values 300, 150, 220 finish as
				// 300, 220, 150; facing left, the largest cr does.
				if (tempToAttackEnemy != null && tempToAttackEnemy.length > 0) {
					if (isRightDir) {
						for (short i = 0; i < tempToAttackEnemy.length - 1; i++) {
							if (enemyContainer[tempToAttackEnemy[i]].cl < enemyContainer[tempToAttackEnemy[i + 1]].cl) {
								short temp = tempToAttackEnemy[i];
								tempToAttackEnemy[i] = tempToAttackEnemy[i + 1];
								tempToAttackEnemy[i + 1] = temp;
							}
						}
					} else {
						for (short i = 0; i < tempToAttackEnemy.length - 1; i++) {
							if (enemyContainer[tempToAttackEnemy[i]].cr > enemyContainer[tempToAttackEnemy[i + 1]].cr) {
								short temp = tempToAttackEnemy[i];
								tempToAttackEnemy[i] = tempToAttackEnemy[i + 1];
								tempToAttackEnemy[i + 1] = temp;
							}
						}
					}
				}
			}
		}
		// useIndex 0 picks the nearest enemy, 1 the player, and -1 means nothing is in range, so
		// no attack is made.
		int useIndex = -1;
		short enemyArrayIndex = 0;
		if (tempToAttackEnemy != null && tempToAttackEnemy.length > 0) {
			enemyArrayIndex = tempToAttackEnemy[tempToAttackEnemy.length - 1];
			useIndex = 0;
		}
		// For a non-player attacker with attackAbleType 1 or above, the player competes as a
		// candidate under the same side, height and depth tests.
		if (attackAbleType == 1 || attackAbleType >= 2) {
			if (!isPlayerAttack) {
				if (player != null && player.isUsed && !player.isDead
						&& player.isDrawSprite && player.cAble) {
					boolean isFitArea = false;
					if (isRightDir) {
						if (player.cl >= baseX) {
							isFitArea = true;
						}
					} else {
						if (player.cr <= baseX) {
							isFitArea = true;
						}
					}
					if (isFitArea) {
						if (Util.crashAble(baseY - baseZ - attackHeight,
								baseY - baseZ + attackHeight,
								player.ct, player.cb)) {
							if (Util.crashAble(baseY - attackZ,
									baseY + attackZ, player.y - player.z,
									player.y + player.z)) {
								// The player wins only when strictly nearer than the nearest
								// enemy.
								if (useIndex == 0) {
									if (isRightDir) {
										if (player.cl < enemyContainer[enemyArrayIndex].cl) {
											useIndex = 1;
										}
									} else {
										if (player.cr > enemyContainer[enemyArrayIndex].cr) {
											useIndex = 1;
										}
									}
								} else {
									useIndex = 1;
								}
							}
						}
					}
				}
			}
		}
		if (useIndex >= 0) {
			GameRole sprite = null;
			if (useIndex == 0) {
				sprite = enemyContainer[enemyArrayIndex];
			} else if (useIndex == 1) {
				sprite = player;
			}
			// The attack goes to setRightAreaAttack with direction 0 when facing right and 1
			// otherwise.
			if (sprite != null) {
				if (isRightDir) {
					setRightAreaAttack(isPlayerAttack, containerIndex, wave,
							attackAbleType, isRightDir ? (byte) 0 : (byte) 1, baseX,
							baseY, baseZ, sprite.cl, baseY
							- attackHeight, sprite.cl
							+ attackWidth, baseY, attackZ);
				} else {
					setRightAreaAttack(isPlayerAttack, containerIndex, wave,
							attackAbleType, isRightDir ? (byte) 0 : (byte) 1, baseX,
							baseY, baseZ, sprite.cr - attackWidth,
							baseY - attackHeight, sprite.cr,
							baseY, attackZ);
				}
			}
		}
	}

	/**
	 * Plays a pickup sound by piece index: 0-6, 7-9, 10-11, 12, 13-16 and 17 each have their own
	 * sound; other indexes play nothing.
	 */
	protected void setGetItemSound(short pieceIndex) {
		if (pieceIndex >= 0 && pieceIndex <= 6) {
			gLogic.playSound((byte) 35);
		} else if (pieceIndex >= 7 && pieceIndex <= 9) {
			gLogic.playSound((byte) 34);
		} else if (pieceIndex >= 10 && pieceIndex <= 11) {
			gLogic.playSound((byte) 36);
		} else if (pieceIndex >= 12 && pieceIndex <= 12) {
			gLogic.playSound((byte) 32);
		} else if (pieceIndex >= 13 && pieceIndex <= 16) {
			gLogic.playSound((byte) 33);
		} else if (pieceIndex >= 17 && pieceIndex <= 17) {
			gLogic.playSound((byte) 31);
		}
	}

	/**
	 * Applies damage, then the death handling; setRoleDie returns at once while the target still
	 * has life.
	 */
	private void setHitDamage(GameRole role1, GameRole role2, short wave) {
		setHitDamageNum(role1, role2, wave);
		setRoleDie(role1, role2, wave);
	}

	/**
	 * Chooses the death sound for propertyType 0 roles by action; for actions not listed, a
	 * bodyInfoType 2 role gets sound 6 and others a random one of 6, 7 and 8 at 30, 30 and 40
	 * percent.
	 */
	private void setRoleDeadSound(GameRole enemy) {
		if (enemy.propertyType == 0) {
			if (enemy.actionName == 8 || enemy.actionName == 10) {
				gLogic.playSound((byte) 9);
			} else if (enemy.actionName == 0 || enemy.actionName == 43
					|| enemy.actionName == 1) {
				gLogic.playSound((byte) 5);
			} else if (enemy.actionName == 12 || enemy.actionName == 13
					|| enemy.actionName == 11) {
				gLogic.playSound((byte) 7);
			} else if (enemy.actionName == 14 || enemy.actionName == 9
					|| enemy.actionName == 15) {
				gLogic.playSound((byte) 8);
			} else {
				if (enemy.bodyInfoType == 2) {
					gLogic.playSound((byte) 6);
				} else {
					int r = Util.getARandomInt(100);
					if (r < 30) {
						gLogic.playSound((byte) 6);
					} else if (r < 60) {
						gLogic.playSound((byte) 7);
					} else {
						gLogic.playSound((byte) 8);
					}
				}
			}
		}
	}

	/**
	 * Plays the strike sound and the target's reaction, using the wave's attack type and name when
	 * wave >= 0. Action 3 normals 0 and 1 have their own strike sound and other attacks pick one
	 * of two; propertyType 1 targets play sound 30, plus a strike and reaction only for actions 38
	 * and 39.
	 */
	private void setToHitSound(GameRole role1, GameRole role2, short wave) {
		temp2ToAttackType = role1.attackType;
		temp2ToAttackName = role1.attackName;
		if (wave >= 0) {
			temp2ToAttackType = role1.wave[wave].attackType;
			temp2ToAttackName = role1.wave[wave].attackName;
		}
		if (role2.propertyType == 0) {
			if (role1.actionName == 3 && temp2ToAttackType == 0
					&& (temp2ToAttackName == 0 || temp2ToAttackName == 1)) {
				gLogic.playSound((byte) 0);
			} else {
				int r = Util.getARandomInt(100);
				if (r < 50) {
					gLogic.playSound((byte) 2);
				} else {
					gLogic.playSound((byte) 1);
				}
			}
			if (role2.actionName == 8 || role2.actionName == 10) {
				gLogic.playSound((byte) 4);
			} else {
				gLogic.playSound((byte) 3);
			}
		} else if (role2.propertyType == 1) {
			gLogic.playSound((byte) 30);
			if (role2.actionName == 39 || role2.actionName == 38) {
				int r = Util.getARandomInt(100);
				if (r < 50) {
					gLogic.playSound((byte) 2);
				} else {
					gLogic.playSound((byte) 1);
				}
				if (role2.actionName == 38) {
					gLogic.playSound((byte) 4);
				} else {
					gLogic.playSound((byte) 3);
				}
			}
		}
	}

	/**
	 * Resolves a wave hit: a spark in the overlap of the wave and target boxes, both raised by
	 * their z so the spark follows height, then either a detonation or a normal hit.
	 */
	private void setWaveToAttackOrder(GameRole role1, GameRole role2, byte wave) {
		byte type = role1.attackType;
		byte name = role1.attackName;
		if (wave >= 0) {
			type = role1.wave[wave].attackType;
			name = role1.wave[wave].attackName;
		}
		int[] effectPosition = getEffectPosition(
				role1.wave[wave].al,
				role1.wave[wave].at - role1.wave[wave].z,
				role1.wave[wave].ar,
				role1.wave[wave].ab - role1.wave[wave].z,
				role2.cl,
				role2.ct - role2.z,
				role2.cr,
				role2.cb - role2.z);
		if (effectPosition != null) {
			setToAttackEffect(role2, effectPosition[0], effectPosition[1]);
		}
		// Wave 4 hitting with skill 5 explodes instead: an area attack 160 wide and 200 tall above
		// the wave with depth 80, aimed at enemies only (type 0) for the player's wave or at the
		// player only (type 1) otherwise, then a camera shake and the wave is cleared.
		boolean hitHit = false;
		if (wave >= 0 && type == 1 && name == 5
				&& role1.wave[wave].name == 4) {
			hitHit = true;
		}

		if (hitHit) {
			gLogic.gCanvas.makeEffectAction(0, 0, 0,
					role1.wave[wave].x, role1.wave[wave].y
					- role1.wave[wave].z, role1.wave[wave].y);
			gLogic.role.setRightAreaAttack(
					role1.isPlayer,
					role1.containerIndex,
					wave,
					role1.isPlayer ? (byte) 0 : (byte) 1,
					(byte) -1,
					role1.wave[wave].x,
					role1.wave[wave].y,
					role1.wave[wave].z,
					role1.wave[wave].x - 80,
					role1.wave[wave].y - 200,
					role1.wave[wave].x + 80,
					role1.wave[wave].y, 80);
			gLogic.role.isBoZaoSan = true;
			gLogic.gCanvas.c.setCameraJarring(20);
			role1.wave[wave].clearWave();
		} else {
			setToAttackInfo(role1, role2, wave);
			// Waves 8, 11, 18 and 19 are cleared after a hit; other waves keep going.
			if (wave >= 0) {
				if (role1.wave[wave].name == 8 || role1.wave[wave].name == 11
						|| role1.wave[wave].name == 18
						|| role1.wave[wave].name == 19) {
					role1.wave[wave].clearWave();
				}
			}

		}
	}

	/**
	 * Clamps a role, and the y of its live waves, into the move area and refreshes their collision
	 * boxes; x is clamped only with limitX, which cameraUpDate passes for the player and not for
	 * enemies.
	 */
	private void vergeUpDate(GameRole role, boolean limitX) {
		if (limitX) {
			role.x = getMoveAreaX(role.x);
		}
		role.y = getMoveAreaY(role.y);
		role.setCollidedArea();
		if (role.wave != null) {
			for (byte i = 0; i < role.wave.length; i++) {
				if (role.wave[i] == null || !role.wave[i].isUsed) {
					continue;
				}
				role.wave[i].y = getMoveAreaY(role.wave[i].y);
				role.wave[i].setCollidedArea();
			}
		}
	}

	/**
	 * Registers a role name once; duplicates are ignored, so callers can add freely.
	 */
	protected void addRoleName(short name) {
		if (allRoleName == null) {
			allRoleName = new short[0];
		}
		if (Util.haveNumInShortArray(name, allRoleName) < 0) {
			allRoleName = Util.addShortToArray(name, allRoleName);
		}
	}

	protected void addWaveName(short name) {
		if (allWaveName == null) {
			allWaveName = new short[0];
		}
		if (Util.haveNumInShortArray(name, allWaveName) < 0) {
			allWaveName = Util.addShortToArray(name, allWaveName);
		}
	}

	private boolean playerCameraLimit;

	/**
	 * Scrolls the camera after the player and keeps roles inside the move area. Tracking stops
	 * while roundState is 1, during teaching step 4 from piece 3 on, and during skill 3 for player
	 * actions 0, 1 and 43; then the player is not clamped either, while enemies still are.
	 */
	protected void cameraUpDate() {
		playerCameraLimit = true;
		if (gLogic.roundState == 1
				|| (this.gLogic.teach.isTeaching
						&& this.gLogic.teach.currentTeach == 4
						&& this.gLogic.teach.currentTeachPiece >= 3)
				|| (player != null && (player.actionName == 0
						|| player.actionName == 43 || player.actionName == 1)
						&& player.order == 2 && player.attackType == 1 && player.attackName == 3)) {
			playerCameraLimit = false;
		}
		if (playerCameraLimit) {
			if (player != null) {
				// Each frame the camera moves 40 toward centring the player and snaps exactly onto
				// centre when the step passes it: CameraW 800, CameraX 0, player.x 470 gives 40,
				// then 80 would pass 470 - 400, so it snaps to 70. Facing left uses CameraW -
				// CameraW / 2 as the centre, which differs only for odd widths.
				if (player.face) {
					if (player.x > gLogic.gCanvas.c.CameraX
							+ gLogic.gCanvas.c.CameraW / 2) {
						gLogic.gCanvas.c.CameraX += 40;
						if (player.x <= gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW / 2) {
							gLogic.gCanvas.c.CameraX = player.x
									- gLogic.gCanvas.c.CameraW / 2;
						}
					} else {
						gLogic.gCanvas.c.CameraX -= 40;
						if (player.x >= gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW / 2) {
							gLogic.gCanvas.c.CameraX = player.x
									- gLogic.gCanvas.c.CameraW / 2;
						}
					}
				} else {
					if (player.x > gLogic.gCanvas.c.CameraX
							+ (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2)) {
						gLogic.gCanvas.c.CameraX += 40;
						if (player.x <= gLogic.gCanvas.c.CameraX
								+ (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2)) {
							gLogic.gCanvas.c.CameraX = player.x
									- (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2);
						}
					} else {
						gLogic.gCanvas.c.CameraX -= 40;
						if (player.x >= gLogic.gCanvas.c.CameraX
								+ (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2)) {
							gLogic.gCanvas.c.CameraX = player.x
									- (gLogic.gCanvas.c.CameraW - gLogic.gCanvas.c.CameraW / 2);
						}
					}
				}
				// The player's collision box is then kept fully in view before the move-area clamp
				// and the camera bounds limit.
				if (player.cl < gLogic.gCanvas.c.CameraX) {
					gLogic.gCanvas.c.CameraX = player.cl;
				} else if (player.cr > gLogic.gCanvas.c.CameraX
						+ gLogic.gCanvas.c.CameraW) {
					gLogic.gCanvas.c.CameraX = player.cr
							- gLogic.gCanvas.c.CameraW;
				}
				vergeUpDate(player, true);
			}
			gLogic.gCanvas.c.limitMoveCamera(0, 0);
		}
		if (enemyContainer == null) {
			return;
		}
		for (short i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] == null) {
				continue;
			}
			vergeUpDate(enemyContainer[i], false);
		}
	}

	/**
	 * Move and attack input is accepted only while the player exists, lives, is drawn, is not
	 * frame-paused and is in order 0 or 1.
	 */
	protected boolean canMoveKey() {
		if (player == null || player.isDead || !player.isDrawSprite
				|| player.framePause) {
			return false;
		}
		if (player.order == 0 || player.order == 1) {
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Skill and menu keys also work in order 3, and in order 2 when the current attack is not
	 * attackType 1.
	 */
	protected boolean canSkillKey() {
		if (player == null || player.isDead || !player.isDrawSprite
				|| player.framePause) {
			return false;
		}
		if (player.order == 0 || player.order == 1 || player.order == 3) {
		} else if (player.order == 2 && player.attackType != 1) {
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Drops every enemy, its waves and the shared caches, recycling each cached image once through
	 * allImages, since role image arrays only point at them. Afterwards enemyContainer and the
	 * caches are null, so initFightAgoData and createAllSpriteImage must run again before enemies
	 * are made; until then each creator returns -1.
	 */
	protected void cleanEnemyImage() {
		allRoleName = null;
		allWaveName = null;
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] != null) {
					enemyContainer[i].action = null;
					enemyContainer[i].modules = null;
					enemyContainer[i].frames = null;
					enemyContainer[i].atkRect = null;
					enemyContainer[i].ctkRect = null;
					if (enemyContainer[i].image != null) {
						for (byte j = 0; j < enemyContainer[i].image.length; j++) {
							if (enemyContainer[i].image[j] != null) {
								enemyContainer[i].image[j] = null;
							}
						}
					}

					enemyContainer[i].image = null;
					enemyContainer[i].ai = null;
					if (enemyContainer[i].wave != null) {
						for (short j = 0; j < enemyContainer[i].wave.length; j++) {
							if (enemyContainer[i].wave[j] != null) {
								enemyContainer[i].wave[j].action = null;
								enemyContainer[i].wave[j].modules = null;
								enemyContainer[i].wave[j].frames = null;
								enemyContainer[i].wave[j].atkRect = null;
								enemyContainer[i].wave[j].ctkRect = null;
								if (enemyContainer[i].wave[j].image != null) {
									for (byte k = 0; k < enemyContainer[i].wave[j].image.length; k++) {
										if (enemyContainer[i].wave[j].image[k] != null) {
											enemyContainer[i].wave[j].image[k] = null;
										}
									}
									enemyContainer[i].wave[j].image = null;
								}
							}
						}
						enemyContainer[i].wave = null;
					}
					enemyContainer[i] = null;
				}
			}
			enemyContainer = null;
		}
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
		gLogic.gCanvas.cleanRoleBossTiShi();
		gLogic.gCanvas.initCurrentFightAllBossEnemy();
		gLogic.gCanvas.cleanWeaponBoxImage();
	}

	/**
	 * Detaches the player from the shared data and drops it; images are not recycled here, as
	 * cleanEnemyImage recycles the cache.
	 */
	protected void cleanPlayerImage() {
		if (player != null) {
			player.action = null;
			player.modules = null;
			player.frames = null;
			player.atkRect = null;
			player.ctkRect = null;
			if (player.image != null) {
				for (byte i = 0; i < player.image.length; i++) {
					if (player.image[i] != null) {
						player.image[i] = null;
					}
				}
			}
			player.image = null;
			player.ai = null;
			if (player.wave != null) {
				for (short i = 0; i < player.wave.length; i++) {
					if (player.wave[i] != null) {
						player.wave[i].action = null;
						player.wave[i].modules = null;
						player.wave[i].frames = null;
						player.wave[i].atkRect = null;
						player.wave[i].ctkRect = null;
						if (player.wave[i].image != null) {
							for (byte j = 0; j < player.wave[i].image.length; j++) {
								if (player.wave[i].image[j] != null) {
									player.wave[i].image[j] = null;
								}
							}
							player.wave[i].image = null;
						}
					}
				}
				player.wave = null;
			}
			player = null;
		}
	}

	/**
	 * Builds the shared caches for every name registered with addRoleName. Each role's other role
	 * names are added first, and since the loop rereads allRoleName, names added during it are
	 * expanded too. Wave names are then gathered from the full list, the caches are reallocated
	 * empty (40 module sets, 55 actions, 210 images), and each role's and wave's data and images
	 * are loaded.
	 */
	protected void createAllSpriteImage() {
		if(allRoleName == null || allRoleName.length <= 0){
			return;
		}
		short[] otherName;
		for (short i = 0; i < allRoleName.length; i++) {
			otherName = gLogic.roleData.getRoleOtherRoleNameArray(allRoleName[i]);
			if (otherName != null) {
				for (short j = 0; j < otherName.length; j++) {
					addRoleName(otherName[j]);
				}
			}
		}

		initAllWaveName();
		short[] waveName;
		for (short i = 0; i < allRoleName.length; i++) {
			waveName = gLogic.roleData.getRoleWaveNameArray(allRoleName[i]);
			if (waveName != null) {
				for (short j = 0; j < waveName.length; j++) {
					addWaveName(waveName[j]);
				}
			}
		}
		allModules = new short[40][][];
		allFrames = new short[40][][][];
		allAtkRect = new short[40][][];
		allCtkRect = new short[40][][];
		allActions = new short[55][][][][];
		allImages = new Image[210];
		short initRoleName, moduleID, actionID;
		short[] imgArray;
		for (short i = 0; i < allRoleName.length; i++) {
			initRoleName = allRoleName[i];
			moduleID = gLogic.roleData.getRoleModulesId(initRoleName);
			actionID = gLogic.roleData.getRoleActionId(initRoleName);
			imgArray = gLogic.roleData.getRoleImagesArray(initRoleName);
			createAllData(moduleID, actionID);
			createAllImage(imgArray);
		}
		if (allWaveName == null || allWaveName.length <= 0) {
			return;
		}
		for (short i = 0; i < allWaveName.length; i++) {
			initRoleName = allWaveName[i];
			moduleID = gLogic.roleData.getWaveModulesId(initRoleName);
			actionID = gLogic.roleData.getWaveActionId(initRoleName);
			imgArray = gLogic.roleData.getWaveImagesArray(initRoleName);
			createAllData(moduleID, actionID);
			createAllImage(imgArray);
		}
	}

	/**
	 * Creates a propertyType 1 role in the first free slot, clamped into the move area, with life
	 * 1000 and defend 0, or returns -1. setHitDamageNum takes fixed fractions of this life, so
	 * actions 16, 38 and 39 lose 200 per hit plus the random base and action 18 loses 125.
	 */
	protected short createOneBoxTypeRole(short initName, int x, int y,
			boolean initFace) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = initName;
					enemyContainer[i].propertyType = 1;
					enemyContainer[i].face = initFace;
					setSpriteActionData(enemyContainer[i], false);
					enemyContainer[i].isDrawSprite = true;
					enemyContainer[i].x = getMoveAreaX(x);
					enemyContainer[i].y = getMoveAreaY(y);
					enemyContainer[i].life = 1000;
					enemyContainer[i].nonceLife = enemyContainer[i].life;
					enemyContainer[i].defend = 0;
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Creates role 72 as propertyType 3 in the first free slot, or returns -1; setCopterSkill
	 * places it.
	 */
	protected short createOneCopter(boolean initFace) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = 72;
					enemyContainer[i].propertyType = 3;
					enemyContainer[i].face = initFace;
					setSpriteActionData(enemyContainer[i], false);
					enemyContainer[i].isDrawSprite = true;
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Creates a fighting enemy (propertyType 0) in the first free slot at the exact x and y given,
	 * without clamping, and returns its index or -1. Stats come from setEnemyInfo after
	 * setSpriteActionData, because the type column depends on the action name; then body parts per
	 * action, wave slots, AI and, for bosses, registration with the canvas by container index.
	 */
	protected short createOneEnemy(short initName, boolean isBoss,
			boolean isFarBoss, int fushBossIndex, boolean canFlash, int x, int y,
			boolean face) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = initName;
					enemyContainer[i].propertyType = 0;
					enemyContainer[i].isBoss = isBoss;
					enemyContainer[i].isFarBoss = isFarBoss;
					enemyContainer[i].fushBossIndex = fushBossIndex;
					enemyContainer[i].canFlash = canFlash;
					enemyContainer[i].face = face;
					enemyContainer[i].faceAuto = true;
					setSpriteActionData(enemyContainer[i], false);
					setEnemyInfo(enemyContainer[i]);
					enemyContainer[i].isDrawSprite = true;
					enemyContainer[i].x = x;
					enemyContainer[i].y = y;
					// Action 13 starts 40 above the ground.
					if (enemyContainer[i].actionName == 13) {
						enemyContainer[i].initZ = 40;
					}
					enemyContainer[i].z = enemyContainer[i].initZ;
					if (enemyContainer[i].actionName == 2) {
						enemyContainer[i].bodyState = new byte[] { 1, 1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] { { 4 },
								{ 5 } };
						enemyContainer[i].canCutBody = true;
					} else if (enemyContainer[i].actionName == 14) {
						enemyContainer[i].bodyState = new byte[] { 1, -1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] { { 0 } };
					} else if (enemyContainer[i].actionName == 6) {
						enemyContainer[i].bodyState = new byte[] { 1, -1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] { { 0, 8 } };
					} else if (enemyContainer[i].actionName == 9) {
						enemyContainer[i].bodyState = new byte[] { 1, -1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] { { 0, 5 } };
					} else if (enemyContainer[i].actionName == 15) {
						enemyContainer[i].bodyState = new byte[] { 1, -1, -1 };
						enemyContainer[i].bodyImageID = new byte[][] { { 0 } };
					}
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					enemyContainer[i].ai = new GameAI(enemyContainer[i], player,
							gLogic);
					gLogic.roleData.setAiInfo(enemyContainer[i]);
					if (enemyContainer[i].isBoss) {
						gLogic.gCanvas.addCurrentFightBoss(enemyContainer[i].containerIndex);
					}
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Sets up gears from one description. State 0 is a single touch-use gear that runs itself;
	 * state 1 puts a touch-use trigger at x1, y1 whose gearRunContainerIndex points at a second
	 * gear at x2, y2 that cannot be touched; state 2 is a single gear that runs automatically.
	 * Other states create nothing.
	 */
	protected void createOneGear(byte state, short initName1, short initName2,
			boolean initFace1, boolean initFace2, int x1, int y1, int x2,
			int y2, int gearMoveSpace, int gearMoveSpeed, int gearRunTime,
			int gearStartLoop, int gearCDTime, int gearHit1, int gearHit2) {
		short index1, index2;
		switch (state) {
		case 0:
			index1 = createOneGearRole(initName1, x1, y1, initFace1);
			if (index1 >= 0) {
				enemyContainer[index1].gearIsTouchUse = true;
				enemyContainer[index1].gearIsRunAuto = false;
				enemyContainer[index1].gearRunContainerIndex = index1;
				enemyContainer[index1].gearMoveSpace = gearMoveSpace;
				enemyContainer[index1].gearMoveSpeed = gearMoveSpeed;
				enemyContainer[index1].gearRunTime = gearRunTime;
				enemyContainer[index1].gearStartLoop = gearStartLoop;
				enemyContainer[index1].gearCDTime = gearCDTime;
				enemyContainer[index1].gearHit1 = gearHit1;
				enemyContainer[index1].gearHit2 = gearHit2;
			}
			break;
		case 1:
			index1 = createOneGearRole(initName1, x1, y1, initFace1);
			index2 = createOneGearRole(initName2, x2, y2, initFace2);
			if (index1 >= 0 && index2 >= 0) {
				enemyContainer[index1].gearIsTouchUse = true;
				enemyContainer[index1].gearIsRunAuto = false;
				enemyContainer[index1].gearRunContainerIndex = index2;
				enemyContainer[index1].gearMoveSpace = gearMoveSpace;
				enemyContainer[index1].gearMoveSpeed = gearMoveSpeed;
				enemyContainer[index1].gearRunTime = gearRunTime;
				enemyContainer[index1].gearStartLoop = gearStartLoop;
				enemyContainer[index1].gearCDTime = gearCDTime;
				enemyContainer[index1].gearHit1 = gearHit1;
				enemyContainer[index1].gearHit2 = gearHit2;
				enemyContainer[index2].gearIsTouchUse = false;
				enemyContainer[index2].gearIsRunAuto = false;
				enemyContainer[index2].gearRunContainerIndex = index2;
				enemyContainer[index2].gearMoveSpace = gearMoveSpace;
				enemyContainer[index2].gearMoveSpeed = gearMoveSpeed;
				enemyContainer[index2].gearRunTime = gearRunTime;
				enemyContainer[index2].gearStartLoop = gearStartLoop;
				enemyContainer[index2].gearCDTime = gearCDTime;
				enemyContainer[index2].gearHit1 = gearHit1;
				enemyContainer[index2].gearHit2 = gearHit2;
			}
			break;
		case 2:
			index1 = createOneGearRole(initName1, x1, y1, initFace1);
			if (index1 >= 0) {
				enemyContainer[index1].gearIsTouchUse = false;
				enemyContainer[index1].gearIsRunAuto = true;
				enemyContainer[index1].gearRunContainerIndex = index1;
				enemyContainer[index1].gearMoveSpace = gearMoveSpace;
				enemyContainer[index1].gearMoveSpeed = gearMoveSpeed;
				enemyContainer[index1].gearRunTime = gearRunTime;
				enemyContainer[index1].gearStartLoop = gearStartLoop;
				enemyContainer[index1].gearCDTime = gearCDTime;
				enemyContainer[index1].gearHit1 = gearHit1;
				enemyContainer[index1].gearHit2 = gearHit2;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Creates a propertyType 3 role at x, the depth-clamped y and height z, returning its slot or
	 * -1.
	 */
	protected short createOneThirdRole(short initName, int x, int y, int z,
			boolean face) {
		if (enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				if (enemyContainer[i] == null) {
					enemyContainer[i] = new GameRole(gLogic);
					enemyContainer[i].containerIndex = i;
					enemyContainer[i].isUsed = true;
					enemyContainer[i].name = initName;
					enemyContainer[i].propertyType = 3;
					enemyContainer[i].face = face;
					setSpriteActionData(enemyContainer[i], false);
					enemyContainer[i].isDrawSprite = true;
					enemyContainer[i].x = x;
					enemyContainer[i].y = getMoveAreaY(y);
					enemyContainer[i].z = z;
					setInitWave(enemyContainer[i]);
					enemyContainer[i].setOrder((byte) 0);
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Builds the player from saved state. The name picks the body: player2 uses 67 and forces the
	 * dao flag, otherwise 0 with dao and 1 without, and one teaching room uses 64. Level must be
	 * set before upDataPlayerInfo, which derives life, dander and the other stats from it. Unless
	 * isGoToCompet, life, dander and skill timers carry over from the saved fight, capped at the
	 * new maxima.
	 */
	protected void createPlayer(boolean isGoToCompet, boolean isNeedPosition,
			int px, int py, boolean pface) {
		player = new GameRole(gLogic);
		player.isUsed = true;
		player.propertyType = 0;
		player.isPlayer = true;
		player.isUseingPlayer2 = gLogic.currentUseingPlayer2;
		player.weapon1 = (byte) gLogic.fightPlayerWeaponInfo[0];
		player.weapon2 = (byte) gLogic.fightPlayerWeaponInfo[1];
		player.currentWeapon = (byte) gLogic.fightPlayerWeaponInfo[2];
		player.isUseingDao = gLogic.fightPlayerWeaponInfo[3] == 1 ? true : false;
		if (player.isUseingPlayer2) {
			player.name = 67;
			player.isUseingDao = true;
		} else {
			if (player.isUseingDao) {
				player.name = 0;
			} else {
				player.name = 1;
			}
		}
		if (gLogic.teach.teachPhase == 1
				&& gLogic.currentSectionInfoIndex == 0
				&& gLogic.currentMissionInfoIndex == 1
				&& gLogic.currentRoomInfoIndex == 0) {
			player.name = 64;
		}
		setSpriteActionData(player, false);
		// Movement steps: initX1 20 gives initY1 11, initX2 40 and initY2 22.
		player.initX1 = 20;
		player.initY1 = player.initX1 / 2 + 1;
		player.initX2 = player.initX1 * 2;
		player.initY2 = player.initY1 * 2;
		player.leavel = gLogic.playerInfo[0];
		upDataPlayerInfo();

		player.nonceExperience = gLogic.playerInfo[1];
		player.nonceLife = player.life;
		player.nonceDander = player.dander;
		if (!isGoToCompet) {
			player.nonceLife = gLogic.fightPlayerInfo[0];
			player.nonceDander = gLogic.fightPlayerInfo[1];
			if (player.nonceLife > player.life) {
				player.nonceLife = player.life;
			}
			if (player.nonceDander > player.dander) {
				player.nonceDander = player.dander;
			}

			for (byte i = 0; i < player.currentSkillLoop.length; i++) {
				player.currentSkillLoop[i] = gLogic.fightPlayerSkillLoop[i];
			}
		}
		if (isNeedPosition) {
			player.x = px;
			player.y = py;
			player.face = pface;
		} else {
			// The default start is 100 right of the move area's left limit, halfway down the map's
			// move band, facing true.
			player.x = getMoveAreaXL() + 100;
			player.y = gLogic.map.moveY + gLogic.map.moveH / 2;
			player.face = true;
		}
		player.x = getMoveAreaX(player.x);
		player.y = getMoveAreaY(player.y);
		player.isDrawSprite = true;
		setInitWave(player);
		player.setOrder((byte) 0);
		// In this teaching setup the player starts hidden.
		if (!(this.gLogic.teach.isTeaching)
				&& this.gLogic.teach.teachPhase == 1
				&& this.gLogic.currentMission == 0
				&& this.gLogic.currentRoomInfoIndex == 0) {
			player.isDrawSprite = false;
		}
	}

	/**
	 * Shadows are skipped for actions 18, 19, 38, 39, 45 and 46.
	 */
	protected void drawShadow(Graphics g, Camera c, Sprite role, boolean useW) {
		if (role.isUsed && role.isDrawSprite) {
			if (role.actionName == 18 || role.actionName == 19
					|| role.actionName == 45 || role.actionName == 46
					|| role.actionName == 38 || role.actionName == 39) {
			} else {
				drawShowInfo(g, c, role, useW);
			}
		}
	}

	/**
	 * Clamps x into the move area with a 10 pixel margin per side: MoveX 0 and MoveW 1000 give 10
	 * to 990.
	 */
	protected int getMoveAreaX(int x) {
		if (x < getMoveAreaXL()) {
			return getMoveAreaXL();
		} else if (x > getMoveAreaXR()) {
			return getMoveAreaXR();
		}
		return x;
	}

	protected int getMoveAreaXL() {
		return gLogic.gCanvas.c.MoveX + 10;
	}

	protected int getMoveAreaXR() {
		return gLogic.gCanvas.c.MoveX + gLogic.gCanvas.c.MoveW - 10;
	}

	/**
	 * Clamps y into map.moveY + 10 to map.moveY + moveH - 10.
	 */
	protected int getMoveAreaY(int y) {
		if (y < getMoveAreaYT()) {
			return getMoveAreaYT();
		} else if (y > getMoveAreaYB()) {
			return getMoveAreaYB();
		}
		return y;
	}

	protected int getMoveAreaYB() {
		return gLogic.map.moveY + gLogic.map.moveH - 10;
	}

	protected int getMoveAreaYT() {
		return gLogic.map.moveY + 10;
	}

	/**
	 * Starts a new role registry; addRoleName then lists what createAllSpriteImage loads.
	 */
	protected void initAllRoleName() {
		allRoleName = new short[0];
	}

	/**
	 * Resets per-fight state: a fresh 50-slot enemy container, the canvas's hit, effect, damage,
	 * hint and boss lists, the item container, and the slow-motion, shake and skill flags.
	 */
	protected void initFightAgoData() {
		enemyContainer = new GameRole[50];
		gLogic.gCanvas.initHiting();
		gLogic.gCanvas.initEffectInfo();
		gLogic.gCanvas.initDamageInfo();
		gLogic.gCanvas.initFightTiShiInfo();
		this.gLogic.item.initItemContainer();
		gLogic.gCanvas.initCurrentFightAllBossEnemy();

		isFightSlow = false;
		fightSlowJust = false;
		fightSlowLoop = 0;

		isBoZaoSan = false;
		isBoZaoSan2 = false;
		currentInCopterSkill = false;

		currentInShowGirlSkill = false;
	}

	private int paintGrideNum, paintGrideMaxNum, drawPRI;

	/**
	 * Draws in depth order. Shadows go first, so sprites are drawn over them. The scene is then
	 * swept in 20 pixel bands from map.moveY to WorldH, (WorldH - moveY) / 20 + 1 bands, e.g. 10
	 * for WorldH 480 and moveY 300; each band draws doors, enemies with health bar and waves, the
	 * player and its waves, then 70 slots of items, effects, damage and hints, as
	 * Util.isCanDrawFight or the drawing call accepts their y for that band. The hit counter is
	 * drawn last, on top.
	 */
	protected void paint(Graphics g, Camera c) {
		if (player != null) {
			drawShadow(g, c, player, false);
		}
		if (enemyContainer != null) {
			for (short index = 0; index < enemyContainer.length; index++) {
				if (enemyContainer[index] != null) {
					drawShadow(g, c, enemyContainer[index], false);
				}
			}
		}
		if (this.gLogic.item != null) {
			this.gLogic.item.drawItemShadow(g, c);
		}

		drawPRI = gLogic.map.moveY;
		paintGrideNum = 0;
		paintGrideMaxNum = (gLogic.gCanvas.c.WorldH - drawPRI) / 20 + 1;
		while (paintGrideNum < paintGrideMaxNum) {
			drawPRI = gLogic.map.moveY + paintGrideNum * 20;
			gLogic.map.drawDoor(g, c, drawPRI);

			if (enemyContainer != null) {
				for (short i = 0; i < enemyContainer.length; i++) {
					if (enemyContainer[i] == null) {
						continue;
					}
					if (Util.isCanDrawFight(enemyContainer[i].y, drawPRI)) {
						enemyContainer[i].drawActor(g, c);
						drawEnemyBlood(g, c, enemyContainer[i]);
						enemyContainer[i].drawWaveActor(g, c);
					}
				}
			}
			if (player != null) {
				if (Util.isCanDrawFight(player.y, drawPRI)) {
					player.drawActor(g, c);
					player.drawWaveActor(g, c);
				}
			}
			for (byte i = 0; i < 70; i++) {
				this.gLogic.item.drawItem(g, c, i, drawPRI);
				gLogic.gCanvas.drawEffectAction(g, c, i, drawPRI);
				gLogic.gCanvas.drawDamage(g, i, drawPRI);
				gLogic.gCanvas.drawFightTiShiInfo(g, i, drawPRI);
			}
			paintGrideNum++;
		}

		gLogic.gCanvas.drawHitting(g);
	}

	/**
	 * Reads touch input once per frame: movement first, then attack when moving is allowed; of
	 * pause, shop, the box key (only while smsOpenState[9] is 0) and the skill keys, only the
	 * first one held acts.
	 */
	protected void playerKeyAction() {
		playerMoveKeyAction();
		if (canMoveKey() && AllControl.IsTouchHold(gLogic.gCanvas.fightAttackTouchArea)) {
			this.player.setPlayerAttackOrder();
		}
		if (canSkillKey()) {
			if (AllControl.IsTouchHold(gLogic.gCanvas.fightPauseTouchArea)) {
				gLogic.playSound((byte) 37);
				gLogic.goToFightPause();
			} else if (AllControl.IsTouchHold(gLogic.gCanvas.fightAddMoneyTouchArea)) {
				gLogic.playSound((byte) 37);
				gLogic.goToFightShop(gLogic.gameState, gLogic.gameState);
			} else if (AllControl.IsTouchHold(gLogic.gCanvas.fightBoxKeyTouchArea) 
					&& gLogic.smsOpenState[9]==0) {
				gLogic.playSound((byte) 37);
				gLogic.goToSms((byte) 9, gLogic.gameState, gLogic.gameState);
			} else {
				this.gLogic.gCanvas.fightSkillTouchKeyAction();
			}
		}
	}

	/**
	 * Directions 1 and 2 set the y command and 3 and 4 the x command, 0 meaning none; any held
	 * direction switches the player to order 1.
	 */
	protected void playerMoveKeyAction() {
		if (canMoveKey()) {
			if (gLogic.gCanvas.isTouchFightMoveDirect((byte) 1)) {
				this.player.playerMoveYCommand = 1;
			} else if (gLogic.gCanvas.isTouchFightMoveDirect((byte) 2)) {
				this.player.playerMoveYCommand = 2;
			} else {
				this.player.playerMoveYCommand = 0;
			}
			if (gLogic.gCanvas.isTouchFightMoveDirect((byte) 3)) {
				this.player.playerMoveXCommand = 3;
			} else if (gLogic.gCanvas.isTouchFightMoveDirect((byte) 4)) {
				this.player.playerMoveXCommand = 4;
			} else {
				this.player.playerMoveXCommand = 0;
			}
			if (!(this.player.playerMoveXCommand == 0 && this.player.playerMoveYCommand == 0)) {
				this.player.setOrder((byte) 1);
			}
		}
	}

	/**
	 * Starts a copter skill only while none is running. The copter is centred vertically in the
	 * move area and placed at a view edge by its facing; initZ = y - CameraY is the distance from
	 * its ground y up to the view's top, less another 100 for action 0. copterAllPhase is the
	 * phase list it runs from phase 0, and action 2 also hooks the player onto it.
	 */
	protected void setCopterSkill(byte action, boolean face) {
		if (!currentInCopterSkill) {
			short index = createOneCopter(face);
			if (index >= 0) {
				enemyContainer[index].copterSkillName = action;
				currentInCopterSkill = true;
				switch (enemyContainer[index].copterSkillName) {
				case 0:
					if (enemyContainer[index].face) {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX + 80;
					} else {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW - 80;
					}
					enemyContainer[index].y = getMoveAreaYT()
							+ (getMoveAreaYB() - getMoveAreaYT()) / 2;
					enemyContainer[index].initZ = (enemyContainer[index].y - gLogic.gCanvas.c.CameraY) - 100;
					enemyContainer[index].z = enemyContainer[index].initZ;
					enemyContainer[index].copterAllPhase = new int[] { 0, 20, 1, 20, 2, 20 };
					break;
				case 1:
					if (enemyContainer[index].face) {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX;
					} else {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW;
					}
					enemyContainer[index].y = getMoveAreaYT()
							+ (getMoveAreaYB() - getMoveAreaYT()) / 2;
					enemyContainer[index].initZ = enemyContainer[index].y - gLogic.gCanvas.c.CameraY;
					enemyContainer[index].z = enemyContainer[index].initZ;
					enemyContainer[index].copterAllPhase = new int[] { 3, 20 };
					break;
				case 2:
					if (enemyContainer[index].face) {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX;
					} else {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW;
					}
					enemyContainer[index].y = getMoveAreaYT()
							+ (getMoveAreaYB() - getMoveAreaYT()) / 2;
					enemyContainer[index].initZ = enemyContainer[index].y
							- gLogic.gCanvas.c.CameraY;
					enemyContainer[index].z = enemyContainer[index].initZ;
					enemyContainer[index].copterAllPhase = new int[] { 4, 20, 5, 2, 2, 20 };
					player.isLineCopter = true;
					player.lineCopterIndex = index;
					player.setOrder((byte) 0);
					player.lineCoptering();
					break;
				case 3:
					if (enemyContainer[index].face) {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX;
					} else {
						enemyContainer[index].x = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW;
					}
					enemyContainer[index].y = getMoveAreaYT()
							+ (getMoveAreaYB() - getMoveAreaYT()) / 2;
					enemyContainer[index].initZ = enemyContainer[index].y
							- gLogic.gCanvas.c.CameraY;
					enemyContainer[index].z = enemyContainer[index].initZ;
					enemyContainer[index].copterAllPhase = new int[] { 3, 20 };
					break;
				}
				enemyContainer[index].setCopterPhase((byte) 0);
			}
		}
	}

	/**
	 * Applies a rectangular area attack to every eligible enemy slot and, for non-player
	 * attackers, to the player. attackAbleType 0 targets enemies only, 1 the player only, 2 or
	 * more both; the attacker's own slot and propertyType 2 and 3 roles are skipped, and
	 * setAreaAttackSprite tests area, depth and side for each target.
	 */
	protected void setRightAreaAttack(boolean isPlayerAttack, short containerIndex,short wave,byte attackAbleType,byte direction, int areaBaseX,
			int areaBaseY,int NullNumber2, int areaX1, int areaY1, int areaX2,int areaY2, int areaZ) {
		if ((attackAbleType == 0 || attackAbleType >= 2)) {
			if(enemyContainer != null && enemyContainer.length > 0){
				for (short i = 0; i < enemyContainer.length; i++) {
					if (enemyContainer[i] == null || !enemyContainer[i].isUsed
							|| enemyContainer[i].isDead
							|| !enemyContainer[i].isDrawSprite
							|| !enemyContainer[i].cAble) {
						continue;
					}
					if (enemyContainer[i].propertyType == 2 || enemyContainer[i].propertyType == 3) {
						continue;
					}
					if (!(isPlayerAttack || i != containerIndex)) {
						continue;
					}
					setAreaAttackSprite(isPlayerAttack, containerIndex,wave,enemyContainer[i],
							direction, areaBaseX, areaBaseY,NullNumber2, areaX1,
							areaY1, areaX2, areaY2, areaZ);
				}
			}
		}

		if ((attackAbleType == 1 || attackAbleType >= 2)) {
			if (!isPlayerAttack) {
				setAreaAttackSprite(isPlayerAttack, containerIndex,wave,player, direction,
						areaBaseX, areaBaseY,NullNumber2, areaX1, areaY1, areaX2, areaY2,
						areaZ);
			}
		}
	}

	/**
	 * Derives an enemy's stats from the current section, mission and room and its type column.
	 * Names 36 to 44 use column 3, others getRoleInfoType of the action. Level is 20x + 5x(x - 1)
	 * + 2 * missionXS + roomXS with x the section factor, at least 1: x 2, mission 3 and room 1
	 * give 40 + 10 + 6 + 1 = 57.
	 */
	private void setEnemyInfo(GameRole enemy) {
		if (enemy.name >= 36 && enemy.name <= 44) {
			tempEnemyTypeInfo = 3;
			enemy.bodyInfoType = tempEnemyTypeInfo;
		} else {
			tempEnemyTypeInfo = getRoleInfoType(enemy.actionName);
			enemy.bodyInfoType = tempEnemyTypeInfo;
		}
		int x = gLogic.missionData.getSectionXS(gLogic.currentSection);
		enemy.leavel = x
				* 20+x*(x-1)*5
						+ gLogic.missionData.getMissionXS(gLogic.currentMission)
						* 2 + gLogic.getCurrentRoomXS();
		if (enemy.leavel <= 0) {
			enemy.leavel = 1;
		}
		// Life jumps at every tenth and hundredth level before the type multiplier: level 25 gives
		// 25000 + 2 * 5000 = 35000, and column 0 (life entry 20) doubles it to 70000.
		enemy.life = enemy.leavel * 1000+enemy.leavel/10*5000+enemy.leavel/100*100*5000;
		enemy.life = enemy.life * enemyTypeInfo[1][tempEnemyTypeInfo] / 10;
		enemy.nonceLife = enemy.life;
		// Attack and defence follow the same pattern: level 25 gives attack 1250 + 100 + 200 =
		// 1550 and defence 650, each then multiplied by the column entry / 10.
		enemy.attack = enemy.leavel * 50 + 100 + enemy.leavel/10*100+enemy.leavel/100*100*500;
		enemy.attack = enemy.attack * enemyTypeInfo[2][tempEnemyTypeInfo]
				/ 10;

		enemy.defend = enemy.leavel * 10 + 400;
		enemy.defend = enemy.defend * enemyTypeInfo[3][tempEnemyTypeInfo]
				/ 10;
		// Level 25 also gives experience 1060 and dander 16; movement steps come from the speed
		// row, e.g. 20 / 10 = 2, giving initY1 2, initX2 4 and initY2 4, while action 42 uses 10.
		enemy.experience = (enemy.leavel - 1) * 40 + 100;
		enemy.nonceExperience = enemy.experience;
		enemy.dander = enemy.leavel / 4 + 10;
		enemy.nonceDander = enemy.dander;
		enemy.initX1 = enemyTypeInfo[0][tempEnemyTypeInfo] / 10;
		enemy.initY1 = enemy.initX1 / 2 + 1;
		enemy.initX2 = enemy.initX1 * 2;
		enemy.initY2 = enemy.initY1 * 2;
		if(enemy.actionName==42){
			enemy.initX1 = 10;
			enemy.initY1 = enemy.initX1/2+1;
			enemy.initX2 = enemy.initX1*2;
			enemy.initY2 = enemy.initY1*2;
		}
	}

	/**
	 * Attack type and name of the current hit, from the role or its wave, shared by
	 * setHitDamageNum and setToAttackInfo.
	 */
	private byte tempToAttackType, tempToAttackName;

	/**
	 * Computes one hit's damage, applies it and handles a kill. propertyType 1 targets take a
	 * fixed part of their life; attacks from propertyType 1 take a third of the player's life or a
	 * tenth of others', and gears take gearHit1 percent of the player's life or gearHit2 percent
	 * of others'. propertyType 3 attackers and fighters go through attack against defence instead.
	 */
	protected void setHitDamageNum(GameRole role1, GameRole role2, short wave) {
		tempToAttackType = role1.attackType;
		tempToAttackName = role1.attackName;
		if (wave >= 0) {
			tempToAttackType = role1.wave[wave].attackType;
			tempToAttackName = role1.wave[wave].attackName;
		}
		int hitHit = 0;
		int additionHit = 0;
		int attackDamage = 0;
		int def = 0;
		boolean damageAdd = false;
		int hitType = 0;// 0 normal, 1 double, 2 ignores defence
		if (role2.propertyType == 1) {// HIT BOX
			hitType = 0;
			if (role2.actionName == 16 || role2.actionName == 38
					|| role2.actionName == 39) {
				hitHit = role2.life / 5;
			} else if (role2.actionName == 18) {
				hitHit = role2.life / 8;
			} else {
				hitHit = role2.life;
			}
		} else if (role1.propertyType == 1) {
			hitType = 0;
			if (role2.isPlayer) {
				hitHit = role2.life / 3;
			} else {
				hitHit = role2.life / 10;
			}
		} else if (role1.propertyType == 2) {// GEAR
			hitType = 0;
			if (role2.isPlayer) {
				hitHit = role1.gearHit1 * role2.life / 100;
			} else {
				hitHit = role1.gearHit2 * role2.life / 100;
			}
		} else if (role1.propertyType == 3) {
			// A propertyType 3 attacker hits with the player's attack and weapon bonus, so its
			// damage scales with the player.
			attackDamage = player.attack;
			damageAdd = true;
			hitType = 0;
			if (player.currentWeapon >= 0) {
				int leav = gLogic.weaponData.getWeaponLeavel(
						player.currentWeapon, player.isUseingDao);
				if (leav > role2.leavel) {
					attackDamage += (leav - role2.leavel) * attackDamage / 100;
				}
			}
			if (role2.isPlayer) {
				def = role2.defend;
			} else {
				def = role2.defend;
			}
			hitHit = 0;
		} else {
			damageAdd = true;
			hitType = 0;
			if (role1.isPlayer) {
				attackDamage = role1.attack;
				// Player skills take their attack from gLogic per skill, using that skill's genius
				// level plus geniuses 7 and 8; skill 9 has base 1.
				if (tempToAttackType == 1) {// skill
					switch (tempToAttackName) {
					case 0:
						attackDamage = gLogic.技能光斧斩_攻击力(role1.isUseingPlayer2,
								role1.leavel, role1.weapon2, role1.weapon1,
								role1.isUseingDao, gLogic.geniusData.getGeniusLeavel((byte)0),gLogic.geniusData.getGeniusLeavel((byte)7),gLogic.geniusData.getGeniusLeavel((byte)8));
						break;
					case 1:
						attackDamage = gLogic.技能大旋风_攻击力(role1.isUseingPlayer2,
								role1.leavel, role1.weapon2, role1.weapon1,
								role1.isUseingDao, gLogic.geniusData.getGeniusLeavel((byte)1),gLogic.geniusData.getGeniusLeavel((byte)7),gLogic.geniusData.getGeniusLeavel((byte)8));
						break;
					case 2:
						attackDamage = gLogic.技能升龙烈破_攻击力(role1.isUseingPlayer2,
								role1.leavel, role1.weapon2, role1.weapon1,
								role1.isUseingDao, gLogic.geniusData.getGeniusLeavel((byte)2),gLogic.geniusData.getGeniusLeavel((byte)7),gLogic.geniusData.getGeniusLeavel((byte)8));
						break;
					case 3:
						attackDamage = gLogic.技能神威如狱_攻击力(role1.isUseingPlayer2,
								role1.leavel, role1.weapon2, role1.weapon1,
								role1.isUseingDao, gLogic.geniusData.getGeniusLeavel((byte)3),gLogic.geniusData.getGeniusLeavel((byte)7),gLogic.geniusData.getGeniusLeavel((byte)8));
						break;
					case 4:
						attackDamage = gLogic.技能千里炮_攻击力(role1.isUseingPlayer2,
								role1.leavel, role1.weapon2, role1.weapon1,
								role1.isUseingDao, gLogic.geniusData.getGeniusLeavel((byte)4),gLogic.geniusData.getGeniusLeavel((byte)7),gLogic.geniusData.getGeniusLeavel((byte)8));
						break;
					case 5:
						attackDamage = gLogic.技能百里炮_攻击力(role1.isUseingPlayer2,
								role1.leavel, role1.weapon2, role1.weapon1,
								role1.isUseingDao, gLogic.geniusData.getGeniusLeavel((byte)5),gLogic.geniusData.getGeniusLeavel((byte)7),gLogic.geniusData.getGeniusLeavel((byte)8));
						break;
					case 6:
						attackDamage = gLogic.技能死光切割_攻击力(role1.isUseingPlayer2,
								role1.leavel, role1.weapon2, role1.weapon1,
								role1.isUseingDao, gLogic.geniusData.getGeniusLeavel((byte)6),gLogic.geniusData.getGeniusLeavel((byte)7),gLogic.geniusData.getGeniusLeavel((byte)8));
						break;
					case 9:
						attackDamage = 1;
						break;
					}
				}
				// A weapon above the target's level adds that many percent: attack 2000, weapon
				// level 30, target level 20 gives 2200.
				if (role1.currentWeapon >= 0) {
					int leav = gLogic.weaponData.getWeaponLeavel(
							role1.currentWeapon, role1.isUseingDao);
					if (leav > role2.leavel) {
						attackDamage += (leav - role2.leavel) * attackDamage
								/ 100;
					}
				}
			} else {
				attackDamage = role1.attack;
				if (role2.isPlayer) {
					// Against the player, l is the level gap minus the player's average weapon
					// level; in integer arithmetic 1 + l / 100 stays 1 until l reaches 100 and is
					// 2 for 100 to 199.
					int l = role1.leavel
							- role2.leavel
							- (gLogic.weaponData.getWeaponLeavel(role2.weapon1,
									false) + gLogic.weaponData
									.getWeaponLeavel(role2.weapon2, true)) / 2;
					attackDamage *= 1 + (l < 0 ? 0 : l) / 100;
				}
			}
			if (role2.isPlayer) {
				def = role2.defend;
			} else {
				def = role2.defend;
			}
			hitHit = 0;
		}
		if (damageAdd) {
			// Defence-ignoring hits (noDefendAttack percent, player only) deal the raw attack as
			// type 2; otherwise damage is attack squared / (attack + defence) in long arithmetic
			// so the square does not overflow int, e.g. 1000 and 500 give 666.
			int noDefend = 0;
			if (role1.isPlayer) {
				if (Util.getARandomInt(100) < role1.noDefendAttack) {
					noDefend = 1;
				}
			}
			if (noDefend == 1) {
				hitType = 2;
				additionHit = attackDamage;
			} else {
				additionHit = (int) ((long) attackDamage * attackDamage / (attackDamage
						+ def <= 0 ? 1
						: attackDamage + def));
			}
			if (role1.isPlayer) {
				// A player hit is forced double when hitNum + 1 is a multiple of 10 (hitNum 9, 19,
				// ...); otherwise doubleAttack percent decides. A double adds (100 + bonus)
				// percent on top: 666 with bonus 50 gives 666 + 999 = 1665.
				if (gLogic.gCanvas.hitNum > 0 && (gLogic.gCanvas.hitNum + 1) % 10 == 0) {
					hitType = 1;
				} else {
					if (Util.getARandomInt(100) < role1.doubleAttack) {
						hitType = 1;
					}
				}
				if (hitType == 1) {
					hitHit = additionHit
							+ additionHit
							* (100 + gLogic.getPlayerDoubleDamage(role1.isUseingPlayer2,
									role1.leavel, role1.weapon2, role1.weapon1,
									role1.isUseingDao)) / 100;
				} else {
					hitHit = additionHit;
				}
			} else {
				hitHit = additionHit;
			}
		}
		// Some attacks are zeroed (propertyType 3 action 48, action 14 skill 1, action 10 skill
		// 10), and then each hit gets Util.getARandomInt(10) + 1 added as a base.
		if (role1.propertyType == 3 && role1.actionName == 48) {
			hitHit = 0;
		} else if (role1.actionName == 14 && tempToAttackType == 1
				&& tempToAttackName == 1) {
			hitHit = 0;
		} else if (role1.actionName == 10 && tempToAttackType == 1
				&& tempToAttackName == 10) {
			hitHit = 0;
		}
		int damageBase = Util.getARandomInt(10) + 1;
		hitHit = (hitHit + damageBase);

		// Player non-skill hits gain dander equal to the target's current dander plus the weapon's
		// dander percent; the total is capped at the maximum.
		if (role1.isPlayer) {
			isNewHitting = true;
			if (tempToAttackType != 1) {
				additionHit = role2.nonceDander;
				if (role1.currentWeapon >= 0) {
					additionHit = additionHit
							+ gLogic.weaponData.getWeaponDander(
									role1.currentWeapon, role1.isUseingDao)
							* additionHit / 100;
				}
				role1.nonceDander += additionHit;
			}
			if (role1.nonceDander > role1.dander) {
				role1.nonceDander = role1.dander;
			}
		}

		// Damage numbers appear only for positive hits; a player double or defence-ignoring hit
		// also shakes the camera.
		if (hitType >= 0 && hitHit > 0) {
			gLogic.gCanvas.makeDamage(hitType, hitHit,
					role2.x + Util.getARandomInt(-15, 15), role2.ct
							- 10, role2.y);
			if (role1.isPlayer && hitType >= 1) {
				gLogic.role.isBoZaoSan = true;
				gLogic.gCanvas.c.setCameraJarring(20);
			}
		}
		if (hitHit > 0) {
			role2.nonceLife -= hitHit;
		}
		// While teaching, the player is not killed and is left at 5 life.
		if (role2.nonceLife <= 0) {
			if(this.gLogic.teach.teachPhase != 0 && player != null && role2.equals(player)){
				role2.nonceLife = 5;
				if(role2.nonceLife>role2.life){
					role2.nonceLife = role2.life;
				}
			}else{
				role2.nonceLife = 0;
				role2.isDead = true;
				// Player kills award the target's experience plus the weapon's experience percent,
				// tripled while smsOpenState[9] is non-zero; propertyType 0 kills count in
				// skillEnemyNum.
				if (role1.equals(player)) {
					additionHit = role2.nonceExperience;
					if (role1.currentWeapon >= 0) {
						additionHit = additionHit
								+ gLogic.weaponData.getWeaponExperience(
										role1.currentWeapon, role1.isUseingDao)
								* additionHit / 100;
					}
					if(gLogic.smsOpenState[9]!=0){
						additionHit*=3;
					}
					role1.nonceExperience += additionHit;
					if(role2.propertyType==0){
						this.gLogic.skillEnemyNum++;
					}
				}
				if (!role2.equals(player)) {
					// A boss kill starts slow motion, which upDate ends once a dead boss is at z
					// 0, records fushBossIndex for the room when it is set, and once skillBossNum
					// reaches the boss count ends the mission phase and makes all enemies retreat.
					if (role2.isBoss) {
						isFightSlow = true;
						fightSlowJust = true;
						fightSlowLoop = 0;
						if (role2.fushBossIndex >= 0) {
							gLogic.addRoomBossDeadInfo(
									gLogic.currentRoomInfoIndex,
									role2.fushBossIndex);
						}
						this.gLogic.skillBossNum++;
						if(this.gLogic.skillBossNum >= this.gLogic.getCurrentBossNum()){
							this.gLogic.isMissionAgoOver = true;
							this.gLogic.setAllEnemyRetreat();
						}
					}
				}
			}
		} else {
			// A surviving propertyType 0 target of a double hit runs setFallBody 3, then 2.
			if (role2.propertyType == 0 && hitType == 1) {
				role2.setFallBody((byte) 3);
				role2.setFallBody((byte) 2);
			}
		}
	}

	protected void setPlayerPosition(boolean needSet, int x, int y, boolean face) {
		needSetPlayerPosition = needSet;
		setPlayerX = x;
		setPlayerY = y;
		setPlayerFace = face;
	}

	/**
	 * Puts a target with no life left into its death state, even when setHitDamageNum already
	 * marked it dead. The death type comes from action and property type: action 10 gives 2,
	 * action 2 gives 4 with a cuttable body and 1 without, propertyType 1 with action 17 gives 3,
	 * and other propertyType 1 targets turn away from the hitting wave or role. Types 0, 1 and 2
	 * share the default branch.
	 */
	protected void setRoleDie(GameRole role1, GameRole role2, short wave) {
		if (role2.nonceLife > 0) {
			return;
		} else {
			setRoleDeadSound(role2);
			role2.initDieInfo();
			role2.nonceLife = 0;
			role2.isDead = true;
			role2.framePause = false;
			if (role2.actionName == 10) {
				role2.currentDeadType = 2;
			} else if (role2.actionName == 2) {
				if (role2.canCutBody) {
					role2.currentDeadType = 4;
				} else {
					role2.currentDeadType = 1;
				}
			} else if (role2.propertyType == 1) {
				if (role2.actionName == 17) {
					role2.currentDeadType = 3;
				} else {
					boolean face = true;
					if (wave >= 0 && role1 != null && role1.wave != null
							&& wave < role1.wave.length
							&& role1.wave[wave] != null) {
						face = role1.wave[wave].face;
					} else {
						face = role1.face;
					}
					role2.face = !face;
					role2.currentDeadType = 0;
				}
			} else {
				role2.currentDeadType = 0;
			}
			switch (role2.currentDeadType) {
			default:
				// propertyType 1 deaths: action 18 hides and drops four setFallBoxUp pieces of
				// kind 13, action 16 is launched and drops four of kind 12, and actions 38 and 39
				// hide, drop pieces of kind 20 and release their first other role.
				if (role2.propertyType == 1) {
					if (role2.actionName == 18) {
						role2.isDead = true;
						role2.isInDeadState = true;
						role2.isDeadAllOver = true;
						role2.isDrawSprite = false;
						role2.framePause = true;
						role2.setFallBoxUp((short) 13, role2.x, role2.y,
								role2.z + 40, 250, 180, -20, 9, (byte) 0);
						role2.setFallBoxUp((short) 13, role2.x, role2.y,
								role2.z + 40, 270, 200, 0, 9, (byte) 1);
						role2.setFallBoxUp((short) 13, role2.x, role2.y,
								role2.z + 40, 300, 200, 20, 9, (byte) 2);
						role2.setFallBoxUp((short) 13, role2.x, role2.y,
								role2.z + 40, 330, 230, 50, 9, (byte) 3);
					} else if (role2.actionName == 16) {
						role2.setJiFeiOrder(200, 130, 9, role2.z, false);
						role2.runPaoWuAction = true;
						role2.setFallBoxUp((short) 12, role2.x, role2.y,
								role2.z + 40, 250, 180, -20, 9, (byte) 0);
						role2.setFallBoxUp((short) 12, role2.x, role2.y,
								role2.z + 40, 270, 200, 0, 9, (byte) 1);
						role2.setFallBoxUp((short) 12, role2.x, role2.y,
								role2.z + 40, 300, 200, 20, 9, (byte) 2);
						role2.setFallBoxUp((short) 12, role2.x, role2.y,
								role2.z + 40, 330, 230, 50, 9, (byte) 3);
					} else if (role2.actionName == 38
							|| role2.actionName == 39) {
						role2.isDead = true;
						role2.isInDeadState = true;
						role2.isDeadAllOver = true;
						role2.isDeadFallItem = true;
						role2.isDrawSprite = false;
						role2.framePause = true;
						role2.setFallBoxUp((short) 20, role2.x, role2.y,
								role2.z + 40, 150, 90, -20, 7, (byte) 0);
						role2.setFallBoxUp((short) 20, role2.x, role2.y,
								role2.z + 40, 180, 90, 0, 7, (byte) 1);
						role2.setFallBoxUp((short) 20, role2.x, role2.y,
								role2.z + 40, 100, 50, 20, 7, (byte) 2);
						role2.setFallBoxUp((short) 20, role2.x, role2.y,
								role2.z + 40, 120, 70, 50, 7, (byte) 2);
						// The released role is a non-boss enemy at the same spot with the same
						// facing; if its stats leave it with no life it dies at once through this
						// method, otherwise it is launched with setJiFeiOrder.
						short[] otherRole = gLogic.roleData
								.getRoleOtherRoleNameArray(role2.name);
						if (otherRole != null && otherRole.length > 0) {
							short index = createOneEnemy(otherRole[0], false, false, -1,
									false, role2.x, role2.y, role2.face);
							if (index >= 0) {
								enemyContainer[index].isDisgraceRole = true;
								if (enemyContainer[index].nonceLife <= 0) {
									setRoleDie(role1, enemyContainer[index],
											wave);
								} else {
									enemyContainer[index].DisgraceRoleBuilding = true;
									enemyContainer[index]
											.setJiFeiOrder(
													100,
													50,
													7,
													enemyContainer[index].z,
													false);
								}
							}
						}

					} else {
						role2.setJiFeiOrder(200, 130, 9, role2.z, false);
						role2.runPaoWuAction = true;
					}
				} else {
					// Other targets run setFallBody 1 and are launched with setJiFeiOrder.
					role2.setFallBody((byte) 1);
					role2.setJiFeiOrder(100, 50, 7, role2.z, false);
				}
				break;
			// Type 3 stays in order 6 with a deadLeaveTime of 59.
			case 3:
				role2.isDead = true;
				role2.isInDeadState = true;
				role2.deadLeaveTime = 59;
				role2.setOrder((byte) 6);
				break;
			// Type 4 splits the body with setFallBody 0 and hides the role at once.
			case 4:
				role2.setFallBody((byte) 0);
				role2.isDrawSprite = false;
				role2.framePause = true;
				role2.isInDeadState = true;
				role2.isDeadAllOver = true;
				break;
			}
		}
	}

	/**
	 * Points a role or wave at the cached data for its name: ids come from roleData's role or wave
	 * tables, and modules, frames, rects, action and images are references into the caches, so
	 * createAllSpriteImage must have loaded that name first. Negative image ids leave their slot
	 * null; with no image list the role keeps its old image array.
	 */
	protected void setSpriteActionData(Sprite role, boolean isWave) {
		role.isWave = isWave;
		if (role.isWave) {
			tempModuleId = gLogic.roleData.getWaveModulesId(role.name);
			tempActionId = gLogic.roleData.getWaveActionId(role.name);
			tempImageArray = gLogic.roleData.getWaveImagesArray(role.name);
		} else {
			tempModuleId = gLogic.roleData.getRoleModulesId(role.name);
			tempActionId = gLogic.roleData.getRoleActionId(role.name);
			tempImageArray = gLogic.roleData.getRoleImagesArray(role.name);
		}
		role.actionName = tempActionId;
		role.moduleName = tempModuleId;
		role.dataType = gLogic.roleData.getFramesType(tempModuleId);
		role.modules = allModules[tempModuleId];
		role.frames = allFrames[tempModuleId];
		role.atkRect = allAtkRect[tempModuleId];
		role.ctkRect = allCtkRect[tempModuleId];
		role.action = allActions[tempActionId];
		if (tempImageArray != null) {
			role.image = new Image[tempImageArray.length];
			for (byte i = 0; i < role.image.length; i++) {
				if (tempImageArray[i] >= 0) {
					role.image[i] = allImages[tempImageArray[i]];
				}
			}
		}
		tempImageArray = null;
	}

	/**
	 * Spark effects chosen at random by setToAttackEffect.
	 */
	private byte[] hitEffectActionID = new byte[] { 1, 2, 3, 4 };
	private short tempActionId;
	private short tempModuleId;
	private short[] tempImageArray;

	/**
	 * Adds sparks only while fewer than 10 attack effects are active; propertyType 0 targets also
	 * get effect 7, mirrored by their facing.
	 */
	protected void setToAttackEffect(GameRole enemy, int x, int y) {
		if (gLogic.gCanvas.getAttackEffectNum() < 10) {
			if (enemy.propertyType == 0) {
				gLogic.gCanvas.makeEffectAction(7, 0,
						enemy.face ? 1 : 0, x, y, enemy.y);
			}
			gLogic.gCanvas.makeEffectAction(
					hitEffectActionID[Util
							.getARandomInt(hitEffectActionID.length)],
					0, !enemy.face ? 1 : 0, x, y, enemy.y);
		}
	}

	/**
	 * isLastAttack of the most recent wave hit; only wave hits update it.
	 */
	private boolean isWaveLastAttack;
	/**
	 * Plays hit sounds, applies the target's reaction, then damage. propertyType 1 targets switch
	 * to order 3, propertyType 2 targets take no damage, and propertyType 0 targets are staggered
	 * with order 3 or launched with setJiFeiOrder according to the attacker's action, the attack
	 * name, orderState and the target's height; propertyType 3 targets get damage with no
	 * reaction.
	 */
	protected void setToAttackInfo(GameRole role1, GameRole role2, short wave) {
		tempToAttackType = role1.attackType;
		tempToAttackName = role1.attackName;
		if (wave >= 0) {
			tempToAttackType = role1.wave[wave].attackType;
			tempToAttackName = role1.wave[wave].attackName;
			isWaveLastAttack = role1.wave[wave].isLastAttack;
		}

		setToHitSound(role1, role2, wave);
		boolean needHit = true;
		if (role2.propertyType == 1) {
			role2.setOrder((byte) 3);
		} else if (role2.propertyType == 2) {
			needHit = false;
		} else if (role2.propertyType == 0) {
			if (true) {
				// Normal attacks: name 5 of actions 0, 43 and 1 shakes the view and launches,
				// lower names lift less, and attackers not listed stagger a grounded target or
				// launch it when it is in the air or the attacker is a boss.
				if (tempToAttackType == 0) {
					if ((role1.actionName == 0 || role1.actionName == 43)
							&& tempToAttackName == 3) {
						role2.setJiFeiOrder(20, 40, 20, role2.z, false);
					} else if ((role1.actionName == 0 || role1.actionName == 43)
							&& tempToAttackName == 4) {
						role2.setJiFeiOrder(20, 40, 20, role2.z, false);
					} else if ((role1.actionName == 0 || role1.actionName == 43)
							&& tempToAttackName == 5) {
						gLogic.gCanvas.c.setCameraJarring(20);
						role2.setJiFeiOrder(100, 30, 5, role2.z, false);
					} else if ((role1.actionName == 1) && tempToAttackName == 2) {
						role2.setJiFeiOrder(20, 40, 20, role2.z, false);
					} else if ((role1.actionName == 1) && tempToAttackName == 3) {
						role2.setJiFeiOrder(40, 40, 20, role2.z, false);
					} else if ((role1.actionName == 1) && tempToAttackName == 4) {
						role2.setJiFeiOrder(100, 40, 20, role2.z, false);
					} else if ((role1.actionName == 1) && tempToAttackName == 5) {
						gLogic.gCanvas.c.setCameraJarring(20);
						role2.setJiFeiOrder(100, 30, 5, role2.z, false);
					} else if (role1.actionName == 14 || role1.actionName == 6
							|| role1.actionName == 15) {
						role2.setJiFeiOrder(100, 30, 5, role2.z, false);
					} else if (role1.actionName == 17) {
						role2.setJiFeiOrder(100, 30, 5, role2.z, false);
					} else if (role1.actionName == 19
							|| role1.actionName == 45 || role1.actionName == 46) {
						role2.setJiFeiOrder(100, 30, 5, role2.z, false);
					} else if (role1.actionName == 47) {
						role2.changeSkillState = 1;
						role2.setJiFeiOrder(100, 30, 5, role2.z, false);
					} else {
						if (role2.z > 0) {
							if (role2.actionName == 13) {
								role2.setOrder((byte) 3);
							} else {
								role2.setJiFeiOrder(100, 30, 5, role2.z, false);
							}
						} else {
							if (role1.isBoss) {
								role2.setJiFeiOrder(100, 30, 5, role2.z, false);
							} else {
								role2.setOrder((byte) 3);
							}
						}
					}
				} else {
					// Skill hits: action 13's skill 1 hides and freezes the target and restarts
					// role1's attack in orderState 3 with no damage here; the other branches pick
					// how far the target is launched and whether changeSkillState is set.
					if (role1.actionName == 13 && tempToAttackName == 1) {
						role2.framePause = true;
						role2.isDrawSprite = false;
						role1.setOrderState((byte) 3);
						role1.setAttack(role1.attackType, role1.attackName);
						needHit = false;
					} else if (role1.actionName == 13 && tempToAttackName == 0) {
						gLogic.gCanvas.c.setCameraJarring(20);
						role2.setJiFeiOrder(100, 100, 15, role2.z, false);
						gLogic.gCanvas.c.setCameraJarring(20);
						isBoZaoSan = true;
					} else if ((role1.actionName == 0 || role1.actionName == 43 || role1.actionName == 1)
							&& tempToAttackName == 0) {
						role2.changeSkillState = 1;
						role2.setJiFeiOrder(150, 150, 12, role2.z, false);
					} else if ((role1.actionName == 0 || role1.actionName == 43 || role1.actionName == 1)
							&& tempToAttackName == 6) {
						if (role1.orderState == 2) {
							if(Util.getARandomInt(100)<50){
								role2.changeSkillState = 1;
							}else{
								role2.changeSkillState = 2;
							}
							gLogic.gCanvas.c.setCameraJarring(20);
							role2.setJiFeiOrder(100, 100, 15, role2.z, false);
						} else {
							role2.setJiFeiOrder(10, 20, 10, role2.z, false);
						}
					} else if ((role1.actionName == 0 || role1.actionName == 43 || role1.actionName == 1)
							&& tempToAttackName == 1) {
						if (role1.orderState >= 2) {
							role2.changeSkillState = 1;
						}
						gLogic.gCanvas.c.setCameraJarring(20);
						role2.setJiFeiOrder(100, 100, 15, role2.z, false);
					} else if ((role1.actionName == 0 || role1.actionName == 43 || role1.actionName == 1)
							&& (tempToAttackName == 2 || tempToAttackName == 9)) {
						// Reads the current entry of the player's skill attack sequence; entries 2
						// and 3 set the target's changeSkillState to 1.
						if(role1.currentSkillAttackArray[role1.currentSkillAttackIndex] == 2 
								|| role1.currentSkillAttackArray[role1.currentSkillAttackIndex] == 3){
							role2.changeSkillState = 1;
						}
						gLogic.gCanvas.c.setCameraJarring(20);
						if(role1.z!=0){
							role2.setJiFeiOrder(200, 60, 10, role2.z, false);
						}else{
							role2.setJiFeiOrder(100, 100, 15, role2.z, false);
						}
					} else if ((role1.actionName == 0 || role1.actionName == 43 || role1.actionName == 1)
							&& tempToAttackName == 5) {
						gLogic.gCanvas.c.setCameraJarring(20);
						if (role1.orderState == 1) {
							if (role2.z > 0) {
								role2.setJiFeiOrder(10, 20, 10, role2.z, false);
							} else {
								role2.setOrder((byte) 3);
							}
						} else if (role1.orderState == 2) {
							role2.setJiFeiOrder(40, 60, 20, role2.z, true);
						} else if (role1.orderState == 3) {
							role2.changeSkillState = 1;
							role2.setJiFeiOrder(40, 60, 20, role2.z, true);
						} else if (role1.orderState == 4) {
							role2.changeSkillState = 1;
							role2.setJiFeiOrder(100, 30, 5, role2.z, false);
						} else {
							if (role2.z > 0) {
								if (role2.actionName == 13) {
									role2.setOrder((byte) 3);
								} else {
									role2.setJiFeiOrder(100, 30, 5, role2.z,
											false);
								}
							} else {
								if (role1.isBoss) {
									role2.setJiFeiOrder(100, 30, 5, role2.z,
											false);
								} else {
									role2.setOrder((byte) 3);
								}
							}
						}
					} else if ((role1.actionName == 0 || role1.actionName == 43 || role1.actionName == 1)
							&& tempToAttackName == 3) {
						role2.changeSkillState = 1;
						gLogic.gCanvas.c.setCameraJarring(20);
						role2.setJiFeiOrder(100, 100, 15, role2.z, false);
					} else if ((role1.actionName == 0 || role1.actionName == 43 || role1.actionName == 1)
							&& tempToAttackName == 4) {
						// Skill 4 launches hard only on the wave's last attack; earlier hits
						// stagger or lift slightly.
						if (isWaveLastAttack) {
							role2.changeSkillState = 2;
							gLogic.gCanvas.c.setCameraJarring(20);
							role2.setJiFeiOrder(100, 100, 15, role2.z, false);
						} else {
							if (role2.z > 0) {
								if (role2.actionName == 13) {
									role2.setOrder((byte) 3);
								} else {
									role2.setJiFeiOrder(10, 20, 10, role2.z,
											false);
								}
							} else {
								role2.setOrder((byte) 3);
							}
						}
					} else if (role1.actionName == 14 || role1.actionName == 6
							|| role1.actionName == 15) {
						role2.setJiFeiOrder(100, 30, 5, role2.z, false);
						gLogic.gCanvas.c.setCameraJarring(20);
						isBoZaoSan = true;
					} else if ((role1.actionName == 10)) {
						role2.setJiFeiOrder(100, 30, 5, role2.z, false);
						gLogic.gCanvas.c.setCameraJarring(20);
						isBoZaoSan = true;
					} else if ((role1.actionName == 9) && tempToAttackName == 2) {
						role2.changeSkillState = 1;
						gLogic.gCanvas.c.setCameraJarring(20);
						role2.setJiFeiOrder(100, 100, 15, role2.z, false);
					} else if ((role1.actionName == 48)) {
						role2.setJiFeiOrder(100, 30, 5, role2.z, false);
					} else {
						if (role2.z > 0) {
							if (role2.actionName == 13) {
								role2.setOrder((byte) 3);
							} else {
								role2.setJiFeiOrder(100, 30, 5, role2.z, false);
							}
						} else {
							if (role1.isBoss) {
								role2.setJiFeiOrder(100, 30, 5, role2.z, false);
							} else {
								role2.setOrder((byte) 3);
							}
						}
					}
				}
			}
		}

		if (needHit) {
			setHitDamage(role1, role2, wave);
		}
	}

	/**
	 * Resolves a body hit: a spark in the overlap of role1's attack box and role2's collision box,
	 * then reaction and damage with wave -1.
	 */
	protected void setToAttackOrder(GameRole role1, GameRole role2) {
		int[] effectPosition = getEffectPosition(role1.al,
				role1.at, role1.ar, role1.ab,
				role2.cl, role2.ct, role2.cr,
				role2.cb);
		if (effectPosition != null) {
			setToAttackEffect(role2, effectPosition[0], effectPosition[1]);
		}
		setToAttackInfo(role1, role2, (short) -1);
	}

	/**
	 * Recomputes every player stat from level, weapons, character and the dao flag, so call it
	 * after any of those change; actions 41 and 9 multiply attack by 10.
	 */
	protected void upDataPlayerInfo() {
		if (player != null) {
			player.life = gLogic.getPlayerLife(player.isUseingPlayer2, player.leavel,
					player.weapon2, player.weapon1, player.isUseingDao);
			player.dander = gLogic.getPlayerDander(player.isUseingPlayer2,
					player.leavel, player.weapon2, player.weapon1,
					player.isUseingDao);
			player.defend = gLogic.getPlayerDefend(player.isUseingPlayer2,
					player.leavel, player.weapon2, player.weapon1,
					player.isUseingDao);
			player.attack = gLogic.getPlayerAttack(player.isUseingPlayer2,
					player.leavel, player.weapon2, player.weapon1,
					player.isUseingDao,gLogic.geniusData.getGeniusLeavel((byte)7),gLogic.geniusData.getGeniusLeavel((byte)8));
			player.doubleAttack = gLogic.getPlayerDoubleAttack(
					player.isUseingPlayer2, player.leavel, player.weapon2,
					player.weapon1, player.isUseingDao);
			player.experience = gLogic.getPlayerExperience(player.isUseingPlayer2,
					player.leavel, player.weapon2, player.weapon1,
					player.isUseingDao);
			player.noDefendAttack = gLogic.getPlayerNoDefendAttack(
					player.isUseingPlayer2, player.leavel, player.weapon2,
					player.weapon1, player.isUseingDao);
			if(player.actionName==41 || player.actionName==9){
				player.attack*=10;
			}
		}
	}

	/**
	 * One fight frame. In slow motion most frames return early: right after a boss kill it waits
	 * until fightSlowLoop reaches 11, then about one frame in three runs. Hit checks run before
	 * enemies and the player move, so hits use boxes from the previous update; the camera moves
	 * last so it follows final positions.
	 */
	protected void upDate() {
		if (isFightSlow) {
			// slow motion: skip most frames
			if (fightSlowLoop >= 121) {
				fightSlowLoop = 0;
			} else {
				fightSlowLoop += 1;
			}

			if (fightSlowJust) {
				if (fightSlowLoop % 12 < 12 - 1) {
					return;
				}
				fightSlowLoop = 0;
				fightSlowJust = false;
			} else {
				if (fightSlowLoop % 3 < 3 - 1) {
					return;
				}
			}
		} else {
			fightSlowLoop = 0;
			fightSlowJust = false;
		}
		enemyCanUpdate = true;
		girlShowSkillUpdate();
		allRoleCheckUpdate();
		allEnemyRoleActorUpdate();
		if (enemyFallDown <= 0 && isFightSlow) {
			isFightSlow = false;
		}
		if (isNewHitting) {
			gLogic.gCanvas.addHiting();
		}
		if (player != null) {
			player.actorUpDate();
			clearPlayerWave();
		}
		autoAddLife();

		for (byte i = 0; i < 70; i++) {
			this.gLogic.item.update(i);
			gLogic.gCanvas.effectActionUpdate(i);
			gLogic.gCanvas.damageUpdate(i);
			gLogic.gCanvas.fightTiShiInfoUpdate(i);
		}
		gLogic.gCanvas.leaveUpEffectUpdate();
		gLogic.gCanvas.hittingUpdate();
		gLogic.gCanvas.fightFlyItemUpdate();
		cameraUpDate();
		gLogic.gCanvas.c.JarringUpdate();
	}

	/**
	 * Slow-motion frame counter, wrapped to 0 after 121 so it stays within a byte.
	 */
	protected byte fightSlowLoop;
	protected boolean fightSlowJust;
	protected boolean isFightSlow;
	protected boolean isBoZaoSan;
	protected boolean isBoZaoSan2;

	protected boolean currentInCopterSkill;

	/**
	 * Names registered for loading; cleanEnemyImage sets them to null and addRoleName and
	 * addWaveName recreate them.
	 */
	protected short[] allRoleName;
	protected short[] allWaveName;
	/**
	 * Shared caches indexed by image, module and action id; roles hold references into them and
	 * cleanEnemyImage releases them.
	 */
	protected Image[] allImages;
	protected short[][][] allModules;
	protected short[][][][] allFrames;
	protected short[][][] allAtkRect;
	protected short[][][] allCtkRect;
	protected short[][][][][] allActions;
	private boolean isNewHitting;
	protected boolean currentInShowGirlSkill;

	/**
	 * Show-girl state: roles spawned so far, the current phase and the frames spent in it.
	 */
	private short showGirlEnemyCount;
	private byte showGirlSkillPhase;
	private int showGirlSkillPhaseLoop;
}
