/*
 * Loads places page by page from PlacesApi into the PlaceObjectDAO and returns everything stored
 * there, so pages accumulate until offset 0 or clear wipes them.
 */
package com.rennomex.explore.repository

import com.rennomex.explore.api.PlacesApi
import com.rennomex.repository.dao.PlaceObjectDAO
import com.rennomex.repository.objects.PlaceObject

import vc.ucic.data.dto.toPlaceObject

class UserPlacesRepositoryImpl(
    private val placesApi: PlacesApi,
    private val userPlaceObjectDAO: PlaceObjectDAO
) : UserPlacesRepository {
    override fun clear() {
        userPlaceObjectDAO.deleteAll()
    }

    override suspend fun getUserPlaces(userId: String, offset: Int): List<PlaceObject> {
        // Offset 0 starts over, so the first page replaces earlier results and later offsets
        // append.
        if (offset == 0) userPlaceObjectDAO.deleteAll()

        val response = placesApi.getUserPlacesFromApi(limit = LIMIT, offset = offset)
        // A null or failed response throws; a successful null body stores nothing but still
        // returns stored places.
        if (response?.isSuccessful == true) {
            response.body()?.map { it.toPlaceObject() }?.let {
                userPlaceObjectDAO.insertAll(it)
            }
        } else {
            throw Exception("Failed to load User Places")
        }

        // Returns all stored places, not only this page.
        return userPlaceObjectDAO.getAll()
    }

    companion object {
        const val LIMIT = 15
    }
}
