/*
 * Declares a Retrofit call that posts search text to the institution search endpoint and returns
 * the raw HTTP response wrapping the list of matches.
 */
package com.rennomex.profile.repository.api

import com.rennomex.profile.repository.api.body.InstitutionSearchBody
import com.rennomex.profile.repository.dto.InstitutionSearchDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface InstitutionSearchApi {
    @POST("v06/auth/institutionSearch")
    suspend fun getInstitutionSearch(@Body body: InstitutionSearchBody): Response<List<InstitutionSearchDTO>>
}
