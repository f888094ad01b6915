/*
 * Shows the bob counter in the top-right corner of the HUD as an icon with a text label to its
 * left. Both are placed once, from the HUD size given to the constructor.
 */
package com.pelretia.boxbob.models.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelretia.boxbob.assets.Fonts;
import com.pelretia.boxbob.assets.GFX;

public class BobsView extends Group{
    protected Image   bobsImg = new Image(GFX.get(GFX.IMG.BOB_COUNT));
    protected Label.LabelStyle labelStyle = new Label.LabelStyle();
    public Label bobsLabel;

    /**
     * bobs count
     * @param x LabyrintheHUD width
     * @param y LabyrintheHUD height
     */
    public BobsView(float x, float y){
        labelStyle.font = Fonts.GOST_28;
        bobsLabel = new Label("0/0 ", labelStyle);
        // The icon sits 10 units in from the right and top edges. The label's x comes from its
        // width with the starting text, so its right edge ends 10 units left of the icon.
        bobsImg.setPosition(x - bobsImg.getWidth() - 10, y - bobsImg.getHeight() - 10);
        bobsLabel.setPosition(x - bobsLabel.getWidth() -  bobsImg.getWidth() - 20, y - bobsImg.getHeight() - 10);

        addActor(bobsLabel);
        addActor(bobsImg);
    }

    public void setBobsCount(int bobsAll){
        // Always shows zero collected. LabyrintheHUD.act overwrites this text on every act with
        // the real collected count.
        bobsLabel.setText("0/" + bobsAll + " ");
    }
}
