/*
 * Shows one line of main-menu text in the 28-point font. The line is centred on half the given
 * width, just below the given top y. The group's origin is set to the label's centre.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelretia.boxbob.assets.Fonts;

/**
 * Shows text on Main menu.
 * Just label
 */
public class LabelText extends Group {

    protected Label.LabelStyle labelStyle= new Label.LabelStyle();
    public Label label;

    public LabelText(String s, float x, float y){

        labelStyle.font= Fonts.GOST_28;

        label = new Label(s, labelStyle);
        label.setPosition(x/2 - label.getWidth()/2, y - label.getHeight() - 10.0f);
        // Putting the origin at the label's centre makes any scaling of the group shrink and grow
        // around the text rather than around the corner.
        setOrigin(x/2, y - label.getHeight()/2 - 10.0f);
        addActor(label);
    }

}
