package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The story's sources grouped by owner category; locked for tiers without ownership data.
 */
@Serializable
data class OwnershipDistribution(
    val isLocked: Boolean,
    val lockedText: String? = null,
    val lockedToTier: String? = null,
    val ownerCategoryData: List<OwnerCategoryData>? = null,
)
