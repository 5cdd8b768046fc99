package frame.ott.game;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

import java.util.Vector;

/**
 * The stack of open popups. Keys and updates go to the top one (current); all paint, bottom
 * first. When the last one closes, the scene updates again.
 */
public class OttPopping {
	private static OttPopping instance;
	private final Vector<IPopping> poppings = new Vector<IPopping>();
	public IPopping current;

	public static OttPopping Instance() {
		if (instance == null) {
			instance = new OttPopping();
		}
		return instance;
	}

	public boolean IsPopping() {
		return current != null;
	}

	/** Puts the popup on top and runs its lifecycle as OttView does for a scene. */
	public void AddPopping(IPopping popping) {
		poppings.addElement(popping);
		current = popping;
		popping.Awake();
		popping.Start();
		popping.LoadLocal();
		popping.gameObjectUpdate();
		popping.End();
	}

	public void ExitPopping(IPopping popping) {
		if (!poppings.removeElement(popping)) {
			return;
		}
		popping.Exit();
		current = poppings.isEmpty() ? null : poppings.lastElement();
		if (current == null) {
			OttSystem.screenActivity.getView().exitPopping();
		}
	}

	public void KeyDown(int keyValue) {
		current.KeyDown(keyValue);
	}

	public void Key(int keyValue) {
		current.Key(keyValue);
	}

	public void KeyUp(int keyValue) {
		current.KeyUp(keyValue);
	}

	public void Update() {
		current.gameObjectUpdate();
	}

	public void paint(Graphics g) {
		for (IPopping popping : poppings.toArray(new IPopping[0])) {
			popping.gameObjectPaint(g);
		}
	}
}
