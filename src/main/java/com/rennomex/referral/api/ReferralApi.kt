/*
 * Declares the referral HTTP endpoints as Retrofit suspend functions: redeem and validate both
 * POST a RedeemBody, info is a GET with no body, and each returns the raw Response so callers
 * check the status before reading the body.
 */
package com.rennomex.referral.api

import com.rennomex.referral.api.body.RedeemBody
import com.rennomex.referral.api.dto.RedeemDTO
import com.rennomex.referral.api.dto.RedeemInfoDTO
import com.rennomex.referral.api.dto.RedeemValidDTO

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReferralApi {

    @POST("v04/referrals/redeem")
    suspend fun getRedeemCode(
        @Body redeemBody: RedeemBody
    ): Response<RedeemDTO>

    @POST("v04/referrals/validate")
    suspend fun getReferralValidInfo(
        @Body redeemBody: RedeemBody
    ): Response<RedeemValidDTO>

    @GET("v04/referrals/info")
    suspend fun getReferralInfo(): Response<RedeemInfoDTO>
}
