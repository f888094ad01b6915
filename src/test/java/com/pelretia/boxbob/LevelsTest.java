/*
 * Plays the numbered levels through the game's own world and screens. Helpers load a level, drop
 * Bob onto named map bodies, read tile ids under map objects and fling him. The tests cover keys,
 * tumblers, doors, collectible bobs, the finish, red zones, pause, next level, saved progress, and
 * the named bodies of all 60 maps. Names are built from counts (key1 to keyN, door1 to doorN), so
 * a map's counts and its object names must agree.
 */
package com.pelretia.boxbob;

import static com.pelretia.boxbob.TestGame.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.models.gui.EndStage;
import com.pelretia.boxbob.models.gui.HintWindow;
import com.pelretia.boxbob.models.worlds2d.LabyrintheWorld;

import org.junit.Before;
import org.junit.Test;

public class LevelsTest {

    /**
     * Both are fetched once after start and used by every helper.
     */
    private LabyrintheWorld world;
    private EndStage end;

    @Before
    public void game() throws Exception {
        start();
        world = gm.labyrintheWorld;
        end = gm.labyrintheScreen.endStage;
    }

    /**
     * Loading the level and switching screens happen in one run call; five frames then let the
     * level settle before any checks.
     */
    private void load(int level) throws Exception {
        run(() -> {
            gm.labyrintheWorld.loadLevel(level);
            gm.setLabyrintheScreen();
        });
        frames(5);
    }

    /** Puts Bob on the named body, still, and lets the world run. */
    private void touch(String body) throws Exception {
        run(() -> {
            Vector2 at = world.parser.getBodies().get(body).getPosition();
            // The finish gets twice the offset of the other bodies, so Bob lands near its middle;
            // the extra 0.1 starts him just above the body.
            float half = body.equals("finish") ? 0.16f : 0.08f;
            // Zero velocity makes Bob drop straight down instead of carrying earlier motion into
            // the contact.
            world.player.getPlayerBody().setLinearVelocity(0, 0);
            world.player.getPlayerBody().setTransform(at.x + half, at.y + half + 0.1f, 0);
        });
        // Twenty frames give the fall and the contact callbacks time to run.
        frames(20);
    }

    private int tile(String name) throws Exception {
        return call(() -> {
            // Object x and y are pixels; dividing by the 16-pixel cell size gives the column and
            // row of the first layer's cell under the object.
            MapObject object = world.map.getLayers().get("objects").getObjects().get(name);
            TiledMapTileLayer.Cell cell = ((TiledMapTileLayer) world.map.getLayers().get(0)).getCell(
                    (int) (float) object.getProperties().get("x", Float.class) / 16,
                    (int) (float) object.getProperties().get("y", Float.class) / 16);
            // An empty cell reads as 0, so a collected key's cell shows 0.
            return cell.getTile() == null ? 0 : cell.getTile().getId();
        });
    }

    /**
     * Keys come before tumblers, because a tumbler touched without a key leaves its door shut, as
     * the test at 681 shows.
     */
    private void winLevel(int level) throws Exception {
        load(level);
        for (int i = 1; i <= world.keys.getKeysCount(); i++) touch("key" + i);
        for (int i = 1; i <= world.doors.getDoorsCount(); i++) touch("tumbler" + i);
        for (int i = 1; i <= world.bobs.getBobsCount(); i++) touch("bob" + i);
        touch("finish");
    }

    @Test
    public void levelOpensFromTheMenuAndIsWonWithKeyDoorBobsAndFinish() throws Exception {
        // With five levels done, level 6 is the newest open one.
        Settings.levelsComplete = 5;
        run(() -> gm.setMenuScreen());
        while (gm.menuScreen.mainMenu.numScreen > 0) tap(32, 32);
        tap(240, 432);
        // The +32 offsets aim at the middle of the level-6 button.
        tap(151 + 32, 450 + 32);
        assertSame(gm.labyrintheScreen, gm.getScreen());
        assertEquals(6, world.numberLevel);

        touch("key1");
        assertEquals(1, gm.keysCollected);
        assertEquals(0, tile("key1"));
        touch("tumbler1");
        // Using the tumbler spends the key, so the count falls back to 0.
        assertEquals(0, gm.keysCollected);
        assertFalse(world.parser.getBodies().get("door1").isActive());
        // An open door shows tile 7 and a used tumbler tile 6; shut and unused they show 3 and 4
        // (see 686).
        assertEquals(7, tile("door1"));
        assertEquals(6, tile("tumbler1"));
        touch("bob1");
        touch("bob2");
        assertEquals(2, gm.bobsCollected);
        touch("finish");
        assertTrue(end.winPause);
        assertTrue(end.getActors().contains(end.complete, true));
        assertTrue(end.getActors().contains(end.buttonNext, true));
        // Winning level 6 raises saved progress from 5 to 6.
        assertEquals(6, Settings.levelsComplete);

        tap(32, 32);
        assertSame(gm.menuScreen, gm.getScreen());
        // Child 6 of the training panel is level 7's slot; it now carries its number, so it is
        // unlocked.
        TextButton level7 = (TextButton) ((Group) gm.menuScreen.mainMenu.trainingPanel.getChildren().get(6)).getChildren().get(0);
        assertEquals("7", level7.getText().toString());
    }

