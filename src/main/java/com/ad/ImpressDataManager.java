/*
 * Reports each ad impression's revenue to three services. Pangle receives the impression as a JSON
 * body, Firebase gets per-impression events plus a batched running total, and Facebook gets one
 * event once cumulative revenue reaches 0.5. The totals live in SharedPreferences, so they carry
 * over between app runs. Init must run before any sender, because it sets the Firebase instance,
 * the Facebook logger and both preference files. The Firebase total is logged and reset whenever
 * it reaches 0.01, while the Facebook total stops being updated once it reaches 0.5.
 */
package com.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.impressionData.ImpressionData;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpressDataManager {

    private static String TAG = "ImpressDataManager";
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static AppEventsLogger fBLogger;
    private static Activity mMainActivity;
    /**
     * Holds the Firebase running total under the key TaichiTroasCache; fbAdSP below holds the
     * Facebook total under FacebookTroasCache. Init makes both editors once, and every sender
     * reuses them.
     */
    private static SharedPreferences adSP;
    private static SharedPreferences.Editor adSPE;
    private static SharedPreferences fbAdSP;
    private static SharedPreferences.Editor fbAdSPE;
    public static ImpressDataManager getInstance() {
        return SingletonHolder.instance;
    }
    private static class SingletonHolder {
        private static final ImpressDataManager instance = new ImpressDataManager();
    }

    /**
     * Must be called with the Activity before any impression arrives, because every sender uses
     * these fields without a null check.
     */
    public void Init(Activity instance) {
        mMainActivity = instance;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(instance);
        adSP = mMainActivity.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        adSPE = adSP.edit();
        fbAdSP = mMainActivity.getSharedPreferences("FacebookTroasCache", Context.MODE_PRIVATE);
        fbAdSPE = fbAdSP.edit();
        fBLogger = AppEventsLogger.newLogger(mMainActivity);
    }


    /**
     * Copies thirteen impression fields into one JSON body, adds a fixed mediation platform tag
     * and hands the body to PAGSdk.setAdRevenue. A field returned as null is left out, because
     * JSONObject.put removes the key for a null value; if a put throws, the body is still sent
     * with the keys added so far.
     */
    public static void pangleSendImpress(ImpressionData impressionData) {
        Log.d(TAG, "pangleSendImpress");
        String auction_id = impressionData.getAuctionId();
        String ad_unit = impressionData.getAdUnit();
        String ad_network = impressionData.getAdNetwork();
        String instance_name = impressionData.getInstanceName();
        String instance_id = impressionData.getInstanceId();
        String country = impressionData.getCountry();
        String placement = impressionData.getPlacement();
        Double revenue = impressionData.getRevenue();
        String precision = impressionData.getPrecision();
        String ab = impressionData.getAb();
        String segment_name = impressionData.getSegmentName();
        Double lifetime_revenue = impressionData.getLifetimeRevenue();
        String encrypted_cpm = impressionData.getEncryptedCPM();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("auction_id", auction_id);
            jsonBody.put("ad_unit", ad_unit);
            jsonBody.put("ad_network", ad_network);
            jsonBody.put("instance_name", instance_name);
            jsonBody.put("instance_id", instance_id);
            jsonBody.put("country", country);
            jsonBody.put("placement", placement);
            jsonBody.put("revenue", revenue);
            jsonBody.put("precision", precision);
            jsonBody.put("ab", ab);
            jsonBody.put("segment_name", segment_name);
            jsonBody.put("lifetime_revenue", lifetime_revenue);
            jsonBody.put("encrypted_cpm", encrypted_cpm);
            jsonBody.put("device_ad_mediation_platform", "ironsource_sdk");
        } catch (JSONException e) {
            Log.d(TAG, "pangleSendImpress JSON Failed");
        }
        PAGSdk.setAdRevenue(jsonBody);
    }

    public static void facebookSendImpress(ImpressionData impressionData) {
        Log.d(TAG, "facebookSendImpress");
        // The total is kept as a float, so the double revenue is rounded when it is added and
        // stored.
        double currentImpressionRevenue = impressionData.getRevenue();
        // Get the previous total Facebook Troas
        float previousFacebookTroasCache = fbAdSP.getFloat("FacebookTroasCache", 0.0f);
        Log.d(TAG, "previousFacebookTroasCache" + previousFacebookTroasCache);
        Log.d(TAG, "currentImpressionRevenue" + currentImpressionRevenue);
        // Worked case: a stored 0.3 plus an impression of 0.25 gives 0.55, which logs ad_ltv_0.5
        // and stores 0.55; every later impression then returns here, so the total stops growing.
        if (previousFacebookTroasCache >= 0.5) {
            return; // If the total reached $0.5, do not execute subsequent logic
        }
        // Calculate the current total Facebook Troas
        float currentFacebookTroasCache = (float) (previousFacebookTroasCache + currentImpressionRevenue);
        Log.d(TAG, "currentFacebookTroasCache" + currentFacebookTroasCache);
        // If the current total reaches $0.5, log the ad_ltv_0.5 event and keep the total so it is logged only once
        if (currentFacebookTroasCache >= 0.5) {
            fBLogger.logEvent("ad_ltv_0.5");
            fbAdSPE.putFloat("FacebookTroasCache", currentFacebookTroasCache);
            fbAdSPE.commit();
        } else {
            // Save the current total log
            fbAdSPE.putFloat("FacebookTroasCache", currentFacebookTroasCache);
            fbAdSPE.commit();
        }
    }

    /**
     * Logs the same bundle under two event names, ad_impression and Ad_Impression_Revenue, with
     * the revenue as value and the currency fixed to USD, then adds the revenue to the running
     * total.
     */
    public static void firebaseSendImpress(ImpressionData impressionData) {
        Log.d(TAG, "firebaseSendImpress");
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "ironSource");
        bundle.putString("ad_source", impressionData.getAdNetwork());
        bundle.putString("ad_format", impressionData.getAdUnit());
        bundle.putString("ad_unit_name", impressionData.getInstanceName());
        bundle.putString("currency", "USD");
        double currentImpressionRevenue = impressionData.getRevenue();
        bundle.putDouble("value", currentImpressionRevenue);
        mFirebaseAnalytics.logEvent("ad_impression", bundle);
        mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle);

        // Get the previous total revenue
        float previousTaichiTroasCache = adSP.getFloat("TaichiTroasCache", 0.0f);
        Log.d(TAG, "previousTaichiTroasCache" + previousTaichiTroasCache);
        // Calculate the current total revenue
        float currentTaichiTroasCache = (float) (previousTaichiTroasCache + currentImpressionRevenue);
        Log.d(TAG, "currentTaichiTroasCache" + currentTaichiTroasCache);
        // Check if the revenue reaches $0.01
        if (currentTaichiTroasCache >= 0.01) {
            // Reset to zero and send Total_Ads_Revenue_001 event
            Bundle totalRevenueBundle = new Bundle();
            // value is the whole accumulated sum, not the threshold. A stored 0.004 plus an
            // impression of 0.007 logs 0.011 and resets the total to 0, while 0.004 plus 0.003
            // only stores 0.007. A single impression of 0.01 or more is logged on its own right
            // away, and the one commit below writes either outcome synchronously.
            totalRevenueBundle.putDouble("value", currentTaichiTroasCache);
            totalRevenueBundle.putString("currency", "USD");
            mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001", totalRevenueBundle);
            // Reset the Taichi_troas to zero
            adSPE.putFloat("TaichiTroasCache", 0.0f);
        } else {
            // Save the current total revenue if less than $0.01
            adSPE.putFloat("TaichiTroasCache", currentTaichiTroasCache);
        }
        // Commit the changes to SharedPreferences
        adSPE.commit();
    }
}
