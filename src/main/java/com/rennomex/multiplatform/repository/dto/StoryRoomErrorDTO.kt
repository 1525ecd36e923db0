/*
 * Serializable error with a code, a message and optional free-form JSON details.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class StoryRoomErrorDTO(
    val code: String,
    val message: String,
    val details: JsonObject? = null,
)
