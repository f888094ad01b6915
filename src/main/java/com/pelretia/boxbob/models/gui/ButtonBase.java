/*
 * Shared base for the image buttons. It holds a press style that shifts the image one unit right
 * and one unit down while held, an optional game object, and a helper that plays the click sound
 * before a given action.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.SFX;

public class ButtonBase extends Group {

    protected ImageButton imageButton;
    protected ImageButton.ImageButtonStyle style;
    protected GM gm;

    /**
     * Plays only while Settings.soundFlag is on.
     */
    public final Runnable clickSound = new Runnable() {
        @Override
        public void run() {
            if (Settings.soundFlag) SFX.hit.play();
        }
    };


    /**
     * Leaves gm null, so subclasses built through this constructor must not use the inherited gm.
     */
    public ButtonBase() {
        style = new ImageButton.ImageButtonStyle();
        style.pressedOffsetX = 1;
        style.pressedOffsetY = -1;
    }

    public ButtonBase(GM gm) {
        this.gm = gm;
        style = new ImageButton.ImageButtonStyle();
        style.pressedOffsetX = 1;
        style.pressedOffsetY = -1;
    }

    /**
     * Queues two run actions on this group, so they fire in order on its next act(), sound first;
     * the action never runs inside the click callback itself.
     */
    protected void setClickAction(Runnable action) {
        addAction(Actions.sequence(
                Actions.run(clickSound),
                Actions.run(action)));
    }
}
