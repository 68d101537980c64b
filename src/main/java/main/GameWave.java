/*
 * Runs a bullet or effect sprite owned by a GameRole by stepping through triples of (order, state,
 * stateIndex) in currentAttackArray, playing each as an animation with its own movement rule.
 * actorUpDate is the per-tick entry. After an optional start delay it calls actionUpdate, which
 * advances frames and calls movePanDuan for straight or arc motion; it then refreshes the
 * collision boxes and runs the blink-out in dieUpdate. When an animation ends, setNextOrder moves
 * to the next triple. Past the last triple it may fire a final area attack, then calls clearWave.
 * setOrder reads the paoWuXian fields and setNextOrder reads the attack type and name copied by
 * setAttackInfo, so these are set before the sequence runs.
 */
package main;

import quadaRa.Graphics;

import tool.Camera;
import tool.Sprite;
import tool.Util;

public class GameWave extends Sprite implements GameData {

    private GameLogic gameLogic;//游戏逻辑
    protected GameRole role;//所属角色

    //////////////////////////////////////////////////////
    //跑物线属性
    protected boolean isLastAttack;
    protected boolean paoWuXianRunFace;//跑物线的移动方向
    protected int paoWuXianS;//终点相对x坐标
    protected int paoWuXianY;//终点相对y坐标
    /**
     * Used as a divisor in movePanDuan, so it must be nonzero when order 2 or 3 starts an arc.
     */
    protected int paoWuXianF;//跑物线轨迹的飞行帧数
    protected int paoWuXianH;//跑物线的最大高度

    //攻击序列属性
    protected short index;//该组攻击ID
    /**
     * While positive, actorUpDate only counts this down and the wave stays frozen; reaching zero
     * makes the sprite visible, and animation starts on the next tick.
     */
    protected byte deayTime;//间隔时间
    protected boolean isAttacking;//是否做攻击动作
    protected boolean isCutBody;//绘制时是否裁掉角色部件

    protected GameWave(GameRole role, GameLogic logic) {
        this.role = role;
        this.gameLogic = logic;
    }

    //更新动画到下一帧
    private void actionUpdate() {
        // Paused or released waves keep their current frame.
        if (framePause || !isUsed) {
            return;
        }
        //判断是否到达当前动画最终帧
        if (currentFrame < action[currentState][currentStateIndex].length) {
            setCurrentFramesIndex();

            //动作更新时X轴移动(需要先判断数组中是否存在移动量)
            if (action[currentState][currentStateIndex][currentFrame].length >= 2) {
                if (face) {
                    x += action[currentState][currentStateIndex][currentFrame][1];
                } else {
                    x -= action[currentState][currentStateIndex][currentFrame][1];
                }
            }

            if (action[currentState][currentStateIndex][currentFrame].length >= 3) {
                z -= action[currentState][currentStateIndex][currentFrame][2];
            }

            // The frame index advances before movePanDuan, which lets order 3 undo the step and
            // hold the pose while rising.
            currentFrame++;
            movePanDuan();
        } else {
            //当前动画播放完毕后
            switch (order) {
                case 0:
                    //播放下一个状态;
                    setNextOrder();
                    break;
                case 1:
                    currentFrame = 0;
                    break;
                case 2:
                    currentFrame = 0;
                    break;
                case 3:
                    currentFrame--;
                    break;
                case 4:
                    setNextOrder();
                    break;
                case 5:
                    currentFrame--;
                    if (orderState == 0) {
                        orderState = 2;
                        deadFushCounter = 10;
                    }
                    break;
                default:
                    break;
            }
            // Re-entering plays a frame in the same tick: frame 0 of a looped or new animation,
            // the last frame again for held orders, or nothing if setNextOrder cleared the wave.
            actionUpdate();
        }
    }

    /**
     * Countdown for the death blink; it is read only while order is 5 and orderState is nonzero.
     */
    private byte deadFushCounter;

