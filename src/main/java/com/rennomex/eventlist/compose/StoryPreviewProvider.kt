/*
 * Supplies Compose previews with two sample Story values, both built by getDefaultStory for
 * EVENT_DEFAULT, the second with its extra flag set to true. Each preview that uses this provider
 * renders once per value.
 */
package com.rennomex.eventlist.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class StoryPreviewProvider : PreviewParameterProvider<Story> {
    private val sampleStories = sequenceOf(
        getDefaultStory(ItemType.EVENT_DEFAULT),
        getDefaultStory(ItemType.EVENT_DEFAULT, true),
    )

    override val values: Sequence<Story>
        get() = sampleStories
}
