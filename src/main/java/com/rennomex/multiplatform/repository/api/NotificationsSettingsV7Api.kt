/*
 * Calls the v7 user settings and notification endpoints, each building one request on the passed
 * HttpClient and returning the HttpResponse as is. The /api/v7/user/settings path is read with GET
 * and written with POST.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.InterestUpdateBody
import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

object NotificationsSettingsV7Api {

    /**
     * GET /api/v7/user/settings
     * Description: Fetch user settings for the given keys
     */
    suspend fun getUserSettings(httpClient: HttpClient, keys: List<String>): HttpResponse {
        return httpClient.request("/api/v7/user/settings") {
            // All keys go in one comma-joined parameter, so listOf("a", "b") sends keys=a,b, and
            // an empty list still sends keys with an empty value.
            parameter("keys", keys.joinToString(","))
            method = HttpMethod.Get
        }
    }

    /**
     * POST /api/v7/user/set
     * Description: Updates user notifications prefs
     */
    suspend fun updateNotifications(httpClient: HttpClient, userUpdateBody: UserUpdateBody): HttpResponse {
        return httpClient.post("/api/v7/user/set") {
            setBody(userUpdateBody)
        }
    }

    /**
     * POST /api/v7/user/settings
     * Description: Updates user settings
     */
    suspend fun updateUserSettings(httpClient: HttpClient, userSettingsUpdateBody: UserSettingsUpdateBody): HttpResponse {
        return httpClient.post("/api/v7/user/settings") {
            setBody(userSettingsUpdateBody)
        }
    }

    /**
     * POST /api/v7/interests/update-my
     * Description: Updates topic notifications prefs
     */
    suspend fun updateTopicNotifications(httpClient: HttpClient, interestUpdateBody: InterestUpdateBody): HttpResponse {
        // Takes the same InterestUpdateBody type as InterestApi.updateInterest, but posts it to
        // the v7 update-my path instead of v04 updateMy.
        return httpClient.post("/api/v7/interests/update-my") {
            setBody(interestUpdateBody)
        }
    }
}
