/*
 * A start button for the jumping mode that swaps itself for a generation image, generates a map
 * and opens the labyrinth screen. A click goes through play: if the image button is disabled it
 * only plays a no-lives sound; otherwise it shows the generation image and, 0.1 seconds later,
 * gener runs the generator, removes the image, loads the level and switches screens. The
 * constructor does not add the image button, so init() must be called to put it on the group.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.utilites.MapGenerator;

public class ButtonJumping extends ButtonBase {

    public Image generation;

    /**
     * This field hides the inherited gm, which stays null because the no-argument base constructor
     * runs; play and gener use this one.
     */
    private final GM gm;
    protected final MainMenu menu;

    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            if (imageButton.isDisabled()) {
                if (Settings.soundFlag) SFX.noLives.play();
            } else {
                generation = new Image(GFX.get(GFX.IMG.GENERATION));
                generation.setPosition(centerX - generation.getWidth() / 2, centerY - generation.getHeight() / 2);
                removeActor(imageButton);
                addActor(generation);
                // The short delay lets the generation image be drawn before MapGenerator.generate
                // runs in a later stage update.
                generation.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(gener)));
            }
        }
    };

    private Runnable gener = new Runnable() {
        @Override
        public void run() {
            MapGenerator.generate();
            removeActor(generation);
            generation = null;
            gm.labyrintheWorld.loadLevel(-1);
            gm.setLabyrintheScreen();
        }
    };

    private float centerX;
    private float centerY;

    public ButtonJumping(float x, float y, GM gm, MainMenu menu) {

        this.gm = gm;
        this.menu = menu;

        centerX = x;
        centerY = y;

        style.imageUp = new Image(GFX.get(GFX.IMG.JUMPING_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.JUMPING_PRESSED)).getDrawable();
        style.imageDisabled = new Image(GFX.get(GFX.IMG.JUMPING_BLOCKED)).getDrawable();

        imageButton = new ImageButton(style);
        // Centred on (x, y), e.g. a 64x64 button for (400, 240) is placed at (368, 208).
        imageButton.setPosition(x - imageButton.getWidth() / 2, y - imageButton.getHeight() / 2);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(play);
            }
        });
    }

    /**
     * Removing before adding keeps the image button from being added twice, and it puts the button
     * back after a play click has removed it.
     */
    public void init() {
        removeActor(imageButton);
        addActor(imageButton);
    }
}
