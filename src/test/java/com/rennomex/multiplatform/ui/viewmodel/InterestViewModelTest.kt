/*
 * Resolves InterestViewModel for the climate interest from the app's Koin graph. The fake backend
 * answers the profile and updateMy paths and gives 404 for anything else, and a logger records
 * Amplitude events with their Interest property. A follow must reach the server, reload the
 * profile, show a snackbar, set following_changed and be tracked once. A 403 follow limit reverts
 * the follow and opens a subscription dialog. A failed unfollow shows the interest followed again.
 * A related interest is tracked under its own name.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import kotlinx.collections.immutable.ImmutableMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An interest's profile: following it, and the follow limit's upgrade offer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterestViewModelTest {
    /**
     * Paths with no queued answer get 404.
     */
    private val backend = FakeBackend().apply { otherwise = 404 to "{}" }
    private val preferences = MemoryPreferences()
    /**
     * The profile JSON; follow sets youFollow.
     */
    private fun climate(follow: Boolean) = """{"id":"climate","name":"Climate","type":"topic","youFollow":$follow}"""

    /**
     * appGraph starts a global Koin per test, so it must be stopped before the next one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    private val events = mutableListOf<String>()
    /**
     * Passes calls to RecordingLogger, but records each Amplitude event as its name followed by
     * its Interest property.
     */
    private val logger = object : MultiplatformLogger by RecordingLogger() {
        override fun logAmplitudeEvent(name: String, properties: ImmutableMap<String, Any?>) {
            events += "$name ${properties["Interest"]}"
        }
    }

    /**
     * The profile answer is queued before the graph starts, because the view model loads the
     * profile by itself once created; the helper then waits for that load and checks youFollow.
     */
    private fun loaded(follow: Boolean = false): InterestViewModel {
        backend.answer("/v04/interests/profile/climate", 200, climate(follow))
        val model = appGraph(backend, logger, preferences)
            .get<InterestViewModel> { parametersOf(SavedStateHandle(mapOf("interest_id" to "climate"))) }
        runUntil { model.getPropertiesState().value != null }
        assertEquals(follow, model.getPropertiesState().value!!.youFollow)
        return model
    }

    @Test
    fun followingTheInterestTellsTheServerAndReloadsIt() {
        val model = loaded()
        // The updateMy reply, then the profile that is reloaded after the follow, now followed.
        backend.answer("/v04/interests/updateMy", 200, """{"id":"climate","name":"Climate","type":"topic","icon":"","youFollow":true}""")
        backend.answer("/v04/interests/profile/climate", 200, climate(true))

        model.followClicked(model.interest)
        runUntil { model.getPropertiesState().value!!.youFollow }
        // Recorded paths carry an /api prefix that the paths given to answer() leave out.
        val update = backend.requests.indexOfFirst { it.url.encodedPath == "/api/v04/interests/updateMy" }
        assertTrue(backend.bodies[update], "\"follow\"" in backend.bodies[update] && "\"climate\"" in backend.bodies[update])
        assertEquals("Following Climate", model.getSnackBarMessage().value!!.message.trim())
        assertEquals(true, preferences.values["following_changed"])
    }

    @Test
    fun followingTheInterestIsTrackedAsAFollow() {
        val model = loaded()
        backend.answer("/v04/interests/updateMy", 200, """{"id":"climate","name":"Climate","type":"topic","icon":"","youFollow":true}""")
        backend.answer("/v04/interests/profile/climate", 200, climate(true))

        model.followClicked(model.interest)
        runUntil { model.getPropertiesState().value!!.youFollow }
        // The filter matches both Follow and Unfollow events, so exactly one event, a follow, was
        // logged.
        assertEquals(listOf("Interest-Follow Climate"), events.filter { it.startsWith("Interest-") && "ollow " in it })
    }

    @Test
    fun theFollowLimitTakesTheFollowBackAndOffersTheUpgrade() {
        val model = loaded()
        // A 403 carrying the server's message, which becomes the dialog title.
        backend.answer("/v04/interests/updateMy", 403, """{"error":"Free accounts follow up to 20 topics","code":0}""")

        model.followClicked(model.interest)
        runUntil { model.getDialog().value != null }
        assertEquals("Free accounts follow up to 20 topics", (model.getDialog().value as SubscriptionRequired).title)
        // The interest shows as not followed again, and following_changed is never written.
        assertEquals(false, model.interestState.value!!.follow)
        assertEquals(null, preferences.values["following_changed"])
    }

    @Test
    fun aFailedUnfollowShowsTheInterestFollowedAgain() {
        val model = loaded(follow = true)
        backend.answer("/v04/interests/updateMy", 500, "{}")

        model.followClicked(model.interest)
        // The first wait makes sure the request went out, so the second wait sees the state after
        // the failure, not the state before the click.
        runUntil { backend.requests.any { it.url.encodedPath == "/api/v04/interests/updateMy" } }
        runUntil { model.interestState.value!!.follow }
    }

    @Test
    fun followingARelatedInterestIsTrackedUnderItsOwnName() {
        val model = loaded()
        backend.answer("/v04/interests/updateMy", 200, """{"id":"energy","name":"Energy","type":"topic","icon":"","youFollow":true}""")

        // A copy of the interest with another id and name; the queued updateMy reply is for
        // energy.
        model.followClicked(model.interest.copy(id = "energy", name = "Energy"))
        runUntil { backend.requests.any { it.url.encodedPath == "/api/v04/interests/updateMy" } }
        assertEquals(listOf("Interest-Follow Energy"), events.filter { it.startsWith("Interest-") && "ollow " in it })
    }
}
