/*
 * A forward-arrow button that, after the click sound, loads the level one past the labyrinth
 * world's current numberLevel and switches to the labyrinth screen.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.GFX;

public class ButtonNext extends ButtonBase {

    private final Runnable nextLevel = new Runnable() {
        @Override
        public void run() {
            // numberLevel is read when the action runs, e.g. from level 4 this loads level 5; the
            // level is loaded before setLabyrintheScreen is called.
            gm.labyrintheWorld.loadLevel(gm.labyrintheWorld.numberLevel + 1);
            gm.setLabyrintheScreen();
        }
    };

    public ButtonNext(float x, float y, GM gm) {
        // Passes gm up so the inherited field that nextLevel uses is set.
        super(gm);

        style.imageUp = new Image(GFX.get(GFX.IMG.RIGHT_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.RIGHT_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        imageButton.setPosition(x, y);
        addActor(imageButton);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(nextLevel);
            }
        });
    }
}
