/*
 * Shows a single event room. The event id and an optional preselected source id come from the
 * launching intent, and the room is fetched through EventRoomViewModel on every resume. Compose
 * renders a loading, error or story screen from the view model's uiState and propertiesState
 * flows. Taps in the story list come back through lambdas and the eventActions adapter, while
 * dialogs and bottom sheets call back through the listener interfaces the activity implements.
 * Each handler calls the view model, opens a screen through navigation, shows a sheet or snackbar,
 * or logs an analytics event first. onCreate must set eventId, the view model and eventActions
 * before the UI or the broadcast receiver can act on them.
 */
package com.rennomex.event

import com.rennomex.eventlist.extensions.toEventProperties
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.rennomex.analysis.actions.AnalysisActions
import com.rennomex.bias.BiasEditDialog
import com.rennomex.bias.BiasSelectionListener
import com.rennomex.bias.SourceEditBiasDisabledDialog
import com.rennomex.blindspot.BlindspotReportFragment
import com.rennomex.core.ui.ItemSelector
import com.rennomex.core.ui.RemoveResult
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.listener.LifeCycleCleanupManager
import com.rennomex.discovery.carousel.menu.InterestBottomSheetFragment
import com.rennomex.event.actions.EventRoomActions
import com.rennomex.event.adapter.listener.SortActions
import com.rennomex.event.adapter.listener.SourceActions
import com.rennomex.event.dagger.InjectorForEvent
import com.rennomex.event.extensions.toSimpleEvent
import com.rennomex.event.fragment.EventInterestBottomSheetFragment
import com.rennomex.event.fragment.HideSourceBottomSheetFragment
import com.rennomex.event.fragment.SourceFiltersBottomSheetFragment
import com.rennomex.event.fragment.SourceSortingBottomSheetFragment
import com.rennomex.event.fragment.StoryAltMediaBottomSheetFragment
import com.rennomex.event.listener.BiasActionResultListener
import com.rennomex.event.listener.SourceActionListener
import com.rennomex.event.menu.EventRoomBottomSheetFragment
import com.rennomex.event.tracking.trackEvRoomOpenMore
import com.rennomex.event.viewmodel.EventRoomViewModel
import com.rennomex.event.viewmodel.EventViewModelFactory
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.interactor.EventInteractor
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.eventlist.open.openEvent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.menu.GroundMenuItem
import com.rennomex.multiplatform.ui.compose.menu.GroundPopupMenu
import com.rennomex.multiplatform.ui.compose.story.StoryContentListCompose
import com.rennomex.multiplatform.ui.compose.story.getSaveIcon
import com.rennomex.multiplatform.ui.compose.story.getSaveTitle
import com.rennomex.multiplatform.ui.compose.story.trackBreakdownInteraction
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.extensions.isFullBiasEnabled
import com.rennomex.multiplatform.ui.extensions.isShowLessEnabled
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.extensions.toStoryMedia
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.listener.EventActions
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.logStorySubscriptionAlert
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import com.rennomex.source.remove.domain.RemovableType
import com.rennomex.source.remove.listener.SourceActionResultListener
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.full_bias_distribution
import obdebex.ground_multiplatform.generated.resources.ic_m_analysis
import obdebex.ground_multiplatform.generated.resources.ic_m_back
import obdebex.ground_multiplatform.generated.resources.ic_m_flag
import obdebex.ground_multiplatform.generated.resources.ic_m_less_like_this
import obdebex.ground_multiplatform.generated.resources.ic_m_menu
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_topic_visibility_v1
import obdebex.ground_multiplatform.generated.resources.less_like_this
import obdebex.ground_multiplatform.generated.resources.report_issue
import obdebex.ground_multiplatform.generated.resources.topic_visibility_title
import javax.inject.Inject
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.vectorResource
import timber.log.Timber
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.util.ErrorLocalization
import vc.ucic.utils.SnackbarUtils

/**
 * One activity serves as the listener for the sort, filter, bias, source-removal, interest, follow
 * and story interfaces. Sheets and dialogs are given `this` and report their results by calling
 * the methods below.
 */
