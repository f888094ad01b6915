/*
 * A player variant whose camera is pinned for the first 100 act calls to the body's x and 2 units
 * above its y. Those positions are saved as the defaults that setDefPlayer and setDefCam restore.
 * After that, the camera's x follows the body while its y stays fixed.
 */
package com.pelretia.boxbob.models.elements;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.World;
import com.pelretia.boxbob.controllers.PlayerMController;

public class PlayerM extends BasePlayer {
	public float playerDefX;
	public float playerDefY;

	public float camDefX;
	public float camDefY;

	private float camy;
	public PlayerMController playerController = new PlayerMController(this);

	public int frame = 0;
	
	public PlayerM(World world, OrthographicCamera camera, float x, float y) {
		super(world, camera, x, y);		
	}
	

	@Override
	public void addController() {
		addListener(playerController);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		cameraSetPosition();		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawPlayer(batch);		
	}	

	@Override
	public void cameraSetPosition() {
		// Trace: frame runs from 0 to 99 in this branch. On the call that raises it to 100, the
		// check below adds the controller and sets frame to 101, so input is attached only once.
		if (frame < 100) {
			camera.position.x = playerBody.getPosition().x;
			camera.position.y = playerBody.getPosition().y + 2f;
			camy = camera.position.y;

			playerDefX = playerBody.getPosition().x;
			playerDefY = playerBody.getPosition().y;

			camDefX = camera.position.x;
			camDefY = camera.position.y;

			frame++;
		} else {
			camera.position.x = lerp(playerBody.getPosition().x, camera.position.x);
			// y stays at the last pinned value, so only horizontal movement is followed.
			camera.position.y = camy;
		}
		if (frame == 100) {
			addController();
			frame++;
		}
	}

	/**
	 * Clears the velocity before teleporting, so the body does not keep its old motion after the
	 * reset.
	 */
	public void setDefPlayer() {
		this.getPlayerBody().setLinearVelocity(0, 0);
		this.getPlayerBody().setTransform(playerDefX, playerDefY, 0);
	}

	public void setDefCam() {
		this.camera.position.set(camDefX, camDefY, 0);
	}

}
