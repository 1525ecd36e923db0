/*
 * Serializable record of optional attribution details; every field defaults to null, so any
 * missing key still decodes.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class AttributionData(
    val attributionIcon: String? = null,
    val authorName: String? = null,
    val attributionUrl: String? = null,
    val caption: String? = null,
    val title: String? = null,
)
