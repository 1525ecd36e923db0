/*
 * Serializable data class pairing an id and name with a list of OwnerSource records.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class OwnerData(
    val id: String,
    val name: String,
    val sources: List<OwnerSource>,
)
