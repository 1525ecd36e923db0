/*
 * Carries four boolean flags and a location string as one value object.
 */
package com.rennomex.multiplatform.ui.domain.edition

data class FeaturedItem(
    val forYou: Boolean,
    val local: Boolean,
    val hasFollowing: Boolean,
    val locationEnabled: Boolean,
    val location: String
)
