/*
 * Same fields as AiInsights, but kept as a separate immutable type.
 */
package com.rennomex.multiplatform.ui.domain.story

data class AiSummary(
    val id: String,
    val locked: Boolean,
    val tier: String,
    val lockedText: String,
    val text: List<String>
)
