/*
 * Serializable highlight record; absent text, link or title decode as null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class HighlightsDTO(
    val text: String? = null,
    val link: String? = null,
    val title: String? = null
)
