package com.baidu.mobads;

import org.json.JSONObject;

/**
 * Stand-in for the ad service's listener: the callbacks the project's AdStatusListener overrides.
 */
public interface AdViewListener {
    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdSwitch();

    void onVideoClickAd();

    void onVideoClickClose();

    void onVideoClickReplay();

    void onVideoError();

    void onVideoFinish();

    void onVideoStart();
}
