package com.vellalia.sdk.floatutils.menu;

/**
 * Size of the float ball's menu: its width and each item's side, in pixels.
 */
public class FloatMenuCfg {
    public final int mMenuWidth;
    public final int mItemSize;

    public FloatMenuCfg(int menuWidth, int itemSize) {
        mMenuWidth = menuWidth;
        mItemSize = itemSize;
    }
}
