/*
 * Serializable wrapper that holds one UserDTO under the JSON key "user".
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserV7DTO(
    val user: UserDTO
)
