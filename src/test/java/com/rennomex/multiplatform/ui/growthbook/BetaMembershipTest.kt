/*
 * Drives BetaMembershipImpl against a real UserRemoteRepository whose HTTP calls reach a
 * FakeBackend, with a stub GrowthBook. initialize() fetches the server's beta status once per
 * session id. An active status turns the new UI on and forces that value into GrowthBook. A
 * not-set status follows the new-UI experiment and writes that choice back with a PUT. Features
 * read their GrowthBook values only after the new UI is on; before that a feature reads false. A
 * failed status request leaves the old UI, still marks the membership initialized, and logs an
 * error.
 */
package com.rennomex.multiplatform.ui.growthbook

import android.app.Application
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Whether the user sees the new UI: the server's beta status, else the GrowthBook flag, pushed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BetaMembershipTest {
    /**
     * JUnit makes a fresh test instance per test, so each test starts with its own backend,
     * request log and queued answers.
     */
    private val backend = FakeBackend()
    private val logger = RecordingLogger()
    /**
     * The session id is what a completed initialize() is tied to; changing it later makes
     * isInitialized() false again.
     */
    private val preferences = MemoryPreferences("sessionId" to "session-1")
    /**
     * The real repository, so membership calls go out as HTTP requests that the backend records
     * and answers with what answer() queued.
     */
    private val users = UserRemoteRepository(backend.configurator(logger), logger, preferences, AndroidCoroutines())

    /** GrowthBook with its features loaded (or not) and fixed experiment values. */
    private class Features(loaded: Boolean, private val experiments: Map<String, GrowthBookExperiment>) : MultiplatformGrowthBook {
        // Holds the last value pushed through setNewUiEnabled; it stays null until that is called.
        var forcedNewUi: Boolean? = null
        // A fixed flow, so whether features count as loaded never changes during a test.
        override val initialLoadCompletedFlow: StateFlow<Boolean> = MutableStateFlow(loaded)
        override val growthBookStatusFlow: StateFlow<String?> = MutableStateFlow(null)
        override val growthLogsFlow: StateFlow<String?> = MutableStateFlow(null)
        override fun configure(apiKey: String, apiHost: String, attr: Map<String, Any?>) = Unit
        override fun identify(user: AuthUser, version: String, osVersion: String, deviceId: String, storeCountryCode: String) = Unit
        override fun refresh() = Unit
        // Names not in the map give null, which is how an unknown feature reaches its fallback.
        override fun getExperiment(name: String) = experiments[name]
        override fun setNewUiEnabled(enabled: Boolean?) { forcedNewUi = enabled }
    }

    /**
     * A null newUi leaves the new-UI key out of the map entirely rather than setting it false, so
     * the experiment counts as absent. storyTimeline (true) and updateSettingsUiVariant (V2) are
     * always present.
     */
    private fun flags(newUi: Boolean?, loaded: Boolean = true) = Features(
        loaded,
        buildMap {
            newUi?.let { put("enableGroundNewsNewUi", GrowthBookExperiment.GrowthBookExperimentBoolean(it)) }
            put("storyTimeline", GrowthBookExperiment.GrowthBookExperimentBoolean(true))
            put("updateSettingsUiVariant", GrowthBookExperiment.GrowthBookExperimentString("V2"))
        },
    )

    @Test
    fun theServersStatusDecidesAndFeaturesReadOnlyInTheNewUi() = runBlocking {
        val growthBook = flags(newUi = false)
        val membership = BetaMembershipImpl(growthBook, users, preferences, logger)
        // Before initialize() the new UI is off, and the feature reads false even though both the
        // experiment and the fallback say true.
        assertFalse(membership.isFeatureEnabled("storyTimeline", fallback = true))

        // One queued answer: an active server status.
        backend.answer(200, """{"data":{"status":"active"}}""")
        membership.initialize()

        assertTrue(membership.isNewUiEnabled())
        // The server's status is pushed into GrowthBook, not just read from it.
        assertEquals(true, growthBook.forcedNewUi)
        assertTrue(membership.isFeatureEnabled("storyTimeline", fallback = false))
        assertTrue(membership.isFeatureEnabled("unknown", fallback = true))
        // settingsV2Enabled follows the updateSettingsUiVariant string V2.
        assertTrue(membership.settingsV2Enabled())
        assertEquals(1, backend.requests.size)

        // A second initialize() in the same session sends no new request.
        membership.initialize()
        assertEquals(1, backend.requests.size)
        // Changing only the session id makes the membership uninitialized, with no call to it.
        preferences.setString("sessionId", "session-2")
        assertFalse(membership.isInitialized())
    }

    @Test
    fun anUnsetStatusFollowsTheFlagAndIsPushedBack() = runBlocking {
        // Two answers used in turn: the status request's reply, then the reply to the PUT that
        // stores the experiment's choice.
        backend.answer(200, """{"data":{"status":"not-set"}}""").answer(200, """{"data":{}}""")
        val membership = BetaMembershipImpl(flags(newUi = true), users, preferences, logger)

        membership.initialize()

        assertTrue(membership.isNewUiEnabled())
        assertEquals("PUT", backend.lastRequest.method)
        // The request body is also the failure message, so a failing run prints what was sent.
        assertTrue(backend.bodies.last(), backend.bodies.last().contains("android-beta-v1"))
    }

    @Test
    fun withoutTheFlagOrWithAFailedRequestTheOldUiStays() = runBlocking {
        // Only one answer is queued: with no experiment value there is nothing to push back, so
        // exactly one request goes out.
        backend.answer(200, """{"data":{"status":"not-set"}}""")
        val noFlag = BetaMembershipImpl(flags(newUi = null), users, preferences, logger)
        noFlag.initialize()
        assertFalse(noFlag.isNewUiEnabled())
        assertEquals(1, backend.requests.size)

        // A separate store with a new session id, so this membership starts uninitialized while
        // sharing the backend.
        val offline = MemoryPreferences("sessionId" to "session-9")
        backend.answer(500, "{}")
        val failed = BetaMembershipImpl(
            flags(newUi = true),
            UserRemoteRepository(backend.configurator(logger), logger, offline, AndroidCoroutines()),
            offline,
            logger,
        )
        failed.initialize()
        assertFalse(failed.isNewUiEnabled())
        // A failed request still leaves the membership initialized for the session, and the
        // failure is logged with this message.
        assertTrue(failed.isInitialized())
        assertEquals("Beta membership initialization failed", logger.errors.last().second)
    }
}
