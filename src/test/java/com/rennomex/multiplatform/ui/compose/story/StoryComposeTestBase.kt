/*
 * Base class for story component tests. Each instance builds its own ComponentActivity with
 * Robolectric, and subclasses use show to put content in it, then read texts and click through
 * Compose semantics. show and click both end with idle, which flushes state writes and advances
 * the main looper, so reads made after them see the recomposed tree. JUnit creates a new instance
 * for each test method, so every test starts with a fresh activity.
 */
package com.rennomex.multiplatform.ui.compose.story

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import com.rennomex.multiplatform.ui.design.GroundDesignTheme
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shows story components in the design theme under Robolectric, and reads and clicks them through their semantics. */
abstract class StoryComposeTestBase {
  /**
   * The activity is created and taken through setup when the test instance is built, before any
   * call to show.
   */
  private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

  protected fun show(content: @Composable () -> Unit) {
    // Each call replaces the activity's content, and the content always sits in the light design
    // theme.
    activity.setContent { GroundDesignTheme(isDarkMode = false) { content() } }
    idle()
  }

  protected fun idle() {
    // This publishes state written outside composition to the recomposer before the looper runs.
    androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
    // 100 ms of main looper time lets pending recomposition, layout and posted work run.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
  }

  /**
   * Nodes are unmerged by default, so text inside a button is its own node. click asks for merged
   * nodes so that a text and its click action sit on one node.
   */
  protected fun nodes(merged: Boolean = false): List<SemanticsNode> =
    activity.window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)

  /**
   * Returns every text of every unmerged node in tree order, trimmed at both ends; a node with
   * several texts contributes each of them.
   */
  protected fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text.trim() }

  protected fun click(text: String) {
    // Picks the first merged node that has an exact trimmed text match and a click action; first
    // throws if no node qualifies, and the !! throws if the action is null.
    nodes(merged = true).first { node ->
      node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == text } &&
        node.config.getOrNull(SemanticsActions.OnClick) != null
    }.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
  }

  /**
   * Searches depth-first from the decor view for the first Compose root and returns null if there
   * is none, which nodes turns into an exception with !!.
   */
  private fun View.composeRoot(): ViewRootForTest? =
    this as? ViewRootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.composeRoot() }
}
