/*
 * Gives the sine and cosine of whole degrees in thousandths, rounded; sin(30) is 500.
 */
package com.util;

/** 角度换算：整数角度的正弦和余弦，乘以1000 */
public class TanToAngleToValue {
	public static int sin(int angle) {
		return (int) Math.round(Math.sin(Math.toRadians(angle)) * 1000);
	}

	public static int cos(int angle) {
		return (int) Math.round(Math.cos(Math.toRadians(angle)) * 1000);
	}
}
