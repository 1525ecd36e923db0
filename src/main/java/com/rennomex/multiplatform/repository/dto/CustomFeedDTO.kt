/*
 * Holds one custom feed record for kotlinx serialization, reading the homeTabEligibleDate and
 * homeTabEligibleStopDate keys into date and stopDate.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without id, name, icon or date, while the last three may be absent and become
 * null.
 */
@Serializable
data class CustomFeedDTO(
    val id: String,
    val name: String,
    val icon: String,
    @SerialName("homeTabEligibleDate") val date: String,
    @SerialName("homeTabEligibleStopDate") val stopDate: String? = null,
    val currentlySelected: Boolean? = null,
    val noLongerAvailable: Boolean? = null,
)
