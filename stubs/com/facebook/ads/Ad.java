// Stand-in for the ad SDK's Ad type (the SDK is not served here): the ad handed to listeners.
package com.facebook.ads;

public interface Ad {
}
