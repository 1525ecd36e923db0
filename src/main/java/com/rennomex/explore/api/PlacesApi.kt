/*
 * Declares a Retrofit service with two suspend calls: a read of the user's saved places and a geo
 * update that posts a body and returns places.
 */
package com.rennomex.explore.api

import com.rennomex.core.preferences.dto.GeoUpdate
import com.rennomex.core.preferences.items.Place
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import vc.ucic.data.dto.UserPlaceDTO

interface PlacesApi {
    /**
     * Paging is done with limit and offset query parameters.
     */
    @GET("v04/user/places")
    suspend fun getUserPlacesFromApi(
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Response<List<UserPlaceDTO>>?

    @POST("v04/user/geo")
    suspend fun updateGeo(
            @Body geoUpdate: GeoUpdate
    ): Response<List<Place>>?
}
