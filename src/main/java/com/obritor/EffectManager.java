/*
 * A lazily created single instance holds the active effects. update removes any effect whose
 * IsDone is true and calls Update on the rest. paint draws them in the order they were added.
 */
package com.obritor;

import frame.ott.game.core.Graphics;

import java.util.Vector;

public class EffectManager {
	private static EffectManager instance = null;
	private Vector<IEffect> effects = new Vector<IEffect>();
	private EffectManager() {
		super();
	}

	public static EffectManager Instance() {
		if ( instance == null ) {
			instance = new EffectManager();
		}
		return instance;
	}

	public void addEffect( final IEffect effect ) {
		effects.add( effect );
	}
	public void update() {
		for ( int i = 0; i < effects.size(); i++ ) {
			IEffect effect = effects.get( i );
			if ( effect.IsDone() ) {
				effects.remove( i );
				// Stepping i back rechecks the element that shifted into the removed slot.
				i--;
			} else {
				effect.Update();
			}
		}
	}

	public void paint( Graphics g ) {
		for ( int i = 0; i < effects.size(); i++ ) {
			IEffect effect = effects.get( i );
			effect.paint( g );
		}
	}

}
