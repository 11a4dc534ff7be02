/*
 * Handler that reacts to every message, whatever its code, and AdStatusListener sends it one each
 * time an ad is shown. If the close button is not GONE, it pushes the emulator content view clear
 * of the ad strip and makes the strip visible. AdHideClickListener sets the button GONE while the
 * user has the ad dismissed, so ads shown during the hide delay stay hidden.
 */
package com.lordavel.akekeke;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lucky2u.gmzh2.R;

final class AdRepositionHandler extends Handler {
    final EmulatorActivity activity;

    private final Button closeButton;
    private final FrameLayout contentLayout;
    private final FrameLayout adLayout;

    AdRepositionHandler(EmulatorActivity activity, Button closeButton, FrameLayout contentLayout, FrameLayout adLayout) {
        this.activity = activity;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.adLayout = adLayout;
    }

    @Override
    final public void dispatchMessage(Message msg) {
        if (closeButton.getVisibility() != View.GONE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // The bottom strip gets a bottom margin equal to its measured height, and the top
            // strip gets a top margin instead. getHeight() is 0 until the strip has been laid out.
            if (adLayout.getId() == R.id.kidadoViewBottom) {
                params.setMargins(0, 0, 0, adLayout.getHeight());
            } else {
                params.setMargins(0, adLayout.getHeight(), 0, 0);
            }
            contentLayout.setLayoutParams(params);
            adLayout.setVisibility(View.VISIBLE);
        }
    }
}
