/*
 * Gson model of a bias breakdown: coverage info plus seven columns of sources, one per lean from
 * farLeft through farRight, each read from the JSON key of the same name.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class BiasDistributionDTO(
    @SerializedName("coverageInfo")
    val coverageInfo: CoverageInfo,
    @SerializedName("farLeft")
    val farLeft: BiasDistributionColumn,
    @SerializedName("left")
    val left: BiasDistributionColumn,
    @SerializedName("leanLeft")
    val leanLeft: BiasDistributionColumn,
    @SerializedName("center")
    val center: BiasDistributionColumn,
    @SerializedName("leanRight")
    val leanRight: BiasDistributionColumn,
    @SerializedName("right")
    val right: BiasDistributionColumn,
    @SerializedName("farRight")
    val farRight: BiasDistributionColumn
)
