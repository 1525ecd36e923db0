/*
 * Pairs locked text and a tier with a locked flag and a list of analysis text lines.
 */
package com.rennomex.repository.objects

data class AnalysisObject(
    val lockedText: String,
    val tier: String,
    val locked: Boolean,
    val analysisText: List<String>
)
