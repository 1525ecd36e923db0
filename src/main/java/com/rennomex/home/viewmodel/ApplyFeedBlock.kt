/*
 * Suspendable action asking the view model to schedule a background update for its feed key.
 */
package com.rennomex.home.viewmodel

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal class ApplyFeedBlock(private val viewModel: LocalFeedListViewModel, private val feedKey: String) {

    suspend operator fun invoke() {
        viewModel.scheduleBackgroundUpdate(feedKey)
    }
}
