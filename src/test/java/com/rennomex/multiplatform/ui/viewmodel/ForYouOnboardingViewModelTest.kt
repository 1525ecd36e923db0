/*
 * Resolves ForYouOnboardingViewModel from the app's Koin graph with every request answered 500. It
 * asks for the first onboarding load and expects the Error state. Koin is stopped after each test
 * so the next appGraph can start its own global graph.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** For You onboarding: the first load of the suggested and followed interests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForYouOnboardingViewModelTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aFailedFirstLoadShowsTheError() {
        val backend = FakeBackend().apply { otherwise = 500 to "{}" }
        val model = appGraph(backend, RecordingLogger()).get<ForYouOnboardingViewModel>()

        model.getOnboardingItems(refresh = false)
        // If the state never leaves Loading, runUntil throws; runCatching swallows that so the
        // assertion below reports the actual state.
        runCatching { runUntil { model.uiState.value !is ForYouOnboardingUiState.Loading } }
        assertTrue(model.uiState.value.toString(), model.uiState.value is ForYouOnboardingUiState.Error)
    }
}
