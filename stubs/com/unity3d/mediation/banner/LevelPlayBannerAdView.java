/*
 * Stand-in for the LevelPlay ad SDK's banner view: a blank banner, one solid grey block of the ad
 * size. A load completes on the main looper after loadAd returns.
 */
package com.unity3d.mediation.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;

public class LevelPlayBannerAdView extends View {
    private final String adUnitId;
    private LevelPlayBannerAdViewListener listener;

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(LevelPlayAdSize size) {
        setMinimumWidth(size.getWidth());
        setMinimumHeight(size.getHeight());
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new LevelPlayAdInfo(adUnitId, "banner")));
    }
}
