/*
 * The contract EffectManager relies on: an effect is updated and painted until IsDone returns
 * true.
 */
package com.obritor;

import frame.ott.game.core.Graphics;

public interface IEffect {
	public boolean IsDone();

	public void Update();

	public void paint( Graphics g );
}
