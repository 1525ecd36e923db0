package com.posthog.kmp

/** Common PostHog property keys. */
public object PostHogProperties {
    /**
     * The leading dollar sign is escaped so Kotlin does not treat it as string interpolation.
     */
    public const val GROUPS: String = "\$groups"
}
