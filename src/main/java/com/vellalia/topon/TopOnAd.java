/*
 * Wraps the ad SDK's splash, interstitial, full-screen video, banner and rewarded-video placements
 * behind a shared instance whose public methods mostly just post a code to one Handler, so the
 * actual loading and showing run on the Handler's thread. init stores the Activity, starts the SDK
 * and posts LOAD_AD, which preloads interstitial and full-screen ads unless only rewarded video
 * was asked for, and always preloads rewarded video. A show request displays an ad that is already
 * ready; otherwise it sets a pending flag and loads, and the loaded callback clears the flag and
 * shows the ad. A closed ad reloads itself, and rewarded-video events go on to the caller's
 * RewardVideoCallback and to the tracking SDK.
 */
package com.vellalia.topon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.vellalia.sdk.Contants;
import com.vellalia.sdk.RewardVideoCallback;
import com.vellalia.sdk.floatutils.utils.DensityUtil;
import com.vellalia.sdk.floatutils.utils.ResourceUtil;
import com.vellalia.tracking.sdk.LeyoTrackingSDK;

public class TopOnAd {

    public static String TAG = "system.out";

    /**
     * Created lazily by getInstance; the other state hangs off this object except mActivity and
     * banner_view, which are static and so shared by any TopOnAd built directly through the public
     * constructor.
     */
    private static TopOnAd instance;

    /**
     * Set only by init; every ad object, the banner layout and the Toast use it, so init must run
     * before any message reaches mHandler.
     */
    private static Activity mActivity;
    private ViewGroup banner_container;
    /**
     * Kept across banner requests so the next SHOW_BANNER_AD can detach the copy shown before.
     */
    private static View banner_view;

    /**
     * Values of Message.what posted to mHandler and dispatched in handleMessage; the public
     * methods send them rather than doing the work themselves.
     */
    private final int TIP = 0;
    private final int LOAD_AD = 1;
    private final int SHOW_BANNER_AD = 2;
    private final int SHOW_INTER_AD = 3;
    private final int SHOW_FULL_VIDEO = 4;
    private final int SHOW_REWARD_VIDEO = 5;
    private final int CLOSE_BANNER = 6;

    //仅加载激励视频
    private boolean isOnlyShowReward;

    //插屏
    private ATInterstitial mInterstitialAd;
    /**
     * Pending-show flag: set when SHOW_INTER_AD finds no ready ad, consumed by the next successful
     * interstitial load.
     */
    private boolean isShowInterAd;

    //全屏激励
    private ATInterstitial mFullVideoAd;
    private boolean isShowFullVideo;

    //激励
    private ATRewardVideoAd mRewardVideoAd;
    private RewardVideoCallback mRewardVideoCallback;
    private boolean isShowVideo;
    /**
     * Starts true so the first showVideoAd goes straight to SHOW_REWARD_VIDEO; loadVideoAd sets it
     * false and both load callbacks set it back to true.
     */
    private boolean isLoadComplete = true;

    /**
     * Returns the one instance created on the first call; later calls hand back the same object
     * with its Handler and ad objects.
     */
    public static TopOnAd getInstance(){
        if(instance == null){
            synchronized (TopOnAd.class){
                instance = new TopOnAd();
            }
        }
        return instance;
    }

    public TopOnAd(){}

    private boolean isInit;

    /**
     * Must be called before the show methods; LOAD_AD is queued rather than run inline, so
     * preloading starts on a later turn of the Handler's looper, after the SDK has been
     * initialised and isInit set.
     */
    public void init(Activity activity,boolean onlyShowVideo){
        mActivity = activity;
        isOnlyShowReward = onlyShowVideo;

        ATSDK.init(mActivity.getApplicationContext(), Contants.TOPON_APPID, Contants.TOPON_APPKEY);
        ATSDK.setChannel(Contants.CHANNEL);
        ATSDK.setNetworkLogDebug(true);

        // isInit gates only showSplash; the other methods do not check it.
        isInit = true;

        mHandler.sendEmptyMessage(LOAD_AD);
    }

