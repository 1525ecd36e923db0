/*
 * Decides how many blindspot stories a feed shows and whether it locks, using the
 * "blindspotFeedLimit" paid feature, where -1 means unlimited.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage

fun PaidFeatureStorage.getBlindspotFeedPolicy(
    isBlindspot: Boolean,
    storyCount: Int,
    hasMore: Boolean,
): BlindspotFeedPolicy {
    return resolveBlindspotFeedPolicy(
        isBlindspot = isBlindspot,
        featureLimit = getFeature("blindspotFeedLimit").limit,
        storyCount = storyCount,
        hasMore = hasMore,
    )
}

fun PaidFeatureStorage.isBlindspotScrollRestricted(): Boolean {
    return getFeature("blindspotFeedLimit").limit != -1
}

internal fun resolveBlindspotFeedPolicy(
    isBlindspot: Boolean,
    featureLimit: Int,
    storyCount: Int,
    hasMore: Boolean,
): BlindspotFeedPolicy {
    require(storyCount >= 0) { "Story count cannot be negative" }

    if (!isBlindspot || featureLimit == -1) {
        return BlindspotFeedPolicy(storyCount, isLocked = false)
    }

    // Other negative limits count as 0. With limit 3, five stories show 3 and lock; two stories
    // without more pages show 2 unlocked; exactly three lock only if hasMore.
    val limit = featureLimit.coerceAtLeast(0)

    val visibleStories = minOf(storyCount, limit)
    val locked = visibleStories == limit && (storyCount > visibleStories || hasMore)
    return BlindspotFeedPolicy(visibleStories, locked)
}
