/*
 * Each act runs BasePlayer's logic, keeps the fragment images on their bodies, then moves the
 * camera toward the player's body. playerDestroy deactivates the player's body and creates four
 * dynamic 0.16 fragment bodies with random velocities, plus matching images. The per-frame
 * fragment loops skip null slots, so they do nothing until playerDestroy has run.
 */
package com.pelretia.boxbob.models.elements;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.controllers.PlayerController;

public class Player extends BasePlayer {
	
	public boolean isDeath = false;

	/**
	 * The two arrays are index-matched: imgDestroy[i] follows bodyDestroy[i].
	 */
	private Body[] bodyDestroy = new Body[4];
	private Image[] imgDestroy = new Image[4];
	
	public PlayerController playerController = new PlayerController(this);
	
	public Player(World world, OrthographicCamera camera, float x, float y) {
		super(world, camera, x, y);
	}

	@Override 
	public void addController() {
		addListener(playerController);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		imgDestroySetPosition();
		cameraSetPosition();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawPlayer(batch);
		drawDestroy(batch);
	}
	
	@Override
	public void cameraSetPosition() {
		camera.position.x = lerp(playerBody.getPosition().x, camera.position.x);
		// Keeps the camera 0.1 above the eased body position.
		camera.position.y = lerp(playerBody.getPosition().y, camera.position.y)+0.1f;
		// Truncates to hundredths, for example 2.3478 → 234 → 2.34.
		camera.position.y = (int) (camera.position.y * 100) / 100f;
	}

	private void drawDestroy(Batch batch) {
		for (int i = 0; i < 4; i++) {
			if (imgDestroy[i] != null) {
				imgDestroy[i].draw(batch, 1);
			}
		}
	}

	private void imgDestroySetPosition() {
		for (int i = 0; i < 4; i++) {
			if (imgDestroy[i] != null) {
				// Subtracts 0.16/2 = 0.08 to centre each 0.16 image on its body.
				imgDestroy[i].setPosition(bodyDestroy[i].getPosition().x - 0.16f / 2,
						bodyDestroy[i].getPosition().y - 0.16f / 2);
				// Converts Box2D radians to Image degrees; the image rotates about its origin
				// (0.08, 0.08), which is set when it is created.
				imgDestroy[i].setRotation(bodyDestroy[i].getAngle() * MathUtils.radiansToDegrees);
			}
		}
	}
	
	public void playerDestroy() {
		playerBody.setActive(false);
		isDeath = false;

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.16f / 2, 0.16f / 2);
		FixtureDef bFixture = new FixtureDef();
		bFixture.shape = shape;
		bFixture.density = 0.5f;
		bFixture.friction = 0.5f;
		bFixture.restitution = 0.5f;

		BodyDef bDef = new BodyDef();
		bDef.type = BodyDef.BodyType.DynamicBody;
		// All four bodies start at the same point, 0.08 left of and 0.08 above the player's body.
		// Only their random velocities, between -3 and 3 on each axis, spread them apart.
		bDef.position.set(playerBody.getPosition().x - 0.16f / 2, playerBody.getPosition().y + 0.16f / 2);

		for (int i = 0; i < 4; i++) {
			bodyDestroy[i] = world.createBody(bDef);
			bodyDestroy[i].createFixture(bFixture);
			bodyDestroy[i].setUserData("b");
			bodyDestroy[i].setLinearVelocity(MathUtils.random(-3f, 3f), MathUtils.random(-3f, 3f));
		}

		shape.dispose();
		
		for (int i = 0; i < 4; i++) {
			imgDestroy[i] = new Image(GFX.get(GFX.IMG.BOB_DESTROY));
			imgDestroy[i].setSize(0.16f, 0.16f);
			imgDestroy[i].setOrigin(0.08f, 0.08f);			
			if (i != 3) {
				// All bodies were created at one point, so every image starts there;
				// imgDestroySetPosition recentres them on the next act.
				imgDestroy[i].setPosition(bodyDestroy[i].getPosition().x, bodyDestroy[i + 1].getPosition().y);
			} else {
				imgDestroy[i].setPosition(bodyDestroy[i].getPosition().x, bodyDestroy[i].getPosition().y);
			}
		}
		if (Settings.soundFlag) SFX.playerDestroy.play();
	}

}
