/*
 * Serializable place record whose four string fields must all be present when decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocalPlaceDTO(
    val placeId: String,
    val interestId: String,
    val name: String,
    val icon: String,
)
