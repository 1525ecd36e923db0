/*
 * Serializable wrapper that nests one SurveyQuestionDTO under the property name "question".
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class QuestionDTO(val question: SurveyQuestionDTO)
