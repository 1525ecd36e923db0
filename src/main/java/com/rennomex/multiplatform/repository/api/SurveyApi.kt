/*
 * Builds the survey requests. These list surveys and their status for a platform and category,
 * read a question, answer it with one or more answers via PATCH, and search by type. Each public
 * method passes the URLBuilder, and where needed the request builder itself, to a private helper.
 * That helper appends path segments and sets the body or query parameters while the url block
 * runs, before the request is sent. The object holds no state and returns raw responses.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.SurveyAnswerBody
import com.rennomex.multiplatform.repository.body.SurveyAnswersBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

object SurveyApi {
    suspend fun answerQuestion(
        httpClient: HttpClient,
        surveyId: String,
        questionId: String,
        request: SurveyAnswerBody,
    ): HttpResponse {
        return httpClient.patch(
            "/api/v7/surveys/question/"
        ) {
            url {
                // this@patch is the enclosing request builder, so the helper can set the PATCH
                // body from inside the url block.
                buildAnswerQuestionRequest(surveyId, questionId, this@patch, request, this, it)
            }
        }
    }

    private fun buildAnswerQuestionRequest(
        surveyId: String,
        questionId: String,
        httpBuilder: HttpRequestBuilder,
        body: SurveyAnswerBody,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        url.appendPathSegments(surveyId)
        url.appendPathSegments(questionId)
        httpBuilder.setBody(body)
    }

    suspend fun getQuestion(
        httpClient: HttpClient,
        surveyId: String,
        questionId: String,
    ): HttpResponse {
        return httpClient.get(
            "/api/v7/surveys/question/"
        ) {
            url {
                buildQuestionPath(surveyId, questionId, this, it)
            }
        }
    }

    private fun buildQuestionPath(
        surveyId: String,
        questionId: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        url.appendPathSegments(surveyId)
        // Each call appends one segment, so ids "s1" and "q2" give
        // "/api/v7/surveys/question/s1/q2", the same path the answer PATCH uses.
        url.appendPathSegments(questionId)
    }

    suspend fun getSurveyStatus(
        httpClient: HttpClient,
        platform: String,
        category: String,
    ): HttpResponse {
        return httpClient.get(
            "/api/v7/surveys/"
        ) {
            url {
                buildSurveyStatusPath(platform, category, this, it)
            }
        }
    }

    private fun buildSurveyStatusPath(
        platform: String,
        category: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        // encodeSlash = true keeps each value in one segment: platform "ios" and category "a/b"
        // give "/api/v7/surveys/ios/a%2Fb/status".
        url.appendPathSegments(platform, category, "status", encodeSlash = true)
    }

    suspend fun getSurveys(
        httpClient: HttpClient,
        platform: String,
        category: String,
    ): HttpResponse {
        return httpClient.get(
            "/api/v7/surveys/"
        ) {
            url {
                buildSurveysPath(platform, category, this, it)
            }
        }
    }

    private fun buildSurveysPath(
        platform: String,
        category: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        // Without encodeSlash a "/" in platform or category splits into more path segments, unlike
        // the status path.
        url.appendPathSegments(platform)
        url.appendPathSegments(category)
    }

    suspend fun search(
        httpClient: HttpClient,
        type: String,
        query: String,
        limit: Int,
    ): HttpResponse {
        return httpClient.get(
            "/api/v7/surveys/search/"
        ) {
            url {
                buildSearchPath(type, this@get, query, limit, this, it)
            }
        }
    }

    private fun buildSearchPath(
        type: String,
        httpBuilder: HttpRequestBuilder,
        query: String,
        limit: Int,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        url.appendPathSegments(type)
        // limit is turned to text, so type "poll", query "cat" and limit 10 give
        // "/api/v7/surveys/search/poll?query=cat&limit=10"; the query value is URL-encoded.
        httpBuilder.parameter("query", query)
        httpBuilder.parameter("limit", limit)
    }

   /**
    * Overload chosen when the argument's type is SurveyAnswersBody; it targets the same path as
    * the single-answer version and differs only in the body it sends.
    */
   suspend fun answerQuestion(
        httpClient: HttpClient,
        surveyId: String,
        questionId: String,
        request: SurveyAnswersBody,
    ): HttpResponse {
        return httpClient.patch(
            "/api/v7/surveys/question/"
        ) {
            url {
                buildAnswerQuestionsRequest(surveyId, questionId, this@patch, request, this, it)
            }
        }
    }

private fun buildAnswerQuestionsRequest(
    surveyId: String,
    questionId: String,
    httpBuilder: HttpRequestBuilder,
    body: SurveyAnswersBody,
    url: URLBuilder,
    x: URLBuilder,
) {
    url.appendPathSegments(surveyId)
    url.appendPathSegments(questionId)
    httpBuilder.setBody(body)
}
}
