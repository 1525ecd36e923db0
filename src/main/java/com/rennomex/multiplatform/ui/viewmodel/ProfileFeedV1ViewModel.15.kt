package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.PublisherProfileDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toStoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisLinks
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.utils.StringProvider

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_bias_link
import obdebex.ground_multiplatform.generated.resources.settings_factuality_link
import obdebex.ground_multiplatform.generated.resources.settings_ownership_link

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProfileFeedV1ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val interestRepository: InterestRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val configRepository: ConfigRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines
) : ViewModel() {
    private var profile: ProfileFeedV1Profile? = null
    private var feedJob: Job? = null
    private val _state = MutableStateFlow(ProfileFeedV1State())
    private val _snackBarMessages = MutableStateFlow<SnackBarMessage?>(null)
    val state: StateFlow<ProfileFeedV1State> = _state
    val snackBar: StateFlow<SnackBarMessage?> = _snackBarMessages

    companion object

    data class InitialRoute(
        val kind: ProfileFeedV1Kind,
        val id: String
    )

    data class OwnershipCategory(
        val label: String,
        val color: String
    )

    fun loadProfile(route: InitialRoute) {
        /**
         * Only one load runs at a time: a previous load is cancelled so a slower earlier request
         * cannot overwrite the profile of a newer route.
         */
        feedJob?.cancel()
        feedJob = coroutines.io.launch {
            try {
                val resolved = resolveInitialRoute(route)
                val loadedProfile = resolved.profile
                // The analysis module is only loaded when the route resolved to a publisher; for
                // other kinds it stays null.
                val analysisModule = resolved.publisher?.let { loadPublisherAnalysisModule(it) }
                // Stories start at offset 0, the first page.
                val stories = loadStories(loadedProfile, resolved.followableTarget, 0)
                val cards = stories.map { it.toStoryCardV1(appPreferences.isCompactCardsEnabled()) }
                // A full first page means more stories may follow
                val feedState = buildFeedState(loadedProfile, cards, stories.size == 20)
                withContext(coroutines.mainContext) {
                    // The profile field is written on the main context so it is only touched from
                    // one thread, not from the IO worker.
                    profile = loadedProfile
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the Throwable catch below does not swallow it;
                // swallowing it would break cancellation of this job by a later loadProfile call
                // or by the scope.
                throw e
            } catch (e: Throwable) {
                withContext(coroutines.mainContext) {
                    // Any other failure is logged and leaves the previous profile and state as
                    // they were.
                    logger.logError(e, "Loading profile feed failed")
                }
            }
        }
    }

    suspend fun loadPublisherAnalysisModule(publisher: PublisherProfileDTO): PublisherAnalysisModule? {
        // A failed config fetch is logged and treated as no config, so the module falls back to
        // the bundled links instead of failing the load.
        val config = runCatching { configRepository.getConfig(awaitRemote = true) }
            .onFailure { logger.logError(it, "getConfig() for publisher analysis failed") }
            .getOrNull()
        // Configured links win over the bundled defaults unless blank
        val biasLink = config?.biasAbout?.takeUnless { it.isBlank() }
            ?: stringProvider.getString(Res.string.settings_bias_link)
        val factualityLink = config?.factualityAbout?.takeUnless { it.isBlank() }
            ?: stringProvider.getString(Res.string.settings_factuality_link)
        val ownershipLink = config?.ownershipAbout?.takeUnless { it.isBlank() }
            ?: stringProvider.getString(Res.string.settings_ownership_link)
        val module = publisher.toPublisherAnalysisModule(
            PublisherAnalysisLinks(biasLink, factualityLink, ownershipLink)
        )
        // Returns null rather than an empty module, so callers can tell that nothing is shown.
        return module.takeUnless { it.isEmpty() }
    }
}
