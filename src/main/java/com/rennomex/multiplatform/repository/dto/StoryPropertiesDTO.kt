/*
 * Serializable story properties: a follow flag, a count and the list of interests.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * postCount is read from the JSON key commentCount and is zero when that key is absent.
 */
@Serializable
data class StoryPropertiesDTO(
    val youFollow: Boolean,
    @SerialName("commentCount")
    var postCount: Int = 0,
    val interests: List<StoryInterest>,
)
