/*
 * Reconciles followedInterestIds with the ids in interests, with one repository call per differing
 * id and a set update after each call.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest

// Follows every available interest not yet followed, then unfollows followed ones that are no longer available.
private suspend fun OnboardingNewViewModel.syncInterestFollows() {
    // Both differences are built before either loop runs. Example: available {1,2} and followed
    // {2,3} follows 1, then unfollows 3.
    val availableInterestIds = interests.map(Interest::id).toSet()

    (availableInterestIds - followedInterestIds).forEach { interestId ->
        val result = followingRepository.followInterest(interestId)
        if (result.follow) {
            followedInterestIds = followedInterestIds + interestId
        } else {
            // The first failure aborts the sync, and ids changed before it stay recorded in
            // followedInterestIds.
            throw IllegalStateException(result.error)
        }
    }

    (followedInterestIds - availableInterestIds).forEach { interestId ->
        val result = followingRepository.unfollowInterest(interestId)
        if (result.follow) {
            followedInterestIds = followedInterestIds - interestId
        } else {
            throw IllegalStateException(result.error)
        }
    }
}
