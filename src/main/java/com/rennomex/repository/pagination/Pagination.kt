/*
 * Tracks a running offset per type key: each update adds a size to it, and a missing or cleared
 * key reads as 0.
 */
package com.rennomex.repository.pagination

class Pagination {

    private val offsets = mutableMapOf<String, Int>()

    fun clear(type: String) {
        offsets.remove(type)
    }

    fun getOffset(type: String): Int {
        return offsets[type] ?: 0
    }

    fun updateOffset(type: String, size: Int) {
        offsets[type] = (offsets[type] ?: 0) + size
    }

}
