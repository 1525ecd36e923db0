/*
 * Serializable wrapper around a single code string for kotlinx.serialization encoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class RedeemInfoDTO(
    val yourCode: String
)
