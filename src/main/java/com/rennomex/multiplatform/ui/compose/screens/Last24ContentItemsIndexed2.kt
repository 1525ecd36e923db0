package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.briefing.Last24Story

// Content type shared by every story row.
class Last24ContentItemsIndexed2(
    private val items: List<Last24Story>
) : (Int) -> Any {
    /**
     * The story is read only to enforce the index bound; every row returns the same content type.
     */
    override fun invoke(index: Int): Any = items[index].let { "last24-story" }
}
