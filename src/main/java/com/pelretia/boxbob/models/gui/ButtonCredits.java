/*
 * An info button that toggles a credits image. Each click scales the image up or down over 0.2
 * seconds and, when sound is on, plays a matching sound; flag tracks which way the next click
 * goes.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;

public class ButtonCredits extends ButtonBase {

    /**
     * True while the credits are hidden, so the first click shows them.
     */
    private boolean flag = true;
    private Image credits;

    public ButtonCredits(float x, float y) {

        style.imageUp = new Image(GFX.get(GFX.IMG.INFO_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.INFO_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        // Ignores x: the button sits at the group's left edge, 64 units below y.
        imageButton.setPosition(0, y - 64);
        addActor(imageButton);

        // credits is assigned further down, which works because it is only read when a click
        // arrives; since the listener is on the group, clicking the shown credits image also
        // reaches it and hides the credits.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (flag) {
                    credits.addAction(Actions.scaleTo(1, 1, 0.2f));
                    if (Settings.soundFlag) SFX.creditsShow.play();
                    flag = false;
                } else {
                    credits.addAction(Actions.scaleTo(0, 0, 0.2f));
                    if (Settings.soundFlag) SFX.creditsHide.play();
                    flag = true;
                }
            }
        });

        credits = new Image(GFX.get(GFX.IMG.CREDITS));
        credits.setOrigin(0, y);
        // Centres the image on (x/2, y/2), e.g. x=800, y=480 and a 400x200 image give (200, 140);
        // scale 0 keeps it invisible until the first click, and it scales about the local origin
        // (0, y).
        credits.setPosition(x / 2 - credits.getWidth() / 2, y / 2 - credits.getHeight() / 2);
        credits.setScale(0);
        addActor(credits);
    }
}
