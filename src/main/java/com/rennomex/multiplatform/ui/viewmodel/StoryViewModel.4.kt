package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

// View model of the story screen: follows interests, refreshes the followed
// interests and shows the interest removal dialog.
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
    private val betaMembership: BetaMembership,
) : ViewModel() {
    /**
     * Holds the job that loads the removal dialog, so that a newer request can cancel an older
     * one.
     */
    private var storyJob: Job? = null
    private var storyId: String? = null
    private var source: Source? = null
    private var storyProperties: StoryProperties? = null

    private var currentTopic: String? = null
    private var interests: List<Interest> = mutableListOf()

    private val uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Loading)
    /**
     * Starts as null, meaning no dialog is shown. The declared type is Any?, so other dialog
     * states can also be set here.
     */
    private val dialogState = MutableStateFlow<Any?>(null)
    private val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    private val storyPropertiesState = MutableStateFlow<StoryProperties?>(null)
    val propertiesState: StateFlow<StoryProperties?> = storyPropertiesState

    fun getUiState(): StateFlow<UiStateEventContent> = uiState

    val storyDialog: StateFlow<Any?> = dialogState

    fun getSnackBarMessage(): StateFlow<SnackBarMessage?> = snackBarMessage.asStateFlow()

    fun initialize(storyId: String) {
        // A blank id, or the same id as the story already loaded, does nothing, so repeat calls do
        // not fetch the story again.
        if (storyId.isBlank() || storyId == this.storyId) return
        this.storyId = storyId
        fetchStory(storyId, "")
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    fun followInterest(interest: Interest) {
        coroutines.io.launch {
            val result =
                runCatching {
                    val followResult = followingRepository.followInterest(interest.id)

                    if (followResult.error.isEmpty()) {
                        val message =
                            stringProvider.getString(
                                Res.string.follow_feedback,
                                interest.name,
                            )
                        SnackbarController.sendEvent(
                            event = SnackbarEvent(message = message),
                        )
                        // The cache is refreshed before local state is updated, so the new follow
                        // is reflected in cached data as well.
                        cacheManager.updateCache()
                        // The followed interest is replaced by id within the current story
                        // properties, marked as followed and stamped with the current epoch
                        // milliseconds. When no properties are loaded yet, nothing changes.
                        storyProperties?.let { properties ->
                            storyProperties =
                                properties.copy(
                                    interests =
                                        properties.interests.replace(
                                            item =
                                                interest.copy(
                                                    isFollow = true,
                                                    updatedAt = Clock.System.now().toEpochMilliseconds(),
                                                ),
                                            predicate = { isSameInterest(interest, it) },
                                        ).toImmutableList(),
                                )
                        }

                        // The followings are fetched with forceRefresh so the stored list includes
                        // the interest that was just followed.
                        interests =
                            followingRepository.getAllFollowings(forceRefresh = true).interests.map {
                                it.toInterest()
                            }

                        // Both flags are raised only after a successful follow, so other screens
                        // can tell their sections or followings changed.
                        localPreferencesRepository.setBoolean(
                            "sections_modified",
                            true,
                        )
                        localPreferencesRepository.setBoolean(
                            "following_changed",
                            true,
                        )
                    } else {
                        // The error snackbar state is set on the main context, while this
                        // coroutine runs on the IO dispatcher.
                        withContext(coroutines.main.coroutineContext) {
                            snackBarMessage.value = SnackBarMessage(message = followResult.error)
                        }
                        // A non-empty error from the repository is treated as reaching the
                        // interest limit, and this flag is recorded for later reads.
                        localPreferencesRepository.setBoolean(
                            "interestLimit",
                            true,
                        )
                    }
                }.onFailure { cause ->
                    logger.logError(throwable = cause, message = "followClicked() failed with exception")
                }

            // Only a block that completed without throwing rebuilds the content. An error string
            // returned by the repository still counts as success here, so the content is rebuilt
            // after that path too.
            if (result.isSuccess) {
                uiState.update { currentState ->
                    val pair = buildStoryContent() // call suspend function here
                    UiStateEventContent.Content(
                        content = pair.first,
                        sourcesData = pair.second,
                    )
                }
            }
        }
    }

    fun showInterestRemovalDialog(
        context: TopicVisibilityContext,
        load: suspend () -> List<RemovableInterest>,
    ) {
        // Any earlier dialog load is cancelled first, so a slow load that finishes late cannot
        // overwrite the dialog state this call sets.
        storyJob?.cancel()
        // With topic visibility on, the dialog opens at once with an empty list, and load is never
        // called.
        if (betaMembership.showTopicVisibility()) {
            dialogState.value =
                InterestRemovalDialogState(
                    removableInterests = emptyList(),
                    topicVisibilityContext = context,
                )
            return
        }
        storyJob =
            viewModelScope.launch {
                try {
                    val removableInterests =
                        withContext(coroutines.ioContext) {
                            load()
                        }

                    dialogState.value =
                        InterestRemovalDialogState(
                            removableInterests = removableInterests,
                            topicVisibilityContext = context,
                        )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logger.logError(e, "StoryViewModel.showInterestRemovalDialog failed")
                    snackBarMessage.value =
                        SnackBarMessage(
                            message = stringProvider.getString(Res.string.something_went_wrong),
                        )
                }
            }
    }

    /**
     * Interests are matched by id alone, so a stale copy with other fields still matches its
     * updated entry.
     */
    private fun isSameInterest(
        interest: Interest,
        other: Interest,
    ): Boolean = other.id == interest.id

    companion object
}
