/*
 * Declares suspending operations for loading followed interests and for following, unfollowing,
 * pinning and switching push on an interest given by its string id. Loads return FollowingResult,
 * follow changes return FollowResult, push changes return PushResult and pin changes return
 * PinResult, while visibility counts come back as a FollowableEntityCountsDTO. The interface fixes
 * no call order and holds no state itself.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dto.FollowableEntityCountsDTO
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.repository.result.FollowingResult
import com.rennomex.multiplatform.repository.result.PinResult
import com.rennomex.multiplatform.repository.result.PushResult

interface FollowingRepository {

    suspend fun getDefaultInterests(useV7Api: Boolean = false): FollowingResult

    /**
     * Parameters with defaults can be left out, so getFollowing(true) asks for position 0 with
     * extend false.
     */
    suspend fun getFollowing(useCache: Boolean, position: Int = 0, extend: Boolean = false): FollowingResult

    suspend fun unfollowInterest(interestId: String, sendRequest: Boolean = true): FollowResult

    /**
     * Unlike the single-id variants, this batch form takes no sendRequest flag and returns one
     * FollowResult for the whole list.
     */
    suspend fun unfollowInterests(interests: List<String>): FollowResult

    suspend fun followInterest(interestId: String, sendRequest: Boolean = true): FollowResult

    suspend fun disablePush(
        interestId: String,
        useV7Api: Boolean = false
    ): PushResult

    suspend fun enablePush(
        interestId: String,
        useV7Api: Boolean = false
    ): PushResult

    suspend fun getAllFollowings(useCache: Boolean = false): FollowingResult

    suspend fun getMyFollowings(
        useCache: Boolean = false,
        position: Int = 0,
    ): FollowingResult

    suspend fun pinInterest(interestId: String): PinResult

    suspend fun unpinInterest(interestId: String): PinResult

    suspend fun getTopicVisibilityCounts(): FollowableEntityCountsDTO

    suspend fun getRankedFollowings(): FollowingResult
}
