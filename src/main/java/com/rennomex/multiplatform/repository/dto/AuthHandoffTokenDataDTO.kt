/*
 * Serializable wrapper holding the single required handoff token string.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable internal data class AuthHandoffTokenDataDTO(val handoffToken: String)
