package com.posthog.kmp

/** When to create person profiles. */
public enum class PersonProfiles {
    /** Always create person profiles, including anonymous users. */
    ALWAYS,
    /** Only create profiles when identify() or alias() is explicitly called. */
    IDENTIFIED_ONLY,
    /** Never create person profiles. */
    NEVER,
}
