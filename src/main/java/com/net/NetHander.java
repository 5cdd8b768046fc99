/*
 * Stores and reads game data strings in the app's private "data" SharedPreferences, one key per
 * numeric slot.
 */
package com.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class NetHander {

	private Context activity;

	public NetHander(Context activity) {
		this.activity = activity;
	}
		
	/**游戏数据保存 */
	public boolean saveGameData(String data ,int type){
		SharedPreferences sp = activity.getSharedPreferences("data",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The key is "data" followed by the slot, e.g. slot -1 gives "data-1".
		editor.putString("data" + type,data);
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
	
	/**读取游戏数据*/
	public String getGameData(int type) throws PackageManager.NameNotFoundException {
		SharedPreferences sp = activity.getSharedPreferences("data",Context.MODE_PRIVATE);
		// A slot that was never written returns an empty string.
		return sp.getString("data" + type,"");
	}
}
