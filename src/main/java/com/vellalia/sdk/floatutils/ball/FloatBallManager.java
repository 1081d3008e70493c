/*
 * Puts an ImageView ball into the activity's content with addContentView, at the edge FloatBallCfg
 * names, and manages an optional menu beside it. Items are added first, then buildMenu makes the
 * row of icons. A tap on the ball calls the listener when there are no items, and otherwise adds
 * the built menu. show and hide attach and detach the ball. show can also schedule mHideHalf,
 * which slides half the ball past its edge after three seconds, unless the menu opens or hide
 * cancels it first.
 */
package com.vellalia.sdk.floatutils.ball;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellalia.sdk.floatutils.menu.FloatMenuCfg;
import com.vellalia.sdk.floatutils.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A ball over the activity at one edge of the screen. A tap on it opens its menu, the items' icons
 * in a row beside it, or, with no items, calls the OnFloatBallClickListener.
 */
public class FloatBallManager {

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }

    /** How long the ball stands whole before sliding half past its edge. */
    private static final long HIDE_HALF_DELAY_MS = 3000;

    private final Activity mActivity;
    private final FloatBallCfg mBallCfg;
    private final FloatMenuCfg mMenuCfg;
    private final List<MenuItem> mMenuItems = new ArrayList<>();
    private final ImageView mBall;
    private LinearLayout mMenu;
    private OnFloatBallClickListener mOnFloatBallClickListener;

    /**
     * With mSize 120, half is 60, so a left ball moves to translationX -60 and a right one to +60;
     * integer division drops an odd pixel.
     */
    private final Runnable mHideHalf = new Runnable() {
        @Override
        public void run() {
            int half = mBallCfg.mSize / 2;
            mBall.animate().translationX(mBallCfg.mGravity.isLeft() ? -half : half);
        }
    };

    public FloatBallManager(Activity activity, FloatBallCfg ballCfg) {
        this(activity, ballCfg, null);
    }

    /**
     * menuCfg may be null, as the two-argument constructor passes, but buildMenu reads it for
     * every item, so a ball with items needs this constructor.
     */
    public FloatBallManager(Activity activity, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        mActivity = activity;
        mBallCfg = ballCfg;
        mMenuCfg = menuCfg;
        mBall = new ImageView(activity);
        mBall.setImageDrawable(ballCfg.mIcon);
        mBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBallClick();
            }
        });
    }

    public FloatBallManager addMenuItem(MenuItem item) {
        mMenuItems.add(item);
        return this;
    }

    public int getMenuItemSize() {
        return mMenuItems.size();
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        mOnFloatBallClickListener = listener;
    }

    /**
     * Icons come from the items present at the call, so items added later appear only after
     * another buildMenu. Until the first call, a tap on a ball with items does nothing.
     */
    public void buildMenu() {
        mMenu = new LinearLayout(mActivity);
        for (final MenuItem item : mMenuItems) {
            ImageView icon = new ImageView(mActivity);
            icon.setImageDrawable(item.mDrawable);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.action();
                }
            });
            mMenu.addView(icon, new LinearLayout.LayoutParams(mMenuCfg.mItemSize, mMenuCfg.mItemSize));
        }
    }

    public void show() {
        // The parent check keeps repeated calls from adding the ball twice, and the reset brings a
        // half-hidden ball back whole when it is re-added.
        if (mBall.getParent() == null) {
            mBall.setTranslationX(0);
            mActivity.addContentView(mBall, edgeParams(mBallCfg.mSize, mBallCfg.mSize, 0));
        }
        if (mBallCfg.mHideHalfLater) {
            // Removing first leaves at most one pending slide, and each call restarts the three
            // seconds.
            mBall.removeCallbacks(mHideHalf);
            mBall.postDelayed(mHideHalf, HIDE_HALF_DELAY_MS);
        }
    }

    public void hide() {
        closeMenu();
        mBall.removeCallbacks(mHideHalf);
        removeFromParent(mBall);
    }

    public void closeMenu() {
        if (mMenu != null) {
            removeFromParent(mMenu);
        }
    }

    private void onBallClick() {
        if (mMenuItems.isEmpty()) {
            if (mOnFloatBallClickListener != null) {
                mOnFloatBallClickListener.onFloatBallClick();
            }
        } else if (mMenu != null && mMenu.getParent() == null) {
            // The whole ball comes back out while its menu is open.
            mBall.removeCallbacks(mHideHalf);
            // Stops a slide already running, which would otherwise finish after the reset below.
            mBall.animate().cancel();
            mBall.setTranslationX(0);
            // The margin is the ball's size, so the menu starts just past the ball: a right-edge
            // ball of 120 px puts the menu at rightMargin 120. An open menu is not added again, so
            // a second tap leaves it open.
            mActivity.addContentView(mMenu, edgeParams(mMenuCfg.mMenuWidth, mMenuCfg.mItemSize, mBallCfg.mSize));
        }
    }

    /** Placed at the ball's edge and height, the given distance in from the edge. */
    private FrameLayout.LayoutParams edgeParams(int width, int height, int fromEdge) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, mBallCfg.mGravity.mGravity);
        if (mBallCfg.mGravity.isLeft()) {
            params.leftMargin = fromEdge;
        } else {
            params.rightMargin = fromEdge;
        }
        return params;
    }

    private static void removeFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
