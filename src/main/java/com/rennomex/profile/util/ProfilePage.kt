/*
 * Lists the two pages of a user profile: POST and RECENT.
 */
package com.rennomex.profile.util

enum class ProfilePage {
    POST,
    RECENT,
}
