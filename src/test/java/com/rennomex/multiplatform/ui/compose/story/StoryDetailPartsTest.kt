/*
 * Checks that story detail parts follow new data. Two tests hold their input in Compose state:
 * they show the part, change the state, idle, and read the texts again. The summary test instead
 * renders two separate items, one with unlocked insights and one with locked insights.
 */
package com.rennomex.multiplatform.ui.compose.story

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.domain.story.Insights
import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.domain.story.OwnershipPart
import com.rennomex.multiplatform.ui.domain.story.StorySummaryItem
import com.rennomex.multiplatform.ui.views.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The story screen's perspective card, ownership part and summary as they recompose with new data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryDetailPartsTest : StoryComposeTestBase() {
  @Test
  fun aPerspectiveCardGivenAnotherSourceShowsThatSourcesFactualityAndPlace() {
    // The delegated state is read inside show's lambda, so assigning a new source recomposes the
    // card.
    var source by mutableStateOf(getSampleSource(0).copy(factualityLabel = "High Factuality"))
    show { SourcePerspectiveCardCompose(source, "acrossTheFactuality") }
    // The expected texts show that the card displays Mixed for the label Mixed Factuality, along
    // with the second sample source's place and age.
    source = getSampleSource(1).copy(factualityLabel = "Mixed Factuality")
    idle()
    assertTrue(texts().toString(), "Mixed" in texts() && "location 1 · 1min ago" in texts())
  }

  @Test
  fun theOwnershipPartShowsAShorterListAfterAnEntryOfTheLongerOneWasPicked() {
    // Each entry gets an equal integer share: three entries give 33 each, and two give 50.
    fun part(vararg texts: String) = OwnershipPart(texts.map { Ownership(it, 100 / texts.size, "#204986", emptyList()) }, "", "")
    var shown by mutableStateOf(part("Corporation", "Independent", "Individual"))
    show { StoryBreakdownOwnershipPartCompose(shown, {}) }
    // Individual is the third entry, but the list assigned below has only two, so the part must
    // handle a pick beyond its new size.
    click("Individual")
    shown = part("Corporation", "Independent")
    idle()
    // The two remaining entries must be shown, and the picked one must be gone.
    assertTrue(texts().toString(), "Independent" in texts() && "Individual" !in texts())
  }

  @Test
  fun aSummaryWithoutItsSummaryTextShowsItsInsightsUnlessTheyAreLocked() {
    for (locked in listOf(false, true)) {
      val item = StorySummaryItem(ItemType.SUMMARY, "A title", "The description", null, 3, "date", "Location", "name 0", "story",
        false, insights = Insights(locked, "pro", "Upgrade", listOf("The first insight")), summary = null, source = getSampleSource(0))
      // key(locked) gives each pass its own composition, so nothing remembered in the first pass
      // carries into the second.
      show { key(locked) { StorySummaryCompose(item, null, null, {}, { _, _ -> }, {}, {}, {}, {}) } }
      // summary is null in both passes; the insight must show when unlocked and stay hidden when
      // locked.
      assertEquals(texts().toString(), !locked, "The first insight" in texts())
    }
  }
}
