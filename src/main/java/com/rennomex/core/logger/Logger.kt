package com.rennomex.core.logger

import android.content.Context
import com.rennomex.core.preferences.Preferences

// todo: session id
// todo: if guest and log out - to make it guest again
// todo: if guest and log in - to make it real again
interface Logger {

    fun initAmplitude(preferences: Preferences, store: String)

    fun updateUserInfo(preferences: Preferences)

    fun logEvent(message: String)

    fun logSimpleAmplitudeEvent(message: String)

    /**
     * Values may be null, and Any allows mixed types in one map.
     */
    fun logAmplitudeEvent(message: String, params: Map<String, Any?>)

    /**
     * Firebase and Smartlook params accept only String values, unlike the Amplitude and AppsFlyer
     * maps.
     */
    fun logFirebaseEvent(context: Context, message: String, params: Map<String, String?>)

    fun logAppsFlyerEvent(context: Context, message: String, params: Map<String, Any?>)

    fun logSmartLookEvent(context: Context, message: String, params: Map<String, String?>)

    fun logFabricEvent(message: String)
}
