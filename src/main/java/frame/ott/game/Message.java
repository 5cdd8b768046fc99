package frame.ott.game;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

/**
 * A message the view updates and paints over everything, scene and popups, every frame.
 */
public abstract class Message {
	public String mes;

	public Message(String mes) {
		this.mes = mes;
	}

	/** Makes this the view's message. */
	public void Start() {
		OttSystem.screenActivity.getView().message = this;
	}

	public static Message getMessage() {
		return OttSystem.screenActivity.getView().message;
	}

	public abstract void Update();

	public abstract void paint(Graphics g);
}
