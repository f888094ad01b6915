/*
 * Checks the main menu by tapping the running game. It covers asset loading and the Escape
 * mapping, flinging the menu Bob, the hint button, the sound, music and credits toggles with saved
 * settings, and moving through menu screens 0 to 4 with the ad flag. It also covers level buttons
 * unlocking from saved progress, and achievements and sign-in. Before each test the menu is shown
 * and returned to screen 0.
 */
package com.pelretia.boxbob;

import static com.pelretia.boxbob.TestGame.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.pelretia.boxbob.assets.Fonts;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.models.gui.MainMenu;
import com.pelretia.boxbob.views.MenuScreen;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;

import java.util.HashSet;
import java.util.Set;

public class MenuTest {

    private MainMenu menu;

    @Before
    public void backToMainButtons() throws Exception {
        start();
        run(() -> {
            // The menu screen is only set when another screen is showing.
            if (gm.getScreen() != gm.menuScreen) gm.setMenuScreen();
        });
        menu = gm.menuScreen.mainMenu;
        while (menu.numScreen > 0) tap(32, 32);
    }

    private static String hintText(MainMenu menu) {
        // The hint window's first child is the TextButton that shows the hint.
        return ((TextButton) menu.hintWindow.getChildren().get(0)).getText().toString();
    }

    @Test
    public void startLoadsEveryAssetAndShowsTheMenuWithBob() throws Exception {
        assertSame(gm.menuScreen, gm.getScreen());
        // Every entry of the image enum must have loaded, and the name is reported on failure.
        for (GFX.IMG img : GFX.IMG.values()) assertNotNull(img.name(), GFX.get(img));
        assertNotNull(Fonts.GOST_18);
        assertNotNull(SFX.music2);
        assertNotNull(gm.menuWorld.playerM);
        // The running input must map Escape to BACK, as set up when the game starts.
        assertEquals(Input.Keys.BACK, ((DefaultLwjgl3Input) Gdx.input).getGdxKeyCode(GLFW.GLFW_KEY_ESCAPE));
    }

    @Test
    public void touchingBobFlingsHimAndHidesTheGreeting() throws Exception {
        while (gm.menuWorld.playerM.frame <= 100) frames(10);
        run(() -> {
            // Once the menu Bob passes frame 100 he is put back at his default spot and the
            // greeting is made fully opaque, so the fling's effect on both can be seen.
            gm.menuWorld.playerM.setDefPlayer();
            menu.hint.getColor().a = 1;
        });
        frames(90);
        float startY = gm.menuWorld.playerM.getPlayerBody().getPosition().y;
        fling(gm.menuWorld.playerM, gm.menuWorld.camera,
                gm.menuWorld.playerM.getPlayerBody().getPosition().x + 0.5f, startY + 2f);
        frames(10);
        // Bob must rise at least 0.2 after the fling.
        assertTrue(gm.menuWorld.playerM.getPlayerBody().getPosition().y > startY + 0.2f);
        assertEquals(0f, menu.hint.getColor().a, 0f);
        // The touch sets hideHint; by now the hint is hidden and the flag is false again.
        assertFalse(GM.hideHint);
    }

    @Test
    public void hintButtonShowsANewHintAndPutsBobBack() throws Exception {
        // Moving Bob away first lets the check at 819 show that the hint button puts him back at
        // playerDefX, within 0.05.
        run(() -> gm.menuWorld.playerM.getPlayerBody().setTransform(1f, 3f, 0));
        Set<String> hints = new HashSet<String>();
        // There are twelve hint texts, hint_0 to hint_11; each tap must show one of them and never
        // repeat the one before.
        for (int i = 0; i < 12; i++) hints.add(gm.i18n.get("hint_" + i));
        String before = null;
        for (int i = 0; i < 5; i++) {
            tap(240, 30);
            String text = hintText(menu);
            assertTrue(text, hints.contains(text));
            assertNotEquals(before, text);
            before = text;
        }
        assertEquals(gm.menuWorld.playerM.playerDefX, gm.menuWorld.playerM.getPlayerBody().getPosition().x, 0.05f);
        frames(30);
        // The hint fades back in after 30 frames.
        assertTrue(menu.hint.getColor().a > 0);
    }

    @Test
    public void soundMusicAndCreditsToggleAndSettingsPersist() throws Exception {
        boolean sound = Settings.soundFlag;
        boolean music = Settings.musicFlag;
        // On screen 0 the top-right button toggles sound and the top-left one toggles music.
        tap(448, 32);
        assertEquals(!sound, Settings.soundFlag);
        tap(32, 32);
        assertEquals(!music, Settings.musicFlag);
        if (!Settings.musicFlag) assertFalse(SFX.music1.isPlaying());
        // Pausing saves the settings. The flags are then set back by hand, so only Settings.load
        // can restore the toggled values.
        run(() -> gm.pause());
        Settings.soundFlag = sound;
        Settings.musicFlag = music;
        run(Settings::load);
        assertEquals(!sound, Settings.soundFlag);
        assertEquals(!music, Settings.musicFlag);
        // A second tap on each button restores the starting settings for later tests.
        tap(448, 32);
        tap(32, 32);
        assertEquals(sound, Settings.soundFlag);
        assertEquals(music, Settings.musicFlag);

        com.badlogic.gdx.scenes.scene2d.Actor credits = call(() -> {
            // The credits button's second child is the panel whose scale shows whether it is open
            // (1) or closed (0).
            for (com.badlogic.gdx.scenes.scene2d.Actor a : menu.guiGroup.getChildren())
                if (a instanceof com.pelretia.boxbob.models.gui.ButtonCredits)
                    return ((com.pelretia.boxbob.models.gui.ButtonCredits) a).getChildren().get(1);
            return null;
        });
        tap(32, 768);
        assertEquals(1f, credits.getScaleX(), 0f);
        tap(32, 768);
        assertEquals(0f, credits.getScaleX(), 0f);
    }

