package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.mytopics_push_feedback
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class InterestViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val permissionService: PermissionService,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val betaMembership: BetaMembership,
) : ViewModel(), ContentExpiration {
    private val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

    // Holds whichever dialog or menu is currently shown (menu state, removal dialog or story)
    private val dialogState = MutableStateFlow<Any?>(null)

    private var loadedInterest: Interest? = null
    private var currentInterestId: String? = null

    fun proceedWithPush() {
        // The push is only enabled and confirmed when an interest has been stored. Otherwise the
        // call just clears the stored value.
        loadedInterest?.let { interest ->
            enablePush(interest)
            viewModelScope.launch {
                snackBarMessage.update {
                    SnackBarMessage(
                        message = stringProvider.getString(
                        Res.string.mytopics_push_feedback,
                        interest.name
                    ))
                }
            }
        }
        // Clear the temp storage after use
        loadedInterest = null
    }
    /**
     * Reloads the current interest and its events.
     */
    override fun refresh() {
        // A refresh before any interest id has been set does nothing.
        val interestId = currentInterestId ?: return
        loadInterest(interestId)
        // Events reload from offset 0, and the flag passed as true marks this as a fresh load.
        loadEvents(interestId, 0, true)
    }



    /**
     * Saves a story/event for later.
     */
    fun saveForLater(eventId: String) {
        updateStorySavedState(storyId = eventId, isSaved = true)
    }

    /**
     * Save changes from interest removal dialog.
     */
    fun saveInterestRemovalDialog() {
        val currentState = dialogState.value as? InterestRemovalDialogState
        // This returns when there is no removal dialog, when nothing has changed, or when a save
        // is already running. A null state counts as having no changes.
        if (currentState?.hasChanges != true || currentState.isSaving) {
            return
        }

        // Marking the state as saving before the launch means a second call returns early, because
        // the guard rejects a state whose isSaving is already true.
        dialogState.update { currentState.copy(isSaving = true) }
        // Stored stories are cleared before the save starts, so a refresh after the save reloads
        // them instead of showing cached ones.
        storyRepository.clearAll()

        // Start async save operation
        coroutines.io.launch {
            // The save gets the snapshot taken before isSaving was set, not the state now in
            // dialogState.
            SaveInterestRemovalCoroutine(currentState, this@InterestViewModel)
        }
    }

    fun showInterestMenu(interest: Interest) {
        viewModelScope.launch {
            dialogState.update { InterestMenuDialogState.Profile(interest) }
        }
    }

    fun showLessLikeThis(interest: Interest) {
        // If flag is ON, show topic visibility dialog
        if (betaMembership.showTopicVisibility()) {
            // The lowercased interest type is mapped to an entity type. An unrecognised type falls
            // back to TOPIC.
            val entityType = FollowableEntityType.fromApiValue(interest.interestType.lowercase())
                ?: FollowableEntityType.TOPIC

            // This is set at once rather than launched, and the interests list stays empty because
            // the topic visibility context carries the entity.
            dialogState.value = InterestRemovalDialogState(
                interests = emptyList(),
                topicVisibilityContext = TopicVisibilityContext(
                    source = "explore",
                    entities = listOf(
                        FollowableEntityReferenceDTO(
                            type = entityType,
                            id = interest.id,
                            relationship = if (entityType == FollowableEntityType.SOURCE) {
                                FollowableRelationship.FROM
                            } else {
                                FollowableRelationship.ABOUT
                            },
                        )
                    ),
                )
            )
        }
        // If flag is OFF, show old interest removal dialog
        else {
            viewModelScope.launch {
                dialogState.update {
                    InterestRemovalDialogState(
                        interests = listOf(interest.toRemovableInterest()),
                    )
                }
            }
        }
    }

    fun showRelatedInterestMenu(interest: Interest) {
        viewModelScope.launch {
            dialogState.update {
                // The related interest is shown as followed, whatever its current follow value is.
                InterestMenuDialogState.Related(interest.copy(follow = true))
            }
        }
    }

    fun showStoryMenu(story: Story) {
        viewModelScope.launch {
            dialogState.update {
                story
            }
        } }

    companion object {
    }
}
