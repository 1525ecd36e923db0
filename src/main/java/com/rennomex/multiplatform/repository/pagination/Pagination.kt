/*
 * Keeps one running offset per type string. Each update adds the loaded size to it, and clearing a
 * type makes reads return 0 again.
 */
package com.rennomex.multiplatform.repository.pagination

class Pagination {
    private val offsets = mutableMapOf<String, Int>()

    fun getOffset(type: String): Int =
            offsets[type] ?: 0

    fun updateOffset(type: String, size: Int) {
        val currentOffset = offsets[type] ?: 0
        val newOffset = currentOffset + size
        offsets[type] = newOffset
    }

    fun clear(type: String) {
        offsets.remove(type)
    }
}
