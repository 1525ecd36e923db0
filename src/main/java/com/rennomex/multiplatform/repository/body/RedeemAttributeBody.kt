/*
 * Serializable redeem payload; type defaults to "offerCode" when only code is given.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class RedeemAttributeBody(
    val code: String,
    val type: String = "offerCode"
)
