/*
 * Combines a Tiled map, a Box2D physics world and box2d lights into one scene2d Stage.
 * createWorld2d builds the camera, viewport, map renderer, body parser, world and three point
 * lights, and subclasses then load a map and place actors. Each frame, act updates actors, camera
 * and lights, and draw paints the map, then the actors, then the light layer. worldStep is
 * separate, so callers decide when physics runs.
 */
package com.pelretia.boxbob.models.worlds2d;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelretia.boxbob.GM;

import net.dermetfan.gdx.physics.box2d.Box2DMapObjectParser;

public class BaseWorld2D extends Stage{

    public Viewport worldViewport;
    public OrthographicCamera camera;
    public TmxMapLoader tmxMapLoader;
    public TiledMap map;
    public OrthogonalTiledMapRenderer mapRenderer;
    public Box2DMapObjectParser parser;
    public World world;
    public RayHandler rayHandler;
    public PointLight globalPlayerLight, playerAmbientLight, finishLight;

    public ShapeRenderer shapeRenderer;

    public GM gm;

    // Constructor
    public BaseWorld2D(GM gm){
        this.gm = gm;
    }

    // Creater world function 2D
    public void createWorld2d(){

        // Camera view
        camera = new OrthographicCamera();
        // World Viewport
        worldViewport = gm.createWorldViewport(camera);
        worldViewport.setScreenSize(gm.w, gm.h);
        // Passing true centres the camera on the viewport's world area, so the first frame is not
        // offset.
        worldViewport.apply(true);
        // Use the world viewport for this stage
        setViewport(worldViewport);

        // Level map
        tmxMapLoader = new TmxMapLoader();
        // Define map Tiled Renderer (unit scale 0.01)
        mapRenderer = new OrthogonalTiledMapRenderer(map, gm.WORLD_SCALE);
        // Define parser box2D map
        parser = new Box2DMapObjectParser(gm.WORLD_SCALE);
        // World
        world = new World(gm.GRAVITATION, true);

        // Light2D
        rayHandler = new RayHandler(world);
        rayHandler.setBlur(true); // Light blur
        rayHandler.setShadows(true);// Light shadows
        // These two calls are static, so they change the setting for every RayHandler, not just
        // this one.
        RayHandler.useDiffuseLight(true);
        RayHandler.setGammaCorrection(false);

        // All three lights start at the origin, and indices 0, 1 and 2 pick each light's entry in
        // the shared ray, colour, distance and softness tables.
        globalPlayerLight = new PointLight(
                rayHandler,
                gm.RAYS[0],
                gm.colorLights[0],
                gm.DISTANCE[0],
                0,0);
        // With xray off, bodies block this light's rays and cast shadows.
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

        finishLight = new PointLight(
                rayHandler,
                gm.RAYS[2],
                gm.colorLights[2],
                gm.DISTANCE[2],
                0,0);
        finishLight.setXray(false);
        finishLight.setSoftnessLength(gm.SOFTNESS[2]);// Light blur
    }

    // Act stage
    @Override
    public void act(float delta) {
        super.act(delta);
        camera.update();
        rayHandler.update();
    }

    // Draw World2D
    @Override
    public void draw() {
        // The map is drawn first so that actors and lights land on top of it.
        mapRenderer.setView(camera);
        mapRenderer.render();
        // render actors
        super.draw();
        // render light
        rayHandler.setCombinedMatrix(camera);
        // Lights render last, after their matrix is taken from the camera, so shading covers both
        // the map and the actors.
        rayHandler.render();
    }

    // Fixed physics step of 1/60 s
    public void worldStep(){
        // Each call advances a fixed 1/60 s, whatever the frame delta, with 4 velocity and 2
        // position iterations.
        world.step(1 / 60f, 4, 2);
    }
}
