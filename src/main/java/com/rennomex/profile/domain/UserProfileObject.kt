/*
 * Holds a profile's header data; only id has no default value.
 */
package com.rennomex.profile.domain

data class UserProfileObject(
    val id: String,
    val name: String = "",
    val icon: String? = null,

    val badge: String? = null,
    val tag: String = "",

    val isOwnProfile: Boolean = false
)
