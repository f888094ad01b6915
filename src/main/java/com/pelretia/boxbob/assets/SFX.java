/*
 * Holds the game's sound effects and two looping music tracks in static fields filled from the
 * AssetManager. load queues each PATH entry as a Sound and both tracks as Music. build copies the
 * loaded objects into the fields. unload stops and disposes the music before unloading each PATH
 * entry.
 */
package com.pelretia.boxbob.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SFX {

	public static Music music1;
	public static Music music2;

	public static Sound hit;
	public static Sound doorClose;
	public static Sound doorOpen;
	public static Sound finish;
	/**
	 * Five jump variants, filled from PATH entries 4 to 8.
	 */
	public static Sound jump[] = new Sound[5];
	public static Sound playerDestroy;
	public static Sound noLives;
	public static Sound key;
	public static Sound bob;
	public static Sound dialog;
	public static Sound creditsShow;
	public static Sound creditsHide;

	/**
	 * Effect files in a fixed order that build reads by position: 0 to 3 are hit, door and finish
	 * sounds, 4 to 8 are jumps, and 9 to 15 are the rest. Reordering this array means changing the
	 * indices in build too.
	 */
	private static final String[] PATH = {
			"wav_hit.mp3",
			"wav_doorClose.mp3",
			"wav_doorOpen.mp3",
			"wav_finish.mp3",

			"jump_0.mp3",
			"jump_1.mp3",
			"jump_2.mp3",
			"jump_3.mp3",
			"jump_4.mp3",

			"wav_playerDestroy.mp3",
			"wav_noLives.mp3",

			"key.mp3",
			"bob.mp3",
			"wav_dialog.mp3",
			"wav_credits_show.mp3",
			"wav_credits_hide.mp3",
	};

	public static void build(AssetManager manager) {

		hit = manager.get(PATH[0], Sound.class);
		doorClose = manager.get(PATH[1], Sound.class);
		doorOpen = manager.get(PATH[2], Sound.class);
		finish = manager.get(PATH[3], Sound.class);
		jump[0] = manager.get(PATH[4], Sound.class);
		jump[1] = manager.get(PATH[5], Sound.class);
		jump[2] = manager.get(PATH[6], Sound.class);
		jump[3] = manager.get(PATH[7], Sound.class);
		jump[4] = manager.get(PATH[8], Sound.class);
		playerDestroy = manager.get(PATH[9], Sound.class);
		noLives =  manager.get(PATH[10], Sound.class);
		key =  manager.get(PATH[11], Sound.class);
		bob =  manager.get(PATH[12], Sound.class);
		dialog =  manager.get(PATH[13], Sound.class);
		creditsShow =  manager.get(PATH[14], Sound.class);
		creditsHide =  manager.get(PATH[15], Sound.class);

		// The music tracks are not in PATH; they are fetched by literal names that must match
		// those queued in load.
		music1 = manager.get("Inktober-10.mp3", Music.class);
		music1.setLooping(true);
		music2 = manager.get("Guffawed-In-Joy.mp3", Music.class);
		music2.setLooping(true);

	}

	private static void dispose() {
		// A track still playing is stopped before it is disposed.
		if(music1.isPlaying())
			music1.stop();
		music1.dispose();
		if(music2.isPlaying())
			music2.stop();
		music2.dispose();
	}

	public static void load(AssetManager manager) {

		for(int i = 0; i < PATH.length; i++)
			manager.load(PATH[i], Sound.class);

		manager.load("Inktober-10.mp3", Music.class);
		manager.load("Guffawed-In-Joy.mp3", Music.class);
	}

	public static void unload(AssetManager manager) {

		dispose();

		for(int i = 0; i < PATH.length; i++)
			manager.unload(PATH[i]);

	}
}
