/*
 * Explore button tap; all five fields are logged unconditionally.
 */
package com.rennomex.multiplatform.ui.posthog

data class ExploreButtonClickPostHogProperties(
    val buttonType: String,
    val feedFamily: String,
    val feedType: String,
    val feedId: String,
    val surface: String,
)
