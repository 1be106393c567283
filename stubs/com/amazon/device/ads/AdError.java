// Stand-in for the Amazon APS SDK's AdError: why a bid request failed.
package com.amazon.device.ads;

public interface AdError {
    String getMessage();
}
