/*
 * Declares suspending operations on one interest given by its string id, and on carousels grouped
 * by a feed type and feed id. Follow changes return FollowResult, while bias and show-less changes
 * report only a Boolean.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.result.FollowResult

interface InterestRepository {
    suspend fun getInterestObject(interestId: String, useCache: Boolean): InterestObject

    suspend fun followInterest(interestId: String): FollowResult

    suspend fun unfollowInterest(interestId: String): FollowResult

    suspend fun changeInterestBias(interestId: String, bias: String): Boolean

    suspend fun showLessInterests(interestIds: List<String>): Boolean

    suspend fun restoreLessInterests(interestIds: List<String>): Boolean

    suspend fun getCarousel(carouselId: String, limit: Int = 20): CarouselObject

    suspend fun getCarousels(feedType: String, feedId: String?): List<CarouselObject>

    suspend fun getInsets(feedType: String, feedId: String): List<CarouselObject>

    /**
     * This is the only member here that does not suspend, so it can be called outside a coroutine.
     * Like getCarousels, it accepts a null feedId.
     */
    fun deleteCarousels(feedType: String, feedId: String?)
}
