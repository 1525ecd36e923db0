/*
 * Pairs a run of text with a style and an optional link, colour and interest id.
 */
package com.rennomex.multiplatform.ui.domain.briefing

data class Last24TextFormatting(
    val text: String,
    val style: Last24TextStyle,
    val link: String?,
    val colour: String?,
    val interestId: String?,
)
