/*
 * The main menu's play button. After the click sound it fades out and hides the main GUI group,
 * shows the training group scaled to full size, shows the navigation group and raises
 * menu.numScreen by one, which ButtonLeft later reads to step back.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.assets.GFX;

public class ButtonPlay extends ButtonBase {

    private MainMenu menu;

    public ButtonPlay(float x, float y, MainMenu menu) {
        this.menu = menu;

        style.imageUp = new Image(GFX.get(GFX.IMG.PLAY_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.PLAY_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        // Centred horizontally on x, with y as its bottom edge.
        imageButton.setPosition(x - imageButton.getWidth() / 2, y);

        addActor(imageButton);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(play);
            }
        });
    }

    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            // These steps are the reverse of ButtonLeft's screen-1 branch, which hides these
            // groups again and lowers the counter by one.
            menu.guiGroup.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.hide()));
            menu.trainingGroup.addAction(Actions.sequence(Actions.show(), Actions.scaleTo(1, 1, 0.2f)));
            menu.navGroup.addAction(Actions.sequence(Actions.show()));
            menu.numScreen++;
        }
    };
}
