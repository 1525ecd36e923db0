/*
 * Renders one story through EventMapAdapter in a Robolectric activity and taps it through Compose
 * semantics. The tap checks the StoryClickParameters the adapter builds for selectStory from its
 * own constructor strings and the story's fields. Koin is restarted with only a ThemeManager, the
 * view holder is created and bound by hand, and the composition is flushed before the semantics
 * tree is searched. The environment and collection actions are proxies that return null to every
 * call except equals and hashCode.
 */
package com.rennomex.eventlist

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.theme.ThemeManager
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The map's story list: a tap on a card opens its story with the map's section and screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventMapAdapterTest {
  /**
   * Gives an interface T whose calls all return null, except equals and hashCode, which use
   * identity; comparing or hashing it then does not fail on a null where a Boolean or Int is
   * required.
   */
  private inline fun <reified T> nothingExpected(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
      when (method.name) {
        "equals" -> proxy === args!![0]
        "hashCode" -> System.identityHashCode(proxy)
        else -> null
      }
    } as T

  @After
  fun tearDown() {
    stopKoin()
  }

  @Test
  fun aTapOnAMapCardOpensItsStoryFromTheMapsSection() {
    // Clears any Koin context left by another test, because startKoin fails when a context already
    // exists.
    stopKoin()
    startKoin { modules(module { single { ThemeManager(MemoryPreferences()) } }) }
    // Index 2 is expected back as FeedPosition in the click parameters.
    val story = getDefaultStory().copy(id = "ev1", title = "Rivers rise", sourceId = "src1", imageUrl = null, index = 2)
    val opened = mutableListOf<StoryClickParameters>()
    val actions = object : StoryActions {
      override fun enableGraphics(storyId: String) = Unit
      override fun openInterest(parameters: InterestClickParameters) = Unit
      override fun selectStory(parameters: StoryClickParameters) { opened += parameters }
      override fun openArticle(parameters: ArticleClickParameters) = Unit
      override fun showBottomMenuDialog(story: Story) = Unit
    }
    // The adapter's last two strings are Map then Explore, but they come back in
    // StoryClickParameters as Explore then Map.
    val adapter = EventMapAdapter("ev0", nothingExpected<MultiplatformEnvironment>(), nothingExpected<EventCollectionActions>(), actions, "Map", "Explore")
    adapter.setEvents(listOf(story))

    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    val parent = FrameLayout(activity)
    activity.setContentView(parent)
    val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
    parent.addView(holder.itemView)
    adapter.onBindViewHolder(holder, 0)
    // Sends pending snapshot changes and advances the main looper by 100 ms, so the composition
    // inside the item view runs before the semantics tree is read.
    Snapshot.sendApplyNotifications()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    // Finds the unmerged node that holds the title text; with merging off, the clickable card may
    // be an ancestor of that text.
    var node: SemanticsNode? = holder.itemView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
      .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Rivers rise" } }
    // Climbs parent by parent until a node has OnClick; if no ancestor is clickable, node ends
    // null and the !! below fails.
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()

    assertEquals(
      listOf(StoryClickParameters("Explore", "Map", "ev1", "src1", "Rivers rise", type = "EvRoom", properties = mapOf("FeedPosition" to 2))),
      opened
    )
  }

  /**
   * Searches the view tree depth-first for the first view that is a ViewRootForTest, which reaches
   * the Compose owner inside the item view; returns null if there is none.
   */
  private fun View.composeRoot(): ViewRootForTest? =
    this as? ViewRootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }
}
