/*
 * Pairs InterestFeedOptions profiles with an Int limit that nothing here enforces.
 */
package com.rennomex.more.domain

data class FavoriteItem(
    val profiles: List<InterestFeedOptions>,
    val profilesLimit: Int
)
