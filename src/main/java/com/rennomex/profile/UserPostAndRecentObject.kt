/*
 * Carries a profile id plus flags for ownership, posts and recent activity.
 */
package com.rennomex.profile

data class UserPostAndRecentObject(
    val id: String,
    val isOwnProfile: Boolean = false,
    val hasPosts: Boolean = false,
    val hasRecent: Boolean = false
)
