package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the update service. There is no update server here: it logs the request and
 * shows nothing.
 */
public final class UmengUpdateAgent {
    public static void update(Context context) {
        Log.d("UmengUpdateAgent", "update check asked by " + context.getPackageName());
    }
}
