/*
 * Kinds of profile screen items, such as trophies, followers, posts and media.
 */
package vc.ucic.profile.data

enum class ProfileItemType {
    PROFILE_TROPHY, PROFILE_STAMPS, PROFILE_FOLLOWERS, PROFILE_FOLLOWING, BUTTON, POSTS, PROFILE_MEDIA_SENT, PROFILE_MEDIA_LIKED, PROFILE_STORIES_REPORTED, PROFILE_VIEWED
}
