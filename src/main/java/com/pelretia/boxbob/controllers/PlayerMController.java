package com.pelretia.boxbob.controllers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.models.elements.PlayerM;

/**
 * The menu player's fling control; touching the player also hides the menu hint.
 */
public class PlayerMController extends PlayerController {

    public PlayerMController(PlayerM player) {
        super(player);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GM.hideHint = true;
        return super.touchDown(event, x, y, pointer, button);
    }
}
