package com.rennomex.multiplatform.repository.logger

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import kotlinx.collections.immutable.ImmutableMap

/**
 * The shared layer's logging and analytics entry point: one method per backend (console, crash
 * reports, Amplitude, PostHog, Firebase, Facebook, AppsFlyer) plus the user identity updates.
 * The app hands in its platform implementation; the screens' tracking helpers are extensions of it.
 */
interface MultiplatformLogger {

    fun isDebug(): Boolean

    fun logEvent(message: String)

    fun logError(throwable: Throwable, message: String)

    fun logFabricEvent(message: String)

    fun logAmplitudeEvent(name: String, properties: ImmutableMap<String, Any?>)

    fun logSimpleAmplitudeEvent(event: String)

    fun logPostHogEvent(eventName: String, properties: ImmutableMap<String, Any?>)

    fun logFirebaseEvent(name: String, params: Map<String, Any?>)

    fun logFacebookEvent(eventName: String, properties: ImmutableMap<String, Any?>)

    fun logAppsFlyerEvent(eventName: String, properties: ImmutableMap<String, Any?>)

    fun trackFeed(feed: String)

    fun logOut()

    fun updateLifecycleMessagingIdentity(userId: String?, shouldIdentify: Boolean)

    fun updateUserInfo(userObject: String, localPreferencesRepository: LocalPreferencesRepository)
}
