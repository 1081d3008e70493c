/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not part of this project). It keeps the
 * running activity for getContext(), puts a plain view where the engine's GL view would be, and runs
 * GL-thread tasks on the UI thread, as there is no GL thread here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.DKGRAY);
        setContentView(gameView);
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
