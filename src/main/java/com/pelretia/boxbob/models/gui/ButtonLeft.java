/*
 * A back-arrow button that steps the main menu back one screen. menu.numScreen holds the current
 * screen from 1 to 4. Each step hides the current group by scaling it to zero, shows the previous
 * group at full size and decrements the counter. Screen 1 returns to the main GUI group and hides
 * the navigation arrows.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.assets.GFX;

public class ButtonLeft extends ButtonBase {

    protected final MainMenu menu;

    private final Runnable left = new Runnable() {
        @Override
        public void run() {
            // The checks run in ascending order and each one lowers numScreen, so one click moves
            // exactly one screen: from 3 the counter drops to 2 at the third check, and the fourth
            // check no longer matches. Any value outside 1 to 4, such as 0, changes nothing.
            if (menu.numScreen == 1) {
                menu.navGroup.addAction(Actions.sequence(Actions.hide()));
                menu.trainingGroup.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.hide()));
                // show() makes the main GUI visible again and fadeIn(1) brings it in over one
                // second, reversing what ButtonPlay does to it.
                menu.guiGroup.addAction(Actions.sequence(Actions.show(), Actions.fadeIn(1)));
                menu.numScreen--;
            }

            if (menu.numScreen == 2) {
                menu.jumpingGroup.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.hide()));
                menu.trainingGroup.addAction(Actions.sequence(Actions.show(), Actions.scaleTo(1, 1, 0.2f)));
                menu.numScreen--;
            }

            if (menu.numScreen == 3) {
                menu.labyrinthesGroup.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.hide()));
                menu.jumpingGroup.addAction(Actions.sequence(Actions.show(), Actions.scaleTo(1, 1, 0.2f)));
                menu.numScreen--;
            }

            if (menu.numScreen == 4) {
                menu.jumpingRecordGroup.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.hide()));
                menu.labyrinthesGroup.addAction(Actions.sequence(Actions.show(), Actions.scaleTo(1, 1, 0.2f)));
                menu.numScreen--;
            }
        }
    };

    public ButtonLeft(float x, float y, MainMenu menu) {

        this.menu = menu;

        style.imageUp = new Image(GFX.get(GFX.IMG.LEFT_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.LEFT_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        imageButton.setPosition(x, y);
        addActor(imageButton);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(left);
            }
        });
    }
}
