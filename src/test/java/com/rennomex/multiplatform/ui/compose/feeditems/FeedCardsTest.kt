/*
 * Renders feed cards in the app theme and taps them by their shown text, checking what each tap
 * reports. The clickParameters helper renders one card, clicks it and returns the single report.
 * The last test shows a story card and a topic card together and records ids in tap order. Native
 * graphics mode lets a laid-out text's line count be read.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import android.app.Application
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1Compose
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Feed cards as the feed screens compose them: a tap on a card opens its story or topic. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedCardsTest {
    /**
     * The index 3 is the FeedPosition that a compact card tap reports.
     */
    private val story = getDefaultStory().copy(id = "s1", title = "Rates hold steady", sourceId = "src1", index = 3)

    /**
     * single() fails the test when the tap reports nothing, or reports more than once.
     */
    private fun clickParameters(tapped: String, card: @Composable (onClick: (StoryClickParameters) -> Unit) -> Unit): StoryClickParameters {
        val clicks = mutableListOf<StoryClickParameters>()
        val host = ComposeHost { GroundKmpAppTheme { card { clicks += it } } }
        host.click(tapped)
        host.close()
        return clicks.single()
    }

    @Test
    fun aCompactCardTapOpensItsStoryFromTheScreen() {
        val p = clickParameters("Rates hold steady") { onClick ->
            CompactStoryCard(story, 0, null, onClick, null, eventId = "Home", screenName = "Feed")
        }
        // The eventId and screenName arguments come back as the first two fields, and FeedPosition
        // is the story's index, 3, not the 0 given to the card.
        assertEquals(StoryClickParameters("Home", "Feed", "s1", "src1", "Rates hold steady", type = "EvRoom", properties = mapOf("FeedPosition" to 3)), p)
        // its footer reads "6 sources · 2h ago", the date on one line
        val card = ComposeHost { GroundKmpAppTheme { CompactStoryCard(story.copy(sourceCount = 6, date = "2h ago"), 0, null, {}, {}, "Home", "Feed") } }
        // lines reads the TextLayoutResult of the node showing "2h ago", which needs the native
        // graphics mode set on the class.
        assertEquals(1, card.lines("2h ago"))
        card.close()
    }

    @Test
    fun aDailyBriefingTapOpensTheStoryAtItsFeedPosition() {
        val p = clickParameters("Rates hold steady") { onClick ->
            DailyBriefingCompose(5, persistentListOf(story), null, onClick) {}
        }
        assertEquals(listOf("DailyBriefing", "DailyBriefing", "s1", "src1", "Rates hold steady", "EvRoom"), listOf(p.section, p.entryPoint, p.eventId, p.sourceId, p.eventTitle, p.type))
        // Here FeedPosition is 5, the first argument to DailyBriefingCompose, not the story's
        // index 3.
        assertEquals(5, p.properties!!["FeedPosition"])
    }

    @Test
    fun feedCardsOpenTheTappedStoryOrTopic() {
        val opened = mutableListOf<Any>()
        val storyCard = StoryCardV1("c1", StoryCardTypeV1.ITEM, headline = "Markets rally")
        val topic = TopicCardV1("t1", TopicCardTypeV1.MAJOR, title = "Elections", stories = persistentListOf(StoryCardV1("c2", StoryCardTypeV1.ITEM, headline = "Polls open")))
        val host = ComposeHost {
            GroundKmpAppTheme {
                // Both cards go into one host, so each click searches the nodes of both.
                listOf<FeedCardV1>(storyCard, topic).forEach { card ->
                    FeedCardV1Compose(card, onStoryClick = { opened += it.id }, onStoryCtaClick = null, onTopicHeaderClick = { opened += it.id }, onTopicFooterClick = null)
                }
            }
        }
        host.click("Markets rally")
        // "Polls open" is a story inside the topic, so its tap comes through onStoryClick with the
        // inner story's id, c2.
        host.click("Polls open")
        // The topic title goes to onTopicHeaderClick, which reports the topic id t1.
        host.click("Elections")
        host.close()
        assertEquals(listOf("c1", "c2", "t1"), opened)
    }
}
