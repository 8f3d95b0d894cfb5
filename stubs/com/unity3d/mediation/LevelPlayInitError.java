/*
 * Stand-in for the LevelPlay ad SDK's init error: a code and a message.
 */
package com.unity3d.mediation;

public class LevelPlayInitError {
    private final int errorCode;
    private final String errorMessage;

    public LevelPlayInitError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "LevelPlayInitError(" + errorCode + ", " + errorMessage + ")";
    }
}
