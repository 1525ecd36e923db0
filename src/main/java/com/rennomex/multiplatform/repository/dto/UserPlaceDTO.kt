/*
 * Place record with a type, up to three ancestor ids and four bounding-box edges.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Decoding may omit the four nullable ids, which default to null; every other field is required.
 */
@Serializable
data class UserPlaceDTO(
    val id: String,
    val name: String,
    val type: String,
    val googlePlaceId: String?=null,
    val parentId: String?=null,
    val grandParentId: String?=null,
    val greatGrandParentId: String?=null,
    val boundsNorth: Float,
    val boundsSouth: Float,
    val boundsEast: Float,
    val boundsWest: Float
)
