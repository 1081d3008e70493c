/*
 * Follows the consent flow across launches. A first launch shows the dialog with no ball and no
 * tracking. Accept stores 1 under isShowPrivacyDialog, starts tracking and puts up the
 * privacy-icon ball at the left edge. Refuse finishes the activity, stores nothing and leaves the
 * next launch asking again. Other tests check that stored consent skips the dialog and that the
 * dialog's links open the shipped pages. They also check that the ball hides on pause and that its
 * tap goes to the privacy page or to a listener set on PrivacyUserSDK.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vellalia.sdk.floatutils.PrivacyUserSDK;
import com.vellalia.sdk.floatutils.activity.PrivacyWebViewActivity;
import com.vellalia.sdk.floatutils.activity.UserWebViewActivity;
import com.vellalia.sdk.floatutils.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import jskj.game.huyao.R;

public class LaunchTest extends GameTestBase {

    @Test
    public void firstLaunchAsksConsentAndAcceptStartsSdksAndBall() {
        AppActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(ball(activity));
        assertTrue(tracked().isEmpty());

        click(dialog, R.id.btn_accept);
        // The ten-second idle also covers the ball's three-second slide, which the last assertion
        // checks.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, SPUtil.getIntSP(activity, "isShowPrivacyDialog"));
        assertTrue(tracked().get(0).startsWith("init"));
        ImageView ball = ball(activity);
        assertEquals(R.drawable.privacy_icon, shadowOf(ball.getDrawable()).getCreatedFromResId());
        // float_location leftC; half of the ball slides past the left edge a little later
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) ball.getLayoutParams()).gravity);
        // The ball sits at minus half its width, e.g. -60 for a 120 px ball; the delta of 1
        // absorbs float error.
        assertEquals(-ball.getLayoutParams().width / 2, ball.getTranslationX(), 1);
    }

    @Test
    public void refuseEndsTheAppAndConsentIsAskedAgain() {
        AppActivity activity = launch().get();
        click(ShadowDialog.getLatestDialog(), R.id.btn_refused);
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, SPUtil.getIntSP(activity, "isShowPrivacyDialog"));
        assertTrue(tracked().isEmpty());
        assertNull(ball(activity));

        launch();
        // A different owner activity means this is a new dialog from the second launch, not the
        // refused one left over.
        assertNotSame(activity, ShadowDialog.getLatestDialog().getOwnerActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        launchAndAccept();
        Dialog first = ShadowDialog.getLatestDialog();
        AppActivity again = launch().get();
        // Still the first launch's dialog, so the second launch showed none.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertNotNull(ball(again));
        assertEquals(2, tracked().stream().filter(m -> m.startsWith("init")).count());
    }

    @Test
    public void linksOpenTheShippedPages() throws Exception {
        AppActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.tv_privacy_link);
        idle();
        assertShowsPage(shadowOf(activity).getNextStartedActivity(), PrivacyWebViewActivity.class, "privacy_policy.html");
        // The same dialog is clicked again, so it stays open after a link opens a page.
        click(dialog, R.id.tv_user_link);
        idle();
        assertShowsPage(shadowOf(activity).getNextStartedActivity(), UserWebViewActivity.class, "user_agreement.html");
    }

    static void assertShowsPage(Intent intent, Class<? extends Activity> type, String page) throws Exception {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(type, intent).setup().get();
        WebView view = (WebView) ((FrameLayout) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/" + page, shadowOf(view).getLastLoadedUrl());
        // The asset must also exist and be non-empty, not only the URL be right.
        assertTrue(web.getAssets().open(page).available() > 0);
    }

    @Test
    public void ballHidesOnPauseAndItsTapOpensPrivacyOrTheListener() {
        ActivityController<AppActivity> controller = launchAndAccept();
        AppActivity activity = controller.get();
        controller.pause();
        idle();
        assertNull(ball(activity));
        controller.resume();
        idle();
        ball(activity).performClick();
        idle();
        assertEquals(PrivacyWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AtomicInteger clicks = new AtomicInteger();
        // Once a listener is set, a tap calls it instead of starting the privacy page, as the null
        // next activity shows.
        PrivacyUserSDK.setFloatIconListener(clicks::incrementAndGet, null);
        ball(activity).performClick();
        idle();
        assertEquals(1, clicks.get());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
