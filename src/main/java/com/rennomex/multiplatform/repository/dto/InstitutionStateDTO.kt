/*
 * Serializable institution state record; sessionId and user default to null when missing from
 * decoded input.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InstitutionStateDTO(
    val responseType: String,
    val institutionName: String,
    val sessionId: String? = null,
    val user: UserDTO? = null
)
