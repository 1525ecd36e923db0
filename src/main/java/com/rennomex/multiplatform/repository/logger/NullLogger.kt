/*
 * Implements MultiplatformLogger with methods that do nothing. It can be passed wherever a logger
 * is required, and no event, error or identity change is sent or stored anywhere.
 */
package com.rennomex.multiplatform.repository.logger

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import kotlinx.collections.immutable.ImmutableMap

/**
 * A logger that records nothing, for previews.
 */
class NullLogger : MultiplatformLogger {
    /**
     * Returns false, so any caller that branches on debug mode takes the non-debug path.
     */
    override fun isDebug(): Boolean = false
    /**
     * From here on, each method ignores its arguments and returns Unit. The property maps are
     * never read.
     */
    override fun logEvent(message: String) = Unit
    override fun logError(throwable: Throwable, message: String) = Unit
    override fun logFabricEvent(message: String) = Unit
    override fun logAmplitudeEvent(name: String, properties: ImmutableMap<String, Any?>) = Unit
    override fun logSimpleAmplitudeEvent(event: String) = Unit
    override fun logPostHogEvent(eventName: String, properties: ImmutableMap<String, Any?>) = Unit
    override fun logFirebaseEvent(name: String, params: Map<String, Any?>) = Unit
    override fun logFacebookEvent(eventName: String, properties: ImmutableMap<String, Any?>) = Unit
    override fun logAppsFlyerEvent(eventName: String, properties: ImmutableMap<String, Any?>) = Unit
    override fun trackFeed(feed: String) = Unit
    override fun logOut() = Unit
    override fun updateLifecycleMessagingIdentity(userId: String?, shouldIdentify: Boolean) = Unit
    /**
     * The preferences repository passed in is left untouched.
     */
    override fun updateUserInfo(userObject: String, localPreferencesRepository: LocalPreferencesRepository) = Unit
}
