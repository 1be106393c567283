// Stand-in for the AppLovin SDK's AppLovinSdkUtils: a tablet is a device whose smallest screen
// width is at least 600dp; Size is an ad size in dp.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {

    private AppLovinSdkUtils() {
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
