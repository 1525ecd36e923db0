/*
 * Serializable place record; all four string fields must be present when decoding.
 */
package com.rennomex.multiplatform.ui.core

import kotlinx.serialization.Serializable

@Serializable
data class LocalPlace(
    val placeId: String,
    val interestId: String,
    val name: String,
    val icon: String,
)
