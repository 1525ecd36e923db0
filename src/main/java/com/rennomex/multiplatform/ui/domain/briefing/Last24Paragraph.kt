/*
 * Holds a paragraph's text, an optional icon type and its formatting list.
 */
package com.rennomex.multiplatform.ui.domain.briefing

import kotlinx.collections.immutable.ImmutableList

data class Last24Paragraph(
    val text: String,
    val iconType: String?,
    val formatting: ImmutableList<Last24TextFormatting>,
)
