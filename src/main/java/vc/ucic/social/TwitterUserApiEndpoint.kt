/*
 * Declares suspend Retrofit calls that return the friend and follower id lists for a Twitter user
 * id.
 */
package vc.ucic.social

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import vc.ucic.data.structures.TwitterFriends

interface TwitterUserApiEndpoint {

    /**
     * The leading slash resolves each path from the host root.
     */
    @GET("/1.1/friends/ids.json")
    suspend fun listFriends(@Query("user_id") id: Long): Response<TwitterFriends?>?

    @GET("/1.1/followers/ids.json")
    suspend fun listFollowers(@Query("user_id") id: Long): Response<TwitterFriends?>?
}
