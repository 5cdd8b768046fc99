/*
 * Holds one pole's settings: its id picks the image folder, maxLv is the highest fish level it can
 * keep, and percent is the bound that Pole.callback compares with a random roll; lock changes once
 * the pole is bought.
 */
package com.obritor;

public class PoleBean {
	private int id;
	private String name;
	private int maxLv;
	private int percent;
	private boolean lock;
	private Prop prop;

	public PoleBean(int id, String name, int maxLv, int percent, boolean lock ,Prop prop) {
		super();
		this.id = id;
		this.name = name;
		this.maxLv = maxLv;
		this.percent = percent;
		this.lock = lock;
		this.prop = prop;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getMaxLv() {
		return maxLv;
	}

	public int getPercent() {
		return percent;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public Prop getProp() {
		return prop;
	}

}
