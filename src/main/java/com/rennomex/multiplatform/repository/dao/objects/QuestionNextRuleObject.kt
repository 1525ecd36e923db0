/*
 * Holds two nullable strings: an answer value to match and the next question to go to.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class QuestionNextRuleObject(
    val whenAnswer: String?,
    val nextQuestion: String?
)
