/*
 * Serializable result of a redeem check; only valid is required when decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing type decodes as "referral", and playStoreTag is read from the key playStoreOfferTag.
 */
@Serializable
data class RedeemValidDTO(
    val valid: Boolean,
    val errorCode: String? = null,
    val type: String? = "referral",
    val offerCode: String? = null,
    val playStoreDiscountCode: String? = null,
    @SerialName("playStoreOfferTag") val playStoreTag: String? = null
)
