// Stand-in for the AppLovin MAX SDK's MaxAd: an ad the stand-in itself filled, made from the ad
// unit id and format; its revenue is the format's, its latency the time the load took.
package com.applovin.mediation;

public class MaxAd {

    private final String adUnitId;
    private final MaxAdFormat format;
    private final long requestLatencyMillis;

    public MaxAd(String adUnitId, MaxAdFormat format, long requestLatencyMillis) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.requestLatencyMillis = requestLatencyMillis;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    /** No A/B test runs on the stand-in's waterfall. */
    public MaxAdWaterfallInfo getWaterfall() {
        return new MaxAdWaterfallInfo(null);
    }

    public double getRevenue() {
        return format.revenuePerImpression;
    }

    public String getRevenuePrecision() {
        return "estimated";
    }

    public long getRequestLatencyMillis() {
        return requestLatencyMillis;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** No placement is given when the ad is shown. */
    public String getPlacement() {
        return null;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format + ", network=" + getNetworkName()
                + ", revenue=" + getRevenue() + "}";
    }
}
