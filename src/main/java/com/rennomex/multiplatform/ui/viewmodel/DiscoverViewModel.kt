/*
 * Drives the Discover screen by loading three independent parts in parallel into separate state
 * flows: interest carousels or topic recommendations, ground collections with the
 * most-written-about block, and a local news module. A combine in init merges them into one
 * UiStateDiscovery, but only after every part has reported. getDiscovery is the single reload
 * entry point: it cancels running loads, nulls the part flows so the combine waits again, and
 * restarts all three. Follow, save, show-less and location actions call repositories on the io
 * scope, post snackbar messages and write preference flags, then either reload or patch state in
 * place. GrowthBook status and preference change events are observed in init and can force a
 * reload or a targeted update.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.result.DiscoveryResult
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.extensions.isCurrentLocationEnabled
import com.rennomex.multiplatform.ui.domain.extensions.nearbyLocalNewsGroupIds
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_topics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.GroundCollectionsCarousel
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.discover.DiscoverText
import com.rennomex.multiplatform.ui.domain.extensions.toInterestWithCarouselType
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.posthog.ExploreCollectionCardPostHogProperties
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.ground_collections
import obdebex.ground_multiplatform.generated.resources.search_empty_text
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.tracking.followInterest as trackFollowInterest
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CancellationException
import java.util.Collections
import com.rennomex.multiplatform.repository.result.GroundCollectionsResult
import com.rennomex.multiplatform.ui.domain.DiscoverTopicSection
import com.rennomex.multiplatform.ui.domain.DiscoverTopics
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.result.MostWrittenAboutResult
import com.rennomex.multiplatform.ui.domain.MostWrittenAbout
import com.rennomex.multiplatform.ui.domain.extensions.toStoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.extensions.toInterest
import obdebex.ground_multiplatform.generated.resources.most_written_about
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.milliseconds
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import com.rennomex.multiplatform.ui.posthog.ExploreButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.ExploreItemClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.ExploreToolbarClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.explorePostHogFeedType
import com.rennomex.multiplatform.ui.posthog.trackExploreButtonClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackExploreCardClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackExploreCardImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackExploreItemClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackExplorePageImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackExploreToolbarClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackFeedOverflowMenuActionPostHog
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.restore_topics
import obdebex.ground_multiplatform.generated.resources.restore_topics_legacy
import kotlinx.collections.immutable.toImmutableList



/**
 * ViewModel behind the Discover tab. Callers read state through the getX methods, which return the
 * private mutable flows typed as StateFlow or SharedFlow, and change it through the public action
 * methods. Repository work runs on coroutines.io. Refresh, dialog building and the
 * followed-collections refresh run in viewModelScope.
 */
