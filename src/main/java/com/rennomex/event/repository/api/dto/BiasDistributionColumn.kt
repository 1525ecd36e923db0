/*
 * Gson model of one bias column: a source list and a nullable plusMore integer.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class BiasDistributionColumn(
    @SerializedName("plusMore")
    val plusMore: Int?,
    @SerializedName("sources")
    val sources: List<StorySourceDTO>
)
