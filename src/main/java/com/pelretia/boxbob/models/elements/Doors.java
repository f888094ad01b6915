/*
 * Sets up every door and its tumbler from the tiled map and keeps their tiles, physics bodies and
 * lights in step with each door's open state. Door N pairs the map objects "doorN" and "tumblerN",
 * and the count comes from the map property "doorsCount". doorSwitch, called from contact
 * handling, only changes state, spending one collected key to open a closed door. doorsUpdate then
 * redraws every door on each call, so the tiles, body activity and light colour always follow
 * closed.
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

public class Doors {
    /**
     * Tile ids within the map's first tileset for closed and open doors and tumblers.
     */
    private final int numTileDoor = 3;
    private final int numTileDoorOpen = 7;
    private final int numTileTumblerClose = 4;
    private final int numTileTumblerOpen = 6;
    private static final int sizeCell = 16;


    private final GM gm;
    private final LabyrintheWorld labyrintheWorld;
    private final RayHandler rayHandler;
    private final TiledMap map;
    private final Box2DMapObjectParser parser;
    private final TiledMapTileLayer tileLayer;
    private final TiledMapTile tileDoor;
    private final TiledMapTile tileDoorOpen;

    private final TiledMapTile tileTumblerClose;
    private final TiledMapTile tileTumblerOpen;

    private int doorsCount;

    private ArrayList<Door> doors;

    public Doors(GM gm, LabyrintheWorld labyrintheWorld) {
        this.gm = gm;
        this.labyrintheWorld = labyrintheWorld;
        this.rayHandler = labyrintheWorld.rayHandler;
        this.map = labyrintheWorld.map;
        this.parser = labyrintheWorld.parser;
        this.tileLayer = (TiledMapTileLayer) map.getLayers().get(0);
        this.tileDoor = map.getTileSets().getTileSet(0).getTile(numTileDoor);
        this.tileDoorOpen = map.getTileSets().getTileSet(0).getTile(numTileDoorOpen);
        this.tileTumblerClose = map.getTileSets().getTileSet(0).getTile(numTileTumblerClose);
        this.tileTumblerOpen = map.getTileSets().getTileSet(0).getTile(numTileTumblerOpen);
        this.doorsCount = Integer.valueOf((String) map.getProperties().get("doorsCount"));
        this.doors = new ArrayList<Door>();

        for (int i = 1; i <= doorsCount; i++) {
            doors.add(new Door(i));
        }

    }

    public void doorsUpdate() {
        for (int i = 0; i < doorsCount; i++) {
            doors.get(i).doorUpdate();
        }
    }

    public int getDoorsCount() {
        return doorsCount;
    }

    public ArrayList<Door> getDoors() {
        return doors;
    }

    public class Door {
        private String doorName;
        private String tumblerName;
        private float x, y;
        private float width, height;
        /**
         * Read from the string property "closed"; a missing value parses as false, so the door
         * starts open.
         */
        private boolean closed;
        private int cellX, cellY;
        private float xTumbler, yTumbler;
        private int cellXTumbler, cellYTumbler;
        private int cellCount = 1;
        /**
         * True when the door runs horizontally along x; false for vertical or square doors.
         */
        private boolean pose;

        private PointLight lightTumbler;

        private Door(int num) {

            doorName = "door" + num;
            tumblerName = "tumbler" + num;

            x = map.getLayers().get("objects").getObjects().get(doorName).getProperties().get("x", Float.class);
            y = map.getLayers().get("objects").getObjects().get(doorName).getProperties().get("y", Float.class);

            width = map.getLayers().get("objects").getObjects().get(doorName).getProperties().get("width", Float.class);
            height = map.getLayers().get("objects").getObjects().get(doorName).getProperties().get("height", Float.class);

            closed = Boolean.valueOf((String) map.getLayers().get("objects").getObjects().get(doorName).getProperties().get("closed"));

            // Cell of the door's first tile; the cast applies before the division by the 16-pixel
            // cell.
            cellX = (int) x / sizeCell;
            cellY = (int) y / sizeCell;

            xTumbler = map.getLayers().get("objects").getObjects().get(tumblerName).getProperties().get("x", Float.class);
            yTumbler = map.getLayers().get("objects").getObjects().get(tumblerName).getProperties().get("y", Float.class);

            cellXTumbler = (int) xTumbler / sizeCell;
            cellYTumbler = (int) yTumbler / sizeCell;

            // The longer side divided by the shorter gives the tile count: 48 by 16 gives 3
            // horizontal cells. Equal sides keep cellCount at 1 and pose false.
            if (width > height) {
                cellCount = (int) (width / height);
                pose = true;
            }
            if (width < height) {
                cellCount = (int) (height / width);
                pose = false;
            }

            // Red marks a closed door and green an open one, matching the colours doorUpdate sets.
            if (closed)
                lightTumbler = new PointLight(rayHandler, 32, new Color(1f, 0f, 0f, 1f), 0.5f, 0, 0);
            else
                lightTumbler = new PointLight(rayHandler, 32, new Color(0.0f, 1f, 0, 1f), 0.5f, 0, 0);

            lightTumbler.setXray(true);
            lightTumbler.setSoftnessLength(0);
            lightTumbler.setPosition(parser.getBodies().get(tumblerName).getPosition().x + 0.08f, parser.getBodies().get(tumblerName).getPosition().y + 0.08f);

        }


        private void doorUpdate() {
            // A closed door fills its cells with the door tile and activates its body so it blocks
            // the player.
            if (closed) {
                for (int i = 0; i < cellCount; i++) {
                    if (pose)
                        tileLayer.getCell(cellX + i, cellY).setTile(tileDoor);
                    else
                        tileLayer.getCell(cellX, cellY + i).setTile(tileDoor);
                }
                parser.getBodies().get(doorName).setActive(true);
                lightTumbler.setColor(1.0f, 0.0f, 0.0f, 1f);
                tileLayer.getCell(cellXTumbler, cellYTumbler).setTile(tileTumblerClose);
            } else {
                for (int i = 0; i < cellCount; i++) {
                    if (pose)
                        tileLayer.getCell(cellX + i, cellY).setTile(tileDoorOpen);
                    else
                        tileLayer.getCell(cellX, cellY + i).setTile(tileDoorOpen);
                }
                // An inactive body no longer collides, so the player can pass the open door.
                parser.getBodies().get(doorName).setActive(false);
                lightTumbler.setColor(0.0f, 1.0f, 0.0f, 1f);
                tileLayer.getCell(cellXTumbler, cellYTumbler).setTile(tileTumblerOpen);
            }
        }

        public void doorSwitch() {
            // Needs at least one collected key, and opening spends it. Nothing in this class sets
            // closed back to true, so a door opened here stays open.
            if (closed && gm.keysCollected != 0) {
                closed = false;
                if (Settings.soundFlag) SFX.doorOpen.play();
                gm.keysCollected--;
            }
        }
    }
}
