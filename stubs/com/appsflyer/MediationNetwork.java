// Stand-in for the AppsFlyer SDK's MediationNetwork: the mediation that served an ad.
package com.appsflyer;

public enum MediationNetwork {
    APPLOVIN_MAX
}
