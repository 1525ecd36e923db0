/*
 * Serializable envelope that places a UserV7DTO under the JSON key "data".
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserV7ResponseDTO(
    val data: UserV7DTO
)
