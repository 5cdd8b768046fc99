package frame.ott.game;

import android.view.KeyEvent;

import frame.ott.game.core.IKey;

/**
 * Maps remote-control key codes to the game's key values (see IKey); other keys give 0.
 */
public class KeyValue {
	public static int IsOnKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return IKey.B;
		case KeyEvent.KEYCODE_DPAD_UP:
			return IKey.U;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return IKey.D;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return IKey.L;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return IKey.R;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return IKey.Ok;
		case KeyEvent.KEYCODE_MENU:
			return 16;
		}
		return 0;
	}
}
