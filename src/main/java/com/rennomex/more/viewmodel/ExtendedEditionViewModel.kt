/*
 * Drives a settings screen that lists feed editions and display toggles, emitting its state
 * through a StateFlow that starts as Loading. Changes on the local preference event flow either
 * rebuild the list from cached data or first reload feed options and followed interests from the
 * server, then rebuild. The cached feedOptions and interests lists are shared by the loader, the
 * rebuilder and followFeed; they are replaced as whole lists rather than changed in place. The
 * public toggle methods write local flags, log analytics and, for paywalls and feed follows, call
 * the server.
 */
package com.rennomex.more.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.more.R as AppResources
import com.rennomex.more.domain.BlindspotItem
import com.rennomex.more.domain.FavoriteItem
import com.rennomex.more.domain.FeaturedItem
import com.rennomex.more.domain.GeneralItem
import com.rennomex.more.domain.InFocusItem
import com.rennomex.more.domain.InterestFeedOptions
import com.rennomex.more.domain.OrderItem
import com.rennomex.more.domain.SpecialFeedOptions
import com.rennomex.more.domain.TopFeedOptions
import com.rennomex.more.domain.TopItem
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.dto.FeedOptionDTO
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Logger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.model.BaseViewModel
import vc.ucic.util.LocationUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExtendedEditionViewModel(
    application: Application,
    private val preferences: Preferences,
    private val appPreferences: AppPreferences,
    private val logger: Logger,
    private val userRemoteRepository: UserRemoteRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val followingRepository: FollowingRepository,
    private val configRepository: ConfigRepository,
    private val feedRemoteRepository: FeedRemoteRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {

    /**
     * Handle of the running refreshFeeds load; a new load starts only when this is null or
     * completed.
     */
    private var loadJob: Job? = null

    /**
     * The screen's single output: Loading until the first rebuild or failure, then either Content
     * with the ordered item list or Error with placeholder resources.
     */
    private val uiState =
        MutableStateFlow<UiStateFeedSettings>(UiStateFeedSettings.Loading)
    /**
     * True when at least one of the three feature flags is still set and settings_button_2 is also
     * set; recomputed on every rebuild.
     */
    private val hasSpecial = MutableStateFlow(false)
    /**
     * Written from IO coroutines and read from others, so the reference is volatile; writers
     * assign a new list instead of mutating the old one.
     */
    @Volatile
    private var feedOptions = mutableListOf<FeedOptionDTO>()
    @Volatile
    private var interests: MutableList<Interest> = mutableListOf()

    /**
     * refreshFeeds is private, and this collector is its only caller, so server data loads only
     * when the local preference repository emits a change event.
     */
    init {
        localPreferencesRepository.changeEventFlow
            .onEach {
                // Display-only keys only need the list rebuilt from cached data; any other key,
                // including a null event, reloads everything from the server.
                when (it?.key) {
                    "hide_read_stories_feature",
                    "hide_read_stories",
                    "compact_cards",
                    "compact_cards_feature",
                    "filterPaywalls" -> rebuildUiState()
                    else -> refreshFeeds()
                }
            }.launchIn(viewModelScope)
    }

    fun getUiState(): StateFlow<UiStateFeedSettings> {
        return uiState
    }

    fun getHasSpecial(): StateFlow<Boolean> {
        return hasSpecial
    }


    /**
     * Synchronized so two events arriving together cannot both see a finished job and start two
     * loads; a request made while a load is running is dropped, not queued.
     */
    @Synchronized
    private fun refreshFeeds() {
        if (loadJob?.isCompleted == true || loadJob == null) {
            loadJob = coroutineScopeProvider.io.launch {
                val res = runCatching {
                    val fo = feedRemoteRepository.getFeedOptions()
                    feedOptions = fo.toMutableList()
                    // Active feeds have their new-feed dot cleared, so the rebuild shows no dot
                    // for feeds the user already follows.
                    feedOptions.filter { it.active }.forEach {
                        localPreferencesRepository.setBoolean("new_feed_dot" + it.feedId, false)
                    }
                    val all = followingRepository.getAllFollowings(false)
                    interests = all.interests.map { it.toInterest() }.toMutableList()

                }
                // Coroutine cancellation ends the job silently; any other failure replaces the
                // state with the error screen and skips the rebuild.
                res.onFailure { e ->
                    if (e is kotlinx.coroutines.CancellationException) return@launch
                    uiState.emit(
                        UiStateFeedSettings.Error(
                            AppResources.drawable.ic_feed_empty_placeholder,
                            AppResources.string.something_went_wrong_menu,
                            AppResources.string.please_restart_try_later
                        )
                    )
                }
                if (res.isSuccess)
                    rebuildUiState()
            }
        }
    }

    /**
     * Each call starts its own IO coroutine with no guard, so calls made close together race and
     * the last one to emit decides the state. Items are added in a fixed order: OrderItem,
     * TopItem, BlindspotItem, InFocusItem, FeaturedItem, FavoriteItem, GeneralItem. The top,
     * blindspot, in-focus and favorite groups appear only when non-empty. For example, options
     * [top A active, blindspot DEFAULT, my active] give OrderItem, TopItem([A]),
     * BlindspotItem([DEFAULT]), FeaturedItem(main true, local false, ...), GeneralItem.
     */
    private fun rebuildUiState() {
        coroutineScopeProvider.io.launch {
            val newData = mutableListOf<Any>()

            runCatching {
                newData.add(OrderItem())
                // A missing flag counts as true, so on a fresh install hasSpecial is true until
                // settings_button_2 or all three feature flags are cleared.
                hasSpecial.emit(
                    (preferences.getBooleanValue(
                        "compact_cards_feature",
                        true
                    ) ||
                            preferences.getBooleanValue(
                                "filterPaywalls",
                                true
                            )
                            || (preferences.getBooleanValue(
                        "hide_read_stories_feature",
                        true
                    ))
                            ) && preferences.getBooleanValue(
                        "settings_button_2", true
                    )
                )

                // The image argument is passed as an empty string, and a dot with no stored flag
                // defaults to shown.
                val topEditions =
                    feedOptions.filter { it.feedType == "top" }
                        .map {
                            TopFeedOptions(
                                it.feedId, "", it.name,
                                localPreferencesRepository.getBoolean(
                                    "new_feed_dot" + it.feedId,
                                    true
                                ),
                                it.active
                            )
                        }

                if (topEditions.isNotEmpty())
                    newData.add(TopItem(topEditions))

                val blindspots =
                    feedOptions.filter { it.feedType == "blindspot" }
                        .map {
                            // Unlike the other groups, the feed with id DEFAULT shows no dot by
                            // default; every other blindspot feed shows one until its flag is
                            // stored.
                            SpecialFeedOptions(
                                it.feedId,
                                "",
                                it.name,
                                System.currentTimeMillis(),
                                false,
                                localPreferencesRepository.getBoolean(
                                    "new_feed_dot" + it.feedId,
                                    it.feedId != "DEFAULT"
                                ),
                                it.active
                            )
                        }

                if (blindspots.isNotEmpty())
                    newData.add(BlindspotItem(blindspots))

                val inFocus =
                    feedOptions.filter { it.feedType == "inFocus" }
                        .map {
                            SpecialFeedOptions(
                                it.feedId,
                                "",
                                it.name,
                                System.currentTimeMillis(), false,
                                localPreferencesRepository.getBoolean(
                                    "new_feed_dot" + it.feedId,
                                    true
                                ),
                                it.active
                            )
                        }

                if (inFocus.isNotEmpty())
                    newData.add(InFocusItem(inFocus))

                // Uses only the first option of each type; when none exists, the edition counts as
                // inactive.
                val mainEdition =
                    feedOptions.firstOrNull { it.feedType == "my" }?.active
                        ?: false
                val localEdition =
                    feedOptions.firstOrNull { it.feedType == "local" }?.active
                        ?: false
                val hasInterests = interests.isNotEmpty()
                // Location counts as available if permission is granted, a place was saved, or
                // forced_location is set.
                val locationGranted =
                    LocationUtils.isLocationPermissionGranted(getApplication())
                            || appPreferences.getUserPlaceLocation() != null
                            || preferences.getBooleanValue(
                        "forced_location",
                        false
                    )
                // When forced_location is set, the place name comes from the user's local news
                // place; otherwise it comes from the saved location. A missing name becomes an
                // empty string.
                newData.add(
                    FeaturedItem(
                        mainEdition, localEdition, hasInterests,
                        locationGranted,
                        if (preferences.getBooleanValue(
                                "forced_location",
                                false
                            )
                        ) preferences.user?.localNews?.localPlace?.name ?: ""
                        else appPreferences.getUserPlaceLocation()?.name ?: ""
                    )
                )


                // A pinned-interest feed is kept only if the loaded interests contain the same id
                // with follow set, so pins for unfollowed or unknown interests are hidden.
                val pinnedInterests = feedOptions.filter {
                    it.feedType == "pinnedInterest"
                }.map {
                    InterestFeedOptions(
                        it.feedId,
                        it.name,
                        it.active
                    )
                }.filter { opt ->
                    interests.firstOrNull { opt.id == it.id }?.follow == true
                }
                // The pin limit is taken from the maxPinnedInterests paid feature on every
                // rebuild.
                if (pinnedInterests.isNotEmpty())
                    newData.add(
                        FavoriteItem(
                            pinnedInterests,
                            paidFeatureStorage.getFeature("maxPinnedInterests").limit
                        )
                    )

                newData.add(
                    GeneralItem(
                        preferences.isCompactCardsEnabled,
                        preferences.isPaywallsHiddden,
                        preferences.isHideReadStoriesEnabled
                    )
                )
            }.onFailure { e ->
                if (e is CancellationException) return@launch
                uiState.emit(
                    UiStateFeedSettings.Error(
                        AppResources.drawable.ic_feed_empty_placeholder,
                        AppResources.string.something_went_wrong_menu,
                        AppResources.string.please_restart_try_later
                    )
                )
            }.onSuccess {
                uiState.emit(UiStateFeedSettings.Content(newData))
            }
        }

    }

    /**
     * Clearing compact_cards_feature turns off its flag in the hasSpecial check. Both keys written
     * here are routed to rebuildUiState if they show up on the change event flow.
     */
    fun compactCardsEnabled(checked: Boolean) {
        localPreferencesRepository.setBoolean("compact_cards_feature", false)
        localPreferencesRepository.setBoolean(
            "compact_cards",
            checked
        )
        val params = HashMap<String, String>()
        params["Item"] = "CompactMode"
        params["Mode"] = if (checked) "On" else "Off"
        logger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params
        )
    }

    /**
     * feed_order is not one of the display keys, so if this write appears on the change event flow
     * it causes a full server reload.
     */
    fun settingsChanged() {
        localPreferencesRepository.setBoolean("feed_order", false)
    }

    /**
     * Updates the UI optimistically: the matching option is swapped for a copy with the new active
     * value, its dot is cleared and the list is rebuilt before the server is called. A failed
     * server call does not roll back the local change. When no option matches, the list stays as
     * it is, but the dot is still cleared and the server is still called.
     */
    fun followFeed(type: String, feedId: String?, follow: Boolean) {
        coroutineScopeProvider.io.launch {
            feedOptions.firstOrNull { it.feedType == type && it.feedId == feedId }
                ?.let {
                    feedOptions =
                        feedOptions.replace(it.copy(active = follow)) { it.feedType == type && it.feedId == feedId }
                            .toMutableList()
                }

            preferences.setBooleanValue("new_feed_dot" + feedId, false)
            rebuildUiState()
            // Failures of the remote call are ignored
            runCatching {
                if (follow)
                    feedRemoteRepository.followFeed(type, feedId)
                else
                    feedRemoteRepository.removeFeed(type, feedId)
            }
        }
    }

    /**
     * The filterPaywalls key cleared here is one of the three flags checked for hasSpecial. The
     * chosen value is not stored locally; it is sent to the server, and the cached user is updated
     * only from the server's reply.
     */
    fun hidePaywallsEnabled(checked: Boolean) {
        localPreferencesRepository.setBoolean("filterPaywalls", false)
        val params = HashMap<String, String>()
        params["Item"] = "HidePaywalls"
        params["Mode"] = if (checked) "On" else "Off"
        logger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params
        )
        val body = UserUpdateBody().apply {
            filterPaywalls = checked
        }
        coroutineScopeProvider.io.launch {
            val updateJob = runCatching {
                userRemoteRepository.updateUser(body)
            }

            // On failure only an event is logged, and the cached user keeps its earlier
            // filterPaywalls value.
            if (updateJob.isFailure)
                logger.logEvent("Save settings failed with exception")

            if (updateJob.isSuccess)
                updateJob.getOrNull().let { userDTO ->
                    preferences.user
                        ?.apply {
                            // A null filterPaywalls in the reply is stored as false on the cached
                            // user.
                            safeLet(this,userDTO){ user, dto ->
                                user.filterPaywalls = dto.filterPaywalls ?: false
                            }
                        }.run {
                            preferences.updateUser(this)
                        }
                }
        }
    }

    /**
     * Same pattern as compactCardsEnabled: the feature flag is cleared and the chosen value is
     * stored under hide_read_stories, both display keys.
     */
    fun hideReadStoriesEnabled(checked: Boolean) {
        localPreferencesRepository.setBoolean("hide_read_stories_feature", false)
        localPreferencesRepository.setBoolean(
            "hide_read_stories",
            checked
        )
        val params = HashMap<String, String>()
        params["Item"] = "HideReadArticles"
        params["Mode"] = if (checked) "On" else "Off"
        logger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params
        )
    }

    /**
     * settings_button_2 is the second condition of hasSpecial, so after this write the next
     * rebuild reports false.
     */
    fun settingsClicked() {
        viewModelScope.launch {
            localPreferencesRepository.setBoolean("settings_button_2", false)

        }
    }

    /**
     * Passes the top-edition options dot key to the config repository on the IO scope, without
     * waiting for the result.
     */
    fun modifyEditionsAccessTime() {
       coroutineScopeProvider.io.launch {
           configRepository.modifyDot("topFeedEditionOptsDotDate")
       }
    }
    /**
     * Suspends the caller while the config is read on the IO scope's context; the false argument
     * is passed straight to the repository.
     */
    suspend fun getConfig(): Configuration? = withContext(coroutineScopeProvider.io.coroutineContext){
        configRepository.getConfig(false)
    }
}
