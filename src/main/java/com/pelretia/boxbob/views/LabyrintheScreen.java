/*
 * Runs one labyrinth level: show resets the shared world, HUD and end panel and builds the input
 * chain, render advances and draws the world, hints, HUD and end panel each frame, and
 * gamePause/gameResume toggle the pause panel. Pausing works by taking the world out of the input
 * chain and stopping continuous rendering, and resuming puts both back. Level 1 alone gives the
 * HUD input, and level -1 is timed from show and leaves to the menu on Back instead of pausing.
 */
package com.pelretia.boxbob.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.TimeUtils;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.models.gui.EndStage;
import com.pelretia.boxbob.models.hud.GameHints;
import com.pelretia.boxbob.models.hud.LabyrintheHUD;

public class LabyrintheScreen extends BaseScreen {

    public EndStage endStage;
    public LabyrintheHUD labyrintheHUD;
    public GameHints gameHints;

    public LabyrintheScreen(GM gm) {
        super(gm);
        endStage = new EndStage(gm, this);
        labyrintheHUD = new LabyrintheHUD(gm);

        gameHints = new GameHints(gm, labyrintheHUD);
    }

    @Override
    public void show() {
        Gdx.graphics.setContinuousRendering(true);
        gameHints.hud.setActionsRequestRendering(true);

        gm.actionResolver.showAdMob(false);

        // Win and death flags are cleared on each show because gamePause refuses to pause while
        // either is set.
        endStage.visibleOff();
        endStage.winPause = false;
        endStage.deathPause = false;

        gm.labyrintheWorld.player.isDeath = false;
        gm.labyrintheWorld.win = false;

        // worldStep is set back to true on every entry.
        gm.labyrintheWorld.worldStep = true;
        if (Settings.musicFlag) {
            SFX.music1.stop();
            SFX.music2.stop();
            SFX.music2.setVolume(0.2f);
            SFX.music2.play();
        }
        gm.bobsCollected = 0;
        gm.keysCollected = 0;
        // Processors are tried in the order added, so this screen sees keys first, then the world,
        // then the end panel.
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(this);
        inputMultiplexer.addProcessor(gm.labyrintheWorld);
        inputMultiplexer.addProcessor(endStage);

        if (gm.labyrintheWorld.numberLevel == 1) {
            inputMultiplexer.addProcessor(labyrintheHUD);
        }

        Gdx.input.setInputProcessor(inputMultiplexer);
        labyrintheHUD.labyrintheHudInit(gm.labyrintheWorld.numberLevel);

        if (gm.labyrintheWorld.numberLevel == -1) {
            // The timer starts only for level -1, after the HUD init, so the init cannot overwrite
            // it.
            labyrintheHUD.startTime = TimeUtils.millis();
        }
        gameHints.showActions();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // The end panel is drawn last so it sits on top of the world and HUD.
        gm.labyrintheWorld.act(delta);
        gm.labyrintheWorld.draw();
        gameHints.update();
        labyrintheHUD.act(delta);
        labyrintheHUD.draw();
        endStage.act(delta);
        endStage.draw();
    }

    /**
     * Does nothing once a win or death panel is up, so Back cannot replace that panel with the
     * pause panel.
     */
    public void gamePause() {
        if (!endStage.winPause && !endStage.deathPause) {
            endStage.visiblePause();
            // With the world out of the chain, touches reach only this screen and the end panel
            // while paused.
            inputMultiplexer.removeProcessor(gm.labyrintheWorld);
            Gdx.graphics.setContinuousRendering(false);
            gameHints.hud.setActionsRequestRendering(false);
            if (Settings.musicFlag) {
                SFX.music2.pause();
            }
        }
    }

    public void gameResume() {
        endStage.visibleOff();
        endStage.winPause = false;
        endStage.deathPause = false;
        // addProcessor appends, so after a resume the world sits behind the end panel (and the HUD
        // on level 1) in the chain.
        inputMultiplexer.addProcessor(gm.labyrintheWorld);
        Gdx.graphics.setContinuousRendering(true);
        gameHints.hud.setActionsRequestRendering(true);
        if (Settings.musicFlag) {
            SFX.music2.play();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            if (gm.labyrintheWorld.numberLevel == -1) {
                gm.setMenuScreen();
            } else {
                gamePause();
            }
        }
        // Returning true for every key stops keyDown from reaching the world and end panel, since
        // this screen is first in the chain.
        return true;
    }
}
