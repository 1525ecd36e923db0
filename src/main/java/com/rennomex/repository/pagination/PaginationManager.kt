/*
 * Holds per-key paging state in three maps: a cursor, a has-more flag and a manual-update flag,
 * with missing flags read as false. updatePagination writes all three and always marks more pages
 * as available, while clear empties every key.
 */
package com.rennomex.repository.pagination

class PaginationManager {

    private val hasMoreFlags = mutableMapOf<String, Boolean>()
    private val cursors = mutableMapOf<String, Long>()
    private val manualUpdateFlags = mutableMapOf<String, Boolean>()

    fun clear() {

        hasMoreFlags.clear()
        cursors.clear()
        manualUpdateFlags.clear()

    }

    fun getCursor(key: String): Long {

        var cursor = cursors[key]

        if (cursor == null) {

            // An unknown key gets the current time as its cursor and keeps it, which also makes
            // isPaginationValid true for that key.
            cursor = System.currentTimeMillis()
            cursors[key] = cursor
        }

        return cursor

    }

    fun getHasMore(key: String): Boolean {

        val hasMore = hasMoreFlags[key]

        return hasMore ?: false

    }

    fun isManualUpdate(key: String): Boolean {

        val manualUpdate = manualUpdateFlags[key]

        return manualUpdate ?: false

    }

    fun isPaginationValid(key: String): Boolean {
        return cursors.containsKey(key)
    }

    fun updateHasMore(key: String, hasMore: Boolean) {

        hasMoreFlags[key] = hasMore

    }

    fun updatePagination(key: String, cursor: Long, manual: Boolean) {

        cursors[key] = cursor
        hasMoreFlags[key] = true
        manualUpdateFlags[key] = manual

    }

}
