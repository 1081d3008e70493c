package com.vellalia.sdk.floatutils.menu;

import android.graphics.drawable.Drawable;

/**
 * One icon of the float ball's menu; a tap on it runs action().
 */
public abstract class MenuItem {
    public final Drawable mDrawable;

    public MenuItem(Drawable drawable) {
        mDrawable = drawable;
    }

    public abstract void action();
}
