/*
 * A text button for one labyrinth level, built on Group rather than ButtonBase. When flag is false
 * the button is disabled and has no text; when flag is true, a click plays the click sound, loads
 * numberLevel in the labyrinth world and switches to that screen. refresh() restores the label and
 * enabled state when flag is true.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.Fonts;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;

public class ButtonLevel extends Group {

    /**
     * Read only when the click action runs, so it can be set after construction; it defaults to 0.
     */
    protected int numberLevel;

    protected final GM gm;
    protected TextButton textButton;
    protected TextButton.TextButtonStyle style;
    protected final Runnable clickSound = new Runnable() {
        @Override
        public void run() {
            if (Settings.soundFlag) SFX.hit.play();
        }
    };
    /**
     * Whether the level is open; it decides both the label and whether clicks do anything.
     */
    protected boolean flag;
    private String text;

    public ButtonLevel(String text, GM gm, boolean flag) {

        this.gm = gm;
        this.flag = flag;
        this.text = text;

        style = new TextButton.TextButtonStyle();
        style.pressedOffsetX = 1;
        style.pressedOffsetY = -1;
        style.up = new Image(GFX.get(GFX.IMG.BUTTON_ACTIVE)).getDrawable();
        style.down = new Image(GFX.get(GFX.IMG.BUTTON_PRESSED)).getDrawable();
        style.disabled = new Image(GFX.get(GFX.IMG.BUTTON_LOCKED)).getDrawable();

        style.font = Fonts.GOST_20;

        textButton = new TextButton(text, style);
        textButton.setPosition(0, 0);
        // Locked buttons show the disabled drawable and an empty label; the label is kept in text
        // for refresh().
        if (!flag) {
            textButton.setDisabled(true);
            textButton.setText("");
        }
        addActor(textButton);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setClickAction(startLevel);
            }
        });
    }

    /**
     * Does nothing while flag is false; flag is protected, so code that changes it must call this
     * to update the display.
     */
    public void refresh() {
        if (flag) {
            textButton.setText(text);
            textButton.setDisabled(false);
        }
    }

    private final Runnable startLevel = new Runnable() {
        @Override
        public void run() {
            gm.labyrintheWorld.loadLevel(numberLevel);
            gm.setLabyrintheScreen();
        }
    };

    /**
     * The group listener still fires when the TextButton is disabled, so this flag check is what
     * stops a locked level from starting.
     */
    protected void setClickAction(Runnable action) {
        if (flag) addAction(Actions.sequence(
                Actions.run(clickSound),
                Actions.run(action)));
    }
}
