/*
 * Wraps the interest endpoints as suspend calls. Each call builds one request on the HttpClient
 * the caller passes in and returns the raw HttpResponse, with no status check or body decoding.
 * Reads use request with an explicit GET method, and writes use post with a body. Two list calls
 * share the listMy path and differ only in their query parameters. Nothing is kept between calls,
 * so they can be made in any order.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.InterestUpdateBody
import com.rennomex.multiplatform.repository.body.InterestsBulkUpdateBody
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments

object InterestApi {
    /**
     * GET /api/v7/interests/recommendations
     * Description: Interests recommendations
     */
    suspend fun getInterestRecommendationsV7(httpClient: HttpClient): HttpResponse {
        // The leading slash makes this path absolute, so against a client base URL it resolves
        // from the host root. The v04 paths have no leading slash and resolve relative to that
        // base.
        return httpClient.request("/api/v7/interests/recommendations") {
            method = HttpMethod.Get
        }
    }

    /**
     * GET /api/v7/interests/{interest-id}
     * Description: Get interest details
     *
     * @param interestId
     */
    suspend fun getInterestV7(httpClient: HttpClient, interestId: String): HttpResponse {
        return httpClient.request("/api/v7/interests") {
            url {
                // The id is encoded and added as its own path segment, so id abc gives
                // /api/v7/interests/abc and a slash inside the id cannot split it into two
                // segments.
                appendPathSegments(interestId)
            }
            method = HttpMethod.Get
        }
    }

    /**
     * GET /v04/user/getDefaultInterests
     * Description: get default interests
     */
    suspend fun getDefaultInterests(httpClient: HttpClient): HttpResponse {
        return httpClient.request("v04/user/getDefaultInterests") {
            method = HttpMethod.Get
        }
    }

    /**
     * GET /v04/interests/profile/{interest-id}
     * Description: Get interest details
     *
     * @param interestId
     */
    suspend fun getInterest(httpClient: HttpClient, interestId: String): HttpResponse {
        return httpClient.request("v04/interests/profile/") {
            url {
                appendPathSegments(interestId)
            }
            method = HttpMethod.Get
        }
    }

    /**
     * GET /v04/interests/listMy
     * Description: List user interests marked as show less
     *
     * @param offset
     * @param limit
     */
    suspend fun getShowLessInterests(
        httpClient: HttpClient,
        offset: Int,
        limit: Int
    ): HttpResponse {
        return httpClient.request("v04/interests/listMy") {
            parameter("limit",limit)
            parameter("offset",offset)
            // This flag is the only thing that separates this call from getMyInterests on the same
            // path; offset 20 and limit 10 give limit=10&offset=20&showLess=true.
            parameter("showLess", true)
            method = HttpMethod.Get
        }
    }

    /**
     * GET /v04/interests/listMy
     * Description: List user interests's details, sorted alphabetically
     *
     * @param offset
     * @param limit
     * @param noPin sent as noPinPriority when set
     */
    suspend fun getMyInterests(
        httpClient: HttpClient,
        offset: Int,
        limit: Int,
        noPin: Boolean? = null
    ): HttpResponse {
        return httpClient.request("v04/interests/listMy") {
            parameter("sort","alphabetic")
            parameter("limit",limit)
            parameter("offset",offset)
            // A null noPin leaves noPinPriority out of the query entirely, while false is sent as
            // noPinPriority=false.
            noPin?.let {
                parameter("noPinPriority",noPin)
            }
            method = HttpMethod.Get
        }
    }

    /**
     * POST /v04/interests/updateMy
     **/
    suspend fun updateInterest(httpClient: HttpClient, interestUpdateBody: InterestUpdateBody): HttpResponse {
        return httpClient.post("v04/interests/updateMy") {
            setBody(interestUpdateBody)
        }
    }

    /**
     * POST /v04/interests/bulkUpdateMy
     */
    suspend fun updateInterests(httpClient: HttpClient, interestsUpdateBody: InterestsBulkUpdateBody): HttpResponse {
        return httpClient.post("v04/interests/bulkUpdateMy") {
            setBody(interestsUpdateBody)
        }
    }

}
