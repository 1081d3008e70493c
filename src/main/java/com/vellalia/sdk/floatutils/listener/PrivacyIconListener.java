/*
 * One-method callback interface; implementers get onPrivacyIconClick with no arguments.
 */
package com.vellalia.sdk.floatutils.listener;

public interface PrivacyIconListener {
    void onPrivacyIconClick();
}
