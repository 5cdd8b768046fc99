package com.talrarel;

/**
 * A day of the sign-in calendar: its award and count, and its status (0 unsigned, 1 signed on the
 * day, 2 signed again later).
 */
public class Item {
	private int id;
	private int awardId;
	private int count;
	private int status;

	public Item(int id, int awardId, int count) {
		this.id = id;
		this.awardId = awardId;
		this.count = count;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getAwardId() {
		return awardId;
	}

	public int getCount() {
		return count;
	}
}
