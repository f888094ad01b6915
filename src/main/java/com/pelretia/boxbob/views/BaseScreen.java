/*
 * Gives each subclass do-nothing Screen and InputProcessor callbacks, so it overrides only what it
 * needs. Every input method here returns false, which marks the event as unhandled, so an
 * InputMultiplexer goes on to offer it to the next processor.
 */
package com.pelretia.boxbob.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.pelretia.boxbob.GM;

/**
 * Base of the menu and level screens: clears to the background colour, advances the ad timer once
 * a frame and catches the BACK key, so the phone does not close the game.
 */
public abstract class BaseScreen implements Screen, InputProcessor {

    /**
     * Shared game object; it supplies the clear colour and holds the ad timer.
     */
    protected GM gm;
    /**
     * Created empty; nothing here adds processors to it or installs it on Gdx.input.
     */
    protected InputMultiplexer inputMultiplexer;

    public BaseScreen(GM gm) {
        this.gm = gm;
        inputMultiplexer = new InputMultiplexer();
        // Set in the constructor, so BACK is caught as soon as any screen has been built, before
        // it is shown.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render(float delta) {
        // Only the first entry of colorBG is used, as red, green, blue and alpha.
        Gdx.gl.glClearColor(gm.colorBG[0].r, gm.colorBG[0].g, gm.colorBG[0].b, gm.colorBG[0].a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Counts rendered frames of whichever screen is active; a subclass that overrides render
        // must call super or the timer stops.
        gm.adMobTimer++;
    }

    @Override
    public void show() { }

    @Override
    public void resize(int width, int height) { }

    @Override
    public void pause() { }

    @Override
    public void resume() { }

    @Override
    public void hide() { }

    @Override
    public void dispose() { }

    /**
     * False lets the key go on to later processors; subclasses that handle BACK override this.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
