/*
 * Runs the game as a frame-driven state machine. `gameState` picks which update and input handler
 * run each frame: `upDate()` dispatches through `gameStateUpDate` and `controls()` through
 * `gameStateControl`. `changeGameState` switches state and resets the per-state frame counter
 * `gameStateLoop`. Heavy work runs during the loading state. `loadingInfoUpdate` runs one step per
 * frame for frames 0 to 50, and `loadEndInfoUpdate` then picks the next state. Room layouts come
 * from `missionData` as nested int arrays and are copied into the `currentRoom*` fields, which
 * drive enemy spawning, boss tracking and door opening. Progress is written to numbered store
 * slots, and in-game purchases complete through the `NotifyWMAResult` callback.
 */
package main;

import quadaRa.GActivity;
import quadaRa.GUtil;

import java.lang.reflect.Array;

import mmAspire.MMResult;
import mmAspire.MMSender;

import tool.AllControl;
import tool.Control;
import tool.GameVibrator;
import tool.Music;
import tool.Sound;
import tool.Util;

/**
 * Acts both as the shared hub that every manager is built with (`this` is passed to each
 * constructor) and as the purchase-result listener given to `MMSender`. Unqualified names such as
 * `fontDefaultTypeface` come from the implemented interfaces, since the class has no superclass.
 */
public class GameLogic implements GameData, MMResult {
  
  protected Music music;
  
  protected Sound sound;
  
  public GameVibrator gameVibrator;
  
  protected GameRoleManage role;
  
  protected GameItemManage item;
  
  protected GameUI ui;
  
  protected GameScriptManage script;
  
  protected GameMenuCartoon menuCartoon;
  
  protected GameSmsShop smsShop;
  
  protected GameCanvas gCanvas;
  
  protected GameMap map;
  
  protected GameRoleData roleData;
  
  protected GamePraise praise;
  
  protected GameWeaponData weaponData;
  
  protected GameMissionData missionData;
  
  protected GameGeniusData geniusData;
  
  protected GameAdornment adornment;
  
  protected GameTeach teach;
  
  /**
   * State code read by both dispatchers. Among the states dispatched: 0 and 1 logo screens, 3 menu
   * cartoon, 4 start screen, 5 menu, 6 loading, 7 ui, 8 fight, 9 win, 10 lose, 11 pause, 12 shop,
   * 13 script, 14 praise, 15 help, 16 set, 17 purchase. A code with no case in a dispatcher simply
   * does nothing there.
   */
  protected byte gameState;
  
  /**
   * Frame counter for the current state, reset to 0 by `changeGameState`. The logo screens count
   * it to 20, and loading uses it as the step number from 0 to 50.
   */
  protected int gameStateLoop;
  
  /**
   * Frame tick advanced once per unpaused, dialog-free frame; `countUpdate` wraps it back to 0
   * before it can reach the int limit.
   */
  protected int counter;
  
  /**
   * Selects which loading script runs: 0 first boot, 1 new mission, 2 continue in the same
   * mission, 3 return to the menu, 4 enter a script.
   */
  protected byte loadIndex;
  
  protected byte menuCueFrameType;
  
  protected int currentSectionIndexX;
  
  protected int currentSectionIndexY;
  
  protected int currentSection;
  
  protected int currentMission;
  
  protected int currentSectionInfoIndex;
  
  protected int currentMissionInfoIndex;
  
  protected int currentRoomInfoIndex;
  
  /**
   * Purchase type, used as an index into `smsTypePayCode`, `smsTypeMoney` and `smsOpenState`, so
   * it must stay within 0 to 10.
   */
  protected byte buyType;
  
  /**
   * Purchase screen phase: 0 waits for the confirm button, 1 sends the request once through
   * `sending`.
   */
  protected byte smsState;
  
  /**
   * State to return to after a purchase ends; `smsLoseBack` and `smsSuccessBack` read it.
   */
  protected byte smsReturnState;
  
  protected byte smsDrawState;
  
  /**
   * Map of the current room, taken from element 0 of the room header; it selects both the map
   * image and, through `getFightMapMusicID`, the music file.
   */
  protected byte currentMapIndex;
  
  protected int currentMoveX;
  
  protected int currentMoveY;
  
  protected int currentMoveW;
  
  protected int currentMoveH;
  
  /**
   * Side door of the current room, used only when it holds at least 7 values. Layout: [0] mode (0
   * opens on room entry, 1 opens when the room is cleared), [1] and [2] door position, [3] target
   * room, [4] and [5] player position after passing through, [6] facing (0 means true).
   */
  protected int[] currentRoomChangeDoorInfo;
  
  /**
   * Enemy table of the current room. Row 0 holds [0] total regular spawns, [1] spawns made on
   * entry and [2] a value returned by `getCurrentRoomXS`. Row 1 holds (weight, name) pairs. Row 2
   * holds (spawn count that triggers a boss, chance out of 100, boss name) triples.
   */
  protected int[][] currentRoomEnemyInfo;
  
  /**
   * Box rows of [name, x, y, once flag]. A flag above 0 means the box is created only on the first
   * visit to the room.
   */
  protected int[][] currentRoomBoxInfo;
  
  /**
   * Gear rows; a row is used only with at least 16 values, which are passed in order to
   * `role.createOneGear`.
   */
  protected int[][] currentRoomGearInfo;
  
  /**
   * Item rows of [item type, x, y, once flag], with the same first-visit rule as boxes.
   */
  protected int[][] currentRoomItemInfo;
  
  /**
   * Room linked as the next room, or -1 when there is none; `setCurrentRoomDoorsOpen` copies it
   * into the right door.
   */
  protected int currentRoomGoRoomIndex;
  
  /**
   * 1 when the linked room uses the same map, 0 when it uses another map, and -1 when there is no
   * link.
   */
  protected int currentRoomGoUseType;
  
  /**
   * True for the room that ends the mission. It also defaults to true when the room header is
   * missing, which stops `addRoomAllRoleName` from following links.
   */
  protected boolean currentRoomIsEnd;
  
  /**
   * Regular enemies spawned so far in this room. Spawning stops once it reaches row 0 element 0 of
   * the enemy table, and it is also the counter that boss triggers compare against.
   */
  protected int fushEnemyNum;
  
  /**
   * Counts boss triggers that produced no boss, either because the boss already died in this
   * mission or because its chance roll failed.
   */
  protected int skillBossNum;
  
  protected int skillEnemyNum;
  
  /**
   * Fight sub-phase. 0 is normal play, 1 means the camera is scrolling into the next room with
   * enemy AI paused, and 2 is handled by `gameFightKeyAction` as a choice between revive and
   * leave.
   */
  protected byte roundState;
  
  protected byte roundLoop;
  
  /**
   * Set once the purchase prompt has been handled for the current room; `setCurrentRoomInfo1`
   * clears it on every room change.
   */
  protected boolean isTishiSms;
  
  /**
   * Set together with `isMissionAgoOver` when the last enemy falls. Both stop further random
   * spawns, and both are cleared per room by `setCurrentRoomInfo1`.
   */
  protected boolean isMissionOver;
  
  protected boolean isMissionAgoOver;
  
  protected byte gameFightPauseCueState;
  
  protected boolean fightWinLoseKeyShow;
  
  protected byte gameFightLoseCueType;
  
  /**
   * Drop tables of the mission, indexed by the value passed to `setFallItem`. Each row is [number
   * of drops, then (weight out of 1000, item type) pairs].
   */
  protected int[][] missionFallItemInfo;
  
  /**
   * Flat list of (room index, visit count) pairs for the current mission; `setGoNewMissionInfo`
   * empties it.
   */
  protected int[] roomsGoTimesInfo;
  
  /**
   * Flat list of (room index, boss id) pairs for bosses killed in this mission, with duplicates
   * ignored.
   */
  protected int[] roomsBossDeadInfo;
  
  /**
   * Flat list of (room index, boss id) pairs for every boss slot of the mission, filled by
   * `addCurrentMissionAllBoss`. The win screen compares its pair count with the killed list.
   */
  protected int[] roomsBossInfo;
  
  /**
   * True when the player ended the fight at full life; it unlocks the third title star and the
   * full-life mission record.
   */
  protected boolean isFullLifeWin;
  
  /**
   * Written to store slot 1; `saveGame` always sets it to 1 before writing.
   */
  private byte newGame;
  
  protected byte currentSuccessPraise;
  
  protected byte returnPraiseGameState;
  
  protected boolean isShowPraiseBack;
  
  protected int showPraiseBackAlpha;
  
  protected byte showSuccessState;
  
  protected int showSuccessStateLoop;
  
  /**
   * Becomes 1 when purchase 10 is owned, either at load or on a successful purchase.
   */
  protected byte player2State;
  
  protected boolean currentUseingPlayer2;
  
  /**
   * Script chosen by `goToGameScript`, read by loading index 4 to build that script in six parts.
   */
  private byte currentGoToScriptID;
  
  /**
   * [0] level and [1] experience. Loaded from and saved to slot 15, and refreshed from the player
   * by `getPlayerFightInfo`.
   */
  protected int[] playerInfo = { 1, 0 };
  
  /**
   * Snapshot of the player's [0] current life and [1] current dander, taken when loading starts.
   */
  protected int[] fightPlayerInfo = new int[2];
  
  /**
   * Copy of the player's skill cooldown counters; it has room for 10 entries.
   */
  protected int[] fightPlayerSkillLoop = new int[10];
  
  /**
   * [0] weapon from `currentFWeapon`, [1] weapon from `currentDWeapon`, [2] the weapon in hand
   * (equal to [0] or [1]), [3] 1 when `isUseingDao` was set.
   */
  protected int[] fightPlayerWeaponInfo = new int[4];
  
  /**
   * Starts at -1 so the first `createMusic` call always loads a file.
   */
  private byte musicIndex = -1;
  
  /**
   * State that was showing when help or settings opened; the cancel button returns to it.
   */
  private byte returnHelpSetGameState;
  
  protected float currentWinLoseZoom;
  
  private byte fightWinLoseZoomLoop;
  
  protected boolean fightWinLoseIsOpened;
  
  protected float currentHelpSetZoom;
  
  private byte hekpSetZoomLoop;
  
  protected boolean helpSetOpened;
  
  /**
   * Set to 1 on every route back to the menu through loading 3, which makes `loadEndInfoUpdate`
   * also call `ui.go(4)`.
   */
  protected byte backMenuUse;
  
  /**
   * Music kinds accepted by `createTypeMusic`; only 封面音乐 maps straight to a file number.
   */
  private final byte 封面音乐 = 0;
  
  private final byte 战斗音乐 = 1;
  
  private final byte 剧情音乐 = 2;
  
  private final byte 资源_片头音乐 = 0;
  
  private final byte 资源_日本屋音乐 = 1;
  
  private final byte 资源_丛林山顶 = 2;
  
  private final byte 资源_街道水道 = 3;
  
  private final byte 资源_实验室 = 4;
  
  /**
   * Row i lists the map indices whose music file is i. Row 0 is empty because `getFightMapMusicID`
   * starts its search at row 1. For example, map 13 is found in row 2, so `"/music/2.mp3"` is
   * loaded.
   */
  private byte[][] allMusicId = { {}
                                ,{ 0, 1, 2, 3 }
                                ,{ 4, 5, 6, 7
                                  ,12, 13, 14, 15 }
                                ,{ 8, 9, 10, 11
                                  ,24, 25, 26, 27 }
                                ,{ 20, 21, 22, 23
                                  ,16, 17, 18, 19 }
                              };
  
  /**
   * One flag per sound id (42 entries, created at boot step 12). A 1 blocks that sound until
   * `initOncePoolSound` clears all the flags, so each sound plays at most once per clearing.
   */
  private byte[] poolSoundOpenInfo;
  
  /**
   * One-shot flag. When set, the next `goToGameLoading` skips the player snapshot, and the flag is
   * cleared again right after.
   */
  protected boolean cantGetFightInfo;
  
  /**
   * Zoom per frame for the help and settings panel: six frames from 0 to 1.0, after which the
   * panel counts as open.
   */
  private float[] helpSetZoomAction = { 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f };
  
  /**
   * Zoom per frame for the win and lose panel. It overshoots to 1.2 and settles back to 1.0 over
   * eight frames.
   */
  private float[] fightWinLoseZoomAction = { 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 1.2f, 1.0f };
  
  /**
   * Five reward rows of [state 0 waiting, 1 animating, 2 done; step; display value], run one row
   * at a time by `allFightWinJLShowInfoUpdate`.
   */
  protected int[][] allFightWinJLShowInfo = new int[5][3];
  
  /**
   * Three title stars of [state, x, y, x step, y step, zoom]. `setFightWinJLTitleStart` fills a
   * row and `allFightWinJLTitleStarUpdate` moves it.
   */
  protected int[][] allFightWinJLTitleStarInfo = new int[3][6];
  
  /**
   * Image choice per title star; it becomes 1 when the star lands.
   */
  protected int[] allFightWinJLTitleStarImageID = new int[3];
  
  /**
   * Divisor for the star's per-frame step, so a star covers its path in about five frames before
   * the final clamp.
   */
  private final byte titleStarFirTime = 5;
  
  /**
   * Zoom a star starts at; it shrinks by 6 per frame down to 10.
   */
  private final byte titleStarStartZoom = 40;
  
  private boolean fightWinJiangLiShowEnd;
  
  private boolean fightWinJLiTitleStarEnd;
  
  /**
   * Fade-in alpha for the praise backdrop. Only the first three values are shown before the alpha
   * is set to 100 directly.
   */
  private int[] showPraiseBackAlphaAction1 = { 25, 50, 75, 100 };
  
  /**
   * Fade-out alpha for the praise backdrop. The last value 0 is never reached, because the state
   * changes when the index gets there.
   */
  private int[] showPraiseBackAlphaAction2 = { 100, 80, 60, 40, 20, 0 };
  
  /**
   * Slot count passed to `Util.openStore`; the save uses slots 1 to 17.
   */
  private final byte storeLength = 20;
  
  /**
   * Next praise star to open; each star opens two frames after the one before it.
   */
  private byte currentOpenPraiseStarIndex;
  
  /**
   * Six stars of [state 0 hidden, 1 playing, 2 done; x; y; animation frame].
   */
  protected int[][] praiseStarEffectInfo;
  
  /**
   * Move area handed to `missionData` by `getCurrentRoomAllInfo`; it is overwritten on every call
   * and left at 0 when role data is not requested.
   */
  private int roomX;
  
  private int roomY;
  
  private int roomW;
  
  private int roomH;
  
  /**
   * Fixed spawn spots ([x, y, facing]) fetched for room 1 of the first `teachPhase` mission,
   * indexed by `fushEnemyNum`.
   */
  private int[][] tempEnemyPosition;
  
  /**
   * Spawn grid cell size used by off-screen spawns in `createOneEnemy`.
   */
  private final byte enemyGrideWidth = 40;
  
  private final byte enemyGrideHeight = 40;
  
  /**
   * (item type, count) pairs dropped by `setFallTeachMissionBossItem(fallX, fallY)`.
   */
  private short[] teachMissionFallItems = { 17, 17, 
                                           12, 1, 
                                           13, 1, 
                                           14, 1, };
  
  private MMSender mmSender = null;
  
  /**
   * Makes `sending` issue only one request per purchase attempt; `goToSms` and `setSmsCommand`
   * reset it.
   */
  private boolean isSend;
  
  /**
   * Ownership flag per purchase type, saved in slot 17. Indexes read here: 0 for
   * `commonTeachIsOver`, 8 to keep fight items when leaving, 9 for the purchase prompt and genius
   * unlocks, 10 for `player2State`.
   */
  protected byte[] smsOpenState = new byte[11];
  
  /**
   * One value per purchase type, in the same order as `smsTypePayCode`.
   */
  protected final byte[] smsTypeMoney = { 6, 8, 5, 15, 30, 2, 6, 2, 6, 8, 4 };
  
  /**
   * Pay code per purchase type; `sending` passes the entry at `buyType` to `mmSender`.
   */
  private String[] smsTypePayCode = { "YOUR_PAYCODE_01",
                                      "YOUR_PAYCODE_02",
                                      "YOUR_PAYCODE_03",
                                      "YOUR_PAYCODE_04",
                                      "YOUR_PAYCODE_05",
                                      "YOUR_PAYCODE_06",
                                      "YOUR_PAYCODE_07",
                                      "YOUR_PAYCODE_08",
                                      "YOUR_PAYCODE_09",
                                      "YOUR_PAYCODE_10",
                                      "YOUR_PAYCODE_11",
                                    };
  
  /**
   * Purchase 5 rewards, as (amount, item slot) pairs added to `item.currentItemContainer` by
   * `setSmsFallItem`.
   */
  private int[][] smsOre1Info = { { 1000, 0, 1000, 1, 500, 2, 100, 3 },
                                 { 100, 4, 100, 5, 50, 6, 10, 7 }, 
                               };
  
  /**
   * Purchase 6 rewards, in the same (amount, item slot) layout.
   */
  private int[][] smsOre2Info = { { 1500, 4, 1500, 5, 1500, 6, 1500, 7 },
                                 { 5000, 0, 5000, 1, 5000, 2, 5000, 3 }, 
                               };
  
  /**
   * Builds only audio, vibration and the purchase sender, which gets `this` as its result
   * listener. The game managers are created later, at boot loading step 1.
   */
  protected GameLogic(final GameCanvas gc) {
    this.music = new Music();
    this.sound = new Sound();
    this.gameVibrator = new GameVibrator();
    this.mmSender = new MMSender(GActivity.getInstance(), this);
    this.gCanvas = gc;
  }
  
