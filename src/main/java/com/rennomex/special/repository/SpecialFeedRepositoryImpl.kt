/*
 * Keeps special feed options in sync between a remote API and a local DAO table, and holds the
 * last loaded list in memory. getSpecialFeeds either rebuilds options from stored rows or fetches
 * fresh ones, then flags each fresh one as new or changed against stored data and rewrites the
 * table. makeAllFeedsAsOld and setSelected write flag changes for that cached list through the
 * DAO, then empty it.
 */
package com.rennomex.special.repository

import com.rennomex.repository.dao.FeedObjectDAO
import com.rennomex.repository.objects.FeedObject
import com.rennomex.special.api.SpecialFeedApi
import com.rennomex.special.api.dto.SpecialFeedDTO
import com.rennomex.special.domain.SpecialFeedOptions
import vc.ucic.utils.StringUtils

class SpecialFeedRepositoryImpl(
    private val api: SpecialFeedApi,
    private val dao: FeedObjectDAO
) : SpecialFeedRepository {

    /**
     * Emptied after each DAO update, so a later update call writes nothing until feeds are loaded
     * again.
     */
    private var feeds = listOf<SpecialFeedOptions>()

    override suspend fun getSpecialFeeds(
        lastAccessTime: Long,
        update: Boolean
    ): List<SpecialFeedOptions> {
        val localFeeds = dao.allSpecialFeeds
        // Stored rows are used as they are unless a refresh is requested or the table is empty,
        // and an empty table always leads to a network fetch.
        if (!update && localFeeds.isNotEmpty()) {
            feeds = localFeeds.map { fromFeedObject(it) }
        } else {
            val result = api.getHomeTabFeeds(0, 15)
            // On an unsuccessful response nothing is written, and feeds keeps whatever it held
            // before.
            if (result.isSuccessful) {
                // Each fresh feed reuses the status and date of the matching stored row; with no
                // match, lastAccessTime becomes the comparison date.
                result.body()?.let { freshFeeds ->
                    feeds = freshFeeds.map { freshFeed ->
                        fromFeedDto(
                            freshFeed,
                            localFeeds.lastOrNull { it.id == freshFeed.id }?.status,
                            localFeeds.lastOrNull { it.id == freshFeed.id }?.name
                                ?: lastAccessTime
                        )
                    }
                }
                val feedsToBeSaved = feeds.map {
                    FeedObject(
                        it.id,
                        it.icon,
                        it.text,
                        it.date,
                        if (it.isNewToUser) "new" else "old",
                        if (it.isNotAvailable) "outdated" else "-",
                        if (it.isSelected) "selected" else "-"
                    )
                }
                // The table is cleared before inserting, so rows for feeds the API no longer
                // returns are dropped.
                dao.deleteAllSpecialFeeds()
                dao.insertAllSpecialFeeds(feedsToBeSaved)
            }
        }
        // Outdated feeds are only shown while they are still selected
        return feeds.filter {
            it.isSelected || !it.isNotAvailable
        }
    }

    override suspend fun makeAllFeedsAsOld() {
        feeds.map {
            FeedObject(
                it.id,
                it.icon,
                it.text,
                it.date,
                "old",
                if (it.isNotAvailable) "outdated" else "-",
                if (it.isSelected) "selected" else "-"
            )
        }.forEach {
            dao.updateAllFeedsAsOlds(it)
        }
        feeds = listOf()
    }

    override fun setSelected(selectedId: String) {
        feeds.map {
            FeedObject(
                it.id,
                it.icon,
                it.text,
                it.date,
                "old",
                if (it.isNotAvailable) "outdated" else "-",
                if (it.id == selectedId) "selected" else "-",
            )
        }.forEach {
            dao.updateAllFeedsAsOlds(it)
        }
        feeds = listOf()
    }

    /**
     * A feed still marked new always counts. Otherwise only a date change counts, e.g. status
     * "old", date 2000 and currentDate 1000 give true, while equal dates give false.
     */
    private fun isNewOrChanged(status: String?, date: Long, currentDate: Long): Boolean {
        return status == "new" || date != currentDate
    }

    private fun fromFeedDto(
        dto: SpecialFeedDTO,
        status: String?,
        currentDate: Long
    ): SpecialFeedOptions {
        val date = StringUtils.localDateFromIsoString(dto.homeTabEligibleDate)
        return SpecialFeedOptions(
            dto.id,
            dto.icon,
            dto.name,
            date.time,
            dto.noLongerAvailable ?: false,
            isNewOrChanged(status, date.time, currentDate),
            dto.currentlySelected ?: false
        )
    }

    /**
     * The row's name field carries the date, in the same position where the date is written when
     * rows are saved.
     */
    private fun fromFeedObject(dto: FeedObject): SpecialFeedOptions {
        return SpecialFeedOptions(
            dto.id,
            dto.icon,
            dto.text,
            dto.name,
            dto.available == "outdated",
            dto.status == "new",
            dto.selected == "selected"
        )
    }
}
