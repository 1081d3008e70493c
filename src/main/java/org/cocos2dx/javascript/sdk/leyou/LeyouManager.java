/*
 * Gives the game layer one shared object for ads, event tracking and channel lookup, passing each
 * call straight to the matching static SDKUtil method. initSDK is where the activity reaches
 * SDKUtil, which keeps it and initializes the SDK with it. The class holds the activity itself,
 * but no other method here reads it.
 */
package org.cocos2dx.javascript.sdk.leyou;

import android.app.Activity;
import android.util.Log;

public class LeyouManager {
    private  Activity m_activity = null;
    /**
     * The single instance, created lazily by getInstance.
     */
    private  static  LeyouManager _instance = null;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static LeyouManager getInstance()
    {
        if(_instance == null)
        {
            _instance = new LeyouManager();
        }
        return _instance;
    }
    public  void initSDK(Activity activity)
    {
        m_activity = activity;
        SDKUtil.initSDK(m_activity);
    }

    public void onRewardVideoCallback(String res)
    {

    }

    /**
     * The res argument is handed on, but SDKUtil.trackingRegister calls the SDK without it.
     */
    public  void trackingRegister(String res)
    {
        SDKUtil.trackingRegister(res);
    }

    public  void trackingLogin()
    {
        SDKUtil.trackingLogin();
    }

    public  void trackingEvent(String event)
    {
        SDKUtil.trackingEvent(event);
    }

    public  void trackEvent(String event,String param)
    {
        SDKUtil.trackEvent(event,param);
    }

    public  void showRewardVideoAd()
    {
        SDKUtil.showRewardVideoAd();
    }

    public void showInterAd()
    {
        // The tag and message are fixed strings, so every call logs the same line.
        Log.i("LMshowInterAd","------->>>>>>>>LMshowInterAd........... ");
        SDKUtil.showInterAd();
    }

    public void showOpenVideo()
    {
        Log.i("LMshowOpenVideo","------->>>>>>>>LMshowOpenVideo........... ");
        SDKUtil.showOpenVideo();
    }

    public void closeBanner()
    {
        Log.i("LMcloseBanner","------->>>>>>>>LMcloseBanner........... ");
        SDKUtil.closeBanner();
    }

    public void showBanner()
    {
        Log.i("LMshowBanner","------->>>>>>>>LMshowBanner........... ");
        SDKUtil.showBanner();
    }

    public  void showFullVideoAd()
    {
        SDKUtil.showFullVideoAd();
    }


    public  void onExit()
    {
        SDKUtil.onExit();
    }

    /**
     * 获取渠道号
     */
    public String getChannel()
    {
        // The value is the SDK's Contants.CHANNEL constant, read through SDKUtil, which logs it as
        // well.
        String channel = SDKUtil.getChannel();
        Log.e("getChannel is",channel);
        return channel;
    }
}
