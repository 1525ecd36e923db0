/*
 * Tests ReportViewModel built by hand over a fake backend in two cases: the request body of a
 * successful report, and what a 503 leaves on screen. viewModel() builds the model for story
 * story-7 and its insights part, then at once selects an issue, writes a comment and sends. Each
 * test must therefore queue its answer before calling it. The story repository is a proxy that
 * answers null to every call, and a RecordingLogger collects errors for the failure test.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.SourceRepositoryImpl
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dao.SourceDAO
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Reporting a story problem: what is sent, and what a refused report leaves on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportViewModelTest {
    private val backend = FakeBackend()
    private val logger = RecordingLogger()

    /** The story has no overview cached, so the report carries no summary ids. */
    private val stories = Proxy.newProxyInstance(
        StoryRepository::class.java.classLoader, arrayOf(StoryRepository::class.java),
    ) { _, _, _ -> null } as StoryRepository

    /**
     * Builds the source repository from real parts over the backend and in-memory preferences,
     * then fills in and sends the report in one go.
     */
    private fun viewModel(): ReportViewModel {
        val configurator = backend.configurator()
        val sources = SourceRepositoryImpl(
            SourceDAO(), SourceRemoteRepository(configurator, logger), CacheManager(configurator, MemoryPreferences(), logger),
        )
        return ReportViewModel(
            SavedStateHandle(mapOf("STORY_ID" to "story-7", "STORY_SUMMARY_PART" to "insights")),
            sources, stories, StringProviderImpl(RuntimeEnvironment.getApplication()), logger, AndroidCoroutines(),
        ).apply {
            selectIssue("badSummary")
            updateComment("The summary names the wrong minister")
            // Sent at once, so each test's backend answer must already be queued.
            sendReport()
        }
    }

    /**
     * Polls up to 300 rounds of 50 ms main looper time plus 10 ms real sleep, and throws if the
     * condition is never met.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition never met")
    }

    @Test
    fun aReportIsSentWithTheStoryTheProblemAndTheComment() {
        backend.answer(200, "{}")
        val model = viewModel()
        runUntil { model.uiState.value == UiStateReport.ReportSent }
        // single() also proves exactly one request body was sent.
        val body = backend.bodies.single()
        assertTrue(backend.lastRequest.url.encodedPath.endsWith("v04/report/dataError"))
        assertTrue(body, "\"storyId\":\"story-7\"" in body && "\"errorType\":\"badSummary\"" in body)
        assertTrue(body, "\"notes\":\"The summary names the wrong minister\"" in body)
        // The insights part reports the analysis, not the centre summary.
        assertTrue(body, "\\\"analysis\\\":true" in body && "\\\"center\\\":false" in body)
    }

    @Test
    fun aRefusedReportShowsTheFailureAndKeepsTheFormForAnotherTry() {
        backend.answer(503, "{}")
        val model = viewModel()
        runUntil { model.snackBarMessage.value != null }
        // After the failure the view model is back on Content, not on ReportSent.
        val state = model.uiState.value as UiStateReport.Content
        // Submission back to Idle, with the comment kept, is what allows another try.
        assertEquals(ReportSubmission.Idle, state.submission)
        assertEquals("The summary names the wrong minister", state.comment)
        // The refusal is logged exactly once.
        assertEquals(1, logger.errors.size)
    }
}
