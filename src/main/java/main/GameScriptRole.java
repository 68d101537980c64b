/*
 * A scripted actor built on Sprite: each update plays one frame of its action table, applies that
 * frame's optional x and z offsets, then runs the active moveType. It can also show an expression
 * animation from gLogic.script at the top centre of its collision box. moveType 1 moves by v_x/v_y
 * for moveTime steps, 2 follows a jump arc, and 5 moves without end. When an action ends, type 3
 * switches to nextActionState, type 4 hides the sprite, and other types loop.
 */
package main;

import quadaRa.Graphics;

import tool.Camera;
import tool.Sprite;
import tool.Util;

public class GameScriptRole extends Sprite implements GameData {
	protected GameLogic gLogic;

	protected byte moveType;

	protected int currentMoveTime;

	protected int moveTime;

	protected byte nextActionState;

	private byte faceActionFrameIndex;

	private byte faceActionCurrentFrame;

	protected byte faceActionGroup;

	protected byte faceActionType;

	public short[][][] action;

	public GameScriptRole(GameLogic logic) {
		super();
		gLogic = logic;
	}

	private void drawFaceAction(Graphics g, Camera position) {
		if (faceActionGroup > 0) {
			gLogic.gCanvas.drawArraryFrame(g, position, gLogic.script.faceImages, gLogic.script.faceModules, gLogic.script.faceFrames,
					cl + Math.abs(cr - cl) / 2, ct, faceActionFrameIndex, true, true, true);
		}
	}

	private void faceActionUpdate() {
		// The row is (faceActionGroup - 1) * 10 + faceActionType; for example, 2 and 3 select row
		// 13. After the last frame, the final index is held.
		if (faceActionGroup > 0 && faceActionCurrentFrame < gLogic.script.faceAction[(faceActionGroup - 1) * 10 + faceActionType].length) {
			faceActionFrameIndex = gLogic.script.faceAction[(faceActionGroup - 1) * 10 + faceActionType][faceActionCurrentFrame][0];
			faceActionCurrentFrame++;
		}
	}

	/**
	 * Runs after the frame advance; when a timed move ends it switches to nextActionState and
	 * plays that state's first frame in the same tick.
	 */
	private void moveCount() {
		if (moveType == 1) {
			if (currentMoveTime < moveTime) {
				x += v_x;
				y += v_y;
				currentMoveTime++;
			} else {
				moveType = 0;
				setAction(nextActionState);
				actionUpdate();
			}
		} else if (moveType == 2) {
			paoWuXianUpdate();
		} else if (moveType == 5) {
			x += v_x;
			y += v_y;
		}
	}

	/**
	 * Each tick x moves by attackSpace / f and y by |attackY| / f, using integer division, while z
	 * follows a parabola that peaks at noteZ + attackH.
	 */
	private void paoWuXianUpdate() {
		if (isRunPaoWuXian) {
			t++;
			int frame = t * (attackSpace / f);
			if (runFace) {
				x += attackSpace / f;
			} else {
				x -= attackSpace / f;
			}
			if (attackY != 0) {
				if (attackY > 0) {
					y += Math.abs(attackY) / f;
				} else {
					y -= Math.abs(attackY) / f;
				}
			}
			int cut = f >> 1;
			// With attackSpace 0 the arc is timed, with cut = f / 2 ticks up and the same down.
			// Example: f = 20 and attackH = 40 give z = noteZ + 40 − 10 = noteZ + 30 at t = 5, and
			// at t = cut z keeps its previous value.
			if (attackSpace == 0) {
				if (t < cut) {
					z = noteZ + attackH * 2 * t / cut - attackH * t * t / (cut * cut);
				} else if (t > cut) {
					int zA = t - cut;
					z = noteZ + attackH - attackH * zA * zA / (cut * cut);
				}
			} else {

				// Example: attackSpace 100, f 10 and attackH 30 give a step of 10; at t = 5, frame
				// is 50 and z = noteZ + 60 − 30, the peak.
				z = noteZ + attackH * 4 * frame / attackSpace - attackH * 4 * frame * frame / (attackSpace * attackSpace);
			}
			if (runPaoWuAction) {
				if (currentFrame >= action[currentState].length) {
					currentFrame = 0;
				}
			} else {
				if (t < f >> 1) {
					// This cancels the increment made in actionUpdate, so the animation frame
					// holds while rising.
					currentFrame--;
				}
			}
			if (z <= 0) {
				isRunPaoWuXian = false;
				z = 0;
				moveType = 0;
				setAction(nextActionState);
				actionUpdate();
			}
		}
	}

