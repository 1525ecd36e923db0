/*
 * Maps repository DTOs into UI core models. `toAuthUser` converts the nested local-news DTO
 * through `toLocalNews`, which in turn converts its place through `toLocalPlace`. Some nullable
 * DTO fields get defaults, while the rest pass through unchanged.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.dto.LocalNewsDTO
import com.rennomex.multiplatform.repository.dto.LocalPlaceDTO
import com.rennomex.multiplatform.repository.dto.UserDTO
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.LocalNews
import com.rennomex.multiplatform.ui.core.LocalPlace

/**
 * A null id, fullname or avatar becomes an empty string. A null `pnDailyTime` or quiet-hour start
 * or end becomes 0, and null `subscriptionWillRenew`, `quietHrEnabled` and `filterPaywalls` become
 * false. The field names do not line up one to one: `bookmarks` comes from `likes`,
 * `interestFollow` from `userFollowCount`, and `sourceFollow` from `followUserCount`. `deviceId`
 * is never read from the DTO.
 */
fun UserDTO.toAuthUser(): AuthUser {
    return AuthUser(
        userId = this.id ?: "",
        fullName = this.fullname ?: "",
        avatar = this.avatar ?: "",
        badge = this.badge,
        email = this.email,
        bookmarks = this.likes,
        interestSelected = this.category,
        interestFollow = this.userFollowCount,
        sourceFollow = this.followUserCount,
        tagLine = this.tagLine,
        isGuestUser = this.isGuestUser,
        newlyRegistered = this.newlyRegistered,
        pnLevel = this.pnLevel,
        pnSound = this.pnSound,
        pnDailyTime = this.pnDailyTime ?: 0,
        subscriptionStatus = this.subscriptionStatus,
        activeSubscription = this.activeSubscription,
        trialUntil = this.trialUntil,
        subscribedUntil = this.subscribedUntil,
        subscriptionWillRenew = this.subscriptionWillRenew ?: false,
        subscriptionInfoText = this.subscriptionInfoText,
        topFeedEdition = this.topFeedEdition,
        leftColor = this.leftColor,
        rightColor = this.rightColor,
        commentsEnabled = this.commentsEnabled,
        centerColor = this.centerColor,
        quietHrStart = this.quietHrStart ?: 0,
        quietHrEnd = this.quietHrEnd ?: 0,
        quietHrEnabled = this.quietHrEnabled ?: false,
        localNews = this.localNews?.toLocalNews(),
        deviceId = "",
        filterPaywalls = this.filterPaywalls ?: false,
        accountStatus = this.accountStatus,
        filterViewed = this.filterViewed,
        onboardingStatus = this.onboardingStatus,
        registered = this.registered
    )

}

/**
 * A nested place is converted only when present; a null place stays null.
 */
fun LocalNewsDTO.toLocalNews(): LocalNews {
    return LocalNews(
        localIsManual = this.localIsManual,
        localPlace = this.localPlace?.toLocalPlace()
    )
}

/**
 * This is a straight field-for-field copy with no defaults applied.
 */
fun LocalPlaceDTO.toLocalPlace(): LocalPlace {
    return LocalPlace(
        placeId = this.placeId,
        interestId = this.interestId,
        name = this.name,
        icon = this.icon
    )
}
