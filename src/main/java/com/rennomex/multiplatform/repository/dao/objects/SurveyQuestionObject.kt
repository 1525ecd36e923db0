/*
 * Holds one survey question as immutable data: its text and display hints, whether an answer is
 * required, its answer options, and optional rules plus a default for picking the next question.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class SurveyQuestionObject(
  val id: String,
  val surveyId: String,
  val version: Int,
  val type: String,
  val question: String,
  val description: String?,
  val placeholder: String?,
  val infoText: String?,
  val stepName: String?,
  val required: Boolean,
  val options: List<QuestionOptionObject>,
  val randomise: Boolean?,
  val searchType: String?,
  val nextRules: List<QuestionNextRuleObject>?,
  val nextDefault: String?,
)
