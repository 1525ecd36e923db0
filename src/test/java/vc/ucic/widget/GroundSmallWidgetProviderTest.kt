package vc.ucic.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import com.lannorio.R
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.core.newCoilImageLoader
import com.rennomex.multiplatform.ui.viewmodel.appGraph
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vc.ucic.UCICApplication
import vc.ucic.di.makeImageLoaderModule
import vc.ucic.security.KeyManager

/**
 * The small widget as a launcher drives it: the system's update broadcast and the widget's own
 * next action, answered from the widget repository's top stories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GroundSmallWidgetProviderTest.WidgetApplication::class)
class GroundSmallWidgetProviderTest {
    /** The application that the provider's Injector casts to; its start (which needs the native keys) is left out. */
    class WidgetApplication : UCICApplication() {
        override fun onCreate() {}
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun story(id: String, title: String) =
        """{"id":"$id","start":"2024-05-01T10:00:00.000Z","title":"$title","description":"",
        "sampleSource":{"name":"Paper","icon":"","interestId":"paper","sourceId":"paper"}}"""

    @Test
    fun anUpdateShowsTheTopStoriesOneByOne() {
        val app = RuntimeEnvironment.getApplication() as WidgetApplication
        val backend = FakeBackend().apply { otherwise = 404 to "{}" }
            .answer("/v06/feed/top", 200, "[${story("s1", "First story")},${story("s2", "Second story")}]")
        val preferences = MemoryPreferences(
            "user_feeds" to """[{"id":"top","feedId":"","endPoint":"/v06/feed/top","text":"Top","isSpecial":false,"isExpired":false}]""",
        )
        app.newPreferences = preferences
        app.keyManager = KeyManager()
        app.coilImageLoader = newCoilImageLoader(app, false)
        val koin = appGraph(backend, RecordingLogger(), preferences, makeImageLoaderModule(app.coilImageLoader))
        val repository = koin.get<GroundWidgetRepository>()
        repository.update {}
        runUntil { repository.size() == 2 }

        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val provider = ComponentName(app, GroundSmallWidgetProvider::class.java)
        manager.bindAppWidgetId(7, provider)
        // As the system delivers a broadcast: a new provider object receives it.
        GroundSmallWidgetProvider().onReceive(
            app,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)),
        )
        fun title() = manager.getViewFor(7).findViewById<TextView>(R.id.title)!!.text.toString()
        assertEquals("First story", title())

        GroundSmallWidgetProvider().onReceive(app, Intent(app, GroundSmallWidgetProvider::class.java).setAction(GroundSmallWidgetProvider.NEXT_ACTION))
        assertEquals("Second story", title())
    }
}
