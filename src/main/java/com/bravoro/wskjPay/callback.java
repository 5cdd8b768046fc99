/*
 * Receives the outcome of a payment: success, failure or cancellation.
 */
package com.bravoro.wskjPay;

public interface callback {
	
	public abstract void sucessCallBack(); 

	public abstract void defeateCallBack(); 
	
	public abstract void cancelCallBack(); 
}
