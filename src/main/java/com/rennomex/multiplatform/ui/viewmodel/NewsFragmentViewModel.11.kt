package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.manager.FeedSettings
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Returns true only when a refresh was attempted; false means settings were already loaded and
 * nothing ran.
 */
internal suspend fun recoverNewsFeedSettingsIfNeeded(
    feedSettingsManager: FeedSettingsManager,
    isRefreshing: MutableStateFlow<Boolean>,
): Boolean {
    if (feedSettingsManager.feedStatusFlow.value is FeedSettings.Settings) {
        return false
    }

    // The flag is raised before the suspend call and cleared in finally, so a thrown or cancelled
    // refresh never leaves it stuck at true.
    isRefreshing.value = true
    try {
        feedSettingsManager.refresh()
    } finally {
        isRefreshing.value = false
    }
    return true
}

/**
 * A failed call, a missing result or a non-empty error all keep the caller's previous follow
 * state; only a clean result supplies a new one.
 */
internal fun Result<FollowResult>.resolvedInterestFollowState(
    previousFollow: Boolean,
): Boolean = getOrNull()
    ?.let { followResult ->
        if (followResult.error.isEmpty()) {
            followResult.follow
        } else {
            previousFollow
        }
    }
    ?: previousFollow

internal fun List<Any>.withInterestFollowState(
    interestId: String,
    follow: Boolean,
    updateTime: Long,
): List<Any> {
    // Tracks whether any interest matched, so the original list instance is returned untouched
    // when none did.
    var changed = false
    val updatedItems = map { item ->
        if (item is InterestCarousel) {
            var carouselChanged = false
            val updatedInterests = item.interests.map { carouselItem ->
                if (carouselItem is Interest && carouselItem.id == interestId) {
                    carouselChanged = true
                    // Keep the update time strictly newer than the interest's current one
                    carouselItem.copy(
                        follow = follow,
                        lastUpdateTime = maxOf(updateTime, carouselItem.lastUpdateTime + 1),
                    )
                } else {
                    carouselItem
                }
            }
            if (carouselChanged) {
                changed = true
                item.copy(interests = updatedInterests)
            } else {
                item
            }
        } else {
            item
        }
    }

    // Returning this on no match lets callers compare by identity and skip re-emitting unchanged
    // lists.
    return if (changed) updatedItems else this
}
