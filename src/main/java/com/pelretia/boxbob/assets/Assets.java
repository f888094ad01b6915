/*
 * Owns one shared AssetManager and drives the GFX, Fonts and SFX helpers through it in three
 * phases. load queues their files. build blocks until the files are loaded and lets each helper
 * fetch its objects. unload has the helpers release theirs before the manager is cleared and
 * disposed.
 */
package com.pelretia.boxbob.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

public final class Assets {

	private Assets() {}

	private static AssetManager manager;

	public static void load() {

		manager = new AssetManager();

		FileHandleResolver resolver = new InternalFileHandleResolver();
		// The FreeType loaders are registered before anything is queued, so the .ttf file can load
		// as a font generator.
		manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
		manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

		GFX.load(manager);
		Fonts.load(manager);
		SFX.load(manager);
	}

	public static void build() {
		// Finishing all loads first lets the get calls inside each helper's build succeed.
		flush();
		GFX.build(manager);
		Fonts.build(manager);
		SFX.build(manager);
	}

	public static void unload() {
		SFX.unload(manager);
		GFX.unload(manager);
		Fonts.unload(manager);
		manager.finishLoading();
		manager.clear();
		manager.dispose();
	}

	public static AssetManager getManager() {
		return manager;
	}

	public static void flush() {
		manager.finishLoading();
	}
}
