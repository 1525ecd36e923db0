/*
 * Builds the app's OkHttp client through CoreHttpModule.providesOkHttpForApi, passing the
 * interceptors from an InterceptorHttpModule, with Retrofit over it aimed at a MockWebServer, and
 * checks the paths, headers and bodies that the APIs send. Each test enqueues its responses before
 * calling, then takes the requests in the order they were sent. The NotAuthorizedCallback appends
 * to unauthorisedCalls, so the tests can assert what the unauthorised interceptor reported. setUp
 * starts the server and tearDown shuts it down.
 */
package vc.ucic.data.endpoints

import android.app.Application
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.rennomex.core.api.Config
import com.rennomex.core.http.CoreHttpModule
import com.rennomex.core.http.InterceptorHttpModule
import com.rennomex.core.http.cache.CacheConfiguration
import com.rennomex.core.http.callback.NotAuthorizedCallback
import com.rennomex.core.http.interceptor.AuthInterceptor
import com.rennomex.core.http.interceptor.NoCacheInterceptor
import com.rennomex.core.http.interceptor.UnauthorisedInterceptor
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.preferences.PreferencesImpl
import kotlinx.coroutines.MainScope
import vc.ucic.config.ConfigImpl
import vc.ucic.dagger.ApiModule
import vc.ucic.data.structures.body.NotificationFeedbackBody
import vc.ucic.data.structures.body.NotificationTrackBody
import vc.ucic.data.structures.body.ReportMediaBody

