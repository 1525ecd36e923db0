/*
 * Renders a story paywall driven by a view model. StoryPaywallScreen collects the view model's UI
 * state and its one-shot events: events go to the caller's navigation callbacks, and user actions
 * go back to view model methods. StoryPaywallContent picks what to draw from the current state: a
 * loading screen, nothing, an error screen, a platform-hosted paywall page, or a native trial
 * flow. storyPaywallBody draws the native trial flow, with one screen per step and an offer screen
 * at the end.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.common.ObserveAsEvents
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepOne
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepFour
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepThree
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepTwo
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.md_theme_dornetia_background
import com.rennomex.multiplatform.ui.dornetia.DornetiaPageInfo
import com.rennomex.multiplatform.ui.dornetia.DornetiaPlatformContent
import com.rennomex.multiplatform.ui.viewmodel.StoryPaywallEvent
import com.rennomex.multiplatform.ui.viewmodel.StoryPaywallTrialStep
import com.rennomex.multiplatform.ui.viewmodel.StoryPaywallUiState
import com.rennomex.multiplatform.ui.viewmodel.StoryPaywallViewModel

@Composable
internal fun StoryPaywallScreen(
    model: StoryPaywallViewModel,
    onClose: () -> Unit,
    onPurchased: (isGuest: Boolean) -> Unit,
    onRestored: (isGuest: Boolean) -> Unit,
    onContentConfirmed: (configuration: Configuration, user: AuthUser?) -> Unit,
) {
    // Collection follows the lifecycle, so state is gathered only while the screen is at least
    // started; the delegate reads the latest value on each recomposition.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Close, purchase and restore arrive on a separate event flow rather than in the state, and
    // each maps to one caller callback, with isGuest passed through unchanged.
    ObserveAsEvents(flow = model.events) { event ->
        when (event) {
            StoryPaywallEvent.Close -> onClose()
            is StoryPaywallEvent.Purchased -> onPurchased(event.isGuest)
            is StoryPaywallEvent.Restored -> onRestored(event.isGuest)
        }
    }

    // User actions are sent to the view model by method reference, while onContentConfirmed is
    // handed on from the caller as given.
    StoryPaywallContent(
        state = uiState,
        onDeclined = model::onDeclined,
        onPurchased = model::onPurchased,
        onRestored = model::onRestored,
        onPresented = model::onPresented,
        onClose = model::close,
        onNativeTrialPresented = model::onNativeTrialPresented,
        onTrialStep = model::continueNativeTrial,
        onStartNativeTrial = model::startNativeTrial,
        onCloseNativeTrial = model::closeNativeTrial,
        onContentConfirmed = onContentConfirmed,
    )
}

@Composable
internal fun StoryPaywallContent(
    state: StoryPaywallUiState,
    onDeclined: (productId: String?) -> Unit,
    onPurchased: (presentationInfo: String) -> Unit,
    onRestored: () -> Unit,
    onPresented: (info: DornetiaPageInfo) -> Unit,
    onClose: () -> Unit,
    onNativeTrialPresented: () -> Unit,
    onTrialStep: (StoryPaywallTrialStep) -> Unit,
    onStartNativeTrial: () -> Unit,
    onCloseNativeTrial: () -> Unit,
    onContentConfirmed: (configuration: Configuration, user: AuthUser?) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = md_theme_dornetia_background,
    ) {
        when (state) {
            StoryPaywallUiState.Loading -> LoadingScreen(backgroundColor = md_theme_dornetia_background)
            // Finished draws nothing inside the surface, so only the background colour shows.
            StoryPaywallUiState.Finished -> Unit
            // The error screen's button routes to onClose, which is model::close when called from
            // StoryPaywallScreen.
            StoryPaywallUiState.Error -> TrialErrorScreen(onClick = onClose)
            is StoryPaywallUiState.NativeTrial -> storyPaywallBody(
                state = state,
                onNativeTrialPresented = onNativeTrialPresented,
                onCloseNativeTrial = onCloseNativeTrial,
                onTrialStep = onTrialStep,
                onStartNativeTrial = onStartNativeTrial,
            )

            is StoryPaywallUiState.Content -> {
                // The hosted page gets the state's campaign as its placement and an empty
                // parameter map; its page-info reports go to onPresented and its dismissal goes to
                // onClose, with no error or loading handlers.
                DornetiaPlatformContent(
                    placement = state.campaign,
                    params = emptyMap(),
                    onDeclined = onDeclined,
                    onPurchased = onPurchased,
                    onRestored = onRestored,
                    onPageInfo = onPresented,
                    onDismissed = onClose,
                    onError = null,
                    loading = null,
                )
            }
        }
    }
}

@Composable
private fun storyPaywallBody(
    state: StoryPaywallUiState.NativeTrial,
    onNativeTrialPresented: () -> Unit,
    onCloseNativeTrial: () -> Unit,
    onTrialStep: (StoryPaywallTrialStep) -> Unit,
    onStartNativeTrial: () -> Unit,
) {
    // Each step screen passes its own step back to onTrialStep, so the handler learns which step
    // was finished and what comes next is left to it.
    when (state.step) {
        StoryPaywallTrialStep.Step1 -> TrialScreenStepOne(onClick = {
            onTrialStep(
                state.step
            )
        })
        StoryPaywallTrialStep.Step2 -> TrialScreenStepTwo(onClick = { onTrialStep(state.step) })
        StoryPaywallTrialStep.Step3 -> TrialScreenStepThree(onClick = { onTrialStep(state.step) })
        StoryPaywallTrialStep.Step4 -> TrialScreenStepFour(onClick = {
            onTrialStep(
                state.step
            )
        })
        StoryPaywallTrialStep.Offer -> {
            // Keyed on productId, this calls onNativeTrialPresented once when the offer first
            // enters composition and again only if productId changes, not on every recomposition.
            LaunchedEffect(state.productId) { onNativeTrialPresented() }
            // The arguments are positional: the first lambda ignores its argument and closes the
            // trial, and the second ignores its argument and starts it.
            FreeTrialScreenWithoutSkipContent(
                state.subscriptionType,
                state.price,
                state.endDate,
                { _ -> onCloseNativeTrial() },
                { _ -> onStartNativeTrial() },
            )
        }
    }
}
