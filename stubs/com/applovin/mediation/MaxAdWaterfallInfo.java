// Stand-in for the AppLovin MAX SDK's MaxAdWaterfallInfo: the waterfall an ad came from.
package com.applovin.mediation;

public class MaxAdWaterfallInfo {

    private final String testName;

    MaxAdWaterfallInfo(String testName) {
        this.testName = testName;
    }

    /** The A/B test name, null when none runs. */
    public String getTestName() {
        return testName;
    }
}
