/*
 * Retrofit endpoint that fetches the story cache headers and asks intermediaries not to serve a
 * cached reply.
 */
package vc.ucic.data.endpoints

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import vc.ucic.data.structures.CachedHeaders

interface CachedHeadersApi {

    @Headers("Cache-Control: no-cache")
    @GET("v06/story/cacheHeaders")
    suspend fun getCachedHeaders(): Response<CachedHeaders>

}
