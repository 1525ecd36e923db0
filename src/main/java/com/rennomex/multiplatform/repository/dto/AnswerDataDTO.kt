/*
 * Serializable wrapper that carries one survey answer question in a nullable data field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class AnswerDataDTO(
    val data: SurveyAnswerQuestionDTO?
)
