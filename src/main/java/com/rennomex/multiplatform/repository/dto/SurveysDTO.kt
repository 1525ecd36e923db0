/*
 * Serializable container holding a list of survey entries under the surveys key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SurveysDTO(
    val surveys: List<SurveyDTO>
)
