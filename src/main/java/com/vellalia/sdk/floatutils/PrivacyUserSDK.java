/*
 * Asks for consent in a dialog with separate privacy and user agreement links and, once consent is
 * given, shows a floating ball that opens a two-item menu or acts on a tap. showPrivacyDialog
 * records the Activity, menu flag and listener in static fields, chooses the dialog or the
 * accepted path from a saved int, and builds the ball if the manifest meta-data enables it. Dialog
 * display, acceptance and both web page Activities all run through one static Handler keyed by the
 * four named constants. Hosts call showPrivacyDialog before anything else and forward onPause and
 * onResume so the ball follows the screen.
 */
package com.vellalia.sdk.floatutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vellalia.sdk.floatutils.activity.PrivacyWebViewActivity;
import com.vellalia.sdk.floatutils.activity.UserWebViewActivity;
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

public class PrivacyUserSDK {

    /**
     * float_location meta-data value; null when the key is missing, which initFloatManager handles
     * like any unmatched value.
     */
    private static String mFloat_location;
    /**
     * Target of every Handler case and parent of the dialog; overwritten by each showPrivacyDialog
     * call, so pending messages use the latest Activity.
     */
    private static Activity mActivity;
    private static FloatBallManager mFloatballManager;
    private static FloatBallCfg mBallCfg;
    /**
     * Becomes true after a tap on the ball or a menu item, or in onPause once consent is given;
     * onResume shows the ball only when it is true.
     */
    private static boolean isShowFloat;
    /**
     * Set in SHOW_FLOAT; onPause turns it into isShowFloat.
     */
    private static boolean isAccept;
    /**
     * Read by initFloatManager to pick menu or single-tap mode, so showPrivacyDialog stores it
     * before building the ball.
     */
    private static boolean mIsShowMenu;
    private static PrivacyListener mPrivacyListener;
    private static PrivacyIconListener mPrivacyIconListener;
    private static SuperIconListener mSuperIconListener;
    /**
     * Message codes for mHandler: dialog, accepted path, privacy page and user agreement page.
     */
    private static final int SHOW_DIALOG = 0;
    private static final int SHOW_FLOAT = 1;
    private static final int JUMP_PRIVACY_WEBVIEW = 2;
    private static final int JUMP_USER_WEBVIEW = 3;
    /**
     * Constructed with no Looper while the class initialises, so it is bound to the looper of the
     * thread that first touches this class; that thread must have one, usually the main thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_DIALOG:
                    showUserAgreement(mActivity);
                    break;
                // Accepted path, from showPrivacyDialog when consent was saved before or from the
                // accept button: the listener hears accept, acceptance is recorded, and the ball
                // is shown if it exists.
                case SHOW_FLOAT:
                    if (mPrivacyListener != null){
                    mPrivacyListener.accept();
                    }
                    isAccept = true;
                    showFloatWindow(mActivity);
                    break;
                case JUMP_PRIVACY_WEBVIEW:
                    Intent privacy_intent = new Intent(mActivity, PrivacyWebViewActivity.class);
                    mActivity.startActivity(privacy_intent);
                    break;
                case JUMP_USER_WEBVIEW:
                    Intent user_intent = new Intent(mActivity, UserWebViewActivity.class);
                    mActivity.startActivity(user_intent);
                    break;
            }
        }
    };
    /**
     * Non-null only while the dialog is open; both buttons dismiss it and reset the field.
     */
    private static AlertDialog mAgreementDialog = null; //弹窗


