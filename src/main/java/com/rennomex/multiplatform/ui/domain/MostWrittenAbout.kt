/*
 * Groups a titled, id-keyed list of StoryCardV1 stories, exposed as a GroundUiItem with its type.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class MostWrittenAbout(
    override val type: ItemType,
    val collectionId: String,
    val title: String,
    val stories: List<StoryCardV1>,
) : GroundUiItem
