/*
 * Wraps the QdSdk singleton for initialization, analytics tracking and banner, interstitial,
 * splash, full-screen and rewarded video ads, logging each call. Rewarded video events arrive
 * through a RewardVideoCallback, become tracking reports, and are then funneled through
 * callGameFunc. callGameFunc maps result strings onto PlatformManager notifications. The isPlaySP
 * flag is the shared state between these steps: a video start sets it, while a close or an error
 * clears it. An error that comes after playback began is therefore reported with a different code
 * than one that comes before.
 */
package org.cocos2dx.javascript.sdk.leyou;

import android.app.Activity;
import android.util.Log;

import com.vellalia.sdk.Contants;
import com.vellalia.sdk.QdSdk;
import com.vellalia.sdk.RewardVideoCallback;

import org.cocos2dx.javascript.platform.PlatformManager;

public class SDKUtil {
    /**
     * Set by initSDK and then passed to the SDK's init.
     */
    private static Activity mActivity;
    /**
     * One log tag shared by every message in this class.
     */
    private static String TAG = "system.out";
    /**
     * True from a rewarded video's start until its close or error; callGameFunc reads it to choose
     * the failure code.
     */
    private static boolean isPlaySP = false;
    /**
     * SDK 初始化
     */
    public  static void initSDK(Activity activity)
    {
        mActivity = activity;
        Log.i(TAG, "------->>>>>>>>SDKUtil initSDK........... ");
        QdSdk.getInstance().init(mActivity);
    }
    /**
     * 注册事件
     */
    public  static void trackingRegister(String res)
    {
        Log.i(TAG, "------->>>>>>>>trackingRegister........... ");
        QdSdk.getInstance().trackingRegister();
    }

    /**
     * 登录事件
     */
    public  static void trackingLogin()
    {
        Log.i(TAG, "------->>>>>>>>trackingLogin........... ");
        QdSdk.getInstance().trackingLogin();
    }

    /**
     * 用户事件
     */
    public  static void trackingEvent(String event)
    {
        Log.i(TAG, "------->>>>>>>>trackingEvent ...........event: "+event);
        QdSdk.getInstance().trackingEvent(event);
    }

    /**
     * 广告展示
     */
    public static void trackingSetAdShow(String adType, String adCoinType, String adNum)
    {
        // adNum only appears in the log; the SDK receives just adType and adCoinType.
        Log.i(TAG, "------->>>>>>>>trackingSetAdShow ...........adPlatform: "+adType+" ,adId: "+adCoinType+" ,fill: "+adNum);
        QdSdk.getInstance().trackingSetAdShow(adType,adCoinType);
    }

    /**
     * 点击触发
     */
    public static void trackingsetAdClick(String adType, String adCoinType)
    {
        Log.i(TAG, "------->>>>>>>>trackingSetAdShow ...........adPlatform: "+adType+" ,adId: "+adCoinType);
        QdSdk.getInstance().trackingsetAdClick(adType,adCoinType);
    }

    /**
     * 任务事件
     */
    public static void trackEvent(String event,String param)
    {
        Log.i(TAG, "------->>>>>>>>trackEvent ...........event: "+event+" ,data: "+param);
        QdSdk.getInstance().trackEvent(event,param);
    }


    /**
     * 获取渠道号
     */
    public static String getChannel()
    {
        Log.i(TAG, "------->>>>>>>>getChannel........... "+Contants.CHANNEL);
        return Contants.CHANNEL;
    }

    public static  void showOpenVideo()
    {
        Log.i(TAG, "------->>>>>>>>showOpenVideo........... ");
        QdSdk.getInstance().showSplash(true);
    }

    public static  void showBanner()
    {
        Log.i(TAG, "------->>>>>>>>showBanner........... ");
        QdSdk.getInstance().showBanner();
    }

    public static void closeBanner()
    {
        Log.i(TAG, "------->>>>>>>>closeBanner........... ");
        QdSdk.getInstance().closeBanner();
    }

    public static  void showInterAd()
    {
        Log.i(TAG, "------->>>>>>>>showInterAd........... ");
        QdSdk.getInstance().showInterAd();
    }
    /***
     * 播放视频信息流插屏队列
     */
    public static  void showFullVideoAd()
    {
        Log.i(TAG, "------->>>>>>>>showFullVideoAd........... ");
        QdSdk.getInstance().showFullVideoAd();
    }

    public static void closeFullVideoAd()
    {
        Log.i(TAG, "------->>>>>>>>closeFullVideoAd........... ");
        // Does not go through QdSdk; the close request goes to PlatformManager instead.
        PlatformManager.getInstance().closeVideoAd();
    }



