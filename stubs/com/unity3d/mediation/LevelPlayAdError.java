/*
 * Stand-in for the LevelPlay ad SDK's ad error: the ad unit, a code and a message.
 */
package com.unity3d.mediation;

public class LevelPlayAdError {
    private final String adUnitId;
    private final int errorCode;
    private final String errorMessage;

    public LevelPlayAdError(String adUnitId, int errorCode, String errorMessage) {
        this.adUnitId = adUnitId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "LevelPlayAdError(" + adUnitId + ", " + errorCode + ", " + errorMessage + ")";
    }
}
