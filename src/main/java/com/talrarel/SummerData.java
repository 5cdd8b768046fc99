/*
 * Shared sign-in tables: signItems is an empty 5×6 array that SignInView's static block fills,
 * itemsInfos gives each day's {awardId, count}, and awardId n is named by awardNames[n-1].
 */
package com.talrarel;

public interface SummerData {
	
	/**
	 * 表数据变量
	 */
	static Item[][] signItems=createSignItems();
	String[] awardMes={"iPadmini","儿童电话手表","遥控越野车","参赛卡x2","超级鱼食x2"};
	/**奖励名字*/
	static final String[] awardNames={"参赛卡","超级鱼食","宝箱","奖券"};
	
	public static Item[][] createSignItems(){
		return new Item[5][6];
	}
	/**
	 *  奖品的 ID 以及 数量 
	 */
	static final int[][][] itemsInfos={
		{{1, 1}, {2, 1}, {3, 1}, {4, 10}, {1, 1}, {2, 1}},
		{{4, 10}, {3, 1}, {1, 2}, {2, 2}, {4, 10}, {2, 1}},
		{{4, 15}, {3, 1}, {4, 15}, {1, 3}, {4, 10}, {2, 1}},
		{{1, 3}, {3, 1}, {1, 4}, {1, 3}, {2, 1}, {2, 2}},
		{{3, 1}, {1, 4}, {4, 15}, {2, 2}, {1, 1}, {2, 1}}
	};
	
}
