/*
 * Shows two stacked localized lines about the jumping record on the main menu. The lines are
 * centred in an area whose width and height are passed to the constructor. removeLabel takes the
 * second line away.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.Fonts;

/**
 * Shows player record on Main menu
 */
public class LabelJumping extends Group{

    private float x, y;
    protected Label.LabelStyle labelStyle;
    public Label label;
    public Label label2;


    public LabelJumping (float x, float y, GM gm){
        this.x = x;
        this.y = y;

        labelStyle = new Label.LabelStyle();
        labelStyle.font = Fonts.GOST_28;

        label = new Label(gm.i18n.get("jumping_record"), labelStyle);
        label2 = new Label(gm.i18n.get("jumping_record_close"), labelStyle);

        // x and y are treated as the full area size, so halving them gives the centre. The first
        // line sits 80 units above the centre and the second sits 50 units above it.
        label.setPosition(x/2 - label.getWidth()/2, y/2 + 80.0f);
        label2.setPosition(x/2 - label2.getWidth()/2, y/2 + 50.0f);
        addActor(label);
        addActor(label2);
    }

    public void removeLabel(){
        removeActor(label2);
        // label2 is null after this call, so other code must check it for null before using it.
        label2 = null;
    }

}
