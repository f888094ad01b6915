/*
 * An actor that plays the "maya/maya" atlas animation once, without looping, at 0.05 s per frame.
 * It then holds the last frame until a random number of act calls has passed, and restarts.
 */
package com.pelretia.boxbob.models.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.pelretia.boxbob.assets.GFX;

public class Maya extends Actor {
	float elapsedTime = 0;
	int frame = 0;
	int randomTime = 100;
	Array<TextureAtlas.AtlasRegion> mayaAnimAtlas;
	Animation<TextureRegion> mayaAnim;

	public Maya(float x, float y) {
		setPosition(x, y);		
		setSize(0.48f,0.4f);

		mayaAnimAtlas = GFX.getAltas().findRegions("maya/maya");
		mayaAnim = new Animation<TextureRegion>(0.05f, mayaAnimAtlas);
	}

	@Override
	public void act(float delta) {
		// frame counts act calls, not seconds. After more than randomTime calls (0 to 500),
		// elapsedTime resets to 0 so the animation replays from its first frame.
		frame++;
		if (frame > randomTime) {
			frame = 0;
			elapsedTime = 0;
			randomTime = MathUtils.random(0, 500);
		}
		// Advances by Gdx.graphics.getDeltaTime() rather than the delta argument.
		elapsedTime += Gdx.graphics.getDeltaTime();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawn 0.08 to the left of the actor's x.
		batch.draw(mayaAnim.getKeyFrame(elapsedTime, false), getX()-0.08f, getY(), this.getWidth(), this.getHeight());
	}
}
