/*
 * Checks how combineItems weaves carousels into a phone feed without the daily brief. A carousel
 * with carouselIndex 3 lands third, after two stories. A carousel with no index goes after the
 * fifth story, counting stories only, so the indexed carousel ahead of it does not move it.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.views.ItemType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Carousels woven into a feed of stories. */
class EventListExtensionsTest {
    @Test
    fun aCarouselWithoutIndexComesAfterTheFifthStoryAlsoBehindAnIndexedOne() {
        val stories = (1..7).map { StoryCardV1("c$it", StoryCardTypeV1.ITEM, headline = "Story $it") }
        val indexed = InsetsCarousel("i1", ItemType.INSETS_CAROUSEL, "Indexed", emptyList(), carouselIndex = 3)
        val spaced = InsetsCarousel("i2", ItemType.INSETS_CAROUSEL, "Spaced", emptyList())

        val feed = combineItems(stories, listOf(indexed, spaced), isTablet = false, insertDailyBrief = false)

        // Nine entries come back: all seven stories in order plus both carousels, so nothing is
        // dropped or repeated.
        assertEquals(listOf("c1", "c2", "i1", "c3", "c4", "c5", "i2", "c6", "c7"), feed.map { (it as? StoryCardV1)?.id ?: (it as InsetsCarousel).carouselId })
    }
}
