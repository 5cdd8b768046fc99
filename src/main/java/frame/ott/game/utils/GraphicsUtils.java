package frame.ott.game.utils;

/**
 * Drawing helpers of the frame. Graphics keeps no cache of its own between scenes, so a scene
 * change has nothing more to free here.
 */
public class GraphicsUtils {
	public static void destroy() {
	}
}
