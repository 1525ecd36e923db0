/*
 * Checks that WebShare.shareWebPage starts a system chooser that wraps a send intent carrying a
 * fixed prefix and the link. It also checks that one analytics event naming the link is logged. A
 * logger that delegates to NullLogger records the events, and Robolectric's shadow of the activity
 * captures the started intent.
 */
package com.rennomex.web.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.logger.NullLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebShareTest {
    @Test
    fun sharesTheLinkThroughAChooserAndLogsIt() {
        val events = mutableListOf<String>()
        // Every logger method goes to NullLogger except logFirebaseEvent. That one records the
        // event name and its "item_name" parameter as a single string.
        val logger = object : MultiplatformLogger by NullLogger() {
            override fun logFirebaseEvent(name: String, params: Map<String, Any?>) {
                events += "$name ${params["item_name"]}"
            }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        WebShare.shareWebPage(logger, "https://example.com/a", activity)

        // The shadow keeps the intents the activity started, and the first one is expected to be
        // the chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The single-argument getParcelableExtra is deprecated on newer API levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The expected text is the prefix, a blank line, then the URL passed in.
        assertEquals("Shared from the news app\n\nhttps://example.com/a", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(listOf("share https://example.com/a"), events)
    }
}
