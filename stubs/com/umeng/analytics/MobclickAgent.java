package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics and online-parameter service. No server is asked: an online
 * parameter comes from this machine's system property umeng.KEY, and is "" when that is unset.
 */
public final class MobclickAgent {
    public static String getConfigParams(Context context, String key) {
        return System.getProperty("umeng." + key, "");
    }

    public static void updateOnlineConfig(Context context) {
    }
}
