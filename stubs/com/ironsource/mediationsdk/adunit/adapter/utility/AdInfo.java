/*
 * Stand-in for the IronSource ad SDK's ad info: which ad unit and placement an event is about.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String adUnit;
    private final String placement;

    public AdInfo(String adUnit, String placement) {
        this.adUnit = adUnit;
        this.placement = placement;
    }

    @Override
    public String toString() {
        return "AdInfo(" + adUnit + ", " + placement + ")";
    }
}
