/*
 * Exception that pairs its required message with an integer status, an optional string error code
 * and optional JSON details.
 */
package com.rennomex.multiplatform.repository.exception

import kotlinx.serialization.json.JsonObject

class FollowableApiException(
    val statusCode: Int,
    val errorCode: String?,
    val details: JsonObject?,
    override val message: String
) : Exception(message)
