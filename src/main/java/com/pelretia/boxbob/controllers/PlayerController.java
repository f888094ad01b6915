package com.pelretia.boxbob.controllers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelretia.boxbob.models.elements.BasePlayer;

/**
 * Fling control on the player actor: dragging draws the aim line to the pointer, letting go
 * launches the player towards the release point.
 */
public class PlayerController extends InputListener {

    protected final BasePlayer player;

    public PlayerController(BasePlayer player) {
        this.player = player;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        player.setLine(Gdx.input.getX(pointer), Gdx.input.getY(pointer));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        player.setUp(x, y);
    }
}
