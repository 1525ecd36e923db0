/*
 * Tab bar click event properties naming the origin and destination tab.
 */
package com.rennomex.multiplatform.ui.posthog

data class NavigationTabBarClickPostHogProperties(
    val fromTab: String,
    val toTab: String,
)
