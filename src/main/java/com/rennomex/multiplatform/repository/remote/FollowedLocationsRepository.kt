/*
 * Declares a source of followed locations, given as followable entities.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO

interface FollowedLocationsRepository {
    suspend fun getFollowedLocations(): List<FollowableEntityDTO>
}
