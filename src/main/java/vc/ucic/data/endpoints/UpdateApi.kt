/*
 * Fetches app version data; the no-cache header makes caches revalidate instead of reusing a
 * stored answer.
 */
package vc.ucic.data.endpoints

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

import vc.ucic.data.structures.AppVersionData

interface UpdateApi {

    @Headers("Cache-Control: no-cache")
    @GET("v04/mobile/versions")
    suspend fun getAppVersionData(): Response<AppVersionData>

}
