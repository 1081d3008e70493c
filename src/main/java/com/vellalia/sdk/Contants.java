package com.vellalia.sdk;

/**
 * Channel and TopOn ids of this build. The ids are placeholders until the channel's own are filled in.
 */
public class Contants {
    public static final String CHANNEL = "huyao";

    public static final String TOPON_APPID = "a000000000000";
    public static final String TOPON_APPKEY = "00000000000000000000000000000000";
    public static final String TOPON_SPLASH_POSID = "b000000000001";
    public static final String TOPON_INTER_POSID = "b000000000002";
    public static final String TOPON_FULL_POSID = "b000000000003";
    public static final String TOPON_BANNER_POSID = "b000000000004";
    public static final String TOPON_REWARD_POSID = "b000000000005";
}
