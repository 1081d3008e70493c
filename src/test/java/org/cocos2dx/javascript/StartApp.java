package org.cocos2dx.javascript;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import jskj.game.huyao.R;

/**
 * The start (see README): launches the manifest's launcher, AppActivity, under Robolectric with its
 * log on stdout, and prints the consent dialog it shows. Not a test: surefire runs it only by name.
 */
public class StartApp extends GameTestBase {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("AppActivity started; consent dialog showing: " + (dialog != null && dialog.isShowing()));
        if (dialog != null) {
            for (int id : new int[]{R.id.tv_privacy_link, R.id.tv_user_link, R.id.btn_accept, R.id.btn_refused}) {
                System.out.println("  " + ((TextView) dialog.findViewById(id)).getText());
            }
        }
    }
}
