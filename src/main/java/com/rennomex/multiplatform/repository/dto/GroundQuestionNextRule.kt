/*
 * Serializable pair whose fields use serialized keys "when" and "next"; both default to null, so
 * absent keys decode as null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroundQuestionNextRule(
    @SerialName("when") val whenAnswer: String? = null,
    @SerialName("next") val nextQuestion: String? = null,
)
