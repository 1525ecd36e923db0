package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.compose.common.SnackbarController
import com.rennomex.multiplatform.ui.compose.common.SnackbarEvent
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StoryViewModel(
    private val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val followingRepository: FollowingRepository,
    private val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    private var storyId: String? = null

    private var content: StoryContent? = null
    private var storyProperties: StoryProperties? = null
    private var source: Source? = null
    private var interests: List<Interest>? = null

    private val _uiState: MutableStateFlow<UiStateEventContent> =
        MutableStateFlow(UiStateEventContent.Loading)

    /**
     * Holds whichever dialog is shown: a topic visibility context, a removal dialog state, or null
     * when none is open.
     */
    private val _dialogState = MutableStateFlow<Any?>(null)

    private val _storyPropertiesState = MutableStateFlow<StoryProperties?>(null)

    var currentTopic: String? = null

    fun showTopicVisibility(context: TopicVisibilityContext) {
        _dialogState.value = context
    }

    fun toggleAllRemovalInterests() {
        // Selection toggles apply only while the removal dialog is open and not saving, so taps
        // during a save cannot change what is being removed.
        val state = _dialogState.value as? InterestRemovalDialogState ?: return
        if (state.isSaving) return
        _dialogState.value = state.toggleAllInterestSelections()
    }

    fun toggleRemovalInterest(interestId: String) {
        val state = _dialogState.value as? InterestRemovalDialogState ?: return
        if (state.isSaving) return
        _dialogState.value = state.toggleInterestSelection(interestId)
    }

    fun trackReportStory() {
        // With no content loaded yet the event is still logged, with an empty id.
        logger.logAmplitudeEvent(
            "Browse-ReportIssue",
            persistentMapOf("Module" to "Mentions", "Id" to (content?.id ?: ""))
        )
    }

    fun trackShareStory() {
        logger.logAmplitudeEvent(
            "EvRoom-Share",
            persistentMapOf("Module" to "Mentions", "Id" to (content?.id ?: ""))
        )
    }

    fun unfollowInterest(interest: Interest) {
        coroutines.io.launch {
            // Unfollow, snackbar, cache refresh and local edits run as one unit: any thrown step
            // skips the rest and the state rebuild, and is only logged.
            runCatching {
                followingRepository.unfollowInterest(interest.id)
                val feedback =
                    stringProvider.getString(
                        Res.string.unfollow_feedback,
                        arrayOf(interest.name),
                    )
                SnackbarController.sendEvent(SnackbarEvent(feedback))
                cacheManager.updateCache()
                // Marks the interest unfollowed in place, matching by id, so the screen reflects
                // the change without reloading the story properties.
                storyProperties?.let { properties ->
                    storyProperties = properties.copy(
                        interests = properties.interests.replace(interest.copy(follow = false)) {
                            it.id == interest.id
                        }.toImmutableList()
                    )
                }
                // Reloads the full followings list after the unfollow so the held interests match
                // the repository rather than a local guess.
                interests = followingRepository.getAllFollowings(true).interests.map { it.toInterest() }
                // Both flags are reset after an unfollow, since the set of followed interests has
                // just changed.
                localPreferencesRepository.setBoolean("interestLimit", false)
                localPreferencesRepository.setBoolean("sections_modified", false)
            }
                .onFailure { throwable ->
                    logger.logError(throwable, "followClicked() failed with exception")
                }
                .onSuccess {
                    // The state is rebuilt from the held fields only after every step above
                    // succeeded; on failure the previous content stays shown.
                    _uiState.update {
                        val (content, items) = buildStoryContent()
                        UiStateEventContent.Content(content, items)
                    }
                }
        }
    }

    /**
     * Updates only when the id matches the held properties, so a follow change for another story
     * leaves this one and its observers untouched; before properties load, nothing happens.
     */
    fun updateProperties(storyId: String, youFollow: Boolean) {
        storyProperties?.let {
            if (storyId == it.id) {
                storyProperties = it.copy(
                    youFollow = youFollow
                )
                _storyPropertiesState.value = storyProperties
            }
        }
    }

    /**
     * Removable interests are loaded inside the dialog builder, so the list reflects the
     * repository at the time the dialog opens rather than the passed properties.
     */
    fun showLessLikeThis(properties: StoryProperties, source: String) {
        showInterestRemovalDialog(TopicVisibilityContext(properties.id, source)) {
            storyRepository.getStoryProperties(properties.id).interests
                // Interests of type "source" are left out of the removal list
                .filter { interest ->
                    interest.type != "source"
                }
                .map { dbInterest -> toRemovableInterest(dbInterest.toInterest()) }
        }
    }

    companion object
}
