/* Stand-in for the TopOn ad SDK (the ad network can't be had here): a splash ad, a green placeholder shown in a container. */
package com.anythink.splashad.api;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

public class ATSplashAd extends StandInAd {
    private final ATSplashAdListener mListener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        super(context, placementId);
        mListener = listener;
    }

    public void show(ViewGroup container) {
        show(container, Color.rgb(20, 130, 60));
    }

    @Override
    protected void onFilled() {
        mListener.onAdLoaded();
    }

    @Override
    protected void onNoFill(AdError error) {
        mListener.onNoAdError(error);
    }

    @Override
    protected void onAdShow(ATAdInfo info) {
        mListener.onAdShow(info);
    }

    @Override
    protected void onAdClick(ATAdInfo info) {
        mListener.onAdClick(info);
    }

    @Override
    protected void onAdClose(ATAdInfo info) {
        mListener.onAdDismiss(info);
    }
}
