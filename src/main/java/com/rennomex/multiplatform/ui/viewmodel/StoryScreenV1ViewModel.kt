package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges
import com.rennomex.multiplatform.ui.utils.StringProvider

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.restore_topics

import java.util.concurrent.CancellationException

class StoryScreenV1ViewModel(
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val logger: Logger,
    private val stringProvider: StringProvider,
) {
    private suspend fun saveInterestRemovalDialog(changes: InterestRemovalChanges) {
        try {
            if (changes.interestsToShowLess.isNotEmpty()) {
                // A false result makes check throw, so the failure goes through the same handler
                // as an exception.
                check(interestRepository.showLessInterests(changes.interestsToShowLess)) {
                    "Showing fewer selected interests failed"
                }
            }
            if (changes.interestsToRestore.isNotEmpty()) {
                check(interestRepository.restoreLessInterests(changes.interestsToRestore)) {
                    "Restoring selected interests failed"
                }
            }
            // The cache refresh and flag run only after every requested change has succeeded.
            storyRepository.updateCache()
            localPreferencesRepository.setBoolean("following_changed", true)
            dialogStateFlow.value = null
            snackBarFlow.value = SnackBarMessage(
                message = stringProvider.getString(
                    if (changes.interestsToShowLess.isNotEmpty()) {
                        // When both lists are non-empty, the show-less message is used.
                        Res.string.restore_topics
                    } else {
                        Res.string.interest_restore_toast
                    },
                )
            )
        } catch (error: CancellationException) {
            // Coroutine cancellation is rethrown so the Throwable handler below never logs it or
            // touches the dialog state.
            throw error
        } catch (error: Throwable) {
            logger.logError(error, "StoryScreenV1ViewModel.saveInterestRemovalDialog failed")
            // If no interest-removal dialog is open any more, nothing is restored; otherwise it
            // stays open with isSaving cleared so the user can try again.
            dialogStateFlow.value = (currentInterestRemovalDialog() ?: return).copy(isSaving = false)
                .let(FeedStoryMenuDialogState::InterestRemoval)
                .let(StoryScreenV1DialogState::Feed)
        }
    }

}
