package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.restore_topics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Applies the dialog's interest changes and, only when every step succeeds, closes the dialog and
 * shows a confirmation snack bar.
 */
internal suspend fun SavedEventsViewModel.saveInterestRemovalDialog(
  changes: InterestRemovalChanges
) {
  // A false repository result becomes an exception via check, so the cache refresh and preference
  // flag run only after both updates succeed.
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

  // Cancellation is rethrown so the coroutine still stops; other failures are logged and the open
  // removal dialog leaves its saving state.
  result.exceptionOrNull()?.let { error ->
    when (error) {
      is CancellationException -> throw error
      else ->
        logger.logError(error, "saveInterestRemovalDialog(${changes.interestsToShowLess}) failed")
    }
    _dialogState.update { current ->
      (current as? FeedStoryMenuDialogState.InterestRemoval)
        ?.let { dialogState ->
          dialogState.state?.let { FeedStoryMenuDialogState.InterestRemoval(it.copy(isSaving = false)) }
        }
        ?: current
    }
  }

  if (!result.isSuccess) {
    return
  }

  // When only restores were made, a plain toast shows; hiding interests adds an action pointing to
  // interest removal settings.
  _dialogState.update { current -> null }
  _snackBarState.value =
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
