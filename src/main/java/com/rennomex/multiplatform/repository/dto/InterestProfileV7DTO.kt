package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The v7 profile of an interest (a topic, person or place).
 */
@Serializable
data class InterestProfileV7DTO(
    val id: String,
    val type: String,
    val title: String,
    val description: String? = null,
    val summary: String? = null,
    val coverImage: FeedV7ImageDTO? = null,
    val wikipedia: String? = null,
    val twitter: String? = null,
    @SerialName("shareURL")
    val shareUrl: String,
)
