// Stand-in for the ad SDK's AdSettings (the SDK is not served here): keeps the multiprocess mode.
package com.facebook.ads;

public class AdSettings {
    public enum MultiprocessSupportMode {
        MULTIPROCESS_SUPPORT_MODE_OFF
    }

    private static MultiprocessSupportMode multiprocessSupportMode;

    public static void setMultiprocessSupportMode(MultiprocessSupportMode mode) {
        multiprocessSupportMode = mode;
    }
}
