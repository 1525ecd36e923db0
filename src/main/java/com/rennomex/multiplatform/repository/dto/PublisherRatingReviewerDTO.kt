/*
 * Serializable record of a reviewer, holding id, name and icon as required non-null strings.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class PublisherRatingReviewerDTO(
    val id: String,
    val name: String,
    val icon: String
)
