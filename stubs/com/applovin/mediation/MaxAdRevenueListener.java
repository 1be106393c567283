// Stand-in for the AppLovin MAX SDK's MaxAdRevenueListener: told of the revenue an ad earned.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
