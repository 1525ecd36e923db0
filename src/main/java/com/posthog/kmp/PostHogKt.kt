package com.posthog.kmp

/**
 * Tracks the [PostHogConfig] last passed to [PostHog.setup] so per-call options can fall back to
 * config-level defaults (e.g. [PostHogConfig.sendFeatureFlagEvent]) when the caller doesn't
 * specify.
 */
@Volatile
internal var currentConfig: PostHogConfig? = null

/**
 * Null filtering for properties maps.
 *
 * Drops null-valued entries and returns `null` when no entries remain.
 *
 * Applied at the [PostHog] API boundary (e.g. `capture`, `identify`, `group`, `screen`,
 * `captureException`).
 */
internal fun Map<String, Any?>.removeNullValues(): Map<String, Any>? = mapNotNull { (k, v) -> v?.let { k to it } }.toMap().takeIf { it.isNotEmpty() }

/**
 * Resolve whether to emit `$feature_flag_called`.
 *
 * Priority:
 * 1. Per-call [override] (most specific)
 * 2. [currentConfig.sendFeatureFlagEvent] if [PostHog.setup] has been called and set the value
 * 3. `true` (default)
 */
internal fun resolveSendFeatureFlagEvent(override: Boolean?): Boolean = override ?: currentConfig?.sendFeatureFlagEvent ?: true
