/*
 * Holds one carousel interest decoded by kotlinx.serialization, reading the JSON keys youSubToPns
 * and youShowLess into renamed fields.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two optional flags decode as null when their keys are absent.
 */
@Serializable
data class CarouselInterestDTO(
    val id: String,
    val name: String,
    val type: String,
    val icon: String,
    val youFollow: Boolean,
    @SerialName("youSubToPns")
    val enablePush: Boolean? = null,
    @SerialName("youShowLess")
    val showLess: Boolean? = null
)
