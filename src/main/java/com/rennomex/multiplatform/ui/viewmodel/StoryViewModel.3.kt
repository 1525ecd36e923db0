package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.utils.safeLetSuspend
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.extensions.toAltMedia
import com.rennomex.multiplatform.ui.extensions.toStory
import com.rennomex.multiplatform.ui.extensions.toStorySource
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

/**
 * Loads one story's overview, sources, followed interests and optional alt media into the mutable
 * fields, and reports failures through uiState; fields are written from the io dispatcher.
 */
class StoryViewModel(
    val storyRepository: StoryRepository,
    val sourceRepository: SourceRepository,
    val followingRepository: FollowingRepository,
    val appPreferences: AppPreferences,
    val stringProvider: StringProvider,
    val localPreferencesRepository: LocalPreferencesRepository,
    val logger: MultiplatformLogger,
    val paidFeatureStorage: PaidFeatureStorage,
    val cacheManager: CacheManager,
    val coroutines: MultiplatformCoroutines,
    val uiState: MutableStateFlow<UiStateEventContent>,
) : ViewModel() {

    var content: StoryContent? = null
    var altMedia: StoryAltMedia? = null

    var source: Source? = null
        private set

    var selectedSourceId: String? = null
        private set

    var filteringOptions: List<FilteringOptions>? = null
    var sources: List<Source>? = null
        private set

    var interests: List<Interest>? = null
        private set

    fun fetchStory(storyId: String, sourceId: String) {
        coroutines.io.launch {
            // Re-requesting the story already held is a no-op; a different story first clears the
            // previous state so stale fields never mix with the new one.
            if (content != null) {
                if (storyId == content?.id) {
                    return@launch
                }
                clean()
            }

            runCatching {
                appPreferences.user?.let { user ->
                    storyRepository.clear(user.userId)
                }

                // An empty sourceId keeps whatever selectedSourceId was set before, rather than
                // overwriting it with an empty value.
                if (sourceId.isNotEmpty()) {
                    selectedSourceId = sourceId
                }

                val sourcesRepo = sourceRepository.loadSources(storyId, false)
                sources = sourcesRepo.map { it.toStorySource() }

                // Any exception from these repository calls, including the ones below, lands in
                // onFailure and replaces uiState with the generic error.
                interests = followingRepository.getAllFollowings(true).interests.map { it.toInterest() }

                content = storyRepository.getStoryOverview(storyId)?.toStory()

                // Alt media is fetched only when the story reports at least one item and the
                // feature is enabled; a null content counts as zero.
                if ((content?.altMediaCount ?: 0) > 0 && paidFeatureStorage.getFeature("vantageVisibility").enabled) {
                    val altMediaData = storyRepository.getStoryAltMedia(storyId)
                    // Each flag is the negation of its feature, so a disabled feature passes true
                    // to toAltMedia.
                    altMedia = altMediaData.toAltMedia(
                        !paidFeatureStorage.getFeature("factualityData").enabled,
                        !paidFeatureStorage.getFeature("ownershipData").enabled,
                        !paidFeatureStorage.getFeature("altMediaMentionShowTimestamp").enabled
                    )
                    // Runs after toAltMedia so locking applies to the already converted data.
                    altMedia = lockAltMedia(paidFeatureStorage.getFeature("altMediaMentionLimit").limit == 1, altMedia)
                }

                // contentBuilder runs only when the overview produced non-null content.
                content.safeLetSuspend { contentBuilder(it) }
            }.onFailure {
                // The log text names fetchEventRoom while the method is fetchStory; searches for
                // the log line need that name.
                logger.logError(it, "fetchEventRoom($storyId) failed")
                uiState.update {
                    UiStateEventContent.Error(
                        Res.drawable.ic_m_empty_placeholder,
                        getString(Res.string.something_went_wrong),
                        getString(Res.string.please_restart_try_later)
                    )
                }
            }
        }
    }

    companion object
}
