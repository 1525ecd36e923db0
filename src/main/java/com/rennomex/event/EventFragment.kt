/*
 * Shows an event room as Compose content inside a fragment and turns the content list's callbacks
 * into bottom sheets, dialogs, tracking calls and other screens. The lifecycle methods run in a
 * fixed order: onAttach injects the fields, and onCreateView reads the event and source ids from
 * the arguments and creates the view model before the Compose content first reads it.
 * onViewCreated then wires the error snackbars and tracks the open, and each onResume fetches the
 * room again. The fragment also serves as InterestFollowListener and SortActions, so follow
 * results and choices made in the sort and filter sheets come back through its overrides and go on
 * to EventRoomViewModel.
 */
package com.rennomex.event

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.rennomex.core.ui.ItemSelector
import com.rennomex.core.ui.listener.LifeCycleCleanupManager
import com.rennomex.discovery.carousel.menu.InterestBottomSheetFragment
import com.rennomex.event.adapter.listener.SortActions
import com.rennomex.event.dagger.InjectorForEvent
import com.rennomex.event.fragment.EventInterestBottomSheetFragment
import com.rennomex.event.fragment.SourceFiltersBottomSheetFragment
import com.rennomex.event.fragment.SourceSortingBottomSheetFragment
import com.rennomex.event.fragment.StoryAltMediaBottomSheetFragment
import com.rennomex.event.extensions.toSimpleEvent
import com.rennomex.event.viewmodel.EventRoomViewModel
import com.rennomex.event.viewmodel.EventViewModelFactory
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.eventlist.open.openEvent
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.story.StoryContentListCompose
import com.rennomex.multiplatform.ui.compose.story.trackBreakdownInteraction
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.extensions.isFullBiasEnabled
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.extensions.toStoryMedia
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.logStorySubscriptionAlert
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment
import vc.ucic.util.ErrorLocalization
import vc.ucic.utils.SnackbarUtils

/**
 * The event room as a fragment: the navigation graphs' story destination when the newsroom V1 is
 * off (replaceStoryDestinations swaps it with FragmentStoryV1). It shows EventRoomViewModel's
 * content as EventActivity does; other screens open through Navigation.
 */
class EventFragment : BaseFragment(), InterestFollowListener, SortActions {

    /**
     * Read only by tapFullAnalysis, where it decides between the subscription dialog and the
     * analysis screen.
     */
    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    /**
     * Handed to openEvent, to the event bottom sheet and to InterestBottomSheetFragment.
     */
    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var viewModelFactory: EventViewModelFactory

    /**
     * Its flag is cleared each time the view is created and set again in onDestroy when the
     * fragment is being removed.
     */
    @Inject
    lateinit var cleanupManager: LifeCycleCleanupManager

    /**
     * Set as the event bottom sheet's interactor before that sheet is shown.
     */
    @Inject
    lateinit var storyPropertiesManager: StoryPropertiesManager

    @Inject
    lateinit var sourceSelector: ItemSelector

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Assigned in onCreateView, which runs before onViewCreated, onResume and the first
     * composition, so all of them can read it.
     */
    lateinit var eventRoomViewModel: EventRoomViewModel

    /**
     * Holds "" when the arguments have no "event_id". It keys the fetch, the tracking calls and
     * every screen or sheet opened from here.
     */
    private var eventId: String = ""

    private var sourceId: String = ""

    override val firebaseScreen: String
        get() = "NewsRoom"

