/*
 * Holds a related-stories block with an id, a rich-text title and its story cards.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import kotlinx.collections.immutable.PersistentList

data class StoryScreenV1StoriesSectionUi(
    val id: String,
    val title: GroundRichTextV1Ui,
    val stories: PersistentList<StoryCardV1>,
)
