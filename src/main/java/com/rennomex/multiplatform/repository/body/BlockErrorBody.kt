/*
 * Serializable error payload whose errorCode property is read from and written under the key code.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlockErrorBody(
    val error: String,
    @SerialName("code") val errorCode: Int,
)
