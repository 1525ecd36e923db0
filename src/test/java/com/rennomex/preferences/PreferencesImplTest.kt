/*
 * Builds PreferencesImpl over an in-memory store, so the test can read what it persisted. It
 * checks that the device id is generated once, persisted under deviceId, and replaced by a given
 * id.
 */
package com.rennomex.preferences

import android.app.Application
import com.rennomex.multiplatform.ui.MemoryPreferences
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesImplTest {
    private val store = MemoryPreferences()
    private val preferences = PreferencesImpl(RuntimeEnvironment.getApplication(), store, MainScope())

    @Test
    fun theDeviceIdIsMadeOnceAndAGivenOneReplacesIt() {
        val id = preferences.deviceId
        // The pattern checks length and characters only: an upper-case UUID such as
        // 0A1B2C3D-0000-4000-8000-00000000000F passes.
        assertTrue(id, id.matches(Regex("[0-9A-F-]{36}")))
        assertEquals(id, preferences.deviceId)
        assertEquals(id, store.values["deviceId"])

        // The given id is returned and is then served by deviceId in place of the generated one.
        assertEquals("GIVEN", preferences.generateDeviceId("GIVEN"))
        assertEquals("GIVEN", preferences.deviceId)
    }

}
