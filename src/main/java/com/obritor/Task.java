/*
 * Tracks a levelled catch task. The catch count is checked against a target looked up in lvNums by
 * the current level. Claiming credits one GameInfo counter chosen by awardType, shows a tip and
 * raises the level. At the top level the task is marked finished instead, so later claims do
 * nothing.
 */
package com.obritor;

import com.dalravik.AudioManage;
import com.data.GameInfo;
import com.util.TipBar;

/**
 * 游戏任务
 * 
 */
public class Task {
	private int id;
	private int lv;
	private int awardType;
	private int fishingNum;
	private final int[] awardNumArray;
	/**
	 * These are the catch targets per level. lv indexes both this table and awardNumArray, so
	 * awardItems must cover every level that lv can reach.
	 */
	private static final int[] lvNums = { 20, 60, 140, 300, 620, 1260, 2540, 5100, 10220, 25600, 58800, 98800, 128000, 490000, 999999 };
	private static String[] awardNames = { "参赛卡", "超级鱼食", "奖券" };
	private boolean isFinish = false;

	public Task(int id, int lv, int awardType, int[] awardItems) {
		fishingNum = 0;
		isFinish = false;
		this.id = id;
		this.lv = lv;
		this.awardType = awardType;
		awardNumArray = awardItems;
	}

	public int getId() {
		return id;
	}

	public int getLv() {
		return lv;
	}

	public void getAward() {
		// fishingNum is not reset when a reward is claimed. For example, 70 catches claimed at
		// level 1 (target 60) carry over as 70 against level 2's target of 140.
		if (!isFinish && fishingNum >= getTaskNum()) {
			switch (awardType) {
			case 1:
				GameInfo.ticket += getAwardNum();
				AudioManage.Instance().play("/audio/success.wav", false);
				break;
			case 2:
				GameInfo.fishFood += getAwardNum();
				AudioManage.Instance().play("/audio/success.wav", false);
				break;
			case 3:
				GameInfo.lotteryTicket += getAwardNum();
				AudioManage.Instance().play("/audio/success.wav", false);
				break;
			}
			// The tip is shown even when awardType matches none of the cases and nothing is
			// credited.
			TipBar.setMes(getAwardName() + "X" + getAwardNum());
			// With 15 targets, lv climbs no higher than 14. A claim at level 14 sets isFinish
			// instead of moving past the table.
			if (lv < lvNums.length - 1) {
				lv++;
			} else {
				isFinish = true;
			}
		}
	}

	public int getFishingNum() {
		return fishingNum;
	}

	public void setLv(int level) {
		lv = level;
	}

	public void setFishingNum(int fishingNum) {
		this.fishingNum = fishingNum;
	}

	public void addFishingNum(int fishingNum) {
		this.fishingNum += fishingNum;
	}

	public int getAwardType() {
		return awardType;
	}

	public boolean hasNext() {
		return lv < lvNums.length - 1;
	}

	public int getAwardNum() {
		return awardNumArray[lv];
	}

	public String getAwardName() {
		return awardNames[awardType - 1];
	}

	public int getTaskNum() {
		return lvNums[lv];
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

}
