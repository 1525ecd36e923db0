package vc.ucic.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lannorio.R
import com.rennomex.event.EventFragment
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.SeedBackend
import vc.ucic.UCICApplication
import vc.ucic.uciccore.MainNavigationActivity

/**
 * The launcher finds the large widget through the manifest: a receiver for APPWIDGET_UPDATE whose
 * android.appwidget.provider meta-data names the widget's provider info; an update draws the top feed's stories
 * (the seed's, from the backend stand-in) and a tap on one opens it.
 */
@RunWith(AppTestRunner::class)
class GlanceLargeWidgetReceiverTest {

    @Test
    fun largeWidgetReceiverAnswersWidgetUpdatesWithItsProviderInfo() {
        val context = RuntimeEnvironment.getApplication()
        val receivers = context.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName),
            PackageManager.GET_META_DATA
        )
        val receiver = receivers.single { it.activityInfo.name == GlanceLargeWidgetReceiver::class.java.name }.activityInfo
        assertEquals(R.xml.widget_large_info, receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
    }

    @Test
    fun anUpdateListsTheSeedsStoriesAndATappedStoryOpensIt() {
        backend.signIn()
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val provider = ComponentName(app, GlanceLargeWidgetReceiver::class.java)
        manager.bindAppWidgetId(9, provider)
        // The sign-in has the app load the user's feeds, stored on an IO thread; the widget takes its top feed from
        // them, and its loads before then fail and can leave it on "Please create an account…" (an update asked for
        // while a failing load runs is dropped): the system's update comes once they are stored.
        runUntil { (app as UCICApplication).newPreferences.getString("user_feeds").isNotEmpty() }
        // The system's update broadcast, handed (as Android does, with a pending result for goAsync) to the Glance
        // receiver alone: Robolectric would hand it to every receiver whose filter takes the action. (Type 2: a
        // result that finish() sends nowhere.)
        GlanceLargeWidgetReceiver().apply { pendingResult = BroadcastReceiver.PendingResult(0, null, null, 2, false, false, null, 0, 0) }
            .onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(9)))

        // The widget's view as the host lays it out (1080 x 2400, exactly), its list's rows made.
        fun views(): List<View> {
            fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())
            val root = manager.getViewFor(9)?.apply { measure(1080 or (1 shl 30), 2400 or (1 shl 30)); layout(0, 0, 1080, 2400) }
            return root?.let(::all).orEmpty()
        }
        fun texts() = views().mapNotNull { (it as? TextView)?.text?.toString() }
        runCatching { runUntil { texts().containsAll(HEADLINES) } }
        assertTrue(texts().toString(), texts().containsAll(HEADLINES))

        var story: View? = views().first { (it as? TextView)?.text?.toString() == HEADLINES[0] }
        while (story != null && !story.hasOnClickListeners()) story = story.parent as? View
        story!!.performClick()
        val screen = AppScreens.follow(AppScreens.next(5000)!!)
        assertTrue(screen.javaClass.name, screen is MainNavigationActivity)
        assertTrue(AppScreens.fragments(screen).toString(), EventFragment::class.java.name in AppScreens.fragments(screen))
    }

    companion object {
        val HEADLINES = listOf("Coastal cities agree on a shared flood defence plan", "Central bank holds interest rates steady")

        @ClassRule @JvmField val backend = SeedBackend()
    }
}
