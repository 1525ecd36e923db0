package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One question of a survey with its options and the rules that pick the next question.
 */
@Serializable
data class SurveyQuestionDTO(
    val id: String? = null,
    val surveyId: String? = null,
    val version: Int? = null,
    val type: String? = null,
    val question: String? = null,
    val description: String? = null,
    val infoText: String? = null,
    val stepName: String? = null,
    val required: Boolean? = null,
    val placeholderText: String? = null,
    val options: List<GroundQuestionOption>? = null,
    val randomizeOptions: Boolean? = null,
    val searchType: String? = null,
    val nextRules: List<GroundQuestionNextRule>? = null,
    val nextDefault: String? = null,
)
