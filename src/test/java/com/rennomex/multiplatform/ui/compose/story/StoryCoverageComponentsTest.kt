/*
 * Renders story, coverage and briefing components through StoryComposeTestBase and checks their
 * texts and where their taps go. Loops that call show again replace the content on the same
 * activity, so each pass starts from a fresh composition of the component under test.
 */
package com.rennomex.multiplatform.ui.compose.story

import android.app.Application
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.compose.briefing.Last24WidgetCompose
import com.rennomex.multiplatform.ui.compose.coverage.CoverageSourceCardV1
import com.rennomex.multiplatform.ui.compose.coverage.createPreviewItem
import com.rennomex.multiplatform.ui.compose.feeditems.BiasBar
import com.rennomex.multiplatform.ui.compose.feeditems.DiscoverTopicsItem
import com.rennomex.multiplatform.ui.compose.feeditems.sampleDiscoverTopicSections
import com.rennomex.multiplatform.ui.domain.briefing.Last24Audio
import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Story, coverage and briefing components as the screens compose them, read through their semantics. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryCoverageComponentsTest : StoryComposeTestBase() {
  @Test
  fun theBiasBarLabelsEachSideWithItsShareAndLeavesAnEmptySideOut() {
    // The counts are 1, 0 and 2 out of a total of 3; the three colors are passed as strings.
    show { BiasBar(Modifier, StoryBiasPercentage(left = 1, center = 0, right = 2, total = 3), "#204986", "#802727", "#FFFFFF") }
    // Shares are truncated: 1 of 3 is 33, 2 of 3 is 66; the center side has no segment.
    assertEquals(listOf("L 33%", "R 66%"), texts())
  }

  @Test
  fun aCoverageCardOpensAnArticleByItsUrlAndAPrimarySourceInApp() {
    val opened = mutableListOf<Any?>()
    val article = createPreviewItem()
    // The same card data, with only the type changed to PRIMARY_SOURCE.
    val primary = article.copy(type = CoverageItemType.PRIMARY_SOURCE)
    for (item in listOf(article, primary)) {
      show {
        // The second callback records the id and url it receives; the last one records the type of
        // the item it receives.
        CoverageSourceCardV1(item, { id, url -> opened += id to url }, {}, {}, { opened += it.type })
      }
      assertTrue(texts().toString(), item.title in texts())
      click(item.title)
    }
    // The plain article takes the id and url path and the primary source takes the other one, so
    // exactly two entries appear, one per pass, with the article's entry being the preview item's
    // id and url.
    assertEquals(listOf("jornal-expresso" to article.url, CoverageItemType.PRIMARY_SOURCE), opened)
  }

  @Test
  fun discoverTopicsSwitchesSectionAndReportsTheTappedTopic() {
    val picked = mutableListOf<String>()
    // The callback receives the topic, its index and the section, and records them joined as
    // id/index/section.
    show { DiscoverTopicsItem(sampleDiscoverTopicSections(), null, { topic, index, section -> picked += "${topic.id}/$index/$section" }) }
    assertTrue("Business" in texts())
    // A topic from the trending section is not shown before that section is picked.
    assertFalse("Greenpeace" in texts())

    click("Trending")
    assertTrue("Greenpeace" in texts())
    click("Cartels")
    // Cartels is at index 1 within the trending section, so the report is cartels/1/trending; the
    // section switch itself reports nothing.
    assertEquals(listOf("cartels/1/trending"), picked)
  }

  @Test
  fun theBriefingWidgetOpensOnATapAndListensOnlyWhenListeningIsAllowed() {
    val events = mutableListOf<String>()
    val audio = Last24Audio("https://example.org/briefing.mp3", durationSeconds = 61)
    val widget = Last24Widget("w1", "Morning briefing", persistentListOf(), 5, persistentListOf(), audio)
    // The Listen button is shown in both passes; only listenEnabled changes between them.
    for (allowed in listOf(false, true)) {
      show {
        // The events list must hold exactly one listen, so the tap made in the disabled pass must
        // not reach onListen.
        Last24WidgetCompose(widget, { events += "open" }, showListen = true, listenEnabled = allowed, onListen = { events += "listen" })
      }
      // 61 seconds round up to two minutes ("2 min").
      click("Listen 2 min")
    }
    // This taps the title on the content left by the last pass, and that tap reports open.
    click("Morning briefing")
    assertEquals(listOf("listen", "open"), events)
  }
}
