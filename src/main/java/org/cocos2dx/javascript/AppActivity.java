/*
 * Starts the game activity, then crash reporting, then asks for privacy consent. The SDKs under
 * LeyouManager start only in accept, and refused closes the activity. resume and pause go to
 * PrivacyUserSDK after the superclass calls.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;
import com.vellalia.sdk.floatutils.PrivacyUserSDK;
import com.vellalia.sdk.floatutils.listener.PrivacyListener;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.cocos2dx.javascript.sdk.leyou.LeyouManager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    private static final String BUGLY_APPID = "0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformManager.getInstance().initPlatformManager(this);
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APPID, false);
        // The SDKs start only once the player has agreed to the privacy policy.
        PrivacyUserSDK.showPrivacyDialog(this, false, new PrivacyListener() {
            @Override
            public void accept() {
                // Runs on later launches too, once consent is stored and no dialog shows:
                // LaunchTest counts one tracking init for each of two launches.
                LeyouManager.getInstance().initSDK(AppActivity.this);
            }

            @Override
            public void refused() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LaunchTest shows the float ball leaving the content on pause and coming back on resume.
        PrivacyUserSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PrivacyUserSDK.onPause(this);
    }
}
