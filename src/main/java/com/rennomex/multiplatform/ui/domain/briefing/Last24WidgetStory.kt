/*
 * Holds a story id, a required headline and optional short and micro headlines.
 */
package com.rennomex.multiplatform.ui.domain.briefing

data class Last24WidgetStory(
    val id: String,
    val headline: String,
    val shortHeadline: String?,
    val microHeadline: String?,
)
