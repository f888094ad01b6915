/*
 * Draws the main menu toggle for sound effects and keeps the global Settings.soundFlag in step
 * with the button's look. The up image means sound is on and the checked image means sound is off.
 * A click flips the flag.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.GFX;

/**
 * This button used by Main menu.
 * Turn on/off sound effects
 */
public class ButtonSound extends ButtonBase {

    public ButtonSound(float x, float y) {
        super();

        style.imageUp = new Image(GFX.get(GFX.IMG.SOUND_ON)).getDrawable();
        style.imageChecked = new Image(GFX.get(GFX.IMG.SOUND_OFF)).getDrawable();

        imageButton = new ImageButton(style);
        imageButton.setPosition(x, y);

        // The button starts checked when sound is already off, so its first image matches the
        // stored setting.
        if(!Settings.soundFlag)
            imageButton.setChecked(true);

        addActor(imageButton);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Flips the global flag on each click. The image is not touched here; it follows
                // the ImageButton's own checked state.
                if(Settings.soundFlag) Settings.soundFlag = false;
                else Settings.soundFlag = true;
            }
        });

    }
}
