/*
 * Serializable request payload that carries only the code to redeem.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class RedeemBody(
    val code: String
)
