package frame.ott.dao;

import frame.iptv.utils.ProgressBar;
import frame.ott.game.GameObject;
import frame.ott.game.OttPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

import java.util.Vector;

/**
 * A screen of the game. OttView runs Awake, Start, LoadLocal, one gameObjectUpdate and End when it
 * loads the scene, then gameObjectUpdate and gameObjectPaint every frame, and Exit when it leaves.
 */
public abstract class IOttScene {
	private final Vector<GameObject> gameObjects = new Vector<GameObject>();
	private boolean isUpdate = true;

	public void Awake() {
	}

	public void Start() {
	}

	public void LoadLocal() {
	}

	/** Runs on the loading thread; a scene with nothing to fetch completes the bar at once. */
	public void LoadServer(ProgressBar progressBar) {
		progressBar.UpdateProgress(100);
	}

	public void End() {
	}

	public void Exit() {
	}

	public void Update() {
	}

	public abstract void paint(Graphics g);

	public void KeyDown(int keyValue) {
	}

	public void Key(int keyValue) {
	}

	public void KeyUp(int keyValue) {
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public boolean isActive() {
		return true;
	}

	public void gameObjectUpdate() {
		for (int i = 0; i < gameObjects.size(); i++) {
			gameObjects.elementAt(i).Update();
		}
		Update();
	}

	public void gameObjectPaint(Graphics g) {
		for (int i = 0; i < gameObjects.size(); i++) {
			gameObjects.elementAt(i).paint(g);
		}
		paint(g);
	}

	public void add(GameObject gameObject) {
		sort(gameObject);
	}

	/** Keeps the objects in draw order: by layer, and in the order added within a layer. */
	public void sort(GameObject gameObject) {
		int i = gameObjects.size();
		while (i > 0 && gameObjects.elementAt(i - 1).getLayer() > gameObject.getLayer()) {
			i--;
		}
		gameObjects.insertElementAt(gameObject, i);
	}

	/** Closes the popups still open, then asks the view for the new scene. */
	public void LoadScene(IOttScene scene) {
		OttPopping ottPopping = OttPopping.Instance();
		while (ottPopping.IsPopping()) {
			ottPopping.current.exitPopping();
		}
		OttSystem.screenActivity.getView().LoadScene(scene);
	}

	public void LoadScene(int sceneId) {
		LoadScene(OttSystem.screenActivity.getView(sceneId));
	}

	public void addPopping(IPopping popping) {
		OttSystem.screenActivity.getView().addPopping(popping);
	}

	public void exitApp() {
		OttSystem.screenActivity.exitApp();
	}
}
