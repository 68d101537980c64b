package main;

import android.graphics.Typeface;

/** 游戏公用常量 */
public interface GameData {
	/** 闪烁用的透明度百分比表，按计数循环 */
	int[] AlphaAction = { 100, 85, 70, 55, 40, 55, 70, 85 };

	/** 默认字体 */
	Typeface fontDefaultTypeface = Typeface.DEFAULT;

	/** 加成属性名称，按加成类型 0-10 */
	String[] 加成名称 = { "攻击", "防御", "爆击", "爆伤", "经验", "破防", "怒气", "金币", "生命", "防御", "生命" };

	/** 加成单位，0显示数值，其他显示百分比 */
	byte[] 加成单位 = { 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1 };
}
