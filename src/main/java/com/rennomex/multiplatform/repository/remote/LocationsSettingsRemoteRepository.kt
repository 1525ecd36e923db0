/*
 * Implements the locations settings repository over HTTP. Secondary locations are added through
 * the locations settings API and removed by unfollowing the place on the followable API. Editions
 * are read and written through the settings API. Followed local places are collected page by page.
 * Each call gets its HTTP client from the provider at call time rather than holding one client.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.FollowableApi
import com.rennomex.multiplatform.repository.api.LocationsSettingsApi
import com.rennomex.multiplatform.repository.body.LocationsSettingsEditionBody
import com.rennomex.multiplatform.repository.body.LocationsSettingsEditionsBody
import com.rennomex.multiplatform.repository.body.SecondaryLocationBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRankedEntitiesResponseDTO
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.dto.LocationsSettingsEditionDTO
import com.rennomex.multiplatform.repository.dto.LocationsSettingsEditionsResponseDTO
import com.rennomex.multiplatform.repository.dto.SecondaryLocationDTO
import com.rennomex.multiplatform.repository.dto.SecondaryLocationResponseDTO
import com.rennomex.multiplatform.repository.exception.LocationsSettingsApiException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import com.rennomex.multiplatform.repository.dto.LocationsSettingsErrorResponseDTO
import io.ktor.client.statement.HttpResponse

class LocationsSettingsRemoteRepository(
    private val httpClientProvider: () -> HttpClient
) : LocationsSettingsRepository {

    /**
     * Binds the provider to the configurator's getHttpClient, so the configurator is asked for a
     * client on every request.
     */
    constructor(configurator: HttpClientConfigurator) : this(configurator::getHttpClient)

    @Throws(LocationsSettingsApiException::class)
    override suspend fun addSecondaryLocation(placeId: String): SecondaryLocationDTO {
        val response = LocationsSettingsApi.addSecondaryLocation(httpClientProvider(), SecondaryLocationBody(placeId))
        response.requireLocationsSettingsSuccess("add secondary location")
        // A successful response whose data has no addedLocation fails here with
        // IllegalArgumentException, not LocationsSettingsApiException.
        return requireNotNull(response.body<SecondaryLocationResponseDTO>().data.addedLocation)
    }

    override suspend fun getEditions(): List<LocationsSettingsEditionDTO> {
        val response = LocationsSettingsApi.getEditions(httpClientProvider())

        if (!response.status.isSuccess()) {
            // error() throws IllegalStateException, so callers catching only
            // LocationsSettingsApiException will not catch an editions failure.
            error("Getting beta account editions failed: HTTP ${response.status.value}")
        }

        return response.body<LocationsSettingsEditionsResponseDTO>().data.editions
    }

    override suspend fun getFollowedLocations(): List<FollowableEntityDTO> {
        val followedLocations = mutableListOf<FollowableEntityDTO>()
        // offset counts every item the server returned, before filtering, so skipped items do not
        // shift later pages.
        var offset = 0

        while (true) {
            val response = FollowableApi.getEntities(
                httpClientProvider(),
                FollowableEntityType.PLACE,
                FollowableRelationship.LOCAL,
                true,
                FOLLOWED_PLACES_PAGE_SIZE,
                offset
            )
            response.requireFollowableSuccess("get followed local places")

            val pageItems = response
                .body<FollowableRankedEntitiesResponseDTO>()
                .data
                .items

            // Only items with the LOCAL relationship that are still followed are kept, even though
            // the request already asks for LOCAL places.
            followedLocations += pageItems.filter { location ->
                location.reference.relationship == FollowableRelationship.LOCAL &&
                    location.state.isFollowing
            }
            offset += pageItems.size
            // A short page ends paging. With 47 items, pages of 20, 20 and 7 are fetched at
            // offsets 0, 20 and 40. With exactly 40 items, a third request returns an empty page
            // and stops the loop.
            if (pageItems.size < FOLLOWED_PLACES_PAGE_SIZE) break
        }

        // Items repeated across pages are dropped by reference, keeping the first occurrence.
        return followedLocations.distinctBy(FollowableEntityDTO::reference)
    }

    override suspend fun removeSecondaryLocation(entityId: String) {
        val response = FollowableApi.unfollowEntity(
            httpClientProvider(),
            FollowableEntityType.PLACE,
            entityId,
            FollowableRelationship.LOCAL
        )
        response.requireFollowableSuccess("remove secondary location")
    }

    override suspend fun updateEditions(editions: List<LocationsSettingsEditionBody>) {
        val response = LocationsSettingsApi.updateEditions(httpClientProvider(), LocationsSettingsEditionsBody(editions))

        if (!response.status.isSuccess()) {
            error("Updating beta account editions failed: HTTP ${response.status.value}")
        }
    }

    companion object {
        /**
         * Requested page size, which is also the threshold for detecting the last page.
         */
        private const val FOLLOWED_PLACES_PAGE_SIZE = 20
    }

}

/**
 * Returns on any 2xx status. Otherwise it throws LocationsSettingsApiException, filling the code
 * and details from the server's error body when that body can be parsed.
 */
internal suspend fun HttpResponse.requireLocationsSettingsSuccess(resource: String) {
    if (status.isSuccess()) return

    // The error body is optional; a body that cannot be read falls back to the generic message.
    val server = runCatching { body<LocationsSettingsErrorResponseDTO>().error }.getOrNull()
    // Without a server message, a 404 for "add secondary location" gives "Locations settings add
    // secondary location request failed: HTTP 404".
    throw LocationsSettingsApiException(
        statusCode = status.value,
        errorCode = server?.code,
        details = server?.details,
        message = server?.message ?: "Locations settings $resource request failed: HTTP ${status.value}",
    )
}
