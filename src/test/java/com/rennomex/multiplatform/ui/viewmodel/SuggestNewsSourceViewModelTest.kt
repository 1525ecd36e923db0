/*
 * Builds SuggestNewsSourceViewModel over real search, following, paid-feature and config
 * repositories on a fake backend. It checks what following a source and submitting a suggestion
 * leave in the snackbar, the dialog, the state and the preferences. The following and search
 * repositories share one SearchObjectDAO instance. The view model and the repositories that take
 * preferences share one preferences instance, so the flags the tests read are the ones the follow
 * path writes. Each test queues one answer, calls the model and polls with runUntil.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import android.os.Looper
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.FollowingRepositoryImpl
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.SearchRepositoryImpl
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.ConfigRemoteRepository
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Following a source from the suggest-a-source search: the feedback, the limit dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuggestNewsSourceViewModelTest {
    private val backend = FakeBackend()
    private val logger = RecordingLogger()
    private val preferences = MemoryPreferences()
    /**
     * A source the user does not follow yet, with every optional field empty or null.
     */
    private val source = Interest(
        id = "bbc", name = "BBC News", interestType = "source", icon = null, follow = false, push = false,
        showLess = false, pin = false, location = "", twitter = null, wikipedia = null, website = null,
        bias = null, factuality = null, candidate = null, issues = null, ownership = null,
    )

    private fun viewModel(): SuggestNewsSourceViewModel {
        val configurator = backend.configurator()
        val coroutines = AndroidCoroutines()
        // The same DAO instance is passed to SearchRepositoryImpl below, so both repositories work
        // on one object.
        val search = SearchObjectDAO()
        val following = FollowingRepositoryImpl(
            InterestRemoteRepository(configurator, logger), FollowableRemoteRepository(configurator, coroutines),
            InterestObjectDAO(), CarouselObjectDAO(), search, StoryFeedDAO(), logger,
            PaidFeatureStorage(UserPolicyRemoteRepository(configurator, logger), preferences, logger, coroutines),
        )
        // The config repository needs a user repository of its own, built on the same configurator
        // and preferences.
        val config = ConfigRemoteRepository(configurator, logger, UserRemoteRepository(configurator, logger, preferences, coroutines))
        return SuggestNewsSourceViewModel(
            SearchRepositoryImpl(configurator, search, logger), following, preferences, config,
            StringProviderImpl(RuntimeEnvironment.getApplication()), logger, coroutines,
        )
    }

    /**
     * Polls up to 300 rounds, each with 50 ms of main-looper time plus a 10 ms real sleep, then
     * throws an AssertionError.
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
    fun followingASourceTellsTheUserAndMarksTheFollowingsChanged() {
        // A 200 reply with youFollow true confirms the follow.
        backend.answer(200, """{"id":"bbc","name":"BBC News","type":"source","icon":"","youFollow":true}""")
        val model = viewModel()
        model.followInterest(source, following = true)
        runUntil { model.snackBarMessage.value != null }
        assertTrue("BBC News" in model.snackBarMessage.value!!.message)
        // The follow goes to v04/interests/updateMy, and its single body has a follow field.
        assertTrue(backend.lastRequest.url.encodedPath.endsWith("v04/interests/updateMy"))
        assertTrue(backend.bodies.single(), "\"follow\"" in backend.bodies.single())
        // A successful follow sets following_changed and writes interestLimit as false.
        assertEquals(true, preferences.values["following_changed"])
        assertEquals(false, preferences.values["interestLimit"])
    }

    @Test
    fun theFollowLimitOpensTheUpgradeDialogInsteadOfASnackbar() {
        // A 403 reply that reports the limit.
        backend.answer(403, """{"error":"Limit reached","code":0}""")
        val model = viewModel()
        model.followInterest(source, following = true)
        runUntil { model.dialog.value != null }
        // The limit shows as a SubscriptionRequired dialog with no snackbar, and interestLimit is
        // stored as true.
        assertTrue(model.dialog.value is SubscriptionRequired)
        assertEquals(null, model.snackBarMessage.value)
        assertEquals(true, preferences.values["interestLimit"])
    }

    @Test
    fun aFailedSuggestionLeavesTheLoadingStateSoTheUserCanRetry() {
        // The suggestion request fails with a 500.
        backend.answer(500, "{}")
        val model = viewModel()
        model.submitSource("Le Monde")
        // Waits both for the error snackbar and for a state that is no longer Loading.
        runUntil { model.snackBarMessage.value != null && model.uiState.value !is UiStateSuggest.Loading }
        // The state returns to empty content with false, so the suggestion can be submitted again.
        assertEquals(UiStateSuggest.Content(emptyList(), false), model.uiState.value)
    }
}
