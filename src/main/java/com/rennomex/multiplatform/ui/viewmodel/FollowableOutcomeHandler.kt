package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.withFollowableState
import com.rennomex.multiplatform.ui.permissions.PermissionState
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref

/**
 * Reconciles the profile state with the outcome of an in-flight follow/unfollow
 * mutation, then runs the notification-permission follow-up.
 *
 * Outcomes of a superseded request are ignored. On success the mutation result is
 * applied; on failure the recovered state is applied, else `lastSuccessfulResult`,
 * else the follow state of [profile] is written back onto the current profile.
 *
 * When `requestNotifications` is set and the current profile is followed, a granted
 * permission shows the notification action; otherwise
 * [ProfileFeedV1ViewModel.requestNotificationsIfNeeded] runs.
 */
internal class FollowableOutcomeHandler(
    private val deferred: Deferred<ProfileFeedV1ViewModel.FollowableMutationOutcome>,
    private val requestId: Long,
    private val viewModel: ProfileFeedV1ViewModel,
    private val requestNotifications: Boolean,
    private val profile: ProfileFeedV1Profile,
    private val permissionRef: Ref.ObjectRef<PermissionState?>,
) {
    suspend operator fun invoke() {
        when (val outcome = deferred.await()) {
            is ProfileFeedV1ViewModel.FollowableMutationOutcome.Success -> {
                // A requestId that differs from followRequestCounter marks a superseded request.
                // Returning here also skips the notification follow-up.
                if (requestId != viewModel.followRequestCounter) return
                viewModel.applyFollowableResult(outcome.result)
            }
            is ProfileFeedV1ViewModel.FollowableMutationOutcome.Failure -> {
                if (requestId != viewModel.followRequestCounter) return
                // Fallback order is the recovered state, then the last successful result, then the
                // follow flags from the captured profile written onto the current profile.
                outcome.recoveredState?.let { viewModel.applyFollowableResult(it) }
                    ?: outcome.lastSuccessfulResult?.let { viewModel.applyFollowableResult(it) }
                    ?: run {
                        viewModel.updateProfile { current ->
                            withFollowState(profile, current)
                        }
                    }
            }
        }
        // This runs after reconciliation, so youFollow reflects the applied outcome. For example,
        // a failed follow rolled back to unfollowed skips the follow-up.
        if (requestNotifications) {
            // Only follow up on notifications while the current profile is followed.
            val currentProfile = viewModel.profile ?: return
            if (!currentProfile.youFollow) return
            // The element is null when no permission check stored a value. Null and every state
            // other than GRANTED go to requestNotificationsIfNeeded.
            when (permissionRef.element) {
                PermissionState.GRANTED -> viewModel.updateProfile { it.resetFollowFlags() }
                else -> viewModel.requestNotificationsIfNeeded(currentProfile, permissionRef.element)
            }
        }
    }

    companion object {
        /**
         * Only youFollow and pushEnabled come from profile. Every other field keeps the value from
         * base.
         */
        internal fun withFollowState(
            profile: ProfileFeedV1Profile,
            base: ProfileFeedV1Profile,
        ): ProfileFeedV1Profile =
            base.withFollowableState(
                isFollowing = profile.youFollow,
                isSubscribedToPushNotifications = profile.pushEnabled,
            )

        /**
         * Shows the notification action in the top bar when notifications are supported.
         */
        private fun ProfileFeedV1Profile.resetFollowFlags() =
            copy(showNotificationActionInTopBar = notificationsSupported)
    }
}
