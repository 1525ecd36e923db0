/*
 * Declares the logging contract for the UI layer: one plain event call, per-service event calls
 * with a message and optional property map, and Amplitude setup plus user-info refresh from
 * Preferences.
 */
package com.rennomex.multiplatform.ui.core

interface Logger {
    fun logEvent(s: String)

    fun logFirebaseEvent(message: String, props: Map<String, String>)

    fun logFabricEvent(message: String)

    fun logAppsFlyerEvent(message: String, props: Map<String, Any>)

    fun logSmartLookEvent(message: String, props: Map<String, String>)

    fun logAmplitudeEvent(message: String, props: Map<String, Any>)

    fun logSimpleAmplitudeEvent(message: String)

    fun updateUserInfo(preferences: Preferences)

    fun initAmplitude(
        preferences: Preferences,
        store: String,
    )
}
