/*
 * Serializable record describing one feed by id, type, order index, endpoint and name.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * isExpiredInFocus defaults to null, so input lacking that key still decodes.
 */
@Serializable
data class FeedDTO(
    val feedId: String,
    val feedType: String,
    val orderIndex: Int,
    val feedEndpoint: String,
    val name: String,
    val isExpiredInFocus: Boolean? = null,
)
