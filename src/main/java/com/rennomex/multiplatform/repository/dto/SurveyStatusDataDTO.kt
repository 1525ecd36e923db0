/*
 * Serializable status pairing a responded flag with a survey that may be null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SurveyStatusDataDTO(
    val hasResponded: Boolean,
    val survey: AvailableSurveyDTO?,
)
