package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.extensions.toEvent
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.storylist.DailyBriefingInsert
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class NewsFragmentViewModel(
    private val appPreferences: AppPreferences,
    private val logger: MultiplatformLogger,
    private val feedSettingsManager: FeedSettingsManager,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel(), ContentExpiration {
    /**
     * Holds the carousel entries sorted by their order index. It starts empty until the first load
     * succeeds.
     */
    private val _carouselItems: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    /**
     * This exposes the mutable flow itself, so callers can also write to it.
     */
    val carouselItems = _carouselItems
    private var carouselJob: Job? = null
    private var backgroundJob: Job? = null

    // Loads the carousel insets for the given bucket and publishes them ordered by index.
    fun loadFeedInsets(
        bucket: String,
        feed: String,
    ) {
        // A new call replaces this reference without cancelling the previous job, so two loads can
        // run at once and the one that finishes last sets the items.
        carouselJob =
            coroutines.io.launch {
                // runCatching also catches the CancellationException thrown when the delay is
                // cancelled, so a cancelled load is logged as a failure, not rethrown. A failure
                // leaves the current carousel items untouched.
                runCatching {
                    // The load always waits 500 ms before querying the repository.
                    delay(500.milliseconds)
                    interestRepository.getInsets(bucket, feed)
                }.onFailure {
                    logger.logError(
                        it,
                        "load insets for Events(bucket=$bucket and $feed) failed",
                    )
                }.getOrNull()
                    ?.mapNotNull { dbo ->
                        when (dbo.carouselType) {
                            // Insets carousels ignore the stored name and always use the fixed
                            // trending title.
                            CAROUSEL_INSETS_TYPE -> {
                                InsetsCarousel(
                                    id = dbo.id,
                                    type = ItemType.INSETS_CAROUSEL,
                                    title = ISSUES_CAROUSEL_TITLE,
                                    items =
                                        dbo.items.mapNotNull { (it as? InterestObject)?.toInterest() },
                                    subType = CAROUSEL_INSETS_TYPE,
                                    orderIndex = dbo.index,
                                )
                            }

                            CAROUSEL_BRIEFING_TYPE -> {
                                DailyBriefingInsert(
                                    id = dbo.id,
                                    type = ItemType.DAILY_BRIEFING,
                                    title = dbo.name,
                                    description = "",
                                    orderIndex = dbo.index,
                                    items =
                                        dbo.items
                                            .mapNotNull { (it as? StoryFeedObject)?.toEvent(false) }
                                            .toImmutableList(),
                                )
                            }

                            CAROUSEL_INTERESTS_TYPE -> {
                                InterestCarousel(
                                    id = dbo.id,
                                    type = ItemType.INTERESTS_CAROUSEL,
                                    title = dbo.name,
                                    items =
                                        dbo.items.mapNotNull { (it as? InterestObject)?.toInterest() },
                                    orderIndex = dbo.index,
                                )
                            }

                            CAROUSEL_CANDIDATE_TYPE -> {
                                CandidatesCarousel(
                                    id = dbo.id,
                                    type = ItemType.CANDIDATES_CAROUSEL,
                                    name = dbo.name,
                                    items =
                                        dbo.items.mapNotNull { (it as? InterestObject)?.toInterest() },
                                    orderIndex = dbo.index,
                                    isExpanded = false,
                                    description = "",
                                )
                            }

                            else -> {
                                // Entries with an unrecognised carousel type are dropped, not
                                // shown with a default layout.
                                null
                            }
                        }
                    }?.sortedBy { item ->
                        when (item) {
                            is InsetsCarousel -> item.orderIndex
                            is DailyBriefingInsert -> item.orderIndex
                            is InterestCarousel -> item.orderIndex
                            is CandidatesCarousel -> item.orderIndex
                            else -> 0
                        }
                    }?.let { _carouselItems.value = it }
            }
    }

    companion object {
        /**
         * These must match the carouselType strings the repository stores. An entry whose type
         * differs in any way, including case, is dropped.
         */
        private const val CAROUSEL_INSETS_TYPE = "issues"
        private const val CAROUSEL_BRIEFING_TYPE = "dailyBriefing"
        private const val CAROUSEL_INTERESTS_TYPE = "interests"
        private const val CAROUSEL_CANDIDATE_TYPE = "candidates"
        private const val ISSUES_CAROUSEL_TITLE = "Trending Issues"
    }
}
