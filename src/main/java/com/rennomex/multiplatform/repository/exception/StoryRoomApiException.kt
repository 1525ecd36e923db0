/*
 * Exception that carries an integer status code, a nullable string error code and nullable JSON
 * details besides its message.
 */
package com.rennomex.multiplatform.repository.exception

import kotlinx.serialization.json.JsonObject

class StoryRoomApiException(
    val statusCode: Int,
    val errorCode: String?,
    val details: JsonObject?,
    override val message: String
) : Exception(message)