    private void dieUpdate() {
        if (!(order == 5 && orderState != 0)) {
            return;
        }

        deadFushCounter--;
        switch (orderState) {
            case 1:
                if (deadFushCounter <= 0) {
                    orderState = 2;
                    deadFushCounter = 10;
                }
                break;
            case 2:
                // Visibility toggles each tick. Starting from 10, the decrement gives 9 shown, 8
                // hidden and so on down to 1 shown; 0 then ends the blink, restores visibility and
                // advances the sequence.
                if (deadFushCounter % 2 < 1) {
                    isDrawSprite = false;
                } else {
                    isDrawSprite = true;
                }
                if (deadFushCounter <= 0) {
                    deadFushCounter = 0;
                    orderState = 0;
                    isDrawSprite = true;
                    setNextOrder();
                }
                break;
            default:
                break;
        }
    }

    //当前动作抛物线轨迹的移动判断
    private void movePanDuan() {
        //抛物线轨迹的移动逻辑
        if (isRunPaoWuXian) {
            // The step per frame is attackSpace / f with integer division, so s=100 and f=10 move
            // 10 px a frame; h is the horizontal distance covered after t frames.
            t++;
            int h = t * (attackSpace / f);
            // When runFace is true the wave moves along its facing; when false it moves against
            // it.
            if (runFace) {
                if (face) {
                    x += attackSpace / f;
                } else {
                    x -= attackSpace / f;
                }
            } else {
                if (face) {
                    x -= attackSpace / f;
                } else {
                    x += attackSpace / f;
                }
            }
            // The y offset is spread evenly over f frames in the sign of attackY.
            if (attackY != 0) {
                if (attackY > 0) {
                    y += (Math.abs(attackY) / f);
                } else {
                    y -= (Math.abs(attackY) / f);
                }
            }
            int half = f >> 1;
            // With no horizontal distance the height is driven by time. For H=40, f=10 and half=5,
            // t=1 gives noteZ+15 and t=4 gives noteZ+39. At t equal to half z is left unchanged,
            // and after that z drops by a growing amount each frame until it reaches the ground.
            if (attackSpace == 0) {
                if (t < half) {
                    z = noteZ + attackH * 2 * t / half - attackH * t * t / (half * half);
                } else if (t > half) {
                    int fallT = t - half;
                    z = attackH + noteZ - (attackH * 2 * fallT / half + attackH * fallT * fallT / (half * half));
                }
            } else {
                // Otherwise z follows 4H·h/S − 4H·h²/S². It peaks at noteZ+H when h is S/2 and is
                // back at noteZ when h reaches S; for example H=50, S=100 and h=50 give noteZ+50.
                z = noteZ + attackH * 4 * h / attackSpace - attackH * 4 * h * h / (attackSpace * attackSpace);
            }
            // For order 3, this cancels the frame advance made in actionUpdate, so the pose is
            // held during the first half of the flight.
            if (order == 3 && t < f >> 1) {
                currentFrame--;
            }

            // Touching the ground clamps z, stops the arc and starts the next triple.
            if (z <= 0) {
                z = 0;
                isRunPaoWuXian = false;
                setNextOrder();
            }
        } else if (order == 1) {
            if (!Util.crashAble(cl, ct, cr, cb, gameLogic.gCanvas.c.CameraX,
                    gameLogic.gCanvas.c.CameraY,
                    gameLogic.gCanvas.c.CameraX + gameLogic.gCanvas.c.CameraW,
                    gameLogic.gCanvas.c.CameraY + gameLogic.gCanvas.c.CameraH
            )) {
                setNextOrder();
            } else {
                if (face) {
                    x += v_x;
                } else {
                    x -= v_x;
                }
                y += v_y;
                z += v_z;
            }
        }
    }

