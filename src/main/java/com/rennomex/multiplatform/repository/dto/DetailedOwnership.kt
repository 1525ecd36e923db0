/*
 * Serializable record whose four fields are all required; the color property maps to the
 * serialized key "colour".
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DetailedOwnership(
    val id: Int,
    val name: String,
    val category: String,
    @SerialName("colour")
    val color: String
)
