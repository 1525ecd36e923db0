package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.restore_topics
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

internal suspend fun saveInterestRemovalCoroutine(
  data: InterestRemovalChanges,
  model: RecentEventsViewModel,
) {
  // Any failure, including the repository returning false, leaves the dialog open and skips the
  // cache refresh and the snackbar.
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

    // Runs only after both repository calls succeed; an empty list skips its call.
    model.storyRepository.updateCache()
    model.preferences.setBoolean("following_changed", true)
  } catch (e: Throwable) {
    // Cancellation is rethrown so the coroutine actually stops instead of being logged as a save
    // failure.
    if (e is CancellationException) {
      throw e
    }
    model.logger.logError(e, "saveInterestRemovalDialog(${data.interestsToShowLess}) failed")
    model.dialogState.update { state ->
      // Leave the saving state only when the removal dialog still has a state
      (state as? FeedStoryMenuDialogState.InterestRemoval)?.state?.let { current ->
        FeedStoryMenuDialogState.InterestRemoval(
          state = current.copy(isSaving = false),
        )
      } ?: state
    }
    return
  }

  // Closing the dialog happens only on success; the catch block returns before this.
  model.dialogState.value = null
  // A pure restore gets a plain toast; hiding anything adds an action pointing to the removal
  // settings.
  model.snackBarFlow.value = if (data.interestsToShowLess.isEmpty()) {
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
