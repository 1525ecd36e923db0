/*
 * Describes one daily brief story as read by kotlinx.serialization, with optional media and bias
 * bar data.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key media fills latestMedia, which stays null when that key is absent.
 */
@Serializable
data class DailyBriefStoryDTO(
    val storyId: String,
    val tagline: String,
    val title: String,
    val slug: String,
    val dek: String,
    val sourceCount: Int,
    @SerialName("media") var latestMedia : LeanMedia? = null,
    var start: String,
    var biasBarData: BiasBarData?
)
