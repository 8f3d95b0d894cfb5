/*
 * Drives AdCall's static entry points as the game's script side would, and judges each result only
 * by log lines, the banner view, toasts and evaluated scripts, using AppActivityTest's helpers.
 * The ad networks are placeholder stubs whose init succeeds on the main looper 200 ms after start,
 * so tests that need ads call startWithAds and the rest leave init pending.
 */
package com.ad;

import static org.cocos2dx.javascript.AppActivityTest.bannerContainer;
import static org.cocos2dx.javascript.AppActivityTest.count;
import static org.cocos2dx.javascript.AppActivityTest.logged;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdCallTest {
    /** Starts the program and lets the ad SDK's init, and the loads it starts, complete. */
    private static AppActivity startWithAds() {
        AppActivity activity = start();
        // One second covers LevelPlay's 200 ms INIT_DELAY_MS; without it init stays pending and no
        // rewarded video is available.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void initSuccessShowsTheLoadedBannerWhichCloseAndShowToggle() throws Exception {
        AppActivity activity = startWithAds();
        assertTrue(logged("AdCall", "IS init Completed"));
        assertEquals(View.VISIBLE, bannerContainer(activity).getVisibility());
        assertEquals(1, bannerContainer(activity).getChildCount());

        AdCall.closeAd("BannnerAd", "home", "");
        assertEquals(View.GONE, bannerContainer(activity).getVisibility());
        AdCall.showAd("BannnerAd", "home", "");
        assertEquals(View.VISIBLE, bannerContainer(activity).getVisibility());

        // Once a frame has been drawn, the game calls in from its GL thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // get() waits until the worker's closeAd returns, and idle() then runs anything it posted
        // to the main looper, so the check sees the result either way.
        Executors.newSingleThreadExecutor().submit(() -> AdCall.closeAd("BannnerAd", "home", "")).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bannerContainer(activity).getVisibility());
    }

    @Test
    public void interstitialIsShownWhenLoadedElseALoadIsAskedFor() {
        startWithAds();
        // Expected trace: the first show gives displayed 1 and closed 1; the SceneVideoAD show
        // right after leaves displayed at 1; once the looper runs a second onAdLoaded arrives, and
        // the next show brings displayed to 2.
        AdCall.showAd("InterstitialAD", "lvl", "");
        assertEquals(1, count("ISInterstitialAdListener", "onAdDisplayed"));
        assertEquals(1, count("ISInterstitialAdListener", "onAdClosed"));

        AdCall.showAd("SceneVideoAD", "lvl", "");
        assertEquals(1, count("ISInterstitialAdListener", "onAdDisplayed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count("ISInterstitialAdListener", "onAdLoaded"));
        AdCall.showAd("SceneVideoAD", "lvl", "");
        assertEquals(2, count("ISInterstitialAdListener", "onAdDisplayed"));
    }

    @Test
    public void rewardedVideoTellsJsShowRewardAndCloseForItsSpot() {
        startWithAds();
        // The stub's showRewardedVideo calls onAdOpened, onAdRewarded and onAdClosed in that
        // order, and each becomes one script whose spot is the ad type and placement joined by #.
        AdCall.showAd("RewardVideoAD", "shop", "");
        assertEquals(List.of("cc.sdk.adCallBack('onAdShow','RewardVideoAD#shop')",
                "cc.sdk.adCallBack('onUserReward','RewardVideoAD#shop')",
                "cc.sdk.adCallBack('onAdClose','RewardVideoAD#shop')"), scripts());
    }

    @Test
    public void rewardedVideoBeforeInitSucceededFailsWithAToast() {
        // Without idling, the init success posted 200 ms ahead never runs, and LevelPlay.init has
        // already set availability to false, so the stub calls onAdShowFailed.
        start();
        AdCall.showAd("RewardVideoAD", "shop", "");
        assertEquals(List.of("cc.sdk.adCallBack('onAdShowFail','RewardVideoAD#shop')"), scripts());
        assertEquals("No Ads available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportUnwrapsDoubleEncodedJsonAndDropsBadJson() {
        start();
        // extra holds JSON encoded as a string inside the outer JSON; the log must show it
        // unwrapped as extra={"k":1}, while eventData keeps the raw string.
        String params = "{\"level\":\"3\",\"extra\":\"{\\\"k\\\":1}\"}";
        AdCall.report("level_end", params);
        assertTrue(logged("FirebaseAnalytics", "logEvent level_end"));
        assertTrue(logged("FirebaseAnalytics", "level=3"));
        assertTrue(logged("FirebaseAnalytics", "extra={\"k\":1}"));
        assertTrue(logged("FirebaseAnalytics", "eventData=" + params));

        // Truncated JSON must produce no logEvent at all.
        AdCall.report("broken", "{\"level\":");
        assertFalse(logged("FirebaseAnalytics", "logEvent broken"));
    }

    @Test
    public void impressionReachesPangleFirebaseAndFacebook() {
        startWithAds();
        AdCall.showAd("InterstitialAD", "lvl", "");
        assertTrue(logged("PAGSdk", "\"ad_unit\":\"interstitial\""));
        assertTrue(logged("FirebaseAnalytics", "logEvent ad_impression"));
        assertTrue(logged("FirebaseAnalytics", "logEvent Ad_Impression_Revenue"));
        assertTrue(logged("ImpressDataManager", "facebookSendImpress"));
    }

    @Test
    public void revenueTotalsLogTheirThresholds() {
        start();
        ISImpressionDataListener listener = new ISImpressionDataListener();
        // Running totals are 0.006, 0.012 and 0.018: Total_Ads_Revenue_001 must first appear once
        // the total passes 0.01 and not again on the third impression.
        listener.onImpressionSuccess(new ImpressionData("rewarded_video", "shop", 0.006));
        assertEquals(0, count("FirebaseAnalytics", "Total_Ads_Revenue_001"));
        listener.onImpressionSuccess(new ImpressionData("rewarded_video", "shop", 0.006));
        assertEquals(1, count("FirebaseAnalytics", "Total_Ads_Revenue_001"));
        listener.onImpressionSuccess(new ImpressionData("rewarded_video", "shop", 0.006));
        assertEquals(1, count("FirebaseAnalytics", "Total_Ads_Revenue_001"));

        // Adding 0.3 and 0.25 lifts the total past 0.5, giving one ad_ltv_0.5; a further 0.3 must
        // leave that count at one.
        listener.onImpressionSuccess(new ImpressionData("rewarded_video", "shop", 0.3));
        listener.onImpressionSuccess(new ImpressionData("rewarded_video", "shop", 0.25));
        assertEquals(1, count("AppEventsLogger", "ad_ltv_0.5"));
        listener.onImpressionSuccess(new ImpressionData("rewarded_video", "shop", 0.3));
        assertEquals(1, count("AppEventsLogger", "ad_ltv_0.5"));
    }
}
