/*
 * Builds one Key for each map object named key1 to keyN, where N is the map's "keysCount"
 * property, and gives each a green point light placed on the parser-created body of the same name.
 * Collecting takes two steps. keyGrab adds the key to gm.keysCollected and marks it hidden. The
 * next keysUpdate then deactivates the key's body, clears its tile cell and removes its light.
 * Body, tile and light changes therefore happen in the update pass, not inside keyGrab.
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

public class Keys {
	/**
	 * Tile index within the map's first tileset, used only to look up tileKey.
	 */
	private final int numTileKey = 6;
	private final GM gm;
	private final LabyrintheWorld labyrintheWorld;
	private final RayHandler rayHandler;
	private final TiledMap map;
	private final Box2DMapObjectParser parser;
	private final TiledMapTileLayer  tileLayer;
	private final TiledMapTile tileKey;
	/**
	 * Map tiles are 16 pixels square, so dividing a pixel coordinate by this gives a cell index.
	 */
	private static final int sizeCell = 16;
	private int keysCount;
	private ArrayList<Key> keys;

	public Keys(GM gm, LabyrintheWorld labyrintheWorld) {
		this.gm = gm;
		this.labyrintheWorld = labyrintheWorld;
		this.rayHandler = labyrintheWorld.rayHandler;
		this.map = labyrintheWorld.map;
		this.parser = labyrintheWorld.parser;
		this.tileLayer = (TiledMapTileLayer) map.getLayers().get(0);
		this.tileKey = map.getTileSets().getTileSet(0).getTile(numTileKey);
		// The property is stored as a string; if it is absent the cast gives null and
		// Integer.valueOf throws a NumberFormatException.
		this.keysCount =  Integer.valueOf((String) map.getProperties().get("keysCount"));
		this.keys = new ArrayList<Keys.Key>();
		for (int i = 1; i <= keysCount; i++) {
			keys.add(new Key(i));
		}
	}

	public int getKeysCount() {
		return keysCount;
	}
	
	public ArrayList<Key> getKeys() {
		return keys;
	}

	/**
	 * keysCount equals keys.size(), because the constructor added exactly that many keys.
	 */
	public void keysUpdate() {
		for (int i = 0; i < keysCount; i++) {
			keys.get(i).keyUpdate();
		}
	}

	public class Key {
		private String keyName;
		private float x, y;
		private int cellX, cellY;
		private boolean keyVisible = true;
		private boolean flag = false;
		


		private PointLight lightKey;

		/**
		 * The object's x and y are map pixels and pick the tile cell. The light sits on the Box2D
		 * body instead, offset by 0.08, which is half of a 0.16 world-unit cell.
		 */
		private Key(int num) {
			keyName = "key" + num;
			this.x = map.getLayers().get("objects").getObjects().get(keyName).getProperties().get("x", Float.class);
			this.y = map.getLayers().get("objects").getObjects().get(keyName).getProperties().get("y", Float.class);
			// x is cast to int before the integer division, so for example x = 47.5 gives 47 / 16
			// = cell 2.
			cellX = (int) x / sizeCell;
			cellY = (int) y / sizeCell;

			lightKey = new PointLight(rayHandler, 32, new Color(0, 1, 0, 1), .5f, 0,
					0);
			lightKey.setXray(true);
			lightKey.setSoftnessLength(0);
			lightKey.setPosition(parser.getBodies().get(keyName).getPosition().x+0.08f,
					parser.getBodies().get(keyName).getPosition().y+0.08f);
		}
		
		public void keyGrab() {
			// flag makes a key count and sound only once, however often keyGrab is called.
			if (flag == false) {
			if (Settings.soundFlag) SFX.key.play();
			gm.keysCollected++;
			keyVisible = false;
			flag = true;
			}
		}

		/**
		 * Runs at most once per key: it resets keyVisible to true, and because flag stays true,
		 * keyGrab never sets keyVisible false again.
		 */
		private void keyUpdate() {
			if (keyVisible == false) {
			parser.getBodies().get(keyName).setActive(false);
			tileLayer.getCell(cellX, cellY).setTile(null);
			lightKey.remove();
			keyVisible = true;
			}
		}
	}

}
