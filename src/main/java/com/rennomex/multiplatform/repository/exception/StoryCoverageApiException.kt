/*
 * Exception that pairs its required message with an integer status, a nullable string error code
 * and nullable JSON details.
 */
package com.rennomex.multiplatform.repository.exception

import kotlinx.serialization.json.JsonObject

class StoryCoverageApiException(
    val statusCode: Int,
    val errorCode: String?,
    val details: JsonObject?,
    override val message: String
) : Exception(message)
