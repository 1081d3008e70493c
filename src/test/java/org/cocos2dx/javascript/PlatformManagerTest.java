/*
 * Checks the static PlatformManager bridge against an AppActivity launched under Robolectric,
 * covering network state, account and channel, tracking, signature, notch feature, clipboard,
 * memory and script callbacks. Each test launches through base-class helpers, changes a shadowed
 * system service or calls PlatformManager, and then compares the result with an exact value. Some
 * tests instead compare the whole lists from scripts() or tracked(), so order and count both
 * matter.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.cocos2dx.javascript.sdk.leyou.SDKUtil;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public class PlatformManagerTest extends GameTestBase {

    @Test
    public void netStateFollowsConnectivity() {
        launch();
        assertEquals(1, PlatformManager.getNetState());
        setOnline(false);
        // This second assertion holds only if getNetState reads connectivity again on each call.
        assertEquals(0, PlatformManager.getNetState());
    }

    @Test
    public void accountInfoAndChannel() {
        launch();
        assertEquals("12345", PlatformManager.getAccountInfo());
        idle();
        // The list is checked only after idle(), and it must hold exactly one login script
        // carrying the same id, 12345.
        assertEquals(Arrays.asList("PlatformManager.a_co_loginSucceed(12345)"), scripts());
        assertEquals("huyao", PlatformManager.getChannel());
    }

    @Test
    public void trackingCallsReachTheTrackingSdk() {
        launchAndAccept();
        // Dropping earlier log entries lets the expected list begin at register, with nothing
        // written during launch and consent.
        ShadowLog.clear();
        PlatformManager.setRegisterWithAccountID("42", "s1", "18", "m", "huyao", "0");
        PlatformManager.setFangChan(3);
        PlatformManager.loginGame("42");
        PlatformManager.setTrackEvent("level_up");
        // The first field, lvl, is the event name, and each later field is key:value:type. Types 1
        // and 4 come out as JSON numbers (3, 1.5), types 2 and 3 as strings ("boss", "king"), and
        // skip with type 9 is left out.
        PlatformManager.track("lvl|stage:3:1|name:boss:2|title:king:3|speed:1.5:4|skip:x:9");
        // setFangChan is expected to add no entry, and login plus a Login_events carrying account
        // 42 come before the raw event name.
        assertEquals(Arrays.asList("register", "login",
                "trackEvent Login_events {\"account\":\"42\"}",
                "event level_up",
                "trackEvent lvl {\"stage\":3,\"name\":\"boss\",\"title\":\"king\",\"speed\":1.5}"), tracked());
    }

    @Test
    public void androidSignIsMd5OfFirstCertificate() throws Exception {
        AppActivity activity = launch().get();
        // 0xfe is negative as a Java byte, so a hex conversion that mishandles signed bytes would
        // not match.
        byte[] cert = {1, 2, 3, (byte) 0xfe};
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.signatures = new Signature[]{new Signature(cert)};
        // The 1 makes the digest a positive number, and %032x pads it to 32 lowercase hex digits,
        // so a digest with a leading zero byte still yields 32 characters.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
        assertEquals(md5, PlatformManager.getAndroidSign());
    }

    @Test
    public void notchClipboardAndMemory() throws Exception {
        AppActivity activity = launch().get();
        assertEquals(0, PlatformManager.getIsLiuHai());
        // Declaring this package-manager feature is expected to flip the result from 0 to 1.
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals(1, PlatformManager.getIsLiuHai());

        PlatformManager.copyText("invite-code-9");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // This polls up to 100 times at 20 ms, about 2 seconds, so a copy done off the calling
        // thread still lands; if it never does, getPrimaryClip gives null and the next line
        // throws.
        for (int i = 0; i < 100 && !clip.hasPrimaryClip(); i++) {
            Thread.sleep(20);
        }
        assertEquals("invite-code-9", clip.getPrimaryClip().getItemAt(0).getText().toString());

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4294967296L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 4294967296 bytes / 1024 = 4194304, so getMemory is expected in kibibytes.
        assertEquals(4194304L, PlatformManager.getMemory());
    }

    @Test
    public void callbacksReachTheScript() {
        launch();
        PlatformManager pm = PlatformManager.getInstance();
        SDKUtil.closeFullVideoAd();
        pm.spComplete();
        pm.csjSPComplete();
        pm.ldSPComplete();
        // The Java literal is it's\bad; the expected script escapes the quote and doubles the
        // backslash so the text stays one quoted script string.
        pm.ldSPFail("it's\\bad");
        pm.ldSPFail2();
        pm.spClose();
        pm.payState(2);
        // 2.5f is expected to print as 2.5, with no float suffix.
        pm.ecpmValue(2.5f);
        pm.beginPlaySP();
        idle();
        List<String> scripts = scripts();
        // contains leaves order free and lets a repeated script pass once; the size check pins the
        // total at 10, one more than the nine distinct scripts named.
        for (String script : new String[]{"a_co_closeVideoAd()", "a_co_spComplete()", "a_co_csjSPComplete()",
                "a_co_spFail('it\\'s\\\\bad')", "a_co_spFail()", "a_co_spClose()", "a_co_payState(2)",
                "a_co_ecpmValue(2.5)", "a_co_beginPlaySP()"}) {
            assertTrue(script + " in " + scripts, scripts.contains("PlatformManager." + script));
        }
        assertEquals(10, scripts.size());
    }
}
