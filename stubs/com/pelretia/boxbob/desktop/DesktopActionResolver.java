package com.pelretia.boxbob.desktop;

import com.pelretia.boxbob.ActionResolver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the phone's ad banner and Google Play Games services, which are not rebuilt here.
 * It logs every call with its argument, is signed in once loginGPGS is called, and keeps the
 * achievements unlocked and the scores submitted.
 */
public class DesktopActionResolver implements ActionResolver {

    public final Set<String> achievements = new LinkedHashSet<String>();
    public final List<Long> scores = new ArrayList<Long>();
    private boolean signedIn = false;

    private void log(String call) {
        System.out.println("ActionResolver: " + call);
    }

    @Override
    public void showAdMob(boolean show) {
        log("showAdMob(" + show + ")");
    }

    @Override
    public void reloadAds() {
        log("reloadAds()");
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        log("unlockAchievementGPGS(" + achievementId + ")");
        achievements.add(achievementId);
    }

    @Override
    public void submitScoreGPGS(long score) {
        log("submitScoreGPGS(" + score + ")");
        scores.add(score);
    }

    @Override
    public void getAchievementsGPGS() {
        log("getAchievementsGPGS() " + achievements);
    }

    @Override
    public void getLeaderboardGPGS() {
        log("getLeaderboardGPGS() " + leaderboard_id + " " + scores);
    }

    @Override
    public void loginGPGS() {
        log("loginGPGS()");
        signedIn = true;
    }

    @Override
    public boolean getSignedInGPGS() {
        return signedIn;
    }
}
