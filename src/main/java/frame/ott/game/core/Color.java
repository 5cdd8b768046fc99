/*
 * Named opaque colours as ARGB ints, alpha in the top byte, for Graphics.setColor(int).
 */
package frame.ott.game.core;

/**
 * Colours for Graphics.setColor, as ARGB.
 */
public class Color {
	public static final int white = 0xFFFFFFFF;
	public static final int yellow = 0xFFFFFF00;
	public static final int blue = 0xFF0000FF;
	public static final int green = 0xFF00FF00;
}
