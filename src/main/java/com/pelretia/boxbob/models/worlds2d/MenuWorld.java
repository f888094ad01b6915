/*
 * Builds the whole menu scene in the constructor rather than through createWorld2d: camera and
 * viewport, the menu map, a physics world filled with bodies parsed from that map, and two player
 * lights. The player spawns at the map's start body and both lights follow it; no finish light is
 * created here. Every act steps physics, and every draw adds a line between two points kept by the
 * player.
 */
package com.pelretia.boxbob.models.worlds2d;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.models.contactw.ContactMWorld;
import com.pelretia.boxbob.models.elements.PlayerM;

import net.dermetfan.gdx.physics.box2d.Box2DMapObjectParser;

public class MenuWorld extends BaseWorld2D {

    // Player
    public PlayerM playerM;
    private float startPlayerPosX, startPlayerPosY;

    public MenuWorld(GM gm) {
        super(gm);

        // Camera view
        camera = new OrthographicCamera();
        // World Viewport
        worldViewport = gm.createWorldViewport(camera);
        worldViewport.setScreenSize(gm.w, gm.h);
        worldViewport.apply(true);
        // Use the world viewport for this stage
        setViewport(worldViewport);

        // Menu map
        tmxMapLoader = new TmxMapLoader();
        // The map has to be loaded before the renderer is built and before the parser reads bodies
        // from it.
        map = tmxMapLoader.load(gm.MAP_MENU);
        world = new World(gm.GRAVITATION, true);
        // Define map Tiled Renderer (unit scale 0.01)
        mapRenderer = new OrthogonalTiledMapRenderer(map, gm.WORLD_SCALE);
        // Define parser box2D map
        parser = new Box2DMapObjectParser(gm.WORLD_SCALE);
        // Needs both world and map to exist; it fills the world with bodies and records them by
        // name for the start-body lookups below.
        parser.load(world, map);

        // Light2D
        rayHandler = new RayHandler(world);
        rayHandler.setBlur(true); // Light blur
        rayHandler.setShadows(true); // Light shadows
        RayHandler.useDiffuseLight(true);
        RayHandler.setGammaCorrection(false);

        globalPlayerLight = new PointLight(
                rayHandler,
                gm.RAYS[0],
                gm.colorLights[0],
                gm.DISTANCE[0],
                0,0);
        globalPlayerLight.setXray(false);
        globalPlayerLight.setSoftnessLength(gm.SOFTNESS[0]); // Light blur

        playerAmbientLight = new PointLight(
                rayHandler,
                gm.RAYS[1],
                gm.colorLights[1],
                gm.DISTANCE[1],
                0,0);
        playerAmbientLight.setXray(false);
        playerAmbientLight.setSoftnessLength(gm.SOFTNESS[1]);// Light blur

        // Create player with start position (offset by half a 32 px tile)
        startPlayerPosX = parser.getBodies().get(gm.BODY_NAME_START).getPosition().x + (gm.PLAYER_SIZE * gm.WORLD_SCALE) / 2f;
        // The half-player offset shifts the spawn away from the start body's position; if
        // PLAYER_SIZE were 32 and WORLD_SCALE 0.01, it would add 0.16 units.
        startPlayerPosY = parser.getBodies().get(gm.BODY_NAME_START).getPosition().y + (gm.PLAYER_SIZE * gm.WORLD_SCALE) / 2f;
        // Must come after the lights and start coordinates are set, since createPlayer attaches
        // those lights and reads the stored position.
        createPlayer();
        world.setContactListener(new ContactMWorld());

        // Shape render for navigation line
        shapeRenderer = new ShapeRenderer();
    }

    /**
     * Spawns the player, attaches both lights to its body so they follow it, and deactivates the
     * start body so that marker drops out of the simulation.
     */
    public void createPlayer(){
        // Create player with start position
        playerM = new PlayerM(world, camera, startPlayerPosX, startPlayerPosY);
        // Player's lights
        globalPlayerLight.attachToBody(playerM.getPlayerBody());
        playerAmbientLight.attachToBody(playerM.getPlayerBody());
        // Add player to stage
        addActor(playerM);
        // Deactivate the start body
        parser.getBodies().get(gm.BODY_NAME_START).setActive(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Unlike the level world, physics here always steps, once per act.
        worldStep();
    }

    @Override
    public void draw() {
        super.draw();
        // Draw location actor line
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        // The projection is camera.combined, so the endpoints are in world units and the line sits
        // above the map, actors and lights.
        shapeRenderer.line(playerM.lineFinish.x, playerM.lineFinish.y, playerM.lineStart.x, playerM.lineStart.y);
        shapeRenderer.end();
    }
}
