/* Stand-in for the TopOn ad SDK (the ad network can't be had here): set-up calls, written to the log. */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    public static final String TAG = "ATSDK";

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey + " package=" + context.getPackageName());
    }

    public static void setChannel(String channel) {
        Log.i(TAG, "channel " + channel);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "network log debug " + debug);
    }
}
