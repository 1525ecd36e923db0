/*
 * Serializable error payload whose "code" field maps onto the errorCode property, beside an error
 * message.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowErrorBody(val error: String, @SerialName("code") val errorCode: Int)
