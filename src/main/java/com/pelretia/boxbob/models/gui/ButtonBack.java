/*
 * A back-arrow button that returns to the menu: a click queues the shared click sound and then
 * calls setMenuScreen on the game object passed to the constructor.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.GFX;

public class ButtonBack extends ButtonBase {

    /**
     * Runs from the group's action queue after the click sound, so the screen switch happens
     * during a stage update rather than inside the click handler.
     */
    private final Runnable backMenu = new Runnable() {
        @Override
        public void run() {
            gm.setMenuScreen();
        }
    };

    public ButtonBack(float x, float y, GM gm) {
        super(gm);

        style.imageUp = new Image(GFX.get(GFX.IMG.LEFT_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.LEFT_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        imageButton.setPosition(x, y);
        addActor(imageButton);

        // The listener is on the group, not the image button, so a press on the image button
        // inside the group reaches it.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(backMenu);
            }
        });
    }
}
