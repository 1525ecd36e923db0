/*
 * Serializable country code and flag; neither has a default, so decoding needs both keys.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SourceCountry (
    val code: String,
    val flag: String
)
