/*
 * Holds summary text as a string list, with tier and lock state.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class SummaryObject (
    val id: String,
    val lockedText: String,
    val tier: String,
    val locked: Boolean,
    val summaryText: List<String>,
)
