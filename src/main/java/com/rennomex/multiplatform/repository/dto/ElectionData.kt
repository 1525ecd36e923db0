package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A candidate's election data: the selected candidate, the others in the race and their social reach.
 */
@Serializable
data class ElectionData(
    val id: String? = null,
    val selectedCandidate: SelectedCandidateData? = null,
    @SerialName("otherCandidates")
    val candidates: List<CandidateData>? = null,
    val twitterData: TwitterData? = null,
)
