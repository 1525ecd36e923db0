/*
 * A sealed set of dialog variants in which each subclass carries only the data its own dialog
 * needs, so a `when` over them can be exhaustive.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

import com.rennomex.multiplatform.ui.domain.storylist.Story

sealed class ProfileFeedV1Dialog {
    data object ProfileMenu : ProfileFeedV1Dialog()

    /**
     * primaryAction chooses between asking for the permission and opening settings.
     */
    data class NotificationPermission(
        val profileTitle: String,
        val primaryAction: NotificationPermissionPrimaryAction,
    ) : ProfileFeedV1Dialog()

    data class StoryMenu(
        val story: Story,
    ) : ProfileFeedV1Dialog()

    data class BiasRatingInput(
        val state: PublisherBiasInputDialogState,
    ) : ProfileFeedV1Dialog()
}
