package frame.ott.game.core;

/**
 * The game loop's clock, in milliseconds: time is the start of the current cycle, deltaTime the
 * length of the last one, fixedTime the cycle budget at timeScale 1.
 */
public class Time {
	public static long time;
	public static long deltaTime;
	public static long startTime;
	public static long fixedTime = 20;
	public static float timeScale = 1f;
	public static int FPS;
}
