/*
 * A hint button that, after the click sound, replaces whatever is in the menu's hint group with a
 * new HintWindow holding a randomly chosen localized hint. The window fades in, stays four seconds
 * and fades out, and the menu world's player and camera are reset to their defaults. It writes the
 * menu's hint and hintWindow fields directly, so the MainMenu passed in must already have its hint
 * group.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;

public class ButtonHint extends ButtonBase {

    /**
     * numOld remembers the last index shown so generateNum can avoid repeating it; both start at
     * 0.
     */
    protected int numNow = 0;
    protected int numOld = 0;

    protected final MainMenu menu;

    private final Runnable hint = new Runnable() {
        @Override
        public void run() {

            // Clearing the children and pending actions first stops an earlier hint's fade
            // sequence from acting on the new window.
            menu.hint.clear();
            menu.hint.clearActions();
            menu.hintWindow = null;

            // The i18n key is "hint_" plus the index, e.g. index 7 reads "hint_7"; the window is
            // placed at the menu's centre.
            menu.hintWindow = new HintWindow(
                    gm.i18n.get("hint_" + generateNum()),
                    menu.getWidth() / 2,
                    menu.getHeight() / 2,
                    180);
            menu.hint.addActor(menu.hintWindow);
            // fadeOut(0) makes the group transparent at once, so the half-second fade-in always
            // starts from invisible even if a previous hint was mid-fade.
            menu.hint.addAction(Actions.sequence(
                    Actions.fadeOut(0),
                    Actions.fadeIn(0.5f),
                    Actions.delay(4),
                    Actions.fadeOut(0.5f)));
            if (Settings.soundFlag) SFX.dialog.play();
            gm.menuWorld.playerM.setDefPlayer();
            gm.menuWorld.playerM.setDefCam();
        }
    };

    public ButtonHint(float x, float y, GM gm, MainMenu menu) {
        super(gm);

        this.menu = menu;

        style.imageUp = new Image(GFX.get(GFX.IMG.HINT_ACTIVE)).getDrawable();
        style.imageDown = new Image(GFX.get(GFX.IMG.HINT_PRESSED)).getDrawable();

        imageButton = new ImageButton(style);
        imageButton.setPosition(x - imageButton.getWidth() / 2, y);
        addActor(imageButton);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(hint);
            }
        });
    }

    // Picks a hint index that differs from the previously shown one
    private int generateNum() {

        int i = 0;

        // random(0, 11) is inclusive, giving 12 indices; on a repeat the method calls itself until
        // a different one comes up. Because numOld starts at 0, the first call never returns 0.
        numNow = MathUtils.random(0, 11);
        if (numNow != numOld) {
            numOld = numNow;
            i = numNow;
        } else i = generateNum();

        return i;
    }
}
