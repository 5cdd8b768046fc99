/*
 * Animator calls this each time its clip wraps past the last frame.
 */
package com.raltaria;

public interface AnimationEvent {
	void OnFinish();
}
