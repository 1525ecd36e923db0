package com.rennomex.event.media.adapter.extensions

import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.multiplatform.ui.core.AuthUser
import vc.ucic.data.structures.EventItem

/**
 * Returns whether graphics content is enabled for the given [EventItem].
 * If the media is restricted, checks if the content has been unlocked by the user.
 */
fun EventItem.isGraphicsEnabled(
    helper: GraphicsContentHelper
): Boolean {
    // Items with no media count as unrestricted, so they always report graphics enabled.
    val isRestricted = media?.isContentRestricted == true

    return !isRestricted || helper.isContentEnabled(id)
}

/** The creator as a user whose profile a tap on the avatar opens. */
val EventItem.Creator.authUser: AuthUser
    get() = AuthUser(userId = userId.orEmpty(), fullName = userName.orEmpty(), avatar = userAvatar.orEmpty(), badge = badge)
