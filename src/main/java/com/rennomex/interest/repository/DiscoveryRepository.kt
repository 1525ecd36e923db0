/*
 * Declares suspend operations that load discovery results by search type and follow or unfollow
 * interests, each returning a nullable result; resetRelations alone is a non-suspending call.
 */
package com.rennomex.interest.repository

import com.rennomex.following.repository.domain.FollowResult
import com.rennomex.interest.repository.domain.DiscoveryResult
import vc.ucic.navigation.SearchType

interface DiscoveryRepository {
    suspend fun getDiscoveryResults(
        type: SearchType,
        useCache: Boolean = true,
    ): DiscoveryResult?

    suspend fun followInterest(
        carouselType: String,
        interestId: String,
    ): FollowResult?

    suspend fun unfollowInterest(interestId: String): FollowResult?

    fun resetRelations()
}
