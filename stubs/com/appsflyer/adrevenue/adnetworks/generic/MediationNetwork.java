// Stand-in for the AppsFlyer ad revenue SDK's MediationNetwork: the mediation that served an ad,
// looked up by name.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    APPLOVIN_MAX
}
