/*
 * Backs the map story menu's dialogs: the story menu itself, a "show less" interest removal
 * dialog, a subscription-required prompt, and a snackbar after saving or unsaving a story. Only
 * one dialog is held at a time, in a single state flow that the UI reads through `dialog`. Dialog
 * loads run in `showLessJob`, and each new request calls `cancelPendingJobs`, so only the latest
 * request can write its dialog. The removal flow runs in order: `showLessLikeThis` loads
 * interests, the toggle methods edit the selection, and `saveInterestRemovalDialog` persists the
 * changes and closes the dialog.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import obdebex.ground_multiplatform.generated.resources.upgrade

import java.util.concurrent.CancellationException

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * With a null `betaMembership`, `showLessLikeThis` always takes the path that fetches the story's
 * interests.
 */
class MapStoryMenuViewModel(
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val betaMembership: BetaMembership? = null,
) : ViewModel() {

  /**
   * Kept apart from `showLessJob` and never cancelled by `cancelPendingJobs`, so a save keeps
   * running even when another dialog replaces the removal dialog.
   */
  private var saveInterestJob: Job? = null
  /**
   * Null means no dialog is shown; setting any dialog replaces whatever was open.
   */
  private val dialogState = MutableStateFlow<FeedStoryMenuDialogState?>(null)
  val dialog: StateFlow<FeedStoryMenuDialogState?> = dialogState.asStateFlow()

  private val snackBarMessageState = MutableStateFlow<SnackBarMessage?>(null)
  val snackBarMessage = snackBarMessageState.asStateFlow()
  private var showLessJob: Job? = null
  /**
   * Incremented on every `cancelPendingJobs`; a launched load compares its snapshot with this
   * value before writing, so its result is dropped even if the coroutine reaches that write
   * without seeing its cancellation.
   */
  private var generation = 0L

  /**
   * Pending loads are cancelled first, so a slow load cannot reopen a dialog after the user has
   * closed it.
   */
  fun clearDialogs() {
    cancelPendingJobs()
    dialogState.value = null
  }

  fun clearStoryMenu() {
    // Closes only the story menu, atomically, and leaves a removal or subscription dialog that has
    // already replaced it untouched.
    dialogState.update { state -> if (state is FeedStoryMenuDialogState.StoryMenu) null else state }
  }

  fun showLessLikeThis(storyId: String) {
    // Read before any early return or state write, because the branches below overwrite the dialog
    // this position comes from.
    val topicVisibilityPlacement = dialogState.value.topicVisibilityPosition()
    if (storyId.isBlank()) return

    // `== true` treats both a missing `betaMembership` and a null result as false. This path opens
    // the dialog with an empty interest list and makes no repository call.
    if (betaMembership?.showTopicVisibility() == true) {
      cancelPendingJobs()
      dialogState.value =
        FeedStoryMenuDialogState.InterestRemoval(
          InterestRemovalDialogState(
            interests = emptyList(),
            topicVisibilityContext =
              TopicVisibilityContext(
                storyId = storyId,
                source = "explore",
                position = topicVisibilityPlacement
              )
          )
        )
      return
    }

    cancelPendingJobs()

    val generationLaunchedFor = generation
    showLessJob =
      viewModelScope.launch {
        try {
          val interests =
            withContext(coroutines.ioContext) {
              // Interests of type "source" are excluded; each of the rest becomes a removable row
              // whose initial state comes from its `showLess` flag.
              storyRepository.getStoryProperties(storyId)
                .interests
                .filterNot { it.type == "source" }
                .map { interest -> interest.toInterest().toRemovableInterest() }
            }
          // Discard if cancelled or superseded by a newer invocation.
          if (generationLaunchedFor != generation) return@launch
          dialogState.value =
            FeedStoryMenuDialogState.InterestRemoval(
              InterestRemovalDialogState(
                interests = interests,
                topicVisibilityContext =
                  TopicVisibilityContext(
                    storyId = storyId,
                    source = "explore",
                    position = topicVisibilityPlacement
                  )
              )
            )
        } catch (e: CancellationException) {
          // Rethrown so cancellation ends the coroutine rather than being logged as a failure by
          // the catch below.
          throw e
        } catch (t: Throwable) {
          // On failure no dialog is written, so whatever was showing, such as the story menu,
          // stays open.
          logger.logError(t, "MapStoryMenuViewModel.showLessLikeThis(storyId=$storyId) failed")
        }
      }
  }

  /**
   * Not tied to any tracked job; `cancelPendingJobs` never stops it, and repeated calls run
   * concurrently.
   */
  fun saveStory(storyId: String, shouldSave: Boolean) {
    if (storyId.isBlank()) return

    viewModelScope.launch {
      try {
        withContext(coroutines.ioContext) {
          storyRepository.followEvent("map_top", "", storyId, shouldSave)
          storyRepository.updateCache()
        }

        // The snackbar is set only after both repository calls succeed; on failure only the error
        // is logged.
        val messageRes = if (shouldSave) Res.string.save_story else Res.string.unsave_story
        val message = stringProvider.getString(messageRes)

        snackBarMessageState.value = SnackBarMessage(message = message)
      } catch (e: CancellationException) {
        throw e
      } catch (t: Throwable) {
        logger.logError(
          t,
          "MapStoryMenuViewModel.saveStory(storyId=$storyId, shouldSave=$shouldSave) failed"
        )
      }
    }
  }

  fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
    // Only the ShowLess source is handled; any other source returns without logging an event or
    // changing the dialog.
    if (source !is SubscriptionRequiredSource.ShowLess) return

    cancelPendingJobs()
    val generationLaunchedFor = generation
    // Logged before the strings load, so the event is recorded even if a newer request supersedes
    // this dialog.
    logger.logAmplitudeEvent(
      "SubscriptionAlert",
      persistentMapOf("Section" to "Map", "Action" to source.trackingAction)
    )
    // Shares the `showLessJob` slot, so a later show-less, story menu or clear request cancels
    // this load.
    showLessJob =
      viewModelScope.launch {
        try {
          val title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title)
          val description =
            stringProvider.getString(Res.string.dialog_show_less_subscribe_description)
          val upgradeLabel = stringProvider.getString(Res.string.upgrade)
          val notNowLabel = stringProvider.getString(Res.string.not_now)

          val subscriptionRequired =
            SubscriptionRequired(
                title = title,
                text = description,
                action = upgradeLabel,
                cancel = notNowLabel,
                tier = source.tier
              )
              .withSource(source, stringProvider)

          // Discard if cancelled or superseded by a newer invocation.
          if (generationLaunchedFor != generation) return@launch
          dialogState.value = FeedStoryMenuDialogState.SubscriptionRequiredDialog(
            subscriptionRequired
          )
        } catch (e: CancellationException) {
          throw e
        } catch (t: Throwable) {
          logger.logError(t, "MapStoryMenuViewModel.showSubscriptionRequired failed")
        }
      }
  }

  private fun cancelPendingJobs() {
    // The generation is bumped before cancelling, so a coroutine that has passed its last
    // suspension point still fails the generation check.
    generation++
    showLessJob?.cancel()
    showLessJob = null
  }

  fun showStoryMenu(story: Story) {
    cancelPendingJobs()
    dialogState.value = FeedStoryMenuDialogState.StoryMenu(story)
  }

  fun snackbarMessageShown() {
    // Must be called after the UI displays the message; until then the same message stays in the
    // flow.
    snackBarMessageState.value = null
  }

  private fun currentRemovalDialogState(): InterestRemovalDialogState? {
    (dialogState.value?.let { it as? FeedStoryMenuDialogState.InterestRemoval })?.let {
      it.state
    }
      ?.let {
        return it
      }
    return null
  }

  fun toggleRemovalInterest(interestId: String) {
    val state = currentRemovalDialogState() ?: return
    // Edits are ignored while saving, so the selection on screen keeps matching the changes being
    // written.
    if (state.isSaving) return

    dialogState.value = FeedStoryMenuDialogState.InterestRemoval(state.toggleInterestSelection(interestId))
  }

  fun toggleAllRemovalInterests() {
    val state = currentRemovalDialogState() ?: return
    if (state.isSaving) return

    dialogState.value = FeedStoryMenuDialogState.InterestRemoval(state.toggleAllInterestSelections())
  }

  fun saveInterestRemovalDialog() {
    val state = currentRemovalDialogState() ?: return
    if (!state.hasChanges || state.isSaving) return
    val activeSaveJob = saveInterestJob
    // A second guard against double submission, for a save job that is still active while the
    // shown state no longer reports `isSaving`.
    if (activeSaveJob?.isActive == true) return

    // This exact instance is kept so the completion handlers below can compare against it and
    // leave any newer dialog alone.
    val savingState = FeedStoryMenuDialogState.InterestRemoval(state.copy(isSaving = true))
    dialogState.value = savingState
    val pendingChanges = state.changes

    val job =
      viewModelScope.launch {
        try {
          withContext(coroutines.ioContext) {
            // The story repository is cleared before any interest change is applied.
            storyRepository.clearAll()

            // Show-less changes are applied before restores; if a restore then fails, the
            // show-less changes already sent are not rolled back.
            if (pendingChanges.interestsToShowLess.isNotEmpty()) {
              val showLessSuccess =
                interestRepository.showLessInterests(pendingChanges.interestsToShowLess)
              if (!showLessSuccess) {
                // `error` throws IllegalStateException, which the catch below turns into a logged
                // error and a retryable dialog.
                error("Showing fewer selected interests failed")
              }
            }
            if (pendingChanges.interestsToRestore.isNotEmpty()) {
              val restoreSuccess =
                interestRepository.restoreLessInterests(pendingChanges.interestsToRestore)
              if (!restoreSuccess) {
                error("Restoring selected interests failed")
              }
            }

            storyRepository.updateCache()

            // Set only after every step above has succeeded.
            localPreferencesRepository.setBoolean("following_changed", true)
          }
          // Closes the dialog only if it still equals the saving state; if the user opened another
          // dialog meanwhile, that one stays.
          dialogState.compareAndSet(expect = savingState, update = null)
        } catch (e: CancellationException) {
          throw e
        } catch (t: Throwable) {
          logger.logError(t, "MapStoryMenuViewModel.saveInterestRemovalDialog failed")
          // Restores the pre-save selection with `isSaving` cleared, so the user can retry, again
          // only if the dialog has not changed since.
          dialogState.compareAndSet(
            expect = savingState,
            update = FeedStoryMenuDialogState.InterestRemoval(state.copy(isSaving = false))
          )
        }
      }
    job.also { saveInterestJob = it }
  }

  /**
   * A `showLess` interest starts as ADDED and any other as DEFAULT; `icon` and `follow` map onto
   * `image` and `youFollow`.
   */
  private fun Interest.toRemovableInterest(): RemovableInterest =
    RemovableInterest(
      id = id,
      name = name,
      image = icon,
      youFollow = follow,
      state = if (showLess) InterestRemovalState.ADDED else InterestRemovalState.DEFAULT
    )
}
