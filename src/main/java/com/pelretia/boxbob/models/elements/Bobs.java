/*
 * Builds one Bob for each map object named "bob1" to "bobN", with N read from the map property
 * "bobsCount", and lights each with a cyan point light placed at its parsed body. Grabbing happens
 * in two steps. bobGrab, called from contact handling, counts the bob in GM and flags it. The next
 * bobsUpdate pass then disables its body, clears its tile and removes its light.
 */
package com.pelretia.boxbob.models.elements;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.physics.box2d.Body;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.models.worlds2d.LabyrintheWorld;

import java.util.ArrayList;

import net.dermetfan.gdx.physics.box2d.Box2DMapObjectParser;

public class Bobs {
    private final int numTileBob = 8;
    private static final int sizeCell = 16;

    /**
     * Static, so constructing another Bobs overwrites the count seen through every instance.
     */
    private static int bobsCount;

    private final GM gm;
    private final LabyrintheWorld labyrintheWorld;
    private final RayHandler rayHandler;
    private final TiledMap map;
    private final Box2DMapObjectParser parser;
    private final TiledMapTileLayer tileLayer;
    private final TiledMapTile tileBob;

    private ArrayList<Bob> bobs;

    public Bobs(GM gm, LabyrintheWorld labyrintheWorld) {
        this.gm = gm;
        this.labyrintheWorld = labyrintheWorld;
        this.rayHandler = labyrintheWorld.rayHandler;
        this.map = labyrintheWorld.map;
        this.parser = labyrintheWorld.parser;
        this.tileLayer = (TiledMapTileLayer) map.getLayers().get(0);
        this.tileBob = map.getTileSets().getTileSet(0).getTile(numTileBob);
        // Integer.valueOf throws if the property is missing or is not a number.
        this.bobsCount = Integer.valueOf((String) map.getProperties().get("bobsCount"));
        this.bobs = new ArrayList<Bob>();

        for (int i = 1; i <= bobsCount; i++) {
            bobs.add(new Bob(i));
        }
    }

    public int getBobsCount() {
        return bobsCount;
    }

    public ArrayList<Bob> getBobs() {
        return bobs;
    }

    public void bobsUpdate() {
        for (int i = 0; i < bobsCount; i++) {
            bobs.get(i).bobUpdate();
        }
    }

    public class Bob {
        private String bobName;
        private float x, y;

        private int cellX, cellY;

        private boolean bobVisible = true;

        /**
         * Set on the first grab, so repeated preSolve matches count the bob only once.
         */
        private boolean flag = false;

        private PointLight lightBob;

        private Bob(int num) {
            bobName = "bob" + num;

            x = map.getLayers().get("objects").getObjects().get(bobName).getProperties().get("x", Float.class);
            y = map.getLayers().get("objects").getObjects().get(bobName).getProperties().get("y", Float.class);

            // The int cast applies to x before the division, so a pixel x of 40.0 gives cell 40 /
            // 16 = 2.
            cellX = (int) x / sizeCell;
            cellY = (int) y / sizeCell;


            // lightBob
            lightBob = new PointLight(rayHandler, 32, new Color(0.25098040f, 0.78431374f, 0.96078432f, 1f), 0.5f, 0, 0);
            lightBob.setXray(true);
            lightBob.setSoftnessLength(0);
            // Offset by 0.08 from the parsed body's position.
            lightBob.setPosition(parser.getBodies().get(bobName).getPosition().x + 0.08f, parser.getBodies().get(bobName).getPosition().y + 0.08f);

        }

        public void bobGrab() {
            if (!flag) {
                if (Settings.soundFlag) SFX.bob.play();
                gm.bobsCollected++;
                bobVisible = false;
                flag = true;
            }
        }

        private void bobUpdate() {
            if (!bobVisible) {// deactivate the grabbed bob's body, clear its tile and remove its light
                parser.getBodies().get(bobName).setActive(false);
                tileLayer.getCell(cellX, cellY).setTile(null);
                lightBob.remove();
                // Reset so the cleanup runs only once, while flag still blocks a second grab.
                bobVisible = true;
            }
        }
    }
}
