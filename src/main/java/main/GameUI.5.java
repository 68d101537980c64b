package main;

import quadaRa.Graphics;

import tool.AllControl;
import tool.Control;
import tool.GameInertia;
import tool.Util;

public class GameUI implements GameData {
	private GameLogic gLogic;
	private GameInertia interfaceInertia;//#通用的界面用惯性工具
	protected boolean isInDaoChoice;//界面类型

	private byte returnGameState;
	private boolean isReturnToFight;

	// 关卡页数据
	private byte[] currentAllChoiceMissionPage;
	private byte[] tempGetCurrentCanChoiceMissionPageInfo;
	private byte currentCanChoiceMissionPageIndex;
	protected byte currentChoiceMissionPageIndex;
	private byte currentChoiceMissionPageXIndex;
	private byte currentChoiceMissionPageYIndex;
	private int rwShowPaintX;

	// 天赋页数据
	private byte currentCanChoiceJnPageIndex;
	private byte currentChoiceJnPageIndex;
	private byte currentChoiceJnPageXIndex;
	private byte currentChoiceJnPageYIndex;
	private int jnShowPaintX;

	// 武器选择数据
	private byte[] currentChoiceWeapons;
	private byte currentNextWQLoop;
	private int wqChoicePaintX;
	private byte tempWN;
	private byte currentChoiceSpIndex;

	// 锻造数据
	private boolean dzIsInDao;
	private byte dzWeaponName;
	private int dzNeedMoney;
	private int dzInitSuccessRandom;
	private int dzOnceTimeDiamond;
	private int dzItem1Name;
	private int dzItem1Num;
	private int dzItem2Name;
	private int dzItem2Num;
	private int dzAddDiamondTime;

	/**
	 * Collects the indices of pages that hold at least one mission with a nonzero state. Negative
	 * mission IDs are empty slots and are skipped.
	 */
	private void setAllChoiceMissionPage() {//各个关卡是否可开
		currentAllChoiceMissionPage = new byte[0];
		for (byte i = 0; i < gLogic.missionData.allMissionsPageInfo.length; i++) {
			boolean isCurrentPageCanUse = false;
			for (byte j = 0; j < gLogic.missionData.allMissionsPageInfo[i].length; j++) {
				for (byte l = 0; l < gLogic.missionData.allMissionsPageInfo[i][j].length; l++) {
					int currentMissionID = gLogic.missionData.allMissionsPageInfo[i][j][l];
					if (currentMissionID < 0) {
						continue;
					}

					if (gLogic.missionData.allMissionsState[currentMissionID] != 0) {
						isCurrentPageCanUse = true;
					}
				}
			}
			if (isCurrentPageCanUse) {
				currentAllChoiceMissionPage = Util.addByteToArray(i, currentAllChoiceMissionPage);
			}
		}

		// If no page qualifies, this falls back to a one-element array holding page 0. That keeps
		// the lookup in setZCMissionInfo from indexing an empty array.
		if (currentAllChoiceMissionPage.length <= 0) {
			currentAllChoiceMissionPage = new byte[1];
		}
	}

	private byte currentChoiceSp_Type;

