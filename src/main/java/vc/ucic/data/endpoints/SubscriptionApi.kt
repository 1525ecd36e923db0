/*
 * Retrofit endpoints for subscription changes, user lookup, abandoned-cart emails and the user's
 * plans. All are suspend functions that return a Response, so callers check isSuccessful. Query
 * parameters passed as null are left out of the request URL.
 */
package vc.ucic.data.endpoints

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import vc.ucic.data.dto.UserPlansDTO
import vc.ucic.data.endpoints.body.UserSubscription
import vc.ucic.data.structures.UserInfo

interface SubscriptionApi {

    @POST("v04/account/notifySubChange")
    suspend fun notifySubChange(@Body userSubscription: UserSubscription): Response<UserInfo>

    @GET("v04/user/{id}")
    suspend fun getUser(@Path( "id") id: String): Response<UserInfo>

    @GET("public/emails/triggerMobileAbandonedCart")
    suspend fun triggerAbandonedCard(@Query("tier") tier: String?, @Query("test") test: String?): Response<Unit>

    @GET("v04/user/plans")
    suspend fun getUserPlans(@Query("includeExpired") includeExpired: Boolean): Response<UserPlansDTO>

}
