/*
 * Stand-in for the tracking service's SDK (its server can't be had here): each event is written,
 * with its data, to the log under the tag LeyoTrackingSDK instead of being sent.
 */
package com.vellalia.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class LeyoTrackingSDK {
    public static final String TAG = "LeyoTrackingSDK";
    public static final int AD_LOG_STATUS_COMPLETE = 1;
    public static final int AD_LOG_STATUS_CLICK = 2;

    public static void init(Context context, String channel) {
        Log.i(TAG, "init package=" + context.getPackageName() + " channel=" + channel);
    }

    public static void setRegister() {
        Log.i(TAG, "register");
    }

    public static void setLogin() {
        Log.i(TAG, "login");
    }

    public static void setEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void setAdShow(String adPlatform, String adId) {
        Log.i(TAG, "adShow platform=" + adPlatform + " adId=" + adId);
    }

    public static void setAdClick(String adPlatform, String adId) {
        Log.i(TAG, "adClick platform=" + adPlatform + " adId=" + adId);
    }

    public static void trackEvent(String event, String json) {
        Log.i(TAG, "trackEvent " + event + " " + json);
    }

    public static void log(String placementId, String firmId, String ecpm, int status) {
        Log.i(TAG, "adLog placement=" + placementId + " firm=" + firmId + " ecpm=" + ecpm + " status=" + status);
    }
}