    @Test
    public void playAndArrowsMoveBetweenTheMenuScreens() throws Exception {
        InputMultiplexer input = (InputMultiplexer) Gdx.input.getInputProcessor();
        tap(240, 432);
        assertEquals(1, menu.numScreen);
        assertTrue(menu.trainingGroup.isVisible());
        assertFalse(menu.guiGroup.isVisible());
        // Leaving screen 0 turns the ad flag on and takes the menu world out of the input
        // multiplexer, so Bob can no longer be flung.
        assertTrue(menu.showAdMob);
        assertFalse(input.getProcessors().contains(gm.menuWorld, true));

        long timer = gm.adMobTimer;
        frames(3);
        assertTrue(gm.adMobTimer > timer);
        // Past a threshold the ad timer is reset, so within three frames it falls below 10.
        gm.adMobTimer = 4001;
        frames(3);
        assertTrue(gm.adMobTimer < 10);

        tap(448, 32);
        assertTrue(menu.jumpingGroup.isVisible());
        assertFalse(menu.trainingGroup.isVisible());
        tap(448, 32);
        assertTrue(menu.labyrinthesGroup.isVisible());
        tap(448, 32);
        assertTrue(menu.jumpingRecordGroup.isVisible());
        tap(448, 32);
        assertEquals(4, menu.numScreen);

        // Each back tap lowers numScreen by one, from 3 down to 0.
        for (int i = 3; i >= 0; i--) {
            tap(32, 32);
            assertEquals(i, menu.numScreen);
        }
        assertTrue(menu.guiGroup.isVisible());
        assertFalse(menu.trainingGroup.isVisible());
        assertFalse(menu.showAdMob);
        assertTrue(input.getProcessors().contains(gm.menuWorld, true));
    }

    @Test
    public void levelsOpenOnlyAfterThePreviousOneAndPanelsRefresh() throws Exception {
        Settings.levelsComplete = 2;
        run(() -> {
            // A new MenuScreen builds its level panels with two levels done: level 3 is open and
            // level 4 is blank and disabled.
            gm.menuScreen = new MenuScreen(gm);
            gm.setMenuScreen();
        });
        menu = gm.menuScreen.mainMenu;
        tap(240, 432);
        TextButton level3 = (TextButton) ((com.badlogic.gdx.scenes.scene2d.Group) menu.trainingPanel.getChildren().get(2)).getChildren().get(0);
        TextButton level4 = (TextButton) ((com.badlogic.gdx.scenes.scene2d.Group) menu.trainingPanel.getChildren().get(3)).getChildren().get(0);
        assertEquals("3", level3.getText().toString());
        assertFalse(level3.isDisabled());
        assertEquals("", level4.getText().toString());
        assertTrue(level4.isDisabled());

        // Tapping the disabled level-4 button keeps the menu showing.
        tap(379 + 32, 526 + 32);
        assertSame(gm.menuScreen, gm.getScreen());

        Settings.levelsComplete = 3;
        // Showing the menu again refreshes the same buttons, so level 4 unlocks without a new
        // screen.
        run(() -> gm.setMenuScreen());
        frames(2);
        assertEquals("4", level4.getText().toString());
        assertFalse(level4.isDisabled());
    }

    @Test
    public void achievementsFollowProgressAndSignInSwapsTheButtons() throws Exception {
        // Progress of 45 levels unlocks achievements 1 to 6 but not 7.
        Settings.levelsComplete = 45;
        resolver.achievements.clear();
        run(() -> gm.setMenuScreen());
        for (int i = 1; i <= 6; i++) assertTrue(resolver.achievements.contains("ACHIEVEMENT_ID_" + i));
        assertFalse(resolver.achievements.contains("ACHIEVEMENT_ID_7"));

        if (!resolver.getSignedInGPGS()) {
            assertTrue(menu.buttonGPGS.isVisible());
            assertFalse(menu.buttonAchive.isVisible());
            // When not signed in, the sign-in button is tapped, after which the achievements and
            // leaderboard buttons take its place.
            tap(240, 768);
            frames(5);
        }
        assertTrue(resolver.getSignedInGPGS());
        assertFalse(menu.buttonGPGS.isVisible());
        assertTrue(menu.buttonAchive.isVisible());
        assertTrue(menu.buttonLeader.isVisible());
    }
}
