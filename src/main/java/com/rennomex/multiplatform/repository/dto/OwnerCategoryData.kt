package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One owner category with its share of the sources and its owners.
 */
@Serializable
data class OwnerCategoryData(
    @SerialName("percentage")
    val persentage: Int? = null,
    val name: String? = null,
    val colour: String? = null,
    val owners: List<OwnerData>? = null,
)
