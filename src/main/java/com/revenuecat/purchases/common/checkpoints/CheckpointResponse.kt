package com.revenuecat.purchases.common.checkpoints

import kotlinx.serialization.Serializable

/**
 * Response containing checkpoint rules.
 */
@Serializable
internal data class CheckpointResponse(
    @Serializable(with = CheckpointRulesSerializer::class)
    val rules: List<CheckpointRule> = emptyList(),
)
