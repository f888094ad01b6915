package com.pelretia.boxbob.utilites;

/**
 * A run's time, shown as minutes, seconds and hundredths: 83450 ms gives 01:23.45.
 */
public class GameTime {

    private long millis;

    public GameTime(long millis) {
        this.millis = millis;
    }

    public void setTime(long millis) {
        this.millis = millis;
    }

    @Override
    public String toString() {
        return String.format("%02d:%02d.%02d", millis / 60000, millis / 1000 % 60, millis / 10 % 100);
    }
}
