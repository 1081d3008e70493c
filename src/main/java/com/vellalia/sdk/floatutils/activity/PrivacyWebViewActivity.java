/*
 * Opens the shipped privacy_policy.html asset through WebViewActivity's page constructor.
 */
package com.vellalia.sdk.floatutils.activity;

/**
 * The privacy policy.
 */
public class PrivacyWebViewActivity extends WebViewActivity {
    public PrivacyWebViewActivity() {
        super("privacy_policy.html");
    }
}
