// Stand-in for the ad SDK's AudienceNetworkAds (the SDK is not served here): records that the
// process initialised the ad network; no network is contacted.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
