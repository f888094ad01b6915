/*
 * Builds and drives the main menu as a scene2d Stage on a GUI viewport from gm. The constructor
 * lays out the control buttons, a hint bubble that fades in and out, three level panels, a
 * jump-record panel and left/right navigation, then queues actions that hide or fade most of them.
 * Each frame, act() reads the Play Games sign-in state to swap which sign-in buttons are visible.
 * It also uses numScreen to show or hide the ad banner, swap the world input processor and reload
 * ads on a timer. The panels must exist before refreshPanels() or jumpRecordInit() is called,
 * which the constructor ensures.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.models.gui.gpgs.ButtonAchive;
import com.pelretia.boxbob.models.gui.gpgs.ButtonGPGS;
import com.pelretia.boxbob.models.gui.gpgs.ButtonLeader;
import com.pelretia.boxbob.views.MenuScreen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.hide;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.show;

public class MainMenu extends Stage {

    /**
     * Plays the dialog sound, gated on the sound setting; it is run from the hint's action
     * sequence when the bubble starts to appear.
     */
    private final Runnable startHint = new Runnable() {
        @Override
        public void run() {
            if (Settings.soundFlag) SFX.dialog.play();
        }
    };
    public final MenuScreen menuScreen;
    public final Viewport guiViewport;
    public LevelsPanel trainingPanel;
    public LevelsPanel jumpingPanel;
    public LevelsPanel labyrinthesPanel;
    public Group guiGroup;
    public Group hint;
    public Group navGroup;
    public ButtonGPGS buttonGPGS;
    public ButtonAchive buttonAchive;
    public ButtonLeader buttonLeader;
    public HintWindow hintWindow;
    public ButtonJumping buttonJumping;
    public LabelJumping labelJumping;
    public Group trainingGroup;
    public Group jumpingGroup;
    public Group labyrinthesGroup;
    public Group jumpingRecordGroup;
    /**
     * Index of the visible menu page; 0 means the start page, and any value of 1 or more counts as
     * a level page for ad handling in act().
     */
    public int numScreen = 0;
    public boolean showAdMob = false;
    private final GM gm;
    /**
     * Set once the signed-out button layout has been applied, so act() does it only once.
     */
    private boolean connectGPGS = false;
    /**
     * Set once the signed-in button layout has been applied, so act() does it only once.
     */
    private boolean showButtonsGPGS = false;

    public MainMenu(GM gm, MenuScreen menuScreen) {
        this.gm = gm;
        this.menuScreen = menuScreen;
        guiViewport = gm.createGuiViewport();
        // The viewport must be set on the stage before any getWidth()/getHeight() call below,
        // because every position here is taken from the stage size.
        guiViewport.setScreenSize(gm.w, gm.h);
        guiViewport.apply(true);
        this.setViewport(guiViewport);

        guiGroup = new Group();

        hint = new Group();
        // Makes the hint group transparent at once, before its timed sequence is added further
        // down.
        hint.addAction(fadeOut(0.0f));
        this.addActor(hint);

        // The 64 offsets inset the corner buttons from the stage edges, e.g. exit sits at
        // (width-64, height-64).
        guiGroup.addActor(new ButtonExit(this.getWidth() - 64, this.getHeight() - 64, gm));
        guiGroup.addActor(new ButtonMusic(0, 0));
        guiGroup.addActor(new ButtonSound(this.getWidth() - 64, 0));

        guiGroup.addActor(new ButtonPlay(this.getWidth() / 2, this.getHeight() / 2, this));

        // The three sign-in buttons share the top row: the sign-in button in the centre and the
        // other two 64 units to either side. act() keeps one of the two sets hidden.
        guiGroup.addActor(buttonGPGS = new ButtonGPGS(this.getWidth() / 2, this.getHeight() - 64, gm));
        guiGroup.addActor(buttonAchive = new ButtonAchive((this.getWidth() / 2) - 64, this.getHeight() - 64, gm));
        guiGroup.addActor(buttonLeader = new ButtonLeader((this.getWidth() / 2) + 64, this.getHeight() - 64, gm));
        guiGroup.addActor(new ButtonHint(this.getWidth() / 2, 4, gm, this));

        guiGroup.addActor(new ButtonCredits(this.getWidth(), this.getHeight()));

        this.addActor(guiGroup);

        // Starts invisible, waits 1 s, then fades in over 2 s, so the buttons are fully shown 3 s
        // after creation.
        guiGroup.addAction(sequence(
                fadeOut(0.0f),
                delay(1.0f),
                fadeIn(2.0f)
        ));

        // Each panel is built and then given a hide-and-shrink action right away. The panels stay
        // out of view until other code shows them.
        createEasyLevelsGroup();
        easyLevelsGroupHide();
        createJampingLevelsGroup();
        jampingLevelsGroupHide();
        createHardcoreLevelsGroup();
        hardcoreLevelsGroupHide();
        createJumpRecordGroup();
        jumpRecordGroupHide();

        navGroup = new Group();
        navGroup.addActor(new ButtonLeft(0, 0, this));
        navGroup.addActor(new ButtonRight(this, this.getWidth() - 64, 0));
        this.addActor(navGroup);
        // Navigation arrows start hidden, since the start page needs no paging.
        navGroup.addAction(hide());

        hintWindow = new HintWindow(gm.i18n.get("hello"), (this.getWidth() / 2), (this.getHeight() / 2), 180);
        hint.addActor(hintWindow);
        // Timeline: invisible, sound and fade-in at 2 s, fully shown from 2.5 s, fade-out from 6.5
        // s, gone at 7 s.
        hint.addAction(sequence(
                fadeOut(0.0f),
                delay(2.0f),
                run(startHint),
                fadeIn(0.5f),
                delay(4.0f),
                fadeOut(0.5f)
        ));
    }

    /**
     * All three panels take the same completed-level count. This must only run after the
     * constructor has created the panels.
     */
    public void refreshPanels() {
        trainingPanel.refreshLevelsPanel(Settings.levelsComplete);
        jumpingPanel.refreshLevelsPanel(Settings.levelsComplete);
        labyrinthesPanel.refreshLevelsPanel(Settings.levelsComplete);
    }

    public void createJumpRecordGroup() {
        jumpingRecordGroup = new Group();
        // The origin is put at the stage centre so that scaleTo shrinks or grows the group about
        // the middle of the screen.
        jumpingRecordGroup.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        jumpingRecordGroup.addActor(labelJumping = new LabelJumping(this.getWidth(), this.getHeight(), gm));
        jumpingRecordGroup.addActor(buttonJumping = new ButtonJumping(this.getWidth() / 2, this.getHeight() / 2, gm, this));
        jumpRecordInit();
        addActor(jumpingRecordGroup);
    }

    public void jumpRecordInit() {
        // Unlocks the jump button once 10 levels are done, e.g. 9 leaves it disabled and 10
        // enables it. init() runs in both cases.
        if (Settings.levelsComplete >= 10) {
            buttonJumping.imageButton.setDisabled(false);
        } else {
            buttonJumping.imageButton.setDisabled(true);
        }
        buttonJumping.init();
    }

    public void jumpLabelRecordInit() {
        // Below 10 completed levels the label is left in place.
        if (Settings.levelsComplete >= 10) {
            labelJumping.removeLabel();
        }
    }

    public void jumpRecordGroupHide() {
        // Hides the group and shrinks it to zero scale about its centred origin. The other Hide
        // methods do the same to their own groups.
        jumpingRecordGroup.addAction(sequence(
                hide(),
                scaleTo(0.0f, 0.0f)
        ));
    }

    public void createEasyLevelsGroup() {
        trainingGroup = new Group();
        trainingGroup.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        trainingGroup.addActor(trainingPanel = new LevelsPanel(gm, this.getWidth(), this.getHeight(), 0, Settings.levelsComplete, 5));
        trainingGroup.addActor(new LabelText(gm.i18n.get("training"), this.getWidth(), this.getHeight() - 120));
        addActor(trainingGroup);
    }

    public void easyLevelsGroupHide() {
        trainingGroup.addAction(sequence(
                hide(),
                scaleTo(0.0f, 0.0f)
        ));
    }

    public void createJampingLevelsGroup() {
        jumpingGroup = new Group();
        jumpingGroup.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        // The three panels differ only in the third argument (0, 20, 40) and in their title key.
        jumpingGroup.addActor(jumpingPanel = new LevelsPanel(gm, this.getWidth(), this.getHeight(), 20, Settings.levelsComplete, 5));
        jumpingGroup.addActor(new LabelText(gm.i18n.get("jumping"), this.getWidth(), this.getHeight() - 120));
        addActor(jumpingGroup);
    }

    public void jampingLevelsGroupHide() {
        jumpingGroup.addAction(sequence(
                hide(),
                scaleTo(0.0f, 0.0f)
        ));
    }

    public void createHardcoreLevelsGroup() {
        labyrinthesGroup = new Group();
        labyrinthesGroup.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        labyrinthesGroup.addActor(labyrinthesPanel = new LevelsPanel(gm, this.getWidth(), this.getHeight(), 40, Settings.levelsComplete, 5));
        labyrinthesGroup.addActor(new LabelText(gm.i18n.get("labyrinthes"), this.getWidth(), this.getHeight() - 120));
        addActor(labyrinthesGroup);
    }

    public void hardcoreLevelsGroupHide() {
        labyrinthesGroup.addAction(sequence(
                hide(),
                scaleTo(0.0f, 0.0f)
        ));
    }

    @Override
    public void act(float delta) {
        // Queued actions are run first. Actions added below only start on the next frame.
        super.act(delta);


        // Signed out: only the sign-in button is shown. Because of the flag, this runs at most
        // once for the life of the stage.
        if (!gm.actionResolver.getSignedInGPGS() && !connectGPGS) {
            buttonAchive.addAction(hide());
            buttonLeader.addAction(hide());
            buttonGPGS.addAction(show());
            connectGPGS = true;
        }

        // Signed in: the achievements and leaderboard buttons replace the sign-in button. This
        // also runs at most once.
        if (gm.actionResolver.getSignedInGPGS() && !showButtonsGPGS) {
            buttonGPGS.addAction(hide());
            buttonAchive.addAction(show());
            buttonLeader.addAction(show());
            showButtonsGPGS = true;
        }

        // Leaving the start page shows the banner and removes the world input processor. For
        // example, numScreen going 0→2 triggers it, but 2→1 does not run it again.
        if (numScreen >= 1 && !showAdMob) {
            gm.actionResolver.showAdMob(true);
            showAdMob = true;
            gm.menuScreen.removeProcessorWorld();
        }

        // Returning to page 0 undoes the change above. The flag pairs each show with one hide.
        if (numScreen == 0 && showAdMob) {
            gm.actionResolver.showAdMob(false);
            showAdMob = false;
            gm.menuScreen.addProcessorWorld();
        }
        // While the banner is shown, ads are reloaded once gm.adMobTimer passes 4000, and the
        // timer is then reset to 0.
        if (showAdMob && gm.adMobTimer > 4000) {
            gm.adMobTimer = 0;
            gm.actionResolver.reloadAds();
        }

    }

}
