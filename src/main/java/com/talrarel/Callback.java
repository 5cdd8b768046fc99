/*
 * Declares a single no-argument callback method for callers to invoke.
 */
package com.talrarel;

public interface Callback {
	public void callback();
}
