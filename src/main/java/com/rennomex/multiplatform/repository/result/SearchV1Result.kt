/*
 * Groups topics, sources and stories, and withPagination sets nextOffset from their combined
 * count.
 */
package com.rennomex.multiplatform.repository.result

data class SearchV1Result(
    val topics: List<SearchV1InterestResult>,
    val sources: List<SearchV1InterestResult>,
    val stories: List<SearchV1StoryResult>,
    val nextOffset: Int? = null
) {
    /**
     * All three lists count together, so a mixed page is measured as one.
     */
    val size: Int
        get() = topics.size + sources.size + stories.size
}

fun SearchV1Result.withPagination(offset: Int, pageSize: Int): SearchV1Result {
    require(offset >= 0) { "Offset cannot be negative, but was $offset" }

    require(pageSize > 0) { "Page size must be positive, but was $pageSize" }

    // A full page means more may exist: with offset 20 and pageSize 10, eleven items give 30,
    // while nine give null.
    return this.copy(
        nextOffset = if (this.size >= pageSize) offset + pageSize else null
    )
}
