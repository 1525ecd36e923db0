package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.restore_topics
import obdebex.ground_multiplatform.generated.resources.restore_topics_legacy
import kotlinx.coroutines.flow.update

/**
 * Handles interest removal changes and updates state.
 *
 * @param changes interest changes to process
 */
private suspend fun DiscoverViewModel.saveInterestRemoval(changes: InterestRemovalChanges) {
    // The repository calls run in order and stop at the first one that throws, so an earlier call
    // may already be applied when the failure branch runs.
    val result = runCatching {
        if (changes.interestsToShowLess.isNotEmpty()) {
            interestRepository.showLessInterests(changes.interestsToShowLess)
        }
        if (changes.interestsToRestore.isNotEmpty()) {
            interestRepository.restoreLessInterests(changes.interestsToRestore)
        }
        storyRepository.updateCache()
        // Set only after the cache update succeeds, so a failed save leaves this flag unchanged.
        localPreferencesRepository.setBoolean("following_changed", true)
    }

    result.onFailure {
        logger.logError(it, "saveInterestRemovalDialog(${changes.interestsToShowLess}) failed")
        // Clear the saving flag of the interest removal dialog
        dialogState.update { state ->
            when (state) {
                is FeedStoryMenuDialogState.InterestRemoval -> {
                    // Clears only the saving flag, so the dialog stays open with the user's
                    // selections and they can retry.
                    val newState = state.state.copy(isSaving = false)
                    FeedStoryMenuDialogState.InterestRemoval(state = newState)
                }
                // Leave any other dialog unchanged
                else -> state
            }
        }
    }

    result.onSuccess {
        // Closing the dialog comes before the refresh so it does not stay open while discovery
        // reloads.
        dialogState.update { null }

        // Set snackbar state
        if (changes.interestsToShowLess.isNotEmpty()) {
            snackBarMessage.update { state ->
                val message = if (showUpdateDiscoverTab.value) {
                    stringProvider.getString(
                        Res.string.restore_topics,
                    )
                } else {
                    stringProvider.getString(
                        Res.string.restore_topics_legacy,
                    )
                }
                SnackBarMessage(message = message)
            }
            getDiscovery(isInvalidate = false)
        } else if (changes.interestsToRestore.isNotEmpty()) {
            snackBarMessage.update { state ->
                val message = stringProvider.getString(
                    Res.string.interest_restore_toast,
                )
                SnackBarMessage(message = message)
            }
            getDiscovery(isInvalidate = false)
        } else {
            getDiscovery(isInvalidate = false)
        }
    }
}
