/*
 * Drives each ad type through PlatformManager after launch and consent. Each test reads from the
 * log what reached the game script and the tracking SDK, and taps the ad view or its close button.
 * The reward test checks the events of one play in order, and the offline test checks failure and
 * the loading toast. The others check when an interstitial or full video shows, where the banner
 * stands and how it goes, and that the splash waits for consent.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.vellalia.sdk.Contants;
import com.vellalia.topon.SplashActivity;
import com.vellalia.topon.TopOnAd;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import jskj.game.huyao.R;

public class AdsTest extends GameTestBase {

    @Test
    public void rewardVideoPlaysAndRewardsWithItsEvents() {
        AppActivity activity = launchAndAccept().get();
        // Drops the launch's logs so the lists below hold only this play.
        ShadowLog.clear();
        PlatformManager.playldMobSP("gold");
        idle();
        // The ad was loaded during launchAndAccept, so the script gets the eCPM and then the start
        // of play without waiting.
        assertEquals(List.of("PlatformManager.a_co_ecpmValue(1.5)", "PlatformManager.a_co_beginPlaySP()"), scripts());
        ViewGroup ad = shownAd(activity);
        // A tap on the ad body adds the click records after the show records, ending with an adLog
        // of status 2.
        ad.performClick();
        assertEquals(List.of("adShow platform= adId=" + Contants.TOPON_REWARD_POSID,
                "trackEvent ad_ecpm {\"view_ecpm\":1.5}",
                "trackEvent tap_ad {\"view_reason\":\"1\"}",
                "adClick platform= adId=" + Contants.TOPON_REWARD_POSID,
                "adLog placement=" + Contants.TOPON_REWARD_POSID + " firm=0 ecpm=1.5 status=2"), tracked());

        // Child 1 is the close button: the ad leaves the view tree, spComplete is the third script
        // call and an adLog of status 1 is tracked.
        ad.getChildAt(1).performClick();
        idle();
        assertNull(ad.getParent());
        assertEquals("PlatformManager.a_co_spComplete()", scripts().get(2));
        assertTrue(tracked().contains("adLog placement=" + Contants.TOPON_REWARD_POSID + " firm=0 ecpm=1.5 status=1"));
    }

    @Test
    public void rewardVideoOfflineFailsAndInFlightShowsTheToast() {
        setOnline(false);
        launchAndAccept();
        PlatformManager.playldMobSP("gold");
        idle();
        assertEquals(List.of("PlatformManager.a_co_spFail('1000|2000')"), scripts());

        setOnline(true);
        PlatformManager.playldMobSP("gold");
        // Idling the looper without advancing time runs only tasks due now, so the first load is
        // still in flight when the second call comes and shows the toast.
        shadowOf(Looper.getMainLooper()).idle();
        PlatformManager.playldMobSP("gold");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广告正在加载中...", ShadowToast.getTextOfLatestToast());
        // Ten seconds let the load answer, and the play begins.
        idle();
        assertEquals("PlatformManager.a_co_beginPlaySP()", scripts().get(scripts().size() - 1));
    }

    @Test
    public void interstitialAndFullVideoShowAtOnceWhenReadyElseAfterLoading() {
        AppActivity activity = launchAndAccept().get();
        PlatformManager.playChaPing();
        // The first interstitial is ready from launchAndAccept's loads, so it shows with no time
        // passing.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ad = shownAd(activity);
        assertEquals(1, topOnLogs("topon onInterstitialAdShow"));
        ad.getChildAt(1).performClick();

        PlatformManager.playChaPing();
        shadowOf(Looper.getMainLooper()).idle();
        // The second call finds none ready; nothing shows until idle lets the next load answer.
        assertEquals(1, topOnLogs("topon onInterstitialAdShow"));
        idle();
        assertEquals(2, topOnLogs("topon onInterstitialAdShow"));

        PlatformManager.showFullVideoAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, topOnLogs("> topon fullvideo show"));
        // A different view, so the full video is not the closed interstitial.
        assertNotSame(ad, shownAd(activity));
    }

    @Test
    public void bannerStandsAtTheBottomAndClosingLeavesTheGame() {
        AppActivity activity = launchAndAccept().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View game = content.getChildAt(0);
        PlatformManager.playHengFu();
        idle();
        ViewGroup bannerRoot = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // The banner's root is the content's last child, centred at the bottom.
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) bannerRoot.getLayoutParams()).gravity);
        ViewGroup container = activity.findViewById(R.id.bennerAd_topon);
        assertTrue(((ATBannerView) container.getChildAt(0)).getChildCount() > 0);
        assertEquals(1, topOnLogs("topon onBannerShow"));

        PlatformManager.closeHengFu();
        idle();
        assertEquals(0, bannerRoot.getChildCount());
        // Closing empties the root and leaves the game view first in the content.
        assertSame(game, content.getChildAt(0));

        // shown twice without a close: one banner, and the close takes it away
        PlatformManager.playHengFu();
        PlatformManager.playHengFu();
        idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bennerAd_topon)).getChildCount());
        PlatformManager.closeHengFu();
        idle();
        assertNull(activity.findViewById(R.id.bennerAd_topon));
    }

    @Test
    public void openVideoStartsTheSplashOnlyAfterInit() {
        ActivityController<AppActivity> controller = launch();
        AppActivity activity = controller.get();
        PlatformManager.showOpenVideo();
        idle();
        // Before consent, the open video starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(ShadowDialog.getLatestDialog(), R.id.btn_accept);
        idle();
        PlatformManager.showOpenVideo();
        // The started intent is built into a real SplashActivity so its ad can be driven.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        ViewGroup ad = shownAd(splash);
        assertFalse(splash.isFinishing());
        ad.getChildAt(1).performClick();
        assertTrue(splash.isFinishing());

        setOnline(false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Offline, the splash load fails within the idle and the activity finishes.
        assertTrue(splash.isFinishing());
    }

    /** The placeholder ad on top of the activity's content (or in the splash's container); its second child is the close button. */
    private static ViewGroup shownAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup top = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // Two children mean the ad itself with its close button; otherwise the ad is one level
        // down, as in the splash container.
        return top.getChildCount() == 2 ? top : (ViewGroup) top.getChildAt(0);
    }

    private static long topOnLogs(String part) {
        return logs(TopOnAd.TAG).stream().filter(m -> m.contains(part)).count();
    }
}
