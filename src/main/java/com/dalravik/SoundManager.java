package com.dalravik;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import frame.ott.game.core.OttSystem;

import java.io.IOException;
import java.util.HashMap;

/**
 * Short effects go through one SoundPool with at most 5 streams. Ids are kept per path.
 */
public class SoundManager {
	private static SoundManager instance = null;
	private HashMap<String, Integer> soundMap = new HashMap<String, Integer>();
	private HashMap<String, Integer> stopMap = new HashMap<String, Integer>();
	private HashMap<Integer, String> loadMap = new HashMap<Integer, String>();
	private SoundPool soundPool = null;

	public SoundManager() {
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
	}

	public static SoundManager Instance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * On the first request for a path, the asset is loaded. It plays once loading completes, and
	 * its sound and stream ids are then stored under the path that the loaded id was asked for.
	 */
	private void put(final String path) {
		try {
			AssetFileDescriptor fileDescriptor = OttSystem.screenActivity
					.getAssets().openFd(path);
			loadMap.put(soundPool.load(fileDescriptor, 0), path);
			fileDescriptor.close();
			soundPool
					.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
						@Override
						public void onLoadComplete(SoundPool pool, int id,
								int status) {
							System.out.println("setOnLoadCompleteListener");
							// Left and right volume 0.8, priority 16, and loop 0 so it plays once.
							int stopId = pool.play(id, 0.8f, 0.8f, 16, 0,
									0f);
							stopMap.put(loadMap.get(id), stopId);
							soundMap.put(loadMap.get(id), id);
						}
					});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * "/audio/x.wav" plays as audio/x.mp3. A path already loaded is replayed. Otherwise it is loaded and played from the load listener.
	 */
	public void play(String path) {
		if (path.lastIndexOf("wav") != -1) {
			path = path.substring(0, path.length() - 3) + "mp3";
		}
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		if (soundMap.containsKey(path)) {
			Log.i("audio", "/51412".substring(1));
			
			play(path, soundMap.get(path));
		} else {
			put(path);
		}
	}

	private void play(final String path, int id) {
		int stopId = soundPool.play(id, 0.8f, 0.8f, 16, 0, 0f);
		stopMap.put(path, stopId);
	}

	/**
	 * Stops only the most recent stream recorded for this path.
	 */
	public void stop(String path) {
		if (stopMap.containsKey(path)) {
			soundPool.stop(stopMap.get(path));
		}
	}

	public void pause(String path) {
		if (stopMap.containsKey(path)) {
			soundPool.pause(stopMap.get(path));
		}
	}

	/**
	 * Only the ids are forgotten, so the next play of a path loads it again.
	 */
	public void clear() {
		soundMap.clear();
	}

	public void onDestroy() {
		soundPool.release();
	}
}
