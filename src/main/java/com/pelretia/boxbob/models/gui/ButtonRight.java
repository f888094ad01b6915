/*
 * Moves the main menu one page forward with a scale animation each time it is clicked. It reads
 * and advances the menu's shared numScreen counter and animates the menu's page groups. From page
 * 1 it goes to the training page's successor, and so on up to page 4, the jumping record page. On
 * page 4 it only plays a sound.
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

/**
 * this button move main menu to right
 */
public class ButtonRight extends ButtonBase {
    private final MainMenu menu;

    public ButtonRight(MainMenu menu, float x, float y) {
        super();

        this.menu = menu;

        style.imageUp = new Image(GFX.get(GFX.IMG.RIGHT_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.RIGHT_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        imageButton.setPosition(x, y);

        addActor(imageButton);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(right);
            }
        });

    }

    /**
     * numScreen holds the current page, from 1 to 4, and each branch raises it by exactly one. Any
     * value outside 1–4 matches no branch, so nothing happens.
     */
    private final Runnable right = new Runnable() {
        @Override
        public void run() {
            //training group -> jumping group
            if (menu.numScreen == 1) {
                // The outgoing group shrinks to zero over 0.2 seconds and then hides, while the
                // incoming group is shown first and then grows back to full scale. The two
                // sequences run at the same time.
                menu.trainingGroup.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f, 0.2f), Actions.hide()));
                menu.jumpingGroup.addAction(Actions.sequence(Actions.show(), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
                menu.numScreen++;
                //jumping group -> labyrinthes group
            } else if (menu.numScreen == 2) {
                menu.jumpingGroup.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f, 0.2f), Actions.hide()));
                menu.labyrinthesGroup.addAction(Actions.sequence(Actions.show(), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
                menu.numScreen++;
                //labyrinthes group -> jumping record group
            } else if (menu.numScreen == 3) {
                menu.labyrinthesGroup.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f, 0.2f), Actions.hide()));
                menu.jumpingRecordGroup.addAction(Actions.sequence(Actions.show(), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
                menu.numScreen++;
            } else if (menu.numScreen == 4) {
                // Page 4 is the last page, so the counter is not raised; the no-lives sound plays
                // instead, and only when sound is enabled.
                if(Settings.soundFlag) SFX.noLives.play();
            }
        }
    };
}
