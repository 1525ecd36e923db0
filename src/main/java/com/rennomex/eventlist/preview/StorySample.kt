/*
 * Builds a fixed sample Story for previews, and only the item type and viewed flag can be changed
 * by callers. The story carries three bias buckets in left, center, right order, plus fixed text,
 * media, location and numbers.
 */
package com.rennomex.eventlist.preview

import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.PlaceLocation
import com.rennomex.multiplatform.ui.domain.Story
import com.rennomex.multiplatform.ui.domain.StoryMedia
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * The defaults give an unviewed EVENT_DEFAULT story, so getDefaultStory() with no arguments needs
 * no setup.
 */
fun getDefaultStory(type: ItemType = ItemType.EVENT_DEFAULT, viewed: Boolean = false): Story {
    // The first integer field of each bucket, 26, 61 and 13, adds up to 100 across the three
    // buckets.
    val biasBuckets = listOf(
        BiasBucket("left", "Bucket left description", "", "", "", "", "China’s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Left", "", "Location", "left", "", "", "", "Source name", listOf(), 26, 1, 10, "Germany", ""),
        BiasBucket("center", "Bucket description", "", "", "", "", "China’s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Center", "", "Location", "center", "", "", "", "Source name", listOf(), 61, 8, 10, "Germany", ""),
        BiasBucket("right", "Bucket right description", "", "", "", "", "China’s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia.", "", "Location", "right", "", "", "", "Source name", listOf(), 13, 1, 10, "Germany", "")
    )

    // The three float arguments, 10F, 80F and 10F, also add up to 100; the PlaceLocation uses 0.0
    // for both coordinates.
    return Story(
        type,
        "",
        "China’s Xi gives most direct backing to Putin",
        "description",
        "Location",
        "Date",
        0,
        0,
        0,
        StoryMedia("image url", false, false, 0, 0),
        null,
        biasBuckets,
        "source",
        "id",
        "id",
        "",
        "",
        "For the Right",
        "No data available",
        10F,
        80F,
        10F,
        viewed,
        PlaceLocation(0.0, 0.0),
        "Label"
    )
}
