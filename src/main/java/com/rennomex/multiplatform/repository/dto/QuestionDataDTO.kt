/*
 * Serializable envelope whose nullable data property holds a QuestionDTO, so a payload may carry
 * no question.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class QuestionDataDTO(val data: QuestionDTO?)
