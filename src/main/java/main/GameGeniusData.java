/*
 * Holds the upgrade tables for nine geniuses along with each one's current level, and answers
 * queries from them. allGeniusState stores each genius's level, and that level is used directly as
 * the row index into allGeniusInfo and allGeniusStr, so a genius at level n reads row n. The
 * cooldown and rage lookups step back one row, to level minus one. Upgrade checks compare a row
 * with the player level in gLogic.playerInfo[0] and the money and diamonds in gLogic.item.
 * allGeniusState stays null until initGenius runs from the constructor.
 */
package main;

public class GameGeniusData implements GameData {

    /**
     * One byte per genius ID holding its current level, from 0 up to the row count of
     * allGeniusInfo; initGenius replaces it with a fresh nine-entry array.
     */
    protected byte[] allGeniusState;
    /**
     * Scratch value written by the one-argument getSkillCDTime and getSkillDander before they
     * delegate; both share it, so it carries no meaning between calls.
     */
    private byte index;
    /**
     * Two blocks of two rows of three; the entries 0 to 8 fall within the genius ID range, and -1
     * fills positions with no genius.
     */
    protected final int[][][] allGeniusPageInfo = new int[][][]{
        {
            {8, 0, 1}, {7, 6, 2}
        },
        {
            {5, 4, 3}, {-1, -1, -1}
        }
    };
    /**
     * Indexed [genius ID][row][column]; each of the nine geniuses has five rows, and a genius at
     * level n reads row n, so row 0 is what a level-0 genius needs to reach level 1.
     */
    private int[][][] allGeniusInfo = new int[][][]{//天赋信息：（升级需求玩家等级，升级需要金币，升级需要钻石）
        //光斧斩
        {
            {1, 10, 0}, {5, 1000, 0}, {10, 5000, 0}, {20, 10000, 0}, {30, 20000, 0}
        },
        //大旋风
        {
            {2, 20, 0}, {10, 2000, 0}, {15, 5000, 0}, {25, 10000, 0}, {35, 50000, 0}
        },
        //升龙烈破
        {
            {1, 20, 0}, {5, 2000, 0}, {10, 10000, 0}, {20, 30000, 0}, {30, 80000, 0}
        },
        //神威如狱
        {
            {1, 10000, 0}, {15, 50000, 0}, {25, 100000, 0}, {35, 150000, 0}, {45, 250000, 0}
        },
        //千里炮
        {
            {1, 0, 0}, {6, 30000, 0}, {16, 50000, 0}, {26, 70000, 0}, {36, 150000, 0}
        },
        //百里炮
        {
            {1, 0, 0}, {5, 20000, 0}, {15, 40000, 0}, {25, 60000, 0}, {35, 100000, 0}
        },
        //死光切割
        {
            {1, 200, 0}, {8, 2000, 0}, {16, 5000, 0}, {24, 10000, 0}, {32, 50000, 0}
        },
        //刀专精
        {
            {1, 5000, 0}, {5, 10000, 0}, {10, 20000, 0}, {15, 50000, 0}, {20, 100000, 0}
        },
        //斧专精
        {
            {2, 5000, 0}, {7, 10000, 0}, {12, 20000, 0}, {17, 50000, 0}, {22, 100000, 0}
        },};
    /**
     * Nine geniuses by five rows of {name, description}, read with the stored level as the row, so
     * level 5 runs past the last row.
     */
    private String[][][] allGeniusStr = new String[][][]{
        //光斧斩
        {
            {"光斧斩1级", "劈空斩带出大旋风，将前方敌人击飞！"}, {"光斧斩2级", "劈空斩带出大旋风，将前方敌人击飞！"},
            {"光斧斩3级", "劈空斩带出大旋风，将前方敌人击飞！"}, {"光斧斩4级", "劈空斩带出大旋风，将前方敌人击飞！"},
            {"光斧斩5级", "劈空斩带出大旋风，将前方敌人击飞！"},
        },
        //大旋风
        {
            {"大旋风1级", "利用身体高速旋转，形成利刃风暴，无敌状态。"}, {"大旋风2级", "利用身体高速旋转，形成利刃风暴，无敌状态。"},
            {"大旋风3级", "利用身体高速旋转，形成利刃风暴，无敌状态。"}, {"大旋风4级", "利用身体高速旋转，形成利刃风暴，无敌状态。"},
            {"大旋风5级", "利用身体高速旋转，形成利刃风暴，无敌状态。"},
        },
        //升龙烈破
        {
            {"升龙烈破1级", "奥义必杀，升龙烈破，高速旋转升空带来致命杀伤力。"}, {"升龙烈破2级", "奥义必杀，升龙烈破，高速旋转升空带来致命杀伤力。"},
            {"升龙烈破3级", "奥义必杀，升龙烈破，高速旋转升空带来致命杀伤力。"}, {"升龙烈破4级", "奥义必杀，升龙烈破，高速旋转升空带来致命杀伤力。"},
            {"升龙烈破5级", "奥义必杀，升龙烈破，高速旋转升空带来致命杀伤力。"},
        },
        //神威如狱
        {
            {"神威如狱1级", "激发神之愤怒的秘奥义超杀。"}, {"神威如狱2级", "激发神之愤怒的秘奥义超杀。"},
            {"神威如狱3级", "激发神之愤怒的秘奥义超杀。"}, {"神威如狱4级", "激发神之愤怒的秘奥义超杀。"},
            {"神威如狱5级", "激发神之愤怒的秘奥义超杀。"},}, //千里炮
        {
            {"千里炮1级", "左臂激发超潜力，发射超大能量激光。"}, {"千里炮2级", "左臂激发超潜力，发射超大能量激光。"},
            {"千里炮3级", "左臂激发超潜力，发射超大能量激光。"}, {"千里炮4级", "左臂激发超潜力，发射超大能量激光。"},
            {"千里炮5级", "左臂激发超潜力，发射超大能量激光。"},
        },
        //百里炮
        {
            {"百里炮1级", "乱舞击飞敌人，接左臂秘能光弹轰敌至渣！"}, {"百里炮2级", "乱舞击飞敌人，接左臂秘能光弹轰敌至渣！"},
            {"百里炮3级", "乱舞击飞敌人，接左臂秘能光弹轰敌至渣！"}, {"百里炮4级", "乱舞击飞敌人，接左臂秘能光弹轰敌至渣！"},
            {"百里炮5级", "乱舞击飞敌人，接左臂秘能光弹轰敌至渣！"},
        },
        //死光切割
        {
            {"死光切割1级", "乱舞激发左臂超能力，触发死亡光线，全屏切割敌人。"}, {"死光切割2级", "乱舞激发左臂超能力，触发死亡光线，全屏切割敌人。"},
            {"死光切割3级", "乱舞激发左臂超能力，触发死亡光线，全屏切割敌人。"}, {"死光切割4级", "乱舞激发左臂超能力，触发死亡光线，全屏切割敌人"},
            {"死光切割5级", "乱舞激发左臂超能力，触发死亡光线，全屏切割敌人。"},
        },
        //刀专精
        {
            {"刀专精1级", "被动技能，使用刀类武器时，增加武器攻击力。"}, {"刀专精2级", "被动技能，使用刀类武器时，增加武器攻击力。"},
            {"刀专精3级", "被动技能，使用刀类武器时，增加武器攻击力。"}, {"刀专精4级", "被动技能，使用刀类武器时，增加武器攻击力。"},
            {"刀专精5级", "被动技能，使用刀类武器时，增加武器攻击力。"},
        },
        //斧专精
        {
            {"斧专精1级", "被动技能，使用斧类武器时，增加武器攻击力。"}, {"斧专精2级", "被动技能，使用斧类武器时，增加武器攻击力。"},
            {"斧专精3级", "被动技能，使用斧类武器时，增加武器攻击力。"}, {"斧专精4级", "被动技能，使用斧类武器时，增加武器攻击力。"},
            {"斧专精5级", "被动技能，使用斧类武器时，增加武器攻击力。"},
        },};
    /**
     * 刀专精攻击加成
     */
    protected float[] 刀专精攻击加成 = new float[]{0.02f, 0.04f, 0.08f, 0.12f, 0.20f};
    /**
     * 斧专精攻击加成
     */
    protected float[] 斧专精攻击加成 = new float[]{0.02f, 0.04f, 0.08f, 0.12f, 0.20f};
    /**
     * Each bonus array has five entries, one per row of the upgrade tables.
     */
    protected float[] 技能光斧斩攻击加成 = new float[]{0.8f, 0.9f, 1f, 1.1f, 1.2f};
    protected float[] 技能大旋风攻击加成 = new float[]{0.8f, 0.9f, 1f, 1.1f, 1.2f};
    protected float[] 技能升龙烈破攻击加成 = new float[]{0.8f, 0.9f, 1f, 1.1f, 1.2f};
    protected int[] 技能神威如狱攻击加成 = new int[]{40, 70, 100, 130, 160};
    protected float[] 技能千里炮攻击加成 = new float[]{2f, 2.5f, 3f, 3.5f, 4f};
    protected float[] 技能百里炮攻击加成 = new float[]{0.8f, 0.9f, 1f, 1.1f, 1.2f};
    protected float[] 技能死光切割攻击加成 = new float[]{0.8f, 0.9f, 1f, 1.1f, 1.2f};
    /**
     * Rows of {cooldown, rage cost} per genius and level; it holds ten geniuses' worth of rows,
     * one more than allGeniusInfo, and all-zero rows yield 0 from both lookups.
     */
    private int[][][] SkillsCD_Dander_Info = new int[][][]{//天赋信息：（cd时间，消耗怒气）
        //光斧斩
        {
            {150, 60}, {150, 120}, {150, 180}, {150, 240}, {150, 300}
        },
        //大旋风
        {
            {200, 100}, {200, 200}, {200, 300}, {200, 400}, {200, 500}
        },
        //升龙烈破
        {
            {200, 100}, {200, 200}, {200, 300}, {200, 300}, {200, 300}
        },
        //神威如狱
        {
            {1800, 0}, {1800, 0}, {1800, 0}, {1800, 0}, {1800, 0}
        },
        //千里炮
        {
            {300, 100}, {300, 200}, {300, 300}, {300, 300}, {300, 300}
        },
        //百里炮
        {
            {200, 0}, {200, 0}, {200, 0}, {200, 0}, {200, 0}
        },
        //死光切割
        {
            {200, 100}, {200, 200}, {200, 300}, {200, 400}, {200, 500}
        },
        //刀专精
        {
            new int[2], new int[2], new int[2], new int[2], new int[2],
        },
        //斧专精
        {
            {600, 0}, {600, 0}, {600, 0}, {600, 0}, {600, 0}
        },
        {
            new int[2], new int[2], new int[2], new int[2], new int[2],
        },};
    private GameLogic gLogic;

