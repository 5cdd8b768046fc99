/*
 * Holds one purchasable item: id, price, pay code, name and description; the constructor always
 * replaces the default description.
 */
package com.obritor;

public class Prop {
	private int id,price;
	private String name,describe = "\u65e0" ,payCode;
	
	public Prop(int id,  int price, String payCode,String name,
			String describe) {
		super();
		this.id = id;
		this.price = price;
		this.name = name;
		this.describe = describe;
		this.payCode = payCode;
	}
	
	public int getId() {
		return id;
	}
	public int getPrice() {
		return price;
	}
	public String getName() {
		return name;
	}
	public String getDescribe() {
		return describe;
	}

	public String getPayCode() {
		return payCode;
	}
}
