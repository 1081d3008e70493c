/*
 * Opens the shipped user_agreement.html asset through WebViewActivity's page constructor.
 */
package com.vellalia.sdk.floatutils.activity;

/**
 * The user agreement.
 */
public class UserWebViewActivity extends WebViewActivity {
    public UserWebViewActivity() {
        super("user_agreement.html");
    }
}
