/*
 * Immutable record holding a tier and locked flag, with the text split into a list.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class AnalysisObject(
    val id: String,
    val lockedText: String,
    val tier: String,
    val locked: Boolean,
    val analysisText: List<String>,
)
