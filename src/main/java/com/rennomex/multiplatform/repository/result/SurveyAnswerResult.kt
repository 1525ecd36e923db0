/*
 * Pairs an optional next survey question with a completion flag.
 */
package com.rennomex.multiplatform.repository.result

import com.rennomex.multiplatform.repository.dao.objects.SurveyQuestionObject

data class SurveyAnswerResult(val nextQuestion: SurveyQuestionObject?, val completed: Boolean)
