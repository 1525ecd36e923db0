/*
 * Builds StoryGroundSummaryViewModel with a story id read from a SavedStateHandle. It checks the
 * summary and perspectives states when the server does not know the story and when no id is given.
 * The model starts loading as soon as it is built. The first test polls uiState until both parts
 * fail, while the second reads the state at once.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.StoryRoomRepositoryImpl
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.remote.StoryRoomRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.preferences.AndroidAppPreferences
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The story room's summary and perspectives: what a missing story shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryGroundSummaryViewModelTest {
    private val backend = FakeBackend()
    private val logger = RecordingLogger()

    private fun viewModel(storyId: String) = StoryGroundSummaryViewModel(
        SavedStateHandle(mapOf("storyId" to storyId)),
        StoryRoomRepositoryImpl(StoryRoomRemoteRepository(backend.configurator()), StoryFeedDAO()),
        AndroidAppPreferences(MemoryPreferences()), logger,
    )

    @Test
    fun aStoryTheServerDoesNotKnowFailsItsSummaryAndHasNoPerspectives() {
        val notFound = """{"error":{"code":"story_not_found","message":"No such story"}}"""
        // One 404 answer is queued for each of the two requests the model makes.
        backend.answer(404, notFound).answer(404, notFound)
        val model = viewModel("story-7")
        // Unlike the runUntil helpers, this loop does not throw when it runs out; the assertions
        // below then report the state it reached.
        for (attempt in 1..300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val state = model.uiState.value
            if (state.summary is StoryRoomLoadState.Error && state.perspectives is StoryRoomLoadState.Error) break
            Thread.sleep(10)
        }
        val state = model.uiState.value
        // The same not-found body maps to FAILED for the summary but to NOT_FOUND for the
        // perspectives.
        assertEquals(StoryRoomLoadState.Error(StoryRoomLoadError.FAILED), state.summary)
        assertEquals(StoryRoomLoadState.Error(StoryRoomLoadError.NOT_FOUND), state.perspectives)
        // One error is logged per failed request.
        assertEquals(2, logger.errors.size)
        assertEquals(2, backend.requests.count { "story-7" in it.url.pathSegments })
    }

    @Test
    fun aMissingStoryIdAsksTheServerNothing() {
        val model = StoryGroundSummaryViewModel(
            SavedStateHandle(), StoryRoomRepositoryImpl(StoryRoomRemoteRepository(backend.configurator()), StoryFeedDAO()),
            AndroidAppPreferences(MemoryPreferences()), logger,
        )
        // With no storyId, the summary is NOT_FOUND right after construction and no request has
        // been sent.
        assertEquals(StoryRoomLoadState.Error(StoryRoomLoadError.NOT_FOUND), model.uiState.value.summary)
        assertEquals(0, backend.requests.size)
    }
}
