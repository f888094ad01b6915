/*
 * Shows the tutorial and hint messages that open each labyrinth level, chosen by level number.
 * showActions queues HintAction objects on the HUD stage. The HUD then runs them, and each one
 * replaces the shared hintWindow field with a fresh window. update, through setHintPos, moves
 * whichever window is current to a point just above the player on screen. Hints appear only while
 * the HUD acts and while something keeps calling update.
 */
package com.pelretia.boxbob.models.hud;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.models.gui.HintWindow;

public class GameHints {
    public HintWindow hintWindow;
    private Image lesson;
    private final GM gm;
    public final LabyrintheHUD hud;

    /**
     * Holds this same object so that the anonymous click listener below can pass it on, since
     * inside that listener "this" is the listener.
     */
    private GameHints gh;
    private Vector3 playerWorldPos;
    private Vector3 hintPos;

    public GameHints(GM gm, LabyrintheHUD hud) {
        this.gm = gm;
        this.hud = hud;
        gh = this;
        playerWorldPos = new Vector3();
        hintPos = new Vector3();
    }

    /**
     * Adds a fixed offset to the player's image position in the game world, then projects it
     * through the labyrinth camera. The target rectangle is given by the main menu GUI viewport's
     * screen origin and world size, which yields a point in that viewport's units.
     */
    private void setHintPos() {
        playerWorldPos.set(gm.labyrintheWorld.player.imgPlayer.getX() + 0.16f,
                        gm.labyrintheWorld.player.imgPlayer.getY() + 0.32f, 0);
        // project writes into hintPos, so playerWorldPos stays unchanged and can be reused on the
        // next call.
        gm.labyrintheWorld.camera.project(hintPos.set(playerWorldPos), gm.menuScreen.mainMenu.guiViewport.getScreenX(),
                gm.menuScreen.mainMenu.guiViewport.getScreenY(), gm.menuScreen.mainMenu.guiViewport.getWorldWidth(),
                gm.menuScreen.mainMenu.guiViewport.getWorldHeight());
        // Between levels, or before the first HintAction runs, there is no window, so only the
        // position is computed.
        if(hintWindow != null){
            hintWindow.setPos(hintPos.x, hintPos.y);
        }
    }

    public void update(){
        setHintPos();
    }

