/*
 * Stand-in for the Cocos engine's JavaScript bridge (there is no JS engine here): it logs each
 * script that the game would evaluate.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String js) {
        Log.i(TAG, js);
    }
}
