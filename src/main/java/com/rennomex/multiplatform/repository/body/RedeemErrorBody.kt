/*
 * Serializable redeem error payload; its error field accepts a JSON null.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class RedeemErrorBody(
    val error: String?
)
