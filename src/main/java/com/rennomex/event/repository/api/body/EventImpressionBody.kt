/*
 * Gson-mapped body whose impressions list uses the JSON key records.
 */
package com.rennomex.event.repository.api.body

import com.google.gson.annotations.SerializedName

data class EventImpressionBody(
    @SerializedName("records") val impressions: List<Impression>
)
