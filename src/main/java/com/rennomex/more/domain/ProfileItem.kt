/*
 * Holds profile display text as strings plus guest and pro flags.
 */
package com.rennomex.more.domain

data class ProfileItem(
    val name: String,
    val joined: String,
    val status: String,
    val avatar: String,
    val isGuest: Boolean,
    val isPro: Boolean,
)
