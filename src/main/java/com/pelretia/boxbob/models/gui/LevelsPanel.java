/*
 * Lays out a grid of level buttons on the main menu, with four columns and num rows. Each button
 * is numbered from startNum + 1 upward. A button is unlocked when its zero-based level index is at
 * or below levelsComplete. refreshLevelsPanel applies the same rule again later, without
 * rebuilding the grid.
 */
package com.pelretia.boxbob.models.gui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelretia.boxbob.GM;

import java.util.ArrayList;

/**
 * Shows levels icon on Main menu
 */
public class LevelsPanel extends Group {
    private static final int SIZE_ITEM = 64;
    private ArrayList<ButtonLevel> items;
    private int startNum;
    private int num;
    private GM game;
    private boolean flag = false;

    public LevelsPanel(GM game, float width, float height, int startNum, int levelsComplete, int num) {
        this.game = game;
        this.startNum = startNum;
        this.num = num;

        this.items = new ArrayList<ButtonLevel>();

        int w, h; // defining size container in its parent
        w = (int) width;
        h = (int) height;

        int marginX;
        int spaceX, spaceY;

        // margin
        marginX = (w - SIZE_ITEM * 4) / 3 / 2;

        // width between various positions
        spaceX = (w - SIZE_ITEM * 4 - (w - SIZE_ITEM * 4) / 3) / 3;
        // The vertical gap uses the same formula over five rows. It is then capped at 12, so a
        // tall panel keeps its rows close together.
        spaceY = (h - SIZE_ITEM * 5 - (h - SIZE_ITEM * 5) / 4) / 4;

        // to avoid large padding
        if (spaceY > 12) spaceY = 12;

        // coordinates
        int x[] = new int[4], y[] = new int[5];

        x[0] = marginX;
        // The top row starts 210 units plus one icon height below the top of the panel.
        y[0] = h - SIZE_ITEM - 210;

        int buttonIndex = 0;

        for (int i = 0; i < num; i++) {
            for (int j = 0; j < 4; j++) {
                // With startNum 20 and levelsComplete 22, the indices 20, 21 and 22 are unlocked
                // (labels 21–23), and labels 24 onward are locked.
                if ((buttonIndex + startNum) <= levelsComplete)
                    flag = true;
                if ((buttonIndex + startNum) > levelsComplete)
                    flag = false;

                items.add(buttonIndex, new ButtonLevel(String.valueOf((buttonIndex+startNum) + 1), game, this.flag));
                // Each x and y value is rebuilt from the previous one in every pass. Every row
                // therefore gets the same column positions, and every column gets the same row
                // height.
                if (j > 0) x[j] = x[j - 1] + SIZE_ITEM + spaceX;
                if (i > 0) y[i] = y[i - 1] - SIZE_ITEM - spaceY;

                items.get(buttonIndex).setPosition(x[j], y[i]);
                items.get(buttonIndex).setSize(SIZE_ITEM, SIZE_ITEM);
                // numberLevel is one-based and matches the label, one more than the index used for
                // unlocking.
                items.get(buttonIndex).numberLevel=(buttonIndex+startNum) + 1;
                addActor(items.get(buttonIndex));

                buttonIndex++;
            }
        }
    }

    /**
     * this method refresh levels icon
     * to show right color
     */
    public void refreshLevelsPanel(int levelsComplete){
        // The loops must cover the same num × 4 buttons that the constructor built, because the
        // buttons are looked up by the running index.
        int buttonIndex = 0;

        for (int i = 0; i < num; i++) {
            for (int j = 0; j < 4; j++) {
                if ((buttonIndex + startNum) <= levelsComplete)
                    flag = true;
                if ((buttonIndex + startNum) > levelsComplete)
                    flag = false;

                items.get(buttonIndex).flag = this.flag;
                items.get(buttonIndex).refresh();
                buttonIndex++;

            }
        }
    }
}