    protected GameGeniusData(GameLogic gLogic) {
        this.gLogic = gLogic;
        initGenius();
    }

    protected boolean getCurrentGeniusCanLeavel(byte geniusID) {
        // Stops at the max level before the table lookup, since row 5 would be past the end for a
        // genius already at level five.
        if (!isGeniusOver(geniusID)) {
            // The current level doubles as the index of the next level's requirement row: at level
            // 1 this reads {5, 1000, 0}, so the first genius needs player level 5 and 1000 money.
            byte nextLeavel = getGeniusLeavel(geniusID);
            // All three requirements must hold at once; nothing is deducted here.
            if (gLogic.playerInfo[0] >= getGeniusNeedPlayerLeavel(geniusID, nextLeavel)
                    && gLogic.item.currentMoney >= getGeniusNeedMoney(geniusID, nextLeavel)
                    && gLogic.item.currentDiamond >= getGeniusNeedDiamond(geniusID, nextLeavel)) {
                return true;
            }
        }
        return false;
    }

    protected boolean getCurrentGeniusCanOpen(byte geniusID, byte leavle) {
        // Only the player-level column is checked; money and diamonds are ignored.
        return gLogic.playerInfo[0] >= getGeniusNeedPlayerLeavel(geniusID, leavle);
    }

