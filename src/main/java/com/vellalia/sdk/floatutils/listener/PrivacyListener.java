/*
 * Two-way callback: AppActivity starts its SDKs on accept and finishes on refused.
 */
package com.vellalia.sdk.floatutils.listener;

public interface PrivacyListener {
    void accept();

    void refused();
}
