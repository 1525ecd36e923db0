package com.rennomex.event

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.comments.EventCommentsActivity
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RuntimeEnvironment
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.SeedBackend
import vc.ucic.click
import vc.ucic.clickText
import vc.ucic.clickView
import vc.ucic.nodes
import vc.ucic.touch

/** A story of the seed opened from the feed, and its comments, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class StoryScreenTest {
    @Before
    fun setUp() = backend.signIn()

    private fun assertShown(screen: Activity, texts: List<String>) {
        runCatching { runUntil { AppScreens.texts(screen).containsAll(texts) } }
        assertTrue("$texts not all in ${AppScreens.texts(screen)}", AppScreens.texts(screen).containsAll(texts))
    }

    /** Taps the composition node that shows [text] (the nearest clickable node at or above it). */
    private fun tap(activity: Activity, text: String) {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val nodes = roots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        var node: SemanticsNode? = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == text } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Touches, where it lies on the screen, the view described [description] that the screen shows with a size. */
    private fun touch(screen: Activity, description: String) {
        fun shown(view: View): List<View> = if (!view.isShown) emptyList() else
            listOf(view).filter { it.contentDescription == description && it.width > 0 && it.height > 0 } + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
        touch(shown(screen.window.decorView).single())
    }

    @Test
    fun aStoryOpenedFromTheFeedShowsItsHeadlineBiasBarAndSources() {
        val feed = AppScreens.follow(AppScreens.launchIntent())
        assertShown(feed, listOf(HEADLINE))
        tap(feed, HEADLINE)
        val story = AppScreens.next(5000)?.let { AppScreens.start(it) } ?: feed
        // the bias bar's shares (2 of 6 sources a side), the sources shown of all, a source card, the coverage
        // breakdown and its switch
        assertShown(story, listOf(HEADLINE, "L 34%", "C 33%", "of 6 sources", "Frontier Herald", "Coastal spending plan draws questions inland",
            "Bias distribution", "Factuality"))
        // the count of the sources shown and their total read as one: "6 of 6 sources" (the list scrolled to it)
        val list = nodes(story).first { SemanticsProperties.VerticalScrollAxisRange in it.config && SemanticsActions.ScrollToIndex in it.config }
        fun shown() = nodes(story).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        var index = 0
        while (shown().none { it.trim() == "of 6 sources" } && runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(++index) }.getOrDefault(false)) runUntil { true }
        assertTrue(shown().toString(), shown().zipWithNext { a, b -> a + b }.any { Regex("\\d+ of 6 sources").matches(it) })
        runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(0) }.also { runUntil { true } }
        // its cover image opens the media screen, whose source row names the image's source and opens its article
        click(nodes(story).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Story image") })
        clickText(AppScreens.start(AppScreens.next()!!), "Harbor Times")
        assertEquals("https://harbortimes.example/coastal-flood-plan-0", AppScreens.next()!!.getStringExtra("arg-url"))
        // a source card opens its article; after a link followed in the page, "Original page" touched brings the article back;
        // with German chosen for translation in Settings and auto-translate off, the English article's Translate touched
        // shows it translated
        KoinPlatform.getKoin().get<LocalPreferencesRepository>().run { setString("language", "de"); setBoolean("auto_translate", false) }
        clickText(story, "Frontier Herald")
        val article = AppScreens.start(AppScreens.next()!!)
        val web = article.findViewById<WebView>(R.id.webView)!!
        web.loadUrl("https://example.org/linked")
        touch(article, "Original page")
        assertEquals("https://frontierherald.example/coastal-flood-plan-5", web.originalUrl)
        touch(article, "Translate")
        assertEquals("https://translate.google.com/translate?sl=en&tl=de&js=y&u=https%3A%2F%2Ffrontierherald.example%2Fcoastal-flood-plan-5", web.originalUrl)
    }

    @Test
    fun theCommentsScreenListsTheCommentsAndShowsAPostedOne() {
        val screen = AppScreens.start(EventCommentsActivity.makeIntent(RuntimeEnvironment.getApplication(), STORY))
        assertShown(screen, listOf("About time the cities worked together on this.", "The wetland part is the most interesting bit."))
        val (box, send) = listOf(R.id.typeMessage, R.id.sendMessage).map { screen.findViewById<View>(it)!! }
        val (b, s) = listOf(box, send).map { IntArray(2).also(it::getLocationOnScreen) }
        assertTrue("Send (at ${s.toList()}) lies beside the box (at ${b.toList()}, ${box.width}x${box.height})",
            s[0] >= b[0] + box.width && s[1] >= b[1] && s[1] + send.height <= b[1] + box.height)
        screen.findViewById<EditText>(R.id.typeMessage)!!.setText("Sea walls first, please")
        screen.findViewById<View>(R.id.sendMessage)!!.performClick()
        assertShown(screen, listOf("Sea walls first, please"))

        // A row's menu: another's comment reported, then the user's own (on the screen opened again, with its stored id)
        // deleted, each answered 200 (the stand-in's log); the screen opened after that no longer lists the deleted one.
        fun choose(on: Activity, message: String, action: String) {
            val list = on.findViewById<RecyclerView>(R.id.commentList)!!
            touch((0 until list.childCount).map(list::getChildAt).single { it.findViewById<TextView>(R.id.message)?.text?.toString() == message }.findViewById(R.id.overflow_dots)!!)
            repeat(2) { clickView((on as FragmentActivity).supportFragmentManager.also { it.executePendingTransactions() }.fragments.last().requireView(), action) }
        }
        fun answered(request: String) = runUntil { "\"$request HTTP/1.1\" 200" in File("target/backend.log").readText() }
        fun opened() = AppScreens.start(EventCommentsActivity.makeIntent(RuntimeEnvironment.getApplication(), STORY))
        choose(screen, "About time the cities worked together on this.", "Report")
        answered("POST /api/v04/report/content")
        val again = opened().also { assertShown(it, listOf("Sea walls first, please")) }
        choose(again, "Sea walls first, please", "Delete")
        answered("PUT /api/v04/user/hideContent")
        val reopened = opened().also { assertShown(it, listOf("About time the cities worked together on this.")) }
        assertTrue(AppScreens.texts(reopened).toString(), "Sea walls first, please" !in AppScreens.texts(reopened))
        // the comments' count counts what the user gets: one less after the delete ("3+ posts" before it)
        assertTrue(AppScreens.texts(reopened).toString(), "2+ posts" in AppScreens.texts(reopened))
    }

    companion object {
        const val STORY = "coastal-flood-plan"
        const val HEADLINE = "Coastal cities agree on a shared flood defence plan"

        @ClassRule @JvmField val backend = SeedBackend()
    }
}