    override fun getLayoutResource(): Int = R.layout.fragment_event

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the fields are already set by the time the base
        // class and later callbacks run.
        InjectorForEvent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        eventId = arguments?.getString("event_id").orEmpty()
        sourceId = arguments?.getString("source_id").orEmpty()
        // The provider is scoped to this fragment, so a configuration change returns the same
        // EventRoomViewModel with its state instead of building a new one.
        eventRoomViewModel = ViewModelProvider(this, viewModelFactory)[EventRoomViewModel::class.java]
        return ComposeView(requireContext()).apply {
            // This disposes the composition with the view's lifecycle rather than the fragment's,
            // so it does not outlive a view that is destroyed while the fragment sits on the back
            // stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    EventRoom()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they are removed with the view and
        // are not stacked up again when the view is recreated.
        eventRoomViewModel.networkErrorLiveData.observe(
            viewLifecycleOwner,
            FragmentFunctionObserver { ErrorLocalization.showNetworkErrorSnackbar(view, it) },
        )
        eventRoomViewModel.genericErrorLiveData.observe(
            viewLifecycleOwner,
            FragmentFunctionObserver { SnackbarUtils.make(view, it).show() },
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that, so the snackbar messages are handled only while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                FragmentSnackbarMessagesCollectAction(this@EventFragment, view).invoke()
            }
        }
        // This runs on every view creation, so returning to this fragment from the back stack
        // tracks the open again.
        eventRoomViewModel.trackEventOpen(eventId)
        cleanupManager.setCleanupFlag(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // As EventActivity's finish: leaving the event room (not a configuration change) flags
        // the cleanup.
        if (isRemoving) {
            cleanupManager.setCleanupFlag(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this fetch runs on every resume, the room is refreshed whenever the user comes
        // back from a screen opened here.
        eventRoomViewModel.fetchEventRoom(eventId, sourceId)
        // The source id from the arguments selects a source on the first fetch only.
        sourceId = ""
    }

    @Composable
    private fun EventRoom() {
        // collectAsState recomposes EventRoom each time uiState emits, and the when below switches
        // between content, error and loading.
        val uiState by eventRoomViewModel.uiState.collectAsState()
        when (val content = uiState) {
            is UiStateEventContent.Content -> EventRoomContent(content)
            is UiStateEventContent.Error -> ErrorScreen(
                painter = painterResource(content.placeholder),
                text = content.text,
                retryText = content.subtext,
            ) {
                // The error screen's action opens the ground report dialog for this event.
                navigation.openGroundReportDialog(requireContext(), eventId)
            }
            UiStateEventContent.Loading -> LoadingScreen()
        }
    }

    @Composable
    private fun EventRoomContent(content: UiStateEventContent.Content) {
        // The callbacks are passed by position, so their order must match
        // StoryContentListCompose's parameters. Swapping two lambdas of the same type would still
        // compile but wire the wrong action.
        StoryContentListCompose(
            content,
            rememberNestedScrollInteropConnection(),
            multiplatformEnvironment,
            multiplatformLogger,
            { biasId -> navigation.openBiasDialog(requireContext(), biasId) },
            FragmentTapFullAnalysisRef(this),
            FragmentOpenProfileRef(this),
            FragmentShowBottomDialogRef(this),
            FragmentFollowInterestRef(this),
            { url -> navigation.openWebActivity(requireContext(), url, getString(R.string.app_name)) },
            {
                // Alt media needs loaded properties; a tap before they arrive does nothing.
                eventRoomViewModel.propertiesState.value?.let { properties ->
                    StoryAltMediaBottomSheetFragment.newInstance(properties.toSimpleEvent())
                        .show(childFragmentManager, null)
                }
            },
            { parameters ->
                eventRoomViewModel.impressionEvent(parameters.eventId, eventId, "event")
                // The impression is recorded with this event as the parent before the tapped event
                // opens.
                requireContext().openEvent(environment, parameters.toEventCLickParameters())
            },
            { storyId -> eventRoomViewModel.enableGraphics(storyId) },
            { story ->
                val sheetFragment = EventBottomSheetFragment.newInstance(story.toSimpleEvent(), "Home")
                // Both fields are assigned on the instance before show, so they are set by the
                // time the sheet's transaction creates it.
                sheetFragment.env = environment
                sheetFragment.interactor = storyPropertiesManager
                sheetFragment.show(childFragmentManager, "bottom_tag")
            },
            { action -> openSource(action) },
            { source, trackingParams ->
                EventInterestBottomSheetFragment.newInstance(source, trackingParams)
                    .show(childFragmentManager, null)
            },
            { source, _ ->
                multiplatformLogger.trackOpenInterest(source.name, "EvRoom")
                // Tracked with the source's name before the interest screen opens for the source's
                // interest id.
                navigation.openInterestActivity(requireContext(), source.interestId)
            },
            { source ->
                subscriptionAlert(source)?.let { (_, trackingAction) ->
                    multiplatformLogger.logStorySubscriptionAlert(trackingAction)
                    // Only sources for which subscriptionAlert returns a pair do anything. This
                    // path uses only the tracking action and opens the options screen for the
                    // source's tier.
                    navigation.openSubscriptionOptionsActivity(requireContext(), source.tier)
                }
            },
            { source ->
                subscriptionAlert(source)?.let { (text, trackingAction) ->
                    multiplatformLogger.logStorySubscriptionAlert(trackingAction)
                    // This path uses both parts of the pair: the text becomes the dialog message
                    // and the action is tracked.
                    navigation.openSubscriptionDialog(requireActivity(), text, source.tier)
                }
            },
            { _, selected -> navigation.openGroundReportDialog(requireContext(), eventId, selected) },
            { media -> navigation.openStoryMediaDetailActivity(requireContext(), eventId, media.toStoryMedia()) },
            { selectedSort, availableSorts ->
                SourceSortingBottomSheetFragment.newInstance(eventId, this, selectedSort, availableSorts)
                    .show(childFragmentManager, null)
            },
            { selectedSort, filterOder, selectedFilters, availableFilters, sources ->
                SourceFiltersBottomSheetFragment.newInstance(
                    eventId,
                    this,
                    selectedSort,
                    filterOder,
                    selectedFilters,
                    availableFilters,
                    sources,
                ).show(childFragmentManager, null)
            },
            { eventRoomViewModel.resetSortAndFiltering() },
        )
    }

    private fun openSource(action: SourceAction) {
        val context = requireContext()
        // Breakdown and owner taps open the premium source screen with SortOder.UNKNOWN, default
        // and summary taps pass the action's own sort, and the other actions each open their own
        // source screen.
        when (action) {
            is SourceAction.BreakdownSourceAction ->
                navigation.openPremiumSourceActivity(context, eventId, action.source.id, SortOder.UNKNOWN, true)
            is SourceAction.OwnerSourceAction ->
                navigation.openPremiumSourceActivity(context, eventId, action.source.id, SortOder.UNKNOWN, true)
            is SourceAction.DefaultSourceAction ->
                navigation.openPremiumSourceActivity(context, eventId, action.source.id, action.sortOder, true)
            is SourceAction.SummarySourceAction ->
                navigation.openPremiumSourceActivity(context, eventId, action.source.id, action.sortOder, true)
            is SourceAction.FactualitySourceAction ->
                navigation.openFactualitySourceActivity(context, eventId, action.source.id)
            is SourceAction.GlobeSourceAction -> navigation.openGlobeSourceActivity(context, eventId, action.source.id)
            is SourceAction.RecommendedSourceAction ->
                navigation.openRecommendedSourceActivity(context, eventId, action.source.id)
            is SourceAction.SpectrumSourceAction ->
                navigation.openSpectrumSourceActivity(context, eventId, action.source.id)
        }
    }

    /**
     * The dialog text and tracked action for the sources the event room handles, as in
     * EventActivity; null for the others, which do nothing.
     */
    private fun subscriptionAlert(source: SubscriptionRequiredSource): Pair<String, String>? = when (source) {
        is SubscriptionRequiredSource.Analysis ->
            getString(R.string.subscribe_full_analysis_explanation_text) to source.trackingAction
        is SubscriptionRequiredSource.Factuality ->
            getString(R.string.subscribe_factuality_explanation_text) to source.trackingAction
        is SubscriptionRequiredSource.Insights -> source.lockedText to source.trackingAction
        is SubscriptionRequiredSource.MentionAndOpinion ->
            getString(R.string.subscribe_alt_media_description_text) to source.trackingAction
        is SubscriptionRequiredSource.Ownership ->
            getString(R.string.subscribe_ownership_explanation_text) to source.trackingAction
        is SubscriptionRequiredSource.Recommended ->
            getString(R.string.subscribe_recommended_story_explanation_text) to source.trackingAction
        is SubscriptionRequiredSource.ShowLess -> source.lockedText to source.trackingAction
        else -> null
    }

    /**
     * The sheet is a child fragment, so it is managed by this fragment's childFragmentManager and
     * goes away with it.
     */
    fun showBottomDialog(interest: Interest) {
        val sheetFragment = InterestBottomSheetFragment.newInstance(interest, environment)
        sheetFragment.show(childFragmentManager, sheetFragment.tag)
    }

    fun followInterest(interest: Interest) {
        multiplatformLogger.followInterest(interest.name, "EvRoom")
        // This fragment is passed as the InterestFollowListener, so the outcome returns through
        // showFollowError, showInterestDialog or showFollowInterest.
        eventRoomViewModel.followInterest(interest, this)
    }

    /**
     * Tracks the open before it starts the interest screen for the interest's id.
     */
    fun openProfile(interest: Interest) {
        multiplatformLogger.trackOpenInterest(interest.name, "EvRoom")
        navigation.openInterestActivity(requireContext(), interest.id)
    }

    fun tapFullAnalysis(storyId: String) {
        // The tap is logged before the paid check, so it is counted whether or not the user can
        // open the analysis.
        multiplatformLogger.logAmplitudeEvent(
            "EvRoom-UserInteraction",
            mapOf<String, Any?>("Action" to "Tap on full analysis").toImmutableMap(),
        )
        // Without full bias the user gets the full-analysis subscription dialog with the "pro"
        // tier. Otherwise the breakdown interaction is tracked and the analysis screen opens for
        // this event.
        if (!paidFeatureStorage.isFullBiasEnabled) {
            navigation.openSubscriptionDialog(
                requireActivity(),
                getString(R.string.subscribe_full_analysis_explanation_text),
                "pro",
            )
        } else {
            trackBreakdownInteraction(multiplatformLogger, "EvRoom-ShowFullCoverage", "Bias")
            navigation.openAnalysisActivity(requireContext(), eventId)
        }
    }

    override fun showFollowError(error: String) {
        // requireView throws if the view model reports after the view is destroyed, and the same
        // holds for showFollowInterest.
        SnackbarUtils.make(requireView(), error, Snackbar.LENGTH_LONG).show()
    }

    override fun showInterestDialog(message: String) {
        // The listener's message is passed unchanged as the dialog text.
        navigation.openSubscriptionForInterestDialog(requireActivity(), message)
    }

    override fun showFollowInterest(message: String) {
        SnackbarUtils.make(requireView(), message).show()
    }

    /**
     * Both subscribe callbacks open the same event-interaction dialog and differ only in its
     * explanation text.
     */
    override fun subscribeForSort() {
        navigation.openSubscriptionForEventInteractionDialog(
            requireActivity(),
            getString(R.string.subscribe_sort_sources_story_explanation_text),
        )
    }

    override fun subscribeForFilter(tier: String) {
        navigation.openSubscriptionForEventInteractionDialog(
            requireActivity(),
            getString(R.string.subscribe_filter_sources_story_explanation_text),
        )
    }

    override fun changeSourcesSort(sortOder: SortOder) {
        // Sort-only changes and sort-with-filter changes both go to handleRearrangeSources, which
        // also receives the filter list in the second case.
        eventRoomViewModel.handleRearrangeSources(sortOder)
    }

    override fun changeSourcesSortAndFilters(sortOder: SortOder, filters: List<FilteringOptions>) {
        eventRoomViewModel.handleRearrangeSources(sortOder, filters)
    }
}
