/*
 * Stand-in for the Pangle SDK (no Pangle backend here): it logs the ad revenue JSON it is given.
 */
package com.bytedance.sdk.openadsdk.api.init;

import android.util.Log;

import org.json.JSONObject;

public class PAGSdk {
    public static final String TAG = "PAGSdk";

    public static void setAdRevenue(JSONObject revenue) {
        Log.i(TAG, "setAdRevenue " + revenue);
    }
}
