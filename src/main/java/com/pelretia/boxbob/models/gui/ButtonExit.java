/*
 * An exit button whose click plays the shared click sound and then calls stop() on the game
 * object, both run from the group's action queue.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.GFX;

public class ButtonExit extends ButtonBase {

    /**
     * Relies on the GM constructor having set the inherited gm before this runs.
     */
    private final Runnable stopTheGame = new Runnable() {
        @Override
        public void run() {
            gm.stop();
        }
    };

    public ButtonExit(float x, float y, GM gm) {
        super(gm);

        style.imageUp = new Image(GFX.get(GFX.IMG.EXIT_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.EXIT_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        imageButton.setPosition(x, y);
        addActor(imageButton);

        // Attached to the group, so a press on the image button inside it reaches this listener.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(stopTheGame);
            }
        });
    }
}
