package frame.ott.game;

import android.view.KeyEvent;

/**
 * Maps remote-control key codes to the game's key values (see IKey); other keys give 0.
 */
public class KeyValue {
	public static int IsOnKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return 10;
		case KeyEvent.KEYCODE_DPAD_UP:
			return 11;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return 12;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return 13;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return 14;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return 15;
		case KeyEvent.KEYCODE_MENU:
			return 16;
		}
		return 0;
	}
}
