/*
 * A repeat button that, after the click sound, stops the second music track while music is on,
 * reloads the labyrinth world's current level and switches back to the labyrinth screen.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;

public class ButtonRepeat extends ButtonBase {

    private final Runnable repeatLevel = new Runnable() {
        @Override
        public void run() {
            if (Settings.musicFlag) SFX.music2.stop();
            // Passing numberLevel unchanged restarts the same level, e.g. level 4 loads level 4
            // again, where ButtonNext adds one.
            gm.labyrintheWorld.loadLevel(gm.labyrintheWorld.numberLevel);
            gm.setLabyrintheScreen();
        }
    };

    public ButtonRepeat(float x, float y, GM gm) {
        // Passes gm up so the inherited field that repeatLevel uses is set.
        super(gm);

        style.imageUp = new Image(GFX.get(GFX.IMG.REPEAT_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.REPEAT_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        // Centred horizontally on x, with y as its bottom edge.
        imageButton.setPosition(x - imageButton.getWidth() / 2, y);

        addActor(imageButton);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(repeatLevel);
            }
        });
    }
}
