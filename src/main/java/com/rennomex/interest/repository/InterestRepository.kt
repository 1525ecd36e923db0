/*
 * Declares interest operations: reading carousels and interests, following, unfollowing, changing
 * bias and checking follow state.
 */
package com.rennomex.interest.repository

import com.rennomex.following.repository.domain.FollowResult
import com.rennomex.repository.objects.CarouselObject
import com.rennomex.repository.objects.InterestObject
import vc.ucic.domain.Interest

interface InterestRepository {
    suspend fun getCarousels(feedType: String, feedId: String?): List<CarouselObject>
    /**
     * When no limit is passed, 20 items are requested.
     */
    suspend fun getCarousel(carouselId: String, limit: Int = 20): CarouselObject
    /**
     * useCache chooses between a stored copy and a fresh load.
     */
    suspend fun getInterest(interestId: String, useCache: Boolean): Interest
    suspend fun getInterestObject(interestId: String, useCache: Boolean): InterestObject?
    suspend fun followInterest(interestId: String): FollowResult
    suspend fun unfollowInterest(interestId: String): FollowResult
    /**
     * Non-suspending, unlike the other operations.
     */
    fun deleteCarousels(feedType: String, feedId: String?)
    suspend fun changeInterestBias(interestId: String, bias: String): Boolean
    suspend fun isFollowed(interestId: String): Boolean
}
