/*
 * Retrofit endpoints for user login, logout and auto-following friends. Each returns a Response,
 * so a non-2xx status comes back as an unsuccessful result instead of an exception.
 */
package vc.ucic.data.endpoints

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import vc.ucic.data.structures.Authorization
import vc.ucic.data.structures.FirebaseCredential
import vc.ucic.data.structures.UserFriends

interface LoginApi {

    /**
     * The Authorization body may be null, so callers null-check body() even on success.
     */
    @POST("v04/user/login/")
    suspend fun login(@Body credential: FirebaseCredential): Response<Authorization?>

    @GET("v04/users/logout")
    suspend fun logout(): Response<Void>

    @POST("v04/user/autoFollowFriends")
    suspend fun autoFollowFriends(@Body friends: UserFriends): Response<Void>

}
