/*
 * Exception that carries an integer status code, a nullable string error code and nullable JSON
 * details alongside its required message.
 */
package com.rennomex.multiplatform.repository.exception

import kotlinx.serialization.json.JsonObject

class LocationsSettingsApiException(
    val statusCode: Int,
    val errorCode: String?,
    val details: JsonObject?,
    override val message: String
) : Exception(message)
