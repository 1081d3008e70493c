/*
 * Drives the two consent dialogs, from PrivacyDialogUtil and PrivacyUserSDK, on a plain
 * Robolectric activity, along with the floating ball and two-item menu shown once consent is
 * accepted. Each test shows a dialog and runs queued work with idle(). It then taps views by id
 * and checks the recorded listener calls, the next started activity, toasts and the views under
 * the content frame. The consent listener and the icon listeners all append to one list, so a
 * single assertion shows the whole order. The menu is found as the first LinearLayout directly
 * under the content view, and a missing menu counts as closed.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalia.sdk.floatutils.PrivacyDialogUtil;
import com.vellalia.sdk.floatutils.PrivacyUserSDK;
import com.vellalia.sdk.floatutils.activity.PrivacyWebViewActivity;
import com.vellalia.sdk.floatutils.activity.WebViewActivity;
import com.vellalia.sdk.floatutils.listener.PrivacyListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jskj.game.huyao.R;

public class PrivacyDialogTest extends GameTestBase {

    /**
     * The list holds "accept" and "refused" in call order, and the icon listeners in the menu test
     * add their own entries to it.
     */
    private final List<String> calls = new ArrayList<>();
    private final PrivacyListener listener = new PrivacyListener() {
        @Override
        public void accept() {
            calls.add("accept");
        }

        @Override
        public void refused() {
            calls.add("refused");
        }
    };

    /**
     * JUnit builds a new test instance per method, so each test gets its own activity and starts
     * with no ball or menu on it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void olderDialogLinksThePolicyAndAsksAgainAfterRefusal() {
        PrivacyDialogUtil.showPrivacyDialog(activity, true, listener);
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.btn_refused);
        // Refusing records only "refused"; the dialog is then shown again below to check that it
        // asks once more.
        assertEquals(List.of("refused"), calls);

        PrivacyDialogUtil.showPrivacyDialog(activity, true, listener);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = dialog.findViewById(R.id.tv_privacy_tip);
        Spanned text = (Spanned) tip.getText();
        // The first clickable span is taken as the policy link, so its covered text must be
        // exactly 《隐私政策》.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(tip);
        idle();
        // getNextStartedActivity removes the start it returns, so later checks see only starts
        // made after this one.
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The same dialog is still accepted after the link was followed, which shows that the link
        // does not dismiss it.
        click(dialog, R.id.btn_accept);
        idle();
        assertEquals(List.of("refused", "accept"), calls);
        assertEquals(R.drawable.float_icon, shadowOf(ball(activity).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuItemsOpenThePolicyOrTheirListenersAndSuperFallsBackToToast() {
        PrivacyDialogUtil.showPrivacyDialog(activity, true, listener);
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.btn_accept);
        idle();
        // Item 1 with no listener set must close the menu and show this toast; item 0 must start
        // WebViewActivity.
        menuItem(1).performClick();
        idle();
        assertNull(menu());
        assertEquals("跳转超休闲界面", ShadowToast.getTextOfLatestToast());
        menuItem(0).performClick();
        idle();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once listeners are set, both items call them instead of starting an activity or
        // toasting.
        PrivacyDialogUtil.setFloatIconListener(() -> calls.add("privacy icon"), () -> calls.add("super icon"));
        menuItem(0).performClick();
        menuItem(1).performClick();
        idle();
        assertEquals(List.of("accept", "privacy icon", "super icon"), calls);
        // The start at 194 was already taken, so null here means neither tap started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PrivacyDialogUtil.hideFloatWindow(activity);
        // After hideFloatWindow the ball must be gone from the activity.
        assertNull(ball(activity));
    }

    @Test
    public void userSdkMenuSuperWithoutListenerOnlyClosesTheMenu() {
        // The flow matches the first dialog, but item 1 without a listener only closes the menu,
        // and item 0 opens PrivacyWebViewActivity.
        PrivacyUserSDK.showPrivacyDialog(activity, true, listener);
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.btn_accept);
        idle();
        assertEquals(R.drawable.float_icon, shadowOf(ball(activity).getDrawable()).getCreatedFromResId());
        menuItem(1).performClick();
        idle();
        assertNull(menu());
        // No toast may appear anywhere in this test.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        menuItem(0).performClick();
        idle();
        assertEquals(PrivacyWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PrivacyUserSDK.hideFloatWindow(activity);
        assertNull(ball(activity));
    }

    @Test
    public void bothDialogsStillShowTheBallWithoutAKnownFloatLocation() {
        // A float_location value of middle is set here, and the ball is still expected to appear.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("float_location", "middle");
        PrivacyDialogUtil.showPrivacyDialog(activity, false, listener);
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.btn_accept);
        idle();
        assertNotNull(ball(activity));
        PrivacyDialogUtil.hideFloatWindow(activity);

        PrivacyUserSDK.showPrivacyDialog(activity, false, listener);
        idle();
        // No button is tapped for the second dialog, yet a second accept is expected, so
        // PrivacyUserSDK must report the earlier acceptance without waiting for a tap.
        assertEquals(List.of("accept", "accept"), calls);
        assertNotNull(ball(activity));
    }

    /** Taps the ball, then returns item i of the menu it opens. */
    private android.view.View menuItem(int i) {
        ball(activity).performClick();
        LinearLayout menu = menu();
        // Both tests rely on exactly two items, index 0 for the policy entry and index 1 for the
        // other entry.
        assertEquals(2, menu.getChildCount());
        return menu.getChildAt(i);
    }

    private LinearLayout menu() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LinearLayout) {
                return (LinearLayout) content.getChildAt(i);
            }
        }
        return null;
    }
}
