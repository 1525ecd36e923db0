/*
 * Renders one alert through Notification inside the app theme, checks that its text is shown, taps
 * that text and checks that the open callback ran exactly once.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import android.app.Application
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.views.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Instant
import org.robolectric.annotation.Config

/** A notification in the alerts list shows its text and opens its target on a tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationTest {

    @Test
    fun aNotificationShowsItsTextAndATapOpensIt() {
        val alert = Alert(ItemType.ALERT, "a1", "story", "s1", "", "Storm reaches the coast", false, Instant.fromEpochSeconds(0))
        var opened = 0
        // ComposeHost starts its own Koin graph with the theme manager the theme reads; the
        // trailing lambda is the open callback, which counts each call.
        val host = ComposeHost { GroundKmpAppTheme { Notification(alert, position = 0, environment = null) { opened++ } } }
        assertTrue(host.texts().toString(), "Storm reaches the coast" in host.texts())
        host.click("Storm reaches the coast")
        // Closing before the assertion leaves no activity or Koin graph behind when the count
        // check fails.
        host.close()
        assertEquals(1, opened)
    }
}
