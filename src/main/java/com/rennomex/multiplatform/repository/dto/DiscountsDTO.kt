/*
 * Pairs a product id with its Play Store discount code and offer tag; all three keys are required
 * when decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscountsDTO(
    @SerialName("productId")
    val productId: String,
    @SerialName("playStoreDiscountCode")
    val playStoreDiscountCode: String,
    @SerialName("playStoreOfferTag")
    val playStoreOfferTag: String,
)
