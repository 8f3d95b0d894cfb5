/*
 * Stand-in for the IronSource ad SDK (ad services are not rebuilt here): the placeholder network's
 * rewarded video, served through the older listener API, and its impression reports. A rewarded
 * video is available once LevelPlay init has succeeded with REWARDED among its legacy formats.
 */
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IronSource {
    private static final List<ImpressionDataListener> impressionListeners = new CopyOnWriteArrayList<>();
    private static LevelPlayRewardedVideoListener rewardedListener;
    private static boolean rewardedVideoAvailable;

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /** The placeholder network's own: LevelPlay init sets what it serves. */
    public static void setRewardedVideoAvailable(boolean available) {
        rewardedVideoAvailable = available;
    }

    public static void showRewardedVideo(String placementName) {
        AdInfo adInfo = new AdInfo("rewarded_video", placementName);
        if (!rewardedVideoAvailable) {
            rewardedListener.onAdShowFailed(new IronSourceError(509, "no ads to show"), adInfo);
            return;
        }
        rewardedListener.onAdOpened(adInfo);
        reportImpression("rewarded_video", placementName);
        rewardedListener.onAdRewarded(new Placement(placementName), adInfo);
        rewardedListener.onAdClosed(adInfo);
    }

    /** The placeholder network's own: a blank ad was shown, and it earns nothing. */
    public static void reportImpression(String adUnit, String placement) {
        ImpressionData impressionData = new ImpressionData(adUnit, placement, 0.0);
        for (ImpressionDataListener listener : impressionListeners) {
            listener.onImpressionSuccess(impressionData);
        }
    }
}
