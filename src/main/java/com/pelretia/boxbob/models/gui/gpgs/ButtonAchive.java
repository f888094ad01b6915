/*
 * Provides the image button that opens the achievements view through gm.actionResolver; it uses
 * the pressed and unpressed images from GFX.
 */
package com.pelretia.boxbob.models.gui.gpgs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.models.gui.ButtonBase;

public class ButtonAchive extends ButtonBase {

    protected final GM gm;

    private final Runnable achive = new Runnable() {
        @Override
        public void run() {
            gm.actionResolver.getAchievementsGPGS();
        }
    };

    public ButtonAchive(float x, float y, GM gm) {
        this.gm = gm;

        style.imageUp = new Image(GFX.get(GFX.IMG.ACHIVE_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.ACHIVE_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);

        // x is the button's horizontal centre: for example, x=400 with a width of 64 puts the left
        // edge at 368. y is its bottom.
        imageButton.setPosition(x - (imageButton.getWidth() / 2), y);

        addActor(imageButton);

        // The listener is on this group, not on the inner ImageButton. A click passes the runnable
        // to setClickAction instead of calling it directly.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(achive);
            }
        });
    }


}
