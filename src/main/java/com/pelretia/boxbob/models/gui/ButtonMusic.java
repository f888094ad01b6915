/*
 * A toggle button for background music: each click pauses or resumes SFX.music1 and flips
 * Settings.musicFlag, and the checked image shows the off state.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;

public class ButtonMusic extends ButtonBase {

    public ButtonMusic(float x, float y) {

        style.imageUp = new Image(GFX.get(GFX.IMG.MUSIC_ON)).getDrawable();
        style.imageChecked = new Image(GFX.get(GFX.IMG.MUSIC_OFF)).getDrawable();

        imageButton = new ImageButton(style);
        imageButton.setPosition(x, y);

        // Starting checked when music is off keeps the image in step with the flag, because the
        // ImageButton flips its own checked state on each click while the listener below flips the
        // flag.
        if (!Settings.musicFlag) imageButton.setChecked(true);
        addActor(imageButton);

        // Unlike the other buttons it plays no click sound and acts at once inside the click, not
        // through the action queue.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Settings.musicFlag) {
                    SFX.music1.pause();
                    Settings.musicFlag = false;
                } else {
                    SFX.music1.play();
                    Settings.musicFlag = true;
                }
            }
        });
    }
}