  /**
   * Registers every boss slot of every room of a mission into `roomsBossInfo`, giving the win
   * screen its total. Only the count of boss triples per room is read from the result, not any
   * positions. For example, a room 2 boss row of length 6 gives j = 0 and 3, which adds the pairs
   * (2, 0) and (2, 1).
   */
  private void addCurrentMissionAllBoss(final int sectionInfoIndex,
                                        final int missionInfoIndex) {
    int i;
    int j;
    int[][][][] roomInfo = null;
    final int[][][][][] allMissonRoomsAllInfo = this.missionData
        .getAllMissonRoomsAllInfo(sectionInfoIndex, 0, 0, 100, 100);
    if (allMissonRoomsAllInfo != null) {
      if (missionInfoIndex < allMissonRoomsAllInfo.length) {
        roomInfo = allMissonRoomsAllInfo[missionInfoIndex];
      }
    }
    if (roomInfo != null) {
      for (i = 0; i < roomInfo.length; i++) {
        int[][] enemyInfo = null;
        if (roomInfo[i] != null) {
          if (roomInfo[i].length >= 2) {
            if (roomInfo[i][1] != null) {
              enemyInfo = roomInfo[i][1];
            }
          }
        }
        if (enemyInfo != null) {
          if (enemyInfo.length > 2) {
            if (enemyInfo[2] != null) {
              if (enemyInfo[2].length >= 3) {
                for (j = 0; j < enemyInfo[2].length; j += 3) {
                  addRoomBossInfo(i, j / 3);
                }
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Counts a visit to a room. An existing pair has its count raised; otherwise the pair (room, 1)
   * is appended, so the first visit yields 1. For example, visiting room 3 twice from empty gives
   * [3, 1] and then [3, 2].
   */
  private void addGoRoomTimes(final int gorRoomIndex) {
    boolean isFinded = false;
    short i;
    if (this.roomsGoTimesInfo == null) {
      this.roomsGoTimesInfo = new int[0];
    }
    for (i = 0; i < this.roomsGoTimesInfo.length; i += 2) {
      if (this.roomsGoTimesInfo[i] == gorRoomIndex) {
        this.roomsGoTimesInfo[i + 1]++;
        isFinded = true;
        break;
      }
    }
    if (!isFinded) {
      this.roomsGoTimesInfo = Util.addIntToArray(gorRoomIndex, this.roomsGoTimesInfo);
      this.roomsGoTimesInfo = Util.addIntToArray(1, this.roomsGoTimesInfo);
    }
  }
  
  /**
   * Collects every sprite name a room needs so its images can be created. The names come from:
   * enemies (second value of each pair in row 1), bosses (third value of each triple in row 2),
   * boxes (column 0), and gears (column 1, plus column 2 when the gear type is 1).
   */
  private void addOneRoomAllRoleName(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    int[][] roomInfo;
    byte i;
    short name;
    int[][] boxInfo;
    
    roomInfo = this.getCurrentRoomEnemyInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    if (roomInfo != null) {
      if (roomInfo.length >= 2) {
        if (roomInfo[1] != null) {
          if (roomInfo[1].length >= 2) {
            for (i = 0; i < roomInfo[1].length; i += 2) {
              name = (short) roomInfo[1][i + 1];
              role.addRoleName(name);
            }
          }
        }
      }
      if (roomInfo.length >= 3) {
        if (roomInfo[2] != null) {
          if (roomInfo[2].length >= 3) {
            for (i = 0; i < roomInfo[2].length; i += 3) {
              name = (short) roomInfo[2][i + 2];
              role.addRoleName(name);
            }
          }
        }
      }
    }
    
    boxInfo = this.getCurrentRoomBoxInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (boxInfo != null) {
      if (boxInfo.length > 0) {
        for (i = 0; i < boxInfo.length; i++) {
          if (boxInfo[i] != null) {
            if (boxInfo[i].length > 0) {
              name = (short) boxInfo[i][0];
              role.addRoleName(name);
            }
          }
        }
      }
    }
    
    int[][] gearInfo = this.getCurrentRoomGearInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (gearInfo != null) {
      if (gearInfo.length > 0) {
        for (i = 0; i < gearInfo.length; i++) {
          if (gearInfo[i] != null) {
            if (gearInfo[i].length >= 16) {
              name = (short) gearInfo[i][1];
              role.addRoleName(name);
              if (gearInfo[i][0] == 1) {
                name = (short) gearInfo[i][2];
                role.addRoleName(name);
              }
            }
          }
        }
      }
    }
    
  }
  
  /**
   * Starts at a room and follows its next-room links while they stay on the same map, adding each
   * room's names. It stops at an end room, at a missing link (-1), or at a link to a different
   * map. Rooms reached later on another map are handled by their own loading.
   */
  private void addRoomAllRoleName(final int sectionInfoIndex, final int missionInfoIndex, int roomInfoIndex) {
    int mapIndex;
    int goRoomIndex;
    // follow the linked rooms as long as they stay on the same map
    do {
      this.addOneRoomAllRoleName(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
      if (this.getCurrentRoomIsEnd(sectionInfoIndex, missionInfoIndex, roomInfoIndex)) {
        break;
      }
      mapIndex = this.getCurrentRoomMapIndex(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
      goRoomIndex = this.getCurrentRoomGoRoomIndex(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
      if (goRoomIndex >= 0) {
        if (mapIndex == this.getCurrentRoomMapIndex(sectionInfoIndex, missionInfoIndex, goRoomIndex)) {
          roomInfoIndex = goRoomIndex;
        } else {
          break;
        }
      } else {
        break;
      }
    } while (true);
  }
  
  /**
   * Advances one reward row per frame. A row in state 1 shows 15, 10 and then 7 on its steps 0, 1
   * and 2. On the next frame it becomes state 2 with value 7, so each row takes four frames. A
   * waiting row is started on the frame after the previous row finishes. The end is only detected
   * when the last row is found in state 2.
   */
  private void allFightWinJLShowInfoUpdate() {
    boolean isEnd = false;
    for (byte i = 0; i < this.allFightWinJLShowInfo.length; i++) {
      if (this.allFightWinJLShowInfo[i][0] == 1) {
        if (this.allFightWinJLShowInfo[i][1] <= 2) {
          if (this.allFightWinJLShowInfo[i][1] == 0) {
            this.allFightWinJLShowInfo[i][2] = 15;
          } else if (this.allFightWinJLShowInfo[i][1] == 1) {
            this.allFightWinJLShowInfo[i][2] = 10;
          } else {
            this.allFightWinJLShowInfo[i][2] = 7;
          }
          this.allFightWinJLShowInfo[i][1]++;
        } else {
          this.allFightWinJLShowInfo[i][0] = 2;
          this.allFightWinJLShowInfo[i][2] = 7;
        }
        break;
      } else if (this.allFightWinJLShowInfo[i][0] == 0) {
        this.setFightWinJLShowStart(i);
        break;
      } else if (i >= this.allFightWinJLShowInfo.length - 1) {
        if (this.allFightWinJLShowInfo[i][0] == 2) {
          isEnd = true;
          break;
        }
      }
    }
    if (isEnd) {
      this.fightWinJiangLiShowEnd = true;
    }
  }
  
  /**
   * Advances the title stars one at a time. Star 0 always plays, star 1 only if the killed boss
   * pairs are at least as many as the mission's boss pairs, and star 2 only if `isFullLifeWin` is
   * set. A skipped star is marked done and the loop moves on in the same frame.
   */
  private void allFightWinJLTitleStarUpdate() {
    boolean isEnd = false;
    byte i = 0;
    while ((i < this.allFightWinJLTitleStarInfo.length) && !isEnd) {
      if (this.allFightWinJLTitleStarInfo[i][0] == 1) {
        // The x step is added and the y step subtracted, with clamps only in those directions, so
        // each target is expected right of and above the start. For example, a start x of 200 and
        // a target of 312 give a step of 22: after five frames x is 310, and the sixth frame's 332
        // is clamped to 312.
        this.allFightWinJLTitleStarInfo[i][1] += this.allFightWinJLTitleStarInfo[i][3];
        this.allFightWinJLTitleStarInfo[i][2] -= this.allFightWinJLTitleStarInfo[i][4];
        if (this.allFightWinJLTitleStarInfo[i][1] > gCanvas.fightWinTitleStartX[i]) {
          this.allFightWinJLTitleStarInfo[i][1] = gCanvas.fightWinTitleStartX[i];
        }
        if (this.allFightWinJLTitleStarInfo[i][2] < gCanvas.fightWinTitleStartY[i]) {
          this.allFightWinJLTitleStarInfo[i][2] = gCanvas.fightWinTitleStartY[i];
        }
        this.allFightWinJLTitleStarInfo[i][5] -= 6;
        if (this.allFightWinJLTitleStarInfo[i][5] < 10) {
          this.allFightWinJLTitleStarInfo[i][5] = 10;
        }
        // Landing: zoom set to 10, star marked done, image switched, a burst effect placed at the
        // star, and sound 17 played.
        if ((this.allFightWinJLTitleStarInfo[i][1] == gCanvas.fightWinTitleStartX[i]) 
              && (this.allFightWinJLTitleStarInfo[i][2] == gCanvas.fightWinTitleStartY[i])) {
          this.allFightWinJLTitleStarInfo[i][5] = 10;
          this.allFightWinJLTitleStarInfo[i][0] = 2;
          this.allFightWinJLTitleStarImageID[i] = 1;
          gCanvas.makeResultUI_EffectAction(this.allFightWinJLTitleStarInfo[i][1], this.allFightWinJLTitleStarInfo[i][2]);
          this.playSound((byte) 17);
        }
        break;
      } else if (this.allFightWinJLTitleStarInfo[i][0] == 0) {
        if (i == 0) {
          this.setFightWinJLTitleStart(i);
          break;
        } else if (i == 1) {
          if (this.roomsBossDeadInfo.length / 2 >= this.roomsBossInfo.length / 2) {
            this.setFightWinJLTitleStart(i);
            break;
          } else {
            this.allFightWinJLTitleStarInfo[i][0] = 2;
          }
        } else if (i == 2) {
          if (this.isFullLifeWin) {
            this.setFightWinJLTitleStart(i);
            break;
          } else {
            this.allFightWinJLTitleStarInfo[i][0] = 2;
          }
        }
      } else if (i >= this.allFightWinJLTitleStarInfo.length - 1) {
        if (this.allFightWinJLTitleStarInfo[i][0] == 2) {
          isEnd = true;
          break;
        }
      }
      i++;
    }
    if (isEnd) {
      this.fightWinJLiTitleStarEnd = true;
    }
  }
  
  /**
   * Scrolls into the next room after a same-map door. The camera is stepped with `moveCamera(100,
   * 0)` until `CameraX` reaches `MoveX` and then snapped to it. Meanwhile the player walks right
   * (order 1) until `x` is at least `MoveX` + 100.
   */
  private void cameraMoveToRoom() {
    if (gCanvas.c.CameraX != gCanvas.c.MoveX) {
      gCanvas.c.moveCamera(100, 0);
      if (gCanvas.c.CameraX >= gCanvas.c.MoveX) {
        gCanvas.c.CameraX = gCanvas.c.MoveX;
        gCanvas.c.moveCamera(0, 0);
      }
    }
    if (role.player.x < (gCanvas.c.MoveX + 100)) {
      role.player.playerMoveXCommand = 4;
      role.player.setOrder((byte) 1);
    } else {
      if (role.player.order != 0) {
        role.player.setOrder((byte) 0);
      }
    }
    // Only when both the camera and the player have arrived does the fight return to sub-phase 0;
    // items can be picked up again from then on.
    if (gCanvas.c.CameraX == gCanvas.c.MoveX) {
      if (role.player.x >= (gCanvas.c.MoveX + 100)) {
        if (role.player.order != 0) {
          role.player.setOrder((byte) 0);
        }
        this.roundState = 0;
        this.roundLoop = 0;
        item.canGetItem = true;
      }
    }
  }
  
  /**
   * Fills a room on entry. The visit is counted first, so `getGoRoomTimes` is at least 1 below.
   * Row 0 element 1 of the enemy table sets how many random enemies spawn immediately. Boxes and
   * items with a once flag above 0 appear only while the visit count is at most 1, meaning on the
   * first visit of the mission.
   */
  private void createOnceTimeEnemy(final int roomIndex) {
    short i;
    this.addGoRoomTimes(roomIndex);
    if (this.currentRoomEnemyInfo != null) {
      if (this.currentRoomEnemyInfo.length > 0) {
        for (i = 0; i < this.currentRoomEnemyInfo[0][1]; i++) {
          this.createOneRandomEnemy(roomIndex, true);
        }
      }
    }
    if (this.currentRoomBoxInfo != null) {
      if (this.currentRoomBoxInfo.length > 0) {
        for (i = 0; i < this.currentRoomBoxInfo.length; i++) {
          if (this.currentRoomBoxInfo[i] != null) {
            if (this.currentRoomBoxInfo[i].length >= 4) {
              if (this.currentRoomBoxInfo[i][3] <= 0) {
                role.createOneBoxTypeRole((short) this.currentRoomBoxInfo[i][0],
                                          this.currentRoomBoxInfo[i][1], this.currentRoomBoxInfo[i][2],
                                          true);
              } else {
                if (this.getGoRoomTimes(roomIndex) <= 1) {
                  role.createOneBoxTypeRole((short) this.currentRoomBoxInfo[i][0],
                                            this.currentRoomBoxInfo[i][1], this.currentRoomBoxInfo[i][2],
                                            true);
                }
              }
            }
          }
        }
      }
    }
    if (this.currentRoomGearInfo != null) {
      if (this.currentRoomGearInfo.length > 0) {
        for (i = 0; i < this.currentRoomGearInfo.length; i++) {
          if (this.currentRoomGearInfo[i] != null) {
            if (this.currentRoomGearInfo[i].length >= 16) {
              // Gear columns 3 and 4 turn into booleans that are true when the stored value is 0;
              // columns 5 to 15 pass through unchanged.
              role.createOneGear((byte) this.currentRoomGearInfo[i][0],
                                 (short) this.currentRoomGearInfo[i][1],
                                 (short) this.currentRoomGearInfo[i][2],
                                 (this.currentRoomGearInfo[i][3] == 0) ? true : false,
                                 (this.currentRoomGearInfo[i][4] == 0) ? true : false,
                                 this.currentRoomGearInfo[i][5],
                                 this.currentRoomGearInfo[i][6],
                                 this.currentRoomGearInfo[i][7],
                                 this.currentRoomGearInfo[i][8],
                                 this.currentRoomGearInfo[i][9],
                                 this.currentRoomGearInfo[i][10],
                                 this.currentRoomGearInfo[i][11],
                                 this.currentRoomGearInfo[i][12],
                                 this.currentRoomGearInfo[i][13],
                                 this.currentRoomGearInfo[i][14],
                                 this.currentRoomGearInfo[i][15]);
            }
          }
        }
      }
    }
    if (this.currentRoomItemInfo != null) {
      if (this.currentRoomItemInfo.length > 0) {
        for (i = 0; i < this.currentRoomItemInfo.length; i++) {
          if (this.currentRoomItemInfo[i] != null) {
            if (this.currentRoomItemInfo[i].length >= 4) {
              if (this.currentRoomItemInfo[i][3] <= 0) {
                item.createOneItem((short) this.currentRoomItemInfo[i][0],
                                   this.currentRoomItemInfo[i][1], this.currentRoomItemInfo[i][2],
                                   true);
              } else {
                if (this.getGoRoomTimes(roomIndex) <= 1) {
                  item.createOneItem((short) this.currentRoomItemInfo[i][0],
                                     this.currentRoomItemInfo[i][1], this.currentRoomItemInfo[i][2],
                                     true);
                }
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * 封面音乐 loads file 0 directly. 战斗音乐 and 剧情音乐 both pick the file listed for the current map.
   */
  private void createTypeMusic(final byte val) {
    switch (val) {
    case 封面音乐:
      this.createMusic(封面音乐);
      break;
    case 战斗音乐:
    case 剧情音乐:
      this.createMusic(this.getFightMapMusicID(this.currentMapIndex));
      break;
    }
  }
  
  /**
   * Ends the room's fight once no spawns remain and no enemy with `propertyType` 0 is left; null
   * slots count as cleared. Setting both mission flags stops further spawns. The rest of the
   * enemies are told to retreat, and the doors are opened with `isTouch` true.
   */
  private void enemyKillExit() {
    if (!this.isMissionOver) {
      if (!this.role.player.isDead) {
        if (this.role.enemyContainer != null) {
          if (!this.isCanFushEnemy()) {
            boolean isClear = true;
            for (short i = 0; i < this.role.enemyContainer.length; i++) {
              if (this.role.enemyContainer[i] != null) {
                if (this.role.enemyContainer[i].propertyType == 0) {
                  isClear = false;
                  break;
                }
              }
            }
            if (isClear) {
              this.isMissionAgoOver = true;
              this.isMissionOver = true;
              this.setAllEnemyRetreat();
              // In `teachPhase` 1, section 0, mission 0, room 2, the doors stay shut here, so
              // leaving that room is left to other code.
              if (this.teach.teachPhase == 1) {
                if (this.currentSectionInfoIndex == 0) {
                  if (this.currentMissionInfoIndex == 0) {
                    if (this.currentRoomInfoIndex == 2) {
                      return;
                    }
                  }
                }
              }
              this.setCurrentRoomDoorsOpen(true);
            }
          }
        }
      }
    }
  }
  
  /**
   * In sub-phase 0 the player handles input. In sub-phase 2 there are three choices: the left
   * button revives and resumes the fight, the right button loads the menu (loading 3), and the
   * enlarged shop button opens the shop on top of the current state.
   */
  private void gameFightKeyAction() {
    switch (this.roundState) {
    case 0:
      this.role.playerKeyAction();
      break;
    case 2:
      if (AllControl.IsTouchDown(gCanvas.cueStringLeftTouchArea)) {
        this.playSound((byte) 37);
        this.setPlayerReLife();
        this.roundState = 0;
        this.changeGameState((byte) 8);
      } else if (AllControl.IsTouchDown(gCanvas.cueStringRightTouchArea)) {
        this.playSound((byte) 38);
        this.goToGameLoading((byte) 3);
        this.backMenuUse = 1;
      } else if (AllControl.IsTouchDown(new int[] {
          gCanvas.fightLoseLeavelKeyTouchArea[0] - 20,
          gCanvas.fightLoseLeavelKeyTouchArea[1] - 20,
          gCanvas.fightLoseLeavelKeyTouchArea[2] + 20 * 2,
          gCanvas.fightLoseLeavelKeyTouchArea[3] + 20 * 2 })) {
        this.playSound((byte) 37);
        this.goToFightShop(this.gameState, this.gameState);
        this.smsShop.goToTitle((byte) 1);
      }
      break;
    }
  }
  
  /**
   * Cue type 0 accepts input only after the panel has finished opening, and offers the shop,
   * purchase 7, purchase 8 or back-to-base. Back-to-base opens cue type 1, a confirm step:
   * confirming calls `item.subtractFightGetItem()` and loads the menu, and cancelling returns to
   * cue type 0.
   */
  private void gameFightLoseKeyAction() {
    switch (this.gameFightLoseCueType) {
    case 0:
      if (this.fightWinLoseKeyShow) {
        if (AllControl.IsTouchDown(new int[] {
            gCanvas.fightLose2LeavelKeyTouchArea[0] - 20,
            gCanvas.fightLose2LeavelKeyTouchArea[1] - 20,
            gCanvas.fightLose2LeavelKeyTouchArea[2] + 20 * 2,
            gCanvas.fightLose2LeavelKeyTouchArea[3] + 20 * 2 })) {
          this.playSound((byte) 37);
          this.goToFightShop(this.gameState, (byte) 8);
          this.smsShop.goToTitle((byte) 1);
        } else if (AllControl.IsTouchDown(gCanvas.fightLoseReLifeKeyTouch)) {
          this.playSound((byte) 37);
          this.goToSms((byte) 7, this.gameState, this.gameState);
        } else if (AllControl.IsTouchDown(gCanvas.fightLoseForEverReLifeKeyTouch)) {
          this.playSound((byte) 37);
          this.goToSms((byte) 8, this.gameState, this.gameState);
        } else if (AllControl.IsTouchDown(gCanvas.fightLoseBackCityKeyTouch)) {
          this.playSound((byte) 38);
          this.gameFightLoseCueType = 1;
        }
      }
      break;
    case 1:
      if (AllControl.IsTouchDown(gCanvas.cueStringLeftTouchArea)) {
        this.playSound((byte) 37);
        item.subtractFightGetItem();
        this.goToGameLoading((byte) 3);
        this.backMenuUse = 1;
      } else if (AllControl.IsTouchDown(gCanvas.cueStringRightTouchArea)) {
        this.playSound((byte) 38);
        this.gameFightLoseCueType = 0;
      }
      break;
    }
  }
  
  /**
   * Plays the eight zoom frames, then marks the panel open. Buttons become active on the frame
   * after it opens, because `fightWinLoseKeyShow` is only set in the open branch.
   */
  private void gameFightLoseUpdate() {
    if (!this.fightWinLoseIsOpened) {
      if (this.fightWinLoseZoomLoop >= this.fightWinLoseZoomAction.length) {
        this.currentWinLoseZoom = 1.0f;
        this.fightWinLoseIsOpened = true;
      } else {
        this.currentWinLoseZoom = this.fightWinLoseZoomAction[this.fightWinLoseZoomLoop];
        this.fightWinLoseZoomLoop++;
      }
    } else {
      this.currentWinLoseZoom = 1.0f;
      this.fightWinLoseKeyShow = true;
    }
  }
  
  /**
   * Cue state 0 lists the pause options: option 0 resumes the fight, and option 1 asks to leave,
   * which is refused with a vibration and a message while `teachPhase` is not 0. The music toggle
   * also sets sound to the same on/off value. Cue state 1 confirms leaving; without purchase 8 it
   * calls `item.subtractFightGetItem()` before loading the menu.
   */
  private void gameFightPauseKeyAction() {
    switch (this.gameFightPauseCueState) {
    case 0:
      boolean isTouch = false;
      for (byte i = 0; i < gCanvas.gameFightPauseWordsTouchArea.length; i++) {
        if (AllControl.IsTouchDown(gCanvas.gameFightPauseWordsTouchArea[i])) {
          isTouch = true;
          this.playSound((byte) 37);
          if (i == 0) {
            this.changeGameState((byte) 8);
          } else if (i == 1) {
            if (this.teach.teachPhase != 0) {
              this.gameVibrator.player(100);
              GActivity.showMessage("教学关不能逃回基地!");
            } else {
              this.gameFightPauseCueState = 1;
            }
          }
          break;
        }
      }
      if (!isTouch) {
        if (AllControl.IsTouchDown(gCanvas.phoneMusicBottonTouch)) {
          this.music.isOpen = !this.music.isOpen;
          this.sound.isOpen = this.music.isOpen;
          this.playSound((byte) 37);
        } else if (AllControl.IsTouchDown(gCanvas.phoneJarringBottonTouch)) {
          this.gameVibrator.isOpen = !this.gameVibrator.isOpen;
          this.gameVibrator.player(1000);
          this.playSound((byte) 37);
        }
      }
      break;
    case 1:
      if (AllControl.IsTouchDown(gCanvas.cueStringLeftTouchArea)) {
        this.playSound((byte) 37);
        this.gameFightPauseCueState = 0;
        if (this.smsOpenState[8] == 0) {
          item.subtractFightGetItem();
        }
        this.goToGameLoading((byte) 3);
        this.backMenuUse = 1;
      } else if (AllControl.IsTouchDown(gCanvas.cueStringRightTouchArea)) {
        this.playSound((byte) 38);
        this.gameFightPauseCueState = 0;
      }
      break;
    }
  }
  
  private void gameFightShopKeyAction() {
    smsShop.keyAction();
  }
  
  private void gameFightShopUpdate() {
    smsShop.upDate();
  }
  
  /**
   * Sub-phase 0 runs roles, map exits, the room-cleared check and the purchase prompt. Sub-phase 1
   * pauses enemy AI while the camera scrolls, and unpauses it on the frame `cameraMoveToRoom`
   * returns the fight to sub-phase 0.
   */
  private void gameFightUpdate() {
    switch (this.roundState) {
    case 0:
      this.role.upDate();
      this.map.mathExit();
      this.enemyKillExit();
      this.smsTiShiUpDate();
      break;
    case 1:
      this.setAllEnemyAiPause(true);
      this.cameraMoveToRoom();
      this.role.upDate();
      if (this.roundState != 1) {
        this.setAllEnemyAiPause(false);
      }
      break;
    }
  }
  
  /**
   * Once the reward animation allows buttons, any touch plays the click sound. The enlarged shop
   * button opens the shop, with the fight state (8) drawn behind it and this win state as the
   * return. Any other touch loads the menu.
   */
  private void gameFightWinKeyAction() {
    if (this.fightWinLoseKeyShow) {
      if (AllControl.IsTouchDown()) {
        this.playSound((byte) 37);
        if (AllControl.IsTouchDown(new int[] {
            gCanvas.fightWinLeavelKeyTouchArea[0] - 20,
            gCanvas.fightWinLeavelKeyTouchArea[1] - 20,
            gCanvas.fightWinLeavelKeyTouchArea[2] + 20 * 2,
            gCanvas.fightWinLeavelKeyTouchArea[3] + 20 * 2 })) {
          this.goToFightShop(this.gameState, (byte) 8);
          this.smsShop.goToTitle((byte) 1);
        } else {
          this.goToGameLoading((byte) 3);
          this.backMenuUse = 1;
        }
      }
    }
  }
  
  /**
   * Opens the panel with the zoom frames, then plays the reward rows and, after them, the title
   * stars. Buttons become active on the frame the last star finishes. The result effects update
   * every frame, including during the zoom.
   */
  private void gameFightWinUpdate() {
    if (!this.fightWinLoseIsOpened) {
      if (this.fightWinLoseZoomLoop >= this.fightWinLoseZoomAction.length) {
        this.currentWinLoseZoom = 1.0f;
        this.fightWinLoseIsOpened = true;
      } else {
        this.currentWinLoseZoom = this.fightWinLoseZoomAction[this.fightWinLoseZoomLoop];
        this.fightWinLoseZoomLoop++;
      }
    } else {
      this.currentWinLoseZoom = 1.0f;
      if (!this.fightWinJiangLiShowEnd) {
        this.allFightWinJLShowInfoUpdate();
      } else {
        if (!this.fightWinJLiTitleStarEnd) {
          this.allFightWinJLTitleStarUpdate();
        }
      }
      if (this.fightWinJLiTitleStarEnd) {
        this.fightWinLoseKeyShow = true;
      }
    }
    
    gCanvas.resultUI_EffectActionUpdate();
  }
  
  /**
   * The cancel button only responds once the panel has finished zooming open.
   */
  private void gameHelpKeyAction() {
    if (this.helpSetOpened) {
      if (AllControl.IsTouchDown(gCanvas.helpSetCancelTouchArea)) {
        this.playSound((byte) 38);
        this.changeGameState(this.returnHelpSetGameState);
      }
    }
  }
  
  /**
   * Six frames take the zoom from 0 to 1.0; the panel counts as open on the seventh frame.
   */
  private void gameHelpSetUpdate() {
    if (this.helpSetOpened) {
      this.currentHelpSetZoom = 1.0f;
    } else {
      if (this.hekpSetZoomLoop >= this.helpSetZoomAction.length) {
        this.currentHelpSetZoom = 1.0f;
        this.helpSetOpened = true;
      } else {
        this.currentHelpSetZoom = this.helpSetZoomAction[this.hekpSetZoomLoop];
        this.hekpSetZoomLoop++;
      }
    }
  }
  
  /**
   * Runs loading step `gameStateLoop` and then advances it. Steps 0 to 50 each run once. On the
   * frame the counter would reach 51 it is held at 50 and the end handler switches state, which
   * resets the counter to 0.
   */
  private void gameLoadingUpDate() {
    this.loadingInfoUpdate(this.gameStateLoop);
    this.gameStateLoop++;
    if (this.gameStateLoop > 50) {
      this.gameStateLoop = 50;
      this.loadEndInfoUpdate();
    }
  }
  
  /**
   * Only acts while `menuCueFrameType` is 0. Help and settings are tested first, so their areas
   * take priority over the large lower-screen touch area. If `commonTeachIsOver` is false, that
   * touch resets the tutorial data and starts mission 0 in `teachPhase` 1 through loading 1;
   * otherwise it opens ui screen 4.
   */
  private void gameMenuKeyAction() {
    if (this.menuCueFrameType == 0) {
      if (AllControl.IsTouchDown(gCanvas.menuHelpTouchArea)) {
        this.playSound((byte) 37);
        this.goToHelp();
      } else if (AllControl.IsTouchDown(gCanvas.menuSetTouchArea)) {
        this.playSound((byte) 37);
        this.goToSet();
      } else if (AllControl.IsTouchDown(new int[] { 0, 160, 800, 480 })) {
        this.playSound((byte) 37);
        if (!this.commonTeachIsOver()) {
          this.initNewGameTeachInfo();
          this.currentSection = 0;
          this.currentSectionIndexX = 0;
          this.currentSectionIndexY = 0;
          this.currentMission = 0;
          this.currentSectionInfoIndex = missionData.getMissionSectionInfoIndex(this.currentMission);
          this.currentMissionInfoIndex = missionData.getMissionInfoIndex(this.currentMission);
          this.currentRoomInfoIndex = 0;
          this.teach.teachPhase = 1;
          this.goToGameLoading((byte) 1);
        } else {
          ui.go((byte) 4);
        }
      }
    }
  }
  
  /**
   * Either key code -1 or any touch moves on to the menu.
   */
  private void gameMenuStartKeyAction() {
    if (Control.IsKeyDown(-1) || AllControl.IsTouchDown()) {
      this.playSound((byte) 37);
      this.changeGameState((byte) 5);
    }
  }
  
  /**
   * Praise overlay timeline. Phase 0 fades in over three frames (25, 50, 75) and then jumps to
   * 100. Phase 1 holds for 21 frames. Phase 2 fades out over five frames (100 down to 20) and then
   * returns to the saved state.
   */
  private void gamePraiseUpdate() {
    switch (this.showSuccessState) {
    case 0:
      this.isShowPraiseBack = true;
      if (this.showSuccessStateLoop >= this.showPraiseBackAlphaAction1.length - 1) {
        this.showPraiseBackAlpha = 100;
        this.showSuccessState = 1;
        this.showSuccessStateLoop = 0;
      } else {
        this.showPraiseBackAlpha = this.showPraiseBackAlphaAction1[this.showSuccessStateLoop];
        this.showSuccessStateLoop++;
      }
      break;
    case 1:
      this.isShowPraiseBack = true;
      this.showPraiseBackAlpha = 100;
      if (this.showSuccessStateLoop >= 20) {
        this.showSuccessState = 2;
        this.showSuccessStateLoop = 0;
      } else {
        this.showSuccessStateLoop++;
      }
      break;
    case 2:
      this.isShowPraiseBack = true;
      if (this.showSuccessStateLoop >= this.showPraiseBackAlphaAction2.length - 1) {
        this.isShowPraiseBack = false;
        this.changeGameState(this.returnPraiseGameState);
      } else {
        this.showPraiseBackAlpha = this.showPraiseBackAlphaAction2[this.showSuccessStateLoop];
        this.showSuccessStateLoop++;
      }
      break;
    }
    // open the stars one after another
    if (this.currentOpenPraiseStarIndex >= 0) {
      if (this.currentOpenPraiseStarIndex < this.praiseStarEffectInfo.length) {
        if (this.praiseStarEffectInfo[this.currentOpenPraiseStarIndex][0] == 0) {
          if (this.currentOpenPraiseStarIndex > 0) {
            if (this.praiseStarEffectInfo[this.currentOpenPraiseStarIndex - 1][3] >= 1) {
              this.praiseStarEffectInfo[this.currentOpenPraiseStarIndex][0] = 1;
              this.praiseStarEffectInfo[this.currentOpenPraiseStarIndex][3] = -1;
              this.currentOpenPraiseStarIndex++;
            }
          } else {
            this.praiseStarEffectInfo[this.currentOpenPraiseStarIndex][0] = 1;
            this.praiseStarEffectInfo[this.currentOpenPraiseStarIndex][3] = -1;
            this.currentOpenPraiseStarIndex++;
          }
        }
      }
    }
    if (this.praiseStarEffectInfo != null) {
      for (byte i = 0; i < this.praiseStarEffectInfo.length; i++) {
        if (this.praiseStarEffectInfo[i][0] == 1) {
          // stars are laid out in a zigzag row
          this.praiseStarEffectInfo[i][1] = 365 / (this.praiseStarEffectInfo.length - 1) * i + 217;
          if (i % 2 == 0) {
            this.praiseStarEffectInfo[i][2] = 199;
          } else {
            this.praiseStarEffectInfo[i][2] = 199 + 81;
          }
          // A star is done once its frame reaches the last index of `gCanvas.praiseEffectAction`.
          if (this.praiseStarEffectInfo[i][3] >= gCanvas.praiseEffectAction.length - 1) {
            this.praiseStarEffectInfo[i][0] = 2;
          } else {
            this.praiseStarEffectInfo[i][3]++;
          }
        }
      }
    }
  }
  
  /**
   * Settings panel: cancel returns to the saved state. The music toggle also sets sound to the
   * same value, and the vibration toggle gives a 1000 ms buzz as feedback.
   */
  private void gameSetKeyAction() {
    if (this.helpSetOpened) {
      if (AllControl.IsTouchDown(gCanvas.helpSetCancelTouchArea)) {
        this.playSound((byte) 38);
        this.changeGameState(this.returnHelpSetGameState);
      } else if (AllControl.IsTouchDown(gCanvas.phoneMusicBottonTouch)) {
        this.music.isOpen = !this.music.isOpen;
        this.sound.isOpen = this.music.isOpen;
        this.playSound((byte) 37);
      } else if (AllControl.IsTouchDown(gCanvas.phoneJarringBottonTouch)) {
        this.gameVibrator.isOpen = !this.gameVibrator.isOpen;
        this.gameVibrator.player(1000);
        this.playSound((byte) 37);
      }
    }
  }
  
  /**
   * Purchase types 0 and 9 wait for their own confirm button (direction button 0 or 1) or back.
   * Every other type already has `smsState` set to 1 by `goToSms`, so its request goes out on the
   * first frame.
   */
  private void gameSmsKeyAction() {
    switch (this.smsState) {
    case 0:
      if (this.buyType == 0) {
        if (AllControl.IsTouchDown(this.smsShop.smsDirBottonTouchArea[0])) {
          this.setSmsCommand();
          this.playSound((byte) 37);
        } else if (AllControl.IsTouchDown(gCanvas.smsBackTouchArea)) {
          this.smsLoseBack();
          this.playSound((byte) 38);
        }
      } else if (this.buyType == 9) {
        if (AllControl.IsTouchDown(this.smsShop.smsDirBottonTouchArea[1])) {
          this.setSmsCommand();
          this.playSound((byte) 37);
        } else if (AllControl.IsTouchDown(gCanvas.smsBackTouchArea)) {
          this.smsLoseBack();
          this.playSound((byte) 38);
        }
      }
      break;
    case 1:
      this.sending();
      break;
    }
  }
  
  /**
   * Input dispatch per state; states without a case, loading among them, ignore input.
   */
  private void gameStateControl(final byte gS) {
    switch (gS) {
    case 3:
      this.menuCartoon.keyAction();
      break;
    case 4:
      this.gameMenuStartKeyAction();
      break;
    case 5:
      this.gameMenuKeyAction();
      break;
    case 7:
      ui.keyAction();
      break;
    case 8:
      this.gameFightKeyAction();
      break;
    case 9:
      this.gameFightWinKeyAction();
      break;
    case 10:
      this.gameFightLoseKeyAction();
      break;
    case 11:
      this.gameFightPauseKeyAction();
      break;
    case 12:
      this.gameFightShopKeyAction();
      break;
    case 15:
      this.gameHelpKeyAction();
      break;
    case 16:
      this.gameSetKeyAction();
      break;
    case 17:
      this.gameSmsKeyAction();
      break;
    }
  }
  
  /**
   * Update dispatch per state. States 4, 5, 11 and 17 have no update here and only react to input.
   */
  private void gameStateUpDate(byte gS) {
    switch (gS) {
    case 0:
      this.logoSpUpdate();
      break;
    case 1:
      this.logoCpUpdate();
      break;
    case 3:
      this.menuCartoon.update();
      break;
    case 6:
      this.gameLoadingUpDate();
      break;
    case 7:
      ui.upDate();
      break;
    case 8:
      this.gameFightUpdate();
      break;
    case 9:
      this.gameFightWinUpdate();
      break;
    case 10:
      this.gameFightLoseUpdate();
      break;
    case 12:
      this.gameFightShopUpdate();
      break;
    case 13:
      this.script.run();
      break;
    case 14:
      this.gamePraiseUpdate();
      break;
    case 15:
    case 16:
      this.gameHelpSetUpdate();
      break;
    }
  }
  
  /**
   * Fetches a room's whole record: [0] header rows, [1] enemy table, [2] boxes, [3] gears, [4]
   * items. When `isRoleInfo` is true, the role's current move area is passed to `missionData`;
   * otherwise zeros are passed. Returns null when either index is out of range.
   */
  private int[][][] getCurrentRoomAllInfo(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex,
                                          final boolean isRoleInfo) {
    int[][][] roomInfo = null;
    this.roomX = 0;
    this.roomY = 0;
    this.roomW = 0;
    this.roomH = 0;
    if (isRoleInfo) {
      this.roomX = role.getMoveAreaXL();
      this.roomY = role.getMoveAreaYT();
      this.roomW = Math.abs(role.getMoveAreaXR() - role.getMoveAreaXL());
      this.roomH = Math.abs(role.getMoveAreaYB() - role.getMoveAreaYT());
    }
    final int[][][][][] allMissonRoomsAllInfo = this.missionData.getAllMissonRoomsAllInfo(sectionInfoIndex,
                                                                                          this.roomX,
                                                                                          this.roomY,
                                                                                          this.roomW,
                                                                                          this.roomH);
    if (missionInfoIndex >= 0) {
      if (missionInfoIndex < allMissonRoomsAllInfo.length) {
        if (allMissonRoomsAllInfo[missionInfoIndex] != null) {
          if (roomInfoIndex >= 0) {
            if (roomInfoIndex < allMissonRoomsAllInfo[missionInfoIndex].length) {
              roomInfo = allMissonRoomsAllInfo[missionInfoIndex][roomInfoIndex];
            }
          }
        }
      }
    }
    return roomInfo;
  }
  
  /**
   * Returns the room's box rows, or null when the room has fewer than three parts or the part is
   * empty.
   */
  private int[][] getCurrentRoomBoxInfo(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex,
                                        final boolean isRoleInfo) {
    int[][] boxInfo = null;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, isRoleInfo);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 3) {
        if (roomAllInfo[2] != null) {
          if (roomAllInfo[2].length > 0) {
            boxInfo = roomAllInfo[2];
          }
        }
      }
    }
    return boxInfo;
  }
  
  /**
   * Returns the side door values from header row 1, or null when the header lacks that row.
   */
  private int[] getCurrentRoomChangeDoorInfo(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    int[] changeDoorInfo = null;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 1) {
        if (roomAllInfo[0] != null) {
          if (roomAllInfo[0].length > 1) {
            if (roomAllInfo[0][1] != null) {
              if (roomAllInfo[0][1].length > 0) {
                changeDoorInfo = roomAllInfo[0][1];
              }
            }
          }
        }
      }
    }
    return changeDoorInfo;
  }
  
  /**
   * Enemy table without role data, as part 1 of the record; null when it is absent or empty.
   */
  private int[][] getCurrentRoomEnemyInfo(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    int[][] enemyInfo = null;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 2) {
        if (roomAllInfo[1] != null) {
          if (roomAllInfo[1].length > 0) {
            enemyInfo = roomAllInfo[1];
          }
        }
      }
    }
    return enemyInfo;
  }
  
  /**
   * Gear rows, with role data when `isRoleData` is true; null when part 3 is absent or empty.
   */
  private int[][] getCurrentRoomGearInfo(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex,
                                         final boolean isRoleData) {
    int[][] gearInfo = null;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, isRoleData);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 4) {
        if (roomAllInfo[3] != null) {
          if (roomAllInfo[3].length > 0) {
            gearInfo = roomAllInfo[3];
          }
        }
      }
    }
    return gearInfo;
  }
  
  /**
   * Header value 6 is the linked next room; -1 when the header is too short.
   */
  private int getCurrentRoomGoRoomIndex(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    int goRoomIndex = -1;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 1) {
        if (roomAllInfo[0] != null) {
          if (roomAllInfo[0].length > 0) {
            if (roomAllInfo[0][0] != null) {
              if (roomAllInfo[0][0].length >= 7) {
                goRoomIndex = roomAllInfo[0][0][6];
              }
            }
          }
        }
      }
    }
    return goRoomIndex;
  }
  
  /**
   * Compares the map of this room with the map of its linked room. For example, room 1 on map 5
   * linking to room 2 on map 5 gives 1, while a link to map 6 gives 0.
   */
  private int getCurrentRoomGoUseType(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    byte retInt = -1;
    final int val = this.getCurrentRoomMapIndex(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    final int goIndex = this.getCurrentRoomGoRoomIndex(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    if (goIndex >= 0) {
      if (val == this.getCurrentRoomMapIndex(sectionInfoIndex, missionInfoIndex, goIndex)) {
        retInt = 1;
      } else {
        retInt = 0;
      }
    }
    return retInt;
  }
  
  /**
   * Header value 5 is the end-room flag, where any non-zero value means true. A missing header
   * also gives true.
   */
  private boolean getCurrentRoomIsEnd(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    boolean isEnd = true;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 1) {
        if (roomAllInfo[0] != null) {
          if (roomAllInfo[0].length > 0) {
            if (roomAllInfo[0][0] != null) {
              if (roomAllInfo[0][0].length >= 6) {
                isEnd = roomAllInfo[0][0][5] != 0 ? true : false;
              }
            }
          }
        }
      }
    }
    return isEnd;
  }
  
  /**
   * Item rows, with role data when `isRoleInfo` is true; null when part 4 is absent or empty.
   */
  private int[][] getCurrentRoomItemInfo(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex,
                                         final boolean isRoleInfo) {
    int[][] itemInfo = null;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, isRoleInfo);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 5) {
        if (roomAllInfo[4] != null) {
          if (roomAllInfo[4].length > 0) {
            itemInfo = roomAllInfo[4];
          }
        }
      }
    }
    return itemInfo;
  }
  
  /**
   * Header value 0 is the map index; it defaults to 0.
   */
  private int getCurrentRoomMapIndex(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    int retInt = 0;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 1) {
        if (roomAllInfo[0] != null) {
          if (roomAllInfo[0].length > 0) {
            if (roomAllInfo[0][0] != null) {
              if (roomAllInfo[0][0].length >= 1) {
                retInt = roomAllInfo[0][0][0];
              }
            }
          }
        }
      }
    }
    return retInt;
  }
  
