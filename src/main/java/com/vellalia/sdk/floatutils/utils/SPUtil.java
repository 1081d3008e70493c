/*
 * Stores int values under string keys in one private preferences file, leyo_privacy, for every key
 * these helpers use.
 */
package com.vellalia.sdk.floatutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String SP_NAME = "leyo_privacy";

    /** 0 when the key was never set. */
    public static int getIntSP(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void setIntSP(Context context, String key, int value) {
        // apply writes to disk in the background, but a getIntSP right after already sees the
        // value.
        sp(context).edit().putInt(key, value).apply();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