    //开屏广告
    public void showSplash(boolean isShow){
        // Starts SplashActivity only after init and only when the caller passes true; LOAD_AD
        // passes false, so that call starts nothing.
        if(isInit && isShow){
            Intent intent = new Intent(mActivity, SplashActivity.class);
            mActivity.startActivity(intent);
        }
    }

    //展示插屏
    public void showInterAd(){
        // Posting lets the decision between showing now and loading first happen in handleMessage
        // on the Handler's thread.
        mHandler.sendEmptyMessage(SHOW_INTER_AD);
    }

    //加载插屏
    private void loadInterAd(){
        // The ad object and its listener are built once and reused; later calls, including the
        // reload after close, only call load() again.
        if(mInterstitialAd == null){

            mInterstitialAd = new ATInterstitial(mActivity, Contants.TOPON_INTER_POSID);
            mInterstitialAd.setAdListener(new ATInterstitialListener(){
                @Override
                public void onInterstitialAdLoaded() {
                    Log.i(TAG,"----------->>>>>>>>>>> topon onInterstitialAdLoaded ..........");
                    // Cleared before show so that the reload fired by onInterstitialAdClose does
                    // not show another ad by itself.
                    if(isShowInterAd){
                        isShowInterAd = false;
                        mInterstitialAd.show(mActivity);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.e(TAG,"----------->>>>>>>>>>> topon onInterstitialAdLoadFail Code.........." + adError.getCode());
                    Log.e(TAG,"----------->>>>>>>>>>> topon onInterstitialAdLoadFail Desc.........." + adError.getDesc());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    Log.v(TAG, "------->>>>>>>>topon inter click........... " + atAdInfo.toString());
                    Log.i(TAG,"----------->>>>>>>>>>> topon onInterstitialAdClicked..........");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    Log.v(TAG, "------->>>>>>>>topon inter show........... " + atAdInfo.toString());
                    Log.i(TAG,"----------->>>>>>>>>>> topon onInterstitialAdShow..........");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    // Reloading on close keeps an ad ready, so the next showInterAd usually takes
                    // the isAdReady branch and shows at once.
                    Log.i(TAG,"----------->>>>>>>>>>> topon onInterstitialAdClose..........");

                    //加载广告
                    loadInterAd();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon onInterstitialAdVideoStart..........");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon onInterstitialAdVideoEnd..........");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon onInterstitialAdVideoError Code.........." + adError.getCode());
                    Log.i(TAG,"----------->>>>>>>>>>> topon onInterstitialAdVideoError Desc.........." + adError.getDesc());
                }
            });
        }

        mInterstitialAd.load();
    }

    //展示全屏激励
    public void showFullVideo(){
        mHandler.sendEmptyMessage(SHOW_FULL_VIDEO);
    }

    //加载全屏激励
    private void loadFullVideo(){
        // Same pattern as the interstitial, with its own placement id, its own ATInterstitial and
        // the isShowFullVideo pending flag.
        if(mFullVideoAd == null){
            mFullVideoAd = new ATInterstitial(mActivity, Contants.TOPON_FULL_POSID);
            mFullVideoAd.setAdListener(new ATInterstitialListener(){

                @Override
                public void onInterstitialAdLoaded() {
                    Log.i(TAG,"----------->>>>>>>>>>> topon fullvideo load..........");
                    // Cleared first so the reload done in onInterstitialAdClose leaves the next ad
                    // ready without showing it.
                    if(isShowFullVideo){
                        isShowFullVideo = false;
                        mFullVideoAd.show(mActivity);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.e(TAG,"----------->>>>>>>>>>> topon fullvideo loadfail Code.........." + adError.getCode());
                    Log.e(TAG,"----------->>>>>>>>>>> topon fullvideo loadfail Desc.........." + adError.getDesc());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    Log.v(TAG, "------->>>>>>>>topon fullvideo click........... " + atAdInfo.toString());
                    Log.i(TAG,"----------->>>>>>>>>>> topon fullvideo click..........");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    Log.v(TAG, "------->>>>>>>>topon fullvideo show........... " + atAdInfo.toString());
                    Log.i(TAG,"----------->>>>>>>>>>> topon fullvideo show..........");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    // Reloads after every close so the following SHOW_FULL_VIDEO can find a ready
                    // ad.
                    Log.i(TAG,"----------->>>>>>>>>>> topon fullvideo close..........");

                    //加载广告
                    loadFullVideo();

                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon fullvideo start..........");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon fullvideo end..........");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon fullvideo Code.........." + adError.getCode());
                    Log.i(TAG,"----------->>>>>>>>>>> topon fullvideo Desc.........." + adError.getDesc());
                }
            });
        }

        mFullVideoAd.load();
    }