/**
 * The Retrofit APIs over the app's API client (CoreHttpModule with the interceptors of
 * InterceptorHttpModule), against a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class ApiClientTest {

    /**
     * A fresh temporary folder for each test holds the HTTP cache, so no cached answer carries
     * over between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server and its
     * own call log.
     */
    private val server = MockWebServer()
    private val unauthorisedCalls = mutableListOf<String>()

    private lateinit var client: OkHttpClient
    private lateinit var retrofit: Retrofit

    /**
     * The endpoint is a getter, so it reads the server's address each time it is asked for, after
     * setUp has started the server. The session ID is what the test expects to see sent as the
     * Authorization header.
     */
    private val config = object : Config {
        override val endpoint: String get() = server.url("/api/").toString()
        override val mediaEndpoint: String = ""
        override val userAgent: String = "newsapp 5.1(51)/lang=en/platform=Android"
        override val versionName: String = "5.1"
        override val language: String = "en"
        override val sessionId: String = "session-1"
    }

    /**
     * Each call appends its name, in order; one authorized response therefore leaves exactly
     * ["authorized"].
     */
    private val callback = object : NotAuthorizedCallback {
        override fun notAuthorized() {
            unauthorisedCalls += "notAuthorized"
        }

        override fun authorized() {
            unauthorisedCalls += "authorized"
        }
    }

    @Before
    fun setUp() {
        server.start()
        // The four interceptors given here are what the module's provider methods below draw on
        // when building the client.
        val interceptors = InterceptorHttpModule(
            listOf(
                ChuckerInterceptor.Builder(RuntimeEnvironment.getApplication()).build(),
                HttpLoggingInterceptor(),
                NoCacheInterceptor(),
                UnauthorisedInterceptor(callback),
            )
        )
        // One folder serves all three caches and the OkHttp Cache; 1024 * 1024 is 1,048,576 bytes,
        // or 1 MiB, each.
        val cacheDirectory = folder.newFolder("api")
        val module = CoreHttpModule(object : CacheConfiguration {
            override fun getApiCacheDirectory(): File = cacheDirectory
            override fun getImageCacheDirectory(): File = cacheDirectory
            override fun getVideoCacheDirectory(): File = cacheDirectory
            override fun getApiCacheSize(): Long = 1024 * 1024
            override fun getImageCacheSize(): Long = 1024 * 1024
            override fun getVideoCacheSize(): Long = 1024 * 1024
        })
        client = module.providesOkHttpForApi(
            interceptors.providesHttpLoggingInterceptor(),
            interceptors.providesAuthInterceptor(config),
            interceptors.providesUnauthorisedInterceptor(),
            interceptors.providesCurlInterceptor(),
            interceptors.providesChuckerInterceptor(),
            Cache(cacheDirectory, 1024 * 1024),
        )
        // The base URL ends in "/api/", so relative paths such as v04/mobile/versions resolve to
        // /api/v04/mobile/versions, the path asserted below.
        retrofit = Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun versionCheckSendsTheSessionHeadersAndParsesTheVersions() = runBlocking {
        // The response must be enqueued before the call, since MockWebServer serves queued
        // responses in order.
        server.enqueue(MockResponse().setBody("""{"latestVersion":"5.3.0","minVersion":"4.19.0"}"""))

        val response = retrofit.create(UpdateApi::class.java).getAppVersionData()

        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/api/v04/mobile/versions", request.path)
        // The test expects no-cache caching, the configured session as Authorization, and x-gn-v
        // built from "and_" plus versionName 5.1.
        assertEquals("no-cache", request.getHeader("Cache-Control"))
        assertEquals("session-1", request.getHeader("Authorization"))
        assertEquals(config.userAgent, request.getHeader("User-Agent"))
        assertEquals("en", request.getHeader("Accept-Language"))
        assertEquals("and_5.1", request.getHeader("x-gn-v"))
        assertEquals("5.3.0", response.body()?.latestVersion)
        assertEquals("4.19.0", response.body()?.minVersion)
        // A successful answer is reported once as authorized.
        assertEquals(listOf("authorized"), unauthorisedCalls)
    }

    @Test
    fun anUnauthorisedAnswerIsReportedAndReturnedAsAFailedResponse() = runBlocking {
        // A 401 is reported as notAuthorized, and the call still returns a response carrying code
        // 401 rather than throwing.
        server.enqueue(MockResponse().setResponseCode(401).setBody("{}"))

        val response = retrofit.create(UpdateApi::class.java).getAppVersionData()

        assertEquals(401, response.code())
        assertEquals(listOf("notAuthorized"), unauthorisedCalls)
    }

    @Test
    fun anUnreachableServerGivesA404InsteadOfAnException() = runBlocking {
        // With the server shut down the connection fails; the test expects a 404 response with no
        // body fields instead of an exception.
        server.shutdown()

        val response = retrofit.create(UpdateApi::class.java).getAppVersionData()

        assertFalse(response.isSuccessful)
        assertEquals(404, response.code())
        assertNull(response.body()?.minVersion)
    }

    @Test
    fun notificationTrackingPutsTheActionAndPostsFeedbackUnderTheStoryId() = runBlocking {
        // Two responses serve the two calls, in order.
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(204))
        val api = retrofit.create(NotificationApi::class.java)

        api.trackNotification(NotificationTrackBody("m-1", "opened", "g-2"))
        api.trackNotificationFeedback("story 7", NotificationFeedbackBody("less"))

        val track = server.takeRequest()
        assertEquals("PUT", track.method)
        assertEquals("/api/v04/notification/action", track.path)
        assertEquals("""{"messageId":"m-1","action":"opened","groundId":"g-2"}""", track.body.readUtf8())
        val feedback = server.takeRequest()
        assertEquals("POST", feedback.method)
        // The space in the story ID arrives percent-encoded as %20 in the path.
        assertEquals("/api/v04/notification/reportFeedback/story%207", feedback.path)
        assertEquals("""{"action":"less"}""", feedback.body.readUtf8())
    }

    @Test
    fun theAppConfigKeepsItsEndpointUnlessTheSettingPointsItHereWhereTheMediaReportGoes() {
        val preferences = PreferencesImpl(
            RuntimeEnvironment.getApplication(), MemoryPreferences("sessionId" to "session-1"), MainScope(),
        )
        // Without the system property, ConfigImpl keeps its built-in endpoint; the property must
        // be set before the next ConfigImpl is constructed for it to take effect.
        assertEquals("https://api.newsapp.example/api/", ConfigImpl(preferences, "5.1", "51", "PlayStore", "app").endpoint)
        System.setProperty("newsapp.endpoint", server.url("/api/").toString())
        // The finally block clears the property even when an assertion fails, so later tests see
        // the default endpoint again.
        try {
            val appConfig = ConfigImpl(preferences, "5.1", "51", "PlayStore", "app")
            server.enqueue(MockResponse().setResponseCode(204))

            // MediaErrorStatusJob's report, through the endpoint that ApiModule builds.
            ApiModule().providesApiEndPoint(appConfig, preferences, client)
                .reportEventMedia(ReportMediaBody("media-9")).execute()

            // The report is a single request, with the media ID sent as itemId.
            val request = server.takeRequest()
            assertEquals("/api/v04/media/reportBroken", request.path)
            assertEquals("""{"itemId":"media-9"}""", request.body.readUtf8())
        } finally {
            System.clearProperty("newsapp.endpoint")
        }
    }
}