class EventActivity : BaseActivity(),
    EventCollectionActions,
    InterestActions,
    SortActions,
    InterestFollowListener,
    EventRoomActions,
    AnalysisActions,
    SnackbarActions,
    SourceActionResultListener,
    BiasSelectionListener,
    BiasActionResultListener,
    SourceActionListener,
    SourceActions,
    StoryActions {

    /**
     * Holds a shared cleanup flag. finish sets it to true and onCreate resets it to false, so it
     * is true after this activity finishes and false while a new one is being created.
     */
    @Inject
    lateinit var cleanupManager: LifeCycleCleanupManager

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var graphicsContentHelper: GraphicsContentHelper

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    /**
     * Answers the paid-feature checks that choose between a feature's own dialog and a
     * subscription prompt, for example isEditBiasEnabled, isShowLessEnabled, isFullBiasEnabled and
     * the fullBiasAnalysis feature.
     */
    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    /**
     * Cleared by the top bar's back button, together with the view model, just before the activity
     * finishes.
     */
    @Inject
    lateinit var sourceSelector: ItemSelector

    /**
     * Supplies the story-properties flow that the interactor collects. It is also handed to every
     * EventBottomSheetFragment as its interactor, including a sheet restored after recreation.
     */
    @Inject
    lateinit var storyPropertiesManager: StoryPropertiesManager

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var viewModelFactory: EventViewModelFactory

    /**
     * Decides whether the second tablet menu item uses the topic visibility title and icon or the
     * less-like-this title and icon.
     */
    @Inject
    lateinit var betaMembership: BetaMembership

    /**
     * Built in onCreate after setContent. The composable's source, sort, filter, report and media
     * lambdas forward to it. That order works because those lambdas only run on user input, after
     * onCreate has returned.
     */
    private lateinit var eventActions: EventActions

    /**
     * Assigned from inside the composition to the scope remembered there, so it is not initialised
     * until the first composition has run.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Key of the event shown here, read from the event_id extra. It is empty when the extra is
     * absent, and onCreate then finishes the activity.
     */
    private lateinit var eventId: String

    /**
     * Source to preselect on the first fetch. onResume passes it once and then clears it, so later
     * resumes fetch with an empty source id.
     */
    private lateinit var sourceId: String

    /**
     * Activity-scoped view model that owns all screen state. It is created in onCreate, so no
     * handler may touch it before that.
     */
    lateinit var eventRoomViewModel: EventRoomViewModel

    /**
     * Latest properties collection started by the interactor, kept so that the next
     * getEventProperties call can cancel it before starting another.
     */
    private var eventPropertiesJob: Job? = null

    /**
     * Listens for local broadcasts with the ground-event action and selects a source in the room
     * by its interest id. It is registered at the end of onCreate, once eventId and the view model
     * exist, and unregistered in onDestroy.
     */
    private val interestReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val sourceInterestId = intent.getStringExtra("sourceInterestId")
                val articleId = intent.getStringExtra("articleId")
                // Acts only when the broadcast names this event and carries an interest. For
                // example, articleId equal to eventId with sourceInterestId null does nothing, and
                // so does a valid interest sent for another article id.
                if (eventId == articleId && sourceInterestId != null) {
                    eventRoomViewModel.selectSourceByInterestId(sourceInterestId)
                }
            }
        }

    /**
     * Every close in this class goes through here, including the top bar's back button and the
     * empty-id check in onCreate.
     */
    override fun finish() {
        super.finish()
        // Raises the shared cleanup flag after the base finish. The next instance's onCreate
        // lowers it again.
        cleanupManager.setCleanupFlag(true)
        Timber.d("Event activity finish")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the injected fields are already set when the
        // fragment manager restores saved fragments during the base onCreate.
        enableEdgeToEdge()
        InjectorForEvent.inject(this)
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string rather than null. eventId is therefore always
        // initialised, and the emptiness check further down can end the activity.
        eventId = intent.getStringExtra("event_id") ?: ""
        sourceId = intent.getStringExtra("source_id") ?: ""
        // ViewModelProvider keeps one EventRoomViewModel per activity owner, so the same instance
        // and its state survive configuration changes. The injected factory builds it on first
        // request.
        eventRoomViewModel = ViewModelProvider(this, viewModelFactory).get(EventRoomViewModel::class.java)
        setContent {
            GroundKmpAppTheme {
                // rememberCoroutineScope returns the same scope across recompositions of this
                // block and cancels it when the composition leaves. Storing it makes the scope
                // reachable from outside Compose.
                coroutineScope = rememberCoroutineScope()
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    // collectAsState turns both flows into Compose state. Each new value
                    // recomposes this block and re-evaluates the when below.
                    val uiState by eventRoomViewModel.uiState.collectAsState()
                    val propertiesState by eventRoomViewModel.propertiesState.collectAsState()
                    // Exactly one of three screens is shown for the current state: the story
                    // content, an error screen, or a loading indicator.
                    when (val content = uiState) {
                        is UiStateEventContent.Content -> {
                            // properties may still be null here. StoryContent then hides the share
                            // and more buttons and ignores alt-media taps until they arrive.
                            StoryContent(content, propertiesState)
                        }

                        is UiStateEventContent.Error -> {
                            ErrorScreen(
                                painter = painterResource(content.placeholder),
                                text = content.text,
                                retryText = content.subtext,
                            ) {
                                // The error screen's button opens the report dialog for this event
                                // id, using the activity as context.
                                navigation.openGroundReportDialog(this@EventActivity, eventId)
                            }
                        }

                        UiStateEventContent.Loading -> {
                            LoadingScreen()
                        }
                    }
                }
            }
        }
        // LiveData observers bound to the activity deliver only while it is at least started and
        // are removed on destroy. Network errors use the localized network snackbar, generic
        // errors a plain one, and verify messages a string resource id.
        eventRoomViewModel.networkErrorLiveData.observe(this) {
            ErrorLocalization.showNetworkErrorSnackbar(rootView, it)
        }
        eventRoomViewModel.genericErrorLiveData.observe(this) {
            SnackbarUtils.make(rootView, it).show()
        }
        eventRoomViewModel.verifyMessageLiveData.observe(this) {
            showVerifyMessage(it)
        }
        // repeatOnLifecycle starts the snackbar message collector each time the activity reaches
        // STARTED and cancels it when the activity stops. Messages are therefore only collected
        // while the screen is visible.
        lifecycle.coroutineScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SnackbarMessagesCollectAction(this@EventActivity).invoke()
            }
        }
        // Adapter that turns the EventActions callbacks raised by the story list into sheets, view
        // model calls and navigation. Most navigation targets receive this activity's eventId
        // together with the chosen source id.
        eventActions =
            object : EventActions {
                override fun openSortDialog(
                    selectedSort: SortOder,
                    availableSorts: List<StorySourceSort>,
                ) {
                    openStorySort(selectedSort, availableSorts)
                }

                override fun openFilterDialog(
                    selectedSort: SortOder,
                    filterOder: FilterOder,
                    selectedFilters: List<FilteringOptions>,
                    availableFilters: List<StorySourceFilter>,
                    sources: List<Source>,
                ) {
                    openStoryFilter(selectedSort, filterOder, selectedFilters, availableFilters, sources)
                }

                // Resetting both sort and filters is delegated entirely to the view model.
                override fun resetSortAndFilters() {
                    eventRoomViewModel.resetSortAndFiltering()
                }

                override fun openSourceMenu(
                    source: Source?,
                    trackingParams: Map<String, Any>,
                ) {
                    // A null source opens no menu. Otherwise the list's tracking parameters travel
                    // with the source into the sheet.
                    source?.let { openBottomSourceMenu(it, trackingParams) }
                }

                override fun openSourceInterest(
                    source: Source?,
                    trackingParams: Map<String, Any>,
                ) {
                    // Nothing happens for a null source. Otherwise the open is tracked under
                    // EvRoom, and the interest page opens by the source's interestId, not its id.
                    if (source == null) return
                    multiplatformLogger.trackOpenInterest(source.name, "EvRoom")
                    navigation.openInterestActivity(this@EventActivity, source.interestId)
                }

                override fun openSourceForEvent(
                    source: Source,
                    sortOder: SortOder,
                    filters: List<String>,
                ) {
                    // Opens the premium source screen for this event and source with the sort
                    // chosen in the list, passing true as the last argument.
                    navigation.openPremiumSourceActivity(this@EventActivity, eventId, source.id, sortOder, true)
                }

                // Factuality, globe, recommended and spectrum taps each open their own source
                // screen, keyed by this event id and the source id.
                override fun openSourceForFactuality(source: Source) {
                    navigation.openFactualitySourceActivity(this@EventActivity, eventId, source.id)
                }

                override fun openSourceForGlobe(source: Source) {
                    navigation.openGlobeSourceActivity(this@EventActivity, eventId, source.id)
                }

                override fun openSourceFromBreakDown(
                    sourceId: String,
                    interestId: String,
                ) {
                    // Breakdown and owner actions both land here. Only sourceId is used, and the
                    // sort is fixed to SortOder.UNKNOWN.
                    navigation.openPremiumSourceActivity(this@EventActivity, eventId, sourceId, SortOder.UNKNOWN, true)
                }

                override fun openSourceFromRecomended(source: Source) {
                    navigation.openRecommendedSourceActivity(this@EventActivity, eventId, source.id)
                }

                override fun openSourceFromSpectrum(source: Source) {
                    navigation.openSpectrumSourceActivity(this@EventActivity, eventId, source.id)
                }

                override fun openSourceFromSummary(
                    source: Source,
                    sortOder: SortOder,
                    entryPoint: String,
                ) {
                    // Position is fixed at 0 here. For example, source name X from entry point
                    // Summary logs Position 0, Name X, EntryPoint Summary and ArticleId equal to
                    // this eventId under EvRoom-Source. The premium source screen then opens with
                    // the given sort.
                    val trackingParams = mutableMapOf<String, Any?>()
                    trackingParams["Position"] = 0
                    trackingParams["Name"] = source.name
                    trackingParams["EntryPoint"] = entryPoint
                    trackingParams["ArticleId"] = eventId
                    environment.logger.logAmplitudeEvent("EvRoom-Source", trackingParams.toImmutableMap())
                    navigation.openPremiumSourceActivity(this@EventActivity, eventId, source.id, sortOder, true)
                }

                override fun openMediaDetails(storySummaryMedia: StorySummaryMedia) {
                    // Media is converted with toStoryMedia before the detail screen opens for this
                    // event.
                    navigation.openStoryMediaDetailActivity(this@EventActivity, eventId, storySummaryMedia.toStoryMedia())
                }

                override fun convertToFreeItem() {
                    eventRoomViewModel.convertToFreeItem()
                }

                override fun loadMoreSimilarEvents(pos: Int) {
                    // pos is passed unchanged to loadMoreSimilarStories.
                    eventRoomViewModel.loadMoreSimilarStories(pos)
                }

                override fun selectSourceForEvent(source: Source) {
                    // The selection is applied first, then an impression for this event and source
                    // id is recorded.
                    eventRoomViewModel.handleSourceSelection(source)
                    eventRoomViewModel.impressionSource(eventId, source.id)
                }

                // The factuality screen receives the current sort. The analysis screen below needs
                // only the event id.
                override fun openFactualityAnalysis(selectedSort: SortOder) {
                    navigation.openFactualityActivity(this@EventActivity, eventId, selectedSort)
                }

                override fun openAnalysisScreen() {
                    navigation.openAnalysisActivity(this@EventActivity, eventId)
                }

                override fun openReportDialog(
                    showButtons: Boolean,
                    selected: String,
                ) {
                    // Only selected is forwarded, and the report dialog opens for this event with
                    // that value.
                    openStoryReportDialog(selected)
                }
            }
        // finish only schedules the close, so the rest of onCreate still runs with the empty id:
        // the open is tracked and the receiver registered. Android then goes straight to
        // onDestroy, skipping onResume, so no fetch is made.
        if (eventId.isEmpty()) {
            finish()
        }
        eventRoomViewModel.trackEventOpen(eventId)
        // Resets the shared flag to false for this new instance. finish sets it back to true.
        cleanupManager.setCleanupFlag(false)
        // showBottomDialog and showBottomMenuDialog assign env and interactor after construction.
        // A sheet the fragment manager restores under bottom_tag is therefore given both again
        // here. Sheets shown under other tags are not touched.
        if (savedInstanceState != null) {
            val fragment =
                supportFragmentManager.findFragmentByTag(
                    "bottom_tag",
                ) as? EventBottomSheetFragment
            if (fragment != null) {
                fragment.env = environment
                fragment.interactor = storyPropertiesManager
            }
        }
        // Registered last, once eventId and the view model are set. LocalBroadcastManager only
        // delivers broadcasts sent within this app's process.
        val rootBroadcast = LocalBroadcastManager.getInstance(this)
        rootBroadcast.registerReceiver(interestReceiver, IntentFilter("ground-event"))
    }

    override fun onDestroy() {
        super.onDestroy()
        val rootBroadcast = LocalBroadcastManager.getInstance(this)
        // Unregisters the receiver added in onCreate, so ground-event broadcasts stop reaching
        // this instance.
        rootBroadcast.unregisterReceiver(interestReceiver)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("Event activity pause")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("Event activity resume")
        // Each resume logs a newsroom_view event and refetches the room, so returning from another
        // screen reloads its content.
        logger.logFirebaseEvent("newsroom_view", emptyMap())
        eventRoomViewModel.fetchEventRoom(eventId, sourceId)
        // Cleared right after the fetch, so only the first fetch carries the preselection. For
        // example, source_id s1 is sent on the first resume and an empty string on every later
        // resume.
        sourceId = ""
    }

    override fun onStart() {
        super.onStart()
        Timber.d("Event activity start")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("Event activity stop")
    }

    /**
     * Each call returns a new interactor. Every getEventProperties call starts a separate
     * collection tied to this activity's lifecycle, active only while STARTED. A new call cancels
     * the previous collection, so only the latest listener keeps receiving updates.
     */
    override val interactor: EventInteractor
        get() = object : EventInteractor {
            override fun getEventProperties(
                eventId: String,
                listener: InteractorListener,
            ) {
                eventPropertiesJob?.cancel()
                // The collection runs in the activity's lifecycle scope, so it also ends when the
                // activity is destroyed.
                eventPropertiesJob = lifecycle.coroutineScope.launch {
                    // repeatOnLifecycle cancels the inner collection when the activity stops and
                    // starts a fresh subscription each time it returns to STARTED.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        storyPropertiesManager
                            .getStoryProperties(eventId)
                            .map { it }
                            .collectLatest {
                                // Each StoryProperties value is converted with toEventProperties
                                // before reaching the listener. collectLatest cancels the handling
                                // of an older value if a newer one arrives while it is still
                                // running.
                                listener.eventProperties(it.toEventProperties())
                            }
                    }
                }
            }
        }

    // Bias Selection
    override fun changeSourceBias(interest: Source) {
        // Users with the edit-bias feature get the editor for this source's bias list, with the
        // activity as selection listener. Others get the disabled-notice dialog. Both dialogs use
        // the bias_tag tag.
        if (paidFeatureStorage.isEditBiasEnabled) {
            val changeBiasDialog = BiasEditDialog.getInstance(interest.biasList, this)
            changeBiasDialog.show(supportFragmentManager, "bias_tag")
        } else {
            val changeBiasDialog = SourceEditBiasDisabledDialog.getInstance()
            changeBiasDialog.show(supportFragmentManager, "bias_tag")
        }
    }

    override fun selectBias(
        sourceId: String,
        interestId: String,
        originalBias: String,
        newBias: String,
    ) {
        // Only the source id and the new bias reach the view model. The activity is also passed,
        // so results can return through its listener methods, such as changeSourceBiasSuccess.
        eventRoomViewModel.changeBias(sourceId, newBias, this)
    }

    override fun selectBreakdown(selection: String) {
        eventRoomViewModel.selectBreakdown(selection)
    }

    override fun errorChangeBias(
        code: Int,
        message: String,
    ) {
    }

    override fun changeSourceBiasSuccess(
        sourceId: String,
        name: String,
    ) {
        // Confirms a bias change with a long snackbar. Its undo action asks the view model to
        // restore the bias for the same source id.
        val snackBar =
            SnackbarUtils.make(
                rootView,
                R.string.event_restore_bias,
                Snackbar.LENGTH_LONG,
            )
        snackBar.setAction(R.string.undo) { eventRoomViewModel.restoreBias(sourceId) }
        snackBar.show()
    }

    override fun changeSourcesSort(sortOder: SortOder) {
        // changeSort logs the interaction and returns true, so the view model always rearranges
        // the sources with the new sort.
        if (changeSort()) {
            eventRoomViewModel.handleRearrangeSources(sortOder)
        }
    }

    override fun changeSourcesSortAndFilters(
        sortOder: SortOder,
        filters: List<FilteringOptions>,
    ) {
        // Same gate as changeSourcesSort, but the chosen filter options are passed along with the
        // sort.
        if (changeSort()) {
            eventRoomViewModel.handleRearrangeSources(sortOder, filters)
        }
    }

    /**
     * Logs a Change sort action under EvRoom-UserInteraction and always returns true. Both sort
     * callbacks above rely on that result.
     */
    override fun changeSort(): Boolean {
        val dashboardProperties =
            mutableMapOf<String, Any?>(
                "Action" to "Change sort",
            )
        logger.logAmplitudeEvent("EvRoom-UserInteraction", dashboardProperties.toImmutableMap())
        return true
    }

    override fun addSourceSuccess(name: String) {
        // Formats the source name into the success string and shows it in a snackbar anchored to
        // the window decor view.
        val message = getString(R.string.source_add_success, name)
        val snackBar = SnackbarUtils.make(rootView, message)
        snackBar.show()
    }

    // remove source
    override fun removeSource(interest: Source) {
        // The blockedSourceLimit feature decides the path. When it is disabled, a
        // SubscriptionAlert with Trigger Modal is logged and the dialog for disabled removal
        // opens. When it is enabled, the hide sheet opens for this source with the activity as its
        // listener.
        val properties = environment.featureStorage.getFeature("blockedSourceLimit")
        if (!properties.enabled) {
            val dashboardProperties =
                mutableMapOf<String, Any?>(
                    "Trigger" to "Modal",
                    "Screen" to "Event",
                )
            logger.logAmplitudeEvent("SubscriptionAlert", dashboardProperties.toImmutableMap())
            navigation.openSubscriptionForSourceRemovalDisabledDialog(
                this,
                getString(R.string.subscribe_remove_source_disabled_title),
                getString(R.string.subscribe_description_text),
            )
        } else {
            val dialog = HideSourceBottomSheetFragment.newInstance(this, interest)
            dialog.show(supportFragmentManager, dialog.tag)
        }
    }

    override fun hideSource(source: Source) {
        // The activity is passed as the result listener, so the outcome can return through
        // removalSourceSuccess or errorSource.
        eventRoomViewModel.removeEventSource(source.id, this)
    }

    override fun removalSourceSuccess(name: String) {
        val snackBar =
            SnackbarUtils.make(
                rootView,
                R.string.event_restore_source,
                Snackbar.LENGTH_LONG,
            )
        // The snackbar's action opens the removed-items screen for the SOURCE type.
        snackBar.setAction(R.string.open) { navigation.openRemoveSources(this, RemovableType.SOURCE.type) }
        snackBar.show()
    }

    override fun enableGraphics(storyId: String) {
        eventRoomViewModel.enableGraphics(storyId)
    }

    // subscription
    override fun subscribeForSort() {
        // The sort and filter prompts open the same event-interaction subscription dialog and
        // differ only in the explanation text. The tier argument does not change it.
        navigation.openSubscriptionForEventInteractionDialog(
            this,
            getString(R.string.subscribe_sort_sources_story_explanation_text),
        )
    }

    override fun subscribeForFilter(tier: String) {
        navigation.openSubscriptionForEventInteractionDialog(
            this,
            getString(R.string.subscribe_filter_sources_story_explanation_text),
        )
    }

    // report issue
    override fun seeReport() {
        // The report sheet is configured with this event id and the EvRoom screen name. It is
        // shown only when the activity is not finishing.
        val reportIssue = BlindspotReportFragment()
        reportIssue.eventId = eventId
        reportIssue.screen = "EvRoom"
        if (!isFinishing) {
            reportIssue.show(
                supportFragmentManager,
                "report",
            )
        }
    }

    override fun shareSource(interest: Source) {
        // Shares the current event room through the view model, with the activity as context,
        // whichever source was tapped.
        eventRoomViewModel.share(this)
    }

    override fun errorSource(
        code: Int,
        message: String,
    ) {
        // Code 429 is handled as reaching the blocked-source limit. It logs a SubscriptionAlert
        // with that trigger, then opens the removal subscription dialog with the user's
        // subscription status and the message. Any other code just shows the message, so code 500
        // with message M gives a snackbar reading M.
        if (code == 429) {
            val dashboardProperties =
                mutableMapOf<String, Any?>(
                    "Trigger" to "blockedSourceLimit",
                    "Screen" to "Event",
                )
            logger.logAmplitudeEvent("SubscriptionAlert", dashboardProperties.toImmutableMap())
            navigation.openSubscriptionForSourceRemovalDialog(
                this,
                SubscriptionStatus.fromString(preferences.user?.subscriptionStatus),
                message,
            )
        } else {
            SnackbarUtils.make(
                rootView,
                message,
            ).show()
        }
    }

    override fun showInterestModifySnackBar(result: RemoveResult) {
        result?.let {
            // removed is checked before restored, so a result with both flags set shows only the
            // removal snackbar. With neither flag set, nothing is shown.
            when {
                result.removed -> {
                    val snackBar =
                        SnackbarUtils.make(
                            rootView,
                            R.string.event_restore_topics,
                            Snackbar.LENGTH_LONG,
                        )
                    // The open action lists removed items of the TOPIC type.
                    snackBar.setAction(R.string.open) { navigation.openRemoveSources(this, RemovableType.TOPIC.type) }
                    snackBar.show()
                }

                result.restored -> {
                    SnackbarUtils.make(
                        rootView,
                        R.string.interest_restore_toast,
                    ).show()
                }
            }
        }
    }

    override fun followInterest(interest: Interest) {
        multiplatformLogger.followInterest(interest.name, "EvRoom")
        // Tracks the follow under EvRoom, then hands the activity to the view model as the follow
        // listener. Results can come back through showFollowInterest, showInterestDialog or
        // showFollowError.
        eventRoomViewModel.followInterest(interest, this)
    }

    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        // Must keep the bottom_tag tag, because onCreate looks up a restored sheet under that tag
        // to give it env and interactor again.
        val sheetFragment = EventBottomSheetFragment.newInstance(simpleEvent, "More stories")
        sheetFragment.env = environment
        sheetFragment.interactor = storyPropertiesManager
        sheetFragment.show(supportFragmentManager, "bottom_tag")
    }

    override fun showBottomDialog(interest: Interest) {
        // Interest sheets receive the environment through newInstance and are shown under the
        // fragment's own tag.
        val sheetFragment = InterestBottomSheetFragment.newInstance(interest, environment)
        sheetFragment.show(supportFragmentManager, sheetFragment.tag)
    }

    override fun openInterest(parameters: InterestClickParameters) {
        // Logs Interest-Open with the parameters' properties, or with an empty map when those are
        // null, before opening the interest page.
        environment.logger.logAmplitudeEvent(
            "Interest-Open",
            parameters.properties?.toImmutableMap() ?: persistentMapOf(),
        )
        navigation.openInterestActivity(this, parameters.interestId)
    }

    override fun showLess(event: SimpleEvent) {
        val id = event.id
        // The origin is analytics_source when present and not blank, otherwise analytics_tab
        // lowercased, otherwise empty. For example, source blank and tab Home gives home, and both
        // extras missing gives an empty string.
        val from =
            (
                intent.getStringExtra("analytics_source")?.takeIf { it.isNotBlank() }
                    ?: intent.getStringExtra("analytics_tab")?.lowercase()
            ) ?: ""
        val position = event.position
        // The event id, the origin and the event's list position are packed into a
        // TopicVisibilityContext for the less-like-this dialog.
        navigation.openLessLikeThisDialog(this, TopicVisibilityContext(id, from, position))
    }

    override fun saveForLater(eventId: String) {
        eventRoomViewModel.saveForLater(eventId)
    }

    override fun unsaveForLater(eventId: String) {
        eventRoomViewModel.unsaveForLater(eventId)
    }

    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        // Logs Interest-Open with the entry point and the source name, then opens the interest by
        // its interest id.
        val trackingParams = mutableMapOf<String, Any?>()
        trackingParams["EntryPoint"] = clickParameters.entryPoint
        trackingParams["Interest"] = clickParameters.sourceName
        environment.logger.logAmplitudeEvent("Interest-Open", trackingParams.toImmutableMap())
        navigation.openInterestActivity(this, clickParameters.interestId)
    }

    override fun selectStory(parameters: StoryClickParameters) {
        // Records an impression for the clicked event against the current room's eventId under the
        // event label, then opens the clicked event.
        eventRoomViewModel.impressionEvent(parameters.eventId, eventId, "event")
        openEvent(environment, parameters.toEventCLickParameters())
    }

    override fun tapOnBar(bar: String): Boolean {
        val biasProperties = mutableMapOf<String, Any?>(
            "Action" to "Tap on bar",
        )
        val bias = bar
        // An empty bar name adds no Bias key. For example, bar left logs Action and Bias, while an
        // empty bar logs only Action. The method always returns true.
        if (bias.isNotEmpty()) {
            biasProperties["Bias"] = bias
        }
        logger.logAmplitudeEvent("EvRoom-BiasBar", biasProperties.toImmutableMap())
        return true
    }

    override fun tapSourcesLogo(): Boolean {
        val dashboardProperties =
            mutableMapOf<String, Any?>(
                "Action" to "Tap on source logo",
            )
        logger.logAmplitudeEvent("EvRoom-UserInteraction", dashboardProperties.toImmutableMap())
        // Returns isEventEligible for this event, so the caller is allowed to continue after the
        // log.
        return isEventEligible(eventId)
    }

    override fun tapAnalysisLogo(): Boolean {
        val dashboardProperties =
            mutableMapOf<String, Any?>(
                "Action" to "Tap on analysis logo",
            )
        logger.logAmplitudeEvent("EvRoom-UserInteraction", dashboardProperties.toImmutableMap())
        return isEventEligible(eventId)
    }

    /**
     * Swipes and arrow taps are only logged, and the method returns true.
     */
    override fun swipeCarousel(): Boolean {
        val dashboardProperties =
            mutableMapOf<String, Any?>(
                "Action" to "Swipe carousel",
            )
        logger.logAmplitudeEvent("EvRoom-UserInteraction", dashboardProperties.toImmutableMap())
        return true
    }

    override fun tapScrollArrows(): Boolean {
        val dashboardProperties =
            mutableMapOf<String, Any?>(
                "Action" to "Tap scroll arrow",
            )
        logger.logAmplitudeEvent("EvRoom-UserInteraction", dashboardProperties.toImmutableMap())
        return true
    }

    override fun tapFullAnalysis(storyId: String) {
        val dashboardProperties =
            mutableMapOf<String, Any?>(
                "Action" to "Tap on full analysis",
            )
        logger.logAmplitudeEvent("EvRoom-UserInteraction", dashboardProperties.toImmutableMap())
        val biasEnabled = paidFeatureStorage.isFullBiasEnabled
        // Without the full-bias feature, the tap logs a SubscriptionAlert for BiasDistribution in
        // EvRoom and opens the pro subscription dialog. With the feature, the breakdown
        // interaction is tracked and analysis opens for this activity's eventId.
        if (!biasEnabled) {
            val subProperties =
                mutableMapOf<String, Any?>(
                    "Section" to "EvRoom",
                    "Action" to "BiasDistribution",
                )
            logger.logAmplitudeEvent("SubscriptionAlert", subProperties.toImmutableMap())

            navigation.openSubscriptionDialog(
                this,
                getString(R.string.subscribe_full_analysis_explanation_text),
                "pro",
            )
        } else {
            trackBreakdownInteraction(logger, "EvRoom-ShowFullCoverage", "Bias")
            navigation.openAnalysisActivity(this, eventId)
        }
    }

    override fun openFeedback(interest: Interest) {
    }

    override fun openSource(
        source: Source,
        position: Int,
    ) {
        // The id show_more is routed to the full-analysis flow. Any other id opens the premium
        // source screen sorted by bias, then logs EvRoom-Source with the list position and this
        // room's id.
        if (source.id == "show_more") {
            tapFullAnalysis(eventId)
        } else {
            navigation.openPremiumSourceActivity(this, eventId, source.id, SortOder.BIAS, false)
            val trackingParams = mutableMapOf<String, Any?>()
            trackingParams["Position"] = position
            trackingParams["Name"] = source.name
            trackingParams["EntryPoint"] = "EvRoom"
            trackingParams["EvRoomId"] = eventId
            environment.logger.logAmplitudeEvent("EvRoom-Source", trackingParams.toImmutableMap())
        }
    }

    override fun openProfile(interest: Interest) {
        multiplatformLogger.trackOpenInterest(interest.name, "EvRoom")
        navigation.openInterestActivity(this, interest.id)
    }

    override fun openSourceProfile(interest: Source) {
        multiplatformLogger.trackOpenInterest(interest.name, "EvRoom")
        // Source profiles open by interestId, while openProfile above uses the interest's own id.
        navigation.openInterestActivity(this, interest.interestId)
    }

    override fun openArticle(parameters: ArticleClickParameters) {
    }

    override fun selectArticle(clickParameters: ArticleClickParameters) {
    }

    override fun reportIssue(interest: Source) {
        // Opens the shared report dialog keyed by the source id. The SimpleEvent variant below
        // uses the event id instead.
        navigation.openGroundReportDialog(this, interest.id)
    }

    override fun unfollowInterest(interest: Interest) {
        multiplatformLogger.unfollowInterest(interest.name, "EvRoom")
        eventRoomViewModel.unfollowInterest(interest)
    }

    override fun unfollowInterests(interests: List<Interest>) {}

    override fun disablePushInterest(interest: Interest) {
    }

    override fun enablePushInterest(interest: Interest) {
    }

    override fun pinInterest(interest: Interest) {
    }

    override fun unpinInterest(interest: Interest) {
    }

    override fun reportIssue(event: SimpleEvent) {
        navigation.openGroundReportDialog(this, event.id)
    }

    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        // The local eventId is the clicked event, and this.eventId is the room it was clicked
        // from, passed as the impression's origin.
        val eventId = clickParameters.eventId
        eventRoomViewModel.impressionEvent(eventId, this.eventId, "event")
        openEvent(environment, clickParameters)
    }

    override fun showBottomMenuDialog(story: Story) {
        // Same sheet type and bottom_tag as showBottomDialog, built from the story converted to a
        // SimpleEvent and labelled Home.
        val sheetFragment = EventBottomSheetFragment.newInstance(
            story.toSimpleEvent(),
            "Home",
        )
        sheetFragment.env = environment
        sheetFragment.interactor = storyPropertiesManager
        sheetFragment.show(supportFragmentManager, "bottom_tag")
    }

    override fun showFollowInterest(message: String) {
        SnackbarUtils.make(rootView, message).show()
    }

    override fun showInterestDialog(message: String) {
        // Opens the interest subscription dialog with the message handed back to this follow
        // listener.
        navigation.openSubscriptionForInterestDialog(
            this,
            message,
        )
    }

    override fun showFollowError(error: String) {
        SnackbarUtils.make(rootView, error, Snackbar.LENGTH_LONG).show()
    }

    private fun followEvent(properties: StoryProperties) {
        // The follow is logged only when the event is not yet followed, but followEvent runs in
        // both cases. What the tap does is left to the view model.
        if (!properties.youFollow) {
            val dashboardProperties =
                mutableMapOf<String, Any?>(
                    "View" to "Article",
                    "Id" to properties.id,
                )
            logger.logAmplitudeEvent("EvRoom-Follow", dashboardProperties.toImmutableMap())
        }
        eventRoomViewModel.followEvent()
    }

    private fun openAnalysisOrSubscribe(properties: StoryProperties) {
        // Three outcomes. Without the fullBiasAnalysis feature, the pro subscription dialog opens.
        // A story with zero bias sources shows the bias-not-available snackbar. Otherwise analysis
        // opens for properties.id.
        val biasEnabled = paidFeatureStorage.getFeature("fullBiasAnalysis").enabled
        if (!biasEnabled) {
            navigation.openSubscriptionDialog(
                this,
                getString(R.string.subscribe_full_analysis_explanation_text),
                "pro",
            )
        } else if (properties.biasSourceCount == 0) {
            SnackbarUtils.make(rootView, R.string.bias_not_available).show()
        } else {
            navigation.openAnalysisActivity(this, properties.id)
        }
    }

    private fun openMoreSheet(properties: StoryProperties) {
        // Tracks the open under EvRoom, then shows the room sheet for this story, labelled Saved
        // and placed under the fragment's own tag.
        environment.logger.trackEvRoomOpenMore("EvRoom")
        val sheetFragment =
            EventRoomBottomSheetFragment.newInstance(
                properties.toSimpleEvent(),
                "Saved",
            )
        sheetFragment.show(supportFragmentManager, sheetFragment.getTag())
    }

    private fun shareEvent(properties: StoryProperties) {
        val dashboardProperties =
            mutableMapOf<String, Any?>(
                "View" to "Article",
                "Id" to properties.id,
            )
        // Sharing is logged twice: as EvRoom-Share in Amplitude, then as a Firebase share event
        // with content_type EvRoom and the story id. After that the view model performs the share.
        environment.logger.logAmplitudeEvent("EvRoom-Share", dashboardProperties.toImmutableMap())
        val params = mutableMapOf<String, Any?>()
        params.put("content_type", "EvRoom")
        params.put("item_id", properties.id)
        environment.logger.logFirebaseEvent("share", params)
        eventRoomViewModel.share(this)
    }

    private fun showLessAction(properties: StoryProperties) {
        val showLess = paidFeatureStorage.isShowLessEnabled
        // Without the show-less feature a subscription dialog opens. With it, the story goes
        // through the same showLess path that list items use.
        if (!showLess) {
            navigation.openSubscriptionForShowLessDisabledDialog(
                this,
                getString(R.string.subscribe_show_less_title),
                getString(R.string.subscribe_description_text),
            )
        } else {
            showLess(properties.toSimpleEvent())
        }
    }

    // Every event is currently eligible, regardless of its id
    private fun isEventEligible(eventId: String): Boolean = true

    fun openStoryFilter(
        selectedSort: SortOder,
        filterOder: FilterOder,
        selectedFilters: List<FilteringOptions>,
        availableFilters: List<StorySourceFilter>,
        sources: List<Source>,
    ) {
        // The activity, which implements SortActions, is handed to the filter sheet. The sort and
        // filter choices made there can come back through changeSourcesSortAndFilters.
        val photos = SourceFiltersBottomSheetFragment.newInstance(
            eventId,
            this,
            selectedSort,
            filterOder,
            selectedFilters,
            availableFilters,
            sources,
        )
        photos.show(supportFragmentManager, photos.tag)
    }

    fun openStoryReportDialog(selected: String) {
        navigation.openGroundReportDialog(this, eventId, selected)
    }

    fun openStorySort(
        selectedSort: SortOder,
        availableSorts: List<StorySourceSort>,
    ) {
        // Same pattern for sorting: the sheet gets this event, the activity as listener, and the
        // current and available sorts.
        val photos =
            SourceSortingBottomSheetFragment.newInstance(
                eventId,
                this,
                selectedSort,
                availableSorts,
            )
        photos.show(supportFragmentManager, photos.tag)
    }

    fun openBottomAltMediaMenu(simpleEvent: SimpleEvent) {
        // Shows the alt-media sheet for the story, built from the loaded properties.
        val sheetFragment = StoryAltMediaBottomSheetFragment.newInstance(simpleEvent)
        sheetFragment.show(supportFragmentManager, sheetFragment.tag)
    }

    fun openBottomSourceMenu(
        source: Source,
        trackingParams: Map<String, Any?>,
    ) {
        // Shows the source menu sheet, carrying the tracking parameters collected by the list.
        val sheetFragment =
            EventInterestBottomSheetFragment.newInstance(
                source,
                trackingParams,
            )
        sheetFragment.show(supportFragmentManager, sheetFragment.tag)
    }

    /**
     * Window decor view used as the anchor for every snackbar this activity shows.
     */
    val rootView: View
        get() = window.decorView

    private fun showVerifyMessage(message: Int) {
        // message is a string resource id and is shown in a long snackbar.
        SnackbarUtils.make(rootView, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Lays out the content state: a top bar that collapses on scroll, with back, share and more
     * buttons, above the story list. Share and more appear only once properties is non-null.
     * showMoreMenu is local Compose state: it opens the popup menu on tablets and is reset by the
     * menu's dismiss callback.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun StoryContent(
        content: UiStateEventContent.Content,
        properties: StoryProperties?,
    ) {
        // enterAlwaysScrollBehavior hides the bar on downward scroll and shows it again on any
        // upward scroll. Its nestedScrollConnection is attached to the Scaffold and also given to
        // the list.
        val topAppBarScrollBehaviour = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
        var showMoreMenu by remember { mutableStateOf(false) }
        // The back button clears the source selector and the view model in that order, then calls
        // finish, which also raises the cleanup flag.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(topAppBarScrollBehaviour.nestedScrollConnection),
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                sourceSelector.clear()
                                eventRoomViewModel.clean()
                                finish()
                            },
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer,
                            ),
                        ) {
                            Icon(
                                imageVector = vectorResource(Res.drawable.ic_m_back),
                                contentDescription = null,
                            )
                        }
                    },
                    actions = {
                        if (properties != null) {
                            // The first action button calls shareEvent, which logs the share
                            // before the view model performs it.
                            IconButton(
                                onClick = { shareEvent(properties) },
                                modifier = Modifier,
                                colors = IconButtonDefaults.iconButtonColors(
                                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                                ),
                            ) {
                                Icon(
                                    imageVector = vectorResource(Res.drawable.ic_m_analysis),
                                    contentDescription = null,
                                )
                            }
                            Spacer(modifier = Modifier.width(8.dp))
                            Box(modifier = Modifier) {
                                // Tablets open the anchored popup menu by setting showMoreMenu.
                                // Phones get the bottom sheet from openMoreSheet instead.
                                IconButton(
                                    onClick = {
                                        if (this@EventActivity.isDeviceTablet()) {
                                            showMoreMenu = true
                                        } else {
                                            openMoreSheet(properties)
                                        }
                                    },
                                    modifier = Modifier,
                                    colors = IconButtonDefaults.iconButtonColors(
                                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                                    ),
                                ) {
                                    Icon(
                                        imageVector = vectorResource(Res.drawable.ic_m_menu),
                                        contentDescription = null,
                                    )
                                }
                                // Menu items and the action list below are matched by position, so
                                // both lists must be reordered together. The fourth argument of
                                // the first two items is true when the paid feature is missing.
                                // The save row's title and icon follow youFollow.
                                GroundPopupMenu(
                                    Modifier.align(Alignment.TopEnd),
                                    listOf(
                                        GroundMenuItem(
                                            R.id.menu_bias,
                                            Res.string.full_bias_distribution,
                                            Res.drawable.ic_m_analysis,
                                            !paidFeatureStorage.getFeature("fullBiasAnalysis").enabled,
                                        ),
                                        GroundMenuItem(
                                            R.id.menu_less,
                                            if (betaMembership.showTopicVisibility()) Res.string.topic_visibility_title else Res.string.less_like_this,
                                            if (betaMembership.showTopicVisibility()) Res.drawable.ic_m_utility_topic_visibility_v1 else Res.drawable.ic_m_less_like_this,
                                            !paidFeatureStorage.isShowLessEnabled,
                                        ),
                                        GroundMenuItem(
                                            R.id.menu_save,
                                            getSaveTitle(properties.youFollow),
                                            getSaveIcon(properties.youFollow),
                                        ),
                                        GroundMenuItem(
                                            R.id.menu_report,
                                            Res.string.report_issue,
                                            Res.drawable.ic_m_flag,
                                        ),
                                    ),
                                    listOf<() -> Unit>(
                                        { openAnalysisOrSubscribe(properties) },
                                        { showLessAction(properties) },
                                        { followEvent(properties) },
                                        { reportIssue(properties.toSimpleEvent()) },
                                    ),
                                    showMoreMenu,
                                    { showMoreMenu = false },
                                )
                            }
                        }
                    },
                    scrollBehavior = topAppBarScrollBehaviour,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onBackground,
                    ),
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
        ) {
            // The Scaffold's inner padding keeps the list clear of the top bar.
            Box(
                modifier = Modifier.padding(it),
                contentAlignment = Alignment.TopStart,
            ) {
                when {
                    // An empty item list is shown as loading, even though the state is already
                    // content.
                    content.items.isEmpty() -> {
                        LoadingScreen()
                    }

                    else -> {
                        // Arguments are positional lambdas, so their order must follow
                        // StoryContentListCompose's parameter list exactly.
                        StoryContentListCompose(
                            content,
                            topAppBarScrollBehaviour.nestedScrollConnection,
                            multiplatformEnvironment,
                            multiplatformLogger,
                            { biasId ->
                                navigation.openBiasDialog(this@EventActivity, biasId)
                            },
                            this@EventActivity::tapFullAnalysis,
                            this@EventActivity::openProfile,
                            this@EventActivity::showBottomDialog,
                            this@EventActivity::followInterest,
                            { url ->
                                navigation.openWebActivity(this@EventActivity, url, getString(R.string.app_name))
                            },
                            {
                                // The alt-media sheet needs properties, so the tap does nothing
                                // until they have loaded.
                                if (properties != null) {
                                    openBottomAltMediaMenu(properties.toSimpleEvent())
                                }
                            },
                            { parameters ->
                                selectStory(parameters)
                            },
                            { enableGraphics(it) },
                            { story -> showBottomMenuDialog(story) },
                            { action ->
                                when (action) {
                                    is SourceAction.BreakdownSourceAction -> {
                                        // Breakdown actions pass the source id and interest id,
                                        // and the sort is fixed inside openSourceFromBreakDown.
                                        eventActions.openSourceFromBreakDown(action.source.id, action.source.interestId)
                                    }

                                    is SourceAction.DefaultSourceAction -> {
                                        // Default actions open the source with its own sort and an
                                        // empty filter list.
                                        eventActions.openSourceForEvent(action.source, action.sortOder, listOf())
                                    }

                                    is SourceAction.FactualitySourceAction -> eventActions.openSourceForFactuality(action.source)
                                    is SourceAction.GlobeSourceAction -> eventActions.openSourceForGlobe(action.source)
                                    is SourceAction.OwnerSourceAction -> {
                                        // Owner actions take the same route as breakdown actions.
                                        eventActions.openSourceFromBreakDown(action.source.id, action.source.interestId)
                                    }

                                    is SourceAction.RecommendedSourceAction -> eventActions.openSourceFromRecomended(action.source)
                                    is SourceAction.SpectrumSourceAction -> eventActions.openSourceFromSpectrum(action.source)
                                    is SourceAction.SummarySourceAction -> {
                                        eventActions.openSourceFromSummary(
                                            action.source,
                                            action.sortOder,
                                            action.entryPoint,
                                        )
                                    }
                                }
                            },
                            { source, trackingParams ->
                                eventActions.openSourceMenu(
                                    source,
                                    trackingParams,
                                )
                            },
                            { source, trackingParams ->
                                eventActions.openSourceInterest(
                                    source,
                                    trackingParams,
                                )
                            },
                            { source ->
                                // handle action based on tier
                                when (source) {
                                    is SubscriptionRequiredSource.Analysis -> {
                                        // This first handler logs the alert for each locked kind
                                        // and then opens the subscription options screen for that
                                        // kind's tier. Kinds not listed fall through to the empty
                                        // else and do nothing.
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionOptionsActivity(
                                            this@EventActivity,
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.Factuality -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionOptionsActivity(
                                            this@EventActivity,
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.Insights -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionOptionsActivity(
                                            this@EventActivity,
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.MentionAndOpinion -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionOptionsActivity(
                                            this@EventActivity,
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.Ownership -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionOptionsActivity(
                                            this@EventActivity,
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.Recommended -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionOptionsActivity(
                                            this@EventActivity,
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.ShowLess -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionOptionsActivity(
                                            this@EventActivity,
                                            source.tier,
                                        )
                                    }
                                    else -> {}
                                }
                            },
                            { source ->
                                // handle action based on tier
                                when (source) {
                                    is SubscriptionRequiredSource.Analysis -> {
                                        // The second handler opens a subscription dialog instead.
                                        // Its text is a fixed explanation per kind, except
                                        // Insights and ShowLess, which show the source's own
                                        // lockedText. The tier comes from the source in every
                                        // case.
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionDialog(
                                            this@EventActivity,
                                            getString(R.string.subscribe_full_analysis_explanation_text),
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.Factuality -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionDialog(
                                            this@EventActivity,
                                            getString(R.string.subscribe_factuality_explanation_text),
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.Insights -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionDialog(
                                            this@EventActivity,
                                            source.lockedText,
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.MentionAndOpinion -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionDialog(
                                            this@EventActivity,
                                            getString(R.string.subscribe_alt_media_description_text),
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.Ownership -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionDialog(
                                            this@EventActivity,
                                            getString(R.string.subscribe_ownership_explanation_text),
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.Recommended -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionDialog(
                                            this@EventActivity,
                                            getString(R.string.subscribe_recommended_story_explanation_text),
                                            source.tier,
                                        )
                                    }

                                    is SubscriptionRequiredSource.ShowLess -> {
                                        logger.logStorySubscriptionAlert(source.trackingAction)
                                        navigation.openSubscriptionDialog(
                                            this@EventActivity,
                                            source.lockedText,
                                            source.tier,
                                        )
                                    }
                                    else -> {}
                                }
                            },
                            { showButtons, selected -> eventActions.openReportDialog(showButtons, selected) },
                            { media -> eventActions.openMediaDetails(media) },
                            { selectedSort, availableSorts -> eventActions.openSortDialog(selectedSort, availableSorts) },
                            { selectedSort, filterOder, selectedFilters, availableFilters, sources ->
                                eventActions.openFilterDialog(
                                    selectedSort,
                                    filterOder,
                                    selectedFilters,
                                    availableFilters,
                                    sources,
                                )
                            },
                            { eventActions.resetSortAndFilters() },
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use EventActivity.newIntent directly. event_id and source_id
         * are the keys onCreate reads, so a null eventId becomes an empty id that closes the
         * activity. The default sourceId of an empty string means no preselection.
         */
        @JvmStatic
        fun newIntent(
            context: Context?,
            eventId: String?,
            sourceId: String? = "",
            fromPush: Boolean,
            collapsed: Boolean,
        ): Intent {
            val intent = Intent(context, EventActivity::class.java)
            intent.putExtra("event_id", eventId)
            intent.putExtra("source_id", sourceId)
            intent.putExtra("event_opened_from_push", fromPush)
            intent.putExtra("collapsed", collapsed)
            return intent
        }
    }
}
