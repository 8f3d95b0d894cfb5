/*
 * Stand-in for the Cocos engine's helper (the engine is not rebuilt here). There is no GL thread,
 * so work meant for it is queued on the main looper.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
