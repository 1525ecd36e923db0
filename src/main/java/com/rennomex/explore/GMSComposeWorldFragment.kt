/*
 * Hosts a Compose map screen inside a fragment and wires the screen's callbacks to app navigation.
 * Dependencies are injected in onAttach; onCreate then gets the map view model from the injected
 * factory, initializes it and, on first creation only, moves the camera to coordinates passed as
 * arguments. onCreateView builds a ComposeView whose lambdas open settings, feedback, report,
 * subscription and trial screens, map search and event details. Navigation action ids depend on
 * whether the nav host's current destination is the discover explore screen. On each resume, a
 * location result waiting in the current back stack entry's saved state is taken and handed to the
 * view model.
 */
package com.rennomex.explore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.explore.dagger.InjectorForGMSMap
import com.rennomex.explore.gms.R
import com.rennomex.explore.model.GMSMapViewModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.MapScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import java.util.Objects
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment

class GMSComposeWorldFragment : BaseFragment() {

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var viewModelFactory: GMSMapViewModelFactory

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    /**
     * Assigned in onCreate; the compose callbacks and onResume all read it, so they rely on
     * onCreate having run first.
     */
    private lateinit var mapViewModel: MapViewModel

    public override val firebaseScreen: String
        get() = "Map"

    public override fun getLayoutResource(): Int = R.layout.gms_fragment_world

    /**
     * Holds the four action ids for one origin screen. selectStory destructures it by position, so
     * the order of the first three properties matters.
     */
    private data class NavigationActions(
        val eventNavigationId: Int,
        val interestNavigationId: Int,
        val sourceNavigationId: Int,
        val mapSearchNavigationId: Int
    ) {
        override fun toString(): String =
            "MapNavigationActions(event=$eventNavigationId, interest=$interestNavigationId, source=$sourceNavigationId, mapSearch=$mapSearchNavigationId)"
    }

    ///
    /// LIFECYCLE
    ///
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which reads viewModelFactory; onAttach is always called before
        // onCreate.
        InjectorForGMSMap.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mapViewModel = ViewModelProvider(this, viewModelFactory)[MapViewModel::class.java]

        mapViewModel.initialize()

        // The bundle is null only on first creation, so the argument coordinates move the camera
        // once and are not reapplied when the fragment is recreated.
        if (savedInstanceState == null) {
            arguments?.let { args ->
                if (args.containsKey(ARGUMENT_LAT) && args.containsKey(ARGUMENT_LON)) {
                    mapViewModel.moveCameraTo(
                        latitude = args.getDouble(ARGUMENT_LAT),
                        longitude = args.getDouble(ARGUMENT_LON)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(Objects.requireNonNull(requireContext()))

        composeView.run {
            // Ties disposal of the composition to the view tree's lifecycle owner, so it follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    // The callbacks match the screen's parameters in order and type and are bound
                    // by position; the screen hands its story menu's topics and notifications
                    // links, hidden-topics and subscription choices to them.
                    MapScreen(
                        {
                            navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED)
                        },
                        {
                            navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications)
                        },
                        {
                            // Routes back through the activity's dispatcher, so any registered
                            // back callbacks get to handle it before the default behaviour.
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        },
                        {
                            // The view model records the search click before navigation leaves
                            // this screen.
                            mapViewModel.searchClicked()
                            openMapSearch()
                        },
                        { assetId, user ->
                            navigation.openLegacyFeedbackActivity(
                                requireContext(),
                                assetId,
                                user,
                                ""
                            )
                        },
                        {
                            // Intentionally does nothing
                        },
                        mapViewModel,
                        multiplatformEnvironment,
                        multiplatformLogger,
                        ::selectStory,
                        { story ->
                            story.shareEvent(requireContext())
                        },
                        { assetId ->
                            navigation.openGroundReportDialog(
                                requireContext(),
                                assetId
                            )
                        },
                        {
                            navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN)
                        },
                        { source ->
                            navigation.openSubscriptionOptionsActivity(requireContext(), source)
                        },
                        {
                            navigation.openFreeTrialActivity(
                                requireContext(),
                                "premium",
                                false,
                                "Map",
                                true
                            )
                        },
                        onEnableGraphics = mapViewModel::enableGraphics
                    )
                }
            }
        }

        return composeView
    }

    override fun onResume() {
        super.onResume()
        // The result is removed from the saved state as it is read, so each result reaches the
        // view model once; null is passed when there is none.
        mapViewModel.refreshLocationPermission(takeLocationResult())
    }

    ///
    /// PRIVATE LOGIC
    ///
    private fun navigationActions(): NavigationActions =
        if (activity?.findNavigationController(R.id.navHostFragment)
                ?.currentDestination
                ?.id == R.id.screen_discover_explore
        ) {
            // Discover actions apply only when the current destination is the discover explore
            // screen. Any other destination, or a missing activity or controller, falls back to
            // the home actions.
            NavigationActions(
                R.id.action_discover_to_event,
                R.id.action_discover_to_interest,
                R.id.action_discover_to_source,
                R.id.action_discover_to_map_search
            )
        } else {
            NavigationActions(
                R.id.action_home_to_event,
                R.id.action_home_to_interest,
                R.id.action_home_to_source,
                R.id.action_home_to_map_search
            )
        }


    private fun openMapSearch() {
        // Clears the stored list state under the search list key before each navigation to search.
        environment.preferences.cleanListState(LIST_STATE)
        val navActions = navigationActions()
        // The three remaining ids go along as arguments so search can navigate onward using routes
        // for the same origin; nothing happens when there is no activity or controller.
        activity?.findNavigationController(R.id.navHostFragment)?.navigateSafe(
            navActions.mapSearchNavigationId,
            bundleOf(
                "event_navigation_id" to navActions.eventNavigationId,
                "interest_navigation_id" to navActions.interestNavigationId,
                "source_navigation_id" to navActions.sourceNavigationId
            )
        )
    }

    private fun selectStory(parameters: StoryClickParameters) {
        // Records an impression for the event before it is opened.
        mapViewModel.impressionStory(parameters.eventId)

        // Takes only the first three components by position; the map search id is not needed here.
        val (eventNavigationId, interestNavigationId, sourceNavigationId) = navigationActions()

        openEvent(
            eventNavigationId, interestNavigationId, sourceNavigationId, requireActivity(), environment, parameters.toEventCLickParameters()
        )
    }

    /**
     * Reads and removes the value under the location key from the current back stack entry's saved
     * state handle. Returns null when the activity, controller or entry is absent or no value was
     * stored.
     */
    private fun takeLocationResult(): String? =
        activity?.findNavigationController(R.id.navHostFragment)
            ?.currentBackStackEntry
            ?.savedStateHandle
            ?.remove(LOCATION_RESULT_KEY)

    ///
    /// COMPONENT
    ///
    private companion object {
        // Both argument keys must be present for onCreate to move the camera.
        const val ARGUMENT_LAT = "ARGUMENT_LAT"
        const val ARGUMENT_LON = "ARGUMENT_LON"
        const val LIST_STATE = "search_list_state"
        // Key that onResume looks up and removes in the back stack entry's saved state.
        const val LOCATION_RESULT_KEY = "location"
    }
}
