/*
 * Hosts a Compose map search screen inside a fragment and turns its callbacks into navigation.
 * Injection in onAttach fills the factory and environments before onCreateView builds the view
 * model provider from them. onViewCreated reads navigation ids from the arguments, and openStory
 * later uses them to pick between openEvent and the legacy event activity. Selections are handed
 * back to the previous back stack entry's saved state under the "location" key.
 */
package com.rennomex.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.eventlist.open.analyticsTabForEventAction
import com.rennomex.eventlist.open.openEvent
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.MapSearchRoute
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import com.rennomex.multiplatform.ui.viewmodel.SearchMapV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SearchMapViewModel
import com.rennomex.search.dagger.InjectorForSearch
import com.rennomex.search.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment

class SearchMapFragment : BaseFragment() {
    override fun getLayoutResource(): Int = R.layout.fragment_map_search
    override val firebaseScreen: String = "Search"

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    /**
     * -1 marks an id that was not passed, and openStory tests eventNavigationId against it to
     * choose a path.
     */
    private var eventNavigationId = -1
    private var interestNavigationId = -1
    private var sourceNavigationId = -1
    /**
     * Empty until onViewCreated fills it, so openStory depends on onViewCreated having run first.
     */
    private var analyticsTab: String = ""

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the lateinit fields are set before
        // onCreateView reads viewModelFactory and multiplatformEnvironment.
        InjectorForSearch.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The provider is scoped to this fragment, and the lambdas below call get only when
        // invoked. Each call returns the same instance from this fragment's store.
        val searchViewModelProvider = ViewModelProvider(this, viewModelFactory)
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle is destroyed, which ties it
        // to the fragment's view rather than to the fragment itself.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            GroundKmpAppTheme {
                GroundKmpAppTheme {
                    // onRouteSelected stores result under "location" on the previous entry.
                    // onDismiss removes that key only while it still equals result, so a value
                    // written by a different selection is kept.
                    MapSearchRoute(
                        viewModel = { searchViewModelProvider.get(SearchMapViewModel::class.java) },
                        v1ViewModel = {
                            searchViewModelProvider.get(
                                SearchMapV1ViewModel::class.java
                            )
                        },
                        environment = multiplatformEnvironment,
                        onSignIn = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onSearch = { showFeedback, user ->
                            navigation.openLegacyFeedbackActivity(requireContext(), showFeedback, user, "")
                        },
                        onQueryChange = { storyUuid ->
                            openStory(storyUuid)
                        },
                        onPlaceSelected = { userId ->
                            openProfile(userId)
                        },
                        onRouteSelected = { result ->
                            activity?.let { findNavigationController(it, R.id.navHostFragment) }
                                ?.previousBackStackEntry
                                ?.savedStateHandle
                                ?.set("location", result)
                        },
                        onDismiss = { result ->
                            activity?.let { findNavigationController(it, R.id.navHostFragment) }
                                ?.previousBackStackEntry
                                ?.savedStateHandle
                                ?.let { if (it.get<String>("location") == result) it.remove<String>("location") }
                        },
                    )
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument reads as -1 through the getInt default, and the elvis fallback
        // applies when there are no arguments at all.
        eventNavigationId = arguments?.getInt("event_navigation_id", -1) ?: -1
        interestNavigationId = arguments?.getInt("interest_navigation_id", -1) ?: -1
        sourceNavigationId = arguments?.getInt("source_navigation_id", -1) ?: -1
        // With no "analytics_tab" argument, the tab is derived from the event id, which may still
        // be -1 at this point.
        analyticsTab = arguments?.getString("analytics_tab")
            ?: analyticsTabForEventAction(eventNavigationId)
    }

    fun openProfile(interestUuid: String) {
        // With no activity attached, navController is null and neither the write nor the pop
        // happens.
        val navController = activity?.let { findNavigationController(it, R.id.navHostFragment) }
        navController?.run {
            // The value is written before popBackStack, so the previous screen finds the uuid
            // under "location" once it becomes current again.
            previousBackStackEntry?.savedStateHandle?.set(
                "location",
                interestUuid,
            )
            popBackStack()
        }
    }

    fun openStory(
        storyUuid: String,
    ) {
        // The event route is used only when an event navigation id was supplied, and all three ids
        // are passed on.
        if (eventNavigationId != -1) {
            openEvent(
                eventAction = eventNavigationId,
                interestAction = interestNavigationId,
                sourceAction = sourceNavigationId,
                activity = requireActivity(),
                storyId = storyUuid,
                postHogParameters = storyEntryPostHogParameters(
                    "search",
                ),
            )
            // Without this return, the fallback below would open a second event screen.
            return
        }

        // This is the fallback when no event id was given. It relies on analyticsTab, which
        // onViewCreated has already set.
        navigation.openEventActivityForEventId(
            requireContext(),
            storyUuid,
            analyticsTab,
            storyEntryPostHogParameters("search"),
        )
    }
}
