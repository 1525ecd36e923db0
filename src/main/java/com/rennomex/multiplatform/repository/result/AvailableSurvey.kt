/*
 * Holds a survey identifier together with the identifier of its first question.
 */
package com.rennomex.multiplatform.repository.result

data class AvailableSurvey(val surveyId: String, val initialQuestionId: String)
