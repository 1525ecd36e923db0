/*
 * Card rendering options; compactCardsEnabled and settingsChangeTime default to null, and
 * isUsBiasColorScheme defaults to true.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

data class FeedCardV1RenderSettings(
    val compactCardsEnabled: Boolean? = null,
    val isUsBiasColorScheme: Boolean = true,
    val settingsChangeTime: Long? = null,
)