    private void setAction(byte actionState) {
        setAction((byte) 0);
    }
    //更新当前动画状态
    private void setAction(byte currentState, byte currentStateIndex) {
        currentFrame = 0;
        this.currentState = currentState;
        this.currentStateIndex = currentStateIndex;

        if ((name == 0
                || name == 1
                || name == 21)
                && this.currentState == 0 && this.currentStateIndex == 0) {
            gameLogic.playSound((byte) 25);
        }else if(name == 3 && this.currentState == 0 && this.currentStateIndex == 1){
            gameLogic.playSound((byte) 25);
        }
        //设置当前显示
        setCurrentFramesIndex();
        setCollidedArea();
    }

    //设置当前帧数ID(action)
    private void setCurrentFramesIndex() {
        // Looks up the frame id for the current step, plus the attack and body rect indices that
        // collision uses for that frame.
        framesIndex = action[Math.abs(currentState)][currentStateIndex][currentFrame][0];
        framesAtkRectIndex = Util.getACtkRectIndex(framesIndex, atkRect);
        framesCtkRectIndex = Util.getACtkRectIndex(framesIndex, ctkRect);
    }
    //播放当前攻击数组的下一组攻击
    private void setNextOrder() {
        // The triples are consumed three entries at a time; once the index passes the end, the
        // sequence is over.
        currentAttackIndex += 3;
        if (currentAttackIndex >= currentAttackArray.length) {
            // The final-hit checks require different attackType values, so at most one fires. It
            // spawns effect 0 at the wave, registers an area attack 160 wide and 200 tall ending
            // at y−z, shakes the camera with 20 and sets isBoZaoSan on gameLogic.role.
            if (role.actionName == 9 && isAttacking && attackType == 0 && attackName == 2) {
                gameLogic.gCanvas.makeEffectAction(0, 0, 0, x, y - z, y);
                gameLogic.role.setRightAreaAttack(role.isPlayer, role.containerIndex, index,
                        (byte) 2, (byte) -1, x, y, 0, x - 80, y - z - 200, x + 80, y - z, 80);
                gameLogic.gCanvas.c.setCameraJarring(20);
                gameLogic.role.isBoZaoSan = true;
            }

            if (role.actionName == 9 && isAttacking && attackType == 1 && attackName == 2) {
                gameLogic.gCanvas.makeEffectAction(0, 0, 0, x, y - z, y);
                gameLogic.role.setRightAreaAttack(role.isPlayer, role.containerIndex, index,
                        (byte) 0, (byte) -1, x, y, 0, x - 80, y - z - 200, x + 80, y - z, 80);
                gameLogic.gCanvas.c.setCameraJarring(20);
                gameLogic.role.isBoZaoSan = true;
            } else if (name == 4 && attackType == 1 && attackName == 3) {
                gameLogic.gCanvas.makeEffectAction(0, 0, 0, x, y - z, y);
                gameLogic.role.setRightAreaAttack(role.isPlayer, role.containerIndex, index,
                        (byte) 2, (byte) -1, x, y, 0, x - 80, y - z - 200, x + 80, y - z, 80);
                gameLogic.gCanvas.c.setCameraJarring(20);
                gameLogic.role.isBoZaoSan = true;
            }
            // The wave is released after the last triple whether or not an area attack fired.
            clearWave();
        } else {
            setCurrentOrder();
        }
    }

    /*设置action*/
    private void setOrder(byte currentOrder, byte currentState, byte currentStateIndex) {
        // The previous order is kept in oldOrder and orderState restarts at 0; a value outside 0
        // to 5 changes neither the animation nor the motion.
        oldOrder = order;
        order = currentOrder;
        orderState = 0;
        switch (order) {
            case 0:
                setAction(currentState, currentStateIndex);
                break;
            case 1:
                setAction(currentState, currentStateIndex);
                break;
            case 2:
                setAction(currentState, currentStateIndex);
                // Orders 2 and 3 start an arc from the current z using the stored paoWuXian
                // settings.
                setPaoWuXian(paoWuXianS, paoWuXianH, paoWuXianY, paoWuXianF, z, paoWuXianRunFace);
                break;
            case 3:
                setAction(currentState, currentStateIndex);
                setPaoWuXian(paoWuXianS, paoWuXianH, paoWuXianY, paoWuXianF, z, paoWuXianRunFace);
                break;
            case 4:
                setAction(currentState, currentStateIndex);
                break;
            case 5:
                setAction(currentState, currentStateIndex);
                break;
            default:
                break;
        }
    }

