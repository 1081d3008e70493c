/*
 * Loads an app drawable by its name, themed by the context.
 */
package com.vellalia.sdk.floatutils.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class BackGroudSeletor {
    /** The app's drawable of that name. */
    public static Drawable getdrawble(String name, Context context) {
        // getIdentifier gives 0 for an unknown name, and getDrawable then throws.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
