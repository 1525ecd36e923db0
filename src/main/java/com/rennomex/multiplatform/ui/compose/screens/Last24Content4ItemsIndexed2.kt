package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

// Content type shared by every related story row.
class Last24Content4ItemsIndexed2(
    private val items: List<StoryCardV1>
) : (Int) -> Any {
    /**
     * The card is read only to enforce the index bound; every related row returns the same content
     * type.
     */
    override fun invoke(index: Int): Any = items[index].let { "last24-related-story" }
}
