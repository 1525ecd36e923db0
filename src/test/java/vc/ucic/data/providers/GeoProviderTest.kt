/*
 * Checks that GeoProvider posts a location to the user geo endpoint and keeps the server's answer
 * in preferences under "userLocation", using a fake backend and in-memory preferences. The update
 * runs on the coroutines handed to the provider, not on the test thread, so each test polls with
 * waitFor before it asserts.
 */
package vc.ucic.data.providers

import android.app.Application
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoProviderTest {
    /**
     * The backend and preferences are declared before the provider, so both exist when the
     * provider is built from them.
     */
    private val backend = FakeBackend()
    private val preferences = MemoryPreferences()
    private val provider = GeoProvider(
        preferences, UserPlacesRemoteRepository(backend.configurator(), NullLogger()), AndroidCoroutines(),
    )

    /**
     * Checks done every 20 ms for up to 10 s, then returns either way; a timeout shows up as a
     * failure of the assertion that follows.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun theLocationIsSentClampedAndTheAnswerIsStored() {
        backend.answer(200, "[]")

        // The latitude 95.0 and longitude -200.0 are out of range; the body check below expects
        // them clamped to 90.0 and -180.0.
        provider.updateGeo(95.0, -200.0, "80")
        waitFor { preferences.values.containsKey("userLocation") }

        assertEquals("/api/v04/user/geo", backend.lastRequest.url.encodedPath)
        // The body is passed as the assertion message, so a failure prints what was actually sent.
        assertTrue(backend.bodies.last(), backend.bodies.last().contains(""""location":{"lat":90.0,"lon":-180.0}"""))
        assertEquals("[]", preferences.values["userLocation"])
    }

    @Test
    fun aFailedUpdateKeepsTheStoredLocation() {
        preferences.values["userLocation"] = "old"
        backend.answer(500, "{}")

        provider.updateGeo(1.0, 2.0, "80")
        waitFor { backend.requests.isNotEmpty() }
        // Nothing signals that nothing was stored, so a fixed pause after the request gives a
        // wrong write time to happen.
        Thread.sleep(200)

        assertEquals("old", preferences.values["userLocation"])
    }
}
