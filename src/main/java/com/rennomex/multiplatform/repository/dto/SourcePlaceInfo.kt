/*
 * Serializable record whose id, name and type strings must all be present when decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SourcePlaceInfo(
    val id: String,
    val name: String,
    val type: String
)
