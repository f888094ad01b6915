/*
 * Draws a speech-bubble hint as a group of two parts. A text button with a nine-patch background
 * holds the text, and a separate image below it forms the tail. Both parts are centred on a given
 * x. setHint changes the text and setPos moves both parts.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelretia.boxbob.assets.Fonts;
import com.pelretia.boxbob.assets.GFX;

/**
 * Shows window with hints.
 */
public class HintWindow  extends  Group {
    protected TextButton.TextButtonStyle  style = new TextButton.TextButtonStyle();
    /**
     * The nine-patch comes from the atlas region "gui/dialog", so the bubble stretches to fit the
     * text without distorting its corners.
     */
    protected NinePatch ninePatch = new NinePatch(GFX.getAltas().createPatch("gui/dialog"));

    protected TextButton textButton;
    protected Image dialogBottom;

    public HintWindow(String text, float x, float y, int yOffset) {
        style.up = new NinePatchDrawable(ninePatch);
        style.font = Fonts.GOST_18;

        textButton = new TextButton(text, style);
        // Centres the text horizontally on x and lowers it by yOffset. The tail sits one unit
        // lower still, so it overlaps the bubble's bottom edge.
        textButton.setPosition(x-textButton.getWidth()/2, y-yOffset);
        addActor(textButton);

        dialogBottom = new Image(GFX.get(GFX.IMG.DIALOG_BOTTOM));
        dialogBottom.setPosition(x - dialogBottom.getWidth() / 2, y-yOffset-1);
        addActor(dialogBottom);
    }

    public void setHint(String text) {
        textButton.setText(text);
    }

    public void setPos(float x, float y) {
        // Unlike the constructor, setPos applies no yOffset and no one-unit shift, so both parts
        // land at the same y.
        textButton.setPosition(x-textButton.getWidth()/2, y);
        dialogBottom.setPosition(x - dialogBottom.getWidth() / 2, y);
    }


}
