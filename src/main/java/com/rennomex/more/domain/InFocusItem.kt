/*
 * Wraps SpecialFeedOptions profiles; never equals a BlindspotItem holding the same list.
 */
package com.rennomex.more.domain

data class InFocusItem(
    val profiles: List<SpecialFeedOptions>,
)
