/*
 * Decodes funding data in which the JSON keys amountRaised and lastUpdated map to raised and date,
 * and any key that is absent becomes null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CandidateFunding(
    @SerialName("amountRaised")
    val raised: String? = null,
    @SerialName("source")
    val source: String? = null,
    @SerialName("lastUpdated")
    val date: String? = null,
    @SerialName("rank")
    val rank: Int? = null
)
