/*
 * Contact listener that, when sound is on, plays the hit sound as a contact begins with the
 * inherited bodyA tagged "box" and bodyB tagged "player".
 */
package com.pelretia.boxbob.models.contactw;

import com.badlogic.gdx.physics.box2d.Contact;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.SFX;

public class ContactMWorld extends BaseContact {

    @Override
    public void beginContact(Contact contact) {
        super.beginContact(contact);
        //sounds hit
        if (bodyA != null && bodyA.getUserData().equals("box") && bodyB != null && bodyB.getUserData().equals("player"))
            if (Settings.soundFlag) SFX.hit.play();
    }
}
