/*
 * Calls shareStory with no link and no image, then reads the chooser that Robolectric recorded as
 * the next started activity. It checks that the wrapped send intent carries only the title as its
 * text.
 */
package com.rennomex.eventlist.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.core.content.IntentCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sharing a story: the text that the chosen app receives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventShareTest {
    @Test
    fun aStoryWithoutALinkIsSharedAsItsTitleOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shareStory(eventId = "e1", eventTitle = "Fire", bitmap = null, url = null, context = activity)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser holds the actual share intent under EXTRA_INTENT; IntentCompat reads that
        // parcelable the same way on every API level.
        val shared = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        // An exact match means the title is neither repeated nor followed by a link.
        assertEquals("Fire", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
