/*
 * Serializable answer body: answer has no default and must be supplied, even as null, while
 * customText defaults to empty.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SurveyAnswerBody(
    val answer: String?,
    val customText: List<String> = emptyList(),
)
