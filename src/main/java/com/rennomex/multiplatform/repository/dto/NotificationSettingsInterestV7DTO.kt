/*
 * Models one notification interest for kotlinx.serialization; optional fields become null when the
 * payload omits them.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * enablePush and showLess read the JSON keys youSubToPns and youShowLess.
 */
@Serializable
data class NotificationSettingsInterestV7DTO(
    val id: String,
    val name: String,
    val type: String,
    val icon: String? = null,
    val youFollow: Boolean? = null,
    @SerialName("youSubToPns")
    val enablePush: Boolean? = null,
    @SerialName("youShowLess")
    val showLess: Boolean? = null,
)
