/*
 * Holds a list of SpecialFeedOptions profiles as one immutable value.
 */
package com.rennomex.more.domain

data class BlindspotItem(
    val profiles: List<SpecialFeedOptions>
)
