/*
 * An immutable fish type record holding its level, speed, score and required energy.
 */
package com.obritor;

import com.data.GameInfo;

/**
 * 鱼种类
 *
 */
public class FishBan {
	private int id;
	private String name;
	private int lv;// 等级
	private int speed;// 移动速度
	private int score;// 加分
	private int energy;// 需要能量

	public FishBan( int id, String name, int lv, int speed, int score, int energy ) {
		this.id = id;
		this.lv = lv;
		this.name = name;
		this.speed = speed;
		this.score = score;
		this.energy = energy;
	}

	public FishBan( int id, String name, int speed, int score, int energy ) {
		// Derives the level as id + 1 and scales energy by 10. For example, id 3 with energy 5
		// gives level 4 and energy 50.
		this( id, name, id + 1, speed, score, energy * 10 );
	}

	public int getId() {
		return id;
	}

	public int getLv() {
		return lv;
	}

	public int getSpeed() {
		return speed;
	}

	public int getScore() {
		return score;
	}

	public int getEnergy() {
		return energy;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only ids 6 and 7 earn tickets, and the amount falls as GameInfo.lotteryTicket grows. For
	 * example, id 7 at 4000 gives 2 * 2 = 4, and 8999 or more gives 0.
	 */
	public int getTicket() {
		if ( id == 6||id==7) {
			if ( GameInfo.lotteryTicket < 2999 ) {
				return ( id - 5 ) * 3;
			} else if ( GameInfo.lotteryTicket < 5999 ) {
				return ( id - 5 ) * 2;
			} else if ( GameInfo.lotteryTicket < 8999 ) {
				return ( id - 5 ) * 1;
			}
		}

		return 0;
	}
}
