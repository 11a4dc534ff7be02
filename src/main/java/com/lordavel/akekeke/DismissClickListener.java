/*
 * Dialog button listener that only closes the dialog; MainActivity uses it as the error dialog's
 * negative button.
 */
package com.lordavel.akekeke;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
