/*
 * Fetches a carousel and the user's followings in sequence and returns both as a pair.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.result.FollowingResult

private suspend fun OnboardingNewViewModel.loadCarouselAndFollowings(): Pair<
    CarouselObject,
    FollowingResult,
> {
    val carousel = interestRepository.getCarousel("trendingPopularMix", 30)
    // Runs only after the carousel call returns; an exception from either call propagates to the
    // caller.
    val followings = followingRepository.getMyFollowings()
    return carousel to followings
}
