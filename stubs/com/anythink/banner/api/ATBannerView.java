/* Stand-in for the TopOn ad SDK (the ad network can't be had here): a banner, a blue placeholder; a tap on it is a click. */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

public class ATBannerView extends FrameLayout {
    private String mPlacementId;
    private ATBannerListener mListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    /**
     * This fills only after a one-second delay and only if a network is connected, showing a blue
     * placeholder; the real SDK requests an actual ad from its networks.
     */
    public void loadAd() {
        StandInAd.answerLater(getContext(), new Runnable() {
            @Override
            public void run() {
                final ATAdInfo info = new ATAdInfo(mPlacementId);
                View ad = StandInAd.placeholder(getContext(), Color.rgb(20, 90, 200));
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onBannerClicked(info);
                    }
                });
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mListener.onBannerLoaded();
                mListener.onBannerShow(info);
            }
        }, new StandInAd.Failure() {
            @Override
            public void fail(AdError error) {
                mListener.onBannerFailed(error);
            }
        });
    }
}
