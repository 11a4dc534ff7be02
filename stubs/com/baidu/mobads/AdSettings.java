package com.baidu.mobads;

/**
 * Stand-in for the ad service's settings: it keeps the keywords it is given.
 */
public final class AdSettings {
    static String[] keys;

    public static void setKey(String[] keywords) {
        keys = keywords;
    }
}
