/*
 * Loads the user's remote blindspot side filter and the app configuration, copies the side into
 * local preferences, and publishes a Loading-then-Content state for a side selection dialog.
 * Construction starts the load. setNewEditionSide logs analytics, sends the new side to the remote
 * settings and, on success, stores it locally and publishes Content again. Both paths read the
 * current side back from the "blindspot_feed_id" preference, so that key is the shared state.
 * Errors are caught by runCatching with no failure branch, so a failed call leaves the previous
 * state unchanged.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.posthog.FeedPostHogSurface
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.posthog.CollectionPillClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.FeedPillClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.toCollectionPostHogFilter
import com.rennomex.multiplatform.ui.posthog.trackCollectionPillClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackFeedPillClickPostHog
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BlindspotEditionViewModel(
    private val userRemoteRepository: UserRemoteRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    private val environment: MultiplatformEnvironment,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    /**
     * Starts as Loading, and only the two onSuccess blocks replace it with Content, so a failed
     * first load stays on Loading.
     */
    private val _uiStateFlow =
        MutableStateFlow<UiStateBlindspotSideSelectionDialog>(UiStateBlindspotSideSelectionDialog.Loading)
    val uiState: StateFlow<UiStateBlindspotSideSelectionDialog> = _uiStateFlow.asStateFlow()

    init {
        loadBlindspotFeed()
    }

    fun loadBlindspotFeed() {
        coroutines.io.launch {
            runCatching {
                // Only the "blindspotFilter" key is requested, then the config; both must succeed
                // before preferences or state are touched.
                userRemoteRepository
                    .getUserSettings(keys = listOf("blindspotFilter"))
                    .run { this to getConfig() }
            }.onSuccess { (userSettings, config) ->
                val savedValue = userSettings.blindspotFilter ?: "all"
                // The remote value is lowercase while the stored value is an enum name, so
                // savedValue is uppercased for the comparison: "left" becomes "LEFT", which equals
                // LEFT.name, so nothing is written.
                val currentLocalSide = localPreferencesRepository.getAsyncString(
                    key = "blindspot_feed_id",
                    defValue = BlindspotActiveFeed.ALL.name,
                )

                // Keep the locally stored side in sync with the remote user setting
                if (!savedValue.uppercase().equals(currentLocalSide)) {
                    // Any remote value other than "left" or "right" is stored as ALL, including
                    // the "all" default used when the setting is missing.
                    localPreferencesRepository.setAsyncString(
                        key = "blindspot_feed_id",
                        value = if (savedValue == "left") BlindspotActiveFeed.LEFT.name
                        else if (savedValue == "right") BlindspotActiveFeed.RIGHT.name
                        else BlindspotActiveFeed.ALL.name,
                    )
                }

                // If appFeatures is null, this is false rather than an error.
                val isFeatureEnabled =
                    environment.appFeatures?.isFeatureEnabled(FEATURE_BIAS_LEFT_RIGHT) == true

                _uiStateFlow.update {
                    // current is read again from preferences after the sync above, so it reflects
                    // the remote value, not the one read before the write.
                    UiStateBlindspotSideSelectionDialog.Content(
                        current = BlindspotActiveFeed.valueOf(
                            localPreferencesRepository.getAsyncString(
                                key = "blindspot_feed_id",
                                defValue = BlindspotActiveFeed.ALL.name,
                            ),
                        ),
                        leftAndRightEnabled = isFeatureEnabled,
                        config = config,
                    )
                }
            }
        }
    }

    /**
     * Shared by both loading paths; it runs after the settings call inside the same runCatching.
     */
    suspend fun getConfig(): Configuration = configRepository.getConfig()

    fun setNewEditionSide(side: BlindspotActiveFeed, labelLocalized: String) {

        // Both pill events get the same pill type and label, with BRIEFING as the surface.
        logger.trackCollectionPillClickPostHog(
            CollectionPillClickPostHogProperties(
                collectionId = "blindspot",
                pillType = side.toCollectionPostHogFilter(),
                labelLocalized = labelLocalized,
                source = FeedPostHogSurface.BRIEFING,
            ),
        )

        logger.trackFeedPillClickPostHog(
            FeedPillClickPostHogProperties(
                feedType = "blindspot",
                surface = FeedPostHogSurface.BRIEFING,
                pillType = side.toCollectionPostHogFilter(),
                labelLocalized = labelLocalized,
            ),
        )

        // Title-cased labels for the Amplitude event; these differ from the lowercase values sent
        // to the server below.
        val selectedFilter = when (side) {
            BlindspotActiveFeed.ALL -> "All"
            BlindspotActiveFeed.LEFT -> "Left"
            BlindspotActiveFeed.RIGHT -> "Right"
        }

        val eventProperties = persistentMapOf(
            "Item" to selectedFilter,
            "Section" to "Blindspot",
        )
        // All three analytics events fire synchronously, before the remote update and whether or
        // not it succeeds.
        logger.logAmplitudeEvent("Browse-TopBar", eventProperties)

        coroutines.io.launch {
            // ALL is sent as null, which matches loading, where a missing filter becomes "all" and
            // then ALL.
            val filter = when (side) {
                BlindspotActiveFeed.LEFT -> "left"
                BlindspotActiveFeed.RIGHT -> "right"
                BlindspotActiveFeed.ALL -> null
            }

            // The local preference is written only after both the update and the config call
            // succeed, so a failed update keeps the old side in the dialog.
            runCatching {
                userRemoteRepository
                    .updateUserSettings(UserSettingsUpdateBody(blindspotFilter = filter))
                    .run { this to getConfig() }
            }.onSuccess { (_, config) ->
                localPreferencesRepository.setAsyncString(
                    key = "blindspot_feed_id",
                    value = side.name,
                )
                val isFeatureEnabled =
                    environment.appFeatures?.isFeatureEnabled(FEATURE_BIAS_LEFT_RIGHT) == true

                _uiStateFlow.update {
                    // The same Content shape as the load path, with current read back from the
                    // value just stored.
                    UiStateBlindspotSideSelectionDialog.Content(
                        current = BlindspotActiveFeed.valueOf(
                            localPreferencesRepository.getAsyncString(
                                key = "blindspot_feed_id",
                                defValue = BlindspotActiveFeed.ALL.name,
                            ),
                        ),
                        leftAndRightEnabled = isFeatureEnabled,
                        config = config,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Feature flag key that decides leftAndRightEnabled in both Content updates.
         */
        private const val FEATURE_BIAS_LEFT_RIGHT: String = "lrBlindspotFeeds"
    }
}
