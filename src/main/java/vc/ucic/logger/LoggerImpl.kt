/*
 * Logger that sends each kind of event to one backend: Timber debug output, Crashlytics messages,
 * Firebase Analytics, AppsFlyer or the Amplitude helper. The context is kept for the Firebase and
 * AppsFlyer calls. updateUserInfo pushes the current user from Preferences to Amplitude, SmartLook
 * and, when a user exists, AppsFlyer.
 */
package vc.ucic.logger

import android.annotation.SuppressLint
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.rennomex.core.tracking.SmartLookTracker
import com.rennomex.multiplatform.ui.core.Logger
import com.rennomex.multiplatform.ui.core.Preferences
import timber.log.Timber
import vc.ucic.helper.CrashlyticsHelper

class LoggerImpl(
    private val context: Context,
    private val smartLookTracker: SmartLookTracker,
    private val amplitudeHelper: AmplitudeHelper) : Logger {

  override fun logEvent(s: String) {
    Timber.d(s)
  }

  override fun logFabricEvent(message: String) {
    CrashlyticsHelper.logMessage(message)
  }

  @SuppressLint("MissingPermission")
  override fun logFirebaseEvent(message: String, props: Map<String, String>) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    val bundle = ParametersBuilder()
    for (key in props.keys) {
      // A null value is sent as an empty string, so every key in props becomes a Firebase
      // parameter.
      bundle.param(key, props[key] ?: "")
    }
    firebaseAnalytics.logEvent(message, bundle.bundle)
  }

  override fun logSmartLookEvent(message: String, props: Map<String, String>) {
  }

  override fun logAppsFlyerEvent(message: String, props: Map<String, Any>) {
    AppsFlyerLib.getInstance().logEvent(context, message, props);
  }

  override fun logAmplitudeEvent(message: String, props: Map<String, Any>) {
    Timber.d("Tracking ${message} ${props}")
    // Copies the props into a mutable map; the caller's map is not changed.
    amplitudeHelper.logEvent(message, props.toMutableMap())
  }

  override fun logSimpleAmplitudeEvent(message: String) {
    Timber.d("Tracking ${message}")
    amplitudeHelper.logEvent(message)
  }

  override fun initAmplitude(preferences: Preferences, store: String) {
    amplitudeHelper.initAmplitude(preferences.user, store)
  }

  override fun updateUserInfo(preferences: Preferences) {
    // The user may be null; Amplitude and SmartLook are still called (SmartLook with a null id),
    // while the AppsFlyer customer id is set only when a user exists.
    val user = preferences.user
    amplitudeHelper.updateUserInfo(user)
    smartLookTracker.updateUserInfo(user?.userId)
    if (user != null) {
      AppsFlyerLib.getInstance().setCustomerUserId(user.userId);
    };

  }
}
