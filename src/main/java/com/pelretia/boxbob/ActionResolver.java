/*
 * Declares the calls the game core uses to reach platform services: showing and reloading ads,
 * achievements, score submission, leaderboard and sign-in.
 */
package com.pelretia.boxbob;

public interface ActionResolver {

	public static final String leaderboard_id = "YOUR_LEADERBOARD_ID";

	public void showAdMob(boolean show);
	public void reloadAds();

	public void unlockAchievementGPGS(String achievementId);
	public void submitScoreGPGS(long score);
	public void getAchievementsGPGS();
	public void getLeaderboardGPGS();
	public void loginGPGS();
	public boolean getSignedInGPGS();

}
