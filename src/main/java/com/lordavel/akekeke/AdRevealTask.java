/*
 * Runnable posted by AdHideClickListener to bring the ad strip back after the hide delay. If the
 * strip is not already visible, it offsets the content view by the strip's height on the matching
 * edge. It then shows both the strip and its close button, which lets AdRepositionHandler act
 * again.
 */
package com.lordavel.akekeke;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lucky2u.gmzh2.R;

final class AdRevealTask implements Runnable {
    final EmulatorActivity activity;

    private final FrameLayout contentLayout;
    private final FrameLayout adLayout;
    private final Button closeButton;

    AdRevealTask(EmulatorActivity activity, FrameLayout contentLayout, FrameLayout adLayout, Button closeButton) {
        this.activity = activity;

        this.contentLayout = contentLayout;
        this.adLayout = adLayout;
        this.closeButton = closeButton;
    }

    @Override
    final public void run() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        if (adLayout.getVisibility() != View.VISIBLE) {
            // The same edge rule as AdRepositionHandler applies: a bottom margin for the bottom
            // strip, a top margin otherwise.
            if (adLayout.getId() == R.id.kidadoViewBottom) {
                params.setMargins(0, 0, 0, adLayout.getHeight());
            } else {
                params.setMargins(0, adLayout.getHeight(), 0, 0);
            }
            adLayout.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        }

        // This runs in both cases, so the content view is re-laid out even when the margins were
        // left unchanged.
        contentLayout.setLayoutParams(params);
    }
}
