// Stand-in for the Amazon APS SDK's ApsAdNetwork: the mediation an APS bid goes to.
package com.amazon.aps.ads.model;

public enum ApsAdNetwork {
    MAX
}
