/*
 * Emulator screen that adds a dismissable ad strip over the emulator view and two extra menu
 * entries. onCreate picks the top or bottom strip from the channel config and fills it with an
 * AdView plus a close button. It wires AdRevealTask, AdHideClickListener, AdRepositionHandler and
 * AdStatusListener around the same content view, ad layout and close button. The strip starts
 * invisible. An ad show event offsets the content and reveals the strip, a close click hides it,
 * and the reveal task brings it back after the configured delay.
 */
package com.lordavel.akekeke;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.o.gegz.ChannelManager;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.lucky2u.gmzh2.R;
import com.umeng.analytics.MobclickAgent;

public class EmulatorActivity extends com.androidemu.EmulatorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //增加配置参数刷新方法
        MobclickAgent.updateOnlineConfig(this);

        FrameLayout contentLayout = findViewById(R.id.emulatorView);

        //广告的悬浮展示
        FrameLayout adLayoutTop = findViewById(R.id.kidadoViewTop);
        FrameLayout adLayoutBottom = findViewById(R.id.kidadoViewBottom);

        final FrameLayout adLayout;
        // Any location other than "bottom" (case-insensitive) uses the top strip. The other strip
        // is set GONE so it takes no layout space.
        if (ChannelManager.getInstance(this).config.location.equalsIgnoreCase("bottom")) {
            adLayout = adLayoutBottom;
            adLayoutTop.setVisibility(View.GONE);
        } else {
            adLayout = adLayoutTop;
            adLayoutBottom.setVisibility(View.GONE);
        }


        AdView.setAppSid(EmulatorActivity.this, ChannelManager.getInstance(this).config.baiduId);
        AdView.setAppSec(EmulatorActivity.this, ChannelManager.getInstance(this).config.baiduName);
        AdSettings.setKey(new String[]{"baidu", "中 国 "});
        RelativeLayout adsContainer = new RelativeLayout(EmulatorActivity.this);
        // Created on the main thread, so the delayed reveal task runs on the UI thread.
        final Handler handler = new Handler();
        final Button closeButton = new Button(EmulatorActivity.this);
        closeButton.setBackgroundResource(R.drawable.kidado_click_close_ad);

        final Runnable revealTask = new AdRevealTask(this, contentLayout, adLayout, closeButton);
        // Copied once here, so later config changes do not alter the delay in this activity.
        final int delaySeconds = ChannelManager.getInstance(this).config.lpInterval;

        //点击关闭后隐藏广告，延时 delaySeconds 秒后再显示
        closeButton.setOnClickListener(new AdHideClickListener(this, contentLayout, adLayout, closeButton, handler, revealTask, delaySeconds));
        AdView adView = new AdView(EmulatorActivity.this);
        AdRepositionHandler repositionHandler = new AdRepositionHandler(this, closeButton, contentLayout, adLayout);

        adView.setListener(new AdStatusListener(this, repositionHandler));

        RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        adsContainer.addView(adView, adsParams);

        RelativeLayout.LayoutParams adsCloseParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adsCloseParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The close button is vertically centred, 15 px from the left, and its width and height
        // both equal config.closeButtonSize.
        adsCloseParams.leftMargin = 15;
        adsCloseParams.width = ChannelManager.getInstance(this).config.closeButtonSize;
        adsCloseParams.height = ChannelManager.getInstance(this).config.closeButtonSize;
        adsContainer.addView(closeButton, adsCloseParams);

        adLayout.addView(adsContainer, new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
        // INVISIBLE rather than GONE keeps the strip in layout, so getHeight() returns its real
        // height when the content is offset.
        adLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the base emulator activity handles take priority. Only unhandled items are matched
        // against the two extra ids, and any other id returns false.
        boolean handled = super.onOptionsItemSelected(item);
        if (!handled) {
            handled = true;
            if (item.getItemId() == R.id.menu_wlmj) {
                ChannelManager.getInstance(this).openGuide();
            } else if (item.getItemId() == R.id.menu_txtj) {
                ChannelManager.getInstance(this).openRecommendations();
            } else {
                handled = false;
            }
        }
        return handled;
    }
}
