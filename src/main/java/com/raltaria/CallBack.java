/*
 * A callback with one method that takes no arguments and returns nothing.
 */
package com.raltaria;

public interface CallBack {
	void callback();
}