    //子弹逻辑与移动(根据子弹逻辑更新移动)
    protected void actorUpDate() {
        if (!isUsed) {
            return;
        }

        // Animation, collision and the blink run only once the start delay has run out.
        if (deayTime <= 0) {
            actionUpdate();
            setCollidedArea();
            dieUpdate();
        } else {
            deayTime--;
            if (deayTime <= 0) {
                deayTime = 0;
                isDrawSprite = true;
            }
        }
    }

    protected void clearWave() {
        // Clearing hides and releases the wave and rewinds currentAttackIndex, so actorUpDate and
        // drawActor skip it until a new sequence is set up.
        isDrawSprite = false;
        isUsed = false;
        deayTime = 0;
        isRunPaoWuXian = false;
        isAttacking = false;
        currentAttackIndex = 0;
        orderState = 0;
        isCutBody = false;
    }

    @Override
    public void draw(Graphics g, Camera c) {
        /*普通动作绘制*/
        if (dataType == 0) {
            for (short i = 0; i < frames[framesIndex].length; i++) {//一帧动作//
                drawModule(g, c, true, frames[framesIndex][i][0],
                        frames[framesIndex][i][1],
                        x, frames[framesIndex][i][2],
                        y + frames[framesIndex][i][3] - z,
                        face, 0, 0, 0, 0, 0, 0);
            }
        } else if (dataType == 1) {
            for (short j = 0; j < frames[framesIndex].length; j++) {//一帧动作//
                drawModule(g, c, false, frames[framesIndex][j][0], 0, x, frames[framesIndex][j][1],
                        y + frames[framesIndex][j][2] - z, face,
                        frames[framesIndex][j][3],
                        frames[framesIndex][j][4],
                        frames[framesIndex][j][5] / 100.0f,
                        frames[framesIndex][j][6] / 100.0f,
                        frames[framesIndex][j][7],
                        frames[framesIndex][j][8] * 255 / 100);
            }
        }
    }

    protected void drawActor(Graphics g, Camera c) {
        if (isUsed && isDrawSprite) {
            draw(g, c);
        }
    }

    /**
     * Scratch values for the module being drawn, reloaded on each drawModule call.
     */
    private int imgID;
    private int cutX;
    private int cutY;
    private int cutW;
    private int cutH;