    protected String getGeniusDir(byte geniusID, byte leavel) {
        return allGeniusStr[geniusID][leavel][1];
    }

    protected byte getGeniusLeavel(byte geniusID) {
        // Out-of-range IDs read as level 0 instead of throwing.
        return (geniusID >= 0 && geniusID < allGeniusState.length) ? allGeniusState[geniusID] : 0x00;
    }

    protected int getGeniusMaxLeavel(byte geniusID) {
        // Every genius in the table has five rows, so this is 5 for IDs 0 to 8 and 0 otherwise.
        return (geniusID >= 0 && geniusID < allGeniusInfo.length) ? allGeniusInfo[geniusID].length : 0;
    }

    protected String getGeniusName(byte geniusID, byte leavel) {
        return allGeniusStr[geniusID][leavel][0];
    }

    protected int getGeniusNeedDiamond(byte geniusID, byte leavel) {
        return allGeniusInfo[geniusID][leavel][2];
    }

    protected int getGeniusNeedMoney(byte geniusID, byte leavel) {
        return allGeniusInfo[geniusID][leavel][1];
    }

    protected int getGeniusNeedMoneyOrDiamond(byte geniusID, byte leavel) {
        // Returns 1 when the row asks for diamonds and 0 otherwise; every row in the current table
        // has a diamond cost of 0, so each returns 0.
        return getGeniusNeedDiamond(geniusID, leavel) <= 0 ? 0 : 1;
    }

