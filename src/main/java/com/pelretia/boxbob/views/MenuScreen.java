/*
 * Shows the main menu over the animated menu world. On each show it swaps the music, refreshes the
 * menu panels and records, and rebuilds the input chain as screen, menu, then world. It also
 * unlocks achievements by completed-level count. A static GM.hideHint flag, set elsewhere, is
 * consumed in render to hide the hint at once.
 */
package com.pelretia.boxbob.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.models.gui.MainMenu;

public class MenuScreen extends BaseScreen {
    public MainMenu mainMenu;

    public MenuScreen(GM gm) {
        super(gm);
        mainMenu = new MainMenu(gm, this);
    }

    @Override
    public void show() {
        Gdx.graphics.setContinuousRendering(true);
        // The AdMob flag is reset on every show.
        mainMenu.showAdMob = false;
        mainMenu.jumpLabelRecordInit();
        mainMenu.jumpRecordInit();
        mainMenu.refreshPanels();
        if (Settings.musicFlag) {
            if (SFX.music2.isPlaying()) {
                SFX.music2.stop();
            }
            SFX.music1.setVolume(0.2f);
            SFX.music1.play();
        }
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(this);
        inputMultiplexer.addProcessor(mainMenu);
        inputMultiplexer.addProcessor(gm.menuWorld);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Runs on every show, so the same achievements are requested again each time the menu
        // appears.
        chechAchives();
    }

    /**
     * The thresholds add up, so 42 completed levels unlocks IDs 1 to 5 and 60 or more unlocks all
     * eight.
     */
    private void chechAchives() {
        if (Settings.levelsComplete >= 10) {
            gm.actionResolver.unlockAchievementGPGS("ACHIEVEMENT_ID_1");
        }
        if (Settings.levelsComplete >= 20) {
            gm.actionResolver.unlockAchievementGPGS("ACHIEVEMENT_ID_2");
        }
        if (Settings.levelsComplete >= 30) {
            gm.actionResolver.unlockAchievementGPGS("ACHIEVEMENT_ID_3");
        }
        if (Settings.levelsComplete >= 40) {
            gm.actionResolver.unlockAchievementGPGS("ACHIEVEMENT_ID_4");
        }
        if (Settings.levelsComplete >= 41) {
            gm.actionResolver.unlockAchievementGPGS("ACHIEVEMENT_ID_5");
        }
        if (Settings.levelsComplete >= 45) {
            gm.actionResolver.unlockAchievementGPGS("ACHIEVEMENT_ID_6");
        }
        if (Settings.levelsComplete >= 50) {
            gm.actionResolver.unlockAchievementGPGS("ACHIEVEMENT_ID_7");
        }
        if (Settings.levelsComplete >= 60) {
            gm.actionResolver.unlockAchievementGPGS("ACHIEVEMENT_ID_8");
        }
    }

    /**
     * Lets other code detach the world from input and put it back, for example while a menu
     * overlay is open.
     */
    public void removeProcessorWorld() {
        inputMultiplexer.removeProcessor(gm.menuWorld);
    }

    public void addProcessorWorld() {
        inputMultiplexer.addProcessor(gm.menuWorld);
    }

    @Override
    public void render(float delta) {

        super.render(delta);
        gm.menuWorld.act(delta);
        gm.menuWorld.draw();
        mainMenu.act(delta);
        mainMenu.draw();
        if (GM.hideHint) {
            // A zero-length fade hides the hint at once, and clearing the flag makes it happen
            // only once per request.
            mainMenu.hint.addAction(Actions.fadeOut(0f));
            GM.hideHint = false;
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            gm.stop();
        }
        // Consuming every key keeps keyDown from reaching the menu and world, which come after
        // this screen in the chain.
        return true;
    }

}
