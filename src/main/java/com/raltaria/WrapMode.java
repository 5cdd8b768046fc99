package com.raltaria;

/**
 * Enum describing what should happen once the animation reach the end.
 */
public interface WrapMode {

	/** Flags used to describe what should happen once animation reach end. */
	public static final int Loop = 0;
	/**
	 * These are plain int constants, values 0 to 2, so compare them with ==.
	 */
	public static final int Once = 1;
	public static final int Single = 2;

}
