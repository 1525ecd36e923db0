package com.rennomex.multiplatform.ui.brimelio

/**
 * Both fields are expected to hold NavigationBrimeLioTab values, such as "briefing" or "explore".
 */
data class NavigationTabBarClickBrimeLioProperties(
    val fromTab: String,
    val toTab: String,
)
