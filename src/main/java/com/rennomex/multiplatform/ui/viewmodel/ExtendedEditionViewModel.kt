/*
 * Builds the feed settings screen as an ordered list of section objects and publishes it through
 * uiState as Loading, Content or Error. loadFeeds fetches the feed options and the user's
 * interests into two shared lists, then buildUiState turns copies of those lists, local preference
 * flags and experiment flags into sections. Preference change events either rebuild from the lists
 * already held or, for following changes, fetch everything again. followFeed changes one option
 * locally before its remote call, puts it back if that call fails, and then rebuilds. The three
 * toggle methods record a local flag, log an analytics event and, for paywalls and read stories,
 * send the choice to the server.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FeedOptionDTO
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.edition.BlindspotItem
import com.rennomex.multiplatform.ui.domain.edition.EditItem
import com.rennomex.multiplatform.ui.domain.edition.FavoriteItem
import com.rennomex.multiplatform.ui.domain.edition.FeaturedItem
import com.rennomex.multiplatform.ui.domain.edition.InFocusItem
import com.rennomex.multiplatform.ui.domain.edition.InterestFeedOptions
import com.rennomex.multiplatform.ui.domain.edition.OrderItem
import com.rennomex.multiplatform.ui.domain.edition.SpecialFeedOptions
import com.rennomex.multiplatform.ui.domain.edition.TopFeedOptions
import com.rennomex.multiplatform.ui.domain.edition.TopItem
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.profile.GeneralItem
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_menu
import kotlin.time.Clock
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.collections.immutable.toPersistentList

/**
 * The feedOptions and interests fields are read and replaced by several coroutines launched on
 * coroutineScopeProvider.io, so every rebuild is given a copy of feedOptions rather than the field
 * itself.
 */
