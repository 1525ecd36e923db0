/*
 * Decoded reply to a survey answer, giving the next question and whether the survey is finished.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SurveyAnswerQuestionDTO(
    val nextQuestion: SurveyQuestionDTO?,
    val completed: Boolean?
)