    protected int getGeniusNeedPlayerLeavel(byte geniusID, byte leavel) {
        return allGeniusInfo[geniusID][leavel][0];
    }

    protected int getSkillCDTime(byte geniusID) {
        // Levels start from 1 for most geniuses but cooldown rows start at 0, so level 3 reads row
        // 2 and level 0 is clamped to row 0.
        index = getGeniusLeavel(geniusID);
        if (index > 0) {
            index--;
        } else {
            index = 0;
        }
        return getSkillCDTime(geniusID, index);
    }

    protected int getSkillCDTime(byte geniusID, byte index) {
        // Out-of-range IDs or rows give 0 rather than an exception; the parameter shadows the
        // index field.
        return (geniusID >= 0 && geniusID < SkillsCD_Dander_Info.length && index >= 0 && index < SkillsCD_Dander_Info[geniusID].length) ? SkillsCD_Dander_Info[geniusID][index][0] : 0;
    }

    protected int getSkillDander(byte geniusID) {
        // Same level-to-row mapping as getSkillCDTime: the first genius at level 1 reads row 0 and
        // costs 60 rage.
        index = getGeniusLeavel(geniusID);
        if (index > 0) {
            index--;
        } else {
            index = 0;
        }
        return getSkillDander(geniusID, index);
    }

    protected int getSkillDander(byte geniusID, byte index) {
        return (geniusID >= 0 && geniusID < SkillsCD_Dander_Info.length && index >= 0 && index < SkillsCD_Dander_Info[geniusID].length) ? SkillsCD_Dander_Info[geniusID][index][1] : 0;
    }

    protected void initGenius() {
        allGeniusState = new byte[9];
        // Stops two short of the end, so IDs 0 to 6 start at level 1 while IDs 7 and 8 start at
        // level 0 and their first upgrade reads row 0 of allGeniusInfo.
        for (byte i = 0; i < allGeniusState.length - 2; i++) {
            allGeniusState[i] = 1;
        }
    }

    protected boolean isGeniusOver(byte geniusID) {
        // Indexes allGeniusState directly, so unlike getGeniusLeavel an out-of-range ID throws.
        return allGeniusState[geniusID] >= getGeniusMaxLeavel(geniusID);
    }
}
