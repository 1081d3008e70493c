package com.vellalia.sdk;

/**
 * What a reward video tells the game side, from loading to reward.
 */
public interface RewardVideoCallback {
    void videoStart(double ecpm, String adType, String adCoinType);

    void videoLoad();

    void videoComplete();

    void videoError(String s);

    void videoClick(String adType, String adCoinType);
}
