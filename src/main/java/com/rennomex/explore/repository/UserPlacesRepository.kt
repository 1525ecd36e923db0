/*
 * Contract for paged loading of a user's places and clearing stored ones.
 */
package com.rennomex.explore.repository

import com.rennomex.repository.objects.PlaceObject

interface UserPlacesRepository {
    suspend fun getUserPlaces(userId: String, offset: Int): List<PlaceObject>?
    fun clear()
}
