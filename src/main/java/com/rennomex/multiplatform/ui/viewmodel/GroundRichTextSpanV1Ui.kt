/*
 * Holds one styled rich-text run: its text, its start and exclusive end, its style, and an
 * optional link, color and interest id.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class GroundRichTextSpanV1Ui(
    val text: String,
    val start: Int,
    val endExclusive: Int,
    val style: GroundRichTextStyleV1Ui,
    val link: String?,
    val color: String?,
    val interestId: String?
)
