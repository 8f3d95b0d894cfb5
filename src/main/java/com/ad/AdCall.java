/*
 * Connects a Cocos2d-x game's JavaScript side to IronSource LevelPlay ads, Firebase Analytics and
 * a few device services, and keeps all of its state in static fields. Init must run first with the
 * host Activity. It stores the Activity, starts LevelPlay with this object as the init listener
 * and adds a hidden banner container at the bottom of the screen. Interstitial and banner ads are
 * created only when LevelPlay reports success, and a loaded banner then shows itself through its
 * listener. Requests arrive through static methods keyed by ad type strings, and java2js and
 * callJs send results back as cc.sdk calls evaluated on the GL thread.
 */
package com.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.ads.AdSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AdCall implements LevelPlayInitListener{
    private static String ISKey = "YOUR_IRONSOURCE_APP_KEY";
    private static String ISBannerKey = "YOUR_BANNER_AD_UNIT_ID";
    private static String ISInterKey = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Both ad objects stay null until onInitSuccess creates them, and every show, load and close
     * path checks for null, so requests made before a successful init do nothing for these
     * formats.
     */
    private static LevelPlayBannerAdView mBannerAd;
    private static LevelPlayInterstitialAd mInterstitialAd;
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set only by Init; getAndroidId and showRating use it without a null check, while showToast,
     * umEvent and enterGame return early when it is null.
     */
    private static Activity mMainActivity;
    /**
     * Ad spot of the latest interstitial or rewarded request. showRewardedVideo passes it as the
     * placement and the rewarded listener reads it when reporting to JavaScript, so a newer
     * request changes the spot that pending callbacks report.
     */
    public static String curAdSpot;
    private static String TAG = "AdCall";
    /**
     * Built by createBannerContainer and starts GONE; showing and hiding the banner switches this
     * container, never the banner view itself.
     */
    private static FrameLayout mBannerContainer ;
    /**
     * When true, interstitial requests return without showing anything, and reward requests report
     * onUserReward at once with no ad; banners ignore it.
     */
    private static boolean skipAds = false;
    private static boolean debugToastEnable = false;
    public static AdCall getInstance()
    {
        return AdCall.SingletonHolder.instance;
    }
    /**
     * Order matters: mMainActivity must be set before InitISAd hands it to LevelPlay.init, and
     * createBannerAd adds its view to mBannerContainer, so the container must exist by the time
     * onInitSuccess runs.
     */
    public void Init(Activity instance){
        mMainActivity = instance;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(instance);
        //Facebook LDU
        AdSettings.setDataProcessingOptions(new String[]{"LDU"},0,0);
        InitISAd();
        createBannerContainer(instance);
    }
    private void InitISAd(){
        IronSource.setLevelPlayRewardedVideoListener(new ISRewardAdListener());
        IronSource.addImpressionDataListener(new ISImpressionDataListener());
        // REWARDED is requested as a legacy format, matching the static IronSource rewarded calls
        // in showRewardedVideo, while interstitial and banner use LevelPlay objects.
        List<LevelPlay.AdFormat> legacyAdFormats = Arrays.asList(LevelPlay.AdFormat.REWARDED);
        LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(ISKey).withLegacyAdFormats(legacyAdFormats).build();
        LevelPlay.init(mMainActivity, initRequest, this);
    }

    private static class SingletonHolder
    {
        private static final AdCall instance = new AdCall();
    }

    /**
     * Adaptive size comes from the Activity. If it is null, no view is made and the loadBanner
     * call below does nothing unless an earlier call created a banner. The view fills the
     * container at index 0, and ISBannerAdListener.onAdLoaded later makes the container visible.
     */
    public void createBannerAd() {
        LevelPlayAdSize size = LevelPlayAdSize.createAdaptiveAdSize(mMainActivity);
        if(size!=null){
            mBannerAd = new LevelPlayBannerAdView(mMainActivity, ISBannerKey);
            mBannerAd.setAdSize(size);
            mBannerAd.setBannerListener(new ISBannerAdListener());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mBannerContainer.addView(mBannerAd,0,layoutParams);
        }else{
            Log.d(TAG, "Failed to create banner ad");
        }
        loadBanner();
    }
    public void createInterstitialAd() {
        mInterstitialAd = new LevelPlayInterstitialAd(ISInterKey);
        mInterstitialAd.setListener(new ISInterstitialAdListener());
        loadInterstitial();
    }
    private void loadRewardedVideo() {
        boolean isReady = IronSource.isRewardedVideoAvailable();
        Log.d(TAG,"isRewardedVideoAvailable: "+isReady);
    }
    private void loadInterstitial() {
        if(mInterstitialAd!=null){
            Log.d(TAG,"loadInterstitial: ");
            mInterstitialAd.loadAd();
        }
    }
    private void loadBanner() {
        if(mBannerAd!=null){
            Log.d(TAG, "loadBanner");
            mBannerAd.loadAd();
        }
    }
    @Override
    public void onInitFailed(@NonNull LevelPlayInitError levelPlayInitError) {
        Log.d(TAG, "IS init Failed......: "+levelPlayInitError);
    }
    @Override
    public void onInitSuccess(@NonNull LevelPlayConfiguration levelPlayConfiguration) {
        Log.d(TAG, "IS init Completed......");
        createInterstitialAd();
        createBannerAd();
    }

    public static void getParams(){
        callJs("eventCallBack", "passParameter","{}");
    }



    /**
     * Logs a Firebase event whose parameters are the top-level keys of eventParams as strings,
     * plus the raw text under eventData. eventParams must not be null, because the replace calls
     * run before the try. Parse errors, or a null Firebase instance before Init, are caught, and
     * the event is dropped.
     */
    public static void report(final String eventName,final String eventParams){
        Log.i(TAG, "!!Report: "+eventName+" eventParams: "+eventParams);
        // Undoes one level of escaping so that nested JSON passed as a string becomes an object:
        // {"lvl":"{\"x\":1}"} becomes {"lvl":{"x":1}}, which then parses. A quote directly before
        // { or directly after } is removed anywhere, even inside plain string values.
        String cleanedJson = eventParams.replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}");
        try {
            JSONObject jsonObject = new JSONObject(cleanedJson);
            Bundle bundle = jsonToBundle(jsonObject);
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object value = bundle.get(key);
                System.out.println(key + " = " + value + " (" + (value != null ? value.getClass().getSimpleName() : "null") + ")");
            }

            bundle.putString("eventData", eventParams);
            mFirebaseAnalytics.logEvent(eventName, bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens only the top level. Each value goes through String.valueOf, so 3 becomes "3", true
     * becomes "true", a nested object or array becomes its JSON text, and JSON null becomes
     * "null".
     */
    public static Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            bundle.putString(key, String.valueOf(value));
        }
        return bundle;
    }

    /**
     * Runs on the GL thread, where Cocos2d-x evaluates JavaScript, and joins type and spot with #:
     * java2js("onUserReward","RewardVideoAD","shop") evaluates
     * cc.sdk.adCallBack('onUserReward','RewardVideoAD#shop').
     */
    public static void java2js(String eventCallBack,String adType,final String adSpot){
        Cocos2dxHelper.runOnGLThread(new Runnable(){
            public void run(){
                String jsStr = "cc.sdk.adCallBack('" + eventCallBack + "','" + adType + "#" + adSpot + "')";
                Cocos2dxJavascriptJavaBridge.evalString(jsStr);
            }
        });
    }

    /**
     * Builds cc.sdk.<methName>('<event>','<value>'); setAdChannel, for example, evaluates
     * cc.sdk.eventCallBack('setAdChannel','50'). All three arguments must be non-null, because the
     * log calls toString on them.
     */
    public static void callJs(final String methName,final String event,final String value){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String jsStr="cc.sdk."+methName+"("+"'"+event+"',"+"'"+value+"'"+")";
                Log.i(TAG, "!!callJs: "+methName.toString()+"_"+event.toString()+"_"+value.toString());
                Cocos2dxJavascriptJavaBridge.evalString(jsStr);
            }
        });
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(mMainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void umEvent(String eventName,String eventParam){
        if(mMainActivity!=null){
            Log.i(TAG, "!!umEvent: "+eventName.toString()+"_"+eventParam.toString());
        }
    }

    /**
     * Only the BannnerAd type is handled, and it must match the string that showAd uses exactly;
     * any other type is logged and ignored.
     */
    public static void closeAd(String adType, final String adSpot, String key){
        Log.i(TAG, "!!closeAd:"+adType.toString()+"_"+adSpot.toString());
        switch (adType){
            case "BannnerAd":
                if(debugToastEnable){
                    AdCall.showToast("隐藏banner广告");
                }
                closeBanner();
                break;
        }
    }

    /**
     * adType and adSpot must be non-null, because the log calls toString on them; an unknown
     * adType is logged and then ignored.
     */
    public static void showAd(String adType, final String adSpot, String key){
        Log.i(TAG, "!!PlayAD:"+adType.toString()+"_"+adSpot.toString());
        switch (adType){
            // Both types share the interstitial path. When skipAds is set, the request returns
            // without any callback to JavaScript; otherwise the spot is saved before showing.
            case "InterstitialAD":
            case "SceneVideoAD":
                if(debugToastEnable){
                    AdCall.showToast("播放插屏广告");
                }
                if(skipAds){
                    return;
                }
                curAdSpot = adSpot;
                showInterstitial();
                break;
            // When skipAds is set, the reward is reported at once through onUserReward, with no
            // onAdShow or onAdClose; otherwise showRewardedVideo plays the ad and
            // ISRewardAdListener reports what happens.
            case "RewardVideoAD":
                if(debugToastEnable){
                    AdCall.showToast("播放激励视频");
                }
                if(skipAds){
                    java2js("onUserReward","RewardVideoAD",adSpot);
                    break;
                }
                curAdSpot = adSpot;
                showRewardedVideo();
                break;
            case "BannnerAd":
                if(debugToastEnable){
                    AdCall.showToast("播放banner广告");
                }
                showBanner();
                break;
        }
    }

    /**
     * 添加广告容器
     * @param context
     */
    private void createBannerContainer(Context context){
        // context must be an Activity, or the cast throws. A full-screen LinearLayout with bottom,
        // centered gravity is added over the content, so the wrap-height container sits at the
        // bottom edge; it starts GONE, so nothing shows until showBanner.
        Activity activity =(Activity) context;
        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mBannerContainer=new FrameLayout(activity);
        mBannerContainer.setVisibility(View.GONE);
        LinearLayout.LayoutParams containerParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(mBannerContainer, containerParams);
        linearLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        activity.addContentView(linearLayout,layoutParams);
    }

    /**
     * Only toggles container visibility, on the UI thread, and leaves the banner view loaded. The
     * mBannerAd guard keeps the container hidden when no banner was ever created.
     */
    public static void showBanner(){
        Log.d(TAG, "showBanner");
        if(mBannerAd!=null){
            mMainActivity.runOnUiThread(() -> mBannerContainer.setVisibility(View.VISIBLE));
        }
    }

    /**
     * Hides only the container; the banner view stays loaded and showBanner can reveal it again
     * without a reload.
     */
    private static void closeBanner(){
        Log.d(TAG, "closeBanner");
        if(mBannerAd!=null){
            mMainActivity.runOnUiThread(() -> mBannerContainer.setVisibility(View.GONE));
        }
    }

    /**
     * When no interstitial is ready, this request starts a load and shows nothing, so only a later
     * request can show that ad.
     */
    private static void showInterstitial(){
        Log.d(TAG,"showInterstitial");
        if(mInterstitialAd!=null&&mInterstitialAd.isAdReady()){
            mInterstitialAd.showAd(mMainActivity);
        }else if(mInterstitialAd!=null){
            mInterstitialAd.loadAd();
        }
    }

    /**
     * The saved spot is the placement name passed to IronSource. If no ad is available, the user
     * sees a toast and JavaScript receives onAdShowFail for the same spot.
     */
    private static void showRewardedVideo(){
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(curAdSpot);
        }else{
            showToast("No Ads available");
            java2js("onAdShowFail","RewardVideoAD",curAdSpot);
        }
    }

    public static void showToast(final String msg){
        if(mMainActivity==null){
            return;
        }
        mMainActivity.runOnUiThread(() -> {
            Toast.makeText(mMainActivity, msg, Toast.LENGTH_SHORT).show();
        });
    }

    private static void setAdChannel(){
        String adChannel="50";
        callJs("eventCallBack","setAdChannel",adChannel);
    }

    /**
     * Uses the Cocos2d-x context rather than mMainActivity, but the result toast still needs Init.
     * The file is decoded into a full Bitmap, and MediaStore insertImage then writes it with the
     * file name as its title. A missing file or a failed decode returns early, and other
     * exceptions are only logged.
     */
    public static void saveImageToAlbum(String imgPath) {
        Log.i(TAG, "!!saveImageToAlbum"+imgPath);
        Context context = Cocos2dxActivity.getContext();
        if (context == null) {
            Log.e("AppActivity", "Context is null");
            return;
        }
        try {
            File imageFile = new File(imgPath);
            if (!imageFile.exists()) {
                Log.e("AppActivity", "File does not exist: " + imgPath);
                return;
            }
            FileInputStream fis = new FileInputStream(imageFile);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
            if (bitmap == null) {
                Log.e("AppActivity", "Failed to decode bitmap from file: " + imgPath);
                return;
            }
            String savedImageURL = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    bitmap,
                    imageFile.getName(),
                    "Image saved from Cocos Creator"
            );
            if (savedImageURL != null) {
                Log.i("AppActivity", "Image saved to album: " + savedImageURL);
                showToast("Image save to album successful");
            } else {
                Log.e("AppActivity", "Failed to save image to album");
                showToast("Image save to album failed");
            }
        } catch (Exception e) {
            Log.e("AppActivity", "Error saving image to album", e);
        }
    }

    /**
     * Does nothing before Init; otherwise it queues the parameter request and then the ad channel
     * on the GL thread, in that order.
     */
    public static void enterGame() {
        if(mMainActivity==null){
            return;
        }
        Log.i(TAG, "!!enterGame");
        getParams();
        setAdChannel();
    }

    public static void showRating(){
        Log.i(TAG, "!!showRating");
        RateUsHelper.getInstance();
        RateUsHelper.startReview(mMainActivity);
    }
}
