/*
 * Shows the collected-keys count in the top-left corner of the HUD as an icon followed by a label.
 */
package com.pelretia.boxbob.models.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelretia.boxbob.assets.Fonts;
import com.pelretia.boxbob.assets.GFX;

public class KeysView extends Group{
    protected Image   keysImg = new Image(GFX.get(GFX.IMG.KEY_COUNT));
    protected Label.LabelStyle labelStyle;
    public Label keysLabel;

    /**
     * keys count
     * @param keysCount keys initial count
     * @param x LabyrintheHUD width
     * @param y LabyrintheHUD height
     */
    public KeysView(int keysCount, float x, float y){
        keysImg.setPosition(10, y - keysImg.getHeight() - 10);

        labelStyle = new Label.LabelStyle();
        labelStyle.font = Fonts.GOST_28;
        keysLabel = new Label(" " + String.valueOf(keysCount), labelStyle);
        // The label starts 10 units right of the icon: 10 units of margin plus the icon width plus
        // 10. It shares the icon's bottom line. The leading space in the text is kept by
        // LabyrintheHUD.act, which writes " " plus the count.
        keysLabel.setPosition(20 + keysImg.getWidth(), y - keysImg.getHeight() - 10);

        addActor(keysLabel);
        addActor(keysImg);
    }
}
