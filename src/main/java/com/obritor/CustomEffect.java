package com.obritor;

/**
 * The overload called is picked at compile time from the argument's declared type.
 */
public class CustomEffect {

	/**
	 * 添加效果
	 * 
	 * @param effect
	 */
	public void addEffect( TaskEffect effect ) {

	}

	/**
	 * 添加效果
	 * 
	 * @param effect
	 */
	public void addEffect( ScoreEffect effect ) {

	}

	/**
	 * 添加效果
	 * 
	 * @param effect
	 */
	public void addEffect( StarEffect effect ) {

	}
}
