package vc.ucic.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lannorio.R
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import vc.ucic.AppBackend
import vc.ucic.AppTestRunner

/**
 * The small widget as a launcher drives it: the system's update broadcast and the widget's own
 * next action, answered from the widget repository's top stories (the user's top feed on the backend).
 */
@RunWith(AppTestRunner::class)
class GroundSmallWidgetProviderTest {
    @Before
    fun setUp() = backend.signIn(AuthUser(userId = "u1", fullName = "Sam Reader"))

    @Test
    fun anUpdateShowsTheTopStoriesOneByOneAndARefreshReloadsThem() {
        val app = backend.app
        val repository = KoinJavaComponent.get<GroundWidgetRepository>(GroundWidgetRepository::class.java)
        runUntil { repository.size() == 2 }

        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val provider = ComponentName(app, GroundSmallWidgetProvider::class.java)
        manager.bindAppWidgetId(7, provider)
        // The system's update broadcast reaches the manifest's receiver.
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)),
        )
        shadowOf(Looper.getMainLooper()).idle()
        fun title() = manager.getViewFor(7).findViewById<TextView>(R.id.title)!!.text.toString()
        assertEquals("First story", title())

        // The next button's broadcast names the provider; Android delivers it although the manifest's filter has only
        // the update action, Robolectric does not, so it is delivered as the system does: to a new provider object.
        GroundSmallWidgetProvider().onReceive(app, Intent(app, GroundSmallWidgetProvider::class.java).setAction(GroundSmallWidgetProvider.NEXT_ACTION))
        assertEquals("Second story", title())

        // The refresh button shows the loading view, then the reloaded stories from the first.
        GroundSmallWidgetProvider().onReceive(app, Intent(app, GroundSmallWidgetProvider::class.java).setAction(GroundSmallWidgetProvider.REFRESH_ACTION))
        fun loading() = manager.getViewFor(7).findViewById<View>(R.id.loadingVG)!!.visibility == View.VISIBLE
        assertTrue(loading())
        runCatching { runUntil { !loading() } }
        assertEquals(false to "First story", loading() to title())
    }

    companion object {
        private fun story(id: String, title: String) =
            """{"id":"$id","start":"2024-05-01T10:00:00.000Z","title":"$title","description":"",
            "sampleSource":{"name":"Paper","icon":"","interestId":"paper","sourceId":"paper"}}"""

        @ClassRule @JvmField val backend = AppBackend(
            "v04/followedFeeds/list" to """[{"feedId":"US","feedType":"top","orderIndex":0,"feedEndpoint":"/v06/feed/top","name":"Top"}]""",
            "v06/feed/top" to "[${story("s1", "First story")},${story("s2", "Second story")}]",
        )
    }
}
