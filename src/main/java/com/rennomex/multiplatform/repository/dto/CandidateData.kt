package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Another candidate of the same race.
 */
@Serializable
data class CandidateData(
    val interestId: String,
    val name: String? = null,
    val party: String? = null,
    val icon: String,
    val active: Boolean? = null,
)
