/*
 * Hides the ad strip when its close button is pressed and schedules its return. On click it makes
 * the ad layout invisible, hides the button and zeroes the content view's margins so the emulator
 * view takes the freed space. It then posts the reveal runnable (an AdRevealTask in
 * EmulatorActivity) on the shared handler, delaySeconds later.
 */
package com.lordavel.akekeke;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

final class AdHideClickListener implements View.OnClickListener {
    final EmulatorActivity activity;

    private final FrameLayout contentLayout;
    private final FrameLayout adLayout;
    private final Button closeButton;

    private final Handler handler;
    private final Runnable showRunnable;
    private final int delaySeconds;

    AdHideClickListener(EmulatorActivity activity, FrameLayout contentLayout, FrameLayout adLayout, Button closeButton, Handler handler, Runnable showRunnable, int delaySeconds) {
        this.activity = activity;

        this.contentLayout = contentLayout;
        this.adLayout = adLayout;
        this.closeButton = closeButton;

        this.handler = handler;
        this.showRunnable = showRunnable;
        this.delaySeconds = delaySeconds;
    }

    @Override
    final public void onClick(View v) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // The branch runs only while the ad is not already invisible, so a repeat click does not
        // post a second reveal. For example, delaySeconds 30 posts it 30000 ms later.
        if (adLayout.getVisibility() != View.INVISIBLE) {
            adLayout.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.GONE);
            params.setMargins(0, 0, 0, 0);
            handler.postDelayed(showRunnable, delaySeconds * 1000);
        }

        contentLayout.setLayoutParams(params);
    }
}
