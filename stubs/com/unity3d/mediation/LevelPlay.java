/*
 * Stand-in for the LevelPlay ad SDK (ad services are not rebuilt here): a placeholder network that
 * serves blank ads. Init succeeds on the main looper a moment after init returns, as if the SDK
 * had reached its servers; an empty app key fails.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;

public class LevelPlay {
    static final long INIT_DELAY_MS = 200;

    public enum AdFormat {
        REWARDED
    }

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        // A new init starts a new session: nothing is available until it succeeds.
        IronSource.setRewardedVideoAvailable(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (TextUtils.isEmpty(request.appKey)) {
                listener.onInitFailed(new LevelPlayInitError(508, "app key is empty"));
                return;
            }
            IronSource.setRewardedVideoAvailable(request.legacyAdFormats.contains(AdFormat.REWARDED));
            listener.onInitSuccess(new LevelPlayConfiguration());
        }, INIT_DELAY_MS);
    }
}
