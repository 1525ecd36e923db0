package com.posthog.kmp

/**
 * Version of the KMP wrapper.
 */
public object PostHogKmpVersion {
    /**
     * Version of this wrapper only, independent of the platform SDK versions it calls into.
     */
    public const val VERSION: String = "0.11.0"
}
