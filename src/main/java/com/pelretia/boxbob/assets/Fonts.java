/*
 * Generates three bitmap fonts at fixed pixel sizes from one TrueType generator that the asset
 * manager loads. load queues the generator and build needs it fully loaded before making the
 * fonts. unload disposes the fonts, then unloads the file.
 */
package com.pelretia.boxbob.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Fonts {

	private static final String DEFAULT_FOLDER = "fonts/";

	public static BitmapFont GOST_20;
	public static BitmapFont GOST_28;
	public static BitmapFont GOST_18;

	private static final String[] PATH = {DEFAULT_FOLDER + "GOST.ttf"};

	/**
	 * Index into PATH for the single font file.
	 */
	private static final short GOST = 0;

	public static void build(AssetManager manager) {

		FreeTypeFontGenerator.FreeTypeFontParameter myFontParameters = new FreeTypeFontGenerator.FreeTypeFontParameter();
		myFontParameters.borderWidth = 0f;
		// Only the glyphs from createChars are generated, so other characters have no glyphs in
		// these fonts.
		myFontParameters.characters = createChars();

		FreeTypeFontGenerator myFontGenerator = manager.get(PATH[GOST], FreeTypeFontGenerator.class);

		myFontParameters.minFilter = Texture.TextureFilter.Linear;
		myFontParameters.magFilter = Texture.TextureFilter.Linear;

		myFontParameters.size = 20;
		myFontParameters.color = Color.WHITE;
		myFontParameters.borderWidth = 0f;
		GOST_20 = myFontGenerator.generateFont(myFontParameters);

		// The parameter object is reused, so this font keeps the white color and linear filters
		// set above and changes only its size.
		myFontParameters.size = 28;
		GOST_28 = myFontGenerator.generateFont(myFontParameters);

		// The 18-pixel font is the only black one; its color must be set before generating.
		myFontParameters.color = Color.BLACK;
		myFontParameters.size = 18;
		GOST_18 = myFontGenerator.generateFont(myFontParameters);
	}

	protected static String createChars() {

		// The set is 95 printable ASCII characters (codes 32 to 126) followed by 80 Cyrillic
		// letters (U+0400 to U+044F), 175 characters in all.
		String font = "";
		for (int i = 32; i < 127; i++) { // Английский строчный + заглавный
			font += (char) i;
		}
		for (int i = 1024; i < 1104; i++) { // Кириллица строчная + заглавная
			font += (char) i;
		}
		return font;
	}

	private static void dispose() {
		GOST_20.dispose();
		GOST_28.dispose();
		GOST_18.dispose();
	}

	public static void load(AssetManager manager) {
		for(int i = 0; i < PATH.length; i++)
			manager.load(PATH[i], FreeTypeFontGenerator.class);
	}

	public static void unload(AssetManager manager) {
		// build must have run first, or the font fields are still null here.
		dispose();
		for(int i = 0; i < PATH.length; i++)
			manager.unload(PATH[i]);
	}

}
