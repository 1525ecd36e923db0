package com.rennomex.multiplatform.ui.viewmodel

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.brimelio.trackFeedOverflowMenuActionBrimeLio
import com.rennomex.multiplatform.ui.tracking.trackEnablePushInterest
import com.rennomex.multiplatform.ui.update.ContentExpiration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InterestViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val betaMembership: BetaMembership,
) : ViewModel(), ContentExpiration {
    // Snack bar message state for showing success messages
    private val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

    // Holds the open dialog or menu: a removal dialog state or a story card
    private val _dialogState = MutableStateFlow<Any?>(null)

    fun snackbarMessageShown() {
        _snackBarMessage.update {
            null
        }
    }

    fun toggleAllRemovalInterests() {
        // The toggle applies only while a removal dialog is open. If the dialog state holds a
        // story card or null, the call does nothing.
        val state = _dialogState.value as? InterestRemovalDialogState
        if (state != null) {
            _dialogState.update { state.toggleAllInterestSelections() }
        }
    }

    fun togglePin(
        interest: Interest,
        onPinLimitReached: () -> Unit,
    ) {
        // The current pin flag decides the direction. Pinning may call onPinLimitReached instead
        // of pinning.
        if (interest.pin) {
            unpinInterest(interest)
        } else {
            pinInterest(interest, onPinLimitReached)
        }
    }

    fun togglePush(interest: Interest) {
        // Tracking records the new state, so "Off" follows disabling and "On" follows enabling.
        if (interest.push) {
            disablePush(interest)
            trackEnablePushInterest(logger, interest.name, "Interest", "Off")
        } else {
            enablePush(interest)
            trackEnablePushInterest(logger, interest.name, "Interest", "On")
        }
    }

    fun toggleRemovalInterest(interestId: String) {
        val state = _dialogState.value as? InterestRemovalDialogState
        if (state != null) {
            _dialogState.update { state.toggleInterestSelection(interestId) }
        }
    }

    /*
        track events
     */
    fun trackFeedOverflowMenuAction(
        storyId: String,
        overflowMenuType: String,
    ) {
        trackFeedOverflowMenuActionBrimeLio(
            logger,
            storyId,
            "topic",
            overflowMenuType,
        )
    }

    fun unpinInterest(interest: Interest) {
        // This runs on the io scope, not viewModelScope, so it is not cancelled when the view
        // model is cleared. A failure is swallowed by runCatching and skips the reload.
        coroutines.io.launch {
            runCatching {
                followingRepository.unpinInterest(interest.id)
            }.onSuccess {
                loadInterest(interest.id)
            }
        }
    }

    fun unsaveForLater(eventId: String) {
        updateStorySavedState(eventId, false)
    }

    fun showStoryMenu(story: StoryCardV1) {
        viewModelScope.launch {
            _dialogState.update { story }
        }
    }

    fun showLessLikeThis(story: Story) {
        showLessLikeThis(story.id)
    }

    fun showLessLikeThis(story: StoryCardV1) {
        showLessLikeThis(story.id)
    }

    /**
     * Both public overloads reduce to the story id. The position is read from the current dialog
     * state before this method replaces that state, so it reflects whatever menu or card was open
     * when the action started.
     */
    private fun showLessLikeThis(storyId: String) {
        val position = topicVisibilityPosition(_dialogState.value)

        // for smart hide flow (beta membership cohort):
        // open to 'why show X' with no option, become central dialog with options after
        if (betaMembership.showTopicVisibility()) {
            // In the beta cohort the dialog opens with no interests listed and nothing is sent to
            // the story repository here. The interest options come later in that flow.
            _dialogState.value =
                InterestRemovalDialogState(
                    emptyList(),
                    topicVisibilityContext =
                        TopicVisibilityContext(
                            storyId,
                            "explore",
                            position,
                        ),
                )
            return
        }

        // The collect keeps running for every emission of the story properties flow, so each
        // emission that passes the null check repeats the repository call and the snack bar or
        // dialog update.
        viewModelScope.launch {
            storyPropertiesManager.getStoryProperties(storyId).collect { properties ->
                val (savedStory, linkedInterest, isFollowing) = properties

                // Without both a saved story and a linked interest there is nothing to name in the
                // message or list in the dialog, so that emission is skipped entirely, including
                // the repository call.
                if (savedStory == null || linkedInterest == null) {
                    return@collect
                }

                storyRepository.showLessLikeThis(storyId)

                // A user who already follows the interest only gets a confirmation. Otherwise the
                // removal dialog opens with that single interest.
                if (isFollowing) {
                    _snackBarMessage.value =
                        SnackBarMessage(
                            AnnotatedString("Thanks! We'll show you less ${linkedInterest.name}"),
                        )
                } else {
                    _dialogState.value =
                        InterestRemovalDialogState(
                            listOf(linkedInterest),
                            true,
                            TopicVisibilityContext(
                                storyId,
                                "explore",
                                position,
                            ),
                        )
                }
            }
        }
    }

    /**
     * These expiration hooks are deliberately no-ops for this screen.
     */
    override fun contentMaybeExpired(type: String, feedId: String) {}

    override fun hideExpired() {}

    override fun showExpired() {}

    companion object
}
