/*
 * Serializable pair of one quoted statement and the text that attributes it.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryPerspectiveQuoteDTO (
    val quote: String,
    val attribution: String,
)
