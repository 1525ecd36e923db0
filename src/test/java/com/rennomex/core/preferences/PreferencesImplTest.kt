/*
 * Checks how PreferencesImpl derives the feed's column count from the tablet flag, compact cards
 * and orientation. It also checks that flags written through one instance are read back by a new
 * one.
 */
package com.rennomex.core.preferences

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesImplTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun tabletsShowMoreColumnsAndTheFlagsPersist() {
        val preferences: Preferences = PreferencesImpl(context)
        assertEquals(1, preferences.getSpanCount())

        // Column count trace: a phone gives 1, a tablet with compact cards in portrait gives 2,
        // and the same settings in landscape give 3. The landscape value is read through a fresh
        // instance after the qualifier change.
        preferences.isTablet = true
        preferences.isCompactCardsEnabled = true
        assertEquals(2, preferences.getSpanCount())
        RuntimeEnvironment.setQualifiers("+land")
        assertEquals(3, PreferencesImpl(context).getSpanCount())

        val reread = PreferencesImpl(context)
        assertEquals(true, reread.isCompactCardsEnabled)
        assertEquals(false, reread.isHideReadStoriesEnabled)
    }
}
