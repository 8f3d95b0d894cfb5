/*
 * Stand-in for the LevelPlay ad SDK's banner size: the width of the screen, 50 dp high.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.util.DisplayMetrics;

public class LevelPlayAdSize {
    private final int width;
    private final int height;

    private LevelPlayAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static LevelPlayAdSize createAdaptiveAdSize(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new LevelPlayAdSize(metrics.widthPixels, Math.round(50 * metrics.density));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
