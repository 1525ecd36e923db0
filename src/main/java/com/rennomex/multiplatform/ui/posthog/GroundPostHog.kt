/*
 * Runs the Android PostHog SDK behind MultiplatformPostHog and publishes a feature-flag revision
 * counter. configure sets up the SDK without preloading flags, and setStorefrontCountry records
 * the store country. Only after both have run does maybeReloadFeatureFlags attach the country as a
 * flag person property and reload flags. The reload's callback completes the initialization
 * deferred that awaitInitialization and getFeatureFlagPayload wait on. reset swaps in a new
 * deferred, clears the reload guard and tries the reload again for the new identity; configured,
 * storefrontKnown, reloadingFlags and the initialization field are changed under lock.
 */
package com.rennomex.multiplatform.ui.posthog

import android.content.Context
import com.posthog.PostHog
import com.posthog.PostHogOnFeatureFlags
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import java.util.Locale
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

class GroundPostHog(
    val context: Context,
) : MultiplatformPostHog, PostHogFeatureFlagUpdates {
    companion object {
        const val POSTHOG_HOST = "https://d.analytics.example"
    }

    /**
     * Incremented by the SDK's own flag callback, by each completed reload and by reset, so
     * collectors see a new value whenever flags may have changed.
     */
    private val featureFlagRevisionState = MutableStateFlow(0L)
    override val featureFlagRevision: StateFlow<Long> = featureFlagRevisionState.asStateFlow()

    /**
     * Guards configured, storefrontKnown, reloadingFlags and replacement of initialization, so the
     * readiness check and the claiming of a reload happen as one step.
     */
    private val lock = Any()

    /**
     * Completed when the current identity's reload finishes or fails synchronously. reset replaces
     * it, and Volatile lets awaitInitialization read the newest instance without taking the lock.
     */
    @Volatile
    private var initialization = CompletableDeferred<Unit>()
    private var configured = false
    private var storefrontKnown = false
    /**
     * Set when a reload is claimed and cleared only by reset, so at most one explicit reload runs
     * per identity.
     */
    private var reloadingFlags = false

    /**
     * ISO 3166 alpha-3 code derived in setStorefrontCountry; it stays null until a recognised
     * alpha-2 code arrives.
     */
    @Volatile
    private var storefrontIso3: String? = null

    override suspend fun awaitInitialization() {
        initialization.await()
    }

    private fun applyStorefrontProperty() {
        // Without a known country no property is sent, and the reload still goes ahead.
        val countryCode = storefrontIso3 ?: return

        // reloadFeatureFlags is false because the caller reloads straight afterwards, so a single
        // request carries the property.
        PostHog.setPersonPropertiesForFlags(
            mapOf("store_front_country_code" to countryCode),
            reloadFeatureFlags = false,
        )
    }

    override fun configure(apiKey: String) {
        PostHogAndroid.setup(
            context,
            PostHogAndroidConfig(
                apiKey,
                // The flag service; the setting newsapp.posthog (else NEWSAPP_POSTHOG) points it at another server.
                System.getProperty("newsapp.posthog")?.takeIf { it.isNotBlank() }
                    ?: System.getenv("NEWSAPP_POSTHOG")?.takeIf { it.isNotBlank() } ?: POSTHOG_HOST,
            ).apply {
                errorTrackingConfig.autoCapture = true
                // Flags are not fetched at setup; the first load waits for
                // maybeReloadFeatureFlags, after the storefront property is in place.
                preloadFeatureFlags = false
                // Flag loads started by the SDK itself bump the revision, but only the explicit
                // reload completes initialization.
                onFeatureFlags = PostHogOnFeatureFlags {
                    featureFlagRevisionState.update { it + 1L }
                }
            },
        )

        // Set only after setup returns, so a reload never starts before the SDK is configured.
        synchronized(lock) {
            configured = true
        }
        // If the storefront is already known this starts the first reload; otherwise
        // setStorefrontCountry will.
        maybeReloadFeatureFlags()
    }

    // Reloads flags once configuration and storefront are both known and no reload is pending.
    private fun maybeReloadFeatureFlags() {
        // The deferred is captured under the lock together with the claim, which ties this
        // reload's callback to the identity it started for.
        val deferred =
            synchronized(lock) {
                // Does nothing until both configure and setStorefrontCountry have run, or while
                // this identity's reload is already claimed.
                if (!configured || !storefrontKnown || reloadingFlags) return

                reloadingFlags = true
                initialization
            }

        try {
            applyStorefrontProperty()
            PostHog.reloadFeatureFlags {
                featureFlagRevisionState.update { it + 1L }
                deferred.complete(Unit)
            }
        } catch (e: Exception) {
            // A synchronous failure still completes the deferred, so awaitInitialization does not
            // suspend forever.
            deferred.complete(Unit)
        }
    }

    override fun trackEvent(
        name: String,
        properties: PersistentMap<String, Any?>?,
    ) {
        // The SDK types the properties as Map<String, Any>.
        @Suppress("UNCHECKED_CAST")
        PostHog.capture(name, properties = properties as Map<String, Any>?)
    }

    override fun isFeatureEnabled(name: String): Boolean = PostHog.isFeatureEnabled(name, false)

    override fun isFeatureFlag(name: String): String {
        val variant = PostHog.getFeatureFlag(name, false)
        // Any non-string result, such as the default false for an unknown flag, becomes an empty
        // string.
        return (variant as? String).orEmpty()
    }

    override suspend fun getFeatureFlagPayload(name: String): String? {
        // Waits for the current identity's flag load so the payload is not read before flags
        // arrive.
        awaitInitialization()
        // A disabled or unknown flag returns no payload even if one is set.
        if (!PostHog.isFeatureEnabled(name, false)) {
            return null
        }

        // Map payloads are serialized with org.json; any other payload type, or none, gives null.
        return when (val payload = PostHog.getFeatureFlagPayload(name, null)) {
            is String -> payload
            // JSON payloads arrive as a Map
            is Map<*, *> -> JSONObject(payload).toString()
            else -> null
        }
    }

    override fun identify(
        distinctId: String,
        userProperties: Map<String, String>,
    ) {
        PostHog.identify(distinctId, userProperties)
    }

    override fun reset() {
        // Replace the deferred first so flag callbacks from the previous identity
        // cannot complete initialization for the next identity.
        synchronized(lock) {
            initialization = CompletableDeferred()
            reloadingFlags = false
        }

        try {
            // finally keeps the revision bump and the new reload even if the SDK reset throws.
            // Since configured and storefrontKnown stay true, that reload starts at once.
            PostHog.reset()
        } finally {
            featureFlagRevisionState.update { it + 1L }
            maybeReloadFeatureFlags()
        }
    }

    fun setStorefrontCountry(countryCode: String) {
        // Normalizes the input, e.g. " us " becomes "US", which Locale maps to "USA".
        val alpha2 = countryCode.trim().uppercase(Locale.ROOT)
        synchronized(lock) {
            // An unrecognised code leaves storefrontIso3 unchanged, but the storefront still
            // counts as known, so flag loading is not held back.
            if (alpha2 in Locale.getISOCountries()) {
                storefrontIso3 = Locale("", alpha2).isO3Country
            }
            storefrontKnown = true
        }
        maybeReloadFeatureFlags()
    }
}
