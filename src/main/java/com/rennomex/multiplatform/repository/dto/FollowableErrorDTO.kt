/*
 * Holds one serializable error, where code and message are required and details defaults to null
 * when absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class FollowableErrorDTO(
  val code: String,
  val message: String,
  val details: JsonObject? = null,
)
