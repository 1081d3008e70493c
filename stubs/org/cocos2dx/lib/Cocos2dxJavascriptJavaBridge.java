/*
 * Stand-in for the Cocos2d-x engine's script bridge (the engine is not part of this project): it
 * writes each script it is handed to the log, as the engine's script VM would receive it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