  /**
   * Header values 1 to 4 give the camera limit rectangle (x, y, width, height); each getter
   * returns 0 when its value is missing.
   */
  private int getCurrentRoomMoveH(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    int retInt = 0;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 1) {
        if (roomAllInfo[0] != null) {
          if (roomAllInfo[0].length > 0) {
            if (roomAllInfo[0][0] != null) {
              if (roomAllInfo[0][0].length >= 5) {
                retInt = roomAllInfo[0][0][4];
              }
            }
          }
        }
      }
    }
    return retInt;
  }
  
  private int getCurrentRoomMoveW(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    int retInt = 0;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 1) {
        if (roomAllInfo[0] != null) {
          if (roomAllInfo[0].length > 0) {
            if (roomAllInfo[0][0] != null) {
              if (roomAllInfo[0][0].length >= 4) {
                retInt = roomAllInfo[0][0][3];
              }
            }
          }
        }
      }
    }
    return retInt;
  }
  
  private int getCurrentRoomMoveX(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    int retInt = 0;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 1) {
        if (roomAllInfo[0] != null) {
          if (roomAllInfo[0].length > 0) {
            if (roomAllInfo[0][0] != null) {
              if (roomAllInfo[0][0].length >= 2) {
                retInt = roomAllInfo[0][0][1];
              }
            }
          }
        }
      }
    }
    return retInt;
  }
  
  private int getCurrentRoomMoveY(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    int retInt = 0;
    final int[][][] roomAllInfo = this.getCurrentRoomAllInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, false);
    if (roomAllInfo != null) {
      if (roomAllInfo.length >= 1) {
        if (roomAllInfo[0] != null) {
          if (roomAllInfo[0].length > 0) {
            if (roomAllInfo[0][0] != null) {
              if (roomAllInfo[0][0].length >= 3) {
                retInt = roomAllInfo[0][0][2];
              }
            }
          }
        }
      }
    }
    return retInt;
  }
  
  /**
   * Returns the row of `allMusicId` that lists the map, falling back to 1 when no row lists it.
   */
  private byte getFightMapMusicID(final byte mapID) {
    byte i;
    byte n;
    for (i = 1; i < this.allMusicId.length; i++) {
      for (n = 0; n < this.allMusicId[i].length; n++) {
        if (this.allMusicId[i][n] == mapID) {
          return i;
        }
      }
    }
    return 1;
  }
  
  /**
   * Attack of one weapon. The level base (500 + 50 × level) plus weapon attack is scaled in three
   * ways: a genius bonus from the dao or axe table at index level − 1 (only when that level is at
   * least 1), and an adornment percentage. For example, level 10 with no weapon (`wID` −1) and a
   * 20 percent adornment bonus gives 1000 + 200 = 1200.
   */
  private int getPlayerAttack(final int playerLeavel, final byte wID, final boolean isDao, final byte soDao,
                              final byte soAx) {
    final int commonAt = this.getPlayerCommonAttack(playerLeavel);
    int weaponAt = 0;
    if (wID >= 0) {
      weaponAt = weaponData.getWeaponAttack(wID, isDao);
    }
    int geniusAt = 0;
    if (wID >= 0) {
      if (isDao) {
        if (soDao >= 1) {
          geniusAt = (int) ((commonAt + weaponAt) * geniusData.刀专精攻击加成[soDao - 1]);
        }
      } else {
        if (soAx >= 1) {
          geniusAt = (int) ((commonAt + weaponAt) * geniusData.斧专精攻击加成[soAx - 1]);
        }
      }
    }
    return commonAt + weaponAt + geniusAt
          + ((commonAt + weaponAt) * this.adornment.getCurrentAllAdornmentAddAttack() / 100);
  }
  
  /**
   * For example, level 10 gives 1000.
   */
  private int getPlayerCommonAttack(final int playerLeavel) {
    return 500 + 50 * playerLeavel;
  }
  
  /**
   * For example, level 10 gives 590.
   */
  private int getPlayerCommonDander(final int playerLeavel) {
    return 500 + (playerLeavel - 1) * 10;
  }
  
  /**
   * For example, level 10 gives 800.
   */
  private int getPlayerCommonDefend(final int playerLeavel) {
    return 300 + 50 * playerLeavel;
  }
  
  /**
   * Integer division, so levels 0 to 29 give 10 and level 30 gives 11.
   */
  private int getPlayerCommonDoubleAttack(final int playerLeavel) {
    return 10 + (playerLeavel / 30);
  }
  
  /**
   * Grows with the square of the level; for example, level 10 gives 20500.
   */
  private int getPlayerCommonExperience(final int playerLeavel) {
    return 500 + 200 * playerLeavel * playerLeavel;
  }
  
  /**
   * For example, level 10 gives 11500.
   */
  private int getPlayerCommonLife(final int playerLeavel) {
    return 3500 + 800 * playerLeavel;
  }
  
  private int getPlayerCommonNoDefendAttack(final int playerLeavel) {
    return 0;
  }
  
  private int getPlayerDander(final int playerLeavel, final byte wID, final boolean isDao) {
    return this.getPlayerCommonDander(playerLeavel);
  }
  
  /**
   * Level base plus weapon defence, raised by the adornment percentage. Integer division
   * truncates, so 800 with a 15 percent bonus gives 920.
   */
  private int getPlayerDefend(final int playerLeavel, final byte wID, final boolean isDao) {
    final int commonDe = this.getPlayerCommonDefend(playerLeavel);
    int weaponDe = 0;
    if (wID >= 0) {
      weaponDe = weaponData.getWeaponDefend(wID, isDao);
    }
    return commonDe + weaponDe + ((commonDe + weaponDe) * this.adornment.getCurrentAllAdornmentAddDefend() / 100);
  }
  
  /**
   * Level base plus the weapon value, raised by the adornment percentage. With a base of 10 and a
   * 5 percent bonus, 10 × 5 / 100 truncates to 0.
   */
  private int getPlayerDoubleAttack(final int playerLeavel, final byte wID, final boolean isDao) {
    final int commonDo = this.getPlayerCommonDoubleAttack(playerLeavel);
    int weaponDo = 0;
    if (wID >= 0) {
      weaponDo = weaponData.getWeaponDoubleNum(wID, isDao);
    }
    return commonDo + weaponDo + ((commonDo + weaponDo) * this.adornment.getCurrentAllAdornmentAddDoubleNum() / 100);
  }
  
  /**
   * No level part: the weapon value plus a flat adornment bonus.
   */
  private int getPlayerDoubleDamage(final int playerLeavel, final byte wID, final boolean isDao) {
    int weaponDa = 0;
    if (wID >= 0) {
      weaponDa = weaponData.getWeaponDoubleDamage(wID, isDao);
    }
    return weaponDa + this.adornment.getCurrentAllAdornmentAddDoubleHit();
  }
  
  private int getPlayerExperience(final int playerLeavel, final byte wID, final boolean isDao) {
    return this.getPlayerCommonExperience(playerLeavel);
  }
  
  /**
   * Copies level, experience, life, dander, weapons and skill cooldowns off the live player so
   * they survive a reload. Nothing happens when there is no player.
   */
  private void getPlayerFightInfo() {
    if (role.player != null) {
      this.playerInfo[0] = role.player.leavel;
      this.playerInfo[1] = role.player.nonceExperience;
      this.fightPlayerInfo[0] = role.player.nonceLife;
      this.fightPlayerInfo[1] = role.player.nonceDander;
      this.currentUseingPlayer2 = role.player.isUseingPlayer2;
      this.fightPlayerWeaponInfo[0] = role.player.weapon1;
      this.fightPlayerWeaponInfo[1] = role.player.weapon2;
      this.fightPlayerWeaponInfo[2] = role.player.currentWeapon;
      this.fightPlayerWeaponInfo[3] = role.player.isUseingDao ? 1 : 0;
      if (role.player.currentSkillLoop != null) {
        for (byte i = 0; i < role.player.currentSkillLoop.length; i++) {
          this.fightPlayerSkillLoop[i] = role.player.currentSkillLoop[i];
        }
      }
    }
  }
  
  /**
   * Level base plus weapon life, raised by the adornment percentage.
   */
  private int getPlayerLife(final int playerLeavel, final byte wID, final boolean isDao) {
    final int commonLi = this.getPlayerCommonLife(playerLeavel);
    int weaponLi = 0;
    if (wID >= 0) {
      weaponLi = weaponData.getWeaponLife(wID, isDao);
    }
    return commonLi + weaponLi + ((commonLi + weaponLi) * this.adornment.getCurrentAllAdornmentAddLife() / 100);
  }
  
  private int getPlayerNoDefendAttack(final int playerLeavel, final byte wID, final boolean isDao) {
    final int commonNoDef = this.getPlayerCommonNoDefendAttack(playerLeavel);
    int weaponNoDef = 0;
    if (wID >= 0) {
      weaponNoDef = weaponData.getWeaponNoDefendAttack(wID, isDao);
    }
    return commonNoDef + weaponNoDef
          + ((commonNoDef + weaponNoDef) * this.adornment.getCurrentAllAdornmentAddNoDefendAttack() / 100);
  }
  
  /**
   * Weighted pick. Weights in row 1 are added up in order until they exceed the roll from
   * `Util.getARandomInt(100)`. For example, pairs (30, 5) and (70, 9) with a roll of 42 fail at 30
   * and succeed at 100, giving name 5. If the weights never exceed the roll, -1 is returned.
   */
  private short getRandomEnemyName() {
    short retName = -1;
    if (this.currentRoomEnemyInfo != null) {
      if (this.currentRoomEnemyInfo.length > 1) {
        if (this.currentRoomEnemyInfo[1] != null) {
          if (this.currentRoomEnemyInfo[1].length >= 2) {
            final int val = Util.getARandomInt(100);
            int i;
            int baseVal = 0;
            // pairs of (weight, name)
            for (i = 0; i < this.currentRoomEnemyInfo[1].length; i += 2) {
              baseVal += this.currentRoomEnemyInfo[1][i];
              if (val < baseVal) {
                retName = (short) this.currentRoomEnemyInfo[1][i + 1];
                break;
              }
            }
          }
        }
      }
    }
    return retName;
  }
  
  private void goToHelp() {
    this.initHelpSetInfo();
    this.changeGameState((byte) 15);
  }
  
  private void goToSet() {
    this.initHelpSetInfo();
    this.changeGameState((byte) 16);
  }
  
  /**
   * Resets the zoom and paints the current state onto `g1` so it shows behind the panel. It also
   * records the state to return to; this must run before `changeGameState`, or the panel's own
   * state would be saved.
   */
  private void initHelpSetInfo() {
    this.helpSetOpened = false;
    this.currentHelpSetZoom = 0;
    this.hekpSetZoomLoop = 0;
    gCanvas.g1.clearCanvas();
    gCanvas.g1.setColor(0x000000);
    gCanvas.g1.fillRect(0, 0, 800, 480);
    gCanvas.g1.setFont(fontDefaultTypeface, 20, false);
    gCanvas.drawGameState(gCanvas.g1, this.gameState);
    this.returnHelpSetGameState = this.gameState;
  }
  
  /**
   * Default progress for a fresh game: level 10 with no experience. Each data manager is created
   * on first use and re-initialised otherwise. It runs at boot step 1, before `loadGame` at step
   * 8, so these defaults are what a fresh store gets written with.
   */
  private void initNewGameInfo() {
    this.playerInfo[0] = 10;
    this.playerInfo[1] = 0;
    this.skillEnemyNum = 0;
    if (this.item == null) {
      this.item = new GameItemManage(this);
    } else {
      this.item.initItemInfo();
    }
    if (this.missionData == null) {
      this.missionData = new GameMissionData(this);
    } else {
      this.missionData.initMissionInfo();
    }
    if (this.weaponData == null) {
      this.weaponData = new GameWeaponData(this);
    } else {
      this.weaponData.initWeaponInfo();
    }
    if (this.geniusData == null) {
      this.geniusData = new GameGeniusData(this);
    } else {
      this.geniusData.initGenius();
    }
    if (this.adornment == null) {
      this.adornment = new GameAdornment(this);
    } else {
      this.adornment.initAdornment();
    }
    if (this.praise == null) {
      this.praise = new GamePraise(this);
    } else {
      this.praise.initGamePraise();
    }
    if (this.teach == null) {
      this.teach = new GameTeach(this);
    } else {
      this.teach.initGameTeach();
    }
  }
  
  /**
   * Six stars, all hidden, with opening starting from star 0.
   */
  private void initPraiseStarEffectInfo() {
    this.praiseStarEffectInfo = new int[6][4];
    this.currentOpenPraiseStarIndex = 0;
  }
  
  /**
   * Picks the state after loading. Boot goes to the menu cartoon, both fight loads enter the fight
   * at sub-phase 0, loading 3 goes to the menu, and loading 4 goes to the script.
   */
  private void loadEndInfoUpdate() {
    switch (this.loadIndex) {
    case 0:
      this.menuCartoon.initInfo();
      this.changeGameState((byte) 3);
      break;
    case 1:
      this.roundState = 0;
      this.roundLoop = 0;
      this.changeGameState((byte) 8);
      break;
    case 2:
      this.roundState = 0;
      this.roundLoop = 0;
      this.changeGameState((byte) 8);
      break;
    case 3:
      this.changeGameState((byte) 5);
      if (this.backMenuUse == 1) {
        ui.go((byte) 4);
      }
      break;
    case 4:
      this.changeGameState((byte) 13);
      break;
    }
  }
  
  /**
   * Reads progress back in slot order. `openStore` first writes the in-memory defaults when it
   * reports 1, so a fresh store reads those defaults back. Slot numbers must match `saveGame` and
   * `openStore`. `loadGameInfo` then applies owned purchases.
   */
  private void loadGame() {
    openStore();
    newGame = Util.getByteData(1);
    missionData.allMissionsState = Util.getBytesData(2);
    missionData.allMissionsSkillBossState = Util.getBytesData(3);
    missionData.allMissionsOnFullState = Util.getBytesData(4);
    item.currentItemContainer = Util.getIntsData(5, item.currentItemContainer.length);
    item.currentMoney = Util.getIntData(6);
    item.currentDiamond = Util.getIntData(7);
    weaponData.allDWeaponsState = Util.getBytesData(8);
    weaponData.allFWeaponsState = Util.getBytesData(9);
    weaponData.currentDWeapon = Util.getByteData(10);
    weaponData.currentFWeapon = Util.getByteData(11);
    geniusData.allGeniusState = Util.getBytesData(12);
    adornment.allAdornmentContainer = Util.getBytesData(13);
    praise.allPraisesState = Util.getBytesData(14);
    playerInfo = Util.getIntsData(15, playerInfo.length);
    skillEnemyNum = Util.getIntData(16);
    smsOpenState = Util.getBytesData(17);
    Util.closeStore();
    this.loadGameInfo();
  }
  
  // each loading kind does its work spread over the frames of the loading screen
  private void loadingInfoUpdate(final int gameStateLoop) {
    // Boot (index 0): step 1 builds every manager, which later steps depend on. Step 8 loads
    // progress, step 12 creates the 42 sounds and their once-flags, steps 14 to 46 build images,
    // step 47 loads the 封面音乐 music, and step 49 turns audio and vibration on.
    switch (this.loadIndex) {
    case 0:
      switch (gameStateLoop) {
      case 1:
        ui = new GameUI(this);
        map = new GameMap(this);
        role = new GameRoleManage(this);
        roleData = new GameRoleData(this);
        script = new GameScriptManage(this);
        smsShop = new GameSmsShop(this);
        menuCartoon = new GameMenuCartoon(this);
        this.initNewGameInfo();
        break;
      case 2:
        gCanvas.cleanLogoImage();
        break;
      case 5:
        Util.gameGC();
        break;
      case 8:
        this.loadGame();
        break;
      case 12:
        sound.createSound(42);
        poolSoundOpenInfo = new byte[42];
        break;
      case 14:
        gCanvas.createNumsImage();
        break;
      case 16:
        gCanvas.createMenuImage();
        break;
      case 18:
        item.createItemImage();
        break;
      case 20:
        ui.createImage((byte) 0);
        break;
      case 22:
        ui.createImage((byte) 1);
        break;
      case 24:
        ui.createImage((byte) 2);
        break;
      case 26:
        ui.createImage((byte) 3);
        break;
      case 28:
        ui.createImage((byte) 4);
        break;
      case 30:
        ui.createImage((byte) 5);
        break;
      case 32:
        ui.createImage((byte) 6);
        break;
      case 34:
        ui.createImage((byte) 7);
        break;
      case 36:
        ui.createImage((byte) 8);
        break;
      case 37:
        gCanvas.createDialigHeadImage();
        break;
      case 38:
        gCanvas.createDialogImage();
        break;
      case 39:
        gCanvas.createPraisesImage();
        break;
      case 40:
        this.smsShop.createImage();
        break;
      case 42:
        teach.createImage();
        break;
      case 43:
        gCanvas.createResultImage();
        break;
      case 44:
        gCanvas.createGameHelpSetImage();
        break;
      case 45:
        gCanvas.createEffectImage();
        break;
      case 46:
        gCanvas.createWeaponBoxImage();
        break;
      case 47:
        this.createTypeMusic(封面音乐);
        break;
      case 49:
        this.music.isOpen = true;
        this.sound.isOpen = true;
        this.music.setVolume(50);
        this.gameVibrator.isOpen = true;
        break;
      }
      break;
    // New mission (index 1): menu and old fight images are freed and progress saved. Then fight
    // images are built and per-mission records reset at step 28, before the room header is read.
    // The map image and camera (step 30) need `currentMapIndex` from step 28. Room contents,
    // names, sprites, player, enemies and doors follow in that order.
    case 1:
      switch (gameStateLoop) {
      case 1:
        gCanvas.cleanMenuImage();
        break;
      case 2:
        ui.cleanImage((byte) 0);
        break;
      case 3:
        ui.cleanImage((byte) 1);
        break;
      case 4:
        ui.cleanImage((byte) 2);
        break;
      case 5:
        ui.cleanImage((byte) 3);
        break;
      case 6:
        role.cleanPlayerImage();
        break;
      case 7:
        role.cleanEnemyImage();
        break;
      case 8:
        map.cleanImage();
        break;
      case 10:
        Util.gameGC();
        break;
      case 14:
        this.saveGame();
        break;
      case 16:
        gCanvas.createWeaponBoxImage();
        break;
      case 17:
        gCanvas.createFightImages((byte) 0);
        break;
      case 18:
        gCanvas.createFightImages((byte) 1);
        break;
      case 20:
        gCanvas.createFightImages((byte) 2);
        break;
      case 22:
        gCanvas.createFightImages((byte) 3);
        break;
      case 24:
        gCanvas.createFightImages((byte) 4);
        break;
      case 26:
        gCanvas.createFightImages((byte) 5);
        break;
      case 28:
        this.setGoNewMissionInfo();
        this.setCurrentRoomInfo1(this.currentSectionInfoIndex, this.currentMissionInfoIndex, this.currentRoomInfoIndex);
        break;
      case 30:
        map.createImage(this.currentMapIndex);
        this.setCurrentRoomMapMoveInfo();
        this.setCurrentRoomCamera();
        break;
      case 32:
        this
            .setCurrenRoomRoleInfo2(this.currentSectionInfoIndex, this.currentMissionInfoIndex, this.currentRoomInfoIndex);
        break;
      case 34:
        this.setCurrentRoomAllName(this.currentSectionInfoIndex, this.currentMissionInfoIndex, this.currentRoomInfoIndex);
        break;
      case 36:
        role.createAllSpriteImage();
        break;
      case 38:
        // Player placement is reset only when a mission starts fresh; loading index 2 keeps what
        // the role manager already holds.
        role.setPlayerPosition(false, 0, 0, true);
        role.createPlayer(true, role.needSetPlayerPosition, role.setPlayerX, role.setPlayerY, role.setPlayerFace);
        break;
      case 40:
        this.createOnceTimeEnemy(this.currentRoomInfoIndex);
        break;
      case 42:
        this.setCurrentRoomDoorsOpen(false);
        break;
      case 45:
        this.createTypeMusic(战斗音乐);
        break;
      }
      break;
    // Continue in the same mission (index 2): the same steps as index 1, except the visit, boss
    // and drop records are kept and the player is created without the fresh-start flag.
    case 2:
      switch (gameStateLoop) {
      case 1:
        gCanvas.cleanMenuImage();
        break;
      case 2:
        ui.cleanImage((byte) 0);
        break;
      case 3:
        ui.cleanImage((byte) 1);
        break;
      case 4:
        ui.cleanImage((byte) 2);
        break;
      case 5:
        ui.cleanImage((byte) 3);
        break;
      case 6:
        role.cleanPlayerImage();
        break;
      case 7:
        role.cleanEnemyImage();
        break;
      case 8:
        map.cleanImage();
        break;
      case 10:
        Util.gameGC();
        break;
      case 14:
        this.saveGame();
        break;
      case 16:
        gCanvas.createWeaponBoxImage();
        break;
      case 17:
        gCanvas.createFightImages((byte) 0);
        break;
      case 18:
        gCanvas.createFightImages((byte) 1);
        break;
      case 20:
        gCanvas.createFightImages((byte) 2);
        break;
      case 22:
        gCanvas.createFightImages((byte) 3);
        break;
      case 24:
        gCanvas.createFightImages((byte) 4);
        break;
      case 26:
        gCanvas.createFightImages((byte) 5);
        break;
      case 28:
        this.setCurrentRoomInfo1(this.currentSectionInfoIndex, this.currentMissionInfoIndex, this.currentRoomInfoIndex);
        break;
      case 30:
        map.createImage(this.currentMapIndex);
        this.setCurrentRoomMapMoveInfo();
        this.setCurrentRoomCamera();
        break;
      case 32:
        this
            .setCurrenRoomRoleInfo2(this.currentSectionInfoIndex, this.currentMissionInfoIndex, this.currentRoomInfoIndex);
        break;
      case 34:
        this.setCurrentRoomAllName(this.currentSectionInfoIndex, this.currentMissionInfoIndex, this.currentRoomInfoIndex);
        break;
      case 36:
        role.createAllSpriteImage();
        break;
      case 38:
        role.createPlayer(false, role.needSetPlayerPosition, role.setPlayerX, role.setPlayerY, role.setPlayerFace);
        break;
      case 40:
        this.createOnceTimeEnemy(this.currentRoomInfoIndex);
        break;
      case 42:
        this.setCurrentRoomDoorsOpen(false);
        break;
      case 45:
        this.createTypeMusic(战斗音乐);
        break;
      }
      break;
    // Back to the menu (index 3): fight images and containers are freed, progress saved, menu
    // images rebuilt, and the 封面音乐 music loaded.
    case 3:
      switch (gameStateLoop) {
      case 2:
        role.cleanPlayerImage();
        break;
      case 4:
        role.cleanEnemyImage();
        break;
      case 6:
        map.cleanImage();
        break;
      case 8:
        item.cleanItemContainerInfo();
        break;
      case 10:
        gCanvas.cleanFightImages();
        break;
      case 12:
        Util.gameGC();
        break;
      case 14:
        this.saveGame();
        break;
      case 16:
        gCanvas.createWeaponBoxImage();
        break;
      case 18:
        gCanvas.createMenuImage();
        break;
      case 20:
        ui.createImage((byte) 0);
        break;
      case 22:
        ui.createImage((byte) 1);
        break;
      case 24:
        ui.createImage((byte) 2);
        break;
      case 26:
        ui.createImage((byte) 3);
        break;
      case 28:
        ui.createImage((byte) 4);
        break;
      case 30:
        ui.createImage((byte) 5);
        break;
      case 32:
        ui.createImage((byte) 6);
        break;
      case 34:
        ui.createImage((byte) 7);
        break;
      case 36:
        ui.createImage((byte) 8);
        break;
      case 45:
        this.createTypeMusic(封面音乐);
        break;
      }
      break;
    // Script (index 4): frees menu and fight images, saves, then builds the chosen script in six
    // parts on alternate frames.
    case 4:
      switch (gameStateLoop) {
      case 1:
        gCanvas.cleanMenuImage();
        break;
      case 2:
        ui.cleanImage((byte) 0);
        break;
      case 3:
        ui.cleanImage((byte) 1);
        break;
      case 4:
        ui.cleanImage((byte) 2);
        break;
      case 5:
        ui.cleanImage((byte) 3);
        break;
      case 6:
        role.cleanPlayerImage();
        break;
      case 7:
        role.cleanEnemyImage();
        break;
      case 8:
        map.cleanImage();
        break;
      case 9:
        item.cleanItemContainerInfo();
        break;
      case 10:
        gCanvas.cleanFightImages();
        break;
      case 14:
        Util.gameGC();
        break;
      case 18:
        this.saveGame();
        break;
      case 20:
        gCanvas.createWeaponBoxImage();
        break;
      case 25:
        this.script.create(this.currentGoToScriptID, (byte) 0);
        break;
      case 27:
        this.script.create(this.currentGoToScriptID, (byte) 1);
        break;
      case 29:
        this.script.create(this.currentGoToScriptID, (byte) 2);
        break;
      case 31:
        this.script.create(this.currentGoToScriptID, (byte) 3);
        break;
      case 33:
        this.script.create(this.currentGoToScriptID, (byte) 4);
        break;
      case 35:
        this.script.create(this.currentGoToScriptID, (byte) 5);
        break;
      case 45:
        this.createTypeMusic(剧情音乐);
        break;
      }
      break;
    }
  }
  
  /**
   * Holds for 21 frames (the counter goes from 0 to 20) and then starts boot loading.
   */
  private void logoCpUpdate() {
    if (this.gameStateLoop < 20) {
      this.gameStateLoop++;
    } else {
      this.gameStateLoop = 0;
      this.loadIndex = 0;
      this.changeGameState((byte) 6);
    }
  }
  
  /**
   * Holds for 21 frames and then moves to the second logo.
   */
  private void logoSpUpdate() {
    if (this.gameStateLoop < 20) {
      this.gameStateLoop++;
    } else {
      this.gameStateLoop = 0;
      this.setToCpLoGo();
    }
  }
  
  /**
   * Opens the save store under a fixed name with 20 slots. When `Util.openStore` returns 1, the
   * in-memory values are written into slots 1 to 17 so later reads find data. The store is left
   * open for the caller to close.
   */
  private void openStore() {
    if (Util.openStore("JSSS_MM_DEMO_2", storeLength) == 1) {
      Util.writeByteData(this.newGame, 1);
      Util.writeBytesData(missionData.allMissionsState, 2);
      Util.writeBytesData(missionData.allMissionsSkillBossState, 3);
      Util.writeBytesData(missionData.allMissionsOnFullState, 4);
      Util.writeIntsData(item.currentItemContainer, 5, item.currentItemContainer.length);
      Util.writeIntData(item.currentMoney, 6);
      Util.writeIntData(item.currentDiamond, 7);
      Util.writeBytesData(weaponData.allDWeaponsState, 8);
      Util.writeBytesData(weaponData.allFWeaponsState, 9);
      Util.writeByteData(weaponData.currentDWeapon, 10);
      Util.writeByteData(weaponData.currentFWeapon, 11);
      Util.writeBytesData(geniusData.allGeniusState, 12);
      Util.writeBytesData(adornment.allAdornmentContainer, 13);
      Util.writeBytesData(praise.allPraisesState, 14);
      Util.writeIntsData(playerInfo, 15, playerInfo.length);
      Util.writeIntData(skillEnemyNum, 16);
      Util.writeBytesData(smsOpenState, 17);
    }
  }
  
  /**
   * True when the (room, boss) pair is in the killed list, which keeps a killed boss from spawning
   * again in the same mission.
   */
  private boolean roomBossHasDead(final int roomIndex, final int bossID) {
    boolean isEnd = false;
    if (this.roomsBossDeadInfo != null) {
      if (this.roomsBossDeadInfo.length >= 2) {
        short i;
        for (i = 0; i < this.roomsBossDeadInfo.length; i += 2) {
          if (this.roomsBossDeadInfo[i] == roomIndex) {
            if (this.roomsBossDeadInfo[i + 1] == bossID) {
              isEnd = true;
              break;
            }
          }
        }
      }
    }
    return isEnd;
  }
  
  /**
   * Writes every progress slot and closes the store. Slot numbers must stay in step with
   * `loadGame` and `openStore`.
   */
  private void saveGame() {
    openStore();
    this.newGame = 1;
    Util.writeByteData(this.newGame, 1);
    Util.writeBytesData(missionData.allMissionsState, 2);
    Util.writeBytesData(missionData.allMissionsSkillBossState, 3);
    Util.writeBytesData(missionData.allMissionsOnFullState, 4);
    Util.writeIntsData(item.currentItemContainer, 5, item.currentItemContainer.length);
    Util.writeIntData(item.currentMoney, 6);
    Util.writeIntData(item.currentDiamond, 7);
    Util.writeBytesData(weaponData.allDWeaponsState, 8);
    Util.writeBytesData(weaponData.allFWeaponsState, 9);
    Util.writeByteData(weaponData.currentDWeapon, 10);
    Util.writeByteData(weaponData.currentFWeapon, 11);
    Util.writeBytesData(geniusData.allGeniusState, 12);
    Util.writeBytesData(adornment.allAdornmentContainer, 13);
    Util.writeBytesData(praise.allPraisesState, 14);
    Util.writeIntsData(playerInfo, 15, playerInfo.length);
    Util.writeIntData(skillEnemyNum, 16);
    Util.writeBytesData(smsOpenState, 17);
    Util.closeStore();
  }
  
  /**
   * Sends the pay code for `buyType` once. The result arrives later through `NotifyWMAResult`.
   */
  private void sending() {
    if (!this.isSend) {
      this.isSend = true;
      mmSender.send(this.smsTypePayCode[this.buyType]);
    }
  }
  
  /**
   * The enemy table is read without role data. Boxes, gears and items are read with the role's
   * move area, so their positions can be placed within the current area.
   */
  private void setCurrenRoomRoleInfo2(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    this.currentRoomEnemyInfo = this.getCurrentRoomEnemyInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    this.currentRoomBoxInfo = this.getCurrentRoomBoxInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, true);
    this.currentRoomGearInfo = this.getCurrentRoomGearInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, true);
    this.currentRoomItemInfo = this.getCurrentRoomItemInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex, true);
  }
  
  /**
   * Resets the role manager's name list and adds names 0, 1, 67 and 72 for every room. The two
   * `teachPhase` 1 opening rooms get extra names. Then all same-map linked rooms are added.
   */
  private void setCurrentRoomAllName(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    role.initAllRoleName();
    role.addRoleName((short) 0);
    role.addRoleName((short) 1);
    role.addRoleName((short) 67);
    role.addRoleName((short) 72);
    if (this.teach.teachPhase == 1) {
      if (sectionInfoIndex == 0) {
        if (missionInfoIndex == 1) {
          if (roomInfoIndex == 0) {
            role.addRoleName((short) 64);
            role.addRoleName((short) 65);
            role.addRoleName((short) 51);
          }
        } else if (missionInfoIndex == 0) {
          if (roomInfoIndex == 0) {
            role.addRoleName((short) 67);
            role.addRoleName((short) 55);
            role.addRoleName((short) 29);
            role.addRoleName((short) 34);
          }
        }
      }
    }
    this.addRoomAllRoleName(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
  }
  
  /**
   * Puts the camera at the room's `MoveX` and `MoveY`, clears shake, and applies the position with
   * a zero move.
   */
  private void setCurrentRoomCamera() {
    gCanvas.c.setCameraPosition(gCanvas.c.MoveX, gCanvas.c.MoveY);
    gCanvas.c.initCamreaJarring();
    gCanvas.c.moveCamera(0, 0);
  }
  
  /**
   * Per-room reset: clears the role manager's pre-fight data, mission flags, spawn counters, both
   * doors and the purchase prompt. It then caches every header value, so the room-content and door
   * code that follows works from these fields.
   */
  private void setCurrentRoomInfo1(final int sectionInfoIndex, final int missionInfoIndex, final int roomInfoIndex) {
    this.role.initFightAgoData();
    this.isMissionOver = false;
    this.isMissionAgoOver = false;
    this.fushEnemyNum = 0;
    this.skillBossNum = 0;
    this.map.doorOpen = false;
    this.map.rightDoorOpen = false;
    this.isTishiSms = false;
    this.currentMapIndex = (byte) this.getCurrentRoomMapIndex(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    this.currentMoveX = this.getCurrentRoomMoveX(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    this.currentMoveY = this.getCurrentRoomMoveY(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    this.currentMoveW = this.getCurrentRoomMoveW(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    this.currentMoveH = this.getCurrentRoomMoveH(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    this.currentRoomIsEnd = this.getCurrentRoomIsEnd(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    this.currentRoomGoRoomIndex = this.getCurrentRoomGoRoomIndex(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    this.currentRoomGoUseType = this.getCurrentRoomGoUseType(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
    this.currentRoomChangeDoorInfo = this.getCurrentRoomChangeDoorInfo(sectionInfoIndex, missionInfoIndex, roomInfoIndex);
  }
  
  /**
   * Limits camera movement to the room rectangle read by `setCurrentRoomInfo1`.
   */
  private void setCurrentRoomMapMoveInfo() {
    gCanvas.c.setLimitMove(this.currentMoveX, this.currentMoveY, this.currentMoveW, this.currentMoveH);
  }
  
  /**
   * Creates `num` copies of one item type at the same spot, with `false` as the last argument of
   * `createOneItem`.
   */
  private void setFallTeachMissionBossItem(final short _type, final int num, final int x, final int y) {
    for (int j = 0; j < num; j++) {
      this.item.createOneItem(_type, x, y, false);
    }
  }
  
  /**
   * Moves a reward row into state 1 at step 0 with value 0.
   */
  private void setFightWinJLShowStart(final int index) {
    this.allFightWinJLShowInfo[index][0] = 1;
    this.allFightWinJLShowInfo[index][1] = 0;
    this.allFightWinJLShowInfo[index][2] = 0;
  }
  
  /**
   * Stars start a quarter of the panel width in from its left and halfway down it. The per-frame
   * steps divide the distance to the target by 5, truncating, and the update clamps the last step.
   */
  private void setFightWinJLTitleStart(final int index) {
    final int startX = gCanvas.fightWinLoseBackX + gCanvas.fightWinLoseBackW / 4;
    final int startY = gCanvas.fightWinLoseBackY + gCanvas.fightWinLoseBackH / 2;
    this.allFightWinJLTitleStarInfo[index][0] = 1;
    this.allFightWinJLTitleStarInfo[index][1] = startX;
    this.allFightWinJLTitleStarInfo[index][2] = startY;
    this.allFightWinJLTitleStarInfo[index][3] = Math.abs((gCanvas.fightWinTitleStartX[index] - startX) / titleStarFirTime);
    this.allFightWinJLTitleStarInfo[index][4] = Math.abs((gCanvas.fightWinTitleStartY[index] - startY) / titleStarFirTime);
    this.allFightWinJLTitleStarInfo[index][5] = titleStarStartZoom;
  }
  
  /**
   * Clears the per-mission records (visits, killed bosses, boss list, drops) and reloads the drops
   * and boss list for the new mission. It also resets full-life status, potion cooldowns and
   * flying items.
   */
  private void setGoNewMissionInfo() {
    this.missionFallItemInfo = null;
    this.roomsGoTimesInfo = new int[0];
    this.roomsBossDeadInfo = new int[0];
    this.roomsBossInfo = new int[0];
    this.missionFallItemInfo = this.missionData.getMissionFallItemInfo(this.currentMission);
    this.addCurrentMissionAllBoss(this.currentSectionInfoIndex, this.currentMissionInfoIndex);
    item.initFightGetItem();
    this.isFullLifeWin = false;
    item.currentFightLifeBottleCD = 0;
    item.currentFightDanderBottleCD = 0;
    gCanvas.initFightFlyItemInfo();
  }
  
  /**
   * Revives the player at full life and dander with zero cooldowns and the idle order, so the
   * fight can resume straight away.
   */
  private void setPlayerReLife() {
    this.role.player.isDead = false;
    this.role.player.framePause = false;
    this.role.player.isDrawSprite = true;
    this.role.player.nonceLife = role.player.life;
    this.role.player.nonceDander = role.player.dander;
    item.currentFightLifeBottleCD = 0;
    item.currentFightDanderBottleCD = 0;
    if (this.role.player.currentSkillLoop != null) {
      for (byte i = 0; i < this.role.player.currentSkillLoop.length; i++) {
        this.role.player.currentSkillLoop[i] = 0;
      }
    }
    this.role.player.setOrder((byte) 0);
  }
  
  /**
   * Moves the purchase screen to sending and allows one request.
   */
  private void setSmsCommand() {
    this.smsState = 1;
    this.isSend = false;
  }
  
  /**
   * Adds each (amount, slot) pair to the item container, skipping negative values. For example,
   * the first `smsOre1Info` row adds 1000 to slots 0 and 1, 500 to slot 2 and 100 to slot 3.
   */
  private void setSmsFallItem(final int[][] info) {
    for (byte i = 0; i < info.length; i++) {
      for (byte j = 0; j < info[i].length; j += 2) {
        if (info[i][j] >= 0) {
          if (info[i][j + 1] >= 0) {
            item.currentItemContainer[info[i][j + 1]] += info[i][j];
          }
        }
      }
    }
  }
  
  private void setToCpLoGo() {
    this.gameStateLoop = 0;
    this.changeGameState((byte) 1);
  }
  
  /**
   * Only 0 shows the first logo; any other value skips straight to the second.
   */
  private void setToLogo(final byte vib) {
    if (vib == 0) {
      this.changeGameState((byte) 0);
    } else {
      this.setToCpLoGo();
    }
  }
  
  /**
   * On failure or cancel of purchase 10, choices made ahead of the purchase are undone. Returning
   * to state 7 with ui title 4 switches off the second player and puts the first weapon back in
   * hand. Returning to the fight resets the player's `z` and sets skill order 7. The saved return
   * state is then restored.
   */
  private void smsLoseBack() {
    if (this.buyType == 10) {
      if (this.smsReturnState == 7) {
        if (ui.currentTitle == 4) {
          this.currentUseingPlayer2 = false;
          this.fightPlayerWeaponInfo[3] = 0;
          this.fightPlayerWeaponInfo[2] = this.fightPlayerWeaponInfo[0];
        }
      } else if (this.smsReturnState == 8) {
        if (this.role != null) {
          if (this.role.player != null) {
            this.role.player.z = 0;
            this.role.player.setPlayerSkillOrder((byte) 7);
          }
        }
      }
    }
    this.changeGameState(this.smsReturnState);
  }
  
  /**
   * A successful purchase 7 or 8 revives the player and resumes the fight; any other purchase
   * returns to the saved state.
   */
  private void smsSuccessBack() {
    if ((this.buyType == 7) || (this.buyType == 8)) {
      this.setPlayerReLife();
      this.roundState = 0;
      this.changeGameState((byte) 8);
    } else {
      this.changeGameState(this.smsReturnState);
    }
  }
  
  /**
   * While fighting in the end room after the tutorial, if purchase 9 is not owned and `teachPhase`
   * is 0, the purchase-9 screen opens once per room. In mission 8 no screen opens: the prompt is
   * only marked done there, and only while `player2State` is 0.
   */
  private void smsTiShiUpDate() {
    if (this.roundState == 0) {
      if (this.commonTeachIsOver()) {
        if (this.smsOpenState[9] == 0) {
          if (this.currentRoomIsEnd) {
            if (!this.isTishiSms) {
              if (this.teach.teachPhase == 0) {
                if (this.currentMission == 8) {
                  if (this.player2State == 0) {
                    this.isTishiSms = true;
                  }
                } else {
                  this.isTishiSms = true;
                  this.goToSms((byte) 9, this.gameState, this.gameState);
                }
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * The skill level picks a multiplier (level − 1, with level 0 treated as 1) applied to the
   * normal attack. For example, an attack of 1200 with a multiplier of 1.5 gives 1800.
   */
  private int 技能光斧斩_攻击力(final int playerLeavel, final byte wID, final boolean isDao, final byte mLeave,
                                 final byte soDao, final byte soAx) {
    final int index = mLeave >= 1 ? mLeave - 1 : 0;
    return (int) (this.getPlayerAttack(playerLeavel, wID, isDao, soDao, soAx) * this.geniusData.技能光斧斩攻击加成[index]);
  }
  
  private int 技能千里炮_攻击力(final int playerLeavel, final byte wID, final boolean isDao, final byte mLeave,
                                 final byte soDao, final byte soAx) {
    final int index = mLeave >= 1 ? mLeave - 1 : 0;
    return (int) (this.getPlayerAttack(playerLeavel, wID, isDao, soDao, soAx) * this.geniusData.技能千里炮攻击加成[index]);
  }
  
  private int 技能升龙烈破_攻击力(final int playerLeavel, final byte wID, final boolean isDao, final byte mLeave,
                                  final byte soDao, final byte soAx) {
    final int index = mLeave >= 1 ? mLeave - 1 : 0;
    return (int) (this.getPlayerAttack(playerLeavel, wID, isDao, soDao, soAx) * this.geniusData.技能升龙烈破攻击加成[index]);
  }
  
  private int 技能大旋风_攻击力(final int playerLeavel, final byte wID, final boolean isDao, final byte mLeave,
                                final byte soDao, final byte soAx) {
    final int index = mLeave >= 1 ? mLeave - 1 : 0;
    return (int) (this.getPlayerAttack(playerLeavel, wID, isDao, soDao, soAx) * this.geniusData.技能大旋风攻击加成[index]);
  }
  
  private int 技能死光切割_攻击力(final int playerLeavel, final byte wID, final boolean isDao, final byte mLeave,
                                  final byte soDao, final byte soAx) {
    final int index = mLeave >= 1 ? mLeave - 1 : 0;
    return (int) (this.getPlayerAttack(playerLeavel, wID, isDao, soDao, soAx) * this.geniusData.技能死光切割攻击加成[index]);
  }
  
  private int 技能百里炮_攻击力(final int playerLeavel, final byte wID, final boolean isDao, final byte mLeave,
                                 final byte soDao, final byte soAx) {
    final int index = mLeave >= 1 ? mLeave - 1 : 0;
    return (int) (this.getPlayerAttack(playerLeavel, wID, isDao, soDao, soAx) * this.geniusData.技能百里炮攻击加成[index]);
  }
  
  /**
   * Unlike the other skills, the table entry is passed as the level argument of `getPlayerAttack`
   * instead of multiplying the result, so the caller's `playerLeavel` is not used.
   */
  private int 技能神威如狱_攻击力(final int playerLeavel, final byte wID, final boolean isDao, final byte mLeave,
                                  final byte soDao, final byte soAx) {
    final int index = mLeave >= 1 ? mLeave - 1 : 0;
    return this.getPlayerAttack(this.geniusData.技能神威如狱攻击加成[index], wID, isDao, soDao, soAx);
  }
  
  /**
   * Purchase result callback. On success the reward is granted and saved before leaving the
   * screen; on failure the pre-purchase choices are undone. Any non-empty message is then shown.
   */
  @Override
  public void NotifyWMAResult(final String resultmsg, final String moneycode, final String ordercode, final boolean Mflag) {
    if (Mflag) {
      this.smsResult();
      this.smsSuccessBack();
    } else {
      this.smsLoseBack();
    }
    if (resultmsg != null) {
      if (!resultmsg.equals("")) {
        GActivity.showMessage(resultmsg);
      }
    }
  }
  
  /**
   * Records a killed boss once; repeated reports of the same (room, boss) pair are ignored, so the
   * pair count stays equal to the distinct bosses killed.
   */
  protected void addRoomBossDeadInfo(final int roomIndex, final int bossId) {
    boolean isFinded = false;
    short i;
    if (this.roomsBossDeadInfo == null) {
      this.roomsBossDeadInfo = new int[0];
    }
    for (i = 0; i < this.roomsBossDeadInfo.length; i += 2) {
      if (this.roomsBossDeadInfo[i] == roomIndex) {
        if (this.roomsBossDeadInfo[i + 1] == bossId) {
          isFinded = true;
          break;
        }
      }
    }
    if (!isFinded) {
      this.roomsBossDeadInfo = Util.addIntToArray(roomIndex, this.roomsBossDeadInfo);
      this.roomsBossDeadInfo = Util.addIntToArray(bossId, this.roomsBossDeadInfo);
    }
  }
  
  /**
   * Records a boss slot once, so calling `addCurrentMissionAllBoss` twice would not double the
   * total.
   */
  protected void addRoomBossInfo(final int roomIndex, final int bossId) {
    boolean isFinded = false;
    short i;
    if (this.roomsBossInfo == null) {
      this.roomsBossInfo = new int[0];
    }
    for (i = 0; i < this.roomsBossInfo.length; i += 2) {
      if (this.roomsBossInfo[i] == roomIndex) {
        if (this.roomsBossInfo[i + 1] == bossId) {
          isFinded = true;
          break;
        }
      }
    }
    if (!isFinded) {
      this.roomsBossInfo = Util.addIntToArray(roomIndex, this.roomsBossInfo);
      this.roomsBossInfo = Util.addIntToArray(bossId, this.roomsBossInfo);
    }
  }
  
  /**
   * Every state switch restarts the frame counter, which all timed screens and loading depend on.
   */
  protected void changeGameState(final byte gS) {
    this.gameState = gS;
    this.gameStateLoop = 0;
  }
  
  /**
   * True only when missions 0 and 1 both have state 2 and purchase 0 is owned.
   */
  protected boolean commonTeachIsOver() {
    boolean isOver = false;
    if (this.missionData.allMissionsState[0] == 2) {
      if (this.missionData.allMissionsState[1] == 2) {
        if (this.smsOpenState[0] != 0) {
          isOver = true;
        }
      }
    }
    return isOver;
  }
  
  /**
   * Reads input once per frame. A touch ends a pause, and an open dialog takes all input.
   * Otherwise the tutorial runs first, and its `update()` returning false blocks the normal state
   * handlers for that frame.
   */
  protected void controls() {
    AllControl.getKey();
    if (GUtil.isGamePause()) {
      if (AllControl.IsTouchDown()) {
        GUtil.setGamePause(false);
      }
    } else {
      if (this.gCanvas.isDialog) {
        this.gCanvas.modeDialogKeyAction();
      } else {
        boolean teachStop = this.teach != null ? !this.teach.update() : false;
        if (!teachStop) {
          this.gameStateControl(this.gameState);
        }
      }
    }
  }
  
  /**
   * Reset at 2147483640 (or if negative), so the counter never reaches `Integer.MAX_VALUE`.
   */
  protected void countUpdate() {
    this.counter++;
    if ((this.counter > 2147483640) || (this.counter < 0)) {
      this.counter = 0;
    }
  }
  
  /**
   * Loads `"/music/<id>.mp3"` only when the id changes or no music is loaded, so re-entering a
   * state with the same music does not restart it.
   */
  protected void createMusic(final byte mp3ID) {
    if ((mp3ID != this.musicIndex) || ((mp3ID == this.musicIndex) && (this.music.musicStr == null))) {
      this.musicIndex = mp3ID;
      this.music.createMusic("/music/" + mp3ID + ".mp3");
    }
  }
  
  /**
   * Spawns one enemy and returns its container index, or -1 when the role manager refuses.
   * Positioned bosses stand 640 right of the area's left edge at half height. Positioned regular
   * enemies get a random spot in the area, and the last argument is true when the spawn is at or
   * left of the player. Unpositioned spawns enter from outside the area.
   */
  protected short createOneEnemy(final short enemyName, final boolean isBoss, final boolean isSpecialBoss,
                                 final int bossEnemyIndex, final boolean canFlash, final boolean isSetPosition) {
    short index = -1;
    if (isSetPosition) {
      if (isBoss) {
        int roomBossX;
        if (this.teach.teachPhase == 1 && this.currentSectionInfoIndex == 0 && this.currentMissionInfoIndex == 0
            && this.currentRoomInfoIndex == 2 && enemyName == 57) {
          // This tutorial boss (name 57) stands 100 further right than other bosses.
          roomBossX = this.role.getMoveAreaXL() + 640 + 100;
        } else {
          roomBossX = this.role.getMoveAreaXL() + 640;
        }
        index = role.createOneEnemy(enemyName, isBoss, isSpecialBoss, bossEnemyIndex, canFlash, roomBossX,
                                    this.role.getMoveAreaYT() + Math.abs(this.role.getMoveAreaYB()
                                                                         - this.role.getMoveAreaYT())
                                          / 2, false);
      } else {
        int roomEnemyX = Util.getARandomInt(role.getMoveAreaXL(), role
            .getMoveAreaXR());
        final int roomEnemyY = Util.getARandomInt(role.getMoveAreaYT(), role
            .getMoveAreaYB());
        index = role.createOneEnemy(
                                    enemyName,
                                    isBoss,
                                    isSpecialBoss,
                                    bossEnemyIndex,
                                    canFlash,
                                    roomEnemyX,
                                    roomEnemyY,
                                    (role.player != null) ? roomEnemyX <= role.player.x : false);
        if (index >= 0) {
          if (this.teach.teachPhase == 1) {
            if (this.currentSectionInfoIndex == 0) {
              if (this.currentMissionInfoIndex == 0) {
                if (this.currentRoomInfoIndex == 1) {
                  // The fixed spots are fetched on the first spawn of the room and then indexed by
                  // the spawn count, so the n-th enemy takes spot n while the table lasts.
                  if (this.fushEnemyNum == 0) {
                    this.tempEnemyPosition = this.missionData.getRoomEnemyPosition(0,
                                                                                    this.role.getMoveAreaXL(),
                                                                                    this.role.getMoveAreaYT(),
                                                                                    Math.abs(this.role.getMoveAreaXR()
                                                                                             - this.role
                                                                                                 .getMoveAreaXL()),
                                                                                    Math.abs(this.role.getMoveAreaYB()
                                                                                             - this.role
                                                                                                 .getMoveAreaYT()));
                  }
                  if (this.tempEnemyPosition != null) {
                    if (this.fushEnemyNum >= 0) {
                      if (this.fushEnemyNum < this.tempEnemyPosition.length) {
                        this.role.enemyContainer[index].x = this.tempEnemyPosition[this.fushEnemyNum][0];
                        this.role.enemyContainer[index].y = this.tempEnemyPosition[this.fushEnemyNum][1];
                        this.role.enemyContainer[index].face = this.tempEnemyPosition[this.fushEnemyNum][2] == 0 ? true
                                                                                                                  : false;
                        this.role.enemyContainer[index].faceAuto = false;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    } else {
      // spawn just outside the left or right edge, on a random grid row
      boolean isLeft = Util.getARandomInt(100) < 50 ? true : false;
      // `w` grid columns beyond the edge, and a random row `ay` out of `l` rows of the area. For
      // example, with a top of 100 and a bottom of 420 there are 8 rows; `ay` 3 and `w` 2 on the
      // left side give x = left − 80 and y = 100 + 120 + 20 = 240.
      final byte w = (byte) (Util.getARandomInt(3) + 1);
      final int l = (this.role.getMoveAreaYB() - this.role.getMoveAreaYT())
                             / this.enemyGrideHeight;
      final int ay = Util.getARandomInt(l);
      if (isLeft) {
        index = role.createOneEnemy(enemyName, isBoss, isSpecialBoss, bossEnemyIndex, canFlash,
                                    (this.role.getMoveAreaXL() - w * this.enemyGrideWidth),
                                    (this.role.getMoveAreaYT() + ay * this.enemyGrideHeight)
                                          + this.enemyGrideHeight / 2, true);
      } else {
        index = role.createOneEnemy(enemyName, isBoss, isSpecialBoss, bossEnemyIndex, canFlash,
                                    (this.role.getMoveAreaXR() + w * this.enemyGrideWidth),
                                    (this.role.getMoveAreaYT() + ay * this.enemyGrideHeight)
                                          + this.enemyGrideHeight / 2, false);
      }
    }
    // Bosses get start and death dialogs (dialog types 2 and 3) for their slot in the current
    // room; a negative index means that dialog does not exist.
    if (index >= 0) {
      if (isBoss) {
        final short startDialogIndex = this.gCanvas.getEnemyBossDialog((byte) 2, this.currentSectionInfoIndex,
                                                                         this.currentMissionInfoIndex,
                                                                         this.currentRoomInfoIndex, bossEnemyIndex,
                                                                         (this.teach.teachPhase == 1) ? true
                                                                                                      : false);
        if (startDialogIndex >= 0) {
          this.role.enemyContainer[index].isHaveStartDialog = true;
          this.role.enemyContainer[index].startDialogIndex = startDialogIndex;
        }
        final short deadDialogIndex = this.gCanvas.getEnemyBossDialog((byte) 3, this.currentSectionInfoIndex,
                                                                        this.currentMissionInfoIndex,
                                                                        this.currentRoomInfoIndex, bossEnemyIndex,
                                                                        (this.teach.teachPhase == 1) ? true
                                                                                                     : false);
        if (deadDialogIndex >= 0) {
          this.role.enemyContainer[index].isHaveDeadDialog = true;
          this.role.enemyContainer[index].deadDialogIndex = deadDialogIndex;
        }
      }
    }
    return index;
  }
  
  /**
   * Spawns one random regular enemy and counts it. Each boss triple whose trigger equals the new
   * count then gets a chance: already killed or a failed roll adds to `skillBossNum`. For example,
   * the triple (5, 60, name) on the 5th spawn makes a boss when the roll is under 60. Only a
   * chance of 100 makes it a non-special boss.
   */
  protected void createOneRandomEnemy(final int roomIndex, final boolean isSetPosition) {
    if (!this.isMissionOver) {
      if (!this.isMissionAgoOver) {
        if (this.currentRoomEnemyInfo != null) {
          if (this.currentRoomEnemyInfo.length > 1) {
            if (this.currentRoomEnemyInfo[1] != null) {
              if (this.currentRoomEnemyInfo[1].length >= 2) {
                this.createOneEnemy(this.getRandomEnemyName(), false, false, -1, true, isSetPosition);
                this.fushEnemyNum++;
                if (this.currentRoomEnemyInfo.length > 2) {
                  if (this.currentRoomEnemyInfo[2] != null) {
                    if (this.currentRoomEnemyInfo[2].length >= 3) {
                      // boss entries: (spawn after enemy count, chance, name)
                      for (byte i = 0; i < this.currentRoomEnemyInfo[2].length; i += 3) {
                        if (this.fushEnemyNum == this.currentRoomEnemyInfo[2][i]) {
                          final byte bossId = (byte) (i / 3);
                          if (!this.roomBossHasDead(roomIndex, bossId)) {
                            if (Util.getARandomInt(100) < this.currentRoomEnemyInfo[2][i + 1]) {
                              this.createOneEnemy((short) this.currentRoomEnemyInfo[2][i + 2], true,
                                                  this.currentRoomEnemyInfo[2][i + 1] < 100, bossId, false, isSetPosition);
                            } else {
                              this.skillBossNum++;
                            }
                          } else {
                            this.skillBossNum++;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Number of boss triples in the current room.
   */
  protected int getCurrentBossNum() {
    int bossNum = 0;
    if (this.currentRoomEnemyInfo != null) {
      if (this.currentRoomEnemyInfo.length >= 3) {
        if (this.currentRoomEnemyInfo[2] != null) {
          if (this.currentRoomEnemyInfo[2].length > 0) {
            bossNum = this.currentRoomEnemyInfo[2].length / 3;
          }
        }
      }
    }
    return bossNum;
  }
  
  /**
   * Row 0 element 1 of the enemy table, the count spawned on room entry.
   */
  protected int getCurrentOnceTimeEnemyNum() {
    int enemyNum = 0;
    if (this.currentRoomEnemyInfo != null) {
      if (this.currentRoomEnemyInfo.length > 0) {
        enemyNum = this.currentRoomEnemyInfo[0][1];
      }
    }
    return enemyNum;
  }
  
  protected int getCurrentRoomXS() {
    int xs = 0;
    if (this.currentRoomEnemyInfo != null) {
      if (this.currentRoomEnemyInfo.length > 0) {
        xs = this.currentRoomEnemyInfo[0][2];
      }
    }
    return xs;
  }
  
  /**
   * Visits recorded for a room in this mission, or 0 if never entered.
   */
  protected int getGoRoomTimes(final int roomIndex) {
    int times = 0;
    if (this.roomsGoTimesInfo != null) {
      if (this.roomsGoTimesInfo.length >= 2) {
        short i;
        for (i = 0; i < this.roomsGoTimesInfo.length; i += 2) {
          if (this.roomsGoTimesInfo[i] == roomIndex) {
            times = this.roomsGoTimesInfo[i + 1];
            break;
          }
        }
      }
    }
    return times;
  }
  
  /**
   * With two weapons the two single-weapon attacks are added, so the level-based base is counted
   * twice. Otherwise only the weapon in hand counts. The same pattern holds for the dander,
   * defence, double attack, double damage, life and no-defence getters below.
   */
  protected int getPlayerAttack(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                final boolean isUseingDao, final byte soDao, final byte soAx) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.getPlayerAttack(playerLeavel, dw, true, soDao, soAx)
               + this.getPlayerAttack(playerLeavel, aw, false, soDao, soAx);
    } else {
      retInt = this.getPlayerAttack(playerLeavel, isUseingDao ? dw : aw, isUseingDao, soDao, soAx);
    }
    return retInt;
  }
  
  protected int getPlayerDander(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                final boolean isUseingDao) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.getPlayerDander(playerLeavel, dw, true) + this.getPlayerDander(playerLeavel, aw, false);
    } else {
      retInt = this.getPlayerDander(playerLeavel, isUseingDao ? dw : aw, isUseingDao);
    }
    return retInt;
  }
  
  protected int getPlayerDefend(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                final boolean isUseingDao) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.getPlayerDefend(playerLeavel, dw, true) + this.getPlayerDefend(playerLeavel, aw, false);
    } else {
      retInt = this.getPlayerDefend(playerLeavel, isUseingDao ? dw : aw, isUseingDao);
    }
    return retInt;
  }
  
  protected int getPlayerDoubleAttack(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                      final boolean isUseingDao) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.getPlayerDoubleAttack(playerLeavel, dw, true)
               + this.getPlayerDoubleAttack(playerLeavel, aw, false);
    } else {
      retInt = this.getPlayerDoubleAttack(playerLeavel, isUseingDao ? dw : aw, isUseingDao);
    }
    return retInt;
  }
  
  protected int getPlayerDoubleDamage(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                      final boolean isUseingDao) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.getPlayerDoubleDamage(playerLeavel, dw, true)
               + this.getPlayerDoubleDamage(playerLeavel, aw, false);
    } else {
      retInt = this.getPlayerDoubleDamage(playerLeavel, isUseingDao ? dw : aw, isUseingDao);
    }
    return retInt;
  }
  
  /**
   * Experience ignores `isDoubleWeapon` and the weapons, depending only on level.
   */
  protected int getPlayerExperience(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                    final boolean isUseingDao) {
    return this.getPlayerExperience(playerLeavel, isUseingDao ? dw : aw, isUseingDao);
  }
  
  protected int getPlayerLife(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                              final boolean isUseingDao) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.getPlayerLife(playerLeavel, dw, true) + this.getPlayerLife(playerLeavel, aw, false);
    } else {
      retInt = this.getPlayerLife(playerLeavel, isUseingDao ? dw : aw, isUseingDao);
    }
    return retInt;
  }
  
  protected int getPlayerNoDefendAttack(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                        final boolean isUseingDao) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.getPlayerNoDefendAttack(playerLeavel, dw, true)
               + this.getPlayerNoDefendAttack(playerLeavel, aw, false);
    } else {
      retInt = this.getPlayerNoDefendAttack(playerLeavel, isUseingDao ? dw : aw, isUseingDao);
    }
    return retInt;
  }
  
  /**
   * Paints the current state onto `g1` as the pause background, then opens the pause menu at its
   * first cue.
   */
  protected void goToFightPause() {
    gCanvas.g1.clearCanvas();
    gCanvas.g1.setColor(0x000000);
    gCanvas.g1.fillRect(0, 0, 800, 480);
    gCanvas.g1.setFont(fontDefaultTypeface, 20, false);
    gCanvas.drawGameState(gCanvas.g1, this.gameState);
    this.gameFightPauseCueState = 0;
    this.changeGameState((byte) 11);
  }
  
  /**
   * Paints `drawState` as the background, which need not be the current state, and tells the shop
   * which state to return to.
   */
  protected void goToFightShop(final byte smsReturnState, final byte drawState) {
    gCanvas.g1.clearCanvas();
    gCanvas.g1.setColor(0x000000);
    gCanvas.g1.fillRect(0, 0, 800, 480);
    gCanvas.g1.setFont(fontDefaultTypeface, 20, false);
    gCanvas.drawGameState(gCanvas.g1, drawState);
    this.smsShop.setToSmsShop(false, smsReturnState);
    this.changeGameState((byte) 12);
  }
  
  /**
   * Enters loading and, unless suppressed by `cantGetFightInfo`, snapshots the player first. When
   * returning to the menu (index 3), the weapon slots are refilled from `weaponData`, and the
   * weapon in hand follows the saved `isUseingDao` flag.
   */
  protected void goToGameLoading(final byte loadIndex) {
    this.loadIndex = loadIndex;
    this.gameStateLoop = 0;
    gCanvas.setLoadTiShi();
    this.changeGameState((byte) 6);
    if (!this.cantGetFightInfo) {
      this.getPlayerFightInfo();
      if (loadIndex == 3) {
        this.fightPlayerWeaponInfo[0] = this.weaponData.currentFWeapon;
        this.fightPlayerWeaponInfo[1] = this.weaponData.currentDWeapon;
        if (this.fightPlayerWeaponInfo[3] == 1) {
          this.fightPlayerWeaponInfo[2] = this.fightPlayerWeaponInfo[1];
        } else {
          this.fightPlayerWeaponInfo[2] = this.fightPlayerWeaponInfo[0];
        }
      }
    }
    this.cantGetFightInfo = false;
  }
  
  /**
   * The script id is stored first because loading index 4 reads it on later frames.
   */
  protected void goToGameScript(final byte scriptID) {
    this.currentGoToScriptID = scriptID;
    this.goToGameLoading((byte) 4);
  }
  
  /**
   * Opens the purchase screen, remembering the type, return state and background state. Types
   * other than 0 and 9 skip confirmation and are sent on the first frame.
   */
  protected void goToSms(final byte type, final byte state, final byte drawState) {
    this.buyType = type;
    this.smsReturnState = state;
    this.smsDrawState = drawState;
    this.smsState = 0;
    this.isSend = false;
    if (this.buyType != 0 && this.buyType != 9) {
      this.setSmsCommand();
    }
    this.changeGameState((byte) 17);
  }
  
  /**
   * Resets the data a new tutorial run needs. Unlike `initNewGameInfo`, it leaves items,
   * adornments and the level untouched.
   */
  protected void initNewGameTeachInfo() {
    if (this.missionData == null) {
      this.missionData = new GameMissionData(this);
    } else {
      this.missionData.initMissionInfo();
    }
    if (this.weaponData == null) {
      this.weaponData = new GameWeaponData(this);
    } else {
      this.weaponData.initWeaponInfo();
    }
    if (this.geniusData == null) {
      this.geniusData = new GameGeniusData(this);
    } else {
      this.geniusData.initGenius();
    }
    if (this.praise == null) {
      this.praise = new GamePraise(this);
    } else {
      this.praise.initGamePraise();
    }
    if (this.teach == null) {
      this.teach = new GameTeach(this);
    } else {
      this.teach.initGameTeach();
    }
  }
  
  /**
   * Re-arms every sound so each can play once more.
   */
  protected void initOncePoolSound() {
    if (this.poolSoundOpenInfo != null) {
      for (byte i = 0; i < this.poolSoundOpenInfo.length; i++) {
        this.poolSoundOpenInfo[i] = 0;
      }
    }
  }
  
  /**
   * True while fewer regular enemies have spawned than row 0 element 0 of the enemy table allows.
   */
  protected boolean isCanFushEnemy() {
    boolean retBoolean = false;
    if (this.currentRoomEnemyInfo != null) {
      if (this.currentRoomEnemyInfo.length > 0) {
        if (this.fushEnemyNum < this.currentRoomEnemyInfo[0][0]) {
          retBoolean = true;
        }
      }
    }
    return retBoolean;
  }
  
  /**
   * Applies owned purchases after loading: 9 ensures genius entries 3, 4 and 5 are at least 1, and
   * 10 enables the second player. Weapon 0 of each kind is always set to state 2, and weapon
   * indexes below 0 become 0. The fight weapon snapshot starts with the first weapon in hand.
   */
  protected void loadGameInfo() {
    if (this.smsOpenState[9] != 0) {
      if (this.geniusData.allGeniusState[4] <= 0) {
        this.geniusData.allGeniusState[4] = 1;
      }
      if (this.geniusData.allGeniusState[5] <= 0) {
        this.geniusData.allGeniusState[5] = 1;
      }
      if (this.geniusData.allGeniusState[3] <= 0) {
        this.geniusData.allGeniusState[3] = 1;
      }
    }
    if (this.smsOpenState[10] != 0) {
      this.player2State = 1;
    }
    this.weaponData.allFWeaponsState[0] = 2;
    this.weaponData.allDWeaponsState[0] = 2;
    if (this.weaponData.currentFWeapon <= 0) {
      this.weaponData.currentFWeapon = 0;
    }
    if (this.weaponData.currentDWeapon <= 0) {
      this.weaponData.currentDWeapon = 0;
    }
    this.currentUseingPlayer2 = false;
    this.fightPlayerWeaponInfo[0] = this.weaponData.currentFWeapon;
    this.fightPlayerWeaponInfo[1] = this.weaponData.currentDWeapon;
    this.fightPlayerWeaponInfo[2] = this.fightPlayerWeaponInfo[0];
    this.fightPlayerWeaponInfo[3] = 0;
  }
  
  /**
   * Music pauses during a pause, loading or the purchase screen, and plays in every other state.
   */
  protected void musicUpdate() {
    if (GUtil.isGamePause() || (this.gameState == 6) || (this.gameState == 17)) {
      this.music.pauseMusic();
    } else {
      this.music.musicPlay();
      this.music.playMusic();
    }
  }
  
  /**
   * Plays a sound only when its once-flag is clear, then sets the flag. Ids outside 0 to 41, or
   * any call before boot step 12, are ignored.
   */
  protected void playSound(final byte soundID) {
    if (this.poolSoundOpenInfo != null) {
      if (soundID >= 0) {
        if (soundID < this.poolSoundOpenInfo.length) {
          if (this.poolSoundOpenInfo[soundID] == 0) {
            this.sound.player(soundID);
            this.poolSoundOpenInfo[soundID] = 1;
          }
        }
      }
    }
  }
  
  /**
   * Pauses or resumes AI only for used enemies that have one.
   */
  protected void setAllEnemyAiPause(final boolean isPause) {
    if (this.role.enemyContainer != null) {
      short i;
      for (i = 0; i < this.role.enemyContainer.length; i++) {
        if (this.role.enemyContainer[i] != null) {
          if (this.role.enemyContainer[i].isUsed) {
            if (this.role.enemyContainer[i].ai != null) {
              this.role.enemyContainer[i].ai.isPause = isPause;
            }
          }
        }
      }
    }
  }
  
  protected void setAllEnemyFaceAuto(final boolean faceAuto) {
    if (this.role.enemyContainer != null) {
      short i;
      for (i = 0; i < this.role.enemyContainer.length; i++) {
        if (this.role.enemyContainer[i] != null) {
          if (this.role.enemyContainer[i].isUsed) {
            if (this.role.enemyContainer[i].ai != null) {
              if (this.role.enemyContainer[i].propertyType == 0) {
                this.role.enemyContainer[i].faceAuto = faceAuto;
              }
            }
          }
        }
      }
    }
  }
  
  protected void setAllEnemyFush() {
    if (this.currentRoomEnemyInfo != null) {
      if (this.currentRoomEnemyInfo.length > 0) {
        this.fushEnemyNum = this.currentRoomEnemyInfo[0][0];
      }
    }
  }
  
  /**
   * Makes every regular (`propertyType` 0) enemy retreat. Those already past the camera edge they
   * face are removed: facing true with left edge at or beyond the camera's right side, or facing
   * false with right edge left of the camera. The spawn count is then maxed so nothing more
   * appears.
   */
  protected void setAllEnemyRetreat() {
    short i;
    for (i = 0; i < this.role.enemyContainer.length; i++) {
      if (this.role.enemyContainer[i] != null) {
        if (this.role.enemyContainer[i].ai != null) {
          if (this.role.enemyContainer[i].propertyType == 0) {
            this.role.enemyContainer[i].ai.retreat = true;
            this.role.enemyContainer[i].ai.clearAI();
            if (this.role.enemyContainer[i].face) {
              if (this.role.enemyContainer[i].cl >= (gCanvas.c.CameraX + gCanvas.c.CameraW)) {
                this.role.enemyContainer[i].clear();
              }
            } else {
              if (this.role.enemyContainer[i].cr < gCanvas.c.CameraX) {
                this.role.enemyContainer[i].clear();
              }
            }
          }
        }
      }
    }
    this.setAllEnemyFush();
  }
  
  /**
   * Switches rooms during a fight without a loading screen, in the same order as loading: header,
   * camera limits, contents, spawns, doors. Items stay unreachable until `cameraMoveToRoom`
   * finishes the scroll.
   */
  protected void setChangeRoomInfo() {
    this.setCurrentRoomInfo1(this.currentSectionInfoIndex, this.currentMissionInfoIndex, this.currentRoomInfoIndex);
    this.setCurrentRoomMapMoveInfo();
    this.setCurrenRoomRoleInfo2(this.currentSectionInfoIndex, this.currentMissionInfoIndex, this.currentRoomInfoIndex);
    this.createOnceTimeEnemy(this.currentRoomInfoIndex);
    this.setCurrentRoomDoorsOpen(false);
    item.canGetItem = false;
  }
  
  /**
   * `isTouch` is false on room entry and true when the room is cleared. Outside the end room, the
   * next-room door opens only when the room is cleared. The side door opens on entry in mode 0, or
   * when cleared in mode 1.
   */
  protected void setCurrentRoomDoorsOpen(final boolean isTouch) {
    if (!this.currentRoomIsEnd) {
      if (!this.map.rightDoorOpen) {
        if (isTouch) {
          if (this.currentRoomGoRoomIndex >= 0) {
            this.map.rightDoorOpen = true;
            this.map.rightDoorUseType = (byte) this.currentRoomGoUseType;
            this.map.rightDoorToRoom = this.currentRoomGoRoomIndex;
          }
        }
      }
      if (!this.map.doorOpen) {
        if (this.currentRoomChangeDoorInfo != null) {
          if (this.currentRoomChangeDoorInfo.length >= 7) {
            switch (this.currentRoomChangeDoorInfo[0]) {
            case 0:
              this.map.doorOpen = true;
              this.map.doorUseType = 0;
              this.map.doorX = this.currentRoomChangeDoorInfo[1];
              this.map.doorY = this.currentRoomChangeDoorInfo[2];
              this.map.doorX = role.getMoveAreaX(this.map.doorX);
              this.map.doorY = role.getMoveAreaY(this.map.doorY);
              this.map.doorToRoom = this.currentRoomChangeDoorInfo[3];
              this.map.doorToChangePlayer = true;
              this.map.doorToPlayerX = this.currentRoomChangeDoorInfo[4];
              this.map.doorToPlayerY = this.currentRoomChangeDoorInfo[5];
              this.map.doorToPlayerFace = this.currentRoomChangeDoorInfo[6] == 0 ? true : false;
              break;
            case 1:
              if (isTouch) {
                this.map.doorOpen = true;
                this.map.doorUseType = 0;
                this.map.doorX = this.currentRoomChangeDoorInfo[1];
                this.map.doorY = this.currentRoomChangeDoorInfo[2];
                this.map.doorX = role.getMoveAreaX(this.map.doorX);
                this.map.doorY = role.getMoveAreaY(this.map.doorY);
                this.map.doorToRoom = this.currentRoomChangeDoorInfo[3];
                this.map.doorToChangePlayer = true;
                this.map.doorToPlayerX = this.currentRoomChangeDoorInfo[4];
                this.map.doorToPlayerY = this.currentRoomChangeDoorInfo[5];
                this.map.doorToPlayerFace = this.currentRoomChangeDoorInfo[6] == 0 ? true : false;
              }
              break;
            }
          }
        }
      }
    } else {
      if (isTouch) {
        this.map.rightDoorOpen = false;
        this.map.doorOpen = true;
        this.map.doorUseType = 2;
        this.map.doorX = gCanvas.c.CameraX + 400;
        this.map.doorY = this.map.moveY + 30;
        this.map.doorX = role.getMoveAreaX(this.map.doorX);
        this.map.doorY = role.getMoveAreaY(this.map.doorY);
        this.map.doorToChangePlayer = false;
      }
    }
  }
  
  /**
   * Rolls a drop table. For each drop a roll from `Util.getARandomInt(1000)` is compared with the
   * running sum of weights. For example, with weights 600 and 300 a roll of 750 picks the second
   * item, and a roll of 950 drops nothing for that draw.
   */
  protected void setFallItem(final byte index, final int itemX, final int itemY) {
    if (this.missionFallItemInfo != null) {
      if (this.missionFallItemInfo.length > 0) {
        if (index < this.missionFallItemInfo.length) {
          if (this.missionFallItemInfo[index] != null) {
            if (this.missionFallItemInfo[index].length > 0) {
              final int fallItemNum = this.missionFallItemInfo[index][0];
              int randomVal = 0;
              int baseVal = 0;
              for (byte i = 0; i < fallItemNum; i++) {
                baseVal = 0;
                randomVal = Util.getARandomInt(1000);
                for (byte j = 1; j < this.missionFallItemInfo[index].length; j += 2) {
                  baseVal += this.missionFallItemInfo[index][j];
                  if (randomVal < baseVal) {
                    item.createOneItem((short) this.missionFallItemInfo[index][j + 1], itemX, itemY, false);
                    break;
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Drops every (type, count) pair of the tutorial boss table at one spot.
   */
  protected void setFallTeachMissionBossItem(final int fallX, final int fallY) {
    if (this.teachMissionFallItems != null) {
      if (this.teachMissionFallItems.length >= 2) {
        for (byte i = 0; i < this.teachMissionFallItems.length; i += 2) {
          this.setFallTeachMissionBossItem(this.teachMissionFallItems[i], this.teachMissionFallItems[i + 1], fallX, fallY);
        }
      }
    }
  }
  
  /**
   * Starts the praise overlay at fade-in with fresh stars, plays sound 39, and records the state
   * to return to when it ends.
   */
  protected void setShowSuccessPraise(final byte type, final byte returnState) {
    this.currentSuccessPraise = type;
    this.returnPraiseGameState = returnState;
    this.showSuccessState = 0;
    this.showSuccessStateLoop = 0;
    this.isShowPraiseBack = false;
    this.showPraiseBackAlpha = 0;
    this.initPraiseStarEffectInfo();
    this.changeGameState((byte) 14);
    this.playSound((byte) 39);
  }
  
  /**
   * Paints the fight as the background and resets the panel zoom and buttons before showing the
   * lose screen with its first cue.
   */
  protected void setToGameFightLose() {
    gCanvas.g1.clearCanvas();
    gCanvas.g1.setColor(0x000000);
    gCanvas.g1.fillRect(0, 0, 800, 480);
    gCanvas.g1.setFont(fontDefaultTypeface, 20, false);
    gCanvas.drawGameState(gCanvas.g1, this.gameState);
    this.fightWinLoseKeyShow = false;
    this.fightWinLoseIsOpened = false;
    this.currentWinLoseZoom = 0;
    this.fightWinLoseZoomLoop = 0;
    this.gameFightLoseCueType = 0;
    this.changeGameState((byte) 10);
  }
  
  /**
   * Resets every reward and star animation and the result effects, and decides `isFullLifeWin`. It
   * then marks the mission done and opens the next one. The boss and full-life records are set
   * only when earned. The state switch comes last, so the first win frame sees every value ready.
   */
  protected void setToGameFightWin() {
    gCanvas.g1.clearCanvas();
    gCanvas.g1.setColor(0x000000);
    gCanvas.g1.fillRect(0, 0, 800, 480);
    gCanvas.g1.setFont(fontDefaultTypeface, 20, false);
    gCanvas.drawGameState(gCanvas.g1, this.gameState);
    this.fightWinLoseKeyShow = false;
    this.fightWinLoseIsOpened = false;
    this.currentWinLoseZoom = 0;
    this.fightWinLoseZoomLoop = 0;
    this.fightWinJiangLiShowEnd = false;
    for (byte i = 0; i < this.allFightWinJLShowInfo.length; i++) {
      this.allFightWinJLShowInfo[i][0] = 0;
    }
    this.fightWinJLiTitleStarEnd = false;
    for (byte i = 0; i < this.allFightWinJLTitleStarInfo.length; i++) {
      this.allFightWinJLTitleStarInfo[i][0] = 0;
    }
    for (byte i = 0; i < this.allFightWinJLTitleStarImageID.length; i++) {
      this.allFightWinJLTitleStarImageID[i] = 0;
    }
    gCanvas.initResultUI_EffectInfo();
    if (this.role.player.nonceLife >= this.role.player.life) {
      this.isFullLifeWin = true;
    } else {
      this.isFullLifeWin = false;
    }
    this.missionData.setMissionOverAndOpenNext(this.currentSection,
                                               this.currentSectionIndexY,
                                               this.currentSectionIndexX);
    if (this.roomsBossDeadInfo.length / 2 >= this.roomsBossInfo.length / 2) {
      this.missionData.allMissionsSkillBossState[this.currentMission] = 1;
    }
    if (this.isFullLifeWin) {
      this.missionData.allMissionsOnFullState[this.currentMission] = 1;
    }
    this.changeGameState((byte) 9);
  }
  
  /**
   * Marks the purchase owned, grants its reward and saves at once. Purchase 9 also refreshes a
   * live player, clearing three skill cooldowns and refilling dander. Types 0, 7 and 8 only set
   * the ownership flag here.
   */
  protected void smsResult() {
    this.smsOpenState[this.buyType] = 1;
    switch (this.buyType) {
    case 1:
      this.item.currentMoney += 500000;
      break;
    case 2:
      this.item.currentDiamond += 2000;
      break;
    case 3:
      this.item.currentDiamond += 10000;
      break;
    case 4:
      this.item.currentDiamond += 30000;
      break;
    case 5:
      this.setSmsFallItem(this.smsOre1Info);
      break;
    case 6:
      this.setSmsFallItem(this.smsOre2Info);
      break;
    case 9:
      this.geniusData.allGeniusState[4] = 1;
      this.geniusData.allGeniusState[5] = 1;
      this.geniusData.allGeniusState[3] = 1;
      if (this.role.player != null) {
        this.role.upDataPlayerInfo();
        this.role.player.currentSkillLoop[4] = 0;
        this.role.player.currentSkillLoop[5] = 0;
        this.role.player.currentSkillLoop[3] = 0;
        this.role.player.nonceDander = this.role.player.dander;
      }
      this.item.currentMoney += 500000;
      this.item.currentDiamond += 2000;
      break;
    case 10:
      this.player2State = 1;
      break;
    }
    this.saveGame();
  }
  
  /**
   * Builds the logo and start images, then shows the second logo (`setToLogo` is given 1).
   */
  protected void startGame() {
    this.gCanvas.createLogoImage();
    this.gCanvas.createStartGameImage();
    this.setToLogo((byte) 1);
  }
  
  /**
   * Music updates every frame. Game logic, the frame tick and praise checks run only when not
   * paused and no dialog is open.
   */
  protected void upDate() {
    this.musicUpdate();
    if (!GUtil.isGamePause()) {
      if (!this.gCanvas.isDialog) {
        this.countUpdate();
        this.gameStateUpDate(this.gameState);
        if (this.praise != null) {
          this.praise.setPraiseUpdate();
        }
      }
    }
  }
  
  /**
   * With two weapons the skill damage of each weapon is added; otherwise only the weapon in hand
   * counts. The other skill overloads below follow the same rule.
   */
  protected int 技能光斧斩_攻击力(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                  final boolean isUseingDao, final byte mLeave, final byte soDao, final byte soAx) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.技能光斧斩_攻击力(playerLeavel, dw, true, mLeave, soDao, soAx)
               + this.技能光斧斩_攻击力(playerLeavel, aw, false, mLeave, soDao, soAx);
    } else {
      retInt = this.技能光斧斩_攻击力(playerLeavel, isUseingDao ? dw : aw, isUseingDao, mLeave, soDao, soAx);
    }
    return retInt;
  }
  
  protected int 技能千里炮_攻击力(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                  final boolean isUseingDao, final byte mLeave, final byte soDao, final byte soAx) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.技能千里炮_攻击力(playerLeavel, dw, true, mLeave, soDao, soAx)
               + this.技能千里炮_攻击力(playerLeavel, aw, false, mLeave, soDao, soAx);
    } else {
      retInt = this.技能千里炮_攻击力(playerLeavel, isUseingDao ? dw : aw, isUseingDao, mLeave, soDao, soAx);
    }
    return retInt;
  }
  
  protected int 技能升龙烈破_攻击力(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                   final boolean isUseingDao, final byte mLeave, final byte soDao, final byte soAx) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.技能升龙烈破_攻击力(playerLeavel, dw, true, mLeave, soDao, soAx)
               + this.技能升龙烈破_攻击力(playerLeavel, aw, false, mLeave, soDao, soAx);
    } else {
      retInt = this.技能升龙烈破_攻击力(playerLeavel, isUseingDao ? dw : aw, isUseingDao, mLeave, soDao, soAx);
    }
    return retInt;
  }
  
  protected int 技能大旋风_攻击力(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                 final boolean isUseingDao, final byte mLeave, final byte soDao, final byte soAx) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.技能大旋风_攻击力(playerLeavel, dw, true, mLeave, soDao, soAx)
               + this.技能大旋风_攻击力(playerLeavel, aw, false, mLeave, soDao, soAx);
    } else {
      retInt = this.技能大旋风_攻击力(playerLeavel, isUseingDao ? dw : aw, isUseingDao, mLeave, soDao, soAx);
    }
    return retInt;
  }
  
  protected int 技能死光切割_攻击力(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                   final boolean isUseingDao, final byte mLeave, final byte soDao, final byte soAx) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.技能死光切割_攻击力(playerLeavel, dw, true, mLeave, soDao, soAx)
               + this.技能死光切割_攻击力(playerLeavel, aw, false, mLeave, soDao, soAx);
    } else {
      retInt = this.技能死光切割_攻击力(playerLeavel, isUseingDao ? dw : aw, isUseingDao, mLeave, soDao, soAx);
    }
    return retInt;
  }
  
  protected int 技能百里炮_攻击力(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                 final boolean isUseingDao, final byte mLeave, final byte soDao, final byte soAx) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.技能百里炮_攻击力(playerLeavel, dw, true, mLeave, soDao, soAx)
               + this.技能百里炮_攻击力(playerLeavel, aw, false, mLeave, soDao, soAx);
    } else {
      retInt = this.技能百里炮_攻击力(playerLeavel, isUseingDao ? dw : aw, isUseingDao, mLeave, soDao, soAx);
    }
    return retInt;
  }
  
  protected int 技能神威如狱_攻击力(final boolean isDoubleWeapon, final int playerLeavel, final byte dw, final byte aw,
                                   final boolean isUseingDao, final byte mLeave, final byte soDao, final byte soAx) {
    int retInt = 0;
    if (isDoubleWeapon) {
      retInt = this.技能神威如狱_攻击力(playerLeavel, dw, true, mLeave, soDao, soAx)
               + this.技能神威如狱_攻击力(playerLeavel, aw, false, mLeave, soDao, soAx);
    } else {
      retInt = this.技能神威如狱_攻击力(playerLeavel, isUseingDao ? dw : aw, isUseingDao, mLeave, soDao, soAx);
    }
    return retInt;
  }
}