    /**
     * Example: the first call finds a saved 0 and queues SHOW_DIALOG; once accept has stored 1,
     * later calls queue SHOW_FLOAT instead. Queuing means that on the handler's thread
     * initFloatManager below has already built the ball when SHOW_FLOAT runs.
     */
    public static void showPrivacyDialog(final Activity activity, boolean isShowMenu, PrivacyListener listener) {
        mActivity = activity;
        mIsShowMenu = isShowMenu;
        mPrivacyListener = listener;
        if (SPUtil.getIntSP(mActivity, "isShowPrivacyDialog") == 0) {
            mHandler.sendEmptyMessage(SHOW_DIALOG);
        } else {
            mHandler.sendEmptyMessage(SHOW_FLOAT);
        }
        try {
            // Without GET_META_DATA metaData is not filled in; a missing isShowFloat key reads as
            // false, leaving the manager null so showing and hiding have no effect.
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
        // Uses the "dialog" style and the agreement layout, which is set on the window after
        // show(); the buttons and both links are then found in it by name through ResourceUtil.
        mAgreementDialog = new AlertDialog.Builder(mActivity, ResourceUtil.getStyleId(mActivity, "dialog")).create();
        mAgreementDialog.show();
        mAgreementDialog.getWindow().setGravity(Gravity.CENTER);
        mAgreementDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAgreementDialog.getWindow().setContentView(ResourceUtil.getLayoutId(mActivity, "leyo_privacy_user_agreement_new"));
        mAgreementDialog.setCanceledOnTouchOutside(false);
        // Consuming the back key and blocking outside touches leaves the two buttons as the only
        // way to close the dialog.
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
                // Storing 1 makes later showPrivacyDialog calls skip the dialog and go straight to
                // SHOW_FLOAT.
                SPUtil.setIntSP(mActivity, "isShowPrivacyDialog", 1);
                mAgreementDialog.dismiss();
                mAgreementDialog = null;
                mHandler.sendEmptyMessage(SHOW_FLOAT);
            }
        });
        Button btn_refused = mAgreementDialog.findViewById(ResourceUtil.getId(mActivity, "btn_refused"));
        btn_refused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved on refusal, so the next showPrivacyDialog call shows the dialog
                // again; the ball stays hidden and isAccept is left unchanged.
                if (mPrivacyListener != null){
                mPrivacyListener.refused();
                }

                mAgreementDialog.dismiss();
                mAgreementDialog = null;

            }
        });

        // The link views post messages rather than starting Activities here, so the web pages open
        // from the handler using mActivity while the dialog stays open.
        TextView tv_privacy_link = mAgreementDialog.findViewById(ResourceUtil.getId(mActivity,"tv_privacy_link"));
        tv_privacy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(JUMP_PRIVACY_WEBVIEW);
            }
        });
        TextView tv_user_link = mAgreementDialog.findViewById(ResourceUtil.getId(mActivity,"tv_user_link"));
        tv_user_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(JUMP_USER_WEBVIEW);
            }
        });


    }

    /**
     * The listeners are looked up at tap time, so they can be set before or after
     * showPrivacyDialog; a null privacy listener falls back to the privacy page.
     */
    public static void setFloatIconListener(PrivacyIconListener privacyIconListener,SuperIconListener superIconListener) {
        mPrivacyIconListener = privacyIconListener;
        mSuperIconListener = superIconListener;
    }


    /**
     * Has no effect until initFloatManager creates the manager; runOnUiThread allows calls from
     * any thread.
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
     * Public for direct use by the host and called by onPause.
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
     * 初始化隐私政策悬浮窗
     */
    private static void initFloatManager(final Activity activity) {
        // The ball is 50 dp in pixels; with a menu it shows float_icon, without one it shows
        // privacy_icon because tapping the ball opens the privacy page.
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
                // Marks the ball for onResume, closes the menu, then uses the host's privacy
                // listener or falls back to the privacy page.
                isShowFloat = true;
                mFloatballManager.closeMenu();
                if(mPrivacyIconListener != null){
                mPrivacyIconListener.onPrivacyIconClick();
                }else{
                mHandler.sendEmptyMessage(JUMP_PRIVACY_WEBVIEW);
                }

            }
        };
        MenuItem item2 = new MenuItem(BackGroudSeletor.getdrawble("super_icon", activity)) {
            @Override
            public void action() {
                // When no SuperIconListener is set, this item only closes the menu and marks the
                // ball for onResume.
                isShowFloat = true;
                mFloatballManager.closeMenu();
                if(mSuperIconListener != null){
                mSuperIconListener.onSuperIconClick();
                }
            }
        };
           mFloatballManager.addMenuItem(item1)
                   .addMenuItem(item2)
                   .buildMenu();
        }else{
            // Single-tap mode: nothing is added to a menu here, so getMenuItemSize() is 0 and the
            // tap listener is set; taps use the privacy listener or open the privacy page.
            mFloatballManager = new FloatBallManager(activity,mBallCfg);
            if (mFloatballManager.getMenuItemSize() == 0) {
                mFloatballManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
                    @Override
                    public void onFloatBallClick() {
                        isShowFloat = true;
                        if(mPrivacyIconListener != null){
                        mPrivacyIconListener.onPrivacyIconClick();
                        }else {
                        mHandler.sendEmptyMessage(JUMP_PRIVACY_WEBVIEW);
                        }

                    }
                });
            }
        }
    }


    /**
     * Forward from the host's onResume; the ball is shown only after isShowFloat was set.
     */
    public static void onResume(final Activity activity) {
        if (isShowFloat) {
            showFloatWindow(activity);
        }
    }


    /**
     * Forward from the host's onPause; hides the ball every time, and once consent is recorded
     * sets the flag so onResume brings it back.
     */
    public static void onPause(Activity activity) {
        hideFloatWindow(activity);
        if (isAccept) {
            isShowFloat = true;
        }
    }

}
