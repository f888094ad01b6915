/*
 * Central libGDX Game that holds the screens, worlds and tuning constants shared across the
 * program. create reads the backbuffer size, derives the world size at WORLD_SCALE, and loads the
 * text bundle. It then loads Settings and queues the assets, and only then switches to a fresh
 * loading screen. pause and stop save Settings; stop also releases the assets and exits. The two
 * viewport factories pick a fixed width by screen size and keep the screen's aspect ratio.
 */
package com.pelretia.boxbob;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelretia.boxbob.assets.Assets;
import com.pelretia.boxbob.models.worlds2d.LabyrintheWorld;
import com.pelretia.boxbob.models.worlds2d.MenuWorld;
import com.pelretia.boxbob.views.LabyrintheScreen;
import com.pelretia.boxbob.views.LoadingScreen;
import com.pelretia.boxbob.views.MenuScreen;

public class GM extends Game {

	// поле для работы с Google Play
	public ActionResolver actionResolver;

	public static boolean hideHint = false;
	public LabyrintheScreen labyrintheScreen;
	public LabyrintheWorld labyrintheWorld;
	public MenuScreen menuScreen;
	public MenuWorld menuWorld;
	public LoadingScreen loadingScreen;

	public long adMobTimer = 0;

	public float wf;
	public int w;
	public float hf;
	public int h;
	public int bobsCollected;
	public int keysCollected;

	public final String MAP_PATH = "levels/level_";
	public final String MAP_EXT = ".tmx";
	public final String MAP_MENU = "levels/menu.tmx";
	public final float WORLD_SCALE = 1f/100;
	public final Vector2 GRAVITATION = new Vector2(0,-9.81f);
	public final int PLAYER_SIZE = 32;
	public final int FINISH_SIZE = 32;
	public float worldW;
	public float worldH;
	public I18NBundle i18n;

	public final Color[] colorBG = new Color[]{
			new Color(0.6039216f, 0.73333335f, 0.8156863f, 1f),
			new Color(0.6039216f, 0.73333335f, 0.8156863f, 1f)};

	public final Color[] colorLights = new Color[]{
			new Color(0.6039216f, 0.9019608f, 0.8156863f, 1f),
			new Color(0.98039216f, 1f, 0.5882353f, 1f),
			new Color(1f, 1f, 1f, 1f)};

	public final int[] RAYS = new int[]{128, 64, 64};
	public final float[] DISTANCE = new float[]{5f, 0.25f, 0.5f};
	public final float[] SOFTNESS = new float[]{3f, 1f, 1f};

	public final String BODY_NAME_START = "start";
	public final String BODY_NAME_FINISH = "finish";

	public GM() { }


	// конструктор с управлением Google PLay
	public GM(ActionResolver actionResolver) {
		// The resolver must be non-null, because ads are hidden through it right away.
		this.actionResolver = actionResolver;
		actionResolver.showAdMob(false);
	}

	public Viewport createWorldViewport (OrthographicCamera camera) {
		// Small screens get a world 4.8 units wide and large ones 8 units, with height scaled by
		// the screen ratio: 400x700 gives 4.8 by 8.4, and 1080x1920 gives 8 by about 14.22. Sizes
		// in between fall through to pixels times WORLD_SCALE, so 720x1280 gives 7.2 by 12.8.
		if (w < 480 && h < 800) {
			return new FitViewport(4.8f, (h*4.8f)/w, camera);
		}
		else if (w > 800 && h > 1280) {
			return new FitViewport(8f, (h*8f)/w, camera);
		}

		return new FitViewport(worldW, worldH, camera);
	}

	public Viewport createGuiViewport () {
		if (w < 480 && h < 800) {
			// Integer arithmetic truncates the height: 400x700 gives 480 by 840, and 1080x1920
			// gives 800 by 1422.
			return new FitViewport (480, (h*480)/w);
		}
		else if (w > 800 && h > 1280) {
			return new FitViewport (800, (h*800)/w);
		}
		return new FitViewport (w, h);
	}

	public void setLoadingScreen() {
		// An earlier loading screen is disposed first, so each call shows a new instance.
		if (loadingScreen != null) {
			loadingScreen.dispose();
			loadingScreen = null;
		}
		loadingScreen = new LoadingScreen(this);
		setScreen(loadingScreen);
	}

	public void setMenuScreen() {
		setScreen(menuScreen);
	}

	public void setLabyrintheScreen() {
		setScreen(labyrintheScreen);
	}

	@Override
	public void create () {
		// w, h, worldW and worldH are set only here, so the viewport factories give meaningful
		// sizes only after create has run.
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		wf = w;
		hf = h;

		worldW = wf * WORLD_SCALE;
		worldH = hf * WORLD_SCALE;

		try {
			FileHandle bundleFileHandle = Gdx.files.internal("i18n/text");
			i18n = I18NBundle.createBundle(bundleFileHandle);
		} catch (Throwable t){
			// On failure the error is logged and i18n stays null.
			Gdx.app.error("Error", t.getMessage());
		}

		// Settings are loaded and asset files queued before the loading screen is constructed.
		Settings.load();
		Assets.load();
		setLoadingScreen();
	}

	@Override
	public void pause() {
		super.pause();
		// Settings are written on each pause, so progress is stored whenever the app goes to the
		// background.
		Settings.save();
	}

	@Override
	public void resume() {
		super.resume();
	}

	public void stop() {
		Settings.save();
		// Assets are released after the save and before the exit request.
		Assets.unload();
		Gdx.app.exit();
	}


}
