/*
 * The in-level HUD stage. It builds its counters once and re-attaches them for each level in
 * labyrintheHudInit. Its act runs the queued hint actions, then refreshes the bob, key and timer
 * displays from the counters on GM.
 */
package com.pelretia.boxbob.models.hud;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelretia.boxbob.GM;

public class LabyrintheHUD extends Stage {
    private final GM gm;

    private final Viewport hudViewport;
    public KeysView keysView;
    public BobsView bobsView;
    public LevNumView levNumView;
    public TimeView timeView;

    public long startTime = 0;
    public long finishTime = 0;
    public boolean stopTime = false;

    public int bobsCount;

    public LabyrintheHUD(final GM gm){
        this.gm = gm;
        hudViewport = gm.createGuiViewport();
        hudViewport.setScreenSize(gm.w, gm.h);
        // apply(true) centres the camera, so actors are placed in viewport units with the origin
        // at the bottom-left corner.
        hudViewport.apply(true);
        setViewport(hudViewport);

        keysView = new KeysView(gm.keysCollected, hudViewport.getWorldWidth(), hudViewport.getWorldHeight());
        bobsView = new BobsView(hudViewport.getWorldWidth(), hudViewport.getWorldHeight());
        levNumView = new LevNumView(hudViewport.getWorldWidth(), hudViewport.getWorldHeight(), gm);
    }

    public void labyrintheHudInit(int numberLevel){
        // Removes every actor and action left from the previous level. The views survive because
        // they are held in fields and added again below.
        clear();

        bobsCount = gm.labyrintheWorld.bobs.getBobsCount();

        levNumView.setNumberLevel(numberLevel);
        bobsView.setBobsCount(bobsCount);

        // Level -1 is the timed mode: only it creates and shows a TimeView.
        if(numberLevel == -1){
            timeView = new TimeView(hudViewport.getWorldWidth(), hudViewport.getWorldHeight());
            addActor(timeView);
        }

        addActor(keysView);
        addActor(bobsView);
        addActor(levNumView);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Counters are rebuilt from GM on every act, so views never need to be told about changes.
        // For example, 3 of 7 bobs shows "3/7 ".
        bobsView.bobsLabel.setText(gm.bobsCollected + "/" + bobsCount + " ");
        keysView.keysLabel.setText(" " + gm.keysCollected);
        // The timer shows the milliseconds since startTime, so startTime must hold a
        // TimeUtils.millis() value. Setting stopTime freezes the last shown time.
        if(!stopTime && timeView != null)
            timeView.setTime(TimeUtils.timeSinceMillis(startTime));
    }
}
