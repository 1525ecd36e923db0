/*
 * Turns each StoryPropertiesObject emitted by a flow into a fresh StoryProperties written to the
 * held MutableState, so Compose readers of that state recompose. Only youFollow comes from the
 * flow; the other fields come from the StoryCardV1 fixed at construction.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.runtime.MutableState
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector

class StoryCardPropertiesCollector<T>(
    private val state: MutableState<StoryProperties>,
    private val storyCard: StoryCardV1
) : FlowCollector<StoryPropertiesObject> {
    override suspend fun emit(value: StoryPropertiesObject) {
        updateStoryProperties(value)
    }

    suspend fun updateStoryProperties(properties: StoryPropertiesObject) {
        // Null card fields become an empty string or zero, and postCount and interests are reset
        // to 0 and an empty list on every emission.
        state.value = StoryProperties(
            id = storyCard.id,
            title = storyCard.headline ?: "",
            shareUrl = storyCard.shareUrl ?: "",
            postCount = 0,
            youFollow = properties.youFollow,
            interests = persistentListOf(),
            mediaUrl = storyCard.imageUrl ?: "",
            biasSourceCount = storyCard.sourceCount ?: 0
        )
    }
}
