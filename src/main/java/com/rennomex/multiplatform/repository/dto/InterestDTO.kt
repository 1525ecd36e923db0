package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable DTO for an interest.
 * Optional fields default to null when they are missing from the JSON.
 */
@Serializable
data class InterestDTO(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String,
    @SerialName("type")
    val type: String,
    @SerialName("twitter")
    val twitter: String? = null,
    @SerialName("wikipedia")
    val wikipedia: String? = null,
    @SerialName("icon")
    val icon: String? = null,
    @SerialName("youFollow")
    val youFollow: Boolean,
    @SerialName("youSubToPns")
    val enablePush: Boolean? = null,
    @SerialName("youShowLess")
    val showLess: Boolean? = null,
    @SerialName("requiresLocalSetup")
    val requiresSetup: Boolean? = null,
    @SerialName("source")
    val source: Source? = null,
    @SerialName("place")
    val interestPlace: InterestPlace? = null,
    @SerialName("topic")
    val topic: Topic? = null,
    @SerialName("person")
    val person: Person? = null,
    @SerialName("shareUrl")
    val shareUrl: String? = null,
    @SerialName("pinned")
    val pinned: Boolean? = null
)
