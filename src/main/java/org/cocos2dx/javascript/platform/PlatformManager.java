/*
 * Connects the Cocos2d-x game script with Android. Several static methods forward ad display,
 * login, registration and event tracking to LeyouManager. Instance methods on the lazily created
 * singleton report ad, payment and eCPM results back by evaluating PlatformManager.a_co_ script
 * calls on the GL thread, some after a Handler delay. The static Context stored by
 * initPlatformManager is read by the helpers that query system services, so it must be set first.
 * Other helpers build a device ID from Build fields and an MD5 of a Wi-Fi MAC address chosen by
 * SDK level, detect screen notches through vendor checks, copy text to the clipboard and report
 * total memory.
 */
package org.cocos2dx.javascript.platform;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.NetworkUtils;
import org.cocos2dx.javascript.SignTool;
import org.cocos2dx.javascript.sdk.leyou.LeyouManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformManager {
    /**
     * Log tag used by the fail and close callbacks that report to script.
     */
    public String _tag = "ffyxzWarn";

    /**
     * getInstance creates this on its first call and returns the same object afterwards, so
     * nowPayMoney and every instance callback belong to one object.
     */
    static PlatformManager _instance = null;

    public static PlatformManager getInstance() {
        if (_instance == null) _instance = new PlatformManager();
        return _instance;
    }

    public static final int VIVO_FILLET = 8; // 圆角
    public static final int VIVO_NOTCH = 32; // 刘海

    /**
     * Starts at 6 and is overwritten by each pay call with its patType.
     */
    private int nowPayMoney = 6;

    /**
     * Stays null until initPlatformManager runs; getNetState, getAndroidSign, getDeviceID, the
     * notch checks, copyText and getMemory all read it, so initialise first.
     */
    static Context _context = null;

    public void initPlatformManager(Context context) {
        _context = context;
    }

    public static int getNetState() {
        int nState = 0;
        int netWorkType = NetworkUtils.getNetWorkType(_context);
        // Type 0 maps to 0 and every other type to 1; for example, a type of 3 returns 1.
        if (netWorkType == 0) {
            nState = 0;
        } else {
            nState = 1;
        }

        return nState;
    }

    public static String getChannel() {
        return LeyouManager.getInstance().getChannel();
    }

    public static String getChannelName() {
        return "";
    }

    public static String getAccountInfo() {
        // The fixed UID is inserted unquoted, so script receives the number 12345, and the
        // evaluation runs directly on the calling thread rather than through runOnGLThread.
        String UID = "12345";
        Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_loginSucceed(" + UID + ")");
        return UID;
    }

    public static void loginGame(String tokenData) {
        // Passes the token on as the account ID, together with the value last stored by
        // setFangChan (0 if it was never called).
        setLoginWithAccountID(tokenData, fangChanNumber);
    }

    public static void loginGoogle() throws Exception {

    }

    public static void loginFacebook() throws Exception {

    }

    private static int fangChanNumber = 0;

    public static void setFangChan(int type) {
        fangChanNumber = type;
    }

    public static void setEconomy(String isBuy, int currencyLevel, float currencyCount) {
    }

    public static void setQuest(String taskId, String taskType, String taskStatus) {

    }

    public static void setEvent(String eventName, String eventExtValue) {
    }

    public static String getAndroidSign() {
        Log.e("getAndroidSign", SignTool.getSignature(_context));
        // SignTool is called twice, once for the log line and once for the returned value.
        return SignTool.getSignature(_context);
    }

    public static void setTrackEvent(String eventName) {
        Log.e("Plantfor", "eventName");
        LeyouManager.getInstance().trackingEvent(eventName);
    }

    public static void playChaPing() {
        Log.e("playChaPing", "playChaPing");
        LeyouManager.getInstance().showInterAd();
    }

    public static void playHengFu() {
        Log.e("playHengFu", "playHengFu");
        LeyouManager.getInstance().showBanner();
    } //展示头图banner

    public static void closeHengFu() {
        Log.e("closeHengFu", "closeHengFu");
        LeyouManager.getInstance().closeBanner();
    } //关闭头图banner

    public static void playCsjMobHF() {

    }

    public static void playCsjMobSP() {

    }

    public static void showOpenVideo() {
        Log.e("showOpenVideo", "showOpenVideo");
        LeyouManager.getInstance().showOpenVideo();
    } //展示开屏视频

    public static void showFullVideoAd() {
        Log.e("showFullVideoAd", "showFullVideoAd");
        LeyouManager.getInstance().showFullVideoAd();
    } //展示视频

    public void closeVideoAd() {
        Log.e("closeVideoAd", "closeVideoAd");
        final Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, so the caller needs one; the script
        // notification fires 200 ms later.
        handler.postDelayed(new Runnable() {
            public void run() {
                //execute the task
                ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_closeVideoAd()");
                    }
                });
            }
        }, 200);

    } //通知关闭视频

    public static void notifyAgreePrivacy() {
        Log.e("notifyAgreePrivacy", "notifyAgreePrivacy");
    }

    public static String getPesudoUniqueID() {
        // Builds "35" followed by 13 digits, each the last digit of one Build field's length. For
        // example, a BRAND of "Xiaomi" (6 chars) contributes 6 and a 12-char MODEL contributes 2,
        // always giving 15 characters.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        return m_szDevIDShort;
    }

    private String getMacDefault(Context context) {
        // Placeholder returned when there is no context or no Wi-Fi service.
        String mac = "02:00:00:00:00:00";
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        // A failed or empty getConnectionInfo call yields null rather than the placeholder, which
        // getMd5 later turns into an empty hash.
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Locale.ENGLISH keeps the upper-casing of the hex letters independent of the device
            // locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getMacAddress() {
        String macAddress = "02:00:00:00:00:00";
        BufferedReader buf = null;
        try {
            // Reads the first line of the wlan0 sysfs address file. On IOException the placeholder
            // is kept, and an empty file leaves readLine's null.
            buf = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            macAddress = buf.readLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the wlan0 interface is used; if none exists, the loop ends and the
                // placeholder is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // An interface without a hardware address yields an empty string, not the
                    // placeholder.
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits plus a colon, so bytes 0x02 and
                    // 0xAB give "02:AB:". The trailing colon is then removed.
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public String getMacAddress(Context context) {
        // Picks the source by SDK level: below M the WifiManager connection info, exactly M the
        // sysfs file, and above M the network interface list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getMacDefault(context);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            return getMacAddress();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return getMacFromHardware();
        }
        return "02:00:00:00:00:00";
    }

    public String getMd5(String letter) {
        if (TextUtils.isEmpty(letter)) {
            return "";
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        // getBytes uses the platform default charset, so the hash depends on it for non-ASCII
        // input.
        byte[] digest = messageDigest.digest(letter.getBytes());
        StringBuffer sb = new StringBuffer();
        for (byte item : digest) {
            // Masking with 0xff turns a signed byte such as -1 into 255, so toHexString gives "ff"
            // instead of "ffffffff". Single digits like "a" are padded to "0a", giving 32
            // characters for the 16-byte digest.
            String res = Integer.toHexString(0xff & item);
            if (res.length() == 1) {
                res = "0" + res;
            }
            sb.append(res);
        }
        return sb.toString();
    }

    // 获取设备ID
    public static String getDeviceID() {
        // Uses the shared _context. An empty or null MAC makes getMd5 return "", so the ID then
        // ends with "#".
        String macAddress = getInstance().getMacAddress(_context);
        String deviceId = getPesudoUniqueID() + "#" + getInstance().getMd5(macAddress);
        return deviceId;
    }

    public static void putCrashUserData(String deviceId) {
        // Posted as a caught exception so the crash reporter records the given ID next to the
        // computed device ID, joined by "---uid---".
        CrashReport.postCatchedException(new Throwable(deviceId + "---uid---" + getDeviceID()));
    }

    public static int getIsLiuHai() throws Exception {
        // The checks run in this order and stop at the first hit. On non-Xiaomi devices getInt
        // returns 0, so the first test only counts there.
        if (getInt("ro.miui.notch") == 1 || hasNotchAtHuawei() || hasNotchAtOPPO() || hasNotchAtVivo()) {
            return 1;
        } else {
            return 0;
        }

    }


    public static int getInt(String property) {
        // Non-Xiaomi devices get 0 without any reflection.
        if (!isXiaomi()) return 0;
        try {
            ClassLoader classLoader = _context.getClassLoader();
            Class<?> clazz = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            Class<?>[] paramTypes = {String.class, int.class};
            Method getInt = clazz.getMethod("getInt", paramTypes);
            //参数
            Object[] params = {property, 0};
            // getInt is static, so the receiver passed to invoke is ignored. It yields the
            // property's value, with 0 as the default when it is unset, and any reflection failure
            // below also yields 0.
            return (Integer) getInt.invoke(clazz, params);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean hasNotchAtHuawei() {
        boolean ret = false;
        try {
            ClassLoader cl = _context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Any Throwable, including a missing class, leaves the result false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

        }
        return ret;
    }

    public static boolean hasNotchAtVivo() {
        boolean ret = false;
        try {
            ClassLoader cl = _context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Queries feature flag VIVO_NOTCH (32); as with Huawei, failures leave the result
            // false.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Throwable e) {

        }
        return ret;
    }

    public static boolean hasNotchAtOPPO() {
        // Unlike the reflective checks, this has no try block, so a null _context throws here.
        return _context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }

    public static void copyText(String _text) {
        // Each call starts a new thread, and _text is captured by the anonymous class.
        new Thread() {
            public void run() {
                // prepare() gives this worker thread a Looper before the system service is used.
                // quitSafely() lets loop() return once what is queued has run, so the thread ends.
                Looper.prepare();
                ClipboardManager clip = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", _text);
                clip.setPrimaryClip(mClipData);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    public static long getMemory() {
        ActivityManager am = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem is in bytes, so the result is in KiB; for example, 4,294,967,296 bytes returns
        // 4,194,304.
        return info.totalMem / 1024;
    }


    public void spComplete() {
        ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
            public void run() {
                // Runs without delay, whereas ldSPComplete sends the same call after 500 ms.
                Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_spComplete()");
            }
        });
    }

    public void csjSPComplete() {
        ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
            public void run() {
                // Same pattern as spComplete, but it notifies a_co_csjSPComplete.
                Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_csjSPComplete()");
            }
        });
    }

    public static void playldMobSP(String type) {
        Log.d("playldMobSP", "type----" + type);
        LeyouManager.getInstance().showRewardVideoAd();
    } //展示视频


    public void ldSPComplete() {
        // Delays the same a_co_spComplete call by 500 ms; the Handler needs a Looper on the
        // calling thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //execute the task
                ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_spComplete()");
                    }
                });
            }
        }, 500);
    }

    public void ldSPFail(final String errcode) {
        // escape the code so it stays inside the JS string literal
        final String safeErrcode = String.valueOf(errcode).replace("\\", "\\\\").replace("'", "\\'");
        ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
            public void run() {
                Log.d(_tag, "a_co_spFail");
                Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_spFail('" + safeErrcode + "')");
            }
        });
    }

    public void ldSPFail2() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //execute the task
                ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
                    public void run() {
                        Log.d(_tag, "a_co_spFail2");
                        // Unlike ldSPFail, this passes no error argument and waits 300 ms first.
                        Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_spFail()");
                    }
                });
            }
        }, 300);
    }

    public void spClose() {
        ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
            public void run() {
                Log.d(_tag, "spClose");
                Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_spClose()");
            }
        });
    }


    public static void pay(String productId, String amount, int patType, String orderId) {
        // Only records patType on the singleton; productId, amount and orderId are not stored
        // here.
        getInstance().nowPayMoney = patType;
    }

    public void payState(final int state) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //execute the task
                ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
                    public void run() {
                        // The int state is inlined as a numeric literal; for example, state 1
                        // evaluates PlatformManager.a_co_payState(1).
                        Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_payState(" + state + ")");
                    }
                });
            }
        }, 200);
    }


    public static void setRegisterWithAccountID(String accountID, String serverName, String userAge, String userGender, String channel, String isCrackUser) {
        // Only accountID is forwarded; the other registration fields are not passed on.
        LeyouManager.getInstance().trackingRegister(accountID);
    }

    public static void setLoginWithAccountID(String accountID, int type) {
        LeyouManager.getInstance().trackingLogin();
        // Builds a one-field string with type 2, which track turns into {"account": accountID} as
        // a JSON string. An ID containing ':' or '|' would split into different fields.
        getInstance().track("Login_events|account:" + accountID + ":2");
    }

    public static void wxShare() {

    }


    public static void googlePay(String id0, String id1) {

    }


    public static void youmengLogin(String uuid) {

    }

    public static void youmengPay(String orderId, String iapId, String currencyAmount) {

    }


    public static void jumpGoogleShop() {

    }


    public static void track(String trackStr) {
        Log.e("track", trackStr);
        // format: event|key:value:type|...  (type 1 = int, 2/3 = string, 4 = float)
        JSONObject args = new JSONObject();
        // split takes a regex, so the bar is escaped. For example,
        // "buy|gold:100:1|name:sword:2|rate:1.5:4" gives event "buy" and args
        // {"gold":100,"name":"sword","rate":1.5}.
        String[] segments = trackStr.split("\\|");
        String event = segments[0];
        for (int i = 1; i < segments.length; i++) {
            // Each segment needs at least three ':' parts, otherwise fields[2] throws. Unknown type
            // codes are skipped, and a repeated key keeps the last value.
            String[] fields = segments[i].split(":");
            String key = fields[0];
            if (fields[2].equals("1")) {
                try {
                    // A non-numeric value throws NumberFormatException out of track, and
                    // JSONException is rethrown unchecked.
                    args.put(key, Integer.parseInt(fields[1]));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else if (fields[2].equals("2") || fields[2].equals("3")) {
                String value = fields[1];
                try {
                    args.put(key, value);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else if (fields[2].equals("4")) {
                // Float.valueOf likewise throws on a malformed number.
                float value = Float.valueOf(fields[1]);
                try {
                    args.put(key, value);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        // The collected arguments are handed over as JSON text, not as a JSONObject.
        LeyouManager.getInstance().trackEvent(event, args.toString());
    }

    public void ecpmValue(final float e) {
        ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
            public void run() {
                // The float is inlined by string concatenation; for example, 12.5f evaluates
                // PlatformManager.a_co_ecpmValue(12.5).
                Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_ecpmValue(" + e + ")");
            }
        });
    }


    public void beginPlaySP() { //开始播放广告
        ((Cocos2dxActivity) (Cocos2dxActivity.getContext())).runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.a_co_beginPlaySP()");
            }
        });
    }
}
