package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.extensions.toInterestObject
import com.rennomex.multiplatform.repository.result.FollowingResult

/**
 * Loads all pages from a paginated data source by repeatedly calling [pageLoader]
 * with increasing offsets until a page whose size differs from the page size is returned.
 *
 * @param pageLoader A function that loads a page given a limit and offset.
 * @return All accumulated items across all pages.
 */
suspend fun loadAllPages(pageLoader: suspend (Int, Int) -> List<FollowableEntityDTO>): List<FollowableEntityDTO> {
    // Fixed page size; a page shorter than 30 ends the loop, so a source must return exactly 30
    // items while more remain.
    val pageSize = 30
    var offset = 0
    val allResults = mutableListOf<FollowableEntityDTO>()
    // Runs at least once, so an empty source costs one call and yields an empty list.
    do {
        val page = pageLoader(pageSize, offset)
        allResults.addAll(page)
        // Advances by items actually received, e.g. offsets 0, 30, 60 for two full pages and a
        // third of 12 items, ending with 72 items.
        offset += page.size
    } while (page.size == pageSize)
    return allResults
}

/**
 * Loads followings from the ranked and the source data sources,
 * keeps the followed ones and deduplicates the results.
 *
 * @param loadRankedPage Function to load a page of ranked followables.
 * @param loadSourcePage Function to load a page of source followables.
 * @return Combined, deduplicated list as a [FollowingResult].
 */
suspend fun loadRankedFollowings(
    loadRankedPage: suspend (Int, Int) -> List<FollowableEntityDTO>,
    loadSourcePage: suspend (Int, Int) -> List<FollowableEntityDTO>,
): FollowingResult {
    // Pages are loaded one after another, ranked fully before source.
    val ranked = loadAllPages(loadRankedPage)
    val source = loadAllPages(loadSourcePage)
    // Ranked items come first, so on a duplicate the ranked copy wins over the source copy.
    return (ranked + source)
        .filter { it.state.isFollowing }
        .distinctBy { it.reference.entityType to it.reference.entityId }
        .mapIndexed { index, it -> it.toInterestObject(index) }
        .let { FollowingResult(it, false) }
}
