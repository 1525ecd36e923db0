/*
 * Carries two optional date strings from the dots response, kept as raw text with no parsing.
 */
package com.rennomex.config.repository.api.dto

import com.google.gson.annotations.SerializedName

data class DotsDTO(
    @SerializedName("topFeedEditionOptsDotDate") val topFeedEditionOptsDotDate: String?,
    @SerializedName("homeTabFeedOptsDotDate") val homeTabFeedOptsDotDate: String?,
)
