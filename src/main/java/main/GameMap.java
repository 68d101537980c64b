/*
 * Loads and frees the door, exit-arrow and map-effect art, builds a GameLayer for a chosen map
 * type, and sets the canvas camera's world to the map's width with a fixed 480-pixel height.
 * Drawing is split into three passes, and callers place the roles between them. Map effects live
 * in a pool of 100 slots that drawScreen3 both draws and advances, so their motion is tied to that
 * draw call. mathExit checks the exit flags against the player's state and, when the player
 * reaches an open exit, closes it and hands control to GameLogic.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameMap implements GameData {
	private GameLogic gLogic;

	private Image goImage;

	private Image[] doorImage;

	private Image doorBackImage;

	private short[][] doorModule;

	/**
	 * Frames of the door animation, stepped one per counter tick in drawDoor.
	 */
	private short[] doorActions = { 0, 1, 2, 3, 4, 5 };

	private short[][][] doorFrames;

	private GameLayer mapLayer;

	/**
	 * worldW, moveY and moveH are set in both createImage and setCurrentMapIndex, from the current
	 * map's width and from the y and height of its first collision rectangle.
	 */
	protected int worldW;

	protected int moveY;

	protected int worldH;

	protected int moveH;

	/**
	 * Right-edge exit: while true, mathExit sends the player to rightDoorToRoom, through a loading
	 * screen when rightDoorUseType is 0 or by an in-place room change when it is 1.
	 */
	protected boolean rightDoorOpen;

	protected byte rightDoorUseType;

	protected int rightDoorToRoom;

	/**
	 * Door at (doorX, doorY), drawn and checked only while doorOpen; use type 0 moves to
	 * doorToRoom and places the player using the doorToPlayer fields, and type 2 ends the fight.
	 */
	protected boolean doorOpen;

	protected int doorX;

	protected int doorY;

	protected boolean doorToChangePlayer;

	protected boolean doorToPlayerFace;

	protected int doorToPlayerX;

	protected int doorToPlayerY;

	protected int doorToRoom;

	protected byte doorUseType;

	/**
	 * Reset at the start of each mathExit so that at most one exit fires per call.
	 */
	private boolean isDoorCheck;

	private final short mapEffectFushTimer = 25;

	/**
	 * Counts up to mapEffectFushTimer and then spawns a batch; starting at 12 makes the first
	 * batch come on the 13th update.
	 */
	private short currentMapEffectFushTimer = 12;

	private final byte[] effectMapIndex = { 12, 13, 14, 15 };

	/**
	 * Types a new effect can pick; each value is a row of mapEffectActions.
	 */
	private byte[] currentMapEffectType = { 0, 1, 2, 3, 4, 5 };

	private Image[] mapEffectImage;

	private short[][][] mapEffectFrames;

	private short[][] mapEffectModules;

	/**
	 * Rows 0 to 2 loop eight frames each; rows 3 to 5 hold a single frame (6, 12, 18) taken from
	 * those sequences.
	 */
	protected byte[][] mapEffectActions = { { 0, 1, 2, 3, 4, 5, 6, 7 }, { 8, 9, 10, 11, 12, 13, 14, 15 }, { 16, 17, 18, 19, 20, 21, 22, 23 },
			{ 6 }, { 12 }, { 18 } };

	private boolean isHaveMapEffect;

	/**
	 * For each map type, the list of map indices passed to GameLayer.createMapData; here each type
	 * lists only its own number.
	 */
	private byte[][] allMapTypeInfo = { { 0 }, { 1 }, { 2 }, { 3 }, { 4 }, { 5 }, { 6 }, { 7 }, { 8 }, { 9 }, { 10 }, { 11 }, { 12 }, { 13 }, { 14 }, { 15 },
			{ 16 }, { 17 }, { 18 }, { 19 }, { 20 }, { 21 }, { 22 }, { 23 }, { 24 }, { 25 }, { 26 }, { 27 } };

	/**
	 * Each row is [active, type, x, y, frame in row, x step, y step, steps since re-roll, steps
	 * before re-roll]; a row with 0 in column 0 is free.
	 */
	protected short[][] mapEffect = new short[100][9];

	GameMap(GameLogic logic) {
		gLogic = logic;
	}

	private void cleanMapEffectImage() {
		mapEffectModules = null;
		mapEffectFrames = null;
		if (mapEffectImage != null) {
			for (byte i = 0; i < mapEffectImage.length; i++) {
				if (mapEffectImage[i] != null) {
					mapEffectImage[i].recycle();
					mapEffectImage[i] = null;
				}
			}
			mapEffectImage = null;
		}
	}

	/**
	 * Loads only when nothing is loaded, so repeated calls cost nothing; the 24 frames read cover
	 * action indices up to 23.
	 */
	private void createMapEffectImage() {
		if (mapEffectImage == null) {
			mapEffectModules = Util.readerModules(6, "/mapScreen/effect/0.mou");
			mapEffectFrames = Util.readerFrames(24, "/mapScreen/effect/0.frml", "/mapScreen/effect/0.frm", (byte) 0);
			mapEffectImage = Util.createImages("/mapScreen/effect", 1);
		}
	}

	/**
	 * Releases every image and parsed table, frees the layer's map data and closes both exits;
	 * createImage reloads each piece lazily afterwards.
	 */
	protected void cleanImage() {
		if (goImage != null) {
			goImage.recycle();
			goImage = null;
		}
		if (doorImage != null) {
			for (byte i = 0; i < doorImage.length; i++) {
				if (doorImage[i] != null) {
					doorImage[i].recycle();
					doorImage[i] = null;
				}
			}
			doorImage = null;
		}
		if (doorBackImage != null) {
			doorBackImage.recycle();
			doorBackImage = null;
		}
		doorModule = null;
		doorFrames = null;
		if (mapLayer != null) {
			mapLayer.cleanMapData();
		}
		mapLayer = null;
		cleanMapEffectImage();
		rightDoorOpen = false;
		doorOpen = false;
	}

	/**
	 * Loads only the resources that are missing, and rebuilds the layer only when there is none or
	 * the map type changed; otherwise it keeps the current map index and only reapplies the world
	 * size and closes both exits.
	 */
	protected void createImage(byte mapType) {
		if (goImage == null) {
			goImage = Util.createImage("/mapScreen/door/go.png");
		}
		if (doorImage == null) {
			doorImage = Util.createImages("/mapScreen/door", 2);
		}
		if (doorBackImage == null) {
			doorBackImage = Util.createImage("/mapScreen/door/back.png");
		}
		if (doorModule == null) {
			doorModule = Util.readerModules(2, "/mapScreen/door/0.mou");
		}
		if (doorFrames == null) {
			doorFrames = Util.readerFrames(6, "/mapScreen/door/0.frml", "/mapScreen/door/0.frm", (byte) 1);
		}
		byte i = 0;
		// Effect art is loaded as soon as any map index of this type counts as an effect map.
		for (i = 0; i < allMapTypeInfo[mapType].length; i++) {
			if (isEffectMap(allMapTypeInfo[mapType][i])) {
				createMapEffectImage();
				break;
			}
		}
		if ((mapLayer == null) || (mapLayer != null && mapType != mapLayer.currentMapType)) {
			mapLayer = new GameLayer();
			mapLayer.createMapData(allMapTypeInfo[mapType]);
			// shift collision data by the map height's distance from the 480px screen height
			for (short j = 0; j < mapLayer.fcollidedata.length; j++) {
				for (short k = 0; k < mapLayer.fcollidedata[j].length; k++) {
					// Example: a 600-pixel-high map lowers every rectangle's y by 120, and because
					// of abs a 400-pixel map lowers it by 80.
					mapLayer.fcollidedata[j][k][1] -= Math.abs(mapLayer.mapinfo[j][1] - 480);
				}
			}
			setCurrentMapIndex((byte) 0);
		}
		worldW = mapLayer.mapinfo[mapLayer.currentMapIndex][0];
		worldH = 480;
		moveY = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][1];
		moveH = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][3];
		gLogic.gCanvas.c.setWorld(0, 0, worldW, worldH);
		// The view stays 800 by 480 while the world width follows the map.
		gLogic.gCanvas.c.setCameraSize(800, 480);
		rightDoorOpen = false;
		doorOpen = false;
	}

	
	/** 背景: back colour and layer 0, drawn first. */
	protected void drawScreen1(Graphics g) {
		mapLayer.drawLayer(g, gLogic.gCanvas.c, (byte) 0, true);
	}

	/** 地面: layer 1 and the open door's glow, under the roles. */
	protected void drawScreen2(Graphics g) {
		mapLayer.drawLayer(g, gLogic.gCanvas.c, (byte) 1, false);
		drawDoorBack(g, gLogic.gCanvas.c);
	}

	/** 前景: layer 2, the map effects and the right exit arrow, over the roles. */
	protected void drawScreen3(Graphics g) {
		mapLayer.drawLayer(g, gLogic.gCanvas.c, (byte) 2, false);
		drawMapEffect(g, gLogic.gCanvas.c);
		drawRightDoor(g);
	}

	/**
	 * Only the loopY pass for which Util.isCanDrawFight accepts doorY draws the door.
	 */
	protected void drawDoor(Graphics g,Camera c,int loopY) {
		if (doorOpen) {
			if (Util.isCanDrawFight(doorY, loopY)) {
				gLogic.gCanvas.drawArraryFrame(g, c,  doorImage, doorModule, doorFrames, doorX, doorY, doorActions[gLogic.counter % doorActions.length], true, false, false);
			}
		}
	}

		private void drawDoorBack(Graphics g,Camera c) {
				if (doorOpen) {
				// The last argument cycles through 15, 30 … 360 and repeats every 24 counter
				// ticks.
				g.drawImage(doorBackImage, c.getX(doorX), c.getY(doorY), 3, 1f, 0.5f, (gLogic.counter % 24 + 1)*15);
			}
		}
	
	private void drawMapEffect(Graphics g,Camera c ){
	if (isHaveMapEffect) {
		 if (mapEffect != null) {
				for (short i = 0; i < mapEffect.length; i++) {
					if (mapEffect[i][0] != 0) {
						// The frame comes from the effect's type row at its current position in
						// that row; indices beyond the loaded frames are skipped.
						byte index = mapEffectActions[mapEffect[i][1]][mapEffect[i][4]];
						if (index < mapEffectFrames.length) {
							gLogic.gCanvas.drawArraryFrame(g, c, mapEffectImage, mapEffectModules, mapEffectFrames, mapEffect[i][2], mapEffect[i][3], index, true, true, false);
						}
					}
				}
			}
		 // Advancing happens after drawing, so effects move once per foreground draw.
		 mapEffectUpdate();
	  }
	}
	
		private void drawRightDoor(Graphics g) {
				if (rightDoorOpen) {
				// x steps through 800, 799 and 798 with the counter, so the arrow shakes slightly.
				g.drawImage(goImage, 800 - gLogic.counter % 3, 160, 40);
			}
		}
	
	
		/**
		 * Replaces the pool, so a change of map index drops every live effect and restarts the
		 * spawn timer at 12.
		 */
		private void initMapEffectInfo(boolean newIsCanHave) {
			mapEffect = new short[100][9];
			currentMapEffectFushTimer = 12;
			isHaveMapEffect = newIsCanHave;
		}
	
	private boolean isEffectMap(byte mapType) {
		return false;
	}

	private void mapEffectAI(short index) {
		// Once the step count reaches its limit, new speeds are rolled before this update's move.
		if (mapEffect[index][7] >= mapEffect[index][8]) {
			mapEffectRandomAI(index);
		}
		runMapEffectAI(index);
	}

	private void mapEffectActionUpdate() {
		if (mapEffect != null) {
			for (short i = 0; i < mapEffect.length; i++) {
				if (mapEffect[i][0] != 0) {
					// Effects that pass the camera's left edge or the world's bottom are freed;
					// the rest advance their frame, wrapping to 0 at the end of the row, and then
					// move.
					if (mapEffect[i][2] < gLogic.gCanvas.c.MoveX || mapEffect[i][3] > gLogic.gCanvas.c.WorldY + gLogic.gCanvas.c.WorldH) {
						mapEffect[i][0] = 0;
					} else {
						mapEffect[i][4]++;
						if (mapEffect[i][4] >= mapEffectActions[mapEffect[i][1]].length) {
							mapEffect[i][4] = 0;
						}
						mapEffectAI(i);
					}
				}
			}
		}
	}

	private void mapEffectRandomAI(short index) {
		// Types 0 and 3 draw both axis speeds from getARandomInt(5, 7) and other types from
		// getARandomInt(8, 10); the step limit is getARandomInt(5) + 5.
		if (mapEffect[index][1] == 0 || mapEffect[index][1] == 3) {
			mapEffect[index][5] = (short) Util.getARandomInt(5, 7);
			mapEffect[index][6] = (short) Util.getARandomInt(5, 7);
		} else {
			mapEffect[index][5] = (short) Util.getARandomInt(8, 10);
			mapEffect[index][6] = (short) Util.getARandomInt(8, 10);
		}
		mapEffect[index][7] = 0;
		mapEffect[index][8] = (short) (Util.getARandomInt(5) + 5);
	}

	private void mapEffectUpdate() {
		mapEffectActionUpdate();
		if (mapEffect != null) {
			currentMapEffectFushTimer++;
			// With the limit at 25, a new batch comes every 25 updates after the first one.
			if (currentMapEffectFushTimer >= mapEffectFushTimer) {
				currentMapEffectFushTimer = 0;
				setOnceMapEffect(Util.getARandomInt(3, 7));
			}
		}
	}

	private void runMapEffectAI(short index) {
		mapEffect[index][7]++;
		// Effects drift left by the x step and down by the y step on each update.
		mapEffect[index][2] -= mapEffect[index][5];
		mapEffect[index][3] += mapEffect[index][6];
	}

	private void setOnceMapEffect(int eventCount) {
		if (mapEffect != null) {
			for (short i = 0; i < eventCount; i++) {
				// About half spawn on the camera's right edge at a random height within the world,
				// and the rest at a random x across the camera width on the world's top edge.
				if (Util.getARandomInt(100) < 50) {
					setOneMapEffect(gLogic.gCanvas.c.MoveX + gLogic.gCanvas.c.MoveW, Util
							.getARandomInt(gLogic.gCanvas.c.WorldY, gLogic.gCanvas.c.WorldY + gLogic.gCanvas.c.WorldH));
				} else {
					setOneMapEffect(Util.getARandomInt(gLogic.gCanvas.c.MoveX, gLogic.gCanvas.c.MoveX + gLogic.gCanvas.c.MoveW),
							gLogic.gCanvas.c.WorldY);
				}
			}
		}
	}

	/**
	 * Takes the first free slot; when all 100 are active the spawn is dropped.
	 */
	private void setOneMapEffect(int x, int y) {
		if (mapEffect != null) {
			for (short i = 0; i < mapEffect.length; i++) {
				if (mapEffect[i][0] == 0) {
					mapEffect[i][0] = 1;
					mapEffect[i][1] = currentMapEffectType[Util.getARandomInt(currentMapEffectType.length)];
					mapEffect[i][2] = (short) x;
					mapEffect[i][3] = (short) y;
					mapEffect[i][4] = 0;
					mapEffectRandomAI(i);

					break;
				}
			}
		}
	}
	/**
	 * Applies the same world size, moveY/moveH and camera bounds as createImage for the new index,
	 * then resets the effect pool.
	 */
	protected void setCurrentMapIndex(byte index) {
		mapLayer.setCurrentMapIndex(index);
		worldW = mapLayer.mapinfo[mapLayer.currentMapIndex][0];
		worldH = 480;
		moveY = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][1];
		moveH = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][3];
		gLogic.gCanvas.c.setWorld(0, 0, worldW, worldH);
		if (isEffectMap(mapLayer.allMap[mapLayer.currentMapIndex])) {
			initMapEffectInfo(true);
		} else {
			initMapEffectInfo(false);
		}
	}

	protected void mathExit() {
		isDoorCheck=false;
		// The right exit needs the player at order 1, facing right, moving right, and within 10
		// pixels of the camera's right edge.
		if (!isDoorCheck && rightDoorOpen && gLogic.role.player != null && gLogic.role.player.order == 1 && gLogic.role.player.face
				&& gLogic.role.player.v_x > 0 && gLogic.role.player.x >= gLogic.gCanvas.c.MoveX + gLogic.gCanvas.c.MoveW - 10) {
			isDoorCheck=true;
			rightDoorOpen = false;
			gLogic.role.player.setOrder((byte) 0);
			// Type 0 goes through loading state 2 and resets the player's position; type 1 changes
			// the room in place by restarting the round at state 1, loop 0.
			switch (rightDoorUseType) {
			case 0:
				gLogic.currentRoomInfoIndex=rightDoorToRoom;
				gLogic.goToGameLoading((byte) 2);
				gLogic.role.setPlayerPosition(false,0,0,true);
				break;
			case 1:
				gLogic.currentRoomInfoIndex=rightDoorToRoom;
				gLogic.roundState=1;
				gLogic.roundLoop=0;
				gLogic.setChangeRoomInfo();
				break;
				
			}
		}
		// The player's collision box must overlap the 80 by 80 area above the door's base (doorX ±
		// 40, doorY − 80 to doorY), and the depth span y ± cz must overlap doorY ± 40.
		if(!isDoorCheck && doorOpen && gLogic.role.player != null && gLogic.role.player.order == 1 &&
				Util.crashAble(gLogic.role.player.cl,gLogic.role.player.ct,
						gLogic.role.player.cr,gLogic.role.player.cb,
						doorX-40,doorY-80,doorX+40,doorY)&&Util.crashAble(gLogic.role.player.y-gLogic.role.player.cz,gLogic.role.player.y+gLogic.role.player.cz,
								doorY-40,doorY+40)){
					isDoorCheck=true;
					doorOpen = false;
					gLogic.role.player.setOrder((byte) 0);
					switch (doorUseType) {
					case 0:
						gLogic.currentRoomInfoIndex=doorToRoom;
						gLogic.goToGameLoading((byte) 2);
						gLogic.role.setPlayerPosition(doorToChangePlayer,doorToPlayerX,doorToPlayerY,doorToPlayerFace);
						break;
					// Type 2 calls setAllEnemyRetreat and then setToGameFightWin, with no room
					// change.
					case 2:
						gLogic.setAllEnemyRetreat();
						gLogic.setToGameFightWin();
						break;
					}
		}
	}
}
