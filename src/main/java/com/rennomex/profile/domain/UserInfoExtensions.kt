/*
 * Maps a UserDTO to UserProfileObject, replacing a null id, name or tag with an empty string.
 */
package com.rennomex.profile.domain

import com.rennomex.multiplatform.repository.dto.UserDTO

fun UserDTO.toUserProfileObject(ownProfile: Boolean): UserProfileObject {
    return UserProfileObject(
        id = id ?: "",
        name = fullname ?: "",
        icon = avatar,
        tag = tagLine ?: "",
        badge = badge,
        isOwnProfile = ownProfile
    )
}