class DiscoverViewModel(
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val discoveryRepository: DiscoveryRepository,
    private val collectionRepository: CollectionRepository,
    private val appPreferences: AppPreferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    /**
     * Limits, preference keys and fixed ids shared by the methods below.
     */
    internal companion object {
        /**
         * Number of stories requested when the user switches the local news location. The initial
         * load uses LOCAL_NEWS_PAGE_SIZE instead.
         */
        const val LOCAL_NEWS_MODULE_STORY_LIMIT = 3
        const val SOURCE_INTEREST_TYPE = "source"
        const val MOST_WRITTEN_ABOUT_COLLECTION_ID = "mostWrittenAbout"
        /**
         * Caps the most-written-about block: toMostWrittenAbout keeps the first 3 stories, so a
         * result with 5 stories yields 3 cards and one with 2 yields 2.
         */
        const val MOST_WRITTEN_ABOUT_STORY_LIMIT = 3
        val DISCOVER_TAB_IDS = listOf("suggested", "trending")
        internal const val PAGE_SIZE = 15
        private const val LOCAL_NEWS_PAGE_SIZE = 3
        private const val DICTIONARY_CATEGORY_ID = "7164ED8A-70AB-4BAC-A5CD-6509E1FCC2CC"
        private const val REFRESHER_MIN_SHOW_MS = 500L
        private const val IDLE_GATE_MS = 400L
        /**
         * Used as the feedId when a story from the most-written-about block is saved or unsaved.
         */
        private const val SOURCE_MOST_WRITTEN = "mostWrittenAbout"
        /**
         * Preference keys written after follow changes. The same strings are also written as
         * literals in other methods and matched by key in the change-event handler in init, so a
         * rename has to change every occurrence together.
         */
        private const val FOLLOWING_CHANGED = "following_changed"
        private const val INTEREST_LIMIT_REACHED = "interestLimit"
        private const val SECTIONS_MODIFIED = "sections_modified"
    }

    /** Job of the latest follow request */
    private var discoveryJob: Job? = null

    /** Carousels job, cancelled when getDiscovery is called again */
    private var carouselsJob: Job? = null

    /**
     * Guards loadMoreGroundCollections: while this job is active, further page requests return at
     * once, so only one page load runs at a time.
     */
    private var followJob: Job? = null

    private var searchJob: Job? = null

    /**
     * Performs the local news requests for both the initial load and location switches. Its
     * results are written into discoveryState.
     */
    private val localNewsLoader = DiscoverLocalNewsLoader(
        repository = discoveryRepository,
        preferences = appPreferences,
        stringProvider = stringProvider
    )

    /**
     * Screen state returned by getUiState. It starts as Loading and is replaced by Content or
     * Error in the combine in init. getDiscovery keeps existing Content on screen during reloads.
     * setCollectionFollowed, search follow updates and banner removal patch it in place.
     */
    private val uiState: MutableStateFlow<UiStateDiscovery> = MutableStateFlow(UiStateDiscovery.Loading)

    /**
     * Refresh indicator returned by isRefreshing. refresh sets it to true. The combine collector
     * clears it once a complete result is rendered, and followInterest(interest, follow) clears it
     * when it finishes or throws.
     */
    private val isFollowUpdating: MutableStateFlow<Boolean> = MutableStateFlow(false)

    //Refresh trigger to follow/unfollow
    private val _refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val refreshEventsFlow: SharedFlow<Unit> = MutableSharedFlow()

    /**
     * Holds at most one message. A new message overwrites any message that clearSnackMessages has
     * not yet cleared.
     */
    private val snackBarMessage: MutableStateFlow<SnackBarMessage?> = MutableStateFlow(null)

    //Growth Book Flag for showing Banner
    val showDiscoveryBanner = MutableStateFlow(shouldUpdateTopNavigation())

    // GrowthBook flags, updated whenever the GrowthBook status changes
    val isStoriesEnabled = MutableStateFlow(shouldUpdateDiscoverInfoBanner())

    /**
     * Mirrors the updateDiscoverTab flag for the UI, and after a show-less save it picks between
     * the two restore-topics snackbar texts. It starts false and is first set when the GrowthBook
     * status flow emits.
     */
    private val isTopicsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Mirrors the showLocalNews flag for the UI. Like isTopicsEnabled, it stays false until the
     * GrowthBook status flow emits.
     */
    private val isLocalNewsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Track previous GrowthBook flag values to detect changes
    private var cachedShowBanner = shouldShowGroundCollections()

    /**
     * Last seen value of shouldShowMostWrittenAbout. Together with cachedShowBanner (ground
     * collections), cachedShowCollections (local news) and cachedShowMembership (discover tab
     * update), it forms the snapshot the GrowthBook collector compares against to decide whether
     * to reload.
     */
    private var cachedShowTopics = shouldShowMostWrittenAbout()

    private var cachedShowCollections = shouldShowLocalNews()

    private var cachedShowMembership = shouldUpdateDiscoverTab()

    /**
     * Last seen value of shouldUpdateFeedCards, used to pick the V1 story menu in
     * showMostWrittenAboutStoryMenu. It is refreshed on each GrowthBook emission but is not part
     * of the reload check.
     */
    private var cachedShowGrowth = shouldUpdateFeedCards()

    //Search
    private var searchQuery: String = ""

    // Data StateFlows
    private val carousels = MutableStateFlow<List<CarouselObject>?>(null)

    // Combined collections flow - ground collections + most written about
    private val collectionsFlow = MutableStateFlow<DiscoveryCollectionParts?>(null)

    /**
     * Local news part, null while that part is loading. loadLocalNews and selectLocalNewsLocation
     * write it. A non-null value, even one holding a null module, tells the combine that local
     * news has settled.
     */
    private val discoveryState = MutableStateFlow<DiscoveryState?>(null)

    /**
     * Ids of collections the user follows, null until refreshFollowedCollections first succeeds.
     * getDiscovery does not reset it, and the combine treats null as an empty set.
     */
    private val followedIds = MutableStateFlow<Set<String>?>(null)

    /**
     * Latest followed-collections fetch. Each refresh cancels and replaces it, so only the newest
     * result is written.
     */
    internal var followedCollectionsJob: Job? = null

    /** Local news job, cancelled when getDiscovery is called again */
    private var localNewsJob: Job? = null


    /**
     * Single slot for whichever dialog or sheet is open: a GroundCollection or Interest for the
     * bottom sheets, or a FeedStoryMenuDialogState variant for menus, removal and subscription
     * dialogs. Writing one replaces any other, and clearDialogs empties it.
     */
    private val dialogState: MutableStateFlow<Any?> = MutableStateFlow(null)

    /** Ids of interests with a follow request in flight */
    private val pendingInterestIds: MutableList<String> = Collections.synchronizedList(mutableListOf())

    // Current Location Section (single source of truth)
    // Current Location reactive state
    private var currentLocationEnabled: Boolean = appPreferences.isCurrentLocationEnabled()

    /**
     * Nearby local news group ids as of the last location check. The set is kept empty while
     * current location is off, which is also how the change-event handler computes its new set, so
     * the two stay comparable.
     */
    private var nearbyGroupIds: Set<String> = if (currentLocationEnabled) {
        appPreferences.nearbyLocalNewsGroupIds()
    } else {
        emptySet()
    }

    /**
     * Snapshot produced by the combine in init. The loaded flags record whether each part flow has
     * left its null loading value, and the collector renders nothing until all of them are true.
     */
    private data class CombineState(
        val carouselsLoaded: Boolean = false,
        val collectionPartsLoaded: Boolean = false,
        val result: DiscoveryResult,
        val followedIds: Set<String> = emptySet(),
        val localNewsModule: LocalNewsModule? = null,
        val localNewsLoaded: Boolean = false

    )

    /**
     * Starts the first load before subscribing. The part holders are StateFlows, so the combine
     * still sees values set by loads that finish before it starts collecting.
     */
    init {
        getDiscovery(useCache = false)
        /**
         * combine emits whenever any of the four flows changes. The lambda yields null until
         * discoveryState is non-null, so local news readiness is signalled by that flow being set
         * rather than by the localNewsLoaded field.
         */
        combine(carousels, collectionsFlow, discoveryState, followedIds) { carouselList, collectionParts, state, followed ->
            // Nothing to render until a discovery result is available
            state?.let {
                CombineState(
                    carouselsLoaded = carouselList != null,
                    collectionPartsLoaded = collectionParts != null,
                    result = DiscoveryResult(
                        list = carouselList.orEmpty(),
                        collections = collectionParts?.collections?.collections.orEmpty(),
                        collectionsHasMore = collectionParts?.collections?.hasMore == true,
                        mostWrittenAbout = collectionParts?.mostWrittenAbout,
                    ),
                    followedIds = followed.orEmpty(),
                    localNewsModule = state.localNewsModule,
                    localNewsLoaded = true
                )
            }
        }
            .onEach { s ->
                if (s == null) return@onEach
                // Waits for carousels and collection parts as well. getDiscovery nulls both, so a
                // reload that is only partly done is not rendered over the old content.
                if (!s.carouselsLoaded || !s.collectionPartsLoaded || !s.localNewsLoaded) return@onEach

                val result = s.result
                // Error is shown only when every part is empty. For example, carousels = [], no
                // collections, no most-written-about and no local news module gives Error, while
                // any single non-empty part gives Content.
                val isEmpty = result.list.isEmpty() &&
                        result.collections.isEmpty() &&
                        result.mostWrittenAbout == null &&
                        s.localNewsModule == null

                if (!isEmpty) {
                    uiState.update {
                        // hasMore is false for the screen list itself. Paging of ground
                        // collections travels inside the GroundCollectionsCarousel item instead.
                        UiStateDiscovery.Content(
                            items = buildDiscoverItems(result, s.localNewsModule),
                            hasMore = false
                        )
                    }
                } else {
                    uiState.update {
                        UiStateDiscovery.Error(
                            placeholder = Res.drawable.ic_m_empty_placeholder,
                            text = stringProvider.getString(Res.string.something_went_wrong_topics),
                            subtext = stringProvider.getString(Res.string.please_restart_try_later)
                        )
                    }
                }
                // Ends the refresh indicator for both outcomes once a complete result has been
                // rendered.
                isFollowUpdating.update { false }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        /**
         * Re-evaluates the flags on each GrowthBook status emission. Flags the UI reads directly
         * are pushed at once, and the list reloads only when a flag that changes what is fetched
         * or built differs from its snapshot.
         */
        growthBook.growthBookStatusFlow
            .onEach {
                isStoriesEnabled.update { shouldUpdateDiscoverInfoBanner() }
                cachedShowGrowth = shouldUpdateFeedCards()

                val newShowBanner = shouldShowGroundCollections()
                val newShowTopics = shouldShowMostWrittenAbout()
                val newShowCollections = shouldShowLocalNews()
                val newShowMembership = shouldUpdateDiscoverTab()

                isLocalNewsEnabled.value = newShowCollections
                isTopicsEnabled.update { newShowMembership }

                // For example, showLocalNews going from false to true makes cachedShowCollections
                // differ, so all four snapshots are updated and getDiscovery reloads. A change in
                // shouldUpdateFeedCards alone does not reload.
                if (cachedShowBanner != newShowBanner || cachedShowTopics != newShowTopics || cachedShowCollections != newShowCollections || cachedShowMembership != newShowMembership){
                    cachedShowBanner = newShowBanner
                    cachedShowTopics = newShowTopics
                    cachedShowCollections = newShowCollections
                    cachedShowMembership = newShowMembership
                    getDiscovery(useCache = false)
                }
            }
            .launchIn(viewModelScope)

        /**
         * Reacts to preference change events by key. Keys not listed here are ignored.
         */
        localPreferencesRepository.changeEventFlow
            .onEach { event ->
                when (event.key) {
                    "following_changed" -> {
                        // Re-reads only the followed collection ids, instead of reloading the
                        // whole screen.
                        refreshFollowedCollections()
                    }

                    "user",
                        "locationPermission",
                        "userLocation" -> {

                        // 1. Re-read location state
                        val newLocationEnabled = appPreferences.isCurrentLocationEnabled()

                        // With location off, the nearby set is forced empty, matching how
                        // nearbyGroupIds is initialized.
                        val newNearbyIds = if (newLocationEnabled) {
                            appPreferences.nearbyLocalNewsGroupIds()
                        } else {
                            emptySet()
                        }

                        // True when current location was switched on or off since the last event.
                        val locationStatusChanged =
                            currentLocationEnabled != newLocationEnabled

                        // Ids count as changed only while location is on. Switching location off
                        // is already covered by the status check above.
                        val locationCoordinatesChanged =
                            newLocationEnabled && newNearbyIds != nearbyGroupIds

                        // 2. Update cache
                        currentLocationEnabled = newLocationEnabled
                        // The caches are updated before the checks below, so the next event
                        // compares against these values.
                        nearbyGroupIds = newNearbyIds

                        // 3. If valid change -> purge invalid Current Location
                        if (locationStatusChanged || locationCoordinatesChanged) {

                            // With local news disabled, discoveryState holds no module, so there
                            // is nothing to repair or reload.
                            if (shouldShowLocalNews()) {

                                val currentModule =
                                    discoveryState.value?.localNewsModule

                                // A location is stale when it is marked nearby but is no longer
                                // among the nearby ids, or when location is now off. For example,
                                // nearby ids changing from {A} to {B} makes a module listing A as
                                // nearby stale, while a module with no nearby locations is not.
                                val hasInvalidCurrentLocation =
                                    currentModule
                                        ?.locations
                                        ?.any { location ->
                                            location.isNearby &&
                                                    !(newLocationEnabled && location.id in newNearbyIds)
                                        } == true

                                // Replacing the state with an empty module drops stale nearby
                                // entries at once. Because the state stays non-null, the combine
                                // renders the rest of the screen without local news until the
                                // reload lands. The preferred location id comes from the module
                                // captured before this purge, so the user's selection is kept.
                                if (hasInvalidCurrentLocation) {
                                    // purge old data
                                    discoveryState.value = DiscoveryState(null)
                                }
                                // 4. Reload Local News selection
                                loadLocalNews(
                                    preferredLocationId = currentModule?.selectedLocationId
                                )
                            }
                        }
                    }

                    "showLess" -> {
                        // Remove top banner immediately (local update)
                        uiState.update { state ->
                            state.withoutTopBanner() // helper below
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

















    /**
     * Read when showDiscoveryBanner is created; getShowV1TopBar exposes that value.
     */
    private fun shouldUpdateTopNavigation() = betaMembership.updateTopNavigation()

    /**
     * Turns a complete discovery result into the ordered item list: info banner, most written
     * about, topics or interest carousels, ground collections, then local news. The banner has to
     * stay first because withoutTopBanner removes only the first item. It runs on
     * Dispatchers.Default through the combine's flowOn.
     */
    suspend fun buildDiscoverItems(
        discoveryResult: DiscoveryResult,
        localNewsModule: LocalNewsModule?,
    ): List<Any> =
        buildList {
            // The banner shows until dismissTopBanner stores false, and a missing value counts as
            // true.
            if (localPreferencesRepository.getBoolean("showLess", true)) {
                val text = stringProvider.getString(Res.string.search_empty_text)
                add(DiscoverText(text))
            }
            discoveryResult.mostWrittenAbout?.toMostWrittenAbout()?.let { add(it) }

            val groundCollections =
                discoveryResult.collections.map { it.toGroundCollection() }
            // Built here but added after the topics, so collections appear below them. An empty
            // collection list gives no carousel item at all.
            val groundCollectionsModule =
                if (groundCollections.isEmpty()) {
                    null
                } else {
                    GroundCollectionsCarousel(
                        type = ItemType.GROUND_COLLECTIONS_CAROUSEL,
                        title = stringProvider.getString(Res.string.ground_collections),
                        collections = groundCollections,
                        hasMore = discoveryResult.collectionsHasMore,
                    )
                }
            // The discover-tab flag chooses one grouped DiscoverTopics item, which drops sections
            // without interests, over one InterestCarousel per carousel, which is added even when
            // its interest list is empty. loadCarousels uses the same flag to choose the endpoint,
            // so both sides agree on the data shape.
            if (shouldUpdateDiscoverTab()) {
                discoveryResult.list.toDiscoverTopics()?.let { add(it) }
            } else {
                discoveryResult.list.forEachIndexed { _, item ->

                    val interests: MutableList<Interest> = mutableListOf()
                    // Items that are not InterestObject, or whose conversion returns null, are
                    // skipped.
                    item.items.forEach { interestObject ->
                        (interestObject as? InterestObject)?.let {
                            it.toInterestWithCarouselType(item.carouselType)
                                ?.run { interests.add(this) }
                        }
                    }
                    add(
                        InterestCarousel(
                            item.id,
                            ItemType.INTERESTS_CAROUSEL,
                            item.name,
                            interests,
                            carouselType = item.carouselType,
                        ),
                    )
                }
            }

            groundCollectionsModule?.let { add(it) }
            localNewsModule?.let { add(it) }
        }

    /**
     * Returns null unless the open dialog is the interest-removal dialog. The removal actions
     * below rely on this to do nothing otherwise.
     */
    fun getInterestRemovalState(): InterestRemovalDialogState? =
        (dialogState.value as? FeedStoryMenuDialogState.InterestRemoval)?.state

    /**
     * Shared by the impression and click tracking of a ground collection card, so both events
     * carry the same fixed surface, source and feed fields, with the collection id as both card id
     * and feed id.
     */
    fun buildCollectionPostHogProperties(
        collectionId: String,
    ) = ExploreCollectionCardPostHogProperties(
        cardType = "collection",
        cardId = collectionId,
        surface = "explore",
        source = "ground_collections",
        feedFamily = "collection",
        feedType = "collection",
        feedId = collectionId,
    )

    fun clearDialogs() =
        dialogState.update { null }

    fun clearSnackMessages() =
        snackBarMessage.update { null }

    /**
     * Closes only a story menu. Any other open dialog, such as a removal or subscription dialog,
     * is left in place.
     */
    fun clearStoryMenu() =
        dialogState.update {
            when (it) {
                is FeedStoryMenuDialogState.StoryMenuV1, is FeedStoryMenuDialogState.StoryMenu -> null
                else -> it
            }
        }

    fun shouldUpdateDiscoverInfoBanner() = betaMembership.updateDiscoverInfoBanner()

    /**
     * Stores the dismissal so later builds in buildDiscoverItems omit the banner. The showLess
     * branch of the change-event handler removes it from content already shown when that key
     * changes.
     */
    fun dismissTopBanner() {
        localPreferencesRepository.setBoolean("showLess", false)
        logger.logSimpleAmplitudeEvent("Discover-DismissInfoBanner")
    }

    fun shouldUpdateFeedCards() = betaMembership.updateFeedCards()

    fun shouldShowGroundCollections() = betaMembership.showGroundCollections()

    /**
     * Follows or unfollows a collection and patches every holder of its follow state instead of
     * reloading. Repeat calls for the same collection are ignored while one request is in flight.
     */
    fun followCollection(
        collection: GroundCollection,
        follow: Boolean,
    ) {
        // Prefixed so that a collection id cannot collide with an interest id in the shared
        // pending list.
        val trackingId = "collection:${collection.id}"
        if (pendingInterestIds.contains(trackingId)) return
        pendingInterestIds.add(trackingId)

        // The job reference is overwritten by each follow call, so it refers only to the most
        // recent one.
        discoveryJob =
            coroutines.io.launch {
                runCatching {
                    val result =
                        if (follow) {
                            discoveryRepository.followCollection(collection.id)
                        } else {
                            discoveryRepository.unfollowCollection(collection.id)
                        }
                    when {
                        // A non-empty error string means the request failed. The local follow
                        // state is then left untouched.
                        result.error.isNotEmpty() -> {
                            // Error code 88 is not shown in a snack bar
                            if (result.errorCode != 88) {
                                snackBarMessage.update { SnackBarMessage(message = result.error) }
                            }
                        }

                        else -> {
                            // The state writes switch to the main context. result.follow, not the
                            // requested value, is applied, so the UI shows the state the
                            // repository reported.
                            withContext(coroutines.mainContext) {
                                setCollectionFollowed(collection.id, result.follow)
                            }
                            val feedback = stringProvider.getString(
                                if (result.follow) Res.string.follow_feedback
                                else Res.string.unfollow_feedback,
                                collection.title,
                            )
                            snackBarMessage.update { SnackBarMessage(message = feedback) }
                            // Marks sections and following as changed in preferences only after a
                            // successful change.
                            localPreferencesRepository.setBoolean("sections_modified", true)
                            localPreferencesRepository.setBoolean("following_changed", true)
                        }
                    }
                }.onFailure { error ->
                    logger.logError(error, "followCollection(${collection.id}, follow=$follow) failed")
                }
                // Runs after both success and a logged failure, so the collection can be tapped
                // again.
                pendingInterestIds.remove(trackingId)
            }
    }

    /** Collections job, cancelled when getDiscovery is called again */
    private var collectionsJob: Job? = null

    /**
     * Follow-only variant used on the Discover lists. It follows through discoveryRepository with
     * the interest's carousel type and reloads the whole screen afterwards, whether or not the
     * follow succeeded. Calls for an interest that is already pending are ignored.
     */
    fun followInterest(userId: String, interest: Interest) {
        if (!pendingInterestIds.contains(interest.id)) {
            pendingInterestIds.add(interest.id)
            discoveryJob = coroutines.io.launch {
                runCatching {
                    logger.trackFollowInterest(interest.name, "Discover")
                    val result = discoveryRepository.followInterest(interest.carouselType, interest.id)
                    // following_changed is written before the result is checked, so failed
                    // requests set it too.
                    localPreferencesRepository.setBoolean("following_changed", true)
                    if (result.error.isNotEmpty()) {
                        // Error code 0 gets a Subscribe action, 88 shows nothing and any other
                        // code shows the plain error. Every error result also sets the interest
                        // limit flag.
                        when (result.errorCode) {
                            0 -> snackBarMessage.update {
                                SnackBarMessage(message = result.error, action = "Subscribe")
                            }
                            // No snack bar for this error code
                            88 -> Unit
                            else -> snackBarMessage.update {
                                SnackBarMessage(message = result.error)
                            }
                        }
                        localPreferencesRepository.setBoolean("interestLimit", true)
                    } else {
                        snackBarMessage.update {
                            SnackBarMessage(
                                message = stringProvider.getString(Res.string.follow_feedback, interest.name)
                            )
                        }
                        localPreferencesRepository.setBoolean("sections_modified", true)
                    }
                    // Reloads on error results too, so the follow buttons reflect the repository
                    // state.
                    getDiscovery()
                }.onFailure { error ->
                    logger.logError(error, "followInterest(${interest.id}) failed")
                    // The pending id is cleared on both outcomes.
                    pendingInterestIds.remove(interest.id)
                }.onSuccess {
                    pendingInterestIds.remove(interest.id)
                }
            }
        }
    }

    /**
     * Returns the mutable holder typed as a read-only StateFlow.
     */
    fun getDialog(): StateFlow<Any?> {
        return dialogState
    }

    private fun shouldShowLocalNews(): Boolean {
        return betaMembership.showLocalNews()
    }

    /**
     * Runs the config read on the io context, so a caller on the main thread suspends instead of
     * doing the read itself.
     */
    suspend fun getConfig(): Configuration = withContext(coroutines.ioContext) {
        configRepository.getConfig(false)
    }

    /**
     * Restarts all three loads. The selected location is read before discoveryState is cleared so
     * the reload keeps the user's choice, and the three part flows are nulled so the combine waits
     * for fresh data instead of mixing old and new parts.
     */
    fun getDiscovery(useCache: Boolean = false) {
        val selectedLocationId = discoveryState.value?.localNewsModule?.selectedLocationId

        // Cancel all running calls
        carouselsJob?.cancel()
        // The running loads are cancelled before the flows are cleared, so a superseded job cannot
        // refill a flow after the reset.
        collectionsJob?.cancel()
        localNewsJob?.cancel()

        // Content already on screen stays visible during a reload, and only a non-Content state is
        // switched to Loading.
        carousels.value = null
        collectionsFlow.value = null
        discoveryState.value = null

        // Set loading state
        if (uiState.value !is UiStateDiscovery.Content) uiState.update { UiStateDiscovery.Loading }

        // The three loads run concurrently. Each one ends by setting its flow, even after a
        // failure, unless it is cancelled, which is what lets the combine gate open.
        loadCarousels(useCache)
        loadGroundCollections(useCache)
        loadLocalNews(selectedLocationId)
    }

    /**
     * Driven by onTabReselected. The underlying flow drops its oldest buffered event, so emitting
     * does not suspend.
     */
    fun getScrollToTopEvents(): SharedFlow<Unit> {
        return refreshEvents.asSharedFlow()
    }

    fun getShowLocalNews(): StateFlow<Boolean> {
        return isLocalNewsEnabled.asStateFlow()
    }

    fun getShowUpdateDiscoverTab(): StateFlow<Boolean> {
        return isTopicsEnabled.asStateFlow()
    }

    fun getShowV1DiscoverInfoBanner(): StateFlow<Boolean> {
        return isStoriesEnabled.asStateFlow()
    }

    fun getShowV1TopBar(): StateFlow<Boolean> {
        return showDiscoveryBanner.asStateFlow()
    }

    fun getSnackBarMessage(): StateFlow<SnackBarMessage?> {
        return snackBarMessage.asStateFlow()
    }

    /**
     * Returns the mutable holder itself, typed as a read-only StateFlow.
     */
    fun getUiState(): StateFlow<UiStateDiscovery> {
        return uiState
    }

    private fun shouldShowMostWrittenAbout(): Boolean {
        return betaMembership.showMostWrittenAbout()
    }

    private fun shouldUpdateDiscoverTab(): Boolean {
        return betaMembership.updateDiscoverTab()
    }

    fun isRefreshing(): StateFlow<Boolean> {
        return isFollowUpdating.asStateFlow()
    }

    /**
     * Fetches the carousel data for the current discover-tab flag and publishes it into carousels,
     * with an empty list on failure.
     */
    private fun loadCarousels(useCache: Boolean) {

        carouselsJob = coroutines.io.launch {
            runCatching {
                // The endpoint follows the discover-tab flag, matching the branch
                // buildDiscoverItems takes when it builds the items.
                if (shouldUpdateDiscoverTab()) discoveryRepository.getDiscoveryTopicRecommendations(
                    useCache
                )
                else discoveryRepository.getDiscoveryCarousels(useCache)
            }.also { result ->
                result.exceptionOrNull()?.let { error ->
                    if (error is CancellationException) throw error
                    // Reached only for non-cancellation errors. On the JVM, coroutine cancellation
                    // is a java.util.concurrent.CancellationException and is rethrown above, so a
                    // superseded job does not write here.
                    logger.logError(
                        throwable = error,
                        message = "loadDiscoveryCarousels(useCache=$useCache) failed"
                    )
                    // An empty list still counts as loaded for the combine gate, so the screen
                    // renders without carousels.
                    carousels.value = emptyList()
                }
                result.getOrNull()?.let {
                    carousels.value = it
                }
            }
        }
    }

    /**
     * Scroll-to-top signal. With a buffer of one and DROP_OLDEST, tryEmit does not fail, and
     * events emitted while nothing collects are lost.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val followedCollectionIds = MutableStateFlow<Set<String>>(emptySet())

    private var dismissedAlerts = mutableSetOf<String>()

    private var saveJob: Job? = null

    /**
     * Fetches ground collections and, from them, the most-written-about block, then publishes both
     * together as one DiscoveryCollectionParts.
     */
    private fun loadGroundCollections(useCache: Boolean = false) {
        val shouldShowGroundCollections = shouldShowGroundCollections()
        val shouldShowMostWrittenAbout = shouldShowMostWrittenAbout()
        // With both features off nothing is fetched, and an empty result is published at once so
        // the combine is not left waiting.
        if (!shouldShowGroundCollections && !shouldShowMostWrittenAbout) {
            collectionsFlow.value = DiscoveryCollectionParts(
                collections = GroundCollectionsResult(emptyList(), false),
                mostWrittenAbout = null,
            )
            return
        }
        collectionsJob = coroutines.io.launch {
            // Collections are fetched even when only most-written-about is enabled, because that
            // block's collection is looked up in this result.
            val collectionsResult = runCatching {
                discoveryRepository.getGroundCollections(useCache)
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                logger.logError(error, "getGroundCollections(useCache=$useCache) failed")
                // A failed collections fetch publishes empty parts, which drops most-written-about
                // as well.
                collectionsFlow.value = DiscoveryCollectionParts(
                    collections = GroundCollectionsResult(emptyList(), false),
                    mostWrittenAbout = null,
                )
                return@launch
            }

            val collections =
                if (shouldShowGroundCollections) collectionsResult else GroundCollectionsResult(emptyList(), false)

            val mostWrittenAbout = if (shouldShowMostWrittenAbout) {
                runCatching {
                    val mostWrittenAboutCollection =
                        collectionsResult.collections.firstOrNull { it.id == "mostWrittenAbout" }
                    discoveryRepository.getMostWrittenAbout(mostWrittenAboutCollection)
                }.getOrElse { error ->
                    if (error is CancellationException) throw error
                    logger.logError(error, "getMostWrittenAbout() failed")
                    // A most-written-about failure hides only that block, and the collections are
                    // still published.
                    null
                }
            } else {
                null
            }

            collectionsFlow.value = DiscoveryCollectionParts(
                collections = collections,
                mostWrittenAbout = mostWrittenAbout,
            )
        }
    }

    /**
     * Fetches further ground collections and replaces the collections result in collectionsFlow
     * with whatever the repository returns. A failed fetch changes nothing. If a reload has nulled
     * collectionsFlow in the meantime, the update leaves it null.
     */
    fun loadMoreGroundCollections() {
        if (shouldShowGroundCollections()) {
            if (followJob?.isActive == true) {
                return
            }

            followJob = coroutines.io.launch {
                val moreCollections = runCatching {
                    discoveryRepository.getMoreGroundCollections()
                }.getOrNull() ?: return@launch
                // Skips the write if the job was cancelled after the fetch returned.
                if (!isActive) return@launch
                collectionsFlow.update { current ->
                    current?.copy(collections = moreCollections)
                }
            }
        }
    }

    /**
     * Loads the local news module, or publishes an empty one when the feature is off. It is used
     * by getDiscovery and by location changes.
     */
    private fun loadLocalNews(preferredLocationId: String?) {
        // Disabled: an empty but settled state is published at once, so the combine is not left
        // waiting.
        if (!shouldShowLocalNews()) {
            discoveryState.value = DiscoveryState(localNewsModule = null)
            return
        }
        // Cancels a running initial load or location switch, so only this load writes
        // discoveryState.
        localNewsJob?.cancel()
        localNewsJob = coroutines.io.launch {
            val result = runCatching {
                // The initial load uses LOCAL_NEWS_PAGE_SIZE, and a location switch uses
                // LOCAL_NEWS_MODULE_STORY_LIMIT.
                localNewsLoader.loadInitial(preferredLocationId, LOCAL_NEWS_PAGE_SIZE)
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                logger.logError(error, "loadLocalNewsModule(groupId=$preferredLocationId) failed")
                // Errors still publish a non-null state, so the screen renders without local news.
                discoveryState.value = DiscoveryState(localNewsModule = null)
                return@launch
            }
            // The metadata section is stored with the module because selectLocalNewsLocation
            // passes it back to the loader.
            discoveryState.value = DiscoveryState(
                localNewsModule = result.module,
                metadataSection = result.metadataSection,
            )
        }
    }

    /**
     * Logs a subscription alert event for the Discover section with the given action.
     */
    fun trackSubscriptionAlert(trackingAction: String) {
        logger.logAmplitudeEvent(
            "SubscriptionAlert",
            persistentMapOf(
                "Section" to "Discover",
                "Action" to trackingAction,
            )
        )
    }

    /**
     * Re-reads the followed collection ids and applies them to followedIds and to an open
     * collection sheet. It runs in viewModelScope, and each call cancels the previous one.
     */
    private fun refreshFollowedCollections() {
        followedCollectionsJob?.cancel()
        followedCollectionsJob = viewModelScope.launch {
            try {
                val followedCollections = collectionRepository.getFollowedCollections()
                // A null response counts as following nothing.
                val freshIds = followedCollections.orEmpty().map { it.id }.toSet()
                // Stops if a newer refresh cancelled this one while the request was running, so
                // older ids are not written.
                ensureActive()
                followedIds.value = freshIds
                // An open collection sheet gets the fresh follow flag. Other dialogs are
                // unchanged.
                dialogState.update { current ->
                    if (current is GroundCollection) {
                        current.copy(youFollow = freshIds.contains(current.id))
                    } else {
                        current
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                // Other errors are logged, and followedIds keeps its previous value.
                logger.logError(error, "refreshFollowedCollections failed")
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Clears the search repository when the ViewModel is destroyed.
        searchRepository.clear()
    }

    /**
     * Scrolls the list to the top, then starts the delayed refresh.
     */
    fun onTabReselected() {
        refreshEvents.tryEmit(Unit)
        refresh()
    }

    /**
     * Groups carousels into topic sections, ordered by index. For example, indexes 2, 0, 1 become
     * sections in order 0, 1, 2. A carousel without any convertible InterestObject is dropped, and
     * null is returned when no section remains.
     */
    fun List<CarouselObject>.toDiscoverTopics(): DiscoverTopics? {
        val sorted = sortedBy { it.index }
        val sections = sorted.mapNotNull { carousel ->
            val selectedInterests = carousel.items
                .filterIsInstance<InterestObject>()
                .mapNotNull { interest -> interest.toInterestWithCarouselType(carousel.carouselType) }
                .takeIf { it.isNotEmpty() }
                ?: return@mapNotNull null

            DiscoverTopicSection(
                id = carousel.id,
                title = carousel.name,
                interests = selectedInterests,
            )
        }

        if (sections.isEmpty()) return null

        return DiscoverTopics(sections = sections)
    }

    /** Maps the DAO row to the domain model. */
    fun GroundCollectionObject.toGroundCollection() = GroundCollection(
        id = id,
        title = title,
        description = description,
        imageUrl = imageUrl,
        colors = colors,
        storyHeadlines = storyHeadlines,
        totalStories = totalStories,
        youFollow = youFollow,
        shareUrl = shareUrl,
    )

    /**
     * Turns a most-written-about result into its block with at most MOST_WRITTEN_ABOUT_STORY_LIMIT
     * cards, using compact cards when that preference is on.
     */
    suspend fun MostWrittenAboutResult.toMostWrittenAbout(): MostWrittenAbout? {
        val topStories = stories.take(MOST_WRITTEN_ABOUT_STORY_LIMIT)
        val compact = appPreferences.isCompactCardsEnabled()
        val cards = topStories.map { it.toStoryCardV1(compact) }
        // Returns null when there are no stories, so buildDiscoverItems adds no block.
        if (cards.isEmpty()) return null
        return MostWrittenAbout(
            type = ItemType.MOST_WRITTEN_ABOUT,
            collectionId = collection.id,
            title = stringProvider.getString(Res.string.most_written_about),
            stories = cards,
        )
    }

    /**
     * Shows the refresh indicator, waits one second, then reloads. The combine clears the
     * indicator once the reloaded result is rendered.
     */
    fun refresh() {
        viewModelScope.launch {
            isFollowUpdating.emit(true)
            delay(1000.milliseconds)
            getDiscovery(false)
        }
    }

    /**
     * Interests already marked showLess start as ADDED in the removal dialog, and the others start
     * as DEFAULT.
     */
    fun Interest.toRemovableInterest(): RemovableInterest = RemovableInterest(
        id = this.id,
        name = this.name,
        image = this.icon,
        youFollow = this.follow,
        state = if (this.showLess) {
            InterestRemovalState.ADDED
        } else {
            InterestRemovalState.DEFAULT
        },
    )

    /**
     * Saves the story through updateStorySavedState.
     */
    fun saveForLater(eventId: String) {
        updateStorySavedState(eventId, true)
    }

    /**
     * Submits the removal dialog's changes, marking the dialog as saving until the background save
     * finishes.
     */
    fun saveInterestRemovalDialog() {
        val currentState = getInterestRemovalState() ?: return
        // Ignored when there are no changes or a save is already running, so repeated taps submit
        // once.
        if (!currentState.hasChanges || currentState.isSaving) return
        dialogState.update {
            FeedStoryMenuDialogState.InterestRemoval(currentState.copy(isSaving = true))
        }
        // The story repository is cleared before the request, and the save refreshes its cache
        // afterwards.
        storyRepository.clearAll()
        // The changes are captured before launching, so later edits to the dialog do not alter
        // this save.
        val changes = currentState.changes
        coroutines.io.launch {
            saveInterestRemoval(changes)
        }
    }

    /**
     * Handles interest removal changes and updates state.
     *
     * @param changes interest changes to process
     */
    private suspend fun saveInterestRemoval(changes: InterestRemovalChanges) {
        // Show-less is applied before restore, then the story cache is refreshed and
        // following_changed is set. A failure at any step skips the steps after it.
        val result = runCatching {
            if (changes.interestsToShowLess.isNotEmpty()) {
                interestRepository.showLessInterests(changes.interestsToShowLess)
            }
            if (changes.interestsToRestore.isNotEmpty()) {
                interestRepository.restoreLessInterests(changes.interestsToRestore)
            }
            storyRepository.updateCache()
            localPreferencesRepository.setBoolean("following_changed", true)
        }

        // On failure the dialog stays open with isSaving cleared, so the user can retry.
        result.onFailure {
            logger.logError(it, "saveInterestRemovalDialog(${changes.interestsToShowLess}) failed")
            // Clear the saving flag of the interest removal dialog
            dialogState.update { state ->
                when (state) {
                    is FeedStoryMenuDialogState.InterestRemoval -> {
                        val newState = state.state.copy(isSaving = false)
                        FeedStoryMenuDialogState.InterestRemoval(state = newState)
                    }
                    // Leave any other dialog unchanged
                    else -> state
                }
            }
        }

        // On success the dialog closes and the screen reloads in every branch. The snackbar
        // favours show-less over restore when both lists are non-empty.
        result.onSuccess {
            dialogState.update { null }

            // Set snackbar state
            if (changes.interestsToShowLess.isNotEmpty()) {
                // The topics flag picks the wording of the show-less message.
                snackBarMessage.update { state ->
                    val message = if (isTopicsEnabled.value) {
                        stringProvider.getString(
                            Res.string.restore_topics,
                        )
                    } else {
                        stringProvider.getString(
                            Res.string.restore_topics_legacy,
                        )
                    }
                    SnackBarMessage(message = message)
                }
                getDiscovery()
            } else if (changes.interestsToRestore.isNotEmpty()) {
                snackBarMessage.update { state ->
                    val message = stringProvider.getString(
                        Res.string.interest_restore_toast,
                    )
                    SnackBarMessage(message = message)
                }
                getDiscovery()
            } else {
                getDiscovery()
            }
        }
    }

    /**
     * User picked a different location. Shows a loading state on the module, re-fetches the
     * selection in the background, and emits the loaded module and metadata section.
     */
    fun selectLocalNewsLocation(locationId: String) {
        // Without a discovery state or a local news module there is nothing to switch.
        val current = discoveryState.value ?: return
        val module = current.localNewsModule ?: return
        if (
            !module.isConfigured ||
            module.isLoading ||
            module.selectedLocationId == locationId
        ) {
            // Ignored while the module is unconfigured or already loading, or when the location is
            // already selected.
            return
        }
        val locations = module.locations
        // The id has to be one of the module's locations.
        if (locations.isEmpty() || locations.none { it.id == locationId }) return

        // Flip to loading so the UI shows feedback before the load returns.
        discoveryState.value = current.copy(
            localNewsModule = module.withLoadingLocation(locationId),
        )

        // Cancels the previous local news job, so a slower earlier selection cannot overwrite this
        // one.
        localNewsJob?.cancel()
        localNewsJob = coroutines.io.launch {
            try {
                // Receives the module and metadata from before the loading flip, not the loading
                // copy.
                val loaded = localNewsLoader.loadSelection(
                    currentModule = module,
                    metadataSection = current.metadataSection,
                    locationId = locationId,
                    storyLimit = LOCAL_NEWS_MODULE_STORY_LIMIT,
                )
                // Replaces the whole state with the loaded module and metadata section.
                discoveryState.value = DiscoveryState(loaded.module, loaded.metadataSection)
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                // On failure, the state from before the loading flip is restored, bringing back
                // the previous selection and its stories.
                logger.logError(error, "selectLocalNewsLocation(locationId=$locationId) failed")
                // Restore the previous state.
                discoveryState.value = current
            }
        }
    }

    /**
     * Opens the collection sheet, which replaces any other dialog.
     */
    fun showBottomDialog(collection: GroundCollection) {
        dialogState.update {
            // Prefers followedIds once it is loaded. The collection's own flag is used only while
            // followedIds is null.
            collection.copy(youFollow = followedIds.value?.contains(collection.id) ?: collection.youFollow)
        }
    }

    /**
     * Opens the interest-removal dialog for a story's interests, or an empty topic-visibility
     * version when that flag is on.
     */
    fun showLessLikeThis(storyId: String) {
        // The origin is read from the dialog that is open now, before it is replaced.
        val origin = dialogState.value.topicVisibilityPosition()
        // When Topic Visibility is on, open the dialog with no interests and the origin attached.
        if (betaMembership.showTopicVisibility()) {
            // With topic visibility on, the dialog opens at once with no interests and no fetch.
            val context = TopicVisibilityContext(storyId = storyId, source = "explore", position = origin)
            dialogState.value = FeedStoryMenuDialogState.InterestRemoval(
                InterestRemovalDialogState(interests = emptyList(), topicVisibilityContext = context),
            )
            return
        }

        viewModelScope.launch {
            val properties = try {
                // Takes the first emission of the story properties. If that fails, the error is
                // logged and no dialog opens.
                storyPropertiesManager.getStoryProperties(storyId).first()
            } catch (error: Throwable) {
                logger.logError(error, "showLessLikeThis(storyId=$storyId) failed")
                return@launch
            }
            val context = TopicVisibilityContext(storyId = storyId, source = "explore", position = origin)
            dialogState.update {
                // Interests of type source are left out, and the rest become removable entries
                // with their current show-less state.
                FeedStoryMenuDialogState.InterestRemoval(
                    InterestRemovalDialogState(
                        interests = properties.interests
                            .filterNot { it.type == "source" }
                            .map { it.toInterest().toRemovableInterest() },
                        topicVisibilityContext = context,
                    ),
                )
            }
        }
    }

    /**
     * Opens the story menu for a most-written-about card. The feed-cards flag snapshot selects the
     * V1 menu, and no menu opens when the builder returns null.
     */
    fun showMostWrittenAboutStoryMenu(story: StoryCardV1) {
        val menu = createFeedStoryMenuDialogState(
            storyCard = story,
            useV1Menu = cachedShowGrowth,
        ) ?: return
        dialogState.update { menu }
    }

    /**
     * Tracks the alert and opens the subscription dialog for the analysis-limit and show-less
     * sources. Any other source is ignored without tracking.
     */
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        when (source) {
            is SubscriptionRequiredSource.Analysis -> {
                trackSubscriptionAlert(source.trackingAction)
                viewModelScope.launch {
                    dialogState.update {
                        FeedStoryMenuDialogState.SubscriptionRequiredDialog(
                            SubscriptionRequired(
                                title = stringProvider.getString(Res.string.dialog_analysis_limit_title),
                                text = stringProvider.getString(Res.string.dialog_analysis_limit_text),
                                action = stringProvider.getString(Res.string.upgrade),
                                cancel = stringProvider.getString(Res.string.not_now),
                                tier = source.tier,
                            ).withSource(source, stringProvider),
                        )
                    }
                }
            }

            is SubscriptionRequiredSource.ShowLess -> {
                trackSubscriptionAlert(source.trackingAction)
                viewModelScope.launch {
                    dialogState.update {
                        FeedStoryMenuDialogState.SubscriptionRequiredDialog(
                            SubscriptionRequired(
                                title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                                text = stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                                action = stringProvider.getString(Res.string.upgrade),
                                cancel = stringProvider.getString(Res.string.not_now),
                                tier = source.tier,
                            ).withSource(source, stringProvider),
                        )
                    }
                }
            }

            else -> Unit
        }
    }




    // Applies the follow state of one collection to every state holder that shows it.
    fun setCollectionFollowed(collectionId: String, follow: Boolean) {
        // followedIds stays null if it has not loaded yet. Otherwise the id is added or removed;
        // for example, {a} with a follow of b becomes {a, b}.
        followedIds.update { ids -> ids?.let { if (follow) it + collectionId else it - collectionId } }
        dialogState.update { state ->
            if (state is GroundCollection && state.id == collectionId) {
                state.copy(youFollow = follow)
            } else {
                state
            }
        }
        // Patches the stored collections, so a later rebuild by the combine keeps the new flag.
        collectionsFlow.update { parts ->
            parts?.let {
                it.copy(
                    collections = it.collections.copy(
                        collections = it.collections.collections.map { collection ->
                            if (collection.id == collectionId) collection.copy(youFollow = follow) else collection
                        }
                    )
                )
            }
        }
        // Content already shown is patched directly. Loading and Error states are left alone.
        uiState.update { current ->
            if (current is UiStateDiscovery.Content) {
                current.copy(
                    items = current.items.map { item ->
                        if (item is GroundCollectionsCarousel) {
                            item.copy(
                                collections = item.collections.map { collection ->
                                    if (collection.id == collectionId) collection.copy(youFollow = follow) else collection
                                }
                            )
                        } else {
                            item
                        }
                    }
                )
            } else {
                current
            }
        }
    }

    fun unsaveForLater(eventId: String) {
        updateStorySavedState(eventId, shouldSave = false)
    }

    /**
     * Does nothing unless the removal dialog is open.
     */
    fun toggleRemovalInterest(interestId: String) {
        val state = getInterestRemovalState() ?: return
        dialogState.update {
            FeedStoryMenuDialogState.InterestRemoval(state.toggleInterestSelection(interestId))
        }
    }

    /**
     * Does nothing unless the removal dialog is open.
     */
    fun toggleAllRemovalInterests() {
        val state = getInterestRemovalState() ?: return
        dialogState.update {
            FeedStoryMenuDialogState.InterestRemoval(state.toggleAllInterestSelections())
        }
    }

    /**
     * Tracks a topic click on the explore surface. The feed type is derived from the interest's
     * type.
     */
    fun trackExploreItemClick(interest: Interest, position: Int, source: String) {
        logger.trackExploreItemClickPostHog(
            ExploreItemClickPostHogProperties(
                itemType = "topic",
                itemId = interest.id,
                position = position,
                source = source,
                surface = "explore",
                feedFamily = "entity",
                feedType = explorePostHogFeedType(interest.interestType),
                feedId = interest.id,
            ),
        )
    }

    /**
     * Logs an explore page impression.
     */
    fun trackExplorePageImpression() {
        logger.trackExplorePageImpressionPostHog()
    }

    /**
     * Logs a click on the search toolbar of the explore surface.
     */
    fun trackSearchToolbarClick() {
        logger.trackExploreToolbarClickPostHog(
            ExploreToolbarClickPostHogProperties(
                type = "search",
                surface = "explore",
            ),
        )
    }

    /**
     * Logs an overflow menu action on a story shown on the explore surface.
     */
    fun trackFeedOverflowMenuAction(storyId: String, overflowMenuType: String) {
        logger.trackFeedOverflowMenuActionPostHog(
            storyId = storyId,
            surface = "explore",
            overflowMenuType = overflowMenuType,
        )
    }

    /**
     * Logs a click on the most-written-about button as a collection feed event for the given
     * collection.
     */
    fun trackMostWrittenAboutButtonClick(collectionId: String) {
        logger.trackExploreButtonClickPostHog(
            ExploreButtonClickPostHogProperties(
                buttonType = "collection",
                feedFamily = "collection",
                feedType = "collection",
                feedId = collectionId,
                surface = "explore",
            ),
        )
    }

    /**
     * Logs an impression of a ground collection card.
     */
    fun trackGroundCollectionImpression(collectionId: String) {
        logger.trackExploreCardImpressionPostHog(buildCollectionPostHogProperties(collectionId))
    }

    /**
     * Logs a click on a ground collection card.
     */
    fun trackGroundCollectionClick(collectionId: String) {
        logger.trackExploreCardClickPostHog(buildCollectionPostHogProperties(collectionId))
    }

    // Saves or unsaves the event, refreshes the story cache and shows a snackbar on success.
    fun updateStorySavedState(eventId: String, shouldSave: Boolean) {
        // Runs on the io scope. A failure is logged, and no message is shown to the user.
        coroutines.io.launch {
            runCatching {
                // The story is saved against the collection feed of the most-written-about block.
                storyRepository.followEvent(
                    type = "collection",
                    feedId = SOURCE_MOST_WRITTEN,
                    eventId = eventId,
                    followEvent = shouldSave,
                )
                // The cache refresh runs only after followEvent returns without throwing.
                storyRepository.updateCache()
            }.onFailure {
                logger.logError(
                    throwable = it,
                    message = "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave) failed",
                )
            }.onSuccess {
                snackBarMessage.update {
                    SnackBarMessage(
                        message = stringProvider.getString(
                            if (shouldSave) Res.string.save_story else Res.string.unsave_story,
                        ),
                    )
                }
            }
        }
    }


    /**
     * Follows or unfollows [interest] and refreshes the search results or the discovery feed.
     * @param interest interest to follow or unfollow
     * @param follow true to follow, false to unfollow
     */
    fun followInterest(interest: Interest, follow: Boolean) {
        val interestId = interest.id
        // Requests for an interest that is already pending are ignored.
        if (!pendingInterestIds.contains(interestId)) {
            pendingInterestIds.add(interestId)
            discoveryJob = coroutines.io.launch {
                try {
                    // Follow and unfollow go through followingRepository and are logged with
                    // Search as the source.
                    val followResult = if (!follow) {
                        logger.unfollowInterest(interest.name, "Search")
                        followingRepository.unfollowInterest(interestId)
                    } else {
                        logger.trackFollowInterest(interest.name, "Search")
                        followingRepository.followInterest(interestId)
                    }
                    // following_changed is written whatever the result.
                    localPreferencesRepository.setBoolean(FOLLOWING_CHANGED, true)
                    // Error code 88 sets the limit flag without a message. Other errors show the
                    // message and set the flag too.
                    if (followResult.error.isNotEmpty()) {
                        // Error code 88 marks the interest limit without showing a message
                        if (followResult.errorCode != 88) {
                            snackBarMessage.update { SnackBarMessage(message = followResult.error) }
                        }
                        localPreferencesRepository.setBoolean(INTEREST_LIMIT_REACHED, true)
                    } else {
                        snackBarMessage.update {
                            SnackBarMessage(message = stringProvider.getString(
                                if (follow) Res.string.follow_feedback else Res.string.unfollow_feedback,
                                interest.name
                            ))
                        }
                        localPreferencesRepository.setBoolean(SECTIONS_MODIFIED, true)
                        // A successful change clears the interest limit flag.
                        localPreferencesRepository.setBoolean(INTEREST_LIMIT_REACHED, false)

                        // An unfollow is also passed to discoveryRepository.
                        if (!follow) discoveryRepository.unfollowInterest(interest.id)

                        // While a search is active, the screen shows search results rebuilt by
                        // searchRepository instead of discovery content.
                        if (searchQuery.isNotEmpty()) {
                            val searchResultHolder = searchRepository.followInterest(interestId, follow)
                            uiState.update {
                                UiStateDiscovery.Content(
                                    searchResultHolder.searchItems,
                                    searchResultHolder.hasMore
                                )
                            }
                        }

                    }

                    // Without a search, the discovery screen reloads, also after an error result.
                    if (searchQuery.isEmpty()) {
                        getDiscovery()
                    }

                    pendingInterestIds.remove(interestId)
                    isFollowUpdating.update { false }
                } catch (error: Throwable) {
                    // A thrown error is logged and clears isFollowUpdating.
                    logger.logError(error, "followInterest(${interestId}, follow=$follow) failed")
                    // A thrown error clears the pending id and the refresh flag, just as the
                    // normal path does.
                    pendingInterestIds.remove(interestId)
                    isFollowUpdating.update { false }
                }
            }
        }
    }


    /**
     * Shows the bottom dialog for [interest].
     */
    fun showBottomDialog(interest: Interest) {
        // Opens the interest sheet, which replaces any other dialog.
        dialogState.update { interest }
    }


    private data class DiscoveryContentParts(
        val result: DiscoveryResult,
        val localNewsModule: LocalNewsModule?,
        val carouselsLoaded: Boolean,
        val collectionPartsLoaded: Boolean,
        val localNewsLoaded: Boolean
    )

    /**
     * Both halves of the collections load, published together. collectionsFlow holds null while
     * they are loading.
     */
    private data class DiscoveryCollectionParts(
        val collections: GroundCollectionsResult,
        val mostWrittenAbout: MostWrittenAboutResult?
    )

    /**
     * The local news part of the discovery state; null in discoveryState until local news has
     * loaded (or been skipped).
     */
    private data class DiscoveryState(
        val localNewsModule: LocalNewsModule? = null,
        val metadataSection: FeedV7SectionDTO? = null,
    )

    private data class DiscoveryLocalNewsPart(
        val module: LocalNewsModule?,
        val metadataSection: FeedV7SectionDTO? = null,
    )
}

/**
 * Returns a copy of this module in loading state for the given location.
 *
 * @param locationId id of the location being loaded
 */
fun LocalNewsModule.withLoadingLocation(locationId: String): LocalNewsModule = copy(isLoading = true, selectedLocationId = locationId, stories = emptyList<Nothing>().toImmutableList())

/**
 * Removes the top banner from the current discovery content when present.
 */
internal fun UiStateDiscovery.withoutTopBanner(): UiStateDiscovery = when (this) {
    is UiStateDiscovery.Content -> {
        // The banner is the DiscoverText that buildDiscoverItems puts first. If the first item is
        // anything else, the content is returned unchanged.
        if (items.firstOrNull() is DiscoverText) {
            copy(items = items.drop(1))
        } else {
            this
        }
    }
    else -> this
}
