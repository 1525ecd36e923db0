package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import kotlinx.coroutines.flow.update

/**
 * Applies the show-less changes the interest removal dialog collected, then closes the dialog and
 * reloads the profile on success.
 */
internal class SaveInterestRemovalCoroutine(
    private val state: InterestRemovalDialogState,
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke() {
        // Only interests whose state differs from their initial state are sent, so untouched
        // entries cause no repository calls.
        val idsToAdd =
            state
                .interests
                .filter { it.state != it.initialState }
                .filter { it.state == InterestRemovalState.ADDED }
                .map { it.id }
        // Any changed interest not in the ADDED state counts as a removal to restore.
        val idsToRemove =
            state
                .interests
                .filter { it.state != it.initialState }
                .filter { it.state != InterestRemovalState.ADDED }
                .map { it.id }

        try {
            // Empty lists skip the repository call entirely.
            if (idsToAdd.isNotEmpty()) {
                viewModel.interestRepository.showLessInterests(idsToAdd)
            }
            if (idsToRemove.isNotEmpty()) {
                viewModel.interestRepository.restoreLessInterests(idsToRemove)
            }
            viewModel.storyRepository.updateCache()
            viewModel.localPreferencesRepository.setBoolean(
                "following_changed",
                true,
            )
        } catch (error: Throwable) {
            viewModel.multiplatformLogger.logError(
                error,
                "saveInterestRemovalDialog($idsToAdd) failed",
            )
            // On failure the dialog stays open with isSaving cleared, and the profile is not
            // reloaded.
            viewModel.dialog.update { current ->
                (current as? InterestRemovalDialogState)?.copy(isSaving = false)
            }
            return
        }

        // Reached only when every call above succeeded.
        viewModel.dialog.update { null }
        viewModel.loadProfileV1()
    }
}
