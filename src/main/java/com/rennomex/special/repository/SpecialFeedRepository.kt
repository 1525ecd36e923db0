/*
 * Contract for loading special feed options, marking them all as seen, and recording a selection.
 */
package com.rennomex.special.repository

import com.rennomex.special.domain.SpecialFeedOptions

interface SpecialFeedRepository {

    suspend fun getSpecialFeeds(lastAccessTime: Long, update: Boolean): List<SpecialFeedOptions>

    suspend fun makeAllFeedsAsOld()

    fun setSelected(selectedId: String)

}