    public static  void showRewardVideoAd()
    {
        Log.i(TAG, "------->>>>>>>>showRewardVideoAd........... ");
        // Maps SDK events to handlers. videoStart goes to onRewardAdBegin, with ecpm narrowed to
        // float and adNum fixed at "1". videoComplete goes to onRewardAdClose, not
        // onRewardAdFinished. videoError goes to onRewardAdFailed, videoClick goes to
        // onRewardAdClick, and videoLoad does nothing.
        QdSdk.getInstance().showRewardVideoAd(new RewardVideoCallback() {
            //视频开始播放
            @Override
            public void videoStart(double ecpm, String adType, String adCoinType) {
                //广告展示及上报数据
                onRewardAdBegin((float)ecpm,adType,adCoinType,"1");
            }
            //视频加载成功
            @Override
            public void videoLoad() {

            }
            //奖励触发
            @Override
            public void videoComplete() {
                //广告完成关闭
                onRewardAdClose();
            }
            //视频播放出错
            @Override
            public void videoError(String s) {
                //广告失败触发
                onRewardAdFailed();
            }
            //视频点击触发
            @Override
            public void videoClick(String adType, String adCoinType) {
                //点击触发
                onRewardAdClick(adType,adCoinType);
            }
        });
    }

    public static void onExit()
    {

    }

    public static void onRewardAdFinished()
    {
        Log.i(TAG, "------->>>>>>>>onRewardAdFinished........... ");
        // callGameFunc accepts "true" but makes no PlatformManager call for it.
        callGameFunc("true");
    }

    public static void onRewardAdFailed()
    {
        Log.i(TAG, "------->>>>>>>>onRewardAdFailed........... ");
        callGameFunc("false");
    }

    /***
     * 播放视频广告开始
     */
    public static void onRewardAdBegin(float value, String adType, String adCoinType, String adNum)
    {
        Log.i(TAG, "------->>>>>>>>onRewardAdBegin........... ");
        // Set before anything is reported, so any error from here on counts as happening during
        // playback.
        isPlaySP = true;
        //广告展示
        trackingSetAdShow(adType,adCoinType,adNum);
        //广告阈值
        PlatformManager.track("ad_ecpm"+ "|" + "view_ecpm"+":"+ value +":"+ "4");
        // The ecpm reaches PlatformManager twice. First it goes inside a track string built as
        // "ad_ecpm|view_ecpm:<value>:4"; for example, 12.5 gives "ad_ecpm|view_ecpm:12.5:4". Then
        // it is passed here as a raw float.
        PlatformManager.getInstance().ecpmValue(value);
        //广告begin
        callGameFunc("begin");
    }
    public static void onRewardAdClose()
    {
        Log.i(TAG, "------->>>>>>>>onRewardAdClose........... ");
        callGameFunc("close");
    }
    public static void onRewardAdClick(String adType, String adCoinType)
    {
        // Sends the fixed string "tap_ad|view_reason:1:2" to PlatformManager.track, then reports
        // the click to the SDK, then passes "click" to callGameFunc. callGameFunc has no branch
        // for "click", so the game receives no notification of it.
        Log.i(TAG, "------->>>>>>>>onRewardAdClick........... ");
        //广告点击
        PlatformManager.track("tap_ad"+ "|" + "view_reason"+":"+ 1 +":"+ "2");
        //广告触发。
        trackingsetAdClick(adType,adCoinType);
        //广告点击
        callGameFunc("click");
    }

    /**
     * 客户端调用游戏
     */
    private static void callGameFunc(String result)
    {
        // Every caller passes a string literal, so result is never null here.
        if(result.equals("false")) {
            if(isPlaySP)
            {
                // Clearing the flag means a second error for the same ad is reported as
                // "1000|2000".
                isPlaySP = false;
                Log.e("ldSPFail","1000");
                PlatformManager.getInstance().ldSPFail("1000"+ "|" + "1000");
            }else
            {
                Log.e("ldSPFail","2000");
                PlatformManager.getInstance().ldSPFail("1000"+ "|" + "2000");
            }
        }
        else if(result.equals("true")) {

        }
        else if(result.equals("begin")) {
            // Tells the platform layer that rewarded playback has started.
            PlatformManager.getInstance().beginPlaySP();
        }
        else if(result.equals("close"))
        {
            // Clearing the flag on close means an error arriving after close is reported as
            // "1000|2000", not "1000|1000".
            isPlaySP = false;
            PlatformManager.getInstance().spComplete();
        }
    }

}
