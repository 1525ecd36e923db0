package com.posthog.kmp

/** Result of a feature flag call, combining value and payload. */
public data class FeatureFlagResult(
    val key: String,
    val enabled: Boolean,
    val variant: String? = null,
    val payload: Any? = null
) {
    /**
     * Returns null when the payload is absent or is not a T; no conversion is attempted.
     */
    public inline fun <reified T> getPayloadAs(): T? = payload as? T
    /**
     * A variant, when present, wins over the boolean; otherwise the enabled flag is returned.
     */
    public fun getValue(): Any = variant ?: enabled
}
