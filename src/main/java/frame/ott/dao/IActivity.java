package frame.ott.dao;

/**
 * What the frame asks of the game's activity: the first scene and the scene behind each id.
 */
public interface IActivity {
	int getDefaultId();

	IOttScene getView(int id);
}
