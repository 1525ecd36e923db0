/*
 * Turns a follow or push-notification toggle into the ordered command list to send.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal fun followableCommandsForFollowChange(
    shouldFollow: Boolean,
    subscribeToPush: Boolean = false,
): List<ProfileFeedV1FollowableCommand> =
    if (shouldFollow) {
        buildList {
            add(ProfileFeedV1FollowableCommand.FOLLOW)
            if (subscribeToPush) add(ProfileFeedV1FollowableCommand.SUBSCRIBE)
        }
    } else {
        listOf(
            ProfileFeedV1FollowableCommand.UNSUBSCRIBE,
            ProfileFeedV1FollowableCommand.UNFOLLOW,
        )
    }

internal fun followableCommandsForPushChange(
    shouldSubscribe: Boolean,
): List<ProfileFeedV1FollowableCommand> = if (shouldSubscribe) {
    listOf(
        ProfileFeedV1FollowableCommand.FOLLOW,
        ProfileFeedV1FollowableCommand.SUBSCRIBE,
    )
} else {
    listOf(ProfileFeedV1FollowableCommand.UNSUBSCRIBE)
}