    private Vector2 bob() throws Exception {
        // Box2D returns one reused vector, so the position is copied before leaving the call.
        return call(() -> world.player.getPlayerBody().getPosition().cpy());
    }

    /** Waits until Bob stands still, then flings him with velocity (vx, vy). */
    private void fling(float vx, float vy) throws Exception {
        while (call(() -> world.player.getPlayerBody().isAwake())) frames(5);
        // The fling target is Bob's position shifted by the wanted velocity over 1.5, lowered by
        // 0.64; 60 frames then let the flight end.
        Vector2 at = bob();
        TestGame.fling(world.player, world.camera, at.x + vx / 1.5f, at.y + vy / 1.5f - 0.64f);
        frames(60);
    }

    /**
     * The loops depend on where the physics leaves Bob, so a timeout ends a run that never gets
     * through.
     */
    @Test(timeout = 180000)
    public void flingingBobUpThroughTheGapWinsLevelTwo() throws Exception {
        // First, Bob hops right in short flings until his x passes 4.3.
        load(2);
        while (bob().x < 4.3f) fling(bob().x < 3 ? 3 : 1.2f, 1.5f);
        // Each try jumps up and left for the gap; if Bob falls short and ends up left of 4.3, he
        // hops right again before the next try.
        while (bob().y < 1.6f) {
            fling(-1.4f, 6.5f);
            while (bob().y < 1.6f && bob().x < 4.3f) fling(1.2f, 1f);
        }
        // At most eight up-left flings are allowed to reach the finish.
        for (int i = 0; i < 8 && !end.winPause; i++) fling(-3, 2);
        assertTrue(end.winPause);
    }

    @Test
    public void bobFallingLeftCannotBeFlungAgainInTheAir() throws Exception {
        load(2);
        run(() -> {
            // Stopping world steps keeps the velocity set here unchanged, so any change can only
            // come from the fling.
            world.worldStep = false;
            world.player.getPlayerBody().setLinearVelocity(-1f, -2f);
        });
        Vector2 at = bob();
        TestGame.fling(world.player, world.camera, at.x + 1f, at.y + 1f);
        Vector2 velocity = call(() -> world.player.getPlayerBody().getLinearVelocity().cpy());
        run(() -> world.worldStep = true);
        // The velocity is still (-1, -2), so a fling while Bob is falling is ignored.
        assertEquals(new Vector2(-1f, -2f), velocity);
    }

    @Test
    public void lessonTakesADoubleTapAndEachLevelHintShows() throws Exception {
        load(1);
        run(() -> {
            // Two quick touch pairs go straight to the input processor to make a double tap on the
            // lesson level.
            InputProcessor input = Gdx.input.getInputProcessor();
            for (int i = 0; i < 2; i++) {
                input.touchDown(150, 300, 0, Input.Buttons.LEFT);
                input.touchUp(150, 300, 0, Input.Buttons.LEFT);
            }
        });
        frames(5);
        assertNotNull(gm.labyrintheScreen.gameHints.hintWindow);

        // Level 22 must show exactly one HintWindow, and it must have content.
        load(22);
        run(() -> {
            int windows = 0;
            for (Actor actor : gm.labyrintheScreen.labyrintheHUD.getActors())
                if (actor instanceof HintWindow) {
                    windows++;
                    assertTrue(((Group) actor).hasChildren());
                }
            assertEquals(1, windows);
        });
    }

    @Test
    public void redZonesAndMovingPlatformsBreakBobAndRepeatReloads() throws Exception {
        // Levels 8 and 11 both hold red zones; Bob is put 0.3 above the centre of the first one
        // found, skipping his own body.
        for (int level : new int[]{8, 11}) {
            load(level);
            run(() -> {
                Array<Body> bodies = new Array<Body>();
                world.world.getBodies(bodies);
                for (Body body : bodies)
                    if ("redZona".equals(body.getUserData()) && body != world.player.getPlayerBody()) {
                        Vector2 at = body.getWorldCenter();
                        world.player.getPlayerBody().setTransform(at.x, at.y + 0.3f, 0);
                        break;
                    }
            });
            frames(30);
            assertTrue(end.deathPause);
            assertTrue(end.getActors().contains(end.gameover, true));
            // Dying switches Bob's body off.
            assertFalse(world.player.getPlayerBody().isActive());

            // Repeat restarts the same level and switches Bob's body back on.
            tap(240, 32);
            assertFalse(end.deathPause);
            assertTrue(world.player.getPlayerBody().isActive());
            assertEquals(level, world.numberLevel);
        }
    }

