package com.posthog.kmp

/**
 * Kotlin Multiplatform PostHog SDK.
 */
public object PostHog {

    /**
     * Initialize the PostHog SDK with the given configuration and platform context.
     */
    public fun setup(config: PostHogConfig, context: PostHogContext) {
        // Stored before platform setup so flag calls made during or after setup see config-level
        // defaults.
        currentConfig = config
        // Platform-specific initialization; the context type differs per target.
        platformSetup(config, context)
    }

    // ============ Event Capture ============

    /**
     * Capture an analytics event.
     *
     * Null values in [properties] are removed.
     */
    public fun capture(event: String, properties: Map<String, Any?>? = null, options: CaptureOptions? = null) =
        platformCapture(event, properties?.removeNullValues(), options?.groups, options?.timestamp)

    /** Manually capture an exception/error. */
    public fun captureException(throwable: Throwable, additionalProperties: Map<String, Any?>? = null) =
        platformCaptureException(throwable, additionalProperties?.removeNullValues())

    /** Capture a screen view event. */
    public fun screen(screenName: String, properties: Map<String, Any?>? = null) {
        // The screen name argument is authoritative, so a caller-supplied "$screen_name" entry is
        // dropped before null filtering. An empty result becomes null.
        val props = properties?.minus("\$screen_name")?.removeNullValues()
        platformScreen(screenName, props)
    }

    // ============ Identity ============

    /**
     * Associate the current user with a distinct ID.
     */
    public fun identify(
        distinctId: String,
        userProperties: Map<String, Any?>? = null,
        userPropertiesSetOnce: Map<String, Any?>? = null,
    ) = platformIdentify(distinctId, userProperties?.removeNullValues(), userPropertiesSetOnce?.removeNullValues())

    /** Set person properties. */
    public fun setPersonProperties(
        userPropertiesToSet: Map<String, Any?>?,
        userPropertiesToSetOnce: Map<String, Any?>? = null,
    ) = platformSetPersonProperties(userPropertiesToSet?.removeNullValues(), userPropertiesToSetOnce?.removeNullValues())

    /** Associate the current identity with another distinct ID. */
    public fun alias(alias: String) = platformAlias(alias)

    /** Reset the current identity and generate a new anonymous ID. */
    public fun reset() = platformReset()

    // ============ Properties ============

    /** Register a super property that will be sent with every event. */
    public fun register(key: String, value: Any?) {
        // A null super property is ignored rather than registered or unregistering an existing
        // key; use unregister to remove one.
        if (value == null) return
        platformRegister(key, value)
    }

    /** Unregister a super property. */
    public fun unregister(key: String) = platformUnregister(key)

    // ============ Groups ============

    /** Associate the current user with a group for group analytics. */
    public fun group(type: String, key: String, groupProperties: Map<String, Any?>? = null) =
        platformGroup(type, key, groupProperties?.removeNullValues())

    // ============ Feature Flags ============

    /** Get the value of a feature flag. */
    public fun getFeatureFlag(key: String, sendFeatureFlagEvent: Boolean? = null): Any? =
        platformGetFeatureFlag(key, resolveSendFeatureFlagEvent(sendFeatureFlagEvent))

    /** Get the full result (value + payload) of a feature flag. */
    public fun getFeatureFlagResult(key: String, sendFeatureFlagEvent: Boolean? = null): FeatureFlagResult? =
        platformGetFeatureFlagResult(key, resolveSendFeatureFlagEvent(sendFeatureFlagEvent))

    /** Check if a feature flag is enabled for the current user. */
    public fun isFeatureEnabled(
        key: String,
        defaultValue: Boolean = false,
        sendFeatureFlagEvent: Boolean? = null,
    ): Boolean = platformIsFeatureEnabled(
        key,
        defaultValue,
        resolveSendFeatureFlagEvent(sendFeatureFlagEvent),
    )

    /** Get all feature flags as a map of key -> result. */
    public fun getAllFeatureFlags(): Map<String, FeatureFlagResult> = platformGetAllFeatureFlags()

    /** Reload feature flags from the server. */
    public fun reloadFeatureFlags(callback: (() -> Unit)? = null) = platformReloadFeatureFlags(callback)

    // ============ Opt In/Out ============

    /** Check if the user has opted out of tracking. */
    public fun isOptedOut(): Boolean = platformIsOptedOut()

    /** Opt in to tracking. */
    public fun optIn() = platformOptIn()

    /** Opt out of tracking. */
    public fun optOut() = platformOptOut()

    // ============ Accessors ============

    /** The current distinct ID. */
    public fun getDistinctId(): String = platformGetDistinctId()

    /** The current anonymous ID. */
    public fun getAnonymousId(): String = platformGetAnonymousId()

    /** The current session ID, if any. */
    public fun getSessionId(): String? = platformGetSessionId()

    // ============ Lifecycle ============

    /** Flush pending events to the server. */
    public fun flush() = platformFlush()

    /** Close the SDK. */
    public fun close() = platformClose()

    // ============ Debug ============

    /** Enable or disable debug logging. */
    public fun setDebug(enabled: Boolean) = platformSetDebug(enabled)
}
