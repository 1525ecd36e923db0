package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_story
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.restore_topics
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.unfollow_story
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class StoryViewModel(
    val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val followingRepository: FollowingRepository,
    private val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val coroutines: MultiplatformCoroutines,
    private val interestRepository: InterestRepository,
    val dialogState: MutableStateFlow<Any?>,
    private val snackBarMessage: MutableStateFlow<SnackBarMessage?>
) : ViewModel() {
    private var factualityJob: Job? = null
    var storyId: String? = null
    var altMedia: StoryAltMedia? = null
    var source: Source? = null
    var storyProperties: StoryProperties? = null
    var filteringOptions: List<FilteringOptions>? = null
    var currentTopic: String? = null

    companion object {
    }

    fun saveForLater(eventId: String, youFollow: Boolean) {
        // The request sends the opposite of the current state, so youFollow = true unfollows the
        // story.
        val targetState = !youFollow
        // Runs on the shared io scope rather than viewModelScope, so the request is not cancelled
        // if the view model is cleared mid-save.
        coroutines.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, targetState)
            } catch (e: Throwable) {
                // Cancellation must propagate; swallowing it here would let the coroutine continue
                // to the UI update after its scope was cancelled.
                if (e is CancellationException) throw e
                logger.logError(e, "saveForLater(eventId=$eventId)")
                return@launch
            }

            // UI update only after setStoryFollowed succeeds
            updateProperties(eventId, targetState)
            snackBarMessage.update {
                SnackBarMessage(
                    message = stringProvider.getString(
                        if (targetState) Res.string.follow_story else Res.string.unfollow_story
                    )
                )
            }

            // A failed cache refresh is only logged
            try {
                // Runs after the snackbar so a slow or failing refresh never delays or hides the
                // confirmation.
                cacheManager.updateCache()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                logger.logError(e, "Refreshing cache after saveForLater(eventId=$eventId)")
            }
        }
        // Logged as soon as the call is made, before the request finishes, so the event is
        // recorded even when the save later fails.
        logger.logAmplitudeEvent(
            "EvRoom-Follow",
            persistentMapOf("Type" to if (youFollow) "Unfollow" else "Follow")
        )
    }

    /**
     * Commits the interest removal changes.
     * No-op if nothing has changed or a save is already in progress.
     */
    fun saveInterestRemovalDialog() {
        val state = dialogState.value as? InterestRemovalDialogState ?: return
        if (!state.hasChanges || state.isSaving) return
        // Skip if a previous save job is still running.
        if (factualityJob?.isActive == true) return
        // Setting isSaving before launching makes a second tap return early at the state check,
        // before the job reference is even consulted.
        dialogState.value = state.copy(isSaving = true)
        val changes = state.changes
        // factualityJob guards against overlapping saves; together with isSaving it ensures only
        // one restore request runs at a time, even if the state was reset by another writer.
        factualityJob = viewModelScope.launch {
            try {
                withContext(coroutines.ioContext) {
                    restoreInterestsBlock(changes)
                }
                // Mark following and sections data as changed.
                localPreferencesRepository.setBoolean("following_changed", true)
                localPreferencesRepository.setBoolean("sections_modified", true)
                // Close dialog only on success — on error the dialog stays open.
                dialogState.value = null
                snackBarMessage.value = SnackBarMessage(
                    message = stringProvider.getString(
                        if (changes.interestsToShowLess.isNotEmpty()) Res.string.restore_topics
                        else Res.string.interest_restore_toast
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                logger.logError(error, "StoryViewModel.saveInterestRemovalDialog failed")
                // The dialog may have been dismissed or replaced while the save ran; in that case
                // there is nothing to reset, so only the log and no snackbar is produced.
                val current = dialogState.value as? InterestRemovalDialogState ?: return@launch
                dialogState.value = current.copy(isSaving = false)
                snackBarMessage.value = SnackBarMessage(
                    message = stringProvider.getString(Res.string.something_went_wrong)
                )
            }
        }
    }

    fun showMenuForInterest(interest: Interest) {
        // dialogState holds any object; the UI picks the dialog by the runtime type of the value.
        dialogState.update { interest }
    }

    fun showMenuForStoryMedia() {
        // Both this and the next menu show nothing when the property is still null, because a null
        // dialogState means no dialog.
        dialogState.update { altMedia }
    }

    fun showStoryMenu() {
        dialogState.update { storyProperties }
    }

    fun showLessLikeThis(interest: Interest, source: String) {
        // The API value is compared in lowercase; any unrecognised type falls back to TOPIC.
        val followableType = FollowableEntityType.fromApiValue(interest.interestType.lowercase())
            ?: FollowableEntityType.TOPIC
        val dialogContext = TopicVisibilityContext(
            source = source,
            entities = listOf(
                FollowableEntityReferenceDTO(
                    type = followableType,
                    id = interest.id,
                    relationship = if (followableType == FollowableEntityType.SOURCE)
                        FollowableRelationship.FROM
                    else
                        FollowableRelationship.ABOUT
                )
            )
        )
        showInterestRemovalDialog(dialogContext) {
            // The lambda is passed unevaluated, so the interest lookup happens only when the
            // dialog asks for its items.
            listOf(interestRepository.getInterestObject(interest.id, false).toInterest().toRemovableInterest())
        }
    }

}
