/*
 * Shows a splash ad for the splash placement in a bare FrameLayout and ends the activity once it
 * is over. onCreate builds the ad with a listener and starts the load. onAdLoaded shows the ad in
 * the container, no-ad and dismiss both call finish, and show and click only log.
 */
package com.vellalia.topon;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.vellalia.sdk.Contants;

/**
 * Full-screen splash ad; the activity ends when the ad is dismissed or none can be loaded.
 */
public class SplashActivity extends Activity {

    private ATSplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);

        // The field is assigned before load() is called, so it is set by the time onAdLoaded calls
        // show on it.
        mSplashAd = new ATSplashAd(this, Contants.TOPON_SPLASH_POSID, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TopOnAd.TAG, "----------->>>>>>>>>>> topon splash loaded..........");
                mSplashAd.show(container);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.e(TopOnAd.TAG, "----------->>>>>>>>>>> topon splash fail Code.........." + adError.getCode());
                // Without finish the activity would stay up with an empty container; AdsTest
                // expects it to be finishing when offline.
                finish();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.i(TopOnAd.TAG, "----------->>>>>>>>>>> topon splash show.........." + atAdInfo);
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Log.i(TopOnAd.TAG, "----------->>>>>>>>>>> topon splash click.........." + atAdInfo);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                Log.i(TopOnAd.TAG, "----------->>>>>>>>>>> topon splash dismiss..........");
                finish();
            }
        });
        mSplashAd.load();
    }
}
