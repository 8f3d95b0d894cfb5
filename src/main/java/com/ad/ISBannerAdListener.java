/*
 * Receives events for the banner view created in AdCall.createBannerAd. A successful load calls
 * AdCall.showBanner, which makes the bottom container visible, so the banner appears as soon as it
 * loads without any request from JavaScript. Every other event is only logged.
 */
package com.ad;

import android.util.Log;

import androidx.annotation.NonNull;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

public class ISBannerAdListener implements LevelPlayBannerAdViewListener {
    private static String TAG = "ISBannerAdListener";
    @Override
    public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
        Log.d(TAG, "Banner onAdLoaded......");
        AdCall.showBanner();
    }
    @Override
    public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
        Log.d(TAG, "Banner onAdLoadFailed......: "+levelPlayAdError);
    }
    @Override
    public void onAdDisplayed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
        Log.d(TAG, "Banner onAdDisplayed......");
    }
    @Override
    public void onAdDisplayFailed(@NonNull LevelPlayAdInfo levelPlayAdInfo, @NonNull LevelPlayAdError levelPlayAdError) {
        Log.d(TAG, "Banner onAdDisplayFailed......: "+levelPlayAdError);
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
        Log.d(TAG, "Banner onAdClicked......: "+levelPlayAdInfo);
    }


}
