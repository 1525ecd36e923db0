package com.rennomex.multiplatform.repository

/**
 * Loads pages until one comes back shorter than pageSize; a source returning exactly pageSize
 * forever never ends. An empty first page returns an empty list after one call.
 */
suspend fun <T> loadAllPages(
    startOffset: Int,
    pageSize: Int,
    loadPage: suspend (skip: Int, limit: Int) -> List<T>
): List<T> {
    require(startOffset >= 0) { "Start offset must not be negative" }
    require(pageSize > 0) { "Page size must be positive" }

    val accumulatedPages = mutableListOf<T>()
    var currentOffset = startOffset

    do {
        val page = loadPage(currentOffset, pageSize)
        accumulatedPages.addAll(page)
        // Advances by items received, e.g. offset 0, size 20 gives calls at 0, 20, 40.
        currentOffset += page.size
    } while(page.size == pageSize)
    return accumulatedPages
}
