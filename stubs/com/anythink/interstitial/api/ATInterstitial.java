/* Stand-in for the TopOn ad SDK (the ad network can't be had here): an interstitial or full-screen video, a purple placeholder. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

public class ATInterstitial extends StandInAd {
    private ATInterstitialListener mListener;

    public ATInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void show(Activity activity) {
        show((ViewGroup) activity.findViewById(android.R.id.content), Color.rgb(120, 40, 160));
    }

    @Override
    protected void onFilled() {
        mListener.onInterstitialAdLoaded();
    }

    @Override
    protected void onNoFill(AdError error) {
        mListener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void onAdShow(ATAdInfo info) {
        mListener.onInterstitialAdShow(info);
        mListener.onInterstitialAdVideoStart(info);
    }

    @Override
    protected void onAdClick(ATAdInfo info) {
        mListener.onInterstitialAdClicked(info);
    }

    /**
     * Closing here always reports video end and then close, even for an interstitial that is not a
     * video.
     */
    @Override
    protected void onAdClose(ATAdInfo info) {
        mListener.onInterstitialAdVideoEnd(info);
        mListener.onInterstitialAdClose(info);
    }
}
