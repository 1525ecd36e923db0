/*
 * Gets UnifiedFeedViewModel from the app's Koin graph over a fake backend. It checks the briefing
 * load with its error, logging and reload, then saving a story, then the show-less dialog. Answers
 * are queued under a part of the path such as /sections/briefing, and they serve the full /api/v7
 * or /api/v04 request paths. Anything not queued gets a 404. Each test polls uiState,
 * snackBarMessage or dialog through runUntil, and the Koin context is stopped after each test.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The briefing feed as the app's Koin graph builds it: the load, its error state and retry, saving a story, showing less. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnifiedFeedViewModelTest {
    private val backend = FakeBackend().apply { otherwise = 404 to "{}" }
    private val logger = RecordingLogger()
    /**
     * One top-stories section with stories s1 and s2, plus a continuation token.
     */
    private val briefing = """{"data":{"continuationToken":"next-1","sections":[{"id":"top","type":"topStories",
        "title":"Top stories","items":[{"type":"story","id":"s1","cardType":"standard","headline":"First"},
        {"type":"story","id":"s2","cardType":"standard","headline":"Second"}]}]}}"""

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Counts only requests to the exact briefing path, so other feed calls do not change the
     * totals.
     */
    private fun briefingRequests() = backend.requests.count { it.url.encodedPath == "/api/v7/sections/briefing" }

    @Test
    fun aBriefingThatFailsTwiceShowsTheErrorAndARefreshLoadsItsSections() {
        // Two 503 answers: one for the first load and one for its retry.
        backend.answer("/sections/briefing", 503, "").answer("/sections/briefing", 503, "")
        val model = appGraph(backend, logger).get<UnifiedFeedViewModel>()
        runUntil { model.uiState.value is UiStateUnifiedFeed.Error }
        // A server error is retried once, then the error screen shows.
        assertEquals(2, briefingRequests())
        assertEquals("Something went wrong", (model.uiState.value as UiStateUnifiedFeed.Error).title.trim())
        // The logged error names the endpoint and both attempts.
        assertTrue(logger.errors.any { "endpoint=/api/v7/sections/briefing, attempts=2" in it.second })

        backend.answer("/sections/briefing", 200, briefing)
        // After the error state shows, resume loads the briefing again.
        model.resume()
        runUntil { model.uiState.value is UiStateUnifiedFeed.Content }
        // The briefing's sections, then the For You section that the next pages fill.
        val sections = (model.uiState.value as UiStateUnifiedFeed.Content).feed.sections
        assertEquals(listOf("topStories", "forYou"), sections.map { it.type })
        val section = sections.first()
        assertEquals("Top stories", section.title)
        assertEquals(listOf("s1", "s2"), section.cards.map { (it as StoryCardV1).id })
        // That makes the third briefing request: two failed ones plus the reload.
        assertEquals(3, briefingRequests())
    }

    @Test
    fun savingAStoryAsksTheServerAndConfirmsIt() {
        // The save call answers with 204 and no body.
        backend.answer("/sections/briefing", 200, briefing).answer("/eventRoom/follow/s2", 204, "")
        val model = appGraph(backend, logger).get<UnifiedFeedViewModel>()
        runUntil { model.uiState.value is UiStateUnifiedFeed.Content }

        model.saveStory("s2", shouldSave = true)
        runUntil { model.snackBarMessage.value != null }
        // Saving is sent as a GET to the v04 follow path for the story.
        assertTrue(backend.requests.any { it.method == "GET" && it.url.encodedPath == "/api/v04/eventRoom/follow/s2" })
        assertEquals("Story saved", model.snackBarMessage.value!!.message.trim())
    }

    @Test
    fun showingLessOfAStorysTopicSavesItAndClosesTheDialog() {
        val preferences = MemoryPreferences()
        // The story's user data lists climate as followed and not shown less, and the bulk update
        // answers with an empty object.
        backend.answer("/sections/briefing", 200, briefing)
            .answer("/eventRoom/feedUserData/s1", 200, """{"youFollow":false,"interests":[
                {"id":"climate","name":"Climate","type":"topic","youFollow":true,"youShowLess":false}]}""")
            .answer("/interests/bulkUpdateMy", 200, "{}")
        val model = appGraph(backend, logger, preferences).get<UnifiedFeedViewModel>()
        runUntil { model.uiState.value is UiStateUnifiedFeed.Content }

        model.showLessLikeThis("s1")
        // Waits for the removal dialog built from that user data.
        runUntil { model.dialog.value is FeedStoryMenuDialogState.InterestRemoval }
        model.toggleRemovalInterest("climate")
        model.saveInterestRemovalDialog()
        runUntil { model.dialog.value == null }
        val update = backend.requests.indexOfFirst { it.url.encodedPath == "/api/v04/interests/bulkUpdateMy" }
        // The bulk update body names climate and carries a showLess field.
        assertTrue(backend.bodies[update], "\"showLess\"" in backend.bodies[update] && "\"climate\"" in backend.bodies[update])
        assertEquals(true, preferences.values["following_changed"])
    }
}
