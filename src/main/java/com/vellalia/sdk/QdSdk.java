/*
 * Forwards game calls to two SDKs from one lazily created object: each ad method hands over to the
 * TopOnAd singleton, and each tracking method to a static call on LeyoTrackingSDK. init starts
 * both SDKs. It gives TopOnAd the activity, and gives the tracking SDK the application context
 * with the build's channel from Contants. No state is kept besides the single instance.
 */
package com.vellalia.sdk;

import android.app.Activity;

import com.vellalia.topon.TopOnAd;
import com.vellalia.tracking.sdk.LeyoTrackingSDK;

/**
 * Entry to the ad and tracking SDKs: ads go to TopOnAd, events to the tracking SDK.
 */
public class QdSdk {
    private static QdSdk instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static QdSdk getInstance() {
        if (instance == null) {
            instance = new QdSdk();
        }
        return instance;
    }

    public void init(Activity activity) {
        TopOnAd.getInstance().init(activity, false);
        LeyoTrackingSDK.init(activity.getApplicationContext(), Contants.CHANNEL);
    }

    public void showSplash(boolean isShow) {
        TopOnAd.getInstance().showSplash(isShow);
    }

    public void showBanner() {
        TopOnAd.getInstance().showBanner();
    }

    public void closeBanner() {
        TopOnAd.getInstance().closeBanner();
    }

    public void showInterAd() {
        TopOnAd.getInstance().showInterAd();
    }

    public void showFullVideoAd() {
        TopOnAd.getInstance().showFullVideo();
    }

    /**
     * The callback object goes to TopOnAd unchanged.
     */
    public void showRewardVideoAd(RewardVideoCallback callback) {
        TopOnAd.getInstance().showVideoAd(callback);
    }

    public void trackingRegister() {
        LeyoTrackingSDK.setRegister();
    }

    public void trackingLogin() {
        LeyoTrackingSDK.setLogin();
    }

    public void trackingEvent(String event) {
        LeyoTrackingSDK.setEvent(event);
    }

    public void trackingSetAdShow(String adType, String adCoinType) {
        LeyoTrackingSDK.setAdShow(adType, adCoinType);
    }

    public void trackingsetAdClick(String adType, String adCoinType) {
        LeyoTrackingSDK.setAdClick(adType, adCoinType);
    }

    public void trackEvent(String event, String param) {
        LeyoTrackingSDK.trackEvent(event, param);
    }
}
