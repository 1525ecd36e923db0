package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.ui.text.AnnotatedString

/**
 * Content for the Hide Topics description text.
 *
 * @param text The description text.
 * @param settingsStart Start offset of the settings span within [text].
 * @param settingsEnd End offset of the settings span within [text].
 */
@Suppress("Unused")
data class HideTopicsDescriptionContent(
    val text: AnnotatedString,
    val settingsStart: Int? = null,
    val settingsEnd: Int? = null,
)
