/*
 * Builds the click handler for the interests screen's continue button. It notifies the view model,
 * logs a navigation event and then finishes onboarding in the given coroutine scope. The path
 * depends on the "followed" list. If it is missing or empty, the handler waits one second.
 * Otherwise it sends the follow request first, and completion happens in that request's callback.
 * Both paths mark onboarding completed before the free-trial check, which picks between finishing
 * with or without a trial.
 */
package com.rennomex.onboarding.fragment

import com.rennomex.multiplatform.ui.domain.Interest
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

fun InterestsFragment.onContinueClicked(
    coroutineScope: CoroutineScope,
    interests: ImmutableMap<String, List<Interest>>,
): () -> Unit {
    return {
        viewModel.onInterestsContinueClicked()

        multiplatformLogger.logAmplitudeEvent(
            "Onboarding-Navigate",
            hashMapOf(
                "Action" to "next",
                "Card" to "2",
            ).toImmutableMap(),
        )
        coroutineScope.launch {
            val items = interests["followed"]
            // A null entry and an empty list take the same path.
            if (items == null || items.isEmpty()) {
                // Delay when no interests are followed.
                delay(1000.milliseconds)
                viewModel.onboardingCompleted()
                subscriptionViewModel.isFreeTrialAvailable(
                    {
                        viewModel.finishOnboardingWithSelectedProfile()
                    },
                    {
                        viewModel.finishOnboardingWithSelectedProfileAndStartTrial()
                    },
                )
            } else {
                // The completion steps are passed as a callback, so they run only when
                // followInterests calls it.
                viewModel.followInterests {
                    viewModel.onboardingCompleted()
                    subscriptionViewModel.isFreeTrialAvailable(
                        {
                            viewModel.finishOnboardingWithSelectedProfile()
                        },
                        {
                            viewModel.finishOnboardingWithSelectedProfileAndStartTrial()
                        },
                    )
                }
            }
        }
    }
}
