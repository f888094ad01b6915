/*
 * Shows a centred two-image progress bar while the shared asset manager loads, then builds the
 * assets, the worlds and the two game screens and switches to the menu. act drives this from
 * render in two stages: it loads until the smoothed progress passes 0.99, then does the one-time
 * setup on the next frame. After that idleFlag makes act a no-op.
 */
package com.pelretia.boxbob.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelretia.boxbob.GM;
import com.pelretia.boxbob.assets.Assets;
import com.pelretia.boxbob.models.worlds2d.LabyrintheWorld;
import com.pelretia.boxbob.models.worlds2d.MenuWorld;

public class LoadingScreen implements Screen {
    final String LOADING_TEXTURE_IN = "bar_in.png";
    final String LOADING_TEXTURE_OUT = "bar_out.png";
    private Stage stage;
    Texture loadingTextureIn;
    Image barIn;
    Texture loadingTextureOut;
    Image barOut;
    /**
     * Smoothed progress in 0..1, eased toward the manager's progress instead of copied.
     */
    float percent = 0;
    private GM gm;
    /**
     * Set after the one-time setup so the worlds and screens are built once.
     */
    boolean idleFlag = false;
    boolean afterLoadingFlag = false;

    public LoadingScreen(GM gm) {
        this.gm = gm;
        stage = new Stage();
        loadingTextureIn = new Texture(Gdx.files.internal(LOADING_TEXTURE_IN));
        barIn = new Image(loadingTextureIn);
        barIn.setPosition(gm.w / 2 - barIn.getWidth() / 2, gm.h / 2 - barIn.getHeight() / 2);

        loadingTextureOut = new Texture(Gdx.files.internal(LOADING_TEXTURE_OUT));
        barOut = new Image(loadingTextureOut);
        barOut.setPosition(gm.w / 2-barOut.getWidth() / 2, gm.h / 2-barOut.getHeight() / 2);

        stage.addActor(barIn);
        // barOut is added second, so it draws over barIn.
        stage.addActor(barOut);
    }

    @Override
    public void show() {

    }


    /**
     * The threshold is tested before percent is updated, so setup runs one frame after the
     * previous frame's value passes 0.99.
     */
    public void act(float delta) {
        if (!idleFlag) {
            if (!afterLoadingFlag) {
                Assets.getManager().update();
                if (percent > 0.99f) {
                    afterLoadingFlag = true;
                }
                // Each frame moves percent 10% of the way to the real progress. With progress at 1
                // and percent at 0, it goes to 0.1, then 0.19, and passes 0.99 after 44 frames.
                percent = Interpolation.linear.apply(percent, Assets.getManager().getProgress(), 0.1f);
                // The extra 0.01 keeps the bar from having zero width at the start. The scale uses
                // the actor's origin, so the bar grows from that side.
                barIn.setScale(percent + 0.01f, 1);
            } else {
                Assets.build();
                idleFlag = true;

                gm.menuWorld = new MenuWorld(gm);
                gm.labyrintheWorld = new LabyrintheWorld(gm);
                gm.menuScreen = new MenuScreen(gm);
                gm.labyrintheScreen = new LabyrintheScreen(gm);
                // The new screens must exist before the menu is shown, because the menu's input
                // chain uses gm.menuWorld.
                gm.setMenuScreen();
            }
        }
    }

    @Override
    public void render(float delta) {
        act(delta);
        if (stage != null) {
            stage.act();
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (stage != null) {
            stage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().setScreenSize(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.clear();
        stage.dispose();
        barIn.clear();
        barOut.clear();
        loadingTextureIn.dispose();
        loadingTextureOut.dispose();
        loadingTextureIn = null;
        loadingTextureOut = null;
    }
}
