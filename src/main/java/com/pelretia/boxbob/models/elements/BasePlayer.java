/*
 * Shared base for the player actor: it builds a dynamic Box2D body tagged "player", and on each
 * act it moves a scene2d Image and the actor bounds to follow that body. A drag is tracked as a
 * line from the body (lineStart) to a touch point unprojected into world coordinates (lineFinish).
 * setUp then launches the body, but only while its vertical velocity is zero. Subclasses supply
 * controls, camera movement and drawing, using drawPlayer and lerp.
 */
package com.pelretia.boxbob.models.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.pelretia.boxbob.Settings;
import com.pelretia.boxbob.assets.GFX;
import com.pelretia.boxbob.assets.SFX;

public abstract class BasePlayer extends Actor {

    protected final World world;

    protected final OrthographicCamera camera;

    /**
     * Both are world-space points; lineStart follows the body on each act, and lineFinish copies
     * it unless a drag is in progress.
     */
    public Vector3 lineStart = new Vector3(0f, 0f, 0f);
    public Vector3 lineFinish = new Vector3(0f, 0f, 0f);

    public boolean dragged = false;

    private Animation<TextureRegion> bobAnim;
    private float elapsedTime = 0;
    private int frame = 0;
    /**
     * Number of act calls to hold the finished animation before it replays; it is drawn again from
     * 0 to 500 each cycle.
     */
    private int randomTime = 100;
    public Body playerBody;
    public Image imgPlayer;

    public BasePlayer(World world, OrthographicCamera camera, float x, float y) {

        Array<TextureAtlas.AtlasRegion> bobAnimAtlas = GFX.getAltas().findRegions("bob/bob");

        this.world = world;
        this.camera = camera;

        bobAnim = new Animation<TextureRegion>(0.05f, bobAnimAtlas);

        BodyDef playerBodyDef = new BodyDef();
        playerBodyDef.type = BodyDef.BodyType.DynamicBody;
        playerBodyDef.position.set(x, y);

        playerBody = world.createBody(playerBodyDef);

        PolygonShape playerPolygonShape = new PolygonShape();
        // Half-extents of 0.16 give a 0.32 square, the same size as imgPlayer, whose origin sits
        // at its centre.
        playerPolygonShape.setAsBox(0.16f, 0.16f);

        FixtureDef playerFixtureDef = new FixtureDef();
        playerFixtureDef.shape = playerPolygonShape;
        playerFixtureDef.density = 0.4f;
        playerFixtureDef.friction = 0.4f;
        playerFixtureDef.restitution = 0.4f;

        playerBody.createFixture(playerFixtureDef);
        playerBody.setUserData("player");
        playerPolygonShape.dispose();

        // A 1.28 square that imgPlayerSetPosition centres on the body by subtracting 0.64.
        setSize(1.28f, 1.28f);

        imgPlayer = new Image(GFX.getAltas().findRegion("bob/bob", 1));
        imgPlayer.setWidth(0.32f);
        imgPlayer.setHeight(0.32f);
        imgPlayer.setOrigin(0.16f, 0.16f);
        imgPlayer.setPosition(playerBody.getPosition().x, playerBody.getPosition().y);
    }

    public Body getPlayerBody() {
        return playerBody;
    }

    abstract public void addController();

    public void setLine(float x, float y) {
        dragged = true;
        // unproject converts the screen coordinates to world coordinates in place inside
        // lineFinish.
        camera.unproject(lineFinish.set(x, y, 0));
    }

    public void setUp(float x, float y) {

        // Zeroes velocity when both components are within 1e-6 of zero, so the exact y == 0 test
        // below can pass.
        if (Math.abs(playerBody.getLinearVelocity().x) < 0.000001f && Math.abs(playerBody.getLinearVelocity().y) < 0.000001f) {
            playerBody.setLinearVelocity(0, 0);
        }
        // A vertical speed of exactly zero is required, so no launch happens while the body is
        // rising or falling.
        if (playerBody.getLinearVelocity().y == 0) {
            if (Settings.soundFlag) SFX.jump[MathUtils.random(0, 4)].play();
            // Example: x = 1.64, y = 2 gives a velocity of (1.5, 3); x is shifted by 0.64, half
            // the actor width.
            playerBody.setLinearVelocity((x - 0.64f) * 1.5f, y * 1.5f);
            dragged = false;
        }
    }

    protected void actAnim() {
        frame++;
        // Resetting elapsedTime restarts the non-looping animation, which otherwise holds its last
        // frame.
        if (frame > randomTime) {
            frame = 0;
            elapsedTime = 0;
            randomTime = MathUtils.random(0, 500);
        }
        elapsedTime += Gdx.graphics.getDeltaTime();
    }

    @Override
    public void act(float delta) {
        actAnim();
        imgPlayerSetPosition();
        lineSetPosition();
    }

    abstract public void cameraSetPosition();

    // Lerp position
    protected float lerp(float coordPlayer, float coordCam) {
        // Returns the point 95% of the way from the player to the camera, so each call moves the
        // camera 5% closer: player 0 and camera 10 give 9.5.
        return coordPlayer + 0.95f * (coordCam - coordPlayer);
    }

    @Override
    abstract public void draw(Batch batch, float parentAlpha);


    protected void drawPlayer(Batch batch) {
        // An inactive body is not drawn at all.
        if (playerBody.isActive())
            batch.draw(bobAnim.getKeyFrame(elapsedTime, false),
                    imgPlayer.getX(), imgPlayer.getY(),
                    imgPlayer.getOriginX(), imgPlayer.getOriginY(),
                    imgPlayer.getWidth(), imgPlayer.getHeight(),
                    imgPlayer.getScaleX(), imgPlayer.getScaleY(),
                    imgPlayer.getRotation());
    }


    protected void imgPlayerSetPosition() {
        setPosition(playerBody.getPosition().x - 0.64f, playerBody.getPosition().y - 0.64f);
        imgPlayer.setPosition(playerBody.getPosition().x - 0.16f, playerBody.getPosition().y - 0.16f);
        imgPlayer.setRotation(playerBody.getAngle() * MathUtils.radiansToDegrees);
    }

    protected void lineSetPosition() {
        lineStart.set(playerBody.getPosition().x, playerBody.getPosition().y, 0f);
        if (!dragged) lineFinish.set(lineStart);
    }


}
