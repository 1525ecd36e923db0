// Stand-in for AppsFlyer's LVL module (the Google Play licence check that the served af-android-sdk 6.13.0 calls;
// no registry serves it). A licence check is not rebuilt: this one always refuses.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
  private AppsFlyerLVL() {}

  /** The licence is never confirmed: the listener hears of the failure at once. */
  public static void checkLicense(long nonce, Context context, resultListener listener) {
    listener.onLvlFailure(new Exception("No licence check is available"));
  }

  /** The caller's callback for the outcome of a licence check. */
  public interface resultListener {
    void onLvlResult(String signedData, String signature);

    void onLvlFailure(Exception exception);
  }
}
