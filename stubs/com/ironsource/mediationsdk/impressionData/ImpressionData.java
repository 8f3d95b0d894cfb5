/*
 * Stand-in for the IronSource ad SDK's impression data: the ad unit, the placement and the revenue
 * of one shown ad. The placeholder network knows no auction, network, instance, country or
 * segment, so those are null.
 */
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String adUnit;
    private final String placement;
    private final double revenue;

    public ImpressionData(String adUnit, String placement, double revenue) {
        this.adUnit = adUnit;
        this.placement = placement;
        this.revenue = revenue;
    }

    public String getAuctionId() {
        return null;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return null;
    }

    public String getInstanceName() {
        return null;
    }

    public String getInstanceId() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getPlacement() {
        return placement;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return null;
    }

    public String getAb() {
        return null;
    }

    public String getSegmentName() {
        return null;
    }

    public Double getLifetimeRevenue() {
        return null;
    }

    public String getEncryptedCPM() {
        return null;
    }
}
