package com.data;

/**
 * Ids run from 1 to 8, and 0 matches no view.
 */
public interface ViewId {

	/** 主界面 */
	int MAIN = 1;
	/** 角色界面 */
	int ROLE = 2;
	/** 排名界面 */
	int RANK = 3;
	/** 帮助界面 */
	int HELP = 4;
	/** 现金界面 */
	int CASH = 5;
	/** 鱼竿 */
	int POLE = 6;
	/** 任务 */
	int TASK = 7;
	/** 签到 */
	int SIGN = 8;
}
