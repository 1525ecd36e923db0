/*
 * Hosts the search interface in a fragment and shows one of two Compose search screens, chosen by
 * a flag from the view model. Each screen's callbacks are routed either to separate activities or
 * to destinations in the host activity's navigation graph. The choice depends on navigation ids
 * read from the fragment arguments, where -1 means "open an activity". Injection happens in
 * onAttach, the view model is created in onCreateView, and the ids are read in onViewCreated;
 * callbacks fired before that last step see the -1 defaults. A helper modifier measures the gap
 * between the host view and the bottom of the window and consumes it as a bottom inset.
 */
package com.rennomex.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.eventlist.open.analyticsTabForEventAction
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.SearchScreen
import com.rennomex.multiplatform.ui.compose.screens.SearchScreenV1
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import com.rennomex.multiplatform.ui.viewmodel.SearchActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.search.dagger.InjectorForSearch
import com.rennomex.search.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.navigation.Navigation
import vc.ucic.subviews.BaseFragment
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity

/**
 * Fields set in later lifecycle steps are read lazily by the Compose callbacks, so their values
 * are whatever holds when the user acts, not when the content was set.
 */
class SearchFragment: BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var viewModel: SearchActivityViewModel

    /**
     * Stays empty until onViewCreated, then is forwarded to every activity opened from here and to
     * in-graph source navigation.
     */
    private var analyticsTab = ""

    /**
     * Filled, with the other injected fields, by InjectorForSearch.inject in onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    override val firebaseScreen: String get() {
        return "Search"
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_search
    }

    /**
     * For this and the next three ids, -1 selects the activity-based route and any other value is
     * used as a navigation destination or action id.
     */
    private var eventNavigationId = -1

    private var interestNavigationId = -1

    private var sourceNavigationId = -1
    /**
     * Read only by openSource; the other open methods ignore it.
     */
    private var publisherNavigationId = -1
    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the injected fields are set before any later lifecycle
        // step uses them.
        InjectorForSearch.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The provider scopes the view model to this fragment, so a recreated view reuses the same
        // instance while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SearchActivityViewModel::class.java)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view it draws into.
            setViewCompositionStrategy(
                androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GroundKmpAppTheme {
                    // Built from this ComposeView, so the consumed bottom inset reflects where
                    // this view sits in the window.
                    val searchHostModifier = rememberSearchHostModifier(this@apply)
                    // collectAsState recomposes when the flag changes, swapping between the two
                    // screens at runtime.
                    val showSearchV1 by viewModel.getShowSearchV1().collectAsState()
                    if (showSearchV1) {
                        // This variant passes its own PostHog data with each story and also offers
                        // source opening, unlike the other screen.
                        SearchScreenV1(
                            viewModel = viewModel,
                            multiplatformEnvironment = multiplatformEnvironment,
                            onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                            onOpenStory = { storyId, postHogData ->
                                openStory(storyId, postHogData)
                            },
                            onOpenProfile = { interestId ->
                                openProfile(interestId)
                            },
                            onOpenSource = { sourceId ->
                                openSource(sourceId)
                            },
                            openAnalysisActivity = { name ->
                                navigation.openAnalysisActivity(requireContext(), name, analyticsTab)
                            },
                            openTopicsSettings = {
                                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED)
                            },
                            openFeedBackSent = { email, user ->
                                navigation.openLegacyFeedbackActivity(requireContext(), email, user, "")
                            },
                            openBoostReportActivity = { eventId, reason ->
                                navigation.openGroundReportDialog(requireContext(), eventId, reason)
                            },
                            shareEvent = {
                                it.shareEvent(requireContext())
                            },
                            openSubscriptionOptionsActivity = { feature ->
                                navigation.openSubscriptionOptionsActivity(
                                    requireContext(),
                                    feature
                                )
                            },
                            windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
                            modifier = searchHostModifier,
                            openHiddenTopics = {
                                navigation.openTopicsSettings(
                                    requireContext(),
                                    TopicsSettingsTab.HIDDEN
                                )
                            },
                            openFreeTrialActivity = {
                                navigation.openFreeTrialActivity(
                                    requireContext(),
                                    "premium",
                                    false,
                                    "Hide Topics",
                                    true
                                )
                            },
                            openNotificationSettings = {
                                navigation.openSettingsActvity(
                                    requireContext(),
                                    SettingsContentType.Notifications
                                )
                            },
                        )
                    } else {
                        // This variant has no source callback and always tags stories with
                        // storyEntryPostHogParameters("search").
                        SearchScreen(
                            viewModel = viewModel,
                            multiplatformEnvironment = multiplatformEnvironment,
                            onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                            onOpenStory = { storyId ->
                                openStory(
                                    storyId,
                                    storyEntryPostHogParameters("search"),
                                )
                            },
                            onOpenProfile = { interestId ->
                                openProfile(interestId)
                            },
                            openAnalysisActivity = { name ->
                                navigation.openAnalysisActivity(requireContext(), name, analyticsTab)
                            },
                            openTopicsSettings = {
                                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED)
                            },
                            openFeedBackSent = { email, user ->
                                navigation.openLegacyFeedbackActivity(requireContext(), email, user, "")
                            },
                            openBoostReportActivity = { eventId, reason ->
                                navigation.openGroundReportDialog(requireContext(), eventId, reason)
                            },
                            shareEvent = {
                                it.shareEvent(requireContext())
                            },
                            openSubscriptionOptionsActivity = { feature ->
                                navigation.openSubscriptionOptionsActivity(
                                    requireContext(),
                                    feature
                                )
                            },
                            windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
                            modifier = searchHostModifier,
                            openHiddenTopics = {
                                navigation.openTopicsSettings(
                                    requireContext(),
                                    TopicsSettingsTab.HIDDEN
                                )
                            },
                            openFreeTrialActivity = {
                                navigation.openFreeTrialActivity(
                                    requireContext(),
                                    "premium",
                                    false,
                                    "Hide Topics",
                                    true
                                )
                            },
                            openNotificationSettings = {
                                navigation.openSettingsActvity(
                                    requireContext(),
                                    SettingsContentType.Notifications
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the -1 fallback applies only when there are no
     * arguments at all; a bundle without these keys yields 0, which counts as a real id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eventNavigationId = arguments?.getInt("event_navigation_id") ?: -1
        interestNavigationId = arguments?.getInt("interest_navigation_id") ?: -1
        sourceNavigationId = arguments?.getInt("source_navigation_id") ?: -1
        publisherNavigationId = arguments?.getInt("publisher_navigation_id") ?: -1
        // createFragment never writes analytics_tab, so fragments made there get
        // analyticsTabForEventAction(-1).
        analyticsTab = arguments?.getString("analytics_tab")
            ?: analyticsTabForEventAction(eventNavigationId)
    }

    /**
     * With an interest id set, navigation goes through openInterest and also passes the event and
     * source ids; otherwise an interest activity opens, tagged with analyticsTab.
     */
    fun openProfile(interestId: String) {
        if (interestNavigationId != -1) {
            openInterest(
                interestNavigationId,
                eventNavigationId,
                sourceNavigationId,
                requireActivity(),
                interestId,
            )
        } else {
            navigation.openInterestActivity(requireContext(), interestId, analyticsTab)
        }
    }

    /**
     * The test is inverted relative to the other open methods, but the rule is the same: -1 opens
     * an activity, anything else navigates in the graph.
     */
    fun openSource(sourceId: String) {
        if (publisherNavigationId == -1) {
            navigation.openSourceActivity(requireContext(), sourceId, analyticsTab)
        } else {
            // The bundle carries all the navigation ids so the destination can route its own links
            // the same way; for example, with publisherNavigationId 7 and the rest -1, it
            // navigates to 7 with those -1 values plus the source id and tab.
            findNavigationController(requireActivity(), R.id.navHostFragment).navigateSafe(
                publisherNavigationId,
                bundleOf(
                    "source_id" to sourceId,
                    "analytics_tab" to analyticsTab,
                    "event_navigation_id" to eventNavigationId,
                    "interest_navigation_id" to interestNavigationId,
                    "source_navigation_id" to sourceNavigationId,
                )
            )
        }
    }

    /**
     * With an event id set, openEvent handles navigation using the interest and source ids;
     * otherwise an event activity opens, tagged with analyticsTab and carrying the given PostHog
     * parameters.
     */
    fun openStory(storyId: String, postHogParameters: Map<String, Any?>) {
        if (eventNavigationId != -1) {
            openEvent(
                eventNavigationId,
                interestNavigationId,
                sourceNavigationId,
                requireActivity(),
                storyId,
                postHogParameters,
            )
        } else {
            navigation.openEventActivityForEventId(
                requireContext(),
                storyId,
                analyticsTab,
                postHogParameters,
            )
        }
    }

    companion object {

        /**
         * Sets all four ids to -1, so every open from a fragment built here launches an activity;
         * the hint and filter values are stored but not read in this class.
         */
        fun createFragment(searchFilter: String?, showSearchHint: Boolean): Fragment = SearchFragment().apply {
            val args = Bundle()
            args.putBoolean("show_search_hint", showSearchHint)
            args.putString("search_filter", searchFilter)
            args.putInt("event_navigation_id", -1)
            args.putInt("interest_navigation_id", -1)
            args.putInt("source_navigation_id", -1)
            args.putInt("publisher_navigation_id", -1)
            arguments = args
        }

        const val LIST_STATE = "search_list_state"

        const val ONLY_INTEREST = "interest"

    }
}

/**
 * Returns a modifier that consumes, as bottom window insets, the pixel gap between the host view's
 * bottom edge and the root view's bottom edge, so inner content does not pad for space the view
 * does not cover.
 */
@Composable
fun rememberSearchHostModifier(view: View): Modifier {
    // Keyed on the view, so the measured value survives recomposition and resets to 0 only for a
    // different host view.
    val bottomInsetPx = remember(view) { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // On the first frame 0 is consumed; once layout writes the measured gap into the state,
    // reading intValue here causes a recomposition with the new inset.
    return Modifier
        .onGloballyPositioned { coordinates ->
            rememberSearchBottomNavInset(view, bottomInsetPx, coordinates)
        }
        .consumeWindowInsets(PaddingValues(bottom = with(density) { bottomInsetPx.intValue.toDp() }))
}

/**
 * Computes the root view's bottom minus the host view's bottom in window pixels; for example, a
 * root at y 0 with height 2400 and a host at y 100 with height 2000 gives 2400 - 100 - 2000 = 300.
 */
private fun rememberSearchBottomNavInset(
    hostView: View,
    bottomInsetPx: androidx.compose.runtime.MutableIntState,
    coordinates: LayoutCoordinates,
) {
    // Each array receives the x and y window position; only index 1, the y value, is used.
    val location = IntArray(2)
    val rootLocation = IntArray(2)

    hostView.getLocationInWindow(location)
    hostView.rootView.getLocationInWindow(rootLocation)

    // Clamped so a host that reaches past the root's bottom edge never produces a negative inset.
    bottomInsetPx.intValue =
        ((rootLocation[1] + hostView.rootView.height) - location[1] - hostView.height)
            .coerceAtLeast(0)
}
