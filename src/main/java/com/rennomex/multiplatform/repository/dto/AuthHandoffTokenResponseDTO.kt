/*
 * Serializable response envelope nesting the handoff token payload under its data field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable internal data class AuthHandoffTokenResponseDTO(val data: AuthHandoffTokenDataDTO)
