package com.rennomex.multiplatform.ui.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.theme.ThemeManager
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Shows a composable in an activity under Robolectric, with the theme manager that the app's theme
 * takes from Koin (or on a Koin graph already started, [ownKoin] false), and reads and clicks its
 * nodes through the composition's semantics.
 */
class ComposeHost(extra: Module = module {}, ownKoin: Boolean = true, content: @Composable () -> Unit) {
    private val activity: ComponentActivity

    init {
        if (ownKoin) {
            stopKoin()
            startKoin { modules(module { single { ThemeManager(MemoryPreferences()) } }, extra) }
        }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        idle()
    }

    /** Sends the state changes to the recomposer (as Compose's test rule does) and runs the main looper a few frames on. */
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // As Compose's test rule does: Robolectric draws no frame, so a change that keeps the view's size
        // would wait for one to be measured and placed.
        activity.window.decorView.root()?.measureAndLayoutForTest()
    }

    private fun View.root(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).root() } }

    private fun nodes() = activity.window.decorView.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text.trimEnd() }

    /** The texts shown, without a trailing space (one that joins a text to its neighbour). */
    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** The lines that the text showing [text] takes (as laid out, with native graphics). */
    fun lines(text: String): Int = mutableListOf<TextLayoutResult>()
        .also { nodes().first { text in it.texts() }.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().lineCount

    /** Clicks the nearest clickable node at or above the one showing [text] (or described by it). */
    fun click(text: String) {
        var node: SemanticsNode? = nodes().first { text in it.texts() || text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Runs the main looper, and gives background threads time, until a text containing [text] shows. */
    fun waitFor(text: String) {
        repeat(600) {
            if (texts().any { text in it }) return
            idle()
            Thread.sleep(10)
        }
        throw AssertionError("\"$text\" never showed; shown: ${texts()}")
    }

    /** Types [text] into the [index]th text field. */
    fun enter(text: String, index: Int = 0) {
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Puts the caret of the [index]th text field at [position] and types [text] there, a character at a time. */
    fun typeAt(position: Int, text: String, index: Int = 0) {
        fun field() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field().config[SemanticsActions.SetSelection].action!!.invoke(position, position, false)
        idle()
        text.forEach { field().config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString(it.toString())); idle() }
    }

    /** Clicks the first switch or checkbox. */
    fun toggle() {
        nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun close() { activity.finish(); stopKoin() }
}

