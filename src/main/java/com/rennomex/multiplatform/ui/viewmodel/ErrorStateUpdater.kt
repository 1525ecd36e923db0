/*
 * Replaces the free-trial view model's UI state with an Error built from the view model's own
 * string provider, configuration, stored user and onboarding flag. update suspends while getConfig
 * loads the configuration, so it must be called from a coroutine.
 */
package com.rennomex.multiplatform.ui.viewmodel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_subscription

class ErrorStateUpdater(
    private val viewModel: FreeTrialViewModel
) {

    suspend fun update() {
        viewModel.uiStateFlow.value = FreeTrialUiState.Error(
            title = viewModel.stringProvider.getString(Res.string.something_went_wrong_subscription),
            message = viewModel.stringProvider.getString(Res.string.please_restart_try_later),
            configuration = viewModel.getConfig(),
            user = viewModel.environment.appPreferences.user,
            fromOnboarding = viewModel.fromOnboarding
        )
    }
}
