/*
 * Models a widget with its stories, tags, read time in minutes and optional audio, which is null
 * by default.
 */
package com.rennomex.multiplatform.ui.domain.briefing

import kotlinx.collections.immutable.ImmutableList

data class Last24Widget(
    val id: String,
    val title: String,
    val stories: ImmutableList<Last24WidgetStory>,
    val readTimeMinutes: Int,
    val tags: ImmutableList<String>,
    val audio: Last24Audio? = null,
)
