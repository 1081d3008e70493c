/*
 * Base for the Robolectric tests. Before each test, freshProcess clears static fields of the SDK
 * and platform classes, points Bugly at a local address, puts the network online and clears the
 * log. The static helpers launch AppActivity, accept the consent dialog, advance the main looper
 * and toggle the network. They also read the log by tag, which is how tests see what reached the
 * game script and the tracking SDK.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.bugly.crashreport.CrashReport;
import com.vellalia.sdk.QdSdk;
import com.vellalia.sdk.floatutils.PrivacyDialogUtil;
import com.vellalia.sdk.floatutils.PrivacyUserSDK;
import com.vellalia.topon.TopOnAd;
import com.vellalia.tracking.sdk.LeyoTrackingSDK;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.cocos2dx.javascript.sdk.leyou.LeyouManager;
import org.cocos2dx.javascript.sdk.leyou.SDKUtil;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import jskj.game.huyao.R;

/** Starts each test as a fresh process would: no singletons, no consent, Bugly kept on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    @Before
    public void freshProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{PlatformManager.class, LeyouManager.class, SDKUtil.class, QdSdk.class,
                TopOnAd.class, PrivacyUserSDK.class, PrivacyDialogUtil.class}) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Non-final static references other than String and Handler become null, and
                // static booleans become false. Final fields, Strings, Handlers and other
                // primitives such as ints keep values from earlier tests.
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()
                        && f.getType() != String.class && f.getType() != Handler.class) {
                    f.setAccessible(true);
                    f.set(null, null);
                } else if (Modifier.isStatic(m) && f.getType() == boolean.class) {
                    f.setAccessible(true);
                    f.setBoolean(null, false);
                }
            }
        }
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        // Every test starts connected; setOnline(false) is what makes ad loads fail in AdsTest.
        setOnline(true);
        // Clears earlier messages so that logs, scripts and tracked see only this test's.
        ShadowLog.clear();
    }

    static ActivityController<AppActivity> launch() {
        // setup drives the activity through create, start and resume, so the consent dialog is
        // already up when it returns.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller;
    }

    /** Launches, agrees, and lets the SDKs' first loads answer. */
    static ActivityController<AppActivity> launchAndAccept() {
        ActivityController<AppActivity> controller = launch();
        // getLatestDialog is the newest dialog of the process, and a launch with consent already
        // stored shows none, so this fits only a test's first launch.
        click(ShadowDialog.getLatestDialog(), R.id.btn_accept);
        idle();
        return controller;
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** Lets ten seconds pass on the main looper: every delayed task and ad load answers. */
    static void idle() {
        // Virtual time moves ten seconds and the tasks due by then run: the ball's 3000 ms slide
        // runs, while anything later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi network, which NetworkUtils reports as 1; offline removes
        // the active network, reported as 0.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What reached the game script. */
    static List<String> scripts() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    static List<String> tracked() {
        return logs(LeyoTrackingSDK.TAG);
    }

    /** The float ball: the ImageView standing directly in the activity's content. */
    static ImageView ball(Activity activity) {
        // Only direct children are checked; null when no ball stands, e.g. before consent or after
        // pause.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
        }
        return null;
    }
}
