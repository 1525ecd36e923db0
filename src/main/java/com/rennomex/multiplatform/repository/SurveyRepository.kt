/*
 * Declares the suspend data contract for surveys: listing surveys and their status for a platform
 * and category pair, fetching and answering single questions, and running a search.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.body.SurveyAnswerBody
import com.rennomex.multiplatform.repository.body.SurveyAnswersBody
import com.rennomex.multiplatform.repository.dao.objects.SurveyObject
import com.rennomex.multiplatform.repository.dao.objects.SurveyQuestionObject
import com.rennomex.multiplatform.repository.result.SurveyAnswerResult
import com.rennomex.multiplatform.repository.result.SurveySearchResult
import com.rennomex.multiplatform.repository.result.SurveyStatusResult

interface SurveyRepository {
    suspend fun getSurveys(
        platform: String,
        category: String,
    ): List<SurveyObject>

    suspend fun getSurveyStatus(
        platform: String,
        category: String,
    ): SurveyStatusResult

    /**
     * The result is nullable, so callers must handle an absent question.
     */
    suspend fun getQuestion(
        surveyId: String,
        questionId: String,
    ): SurveyQuestionObject?

    suspend fun answerQuestion(
        surveyId: String,
        questionId: String,
        request: SurveyAnswersBody,
    ): SurveyAnswerResult

    /**
     * This overload of answerQuestion differs only in the request body type, and Kotlin picks the
     * version from the static type of the argument passed.
     */
    suspend fun answerQuestion(
        surveyId: String,
        questionId: String,
        request: SurveyAnswerBody,
    ): SurveyAnswerResult

    suspend fun search(
        type: String,
        query: String,
        limit: Int,
    ): SurveySearchResult
}
