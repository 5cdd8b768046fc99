package frame.ott.game.core;

/**
 * The game's key values, as KeyValue gives them.
 */
public interface IKey {
	int B = 10;
	int U = 11;
	int D = 12;
	int L = 13;
	int R = 14;
	int Ok = 15;
}
