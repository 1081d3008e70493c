/*
 * Shows a one-time consent dialog on an Activity and, once consent is given, a floating ball that
 * either opens a two-item menu or reacts to taps directly. showPrivacyDialog stores the Activity,
 * menu flag and listener in static fields, picks the dialog or the accepted path from a saved int,
 * and builds the ball when the app's manifest meta-data asks for it. Each UI action, from showing
 * the dialog and reporting acceptance to opening the web page or showing the toast, goes through
 * one static Handler keyed by codes 0 to 3. Hosts call showPrivacyDialog first, then forward
 * onPause and onResume.
 */
package com.vellalia.sdk.floatutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalia.sdk.floatutils.activity.WebViewActivity;
import com.vellalia.sdk.floatutils.ball.FloatBallCfg;
import com.vellalia.sdk.floatutils.ball.FloatBallManager;
import com.vellalia.sdk.floatutils.listener.PrivacyIconListener;
import com.vellalia.sdk.floatutils.listener.PrivacyListener;
import com.vellalia.sdk.floatutils.listener.SuperIconListener;
import com.vellalia.sdk.floatutils.menu.FloatMenuCfg;
import com.vellalia.sdk.floatutils.menu.MenuItem;
import com.vellalia.sdk.floatutils.utils.BackGroudSeletor;
import com.vellalia.sdk.floatutils.utils.DensityUtil;
import com.vellalia.sdk.floatutils.utils.ResourceUtil;
import com.vellalia.sdk.floatutils.utils.SPUtil;

public class PrivacyDialogUtil {

    /**
     * Raw float_location meta-data string read in showPrivacyDialog; null when the key is absent,
     * which initFloatManager treats like any unknown value.
     */
    private static String mFloat_location;
    /**
     * Activity used by every Handler case and by the dialog; replaced on each showPrivacyDialog
     * call, so queued messages act on the most recent one.
     */
    private static Activity mActivity;
    private static FloatBallManager mFloatballManager;
    private static FloatBallCfg mBallCfg;
    /**
     * Set when a menu item or the ball is tapped, or by onPause after acceptance; onResume shows
     * the ball only when it is true, so the ball does not come back before the user has agreed.
     */
    private static boolean isShowFloat;
    /**
     * Set by message 0; onPause copies it into isShowFloat.
     */
    private static boolean isAccept;
    /**
     * Chooses menu mode or single-tap mode in initFloatManager, so it must be stored before that
     * call, as showPrivacyDialog does.
     */
    private static boolean mIsShowMenu;
    private static PrivacyListener mPrivacyListener;
    private static PrivacyIconListener mPrivacyIconListener;
    private static SuperIconListener mSuperIconListener;
    /**
     * Built with no Looper argument while the class initialises, so it posts to the looper of the
     * thread that first loads this class, which must have one, normally the main thread. Codes: 0
     * accepted, 1 show dialog, 2 open the web page Activity, 3 show a toast.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Accepted path, reached from showPrivacyDialog when consent was saved earlier or
                // from the accept button: notify the listener, remember acceptance, then show the
                // ball if one was built.
                case 0:
                    if (mPrivacyListener != null){
                    mPrivacyListener.accept();
                    }
                    isAccept = true;
                    showFloatWindow(mActivity);
                    break;
                case 1:
                    showUserAgreement(mActivity);
                    break;
                case 2:
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case 3:
                    // Fallback for the second menu item when no SuperIconListener is set.
                    Toast.makeText(mActivity,"跳转超休闲界面",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Holds the dialog only while it is open; each button dismisses it and sets the field back to
     * null.
     */
    private static AlertDialog mAgreementDialog = null; //弹窗


