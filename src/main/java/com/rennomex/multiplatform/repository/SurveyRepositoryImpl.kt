/*
 * Serves survey lists, single questions, answers, search and status by calling the remote survey
 * API through the configurator's HTTP client. Surveys and questions are fetched, written into the
 * DAO, then read back from it, so a failed request is logged and callers still get whatever the
 * DAO already holds. Both answer overloads store the returned next question and read it back the
 * same way. Search turns failures into an empty result, while status is the only method here that
 * lets request failures reach the caller.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.SurveyApi
import com.rennomex.multiplatform.repository.body.SurveyAnswerBody
import com.rennomex.multiplatform.repository.body.SurveyAnswersBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dao.SurveyDAO
import com.rennomex.multiplatform.repository.dao.objects.SurveyObject
import com.rennomex.multiplatform.repository.dao.objects.SurveyQuestionObject
import com.rennomex.multiplatform.repository.dto.AnswerDataDTO
import com.rennomex.multiplatform.repository.dto.QuestionDataDTO
import com.rennomex.multiplatform.repository.dto.SurveyDataDTO
import com.rennomex.multiplatform.repository.dto.SurveySearchDataDTO
import com.rennomex.multiplatform.repository.dto.SurveyStatusResponseDTO
import com.rennomex.multiplatform.repository.extensions.toSurveyObject
import com.rennomex.multiplatform.repository.extensions.toSurveyQuestionObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.result.AvailableSurvey
import com.rennomex.multiplatform.repository.result.SurveyAnswerResult
import com.rennomex.multiplatform.repository.result.SurveySearchObject
import com.rennomex.multiplatform.repository.result.SurveySearchResult
import com.rennomex.multiplatform.repository.result.SurveyStatusResult

import io.ktor.client.call.body
import io.ktor.http.isSuccess

/**
 * Holds no state of its own; the DAO is the cache shared by the survey, question and answer
 * methods.
 */
