package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.permissions.PermissionState

fun shouldRequestNotificationPermissionAfterFollow(
    profile: ProfileFeedV1Profile,
    permissionState: PermissionState,
): Boolean {
    // Asks only after an actual follow of a non-collection profile that supports notifications,
    // while permission is not yet granted.
    return profile.youFollow &&
        profile.notificationsSupported &&
        profile.kind != ProfileFeedV1Kind.COLLECTION &&
        permissionState != PermissionState.GRANTED
}
