/*
 * Shows the notification permission dialog after a follow, but only if the view model still
 * matches the state the follow started from and the permission check agrees.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.permissions.PermissionState
import java.util.concurrent.CancellationException

internal fun ProfileFeedV1ViewModel.requestNotificationPermissionAfterFollow(
    route: ProfileFeedV1ViewModel.InitialRoute,
    requestId: Long,
    followedProfile: ProfileFeedV1Profile,
    target: ProfileFeedV1ViewModel.ProfileFeedV1FollowableTarget,
    permissionState: PermissionState,
) {
    try {
        // A changed route or a newer follow request makes this result stale, so it is ignored.
        if (route != initialRoute || requestId != followRequestCounter) return
        if (profile?.followId != followedProfile.followId) return
        if (shouldRequestNotificationPermissionAfterFollow(followedProfile, permissionState)) {
            showNotificationPermissionDialog(followedProfile, target, permissionState, true)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller stops; any other failure is only logged.
        throw e
    } catch (t: Throwable) {
        logger.logError(t, "requestNotificationPermissionAfterFollow(${followedProfile.followId}) failed")
    }
}
