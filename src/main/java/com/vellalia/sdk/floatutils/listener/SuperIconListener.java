/*
 * One-method callback interface; implementers get onSuperIconClick with no arguments.
 */
package com.vellalia.sdk.floatutils.listener;

public interface SuperIconListener {
    void onSuperIconClick();
}
