/*
 * A scene2d actor that shows the flag image as a 0.32 square at a fixed world position. act does
 * nothing, and draw always renders the image at full opacity, ignoring parentAlpha.
 */
package com.pelretia.boxbob.models.elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.GFX;

public class Flag extends Actor {

	GM game;
	Image flag;
	
	
	public Flag(GM game, float x, float y) {
		this.game = game;
		
		setPosition(x, y);
		setSize(0.32f, 0.32f);
		
		flag = new Image(GFX.get(GFX.IMG.FLAG));
		flag.setSize(0.32f, 0.32f);
		flag.setPosition(x, y);
	}
	
	@Override
	public void act(float delta) {  }

	@Override
	public void draw(Batch batch, float parentAlpha) {
		flag.draw(batch, 1f);
	}



}
