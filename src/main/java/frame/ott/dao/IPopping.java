package frame.ott.dao;

import frame.ott.game.OttPopping;

/**
 * A dialog shown over the scene through OttPopping; it takes the keys while it is on top.
 */
public abstract class IPopping extends IOttScene {

	/** Closes the given popup; one that is not open is left alone. */
	public void exitPopping(IPopping popping) {
		OttPopping.Instance().ExitPopping(popping);
	}

	public void exitPopping() {
		exitPopping(this);
	}

	public void exit() {
		exitPopping();
	}
}
