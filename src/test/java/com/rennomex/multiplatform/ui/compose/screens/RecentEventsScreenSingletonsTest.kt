/*
 * Puts arrowBackIconLambda inside an IconButton and checks that a click found by the text Back
 * reaches the button's onClick exactly once, so the icon must expose Back as its description.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.app.Application
import androidx.compose.material3.IconButton
import com.rennomex.multiplatform.ui.compose.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentEventsScreenSingletonsTest {

  @Test
  fun theBackIconIsDescribedAsBack() {
    var backs = 0
    val host = ComposeHost { IconButton(onClick = { backs++ }) { arrowBackIconLambda() } }
    // The host is closed even if the click throws.
    try { host.click("Back") } finally { host.close() }
    assertEquals(1, backs)
  }
}
