/*
 * Holds one user's subscription plan as the kotlinx.serialization data shape, mapping its JSON
 * fields to Kotlin properties.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "currentlyActive" and "endOrRenewDate" are read into isActive and endOfRenew;
 * properties with defaults may be missing from the input, while a missing property without a
 * default makes decoding fail.
 */
@Serializable
data class UserPlanDTO(
    val id: String,
    val planId: String,
    val name: String,
    val source: String,
    val storeId: String,
    val canRenew: Boolean,
    val willRenew: Boolean,
    val isTrial: Boolean,
    @SerialName(value = "currentlyActive") val isActive: Boolean,
    val startDate: String? = null,
    @SerialName(value = "endOrRenewDate") val endOfRenew: String? = null,
    val productId: String? = null,
    val managementUrl: String? = null,
    val notCancellableReason: String? = null,
    val type: String,
    val canUpgrade: Boolean? = false,
    val canDowngrade: Boolean? = false,
    val isCancellable: Boolean,
)
