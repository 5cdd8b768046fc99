package com.obritor;

/**
 * The overload called is picked at compile time from the argument's declared type.
 */
public class CustomEffect {

	/**
	 * 添加效果
	 * 
	 * @param costEffect
	 */
	public void addEffect( TaskEffect costEffect ) {

	}

	/**
	 * 添加效果
	 * 
	 * @param costEffect
	 */
	public void addEffect( ScoreEffect costEffect ) {

	}

	/**
	 * 添加效果
	 * 
	 * @param costEffect
	 */
	public void addEffect( StarEffect costEffect ) {

	}
}
