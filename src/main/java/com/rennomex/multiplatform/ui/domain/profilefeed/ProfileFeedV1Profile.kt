/*
 * An immutable profile record whose follow and notification flags change only through copies made
 * by the helpers beside it.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

/**
 * Nullable fields may be absent; showNotificationActionInTopBar defaults to false until set by a
 * copy.
 */
data class ProfileFeedV1Profile(
    val id: String,
    val feedId: String,
    val followId: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val location: String?,
    val website: String?,
    val wikipedia: String?,
    val twitter: String?,
    val shareUrl: String,
    val youFollow: Boolean,
    val pushEnabled: Boolean,
    val hasPaywall: Boolean,
    val kind: ProfileFeedV1Kind,
    val notificationsSupported: Boolean,
    val showNotificationActionInTopBar: Boolean = false,
)
