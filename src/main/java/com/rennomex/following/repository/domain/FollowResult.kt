/*
 * Follow or unfollow outcome, carrying the flag, error text and code.
 */
package com.rennomex.following.repository.domain

data class FollowResult(
    val follow: Boolean,
    val error: String,
    val errorCode: Int
)
