package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.permissions.PermissionState
import kotlin.jvm.internal.Ref

/**
 * Computes the follow-mutation command sequence for a follow/unfollow, checking the
 * notification permission first when following a non-collection profile that
 * supports notifications.
 */
internal class FollowableCommandsProvider(
    private val follow: Boolean,
    private val profile: ProfileFeedV1Profile,
    private val permissionRef: Ref.ObjectRef<PermissionState?>,
    private val viewModel: ProfileFeedV1ViewModel,
) {
    suspend operator fun invoke(): List<ProfileFeedV1FollowableCommand> {
        // Check the notification permission (if the backend supports it) for
        // follow actions apart from collections.
        if (follow && profile.notificationsSupported && profile.kind != ProfileFeedV1Kind.COLLECTION) {
            // The result goes into permissionRef so that holders of the same reference can read it
            // later.
            permissionRef.element = viewModel.checkNotificationPermission(profile)
        }
        // Following a non-collection profile is a single subscribe command.
        return if (follow && profile.kind != ProfileFeedV1Kind.COLLECTION) {
            listOf(ProfileFeedV1FollowableCommand.SUBSCRIBE)
        } else {
            // This branch handles unfollows and every collection change. When no check ran,
            // notificationsGranted is true only if the reference already held GRANTED.
            followableCommandsForFollowChange(
                shouldFollow = follow,
                subscribeToPush = permissionRef.element == PermissionState.GRANTED,
            )
        }
    }
}
