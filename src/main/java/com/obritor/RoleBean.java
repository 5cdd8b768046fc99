/*
 * Holds one role's settings: id, name, bonus, speed, lock state and the prop used to buy it.
 */
package com.obritor;

public class RoleBean {
	private int id,bonus,speed;
	/**
	 * No constructor sets describe, so getDescribe returns this initial value.
	 */
	private String name,describe = "\u65e0";
	private boolean lock;
	private Prop prop;
	
	public RoleBean(int id, String name, int bonus, int speed,
			boolean lock, Prop prop) {
		super();
		this.id = id;
		this.name = name;
		this.bonus = bonus;
		this.speed = speed;
		this.lock = lock;
		this.prop = prop;
	}
	public RoleBean(int id, String name, int bonus, int speed,
			Prop prop) {
		// Roles created without a lock argument start unlocked.
		this(id, name, bonus, speed,false,prop);
	}
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getBonus() {
		return bonus;
	}

	public int getSpeed() {
		return speed;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public String getDescribe() {
		return describe;
	}
	
	public Prop getProp() {
		return prop;
	}
}
