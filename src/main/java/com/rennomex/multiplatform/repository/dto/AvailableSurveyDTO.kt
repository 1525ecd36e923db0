/*
 * Serializable survey record; both IDs are required, non-null strings when decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class AvailableSurveyDTO(val surveyId: String, val initialQuestionId: String)
