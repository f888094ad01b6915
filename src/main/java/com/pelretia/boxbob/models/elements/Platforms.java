/*
 * Reads platform1 to platformN from the map's "objects" layer, with N taken from the
 * "platformsCount" property. Each platform gets a kinematic Box2D body tagged "redZona" and a 0.16
 * image of the first tileset's tile 5, and is added as an actor to labyrintheWorld. On each act
 * the platform reads its body position, reverses at the range limits given by the map, sets the
 * body's velocity, and moves itself and its image to the body. Map values are pixels and world
 * values are pixels divided by 100, so one 16-pixel cell is 0.16 world units.
 */
package com.pelretia.boxbob.models.elements;

import box2dLight.PointLight;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.models.worlds2d.LabyrintheWorld;

import java.util.ArrayList;

import net.dermetfan.gdx.physics.box2d.Box2DMapObjectParser;

public class Platforms {
	private final int numTileRedZona = 5;
	private final GM gm;
	private final LabyrintheWorld labyrintheWorld;
	private final World world;
	private final TiledMap map;
	private final Box2DMapObjectParser parser;
	private final TiledMapTile tileRedZona;
	private final TextureRegion platformTex;
	private static final int sizeCell = 16;
	private int platformsCount;
	private ArrayList<Platform> platforms;

	public Platforms(GM gm, LabyrintheWorld labyrintheWorld) {
		this.gm = gm;
		this.labyrintheWorld = labyrintheWorld;
		this.world = labyrintheWorld.world;
		this.map = labyrintheWorld.map;
		this.parser = labyrintheWorld.parser;
		this.tileRedZona = map.getTileSets().getTileSet(0).getTile(numTileRedZona);
		this.platformTex = new TextureRegion(tileRedZona.getTextureRegion());
		// A string property; a missing value makes Integer.valueOf throw.
		this.platformsCount = Integer.valueOf((String) map.getProperties().get("platformsCount"));
		this.platforms = new ArrayList<Platforms.Platform>();

		for (int i = 1; i <= platformsCount; i++) {
			platforms.add(new Platform(i));
		}
	}

	public class Platform extends Actor {
		private String platformName;

		/**
		 * dx and dy hold the current lower-left corner in world units; dx1 and dy1 hold the start
		 * position in map pixels.
		 */
		private float dx;
		private float dy;
		private float dx1;
		private float dy1;

		private int cellX;
		private int cellY;
		/**
		 * The number of 0.16 cells the platform may travel below or left of its start (afterCell)
		 * and above or right of it (beforeCell).
		 */
		private int afterCell;
		private int beforeCell;
		private int cellCount = 1;
		private float speed;
		/**
		 * true means vertical motion and false means horizontal; moveSwith true means moving in
		 * the positive direction.
		 */
		private boolean moveDirection;
		private boolean moveSwith = true;
		private boolean pose;

		private PointLight light;

		private Body platformBody;
		private Image platformImg;

		private Platform(int num) {
			this.platformName = "platform" + num;
			this.dx1 = map.getLayers().get("objects").getObjects().get(platformName).getProperties().get("x",
					Float.class);
			this.dy1 = map.getLayers().get("objects").getObjects().get(platformName).getProperties().get("y",
					Float.class);

			this.setPosition(dx1, dy1);
			this.setWidth(map.getLayers().get("objects").getObjects().get(platformName).getProperties().get("width",
					Float.class));
			this.setHeight(map.getLayers().get("objects").getObjects().get(platformName).getProperties().get("height",
					Float.class));

			this.cellX = (int) this.getX() / sizeCell;
			this.cellY = (int) this.getY() / sizeCell;

			afterCell = Integer
					.valueOf((String) map.getLayers().get("objects").getObjects().get(platformName).getProperties()
							.get("afterCell"));
			beforeCell = Integer
					.valueOf((String) map.getLayers().get("objects").getObjects().get(platformName).getProperties()
							.get("beforeCell"));
			speed = Float.valueOf((String) map.getLayers().get("objects").getObjects().get(platformName)
					.getProperties().get("speed"));
			moveDirection = Boolean.valueOf((String) map.getLayers().get("objects").getObjects().get(platformName)
					.getProperties().get("moveDirection"));

			// Example: width 48 and height 16 give cellCount 3 and pose true. If width equals
			// height, neither branch runs, leaving cellCount at 1 and pose false.
			if (this.getWidth() > this.getHeight()) {
				cellCount = (int) (this.getWidth() / this.getHeight());
				pose = true;
			}
			if (this.getWidth() < this.getHeight()) {
				cellCount = (int) (this.getHeight() / this.getWidth());
				pose = false;
			}

			BodyDef platformBodyDef = new BodyDef();

			platformBodyDef.type = BodyDef.BodyType.KinematicBody;

			// Converts pixels to the centre of a 0.16 box: x = 320 gives 3.2 + 0.08 = 3.28.
			platformBodyDef.position.set(this.getX() / 100f + 0.08f, this.getY() / 100f + 0.08f);

			platformBody = world.createBody(platformBodyDef);
			PolygonShape platformPolygonShape = new PolygonShape();
			platformPolygonShape.setAsBox(0.08f, 0.08f);

			FixtureDef platformFixtureDef = new FixtureDef();
			platformFixtureDef.shape = platformPolygonShape;

			platformBody.createFixture(platformFixtureDef);
			platformBody.setUserData("redZona");
			// Disposing the shape is possible here because createFixture has already copied it
			// into the fixture.
			platformPolygonShape.dispose();

			// Overwrites the map width and height with one world-unit cell, so cellCount and pose
			// must be computed before this line.
			this.setSize(0.16f, 0.16f);

			platformImg = new Image(platformTex);
			platformImg.setWidth(0.16f);
			platformImg.setHeight(0.16f);
			// Starts at the body centre; act later moves the image to the lower-left corner.
			platformImg.setPosition(platformBody.getPosition().x, platformBody.getPosition().y);
			labyrintheWorld.addActor(this);

		}

		@Override
		public void act(float delta) {
			// Subtracting 0.08 turns the body centre into the lower-left corner, which can be
			// compared with dx1/100 and dy1/100.
			dx = platformBody.getPosition().x - 0.08f;
			dy = platformBody.getPosition().y - 0.08f;

			if (moveDirection == true) {
				// Example: dy1 = 320, afterCell 2 and beforeCell 3 give travel between 3.2 - 0.32
				// = 2.88 and 3.2 + 0.48 = 3.68, with the direction flipping once a limit is
				// passed. moveSwith starts true, so the platform first moves up.
				if (dy < dy1 / 100f - afterCell * 0.16f) {
					moveSwith = true;
				}
				if (dy > dy1 / 100f + beforeCell * 0.16f) {
					moveSwith = false;
				}
				if (moveSwith == false) {
					platformBody.setLinearVelocity(0, -speed);
				}
				if (moveSwith == true) {
					platformBody.setLinearVelocity(0, speed);
				}
			}
			if (moveDirection == false) {
				if (dx < dx1 / 100f - afterCell * 0.16f) {
					moveSwith = true;
				}
				if (dx > dx1 / 100f + beforeCell * 0.16f) {
					moveSwith = false;
				}
				if (moveSwith == false) {
					platformBody.setLinearVelocity(-speed, 0);
				}
				if (moveSwith == true) {
					platformBody.setLinearVelocity(speed, 0);
				}
			}

			this.setPosition(dx, dy);
			platformImg.setPosition(dx, dy);
		}

		

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Always drawn at alpha 1, whatever parentAlpha is.
			platformImg.draw(batch, 1);			
		}
	}

}
