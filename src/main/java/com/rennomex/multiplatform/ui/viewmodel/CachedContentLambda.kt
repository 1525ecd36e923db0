/*
 * Suspend callable that returns settings UI state from the view model's notifications delegate.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class CachedContentLambda(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke(): UiStateSettings =
        viewModel.notificationsDelegate.getCachedContentOrFetch()
}
