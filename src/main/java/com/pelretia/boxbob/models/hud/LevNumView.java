/*
 * Shows the level title centred at the top of the HUD. The HUD size is stored in the constructor,
 * and the label is rebuilt on each setNumberLevel call.
 */
package com.pelretia.boxbob.models.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.Fonts;

public class LevNumView extends Group{
    public Label levNumLabel;
    private String s;
    private GM gm;
    private float x, y;
    protected Label.LabelStyle labelStyle;

    public LevNumView(float x, float y, GM gm){
        this.gm = gm;
        this.x = x;
        this.y = y;
        labelStyle = new Label.LabelStyle();
        labelStyle.font = Fonts.GOST_28;
    }

    public void setNumberLevel(int numberLevel) {
        // The previous label is taken off this group and dropped, so repeated calls never stack
        // titles.
        if(levNumLabel != null){
            removeActor(levNumLabel);
            levNumLabel.clear();
            levNumLabel.remove();
            levNumLabel = null;
        }

        s = gm.i18n.get("level_menu") + "  " + numberLevel;
        // Level -1 replaces the numbered title with the jumping-record text.
        if(numberLevel == -1)
            s = gm.i18n.get("level_jumping_record");

        levNumLabel = new Label(s, labelStyle);
        levNumLabel.setText(s);
        // Centres the label horizontally, 10 units below the top. For example, with a HUD width of
        // 800 and a label width of 200, x is 300.
        levNumLabel.setPosition(x/2 - levNumLabel.getWidth()/2,
                                y - levNumLabel.getHeight() - 10);
        // Moves the group's origin to the label's centre, so any scaling or rotation applied to
        // the group pivots on the title.
        setOrigin(x/2, y - levNumLabel.getHeight()/2 - 10);

        addActor(levNumLabel);
    }
}
