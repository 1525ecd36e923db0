/*
 * Gson-mapped bias bar: a show flag plus nullable integer left, center and right values.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class BiasBarData(
    @SerializedName("show") val show: Boolean,
    @SerializedName("left") val left: Int?,
    @SerializedName("center") val center: Int?,
    @SerializedName("right") val right: Int?
)
