/*
 * Holds one ranked interest entry for JSON encoding and decoding with kotlinx.serialization.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, name, type and uri must be present; missing optional keys decode as null, and enablePush
 * reads the youSubToPns key.
 */
@Serializable
data class RankedInterestV7DTO(
    val id: String,
    val name: String,
    val type: String,
    val icon: String? = null,
    val youFollow: Boolean? = null,
    val uri: String,
    @SerialName("youSubToPns") val enablePush: Boolean? = null,
)