    public void showActions(){

        // Level 1 shows a tap-to-dismiss lesson picture instead of a timed hint. Russian locales
        // get the Russian image and every other language gets the English one.
        if(gm.labyrintheWorld.numberLevel == 1){
            if(gm.i18n.getLocale().getLanguage().equals("ru"))
                lesson = new Image(GFX.get(GFX.IMG.LESSON_RU));
            else
                lesson = new Image(GFX.get(GFX.IMG.LESSON_EN));
            lesson.setOrigin(hud.getWidth()/2, hud.getHeight()/2);
            // Centres the picture on the HUD using the HUD's width and height.
            lesson.setPosition(hud.getWidth()/2 - lesson.getWidth()/2, hud.getHeight()/2 - lesson.getHeight()/2);
            lesson.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A second tap during the fade-out finds the lesson already dismissed.
                    if(lesson == null) return;
                    lesson.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.hide()));
                    // The first hint of level 1 is queued only once the lesson is tapped away, and
                    // it appears 2 seconds later.
                    hud.addAction(new HintAction(gm.i18n.get("hint_rt_0"), 2f, 4, gh));
                    lesson = null;
                }
            });
            hud.addActor(lesson);
            // Starts fully transparent, waits 0.2 seconds, then fades in over 1 second.
            lesson.addAction(Actions.sequence(Actions.fadeOut(0),
                    Actions.delay(0.2f), Actions.fadeIn(1)));
        }

        // The levels are tested one by one with separate ifs. Level numbers from 1 to 21 each get
        // their own fixed message keys.
        if(gm.labyrintheWorld.numberLevel == 2)
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_1"), 2, 4, gh));

        if(gm.labyrintheWorld.numberLevel == 3)
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_2"), 2, 4, gh));

        if(gm.labyrintheWorld.numberLevel == 4){
            // A two-hint pair runs like this. Because HintAction finishes on its first act, the
            // sequence creates hint_rt_3 at once. It fades in from 2 to 2.5 seconds and would stay
            // until 6.5. The 6-second delay then lets hint_rt_4 replace it at 6 seconds, and with
            // a start delay of 0 it fades in right away for 4 more seconds.
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_3"), 2, 4, gh),
                            Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_4"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 5)
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_5"), 2, 4, gh));

        if(gm.labyrintheWorld.numberLevel == 6){
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_6"), 2, 4, gh),
                    Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_7"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 7)
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_8"), 2, 4, gh));

        if(gm.labyrintheWorld.numberLevel == 8){
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_9"), 2, 4, gh),
                    Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_10"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 9){
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_11"), 2, 4, gh),
                    Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_12"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 10)
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_13"), 2, 4, gh));

        if(gm.labyrintheWorld.numberLevel == 11)
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_14"), 2, 4, gh));

        if(gm.labyrintheWorld.numberLevel == 12){
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_15"), 2, 4, gh),
                    Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_16"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 13){
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_17"), 2, 4, gh),
                    Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_18"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 14)
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_19"), 2, 4, gh));

        if(gm.labyrintheWorld.numberLevel == 15)
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_20"), 2, 4, gh));

        if(gm.labyrintheWorld.numberLevel == 16)
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_21"), 2, 4, gh));

        if(gm.labyrintheWorld.numberLevel == 17){
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_22"), 2, 4, gh),
                    Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_23"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 18){
            // Level 18 reuses hint_rt_22 from level 17 and differs only in its second message.
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_22"), 2, 4, gh),
                    Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_24"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 19){
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_25"), 2, 4, gh),
                    Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_26"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 20){
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_27"), 2, 4, gh),
                    Actions.delay(6), new HintAction(gm.i18n.get("hint_rt_28"), 0, 4, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 21){
            // Levels 21 and 40 keep each hint up for 5 seconds, so their pair delay is 7 seconds
            // instead of 6.
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_29"), 2, 5, gh),
                    Actions.delay(7), new HintAction(gm.i18n.get("hint_rt_30"), 0, 5, gh) ));
        }

        // For levels 22 to 39, a random opening message is picked from 4 keys (random(0, 3)
        // includes both ends).
        if(gm.labyrintheWorld.numberLevel >= 22 && gm.labyrintheWorld.numberLevel <= 39)
            hud.addAction(new HintAction(gm.i18n.get("hint_begin_" + MathUtils.random(0, 3)), 2, 4, gh));

        // This sequence runs next to the opening hint. At 6 seconds a random question (9 keys)
        // replaces it and shows from 8 to 11. At 11 seconds another random opening message
        // replaces the question.
        if(gm.labyrintheWorld.numberLevel >= 22 && gm.labyrintheWorld.numberLevel <= 39){
            // Waits for the opening hint above, as the second hint of a pair does.
            hud.addAction(Actions.sequence(Actions.delay(6), new HintAction(gm.i18n.get("hint_q_" + MathUtils.random(0, 8)), 2, 3, gh),
                    Actions.delay(5), new HintAction(gm.i18n.get("hint_begin_" + MathUtils.random(0, 3)), 0, 3, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 40){
            hud.addAction(Actions.sequence(new HintAction(gm.i18n.get("hint_rt_31"), 2, 5, gh),
                    Actions.delay(7), new HintAction(gm.i18n.get("hint_rt_32"), 0, 5, gh) ));
        }

        if(gm.labyrintheWorld.numberLevel == 41){
            hud.addAction(new HintAction(gm.i18n.get("hint_rt_33"), 2, 4, gh));
        }

        // Every level from 42 up gets a single random opening message. Levels 0, below 0 and -1
        // get nothing here.
        if(gm.labyrintheWorld.numberLevel >= 42){
            hud.addAction(new HintAction(gm.i18n.get("hint_begin_" + MathUtils.random(0, 3)), 2, 4, gh));
        }
    }
}