class ExtendedEditionViewModel(
    private val preferences: AppPreferences,
    private val logger: MultiplatformLogger,
    private val userRemoteRepository: UserRemoteRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val followingRepository: FollowingRepository,
    private val configRepository: ConfigRepository,
    private val feedRemoteRepository: FeedRemoteRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val stringProvider: StringProvider,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val coroutineScopeProvider: MultiplatformCoroutines
) : ViewModel() {

    /**
     * Holds the last fetch started by loadFeeds; a new fetch may start only when this is null or
     * the job has finished.
     */
    private var feedLoadJob: Job? = null

    /**
     * Replaced, not edited in place, by loadFeeds and followFeed, so a copy already handed to
     * buildUiState keeps its contents.
     */
    private var feedOptions = mutableListOf<FeedOptionDTO>()
    /**
     * Read directly by buildUiState to set the interests flag and to decide which pinned interests
     * count as followed.
     */
    private var interests = mutableListOf<Interest>()

    /**
     * Starts as Loading; the code here never emits Loading again, so a reload keeps showing the
     * last Content or Error until a new one is emitted.
     */
    private val _uiState = MutableStateFlow<UiStateFeedSettings>(UiStateFeedSettings.Loading)
    val uiState: StateFlow<UiStateFeedSettings> = _uiState

    /**
     * True only while settings_button_2 is still true and at least one of compact_cards_feature,
     * filterPaywalls or hide_read_stories_feature is still true; all four default to true when
     * unset.
     */
    private val _hasSpecial = MutableStateFlow(false)
    val hasSpecial: StateFlow<Boolean> = _hasSpecial

    /**
     * Read once when the view model is created and never updated afterwards.
     */
    private val _showV1TopBar = MutableStateFlow(isV1TopBarEnabled())
    val showV1TopBar = _showV1TopBar.asStateFlow()

    init {
        // Five keys cause a rebuild from the options already held, with no network call; any other
        // key containing following_changed, such as x_following_changed, starts a full reload, and
        // a null key does nothing.
        localPreferencesRepository.changeEventFlow
            .onEach { changeEvent ->
                val key = changeEvent?.key
                when (key) {
                    "forced_location", "hide_read_stories", "compact_cards", "userLocation", "filterPaywalls" -> buildUiState(
                        feedOptions.toMutableList()
                    )
                    else -> if (key != null && key.contains("following_changed")) loadFeeds()
                }
            }
            .launchIn(viewModelScope)

        // Runs the first load as soon as the view model is created, so the Loading state is soon
        // replaced by Content or Error.
        loadFeeds()
    }

    private fun isV1TopBarEnabled(): Boolean {
        return betaMembership.updateTopNavigation()
    }

    fun loadFeeds() {
        // If a load is still running, the call is dropped rather than queued, so a change event
        // that arrives during a fetch does not trigger a second fetch.
        if (feedLoadJob?.isCompleted == false) return  // Don't load if already loading
        feedLoadJob = coroutineScopeProvider.io.launch {
            runCatching {
                // The shared lists are replaced only after each remote call returns. If the second
                // call fails, feedOptions holds the new options while interests keeps the previous
                // ones until the next successful load, and any later rebuild triggered by a
                // preference change uses that mixed data.
                feedOptions = feedRemoteRepository.getFeedOptions().toMutableList()

                // Marks every active option as seen, so in buildUiState only options that are
                // inactive and have no stored value fall back to the default dot value.
                feedOptions.filter { it.active }.forEach { feedOption ->
                    localPreferencesRepository.setBoolean("new_feed_dot" + feedOption.feedId, false)
                }

                val allFollowings = followingRepository.getAllFollowings(false)
                val interestsDto = allFollowings.interests
                interests = interestsDto.map { it.toInterest() }.toMutableList()
            }.onFailure { e ->
                // Only emit Error state if it's not a cancellation
                if (e !is CancellationException) {
                    // Any non-cancellation failure from either remote call ends here, and
                    // buildUiState is then skipped.
                    _uiState.emit(
                        UiStateFeedSettings.Error(
                            Res.drawable.ic_m_empty_placeholder,
                            stringProvider.getString(Res.string.something_went_wrong_menu),
                            stringProvider.getString(Res.string.please_restart_try_later),
                        )
                    )
                }
            }.onSuccess {
                // Build UI state after successfully loading feeds
                buildUiState(feedOptions.toMutableList())
            }
        }
    }

    /**
     * Sections are added in a fixed order: Order or Edit, Top, Blindspot, InFocus, Featured, then
     * Favorite when shown, and General last. Each call launches its own coroutine, so two close
     * rebuilds can finish and emit in either order.
     */
    private fun buildUiState(feedOptionsList: MutableList<FeedOptionDTO>) {
        coroutineScopeProvider.io.launch {
            // This local list shadows the field of the same name and holds mixed section objects,
            // which is why its element type is Any.
            val feedOptions: MutableList<Any> = mutableListOf()
            runCatching {
                if (isReorderEnabled()) {
                    feedOptions.add(OrderItem())
                } else {
                    feedOptions.add(EditItem())
                }

                val hasSpecialItems =
                    localPreferencesRepository.getBoolean("compact_cards_feature", true)
                            || localPreferencesRepository.getBoolean("filterPaywalls", true)
                            || localPreferencesRepository.getBoolean("hide_read_stories_feature", true)
                val hasSettingsButton =
                    localPreferencesRepository.getBoolean("settings_button_2", true)
                // For example, if compact_cards_feature is false, filterPaywalls is still unset
                // and settings_button_2 is true, the result is true.
                val shouldShowIcon = hasSpecialItems && hasSettingsButton
                _hasSpecial.emit(shouldShowIcon)

                // Add top news items
                val topFeeds = feedOptionsList.filter { it.feedType == "top" }
                    .map { feedOption ->
                        TopFeedOptions(
                            feedOption.feedId,
                            "",
                            feedOption.name,
                            localPreferencesRepository.getBoolean(
                                "new_feed_dot" + feedOption.feedId,
                                true
                            ),
                            feedOption.active
                        )
                    }
                // With no top options the section is left out and nothing is logged, unlike the
                // blindspot and in-focus cases.
                if (topFeeds.isNotEmpty()) {
                    feedOptions.add(TopItem(topFeeds))
                }

                // Add blindspot items
                val blindspotFeeds = feedOptionsList.filter { it.feedType == "blindspot" }
                    .map { feedOption ->
                        SpecialFeedOptions(
                            feedOption.feedId,
                            "",
                            feedOption.name,
                            Clock.System.now().toEpochMilliseconds(),
                            false,
                            localPreferencesRepository.getBoolean(
                                "new_feed_dot" + feedOption.feedId,
                                feedOption.feedId != "DEFAULT"
                            ),
                            feedOption.active
                        )
                    }
                // An empty blindspot list leaves the section out and only logs an event.
                if (blindspotFeeds.isNotEmpty()) {
                    feedOptions.add(BlindspotItem(blindspotFeeds))
                } else {
                    logger.logEvent("Empty blindspot")
                }

                // Add in-focus items
                val inFocusFeeds = feedOptionsList.filter { it.feedType == "inFocus" }
                    .map { feedOption ->
                        SpecialFeedOptions(
                            feedOption.feedId,
                            "",
                            feedOption.name,
                            Clock.System.now().toEpochMilliseconds(),
                            false,
                            localPreferencesRepository.getBoolean(
                                "new_feed_dot" + feedOption.feedId,
                                true
                            ),
                            feedOption.active
                        )
                    }
                // An empty in-focus list likewise leaves the section out and logs an event.
                if (inFocusFeeds.isNotEmpty()) {
                    feedOptions.add(InFocusItem(inFocusFeeds))
                } else {
                    logger.logEvent("Empty special")
                }

                // find returns the first option of that type; a missing option or an inactive one
                // both give false.
                val isForYouActive = feedOptionsList.find { it.feedType == "my" }?.active == true
                val isLocalActive = feedOptionsList.find { it.feedType == "local" }?.active == true
                // True when any interest is held, whether or not its follow flag is set.
                val isInterestsActive = interests.isNotEmpty()
                // Any one of the permission flag, a stored place location or forced_location turns
                // this on.
                val isLocationEnabled =
                    preferences.getBoolean("locationPermission", false) || preferences.getUserPlaceLocation() != null ||
                            localPreferencesRepository.getBoolean("forced_location", false)

                // With forced_location set, the name comes from the stored user's local news
                // place; otherwise it comes from the stored place location. A null name becomes an
                // empty string in FeaturedItem.
                val userLocation =
                    if (localPreferencesRepository.getBoolean("forced_location", false)) {
                        preferences.user?.localNews?.localPlace?.name
                    } else {
                        preferences.getUserPlaceLocation()?.name
                    }

                feedOptions.add(
                    FeaturedItem(
                        isForYouActive,
                        isLocalActive,
                        isInterestsActive,
                        isLocationEnabled,
                        userLocation ?: ""
                    )
                )

                // Add pinned interests
                val pinnedFeeds = feedOptionsList.filter { it.feedType == "pinnedInterest" }
                    .map { feedOption ->
                        InterestFeedOptions(
                            feedOption.feedId,
                            feedOption.name,
                            feedOption.active
                        )
                    }

                // Keeps a pinned option only if an interest with the same id has follow set to
                // true. For example, pinned ids a and b with interests a followed and b unfollowed
                // leave only a; an id with no matching interest is dropped.
                val isActiveFeeds = pinnedFeeds
                    .filter { options -> interests.find { it.id == options.id }?.follow == true }

                // The favorites section needs at least one followed pinned interest and favoriting
                // not switched off. Its limit comes from the paid feature named
                // maxPinnedInterests.
                if (isActiveFeeds.isNotEmpty() && isFavoritingEnabled()) {
                    feedOptions.add(
                        FavoriteItem(
                            isActiveFeeds,
                            paidFeatureStorage.getFeature("maxPinnedInterests").limit
                        )
                    )
                }

                // Add general section items
                feedOptions.add(
                    GeneralItem(
                        preferences.isCompactCardsEnabled(),
                        preferences.isPaywallsHidden(),
                        preferences.isHideReadStoriesEnabled(),
                        isManageSourcesTopicsEnabled()
                    )
                )
            }.onFailure { e ->
                // Only emit Error state if it's not a cancellation
                if (e !is CancellationException) {
                    _uiState.emit(
                        UiStateFeedSettings.Error(
                            Res.drawable.ic_m_empty_placeholder,
                            stringProvider.getString(Res.string.something_went_wrong_menu),
                            stringProvider.getString(Res.string.please_restart_try_later),
                        )
                    )
                }
            }.onSuccess {
                // The persistent copy taken here stays fixed for the UI even though the local list
                // is mutable.
                _uiState.emit(
                    UiStateFeedSettings.Content(
                        feedOptions.toPersistentList()
                    )
                )
            }
        }
    }

    /**
     * Favoriting stays on unless the experiment exists as a boolean set to true; a missing
     * experiment or one of another type leaves it on.
     */
    private fun isFavoritingEnabled(): Boolean =
        (growthBook.getExperiment("removeFavoritingUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value != true

    /**
     * Clears the compact_cards_feature flag, which counts toward the settings icon, stores the
     * choice and logs it. Unlike the other two toggles, it makes no server call.
     */
    fun compactCardsEnabled(checked: Boolean) {
        localPreferencesRepository.setBoolean("compact_cards_feature", false)
        localPreferencesRepository.setBoolean("compact_cards", checked)
        val params = persistentMapOf(
            "Item" to "CompactMode",
            "Mode" to if (checked) "On" else "Off"
        )
        logger.logAmplitudeEvent("More-MoreMenuItem", params)
    }

    /**
     * Uses the opposite default to the two remove flags: it is true only when the experiment
     * exists as a boolean set to true.
     */
    fun isManageSourcesTopicsEnabled(): Boolean =
        (growthBook.getExperiment("moveManageSourcesTopics") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true

    /**
     * Reorder stays on unless the experiment exists as a boolean set to true, and buildUiState
     * then adds OrderItem instead of EditItem.
     */
    private fun isReorderEnabled(): Boolean =
        (growthBook.getExperiment("removeReorderUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value != true


    /**
     * Returns a predicate that needs both type and id to match, so two options that share an id
     * but differ in type are kept apart.
     */
    private fun matchesFeed(feedType: String, feedId: String) = { item: FeedOptionDTO ->
        item.feedType == feedType && item.feedId == feedId
    }

    /**
     * The dot is cleared first, whatever the remote call later returns.
     */
    fun followFeed(feedType: String, feedId: String, active: Boolean) {
        coroutineScopeProvider.io.launch {
            localPreferencesRepository.setBoolean("new_feed_dot" + feedId, false)

            // If no option matches, the local list stays as it is, but the remote call and the
            // rebuild still run.
            val previousOption = feedOptions.find(matchesFeed(feedType, feedId))
            previousOption
                ?.let { option ->
                    val newOption = option.copy(active = active)
                    // The list is rebuilt with the changed option in place, so the local state
                    // already shows the new value before the remote call runs. If the remote call
                    // fails, the previous option is put back.
                    feedOptions = feedOptions.replace(newOption, matchesFeed(feedType, feedId)).toMutableList()
                }

            // A failure from the remote follow or remove restores the previous option, and the UI
            // is rebuilt from local state either way.
            runCatching {
                // active chooses between following and removing the feed; the local option has
                // already been switched to that value.
                if (active) {
                    feedRemoteRepository.followFeed(feedType, feedId)
                } else {
                    feedRemoteRepository.removeFeed(feedType, feedId)
                }
            }.onFailure {
                // Puts back the option captured before the change; when nothing matched, there is
                // nothing to restore.
                previousOption?.let { option ->
                    feedOptions = feedOptions.replace(option, matchesFeed(feedType, feedId)).toMutableList()
                }
                logger.logEvent("Follow feed failed with exception")
            }
            // Runs after both success and failure, so the screen always shows whichever local
            // state was kept.
            buildUiState(feedOptions.toMutableList())
        }
    }

    /**
     * Switches to Dispatchers.IO for the config read and returns its result to the suspending
     * caller.
     */
    suspend fun getConfig(): Configuration =
        withContext(Dispatchers.IO) {
            configRepository.getConfig(false)
        }

    /**
     * Only stores feed_order as false; this class never reads that key.
     */
    fun settingsChanged() {
        localPreferencesRepository.setBoolean("feed_order", false)
    }

    /**
     * Once settings_button_2 is false, hasSpecial becomes false on the next rebuild whatever the
     * other flags hold.
     */
    fun settingsClicked() {
        viewModelScope.launch {
            localPreferencesRepository.setBoolean("settings_button_2", false)
        }
    }

    /**
     * Sets the filterPaywalls preference to false whatever checked is; that key is one of the
     * flags for the settings icon and one of the rebuild keys in init. The user's choice goes only
     * to the server.
     */
    fun hidePaywallsEnabled(checked: Boolean) {
        localPreferencesRepository.setBoolean("filterPaywalls", false)
        val params = persistentMapOf(
            "Item" to "HidePaywalls",
            "Mode" to if (checked) "On" else "Off"
        )
        logger.logAmplitudeEvent("More-MoreMenuItem", params)

        // Only filterPaywalls is set on the update body, and it is sent on the io scope after the
        // event has been logged.
        val user = UserUpdateBody()
        user.filterPaywalls = checked
        coroutineScopeProvider.io.launch {
            runCatching {
                // On success, and only when both the stored user and the response are present, the
                // stored user is copied with the server's value, and a null value becomes false.
                // On failure the stored user is left unchanged.
                userRemoteRepository.updateUser(user)
            }.onFailure {
                logger.logEvent("Save settings failed with exception")
            }.onSuccess { userDto ->
                safeLet(preferences.user, userDto) { urs, dto ->
                    preferences.user =
                        urs.copy(filterPaywalls = dto.filterPaywalls ?: false)
                }
            }
        }
    }


    /**
     * Clears the hide_read_stories_feature flag and logs the choice before any server call.
     */
    fun hideReadStoriesEnabled(checked: Boolean) {
        localPreferencesRepository.setBoolean("hide_read_stories_feature", false)
        val params = persistentMapOf(
            "Item" to "HideReadArticles",
            "Mode" to if (checked) "On" else "Off"
        )
        logger.logAmplitudeEvent("More-MoreMenuItem", params)

        val user = UserUpdateBody()
        // The server field takes a string, so checked maps to filterViewed and unchecked to
        // noAction.
        user.filterViewed = if (checked) {
            "filterViewed"
        } else {
            "noAction"
        }

        coroutineScopeProvider.io.launch {
            runCatching {
                // On success the stored user takes the server's filterViewed, and a null value
                // becomes noAction; a failure is only logged.
                userRemoteRepository.updateUser(user)
            }.onFailure {
                logger.logEvent("Save settings failed with exception")
            }.onSuccess { userDto ->
                safeLet(preferences.user, userDto) { urs, dto ->
                    preferences.user =
                        urs.copy(filterViewed = dto.filterViewed ?: "noAction")
                }
            }
        }
    }
}
