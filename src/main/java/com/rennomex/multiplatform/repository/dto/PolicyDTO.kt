/*
 * Serializable policy record; when decoded input omits them, enabled becomes true, limit zero and
 * description empty.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class PolicyDTO(
    val id: String,
    val type: String,
    val enabled: Boolean? = true,
    val limit: Int? = 0,
    val name: String,
    val description: String = ""
)
