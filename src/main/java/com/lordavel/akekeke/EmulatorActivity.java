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

/**
 * Emulator screen that adds an ad banner with a close button above or below the game view, as the
 * channel config chooses.
 */
public class EmulatorActivity extends com.androidemu.EmulatorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //增加配置参数刷新方法
        MobclickAgent.updateOnlineConfig(this);

        FrameLayout cv = (FrameLayout) findViewById(R.id.emulatorView);

        //广告的悬浮展示
        FrameLayout kidadoViewTop = (FrameLayout) findViewById(R.id.kidadoViewTop);
        FrameLayout kidadoViewBottom = (FrameLayout) findViewById(R.id.kidadoViewBottom);

        final FrameLayout kidadoView;
        // Only "bottom", in any case, picks the lower slot; any other value uses the top one. The
        // unused slot is set GONE so it takes no space.
        if (ChannelManager.getInstance(this).config.location.equalsIgnoreCase("bottom")) {
            kidadoView = kidadoViewBottom;
            kidadoViewTop.setVisibility(View.GONE);
        } else {
            kidadoView = kidadoViewTop;
            kidadoViewBottom.setVisibility(View.GONE);
        }


        AdView.setAppSid(EmulatorActivity.this, ChannelManager.getInstance(this).config.baiduId);
        AdView.setAppSec(EmulatorActivity.this, ChannelManager.getInstance(this).config.baiduName);
        AdSettings.setKey(new String[]{"baidu", "中 国 "});
        RelativeLayout adsContainer = new RelativeLayout(EmulatorActivity.this);
        final Handler handler = new Handler();
        final Button closeButton = new Button(EmulatorActivity.this);
        closeButton.setBackgroundResource(R.drawable.kidado_click_close_ad);

        // Shared with the close listener, which posts it again after the delay to bring the ad
        // back.
        final Runnable run = new AdRevealTask(this, cv, kidadoView, closeButton);
        // Delay in seconds before a closed ad returns; the close listener turns it into
        // milliseconds.
        final int s = ChannelManager.getInstance(this).config.lpInterval;

        //点击关闭后隐藏广告，延时 s 秒后再显示
        closeButton.setOnClickListener(new AdHideClickListener(this, cv, kidadoView, closeButton, handler, run, s));
        AdView adView = new AdView(EmulatorActivity.this);
        // Gets a message each time an ad is shown and shifts the game view so the ad does not
        // cover it.
        AdRepositionHandler kidadoViewSwitchHandler = new AdRepositionHandler(this, closeButton, cv, kidadoView);

        adView.setListener(new AdStatusListener(this, kidadoViewSwitchHandler));

        RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams
                ((int) RelativeLayout.LayoutParams.WRAP_CONTENT,
                        (int) RelativeLayout.LayoutParams.WRAP_CONTENT);
        adsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        adsContainer.addView(adView, adsParams);

        RelativeLayout.LayoutParams adsCloseParams = new RelativeLayout.LayoutParams
                ((int) RelativeLayout.LayoutParams.WRAP_CONTENT,
                        (int) RelativeLayout.LayoutParams.WRAP_CONTENT);
        adsCloseParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        adsCloseParams.leftMargin = 15;
        // Width and height both come from the one config value, so the close button is always
        // square.
        adsCloseParams.width = ChannelManager.getInstance(this).config.closeButtonSize;
        adsCloseParams.height = ChannelManager.getInstance(this).config.closeButtonSize;
        adsContainer.addView(closeButton, adsCloseParams);

        kidadoView.addView(adsContainer, new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Starts INVISIBLE rather than GONE, so it keeps its layout height. That height becomes
        // the game view's margin once the ad shows.
        kidadoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent's menu handling runs first. Only items it leaves unhandled are checked here,
        // and unknown ones still return false.
        boolean r = super.onOptionsItemSelected(item);
        if (!r) {
            r = true;
            if (item.getItemId() == R.id.menu_wlmj) {
                ChannelManager.getInstance(this).openGuide();
            } else if (item.getItemId() == R.id.menu_txtj) {
                ChannelManager.getInstance(this).openRecommendations();
            } else {
                r = false;
            }
        }
        return r;
    }
}
