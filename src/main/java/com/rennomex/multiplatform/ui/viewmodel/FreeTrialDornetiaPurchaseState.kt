/*
 * Models a purchase attempt as one of four states; only Complete carries data, holding flags for
 * guest status, onboarding origin and the post-purchase survey.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface FreeTrialDornetiaPurchaseState {
    data object Idle : FreeTrialDornetiaPurchaseState

    data object Loading : FreeTrialDornetiaPurchaseState

    data object Error : FreeTrialDornetiaPurchaseState

    data class Complete(
        val isGuest: Boolean,
        val fromOnboarding: Boolean,
        val showPostPurchaseSurveyAfterRegistration: Boolean,
    ) : FreeTrialDornetiaPurchaseState
}
