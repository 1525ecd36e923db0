/*
 * Serializable candidate profile whose fields are all nullable and default to null, so decoding
 * accepts input with any key missing.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SelectedCandidateData (
    val name: String? = null,
    val image: String? = null,
    val party: String? = null,
    val active: Boolean? = null,
    val interestId: String? = null,
    val dob: String? = null,
    val website: String? = null,
    val trendingIssues: List<TrendingIssue>? = null,
    val funding: Funding? = null
)
