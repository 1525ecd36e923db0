/*
 * Holds one story section, with an optional tag and heading over an immutable list of paragraphs.
 */
package com.rennomex.multiplatform.ui.domain.briefing

import kotlinx.collections.immutable.ImmutableList

data class Last24StorySection(
    val tag: String?,
    val heading: String?,
    val paragraphs: ImmutableList<Last24Paragraph>,
)
