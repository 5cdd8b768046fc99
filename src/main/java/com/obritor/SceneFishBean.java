/*
 * Holds a fish id with its max and percent values for a scene entry.
 */
package com.obritor;

public class SceneFishBean {
	private int fishId,max,percent;

	public SceneFishBean(int fishId, int max, int percent) {
		super();
		this.fishId = fishId;
		this.max = max;
		this.percent = percent;
	}

	public int getFishId() {
		return fishId;
	}

	public int getMax() {
		return max;
	}

	public int getPercent() {
		return percent;
	}
	
	
}
