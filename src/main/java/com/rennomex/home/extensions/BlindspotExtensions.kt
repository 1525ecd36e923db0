package com.rennomex.home.extensions

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage

/**
 * Any limit other than -1, including 0, counts as restricted.
 */
fun PaidFeatureStorage.isBlindspotScrollRestricted(): Boolean {
    // A limit of -1 means the feed is unlimited
    return when (getFeature("blindspotFeedLimit").limit) {
        -1 -> false
        else -> true
    }
}
