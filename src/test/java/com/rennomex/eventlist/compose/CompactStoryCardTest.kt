/*
 * Renders a CompactStoryCard in ComposeHost and clicks its title and then its source name,
 * checking that each tap reaches the matching StoryActions method with the story's ids. The
 * recorder keeps selectStory and openInterest calls in separate lists and ignores the other
 * actions. The host is closed in a finally block, so a failing click still releases it.
 */
package com.rennomex.eventlist.compose

import android.app.Application
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompactStoryCardTest {

  @Test
  fun tapsOnTheCardAndTheSourceReachTheActionsWithTheStorysIds() {
    val story = getDefaultStory(ItemType.EVENT_COMPACT)
      .copy(id = "ev1", title = "Rivers rise", sourceId = "src1", sourceInterestId = "int1", sourceName = "Daily Paper")
    val stories = mutableListOf<StoryClickParameters>()
    val interests = mutableListOf<InterestClickParameters>()
    val actions = object : StoryActions {
      override fun enableGraphics(storyId: String) = Unit
      override fun openInterest(parameters: InterestClickParameters) { interests += parameters }
      override fun selectStory(parameters: StoryClickParameters) { stories += parameters }
      override fun openArticle(parameters: ArticleClickParameters) = Unit
      override fun showBottomMenuDialog(story: Story) = Unit
    }
    // Position 3 comes back as FeedPosition, and Home and Feed come back in the same order as the
    // first two StoryClickParameters fields.
    val host = ComposeHost { CompactStoryCard(story, 3, null, actions, "Home", "Feed") }
    try {
      // The title tap is expected to select the story, and the source-name tap to open the
      // source's interest.
      host.click("Rivers rise")
      host.click("Daily Paper")
    } finally {
      host.close()
    }
    assertEquals(
      listOf(StoryClickParameters("Home", "Feed", "ev1", "src1", "Rivers rise", type = "EvRoom", properties = mapOf("FeedPosition" to 3))),
      stories
    )
    // The interest is the source's interest id int1 paired with the source name, not the story id.
    assertEquals(listOf(InterestClickParameters("int1", "Daily Paper")), interests)
  }
}
