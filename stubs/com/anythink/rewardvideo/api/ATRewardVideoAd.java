/* Stand-in for the TopOn ad SDK (the ad network can't be had here): a reward video, a red placeholder that rewards when closed. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

public class ATRewardVideoAd extends StandInAd {
    private ATRewardVideoListener mListener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void show(Activity activity) {
        show((ViewGroup) activity.findViewById(android.R.id.content), Color.rgb(180, 30, 30));
    }

    @Override
    protected void onFilled() {
        mListener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onNoFill(AdError error) {
        mListener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void onAdShow(ATAdInfo info) {
        mListener.onRewardedVideoAdPlayStart(info);
    }

    @Override
    protected void onAdClick(ATAdInfo info) {
        mListener.onRewardedVideoAdPlayClicked(info);
    }

    /**
     * This grants the reward on every close, however briefly the placeholder showed; the real SDK
     * rewards only when the network reports it.
     */
    @Override
    protected void onAdClose(ATAdInfo info) {
        mListener.onReward(info);
        mListener.onRewardedVideoAdPlayEnd(info);
        mListener.onRewardedVideoAdClosed(info);
    }
}
