/*
 * Receives events for the LevelPlay interstitial created in AdCall.createInterstitialAd, and every
 * callback only logs. Loads, failures, displays and closes change no state and send nothing to
 * JavaScript, so a failed load is not retried here; the next load starts only when
 * AdCall.showInterstitial finds no ready ad.
 */
package com.ad;

import android.util.Log;

import androidx.annotation.NonNull;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class ISInterstitialAdListener implements LevelPlayInterstitialAdListener {
    private static String TAG = "ISInterstitialAdListener";

    @Override
    public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
        Log.d(TAG, "Interstitial onAdLoaded......");
    }

    @Override
    public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
        Log.d(TAG, "Interstitial onAdLoadFailed......: "+levelPlayAdError);
    }

    @Override
    public void onAdDisplayed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
        Log.d(TAG, "Interstitial onAdDisplayed......");
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {
        Log.d(TAG, "Interstitial onAdDisplayFailed......: "+levelPlayAdError);
    }


    @Override
    public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
        Log.d(TAG, "Interstitial onAdClicked......: "+levelPlayAdInfo);
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
        Log.d(TAG, "Interstitial onAdClosed......: "+levelPlayAdInfo);
    }
}
