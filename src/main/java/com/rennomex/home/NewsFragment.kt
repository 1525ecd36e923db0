/*
 * Hosts the home news tab as a Compose view that shows either the unified feed or the legacy news
 * screen, switching on the view model's showUnifiedFeed flow. The legacy model is shared at
 * activity scope and created in onViewCreated, where deep-link arguments select its page. The
 * unified model comes from Koin. Composition captures the coroutine scope and the legacy list
 * state, which later drive scrolling and feedback. Screen callbacks lead to the open and select
 * helpers below. While resumed, host refresh requests go through refreshNewsTabContents.
 */
package com.rennomex.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.screens.NewsScreen
import com.rennomex.multiplatform.ui.compose.screens.UnifiedNewsScreen
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel
import com.rennomex.multiplatform.ui.windowsizeclass.LocalWindowSizeClass
import com.rennomex.multiplatform.ui.windowsizeclass.calculateWindowSizeClass
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment

/**
 * Picks the refresh action for the active feed. With showUnifiedFeed true, only
 * reselectUnifiedFeed runs. With false, the legacy list is scrolled to the top and then refreshed,
 * in that order.
 */
internal fun refreshNewsTabContents(
    showUnifiedFeed: Boolean,
    scrollLegacyFeedToTop: () -> Unit,
    refreshLegacyFeed: () -> Unit,
    reselectUnifiedFeed: () -> Unit
) {
    if (showUnifiedFeed) {
        reselectUnifiedFeed()
    } else {
        scrollLegacyFeedToTop()
        refreshLegacyFeed()
    }
}

/**
 * Acts as its own StoryLogger for the legacy screen and as a ScreenRefreshActions target for the
 * host activity.
 */
class NewsFragment : BaseFragment(), StoryLogger, ScreenRefreshActions {

    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var betaMembership: BetaMembership

    /**
     * Taken from the activity's ViewModelStore, so it outlives this fragment's view and is shared
     * with any fragment that asks the activity's provider for this class.
     */
    private lateinit var viewModel: NewsFragmentViewModel
    /**
     * Resolved by Koin on first access; only the unified branch and tabReselected touch it.
     */
    private val unifiedFeedViewModel: UnifiedFeedViewModel by viewModel()
    /**
     * Together with feedId, set in onViewCreated from the arguments and passed to the deep-link
     * page selection.
     */
    private var feed: String? = null
    private var feedId: String? = null
    /**
     * Assigned only by the legacy screen's onListStateChanged. scrollListToTop checks that it is
     * initialized, so before that, or while only the unified feed has been shown, a scroll request
     * does nothing.
     */
    internal lateinit var listState: LazyListState
    /**
     * Assigned during composition from rememberCoroutineScope, so jobs launched on it are
     * cancelled when that composition is disposed. The content must have been composed once before
     * scrollListToTop or openNewsFeedback run, or the lateinit read throws.
     */
    private lateinit var coroutineScope: CoroutineScope

