/*
 * Retrofit endpoint for the policy list, wrapped in Response so callers can check HTTP success.
 */
package com.rennomex.userpolicy.api

import com.rennomex.userpolicy.api.dto.PolicyDTO
import retrofit2.Response
import retrofit2.http.GET

interface UserPolicyApi{

    @GET("v04/account/policies")
    suspend fun getPolicies() : Response<List<PolicyDTO>>

}
