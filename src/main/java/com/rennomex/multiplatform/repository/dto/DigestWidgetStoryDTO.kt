/*
 * A story needs id and headline; missing shorter headlines decode as null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestWidgetStoryDTO(
    val id: String,
    val headline: String,
    val shortHeadline: String? = null,
    val microHeadline: String? = null,
)
