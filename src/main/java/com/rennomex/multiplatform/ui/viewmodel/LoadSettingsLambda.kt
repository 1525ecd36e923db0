/*
 * Suspend callable that builds settings UI state through the view model.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class LoadSettingsLambda(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke(): UiStateSettings = viewModel.buildUiState()
}
