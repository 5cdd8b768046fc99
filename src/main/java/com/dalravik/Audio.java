package com.dalravik;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import frame.ott.game.core.OttSystem;

/**
 * Plays one asset file on its own thread. All state shared with that thread is guarded by lock.
 */
public class Audio implements Runnable {
	// 播放类型
	public static final int PREPARED = 0;
	public static final int PLAYING = 1;
	public static final int PAUSE = 2;
	public static final int EXIT = 3;

	private boolean paused;
	private Thread soundThread;// 声音线程
	private int status;
	private Object lock = new Object();
	private String path;
	private boolean loop;
	private MediaPlayer mp3;
	private AssetFileDescriptor fileDescriptor;

	public Audio(String path) {
		if (mp3 == null) {
			mp3 = new MediaPlayer();
		}
		this.path = path;
	}

	// 暂停
	public void pause() {
		// Each call toggles between paused and playing.
		synchronized (lock) {
			if (mp3 != null) {
				if (paused) {
					mp3.start();
					paused = false;
				} else {
					mp3.pause();
					paused = true;
				}
				lock.notifyAll();
			}
		}
	}

	// 循环,播放背景音乐
	public void loop() {
		try {
			synchronized (lock) {
				// Only a looping playback is torn down here. A one-shot that is still PLAYING
				// makes this call do nothing.
				stopLoop();
				if (status != PLAYING) {
					loop = true;
					paused = false;
					status = PLAYING;
					soundThread = new Thread(this);
					soundThread.start();
					lock.notifyAll();
				}
			}
		} catch (Exception ex) {
		}
	}

	// 只播放一次音乐
	public void play() {
		try {
			synchronized (lock) {
				stopLoop();
				if (status != PLAYING) {
					loop = false;
					paused = false;
					status = PLAYING;
					soundThread = new Thread(this);
					soundThread.start();
					lock.notifyAll();
				}
			}
		} catch (Exception ex) {
		}

	}

	/**
	 * Callers hold lock. Marks EXIT and drops the player, and run() creates a new one on the next
	 * start. The old thread wakes, sees that it is no longer soundThread and leaves.
	 */
	private void stopLoop() {
		if (loop && mp3 != null) {
			status = EXIT;
			mp3.stop();
			mp3.release();
			mp3 = null;
			lock.notifyAll();
		}
	}

	// 停止播放
	public void stop() {
		// Sets status only. The play thread wakes, stops and releases the player.
		synchronized (lock) {
			loop = false;
			status = EXIT;
			lock.notifyAll();
		}
	}

	@Override
	public void run() {
		synchronized (lock) {
			if (mp3 == null) {
				mp3 = new MediaPlayer();
			}
		}
		try {
			if (path == null) {
				synchronized (lock) {
					status = EXIT;
				}
			} else {
				setDataSource(path, loop);
			}

			synchronized (lock) {
				while (status == PREPARED) {
					lock.wait();
				}
			}

			int currentStatus;
			synchronized (lock) {
				currentStatus = status;
			}

			if (currentStatus == PLAYING) {
				mp3.start();
			}

			// 如果是非循环播放，则必须用while 等待播放完毕，才能stop（）.
			synchronized (lock) {
				// The 3-second timeout makes the thread recheck status even when no notifyAll
				// arrives.
				while (status == PLAYING && soundThread == Thread.currentThread()) {
					lock.wait(3000);
				}
				// stopLoop has stopped and released this thread's player for a new playback.
				if (soundThread != Thread.currentThread()) {
					return;
				}
			}
			mp3.stop();
			mp3.release();
			synchronized (lock) {
				mp3 = null;
			}

		} catch (Exception e) {
			e.getStackTrace();
		}
		// EXIT is set on every path but a replaced one, including after an exception, so play() and
		// loop() can start again.
		synchronized (lock) {
			status = EXIT;
		}
		
		//音乐播放完成，在callback中可进行操作
		callback();
	}
	
	/**
	 * Override this to act when playback ends. It runs on the sound thread, outside lock.
	 */
	public void callback(){
		return;
	}

	public void setMedia() {
		try {
			if (mp3.isPlaying()) {
				mp3.stop();
			}
			setDataSource(path, loop);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * mp3 must be non-null. Load errors are swallowed, and waiters are woken either way.
	 */
	public void setDataSource(String fileName, boolean loop) {
		synchronized (lock) {
			try {

				AssetManager assetManager = OttSystem.screenActivity
						.getAssets();
				fileDescriptor = assetManager.openFd(fileName);
				mp3.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(),
						fileDescriptor.getLength());
				fileDescriptor.close();
				mp3.setLooping(loop);
				// A one-shot ends here: its thread stops waiting, releases the player and calls back.
				mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						stop();
					}
				});
				mp3.prepare();
			} catch (Exception e) {
				e.getStackTrace();
			}
			lock.notifyAll();
		}
	}

	/**
	 * Returns false when no player exists.
	 */
	public boolean isPlaying() {
		return mp3 != null ? mp3.isPlaying() : false;
	}

	void playContinue() {
		mp3.start();
	}
}
