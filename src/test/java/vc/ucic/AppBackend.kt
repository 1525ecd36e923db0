package vc.ucic

import com.rennomex.multiplatform.ui.core.AuthUser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * The app's backend in a test on [AppTestRunner]: a server on this machine that answers each path under /api/ with
 * its JSON, or a [status] (anything else with 404), and keeps the requests. The app's API clients read the endpoint
 * setting (`newsapp.endpoint`) when the app starts, before the test's own set-up, so the server is a class rule of the
 * test (Robolectric runs class rules in the sandbox before it creates the application for each test). Each test signs
 * its user in through the app and starts its screens with [AppScreens] (the runner ends them after the test):
 *
 *     companion object { @ClassRule @JvmField val backend = AppBackend("v04/user/u1" to """{"id":"u1"}""") }
 *     @Before fun setUp() = backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz"))
 *     @Test fun ...() { val screen = AppScreens.start(Intent(backend.app, PostsActivity::class.java)) ... }
 */
class AppBackend(vararg answers: Pair<String, Any>) : ExternalResource() {
    private val answers = answers.toMap()
    private val own = ConcurrentHashMap<String, Any>()
    private lateinit var server: MockWebServer
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()
    val app get() = RuntimeEnvironment.getApplication() as UCICApplication

    override fun before() {
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val path = request.requestUrl?.encodedPath?.removePrefix("/api/").orEmpty()
                val answer = own[path] ?: answers[path] ?: return MockResponse().setResponseCode(404)
                return answer as? MockResponse ?: MockResponse().setHeader("Content-Type", "application/json").setBody(answer as String)
            }
        }
        server.start()
        System.setProperty("newsapp.endpoint", server.url("/api/").toString())
    }

    override fun after() {
        System.clearProperty("newsapp.endpoint")
        server.shutdown()
    }

    /** The running test's own answers, before the class's, until the next [signIn]. */
    fun answer(vararg answers: Pair<String, Any>) = own.putAll(answers)

    /** A test's start: the requests and answers of the tests before are dropped, and [user] is signed in through the app's preferences. */
    fun signIn(user: AuthUser) {
        requests.clear()
        own.clear()
        app.preferences.setUser(user, "session-1")
        AppScreens.awaitStored { app.preferences.user == user && app.preferences.sessionId == "session-1" }
    }

    companion object {
        /** An answer with only the status [code], such as a server error. */
        fun status(code: Int): Any = MockResponse().setResponseCode(code)
    }
}
