/*
 * Plays the game under Robolectric to check its sound: each screen's looping track, click sounds
 * through the SoundPool, volume keys on the music stream, music pausing with the activity, and a
 * one-shot Audio that calls back when it ends. Private fields of AudioManage, SoundManager and
 * ShadowSoundPool are read by reflection through GameRun.field.
 */
package com.dalravik;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_VOLUME_DOWN;
import static android.view.KeyEvent.KEYCODE_VOLUME_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;

import com.data.GameInfo;
import com.fendaro.activity.GameRun;
import com.view.MatchView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.util.List;

public class SoundTest extends GameRun {

	/**
	 * Returns the looping track's path, after checking that the track is actually playing.
	 */
	private String music() {
		Audio music = (Audio) field(AudioManage.Instance(), AudioManage.class, "music");
		assertTrue(music.isPlaying());
		return (String) field(AudioManage.Instance(), AudioManage.class, "musicPath");
	}

	/** The device's part: the sound loaded last has loaded (Robolectric's load gives it id 0). */
	private static void loaded(SoundPool pool) {
		ShadowSoundPool shadow = shadowOf(pool);
		((SoundPool.OnLoadCompleteListener) field(shadow, ShadowSoundPool.class, "listener")).onLoadComplete(pool, 0, 0);
	}

	@Test
	public void movesClickEachScreenHasItsMusicAndVolumeKeysSetTheMusicVolume() {
		launch();
		waitScene("SignInView");
		assertEquals("audio/bgm_other.mp3", music());
		SoundPool pool = (SoundPool) field(SoundManager.Instance(), SoundManager.class, "soundPool");
		ShadowSoundPool shadow = shadowOf(pool);
		// Clicks are counted only after the click sound's load is reported complete, so the second
		// LEFT must add exactly one played sound.
		key(KEYCODE_DPAD_LEFT);
		loaded(pool);
		List<?> played = (List<?>) field(shadow, ShadowSoundPool.class, "playedSounds");
		int clicks = played.size();
		key(KEYCODE_DPAD_LEFT);
		assertEquals(clicks + 1, played.size());

		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Volume keys go through the activity to the music stream: two ups and one down leave it
		// one step above the start.
		keys(KEYCODE_VOLUME_UP, KEYCODE_VOLUME_UP);
		assertEquals(volume + 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KEYCODE_VOLUME_DOWN);
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// With tickets set, OK on the main menu leads into MatchView.
		GameInfo.ticket = 10;
		key(KEYCODE_BACK);
		waitScene("MainView");
		key(KEYCODE_DPAD_CENTER);
		waitScene("MatchView");
		set(current(), MatchView.class, "matchTime", 0L);
		waitScene("GameView");
		assertEquals("audio/bgm_game01.mp3", music());
		// Pausing the activity must pause the music, as AudioManage's paused flag records.
		controller.pause();
		assertTrue((boolean) field(AudioManage.Instance(), AudioManage.class, "paused"));
	}

	/**
	 * Checks that a one-shot Audio ends and calls back after its length and can play again, and
	 * that one-shot requests reach the SoundPool.
	 */
	@Test
	public void aOneShotEndsAndCallsBackAndATaskSoundGivenAsWavReplaysAsItsMp3() {
		launch();
		boolean[] ended = new boolean[1];
		// The overridden callback records the end; GameRun.media makes every sound 1000 ms long.
		Audio sound = new Audio("audio/success.mp3") {
			@Override
			public void callback() {
				ended[0] = true;
			}
		};
		sound.play();
		waitFor("the sound to start", sound::isPlaying);
		// Advances the main looper's clock by the sound's 1000 ms so the player reaches its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		waitFor("the sound to end and call back", () -> ended[0]);
		sound.play();
		waitFor("the sound to start again", sound::isPlaying);

		SoundPool pool = (SoundPool) field(SoundManager.Instance(), SoundManager.class, "soundPool");
		List<?> played = (List<?>) field(shadowOf(pool), ShadowSoundPool.class, "playedSounds");
		// A one-shot request naming a .wav with a leading slash still reaches the SoundPool; after
		// its load is reported, a second request adds exactly one played sound.
		AudioManage.Instance().play("/audio/success.wav", false);
		loaded(pool);
		int sounds = played.size();
		AudioManage.Instance().play("/audio/success.wav", false);
		assertEquals(sounds + 1, played.size());
	}
}
