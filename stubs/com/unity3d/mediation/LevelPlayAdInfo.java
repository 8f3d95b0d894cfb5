/*
 * Stand-in for the LevelPlay ad SDK's ad info: which ad unit and format an event is about.
 */
package com.unity3d.mediation;

public class LevelPlayAdInfo {
    private final String adUnitId;
    private final String adFormat;

    public LevelPlayAdInfo(String adUnitId, String adFormat) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    @Override
    public String toString() {
        return "LevelPlayAdInfo(" + adFormat + ", " + adUnitId + ")";
    }
}
