package vc.ucic

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.type.BetaStatus
import com.rennomex.multiplatform.ui.growthbook.BetaMembershipPlatform
import com.rennomex.multiplatform.ui.growthbook.GroundGrowthBook
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBBoolean
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// What a user does on the screens that AppScreens shows: a fragment shown in a screen of its own, clicks, switches.

/** Shows [fragment] in a screen of its own (as a dialog when it is one) and runs the clock until it has resumed. */
fun show(fragment: Fragment): AppCompatActivity {
    val activity = AppScreens.start(Intent(RuntimeEnvironment.getApplication(), AppCompatActivity::class.java)) as AppCompatActivity
    if (fragment is DialogFragment) fragment.show(activity.supportFragmentManager, "shown")
    else activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    runUntil { fragment.isResumed }
    return activity
}

/**
 * Turns the GrowthBook features [names] on as forced values of the app's GroundGrowthBook, once the app has configured
 * it (after its store-country lookup). With "enableGroundNewsNewUi", the user's beta status is set as the app sends it
 * when that flag is on (PUT v7/beta/user/beta/status), so that the app's start reads the new UI from the backend.
 */
fun forceFeatures(vararg names: String) {
    val book = KoinJavaComponent.get<MultiplatformGrowthBook>(MultiplatformGrowthBook::class.java)
    val sdk = GroundGrowthBook::class.java.getDeclaredField("sdk").apply { isAccessible = true }
    runUntil { sdk.get(book) != null }
    (sdk.get(book) as GrowthBookSDK).run { setForcedFeatures(forcedFeatures + names.associateWith { GBBoolean(true) }) }
    if ("enableGroundNewsNewUi" in names) runBlocking {
        KoinJavaComponent.get<UserRemoteRepository>(UserRemoteRepository::class.java).setBetaStatus(BetaStatus.ACTIVE, BetaMembershipPlatform.ANDROID.betaCohortId)
    }
}

/** Clicks the nearest view with a click listener at or above the shown text view reading [text]. */
fun clickView(root: View, text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString().trim() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var view: View? = find(root) ?: throw AssertionError("no view shows \"$text\" in ${AppScreens.texts(root)}")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
    runUntil { true }
}

/** Touches [view] at its middle, where it lies on its window, as a finger does (a view with no size takes no touch). */
fun touch(view: View) {
    val at = IntArray(2).also(view::getLocationInWindow)
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    runUntil { true }
}

/** Clicks the switch (or checkbox) of the composition row that shows [text]. */
fun toggleNear(activity: Activity, text: String) {
    fun SemanticsNode.toggle(): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsProperties.ToggleableState) != null } ?: children.firstNotNullOfOrNull { it.toggle() }
    var node: SemanticsNode? = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == text } }
    while (node != null && node.toggle() == null) node = node.parent
    node!!.toggle()!!.config[SemanticsActions.OnClick].action!!.invoke()
    runUntil { true }
}

/** The unmerged semantics nodes of the activity's compositions and of the windows above it (sheets, dialogs), laid out. */
fun nodes(activity: Activity): List<SemanticsNode> {
    fun compositions(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { compositions(view.getChildAt(it)) }
        else -> emptyList()
    }
    val roots = (listOf(activity.window.decorView) + WindowManagerGlobal.getInstance().windowViews).distinct()
    return roots.flatMap(::compositions).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
}

/** Clicks the nearest node with a click action at or above [node], as a user taps it (not when it is disabled). */
fun click(node: SemanticsNode) {
    var clicked: SemanticsNode? = node
    while (clicked != null && SemanticsActions.OnClick !in clicked.config) clicked = clicked.parent
    check(SemanticsProperties.Disabled !in clicked!!.config) { "a disabled control can't be tapped" }
    clicked.config[SemanticsActions.OnClick].action!!.invoke()
    runUntil { true }
}

/** Clicks the composition's icon described [description] (its button), as a user taps it. */
fun clickDescribed(activity: Activity, description: String) = click(
    nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.trim() == description } }
        ?: throw AssertionError("no icon is described \"$description\"")
)

/** Clicks the composition node that shows [text], the screen's list scrolled down to it first, as a user scrolls. */
fun clickText(activity: Activity, text: String) {
    fun find() = nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == text } }
    val scroll = nodes(activity).filter { SemanticsProperties.VerticalScrollAxisRange in it.config }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action }
    var index = 0
    while (find() == null && scroll != null && runCatching { scroll(++index) }.getOrDefault(false)) shadowOf(Looper.getMainLooper()).idle()
    click(find() ?: throw AssertionError("no node shows \"$text\" in ${AppScreens.texts(activity)}"))
}

/** Taps the composition node that shows [text] or is tagged [text] (or its nearest clickable ancestor). */
fun tap(activity: Activity, text: String) {
    node(activity, text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
    runUntil { true }
}

/** Taps the first clickable node after the text field labelled [label] (its form's button, which may show no word). */
fun tapAfter(activity: Activity, label: String) {
    val field = node(activity, label, SemanticsActions.SetText)
    val next = field.parent!!.children.let { nodes -> nodes.drop(nodes.indexOfFirst { it.id == field.id } + 1) }
    next.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    runUntil { true }
}

/** Types [text] into the composition's text field labelled [label], as a user replaces what it holds. */
fun type(activity: Activity, label: String, text: String) {
    node(activity, label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    runUntil { true }
}

/** The node that shows [text] or is tagged [text], or its nearest ancestor that takes [action]. */
private fun node(activity: Activity, text: String, action: SemanticsPropertyKey<*>): SemanticsNode {
    var node: SemanticsNode? = nodes(activity).firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.TestTag) == text || n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == text }
    } ?: throw AssertionError("no node shows \"$text\" in ${AppScreens.texts(activity)}")
    while (node != null && action !in node.config) node = node.parent
    return node!!
}