	private void setCurrentFramesIndex() {
		// abs lets a negative state read the same row as its positive value.
		framesIndex = action[Math.abs(currentState)][currentFrame][0];
		framesAtkRectIndex = Util.getACtkRectIndex(framesIndex, atkRect);
		framesCtkRectIndex = Util.getACtkRectIndex(framesIndex, ctkRect);
	}

	private void setSound() {

	}

	protected void actionUpdate() {
		if (!framePause) {
			if (currentFrame < action[currentState].length) {
				setCurrentFramesIndex();

				// Optional columns: column 1 shifts x toward the facing side, and column 2 is
				// subtracted from z.
				if (action[currentState][currentFrame].length >= 2) {
					if (face) {
						x += action[currentState][currentFrame][1];
					} else {
						x -= action[currentState][currentFrame][1];
					}
				}
				if (action[currentState][currentFrame].length >= 3) {
					z -= action[currentState][currentFrame][2];
				}
				currentFrame++;
				moveCount();
				setSound();
			} else if (moveType == 2) {
				// In an arc, stepping back makes the last frame repeat until landing.
				currentFrame--;
			} else if (moveType == 3) {
				moveType = 0;
				setAction(nextActionState);
			} else if (moveType == 4) {
				moveType = 0;
				isDrawSprite = false;
			} else {
				// Loops by restarting the same state and playing its frame 0 at once.
				setAction(currentState);
				actionUpdate();
			}
			faceActionUpdate();
		}
	}

	protected void actorUpDate() {
		actionUpdate();
		setCollidedArea();
	}

	protected void drawActor(Graphics g, Camera position) {
		if (isDrawSprite) {
			draw(g, position);
			drawFaceAction(g, position);
		}
	}

	protected void initCommand() {
		moveType = 0;
		currentMoveTime = 0;
		moveTime = 0;
	}

	/**
	 * Recomputes the frame index and collision area so the boxes match frame 0 before the next
	 * update.
	 */
	protected void setAction(byte newState) {
		currentFrame = 0;
		currentState = newState;
		setCurrentFramesIndex();
		setCollidedArea();
	}

	protected void setCollidedArea() {
		setA();
		setC();
	}

	protected void setFaceAction(byte newFaceActionType, byte newFaceActionForwardType) {
		faceActionGroup = newFaceActionType;
		faceActionType = newFaceActionForwardType;
		faceActionCurrentFrame = 0;
		// A row outside faceAction clears the overlay rather than indexing past the table.
		if (faceActionGroup > 0 && (faceActionGroup - 1) * 10 + faceActionType < gLogic.script.faceAction.length) {
			faceActionFrameIndex = gLogic.script.faceAction[(faceActionGroup - 1) * 10 + faceActionType][faceActionCurrentFrame][0];
		} else {
			faceActionGroup = 0;
			faceActionType = 0;
			faceActionCurrentFrame = 0;
			faceActionFrameIndex = 0;
		}

	}

	protected void setPaoWuXian(int newAttackSpace, int newAttackH, int newAttackY, int newF, int newCurrentZ, boolean newMoveFace) {
		isRunPaoWuXian = true;
		runFace = newMoveFace;
		runPaoWuAction = false;
		noteX = x;
		noteY = y;
		noteZ = newCurrentZ;
		t = 0;
		f = newF;
		attackSpace = newAttackSpace;
		attackY = newAttackY;
		attackH = newAttackH;
		// A range smaller than f would give a step of 0 by integer division (15 / 20, for
		// example), so the timed arc is used.
		if (attackSpace < f) {
			attackSpace = 0;
		}
	}
}
