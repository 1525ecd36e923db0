/*
 * Carries four boolean flags and a location string as one value.
 */
package com.rennomex.more.domain

data class FeaturedItem(
    val forYou: Boolean,
    val local: Boolean,
    val hasFollowing: Boolean,
    val locationEnabled: Boolean,
    val location: String
)
