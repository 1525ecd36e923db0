/*
 * Pushes interest changes through the view model's repositories, the show-less batch before the
 * restore batch and each skipped when empty, then resets the story cache.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges

internal class InterestRemovalApplier(
        private val changes: InterestRemovalChanges,
        private val viewModel: StoryViewModel,
) {
    suspend fun apply() {
        if (changes.interestsToShowLess.isNotEmpty() &&
                        !viewModel.interestRepository.showLessInterests(changes.interestsToShowLess)) {
            error("Showing fewer selected interests failed")
        }
        if (changes.interestsToRestore.isNotEmpty() &&
                        !viewModel.interestRepository.restoreLessInterests(changes.interestsToRestore)) {
            error("Restoring selected interests failed")
        }

        // Reached only if neither repository call returned false, because error throws
        // IllegalStateException and stops apply first.
        viewModel.storyRepository.clearAll()
        viewModel.storyRepository.updateCache()
    }
}
