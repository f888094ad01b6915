package com.pelretia.boxbob.models.worlds2d;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.models.contactw.ContactLabyrintheWorld;
import com.pelretia.boxbob.models.elements.Bobs;
import com.pelretia.boxbob.models.elements.Doors;
import com.pelretia.boxbob.models.elements.Flag;
import com.pelretia.boxbob.models.elements.Keys;
import com.pelretia.boxbob.models.elements.Maya;
import com.pelretia.boxbob.models.elements.Platforms;
import com.pelretia.boxbob.models.elements.Player;

/**
 * Level stage. loadLevel must be called before act or draw, because both use objects it creates.
 * Each call rebuilds the whole level from scratch.
 */
public class LabyrintheWorld extends BaseWorld2D {

    public Player player;
    private Maya maya;
    private Flag flag;

    // Playerr start position
    private float startPlayerPosX, startPlayerPosY;
    // win or no win
    public boolean win = false;

    // Whether the physics world is stepped each frame
    public boolean worldStep = true;
    // Doors, Keys, Bobs and Platforms
    public Doors doors;
    public Keys keys;
    public Bobs bobs;
    public Platforms platforms;

    // Current level
    public int numberLevel;

    // Constructor
    public LabyrintheWorld(GM gm) {
        super(gm);
    }

    // Load and create level
    public void loadLevel(int numberLevel) {
        // -1 selects "map.tmx", read through a local file resolver. Any other number loads
        // "levels/level_<n>.tmx" with the default loader.
        this.numberLevel = numberLevel;
        // First we clear all objects in all next level
        reset();
        // Create world level
        createWorld2d();
        if(numberLevel != -1) map = tmxMapLoader.load(gm.MAP_PATH + numberLevel + gm.MAP_EXT);
        if(numberLevel == -1) {

            FileHandleResolver resolver = new LocalFileHandleResolver();
            TmxMapLoader loader = new TmxMapLoader(resolver);
            map = loader.load("map" + gm.MAP_EXT);
        }

        // Map set
        mapRenderer.setMap(map);
        // Load bodies from map
        parser.load(world, map);
        // Create player with start position (offset by half a 32 px tile)
        startPlayerPosX = parser.getBodies().get(gm.BODY_NAME_START).getPosition().x + (gm.PLAYER_SIZE * gm.WORLD_SCALE) / 2f;
        // The map must define bodies named "start" and "finish", or these lookups return null.
        // Half a 32 px tile at scale 0.01 is 0.16 units, so a start x of 2.0 gives 2.16.
        startPlayerPosY = parser.getBodies().get(gm.BODY_NAME_START).getPosition().y + (gm.PLAYER_SIZE * gm.WORLD_SCALE) / 2f;
        player = new Player(world, camera, startPlayerPosX, startPlayerPosY);
        addActor(player);
        // Player's lights
        globalPlayerLight.attachToBody(player.getPlayerBody());
        playerAmbientLight.attachToBody(player.getPlayerBody());
        // Finale light, Maya and Falg create - Create objects
        float finX = parser.getBodies().get(gm.BODY_NAME_FINISH).getPosition().x;
        float finY = parser.getBodies().get(gm.BODY_NAME_FINISH).getPosition().y;

        // Levels 21 ... 40 and the local map get a Flag, the others Maya
        if (numberLevel != -1 && (numberLevel < 21 || numberLevel > 40)) {
            maya = new Maya(finX, finY);
            addActor(maya);
        }else{
            flag = new Flag(gm, finX, finY);
            addActor(flag);
        }
        // Place Light on finish position (on Maya or Flag)
        finishLight.setPosition(gm.FINISH_SIZE * gm.WORLD_SCALE / 2f + finX, gm.FINISH_SIZE * gm.WORLD_SCALE / 2f + finY);
        // Add controller to control player
        player.addController();
        // Deactivate the start body
        parser.getBodies().get(gm.BODY_NAME_START).setActive(false);
        // For Box2D contacts creater
        world.setContactListener(new ContactLabyrintheWorld(this));

        // Level objects
        doors = new Doors(gm, this);
        keys = new Keys(gm, this);
        bobs = new Bobs(gm, this);
        platforms = new Platforms(gm, this);

        // Shape render for navigation line
        shapeRenderer = new ShapeRenderer();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Physics is stepped after the actors have acted. Clearing worldStep pauses the simulation
        // while actors, camera and lights keep updating.
        if (worldStep) worldStep();
        // Check Doors, Bobs, Platforms and Keys
        keys.keysUpdate();
        bobs.bobsUpdate();
        doors.doorsUpdate();
    }

    // Draw world
    @Override
    public void draw() {
        // The navigation line is drawn after the lights, so they do not shade it.
        super.draw();

        // Draw location actor line
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.line(player.lineFinish.x, player.lineFinish.y, player.lineStart.x, player.lineStart.y);
        shapeRenderer.end();
    }

    // ReSet world. Clear all objects all loadLevel(m)
    public void reset(){
        // Every block checks for null, so reset also works on the first load, when nothing has
        // been created yet. clear() removes all actors from the stage.
        clear();
        if(parser != null){
            parser.reset();
            parser = null;
        }
        if(world != null){
            world.dispose();
            world = null;
        }
        if(rayHandler != null){
            // removeAll disposes the handler's lights, so the light fields below are only set to
            // null.
            rayHandler.removeAll();
            rayHandler.dispose();
            rayHandler = null;
        }
        if(globalPlayerLight != null){
            globalPlayerLight = null;
        }
        if(playerAmbientLight != null){
            playerAmbientLight = null;
        }
        if (finishLight != null){
            finishLight = null;
        }
        if (player != null){
            player.clear();
            player = null;
        }
        if(maya != null){
            maya.clear();
            maya = null;
        }
        if(flag != null){
            flag.clear();
            flag = null;
        }
        if(doors != null){
            // Doors, keys, bobs and platforms are only dropped here; nothing is disposed for them.
            doors = null;
        }
        if(keys != null){
            keys = null;
        }
        if(bobs != null){
            bobs = null;
        }
        if(platforms != null){
            platforms = null;
        }
        if (shapeRenderer != null){
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
        if (mapRenderer != null){
            mapRenderer.dispose();
            mapRenderer = null;
        }
        if (map != null){
            // The map owns its tileset textures.
            map.dispose();
            map = null;
        }
    }

}
