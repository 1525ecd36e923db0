/*
 * Checks that a refresh which cancels the still-pending opening load of the recently read list
 * does not log an error. A Koin override of StoryRepository delegates to the real implementation.
 * Its first loadStories call suspends until cancelled and records that call's Job; later calls
 * return an empty list. The test waits for the first call, refreshes, and waits for content and
 * for the first Job to complete. It then expects no logged errors.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.StoryRepositoryImpl
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.currentCoroutineContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recently read list, refreshed while the load that opened it is still on its way. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentEventsViewModelTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aLoadCancelledByARefreshIsNotReportedAsAFailure() {
        // Counts loadStories calls; atomic because the calls may run on other threads.
        val calls = AtomicInteger()
        // Holds the first call's Job so the test can tell when its cancellation has finished.
        val firstLoad = AtomicReference<Job>()
        // The opening load's request never answers, so the refresh cancels it.
        val slowFirstRequest = module {
            single<StoryRepository> {
                object : StoryRepository by StoryRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) {
                    override suspend fun loadStories(
                        feedType: String, feedId: String, feedUrl: String, position: Int, hideViewed: Boolean,
                    ): List<StoryFeedObject> {
                        // Only the first call hangs; the refresh's call, the second, returns at
                        // once.
                        if (calls.incrementAndGet() == 1) {
                            firstLoad.set(currentCoroutineContext()[Job])
                            // Suspends until cancelled, so this call ends with a
                            // CancellationException rather than a result.
                            awaitCancellation()
                        }
                        return emptyList()
                    }
                }
            }
        }
        val logger = RecordingLogger()
        val koin = appGraph(FakeBackend().apply { otherwise = 404 to "{}" }, logger)
        koin.loadModules(listOf(slowFirstRequest), allowOverride = true)
        val model = koin.get<RecentEventsViewModel>()

        // The refresh must come while the first load is suspended, otherwise nothing is cancelled.
        runUntil { calls.get() == 1 }
        model.refresh()
        // Waiting for the first Job as well ensures any error its cancellation would log has been
        // logged before the check.
        runUntil { model.uiState.value is UiStateNewsFeed.Content && firstLoad.get()?.isCompleted == true }

        // No error of any kind may have been logged.
        assertEquals(emptyList<String>(), logger.errors.map { it.second })
    }
}
