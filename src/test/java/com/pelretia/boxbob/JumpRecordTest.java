/*
 * Runs the jump-record mode end to end and tests its parts on their own. The first test walks the
 * menu to the record screen, checks the mode stays locked at nine completed levels and opens at
 * ten, then drops Bob onto the finish and expects one positive score to be submitted. The other
 * two check GameTime's formatting and that each generated map loads through the Box2D map parser
 * with the finish well above the start, and that two maps differ.
 */
package com.pelretia.boxbob;

import static com.pelretia.boxbob.TestGame.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.pelretia.boxbob.models.gui.MainMenu;
import com.pelretia.boxbob.utilites.GameTime;
import com.pelretia.boxbob.utilites.MapGenerator;

import net.dermetfan.gdx.physics.box2d.Box2DMapObjectParser;

import org.junit.Before;
import org.junit.Test;

public class JumpRecordTest {

    /**
     * Every test begins on the menu screen, freshly set.
     */
    @Before
    public void menu() throws Exception {
        start();
        run(() -> gm.setMenuScreen());
    }

    @Test
    public void jumpRecordOpensAtTenLevelsAndSubmitsTheFinishTime() throws Exception {
        // Taps the top-left arrow until menu screen 0 is reached.
        MainMenu menu = gm.menuScreen.mainMenu;
        while (menu.numScreen > 0) tap(32, 32);
        // Nine levels is one short of what the record mode needs; setMenuScreen is called again so
        // the menu reads the new value.
        Settings.levelsComplete = 9;
        run(() -> gm.setMenuScreen());
        // Play leads to screen 1, and three forward taps lead on to screen 4, the jump-record
        // panel.
        tap(240, 432);
        for (int i = 0; i < 3; i++) tap(448, 32);
        assertEquals(4, menu.numScreen);
        tap(240, 400);
        // The screen stays on the menu, so the locked record button did nothing.
        assertSame(gm.menuScreen, gm.getScreen());

        Settings.levelsComplete = 10;
        run(() -> gm.setMenuScreen());
        // Deleting the file first means the check at 395 proves the map was written when the mode
        // opened.
        Gdx.files.local("map.tmx").delete();
        tap(240, 400);
        frames(10);
        assertSame(gm.labyrintheScreen, gm.getScreen());
        // The generated map runs as level number -1, unlike the numbered levels 1 to 60.
        assertEquals(-1, gm.labyrintheWorld.numberLevel);
        assertTrue(Gdx.files.local("map.tmx").exists());
        assertNotNull(gm.labyrintheScreen.labyrintheHUD.timeView.getStage());
        // The label is read now and read again 30 frames later; a change shows that the clock is
        // running.
        String time = call(() -> gm.labyrintheScreen.labyrintheHUD.timeView.timeLabel.getText().toString());
        frames(30);
        assertNotEquals(time, call(() -> gm.labyrintheScreen.labyrintheHUD.timeView.timeLabel.getText().toString()));

        // The score count is taken before finishing, so exactly one new entry is expected.
        int scores = resolver.scores.size();
        run(() -> {
            Vector2 finish = gm.labyrintheWorld.parser.getBodies().get("finish").getPosition();
            // Bob is moved just above the finish and left to fall onto it.
            gm.labyrintheWorld.player.getPlayerBody().setTransform(finish.x + 0.16f, finish.y + 0.6f, 0);
        });
        frames(90);
        assertTrue(gm.labyrintheScreen.endStage.winPause);
        assertEquals(scores + 1, resolver.scores.size());
        assertTrue(resolver.scores.get(scores) > 0);

        // BACK from the win pause goes straight back to the menu.
        key(Input.Keys.BACK);
        assertSame(gm.menuScreen, gm.getScreen());
    }

    @Test
    public void gameTimeShowsMinutesSecondsAndHundredths() {
        GameTime time = new GameTime(83450);
        // 83450 ms: 83450 / 60000 = 1 minute, 83450 / 1000 % 60 = 23 seconds, 83450 / 10 % 100 =
        // 45 hundredths.
        assertEquals("01:23.45", time.toString());
        time.setTime(0);
        assertEquals("00:00.00", time.toString());
        // 3599999 ms is the largest time that still fits two minute digits: 59 minutes, 3599 % 60
        // = 59 seconds, 359999 % 100 = 99.
        time.setTime(3599999);
        assertEquals("59:59.99", time.toString());
    }

    @Test
    public void generatedMapsLoadWithStartBelowFinishAndDiffer() throws Exception {
        String[] maps = new String[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            run(() -> {
                MapGenerator.generate();
                maps[n] = Gdx.files.local("map.tmx").readString();
                TiledMap map = new TmxMapLoader(new LocalFileHandleResolver()).load("map.tmx");
                World world = new World(new Vector2(0, -9.81f), true);
                // At a 0.01 scale a 16-pixel cell is 0.16 units. The start sits on row 1 and the
                // finish above a last ledge at row 106 or higher, so the gap exceeds 100 cells, or
                // 16 units.
                Box2DMapObjectParser parser = new Box2DMapObjectParser(0.01f);
                parser.load(world, map);
                assertTrue(parser.getBodies().get("finish").getPosition().y
                        > parser.getBodies().get("start").getPosition().y + 10);
                world.dispose();
                map.dispose();
            });
        }
        // Ledge widths, sides and spacing are random, so two runs give different files.
        assertNotEquals(maps[0], maps[1]);
    }
}
