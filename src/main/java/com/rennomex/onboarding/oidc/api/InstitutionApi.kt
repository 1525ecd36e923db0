/*
 * Retrofit service with suspend POST calls: two send an InstitutionBody and return an
 * InstitutionStateDTO, and one posts a UserTokenUpdate.
 */
package com.rennomex.onboarding.oidc.api

import com.rennomex.onboarding.oidc.api.body.InstitutionBody
import com.rennomex.onboarding.oidc.api.dto.InstitutionStateDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import vc.ucic.data.endpoints.body.UserTokenUpdate

interface InstitutionApi {
    @POST("v06/auth/oa/codeState")
    suspend fun getOAState(@Body body: InstitutionBody): Response<InstitutionStateDTO>

    @POST("v06/auth/od/codeIp")
    suspend fun getODState(@Body body: InstitutionBody): Response<InstitutionStateDTO>

    /**
     * Response<Void> means only the HTTP status is read, with no body parsed.
     */
    @POST("v04/user/resume")
    suspend fun updateToken(@Body userTokenUpdate: UserTokenUpdate): Response<Void>
}
