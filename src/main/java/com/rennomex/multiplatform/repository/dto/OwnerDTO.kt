package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One owner of a creator; direct and root may be absent.
 */
@Serializable
data class OwnerDTO(
    val id: Int,
    val name: String,
    val category: String,
    val colour: String,
    val direct: Boolean? = null,
    val root: Boolean? = null,
)