    @Test
    public void backPausesTheLevelAndResumePutsAllBack() throws Exception {
        load(3);
        InputMultiplexer input = (InputMultiplexer) Gdx.input.getInputProcessor();
        // Music is only checked when it is enabled in settings.
        if (Settings.musicFlag) assertTrue(SFX.music2.isPlaying());
        key(Input.Keys.BACK);
        assertTrue(end.getActors().contains(end.pause, true));
        // While paused, the world is taken out of the input multiplexer, so touches cannot fling
        // Bob.
        assertFalse(input.getProcessors().contains(world, true));
        if (Settings.musicFlag) assertFalse(SFX.music2.isPlaying());
        // Resume puts the world back into the multiplexer and stays on the level.
        tap(448, 32);
        assertFalse(end.getActors().contains(end.pause, true));
        assertTrue(input.getProcessors().contains(world, true));
        assertSame(gm.labyrintheScreen, gm.getScreen());
    }

    @Test
    public void nextLoadsTheFollowingLevelAndBackReturnsToTheMenu() throws Exception {
        winLevel(9);
        assertTrue(end.winPause);
        // Next from the level 9 win loads level 10 and clears the win pause.
        tap(448, 32);
        assertEquals(10, world.numberLevel);
        assertFalse(end.winPause);
        // BACK pauses the level, and the top-left button then leaves to the menu, where menu music
        // plays.
        key(Input.Keys.BACK);
        tap(32, 32);
        assertSame(gm.menuScreen, gm.getScreen());
        if (Settings.musicFlag) assertTrue(SFX.music1.isPlaying());
    }

    @Test
    public void levelSixtyEndsTheGameWithTheFinalImage() throws Exception {
        winLevel(60);
        assertTrue(end.winPause);
        // After the last level the final image replaces the Next button.
        assertTrue(end.getActors().contains(end.finalImg, true));
        assertFalse(end.getActors().contains(end.buttonNext, true));
        assertEquals(60, Settings.levelsComplete);
    }

    @Test
    public void tumblerWithoutAKeyLeavesItsDoorShut() throws Exception {
        load(5);
        touch("tumbler1");
        assertTrue(world.parser.getBodies().get("door1").isActive());
        assertEquals(3, tile("door1"));
        assertEquals(4, tile("tumbler1"));
    }

    @Test
    public void finishWithBobsMissingDoesNotWin() throws Exception {
        load(3);
        touch("finish");
        assertFalse(end.winPause);
        assertFalse(world.win);
        touch("bob1");
        touch("finish");
        assertTrue(end.winPause);
    }

    @Test
    public void replayingAnEarlierLevelNeverLowersProgress() throws Exception {
        Settings.levelsComplete = 30;
        winLevel(4);
        assertTrue(end.winPause);
        // Progress keeps the highest level reached, so winning level 4 leaves 30 in place.
        assertEquals(30, Settings.levelsComplete);
    }

    /**
     * Walks all 60 maps in a single run call each and checks that every count-named body exists.
     */
    @Test
    public void everyLevelLoadsWithStartFinishAndItsCounts() throws Exception {
        Texture[] previous = new Texture[1];
        for (int n = 1; n <= 60; n++) {
            int level = n;
            run(() -> {
                world.loadLevel(level);
                String at = "level " + level + ": ";
                // libGDX sets a disposed Texture's handle to 0, so 0 shows the previous map's
                // textures were released when the next level loaded.
                if (previous[0] != null) assertEquals(at + "previous map disposed", 0, previous[0].getTextureObjectHandle());
                previous[0] = world.map.getTileSets().getTileSet(0).getTile(1).getTextureRegion().getTexture();
                assertNotNull(at + "start", world.parser.getBodies().get("start"));
                assertNotNull(at + "finish", world.parser.getBodies().get("finish"));
                // Each door needs a key, so a map may not hold fewer keys than doors.
                assertTrue(at + "keys", world.keys.getKeysCount() >= world.doors.getDoorsCount());
                for (int i = 1; i <= world.keys.getKeysCount(); i++) assertNotNull(at, world.parser.getBodies().get("key" + i));
                for (int i = 1; i <= world.bobs.getBobsCount(); i++) assertNotNull(at, world.parser.getBodies().get("bob" + i));
                for (int i = 1; i <= world.doors.getDoorsCount(); i++) {
                    assertNotNull(at, world.parser.getBodies().get("door" + i));
                    assertNotNull(at, world.parser.getBodies().get("tumbler" + i));
                }
                // platformsCount is stored as a string property and parsed here.
                int platforms = Integer.parseInt((String) world.map.getProperties().get("platformsCount"));
                for (int i = 1; i <= platforms; i++)
                    assertNotNull(at, world.map.getLayers().get("objects").getObjects().get("platform" + i));
            });
        }
        // The test leaves the game on the menu screen.
        run(() -> gm.setMenuScreen());
    }
}
