/*
 * A one-shot stage action that swaps the current hint window on GameHints for a new one holding
 * its text. The new window's own action sequence then handles the fade-in, the sound and the
 * fade-out. Because act returns true the first time it runs, in a Actions.sequence the next step
 * starts in the same frame. This is why GameHints uses explicit delays between hints.
 */
package com.pelretia.boxbob.models.hud;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.models.gui.HintWindow;

/**
 * display hint
 */
public class HintAction extends Action {
    private String text;
    private float startDelay;
    private float finishDelay;
    private GameHints gameHints;
    private int countHints;

    public HintAction(String text, float startDelay, float finishDelay, GameHints gameHints) {
        this.text = text;
        this.startDelay = startDelay;
        this.finishDelay = finishDelay;
        this.gameHints = gameHints;
        countHints = 1;
    }

    @Override
    public boolean act(float delta) {
        // Actions are cleared before the old window is cleared and dropped, so a fade still
        // pending on the old hint cannot keep playing.
        clearActions();
        clearHint();
        gameHints.hintWindow = new HintWindow(text, 0, 0, 0);
        // Timeline: invisible at once, wait startDelay, play the sound, fade in over 0.5 seconds,
        // stay finishDelay seconds, fade out over 0.5. With (2, 4) the hint is fully shown from
        // 2.5 to 6.5 seconds.
        gameHints.hintWindow.addAction(Actions.sequence(Actions.fadeOut(0), Actions.delay(startDelay), Actions.run(playSound),
                Actions.fadeIn(0.5f), Actions.delay(finishDelay), Actions.fadeOut(0.5f)));

        gameHints.hud.addActor(gameHints.hintWindow);
        return true;
    }

    private final Runnable playSound = new Runnable() {
        @Override
        public void run() {
            // The dialog sound plays only when sound is switched on in Settings, and at the moment
            // the fade-in begins.
            if(Settings.soundFlag){
                SFX.dialog.play();
            }
        }
    };

    private void clearActions(){
        if(gameHints.hintWindow != null && gameHints.hintWindow.getActions() != null)
            gameHints.hintWindow.getActions().clear();
    }

    private void clearHint(){
        if(gameHints.hintWindow != null){
            gameHints.hintWindow.clear();
            gameHints.hintWindow = null;
        }
    }
}
