package com.rennomex.home

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.lannorio.R
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.multiplatform.repository.di.makeNativeModule
import com.rennomex.multiplatform.repository.di.startDI
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.preferences.dataStorePreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.newCoilImageLoader
import com.rennomex.multiplatform.ui.di.platformModule
import com.revenuecat.purchases.kmp.PurchasesApplicationProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import vc.ucic.UCICApplication
import vc.ucic.di.androidModule
import vc.ucic.di.makeBrimeLioModule
import vc.ucic.di.makeContextModule
import vc.ucic.di.makeGrowthBookModule
import vc.ucic.di.makeImageLoaderModule
import vc.ucic.preferences.AndroidLocalPreferencesRepository
import vc.ucic.security.KeyManager
import vc.ucic.uciccore.MainNavigationActivity

/**
 * The home tabs of the main screen's graph, each opened in MainNavigationActivity as the app opens it (Following
 * from the bottom bar, the others by their graph), showing the stories that the backend gives; a page whose
 * request fails shows its error state. The backend is a MockWebServer that newsapp.endpoint points at. [start]
 * runs UCICApplication.onCreate's start for a signed-in reader on a device with Play services; the native key
 * library and Play services' parts are the shadows below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeTabsTest.App::class, shadows = [HomeTabsTest.NativeKeys::class, HomeTabsTest.PlayServices::class, HomeTabsTest.MapMarkers::class])
class HomeTabsTest {

    /** UCICApplication, whose start [start] runs past the native key library. */
    class App : UCICApplication() {
        override fun onCreate() {}
    }

    /** The native key library's stand-in: each key is its placeholder, as the code gives its other service keys. */
    @Implements(KeyManager::class)
    class NativeKeys {
        @Implementation fun googleApiKeyJNI() = "YOUR_GOOGLE_API_KEY"
        @Implementation fun huaweiApiKeyJNI() = "YOUR_HUAWEI_API_KEY"
        @Implementation fun serverClientIdJNI() = "YOUR_SERVER_CLIENT_ID"
        @Implementation fun dornetiaApiKeyJNI() = "YOUR_DORNETIA_KEY"
        @Implementation fun revenuApiKeyJNI() = "YOUR_REVENUECAT_KEY"
        @Implementation fun twitterApiKeyJNI() = "YOUR_TWITTER_API_KEY"
        @Implementation fun twitterApiSecretJNI() = "YOUR_TWITTER_API_SECRET"
    }

    /** A device with Play services: the app takes its full graph, with the map. */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @Implementation fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /** The map's marker icons, which Play services' Maps module makes on a device. */
    @Implements(BitmapDescriptorFactory::class)
    class MapMarkers {
        companion object {
            @JvmStatic @Implementation fun defaultMarker(hue: Float) = BitmapDescriptor(ObjectWrapper.wrap(hue))
            @JvmStatic @Implementation fun fromBitmap(image: Bitmap) = BitmapDescriptor(ObjectWrapper.wrap(image))
        }
    }

    private fun story(id: String, title: String, more: String = "") = """
        {"id":"$id","start":"2026-12-14T08:00:00.000Z","title":"$title","description":"What happened.",
         "placeLabel":"Lisbon","sourceCount":3,"sampleSourceIcons":[],"hidden":false,"viewed":false,"cardLabel":"",
         "sampleSource":{"name":"Daily Courier","icon":"","interestId":"i-src","sourceId":"src-1"}$more}
    """

    /** The backend's answers by path ending: status and body; any other request gets an empty object. */
    private val answers = mutableMapOf(
        "v04/account/policies" to (200 to """[{"id":"blindspotFeedLimit","type":"limit","limit":5,"name":"Blindspot"}]"""),
        "v04/interests/listMy" to (200 to """[{"id":"i-1","name":"Lisbon","type":"place","youFollow":true}]"""),
        "v06/story/feed/my" to (200 to "[" + story("my-1", "Harbour bridge reopens after repairs") + "]"),
        "v06/story/feed/blindspot" to (200 to "[" + story(
            "bs-1", "Council vote",
            ""","feedCarousel":{"type":"bias","buckets":[{"label":"left","sourceCount":2,"percent":70,"sourceRef":
               {"sourceId":"src-2","interestId":"i-src-2","refId":"r-1","title":"Council vote passes quietly",
                "date":"2026-12-14T08:00:00.000Z","sourceName":"Harbour Post","sourceIcon":""}},
               {"label":"right","sourceCount":1,"percent":30}]}""",
        ) + "]"),
        "v06/story/feed/video" to (200 to "[" + story("vid-1", "Storm footage from the coast", ""","media":{"videoUrl":"https://media.newsapp.example/v.mp4"}""") + "]"),
        "v7/followables/entities/place" to (200 to """{"data":{"items":[]}}"""),
        "v06/story/feed/map" to (200 to "[" + story("map-1", "Ferry strike enters third day", ""","location":{"lat":38.7,"lon":-9.1}""") + "]"),
    )

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringBefore('?')
                val (status, body) = answers.entries.firstOrNull { path.endsWith(it.key) }?.value ?: (200 to "{}")
                return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body)
            }
        }
    }

    private lateinit var activity: MainNavigationActivity
    private val crashHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        stopKoin()
        server.shutdown()
        System.clearProperty("newsapp.endpoint")
    }

    /** UCICApplication.onCreate's start after the native library, for a signed-in reader, then the main screen. */
    @Suppress("UNCHECKED_CAST")
    private fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        Thread.setDefaultUncaughtExceptionHandler(null) // an earlier test's Crashlytics handler ends the process
        System.setProperty("newsapp.endpoint", server.url("/api/").toString())
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET) // granted at install
        FirebaseApp.initializeApp(app)
        // the runtime's default (the thread's trace) in place of Crashlytics', which ends the process
        Thread.setDefaultUncaughtExceptionHandler(null)
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        AppInitializer.getInstance(app).initializeComponent(PurchasesApplicationProvider::class.java)
        app.keyManager = KeyManager()
        app.newPreferences = AndroidLocalPreferencesRepository(
            dataStorePreferences(
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                coroutineScope = CoroutineScope(Dispatchers.IO),
                migrations = listOf(SharedPreferencesMigration(app, "com.lannorio.vc.shared_preferences")),
                context = app,
            ),
        )
        app.coilImageLoader = newCoilImageLoader(app, false)
        fun <T> own(name: String): Scope.() -> T = {
            UCICApplication::class.java.getDeclaredMethod(name, Scope::class.java).apply { isAccessible = true }.invoke(app, this) as T
        }
        startDI(
            makeNativeModule(own("provideHttpClientConfig"), { NullLogger() }, own("provideInterceptors"), own("provideLocalPreferences"), own("provideSecurityKeyProvider")),
            platformModule,
            listOf(makeContextModule(app), androidModule, makeImageLoaderModule(app.coilImageLoader), makeGrowthBookModule(app.growthBook), makeBrimeLioModule(app.brimeLio)),
            { androidContext(app) },
        )
        app.applicationComponent.inject(app)
        UCICApplication::class.java.getDeclaredMethod("initPicasso").apply { isAccessible = true }.invoke(app)
        // signed in without a session, so the main screen does not hand on to the launcher's membership step
        app.preferences.setUser(AuthUser(userId = "user-1", fullName = "Reader"), "")
        app.preferences.setOnboardingDone(true)

        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        run(2000)
    }

    /** Runs the clock on as frames come, each laying out the compositions as a drawn frame does. */
    private fun run(millis: Long) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            Thread.sleep(10)
        }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts on the screen: of its views and of its compositions. */
    private fun texts(view: View = activity.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openGraph(graphId: Int) {
        activity.findNavigationController(R.id.navHostFragment).navigate(graphId)
        run(3000)
    }

    private fun assertShown(text: String) = assertTrue("$text not in ${texts()}", text in texts())

    @Test
    fun followingTabShowsTheFollowedStories() {
        start()
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_following
        run(3000)
        assertShown("Harbour bridge reopens after repairs")
    }

    @Test
    fun blindspotTabShowsTheBlindspotStories() {
        start()
        openGraph(R.id.navigation_blindspot)
        assertShown("Council vote passes quietly")
    }

    @Test
    fun videoTabShowsTheVideoStories() {
        start()
        openGraph(R.id.navigation_video)
        assertShown("Storm footage from the coast")
    }

    @Test
    fun exploreMapShowsTheStoriesOfTheMapFeed() {
        start()
        openGraph(R.id.navigation_explore)
        assertShown("Ferry strike enters third day")
    }

    @Test
    fun pagesShowTheirErrorStateWhenTheBackendFails() {
        answers["v04/interests/listMy"] = 500 to "{}"
        answers["v06/story/feed/blindspot"] = 404 to "{}"
        start()
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_following
        run(3000)
        assertShown("Something went wrong")
        openGraph(R.id.navigation_blindspot)
        assertShown("Something went wrong")
        assertShown("Please restart the app or try again later.")
    }
}
