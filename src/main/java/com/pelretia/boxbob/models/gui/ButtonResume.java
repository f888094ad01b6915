/*
 * Draws an image button that resumes the paused labyrinth game, for use on the pause screen. The
 * button uses the right-arrow images. A click hands the stored resume action to setClickAction,
 * and that action calls gameResume on the game's labyrinth screen.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.GFX;

/**
 * This button used by pause screen.
 * Just resume game.
 */
public class ButtonResume extends ButtonBase {

    public ButtonResume(float x, float y, final GM gm) {
        super(gm);

        style.imageUp = new Image(GFX.get(GFX.IMG.RIGHT_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.RIGHT_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        imageButton.setPosition(x, y);

        addActor(imageButton);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The listener is on this group, not on the inner ImageButton, so a click anywhere
                // on the group's children triggers it.
                setClickAction(resume);
            }
        });

    }

    /**
     * The field is assigned after the constructor body runs, but it is only read later, inside the
     * click callback, so it is never null when used.
     */
    private final Runnable resume = new Runnable() {
        @Override
        public void run() {
            gm.labyrintheScreen.gameResume();
        }
    };

}
