/*
 * Builds StoryFullCoverageViewModel by hand for story-7, over real coverage and paid-feature
 * repositories wired to a fake backend. It checks the filter bar the section opens on, the
 * coverage request it makes, what a locked filter does and when a resume reloads. Answers are
 * queued on backend in request order, metadata first and then a coverage page. The tests poll
 * uiState through runUntil and count backend.requests to see which calls were made. The same
 * preferences instance feeds both the view model and PaidFeatureStorage, so a change to it is seen
 * by both.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.StoryCoverageRepositoryImpl
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.StoryCoverageRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The story screen's full coverage section: the suggested sources first, locked filters, a new user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryFullCoverageViewModelTest {
    private val backend = FakeBackend()
    private val logger = RecordingLogger()
    private val preferences = MemoryPreferences()

    /**
     * Coverage metadata with two filters: suggested, which is unlocked and has params
     * filters=[left], and primary, which is locked.
     */
    private val metadata = """{"data":{"metadata":{"totalSourceCount":12,"filters":{"main":[
        {"id":"suggested","label":"Suggested","description":{},"locked":false,"applicable":true,"visible":true,
         "sourceCount":3,"params":{"filters":["left"]}},
        {"id":"primary","label":"Primary","description":{},"locked":true,"applicable":true,"visible":true,"sourceCount":2}]}}}}"""
    /**
     * One coverage page holding the single article a1.
     */
    private val page = """{"data":{"coverageCount":3,"coverage":[{"type":"article","id":"a1","url":"https://paper.example/a1",
        "title":"Headline","source":{"id":"p1","name":"Paper"}}]}}"""

    private fun viewModel(): StoryFullCoverageViewModel {
        val configurator = backend.configurator()
        return StoryFullCoverageViewModel(
            SavedStateHandle(mapOf("storyId" to "story-7")),
            StoryCoverageRepositoryImpl(StoryCoverageRemoteRepository(configurator)),
            preferences,
            PaidFeatureStorage(UserPolicyRemoteRepository(configurator, logger), preferences, logger, AndroidCoroutines()),
            logger,
            StringProviderImpl(RuntimeEnvironment.getApplication()),
        )
    }

    /**
     * Polls up to 300 times. Each round advances the main looper by 50 ms of its clock, checks
     * done, and sleeps 10 ms of real time so background work can go on. After the last round it
     * fails with an AssertionError.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition never met")
    }

    /**
     * Null while the state is anything other than Content, so a condition such as
     * content?.coverageLoading == false stays false until content arrives.
     */
    private val StoryFullCoverageViewModel.content get() = uiState.value as? StoryFullCoverageUiState.Content

    @Test
    fun theSectionOpensOnTheSuggestedSourcesAndALockedFilterAsksForAPlan() {
        backend.answer(200, metadata).answer(200, page)
        val model = viewModel()
        runUntil { model.content?.coverageLoading == false }

        val content = model.content!!
        // ALL heads the list, although the metadata names only suggested and primary.
        assertEquals(listOf(CoverageFilterId.ALL, CoverageFilterId.SUGGESTED, CoverageFilterId.PRIMARY), content.filters.map { it.id })
        assertEquals(CoverageFilterId.SUGGESTED, content.selectedFilterId)
        assertEquals(listOf("a1"), content.coverage.map { it.id })
        // The first coverage request carried the suggested filter's params as filters[]=left.
        assertEquals(listOf("left"), backend.lastRequest.url.queryParameterValues("filters[]"))

        model.selectFilter(CoverageFilterId.PRIMARY)
        // Waits at most 5 s for the first effect, so a missing effect fails the test instead of
        // hanging it.
        val effect = runBlocking { withTimeout(5_000) { model.effects.first() } }
        assertEquals(StoryFullCoverageEffect.OpenSubscription(StoryRoomRequiredTier.PRO), effect)
        // There are still two requests: the locked filter neither reloads the coverage nor changes
        // the selection.
        assertEquals(2, backend.requests.size)
        assertEquals(CoverageFilterId.SUGGESTED, model.content!!.selectedFilterId)
    }

    @Test
    fun comingBackUnderAnotherUserLoadsTheCoverageAgain() {
        backend.answer(200, metadata).answer(200, page)
        val model = viewModel()
        runUntil { model.content?.coverageLoading == false }

        // A pause and resume under the same user loads nothing new.
        model.onPause()
        model.onResume()
        assertEquals(2, backend.requests.size)

        // A changed user value makes the next resume count as another user, and two more answers
        // are queued for the reload.
        preferences.values["user"] = "not a stored user"
        backend.answer(200, metadata).answer(200, page)
        model.onResume()
        runUntil { backend.requests.size == 4 && model.content?.coverageLoading == false }
        // The third request is the metadata call, so the reload starts again from the metadata.
        assertEquals("/api/v7/beta/story/story-7/coverage-metadata", backend.requests[2].url.encodedPath)
    }
}
