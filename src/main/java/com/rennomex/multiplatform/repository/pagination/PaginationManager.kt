/*
 * Tracks paging state per key in three maps: a Long cursor, a has-more flag and a manual-update
 * flag. Reading the cursor of an unknown key stores the current system time as that key's cursor.
 * After that, isPaginationValid returns true for the key.
 */
package com.rennomex.multiplatform.repository.pagination

import com.rennomex.multiplatform.repository.getSystemTimeInMillis

class PaginationManager {
    private val cursors = mutableMapOf<String, Long>()
    private val hasMoreFlags = mutableMapOf<String, Boolean>()
    private val manualFlags = mutableMapOf<String, Boolean>()

    fun clear() {
        hasMoreFlags.clear()
        cursors.clear()
        manualFlags.clear()
    }

    fun getCursor(key: String) =
        cursors.getOrPut(key) {
            getSystemTimeInMillis()
        }

    fun getHasMore(key: String) =
        hasMoreFlags.getOrElse(key) { false }

    fun isManualUpdate(key: String) =
        manualFlags.getOrElse(key) { false }

    fun isPaginationValid(key: String) =
        cursors.containsKey(key)

    fun updateHasMore(key: String, hasMore: Boolean) {
        hasMoreFlags[key] = hasMore
    }

    fun updatePagination(key: String, cursor: Long, isManualUpdate: Boolean) {
        cursors[key] = cursor
        // Every stored cursor marks more pages as available until updateHasMore sets the flag to
        // false.
        hasMoreFlags[key] = true
        manualFlags[key] = isManualUpdate
    }
}
