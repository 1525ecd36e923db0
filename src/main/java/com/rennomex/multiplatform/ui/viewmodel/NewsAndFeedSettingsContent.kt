package com.rennomex.multiplatform.ui.viewmodel

import androidx.compose.runtime.Stable
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

/**
 * Content of the news and feed settings screen.
 */
@Stable
data class NewsAndFeedSettingsContent(
    val hiddenTopicCount: Int,
    val latestHeadlineLocations: List<String>,
    val usesCurrentLocation: Boolean,
    val localNewsLocations: List<String>?,
    val hiddenSources: List<String>,
    val editedBiasSources: List<String>,
    val hidePaywallsItem: SettingsItem?,
    val autoTranslateItem: SettingsItem,
    val translationLanguageItem: SettingsItem?,
    /** Whether source edits are locked. */
    val sourcesLocked: Boolean = false,
    /** How many topics the user follows. */
    val followedTopicCount: Int = 0,
    /** Whether topic visibility is enabled. */
    val topicVisibilityEnabled: Boolean = false,
    /** Whether premium settings are locked for the user's plan. */
    val premiumFeaturesLocked: Boolean = false,
)
