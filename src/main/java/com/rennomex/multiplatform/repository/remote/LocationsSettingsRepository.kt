/*
 * Declares the suspending contract for location settings: reading and saving editions, plus adding
 * and removing secondary locations, on top of FollowedLocationsRepository.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.body.LocationsSettingsEditionBody
import com.rennomex.multiplatform.repository.dto.LocationsSettingsEditionDTO
import com.rennomex.multiplatform.repository.dto.SecondaryLocationDTO
import com.rennomex.multiplatform.repository.exception.LocationsSettingsApiException

public interface LocationsSettingsRepository : FollowedLocationsRepository {
    public suspend fun getEditions(): List<LocationsSettingsEditionDTO>

    public suspend fun updateEditions(editions: List<LocationsSettingsEditionBody>)

    @Throws(LocationsSettingsApiException::class)
    public suspend fun addSecondaryLocation(placeId: String): SecondaryLocationDTO

    /**
     * Removal takes an entityId rather than the placeId passed to addSecondaryLocation.
     */
    public suspend fun removeSecondaryLocation(entityId: String)
}
