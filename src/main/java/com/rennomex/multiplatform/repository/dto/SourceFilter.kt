/*
 * Serializable filter record; lockedToTier, filterField and options may be missing from the input
 * and then decode as null, while the other four fields are required.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SourceFilter(
    val name: String,
    val id: String,
    val description: String,
    @SerialName("isLocked") val isLocked: Boolean,
    val lockedToTier: String? = null,
    val filterField: String? = null,
    val options: List<FilterOptions>? = null
)
