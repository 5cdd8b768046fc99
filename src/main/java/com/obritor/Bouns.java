/*
 * Holds the scene id a bonus appears in, along with a fixed 10 percent value.
 */
package com.obritor;

public class Bouns {
	private int percent = 10;// 百分比
	private int sceneId;// 出现在场景id

	public Bouns( int id ) {
		this.sceneId = id;
	}

	public int getSceneId() {
		return sceneId;
	}

	public int getPercent() {
		return percent;
	}
}
