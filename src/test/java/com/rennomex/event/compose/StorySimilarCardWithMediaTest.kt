/*
 * StoryComposeTestBase supplies show, click, nodes and idle, and the cards are composed inside
 * GroundKmpAppThemeContent. Two same-named card composables, one in this package and one in the
 * multiplatform story package, are each tapped and must change the colour of their title text. A
 * third test swaps the card's story state from one without an image to one with an image and looks
 * for the image node.
 */
package com.rennomex.event.compose

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.rennomex.multiplatform.ui.GroundKmpAppThemeContent
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.compose.story.StoryComposeTestBase
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorySimilarCardWithMediaTest : StoryComposeTestBase() {

  /**
   * Finds the first node whose text equals text exactly, invokes its GetTextLayoutResult action to
   * fill the list, requires exactly one result and returns the colour of that layout's style.
   */
  private fun colorOf(text: String): Color = mutableListOf<TextLayoutResult>().also { results ->
    nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
      .config[SemanticsActions.GetTextLayoutResult].action!!(results)
  }.single().layoutInput.style.color

  @Test
  fun tappingAnUnviewedCardGreysItOut() {
    // A fixed title gives colorOf and click a text to find, and a null imageUrl gives a card
    // without an image.
    val story = getDefaultStory().copy(title = "Rivers rise", imageUrl = null)
    show { GroundKmpAppThemeContent(false) { StorySimilarCardWithMedia(story, 0, null, null, "Home", "Feed") } }
    val unviewed = colorOf("Rivers rise")
    click("Rivers rise")
    // Only a change of colour is checked, not which colour the card turns.
    assertNotEquals(unviewed, colorOf("Rivers rise"))
  }

  @Test
  fun tappingAnUnviewedStoryPageCardGreysItOut() {
    val story = getDefaultStory().copy(title = "Rivers rise", imageUrl = null)
    show {
      GroundKmpAppThemeContent(false) {
        // The full name picks the story-package composable over the same-named one in this
        // package.
        com.rennomex.multiplatform.ui.compose.story.StorySimilarCardWithMedia(story, null, "e1", "s1", {}, {}, {})
      }
    }
    val unviewed = colorOf("Rivers rise")
    click("Rivers rise")
    assertNotEquals(unviewed, colorOf("Rivers rise"))
  }

  @Test
  fun aCardHandedAStoryWithAnImageShowsTheImage() {
    // A delegated mutable state makes the assignment below recompose the card already shown.
    var story by mutableStateOf(getDefaultStory().copy(imageUrl = null))
    show { GroundKmpAppThemeContent(false) { StorySimilarCardWithMedia(story, 0, null, null, "Home", "Feed") } }
    // The default story keeps its own imageUrl here, unlike the copy shown first.
    story = getDefaultStory()
    // Idling lets the recomposition finish before the nodes are read.
    idle()
    assertTrue(nodes().any { "Story image" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
  }
}
