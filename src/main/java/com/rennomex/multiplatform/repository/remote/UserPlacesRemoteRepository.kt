/*
 * Fetches and updates the user's places over HTTP through PlacesApi, using the configurator's
 * shared client. Both methods decode a list of UserPlaceDTO when the status is OK and throw a
 * plain Exception on any other status, including other 2xx codes, so callers must catch failures.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.PlacesApi
import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.UserPlaceDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

class UserPlacesRemoteRepository(
    private val clientConfigurator: HttpClientConfigurator,
    private val logger: MultiplatformLogger
) {

    /**
     * Arguments go to PlacesApi as limit, then offset, the reverse of this signature.
     */
    suspend fun getUserPlaces(offset: Int, limit: Int = 15): List<UserPlaceDTO> {
        val response = PlacesApi.getUserPlacesFromApi(clientConfigurator.httpClient, limit, offset)
        return when (response.status) {
            HttpStatusCode.OK -> {
                response.call.body<List<UserPlaceDTO>>()
            }
            else -> {
                throw Exception("getUserPlaces() request failed")
            }
        }
    }

    suspend fun updateUserLocation(update: GeoUpdateBody): List<UserPlaceDTO> {
        // The update's response body carries the resulting places list.
        val response = PlacesApi.updateGeo(clientConfigurator.httpClient, update)
        return when (response.status) {
            HttpStatusCode.OK -> {
                response.call.body<List<UserPlaceDTO>>()
            }
            else -> {
                throw Exception("getUserPlaces() request failed")
            }
        }
    }

}
