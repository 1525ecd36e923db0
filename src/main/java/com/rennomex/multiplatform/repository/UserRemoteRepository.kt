/*
 * Reads and updates a user record over the shared HTTP client; both calls accept only 200 OK,
 * decode the body into a UserDTO, and throw a plain Exception for any other status.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.UserApi
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.UserDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

class UserRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {
    suspend fun getUser(userId: String): UserDTO {
        val response = UserApi.getUser(
            httpClient = configurator.httpClient,
            userId = userId
        )

        // The status check runs before decoding, so an error body is never parsed as a UserDTO;
        // the message names the id, such as "getUser(42) request failed".
        if (response.status != HttpStatusCode.OK) {
            throw Exception("getUser($userId) request failed")
        }

        return response.body<UserDTO>()
    }

    suspend fun updateUser(userUpdate: UserUpdateBody): UserDTO {
        val response = UserApi.updateUser(
            httpClient = configurator.httpClient,
            userUpdateBody = userUpdate
        )

        // On success, the UserDTO returned is the one decoded from the server's response, not the
        // body that was sent.
        if (response.status != HttpStatusCode.OK) {
            throw Exception("updateUser() request failed")
        }

        return response.body<UserDTO>()
    }
}
