/*
 * Ad callback listener with one effect: onAdShow forwards the event to the given handler. Every
 * other callback ignores its event. In EmulatorActivity that handler is an AdRepositionHandler, so
 * each shown ad re-offsets the content view.
 */
package com.lordavel.akekeke;

import android.os.Handler;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class AdStatusListener implements AdViewListener {
    final EmulatorActivity activity;

    private final Handler handler;

    AdStatusListener(EmulatorActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onAdClick(JSONObject arg0) {

    }

    @Override
    public void onAdFailed(String arg0) {

    }

    @Override
    public void onAdReady(AdView arg0) {

    }

    @Override
    public void onAdShow(JSONObject info) {
        // The code 1 is not checked by AdRepositionHandler, which reacts to any message.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onAdSwitch() {

    }

    @Override
    public void onVideoClickAd() {

    }

    @Override
    public void onVideoClickClose() {

    }

    @Override
    public void onVideoClickReplay() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoFinish() {

    }

    @Override
    public void onVideoStart() {

    }
}
