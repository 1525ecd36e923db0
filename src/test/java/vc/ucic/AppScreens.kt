package vc.ucic

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app's screens as Android shows them, under [AppTestRunner]: an activity starts from its intent, and each
 * activity that it starts starts in turn. Frames come only as the clock advances (the Choreographer is paused),
 * so a screen whose animation never ends still lets the main looper run dry.
 */
object AppScreens {
    /** The intent that the launcher sends: the package's launch intent. */
    fun launchIntent(): Intent = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }

    /** A link that the user opens, addressed (as Android does) to the app's activity whose filters take it. */
    fun linkIntent(url: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(app.packageName)
        val activity = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return intent.setClassName(activity.packageName, activity.name)
    }

    /** Starts the activity that [intent] names and runs the clock [forMillis] on, so that it shows its content. */
    fun start(intent: Intent, forMillis: Long = 2000): Activity {
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val screen = Robolectric.buildActivity(type, intent).create().also { started += it }
        // As Android does, an activity that finishes in onCreate is not started, resumed or shown.
        if (!screen.get().isFinishing) screen.start().postCreate(null).resume().visible().topActivityResumed(true)
        return screen.get().also { run(forMillis) }
    }

    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Waits in real time until [stored] holds. The app's preferences store on a background thread (a read straight
     * after a write may still see the old value), so a test that signs in waits for them before it starts a screen.
     */
    fun awaitStored(stored: () -> Boolean) {
        repeat(1000) {
            if (stored()) return
            Thread.sleep(10)
        }
        throw AssertionError("the preferences never read back what was stored")
    }

    /**
     * Ends the activities that [start] started, last first, as they end with their process (the runner does so after
     * each test), and runs the clock on so that what their end posts runs before Robolectric empties the main looper:
     * a dropped dispatch of Compose's main dispatcher would stop every later composition in the sandbox.
     */
    fun close() {
        started.asReversed().forEach { it.close() }
        started.clear()
        run(4 * STEP)
    }

    /** Runs the clock on until the app starts another activity (or [forMillis] have passed); its intent, or null. */
    fun next(forMillis: Long = 15000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat((forMillis / STEP).toInt()) {
            app.nextStartedActivity?.let { return it }
            run(STEP)
        }
        return app.nextStartedActivity
    }

    /**
     * Starts the activity that [intent] names and each that it hands on to; each is shown to [seen] as it stands when
     * it hands on, the last once it has settled (its loads come in on real threads while the clock runs). The last.
     */
    fun follow(intent: Intent, seen: (Activity) -> Unit = {}): Activity {
        var activity = start(intent)
        while (true) {
            // The splash always hands on; on a loaded machine its IO threads may answer after the clock's budget.
            val next = next() ?: if (activity is SplashActivity) awaitStarted() else null
            seen(activity)
            activity = start(next ?: return activity)
        }
    }

    /** The class names of the activity's fragments that are added, outermost first. */
    fun fragments(activity: Activity): List<String> {
        fun of(manager: androidx.fragment.app.FragmentManager): List<String> =
            manager.fragments.filter { it.isAdded }.flatMap { listOf(it.javaClass.name) + of(it.childFragmentManager) }
        return (activity as? FragmentActivity)?.let { of(it.supportFragmentManager) }.orEmpty()
    }

    /** The texts that the activity's views and compositions show, a composition's lists scrolled through. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts that the views and compositions under [root] show (a dialog's, say). */
    fun texts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().trim()
            if (view is ViewRootForTest) texts += composed(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return texts.filter { it.isNotEmpty() }
    }

    /**
     * The texts of a composition, laid out first as a drawn frame would (Robolectric draws none, so what changed after
     * the first layout is not measured); each vertical lazy list is scrolled to each of its items in turn, as a user
     * scrolls, up to the index that it refuses, then back to the top. A node's text is taken once.
     */
    private fun composed(root: ViewRootForTest): List<String> {
        val seen = LinkedHashSet<Pair<Int, String>>()
        fun nodes() = root.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        fun read() = nodes().forEach { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().forEach { seen += node.id to it.text.trim() } }
        read()
        nodes().filter { SemanticsProperties.VerticalScrollAxisRange in it.config }.forEach { list ->
            val scroll = list.config.getOrNull(SemanticsActions.ScrollToIndex)?.action ?: return@forEach
            var index = 1
            while (runCatching { scroll(index++) }.getOrDefault(false)) {
                shadowOf(Looper.getMainLooper()).idle()
                read()
            }
            runCatching { scroll(0) }.also { shadowOf(Looper.getMainLooper()).idle() }
        }
        return seen.map { it.second }
    }

    /** Waits up to 10 s in real time, the clock held, for the app to start another activity; its intent, or null. */
    private fun awaitStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Runs the main looper's clock on, giving the app's background threads real time in between. */
    private fun run(millis: Long) {
        repeat((millis / STEP).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            Thread.sleep(10)
        }
    }

    private const val STEP = 50L
}
