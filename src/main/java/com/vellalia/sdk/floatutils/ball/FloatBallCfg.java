/*
 * Settings the float ball is built from: one size used as both width and height, a drawable and an
 * edge position. Only the hide flag can change after construction, and it starts false.
 */
package com.vellalia.sdk.floatutils.ball;

import android.graphics.drawable.Drawable;

/**
 * The float ball's side in pixels, its icon and where on the screen it stands.
 */
public class FloatBallCfg {
    public enum Gravity {
        LEFT_TOP(android.view.Gravity.LEFT | android.view.Gravity.TOP),
        LEFT_CENTER(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL),
        LEFT_BOTTOM(android.view.Gravity.LEFT | android.view.Gravity.BOTTOM),
        RIGHT_TOP(android.view.Gravity.RIGHT | android.view.Gravity.TOP),
        RIGHT_CENTER(android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL),
        RIGHT_BOTTOM(android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM);

        /**
         * Android Gravity bits, used directly as the FrameLayout gravity of the ball and of its
         * menu.
         */
        public final int mGravity;

        Gravity(int gravity) {
            mGravity = gravity;
        }

        public boolean isLeft() {
            // Goes by the constant's name, so the three LEFT_ constants are left and the three
            // RIGHT_ ones are not.
            return name().startsWith("LEFT");
        }
    }

    public final int mSize;
    public final Drawable mIcon;
    public final Gravity mGravity;
    public boolean mHideHalfLater;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        mSize = size;
        mIcon = icon;
        mGravity = gravity;
    }

    public void setHideHalfLater(boolean hideHalfLater) {
        mHideHalfLater = hideHalfLater;
    }
}