    //显示banner
    public void showBanner(){ mHandler.sendEmptyMessage(SHOW_BANNER_AD); }

    //加载banner
    private void loadBanner(){
        // 创建banner父容器布局参数
        int topon_banner_layout = ResourceUtil.getLayoutId(mActivity,"topon_banner_layout");
        // Layout and view ids are looked up by name at run time, so the app's resources must
        // contain a layout named topon_banner_layout and a view with id bennerAd_topon.
        int bennerAd_topon = ResourceUtil.getId(mActivity,"bennerAd_topon");
        // A banner shown before, closed or not, gives its place to the new one.
        if (banner_view != null && banner_view.getParent() != null) {
            ((ViewGroup) banner_view.getParent()).removeView(banner_view);
        }
        // Inflated with a null root, so the layout's own root parameters are not applied and the
        // view takes lp below when added.
        banner_view = mActivity.getLayoutInflater().inflate(topon_banner_layout, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        // Attached on top of the activity content, centred at the bottom and sized to its content.
        // Each SHOW_BANNER_AD inflates a new copy in place of the one shown before.
        mActivity.addContentView(banner_view, lp);
        // The ATBannerView is added into this view; CLOSE_BANNER later clears views starting from
        // this container's parent.
        banner_container = banner_view.findViewById(bennerAd_topon);

        // A fresh banner view is built on every request; the earlier one goes away with the
        // banner_view removed above.
        ATBannerView mBannerView = new ATBannerView(mActivity);
        mBannerView.setPlacementId(Contants.TOPON_BANNER_POSID);

        //获取设备宽高
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        // The banner spans the full screen width in pixels, for example 1080 px on a 1080-px-wide
        // screen, with a height of 60 dp converted to pixels by DensityUtil.
        int deviceWidth = dm.widthPixels;

        //动态设置banner广告的宽高
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(deviceWidth, DensityUtil.dip2px(mActivity, 60.0F));
        mBannerView.setLayoutParams(params);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.i(TAG,"------->>>>>>>>topon onBannerLoaded..........");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG,"------->>>>>>>>topon onBannerFailed Code............ " + adError.getCode());
                Log.e(TAG,"------->>>>>>>>topon onBannerFailed Desc............ " + adError.getDesc());
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

                Log.i(TAG,"------->>>>>>>>topon onBannerClicked........... ");

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

                Log.i(TAG,"------->>>>>>>>topon onBannerShow........... ");

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

                Log.i(TAG,"------->>>>>>>>topon onBannerClose........... ");

                // The SDK's close event goes through the same CLOSE_BANNER message as closeBanner,
                // so both paths clear the banner the same way.
                mHandler.sendEmptyMessage(CLOSE_BANNER);

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                Log.i(TAG,"------->>>>>>>>topon onBannerAutoRefreshed........... ");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG,"------->>>>>>>>topon onBannerAutoRefreshFail Code........... " + adError.getCode());
                Log.e(TAG,"------->>>>>>>>topon onBannerAutoRefreshFail Desc........... " + adError.getDesc());
            }


        });
        // The view is added to the container whether or not the load later succeeds;
        // onBannerFailed only logs.
        mBannerView.loadAd();
        banner_container.addView(mBannerView);
    }

    //关闭banner
    public void closeBanner(){
        mHandler.sendEmptyMessage(CLOSE_BANNER);
    }

    //展示激励视频
    public void showVideoAd(RewardVideoCallback rewardVideoCallback){

        // Stored before branching, so the events of a load already in progress reach this caller;
        // each call replaces the previous callback.
        mRewardVideoCallback = rewardVideoCallback;

        // While a load is in flight the request only shows the loading Toast; it does not queue a
        // show, so the caller has to ask again after videoLoad.
        if (!isLoadComplete) {
            mHandler.sendEmptyMessage(TIP);
        }else {
            mHandler.sendEmptyMessage(SHOW_REWARD_VIDEO);
        }
    }

    //加载激励视频
    private void loadVideoAd(){
        // Cleared at the start of every load, including the reload after close, so showVideoAd
        // shows the Toast until the loaded or failed callback runs.
        isLoadComplete = false;

        // The rewarded ad and its listener are created once; later loads reuse them.
        if(mRewardVideoAd == null) {

            mRewardVideoAd = new ATRewardVideoAd(mActivity, Contants.TOPON_REWARD_POSID);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {

                    Log.i(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdLoaded ..........");
                    // Set before calling videoLoad so a showVideoAd made from inside that callback
                    // goes to SHOW_REWARD_VIDEO and not to the Toast.
                    isLoadComplete = true;
                    if (mRewardVideoCallback != null) {
                        mRewardVideoCallback.videoLoad();
                    }

                    // isShowVideo is set by SHOW_REWARD_VIDEO when no ad was ready; it is cleared
                    // before show so the reload after close does not show by itself.
                    if(isShowVideo){
                        isShowVideo = false;
                        mRewardVideoAd.show(mActivity);
                    }

                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.e(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdFailed Code.........." + adError.getCode());
                    Log.e(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdFailed Desc.........." + adError.getDesc());
                    // The failure ends the load, so the next showVideoAd tries again; isShowVideo
                    // stays set, so the next successful load shows the ad.
                    isLoadComplete = true;
                    if (mRewardVideoCallback != null) {
                        mRewardVideoCallback.videoError("广告播放失败");
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    Log.v(TAG, "------->>>>>>>>onRewardedVideoAdPlayStart........... " + atAdInfo.toString());

                    // Maps the network firm id to a short name string for the callback; an id that
                    // is not listed gives an empty string.
                    int adPlatform = atAdInfo.getNetworkFirmId();
                    String PlatformName;
                    switch (adPlatform) {

                        case 15:
                            PlatformName = "csj";
                            break;
                        case 8:
                            PlatformName = "gdt";
                            break;
                        case 28:
                            PlatformName = "ks";
                            break;
                        case 6:
                            PlatformName = "mintegral";
                            break;
                        default:
                            PlatformName = "";
                            break;

                    }

                    Log.i(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdPlayStart getEcpm.........." + atAdInfo.getEcpm());
                    Log.i(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdPlayStart getNetworkPlacementId.........." + atAdInfo.getNetworkPlacementId());

                    if (mRewardVideoCallback != null) {
                        // Passes the eCPM, the mapped name and the network placement id to the
                        // caller when playback starts.
                        mRewardVideoCallback.videoStart(atAdInfo.getEcpm(), PlatformName, atAdInfo.getNetworkPlacementId());
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdPlayEnd..........");
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdPlayFailed Code.........." + adError.getCode());
                    Log.i(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdPlayFailed Desc.........." + adError.getDesc());
                    // A playback failure reports the same message as a load failure but neither
                    // reloads nor changes isLoadComplete.
                    if (mRewardVideoCallback != null) {
                        mRewardVideoCallback.videoError("广告播放失败");
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    // Reloading here sets isLoadComplete to false, so a showVideoAd made right
                    // after closing shows the Toast until that load finishes.
                    Log.i(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdClosed..........");

                    //加载广告
                    loadVideoAd();
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon onReward..........");
                    Log.v(TAG, "------->>>>>>>>onReward........... " + atAdInfo.toString());

                    // The completion is logged with the placement id and the firm id and eCPM
                    // turned into strings, before the caller is told through videoComplete.
                    LeyoTrackingSDK.log(atAdInfo.getNetworkPlacementId(), "" + atAdInfo.getNetworkFirmId(), "" + atAdInfo.getEcpm(), LeyoTrackingSDK.AD_LOG_STATUS_COMPLETE);

                    if (mRewardVideoCallback != null) {
                        mRewardVideoCallback.videoComplete();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    Log.i(TAG,"----------->>>>>>>>>>> topon onRewardedVideoAdPlayClicked..........");

                    Log.v(TAG, "------->>>>>>>>onRewardedVideoAdPlayClicked........... " + atAdInfo.toString());

                    // Same firm-id-to-name mapping as in onRewardedVideoAdPlayStart; an unlisted
                    // id gives an empty name.
                    int adPlatform = atAdInfo.getNetworkFirmId();
                    String PlatformName;
                    switch (adPlatform) {

                        case 15:
                            PlatformName = "csj";
                            break;
                        case 8:
                            PlatformName = "gdt";
                            break;
                        case 28:
                            PlatformName = "ks";
                            break;
                        case 6:
                            PlatformName = "mintegral";
                            break;
                        default:
                            PlatformName = "";
                            break;

                    }

                    if (mRewardVideoCallback != null) {
                        mRewardVideoCallback.videoClick(PlatformName, atAdInfo.getNetworkPlacementId());
                    }

                    // Logged after the caller's videoClick, in the same format as the reward log
                    // but with the click status.
                    LeyoTrackingSDK.log(atAdInfo.getNetworkPlacementId(), "" + atAdInfo.getNetworkFirmId(), "" + atAdInfo.getEcpm(), LeyoTrackingSDK.AD_LOG_STATUS_CLICK);
                }

            });

        }

        mRewardVideoAd.load();
    }

    /**
     * Built with no Looper argument, so it runs on the looper of the thread that creates TopOnAd;
     * every load, show and view change in this class happens in handleMessage on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case TIP:
                    String tips = "广告正在加载中...";
                    Toast.makeText(mActivity,tips,Toast.LENGTH_SHORT).show();
                    break;
                case LOAD_AD:

                    // With only-rewarded mode the interstitial and full-screen ads are not
                    // preloaded, but their show cases still create and load them on first request.
                    if(!isOnlyShowReward){
                        showSplash(false);

                        //加载插屏、全屏激励
                        loadInterAd();
                        loadFullVideo();
                    }

                    //加载视频广告
                    loadVideoAd();

                    break;
                case SHOW_REWARD_VIDEO:
                    // A ready ad is shown at once; otherwise the pending flag makes the load
                    // started here show the ad when it arrives.
                    if(mRewardVideoAd != null && mRewardVideoAd.isAdReady()){
                        mRewardVideoAd.show(mActivity);
                    }else {
                        isShowVideo = true;
                        loadVideoAd();
                    }
                    break;
                case SHOW_BANNER_AD:
                    loadBanner();
                    break;
                case SHOW_INTER_AD:

                    // The null check covers only-rewarded mode, where LOAD_AD never created the
                    // interstitial.
                    if(mInterstitialAd != null && mInterstitialAd.isAdReady()){
                        mInterstitialAd.show(mActivity);
                    }else {
                        isShowInterAd = true;
                        loadInterAd();
                    }
                    break;
                case SHOW_FULL_VIDEO:

                    // Same check as the interstitial case, for the full-screen ad object.
                    if(mFullVideoAd != null && mFullVideoAd.isAdReady()){
                        mFullVideoAd.show(mActivity);
                    }else{
                        isShowFullVideo = true;
                        loadFullVideo();
                    }

                    break;
                case CLOSE_BANNER:
                    // Both are null until the first SHOW_BANNER_AD, so a close before any banner
                    // does nothing.
                    if (banner_view != null && banner_container != null) {
                        // Every child of the container's parent is removed, whichever view that is
                        // in the inflated layout; banner_view stays referenced, so the next
                        // SHOW_BANNER_AD detaches it if it is still attached.
                        ViewGroup parent = (ViewGroup) banner_container.getParent();
                        if (parent != null) {
                            parent.removeAllViews();
                        }
                    }
                    break;

            }
        }
    };
}
