/*
 * Groups the login, logout and friend auto-follow calls, each a single POST on the given
 * HttpClient that returns the HttpResponse unchecked.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.GroundFirebaseCredential
import com.rennomex.multiplatform.repository.body.UserFriendsBody
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

object LoginApi {

    /**
     * POST /v04/user/login/
     */
    suspend fun login(httpClient: HttpClient, loginBody: GroundFirebaseCredential): HttpResponse {
        return httpClient.post("v04/user/login/") {
            setBody(loginBody)
        }
    }

    /**
     * POST /v04/users/logout
     * Description: Performs logout of the logged in user
     */
    suspend fun logout(httpClient: HttpClient): HttpResponse {
        // Unlike the other two calls, this sets no body, so the request carries only what the
        // client itself attaches.
        return httpClient.post("v04/users/logout")
    }

    /**
     * POST /v04/user/autoFollowFriends
     */
    suspend fun autoFollowFriends(client: HttpClient, friends: UserFriendsBody): HttpResponse {
        return client.post("v04/user/autoFollowFriends") {
            setBody(friends)
        }
    }
}
