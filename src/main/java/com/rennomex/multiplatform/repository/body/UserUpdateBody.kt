package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

/**
 * A partial update of the user's profile and settings: only the fields a caller sets are sent.
 */
@Serializable
class UserUpdateBody {
    var username: String? = null
    var avatarBuffer: String? = null
    var avatarKey: String? = null
    var pnLevel: String? = null
    var pnSound: Boolean? = null
    /** The daily update time as a count of 15-minute slots, -1 when it is off. */
    var pnDailyTime: Int? = null
    var timeZoneId: String? = null
    var filterPaywalls: Boolean? = null
    var filterViewed: String? = null
    var commentsEnabled: Boolean? = null
    var topFeedEdition: String? = null
    /** The feed of the home screen's extra tab (a special feed's id). */
    var homeTabFeed: String? = null
}
