package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.getSystemTimeInMillis
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.interest.InterestProperties
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.listener.BiasActionResultListener
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * ViewModel for interest screen, responsible for fetching interest details and related items (events).
 */
class InterestViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val permissionService: PermissionService,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val betaMembership: BetaMembership,
) : ViewModel(), ContentExpiration {

    companion object {
        const val PINNED_INTEREST_CAROUSEL_LOCATION = "pinnedInterest"
    }

    private val _uiState = MutableStateFlow<UiStateInterestContent>(UiStateInterestContent.Loading)
    private val _interestProperties = MutableStateFlow<InterestProperties?>(null)

    val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    private val dialogState = MutableStateFlow<Any?>(null)

    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null

    /**
     * Carousels with no items are removed before mapping, and unknown carousel types map to null
     * and are dropped.
     */
    private suspend fun loadPinnedCarousels(interestId: String): List<Any> =
        interestRepository.getInsets(PINNED_INTEREST_CAROUSEL_LOCATION, interestId)
            .filterNot { it.items.isEmpty() }
            .mapNotNull { carousel ->
                when (carousel.carouselType) {
                    "issues" -> {
                        // Items that are not InterestObject are silently skipped, so a carousel
                        // can end up shorter than its source.
                        val items = carousel.items.filterIsInstance<InterestObject>()
                        val interests = items.map(InterestObject::toInterest)
                        // The trending issues carousel uses a fixed name and type instead of the
                        // carousel's own name.
                        InsetsCarousel(
                            id = carousel.id,
                            itemType = ItemType.INSETS_CAROUSEL,
                            name = "Trending Issues",
                            items = interests,
                            type = "issues",
                            order = carousel.index,
                        )
                    }

                    "interests" -> {
                        val items = carousel.items.filterIsInstance<InterestObject>()
                        val interests = items.map(InterestObject::toInterest)
                        InterestCarousel(
                            id = carousel.id,
                            itemType = ItemType.INTERESTS_CAROUSEL,
                            name = carousel.name,
                            items = interests,
                            order = carousel.index,
                        )
                    }

                    "candidates" -> {
                        val items = carousel.items.filterIsInstance<InterestObject>()
                        val interests = items.map(InterestObject::toInterest)
                        // Candidate carousels always start collapsed with no selected tab.
                        CandidatesCarousel(
                            id = carousel.id,
                            itemType = ItemType.CANDIDATES_CAROUSEL,
                            name = carousel.name,
                            items = interests,
                            order = carousel.index,
                            isExpanded = false,
                            selectedTab = "",
                        )
                    }

                    else -> null
                }
            }

    private fun shouldUpdateFeedCards(): Boolean =
        betaMembership.updateFeedCards()

    private fun scheduleFeedUpdate(feedType: String, feedId: String) {
        // The value is in milliseconds despite the variable name; it is stored as the last-update
        // time for this feed.
        val timeInSeconds = getSystemTimeInMillis()
        // The key is the plain concatenation of feedType and feedId, so each feed keeps its own
        // timestamp.
        localPreferencesRepository.setLong(
            key = feedType + feedId,
            value = timeInSeconds
        )
        // Any running timer is dropped first so only one background update timer exists for this
        // ViewModel.
        backgroundUpdateTimer?.dropTimer()

        // The ViewModel passes itself as the ContentExpiration target for the new timer.
        backgroundUpdateTimer =
            BackgroundUpdateTimer.createFutureTimer(
                feedType,
                feedId,
                this,
                logger,
            )
        backgroundUpdateTimer?.start()
    }


    /**
     * An interest marked showLess starts in the ADDED removal state; all others start in DEFAULT.
     */
    private fun Interest.toRemovableInterest(): RemovableInterest {
        return RemovableInterest(
            id = id,
            name = name,
            icon = icon,
            follow = follow,
            removalState =
                if (showLess) InterestRemovalState.ADDED
                else InterestRemovalState.DEFAULT,
        )
    }

    /* --- Saving updating states for stories --- */

    private fun updateStorySavedState(eventId: String, shouldSave: Boolean) {
        coroutines.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, shouldSave)
                // The snackbar shows only after setStoryFollowed returns without throwing; a
                // failure logs and shows nothing.
                snackBarMessage.value =
                    SnackBarMessage(
                        message = stringProvider.getString(
                            if (shouldSave) Res.string.save_story else Res.string.unsave_story
                        )
                    )
                // The cache is refreshed after the message is set, so a failure here is logged
                // even though the snackbar already appeared.
                storyRepository.updateCache()
            } catch (e: Exception) {
                // Coroutine cancellation must propagate: rethrowing keeps a cancelled launch from
                // being logged and swallowed as an ordinary failure.
                if (e is CancellationException) throw e
                logger.logError(
                    e,
                    "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave)",
                )
            }
        }
    }

    fun changeBias(
        interestId: String,
        bias: String,
        source: String,
        listener: BiasActionResultListener,
    ) {
        coroutines.io.launch {
            // runCatching also catches CancellationException, so a cancelled call here is logged
            // as a failure rather than propagated.
            runCatching {
                val result = interestRepository.changeInterestBias(interestId, bias)
                // A false result from changeInterestBias is turned into an IllegalStateException
                // so it takes the onFailure path and skips the reloads and listener calls.
                check(result)
                storyRepository.updateCache()
            }.onFailure { e ->
                logger.logError(e, "changeBias(interest=$interestId) failed")
            }.onSuccess {
                // Reloads run only after the bias change and cache update succeed, so the screen
                // reflects the new bias.
                loadInterest(interestId)
                // Page 0 is requested with forceUpdate so stale cached events for this interest
                // are replaced.
                loadEvents(interestId, 0, forceUpdate = true)
                // Listener callbacks are delivered on the main context because this block runs on
                // the io dispatcher.
                withContext(coroutines.mainContext) {
                    // A bias value matching none of the three constants reloads data but notifies
                    // no listener.
                    when (bias) {
                        INTEREST_BIAS_SHOW -> listener.onShowBiasSelected(source)
                        INTEREST_BIAS_NEUTRAL -> listener.onNeutralBiasSelected(source)
                        INTEREST_BIAS_LESS -> listener.onLessBiasSelected(source)
                    }
                }
            }
        }
    }

    /* --- State modifiers --- */

    fun clean() {
        // Resetting to Loading and clearing properties lets the screen be reused for another
        // interest without showing the previous one.
        _uiState.update { UiStateInterestContent.Loading }
        _interestProperties.update { null }
    }

    fun clearDialogs() {
        dialogState.update { null }
    }
}
