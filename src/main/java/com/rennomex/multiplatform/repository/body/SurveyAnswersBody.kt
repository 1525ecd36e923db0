/*
 * Serializable survey answer payload; answers go out under JSON key "answer", customText defaults
 * empty.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyAnswersBody(
    @SerialName("answer")
    val answers: List<String>?,
    val customText: List<String> = emptyList()
)
