/*
 * Refreshes local stories and then picks the next update step. The repository call runs in the
 * caller's context. Its Boolean result goes, on the main scope, to ReloadFeedBlock, which starts
 * the update timer when the result is true and otherwise schedules a background update for the
 * feed key.
 */
package com.rennomex.home.viewmodel

import kotlinx.coroutines.withContext

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal class UpdateLocalStoriesBlock(
    private val viewModel: LocalFeedListViewModel,
    private val feedKey: String,
) {

    suspend operator fun invoke() {
        viewModel.storyRepository.updateLocalStories(0)
            .also { updated ->
                withContext(viewModel.coroutineScopeProvider.main.coroutineContext) {
                    ReloadFeedBlock(updated, viewModel, feedKey).invoke()
                }
            }
    }

    class ReloadFeedBlock(
        private val updated: Boolean,
        private val viewModel: LocalFeedListViewModel,
        private val feedKey: String
    ) {

        suspend operator fun invoke() {
            if (updated) {
                viewModel.startUpdateTimer()
            } else {
                viewModel.scheduleBackgroundUpdate(feedKey)
            }
        }
    }
}