    override val firebaseScreen: String
        get() = "Home"
    override fun getLayoutResource() = R.layout.fragment_home

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach. The screen-view event is logged on every attach, not
        // once per fragment.
        InjectorForHome.inject(this)
        super.onAttach(context)
        multiplatformLogger.logAppsFlyerEvent(
            "Screen view", persistentMapOf("name" to "NewsScreen")
        )
    }

    override fun logBiasCarouselNavigate(sourceName: String, manual: Boolean, type: String, style: String) {
        // StoryLogger hook that forwards to the injected environment's logger.
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString with a default yields "top" when the key is absent or maps to null. Only when
        // there are no arguments at all is feed null, and then no deep-link page is selected. For
        // example, arguments {feed: "abc"} give feed "top" and feedId "abc".
        feed = arguments?.getString("tab", "top")
        feedId = arguments?.getString("feed")

        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[NewsFragmentViewModel::class.java]
        viewModel.getSubscriptionStatusUpdate()

        feed?.let {
            viewModel.selectPageFromDeepLink(it, feedId, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Dispose when the fragment's view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Computed in composition and exposed to both screens through LocalWindowSizeClass.
            val wsc = calculateWindowSizeClass()
            CompositionLocalProvider(LocalWindowSizeClass provides wsc) {
                GroundKmpAppTheme {
                    // rememberCoroutineScope returns the same scope across recompositions, so
                    // reassigning the field on each recomposition keeps one scope until the
                    // composition leaves.
                    coroutineScope = rememberCoroutineScope()

                    // Collected as state, so a change in showUnifiedFeed recomposes and swaps
                    // between the two screens. The branch that leaves composition is disposed.
                    val showUnifiedFeed by viewModel.showUnifiedFeed.collectAsState()
                    if (showUnifiedFeed) {
                        // Part of this branch's composition, so it runs only while the unified
                        // feed is shown.
                        unifiedFeedViewModel.permissionService.Register()
                        // The callbacks are the screen's parameters in order and type; its names
                        // are only labels.
                        UnifiedNewsScreen(
                            model = unifiedFeedViewModel,
                            onEvent = ::openStory,
                            onLinkClick = { sourceId ->
                                navigation.openInterestActivity(requireContext(), sourceId, "Briefing")
                            },
                            onRefresh = {
                                navigation.openSettingsActvity(
                                    context = requireContext(),
                                    contentType = SettingsContentType.EditNews,
                                )
                            },
                            onSearchClick = ::openNewsNotificationSettings,
                            onMenuClick = {
                                navigation.openLocationsSettings(
                                    requireContext(),
                                    initialTab = LocationsSettingsTab.BRIEFING,
                                )
                            },
                            onSettingsClick = {
                                navigation.openTopicsSettings(requireContext())
                            },
                            onNotificationsClick = ::openTopFeedDetails,
                            onInterestClick = ::openCollection,
                            onDismiss = ::openLast24,
                            onLoadMore = { requireActivity().finish() },
                            onTopicClick = { feature ->
                                navigation.openSubscriptionOptionsActivity(requireContext(), feature)
                            },
                            onShowLess = {
                                navigation.openFreeTrialActivity(
                                    requireContext(),
                                    option = "premium",
                                    fromOnboarding = false,
                                    entryPoint = "Blindspot",
                                    forLockedFeature = true
                                )
                            },
                            onStoryClick = {
                                shareEvent(
                                    it.id, it.headline ?: "", it.shareUrl ?: "", it.imageUrl,
                                    requireContext()
                                )
                            },
                            onStoryMenuClick = { story ->
                                navigation.openLessLikeThisDialog(
                                    this@NewsFragment,
                                    TopicVisibilityContext(
                                        storyId = story.id,
                                        source = "briefing",
                                        position = story.menuPosition
                                    )
                                )
                            },
                            onGroupClick = { editId ->
                                navigation.openGroundReportDialog(requireContext(), editId)
                            },
                            onRetry = {
                                navigation.openFreeTrialActivity(
                                    requireContext(),
                                    option = "premium",
                                    fromOnboarding = false,
                                    entryPoint = "Hide Topics",
                                    forLockedFeature = true
                                )
                            },
                        )
                    } else {
                        // The same registration for the legacy model's permission service, made
                        // only while the legacy screen is composed.
                        viewModel.permissionService.Register()

                        // Bound in the screen's order within each callback type (the model and the
                        // story, interest and candidate handlers stand elsewhere in its list); its
                        // names are only labels: its back handler runs onSubscribeClicked.
                        NewsScreen(
                            // Data source
                            model = viewModel,

                            // Interaction actions
                            onStoryMenuRequested = ::selectStory,
                            onInterestClicked = ::openInterest,
                            onInterestSelected = ::selectCandidate,
                            onBackPressed = {
                                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED)
                            },
                            onSearchClicked = {
                                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN)
                            },
                            onNotificationsClicked = {
                                navigation.openRemoveSources(requireContext(), "Topics")
                            },
                            onSourceClicked = { minMax ->
                                navigation.openInterestActivity(requireContext(), minMax, "Briefing")
                            },
                            onRetryClicked = ::openNewsEditions,
                            onSignInClicked = {
                                val intent = ForYouOnboardingActivity.makeIntent(requireContext(), "Briefing")
                                startForResult.launch(intent)
                            },
                            onSubscribeClicked = { requireActivity().finish() },
                            onTopicClicked = {
                                navigation.openSubscriptionOptionsActivity(requireContext(), it)
                            },
                            onCandidateClicked = { title, url ->
                                navigation.openWebActivity(requireContext(), title, url)
                            },
                            onLocationBannerClicked = {
                                (requireActivity() as? MainActions)?.navigateToSearch()
                            },
                            onEntityClicked = { category, context ->
                                navigation.openGroundReportDialog(requireContext(), category)
                            },
                            onDismissClicked = { category ->
                                navigation.openAnalysisActivity(requireContext(), category, "Briefing")
                            },

                            // Location settings module
                            onRefreshClicked = {
                                navigation.openLocationChangeActivity(requireActivity())
                            },
                            onNotificationsDismissed = ::openNewsNotificationSettings,
                            onAdClicked = { viewModel.refresh() },
                            onBannerHidden = {
                                navigation.openBlindspotSideSelection(requireActivity().supportFragmentManager)
                            },
                            onForYouChecked = ::openNewsFeedback,

                            // Share module
                            onStoryTapped = { story ->
                                story.shareEvent(requireContext())
                            },

                            // Analytics
                            storyLogger = this@NewsFragment,

                            // News list state
                            onListStateChanged = {
                                listState = it
                            },

                            onScreenShown = {
                                navigation.openFreeTrialActivity(
                                    requireContext(),
                                    option = "premium",
                                    fromOnboarding = false,
                                    entryPoint = "Hide Topics",
                                    forLockedFeature = true
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The activity-scoped model outlives this view, so its timers are cancelled here as well as on
     * pause.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.cancelTimers()
    }

    override fun onPause() {
        super.onPause()
        viewModel.cancelTimers()
        (requireActivity() as? MainActions)?.removeScreenRefreshListener(this)
    }

    /**
     * Registration with the host comes before viewModel.resume. The listener is held only until
     * the next onPause and is skipped when the activity is not a MainActions.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActions)?.addScreenRefreshListener(this)
        viewModel.resume()
    }

    override fun refreshScreenContents() {
        // Reads the flag's current value at call time. For the legacy feed, scrollListToTop only
        // launches the scroll, so the refresh starts without waiting for the scroll to finish.
        refreshNewsTabContents(
            viewModel.showUnifiedFeed.value,
            scrollLegacyFeedToTop = { scrollListToTop() },
            refreshLegacyFeed = viewModel::refresh,
            reselectUnifiedFeed = { tabReselected() })
    }

    private fun scrollListToTop() {
        // scrollToItem suspends, so it runs on the composition scope. runCatching absorbs any
        // failure from the scroll so it does not propagate to the scope.
        coroutineScope.launch {
            runCatching {
                if (::listState.isInitialized) {
                    listState.scrollToItem(0, 0)
                }
            }
        }
    }

    private fun tabReselected() =
        unifiedFeedViewModel.onTabReselected()

    /**
     * Registered as a property initializer, which meets the rule that launchers be registered
     * before the fragment is created. The legacy screen's sign-in callback launches it with the
     * onboarding intent. Whatever result comes back, the "my" feed is reloaded with getNews("my",
     * "DEFAULT", true).
     */
    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.getNews("my", "DEFAULT", true)
        }

    // Callbacks for OpenXXX modules

    // Open
    internal fun openCollection(collectionId: String) =
        findNavigationController(requireActivity(), R.id.navHostFragment)
            .navigateToHomeCollection(collectionId)

    /**
     * Turns the screen's click parameters into tracking parameters with the fixed entry point
     * "Blindspot". It then delegates to the shared openInterest with the home graph's interest,
     * event and source actions.
     */
    internal fun openInterest(parameters: InterestClickParameters) {
        openInterest(
            R.id.action_home_to_interest, 
            R.id.action_home_to_event,
            R.id.action_home_to_source, 
            requireActivity(),
            environment, 
            InterestTrackingClickParameters(
                interestId = parameters.interestId,
                entryPoint = "Blindspot",
                sourceName = parameters.interestName
            )
        )
    }

    /**
     * Like openCollection and openTopFeedDetails, a navigation-controller call on the home nav
     * host, bound to one of the unified screen's callbacks.
     */
    internal fun openLast24() =
        findNavigationController(requireActivity(), R.id.navHostFragment)
            .navigateToHomeLast24()

    /**
     * The "analytics_tab" key set here is the one MyTopicsFragment reads for its analytics tab.
     */
    internal fun openMyFollowing() {
        findNavigationController(requireActivity(), R.id.navHostFragment)
            .navigateSafe(
                R.id.action_home_to_topics, 
                Bundle().apply {
                    putInt("interest_navigation_id", R.id.action_home_to_interest)
                    putString("analytics_tab", "Briefing")
                }
            )
    }

    internal fun openNewsEditions() {
        // The menu-item event is logged before either path, so it is sent even if the navigation
        // below fails.
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf("Item" to "ManageNews")
        )

        // With the new settings UI enabled, the settings activity opens on EditNews and the
        // navigation graph is not touched.
        if (viewModel.isNewSettingsUiEnabled) {
            navigation.openSettingsActvity(requireContext(), SettingsContentType.EditNews)
            return
        }

        val navController = findNavigationController(requireActivity(), R.id.navHostFragment)
        // Any exception from reading or changing the navigation state is swallowed, leaving the
        // user where they were.
        runCatching {
            val current = navController.currentDestination
            // The current destination is a screen, never the home graph, so home is navigated
            // to first and the editions action, defined on that graph, resolves from it.
            if (current == null || current.id != R.id.navigation_home) {
                // A null current destination also takes this branch.
                navController.navigateSafe(R.id.navigation_home)
                navController.navigateSafe(R.id.action_home_to_editions)
            }
        }
    }

    internal fun openNewsFeedback() {
        // getConfig runs in a coroutine on the composition scope. The feedback activity opens only
        // after it returns, and not at all if the composition is disposed first.
        coroutineScope.launch {
            val config = viewModel.getConfig()
            navigation.openLegacyFeedbackActivity(
                requireContext(), config.feedbackEmail,
                preferences.user, ""
            )
        }
    }

    /**
     * The flag chooses between the new settings activity on Notifications and the
     * edit-notifications activity with an empty argument.
     */
    internal fun openNewsNotificationSettings() =
        if (viewModel.isNewSettingsUiEnabled)
            navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications)
        else
            navigation.openEditNotificationsActivity(requireContext(), "")

    internal fun openStory(storyId: String, postHogParameters: Map<String, Any?>) {
        // When updateNewsroom returns false, the event opens as its own activity tagged
        // "Briefing"; otherwise it navigates inside the home graph with the event action listed
        // first. Both paths forward postHogParameters.
        if (!betaMembership.updateNewsroom())
            navigation.openEventActivityForEventId(
                requireContext(), storyId, "Briefing",
                postHogParameters
            )
        else
            openEvent(
                R.id.action_home_to_event,
                R.id.action_home_to_interest,
                R.id.action_home_to_source,
                requireActivity(),
                storyId,
                postHogParameters
            )
    }

    internal fun openTopFeedDetails() =
        findNavigationController(requireActivity(), R.id.navHostFragment)
            .navigateToHomeTopFeedDetails()

    /**
     * Does nothing when the interest has no candidate. Otherwise it opens the candidate's id and
     * name with the entry point "Custom".
     */
    internal fun selectCandidate(interest: Interest) {
        interest.candidate?.let {
            openInterest(
                R.id.action_home_to_interest, 
                R.id.action_home_to_event,
                R.id.action_home_to_source, 
                requireActivity(),
                environment, 
                InterestTrackingClickParameters(
                    interestId = it.id,
                    entryPoint = "Custom",
                    sourceName = it.name
                )
            )
        }
    }

    internal fun selectStory(parameters: StoryClickParameters) {
        // The impression is recorded before navigating. The click parameters are converted with
        // toEventCLickParameters for the shared openEvent.
        viewModel.impressionEvent(parameters.eventId)
        openEvent(
            R.id.action_home_to_event,
            R.id.action_home_to_interest,
            R.id.action_home_to_source,
            requireActivity(),
            environment,
            parameters.toEventCLickParameters()
        )
    }
}
