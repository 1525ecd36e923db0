/*
 * Serializable blocked-source record; omitted icon or sourceUserId default to null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class BlockedSourceDTO(
    val id: String,
    val name: String,
    val icon: String? = null,
    val sourceUserId: Int? = null
)
