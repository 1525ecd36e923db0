/*
 * Pairs a list of InterestFeedOptions with an Int named profilesLimit, and compares both by value.
 */
package com.rennomex.multiplatform.ui.domain.edition

data class FavoriteItem(val profiles: List<InterestFeedOptions>, val profilesLimit: Int)
