package com.rennomex.multiplatform.ui.posthog

import kotlinx.collections.immutable.PersistentMap

/**
 * The product-analytics client of the shared code: event capture, user identity and feature flags.
 * GroundPostHog is the Android implementation.
 */
interface MultiplatformPostHog {

    /**
     * Suspends until the first feature-flag load for the current identity has finished.
     */
    suspend fun awaitInitialization()

    fun configure(apiKey: String)

    fun trackEvent(name: String, properties: PersistentMap<String, Any?>?)

    fun isFeatureEnabled(name: String): Boolean

    /**
     * The flag's variant, empty when the flag has none.
     */
    fun isFeatureFlag(name: String): String

    /**
     * The payload of an enabled flag as text, or null.
     */
    suspend fun getFeatureFlagPayload(name: String): String?

    fun identify(distinctId: String, userProperties: Map<String, String>)

    fun reset()
}
