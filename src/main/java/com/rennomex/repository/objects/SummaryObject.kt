/*
 * Pairs summary lines with a tier, locked flag and lockedText.
 */
package com.rennomex.repository.objects

data class SummaryObject(
    val lockedText: String,
    val tier: String,
    val locked: Boolean,
    val summaryText: List<String>
)
