package vc.ucic.login

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.onboarding.OnboardingGroundActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.UCICApplication

/**
 * A returning reader whose session the backend no longer takes (it answers every request with 401): after five refused
 * requests in a row the app enqueues the relogin work, which (with no Firebase user to sign in again) signs the reader
 * out and restarts the app.
 */
@RunWith(AppTestRunner::class)
class GroundReloginWorkerTest {
    @Test
    fun refusedRequestsEndInTheReloginWorkSigningTheReaderOut() {
        val preferences = (RuntimeEnvironment.getApplication() as UCICApplication).preferences
        preferences.setUser(AuthUser(userId = "reader-1", fullName = "Reader"), "session-expired")
        preferences.setOnboardingDone(true)
        AppScreens.awaitStored { preferences.sessionId == "session-expired" && preferences.wasOnboardingDone() }

        val screen = AppScreens.follow(AppScreens.launchIntent())

        assertTrue(screen.javaClass.name, screen is OnboardingGroundActivity)
        assertTrue(preferences.sessionId.orEmpty().isEmpty())
    }

    companion object {
        /** The backend, which refuses every request. */
        @ClassRule @JvmField val backend = object : ExternalResource() {
            private val server = MockWebServer()

            override fun before() {
                server.dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(401)
                }
                System.setProperty("newsapp.endpoint", server.url("/api/").toString())
            }

            override fun after() {
                System.clearProperty("newsapp.endpoint")
                server.shutdown()
            }
        }
    }
}
