package com.rennomex.multiplatform.repository.result

data class SearchV1Result(
    val topics: List<SearchV1InterestResult>,
    val sources: List<SearchV1InterestResult>,
    val stories: List<SearchV1StoryResult>,
    val nextOffset: Int? = null
) {
    /**
     * Counts every entry across all three lists, e.g. 2 topics, 1 source and 3 stories give 6.
     */
    val size: Int
        get() = topics.size + sources.size + stories.size
}
