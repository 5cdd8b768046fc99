/*
 * Lists the fish entries allowed in one scene, kept in insertion order.
 */
package com.obritor;

import java.util.Vector;

public class SceneBean {
	private Vector<SceneFishBean> fishes;

	private int id;

	public SceneBean(int id) {
		super();
		fishes = new Vector<SceneFishBean>();
		this.id = id;
	}
	
	
	public void put(SceneFishBean fishBean){
		// contains uses equals, which SceneFishBean leaves as identity, so only the same instance
		// is skipped; two put(int,...) calls with equal values add two entries.
		if(!fishes.contains(fishBean))
			fishes.addElement(fishBean);
	}
	
	public void put(int fishId, int max, int percent){
		put(new SceneFishBean(fishId, max, percent));
	}

	public Vector<SceneFishBean> getFishes() {
		return fishes;
	}

	public int getId() {
		return id;
	}
}
