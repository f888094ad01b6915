/*
 * Box2D contact listener for the labyrinth level that turns collisions into game events on the
 * shared LabyrintheWorld: hit sounds, winning, player death, door switching, and key and bob
 * pickup. Bodies are told apart only by their string user data. Numbered items are matched by
 * suffix, so "tumbler3" drives door index 2. beginContact reacts once when a touch starts, while
 * preSolve runs before each solve step and disables pickup contacts so the player passes through
 * them.
 */
package com.pelretia.boxbob.models.contactw;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.WorldManifold;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.SFX;
import com.pelretia.boxbob.models.elements.Bobs;
import com.pelretia.boxbob.models.elements.Doors;
import com.pelretia.boxbob.models.elements.Keys;
import com.pelretia.boxbob.models.worlds2d.LabyrintheWorld;

public class ContactLabyrintheWorld extends BaseContact {

    /**
     * Refreshed on every preSolve call; only its contact-point count is read.
     */
    private WorldManifold manifold;
    private LabyrintheWorld labyrintheWorld;

    public ContactLabyrintheWorld(LabyrintheWorld labyrintheWorld) {
        this.labyrintheWorld = labyrintheWorld;
    }

    @Override
    public void beginContact(Contact contact) {
        super.beginContact(contact);
        //sounds hit
        if (bodyA != null && bodyA.getUserData().equals("box") && bodyB != null && bodyB.getUserData().equals("player")) {
            if (Settings.soundFlag) SFX.hit.play();
        }

        // reached the finish
        if (bodyA != null && bodyA.getUserData().equals("finish") && bodyB != null && bodyB.getUserData().equals("player")) {
            labyrintheWorld.win = true;
        }
        // red zone kills the player
        if (bodyA != null && bodyA.getUserData().equals("player") && bodyB != null && bodyB.getUserData().equals("redZona") || bodyA != null && bodyA.getUserData().equals("redZona") && bodyB != null && bodyB.getUserData().equals("player"))
            labyrintheWorld.player.isDeath = true;

        // "switch doors".
        for (int i = 0; i < labyrintheWorld.doors.getDoorsCount(); i++) {
            // Only a tumbler on side A with the player on side B counts here, while the red-zone
            // test above accepts either order.
            if (bodyA != null && bodyA.getUserData().equals("tumbler" + (i + 1)) && bodyB != null && bodyB.getUserData().equals("player")) {
                labyrintheWorld.doors.getDoors().get(i).doorSwitch();
            }
        }
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        manifold = contact.getWorldManifold();
        // preSolve sets bodyA and bodyB itself from the contact's fixtures rather than relying on
        // beginContact.
        bodyA = contact.getFixtureA().getBody();
        bodyB = contact.getFixtureB().getBody();

        // "grab a key."
        for (int j = 0; j < manifold.getNumberOfContactPoints(); j++) {

            for (int i = 0; i < labyrintheWorld.keys.getKeysCount(); i++) {
                if (bodyA != null && bodyA.getUserData().equals("key" + (i + 1)) && bodyB != null && bodyB.getUserData().equals("player")) {
                    // Disabling the contact for this step stops the key from pushing the player
                    // back.
                    contact.setEnabled(false);
                    labyrintheWorld.keys.getKeys().get(i).keyGrab();
                }
            }
        }
        // "grab a bob."
        for (int j = 0; j < manifold.getNumberOfContactPoints(); j++) {

            for (int i = 0; i < labyrintheWorld.bobs.getBobsCount(); i++) {
                if (bodyA != null && bodyA.getUserData().equals("bob" + (i + 1)) && bodyB != null && bodyB.getUserData().equals("player")) {
                    // bobGrab counts a bob and plays its sound only once, however often preSolve
                    // matches.
                    contact.setEnabled(false);
                    labyrintheWorld.bobs.getBobs().get(i).bobGrab();
                }
            }
        }
    }
}
