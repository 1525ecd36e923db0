package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.exception.StoryRoomApiException
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus

/**
 * A section counts as locked only when it also names a required tier; a locked section without a
 * tier is ignored.
 */
fun GroundSummaryV1Ui.hasLockedContent(): Boolean =
    sections.any { it.requiredTier != null && it.locked } ||
            goingDeeper?.locked == true ||
            timeline?.locked == true

/**
 * Any subscription not listed, including a null or unknown status, yields no premium access.
 */
fun AppPreferences.hasPremiumStoryRoomAccess(): Boolean =
    when (user.getSubscription()) {
        SubscriptionStatus.PREMIUM,
        SubscriptionStatus.VANTAGE,
        SubscriptionStatus.SUPPORTER,
        SubscriptionStatus.MIXED,
        SubscriptionStatus.INSTITUTIONAL -> true

        else -> false
    }

/**
 * A 404 maps to NOT_FOUND only when the caller opts in; every other failure, including non-API
 * exceptions, becomes FAILED.
 */
fun Throwable.toStoryRoomLoadError(notFoundSupported: Boolean): StoryRoomLoadError =
    if (notFoundSupported && this is StoryRoomApiException && statusCode == 404) {
        StoryRoomLoadError.NOT_FOUND
    } else {
        StoryRoomLoadError.FAILED
    }
