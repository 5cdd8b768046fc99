/*
 * Describes a prop by its price, its name and its content text.
 */
package com.obritor;

public interface IProp {

	public int getPropPrice();

	public String getPropName();

	public String getPropContent();
}
