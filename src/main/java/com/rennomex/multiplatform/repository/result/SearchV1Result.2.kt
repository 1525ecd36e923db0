package com.rennomex.multiplatform.repository.result

/**
 * A full page means more may follow; e.g. offset 20, pageSize 10 and size 10 give nextOffset 30,
 * while null marks the end.
 */
fun SearchV1Result.withPagination(offset: Int, pageSize: Int): SearchV1Result {
    require(offset >= 0) { "Offset cannot be negative, but was $offset" }

    require(pageSize > 0) { "Page size must be positive, but was $pageSize" }

    return this.copy(
        nextOffset = if (this.size >= pageSize) offset + pageSize else null
    )
}
