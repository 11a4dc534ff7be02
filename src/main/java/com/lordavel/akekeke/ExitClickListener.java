/*
 * Dialog button listener for the error dialog's positive button. It finishes
 * MainActivity.instance, not the activity stored in its own field.
 */
package com.lordavel.akekeke;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        MainActivity.instance.finish();
    }
}
