/*
 * Holds the player's counters and fixed game tables in static fields, which the static blocks
 * below fill when the class first loads. The blocks run top to bottom, so PROPS is filled before
 * the role and pole beans take entries from it. The award arrays are ready before TASKS shares
 * them. The arrays marked final keep the same reference, but any code can still change their
 * elements.
 */
package com.data;

import com.obritor.FishBan;
import com.obritor.PoleBean;
import com.obritor.Prop;
import com.obritor.RoleBean;
import com.obritor.SceneBean;
import com.obritor.Task;

/**
 * 存储游戏数据
 */
public class GameInfo {
	/** 抽奖券 */
	public static int lotteryTicket = 0;
	/** 参赛券 */
	public static int ticket = 10;
	/** 1:鱼竿 */
	public static int poleId = 0;
	/** 0:角色 */
	public static int roleId = 0;
	/** 体力 */
	public static int energy;
	/** 鱼食 */
	public static int fishFood;
	/** 世界排行榜排名 */
	public static int myRank;
	/** 货币单位 */
	public static String UNIT = "元";
	/** 玩家头像Name */
	public static String myName;
	/** 登录时间 */
	public static long loginTime;

	/** 七天登录 任务 */
	public static final Task[] TASKS = new Task[8];
	/**
	 * The same array instance is passed to the first six TASKS entries, so changing one element
	 * changes it for all six.
	 */
	public static final int[] AWARD_NUM01 = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
			11, 12, 13, 14, 15 };
	/**
	 * Only TASKS[6] and TASKS[7] use this array. Each value is 5 higher than the one before.
	 */
	public static final int[] AWARD_NUM02 = { 10, 15, 20, 25, 30, 35, 40, 45,
			50, 55, 60, 65, 70, 75, 80 };
	/** 是否可以领取 */
	public static boolean IsGift = true;

	public static final int[][] aiArray = { { 0, 1 }, { 0, 2 },
			{ 2, 4}
	};
	/**
	 * Unlike the tables around it, this array is not final, so the field itself can be given a new
	 * array at run time.
	 */
	public static int[] caseNums = {
		99, 20, 5, 2};
	
	/** 比赛开门票的数量 */
	public static final int[] RacesTicket = { 1, 2, 5 };

	/** 奖品 */
	public static final Prop[] PROPS = new Prop[16];
	/**
	 * These four arrays are sized to match the entries their static blocks fill. Writing past the
	 * last index throws ArrayIndexOutOfBoundsException.
	 */
	public static final RoleBean[] ROLE_BEANS = new RoleBean[5];
	public static final PoleBean[] POLE_BEANS = new PoleBean[5];
	public static final FishBan[] FISH_BEANS = new FishBan[9];
	public static final SceneBean[] SCENE_BEANS = new SceneBean[3];

	static {
		// The first constructor argument is not always the array index: PROPS[0] gets 14,
		// PROPS[14] gets 20 and PROPS[15] gets 21.
		PROPS[0] = new Prop(14, 5, "TOOL1", "优秀鱼竿", "永久获得一条优秀鱼竿");
		PROPS[1] = new Prop(1, 8, "TOOL2", "精良鱼竿", "永久获得一条精良鱼竿");
		PROPS[2] = new Prop(2, 12, "TOOL3", "极品鱼竿", "永久获得一条极品鱼竿");
		PROPS[3] = new Prop(3, 18, "TOOL4", "传奇鱼竿", "永久获得一条传奇鱼竿");
		PROPS[4] = new Prop(4, 5, "TOOL5", "优秀角色", "永久获得优秀角色");
		PROPS[5] = new Prop(5, 8, "TOOL6", "精良角色", "永久获得精良角色");
		PROPS[6] = new Prop(6, 12, "TOOL7", "极品角色", "永久获得极品角色");
		PROPS[7] = new Prop(7, 18, "TOOL8", "传奇角色", "永久获得传奇角色");
		PROPS[8] = new Prop(8, 15, "TOOL9", "超级鱼食*5", "获得5个超级鱼食");
		PROPS[9] = new Prop(9, 5, "TOOL10", "时间", "增加游戏30秒时间");
		PROPS[10] = new Prop(10, 8,
				"yqdydsdj005", "登录礼包", "获得7个参赛卡");
		PROPS[11] = new Prop(11, 8, "TOOL12", "三倍领取", "获得三倍奖励");
		PROPS[12] = new Prop(12, 18, "TOOL13", "参赛卡*5",
				"获得参赛卡5个");
		PROPS[13] = new Prop(13, 10, "yqdydsdj010", "新手礼包",
				"获得参赛卡10个");
		PROPS[14] = new Prop(20, 3, "TOOL11", "补签", "补签1次");
		PROPS[15] = new Prop(21, 5, "TOOL14",
				"抽奖宝箱", "获得一个抽奖宝箱");
	}

	static {
		// Roles 1 to 4 each hold one of PROPS[4] to PROPS[7], and role 0 has false and null there.
		// This works only because the PROPS block above has already run.
		ROLE_BEANS[0] = new RoleBean(0, "普通·新手小白", 0, 75,false, null);
		ROLE_BEANS[1] = new RoleBean(1, "优秀·垂钓高手", 5, 90, true, PROPS[4]);
		ROLE_BEANS[2] = new RoleBean(2, "精良·野钓大师", 10, 105, true, PROPS[5]);
		ROLE_BEANS[3] = new RoleBean(3, "极品·千岛之王", 15, 120, true, PROPS[6]);
		ROLE_BEANS[4] = new RoleBean(4, "传奇·垂钓宗师", 15, 135, true, PROPS[7]);
	}

	static {
		// Poles 1 to 4 hold PROPS[0] to PROPS[3] in the same way, so this block also has to run
		// after the PROPS block.
		POLE_BEANS[0] = new PoleBean(0, "普通·竹子鱼竿", 5, 15, false, null);
		POLE_BEANS[1] = new PoleBean(1, "优秀·白银鱼竿", 6, 10, true, PROPS[0]);
		POLE_BEANS[2] = new PoleBean(2, "精良·黄金鱼竿", 7, 8, true, PROPS[1]);
		POLE_BEANS[3] = new PoleBean(3, "极品·白金鱼竿", 8, 5, true, PROPS[2]);
		POLE_BEANS[4] = new PoleBean(4, "传奇·镶钻鱼竿", 8, 0, true, PROPS[3]);
	}

	static {
		// The third argument drops by 5 for each fish, from 100 for FISH_BEANS[0] to 60 for
		// FISH_BEANS[8]. Only the first five fish use these locals.
		int weight1 = 100;
		int weight2 = 95;
		int weight3 = 90;
		int weight4 = 85;
		int weight5 = 80;

		FISH_BEANS[0] = new FishBan(0, "小黄鱼", weight1, 30, 1);
		FISH_BEANS[1] = new FishBan(1, "河豚鱼", weight2, 40, 1);
		FISH_BEANS[2] = new FishBan(2, "小丑鱼", weight3, 50, 2);
		FISH_BEANS[3] = new FishBan(3, "灯笼鱼", weight4, 60, 2);
		FISH_BEANS[4] = new FishBan(4, "绿杉鱼", weight5, 70, 3);
		FISH_BEANS[5] = new FishBan(5, "神仙鱼", 75, 80, 3);
		FISH_BEANS[6] = new FishBan(6, "鲨鱼", 70, 90, 4);
		FISH_BEANS[7] = new FishBan(7, "黄金鲨", 65, 110, 4);
		FISH_BEANS[8] = new FishBan(8, "大乌龟", 60, 0, 0);
	}

	static {
		// The third argument runs 1,1,1,2,2,2,3,3 across the eight tasks.
		TASKS[0] = new Task(1, 0, 1, AWARD_NUM01);
		TASKS[1] = new Task(2, 0, 1, AWARD_NUM01);
		TASKS[2] = new Task(3, 0, 1, AWARD_NUM01);
		TASKS[3] = new Task(4, 0, 2, AWARD_NUM01);
		TASKS[4] = new Task(5, 0, 2, AWARD_NUM01);
		TASKS[5] = new Task(6, 0, 2, AWARD_NUM01);
		TASKS[6] = new Task(7, 0, 3, AWARD_NUM02);
		TASKS[7] = new Task(8, 0, 3, AWARD_NUM02);
	}

	static {
		// Scenes 0 and 1 get four put calls each and scene 2 gets three. Every first argument is
		// between 0 and 7.
		SCENE_BEANS[0] = new SceneBean(0);
		SCENE_BEANS[0].put(0, 12, 30);
		SCENE_BEANS[0].put(2, 12, 30);
		SCENE_BEANS[0].put(4, 12, 30);
		SCENE_BEANS[0].put(6, 3, 10);

		SCENE_BEANS[1] = new SceneBean(1);
		SCENE_BEANS[1].put(1, 11, 30);
		SCENE_BEANS[1].put(3, 11, 30);
		SCENE_BEANS[1].put(5, 11, 30);
		SCENE_BEANS[1].put(7, 6, 10);

		SCENE_BEANS[2] = new SceneBean(2);
		SCENE_BEANS[2].put(5, 15, 35);
		SCENE_BEANS[2].put(6, 15, 35);
		SCENE_BEANS[2].put(7, 15, 30);
	}

	/** 排行榜数据（名字/成绩/积分）*/
	public static String scoreList[][] ;
	
}