	/**
	 * Scrolls the list so the first praise in state 1 is in view. If no praise is in state 1, the
	 * list stays at the top.
	 */
	private void setChoiceCjInfo() {//设置选择的奖励信息
		cjShowPaintY = 0;
		for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
			if (gLogic.praise.allPraisesState[i] == 1) {
				cjShowPaintY = getUICJ_PaintInY(i, getUICJ_MidAreaPaintY());//获取当前选中图标的Y坐标
				// A positive offset would leave a gap above the first entry, so it is clamped to
				// 0.
				if (cjShowPaintY > 0) {
					cjShowPaintY = 0;
				} else if (cjShowPaintY + cjMessageYS + (gLogic.praise.allPraisesState.length -1) * 88 + 81 < cjMessageYE) {
					cjShowPaintY = cjMessageYE - cjMessageYS - (gLogic.praise.allPraisesState.length -1) * 88 - 81;//重新定义CJ页面截取的Y位置
				}
				break;
			}
		}
	}

	private void setChoiceSpInfo() {//设置选择的sp信息
		currentChoiceSp_Type = 0;
		currentChoiceSpIndex = 0;
	}

	/**
	 * The info array is laid out as [page, x, y]. It tries the false query first, then the true
	 * one. If both return null, the selection stays at page 0, slot 0,0.
	 */
	private void setCurrentChoiceMissionPageIndex() {//当前任务的选择
		currentChoiceMissionPageIndex = 0;
		currentCanChoiceMissionPageIndex = currentChoiceMissionPageIndex;
		currentChoiceMissionPageXIndex = 0;
		currentChoiceMissionPageYIndex = 0;
		tempGetCurrentCanChoiceMissionPageInfo = getCurrentCanChoiceMissionPage(false);//是否可开启选中的关卡
		if (tempGetCurrentCanChoiceMissionPageInfo != null) {
			currentChoiceMissionPageIndex = tempGetCurrentCanChoiceMissionPageInfo[0];
			currentCanChoiceMissionPageIndex = currentChoiceMissionPageIndex;
			currentChoiceMissionPageXIndex = tempGetCurrentCanChoiceMissionPageInfo[1];
			currentChoiceMissionPageYIndex = tempGetCurrentCanChoiceMissionPageInfo[2];
		} else {
			tempGetCurrentCanChoiceMissionPageInfo = getCurrentCanChoiceMissionPage(true);
			if (tempGetCurrentCanChoiceMissionPageInfo != null) {
				currentChoiceMissionPageIndex = tempGetCurrentCanChoiceMissionPageInfo[0];
				currentCanChoiceMissionPageIndex = currentChoiceMissionPageIndex;
				currentChoiceMissionPageXIndex = tempGetCurrentCanChoiceMissionPageInfo[1];
				currentChoiceMissionPageYIndex = tempGetCurrentCanChoiceMissionPageInfo[2];
			}
		}
	}

	/**
	 * Weapon cards are 308 px apart, so index 2 gives -616.
	 */
	private void setCurrentChoiceWeaponToOrder(byte cwI_) {//目前选中的武器排序
		currentNextWQLoop = 0;
		wqChoicePaintX = cwI_ * -308;
	}

	private byte currentNextJnLoop;

	/**
	 * Genius pages are 750 px apart.
	 */
	private void setCurrentJnPageToOrder(byte cjpI_) {
		jnShowPaintX = cjpI_ * -750;
		currentNextJnLoop = 0;
	}

	private byte currentNextMissionLoop;

	/**
	 * Mission pages are 720 px apart.
	 */
	private void setCurrentRwPageToOrder(byte crpI_) {
		rwShowPaintX = crpI_ * -720;
		currentNextMissionLoop = 0;
	}

	/**
	 * Cost is clamped to at least 0. The success value is clamped to 0..100. Item quantities are
	 * zeroed when the item name is negative.
	 */
	private void setDzWeaponInfo(boolean isInDao_, byte nameID_) {//是否感悟道,武器名字ID
		dzIsInDao = isInDao_;
		dzWeaponName = nameID_;
		dzNeedMoney = gLogic.weaponData.getWeaponBuildNeedMoney(dzWeaponName, dzIsInDao);//需要花费的金币
		if (dzNeedMoney < 0) {
			dzNeedMoney = 0;
		}
		dzInitSuccessRandom = gLogic.weaponData.getWeaponBuildRandomNum(dzWeaponName, dzIsInDao);//初始成功随机数
		if (dzInitSuccessRandom > 100) {
			dzInitSuccessRandom = 100;
		} else if (dzInitSuccessRandom < 0) {
			dzInitSuccessRandom = 0;
		}
		// At a success value of 100, a single time costs no diamonds.
		if (dzInitSuccessRandom >= 100) {
			dzOnceTimeDiamond = 0;
		} else {
			dzOnceTimeDiamond = gLogic.weaponData.getWeaponBuildOnceDiamond(dzWeaponName, dzIsInDao);
		}

		dzItem1Name = gLogic.weaponData.getWeaponBuildItem1Name(dzWeaponName, dzIsInDao);
		if (dzItem1Name < 0) {
			dzItem1Num = 0;
		} else {
			dzItem1Num = gLogic.weaponData.getWeaponBuildItem1Num(dzWeaponName, dzIsInDao);
		}

		dzItem2Name = gLogic.weaponData.getWeaponBuildItem2Name(dzWeaponName, dzIsInDao);
		if (dzItem2Name < 0) {
			dzItem2Num = 0;
		} else {
			dzItem2Num = gLogic.weaponData.getWeaponBuildItem2Num(dzWeaponName, dzIsInDao);
		}
		dzAddDiamondTime = 0;
	}

	/**
	 * Scans page, then row (j), then column (k), and selects the first genius that can level. The
	 * break only leaves the k loop; isStop ends the outer loops. If nothing qualifies, it stays on
	 * page 0.
	 */
	private void setToChoiceJnInfo() {//设置天赋选择信息
		currentChoiceJnPageIndex = 0;
		currentChoiceJnPageXIndex = 0;
		currentChoiceJnPageYIndex = 0;

		boolean isStop = false;
		for (byte i = 0; i < gLogic.geniusData.allGeniusPageInfo.length && !isStop; i++) {
			for (byte j = 0; j < gLogic.geniusData.allGeniusPageInfo[i].length && !isStop; j++) {
				for (byte k = 0; k < gLogic.geniusData.allGeniusPageInfo[i][j].length; k++) {
					if (gLogic.geniusData.allGeniusPageInfo[i][j][k] >= 0
							&& gLogic.geniusData.getCurrentGeniusCanLeavel(((byte)gLogic.geniusData.allGeniusPageInfo[i][j][k]))) {
						currentChoiceJnPageIndex = i;
						currentChoiceJnPageXIndex = k;
						currentChoiceJnPageYIndex = j;
						isStop = true;
						break;
					}
				}
			}
		}

		currentCanChoiceJnPageIndex = currentChoiceJnPageIndex;
		setCurrentJnPageToOrder(currentCanChoiceJnPageIndex);//天赋页面排序
	}

	/**
	 * Works on a copy of the weapon list. If weapon_ is not in the list, index 0 is selected.
	 */
	private void setToChoiceWeaponInfo(boolean isInDao_, byte weapon_) {//是否是神仙道,要选中的武器
		if (isInDao_) {
			currentChoiceWeapons = null;
			currentChoiceWeapons = new byte[gLogic.weaponData.allChoiceDWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceDWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceDWeapons.length);
		} else {
			currentChoiceWeapons = null;
			currentChoiceWeapons = new byte[gLogic.weaponData.allChoiceFWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceFWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceFWeapons.length);
		}
		isInDaoChoice = isInDao_;
		currentChoiceWeaponIndex = 0;
		for (byte i = 0; i < currentChoiceWeapons.length; i++) {
			if (currentChoiceWeapons[i] == weapon_) {
				currentChoiceWeaponIndex = i;
				break;
			}
		}
		setCurrentChoiceWeaponToOrder(currentChoiceWeaponIndex);
	}

	protected byte currentChoiceWeaponIndex;

	/**
	 * Same as above, but preselects the weapon currently equipped for the chosen kind.
	 */
	private void setToChoiceWeaponInfo(boolean isInDao_) {
		if (isInDao_) {
			currentChoiceWeapons = null;
			currentChoiceWeapons = new byte[gLogic.weaponData.allChoiceDWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceDWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceDWeapons.length);
		} else {
			currentChoiceWeapons = null;
			currentChoiceWeapons = new byte[gLogic.weaponData.allChoiceFWeapons.length];
			System.arraycopy(gLogic.weaponData.allChoiceFWeapons, 0, currentChoiceWeapons, 0, gLogic.weaponData.allChoiceFWeapons.length);
		}
		isInDaoChoice = isInDao_;
		currentChoiceWeaponIndex = 0;
		if (isInDaoChoice) {
			tempWN = gLogic.weaponData.currentDWeapon;
		} else {
			tempWN = gLogic.weaponData.currentFWeapon;
		}
		for (byte i = 0; i < currentChoiceWeapons.length; i++) {
			if (currentChoiceWeapons[i] == tempWN) {
				currentChoiceWeaponIndex = i;
				break;
			}
		}
		setCurrentChoiceWeaponToOrder(currentChoiceWeaponIndex);
	}

	/**
	 * Copies the values staged by setZCMissionInfo, so that method must run first. The room index
	 * restarts at 0.
	 */
	private void setToFightInfo() {
		gLogic.currentSection = zcSection;
		gLogic.currentSectionIndexX = zcSectionIndexX;
		gLogic.currentSectionIndexY = zcSectionIndexY;

		gLogic.currentMission = zcMission;
		gLogic.currentSectionInfoIndex = gLogic.missionData.getMissionSectionInfoIndex(gLogic.currentMission);
		gLogic.currentMissionInfoIndex = gLogic.missionData.getMissionInfoIndex(gLogic.currentMission);
		gLogic.currentRoomInfoIndex = 0;
	}

	// 站桩Data
	private int zcSection;
	private int zcSectionIndexX, zcSectionIndexY;//章节的序号
	private int zcMission;

	private void setZCMissionInfo() {
		// The stored section is the real page number, not its position in the filtered list.
		zcSection = currentAllChoiceMissionPage[currentChoiceMissionPageIndex];
		zcSectionIndexX = currentChoiceMissionPageXIndex;
		zcSectionIndexY = currentChoiceMissionPageYIndex;

		zcMission = gLogic.missionData.getSectionMissionID(zcSection, zcSectionIndexY, zcSectionIndexX);

		zcFallMaterial = gLogic.missionData.getMissionFallMaterial(zcMission);
		currentTitleDir = gLogic.missionData.getMissionDir(zcMission);
	}

	private byte[] zcFallMaterial;
	// 0：正常显示
	protected byte currentTitleState;
	private int currentTitleStateLoop;
	private String currentTitleDir;
	// UI动画数据
	private byte uiTitleRunState;
	private int uiTitleUpY;
	private int uiTitleDownY;
	// title显示信息
	private byte uiTitleMessageRunState;
	protected int uiTitleMessageX;
	private int cjPaintX;
	private int cjShowPaintY;
	private int cjMessageYS, cjMessageYE;

	private void uiMoveUpdate() {//这个是过赛关的时候的动画
		// 标题
		if (uiTitleRunState == 0) {//0不动，1上下人物合上，2上下人物打开3，合上、、结束战前动画
			uiTitleUpY = 0;
			uiTitleDownY = 416;
		} else if (uiTitleRunState == 1) {
			// The bars are 64 px on a 480 px screen and move 16 px per frame, so closing or
			// opening takes 4 frames.
			if (uiTitleUpY >= 0 && uiTitleDownY + 64 <= 480) {
				uiTitleUpY = 0;
				uiTitleDownY = 416;
				uiTitleRunState = 0;
			} else {
				uiTitleUpY += 16;
				uiTitleDownY -= 16;
			}
		} else if (uiTitleRunState == 2) {
			if (uiTitleUpY + 64 <= 0 && uiTitleDownY >= 480) {
				uiTitleUpY = -64;
				uiTitleDownY = 480;
				uiTitleRunState = 3;
			} else {
				uiTitleUpY -= 16;
				uiTitleDownY += 16;
			}
		}
		// 任务显示
		if (uiTitleMessageRunState == 0) {
			uiTitleMessageX = 0;
		} else if (uiTitleMessageRunState == 1) {
			if (uiTitleMessageX >= 0) {
				uiTitleMessageX = 0;
				uiTitleMessageRunState = 0;
			} else {
				// The 800 px message slides 200 px per frame, which takes 4 frames.
				uiTitleMessageX += 200;
			}
		} else if (uiTitleMessageRunState == 2) {
			if (uiTitleMessageX + 800 <= 0) {
				uiTitleMessageX = -800;
				uiTitleMessageRunState = 3;
			} else {
				uiTitleMessageX -= 200;
			}
		}

		// The next screen opens only after both the bars and the message have fully opened.
		if (uiTitleRunState == 3 && uiTitleMessageRunState == 3) {//整个动画结束
			if (isReturnToFight) {
				if (gLogic.teach.teachPhase == 1) {//目前战场是第一个结界
					// Sets genius entries 0 to 6 to state 1.
					for (byte ii=0; ii<7;ii++) {
						gLogic.geniusData.allGeniusState[ii] = 1;
					}
					gLogic.currentUseingPlayer2 = false;
					// Slot 0 holds the F weapon, slot 1 the D weapon, slot 2 the weapon in use,
					// and slot 3 which of the two is in use.
					gLogic.fightPlayerWeaponInfo[0] = gLogic.weaponData.currentFWeapon;
					gLogic.fightPlayerWeaponInfo[1] = gLogic.weaponData.currentDWeapon;
					gLogic.fightPlayerWeaponInfo[3] = 0;
					gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];//默认用1个武器
					gLogic.goToGameScript((byte) 1);
				} else {
					// Mission 8 switches to player 2 only while teach step 6 is unfinished, the
					// mission state is not 2 and player2State is 0.
					if (gLogic.teach.teachState[6] == 0 && gLogic.currentMission == 8 && gLogic.missionData.allMissionsState[gLogic.currentMission] != 2) {
						if(gLogic.player2State==0) {
							gLogic.currentUseingPlayer2 = true;
							gLogic.fightPlayerWeaponInfo[0] = 14;
							gLogic.fightPlayerWeaponInfo[1] = 23;
							gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[1];
							gLogic.fightPlayerWeaponInfo[3] = 1;
						}

					}
					gLogic.goToGameLoading((byte) 1);
				}
			} else {
				gLogic.changeGameState(returnGameState);
			}
		}
	}

	private void uiTitleCJ_KeyAction() {
		switch (currentTitleState) {
			case 0:
			// Dragging feeds inertia scrolling. A tap only acts when no scroll is running, so a
			// tap that stops a scroll claims nothing.
			if (Control.isDraggeding()) {
				interfaceInertia.open((byte) 0);
			} else {
				if (Control.IsTouchDown()) {
					gLogic.playSound((byte) 37);
					if (!interfaceInertia.isRun((byte) 0)) {
						byte clickInfo = getChoiceCJIndex();
						if (clickInfo >= 0) {
							if (gLogic.praise.allPraisesState[clickInfo] == 0) {
								currentTitleState = 1;
								currentTitleStateLoop = 0;
							} else if (gLogic.praise.allPraisesState[clickInfo] == 1) {
								gLogic.item.currentMoney += gLogic.praise.getPraiseJLMoney(clickInfo);
								gLogic.item.currentDiamond += gLogic.praise.getPraiseJLDiamond(clickInfo);
								// Marking the praise as state 2 keeps the reward from being paid
								// out again.
								gLogic.praise.allPraisesState[clickInfo] = 2;
								currentTitleState = 3;
								currentTitleStateLoop = 0;
							} else {
								currentTitleState = 2;
								currentTitleStateLoop = 0;
							}
						}
					}
					interfaceInertia.clear((byte) 0);
				}
			}
			break;
			case 1:
			case 2:
			case 3:
			// Taps are ignored for the first 5 frames, so the popup cannot be dismissed at once.
			if (currentTitleStateLoop >= 5) {
				if (AllControl.IsTouchDown()) {
					gLogic.playSound((byte) 38);
					currentTitleState = 0;
					currentTitleStateLoop = 0;
				}
			}
			break;
		}
	}

	private void uiTitleCJ_Paint(Graphics g_) {
		// Clips drawing to the list area from y 64 to 416. It follows the message slide, and the
		// full screen clip is restored afterwards.
		g_.setClip(uiTitleMessageX, 64, 800, 352);
		for (short i = 0; i < gLogic.praise.allPraisesState.length; i++) {
			int paintY_ = getUICJ_PaintY(i);//获取ITEM的Y坐标
			// Skips any entry lying wholly outside the visible band.
			if (paintY_ > 416 || paintY_ + 81 < 64) {
				continue;
			}
			drawOnCj(g_, (byte) i, uiTitleMessageX + cjPaintX, paintY_);
		}
		g_.setClip(0, 0, 800, 480);
	}

	private int tempMoveStep;

	private void uiTitleCJ_Update() {
		// 拖动效果
		if (interfaceInertia.isRun((byte) 0)) {
			cjShowPaintY += interfaceInertia.getY((byte) 0);
			if (cjShowPaintY > 20) {
				cjShowPaintY = 20;
				interfaceInertia.clear((byte) 0);
			} else if (cjShowPaintY + cjMessageYS + (gLogic.praise.allPraisesState.length -1) * 88 + 81 < cjMessageYE - 20) {
				cjShowPaintY = cjMessageYE - 20 - cjMessageYS - (gLogic.praise.allPraisesState.length -1) * 88 - 81;
				interfaceInertia.clear((byte) 0);
			}
		} else {
			// Once idle, the list springs back toward the limit by 20/3 = 6 px per frame.
			if (cjShowPaintY > 0) {
				tempMoveStep = Math.abs(20) / 3;
				if (tempMoveStep <= 0) {
					tempMoveStep = 1;
				}
				cjShowPaintY -= tempMoveStep;
				if (cjShowPaintY < 0) {
					cjShowPaintY = 0;
				}
			} else if (cjShowPaintY + cjMessageYS + (gLogic.praise.allPraisesState.length -1) * 88 + 81 < cjMessageYE) {
				tempMoveStep = Math.abs(20) / 3;
				if (tempMoveStep <= 0) {
					tempMoveStep = 1;
				}
				cjShowPaintY += tempMoveStep;
				if (cjShowPaintY + cjMessageYS + (gLogic.praise.allPraisesState.length -1) * 88 + 81 > cjMessageYE) {
					cjShowPaintY = cjMessageYE - cjMessageYS - (gLogic.praise.allPraisesState.length -1) * 88 - 81;
				}
			}
		}
		// 变化状态
		switch (currentTitleState) {
			case 1:
			case 2:
			case 3:
			// The popup closes on its own after 25 frames.
			if (currentTitleStateLoop < 25) {
				currentTitleStateLoop++;
			} else {
				currentTitleState = 0;
				currentTitleStateLoop = 0;
			}
			break;
		}
	}

}
