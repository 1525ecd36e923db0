/*
 * Checks that continuing onboarding unfollows on the server an interest the user deselected after
 * it had been followed there. The view model comes from the Koin graph, with a landing content
 * provider whose loaders return null. The test waits for loading to end. It then writes the
 * followed ids, the interest list and the UI state directly, which puts the view model on the
 * interests step. Finally it deselects climate, continues, and waits for a request body that names
 * climate with an unfollow.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The interests step of onboarding: what continuing sends to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingNewViewModelTest {
    /**
     * A new backend per test; paths without an answer get a 404.
     */
    private val backend = FakeBackend().apply { otherwise = 404 to "{}" }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun deselectingAnInterestFollowedOnTheServerUnfollowsItOnContinue() {
        // The landing's image loader is left out: the default landing.
        val landing = module { single { LandingScreenContentProvider({ null }, { null }, AndroidCoroutines()) } }
        val model = appGraph(backend, RecordingLogger(), extra = arrayOf(landing))
            .get<OnboardingNewViewModel> { parametersOf(SavedStateHandle()) }
        // Loading must be over before the state is replaced by hand below.
        runUntil { model.uiState.value !is UiStateOnboarding.Loading }
        // The interests step as getMyFollowings left it: climate is followed on the server.
        val climate = Interest(
            id = "climate", name = "Climate", interestType = "topic", icon = null, follow = true, push = false,
            showLess = false, pin = false, location = "", twitter = null, wikipedia = null, website = null, bias = null,
            factuality = null, candidate = null, issues = null, ownership = null,
        )
        // Marks climate as followed on the server, the case this test is about.
        model.followedInterestIds = setOf("climate")
        model.interests += climate
        model.uiStateFlow.value = UiStateOnboarding.Interests(emptyList(), listOf(climate))

        model.unfollowInterest(climate)
        model.continueOnboardingWithSelectedInterests()
        // The test ends once any body contains both the unfollow action and climate's id.
        runUntil { backend.bodies.any { "\"unfollow\"" in it && "\"climate\"" in it } }
    }
}
