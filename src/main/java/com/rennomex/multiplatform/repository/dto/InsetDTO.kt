package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One inset (insert) of a feed: a carousel of interests, candidates, issues or daily brief stories.
 */
@Serializable
data class InsetDTO(
    val id: String? = null,
    val title: String? = null,
    val index: Int? = null,
    val type: String,
    val interests: List<InsetInterestDTO>? = null,
    val candidates: List<InsetCandidateDTO>? = null,
    val issues: List<InsetIssueDTO>? = null,
    val dailyBriefs: DailyBriefs? = null,
)
