/*
 * Tests the location screen's view model against a fake backend in two cases. First, repeating a
 * place search must not duplicate its results. Second, a device fix must still finish the screen
 * when the user reload that follows the geo upload fails. Answers registered for the same path are
 * used by consecutive requests in turn. The second test supplies a LocationService whose
 * systemLocation is a flow that the test sets, and stores signed-in user u1 in in-memory
 * preferences.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.location.SystemLocationUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The location screen's place search, and its device location upload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationChangeActivityViewModelTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own backend; paths
     * without an answer get a 404.
     */
    private val backend = FakeBackend().apply { otherwise = 404 to "{}" }

    /**
     * Builds a searchResults body with one place per name, its id the lowercased name; for
     * example, "Paris" gives id paris and title Paris.
     */
    private fun places(vararg names: String) =
        names.joinToString(",", """{"searchResults":[""", "]}") { """{"id":"${it.lowercase()}","type":"place","title":"$it","icon":""}""" }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun searchingTheSameTextAgainShowsEachPlaceOnce() {
        backend.answer("/v04/search", 200, places("Paris"))
        // The second search of the same text gets Paris again, plus Lyon.
        backend.answer("/v04/search", 200, places("Paris", "Lyon"))
        val model = appGraph(backend, RecordingLogger()).get<LocationChangeActivityViewModel>()
        runUntil { model.uiState.value is UiStateLocation.Empty }

        model.startSearch("Par")
        runUntil { (model.uiState.value as? UiStateLocation.Content)?.searchResults?.isNotEmpty() == true }
        model.startSearch("Par")
        // Waiting for Lyon makes sure the second answer has been applied, not just the first one
        // still showing.
        runUntil { (model.uiState.value as? UiStateLocation.Content)?.searchResults?.any { it.name == "Lyon" } == true }

        // Paris appears once, although both answers contain it.
        assertEquals(listOf("Paris", "Lyon"), (model.uiState.value as UiStateLocation.Content).searchResults.map { it.name })
    }

    @Test
    fun aFailedUserReloadAfterTheLocationIsSavedStillClosesTheScreen() {
        backend.answer("/v04/user/geo", 200, "[]")
        // The geo upload succeeds but reloading user u1 fails; answers omit the /api prefix that
        // request URLs carry.
        backend.answer("/v04/user/u1", 500, "{}")
        val location = MutableStateFlow<SystemLocationUpdate?>(null)
        // The stored user gives the view model the id u1 whose reload is then requested.
        val preferences = MemoryPreferences("user" to Json.encodeToString(AuthUser.serializer(), AuthUser(userId = "u1", fullName = "Ana Ruiz")))
        val device = module {
            single<LocationService> {
                object : LocationService {
                    /**
                     * The test sets this flow to deliver a fix.
                     */
                    override val systemLocation = location
                    /**
                     * No real listener is needed because fixes come only from the flow above.
                     */
                    override fun setupLocationListener() = Unit
                }
            }
        }
        val model = appGraph(backend, RecordingLogger(), preferences, device).get<LocationChangeActivityViewModel>()

        location.value = SystemLocationUpdate(48.85, 2.35, "FR")
        // The upload waits 1 s before the request and 5 s before the user reload.
        runUntil { model.uiState.value.let { it is UiStateLocation.Finish || it is UiStateLocation.Error } }

        assertEquals(UiStateLocation.Finish, model.uiState.value)
        // Exactly one reload request for u1 is made.
        assertEquals(1, backend.requests.count { it.url.encodedPath == "/api/v04/user/u1" })
    }
}
