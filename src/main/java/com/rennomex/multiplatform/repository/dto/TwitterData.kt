/*
 * Maps serialized keys percentLeft, percentCenter and percentRight to left, center and right, plus
 * a handle; verified defaults to null when the key is absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterData(
    @SerialName("percentLeft")
    val left: Int,
    @SerialName("percentCenter")
    val center: Int,
    @SerialName("percentRight")
    val right: Int,
    val handle: String,
    val verified: String? = null,
)
