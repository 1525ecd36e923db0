package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * An issue the candidate is talked about with, and the feed that shows it.
 */
@Serializable
data class TrendingIssue(
    val name: String? = null,
    val icon: String? = null,
    val feedId: String? = null,
    val feedType: String? = null,
    val interestProfileName: String? = null,
    val endpoint: String? = null,
)
