/*
 * Actions that can be sent for a followable profile.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class ProfileFeedV1FollowableCommand {
    FOLLOW,
    UNFOLLOW,
    SUBSCRIBE,
    UNSUBSCRIBE,
    SHOW_LESS,
    RESET,
}
