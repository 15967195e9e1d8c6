package com.umeng.socialize;

/**
 * Stand-in for the share / sign-in SDK's platform keys: no platform is reached, so they are
 * not kept.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
