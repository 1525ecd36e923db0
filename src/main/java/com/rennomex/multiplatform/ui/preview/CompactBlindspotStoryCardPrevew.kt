package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotCompactCard
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.views.ItemType

@Preview
@Composable
fun BlindspotCompactCardPreview() {
    // Uses the compact event story, the same item type as the plain compact card preview.
    val story = getDefaultStory(ItemType.EVENT_COMPACT)
    // Every callback is a no-op and the event id and screen name are empty strings, so taps do
    // nothing in the preview.
    BlindspotCompactCard(
        story = story,
        index = 0,
        environment = null,
        onStoryClick = { value -> },
        onContentReady = { text -> },
        onMenuClick = { story_ -> },
        eventId = "",
        screenName = ""
    )
}
