/*
 * Previews the story content switch with three labelled parts at positions 0 to 2 and the first
 * one selected.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.compose.story.StoryContentSwitchUiItem
import com.rennomex.multiplatform.ui.domain.story.StoryContentSwitch
import com.rennomex.multiplatform.ui.domain.story.StoryPart
import com.rennomex.multiplatform.ui.views.ItemType

@Preview(showBackground = true)
@Composable
fun StoryContentSwitchUiItemPreview() {
    // The part positions follow the list order. The selectedIndex of 0 below matches the position
    // of the first part, Summary.
    val items = listOf(
        StoryPart(
            text = "Summary",
            position = 0,
        ),
        StoryPart(
            text = "Full Coverage",
            position = 1,
        ),
        StoryPart(
            text = "Breakdown",
            position = 2,
        )
    )
    // A null listener means switching between parts has no handler in this preview.
    StoryContentSwitchUiItem(
        StoryContentSwitch(
            parts = items,
            type = ItemType.STORY_CONTENT_SWITCH
        ),
        selectedIndex = 0,
        listener = null
    )
}
