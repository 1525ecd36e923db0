/*
 * Saves the interest removal dialog for four view models. Each one hides interests through
 * showLessInterests, restores others through restoreLessInterests, refreshes the story cache and
 * sets the "following_changed" preference, in that order. A thrown failure other than cancellation
 * is logged, and the dialog stays open with isSaving cleared. Success closes the dialog. The
 * RecentEvents and SavedEvents paths also treat a false repository result as a failure and post a
 * snackbar, and the Profile path reloads the profile.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges
import kotlinx.coroutines.flow.update
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.restore_topics
import java.util.concurrent.CancellationException

internal class SaveInterestRemovalCoroutine(
    private val changes: InterestRemovalChanges,
    private val model: Last24ViewModel
) {
    suspend fun invoke() {
        try {
            // An empty list skips its repository call entirely.
            if (changes.interestsToShowLess.isNotEmpty()) {
                model.interestRepository.showLessInterests(changes.interestsToShowLess)
            }
            if (changes.interestsToRestore.isNotEmpty()) {
                model.interestRepository.restoreLessInterests(changes.interestsToRestore)
            }
            model.storyRepository.updateCache()
            // The preference is written only after both interest calls and the cache refresh have
            // completed without throwing.
            model.localPreferencesRepository.setBoolean("following_changed", true)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so a cancelled save is neither logged nor allowed to change
            // the dialog.
            if (throwable is CancellationException) {
                throw throwable
            }
            model.logger.logError(throwable, "Last24ViewModel.saveInterestRemovalDialog failed")
            // Keep the dialog open but leave the saving state.
            model.dialogStateFlow.update { currentState ->
                val interestState = currentState
                    ?.let { state -> state as? FeedStoryMenuDialogState.InterestRemoval }
                    ?.state
                // If no dialog is shown, or another dialog replaced the removal dialog, the state
                // is left exactly as it is.
                if (currentState == null || interestState == null) {
                    currentState
                } else {
                    FeedStoryMenuDialogState.InterestRemoval(
                        state = interestState.copy(isSaving = false)
                    )
                }
            }
            return
        }
        // Reached only on success; null closes the dialog.
        model.dialogStateFlow.value = null
    }
}

/**
 * Profile variant that derives the id lists from the dialog state itself instead of receiving
 * prepared changes.
 */
internal class ProfileSaveInterestRemovalCoroutine(
    private val state: InterestRemovalDialogState,
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke() {
        // Unchanged interests fall into neither list. For three interests (one unchanged, one now
        // ADDED, one changed to any other state), each list gets exactly one id, and the ADDED one
        // goes to showLessInterests.
        val idsToAdd =
            state
                .interests
                .filter { it.state != it.initialState }
                .filter { it.state == InterestRemovalState.ADDED }
                .map { it.id }
        val idsToRemove =
            state
                .interests
                .filter { it.state != it.initialState }
                .filter { it.state != InterestRemovalState.ADDED }
                .map { it.id }

        try {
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
            if (error is CancellationException) {
                throw error
            }
            viewModel.multiplatformLogger.logError(
                error,
                "saveInterestRemovalDialog($idsToAdd) failed",
            )
            // If the dialog is no longer an InterestRemovalDialogState, the safe cast yields null
            // and the dialog is cleared.
            viewModel.dialog.update { current ->
                (current as? InterestRemovalDialogState)?.copy(isSaving = false)
            }
            return
        }

        viewModel.dialog.update { null }
        // The profile is reloaded only after a successful save, once the dialog has been closed.
        viewModel.loadProfileV1()
    }
}

/**
 * Variant for RecentEventsViewModel. A false result from either repository call is raised through
 * error(), so it takes the same catch path as a thrown exception.
 */
internal suspend fun saveInterestRemovalCoroutine(
  data: InterestRemovalChanges,
  model: RecentEventsViewModel,
) {
  try {
    if (data.interestsToShowLess.isNotEmpty()) {
      if (!model.interestRepository.showLessInterests(data.interestsToShowLess)) {
        error("Hiding interests failed")
      }
    }

    if (data.interestsToRestore.isNotEmpty()) {
      if (!model.interestRepository.restoreLessInterests(data.interestsToRestore)) {
        error("Restoring interests failed")
      }
    }

    model.storyRepository.updateCache()
    model.localPreferencesRepository.setBoolean("following_changed", true)
  } catch (e: Throwable) {
    if (e is CancellationException) {
      throw e
    }
    model.multiplatformLogger.logError(e, "saveInterestRemovalDialog(${data.interestsToShowLess}) failed")
    model._dialog.update { state ->
      // Leave the saving state only when the removal dialog still has a state
      (state as? FeedStoryMenuDialogState.InterestRemoval)?.state?.let { current ->
        FeedStoryMenuDialogState.InterestRemoval(
          state = current.copy(isSaving = false),
        )
      } ?: state
    }
    return
  }

  model._dialog.value = null
  // When nothing was hidden (only restores), a plain restore toast is shown. Otherwise the
  // snackbar offers an open action identified by "interest_removal_settings".
  model._snackBarMessage.value = if (data.interestsToShowLess.isEmpty()) {
    SnackBarMessage(
      message = model.stringProvider.getString(Res.string.interest_restore_toast),
    )
  } else {
    SnackBarMessage(
      message = model.stringProvider.getString(Res.string.restore_topics),
      action = model.stringProvider.getString(Res.string.open),
      actionId = "interest_removal_settings",
    )
  }
}

/**
 * Variant for SavedEventsViewModel. Here check() turns a false repository result into an
 * IllegalStateException inside runCatching.
 */
internal suspend fun SavedEventsViewModel.saveInterestRemovalDialog(
  changes: InterestRemovalChanges
) {
  val result = runCatching {
    if (changes.interestsToShowLess.isNotEmpty()) {
      val showLessResult =
        interestRepository.showLessInterests(interestIds = changes.interestsToShowLess)
      check(showLessResult) { "Hiding interests failed" }
    }
    if (changes.interestsToRestore.isNotEmpty()) {
      val restoreResult =
        interestRepository.restoreLessInterests(interestIds = changes.interestsToRestore)
      check(restoreResult) { "Restoring interests failed" }
    }
    storyRepository.updateCache()
    localPreferences.setBoolean("following_changed", true)
  }

  // A cancellation is rethrown before the dialog is touched. Any other error is logged and then
  // the saving state is reset.
  result.exceptionOrNull()?.let { error ->
    when (error) {
      is CancellationException -> throw error
      else ->
        logger.logError(error, "saveInterestRemovalDialog(${changes.interestsToShowLess}) failed")
    }
    // A removal dialog whose state is null is kept unchanged rather than cleared.
    dialogState.update { current ->
      (current as? FeedStoryMenuDialogState.InterestRemoval)
        ?.let { dialogState ->
          dialogState.state?.let { FeedStoryMenuDialogState.InterestRemoval(it.copy(isSaving = false)) }
        }
        ?: current
    }
  }

  // On failure the function stops here, leaving the dialog open and posting no snackbar.
  if (!result.isSuccess) {
    return
  }

  dialogState.update { current -> null }
  // Same snackbar rule as the RecentEvents path: restore toast when nothing was hidden, otherwise
  // restore_topics with an open action.
  snackBarState.value =
    if (changes.interestsToShowLess.isEmpty()) {
      SnackBarMessage(message = stringProvider.getString(Res.string.interest_restore_toast))
    } else {
      SnackBarMessage(
        message = stringProvider.getString(Res.string.restore_topics),
        action = stringProvider.getString(Res.string.open),
        actionId = "interest_removal_settings",
      )
    }
}
