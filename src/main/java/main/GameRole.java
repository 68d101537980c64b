/*
 * Drives one fighting sprite per tick, whether player, enemy, boss, flying machine or timed gear
 * machine, together with the GameWave projectiles and debris it spawns into its wave pool.
 * actorUpDate is the entry: gear roles (propertyType 2) run their start delay, cooldown and run
 * animation, while the others run flying phases, combo and cooldown timers, actionUpdate,
 * collision boxes, the charge aura, waves and death. actionUpdate steps the animation, applying
 * per-frame x and z offsets, then moveCount, the jump arc in guiJiUpdate and frame-timed spawns in
 * setWaveStart. When an animation ends, order decides what follows, and attacks advance through
 * setAttack, setSkillAction and attackActionNext.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Sprite;
import tool.Util;

public class GameRole extends Sprite implements GameData{
	protected boolean isPlayer;//是否为玩家控制的人物
	protected boolean isUseingPlayer2;

	protected short containerIndex;//管理器内的fightRole序列号
	/**
	 * Cooldown counters indexed by skill number. setPlayerSkillOrder writes the CD time and
	 * skillCDLoopUpdate counts each slot down by one per unpaused tick for players, so the ten
	 * slots limit skill numbers to 0 through 9.
	 */
	protected int[] currentSkillLoop = new int[10];//当前技能CD时间
	protected int fushBossIndex;
	protected int leavel;//等级
	protected int experience;//经验值
	protected int nonceExperience;
	protected int life;//生命值
	protected int nonceLife;//当前生命值
	protected int dander;//怒气值
	protected int nonceDander;//当前怒气值

	private boolean isCreateRole1;
	private boolean isCreateRole2;
	protected byte currentSkillAttackIndex;//当前连招序列值
	/**
	 * Holds the steps of the running skill. Most skills store (state, stateIndex) pairs that
	 * setCurrentSkillArrayAction plays two bytes at a time, e.g. {7,1,7,2} plays animation 7/1 and
	 * then 7/2. Skills 2, 9 and 3 instead store one step code per byte, read by
	 * setCurrentSkillArrayOrder and setCurrentSkill4ArrayOrder.
	 */
	protected byte[] currentSkillAttackArray;//当前连招编号
	protected byte changeSkillState;//换动作状态
	protected boolean canCutBody;//是否可以切割身体

	protected boolean isUseingDao;//是否使用刀

	protected boolean DisgraceRoleBuilding;//破坏人物是否正在施工
	protected byte currentWeapon;//当前使用的武器
	protected byte weapon1 = -1;//武器1选项值
	protected byte weapon2 = -1;//武器2选项值

	private byte currentSkill4State;
	protected byte playerMoveXCommand;//当前玩家移动命令 0:无命令 3:左 4:右
	protected byte playerMoveYCommand;//当前玩家移动命令 0:无命令 1:上 2:下
	private int noteAlpha;//记录透明度
	private byte tempFrame;//当前帧
	private short tempWaveName;//波编号
	private short tempWaveIndex;//波索引编号
	/**
	 * Ticks an enemy corpse with canFlash stays hidden in roleDieUpdate before clear() runs and a
	 * replacement enemy may be created.
	 */
	private final int flashTime = 20;//尸体闪烁时间
	private int currentFlashTime;//尸体闪烁当前时间
	/**
	 * Set to 10 in the constructor. In death type 0 the blink counter runs from 1 to 10, toggling
	 * visibility each tick, before the death is marked complete.
	 */
	private int deadFushTime;//尸体重生时间
	private int deadFushCounter;//尸体重生当前计时器
	protected int deadLeaveTime;//尸体离开时间
	private int cutX;//切割X轴位置
	private int cutY;//切割Y轴位置
	private int cutW;//切割宽度
	private int cutH;//切割高度
	private int imgID;//绘图图片索引
	private int skillChangeImageW;//技能换动作图片宽度
	private int skillChangeImageH;//技能换动作图片高度
	private int skillChangeImageW2;//技能换动作图片缩放后宽度
	private int skillChangeImageH2;//技能换动作图片缩放后高度
	protected boolean isHaveStartDialog;//是否有开始对话框
	protected boolean isHaveDeadDialog;//是否有死亡后对话框
	protected byte currentDeadType;//角色当前死亡类型
	protected boolean isInDeadState;//是否为角色死亡状态
	protected boolean isDeadAllOver;//是否为角色完全死亡
	protected boolean isDeadFallItem;//逻辑内是否掉落了道具
	private boolean isSetDeadAction;//是否设置了死亡动作
	protected boolean isFarBoss;//是否是远程boss
	protected boolean faceAuto;//是否每次行动前重新判断面向方向
	protected boolean isTeachMoveDialogRole;//是否是教学时移动到对话框的角色
	protected boolean isTeachEnemy;//是否是教学时的敌方敌人

	protected byte jiQiFrameIndex;//当前聚气的帧索引
	protected byte jiQiFrame;//当前聚气帧
	protected boolean isLineCopter;//人物是否线状飞机
	protected short lineCopterIndex;//人物线状飞机管理器索引
	protected int gearRunTime;//自动奔跑机武器运行时间
	protected int gearCDTime;//自动奔跑机武器冷却时间
	protected int currentGearRunTime;//自动奔跑机武器当前运行时间
	protected int currentGearCDTime;//自动奔跑机武器当前冷却时间
	protected int currentGearStartLoop;//自动奔跑机武器初始化开启时间
	protected int gearStartLoop;//自动奔跑机武器初始化开启时间
	protected boolean gearStarting;//自动奔跑机武器是否已初始化完毕
	protected int gearMoveSpeed;//自动奔跑机移动距离
	protected int gearMoveSpace;//自动奔跑机左右边界
	protected short gearRunContainerIndex;//自动奔跑机武器运行部件管理器索引
	protected boolean gearIsTouchUse;//是否是靠触碰触发
	protected boolean gearIsRunAuto;//是否是自动运作
	protected boolean gearDoRunning;//自动奔跑机武器是否运转中
	protected boolean gearInitFace;//自动奔跑机武器初始面向
	protected int gearHit1;
	protected int gearHit2;
	protected GameLogic gLogic;
	protected GameWave[] wave;
	protected GameAI ai;

	protected int currentCopterPhaseTime;//飞行机器当前动作运行时间
	protected byte currentCopterPhase;//飞行机器当前动作编号
	protected int currentCopterPhaseLoop;//飞行机器当前动作运行时间
	protected int[] copterAllPhase;//飞行机器动作设置转换数组
	protected byte copterAllPhaseIndex;//当前飞行机器动作
	protected byte doubleHit;//在普通连招过程中，按下连招键时附加技的编号
	protected byte doubleHitLoop;//在普通连招过程中，按下连招键时附加技正式开启倒计时
	protected boolean doubleHitEnd;//连击键已按下
	protected boolean doubleHitting;//是否正式处于连招结算过程，包含附加技
	/**
	 * Backward steps of the flying robot's opening move in moveCount, one per tick indexed by
	 * orderLoop: 80, 40, then 20 pixels against its facing, 140 in total. After that orderLoop
	 * reaches 3 and state 1 begins.
	 */
	final byte[] feiXingBossStep = new byte[]{80,40,20};//飞行机器人步长

	private byte skillLeavel;//当前计算的技能使用等级
	protected byte propertyType;//人物属性类型
	protected short bodyInfoType;
	protected short deadDialogIndex;//死亡后文本索引
	protected short startDialogIndex;//开始后文本索引
	protected boolean isDisgraceRole;//是否是破坏性人物
	protected boolean isBoss;
	protected boolean isDead;
	protected boolean canFlash;

	protected byte copterSkillName;//飞行机器技能名称

	protected int attack;//攻击力
	protected int defend;//防御力
	protected int doubleAttack;//双倍攻击力
	protected int noDefendAttack;//无视防御力的攻击力

	protected int initX1;
	protected int initX2;
	protected int initY1;
	protected int initY2;

	/**
	 * Per body part: -1 absent, 1 attached, 0 severed. setFallBody turns 1 into 0 only once a
	 * debris wave was created, and drawModule hides every module whose image id is listed for a
	 * severed part in bodyImageID.
	 */
	protected byte[] bodyState;
	protected byte[][] bodyImageID;

	/**
	 * Vertical bob offsets for the weapon box, indexed by gLogic.counter modulo the length, so the
	 * box rises and sinks over a six-tick cycle.
	 */
	private byte[] weaponBoxZ;
	/**
	 * Star sprites around the weapon box, stored as triples of (star image index, x offset, y
	 * offset) from the box centre; the loop in drawWeaponBox steps by 3.
	 */
	private short[] weaponDBoxStarsInfo;
	private short[] weaponFBoxStarsInfo;

	/**
	 * Sets defaults only. wave and ai stay null here, and while wave is null buildNewWave returns
	 * -1, so every spawn method does nothing and returns -1.
	 */
	public GameRole(GameLogic gLogic){
		deadFushTime = 10;
		bodyState = new byte[]{-1,-1,-1};
		bodyImageID = new byte[3][];
		gearHit2 = 1;
		weaponBoxZ = new byte[]{0,2,4,6,4,2};
		weaponDBoxStarsInfo = new short[]{0,-44,25, 0,-25,13, 0,0,0, 0,-22,-3, 0,-26,24, 0,38,-24, 0,21,-17, 0,39,-17, 0,24,-29, 0,32,-9};
		weaponFBoxStarsInfo = new short[]{0,0,0, 0,-31,25, 0,-15,30, 0,9,30, 0,-22,-8, 0,-14,-30, 0,1,-23, 0,16,-14, 0,-22,-5, 0,40,16, 0,22,10};
		this.gLogic = gLogic;
	}
	/**
	 * Runs when an attack (order 2) finishes its animation. Each skill branch either moves its
	 * array or orderState on and leaves attackFinished false, or sets attackFinished true when the
	 * skill is done. A finished attack then goes to the next entry of currentAttackArray when an
	 * AI is present, or back to idle.
	 */
	private void attackActionNext(){
		// Starts true so that any action and skill combination not matched below ends the attack
		// at once.
		boolean attackFinished = true;
		// Skill 0 of the player actions. State 0 is the charge animation; state 1 plays the pairs
		// in currentSkillAttackArray, two bytes per finished animation, and ends when the index
		// passes the array end.
		if(((actionName==0||actionName==43|| actionName==1)&&(attackType==1&&(attackName==0)))){
			attackFinished = false ;
			if(orderState==0) {
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						attackFinished = true ;
					} else 
						setAttack(attackType,attackName);
				} else
					attackFinished = true ;
			}
		} else if(((actionName==0||actionName==43|| actionName==1)&&(attackType==1&&(attackName==6)))){
			attackFinished = false ;
			if(orderState==0)
			{
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						currentSkillAttackArray = null;
						currentSkillAttackIndex = 0;
						setOrderState((byte)2);
						setAttack(attackType,attackName);
					} else
						setAttack(attackType,attackName);
				} else
					attackFinished = true ;

			} else if(orderState==2){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						attackFinished = true ;
					} else
						setAttack(attackType,attackName);
				} else
					attackFinished = true ;
			}
		} else if(((actionName==0||actionName==43|| actionName==1)&&(attackType==1&&(attackName==1)))){
			attackFinished = false ;
			if(orderState==0){
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						currentSkillAttackArray = null;
						currentSkillAttackIndex = 0;
						setOrderState((byte)2);
						setAttack(attackType,attackName);
					} else
						setAttack(attackType,attackName);
				} else
					attackFinished = true ;
			} else if(orderState==2){
				attackFinished = true ;
			}
		} else if(((actionName==0||actionName==43|| actionName==1)&&(attackType==1&&(attackName==4)))){
			attackFinished = false ;
			if(orderState==0){
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				setOrderState((byte)2);
				setAttack(attackType,attackName);
			} else if(orderState==2){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						attackFinished = true ;
					} else 
						setAttack(attackType,attackName);
				} else
					attackFinished = true ;
			}
		} else if(((actionName==0||actionName==43|| actionName==1)&&(attackType==1&&(attackName==2||attackName==9)))){
			attackFinished = false ;
			if(orderState==0){
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				attackFinished = nextSkillArrayOrderEnd();
			}
		} else if(((actionName==0||actionName==43|| actionName==1)&&(attackType==1&&(attackName==5)))){
			attackFinished = false ;
			if(orderState==0){
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						currentSkillAttackArray = null;
						currentSkillAttackIndex = 0;
						setOrderState((byte)2);
						setAttack(attackType,attackName);
					} else
						setAttack(attackType,attackName);
				} else
					attackFinished = true ;
			} else if(orderState==2){
				setOrderState((byte)3);
				setAttack(attackType,attackName);
			} else if(orderState==3){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						currentSkillAttackArray = null;
						currentSkillAttackIndex = 0;
						setOrderState((byte)4);
						setAttack(attackType,attackName);
					} else
						setAttack(attackType,attackName);
				} else
					attackFinished = true ;

			} else if(orderState==4){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						attackFinished = true ;
					} else
						setAttack(attackType,attackName);
				} else
					attackFinished = true ;

			}
		} else if(((actionName==0||actionName==43|| actionName==1)&&(attackType==1&&(attackName==3)))){
			attackFinished = false ;
			if(orderState==0){
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				attackFinished = nextSkill4ArrayOrderEnd();
			}
		} else if(((actionName==6||actionName==14||actionName==15||actionName==11)&&(attackType==1&&(attackName==0)))){
			attackFinished = false ;
			if(orderState==0){
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				currentFrame = 0;
			} else if(orderState==2){
				attackFinished = true ;
			}
		} else if(((actionName==14)&&(attackType==1&&(attackName==1)))){
			attackFinished = false ;
			if(orderState==0){
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				currentFrame = 0;
			} else if(orderState==2){
				setOrderState((byte)3);
				setAttack(attackType,attackName);
			} else if(orderState==3){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						attackFinished = true ;
					} else {
						setAttack(attackType,attackName);
					}
				} else
					attackFinished = true ;
			} 
		} else if(((actionName==10)&&(attackType==1&&(attackName==0)))){
			attackFinished = false ;
			if(orderState==0){
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				attackFinished = true ;
			} 
		} else if(((actionName==13)&&(attackType==1&&(attackName==0)))){
			attackFinished = false ;
			setAttack(attackType,attackName);
			if(orderState==2){
				if(face){
					if(gLogic.gCanvas.c.getX(cl)>800){
						attackFinished = true ;
						x = gLogic.gCanvas.c.CameraX+40;
						z=initZ*2;
					}
				} else if(gLogic.gCanvas.c.getX(cr)<0){
					attackFinished = true ;
					x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-40;
					z=initZ*2;
				}
			}
		} else if(((actionName==13)&&(attackType==1&&(attackName==1)))){
			attackFinished = false ;
			setAction(currentState,currentStateIndex);
			if(orderState==50)
				attackFinished = true ;
		} else if(actionName == 15 && attackType==1 && attackName==1){
			attackFinished = true ;
		} else if(actionName == 41 && attackType==1 && attackName==0){
			attackFinished = true ;
			name = 51;
			face = !face;
			gLogic.role.setSpriteActionData(this,false);
			gLogic.role.setInitWave(this);
			doubleHitting = false;
			doubleHitEnd = false;
			doubleHit = 0;
			doubleHitLoop = 0;
			currentAttackArray = null;
			currentAttackIndex = 0;
			isAttacking = false;
		} else if(((actionName==41)&&(attackType==1&&(attackName==1)))){
			attackFinished = false ;
			if(orderState==0){
				currentFrame = 0;
			} else if(orderState==1){
				attackFinished = false ;
				name = 74;
				gLogic.role.setSpriteActionData(this,false);
				gLogic.role.setInitWave(this);
				setOrder((byte)0);
				setAttackOrder((byte)1,(byte)1);
			}
		}else if(((actionName==41)&&(attackType==1&&(attackName==2)))){
			attackFinished = false ;
			name = 74;
			gLogic.role.setSpriteActionData(this,false);
			gLogic.role.setInitWave(this);
			face = !face;
			setOrder((byte)0);
			setAttackOrder((byte)1,(byte)2);
			{
				byte i =0;
				int randomX, randomY;
				// i++<10 tests before incrementing, so the body runs for i = 0 to 9, ten bombs.
				while(i++<10){
					randomX = Util.getARandomInt(gLogic.gCanvas.c.CameraX+20, gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-20);
					randomY = Util.getARandomInt(gLogic.role.getMoveAreaYT()+10, gLogic.role.getMoveAreaYB()-10);
					setAirFallBomb(randomX,randomY,randomY-gLogic.gCanvas.c.CameraY,Util.getARandomInt(100, 200),Util.getARandomInt(50, 100),0,10);
				}
			}
		}else if(((actionName==9)&&(attackType==1&&(attackName==0)))){
			attackFinished = false ;
			if(orderState==0){
				currentFrame = 0;
			} else if(orderState==1){
				attackFinished = true ;
			} 
		} else if(((actionName==9)&&(attackType==1&&(attackName==1)))){
			attackFinished = false ;
			if(orderState==0){
				setOrderState((byte)1);
				setAttack(attackType,attackName);
			} else if(orderState==1){
				if(currentSkillAttackArray!=null){
					currentSkillAttackIndex+=2;
					if(currentSkillAttackIndex>=currentSkillAttackArray.length){
						attackFinished = false ;
						name = 73;
						gLogic.role.setSpriteActionData(this,false);
						gLogic.role.setInitWave(this);
						setOrder((byte)0);
						setAttackOrder((byte)1,(byte)2);
					} else {
						setAttack(attackType,attackName);
					}
				}
			}
		}else if(((actionName==9)&&(attackType==1&&(attackName==2)))){
			attackFinished = false ;
			currentFrame = 0;
		} 
		else if(((actionName==48)&&(attackType==1&&(attackName==0)))){
			attackFinished = false ;
			if(orderState==0){
				currentFrame = 0;
			} else if(orderState==1){
				setOrderState((byte)2);
				setAttack(attackType,attackName);
			}else if(orderState==2){
				attackFinished = true ;
			}
		} 
		// A finished attack moves a role with an AI to the next encoded entry of
		// currentAttackArray, falling back to idle when the list is null or used up. Roles without
		// an AI go straight to idle.
		if(attackFinished){
			if(ai!=null){
				if(currentAttackArray!=null){
					currentAttackIndex++;
					if(currentAttackIndex<currentAttackArray.length){
						setCurrentArrayAttack();
					} else {
						setOrder((byte)0);
					}
				} else
					setOrder((byte)0);
			}
			else
			{
				setOrder((byte)0);
			}
		}
	}
	/**
	 * Called whenever order 0 is set. Drops the combo only when no follow-up press is pending
	 * (doubleHitEnd false), so a press made during the swing survives the return to idle. It also
	 * ends a destructive role's building phase, which lifts its invincibility in setCollidedArea.
	 */
	private void clearDoubleHit(){
		if (doubleHitting && !doubleHitEnd){
			doubleHitting = false;
			doubleHitEnd = false;
			doubleHit = 0;
			doubleHitLoop = 0;
		}
		if(isDisgraceRole && DisgraceRoleBuilding){
			DisgraceRoleBuilding = false;
		}
	}
	/**
	 * One tick of the flying machine script. Phases come from copterAllPhase; each case positions
	 * the machine and calls setCopterNextPhase when its exit test holds. currentCopterPhaseLoop
	 * counts ticks spent in the phase and is reset by setCopterPhase.
	 */
	private void copterPhaseRunUpdate(){
		switch(currentCopterPhase){
		case 0:
			// Phase 0 slides in from the edge the machine faces away from: loops 0 to 4 step x
			// from 20 to 90 pixels inside the camera while z drops from initZ+30 to initZ-10, e.g.
			// loop 2 gives CameraX+60 and initZ+10. Later loops hold at 80 pixels and initZ.
			if(face){
				x = gLogic.gCanvas.c.CameraX+80;
				if(currentCopterPhaseLoop==0){
					x = gLogic.gCanvas.c.CameraX+20;
					z = initZ+30;
				} else if(currentCopterPhaseLoop==1){
					x = gLogic.gCanvas.c.CameraX+40;
					z = initZ+20;
				} else if(currentCopterPhaseLoop==2){
					x = gLogic.gCanvas.c.CameraX+60;
					z = initZ+10;
				} else if(currentCopterPhaseLoop==3){
					x = gLogic.gCanvas.c.CameraX+80;
					z = initZ;
				}else if(currentCopterPhaseLoop==4){
					x = gLogic.gCanvas.c.CameraX+90;
					z = initZ-10;
				} else {
					x = gLogic.gCanvas.c.CameraX+80;
					z = initZ;
				}
			} else {
				x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-80;
				if(currentCopterPhaseLoop==0){
					x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-20;
					z = initZ+30;
				} else if(currentCopterPhaseLoop==1){
					x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-40;
					z = initZ+20;
				} else if(currentCopterPhaseLoop==2){
					x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-60;
					z = initZ+10;
				} else if(currentCopterPhaseLoop==3){
					x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-80;
					z = initZ;
				}else if(currentCopterPhaseLoop==4){
					x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-90;
					z = initZ-10;
				} else {
					x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-80;
					z = initZ;
				}
			}
			// Keeps the machine idle. The phase ends when the loop counter reaches 7, which
			// happens on the eighth tick because the counter is incremented after the switch.
			if(order != 0)
				setOrder((byte)0);
			if(currentCopterPhaseLoop>=7){
				setCopterNextPhase();
			}
			break;
		// Phase 1 pins the machine 80 pixels inside the camera and restarts attack 0/0 whenever it
		// is not attacking, for currentCopterPhaseTime ticks.
		case 1:
			if(face){
				x = gLogic.gCanvas.c.CameraX+80;
			} else {
				x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-80;
			}
			if(order != 2)
				setAttackOrder((byte)0,(byte)0);
			if(currentCopterPhaseLoop>=currentCopterPhaseTime){
				setCopterNextPhase();
			}
			break;
		// Phases 2 to 4 move through order 1, where moveCount adds v_x. Phase 2 also climbs a
		// third of the speed each tick, 16 for v_x 50, and ends when the leading edge leaves the
		// far side of the camera or the bottom edge goes above the screen top.
		case 2:
			if(order != 1)
				setOrder((byte)1);
			z+=Math.abs(v_x)*1/3;
			if(face){
				if(cl<gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW &&
						gLogic.gCanvas.c.getY(cb)>=0){
				} else{
					setCopterNextPhase();
				}
			} else {
				if(cr>gLogic.gCanvas.c.CameraX &&
						gLogic.gCanvas.c.getY(cb)>=0){
				} else{
					setCopterNextPhase();
				}
			}
			break;
		// Phase 3 crosses the screen and, depending on copterSkillName, drops helper roles: skill
		// 1 one role 73 after a quarter of the width (three quarters when facing left), skill 3
		// roles 76 and 75 at 100 pixels before and after the centre, with their container indices
		// stored in gLogic.teach. Each isCreateRole flag stops a second drop.
		case 3:
			if(order != 1)
				setOrder((byte)1);
			if(face){
				if(copterSkillName==1){
					if(!isCreateRole1 && x>= gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW/4){
						isCreateRole1 = true;
						short index;
						if((index = gLogic.role.createOneThirdRole((short) 73, x, y, z, face))>=0){
							gLogic.role.enemyContainer[index].setAttackOrder((byte)1, (byte)1);
						}
					}
				} else if(copterSkillName==3){
					if(!isCreateRole1 && x>= gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW/2-100){
						isCreateRole1 = true;
						gLogic.teach.weaponFInContainerIndex = gLogic.role.createOneThirdRole((short) 76, x, y, z, face);
						if(gLogic.teach.weaponFInContainerIndex>=0){
							gLogic.role.enemyContainer[gLogic.teach.weaponFInContainerIndex].setAttackOrder((byte)1, (byte)0);
						}
					}
					if(!isCreateRole2 && x>= gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW/2+100){
						isCreateRole2 = true;
						gLogic.teach.weaponDInContainerIndex = gLogic.role.createOneThirdRole((short) 75, x, y, z, face);
						if(gLogic.teach.weaponDInContainerIndex>=0){
							gLogic.role.enemyContainer[gLogic.teach.weaponDInContainerIndex].setAttackOrder((byte)1, (byte)0);
						}
					}
				}
				if(cl<gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW &&
						gLogic.gCanvas.c.getY(cb)>=0){
				} else{
					setCopterNextPhase();
				}
			} else {
				if(copterSkillName==1){
					if(!isCreateRole1 && x<= gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW*3/4){
						isCreateRole1 = true;
						short index;
						if((index = gLogic.role.createOneThirdRole((short) 73, x, y, z, face))>=0){
							gLogic.role.enemyContainer[index].setAttackOrder((byte)1, (byte)1);
						}
					}
				}
				if(cr>gLogic.gCanvas.c.CameraX &&
						gLogic.gCanvas.c.getY(cb)>=0){
				} else{
					setCopterNextPhase();
				}
			}
			break;
		// Phase 4 sinks by a third of the speed each tick and ends once x passes a third of the
		// width from the start side or z is 30 or less.
		case 4:
			if(order != 1)
				setOrder((byte)1);
			z-=Math.abs(v_x)*1/3;
			if(face){
				if(x<gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW/3 && z>30){
				} else{
					setCopterNextPhase();
				}
			} else {
				if(x>gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW*2/3 && z>30){
				} else{
					setCopterNextPhase();
				}
			}
			break;
		// Phase 5 waits. For copterSkillName 2 it holds the teaching wait flag, then hands control
		// back to the player, who stops riding the line, becomes visible and starts skill 9.
		case 5:
			if(copterSkillName==2){
				gLogic.teach.teachShowPlayerWaiting = true;
			}
			if(currentCopterPhaseLoop>=currentCopterPhaseTime){
				if(copterSkillName==2){
					gLogic.role.player.isLineCopter = false;
					gLogic.role.player.isDrawSprite = true;
					gLogic.role.player.setPlayerSkillOrder((byte)9);
				}
				setCopterNextPhase();
			}
			break;
		}
		currentCopterPhaseLoop++;
	}
	/**
	 * Flying-machine phases run only for actionName 47 while the role is in use and unpaused.
	 */
	private void copterRunUpdate(){
		if(isUsed){
			if(!framePause){
				if(actionName==47){//飞行机械
					copterPhaseRunUpdate();
				}
			}
		}
	}
	/**
	 * Combo window. While idle or moving (order 0 or 1) the counter rises by one per tick up to
	 * 10, and on the next tick the combo state is dropped. In other orders, such as attacks, the
	 * counter is left alone, so the window covers only the gap between swings.
	 */
	private void doubleHitLoopUpdate(){
		if(!framePause){
			if(doubleHitting)
			{
				if (order == 0 || order == 1)
				{
					if (doubleHitLoop < 10)
					{
						doubleHitLoop++;
					}
					else
					{
						doubleHitting = false;
						doubleHitEnd = false;
						doubleHit = 0;
						doubleHitLoop = 0;
					}
				}
			}
		}
	}
	/**
	 * Draws the charge aura centred on the collision box's horizontal midpoint at its top edge;
	 * the last argument tells the canvas whether actionName is 0 or 43.
	 */
	private void drawJiQiAction(Graphics g, Camera camera) {
		if(isPlayerJiQi())
			gLogic.gCanvas.drawJiQiAction(g, camera,cl + Math.abs(cr - cl)/2, ct, jiQiFrameIndex,actionName == 0||actionName ==43);
	}
	/**
	 * Scales the skill-change image at index and keeps the scaled size in fields. Facing right
	 * uses the region draw with scale and a pivot at the scaled top-left; facing left uses a plain
	 * scaled draw at anchor 3, half the scaled height above y.
	 */
	private void drawSkillChange(Graphics g, int index, int x, int y, float scale, boolean face) {
		skillChangeImageW = gLogic.gCanvas.skillChangeImage[index].getWidth();
		skillChangeImageH = gLogic.gCanvas.skillChangeImage[index].getHeight();
		skillChangeImageW2 = (int)(skillChangeImageW*scale);
		skillChangeImageH2 = (int)(skillChangeImageH*scale);
		if(face)
			g.drawImage(gLogic.gCanvas.skillChangeImage[index],
					0,
					0,
					skillChangeImageW,
					skillChangeImageH,
					x-skillChangeImageW/2, 
					y-skillChangeImageH, 1, 0, scale, scale, x-skillChangeImageW2/2, 
					y-skillChangeImageH2,0.0f,x-skillChangeImageW2/2, 
					y-skillChangeImageH2);
		else
			g.drawImage(gLogic.gCanvas.skillChangeImage[index], x, y-(skillChangeImageH2)/2, 3, scale, 0.0f);
	}
	/**
	 * Runs only for actionName 48 while idle. The last image spins above the role: its rotation
	 * argument steps by -15 per tick from -15 to -360 and repeats every 24 ticks. Sprite name 75
	 * or 76 picks the box image and star list, and the 76 box bobs two steps out of phase.
	 */
	private void drawWeaponBox(Graphics g, Camera c){
		if(actionName==48 && order==0){
			int i =0;
			g.drawImage(image[image.length-1], c.getX(x), c.getY(y-z)-100, 3, 1.0f, (gLogic.counter%24+1)*(0-15));
			if(name==75){
				g.drawImage(gLogic.gCanvas.weaponDBoxImage, 93, 12, 120,82, 0, c.getX(x), c.getY(y-z)-100-weaponBoxZ[gLogic.counter%weaponBoxZ.length], 3);
				if(weaponDBoxStarsInfo!=null && weaponDBoxStarsInfo.length>=3){
					i =0;
					while(i<weaponDBoxStarsInfo.length){
						// i/3*3 equals i here because i moves in steps of 3, so star k uses
						// AlphaAction[(counter+3k) mod length], staggering the twinkle.
						// AlphaAction holds percentages, which are scaled to 0..255.
						g.setAlpha(AlphaAction[(gLogic.counter+i/3*3)%AlphaAction.length]*255/100);
						g.drawImage(gLogic.item.allItemStarImages[weaponDBoxStarsInfo[i]], c.getX(x)+weaponDBoxStarsInfo[i+1], c.getY(y-z)-100-weaponBoxZ[gLogic.counter%weaponBoxZ.length]+weaponDBoxStarsInfo[i+2], 3, 1.0f, (gLogic.counter%24+1)*(0-15));
						g.setAlpha(255);
						i+=3;
					}
				}
			} else if(name==76){
				g.drawImage(gLogic.gCanvas.weaponFBoxImage, 8, 80, 110,90, 0, c.getX(x), c.getY(y-z)-100-weaponBoxZ[(gLogic.counter+2)%weaponBoxZ.length], 3);
				if(weaponFBoxStarsInfo!=null && weaponFBoxStarsInfo.length>=3){
					i =0;
					while(i<weaponFBoxStarsInfo.length){
						g.setAlpha(AlphaAction[(gLogic.counter+i/3*3)%AlphaAction.length]*255/100);
						g.drawImage(gLogic.item.allItemStarImages[weaponFBoxStarsInfo[i]], c.getX(x)+weaponFBoxStarsInfo[i+1], c.getY(y-z)-100-weaponBoxZ[(gLogic.counter+2)%weaponBoxZ.length]+weaponFBoxStarsInfo[i+2], 3, 1.0f, (gLogic.counter%24+1)*(0-15));
						g.setAlpha(255);
						i+=3;
					}
				}
			}
			// The second-to-last image pulses with the same alpha table 160 pixels above the role.
			g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
			g.drawImage(image[image.length-2], c.getX(x), c.getY(y-z)-160, 3);
			g.setAlpha(255);
		}
	}
	/**
	 * Gear version of actionUpdate: it steps frames and their x and z offsets without movement,
	 * arcs or spawns. At the end of a run attack (order 2) it clears gearDoRunning so the
	 * controlling gear can start its cooldown, and the recursive call plays the first idle frame
	 * in the same tick.
	 */
	private void gearActionUpdate(){
		if(!framePause){
			if(isUsed){
				if(currentFrame<action[currentState][currentStateIndex].length){
					setCurrentFramesIndex();
					if(action[currentState][currentStateIndex][currentFrame].length>=2){
						if(face){
							x += action[currentState][currentStateIndex][currentFrame][1];
						} else {
							x -= action[currentState][currentStateIndex][currentFrame][1];
						}
					}
					if(action[currentState][currentStateIndex][currentFrame].length>=3){
						z -= action[currentState][currentStateIndex][currentFrame][2];
					}
					currentFrame++;
					gearMoveCount();
				} else {
					if(order==2){
						setOrder((byte)0);
						gearDoRunning = false;
					} else {
						setOrder((byte)0);
					}
					gearActionUpdate();
				}
			}
		}
	}
	private void gearMoveCount(){

	}
	/**
	 * Gear controller. It counts currentGearStartLoop up to gearStartLoop, then, while its linked
	 * part is not running, counts the cooldown down and triggers a new run. A negative gearRunTime
	 * allows unlimited runs; otherwise runs stop after gearRunTime, e.g. three runs at counts 0, 1
	 * and 2. Nothing fires once the mission is over or when gearIsRunAuto is false.
	 */
	private void gearUpdate(){
		if(isUsed){
			if(!framePause){
				if(!gearStarting){
					if(currentGearStartLoop<gearStartLoop){
						currentGearStartLoop++;
					} else {
						currentGearStartLoop = gearStartLoop;
						gearStarting = true;
					}
				}
				if(gearStarting){
					if(!gearIsDoRunning()){
						if(currentGearCDTime>0){
							currentGearCDTime--;
						} else {
							currentGearCDTime = 0;
						}
						if(!gLogic.isMissionOver && gearIsRunAuto){
							if(currentGearCDTime<=0){
								if(gearRunTime>=0 && currentGearRunTime <gearRunTime){
									setGearRunCommand();
								} else if(gearRunTime<0){
									setGearRunCommand();
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Advances the arc set by setPaoWuXian by one tick t out of f. Each tick x moves attackSpace/f
	 * along the facing (against it when runFace is false, as for knockbacks) and y moves
	 * attackY/f. z follows a parabola on noteZ, and the order-specific code below reacts to the
	 * apex, the landing or leaving the screen.
	 */
	private void guiJiUpdate(){
		if (isRunPaoWuXian){
			t++;
			int paoWuT = t * (attackSpace / f);
			if (runFace){
				if (face){
					x += (attackSpace / f);
				}else{
					x -= (attackSpace / f);
				}
			}else{
				if (face){
					x -= (attackSpace / f);
				}else{
					x += (attackSpace / f);
				}
			}
			if (attackY != 0){
				if (attackY > 0){
					y += (Math.abs(attackY) / f);
				} else {
					y -= (Math.abs(attackY) / f);
				}
			}
			// With attackSpace 0 the arc is vertical, in two halves of al = f/2 ticks: rising to
			// noteZ+attackH at t = al, then falling along the mirrored curve. E.g. attackH 480 and
			// f 20 give al 10, and at t 5 z = noteZ + 480 - 120 = noteZ + 360. At t == al neither
			// branch runs and z stays as it was.
			int al = f >> 1;
			if (attackSpace == 0){
				if (t < al){
					z = noteZ + 2 * attackH	* t / al - attackH * t * t / (al	* al);
				}else if (t > al){
					int at = t - al;
					z = noteZ + attackH	- (2 * attackH * at / al + attackH	* at * at / (al * al));
				}
			}else{
				// Horizontal arc: with p = t*(attackSpace/f), z = noteZ + 4Hp/S - 4Hp²/S², peaking
				// at H when p = S/2 and back at noteZ when p = S. E.g. S 200, H 100, f 8 give a
				// step of 25; t 4 gives p 100 and z = noteZ + 200 - 100 = noteZ + 100.
				z = noteZ + 4 * attackH * paoWuT / attackSpace - 4	* attackH * paoWuT * paoWuT / (attackSpace * attackSpace);
			}
			// Launched (order 4): with runPaoWuAction the animation loops; otherwise
			// currentFrame-- holds the current frame during the rise. On landing the role goes to
			// order 5 and plays its first frame at once.
			if (order ==4){
				if (runPaoWuAction){
					if(currentFrame>=action[currentState][currentStateIndex].length){
						currentFrame = 0;
					}	
				}
				else if (t < f>>1){
					currentFrame--;
				}
				if (z <= 0){
					isRunPaoWuXian = false;
					z = 0;
					setOrder((byte)5);
					actionUpdate();
				}
			}else if (order ==2){
				// Attack order: each skill watches its own event. Skill 3 code 3 ends when the
				// role's screen y drops below 0, above the screen top; its landing code slams with
				// dust, camera shake and currentSkill4State 1, which nextSkill4ArrayOrderEnd reads
				// as done.
				if (((actionName==0||actionName==43|| actionName==1)&&(attackType==1&&(attackName==3)))){
					if (currentSkillAttackArray[currentSkillAttackIndex]==3){
						if (gLogic.gCanvas.c.getY(y - z) < 0){
							isRunPaoWuXian = false;
							currentSkillAttackIndex++;
							setAttack(attackType, attackName);
							actionUpdate();
						}
					}else{
						if (z <= 0) {
							isRunPaoWuXian = false;
							z = 0;
							currentSkill4State = 1;
							setAttack(attackType, attackName);
							actionUpdate();
							gLogic.gCanvas.makeEffectAction(6,0 ,0,x, y-z, y-20-1);
							gLogic.gCanvas.makeEffectAction(6,0 ,1,x, y-z, y-20-1);
							gLogic.gCanvas.c.setCameraJarring(20);
						}
					}
				}else if (((actionName==0||actionName==43|| actionName==1)&&(attackType==1&&(attackName==2||attackName==9)))){
					// Skills 2 and 9: code 4, a fall, advances on landing, while jump codes
					// advance at the apex (t reaches f/2), so the next code's animation starts in
					// mid-air.
					if (currentSkillAttackArray[currentSkillAttackIndex]==4){
						if (z <= 0) {
							isRunPaoWuXian = false;
							z = 0;
							orderState = 1;
							currentSkillAttackIndex++;
							setAttack(attackType, attackName);
							actionUpdate();
						}
					}else{
						if (t >= f>>1){
							isRunPaoWuXian = false;
							orderState = 1;
							currentSkillAttackIndex++;
							setAttack(attackType, attackName);
							actionUpdate();
						}

					}
				}else if (((actionName==6||actionName==14||actionName==15||actionName==11)&&(attackType==1&&(attackName==0)))){
					// Enemy leaps land into state 2 with dust and camera shake; attackActionNext
					// then ends the attack when that animation finishes.
					if (z <= 0) {
						isRunPaoWuXian = false;
						z = 0;
						orderState = 2;
						setAttack(attackType, attackName);
						actionUpdate();
						gLogic.gCanvas.makeEffectAction(6,0 ,0,x, y-z, y-20-1);
						gLogic.gCanvas.makeEffectAction(6,0 ,1,x, y-z, y-20-1);

						gLogic.gCanvas.c.setCameraJarring(20);
					}
				}else if ((actionName==14&&attackType==1&&attackName==1)){
					if (z <= 0) {
						isRunPaoWuXian = false;
						z = 0;
						orderState = 2;
						setAttack(attackType, attackName);
						actionUpdate();

						gLogic.gCanvas.makeEffectAction(6,0 ,0,x, y-z, y-20-1);
						gLogic.gCanvas.makeEffectAction(6,0 ,1,x, y-z, y-20-1);

						gLogic.gCanvas.c.setCameraJarring(20);
					}
				}else if ((actionName==13&&attackType==1&&attackName==1)){
					// Flying robot grab. State 0 leaves the hop at its apex; state 2 loops its
					// animation and landing sets 50; state 3 switches to state 4 at the apex;
					// state 4 loops until landing sets 5, where moveCount applies the slam.
					if (orderState==0 && t >= f>>1){
						isRunPaoWuXian = false;
						setOrderState((byte)1);
						setAttack(attackType, attackName);
						actionUpdate();
					}else if (orderState == 2){
						if(currentFrame>=action[currentState][currentStateIndex].length){
							currentFrame = 0;
						}	
						if (z <= 0) {
							isRunPaoWuXian = false;
							z = 0;
							setOrderState((byte)50);
							setAttack(attackType, attackName);
							actionUpdate();
						}						
					}else if (orderState == 3 && t >= f>>1){
						if(currentFrame>=action[currentState][currentStateIndex].length){
							currentFrame = 0;
						}	
						isRunPaoWuXian = false;
						setOrderState((byte)4);
						setAttack(attackType, attackName);
						actionUpdate();
					}else if (orderState==4){
						if(currentFrame>=action[currentState][currentStateIndex].length){
							currentFrame = 0;
						}	
						if (z <= 0) {
							isRunPaoWuXian = false;
							z = 0;
							setOrderState((byte)5);
							setAttack(attackType, attackName);
							actionUpdate();
						}						
					}
				} else if ((actionName ==9)&&attackType ==1 &&attackName ==0){
					if (orderState == 0){
						if (z <= 0) {
							isRunPaoWuXian = false;
							z = 0;
							setOrderState((byte)1);
							setAttack(attackType, attackName);
							actionUpdate();
							gLogic.gCanvas.makeEffectAction(6,0 ,0,x, y-z, y-20-1);
							gLogic.gCanvas.makeEffectAction(6,0 ,1,x, y-z, y-20-1);

							gLogic.gCanvas.c.setCameraJarring(20);
						}
					}
				}else if ((actionName ==41)&&attackType ==1&&attackName ==1){
					if (orderState == 0){
						if (z <= 0) {
							isRunPaoWuXian = false;
							z = 0;
							setOrderState((byte)1);
							setAttack(attackType, attackName);
							actionUpdate();
							gLogic.gCanvas.makeEffectAction(6,0 ,0,x, y-z, y-20-1);
							gLogic.gCanvas.makeEffectAction(6,0 ,1,x, y-z, y-20-1);

							gLogic.gCanvas.c.setCameraJarring(20);
						}
					}
				}else if ((actionName ==48&&attackType ==1&&attackName ==0)){
					if (orderState == 0){
						if (z <= 0) {
							isRunPaoWuXian = false;
							z = 0;
							setOrderState((byte)1);
							setAttack(attackType, attackName);
							actionUpdate();
							gLogic.gCanvas.makeEffectAction(6,0 ,0,x, y-z, y-20-1);
							gLogic.gCanvas.makeEffectAction(6,0 ,1,x, y-z, y-20-1);
							// The weapon-box landing also hits everything in the camera rectangle
							// through setRightAreaAttack.
							gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, (byte) 0, (byte)-1, x, y, 0,
									gLogic.gCanvas.c.CameraX, gLogic.gCanvas.c.CameraY, gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW, gLogic.gCanvas.c.CameraY+gLogic.gCanvas.c.CameraH, 480);
							gLogic.gCanvas.c.setCameraJarring(20);
							gLogic.role.isBoZaoSan = true;
						}
					}
				}
			}
			// Any arc still running is stopped and clamped to the ground once z reaches 0.
			if (z <= 0) {
				isRunPaoWuXian = false;
				z = 0;
			}
		}
	}
	/**
	 * True while a player action (0, 43 or 1) is visibly in the charge state (orderState 0) of
	 * skills 0 to 6. Skills 7 and 9 are not listed, so no aura is drawn for them.
	 */
	private boolean isPlayerJiQi(){
		if ((actionName == 0 || actionName ==43 || actionName ==1)&& isDrawSprite && order ==2 && attackType ==1){
			switch (attackName){
			case 0://聚气
				if (orderState ==0)
					return true;
				break;
			case 1://聚气
				if (orderState ==0)
					return true;
				break;
			case 2://聚气
				if (orderState ==0)
					return true;
				break;
			case 3://聚气
				if (orderState ==0)
					return true;
				break;
			case 4://聚气
				if (orderState ==0)
					return true;
				break;
			case 5://聚气
				if (orderState ==0)
					return true;
				break;
			case 6://聚气
				if (orderState ==0)
					return true;
				break;
			}
		}
		return false;
	}
	/**
	 * 聚气动作更新方法
	 */
	private void jiQiActionUpdate(){
		// Cycles through the canvas's jiQiAction frame list, wrapping to its first entry after the
		// last; initJiQiInfo restarts it when a charge begins.
		if (isPlayerJiQi()){
			if (jiQiFrame < gLogic.gCanvas.jiQiAction.length){
				jiQiFrameIndex = gLogic.gCanvas.jiQiAction[jiQiFrame];
				jiQiFrame++;
			}else{
				jiQiFrame = 0;
				jiQiFrameIndex = gLogic.gCanvas.jiQiAction[jiQiFrame];
				jiQiFrame++;

			}
		}
	}
	/**
	 * Per-frame movement, called from actionUpdate after the frame offsets. When moving, the AI
	 * decides first, the player follows its direction commands, other roles move by v_x along the
	 * facing plus v_y, and ai.attackFindWayMath runs afterwards.
	 */
	private void moveCount(){
		if(order == 1){
			if(ai!=null)
				ai.run();
			if(isPlayer){
				playerMove();
			} else {
				if(face)
					x+=v_x;
				else
					x-=v_x;
				y+=v_y;
			}
			if(ai!=null)
				ai.attackFindWayMath();
			// Teaching scene. The enemy whose index matches teachDialogEnemyIndex sets the shared
			// flag when its screen x is 533 or less; every role marked isTeachMoveDialogRole then
			// stops and goes idle.
			if(isTeachMoveDialogRole){
				if(gLogic.teach.teachDialogEnemyMoveOver){
					setOrder((byte)0);
					actionUpdate();
				} else if(containerIndex == gLogic.teach.teachDialogEnemyIndex && (gLogic.gCanvas.c.getX(x)<=533)){
					gLogic.teach.teachDialogEnemyMoveOver = true;
				}
			}
		} else if(actionName==13 && order==2 && attackType==1 && attackName==0){//飞行机器
			// Flying robot dash. State 0 steps back by feiXingBossStep, state 1 waits three ticks,
			// and state 2 flies 70 pixels per tick forward until attackActionNext sees it off
			// screen.
			if(orderState == 0){
				if(orderLoop>=feiXingBossStep.length){
					setOrderState((byte)1);
					setAttack(attackType, attackName);
					actionUpdate();
				} else {
					if(face){
						x -= feiXingBossStep[orderLoop];
					} else {
						x += feiXingBossStep[orderLoop];
					}
				}
				orderLoop++;
			}else if(orderState == 1){
				orderLoop++;
				if(orderLoop>=3){
					setOrderState((byte)2);
					setAttack(attackType, attackName);
					actionUpdate();
				}
			} else 	if(orderState == 2){
				if(face){
					x += 70;
				} else {
					x -= 70;
				}
			}
		} else if(actionName==13 && order==2 && attackType==1 && attackName==1){//飞行机器
			// Grab. In state 1, z bobs by 2 for orderLoop 1 to 6 as +2, -2, -2, +2, +2, -2 (net
			// 0), taken from (orderLoop/2)%2, and state 2 starts at 7. State 5 damages the player
			// on its first tick and shakes the camera for three ticks; on the fourth it releases
			// the player at this position, passes both roles to setRoleDie and launches the
			// player.
			if(orderState==1){
				orderLoop++;
				if(orderLoop>=7){
					setOrderState((byte)2);
					setAttack(attackType, attackName);
					actionUpdate();
				} else {
					z+=(orderLoop/2)%2==0?2:-2;
				}
			} else if(orderState==5){
				orderLoop++;
				if(orderLoop>=4){
					orderState = 50;
					orderLoop = 0;
					setAttack(attackType, attackName);
					actionUpdate();
					if(gLogic.role.player!=null){
						gLogic.role.player.framePause = false;
						gLogic.role.player.isDrawSprite = true;
						gLogic.role.player.face = !face;
						gLogic.role.player.x = x;
						gLogic.role.player.y = y;
						gLogic.role.player.z = 0;
						gLogic.role.setRoleDie(this, gLogic.role.player, (short) -1);
						gLogic.role.player.setJiFeiOrder(200, 100, 10, gLogic.role.player.z, false);
						gLogic.role.player.actionUpdate();
					}
				} else {
					if(orderLoop==1){
						if(gLogic.role.player!=null){
							gLogic.role.setHitDamageNum(this,gLogic.role.player, (short) -1);
						}
					}
					gLogic.gCanvas.c.setCameraJarring(20);
					gLogic.role.isBoZaoSan = true;

				}
			}
		} else if(actionName==9 && order==2 && attackType==1 && attackName==2){
			// Run-off: moves v_x (30, set by setSkillAction) per tick until the whole collision
			// box has left the camera, then removes the role with clear().
			if(face){
				if(cl>gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW){
					clear();//dead
				} else {
					x+=v_x;
				}
			} else {
				if(cr<gLogic.gCanvas.c.CameraX){
					clear();//dead
				} else {
					x-=v_x;
				}
			}
		}
		// Idle flying robots return to their hover height by initZ/3 per tick, clamped at initZ;
		// e.g. initZ 90 takes z from 150 to 120 to 90.
		if(actionName==13 && order==0){//飞行机器 z值还原 始终返回到原离地z值
			if(z!= initZ){
				if(z>initZ){
					z-=initZ/3;
					if(z<initZ){
						z=initZ;
					}
				} else {
					z+=initZ/3;
					if(z>initZ){
						z=initZ;
					}
				}
			}
		}
	}
	/**
	 * Skill 3 step codes. Codes 0, 1, 2 and 4 advance one step per animation; 3 restarts its
	 * animation until guiJiUpdate sees the role off the top of the screen; 5 restarts until the
	 * landing sets currentSkill4State to 1, then returns true to end the skill. Each list built in
	 * setSkillAction ends with code 5, which is what lets the skill finish.
	 */
	private boolean nextSkill4ArrayOrderEnd(){
		switch(currentSkillAttackArray[currentSkillAttackIndex]){
		case 0:
			currentSkillAttackIndex++;
			currentSkill4State = 0;
			setAttack(attackType, attackName);
			break;
		case 1:
			currentSkillAttackIndex++;
			currentSkill4State = 0;
			setAttack(attackType, attackName);
			break;
		case 2:
			currentSkillAttackIndex++;
			currentSkill4State = 0;
			setAttack(attackType, attackName);
			break;
		case 3:
			currentFrame = 0;
			break;
		case 4:
			currentSkillAttackIndex++;
			currentSkill4State = 0;
			setAttack(attackType, attackName);
			break;
		case 5:
			if(currentSkill4State==0)
				currentFrame = 0;
			else
				return true;
			break;
		}
		return false;
	}
	/**
	 * Skills 2 and 9. Strike codes 2 and 3 advance to the next code, or end the skill if they were
	 * last, e.g. {0,4,3}: jump, fall, strike, done. Other codes restart the animation and re-arm
	 * the hit flags directly instead of through setAttack, so the running arc is not reset and
	 * guiJiUpdate advances them.
	 */
	private boolean nextSkillArrayOrderEnd(){
		switch(currentSkillAttackArray[currentSkillAttackIndex]){
		case 2:
		case 3:
			if(currentSkillAttackIndex+1>=currentSkillAttackArray.length)
				return true;
			currentSkillAttackIndex++;
			setAttack(attackType, attackName);
			break;
		default:
			currentFrame = 0;
			oldOrder = order;
			order = 2;
			isAttacking = true;
			seriesAttack = false;
			isAttacked = false;
			beatPlayer = false;
			beatRole = new short[0];
			break;
		}
		return false;
	}
	/**
	 * Turns the player's direction commands into a speed of initX1 and initY1 per tick, with left
	 * and right also setting the facing. With no command the role goes idle and plays its first
	 * idle frame.
	 */
	private void playerMove(){
		if (playerMoveXCommand <= 0){
			v_x = 0;
		}else if (playerMoveXCommand == 3){
			face = false;
			v_x = -initX1;
		}else if (playerMoveXCommand == 4){
			face = true;
			v_x = initX1;
		}
		if (playerMoveYCommand <= 0){
			v_y = 0;
		}else if (playerMoveYCommand == 1){
			v_y = -initY1;
		}else if (playerMoveYCommand == 2){
			v_y = initY1;
		}
		if (playerMoveXCommand == 0 && playerMoveYCommand == 0
				&& v_x == 0 && v_y == 0){
			v_x = 0;
			v_y = 0;
			setOrder((byte)0);
			actionUpdate();
		}else{
			x += v_x;
			y += v_y;
		}
	}
	/**
	 * Splits the camera width into num columns and drops one wave at the left edge of each, at a
	 * random depth in the walkable band; e.g. width 800 and num 5 give x at CameraX plus 0, 160,
	 * 320, 480 and 640. Each wave starts 50 pixels above the screen top.
	 */
	private void playerSkillFall(short name,int codeA,int codeB,int num)
	{
		int screenW = gLogic.gCanvas.c.CameraW/num;
		int tempX = 0;
		int i = 0;
		while(i<num)
		{
			tempX = gLogic.gCanvas.c.CameraX+screenW*i;
			int tempY = Util.getARandomInt(gLogic.role.getMoveAreaYT()+10, gLogic.role.getMoveAreaYB()-10);
			playerSkillFallWave(name,codeA,codeB,tempX,tempY,tempY-gLogic.gCanvas.c.CameraY+50,0,Util.getARandomInt(50, 100),0,10);
			i++;
		}
	}
	/**
	 * Fills a free wave slot with a falling projectile: sprite name, this role's images when the
	 * wave has none, position, attack list {2, codeA, codeB}, arc values and this role's attack. t
	 * starts at half the wave's f minus one, clamped at 0. Returns the slot, or -1 when the pool
	 * is full.
	 */
	private short playerSkillFallWave(short name,int codeA,int codeB,int x,int y,int z,int paoWuXianS,int paoWuXianH,int paoWuXianY,int paoWuXianF){
		tempWaveIndex = buildNewWave();
		if(tempWaveIndex>=0){
			wave[tempWaveIndex].deayTime = 0;
			wave[tempWaveIndex].name = name;
			gLogic.role.setSpriteActionData(wave[tempWaveIndex],true);
			if(wave[tempWaveIndex].image==null){
				wave[tempWaveIndex].image = new Image[image.length];
				byte i =0;
				while(i<wave[tempWaveIndex].image.length){
					wave[tempWaveIndex].image[i] = image[i];
					i++;
				}
			}
			wave[tempWaveIndex].framePause = false;
			if(wave[tempWaveIndex].deayTime<=0){
				wave[tempWaveIndex].isDrawSprite = true;
			} else {
				wave[tempWaveIndex].isDrawSprite = false;
			}
			wave[tempWaveIndex].x = x;
			wave[tempWaveIndex].y = y;
			wave[tempWaveIndex].z = z;
			wave[tempWaveIndex].face = true;
			wave[tempWaveIndex].currentAttackArray = new byte[]{2,(byte)codeA,(byte)codeB};
			wave[tempWaveIndex].paoWuXianS = paoWuXianS;
			wave[tempWaveIndex].paoWuXianH = paoWuXianH;
			wave[tempWaveIndex].paoWuXianY = paoWuXianY;
			wave[tempWaveIndex].paoWuXianF = paoWuXianF;
			wave[tempWaveIndex].paoWuXianRunFace = true;
			wave[tempWaveIndex].noteZ = 0;
			wave[tempWaveIndex].t = (wave[tempWaveIndex].f >> 1) - 1;
			if (wave[tempWaveIndex].t < 0)
				wave[tempWaveIndex].t = 0;
			wave[tempWaveIndex].currentAttackIndex = 0;
			wave[tempWaveIndex].isAttacking = false;
			wave[tempWaveIndex].attackType = this.attackType;
			wave[tempWaveIndex].attackName = this.attackName;
			wave[tempWaveIndex].setCurrentOrder();
			return tempWaveIndex;
		}
		return -1;
	}
	/**
	 * Runs once a dead role has entered its death state. Until isDeadAllOver it plays the death
	 * dialog or the death type. Afterwards the player triggers the fight-lost screen (or
	 * roundState 2 when smsOpenState[8] is set), while other roles drop their item, hide and are
	 * removed.
	 */
	private void roleDieUpdate(){
		if(isDead && isInDeadState){//角色进入死亡状态
			if(isDeadAllOver){
				if(isPlayer){
					isDrawSprite = true;
					if(gLogic.smsOpenState[8]==0){
						gLogic.setToGameFightLose();
					} else {
						gLogic.roundState = 2;
					}
				} else {
					// isDeadFallItem makes the drop happen once even though this branch runs on
					// every tick while the corpse waits to be removed.
					if(!isDeadFallItem){
						isDeadFallItem = true;
						//角色运行结束 判断掉落道具
						if(isBoss){
							// Bosses drop the teaching item in mission 0 during teach phase 1
							// while diamonds are under 200, otherwise item 2 for far bosses and
							// item 1 for the rest. Ordinary roles drop 3 when propertyType is 1,
							// else 0.
							if(gLogic.teach.teachPhase==1 && gLogic.currentMission==0 && gLogic.item.currentDiamond<200)
							{
								gLogic.setFallTeachMissionBossItem(x,y);

							}else if(isFarBoss)
							{
								gLogic.setFallItem((byte)2, x, y);								
							}else
								gLogic.setFallItem((byte)1, x, y);
						}else{
							if(propertyType==1){
								gLogic.setFallItem((byte)3, x, y);
							} else
								gLogic.setFallItem((byte)0, x, y);

						}
					}
					isDrawSprite = false;
					framePause = true;
					// With canFlash the corpse stays hidden for flashTime ticks before clear(),
					// and a replacement random enemy is created if gLogic allows it.
					if(canFlash){
						if(currentFlashTime>=flashTime){
							currentFlashTime = flashTime;
							clear();//dead
							if(gLogic.isCanFushEnemy()){
								gLogic.createOneRandomEnemy(gLogic.currentRoomInfoIndex,false);
							}
						} else {
							currentFlashTime++;
						}
					} else {
						clear();//dead
					}
				}
			} else {
				if(isHaveDeadDialog){
					gLogic.gCanvas.setStartDeadDialog((byte)3, deadDialogIndex, containerIndex);
				} else {
					switch(currentDeadType){
					// Blink: the counter rises to deadFushTime, hiding the sprite on even counts
					// and showing it on odd ones, then marks the death complete.
					case 0://闪烁 倒地
						if(deadFushCounter<deadFushTime){
							deadFushCounter++;
						} else {
							deadFushCounter = deadFushTime;
							isDeadAllOver = true;//all over
						}
						if(deadFushCounter%2<1){
							isDrawSprite = false;
						} else {
							isDrawSprite = true;
						}
						break;
					// Fling, set up once: order 7 with hit flags re-armed and attack 1/100, so the
					// flying corpse can still hit. actionUpdate marks the death complete when that
					// animation ends.
					case 1://打飞
						if(!isSetDeadAction){
							isSetDeadAction = true;
							framePause = false;
							isDrawSprite = true;
							setOrder((byte)7);
							isAttacking = true;
							seriesAttack = false;
							isAttacked = false;
							beatPlayer = false;
							beatRole = new short[0];
							attackType = 1;
							attackName = 100;
							actionUpdate();
						}
						break;
					// Death animation: order 7 without an attack, completed the same way.
					case 2://死亡动作
						if(!isSetDeadAction){
							isSetDeadAction = true;
							framePause = false;
							isDrawSprite = true;
							setOrder((byte)7);
							actionUpdate();
						}
						break;
					// Flee: counts deadLeaveTime down while actionUpdate loops the order-6
					// animation, then hides. actionName 17 also bursts into four box pieces, with
					// an effect and an area attack 160 wide and 200 high above it.
					case 3://逃跑
						if(deadLeaveTime>0){
							deadLeaveTime--;
						} else {
							deadLeaveTime = 0;
							framePause = true;
							isDrawSprite = false;
							isDeadAllOver = true;//all over
							if(actionName == 17){
								setFallBoxUp((short)12, x, y, z+40, 100, 80, -20, 7, (byte)0);
								setFallBoxUp((short)12, x, y, z+40, 150, 100, 0, 7, (byte)1);
								setFallBoxUp((short)12, x, y, z+40, 180, 120, 20, 7, (byte)2);
								setFallBoxUp((short)12, x, y, z+40, 200, 150, 50, 7, (byte)3);
								gLogic.gCanvas.makeEffectAction(0,0 ,0,x, y-z, y);
								attackType =0;
								attackName = 0;
								gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, (byte) 2, (byte)-1, x, y, 0,x-80, y-z-200, x+80, y-z, 80);
							}
						}
						break;
					}
				}
			}
		}
	}
	/**
	 * copterAllPhase holds (phase, duration) pairs, and a phase runs only when its pair is
	 * complete; e.g. with 6 entries, indices 0 to 2 run and index 3 closes the machine.
	 */
	private void setCopterNextPhase(){
		copterAllPhaseIndex++;
		if(copterAllPhaseIndex*2+1<copterAllPhase.length){
			setCopterPhase(copterAllPhaseIndex);
		} else {
			closeCopter();
		}
	}
	/**
	 * Entries encode attackType*20 + attackName, e.g. 23 is skill 3 and 5 is basic attack 5. For
	 * propertyType 0, actions 8 and 10 play sound 18. A player plays 11 for the last two entries
	 * (index+1 >= length-1), 10 for the first, and otherwise 12 or 13 by actionName; with {0..5}
	 * on action 0 that is 10, 12, 12, 12, 11, 11.
	 */
	private void setCurrentArrayAttack(){
		if(currentAttackArray!=null&&currentAttackIndex>=0&&currentAttackIndex<currentAttackArray.length){
			setAttackOrder((byte)(currentAttackArray[currentAttackIndex]/20),(byte)(currentAttackArray[currentAttackIndex]%20));
			if (propertyType==0){
				if(actionName==8||actionName==10){
					gLogic.playSound((byte)18);
				}else if (isPlayer){
					if(currentAttackIndex+1 >=currentAttackArray.length-1){
						gLogic.playSound((byte)11);
					} else {
						if(currentAttackIndex==0){
							gLogic.playSound((byte)10);
						} else if(actionName==0||actionName==43){
							gLogic.playSound((byte)12);
						} else {
							gLogic.playSound((byte)13);
						}
					}
				}
			}

		}
	}
	/**
	 * The first value of each frame record is the frame index; the attack and collision rectangle
	 * indices for that frame are looked up from it. Math.abs tolerates a negative state number.
	 */
	private void setCurrentFramesIndex(){
		framesIndex = action[Math.abs(currentState)][currentStateIndex][currentFrame][0];
		framesAtkRectIndex = Util.getACtkRectIndex(framesIndex, atkRect);
		framesCtkRectIndex = Util.getACtkRectIndex(framesIndex, ctkRect);
	}
	/**
	 * Skill 3 step codes as animations of state 10. The first step moves the player 400 pixels
	 * into the camera, to the middle of the walkable band, at ground level, facing right. Code 3
	 * launches a vertical 480-high arc. Code 5 first drops from above with five falling waves
	 * across the screen, then after landing (currentSkill4State 1) plays the impact.
	 */
	private void setCurrentSkill4ArrayOrder(){
		if(currentSkillAttackArray!=null && currentSkillAttackIndex>=0 && currentSkillAttackIndex<currentSkillAttackArray.length){
			if(currentSkillAttackIndex==0){
				face = true;
				x = gLogic.gCanvas.c.CameraX+400;
				y = gLogic.role.getMoveAreaYT()+Math.abs(gLogic.role.getMoveAreaYB()-gLogic.role.getMoveAreaYT())/2;
				z = 0;
			}
			switch(currentSkillAttackArray[currentSkillAttackIndex]){
			case 0:
				setAction((byte)10,(byte)1);
				break;
			case 1:
				setAction((byte)10,(byte)1);
				break;
			case 2:
				setAction((byte)10,(byte)1);
				break;
			case 3:
				setAction((byte)10,(byte)2);
				gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
				setPaoWuXian(0, 480,0,20,z,true);
				break;
			case 4:
				setAction((byte)10,(byte)1);
				break;
			case 5:
				if(currentSkill4State==0)
				{
					setAction((byte)10,(byte)3);
					setPaoWuXian(0, 480,0,20,z,true);
					// noteZ 0 with t just below f/2 makes the vertical arc resume at its top, so
					// the next ticks are a straight fall from about 480 to the ground.
					noteZ = 0;
					t = (f >> 1) - 1;
					if (t < 0)
						t = 0;
					playerSkillFall((short) 4,0,2,5);
				}else{
					z = 0;
					gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
					setAction((byte)10,(byte)4);}
				break;
			}
		}
	}
	/**
	 * Plays the (state, stateIndex) pair at the current index. Lists are built in pairs, so
	 * index+1 stays in range.
	 */
	private void setCurrentSkillArrayAction(){
		if(currentSkillAttackArray!=null && currentSkillAttackIndex>=0 && currentSkillAttackIndex<currentSkillAttackArray.length){
			setAction(currentSkillAttackArray[currentSkillAttackIndex],currentSkillAttackArray[currentSkillAttackIndex+1]);
		}
	}
	/**
	 * Skills 2 and 9 step codes as state 9 animations: 0 is a high jump (140 across, 220 high, 20
	 * ticks), 1 a hop (100, 100, 16), 2 and 3 the strike with sound 11, and 4 a fall from the
	 * current height with hits disarmed.
	 */
	private void setCurrentSkillArrayOrder(){
		if(currentSkillAttackArray!=null && currentSkillAttackIndex>=0 && currentSkillAttackIndex<currentSkillAttackArray.length){
			switch(currentSkillAttackArray[currentSkillAttackIndex]){
			case 0:
				setAction((byte)9,(byte)1);
				gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
				setPaoWuXian(140, 220,0,20,z,true);
				break;
			case 1:
				setAction((byte)9,(byte)1);
				gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
				setPaoWuXian(100, 100,0,16,z,true);
				break;
			case 2:
			case 3:
				setAction((byte)9,(byte)3);
				gLogic.playSound((byte)11);
				gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
				break;
			case 4:
				isAttacking = false;
				setAction((byte)9,(byte)2);
				setPaoWuXian(0, Math.abs(z),0,f,z,true);
				noteZ = 0;
				t = (f >> 1) - 1;
				if (t < 0)
					t = 0;
				break;
			}
		}
	}
	/**
	 * Called on the linked part by setGearRunCommand: marks it running and starts attack 0/0.
	 * gearActionUpdate clears the running flag when that animation ends.
	 */
	private void setGearRun(){
		gearDoRunning = true;
		framePause = false;
		isDrawSprite = true;
		setAttackOrder((byte)0, (byte)0);
	}
	/**
	 * Picks the animation, and for multi-step skills builds currentSkillAttackArray, from the
	 * current actionName, attackName and orderState. Player actions 0, 1 and 43 scale list lengths
	 * by skillLeavel; the other actionName cases script enemies and bosses.
	 */
	private void setSkillAction(){
		switch(actionName){
		case 0:
		case 1:
		case 43:
			switch(attackName){
			case 0:
				if(orderState==0){
					isAttacking = false;
					currentSkillAttackArray = null;
					// Level 0 plays only the finisher (7,2); levels 1 and 2 add one (7,1) before
					// it, and higher levels add two.
					if(skillLeavel<=0){
						currentSkillAttackArray = new byte[]{7,2};
					} else if(skillLeavel<=2){
						currentSkillAttackArray = new byte[]{7,1,7,2};
					} else {
						currentSkillAttackArray = new byte[]{7,1,7,1,7,2};
					}
					currentSkillAttackIndex = 0;
					setAction((byte)7,(byte)0);
					gLogic.playSound((byte)17);
				} else if(orderState==1){
					setCurrentSkillArrayAction();
					gLogic.playSound((byte)11);
				} 
				break;
			case 1:
				if(orderState==0){
					isAttacking = false;
					int num = 0;
					// Five to nine (8,1) pairs for skill levels 0 up to 4 and above.
					if(skillLeavel<=0){
						num = 5;
					} else if(skillLeavel<=1){
						num = 6;
					} else if(skillLeavel<=2){
						num = 7;
					} else if(skillLeavel<=3){
						num = 8;
					} else {
						num = 9;
					}
					currentSkillAttackArray = new byte[0];
					byte i=0;
					while(i<num){
						currentSkillAttackArray = Util.addByteToArray((byte)8, currentSkillAttackArray);
						currentSkillAttackArray = Util.addByteToArray((byte)1, currentSkillAttackArray);
						i++;
					}
					currentSkillAttackIndex = 0;
					setAction((byte)8,(byte)0);
					gLogic.playSound((byte)17);
				} else if(orderState==1){
					setCurrentSkillArrayAction();
					gLogic.playSound((byte)25);
				}
				else if(orderState==2){
					setAction((byte)8,(byte)2);
					gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
					gLogic.playSound((byte)17);
				}
				break;
			case 2:
				if(orderState==0){
					isAttacking = false;
					// Level 0 jumps, falls and strikes once. Higher levels add hops first; e.g.
					// {1,4,3,0,4,2} hops, falls and strikes, then high-jumps, falls and does the
					// scattered strike.
					if(skillLeavel<=0){
						currentSkillAttackArray = new byte[]{0,4,3};
					} else if(skillLeavel<=2){
						currentSkillAttackArray = new byte[]{1,4,3,0,4,2};
					} else {
						currentSkillAttackArray = new byte[]{1,4,3,1,4,3,0,4,2};
					}
					currentSkillAttackIndex = 0;
					setAction((byte)9,(byte)0);
					gLogic.playSound((byte)17);

				} else if(orderState==1){
					setCurrentSkillArrayOrder();
				}
				break;
			case 3:
				if(orderState==0){
					isAttacking = false;
					// Longer lists at higher levels: code 0 fires two waves, 1 fires four, 2 fires
					// two higher waves, 3 leaves through the top of the screen, each 4 rains
					// falling waves, and 5 drops and slams. Levels 2 and 3 build the same list.
					if(skillLeavel<=0){
						currentSkillAttackArray = new byte[]{0,3,4,5};
					} else if(skillLeavel<=1){
						currentSkillAttackArray = new byte[]{0,2,3,4,5};
					} else if(skillLeavel<=2){
						currentSkillAttackArray = new byte[]{1,2,3,4,4,5};
					} else if(skillLeavel<=3){
						currentSkillAttackArray = new byte[]{1,2,3,4,4,5};
					} else {
						currentSkillAttackArray = new byte[]{1,2,3,4,4,4,5};
					}
					currentSkillAttackIndex = 0;
					currentSkill4State = 0;
					setAction((byte)10,(byte)0);
					gLogic.playSound((byte)17);
				} else if(orderState==1){
					setCurrentSkill4ArrayOrder();
				}
				break;
			case 4:
				if(orderState==0){
					isAttacking = false;
					int num = 0;
					// Three to seven (11,2) pairs by level.
					if(skillLeavel<=0){
						num = 3;
					} else if(skillLeavel<=1){
						num = 4;
					} else if(skillLeavel<=2){
						num = 5;
					} else if(skillLeavel<=3){
						num = 6;
					} else {
						num = 7;
					}
					currentSkillAttackArray = new byte[0];
					byte i=0;
					while(i<num){
						currentSkillAttackArray = Util.addByteToArray((byte)11, currentSkillAttackArray);
						currentSkillAttackArray = Util.addByteToArray((byte)2, currentSkillAttackArray);
						i++;
					}
					currentSkillAttackIndex = 0;
					setAction((byte)11,(byte)0);
					gLogic.playSound((byte)17);
				} else if(orderState==1){
					isAttacking = false;
					setAction((byte)11,(byte)1);
					gLogic.playSound((byte)19);
				}else if(orderState==2){
					isAttacking = false;
					setCurrentSkillArrayAction();
				}
				break;
			case 5:
				if(orderState==0){
					isAttacking = false;
					currentSkillAttackArray = new byte[]{12,1,12,2};
					currentSkillAttackIndex = 0;
					setAction((byte)12,(byte)0);
					gLogic.playSound((byte)17);
				} else if(orderState==1){
					setCurrentSkillArrayAction();
					if(currentSkillAttackIndex+2>=currentSkillAttackArray.length){
						gLogic.playSound((byte)11);
					} else {
						if(currentSkillAttackIndex==0){
							gLogic.playSound((byte)10);
						} else if(actionName==0||actionName==43){
							gLogic.playSound((byte)12);
						} else {
							gLogic.playSound((byte)13);
						}
					}
				} else if(orderState==2){
					setAction((byte)12,(byte)3);
					gLogic.playSound((byte)17);
				} else if(orderState==3){
					// The list is null when state 3 starts because attackActionNext clears it on
					// the state change. It is built here once, with 5, 7 or 9 (12,4) pairs, and
					// kept for the later calls that play each pair.
					if(currentSkillAttackArray==null){
						int num = 0;
						if(skillLeavel<=0){
							num = 5;
						} else if(skillLeavel<=3){
							num = 7;
						} else {
							num = 9;
						}
						currentSkillAttackArray = new byte[0];
						byte i=0;
						while(i<num){
							currentSkillAttackArray = Util.addByteToArray((byte)12, currentSkillAttackArray);
							currentSkillAttackArray = Util.addByteToArray((byte)4, currentSkillAttackArray);
							i++;
						}
						currentSkillAttackIndex = 0;
						gLogic.playSound((byte)21);
					}
					setCurrentSkillArrayAction();
				} else if(orderState==4){
					// One to three (12,5) pairs, built the same way when state 4 starts.
					if(currentSkillAttackArray==null){
						int num = 0;
						if(skillLeavel<=1){
							num = 1;
						} else if(skillLeavel<=2){
							num = 2;
						} else {
							num = 3;
						}
						currentSkillAttackArray = new byte[0];
						byte i=0;
						while(i<num){
							currentSkillAttackArray = Util.addByteToArray((byte)12, currentSkillAttackArray);
							currentSkillAttackArray = Util.addByteToArray((byte)5, currentSkillAttackArray);
							i++;
						}
						currentSkillAttackIndex = 0;
					}
					setCurrentSkillArrayAction();
				}
				break;
			case 6:
				if(orderState==0){
					isAttacking = false;
					currentSkillAttackArray = null;
					int num = 0;
					// 6, 8, 9 or 10 pairs of animation 13, each with a random index from
					// Util.getARandomInt(1, 6); state 2 then plays one to three (13,7) finishers.
					if(skillLeavel<=0){
						num = 6;
					} else if(skillLeavel<=2){
						num = 8;
					} else if (skillLeavel<=3){
						num = 9;
					} else {
						num = 10;
					}
					currentSkillAttackArray = new byte[0];
					byte i=0;
					while(i<num){
						currentSkillAttackArray = Util.addByteToArray((byte)13, currentSkillAttackArray);
						currentSkillAttackArray = Util.addByteToArray((byte)Util.getARandomInt(1, 6), currentSkillAttackArray);
						i++;
					}
					currentSkillAttackIndex = 0;
					setAction((byte)13,(byte)0);					
					gLogic.playSound((byte)17);

				} else if(orderState==1){
					setCurrentSkillArrayAction();
					if(currentSkillAttackIndex+2 >=currentSkillAttackArray.length){
						gLogic.playSound((byte)11);
					} else {
						if(currentSkillAttackIndex==0){
							gLogic.playSound((byte)10);
						} else if(actionName==0||actionName==43){
							gLogic.playSound((byte)12);
						} else {
							gLogic.playSound((byte)13);
						}
					}
				} else if(orderState==2){
					if(currentSkillAttackArray==null){
						if(skillLeavel<=1){
							currentSkillAttackArray = new byte[]{13,7};
						} else if(skillLeavel<=3){
							currentSkillAttackArray = new byte[]{13,7,13,7};
						} else {
							currentSkillAttackArray = new byte[]{13,7,13,7,13,7};
						}
						currentSkillAttackIndex = 0;
					}
					setCurrentSkillArrayAction();
					gLogic.playSound((byte)11);
					gLogic.playSound((byte)27);
				}
				break;
			case 7:
				if(orderState==0){
					// Weapon swap. actionName 0 switches to sprite name 1 with weapon1; any other
					// action switches to name 0 with weapon2 and isUseingDao set. Stats are
					// refreshed, and current life and rage are clamped to the new maxima before
					// the sprite data and waves are reloaded.
					isUseingPlayer2 = false;
					if(actionName ==0){
						name = 1;
					}else
						name = 0;
					if(name ==1){
						currentWeapon = weapon1;
						isUseingDao = false;
					}else{
						currentWeapon = weapon2;
						isUseingDao = true;
					}
					gLogic.role.upDataPlayerInfo();
					if(nonceLife>life){
						nonceLife = life;
					}
					if(nonceDander>dander){
						nonceDander = dander;
					}
					gLogic.role.setSpriteActionData(this, false);
					gLogic.role.setInitWave(this);
					isAttacking = false;
					setAction((byte)14,(byte)0);
					gLogic.gCanvas.c.setCameraJarring(20);
					gLogic.playSound((byte)17);

				} 
				break;
			case 9:
				// Skill 9 has no charge: it builds {1,4,2} (hop, fall, scattered strike) and sets
				// state 1 directly, without resetting orderLoop.
				if(orderState==0){
					isAttacking = false;
					currentSkillAttackArray = new byte[]{1,4,2};
					currentSkillAttackIndex = 0;
					setCurrentSkillArrayOrder();
					orderState = 1;
				} else if(orderState==1){
					setCurrentSkillArrayOrder();
				}
				break;
			}
			break;
		case 6:
		case 11:
		case 14:
		case 15:
			switch(attackName){
			case 0:
				if(orderState==0){
					isAttacking = false;
					setAction((byte)7,(byte)0);
				} else if(orderState==1){
					// Enemy leap: state 1 jumps at the player, using the horizontal distance as
					// span, 200 as height and the y difference as drift over 8 ticks. With no live
					// player it goes idle instead.
					setAction((byte)7,(byte)1);
					if(gLogic.role.player!=null && gLogic.role.player.isUsed &&
							!gLogic.role.player.isDead){
						gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
						setPaoWuXian(Math.abs(gLogic.role.player.x - x), 200,this.gLogic.role.player.y-y,8,z,true);
					} else {
						setOrder((byte)0);
					}
				} else if(orderState==2){
					isAttacking = false;
					setAction((byte)7,(byte)2);
				}
				break;
			case 1:
				if(actionName ==15){
					if(orderState ==0){
						isAttacking =false;
						setAction((byte)8,(byte)0);
					}
				}else if(actionName ==14)
				{
					if(orderState==0){
						// Starts 200 pixels outside the camera on the side behind its facing,
						// mid-band, on the ground, then leaps to a quarter of the width in from
						// that side.
						if(face)
							x = gLogic.gCanvas.c.CameraX-200;
						else
							x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW+200;
						y = gLogic.role.getMoveAreaYT()+Math.abs(gLogic.role.getMoveAreaYB()-gLogic.role.getMoveAreaYT())/2;
						z = 0;
						isAttacking = false;
						setAction((byte)7,(byte)0);
					} else if(orderState==1){
						isAttacking = false;
						setAction((byte)7,(byte)1);
						gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
						if(face)
							setPaoWuXian(Math.abs(gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW/4 - x),200,0,8,z,true);
						else
							setPaoWuXian(Math.abs(gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW*3/4 - x),200,0,8,z,true);
					} else if(orderState==2){
						isAttacking = false;
						setAction((byte)7,(byte)2);
						currentSkillAttackArray = new byte[]{6,4,6,4,6,3};
						currentSkillAttackIndex = 0;
					} else if(orderState==3){
						isAttacking = false;
						setCurrentSkillArrayAction();
						// Each pair in state 3 also hits the whole camera rectangle.
						gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, (byte) 2, (byte)-1, x, y, 0,
								gLogic.gCanvas.c.CameraX, gLogic.gCanvas.c.CameraY, gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW, gLogic.gCanvas.c.CameraY+gLogic.gCanvas.c.CameraH, 480);
						gLogic.role.isBoZaoSan = true;
						gLogic.gCanvas.c.setCameraJarring(20);
					}
				}
				break;
			}
			break;
		case 9:
			switch(attackName){
			case 0:
				if(orderState==0){
					isAttacking = false;
					// Drops from the screen top to its centre: z is the distance from the camera
					// top to y, and with noteZ 0 and t just under f/2 the arc is a straight fall.
					x = gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW/2;
					y = gLogic.role.getMoveAreaYT()+(gLogic.role.getMoveAreaYB()-gLogic.role.getMoveAreaYT())/2;
					z = Math.abs(gLogic.gCanvas.c.CameraY-y);
					setAction((byte)0,(byte)0);
					setPaoWuXian(0, Math.abs(z),0,16,z,true);
					noteZ = 0;
					t = (f >> 1) - 1;
					if (t < 0)
						t = 0;
				} else if(orderState==1){
					isAttacking = false;
					setAction((byte)0,(byte)0);
				}
				break;
			case 1:
				if(orderState==0){
					isAttacking = false;
					currentSkillAttackArray = new byte[]{6,0,6,0,6,0,6,0,6,0};
					currentSkillAttackIndex = 0;
					setAction((byte)7,(byte)0);
				} else if(orderState==1){
					isAttacking = false;
					setCurrentSkillArrayAction();
				}
				break;
			case 2:
				isAttacking = false;
				// Run speed used by moveCount for this skill.
				v_x = 30;
				setAction((byte)1,(byte)0);
				break;
			}
			break;
		case 10:
			switch(attackName){
			case 0:
				if(orderState==0){
					isAttacking = false;
					setAction((byte)7,(byte)0);
				} else if(orderState==1){
					setAction((byte)7,(byte)1);
				}
				break;
			}
			break;

		// Flying robot. Attack 0's states are driven by moveCount. Attack 1 hops back in state 0
		// (150 across, 80 high, 6 ticks, against the facing), leaps at the player in state 2, and
		// climbs and drops in states 3 and 4.
		case 13:
			switch(attackName){
			case 0:
				if(orderState==0){
					isAttacking = false;
					setAction((byte)1,(byte)0);
				} else if(orderState==1){
					isAttacking = false;
					setAction((byte)0,(byte)0);
				} else if(orderState==2){
					isAttacking = true;
					setAction((byte)7,(byte)0);
				}
				break;
			case 1:
				if(orderState==0){
					isAttacking = false;
					setAction((byte)1,(byte)0);
					setPaoWuXian(150, 80, 0, 6, z, false);
				} else if (orderState == 1){	
					isAttacking = false;
					setAction((byte)0,(byte)0);
				} else if(orderState==2){
					isAttacking = true;
					setAction((byte)1,(byte)0);
					// The leap span is at least 150 and stretched by two thirds; e.g. a player 300
					// pixels away gives 500. The arc starts near its 80-pixel peak (t 3 of 8), so
					// the robot comes down onto the player.
					int spaceNum = 150;
					int YNum = 0;
					if(gLogic.role.player!=null && gLogic.role.player.isUsed &&
							!gLogic.role.player.isDead && gLogic.role.player.isDrawSprite && !gLogic.role.player.framePause){
						if(Math.abs(gLogic.role.player.x - x)>150)
							spaceNum = Math.abs(gLogic.role.player.x - x);
						YNum = gLogic.role.player.y-y;
					} 
					setPaoWuXian(spaceNum+spaceNum*2/3, 80, YNum, 8, z, true);
					noteZ = 0;
					t = (f >> 1) - 1;
					if (t < 0)
						t = 0;
				} else if(orderState==3){
					isAttacking = false;
					setAction((byte)8,(byte)0);
					setPaoWuXian(0, 480,0,29,z,true);
				} else if(orderState ==4){
					isAttacking = false;
					setAction ((byte)8,(byte)1);
					setPaoWuXian(0, 480,0,29,z,true);
					noteZ = 0;
					t = (f >> 1) - 1;
					if (t < 0)
						t = 0;
				}else if(orderState ==5){
					isAttacking = false;
					setAction(currentState, currentStateIndex);
				}else if(orderState ==50){
					isAttacking = false;
					setAction((byte)0,(byte)0);
				}
				break;
			}
			break;
			case 41:
				switch(attackName){
				// Attack 0 plays 7/0; attack 1 drops from its height and lands in state 1; attack
				// 2 plays 9/0.
				case 0:
					isAttacking = true;
					setAction((byte)7,(byte)0);
					break;
				case 1:
					if(orderState ==0){
						isAttacking =false;
						setAction((byte)8,(byte)0);
						setPaoWuXian(0, Math.abs(z),0,16,z,true);
						noteZ = 0;
						t = (f >> 1) - 1;
						if (t < 0)
							t = 0;
					}else if(orderState ==1){
						isAttacking =false;
						z=0;
						setAction((byte)8,(byte)1);
					}
					break;
				case 2:
					isAttacking = false;
					setAction((byte)9,(byte)0);
					break;
				}
				break;
			case 48:
				switch(attackName){
				// Weapon box: a fall from the current height, the landing, then 7/2.
				case 0:
					if(orderState==0){
						isAttacking = false;
						setAction((byte)7,(byte)0);
						setPaoWuXian(0, Math.abs(z),0,16,z,true);
						noteZ = 0;
						t = (f >> 1) - 1;
						if (t < 0)
							t = 0;
					} else if(orderState==1){
						isAttacking = false;
						z=0;
						setAction((byte)7,(byte)1);
					}else if(orderState ==2){
						isAttacking = false;
						z=0;
						setAction((byte)7,(byte)2);
					}
					break;
				}
				break;

		}
	}
	/**
	 * Spawns a projectile wave at the given point with speed v_x, v_y, v_z and the facing copied
	 * from this role. Its attack list starts with 1 for moving waves and 0 otherwise. Callers may
	 * override face afterwards to fire both ways. Returns the slot or -1.
	 */
	private short setWaveAttackOrder(short name,byte codeA,byte codeB,int x,int y,int z,int v_x,int v_y,int v_z,boolean isMoveWave, boolean isLastAttack){
		tempWaveIndex = buildNewWave();
		if(tempWaveIndex>=0){
			wave[tempWaveIndex].deayTime = 0;
			wave[tempWaveIndex].name = name;
			gLogic.role.setSpriteActionData(wave[tempWaveIndex],true);
			if(wave[tempWaveIndex].image==null){
				wave[tempWaveIndex].image = new Image[image.length];
				byte i =0;
				while(i<wave[tempWaveIndex].image.length){
					wave[tempWaveIndex].image[i] = image[i];
					i++;
				}
			}
			wave[tempWaveIndex].framePause = false;
			if(wave[tempWaveIndex].deayTime<=0){
				wave[tempWaveIndex].isDrawSprite = true;
			} else {
				wave[tempWaveIndex].isDrawSprite = false;
			}
			wave[tempWaveIndex].x = x;
			wave[tempWaveIndex].y = y;
			wave[tempWaveIndex].z = z;
			wave[tempWaveIndex].face = face;
			wave[tempWaveIndex].v_x = v_x;
			wave[tempWaveIndex].v_y = v_y;
			wave[tempWaveIndex].v_z = v_z;
			if(isMoveWave)
				wave[tempWaveIndex].currentAttackArray = new byte[]{1,codeA,codeB};
			else
				wave[tempWaveIndex].currentAttackArray = new byte[]{0,codeA,codeB};
			wave[tempWaveIndex].isAttacking = true;
			wave[tempWaveIndex].isLastAttack = isLastAttack;
			wave[tempWaveIndex].currentAttackIndex = 0;
			wave[tempWaveIndex].setAttackInfo();
			wave[tempWaveIndex].setCurrentOrder();
			return tempWaveIndex;
		}
		return -1;
	}
	/**
	 * Spawns a severed part as debris, with the wave name chosen by actionName and left unchanged
	 * for other actions. Parts 3 and 4 are flagged isCutBody. The part is thrown against the
	 * facing with a random sideways drift of -30..30. Returns -1 when the pool is full, and
	 * callers then keep the part attached.
	 */
	private short setWaveFallBodyOrder(byte partIndex,int x,int y,int z,int paoWuXianS,int paoWuXianH,int paoWuXianF){
		tempWaveIndex = buildNewWave();
		if(tempWaveIndex>=0){
			if(actionName==2){
				wave[tempWaveIndex].name = 5;
			} else if(actionName==14){
				wave[tempWaveIndex].name = 7;
			} else if(actionName==6){
				wave[tempWaveIndex].name = 9;
			}else if(actionName ==9){
				wave[tempWaveIndex].name = 14;
			}else if (actionName ==15){
				wave[tempWaveIndex].name = 17;
			}
			wave[tempWaveIndex].deayTime = 0;
			gLogic.role.setSpriteActionData(wave[tempWaveIndex],true);
			if(wave[tempWaveIndex].image==null){
				wave[tempWaveIndex].image = new Image[image.length];
				byte i =0;
				while(i<wave[tempWaveIndex].image.length){
					wave[tempWaveIndex].image[i] = image[i];
					i++;
				}
			}
			wave[tempWaveIndex].framePause = false;
			if(wave[tempWaveIndex].deayTime<=0){
				wave[tempWaveIndex].isDrawSprite = true;
			} else {
				wave[tempWaveIndex].isDrawSprite = false;
			}
			wave[tempWaveIndex].x = x;
			wave[tempWaveIndex].y = y;
			wave[tempWaveIndex].z = z;
			wave[tempWaveIndex].face = face;
			if(partIndex==3 || partIndex==4){
				wave[tempWaveIndex].currentAttackArray = new byte[]{3,partIndex,0,4,partIndex,1,5,partIndex,2};
				wave[tempWaveIndex].isCutBody = true;
			} else
				wave[tempWaveIndex].currentAttackArray = new byte[]{2,partIndex,0,4,partIndex,1,5,partIndex,2};
			wave[tempWaveIndex].paoWuXianS = paoWuXianS;
			wave[tempWaveIndex].paoWuXianH = paoWuXianH;
			wave[tempWaveIndex].paoWuXianY = Util.getARandomInt(-30, 30);
			wave[tempWaveIndex].paoWuXianF = paoWuXianF;
			wave[tempWaveIndex].paoWuXianRunFace = false;
			wave[tempWaveIndex].currentAttackIndex = 0;
			wave[tempWaveIndex].setCurrentOrder();
		}
		return tempWaveIndex;
	}
	/**
	 * Frame-timed effects of the current attack. actionUpdate increments currentFrame before
	 * calling this, so a test for frame 4 fires right after the frame at index 3 was applied, once
	 * per pass through the animation.
	 */
	private void setWaveStart(){
		if(wave!=null){
			switch(actionName){
			case 0:
			case 1:
			case 43:
				if(order==2){
					switch(attackType){
					case 1:
						if(attackName==0 && orderState==1){
							tempFrame = 4;
							// The last pair of skill 0 marks its sword wave as the last attack.
							if(currentSkillAttackIndex+2>=currentSkillAttackArray.length){
								if(currentFrame==tempFrame){
									setWaveAttackOrder((short)3, (byte)0, (byte)1, face?x+50:x-50,y, z+100, 40, 0, 0,true, true);//无限刀气
									gLogic.gCanvas.c.setCameraJarring(20);
									gLogic.role.isBoZaoSan = true;
									gLogic.playSound((byte)26);
								}
							} else {
								if(currentFrame==tempFrame){
									setWaveAttackOrder((short)3, (byte)0, (byte)1, face?x+50:x-50,y, z+100, 40, 0, 0,true, false);//无限刀气
									gLogic.gCanvas.c.setCameraJarring(20);
									gLogic.role.isBoZaoSan = true;
									gLogic.playSound((byte)26);
								}
							}
						}else if(attackName==6 && orderState==2){
							// Skill 6's final blow tells the canvas on which frame the screen
							// effect starts: frame 3 for actionName 1, frame 4 for the others.
							if(actionName ==0||actionName ==43){
								tempFrame = 4;
							}else{
								tempFrame = 3;
							}
							if(currentFrame==tempFrame){
								gLogic.gCanvas.c.setCameraJarring(20);
								gLogic.role.isBoZaoSan = true;
								gLogic.gCanvas.skillChangeScreenStartFrame = tempFrame;

							}
						}else if(attackName==1 && orderState==2){
							// Two to four blasts at random points ahead of the role, between its
							// leading edge and the camera edge, each hitting an area 160 wide and
							// 200 high above its point.
							tempFrame = 1;
							if(currentFrame==tempFrame){
								int i = 0;
								byte num = (byte) Util.getARandomInt(2, 4);
								while(i++ < num){
									int randomX,randomY;
									if(face)
										randomX = Util.getARandomInt(cr, gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW);
									else
										randomX = Util.getARandomInt(gLogic.gCanvas.c.CameraX, cl);
									randomY = Util.getARandomInt(gLogic.role.getMoveAreaYT(), gLogic.role.getMoveAreaYB());
									gLogic.gCanvas.makeEffectAction(0,0 ,0,randomX, randomY, randomY);
									gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, isPlayer?(byte)0:(byte)1, (byte)-1, randomX,randomY, 0,
											randomX-80,randomY-200,randomX+80,randomY, 80);
								}
								gLogic.role.isBoZaoSan = true;
								gLogic.gCanvas.c.setCameraJarring(20);
							}
						}else if(attackName==4 && orderState==2){//飞斩
							tempFrame = 2;
							if(currentSkillAttackIndex+2>=currentSkillAttackArray.length){
								if(currentFrame==tempFrame){
									setWaveAttackOrder((short)2, (byte)0, (byte)0, face?x+95:x-95,y, z+80, 0, 0, 0,false, true);
									gLogic.gCanvas.c.setCameraJarring(20);
									gLogic.role.isBoZaoSan = true;
									gLogic.playSound((byte)24);
								}
							} else {
								if(currentFrame==tempFrame){
									setWaveAttackOrder((short)2, (byte)0, (byte)0, face?x+95:x-95,y, z+80, 0, 0, 0,false, false);
									gLogic.gCanvas.c.setCameraJarring(20);
									gLogic.role.isBoZaoSan = true;
									gLogic.playSound((byte)24);
								}
							}
						} else if((attackName==2||attackName==9) && orderState==1){
							// Strike codes at frame 1: code 3 blasts at the leading edge of the
							// collision box, while code 2 scatters 3 to 5 blasts across the camera
							// with 40-pixel margins.
							if(currentFrame==1){
								if(currentSkillAttackArray[currentSkillAttackIndex]==3){
									int hitX, hitY;
									if(face)
										hitX = cr;
									else
										hitX = cl;
									hitY = y;
									gLogic.gCanvas.makeEffectAction(0,0 ,0,hitX, hitY, hitY);
									gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, isPlayer?(byte)0:(byte)1, (byte)-1, hitX,hitY, 0,
											hitX-80,hitY-200,hitX+80,hitY, 80);
									gLogic.role.isBoZaoSan = true;
									gLogic.gCanvas.c.setCameraJarring(20);
								} else if(currentSkillAttackArray[currentSkillAttackIndex]==2){
									int i = 0;
									byte num = (byte)Util.getARandomInt(3, 5);
									while(i++ < num){
										int randomX,randomY;
										randomX = Util.getARandomInt(gLogic.gCanvas.c.CameraX+40, gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW-40);
										randomY = Util.getARandomInt(gLogic.role.getMoveAreaYT(), gLogic.role.getMoveAreaYB());
										gLogic.gCanvas.makeEffectAction(0,0 ,0,randomX, randomY, randomY);
										gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, isPlayer?(byte)0:(byte)1, (byte)-1, randomX,randomY, 0,
												randomX-80,randomY-200,randomX+80,randomY, 80);
									}
									gLogic.role.isBoZaoSan = true;
									gLogic.gCanvas.c.setCameraJarring(20);
								}
							}
						}else if(attackName ==5){
							// Skill 5: state 3 hits a directional area 800 long, and state 4 fires
							// a moving wave.
							if(orderState==3){
								if(currentFrame == 1){
									gLogic.role.setDirAreaAttack(isPlayer, containerIndex, (byte)-1, isPlayer?(byte)0:(byte)1, face, x,y,z, 800, 480, 480);
									gLogic.role.isBoZaoSan = true;
									gLogic.gCanvas.c.setCameraJarring(20);
									gLogic.playSound((byte)22);
								}
							} else if(orderState==4){
								if(currentFrame == 1){
									setWaveAttackOrder((short)4, (byte)0, (byte)2, face?x+40:x-40,y, z+100, 25, 0, 20,true, false);//雷招
									gLogic.role.isBoZaoSan = true;
									gLogic.gCanvas.c.setCameraJarring(20);
									gLogic.playSound((byte)22);
								}
							}
						}else if((attackName==3)&&orderState==1 && currentSkillAttackArray!=null && currentSkillAttackIndex>=0 && currentSkillAttackIndex<currentSkillAttackArray.length){
							// Skill 3 step codes: at frame 3, code 0 fires two waves 70 pixels
							// left and right, 1 four waves at ±70 x and ±50 y, 2 two higher waves
							// of type 3, and 4 five falling waves. Code 5 strikes at frame 1, and
							// only after landing.
							switch(currentSkillAttackArray[currentSkillAttackIndex]){
							case 0:
								if(currentFrame==3){
									// Wave name follows actionName: 0 for 0, 1 for 1, 21 for 43.
									tempWaveName = 0;
									if(actionName==0){
										tempWaveName = 0;
									} else if(actionName==1){
										tempWaveName = 1;
									}else if(actionName ==43){
										tempWaveName = 21;
									}
									tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte)0, (byte)0, x-70,y, z, 30, 0, 0,true, true);
									if(tempWaveIndex>=0){
										wave[tempWaveIndex].face = false;
									}
									tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte)0, (byte)0, x+70,y, z, 30, 0, 0,true, true);
									if(tempWaveIndex>=0){
										wave[tempWaveIndex].face = true;
									}
									gLogic.role.isBoZaoSan = true;
									gLogic.gCanvas.c.setCameraJarring(20);
								}
								break;
							case 1:
								if(currentFrame==3){
									tempWaveName = 0;
									if(actionName==0){
										tempWaveName = 0;
									} else if(actionName==1){
										tempWaveName = 1;
									}else if(actionName == 43){
										tempWaveName = 21;
									}
									tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte)0, (byte)0, x-70,y-50, z, 30, 0, 0,true, true);
									if(tempWaveIndex>=0){
										wave[tempWaveIndex].face = false;
									}
									tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte)0, (byte)0, x-70,y+50, z, 30, 0, 0,true, true);
									if(tempWaveIndex>=0){
										wave[tempWaveIndex].face = false;
									}
									tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte)0, (byte)0, x+70,y-50, z, 30, 0, 0,true, true);
									if(tempWaveIndex>=0){
										wave[tempWaveIndex].face = true;
									}
									tempWaveIndex = setWaveAttackOrder(tempWaveName, (byte)0, (byte)0, x+70,y+50, z, 30, 0, 0,true, true);
									if(tempWaveIndex>=0){
										wave[tempWaveIndex].face = true;
									}
									gLogic.role.isBoZaoSan = true;
									gLogic.gCanvas.c.setCameraJarring(20);
								}
								break;
							case 2:
								if(currentFrame==3){
									tempWaveIndex = setWaveAttackOrder((short) 3, (byte)0, (byte)1, x-70,y, z+100, 30, 0, 0,true, true);
									if(tempWaveIndex>=0){
										wave[tempWaveIndex].face = false;
									}
									tempWaveIndex = setWaveAttackOrder((short) 3, (byte)0, (byte)1, x+70,y, z+100, 30, 0, 0,true, true);
									if(tempWaveIndex>=0){
										wave[tempWaveIndex].face = true;
									}
									gLogic.role.isBoZaoSan = true;
									gLogic.gCanvas.c.setCameraJarring(20);
								}
								break;
							case 4:
								if(currentFrame==3){
									playerSkillFall((short) 4, 0, 2, 5);
								}
								break;
							case 5:
								if(currentSkill4State!=0){
									if(currentFrame==1){
										int hitX, hitY;
										if(face)
											hitX = cr;
										else
											hitX = cl;
										hitY = y;
										gLogic.gCanvas.makeEffectAction(0,0 ,0,hitX, hitY, hitY);
										gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, isPlayer?(byte)0:(byte)1, (byte)-1, hitX,hitY, 0,
												hitX-80,hitY-200,hitX+80,hitY, 80);
										gLogic.role.isBoZaoSan = true;
										gLogic.gCanvas.c.setCameraJarring(20);
									}
								}
								break;
							}
						}
						break;
					}
				}
				break;
			case 3:
				if(order==2){
					if(attackType==0&&attackName==1){
						if(currentFrame==5){
							setWaveAttackOrder((short)8, (byte)0, (byte)0, x,y, z+40, 25, 0, 0,true, false);
						}
					}
				}
				break;
			case 6:
				if(order==2){
					if(attackType==0&&attackName==2){
						if(currentFrame==5){
							setWaveAttackOrder((short)6, (byte)0, (byte)0, x,y, z, 0, 0, 0,false, false);
						}
					}
				}
				break;
			case 9:
				if(order==2){
					// Gunner. Attack 0 fires at frames 2 and 4 and attack 1 at frame 2, each a
					// bullet wave with a span in multiples of 5 near 150 plus a short-range
					// directional hit. Attack 2 throws a bomb at frame 3.
					if(attackType==0){
						if(attackName==0){
							if(currentFrame==2||currentFrame==4){
								gLogic.playSound((byte)28);
								setFallBullet(this.face?x+20:x-20, y, z+40, Util.getARandomInt(-5, 5)*5+150, 50, Util.getARandomInt(-5, 5)*5, 10);
								if(gLogic.role!=null){
									gLogic.role.setDirAreaAttack(isPlayer, containerIndex, (byte)-1, isPlayer?(byte)0:(byte)1, face, x,y,z, 80, 40, 40);
								}
							}
						} else if(attackName==1){
							if(currentFrame==2){
								gLogic.playSound((byte)29);
								setFallBullet(this.face?x+20:x-20, y, z+40, Util.getARandomInt(-5, 5)*5+150, 50, Util.getARandomInt(-5, 5)*5, 8);
								if(gLogic.role!=null){
									gLogic.role.setDirAreaAttack(isPlayer, containerIndex, (byte)-1, isPlayer?(byte)0:(byte)1, face, x,y,z, 80, 40, 40);
								}
							}
						} else if(attackName==2){
							if(currentFrame==3){ 
								setFallBomb(this.face?x+60:x-60, y, z, 200, 100, 0, 10);//出现炸弹
							}
						}
					}else if(attackType==1 &&attackName ==1&&orderState ==1){
						if(currentFrame==2||currentFrame==4){
							gLogic.playSound((byte)28);
							setFallBullet(this.face?x+20:x-20, y, z+40, Util.getARandomInt(-5, 5)*5+150, 50, Util.getARandomInt(-5, 5)*5, 10);
							if(gLogic.role!=null){
								gLogic.role.setDirAreaAttack(isPlayer, containerIndex, (byte)-1, (byte)0, face, x,y,z, 400, 480, 480);
							}
						}
					}
				}
				break;
			case 10:
				if(order==2){
					if(attackType==0&&attackName==1){
						if(currentFrame==7){
							setWaveAttackOrder((short)11, (byte)0, (byte)0, x,y, z+37, 30, 0, 0,true, false);
						}
					}
				}
				break;
			case 11:
				if(order==2){
					if(attackType==0&&attackName==4){
						if(currentFrame==4){
							setWaveAttackOrder((short)18, (byte)0, (byte)0, face?x+50:x-50,y, z+50, 30, 0, 0,true, false);
						}
					}
				}
				break;
			case 12:
				if(order==2){
					if(attackType==0){
						if(attackName==1){
							if(currentFrame==5||currentFrame==8||currentFrame==11){
								gLogic.playSound((byte)28);
								setWaveAttackOrder((short)19, (byte)0, (byte)2, face?x+65:x-65,y, z+65, 30, 0, 0,true, false);
							}
						} else if(attackName ==2){
							if(currentFrame == 7){
								setWaveAttackOrder((short)19, (byte)0, (byte)0, face?x+20:x-20,y, z+48, 30, 0, 0,true, false);
							}
						} else if(attackName ==3){
							if(currentFrame == 7){
								setWaveAttackOrder((short)19, (byte)0, (byte)1, face?x+20:x-20,y, z+48, 30, 0, 0,true, false);
							}
						}
					}
				}
				break;
			case 14:
			case 15:
				if(order==2){
					if(attackType==0&&attackName==2){
						if(currentFrame==5){
							setWaveAttackOrder((short)6, (byte)0, (byte)0, x,y, z, 0, 0, 0,false, false);
						}
					}
				}
				break;
			// Flying machine attack: at frame 2, a bullet plus 2 to 4 ground blasts ahead, each
			// blast with its own sound and camera shake.
			case 47:
				if(order == 2){
					switch(attackType){
					case 0:
						if(attackName==0){//飞行机械
							if(currentFrame==2){
								setFallBullet(this.face?x+70:x-70, y, z-110+Util.getARandomInt(0, 5)*5, Util.getARandomInt(-5, 5)*5+100, 50, Util.getARandomInt(-5, 5)*5, 7);
								int i = 0;
								byte num = (byte) Util.getARandomInt(2, 4);
								while(i++ < num){
									int randomX,randomY;
									if(face)
										randomX = Util.getARandomInt(cr, gLogic.gCanvas.c.CameraX+gLogic.gCanvas.c.CameraW);
									else
										randomX = Util.getARandomInt(gLogic.gCanvas.c.CameraX, cl);
									randomY = Util.getARandomInt(gLogic.role.getMoveAreaYT(), gLogic.role.getMoveAreaYB());
									gLogic.gCanvas.makeEffectAction(0,0 ,0,randomX, randomY, randomY);
									gLogic.role.setRightAreaAttack(isPlayer, containerIndex, (short) -1, (byte)0, (byte)-1, randomX,randomY, 0,
											randomX-80,randomY-200,randomX+80,randomY, 80);
									gLogic.role.isBoZaoSan = true;
									gLogic.gCanvas.c.setCameraJarring(20);
									gLogic.playSound((byte)28);
								}
							}
						}
						break;
					}
				}
				break;
			case 41:
				if(order == 2){
					if(attackType==1){
						if(attackName==2){
							if(currentFrame==7){
								gLogic.playSound((byte)29);
							}

						}
					}
				}
				break;
			}
		}
		// Landing (order 5): dust puffs on both sides at frames 1 and 4, a third of the box width
		// from x, e.g. 30 pixels for a 90-wide box.
		if(order == 5){
			if(currentFrame==1 || currentFrame==4){
				gLogic.gCanvas.makeEffectAction(9,0 ,0,x-Math.abs((cr-cl))*2/6, y, y);
				gLogic.gCanvas.makeEffectAction(9,0 ,1,x+Math.abs((cr-cl))*2/6, y, y);
			}
		}
		// Ground effect on particular basic-attack animations: state 6, indices 3 and 5 for
		// actions 0 and 43, index 5 for actionName 1.
		if(((actionName==0||actionName==43)&&order==2&&attackType==0&&(currentState==6&&(currentStateIndex==3||currentStateIndex==5)))){
			if(currentFrame==2){
				gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
			}
		}
		if((actionName==1&&order==2&&attackType==0&&(currentState==6&&(currentStateIndex==5)))){
			if(currentFrame==5){
				gLogic.gCanvas.makeEffectAction(8,0 ,face?0:1,x, y, y);
			}
		}
	}
	/**
	 * Counts each skill cooldown down to 0 for the player, one step per unpaused tick; negative
	 * values are reset to 0.
	 */
	private void skillCDLoopUpdate(){
		if(!framePause){
			if(isPlayer){
				for(byte i=0;i<currentSkillLoop.length;i++){
					if(currentSkillLoop[i]>0){
						currentSkillLoop[i]--;
					}else
						currentSkillLoop[i] = 0;
				}
			}
		}
	}
	/**
	 * Updates every spawned wave. actorUpDate calls this even when the role itself is no longer in
	 * use, so its projectiles keep moving after it is removed.
	 */
	private void waveUpdate(){
		if(wave!=null){
			short i=0;
			while(i<wave.length){
				if(wave[i]!=null){
					wave[i].actorUpDate();
				}
				i++;
			}
		}
	}
	/**
	 * Advances the animation one frame when unpaused and in use. A frame's second value moves x
	 * along the facing and its third lowers z. Past the last frame, order picks the next state,
	 * and the recursive call plays that state's first frame in the same tick, so no tick is spent
	 * without a frame.
	 */
	protected void actionUpdate(){
		if(!framePause && isUsed) {
			if(currentFrame<action[currentState][currentStateIndex].length){
				setCurrentFramesIndex();
				if(action[currentState][currentStateIndex][currentFrame].length>=2){
					if(face){
						x += action[currentState][currentStateIndex][currentFrame][1];
					} else {
						x -= action[currentState][currentStateIndex][currentFrame][1];
					}
				}
				if(action[currentState][currentStateIndex][currentFrame].length>=3){
					z -= action[currentState][currentStateIndex][currentFrame][2];
				}
				currentFrame++;
				moveCount();
				guiJiUpdate();
				setWaveStart();
			}  else {
				// Moving: setOrder(1) restarts the walk cycle because currentFrame is past the
				// end.
				if(order==1){
					setOrder((byte)1);
				} else if(order==4){
					currentFrame--;
				} else if(order==2){
					attackActionNext();
				} else if(order==5){
					if(isDead)
						setOrder((byte)6);
					else
						setOrder((byte)0);
				} else if(order==6){
					// A fleeing corpse (death type 3) loops its order-6 animation; others freeze
					// and hand over to roleDieUpdate. The return skips the recursive call because
					// the role is now paused.
					if(currentDeadType==3){
						setOrder(order);
					}else
					{
						framePause = true;
						isInDeadState = true;
						return;
					}
				} else if(order==7){
					// Order 7, a fling or death animation, freezes and completes the death.
					framePause = true;
					isDeadAllOver = true;
					return;
				}
				else {
					setOrder((byte)0);
				}
				// Standing up after a landing sets ai.isJiFeiQuick; idle following idle re-runs
				// the AI so it can pick a new attack.
				if(ai!=null&&(order==0&&oldOrder==5)){
					ai.isJiFeiQuick = true;
				}
				if(order==0 && oldOrder==0&& ai!=null){//通过数据跳转判断是否需要重新查找攻击
					ai.run();
				}	
				actionUpdate();
			}
			// Touching the ground clears the skill-change state, which drawActor shows only while
			// z is non-zero.
			if(z<=0){
				changeSkillState = 0;
			}
		}
	}
	/**
	 * Per-tick entry. Gear roles (propertyType 2) run only their timers, animation, collision and
	 * waves. Other roles run the flying script, then, while in use, the combo and cooldown timers,
	 * the animation, carrier following and collision, then the charge aura when unpaused, and
	 * finally waves and death handling, which run even after the role stops being used.
	 */
	protected void actorUpDate(){
		if(propertyType==2){
			gearUpdate();
			if(isUsed){
				gearActionUpdate();
				setCollidedArea();
			}
			waveUpdate();
		} else {
			copterRunUpdate();
			if(isUsed){
				doubleHitLoopUpdate();
				skillCDLoopUpdate();
				actionUpdate();
				lineCoptering();
				setCollidedArea();
			}
			if(!framePause && isUsed){
				jiQiActionUpdate();
			}
			waveUpdate();
			roleDieUpdate();
		}
	}
	/**
	 * Records one follow-up press per combo window: doubleHit moves to the next entry and wraps to
	 * 0 past the end; e.g. with length 6, 5 becomes 0, which makes setPlayerAttackOrder build a
	 * fresh list. currentAttackArray has to be set, as setPlayerAttackOrder does when
	 * doubleHitting starts.
	 */
	protected void addDoubleHit(){
		if(doubleHitting && !doubleHitEnd){
			doubleHitEnd = true;
			doubleHit++;
			doubleHit = (byte) ((doubleHit+currentAttackArray.length)%currentAttackArray.length);
		}
	}
	/**
	 * Takes the first null slot of the wave pool, creates a GameWave for this role there, marks it
	 * in use and stores its slot index; only null slots are handed out. Returns -1 when the pool
	 * is full or missing.
	 */
	protected short buildNewWave(){
		if(wave!=null){
			short i=0;
			while(i<wave.length){
				if(wave[i]==null){
					wave[i] = new GameWave(this, gLogic);
					wave[i].isUsed = true;
					wave[i].index = i;
					return wave[i].index;
				}
				i++;
			}
		}
		return -1;
	}
	/**
	 * Takes the role out of play: hidden, paused and not in use, so actorUpDate stops animating it
	 * while waveUpdate still runs its waves.
	 */
	protected void clear(){
		isDead = true;
		isDrawSprite = false;
		framePause = true;
		isUsed = false;
	}
	/**
	 * The same as clear for a flying machine, plus releasing gLogic.role.currentInCopterSkill.
	 */
	protected void closeCopter(){
		isDead = true;
		isUsed = false;
		isDrawSprite = false;
		framePause = true;
		gLogic.role.currentInCopterSkill = false;
	}
	/**
	 * Draws every module of the current frame. For dataType 0 each record is (module, transform, x
	 * offset, y offset); dataType 1 adds transform, anchor, x and y scale in percent, angle, and
	 * alpha in percent converted to 0..255. Subtracting z lifts the sprite off its ground y.
	 */
	@Override
	public void draw(Graphics g, Camera c){
		if(dataType==0){
			short i = 0;
			while(i<frames[framesIndex].length){
				drawModule(g, c, true, frames[framesIndex][i][0], frames[framesIndex][i][1], x, frames[framesIndex][i][2], y+frames[framesIndex][i][3]-z, face, 0, 0, 0.0f, 0.0f, 0.0f, 0);
				i++;
			}
		} else if(dataType==1){
			short i = 0;
			while(i<frames[framesIndex].length){
				drawModule(g, c, false, frames[framesIndex][i][0], 0, x, frames[framesIndex][i][1], y+frames[framesIndex][i][2]-z, face, frames[framesIndex][i][3], frames[framesIndex][i][4], frames[framesIndex][i][5]/100.0f, frames[framesIndex][i][6]/100.0f, frames[framesIndex][i][7], frames[framesIndex][i][8]*255/100);
				i++;
			}
		}
	}
	/**
	 * While a skill-change state is set and the role is airborne, the skill-change image replaces
	 * the body, at full size for bodyInfoType 2 or 5 and at 0.6 otherwise; changeSkillState minus
	 * one indexes the image.
	 */
	protected void drawActor(Graphics g, Camera c){
		if(!this.isUsed||!isDrawSprite)
			return;
		drawJiQiAction(g,c);
		if(changeSkillState!=0&&(z!=0)){
			g.setAlpha(AlphaAction[gLogic.counter%AlphaAction.length]*255/100);
			if(bodyInfoType==2 || bodyInfoType==5){
				drawSkillChange(g,(changeSkillState-1),c.getX(x), c.getY(y-z), 1.0f, face);
			} else
				drawSkillChange(g,(changeSkillState-1),c.getX(x), c.getY(y-z), 0.6f, face);
			g.setAlpha(0xff);
		} else {
			draw(g, c);
			drawWeaponBox(g, c);
		}
	}
	/**
	 * Draws one module clipped from its image. Modules whose image id belongs to a severed part
	 * (bodyState 0) are skipped, and when part 2 is attached (bodyState[2] == 1) modules listed
	 * for part 0 are hidden too. Facing left mirrors the x offset and flips the transform: values
	 * below 4 with XOR 2, others with XOR 1.
	 */
	@Override
	public void drawModule(Graphics g, Camera c, boolean isFrame, int moduleIndex, int frameTransform, int x, int xx, int y, boolean face, int Transform, int anchor, float scaleX, float scaleY, float angle, int alpha){
		imgID = modules[moduleIndex][0];
		cutX = modules[moduleIndex][1];
		cutY = modules[moduleIndex][2];
		cutW = modules[moduleIndex][3];
		cutH = modules[moduleIndex][4];
		if(bodyState!=null){
			byte i=0;
			while(i<bodyState.length){
				if(bodyState[i]>=0 && bodyState[i]==0){
					if(bodyImageID[i]!=null){
						byte j=0;
						while(j<bodyImageID[i].length){
							if(bodyImageID[i][j]==imgID){
								imgID = -1;
								return;
							}
							j++;
						}
					}
				}
				i++;
			}
			if(bodyState.length>2 && bodyState[2]==1){
				if(bodyImageID!=null&&bodyImageID.length>0){
					 
					if(bodyImageID[0]!=null){
						byte j=0;
						while(j<bodyImageID[0].length){
							if(bodyImageID[0][j]==imgID){
								imgID = -1;
								return;
							}
							j++;
						}
					}
				}

			}
		}
		// The image id has to be a valid, loaded entry, or the module is skipped.
		if(imgID>=0 && imgID < image.length && image[imgID]!=null){
			if(isFrame) {
				if(face)
				{
				g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, frameTransform, c.getX(x+xx), c.getY(y));

				} else
				{
					if(frameTransform<4)
					{
					g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, frameTransform ^ 2, c.getX(x-xx), c.getY(y));
					} else
					{
					g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, frameTransform ^ 1, c.getX(x-xx), c.getY(y));
					}
				}     
			} else {
				// The scaled path applies the module's own alpha and restores the previous alpha
				// afterwards. Facing left shifts the position left by the cut width, uses
				// Transform 1 when it was 0 and 0 otherwise, and negates the angle.
				noteAlpha = g.getAlpha();
				g.setAlpha(alpha);
				if(face){
					g.drawImage(image[imgID], cutX, cutY, cutW, cutH, c.getX(x+xx),c.getY(y), Transform, anchor, scaleX, scaleY, c.getX(x+xx), c.getY(y), angle, c.getX(x+xx), c.getY(y));
				} else {
					g.drawImage(image[imgID], cutX, cutY, cutW, cutH, c.getX(x-xx-cutW),c.getY(y), Transform==0?1:0, anchor, scaleX, scaleY, c.getX(x-xx), c.getY(y), -angle, c.getX(x-xx), c.getY(y));
				}
				g.setAlpha(noteAlpha);
			}
		}
	}
	protected void drawWaveActor(Graphics g, Camera c){
		if(wave!=null){
			short i=0;
			while(i<wave.length){
				if(wave[i]!=null){
					wave[i].drawActor(g, c);
				}
				i++;
			}
		}
	}
	/**
	 * True while the linked gear part in gLogic.role.enemyContainer is running; a missing or
	 * out-of-range index counts as not running.
	 */
	protected boolean gearIsDoRunning(){
		if(gLogic.role!=null && gLogic.role.enemyContainer!=null &&
				gearRunContainerIndex>=0 && gearRunContainerIndex<gLogic.role.enemyContainer.length &&
				gLogic.role.enemyContainer[gearRunContainerIndex]!=null){
			return gLogic.role.enemyContainer[gearRunContainerIndex].gearDoRunning;
		}
		return false;
	}
	/**
	 * Resets the death bookkeeping for a new death sequence; isDead and deadLeaveTime are left as
	 * they are.
	 */
	protected void initDieInfo(){
		isInDeadState = false;
		isDeadAllOver = false;
		currentDeadType = 0;
		currentFlashTime = 0;
		deadFushCounter = 0;
		isDeadFallItem = false;
		isSetDeadAction = false;
	}
	/**
	 * Restarts the charge aura at its first frame; setAttack calls it when a charge state begins.
	 */
	protected void initJiQiInfo(){
		jiQiFrame =0;
		jiQiFrameIndex = gLogic.gCanvas.jiQiAction[jiQiFrame];
	}
	/**
	 * Rides on the carrier enemyContainer[lineCopterIndex]: same facing and height, 48 pixels
	 * further down in y and 92 pixels behind its x. setCollidedArea keeps the rider from being
	 * hit.
	 */
	protected void lineCoptering(){
		if(isLineCopter){
			isDrawSprite = true;
			face = gLogic.role.enemyContainer[lineCopterIndex].face;
			y = gLogic.role.enemyContainer[lineCopterIndex].y+48;
			z = gLogic.role.enemyContainer[lineCopterIndex].z;
			x = face?gLogic.role.enemyContainer[lineCopterIndex].x-92:gLogic.role.enemyContainer[lineCopterIndex].x+92;
		}
	}
	protected void setAction(byte currentState){
		setAction(currentState,(byte)0);
	}
	/**
	 * Restarts the given animation at frame 0 and plays the jump or attack sound for a few state
	 * combinations, then refreshes the frame index and collision boxes so they match the new first
	 * frame at once.
	 */
	protected void setAction(byte currentState,byte currentStateIndex){
		currentFrame = 0;
		this.currentState = currentState;
		this.currentStateIndex = currentStateIndex;
		if((actionName==0||actionName==43|| actionName==1)&&(this.currentState==9&&this.currentStateIndex==1)){//起跳
			gLogic.playSound((byte)25);
		} else {
			if(actionName==1&&(this.currentState==6&&this.currentStateIndex==4)){
				gLogic.playSound((byte)25);
			}else if (actionName ==14&& (this.currentState ==6)&&(this.currentStateIndex ==0 ||this.currentStateIndex ==1 || 
					this.currentStateIndex ==3 || this.currentStateIndex ==4)){
				gLogic.playSound((byte)40);

			}

		}
		setCurrentFramesIndex();
		setCollidedArea();
	}
	/**
	 * Air bomb wave (name 15) with a longer attack list than setFallBomb; boss action 41's skill 2
	 * drops ten of them.
	 */
	protected short setAirFallBomb(int x,int y,int z,int paoWuXianS,int paoWuXianH,int paoWuXianY,int paoWuXianF){
		tempWaveIndex = buildNewWave();
		if(tempWaveIndex>=0){
			wave[tempWaveIndex].deayTime = 0;
			wave[tempWaveIndex].name = 15; 
			gLogic.role.setSpriteActionData(wave[tempWaveIndex],true);
			if(wave[tempWaveIndex].image==null){
				wave[tempWaveIndex].image = new Image[image.length];
				byte i =0;
				while(i<wave[tempWaveIndex].image.length){
					wave[tempWaveIndex].image[i] = image[i];
					i++;
				}
			}
			wave[tempWaveIndex].framePause = false;
			if(wave[tempWaveIndex].deayTime<=0){
				wave[tempWaveIndex].isDrawSprite = true;
			} else {
				wave[tempWaveIndex].isDrawSprite = false;
			}
			wave[tempWaveIndex].x = x;
			wave[tempWaveIndex].y = y;
			wave[tempWaveIndex].z = z;
			wave[tempWaveIndex].face = face;
			wave[tempWaveIndex].currentAttackArray = new byte[]{2,0,0,4,0,1,0,0,2,0,0,2,0,0,2,0,0,2,0,0,2};
			wave[tempWaveIndex].paoWuXianS = paoWuXianS;
			wave[tempWaveIndex].paoWuXianH = paoWuXianH;
			wave[tempWaveIndex].paoWuXianY = paoWuXianY;
			wave[tempWaveIndex].paoWuXianF = paoWuXianF;
			wave[tempWaveIndex].paoWuXianRunFace = true;
			wave[tempWaveIndex].currentAttackIndex = 0;
			wave[tempWaveIndex].isAttacking = true;
			wave[tempWaveIndex].attackType = this.attackType;
			wave[tempWaveIndex].attackName = this.attackName;
			wave[tempWaveIndex].setCurrentOrder();
			return tempWaveIndex;
		}
		return -1;
	}
	/**
	 * Starts an attack without touching orderState, so attackActionNext can replay the current
	 * phase. Hit flags are re-armed and beatRole emptied so earlier targets can be hit again, and
	 * basic attack 4 of actionName 1 is a series attack. Type 0 plays basic animation
	 * 6/attackName; other types go through setSkillAction and start the charge aura when in a
	 * charge.
	 */
	protected void setAttack(byte attackType,byte attackName){
		oldOrder = order; 
		order = 2;
		isAttacking = true;
		seriesAttack = false;
		isAttacked = false;
		beatPlayer = false;
		beatRole = new short[0];
		this.attackType = attackType;
		this.attackName = attackName;
		if (actionName == 1 && order == 2 && this.attackType == 0 && this.attackName == 4)
		{
			seriesAttack = true;
		}
		
		if(this.attackType==0){
			setAction((byte)6,attackName);
		} else {
			setSkillAction();
			if (isPlayerJiQi())
				initJiQiInfo();
		}
	}
	/**
	 * Starts an attack from its first phase: orderState and orderLoop are reset to 0 first.
	 */
	protected void setAttackOrder(byte attackType,byte attackName){
		setOrderState((byte)0);
		setAttack(attackType, attackName);
	}
	/**
	 * Rebuilds the attack and collision boxes for the current frame, then adjusts depth and flags:
	 * attack depth 20 and body depth 5 by default, deeper attacks for leaps, skills and the grab,
	 * no attack box during the rise of a leap (t below f/2), and no hurt box for retreating AI,
	 * player skills, attacking bosses, building destructive roles, roles with an opening dialog,
	 * teaching enemies and carried riders.
	 */
	protected void setCollidedArea(){
		setA();
		setC();
		az = 20;
		cz = 5;
		if(ai!=null){
			if(ai.retreat){
				cAble = false;
			}
		}
		if(((actionName==6||actionName==14||actionName==15||actionName==11)&&order==2&&attackType==1&&attackName==0)){
			az = 40;
			if(orderState==0 ||(orderState==1&&t<f>>1))
				aAble = false;
		} else if((actionName==14&&order==2&&attackType==1&&attackName==1)){
			az = 40;
			if(orderState==0 ||(orderState==1&&t<f>>1))
				aAble = false;
		} else if ((actionName ==1||actionName==0||actionName ==43)&&order==2&&attackType==1){
			az = 60;
			cAble = false;
		} else if((actionName==13&&order==2&&attackType==1&&attackName==1)){
			az = 480;
			cAble = false;
		}
		// Skill 6's finishing blow uses the whole camera as its attack box.
		if ((actionName==1||actionName==0||actionName ==43) &&order==2&&attackType==1&&attackName==6 &&orderState ==2){
			az = 480;
			al = gLogic.gCanvas.c.CameraX;
			at =gLogic.gCanvas.c.CameraY;
			ar = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW;
			ab = gLogic.gCanvas.c.CameraY + gLogic.gCanvas.c.CameraH;
		}
		// Basic attack 4 of actionName 1 hits only on frames that are multiples of four (0, 4, 8,
		// ...) and cannot be hit meanwhile.
		if((actionName==1&&order==2&&attackType==0&&attackName==4)){
			cAble = false;
			if((currentFrame%4)!=0){
				aAble = false;
			}
		}
		if(isBoss&&order==2){//boss攻击无敌
			cAble = false;
		}
		if(isDisgraceRole&&DisgraceRoleBuilding){//破坏性角色施工中无敌
			cAble = false;
		}
		if(isHaveStartDialog){//有对话无敌
			cAble = false;
		}
		if(isTeachEnemy){//教学关敌方无敌
			cAble = false;
		}
		if(isLineCopter){//是线状的机器
			cAble = false;
		}
	}
	/**
	 * Enters phase index: reads the phase number and duration from copterAllPhase, resets the tick
	 * counter and sets the order each phase starts from; the moving phases 2 to 4 use v_x 50.
	 */
	protected void setCopterPhase(byte index){
		copterAllPhaseIndex = index;
		currentCopterPhase = (byte)copterAllPhase[copterAllPhaseIndex*2];
		currentCopterPhaseTime = copterAllPhase[copterAllPhaseIndex*2+1];
		currentCopterPhaseLoop = 0;
		switch(currentCopterPhase){
		case 0:
			z = initZ;
			setOrder((byte)0);
			break;
		case 1:
			setAttackOrder((byte)0, (byte)0);
			break;
		case 2:
			v_x = 50;
			setOrder((byte)1);
			break;
		case 3:
			v_x = 50;
			setOrder((byte)1);
			break;
		case 4:
			v_x = 50;
			setOrder((byte)1);
			break;
		case 5:
			v_x = 0;
			setOrder((byte)0);
			break;
		}
	}
	/**
	 * Starts an AI's attack list at its first entry; attackActionNext steps through the rest.
	 */
	protected void setEnemyAttackOrder(byte[] attackArray){
		currentAttackArray = attackArray;
		currentAttackIndex = 0;
		setCurrentArrayAttack();
	}
	/**
	 * Index 0 cuts the role in half once: it dies at once, drops part 1 (which first drops part
	 * 3), then spawns parts 3 and 4 as debris. Parts drop only while attached (state 1) and are
	 * marked severed only when their debris wave was created.
	 */
	protected void setFallBody(byte index){
		switch(index){
		case 0:
			if(canCutBody){
				canCutBody = false;
				nonceLife = 0;
				isDead = true;
				framePause = true;
				isDrawSprite = false;
				setFallBody((byte)1);
				setWaveFallBodyOrder((byte)3, x, y, z+40, 150, 100, 15);
				setWaveFallBodyOrder((byte)4, x, y, z, 80, 50, 7);
			}
			break;
		case 1:
			if(bodyState!=null && bodyState.length>0 && bodyState[0]>=0 && bodyState[0]==1){
				setFallBody((byte)3);
				if(setWaveFallBodyOrder((byte)1,x,y,z+40,220,100,7)>=0){
					bodyState[0] = 0;
				}
			}
			break;
		case 2:
			if(bodyState!=null && bodyState.length>1 && bodyState[1]>=0 && bodyState[1]==1){
				if(setWaveFallBodyOrder((byte)2,x,y,z+20,200,70,7)>=0){
					bodyState[1] = 0;
				}
			}
			break;
		case 3:
			if(bodyState!=null && bodyState.length>2 && bodyState[2]>=0 && bodyState[2]==1){
				if(setWaveFallBodyOrder((byte)5,x,y,z+40,220,100,7)>=0){
					bodyState[2] = 0;
				}
			}
			break;
		}
	}
	/**
	 * Thrown bomb wave (name 15) launched on an arc and carrying this role's attack.
	 */
	protected short setFallBomb(int x,int y,int z,int paoWuXianS,int paoWuXianH,int paoWuXianY,int paoWuXianF){
		tempWaveIndex = buildNewWave();
		if(tempWaveIndex>=0){
			wave[tempWaveIndex].deayTime = 0;
			wave[tempWaveIndex].name = 15;
			gLogic.role.setSpriteActionData(wave[tempWaveIndex],true);
			if(wave[tempWaveIndex].image==null){
				wave[tempWaveIndex].image = new Image[image.length];
				byte i =0;
				while(i<wave[tempWaveIndex].image.length){
					wave[tempWaveIndex].image[i] = image[i];
					i++;
				}
			}
			wave[tempWaveIndex].framePause = false;
			if(wave[tempWaveIndex].deayTime<=0){
				wave[tempWaveIndex].isDrawSprite = true;
			} else {
				wave[tempWaveIndex].isDrawSprite = false;
			}
			wave[tempWaveIndex].x = x;
			wave[tempWaveIndex].y = y;
			wave[tempWaveIndex].z = z;
			wave[tempWaveIndex].face = face;
			wave[tempWaveIndex].currentAttackArray = new byte[]{2,0,0,0,0,2};
			wave[tempWaveIndex].paoWuXianS = paoWuXianS;
			wave[tempWaveIndex].paoWuXianH = paoWuXianH;
			wave[tempWaveIndex].paoWuXianY = paoWuXianY;
			wave[tempWaveIndex].paoWuXianF = paoWuXianF;
			wave[tempWaveIndex].paoWuXianRunFace = true;
			wave[tempWaveIndex].currentAttackIndex = 0;
			wave[tempWaveIndex].isAttacking = true;
			wave[tempWaveIndex].attackType = this.attackType;
			wave[tempWaveIndex].attackName = this.attackName;
			wave[tempWaveIndex].setCurrentOrder();
			return tempWaveIndex;
		}
		return -1;
	}
	/**
	 * Box fragment wave with the given name and piece index, thrown against the facing with
	 * isAttacking false.
	 */
	protected short setFallBoxUp(short waveName,int x,int y,int z,int paoWuXianS,int paoWuXianH,int paoWuXianY,int paoWuXianF, byte pieceIndex){
		tempWaveIndex = buildNewWave();
		if(tempWaveIndex>=0){
			wave[tempWaveIndex].deayTime = 0;
			wave[tempWaveIndex].name = waveName;
			gLogic.role.setSpriteActionData(wave[tempWaveIndex],true);
			if(wave[tempWaveIndex].image==null){
				wave[tempWaveIndex].image = new Image[image.length];
				byte i =0;
				while(i<wave[tempWaveIndex].image.length){
					wave[tempWaveIndex].image[i] = image[i];
					i++;
				}
			}
			wave[tempWaveIndex].framePause = false;
			if(wave[tempWaveIndex].deayTime<=0){
				wave[tempWaveIndex].isDrawSprite = true;
			} else {
				wave[tempWaveIndex].isDrawSprite = false;
			}
			wave[tempWaveIndex].x = x;
			wave[tempWaveIndex].y = y;
			wave[tempWaveIndex].z = z;
			wave[tempWaveIndex].face = face;
			wave[tempWaveIndex].currentAttackArray = new byte[]{2,pieceIndex,0,4,pieceIndex,1};
			wave[tempWaveIndex].paoWuXianS = paoWuXianS;
			wave[tempWaveIndex].paoWuXianH = paoWuXianH;
			wave[tempWaveIndex].paoWuXianY = paoWuXianY;
			wave[tempWaveIndex].paoWuXianF = paoWuXianF;
			wave[tempWaveIndex].paoWuXianRunFace = false;
			wave[tempWaveIndex].currentAttackIndex = 0;
			wave[tempWaveIndex].isAttacking = false;
			wave[tempWaveIndex].setCurrentOrder();
			return tempWaveIndex;
		}
		return -1;
	}
	/**
	 * Bullet wave (name 16) using the piece from Util.getARandomInt(0, 1), thrown on an arc with
	 * isAttacking false; callers apply the hit separately through setDirAreaAttack.
	 */
	protected short setFallBullet(int x,int y,int z,int paoWuXianS,int paoWuXianH,int paoWuXianY,int paoWuXianF){
		tempWaveIndex = buildNewWave();
		if(tempWaveIndex>=0){
			wave[tempWaveIndex].deayTime = 0;
			wave[tempWaveIndex].name = 16;
			gLogic.role.setSpriteActionData(wave[tempWaveIndex],true);
			if(wave[tempWaveIndex].image==null){
				wave[tempWaveIndex].image = new Image[image.length];
				byte i =0;
				while(i<wave[tempWaveIndex].image.length){
					wave[tempWaveIndex].image[i] = image[i];
					i++;
				}
			}
			wave[tempWaveIndex].framePause = false;
			if(wave[tempWaveIndex].deayTime<=0){
				wave[tempWaveIndex].isDrawSprite = true;
			} else {
				wave[tempWaveIndex].isDrawSprite = false;
			}
			wave[tempWaveIndex].x = x;
			wave[tempWaveIndex].y = y;
			wave[tempWaveIndex].z = z;
			wave[tempWaveIndex].face = face;
			byte num = (byte) Util.getARandomInt(0, 1);
			wave[tempWaveIndex].currentAttackArray = new byte[]{2,num,0,4,num,1};
			wave[tempWaveIndex].paoWuXianS = paoWuXianS;
			wave[tempWaveIndex].paoWuXianH = paoWuXianH;
			wave[tempWaveIndex].paoWuXianY = paoWuXianY;
			wave[tempWaveIndex].paoWuXianF = paoWuXianF;
			wave[tempWaveIndex].paoWuXianRunFace = false;
			wave[tempWaveIndex].currentAttackIndex = 0;
			wave[tempWaveIndex].isAttacking = false;
			wave[tempWaveIndex].setCurrentOrder();
			return tempWaveIndex;
		}
		return -1;
	}
	/**
	 * Counts one run, restarts the cooldown and starts the linked part; nothing happens when the
	 * index is out of range.
	 */
	protected void setGearRunCommand(){
		if(gLogic.role!=null && gLogic.role.enemyContainer!=null &&
				gearRunContainerIndex>=0 && gearRunContainerIndex<gLogic.role.enemyContainer.length &&
				gLogic.role.enemyContainer[gearRunContainerIndex]!=null){
			currentGearRunTime++;
			currentGearCDTime = gearCDTime;
			gLogic.role.enemyContainer[gearRunContainerIndex].setGearRun();
		}
	}
	/**
	 * Launch: order 4 plus an arc with no sideways drift; actionUpdate holds a frame until
	 * guiJiUpdate lands the role.
	 */
	protected void setJiFeiOrder(int paoWuSpace,int paoWuH,int paoWuSXZ,int paoWuZ,boolean runFace){
		setOrder((byte)4);
		setPaoWuXian(paoWuSpace, paoWuH, 0, paoWuSXZ, paoWuZ,runFace);
	}
	/**
	 * Changes order, resets the phase and hit flags and picks the base animation: 0 idle, 1 walk,
	 * orders 3 to 7 states 2 to 5 and 5/1. Order 2 gets no animation here because setAttack
	 * provides it. Re-entering walk keeps the walk cycle running unless it has finished.
	 */
	protected void setOrder(byte index){
		oldOrder = order; 
		order = index;
		setOrderState((byte)0);
		isAttacking = false;
		seriesAttack = false;
		isAttacked = false;
		switch(order){
		case 0:
			clearDoubleHit();
			setAction((byte)0);
			break;
		case 1:
			if(currentState==1)
			{
				if(currentFrame>=action[Math.abs(currentState)][currentStateIndex].length)
					setAction((byte)1);
			}
			else
			setAction((byte)1);
			break;
		case 3:
			setAction((byte)2);
			break;
		case 4:
			setAction((byte)3);
			break;
		case 5:
			setAction((byte)4);
			break;
		case 6:
			setAction((byte)5);
			break;
		case 7:
			setAction((byte)5,(byte)1);
			break;
		}
	}
	/**
	 * orderLoop counts ticks inside a phase, so every phase change restarts it.
	 */
	protected void setOrderState(byte state){
		orderState = state;
		orderLoop = 0;
	} 
	/**
	 * Prepares an arc for guiJiUpdate: span, height H, sideways drift Y over SXZ ticks, starting
	 * height paoWuZ and direction. A span smaller than the tick count would give a per-tick step
	 * of 0 and an arc that never rises, so it is set to 0, which selects the vertical formula;
	 * e.g. span 5 over 8 ticks becomes a vertical hop.
	 */
	protected void setPaoWuXian(int space,int H,int Y,int SXZ,int paoWuZ,boolean runFace){
		isRunPaoWuXian = true;
		this.runFace = runFace;
		runPaoWuAction = false;
		noteX = x;
		noteY = y;
		noteZ = paoWuZ;
		t = 0;
		f = SXZ;
		attackSpace = space;
		attackY = Y;
		attackH = H;
		if (attackSpace < f)
			attackSpace = 0;
	}
	/**
	 * Starts or continues the basic combo. An out-of-range doubleHit is reset. At 0 a fresh list
	 * is built, basic attacks 0 to 5 (type 0 in the *20 encoding) or a single attack 0 for
	 * actionName 41 and 9, and play starts at its first entry; otherwise play resumes at the
	 * buffered entry.
	 */
	protected void setPlayerAttackOrder(){
		doubleHitting = true;
		doubleHitLoop = 0;
		doubleHitEnd = false;
		if(currentAttackArray==null || currentAttackArray.length<=0 || doubleHit<0 || doubleHit>=currentAttackArray.length)
			doubleHit = 0;
		if(doubleHit==0 ){
			currentAttackArray = null;
				if(actionName==41||actionName==9){
					currentAttackArray = new byte[1];
				}
				else{
					currentAttackArray = new byte[]{0,1,2,3,4,5};
				}
				currentAttackIndex = 0;
		} else {
			currentAttackIndex = doubleHit;
		}
		setCurrentArrayAttack();
	}
	/**
	 * Starts skill skillName for the player. actionName 41 clears the combo and uses level 0
	 * without a cooldown. Skill 7, the weapon swap, resets its cooldown to 0 and keeps the combo.
	 * Other skills clear the combo, use the genius level minus one (at least 0) and start the
	 * cooldown.
	 */
	protected void setPlayerSkillOrder(byte skillName){
		skillLeavel = 0;
		if(actionName==41){
			doubleHitting = false;
			doubleHitEnd = false;
			doubleHit = 0;
			doubleHitLoop = 0;
			currentAttackArray = null;
			currentAttackIndex = 0;
		}
		else if (skillName != 7) {
			doubleHitting = false;
			doubleHitEnd = false;
			doubleHit = 0;
			doubleHitLoop = 0;
			currentAttackArray = null;
			currentAttackIndex = 0;
			skillLeavel = gLogic.geniusData.getGeniusLeavel(skillName);
			if (skillLeavel > 0)
				skillLeavel--;
			else
				skillLeavel = 0;
			currentSkillLoop[skillName] = gLogic.geniusData.getSkillCDTime(skillName);
		}else
		{
			currentSkillLoop[skillName] = 0;
		}
		setAttackOrder((byte)1, skillName);
	}
}
