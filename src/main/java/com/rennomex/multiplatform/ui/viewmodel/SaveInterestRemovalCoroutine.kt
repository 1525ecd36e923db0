package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges

import kotlinx.coroutines.flow.update

internal class SaveInterestRemovalCoroutine(
    private val changes: InterestRemovalChanges,
    private val model: Last24ViewModel
) {
    suspend fun invoke() {
        try {
            // Empty lists are skipped so no repository call is made for a side with no changes.
            if (changes.interestsToShowLess.isNotEmpty()) {
                model.interestRepository.showLessInterests(changes.interestsToShowLess)
            }
            if (changes.interestsToRestore.isNotEmpty()) {
                model.interestRepository.restoreLessInterests(changes.interestsToRestore)
            }
            // Runs only after both interest updates succeed; any throw above skips the cache
            // refresh and the flag.
            model.storyRepository.updateCache()
            model.localPreferencesRepository.setBoolean("following_changed", true)
        } catch (throwable: Throwable) {
            model.logger.logError(throwable, "Last24ViewModel.saveInterestRemovalDialog failed")
            // Keep the dialog open but leave the saving state.
            model.dialogStateFlow.update { currentState ->
                val interestState = currentState
                    ?.let { state -> state as? FeedStoryMenuDialogState.InterestRemoval }
                    ?.state
                // If the dialog was closed or replaced meanwhile, its state is left untouched.
                if (currentState == null || interestState == null) {
                    currentState
                } else {
                    FeedStoryMenuDialogState.InterestRemoval(
                        state = interestState.copy(isSaving = false)
                    )
                }
            }
            // Returning here keeps the dialog from being cleared on failure.
            return
        }
        // Clearing the dialog happens only on full success.
        model.dialogStateFlow.value = null
    }
}
