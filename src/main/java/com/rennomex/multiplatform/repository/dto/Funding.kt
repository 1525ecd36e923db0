/*
 * Serializable funding record; JSON key amountRaised fills raised, and any absent key leaves its
 * field null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Funding(
    @SerialName("amountRaised")
    val raised: String? = null,
    val source: String? = null,
    val date: String? = null
)
