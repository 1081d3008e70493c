/*
 * Stand-in for the TopOn ad SDK (the ad network can't be had here): what its ads share. A load
 * answers a second later on the main looper, filled when the device has a connected network; a
 * shown ad is a plain coloured placeholder, a tap on it is a click and its close button ends it.
 */
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class StandInAd {
    private static final long ANSWER_DELAY_MS = 1000;

    private final Context mContext;
    private final String mPlacementId;
    private boolean mReady;

    protected StandInAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void load() {
        answerLater(mContext, new Runnable() {
            @Override
            public void run() {
                mReady = true;
                onFilled();
            }
        }, new Failure() {
            @Override
            public void fail(AdError error) {
                onNoFill(error);
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    /** Puts the placeholder over the container, the whole of it. */
    protected void show(ViewGroup container, int color) {
        mReady = false;
        final ATAdInfo info = new ATAdInfo(mPlacementId);
        final FrameLayout ad = new FrameLayout(container.getContext());
        ad.addView(placeholder(container.getContext(), color));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(info);
            }
        });
        Button close = new Button(container.getContext());
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) ad.getParent()).removeView(ad);
                onAdClose(info);
            }
        });
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onAdShow(info);
    }

    protected abstract void onFilled();

    protected abstract void onNoFill(AdError error);

    protected abstract void onAdShow(ATAdInfo info);

    protected abstract void onAdClick(ATAdInfo info);

    protected abstract void onAdClose(ATAdInfo info);

    public interface Failure {
        void fail(AdError error);
    }

    public static void answerLater(final Context context, final Runnable filled, final Failure failure) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = cm.getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    filled.run();
                } else {
                    failure.fail(new AdError("4001", "no connected network: no fill"));
                }
            }
        }, ANSWER_DELAY_MS);
    }

    /** A solid block in the ad's colour with the word 广告 (ad) on it. */
    public static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setText("广告");
        return view;
    }
}
