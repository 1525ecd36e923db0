/*
 * Tests MapViewModel built by hand, without Koin, against a fake backend given a single answer.
 * Both tests grant location permissions through Robolectric and deliver fixes through a
 * MutableStateFlow exposed as the LocationService. Each waits for the initial pills before sending
 * a fix. The first test checks that the fix is posted to the geo endpoint and that the returned
 * place is appended as a pill. The second installs a recording uncaught-exception handler and
 * checks that a 500 is logged without ever reaching that handler.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.location.SystemLocationUpdate
import com.rennomex.multiplatform.ui.permissions.PermissionServiceImpl
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The map's location job: a fix with permission granted is sent as a geo update and its places become pills. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapViewModelTest {
    @Test
    fun aLocationFixSendsTheCoordinatesAndShowsTheReturnedPlacesAsPills() {
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so the location job treats the fix as usable.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The one answer is a list holding Paris with its bounds, returned for the geo update.
        val backend = FakeBackend().answer(
            200,
            """[{"id":"paris","name":"Paris","type":"city","boundsNorth":49.0,"boundsSouth":48.7,"boundsEast":2.5,"boundsWest":2.2}]""",
        )
        val preferences = MemoryPreferences()
        val location = MutableStateFlow<SystemLocationUpdate?>(null)
        // Built directly with named arguments, so the view model gets the test's repository,
        // preferences, permission service and location flow.
        val model = MapViewModel(
            SavedStateHandle(),
            userPlacesRepository = UserPlacesRemoteRepository(backend.configurator(), NullLogger()),
            localPreferencesRepository = preferences,
            scope = AndroidCoroutines(),
            permissionService = PermissionServiceImpl(app, preferences, NullLogger()),
            locationService = object : LocationService {
                override val systemLocation = location
                override fun setupLocationListener() = Unit
            },
        )
        model.initialize()
        // The fix comes once the start's pills are shown: the start's pill load and the fix's place load each
        // replace the pills when they end, so a start load that ends last would drop the fix's places.
        runUntil { model.pillsState.value != null }
        location.value = SystemLocationUpdate(48.85, 2.35, "FR")
        // Bounded wait: up to 1000 rounds, each 50 ms of main looper time plus 10 ms of real
        // sleep, so at least 10 s before it gives up.
        var tries = 0
        // The != false check keeps looping both while pills are null and while paris is missing;
        // tries++ < 1000 counts the rounds.
        while (model.pillsState.value?.pills?.none { it.id == "paris" } != false && tries++ < 1000) {
            // Advances the main looper's clock so that main-thread work and delays run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Real sleep lets work on background threads progress between looper turns.
            Thread.sleep(10)
        }

        // The two start pills come first, then the place from the fix.
        assertEquals(listOf("map_top", "map_local", "paris"), model.pillsState.value?.pills?.map { it.id })
        assertEquals("/api/v04/user/geo", backend.lastRequest.url.encodedPath)
        // The last body is the geo update, which must carry the latitude, the longitude and the
        // country code as a JSON string.
        val body = backend.bodies.last()
        assertTrue(body, body.contains("48.85") && body.contains("2.35") && body.contains("\"FR\""))
    }

    @Test
    fun aRefusedLocationUpdateIsLoggedWithoutCrashingTheApp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Every request is refused with a 500.
        val backend = FakeBackend().answer(500, "{}")
        val preferences = MemoryPreferences()
        val logger = RecordingLogger()
        val location = MutableStateFlow<SystemLocationUpdate?>(null)
        val crashes = mutableListOf<Throwable>()
        // The previous handler is kept so that finally can restore it.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            val model = MapViewModel(
                SavedStateHandle(),
                userPlacesRepository = UserPlacesRemoteRepository(backend.configurator(), NullLogger()),
                localPreferencesRepository = preferences,
                multiplatformLogger = logger,
                scope = AndroidCoroutines(),
                permissionService = PermissionServiceImpl(app, preferences, NullLogger()),
                locationService = object : LocationService {
                    override val systemLocation = location
                    override fun setupLocationListener() = Unit
                },
            )
            model.initialize()
            runUntil { model.pillsState.value != null }
            location.value = SystemLocationUpdate(48.85, 2.35, "FR")
            // The wait ends on the first crash or once the view model has logged the refused
            // places request.
            runUntil { synchronized(crashes) { crashes.isNotEmpty() } || logger.errors.any { it.first.message == "getUserPlaces() request failed" } }

            assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
