/*
 * Shows BrowserNotAvailableScreen in a real ComponentActivity built by Robolectric and reads it
 * through the Compose semantics tree rather than through a test rule. After setContent, the main
 * looper is idled so the first composition has run. The merged semantics nodes then give both the
 * message text and the Retry node, whose click action the test invokes directly.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import com.rennomex.multiplatform.ui.GroundKmpAppThemeContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserNotAvailableScreenTest {

  /**
   * Searches the view tree depth-first for the first view that is a Compose root. It returns null
   * when there is none, which the !! at the call site turns into an exception.
   */
  private fun View.composeRoot(): ViewRootForTest? =
    this as? ViewRootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.composeRoot() }

  @Test
  fun showsTheMessageAndRetriesOnEveryTap() {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    var retries = 0
    activity.setContent { GroundKmpAppThemeContent(false) { BrowserNotAvailableScreen(onRetryClicked = { retries++ }) } }
    // Idling the main looper lets the pending composition run before the semantics tree is read.
    shadowOf(Looper.getMainLooper()).idle()

    val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text.trimEnd() }
    assertTrue(texts.toString(), "No web browser is available to open this page." in texts)
    // single fails when zero nodes, or more than one, carry exactly the text Retry, so the button
    // must expose its label on its own clickable merged node.
    val retry = nodes.single { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Retry") }
    // The action is invoked twice with no idling in between, and each call must reach
    // onRetryClicked, giving a count of two.
    repeat(2) { retry.config[SemanticsActions.OnClick].action!!() }
    assertEquals(2, retries)
  }
}
