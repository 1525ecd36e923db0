package vc.ucic

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import coil3.ImageLoader
import com.facebook.FacebookSdk
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.client.MultiplatformInterceptors
import com.rennomex.multiplatform.repository.client.login.GroundRelogin
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.viewmodel.appGraph
import org.koin.dsl.module
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vc.ucic.config.AndroidInterceptors
import vc.ucic.di.makeImageLoaderModule
import vc.ucic.login.GroundAuthorization
import vc.ucic.security.KeyManager

/**
 * The app's Application for screens that take their fields from its Dagger graph (CoreInjector,
 * applicationComponent): UCICApplication without its SDK start; [InjectedApp.start] builds the graph over a
 * FakeBackend (behind the app's own interceptors), as UCICApplication.onCreate builds it over the network.
 */
class InjectedApp : UCICApplication() {
    override fun onCreate() {}

    companion object {
        fun start(backend: FakeBackend, preferences: MemoryPreferences = MemoryPreferences()): InjectedApp {
            val app = RuntimeEnvironment.getApplication() as InjectedApp
            app.coilImageLoader = ImageLoader(app)
            app.newPreferences = preferences
            app.keyManager = KeyManager()
            // What the Facebook SDK's start-up provider does on a device before the app starts.
            FacebookSdk.sdkInitialize(app)
            val relogin = object : GroundRelogin { override fun startRelogin() {} }
            val interceptors = AndroidInterceptors(app, GroundAuthorization(preferences, relogin)).interceptors + backend
            appGraph(
                backend, NullLogger(), preferences, makeImageLoaderModule(app.coilImageLoader),
                module { single<MultiplatformInterceptors> { object : MultiplatformInterceptors { override val interceptors = interceptors } } },
            )
            return app
        }
    }
}

/**
 * KeyManager's key for Google sign-in while the app's native key library is not loaded in tests: the
 * placeholder that stands for it (tests that build the sign-in provider run with instrumentedPackages
 * "vc.ucic.security" and this shadow).
 */
@Implements(KeyManager::class)
class ShadowKeyManager {
    @Implementation
    fun serverClientIdJNI(): String = "YOUR_SERVER_CLIENT_ID"
}

private fun compositions(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { compositions(view.getChildAt(it)) }
    else -> emptyList()
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text.trim() }

/** The texts that the shown views and compositions under [root] show. */
fun texts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().trim()
        if (view is ViewRootForTest) {
            // As Compose's test rule does before it reads the nodes.
            view.measureAndLayoutForTest()
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { texts += it.texts() }
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    walk(root)
    return texts
}

fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

/** Clicks the nearest view with a click listener at or above the shown text view reading [text]. */
fun clickView(root: View, text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString().trim() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var view: View? = find(root) ?: throw AssertionError("no view shows \"$text\" in ${texts(root)}")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
    runShown { true }
}

/** Shows [fragment] in an activity of its own (as a dialog when it is one) and runs the looper until it has a view. */
fun show(fragment: Fragment): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    if (fragment is DialogFragment) fragment.show(activity.supportFragmentManager, "shown")
    else activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    runShown { fragment.isResumed }
    return activity
}

/** Runs the main looper on (handing state changes to the recomposer, as Compose's test rule does) until [done] holds. */
fun runShown(done: () -> Boolean) {
    repeat(300) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition never met")
}

/** Waits until the activity shows [text], then returns all that it shows. */
fun awaitText(activity: Activity, text: String): List<String> {
    runShown { texts(activity).any { text in it } }
    return texts(activity)
}

/** Clicks the nearest clickable composition node at or above the one showing [text]. */
fun clickText(activity: Activity, text: String) {
    var node: SemanticsNode? = compositions(activity.window.decorView)
        .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .first { text in it.texts() || text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map(String::trim) }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    runShown { true }
}

/** Clicks the switch (or checkbox) of the composition row that shows [text]. */
fun toggleNear(activity: Activity, text: String) {
    val nodes = compositions(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    fun SemanticsNode.toggle(): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsProperties.ToggleableState) != null } ?: children.firstNotNullOfOrNull { it.toggle() }
    var node: SemanticsNode? = nodes.first { text in it.texts() }
    while (node != null && node.toggle() == null) node = node.parent
    node!!.toggle()!!.config[SemanticsActions.OnClick].action!!.invoke()
    runShown { true }
}
