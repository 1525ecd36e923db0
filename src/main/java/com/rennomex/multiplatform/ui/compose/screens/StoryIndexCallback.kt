/*
 * Forwards each story to the wrapped callback as a copy whose index is replaced by the index fixed
 * at construction.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

internal class StoryIndexCallback(
    private val callback: (StoryCardV1) -> Unit,
    private val index: Int,
) : (StoryCardV1) -> Unit {
    override fun invoke(v: StoryCardV1) {
        onStoryWithIndex(v)
    }

    fun onStoryWithIndex(v: StoryCardV1) {
        callback(v.copy(index = index))
    }
}
