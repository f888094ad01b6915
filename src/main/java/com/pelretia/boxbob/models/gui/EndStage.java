/*
 * Overlays the labyrinth screen with the end-of-level, pause, game-over and final screens, and
 * watches the shared world for win and death. Each frame, act runs the actors and then checkWin
 * and checkDeath, which read and update flags on gm.labyrintheWorld. The visible* methods add the
 * matching buttons and banner, and visibleOff removes them all. Level number -1 marks the jumping
 * mode and 60 marks the last level; each of these changes which screen is shown.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.views.LabyrintheScreen;

public class EndStage extends Stage {
    private final GM gm;
    public final LabyrintheScreen screen;
    public ButtonBack buttonBack;
    public ButtonRepeat buttonRepeat;
    public ButtonNext buttonNext;
    public ButtonResume buttonResume;
    public Image complete;
    public Image finalImg;
    public Image pause;
    public Image gameover;

    /**
     * checkWin and checkDeath set these to true; this class never sets them back to false.
     */
    public boolean winPause = false;
    public boolean deathPause = false;

    public EndStage(final GM gm, final LabyrintheScreen screen) {
        this.gm = gm;
        this.screen = screen;

        // The stage gets its own GUI viewport, sized to the screen and applied with the camera
        // centred, so the world width and height below match that viewport.
        Viewport endViewport = gm.createGuiViewport();
        endViewport.setScreenSize(gm.w, gm.h);
        endViewport.apply(true);
        setViewport(endViewport);

        buttonBack = new ButtonBack(0.0f, 0.0f, gm);
        buttonRepeat = new ButtonRepeat(endViewport.getWorldWidth() / 2, 0.0f, gm);
        // Next and Resume share the bottom-right spot, 64 units from the right edge. No single
        // visible* method adds both.
        buttonNext = new ButtonNext(endViewport.getWorldWidth() - 64.0f, 0.0f, gm);
        buttonResume = new ButtonResume(endViewport.getWorldWidth() - 64.0f, 0.0f, gm);


        complete = new Image(GFX.get(GFX.IMG.COMPLETE));
        // Centres the banner: half the world size minus half the image size on each axis. The same
        // formula centres the other three banners.
        complete.setPosition(endViewport.getWorldWidth() / 2 - complete.getWidth() / 2, endViewport.getWorldHeight() / 2 - complete.getHeight() / 2);

        complete.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicking the complete banner loads the following level and resets the screen. It
                // does nothing in jumping mode (-1) or on the last level (60), because those
                // levels have no next level.
                if (gm.labyrintheWorld.numberLevel != -1 && gm.labyrintheWorld.numberLevel != 60) {
                    gm.labyrintheWorld.loadLevel(gm.labyrintheWorld.numberLevel + 1);
                    gm.setLabyrintheScreen();
                }
            }

        });

        finalImg = new Image(GFX.get(GFX.IMG.FINAL));
        finalImg.setPosition(endViewport.getWorldWidth() / 2 - finalImg.getWidth() / 2, endViewport.getWorldHeight() / 2 - finalImg.getHeight() / 2);

        pause = new Image(GFX.get(GFX.IMG.PAUSE));
        pause.setPosition(endViewport.getWorldWidth() / 2 - pause.getWidth() / 2, endViewport.getWorldHeight() / 2 - pause.getHeight() / 2);

        gameover = new Image(GFX.get(GFX.IMG.GAMEOVER));
        gameover.setPosition(endViewport.getWorldWidth() / 2 - gameover.getWidth() / 2, endViewport.getWorldHeight() / 2 - gameover.getHeight() / 2);
    }

    @Override
    public void act(float delta) {
        // The checks run after the actors have acted, once per frame.
        super.act(delta);
        checkWin();
        checkDeath();
    }

    public void visibleOff() {
        // clear() removes every actor from the stage, so the next visible* call starts from an
        // empty overlay.
        clear();
    }

    /**
     * The visible* methods only add actors and clear nothing. An actor that is already on the
     * stage is re-parented rather than duplicated, so calling one twice does not stack copies.
     */
    public void visiblePause() {
        addActor(buttonBack);
        addActor(buttonRepeat);
        addActor(buttonResume);
        addActor(pause);
    }

    public void visibleWin() {
        addActor(buttonBack);
        addActor(buttonNext);
        addActor(complete);
    }

    public void visibleGameover() {
        addActor(buttonBack);
        addActor(buttonRepeat);
        addActor(gameover);
    }

    public void visibleFinal() {
        addActor(buttonBack);
        addActor(finalImg);
    }

    public void visibleJumpingWin() {
        addActor(buttonBack);
        addActor(complete);
    }

    public void checkWin() {
        // Player escape from labyrinthe, show the end of level screen
        if (gm.labyrintheWorld.win) {
            // Reaching the exit counts as a win only if every bob was collected. Otherwise the
            // no-lives sound plays and the attempt is dropped.
            if (gm.bobsCollected == gm.labyrintheWorld.bobs.getBobsCount()) {

                // Removing the player controller stops input to the player while the win screen is
                // up.
                gm.labyrintheWorld.player.removeListener(gm.labyrintheWorld.player.playerController);
                winPause = true;
                if (Settings.soundFlag) SFX.finish.play();

                // levelsComplete only goes up. For example, replaying level 5 after completing 12
                // saves nothing.
                if (Settings.levelsComplete < gm.labyrintheWorld.numberLevel) {
                    Settings.levelsComplete = gm.labyrintheWorld.numberLevel;
                    Settings.save();
                }

                // The three number checks do not overlap, so exactly one win screen is added.
                if (gm.labyrintheWorld.numberLevel != 60 && gm.labyrintheWorld.numberLevel != -1) {
                    visibleWin();
                }
                if (gm.labyrintheWorld.numberLevel == 60) {
                    visibleFinal();
                }
                if (gm.labyrintheWorld.numberLevel == -1) {
                    visibleJumpingWin();
                    // In jumping mode the elapsed time is measured in milliseconds since the HUD
                    // start time. It is sent as the score, and the HUD timer is stopped.
                    screen.labyrintheHUD.finishTime = TimeUtils.timeSinceMillis(screen.labyrintheHUD.startTime);
                    gm.actionResolver.submitScoreGPGS(screen.labyrintheHUD.finishTime);
                    screen.labyrintheHUD.stopTime = true;
                }
                // Turning off worldStep stops the world from advancing behind the win screen.
                gm.labyrintheWorld.worldStep = false;
            }
            else {
                if (Settings.soundFlag) SFX.noLives.play();
            }
            // Clearing win means a single escape is handled only once, whether or not it was
            // accepted.
            gm.labyrintheWorld.win = false;
        }
    }


    public void checkDeath() {
        // If player died
        if (gm.labyrintheWorld.player.isDeath) {
            // Destroys the player body, shows the game-over screen, cuts off input and removes the
            // player's light.
            gm.labyrintheWorld.player.playerDestroy();

            visibleGameover();
            gm.labyrintheWorld.player.removeListener(gm.labyrintheWorld.player.playerController);
            gm.labyrintheWorld.playerAmbientLight.remove();

            // pause after death
            deathPause = true;
        }
    }


}
