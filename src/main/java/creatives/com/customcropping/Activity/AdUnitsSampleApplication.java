/*
 * Application startup hook that initializes the Audience Network ads SDK once per process, then
 * turns its multiprocess support mode off.
 */
package creatives.com.customcropping.Activity;

import android.app.Application;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class AdUnitsSampleApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();

    AudienceNetworkAds.initialize(this);
    AdSettings.setMultiprocessSupportMode(
      AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
  }
}
