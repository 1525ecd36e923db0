/*
 * Extension helpers that derive follow, push and notification-action flags on a profile through
 * copy, leaving the original unchanged.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

/**
 * Unfollowing always clears pushEnabled, while following keeps its current value; with
 * shouldFollow true but notificationsSupported false, the top-bar action stays false.
 */
fun ProfileFeedV1Profile.withFollowState(
    shouldFollow: Boolean,
    showNotificationAction: Boolean = true,
): ProfileFeedV1Profile =
    copy(
        youFollow = shouldFollow,
        pushEnabled = if (shouldFollow) pushEnabled else false,
        showNotificationActionInTopBar = shouldFollow && notificationsSupported && showNotificationAction,
    )

/**
 * pushEnabled here ignores follow state, and the top-bar flag can only stay or turn off, never
 * turn on.
 */
fun ProfileFeedV1Profile.withFollowableState(
    isFollowing: Boolean,
    isSubscribedToPushNotifications: Boolean,
): ProfileFeedV1Profile =
    copy(
        youFollow = isFollowing,
        pushEnabled = notificationsSupported && isSubscribedToPushNotifications,
        showNotificationActionInTopBar = showNotificationActionInTopBar && isFollowing && notificationsSupported,
    )

/**
 * Either id or feedId equal to "blindspot" matches.
 */
fun ProfileFeedV1Profile.isBlindspotCollection(): Boolean =
    kind == ProfileFeedV1Kind.COLLECTION && (id == "blindspot" || feedId == "blindspot")

/**
 * Unlike the top-bar flag, this depends on neither follow state nor caller input.
 */
val ProfileFeedV1Profile.showNotificationActionInMenu: Boolean
    get() = notificationsSupported
