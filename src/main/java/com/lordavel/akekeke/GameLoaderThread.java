/*
 * Background thread that calls IoUtil.extractAsset for MainActivity.gameFile. It then sends
 * message 1 to the activity's handler so the result is checked on the main thread.
 */
package com.lordavel.akekeke;

import android.os.Message;

import co.o.gegz.a.IoUtil;

final class GameLoaderThread extends Thread {
    final MainActivity activity;

    GameLoaderThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IoUtil.extractAsset(activity.gameFile);
        Message message = new Message();
        message.what = 1;
        activity.messageHandler.sendMessage(message);
    }
}
