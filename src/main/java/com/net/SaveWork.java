/*
 * Runnable with a private constructor and an empty run method, so running it does nothing.
 */
package com.net;

public class SaveWork implements Runnable{
	
	private SaveWork(){}
	@Override
	public void run() {
		 
	}
}
