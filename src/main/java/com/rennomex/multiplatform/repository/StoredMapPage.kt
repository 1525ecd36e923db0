/*
 * Bundles a page of feed stories with two paging flags.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject

data class StoredMapPage(
    val stories: List<StoryFeedObject>,
    val hasMore: Boolean,
    val shouldLoadNextPage: Boolean,
)
