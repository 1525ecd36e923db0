/*
 * Each StoryPropertiesObject emitted by a flow rebuilds the StoryProperties held in the
 * MutableState, which lets Compose readers of that state recompose. youFollow is taken from the
 * flow, and every other field comes from the Story fixed at construction.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.runtime.MutableState
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.storylist.Story
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector

class StoryPropertiesCollector<T>(
    private val state: MutableState<StoryProperties>,
    private val story: Story
) : FlowCollector<StoryPropertiesObject> {
    override suspend fun emit(value: StoryPropertiesObject) {
        updateStoryProperties(value)
    }

    suspend fun updateStoryProperties(properties: StoryPropertiesObject) {
        // title, shareUrl and biasSourceCount are copied as they are, while mediaUrl becomes an
        // empty string when either the imageUrl wrapper or its inner url is null.
        state.value = StoryProperties(
            id = story.id,
            title = story.title,
            shareUrl = story.shareUrl,
            postCount = 0,
            youFollow = properties.youFollow,
            interests = persistentListOf(),
            mediaUrl = story.imageUrl?.imageUrl ?: "",
            biasSourceCount = story.biasSourceCount,
        )
    }
}
