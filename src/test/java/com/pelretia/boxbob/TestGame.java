package com.pelretia.boxbob;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import com.pelretia.boxbob.desktop.DesktopActionResolver;
import com.pelretia.boxbob.desktop.DesktopLauncher;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * One game for the whole test run, started as the launcher starts it; test code runs on its
 * render thread and taps go through the game's own input processors.
 */
public final class TestGame {

    public static GM gm;
    public static DesktopActionResolver resolver;

    private TestGame() { }

    public static synchronized GM start() throws Exception {
        if (gm == null) {
            Thread thread = new Thread(() -> DesktopLauncher.main(new String[0]), "game");
            thread.setDaemon(true);
            thread.start();
            long end = System.currentTimeMillis() + 120000;
            while (Gdx.app == null) Thread.sleep(50);
            gm = call(() -> (GM) Gdx.app.getApplicationListener());
            while (gm.menuScreen == null || gm.getScreen() != gm.menuScreen) {
                if (System.currentTimeMillis() > end) throw new AssertionError("the menu never showed");
                Thread.sleep(100);
            }
            resolver = (DesktopActionResolver) gm.actionResolver;
        }
        return gm;
    }

    public static <T> T call(Callable<T> code) throws Exception {
        FutureTask<T> task = new FutureTask<T>(code);
        Gdx.app.postRunnable(task);
        return task.get(60, TimeUnit.SECONDS);
    }

    public static void run(Runnable code) throws Exception {
        call(() -> {
            code.run();
            return null;
        });
    }

    /** Waits until the game has drawn n more frames. */
    public static void frames(int n) throws Exception {
        long target = call(() -> Gdx.graphics.getFrameId()) + n;
        while (call(() -> Gdx.graphics.getFrameId()) < target) Thread.sleep(5);
    }

    /** A tap at gui coordinates (origin bottom left, 480 x 800), then time for its actions. */
    public static void tap(float x, float y) throws Exception {
        run(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) x, (int) (800 - y), 0, Input.Buttons.LEFT);
            input.touchUp((int) x, (int) (800 - y), 0, Input.Buttons.LEFT);
        });
        frames(2);
        Thread.sleep(400);
        frames(2);
    }

    public static void key(int keycode) throws Exception {
        run(() -> Gdx.input.getInputProcessor().keyDown(keycode));
        frames(5);
    }

    /** Drags from the player's body to world point (toX, toY) and lets go there. */
    public static void fling(com.pelretia.boxbob.models.elements.BasePlayer player,
                             com.badlogic.gdx.graphics.OrthographicCamera camera, float toX, float toY) throws Exception {
        run(() -> {
            Vector3 from = camera.project(new Vector3(player.getPlayerBody().getPosition(), 0));
            Vector3 to = camera.project(new Vector3(toX, toY, 0));
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) from.x, (int) (800 - from.y), 0, Input.Buttons.LEFT);
            input.touchDragged((int) to.x, (int) (800 - to.y), 0);
            input.touchUp((int) to.x, (int) (800 - to.y), 0, Input.Buttons.LEFT);
        });
    }
}