internal class SurveyRepositoryImpl(
    private val configurator: HttpClientConfigurator,
    private val surveyDao: SurveyDAO,
    private val logger: MultiplatformLogger,
) : SurveyRepository {
    override suspend fun getSurveys(
        platform: String,
        category: String,
    ): List<SurveyObject> {
        runCatching {
            val response =
                SurveyApi.getSurveys(
                    httpClient = configurator.httpClient,
                    platform = platform,
                    category = category,
                )
            // Throwing here sends a non-success response into onFailure, which skips the cache
            // write.
            if (response.status.isSuccess().not()) {
                throw Exception("Failed to get surveys")
            }
            val body = response.body<SurveyDataDTO>()
            // Null when the body has no data or no surveys list; it is passed on to the DAO as is.
            val surveys = body.data?.surveys?.map { it.toSurveyObject() }
            surveyDao.addSurveys(category = category, surveyItems = surveys)
        }.onFailure {
            // Failures are logged; the cached surveys are returned below.
            logger.logError(it, "Failed to get surveys")
        }

        // The cache is read by category only, so platform affects the request but not which stored
        // surveys come back.
        return surveyDao.getSurveys(category = category)
    }

    override suspend fun getQuestion(
        surveyId: String,
        questionId: String,
    ): SurveyQuestionObject? {
        runCatching {
            val response =
                SurveyApi.getQuestion(
                    httpClient = configurator.httpClient,
                    surveyId = surveyId,
                    questionId = questionId,
                )
            if (response.status.isSuccess()) {
                val body = response.body<QuestionDataDTO>()
                val questionData = body.data?.question
                val questionObject = questionData?.toSurveyQuestionObject()
                // A successful response without a parseable question stores nothing and logs
                // nothing; the read below then returns any earlier cached copy.
                if (questionObject != null) {
                    surveyDao.addQuestion(
                        surveyId = surveyId,
                        questionId = questionId,
                        question = questionObject,
                    )
                }
            } else {
                throw Exception("Failed to get question")
            }
        }.onFailure {
            logger.logError(it, "Failed to get question")
        }
        // Null when this question was never stored, such as when the first fetch fails.
        return surveyDao.getQuestion(
            surveyId = surveyId,
            questionId = questionId,
        )
    }

    override suspend fun answerQuestion(
        surveyId: String,
        questionId: String,
        request: SurveyAnswerBody,
    ): SurveyAnswerResult {
        runCatching {
            val response =
                SurveyApi.answerQuestion(
                    httpClient = configurator.httpClient,
                    surveyId = surveyId,
                    questionId = questionId,
                    request = request,
                )
            if (response.status.isSuccess()) {
                val body = response.body<AnswerDataDTO>()
                val questionData = body.data?.nextQuestion
                // Missing data or a null flag count as not completed.
                val isCompleted = body.data?.completed == true
                val questionObject = questionData?.toSurveyQuestionObject()
                if (questionObject != null) {
                    // Stored under the next question's own id, not the questionId that was just
                    // answered.
                    surveyDao.addQuestion(
                        surveyId = surveyId,
                        questionId = questionObject.id,
                        question = questionObject,
                    )
                    val storedQuestion =
                        surveyDao.getQuestion(
                            surveyId = surveyId,
                            questionId = questionObject.id,
                        )
                    // runCatching is inline, so this return leaves answerQuestion directly and
                    // skips the fallback below; it is the only path that can report completed as
                    // false.
                    return SurveyAnswerResult(
                        nextQuestion = storedQuestion,
                        completed = isCompleted,
                    )
                }
            }
        }.onFailure {
            logger.logError(it, "Failed to answer question")
        }

        // Reached on any exception, a non-success status, or a response without a next question.
        // For example, a reply with completed false and no nextQuestion still yields nextQuestion
        // null and completed true.
        return SurveyAnswerResult(
            nextQuestion = null,
            completed = true,
        )
    }

    /**
     * Same flow as the overload above; only the request body type sent to the API differs.
     */
    override suspend fun answerQuestion(
        surveyId: String,
        questionId: String,
        request: SurveyAnswersBody,
    ): SurveyAnswerResult {
        runCatching {
            val response =
                SurveyApi.answerQuestion(
                    httpClient = configurator.httpClient,
                    surveyId = surveyId,
                    questionId = questionId,
                    request = request,
                )
            if (response.status.isSuccess()) {
                val body = response.body<AnswerDataDTO>()
                val questionData = body.data?.nextQuestion
                val isCompleted = body.data?.completed == true
                val questionObject = questionData?.toSurveyQuestionObject()
                if (questionObject != null) {
                    surveyDao.addQuestion(
                        surveyId = surveyId,
                        questionId = questionObject.id,
                        question = questionObject,
                    )
                    val storedQuestion =
                        surveyDao.getQuestion(
                            surveyId = surveyId,
                            questionId = questionObject.id,
                        )
                    return SurveyAnswerResult(
                        nextQuestion = storedQuestion,
                        completed = isCompleted,
                    )
                }
            }
        }.onFailure {
            logger.logError(it, "Failed to answer question")
        }

        return SurveyAnswerResult(
            nextQuestion = null,
            completed = true,
        )
    }

    override suspend fun search(
        type: String,
        query: String,
        limit: Int,
    ): SurveySearchResult {
        // The runCatching result is the list itself, so a failure and a search with no matches
        // both produce an empty list.
        val searchResults =
            runCatching {
                val response =
                    SurveyApi.search(
                        httpClient = configurator.httpClient,
                        type = type,
                        query = query,
                        limit = limit,
                    )
                if (!response.status.isSuccess()) {
                    throw Exception("Failed to search surveys")
                }
                val body = response.body<SurveySearchDataDTO>()
                // Missing fields become empty strings, so a result with text "A" and no value
                // becomes text "A" with value "".
                val objects =
                    body.data?.results?.map { result ->
                        SurveySearchObject(
                            text = result.text ?: "",
                            value = result.value ?: "",
                        )
                    }
                // A body without data or results also yields an empty list.
                objects.orEmpty()
            }.getOrElse {
                // The error is logged here, and the caller gets no sign of it besides the empty
                // list.
                logger.logError(it, "Failed to search surveys")
                emptyList()
            }

        return SurveySearchResult(searchResults)
    }

    /**
     * Nothing is caught here, so network errors, body parsing errors and the checks below all
     * propagate to the caller.
     */
    override suspend fun getSurveyStatus(
        platform: String,
        category: String,
    ): SurveyStatusResult {
        val response =
            SurveyApi.getSurveyStatus(
                httpClient = configurator.httpClient,
                platform = platform,
                category = category,
            )
        if (response.status.isSuccess().not()) {
            // error throws IllegalStateException; a 404 reply, for example, gives "Survey status
            // request failed with HTTP 404".
            error("Survey status request failed with HTTP ${response.status.value}")
        }

        val body = response.body<SurveyStatusResponseDTO>()
        // data is read without a null check here.
        val status = body.data
        // No survey in the status gives a null availableSurvey; a survey whose id or initial
        // question id is blank throws instead of being returned.
        val availableSurvey =
            status.survey?.let { dto ->
                if (dto.surveyId.isBlank()) {
                    error("Survey status returned a blank surveyId")
                }
                if (dto.initialQuestionId.isBlank()) {
                    error("Survey status returned a blank initialQuestionId")
                }
                AvailableSurvey(
                    surveyId = dto.surveyId,
                    initialQuestionId = dto.initialQuestionId,
                )
            }

        // hasResponded is copied as is, whether or not a survey is available.
        return SurveyStatusResult(
            hasResponded = status.hasResponded,
            survey = availableSurvey,
        )
    }
}
