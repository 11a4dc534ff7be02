/*
 * Main-thread handler for GameLoaderThread's completion message 1. It closes the progress dialog,
 * shows the error dialog if the file exists but is empty, and otherwise calls enterGame. Other
 * codes are ignored.
 */
package com.lordavel.akekeke;

import android.os.Handler;
import android.os.Message;

final class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message mesg) {
        switch (mesg.what) {
            case 1:
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }

                // A file that does not exist still reaches enterGame.
                if (activity.gameFile != null && activity.gameFile.exists()
                        && activity.gameFile.length() <= 0) {
                    activity.showErrorDialog();
                } else {
                    activity.enterGame();
                }
                break;
            default:
                break;
        }
    }
}
