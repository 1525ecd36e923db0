/*
 * Tests paging and pending unfollows in My topics against a fake backend with three listMy pages
 * queued: 30 topics, then 5, then an empty list. The test loads the first page, unfollows t0 and
 * loads more. It checks that the requested offsets were 0 and 30. A refresh must then send the
 * unfollow of t0 through bulkUpdateMy.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My topics: scrolling to the end of the followed topics loads the next page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyTopicsFragmentViewModelTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * One followed JSON topic per number, with id t plus the number; 0..29 gives t0 through t29.
     */
    private fun topics(ids: IntRange) =
        ids.joinToString(",", "[", "]") { """{"id":"t$it","name":"Topic $it","type":"topic","youFollow":true}""" }

    @Test
    fun loadingMoreAsksOnceForTheNextPageAndKeepsAnUnfollowForTheRefresh() {
        val backend = FakeBackend().apply { otherwise = 404 to "{}" }
        backend.answer("/v04/interests/listMy", 200, topics(0..29))
        backend.answer("/v04/interests/listMy", 200, topics(30..34))
        backend.answer("/v04/interests/listMy", 200, "[]")
        backend.answer("/v04/interests/bulkUpdateMy", 200, "{}")
        val model = appGraph(backend, RecordingLogger()).get<MyTopicsFragmentViewModel>()
        fun shown() = (model.uiState.value as? UiStateMyFollowing.Content)?.interests.orEmpty()
        // The first page holds 30 topics.
        runUntil { shown().size == 30 }

        model.unfollowInterest(shown().first())
        // The row is marked unfollowed but stays in the list for now.
        runUntil { !shown().first().follow }
        model.loadMoreFollowingResults()
        // The unfollowed topic leaves the list once it is rebuilt from the cache.
        runUntil { shown().size == 34 }
        val offsets = backend.requests.filter { it.url.encodedPath.endsWith("listMy") }.map { it.url.queryParameter("offset") }
        // A single load-more asks for offset 30, the size of the first page, and asks only once.
        assertEquals(listOf("0", "30"), offsets)

        model.refresh()
        // runCatching lets this wait time out without failing, so the assertion below can report
        // the bodies that were actually sent.
        runCatching { runUntil { backend.requests.any { it.url.encodedPath.endsWith("bulkUpdateMy") } } }
        assertTrue(backend.bodies.toString(), backend.bodies.any { "t0" in it })
    }
}
