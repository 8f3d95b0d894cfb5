/*
 * Stand-in for the LevelPlay ad SDK's interstitial: a blank ad. A load completes on the main
 * looper after loadAd returns and makes the ad ready; showing it displays it, reports an
 * impression and closes it, and it is then used up until the next load.
 */
package com.unity3d.mediation.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayInterstitialAd {
    private final String adUnitId;
    private LevelPlayInterstitialAdListener listener;
    private boolean ready;

    public LevelPlayInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdLoaded(new LevelPlayAdInfo(adUnitId, "interstitial"));
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        LevelPlayAdInfo adInfo = new LevelPlayAdInfo(adUnitId, "interstitial");
        if (!ready) {
            listener.onAdDisplayFailed(new LevelPlayAdError(adUnitId, 626, "no ad is ready"), adInfo);
            return;
        }
        ready = false;
        listener.onAdDisplayed(adInfo);
        IronSource.reportImpression("interstitial", "DefaultInterstitial");
        listener.onAdClosed(adInfo);
    }
}
