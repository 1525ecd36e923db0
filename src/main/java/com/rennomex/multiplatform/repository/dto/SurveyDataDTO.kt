/*
 * Wraps a nullable SurveysDTO payload under a data key for serialization.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SurveyDataDTO(
    val data: SurveysDTO?,
)
