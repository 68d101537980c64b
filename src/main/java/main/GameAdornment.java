/*
 * Keeps fixed stat, cost and text tables for five adornment types with two levels each, and
 * records which level of each type is currently held. The held levels live in a five-slot byte
 * array, one slot per type, which the constructor fills with -1 through initAdornment to mean
 * nothing held. Single-item getters read one column of the stat table by type and level,
 * getAdornmentAddInfo picks that column from a numeric info code, and the getCurrentAll methods
 * add a column across every held slot. Type and level are used as raw array indexes, so callers
 * must pass a type from 0 to 4 and a level of 0 or 1.
 */
package main;

public class GameAdornment
implements GameData {
    /**
     * Indexed by adornment type; each slot holds the owned level, or -1 when that type is not
     * held. It stays null until initAdornment runs.
     */
    protected byte[] allAdornmentContainer;
    /**
     * Lists the five type indexes, 0 to 4, in order.
     */
    protected byte[] uiAdornment = new byte[]{0, 1, 2, 3, 4};
    /**
     * Per type, the two info codes for the stats that type raises. For example, type 0 has {3,
     * 10}, which getAdornmentAddInfo maps to double hit and life, the two nonzero stat columns in
     * that type's rows.
     */
    protected byte[][] allAddInfoType = new byte[][]{{3, 10}, {2, 10}, {5, 10}, {9, 10}, {9, 10}};
    // Per type and level: level, diamonds needed, attack, defend, no-defend attack, double num, double hit, life
    private int[][][] allAdornmentInfo = new int[][][]{{{0, 800, 0, 0, 0, 0, 20, 10}, {1, 2400, 0, 0, 0, 0, 40, 20}}, {{0, 1000, 0, 0, 0, 2, 0, 15}, {1, 3000, 0, 0, 0, 5, 0, 30}}, {{0, 1200, 0, 0, 1, 0, 0, 12}, {1, 3600, 0, 0, 3, 0, 0, 25}}, {{0, 1500, 0, 10, 0, 0, 0, 9}, {1, 4500, 0, 20, 0, 0, 0, 18}}, {{0, 1800, 0, 8, 0, 0, 0, 15}, {1, 5400, 0, 16, 0, 0, 0, 30}}};
    private String[] adornmentTypeName = new String[]{"\u6212\u6307", "\u9879\u94fe", "\u62a4\u624b", "\u9774\u5b50", "\u8170\u5e26"};
    /**
     * Indexed as [type][level]; entry 0 is the item name and entry 1 its description.
     */
    private String[][][] allAdornmentStr = new String[][][]{{{"\u8d64\u94dc\u6212\u6307", "\u8d64\u94dc\u6253\u9020\u7684\u534e\u4e3d\u6212\u6307\u3002"}, {"\u5723\u6bcd\u6212\u6307", "\u9576\u5d4c\u7956\u6bcd\u7eff\u5b9d\u77f3\u7684\u6212\u6307\u3002"}}, {{"\u9ed1\u7389\u9879\u94fe", "\u540a\u5760\u4e0a\u662f\u4e00\u679a\u7855\u5927\u7684\u9ed1\u7389\u3002"}, {"\u6b7b\u795e\u5760\u94fe", "\u540a\u5760\u7684\u6b7b\u795e\u773c\u5192\u5e7d\u6697\u4e4b\u5149\u3002"}}, {{"\u72fc\u76ae\u62a4\u624b", "\u72fc\u76ae\u7f1d\u5236\u7684\u8f7b\u5de7\u62a4\u624b\u3002"}, {"\u7fe1\u7fe0\u62a4\u624b", "\u9576\u5d4c\u7fe1\u7fe0\u7684\u540d\u8d35\u62a4\u624b\u3002"}}, {{"\u9e7f\u76ae\u9774", "\u6bcd\u9e7f\u76ae\u7f1d\u5236\u7684\u8f7b\u5de7\u9774\u5b50\u3002"}, {"\u9a91\u58eb\u9774", "\u5305\u6709\u94c1\u76ae\u7684\u9ad8\u7ea7\u76ae\u9774\u3002"}}, {{"\u5e78\u8fd0\u8170\u5e26", "\u53ef\u4ee5\u5e26\u6765\u5e78\u8fd0\u7684\u6b66\u8005\u8170\u5e26\u3002"}, {"\u5973\u795e\u8170\u5e26", "\u5f97\u5230\u5973\u795e\u795d\u798f\u7684\u795e\u5947\u8170\u5e26\u3002"}}};
    private GameLogic gLogic;

    /**
     * The container must exist before any getCurrent method reads it, so initAdornment runs inside
     * the constructor.
     */
    protected GameAdornment(GameLogic gl) {
        this.gLogic = gl;
        this.initAdornment();
    }

    protected int getAdornmentAddAttack(byte adornmentType, byte leavel) {
        // Column 2 is zero in every shown row, so this returns 0 for any valid type and level.
        return this.allAdornmentInfo[adornmentType][leavel][2];
    }

    protected int getAdornmentAddDefend(byte adornmentType, byte leavel) {
        return this.allAdornmentInfo[adornmentType][leavel][3];
    }

    protected int getAdornmentAddDoubleHit(byte adornmentType, byte leavel) {
        return this.allAdornmentInfo[adornmentType][leavel][6];
    }

    protected int getAdornmentAddDoubleNum(byte adornmentType, byte leavel) {
        return this.allAdornmentInfo[adornmentType][leavel][5];
    }

    /**
     * Codes 1 and 9 both give defend and codes 8 and 10 both give life; any unlisted code, such as
     * 4, gives 0. For example, type 3 level 1 with code 9 returns 20.
     */
    protected int getAdornmentAddInfo(byte adornmentType, byte leavel, byte infoType) {
        int addInfo = 0;
        switch (infoType) {
            case 0: {
                addInfo = this.getAdornmentAddAttack(adornmentType, leavel);
                break;
            }
            case 1: 
            case 9: {
                addInfo = this.getAdornmentAddDefend(adornmentType, leavel);
                break;
            }
            case 2: {
                addInfo = this.getAdornmentAddDoubleNum(adornmentType, leavel);
                break;
            }
            case 3: {
                addInfo = this.getAdornmentAddDoubleHit(adornmentType, leavel);
                break;
            }
            case 8: 
            case 10: {
                addInfo = this.getAdornmentAddLife(adornmentType, leavel);
                break;
            }
            case 5: {
                addInfo = this.getAdornmentAddNoDefendAttack(adornmentType, leavel);
                break;
            }
            default: {
                addInfo = 0;
            }
        }
        return addInfo;
    }

    protected int getAdornmentAddLife(byte adornmentType, byte leavel) {
        return this.allAdornmentInfo[adornmentType][leavel][7];
    }

    protected int getAdornmentAddNoDefendAttack(byte adornmentType, byte leavel) {
        return this.allAdornmentInfo[adornmentType][leavel][4];
    }

    protected String getAdornmentDir(byte currentAdornmentType, byte leavel) {
        return this.allAdornmentStr[currentAdornmentType][leavel][1];
    }

    protected boolean getAdornmentIsMax(byte adornmentType) {
        // A slot of -1 is below every limit, so an unheld type gives false. With two levels the
        // limit is 1, so only a held level 1 counts as max.
        if (this.getCurrentAdornmentTypeName(adornmentType) >= this.getAdornmentMaxNum(adornmentType) - 1) {
            return true;
        }
        return false;
    }

    protected byte getAdornmentLeavel(byte adornmentType, byte leavel) {
        // Column 0 matches the row index in every shown row, so this returns leavel itself.
        return (byte)this.allAdornmentInfo[adornmentType][leavel][0];
    }

    protected byte getAdornmentMaxNum(byte adornmentType) {
        // Counts level rows, which is 2 for every shown type.
        return (byte)this.allAdornmentInfo[adornmentType].length;
    }

    protected String getAdornmentNameStr(byte currentAdornmentType, byte leavel) {
        return this.allAdornmentStr[currentAdornmentType][leavel][0];
    }

    protected int getAdornmentNeedDiamond(byte adornmentType, byte leavel) {
        // For example, type 4 at level 1 costs 5400 diamonds.
        return this.allAdornmentInfo[adornmentType][leavel][1];
    }

    protected String getAdornmentTypeName(byte index) {
        return this.adornmentTypeName[index];
    }

    protected byte getCurrentAdornmentTypeName(byte index) {
        // Returns the held level for this type, not a name, and -1 when the type is not held.
        return this.allAdornmentContainer[index];
    }

    protected int getCurrentAllAdornmentAddAttack() {
        int temp = 0;
        byte i = 0;
        while (i < this.allAdornmentContainer.length) {
            // Negative slots are skipped, because -1 would be an invalid row index.
            if (this.allAdornmentContainer[i] >= 0) {
                temp += this.getAdornmentAddAttack(i, this.allAdornmentContainer[i]);
            }
            i++;
        }
        return temp;
    }

    protected int getCurrentAllAdornmentAddDefend() {
        int temp = 0;
        byte i = 0;
        while (i < this.allAdornmentContainer.length) {
            if (this.allAdornmentContainer[i] >= 0) {
                temp += this.getAdornmentAddDefend(i, this.allAdornmentContainer[i]);
            }
            i++;
        }
        return temp;
    }

    protected int getCurrentAllAdornmentAddDoubleHit() {
        int temp = 0;
        byte i = 0;
        while (i < this.allAdornmentContainer.length) {
            if (this.allAdornmentContainer[i] >= 0) {
                temp += this.getAdornmentAddDoubleHit(i, this.allAdornmentContainer[i]);
            }
            i++;
        }
        return temp;
    }

    protected int getCurrentAllAdornmentAddDoubleNum() {
        int temp = 0;
        byte i = 0;
        while (i < this.allAdornmentContainer.length) {
            if (this.allAdornmentContainer[i] >= 0) {
                temp += this.getAdornmentAddDoubleNum(i, this.allAdornmentContainer[i]);
            }
            i++;
        }
        return temp;
    }

    /**
     * For example, with type 0 held at level 1 and type 3 at level 0, life adds 20 + 9 = 29.
     */
    protected int getCurrentAllAdornmentAddLife() {
        int temp = 0;
        byte i = 0;
        while (i < this.allAdornmentContainer.length) {
            if (this.allAdornmentContainer[i] >= 0) {
                temp += this.getAdornmentAddLife(i, this.allAdornmentContainer[i]);
            }
            i++;
        }
        return temp;
    }

    /**
     * No-defend attack comes only from type 2, so this is 1 or 3 when that type is held and 0
     * otherwise.
     */
    protected int getCurrentAllAdornmentAddNoDefendAttack() {
        int temp = 0;
        byte i = 0;
        while (i < this.allAdornmentContainer.length) {
            if (this.allAdornmentContainer[i] >= 0) {
                temp += this.getAdornmentAddNoDefendAttack(i, this.allAdornmentContainer[i]);
            }
            i++;
        }
        return temp;
    }

    /**
     * Calling this again clears every held level.
     */
    protected void initAdornment() {
        this.allAdornmentContainer = new byte[5];
        byte i = 0;
        while (i < this.allAdornmentContainer.length) {
            this.allAdornmentContainer[i] = -1;
            i++;
        }
    }

}
