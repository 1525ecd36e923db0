/*
 * Keeps feeds in memory keyed by id, and inserting or updating a feed whose id is already stored
 * overwrites it.
 */
package com.rennomex.repository.dao

import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.rennomex.repository.objects.FeedObject

class FeedObjectDAO {

    private val feeds = mutableMapOf<String, FeedObject>()

    /**
     * A new list is built on every read, so callers can change it without touching the stored map.
     */
    val allSpecialFeeds: List<FeedObject> get() = feeds.values.toMutableList()

    fun insertAllSpecialFeeds(feedList: List<FeedObject>) {
        feedList.forEach { feeds[it.id] = it }
    }

    fun deleteAllSpecialFeeds() = feeds.clear()

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAllFeedsAsOlds(feedObject: FeedObject) {
        feeds[feedObject.id] = feedObject
    }
}
