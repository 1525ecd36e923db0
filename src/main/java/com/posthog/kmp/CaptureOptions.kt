package com.posthog.kmp

/** Common options for event capture calls. */
public data class CaptureOptions(
    /** Optional map of group type to group key for group analytics. */
    val groups: Map<String, String>? = null,
    /** Optional per-event timestamp in milliseconds since epoch. */
    val timestamp: Long? = null,
)
