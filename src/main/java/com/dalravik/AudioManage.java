package com.dalravik;

/**
 * Background music through Audio: one looping track at a time. A new track replaces the old one,
 * the track already playing goes on. A one-shot sound goes to SoundManager, beside the music.
 */
public class AudioManage {
	private static AudioManage instance;
	private Audio music;
	private String musicPath;
	private boolean paused;

	public static AudioManage Instance() {
		if (instance == null) {
			instance = new AudioManage();
		}
		return instance;
	}

	/** path names a file of the assets. */
	public synchronized void play(String path, boolean loop) {
		if (!loop) {
			SoundManager.Instance().play(path);
		} else if (!path.equals(musicPath)) {
			if (music != null) {
				music.stop();
			}
			musicPath = path;
			music = new Audio(path);
			paused = false;
			music.loop();
		}
	}

	public synchronized void togglePause(boolean pause) {
		if (music != null && paused != pause) {
			paused = pause;
			music.pause();
		}
	}
}
