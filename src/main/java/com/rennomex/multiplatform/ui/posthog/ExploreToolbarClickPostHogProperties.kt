/*
 * Explore toolbar tap, logged as the type and surface keys.
 */
package com.rennomex.multiplatform.ui.posthog

data class ExploreToolbarClickPostHogProperties(
    val type: String,
    val surface: String,
)
