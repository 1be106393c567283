// Stand-in for the AppLovin MAX SDK's MaxAdFormat: an ad format with its label and, for banners,
// its size (BANNER 320x50, LEADER 728x90). The stand-in's revenue per impression goes with the format.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", new AppLovinSdkUtils.Size(320, 50), 0.0004);
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", new AppLovinSdkUtils.Size(728, 90), 0.0006);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", null, 0.006);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", null, 0.012);

    private final String label;
    private final AppLovinSdkUtils.Size size;
    final double revenuePerImpression;

    private MaxAdFormat(String label, AppLovinSdkUtils.Size size, double revenuePerImpression) {
        this.label = label;
        this.size = size;
        this.revenuePerImpression = revenuePerImpression;
    }

    public String getLabel() {
        return label;
    }

    /** The banner size in dp; null for full-screen formats. */
    public AppLovinSdkUtils.Size getSize() {
        return size;
    }

    @Override
    public String toString() {
        return label;
    }
}
