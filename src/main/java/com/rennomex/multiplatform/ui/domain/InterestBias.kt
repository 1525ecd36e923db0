package com.rennomex.multiplatform.ui.domain

import kotlinx.serialization.Serializable

/**
 * One rater's bias rating of a source: biasCode is the rating's code, bias its label; icon may be
 * missing.
 */
@Serializable
data class InterestBias(
    val id: String,
    val biasCode: String,
    val bias: String,
    val name: String,
    val icon: String?,
    val url: String,
)
