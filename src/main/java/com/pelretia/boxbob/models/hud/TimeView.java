/*
 * Shows the elapsed time of the timed mode. It is fed milliseconds through setTime and formatted
 * by GameTime.
 */
package com.pelretia.boxbob.models.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelretia.boxbob.assets.Fonts;
import com.pelretia.boxbob.utilites.GameTime;

public class TimeView extends Group{
    public String time;
    private GameTime tm = null;
    protected Label.LabelStyle labelStyle = new Label.LabelStyle();
    public Label timeLabel;

    public TimeView(float x, float y){
        labelStyle.font = Fonts.GOST_28;
        timeLabel = new Label(time, labelStyle);
        // Placed 30 units left of the horizontal centre and 60 units below the top edge, under the
        // level title.
        timeLabel.setPosition(x/2 - 30,
                y - timeLabel.getHeight() - 60);
        addActor(timeLabel);
        tm = new GameTime(0);
    }

    public void setTime(long t) {
        tm.setTime(t);
        // The text is whatever GameTime.toString produces after each setTime.
        timeLabel.setText(tm.toString());
    }
}
