package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toInterest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.restore_topics_legacy

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class NewsFragmentViewModel(override val savedStateHandle: SavedStateHandle) :
    INewsFragmentViewModel, Interactable {

    override suspend fun saveInterestRemoval(state: InterestRemovalDialogState) = coroutineScope {
        // Interests switched to ADDED are hidden; every other changed interest is restored
        val addedInterests =
            state.interests
                .filter { interest ->
                    interest.state != interest.initialState &&
                        interest.state == InterestRemovalState.ADDED
                }
                .map { it.id }

        // Changed interests that are not ADDED go here, so any further state value is treated as a
        // restore.
        val removedInterests =
            state.interests
                .filter { interest ->
                    interest.state != interest.initialState &&
                        interest.state != InterestRemovalState.ADDED
                }
                .map { it.id }

        try {
            if (addedInterests.isNotEmpty()) {
                interestRepository.showLessInterests(addedInterests)
            }
            if (removedInterests.isNotEmpty()) {
                interestRepository.restoreLessInterests(removedInterests)
            }
            // The cache refresh and preference flag run only after both repository calls succeed;
            // a failure in either skips them.
            storyRepository.updateCache()
            localPreferences.setBoolean("following_changed", true)
        } catch (e: Throwable) {
            logger.logError(e, "saveInterestRemovalDialog($addedInterests) failed")
            // Clearing isSaving keeps the dialog open so the user can retry; the safe cast leaves
            // a dismissed (null) dialog state null.
            _interestRemovalDialogState.update { (it as? InterestRemovalDialogState)?.copy(isSaving = false) }
            return@coroutineScope
        }

        // Dismisses the dialog only on success, before the feed reload below.
        _interestRemovalDialogState.update { null }

        // The snackbar is shown only after a successful save; when both lists are non-empty, only
        // the hide message with its link to settings appears.
        if (addedInterests.isNotEmpty()) {
            _snackBarMessage.update {
                SnackBarMessage(
                    message = stringProvider.getString(Res.string.restore_topics_legacy),
                    actionLabel = stringProvider.getString(Res.string.open),
                    navigateTo = "interest_removal_settings",
                )
            }
        } else if (removedInterests.isNotEmpty()) {
            _snackBarMessage.update {
                SnackBarMessage(message = stringProvider.getString(Res.string.interest_restore_toast),)
            }
        }

        // Reloads the first page so the feed reflects the new interest choices.
        getFirstPage(currentFeedType(), currentFeedFilter(), true)
    }

    class Collectors {
        class InterestCollector<T : Any>(private val model: NewsFragmentViewModel, private val story: Story) :
            FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The cast throws for any value that is not a StoryPropertiesObject, so this
                // collector only suits flows of that type.
                value as StoryPropertiesObject
                val interests =
                    value
                        .interests
                        .filter { it.type != "source" }
                        .map { model.toRemovableInterest(it.toInterest()) }

                model._interestRemovalDialogState.update {
                    InterestRemovalDialogState(
                        interests = interests,
                        context =
                            TopicVisibilityContext(
                                postId = story.id,
                                triggerSource = "briefing",
                                briefingIndex = story.index.takeIf { it >= 0 },
                            ),
                    )
                }
            }
        }
    }
}
