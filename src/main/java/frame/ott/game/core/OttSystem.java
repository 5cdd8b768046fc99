package frame.ott.game.core;

import frame.ott.game.OttActivity;
import frame.ott.game.core.geom.RectBox;

/**
 * The frame's shared state: the running activity and the size of the drawing buffer.
 */
public class OttSystem {
	public static OttActivity screenActivity;
	public static final int MAX_SCREEN_WIDTH = 1280;
	public static final int MAX_SCREEN_HEIGHT = 720;
	/** Display size over buffer size, per axis. */
	public static float scaleWidth = 1f, scaleHeight = 1f;
	public static RectBox screenRect;
	public static boolean ShowFPS;
}
