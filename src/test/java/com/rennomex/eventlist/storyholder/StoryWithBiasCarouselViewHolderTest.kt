/*
 * Builds a StoryWithBiasCarouselViewHolder around a ComposeView and renders its bindContent in
 * ComposeHost for a story whose carousel has one bucket. The test then taps that bucket's title
 * and its source name. Every StoryActions method appends its argument to one list, so the
 * assertion checks both which actions fire and in what order. The logger ignores navigation.
 */
package com.rennomex.eventlist.storyholder

import android.app.Application
import androidx.compose.ui.platform.ComposeView
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bias-carousel row hands a bucket's taps to the holder's story actions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryWithBiasCarouselViewHolderTest {
    @Test
    fun carouselTapsReachTheHoldersActions() {
        // This one list is shared by all five actions, so an unexpected call such as
        // enableGraphics shows up in it.
        val calls = mutableListOf<Any>()
        val actions = object : StoryActions {
            override fun enableGraphics(storyId: String) { calls += storyId }
            override fun openInterest(parameters: InterestClickParameters) { calls += parameters }
            override fun selectStory(parameters: StoryClickParameters) { calls += parameters }
            override fun openArticle(parameters: ArticleClickParameters) { calls += parameters }
            override fun showBottomMenuDialog(story: Story) { calls += story }
        }
        val logger = object : StoryLogger {
            override fun logBiasCarouselNavigate(sourceName: String, manual: Boolean, type: String, style: String) {}
        }
        val base = getDefaultStory()
        // Starts from the default story's first bucket and changes only the ids and texts that the
        // taps report.
        val bucket = base.carouselBias[0].copy(eventId = "e1", sourceId = "s9", interestId = "i9", title = "Left take", sourceName = "Daily Left")
        // The carousel is replaced by the single edited bucket, so the tapped texts can only come
        // from it.
        val story = base.copy(title = "Rates hold", carouselBias = persistentListOf(bucket))
        // An environment with no services: the card then falls back to its fixed colours and shows no image.
        val noServices = java.lang.reflect.Proxy.newProxyInstance(
            MultiplatformEnvironment::class.java.classLoader, arrayOf(MultiplatformEnvironment::class.java),
        ) { _, _, _ -> null } as MultiplatformEnvironment
        val holder = StoryWithBiasCarouselViewHolder(ComposeView(RuntimeEnvironment.getApplication()), noServices, actions, logger)
        // The holder is passed in so the content reaches its actions; the expected parameters
        // carry FeedPosition 0, not the 2 passed here.
        val host = ComposeHost { StoryWithBiasCarouselViewHolder.bindContent(story, 2, holder, "Home", "Feed") }
        host.click("Left take")
        host.click("Daily Left")
        host.close()
        // The click parameters use the bucket's eventId e1 and sourceId s9, not the story's own
        // id.
        assertEquals(
            listOf(
                StoryClickParameters("Home", "Feed", "e1", "s9", "Left take", type = "EvRoom", properties = mapOf("FeedPosition" to 0)),
                InterestClickParameters("i9", "Daily Left"),
            ),
            calls,
        )
    }
}
