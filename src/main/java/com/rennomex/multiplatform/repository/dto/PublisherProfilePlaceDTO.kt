/*
 * Decoded JSON place with id, name and type; all three keys are required, since none has a
 * default.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PublisherProfilePlaceDTO(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String,
    @SerialName("type")
    val type: String,
)
