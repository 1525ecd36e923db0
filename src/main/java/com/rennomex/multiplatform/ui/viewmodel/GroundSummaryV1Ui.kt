/*
 * Immutable UI state for a ground summary: ordered sections, plus optional deeper section,
 * timeline and feedback link.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

/**
 * Null goingDeeper, timeline or feedbackUrl means that part is absent; sections is a persistent
 * list, so it cannot be changed in place.
 */
data class GroundSummaryV1Ui(
    val canExpand: Boolean,
    val sections: PersistentList<GroundSummarySectionV1Ui>,
    val goingDeeper: GroundSummarySectionV1Ui?,
    val timeline: TimelineV1Ui?,
    val summaryBy: String,
    val feedbackUrl: String?,
)
