/*
 * Turns IronSource rewarded video events into JavaScript calls through AdCall.java2js, each tagged
 * with RewardVideoAD and AdCall.curAdSpot, the spot saved by the latest showAd. Opening, show
 * failure, reward and closing become onAdShow, onAdShowFail, onUserReward and onAdClose;
 * availability changes and clicks are only logged. Because curAdSpot is one shared field, a new
 * showAd made before these events arrive changes the spot they report.
 */
package com.ad;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class ISRewardAdListener implements LevelPlayRewardedVideoListener {
    private static String TAG = "ISRewardAdListener";

    @Override
    public void onAdAvailable(AdInfo adInfo) {
        Log.d(TAG, "Rewarded AdAvailable......");
    }

    @Override
    public void onAdUnavailable() {
        Log.d(TAG, "Rewarded Unavailable......");
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        Log.d(TAG, "Rewarded Opened......");
        AdCall.java2js("onAdShow","RewardVideoAD",AdCall.curAdSpot);

    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        Log.d(TAG, "Rewarded ShowFailed......");
        AdCall.java2js("onAdShowFail","RewardVideoAD",AdCall.curAdSpot);

    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
        Log.d(TAG, "Rewarded Clicked......");
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        Log.d(TAG, "Rewarded Rewarded......");
        AdCall.java2js("onUserReward","RewardVideoAD",AdCall.curAdSpot);

    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        Log.d(TAG, "Rewarded Closed......");
        AdCall.java2js("onAdClose","RewardVideoAD",AdCall.curAdSpot);
    }

}
