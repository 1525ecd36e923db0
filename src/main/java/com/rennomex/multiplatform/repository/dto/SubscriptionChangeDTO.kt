/*
 * Serializable subscription change result with an optional message and updated user, null when
 * missing.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionChangeDTO(
    val message: String? = null,
    val updatedUser: UserDTO? = null,
)
