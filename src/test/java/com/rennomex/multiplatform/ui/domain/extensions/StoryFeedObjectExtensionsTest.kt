package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dao.objects.LeanBiasObject
import com.rennomex.multiplatform.repository.dao.objects.LeanCarouselObject
import com.rennomex.multiplatform.repository.dao.objects.LeanSourceObject
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.ui.domain.storylist.Story
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home feed's blindspot cards as built from the feed's stories. */
class StoryFeedObjectExtensionsTest {
    /**
     * The sample source carries a different headline from the story's title, so the assertion
     * shows which text the card uses.
     */
    private val story = StoryFeedObject(
        id = "s1", start = "2026-12-01T10:00:00Z", title = "Storm closes the harbour", description = "",
        places = null, location = null, feedCarousel = LeanCarouselObject("bias", emptyList()), sourcesIcons = emptyList(),
        sampleSource = LeanSourceObject("Daily Post", "", "src1", "i1", "", "left", "", "", "Harbour shut as the storm hits"),
        interests = null, youFollow = null, hidden = false, bias = LeanBiasObject(true, 70f, 20f, 10f), viewed = false,
        cardLabel = "", relatedInterest = null,
    )

    @Test
    fun theCompactBlindspotCardShowsTheStorysTitle() {
        // The cast succeeds only if the non-tablet compact path returns a Story.
        val card = story.toDomainBlindspotStory(isTablet = false, isCompactCardsEnabled = true) as Story
        assertEquals("Storm closes the harbour", card.title)
    }
}