    /**
     * Example: on first launch the saved int is 0, so message 1 shows the dialog; after the accept
     * button stores 1, the next call sends message 0 and skips the dialog. The message is queued,
     * so when called on the handler's thread initFloatManager below runs first and case 0 finds
     * the ball already created.
     */
    public static void showPrivacyDialog(final Activity activity, boolean isShowMenu, PrivacyListener listener) {
        mActivity = activity;
        mIsShowMenu = isShowMenu;
        mPrivacyListener = listener;
        if (SPUtil.getIntSP(mActivity, "isShowPrivacyDialog") == 0) {
            mHandler.sendEmptyMessage(1);
        } else {
            mHandler.sendEmptyMessage(0);
        }
        try {
            // GET_META_DATA is needed for metaData to be filled; getBoolean yields false when
            // isShowFloat is missing, so no ball is built and showFloatWindow then does nothing.
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            mFloat_location = appInfo.metaData.getString("float_location");
            boolean isShow = appInfo.metaData.getBoolean("isShowFloat");
            if (isShow) {
                initFloatManager(activity);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private static void showUserAgreement(Activity activity) {
        // The layout is set on the window after show(), and the buttons and text view below are
        // looked up in it by name through ResourceUtil.
        mAgreementDialog = new AlertDialog.Builder(mActivity, ResourceUtil.getStyleId(mActivity, "dialog")).create();
        mAgreementDialog.show();
        mAgreementDialog.getWindow().setGravity(Gravity.CENTER);
        mAgreementDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAgreementDialog.getWindow().setContentView(ResourceUtil.getLayoutId(mActivity, "leyo_privacy_user_agreement"));
        mAgreementDialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it; with outside touches also disabled, only
        // the two buttons close the dialog.
        mAgreementDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        Button btn_accept = mAgreementDialog.findViewById(ResourceUtil.getId(mActivity, "btn_accept"));
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving 1 makes later showPrivacyDialog calls take the accepted path without
                // showing the dialog.
                SPUtil.setIntSP(mActivity, "isShowPrivacyDialog", 1);
                mAgreementDialog.dismiss();
                mAgreementDialog = null;
                mHandler.sendEmptyMessage(0);
            }
        });
        Button btn_refused = mAgreementDialog.findViewById(ResourceUtil.getId(mActivity, "btn_refused"));
        btn_refused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing saves nothing, so the dialog appears again on the next
                // showPrivacyDialog call; no ball is shown and isAccept is not set.
                if (mPrivacyListener != null){
                mPrivacyListener.refused();
                }

                mAgreementDialog.dismiss();
                mAgreementDialog = null;

            }
        });

        TextView tv_privacy_tip = mAgreementDialog.findViewById(ResourceUtil.getId(mActivity, "tv_privacy_tip"));
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(activity.getString(ResourceUtil.getStringId(activity, "user_privacy_tip")));
        // Characters 34 to 39 of the user_privacy_tip string (end 40 is exclusive) become a link
        // that sends message 2, and the same range is coloured blue, so the string must be at
        // least 40 characters long.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                mHandler.sendEmptyMessage(2);
            }

        }, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_privacy_tip.setText(spannable);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; the second setText shows
        // the text with the colour span included.
        tv_privacy_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tip.setText(spannable);
    }

    /**
     * Both listeners are read when an icon is tapped, not when the ball is built, so they may be
     * set before or after showPrivacyDialog; null keeps the built-in fallbacks.
     */
    public static void setFloatIconListener(PrivacyIconListener privacyIconListener,SuperIconListener superIconListener) {
        mPrivacyIconListener = privacyIconListener;
        mSuperIconListener = superIconListener;
    }


    /**
     * Does nothing until initFloatManager has built the manager; runOnUiThread lets it be called
     * from any thread.
     */
    private static void showFloatWindow(final Activity activity) {
        if (mFloatballManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFloatballManager.show();
                }
            });
        }
    }


    /**
     * Public so the host can hide the ball directly; onPause uses it too.
     */
    public static void hideFloatWindow(final Activity activity) {
        if (mFloatballManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFloatballManager.hide();
                }
            });
        }
    }

    /**
     * 初始化用户协议悬浮窗
     */
    private static void initFloatManager(final Activity activity) {
        // The ball is 50 dp converted to pixels; menu mode uses float_icon for it, while
        // single-tap mode uses privacy_icon because the ball itself then opens the privacy page.
        int ballSize = DensityUtil.dip2px(activity, 50);
        Drawable icon = mIsShowMenu?BackGroudSeletor.getdrawble("float_icon", activity):BackGroudSeletor.getdrawble("privacy_icon", activity);
        // The float_location meta-data values leftT, leftB, leftC, rightT, rightB and rightC pick
        // the screen edge and position. A missing or other value puts the ball at the left centre.
        if ("leftT".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(ballSize, icon, FloatBallCfg.Gravity.LEFT_TOP);
        } else if ("leftB".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(ballSize, icon, FloatBallCfg.Gravity.LEFT_BOTTOM);
        } else if ("leftC".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(ballSize, icon, FloatBallCfg.Gravity.LEFT_CENTER);
        } else if ("rightT".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(ballSize, icon, FloatBallCfg.Gravity.RIGHT_TOP);
        } else if ("rightB".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(ballSize, icon, FloatBallCfg.Gravity.RIGHT_BOTTOM);
        } else if ("rightC".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(ballSize, icon, FloatBallCfg.Gravity.RIGHT_CENTER);
        } else {
            mBallCfg = new FloatBallCfg(ballSize, icon, FloatBallCfg.Gravity.LEFT_CENTER);
        }
        mBallCfg.setHideHalfLater(true); //创建FloatBallCfg对象，设置悬浮球的大小、图标、显示位置

        // Menu mode: a 150 dp wide menu with 40 dp items holding two entries.
        if (mIsShowMenu){
        int menuWidth = DensityUtil.dip2px(activity, 150);
        int menuItemSize = DensityUtil.dip2px(activity, 40);
        FloatMenuCfg menuCfg = new FloatMenuCfg(menuWidth, menuItemSize);//创建FloatBallManager
        mFloatballManager = new FloatBallManager(activity, mBallCfg, menuCfg);
        //添加悬浮球菜单图标

        MenuItem item1 = new MenuItem(BackGroudSeletor.getdrawble("privacy_icon", activity)) {
            @Override
            public void action() {
                // Each item marks the ball for onResume, closes the menu, then calls the host
                // listener or falls back to message 2 (web page) or 3 (toast).
                isShowFloat = true;
                mFloatballManager.closeMenu();
                if(mPrivacyIconListener != null){
                mPrivacyIconListener.onPrivacyIconClick();
                }else{
                mHandler.sendEmptyMessage(2);
                }

            }
        };
        MenuItem item2 = new MenuItem(BackGroudSeletor.getdrawble("super_icon", activity)) {
            @Override
            public void action() {
                isShowFloat = true;
                mFloatballManager.closeMenu();
                if(mSuperIconListener != null){
                mSuperIconListener.onSuperIconClick();
                }else {
                mHandler.sendEmptyMessage(3);
                }
            }
        };
           mFloatballManager.addMenuItem(item1)
                   .addMenuItem(item2)
                   .buildMenu();
        }else{
            // Single-tap mode: no menu items are added here, so getMenuItemSize() is 0 and the tap
            // listener is installed; a tap follows the same listener-or-message-2 rule as the
            // first menu item.
            mFloatballManager = new FloatBallManager(activity,mBallCfg);
            if (mFloatballManager.getMenuItemSize() == 0) {
                mFloatballManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
                    @Override
                    public void onFloatBallClick() {
                        isShowFloat = true;
                        if(mPrivacyIconListener != null){
                        mPrivacyIconListener.onPrivacyIconClick();
                        }else {
                        mHandler.sendEmptyMessage(2);
                        }

                    }
                });
            }
        }
    }


    /**
     * Forward from the host's onResume; the ball reappears only once isShowFloat has been set.
     */
    public static void onResume(final Activity activity) {
        if (isShowFloat) {
            showFloatWindow(activity);
        }
    }


    /**
     * Forward from the host's onPause; the ball is hidden every time, and after acceptance the
     * flag is set so the next onResume restores it.
     */
    public static void onPause(Activity activity) {
        hideFloatWindow(activity);
        if (isAccept) {
            isShowFloat = true;
        }
    }

}