    @Override
    public void drawModule(Graphics g, Camera c, boolean isModule, int index, int trans, int x, int moveX, int y, boolean isRight, int ox, int oy, float sx, float sy, float angle, int alpha) {
        imgID = modules[index][0];
        cutX = modules[index][1];
        cutY = modules[index][2];
        cutW = modules[index][3];
        cutH = modules[index][4];

        //跳过属于角色已裁掉部件的图片
        if (isCutBody && role.bodyState != null) {
            for (byte i = 0; i < role.bodyState.length; i++) {
                if (role.bodyState[i] >= 0 && role.bodyState[i] == 0 && role.bodyImageID[i] != null) {
                    for (byte j = 0; j < role.bodyImageID[i].length; j++) {
                        if (role.bodyImageID[i][j] == imgID) {
                            imgID = -1;
                            return;
                        }
                    }
                }
            }
        }

        // Out-of-range or missing images are skipped without drawing.
        if (!(imgID >= 0 && imgID < image.length && image[imgID] != null)) {
            return;
        }

        // Facing left mirrors the x offset and swaps the transform within pairs: below 4, XOR 2
        // maps 0↔2 and 1↔3; from 4 up, XOR 1 maps 4↔5 and 6↔7.
        if (isModule) {
            if (isRight) {
                g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans, c.getX(x + moveX), c.getY(y));
            } else {
            	if(trans < 4) {
                    g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans ^ 0x02, c.getX(x - moveX), c.getY(y));
            	}else {
                    g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans ^ 0x01, c.getX(x - moveX), c.getY(y));            		
            	}
            }
        } else {
            // The graphics alpha is saved and restored around the draw, so later drawing keeps its
            // own alpha.
            noteAlpha = g.getAlpha();
            g.setAlpha(alpha);
            if (isRight) {
                g.drawImage(image[imgID], cutX, cutY, cutW, cutH,
                        c.getX(x + moveX), c.getY(y), ox, oy, sx, sy, c.getX(x + moveX), c.getY(y), angle, c.getX(x + moveX), c.getY(y));
            } else {
                // When mirrored, the image is shifted left by cutW so it ends at x − moveX. An ox
                // of 0 becomes 1 and any other value becomes 0, and the angle is negated.
                g.drawImage(image[imgID], cutX, cutY, cutW, cutH,
                        c.getX(x - moveX - cutW), c.getY(y), ox == 0 ? 1 : 0, oy, sx, sy,
                        c.getX(x - moveX), c.getY(y), -angle, c.getX(x - moveX), c.getY(y));
            }
            g.setAlpha(noteAlpha);
        }
    }

    /**
     * Holds the caller's alpha during drawModule.
     */
    private int noteAlpha;

    protected void setAttackInfo() {
        // Marks the start of an attack: hit flags are cleared, beatRole is emptied, and the role's
        // attackType and attackName are copied for setNextOrder and setCollidedArea to test.
        isAttacking = true;
        seriesAttack = false;
        isAttacked = false;
        beatPlayer = false;
        beatRole = new short[0];
        attackType = role.attackType;
        attackName = role.attackName;
    }

    protected void setCollidedArea() {
        // Boxes are recomputed each time this runs. The default depths are 30 for the attack box
        // and 20 for the body box, overridden below for specific name and attackName pairs.
        setA();
        setC();
        az = 30;
        cz = 20;

        // While hidden, such as on the off ticks of the death blink, both boxes are disabled.
        if (!isDrawSprite) {
            aAble = false;
            cAble = false;
        }

        if (name == 4 && attackName == 5) {
            az = 480;
        }

        if (name == 0
                || name == 1
                || name == 21) {
            az = 50;
        }

        // This combination stretches the attack box over the full camera height.
        if (name == 2 && attackName == 4) {
            az = 480;
            at = gameLogic.gCanvas.c.CameraY;
            ab = gameLogic.gCanvas.c.CameraY + gameLogic.gCanvas.c.CameraH;
        }
    }

    /**下一组攻击播放接口*/
    protected void setCurrentOrder() {
        // Precondition: currentAttackIndex + 2 must lie inside the array.
        setOrder(currentAttackArray[currentAttackIndex],
                currentAttackArray[currentAttackIndex + 1],
                currentAttackArray[currentAttackIndex + 2]);
    }

    //设置飞行轨迹
    protected void setPaoWuXian(int s, int h, int y, int f, int z, boolean runFace) {
        // The start point and t are reset, so movePanDuan measures the arc from here.
        isRunPaoWuXian = true;
        this.runFace = runFace;
        noteX = x;
        noteY = this.y;
        noteZ = z;
        t = 0;
        this.f = f;
        attackSpace = s;
        attackY = y;
        attackH = h;
        // A distance below f would give a zero step under integer division, so it is treated as a
        // vertical throw. That path divides by f >> 1, so f must then be at least 2.
        if (attackSpace < this.f) {
            attackSpace = 0;
        }
    }
}
