/*
 * Declares the suspending operations for reading and changing a user's followed interests:
 * listing, following and unfollowing, push and pinning. Each call returns one of the domain result
 * types instead of a raw API response, so callers must invoke them from a coroutine.
 */
package com.rennomex.following.repository

import com.rennomex.following.repository.domain.FollowResult
import com.rennomex.following.repository.domain.FollowingResult
import com.rennomex.following.repository.domain.PinResult
import com.rennomex.following.repository.domain.PushResult
import vc.ucic.domain.Interest

interface FollowingRepository {
    suspend fun getMyFollowings(useCache: Boolean = false, position: Int = 0): FollowingResult
    suspend fun getAllFollowings(useCache: Boolean = false): FollowingResult
    suspend fun getDefaultInterests(): FollowingResult
    suspend fun followInterest(interestId: String, sendRequest: Boolean = true): FollowResult
    suspend fun unfollowInterest(interestId: String, sendRequest: Boolean = true): FollowResult
    suspend fun unfollowInterests(interests: List<String>): FollowResult
    /**
     * Unlike the two list calls above, useCache has no default here, so every caller must pass it.
     */
    suspend fun getFollowing(useCache: Boolean, position: Int = 0, extend:Boolean = false): FollowingResult
    suspend fun enablePush(interest: Interest): PushResult
    suspend fun disablePush(interest: Interest): PushResult
    suspend fun pinInterest(interestId: String): PinResult
    suspend fun unpinInterest(interestId: String): PinResult
}
