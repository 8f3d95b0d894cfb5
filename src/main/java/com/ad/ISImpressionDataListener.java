/*
 * Forwards each IronSource impression that carries data to ImpressDataManager, which reports its
 * revenue to Pangle, Firebase and Facebook in that order; null impression data is ignored.
 * ImpressDataManager.Init must have run first, because these senders use the Firebase instance and
 * preferences that Init sets.
 */
package com.ad;

import android.util.Log;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class ISImpressionDataListener implements ImpressionDataListener {
    private static String TAG = "ISImpressionDataListener";
    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        Log.d(TAG, "onImpressionSuccess");
        if (impressionData != null) {
            //推送Pangle ROAS
            ImpressDataManager.pangleSendImpress(impressionData);
            //推送Firebase Revenue
            ImpressDataManager.firebaseSendImpress(impressionData);
            //推送Facebook ROAS
            ImpressDataManager.facebookSendImpress(impressionData);
        }
    }
}
