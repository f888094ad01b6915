/*
 * Keeps level progress and the sound and music switches in static fields and moves them to and
 * from a libGDX Preferences store. load (through initialization) must run before save, which
 * writes to the store it opens.
 */
package com.pelretia.boxbob;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

public final class Settings {

	private static Preferences prefs;

	private static final String LEVELS = "94728573";
	public static final String SOUND = "67184593";
	public static final String MUSIC = "97375275";

	public static int levelsComplete;
	public static boolean soundFlag;
	public static boolean musicFlag;

	private Settings() { }

	private final static String SETTINGS = "game.prefs";


	public static void initialization () {
		prefs = Gdx.app.getPreferences(SETTINGS);
	}

	public static void load() {
		initialization();
		// The level count is stored as Base64 text of its decimal form, with an encoded "0" as the
		// default. For example, 3 is saved as the Base64 of "3" and read back as 3. Text that does
		// not decode to a decimal number makes Integer.valueOf throw.
		levelsComplete = Integer.valueOf(String.valueOf(Base64Coder.decodeString(
				prefs.getString(LEVELS, Base64Coder.encodeString("0")))));
		soundFlag = prefs.getBoolean(SOUND, true);
		musicFlag = prefs.getBoolean(MUSIC, true);
	}

	public static void save() {

		prefs.putString(LEVELS, Base64Coder.encodeString(Integer.toString(levelsComplete)));
		prefs.putBoolean(SOUND, soundFlag);
		prefs.putBoolean(MUSIC, musicFlag);
		prefs.flush();

	}

}
