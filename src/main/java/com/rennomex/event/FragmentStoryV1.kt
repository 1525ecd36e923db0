/*
 * Hosts a nested Compose navigation graph for a story and its coverage, timeline and perspective
 * sub-screens inside a legacy fragment, and sends everything outside that graph to activities or
 * to the host navigation graph. Fragment arguments are read once in onCreateView; that read also
 * fills the analytics tab and navigation-id fields that later click handlers depend on. Each
 * Compose destination gets view models scoped to its own back stack entry, and it reports user
 * actions through callbacks. Those callbacks are bound to the fragment's private handlers. Back
 * presses pop the inner graph first and close the whole story room only when nothing could be
 * popped.
 */
package com.rennomex.event

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.event.dagger.InjectorForEvent
import com.rennomex.eventlist.open.openArticle
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.screens.StoryFullCoverageScreenV1
import com.rennomex.multiplatform.ui.compose.screens.StoryPerspectiveDetailV1Route
import com.rennomex.multiplatform.ui.compose.screens.StoryScreenV1Route
import com.rennomex.multiplatform.ui.compose.screens.StoryTimelineV1Route
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.posthog.storyPostHogContext
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.StoryCoverageViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryFullCoverageViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryGroundSummaryViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryPerspectiveViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1CollectionShareData
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1MediaUi
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ShareData
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryTimelineViewModel
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.navigation.toPrimarySourceBundle
import vc.ucic.subviews.BaseFragment
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Dependencies are injected in onAttach, and the mutable fields are filled as a side effect of
 * readNavigationArguments. Any handler that reads them depends on onCreateView having run first.
 */
class FragmentStoryV1 : BaseFragment() {

    /**
     * Only openProfileFeedback uses this, to look up the feedback email address.
     */
    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Passed through unchanged to openArticle when a coverage source is opened.
     */
    @Inject
    lateinit var environment: Environment

    /**
     * Holds the "analytics_tab" argument. It is the fallback analytics source when
     * "analytics_source" is blank, and it is forwarded to every legacy activity and host-graph
     * destination.
     */
    private var legacyAnalyticsTab: String = ""
    /**
     * The three navigation ids decide whether interest, publisher and primary-source links stay in
     * the host navigation graph or fall back to activities; INVALID_NAVIGATION_ID marks "not
     * provided".
     */
    private var eventNavigationId: Int = INVALID_NAVIGATION_ID
    private var interestNavigationId: Int = INVALID_NAVIGATION_ID
    private var sourceNavigationId: Int = INVALID_NAVIGATION_ID

    override val firebaseScreen: String
        get() = "NewsRoom"

    override fun getLayoutResource(): Int = R.layout.fragment_event

    /**
     * Injection runs before super.onAttach, so the lateinit fields are set before any later
     * callback can read them; reading them earlier would throw
     * UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        InjectorForEvent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This call must come before any handler runs, because it assigns legacyAnalyticsTab and
        // the navigation ids as well as building the start route.
        val navigationArguments = readNavigationArguments()
        if (navigationArguments.storyId.isBlank()) {
            // Without a story there is nothing to show, so leave the story room right away
            return ComposeView(requireContext()).apply {
                // View.post defers the back press until the view is attached and the creation pass
                // is over, instead of popping the fragment from inside onCreateView.
                post { closeOuterStoryRoom() }
            }
        }

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the Compose
            // tree is torn down when the view is destroyed even if the fragment instance stays on
            // the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                GroundKmpAppTheme {
                    StoryV1Navigation(navigationArguments)
                }
            }
        }
    }

    /**
     * The start destination is the Story route built from the fragment arguments. Every
     * destination creates its view models with the back stack entry as owner. Pushing a second
     * Story entry therefore gets fresh view models, and popping returns to the earlier entry's
     * existing ones.
     */
    @Composable
    private fun StoryV1Navigation(
        arguments: ScreenRoutes.NewsNav.Story,
    ) {
        val navController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = arguments,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Delegates to StoryDestination, which wires the story screen's many callbacks.
            composable<ScreenRoutes.NewsNav.Story> { backStackEntry ->
                val route = backStackEntry.toRoute<ScreenRoutes.NewsNav.Story>()

                StoryDestination(
                    backStackEntry = backStackEntry,
                    route = route,
                    navController = navController,
                )
            }

            // The coverage sub-screen restores its tab, section and filter from the route. Its
            // analytics context is built from the analytics fields copied into the route when
            // StoryDestination navigated here.
            composable<ScreenRoutes.NewsNav.Coverage> { backStackEntry ->
                val route = backStackEntry.toRoute<ScreenRoutes.NewsNav.Coverage>()
                val viewModel: StoryCoverageViewModel = koinViewModel(
                    viewModelStoreOwner = backStackEntry,
                )

                StoryFullCoverageScreenV1(
                    viewModel = viewModel,
                    storyId = route.storyId,
                    onSourceSelected = { sourceId, url ->
                        openCoverageArticle(
                            storyId = route.storyId,
                            sourceId = sourceId,
                            url = url,
                        )
                    },
                    onPublisherSelected = ::openPublisher,
                    onPrimarySourceSelected = ::openPrimarySource,
                    onOpenWeb = ::openWebLink,
                    onUnlockPremium = ::openStoryPaywall,
                    onShareCoverageItem = ::shareCoverageItem,
                    onCoverageItemHide = {
                        openSourceSettings()
                    },
                    onCoverageItemEditBias = {
                        openSourceSettings(
                            initialTab = SourcesSettingsTab.EDIT_BIAS,
                        )
                    },
                    onCoverageItemReport = {
                        navigation.openGroundReportDialog(
                            requireContext(),
                            route.storyId,
                        )
                    },
                    onBack = {
                        navigateBackOrClose(navController)
                    },
                    initialTab = route.initialTabValue(),
                    initialSection = route.initialSectionValue(),
                    initialFilter = route.initialFilterValue(),
                    postHogLegacy = storyPostHogContext(
                        route.storyId,
                        route.analyticsSource,
                        route.analyticsSectionSource,
                    ),
                    modifier = Modifier.consumeWindowInsets(
                        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom),
                    ),
                )
            }

            // Uses the timeline's own view model; the back action pops to the story or closes the
            // room.
            composable<ScreenRoutes.NewsNav.Timeline> { backStackEntry ->
                val route = backStackEntry.toRoute<ScreenRoutes.NewsNav.Timeline>()
                val viewModel: StoryTimelineViewModel = koinViewModel(
                    viewModelStoreOwner = backStackEntry,
                )

                StoryTimelineV1Route(
                    model = viewModel,
                    storyId = route.storyId,
                    onStoryClick = ::openWebLink,
                    onOpenUrl = ::openInterest,
                    onOpenFreeTrial = ::openSubscription,
                    onBack = {
                        navigateBackOrClose(navController)
                    },
                )
            }

            // Coverage clicks here follow the same source-or-URL rule as the coverage screen,
            // through openCoverageArticle.
            composable<ScreenRoutes.NewsNav.Perspective> { backStackEntry ->
                val route = backStackEntry.toRoute<ScreenRoutes.NewsNav.Perspective>()
                val viewModel: StoryPerspectiveViewModel = koinViewModel(
                    viewModelStoreOwner = backStackEntry,
                )

                StoryPerspectiveDetailV1Route(
                    model = viewModel,
                    storyId = route.storyId,
                    positionId = route.positionId,
                    onCoverageClick = { sourceId, url ->
                        openCoverageArticle(
                            storyId = route.storyId,
                            sourceId = sourceId,
                            url = url,
                        )
                    },
                    onOpenUrl = ::openPublisher,
                    onPrimarySourceRequest = ::openPrimarySource,
                    onStoryClick = ::openWebLink,
                    onTopicClick = ::openInterest,
                    onOpenFreeTrial = ::openSubscription,
                    onSourceFollowClick = ::shareCoverageItem,
                    onSourceBiasClick = {
                        openSourceSettings()
                    },
                    onSourceFactualityClick = {
                        openSourceSettings(
                            initialTab = SourcesSettingsTab.EDIT_BIAS,
                        )
                    },
                    onSourcePaywallClick = {
                        navigation.openGroundReportDialog(
                            requireContext(),
                            route.storyId,
                        )
                    },
                    onBack = {
                        navigateBackOrClose(navController)
                    },
                )
            }
        }
    }

    /**
     * All three view models share this back stack entry as owner, so they live exactly as long as
     * this Story entry.
     */
    @Composable
    private fun StoryDestination(
        backStackEntry: NavBackStackEntry,
        route: ScreenRoutes.NewsNav.Story,
        navController: NavHostController,
    ) {
        val viewModel: StoryScreenV1ViewModel = koinViewModel(
            viewModelStoreOwner = backStackEntry,
        )
        val groundSummaryViewModel: StoryGroundSummaryViewModel = koinViewModel(
            viewModelStoreOwner = backStackEntry,
        )
        val fullCoverageViewModel: StoryFullCoverageViewModel = koinViewModel(
            viewModelStoreOwner = backStackEntry,
        )

        // Callbacks are passed positionally, so their order must match the parameter order of
        // StoryScreenV1Route. Several lambdas have the same shape, such as a single storyId, so a
        // reordered signature could still compile while binding the wrong action.
        StoryScreenV1Route(
            {
                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED)
            },
            {
                navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications)
            },
            viewModel,
            groundSummaryViewModel,
            fullCoverageViewModel,
            route.storyId,
            {
                // The same back rule is used by every destination: pop the inner graph, otherwise
                // leave the story room.
                navigateBackOrClose(navController)
            },
            { storyId ->
                // Only navigate when another story was picked
                if (storyId != route.storyId) {
                    // copy keeps the current analytics source and section. The new story is pushed
                    // on top of the old one, so back returns to the previous story.
                    navController.navigate(route.copy(storyId = storyId))
                }
            },
            { collectionId ->
                navigation.openCollectionActivity(requireContext(), collectionId, legacyAnalyticsTab)
            },
            { storyId, tab, section, filterId ->
                navController.navigate(
                    ScreenRoutes.NewsNav.Coverage(
                        storyId,
                        tab,
                        section,
                        filterId,
                        route.analyticsSource,
                        route.analyticsSectionSource,
                    ),
                )
            },
            { storyId ->
                navController.navigate(ScreenRoutes.NewsNav.Timeline(storyId))
            },
            { storyId, positionId ->
                navController.navigate(ScreenRoutes.NewsNav.Perspective(storyId, positionId))
            },
            ::openWebLink,
            ::openInterest,
            ::shareStory,
            ::shareCollection,
            {
                // The bias dialog takes no story id, unlike the report dialogs around it.
                navigation.openBiasDialog(requireContext())
            },
            { storyId, sourceId ->
                openCoverageSource(storyId, sourceId)
            },
            { storyId ->
                navigation.openGroundReportDialog(requireContext(), storyId)
            },
            {
                // Loads config asynchronously before opening feedback; see openProfileFeedback.
                openProfileFeedback()
            },
            { storyId, media ->
                openMedia(storyId, media)
            },
            ::openPublisher,
            ::openPrimarySource,
            ::openStoryPaywall,
            ::shareCoverageItem,
            {
                // Uses the default HIDDEN tab of openSourceSettings.
                openSourceSettings()
            },
            {
                openSourceSettings(SourcesSettingsTab.EDIT_BIAS)
            },
            {
                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN)
            },
            {
                // Reports against the story of this route, while the report callback a few lines
                // above uses the story id the screen supplies.
                navigation.openGroundReportDialog(requireContext(), route.storyId)
            },
            Modifier.consumeWindowInsets(
                WindowInsets.navigationBars.only(WindowInsetsSides.Bottom),
            ),
            onStoryPaywallDismissed = ::openSubscription,
        )
    }

    /**
     * The guard matters because this runs from a posted runnable or a click, possibly after the
     * fragment is detached, where requireActivity would throw. The back press goes through the
     * activity's dispatcher, so the activity's own back handling decides how the room closes.
     */
    private fun closeOuterStoryRoom() {
        if (!isAdded) return

        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * When popBackStack reports that nothing was popped, the inner graph has no entry to return
     * to, so the whole story room closes instead.
     */
    private fun navigateBackOrClose(navController: NavHostController) {
        val didNavigateBack = navController.popBackStack()

        if (!didNavigateBack) {
            closeOuterStoryRoom()
        }
    }

    private fun openCoverageArticle(
        storyId: String,
        sourceId: String?,
        url: String,
    ) {
        if (!sourceId.isNullOrBlank()) {
            openCoverageSource(
                storyId = storyId,
                sourceId = sourceId,
            )
        } else {
            openWebLink(url)
        }
    }

    /**
     * The ids are passed in the order source, event, interest. openInterest's helper takes them as
     * interest, event, source, so each call must match its own helper's signature.
     */
    private fun openCoverageSource(
        storyId: String,
        sourceId: String,
    ) {
        openArticle(
            sourceNavigationId,
            eventNavigationId,
            interestNavigationId,
            requireActivity(),
            environment,
            ArticleClickParameters(
                "FullCoverage",
                "",
                storyId,
                sourceId,
                "",
                "",
            ),
            "all",
            SortOder.UNKNOWN,
        )
    }

    /**
     * Blank ids are ignored. With interestNavigationId equal to -1 the interest opens as an
     * activity; any other value routes through the shared open helper with all three ids.
     */
    internal fun openInterest(interestId: String) {
        if (interestId.isBlank()) return

        if (interestNavigationId == INVALID_NAVIGATION_ID) {
            navigation.openInterestActivity(
                requireContext(),
                interestId,
                legacyAnalyticsTab,
            )
        } else {
            // Qualified in full because an unqualified call would resolve to this member function
            // and recurse, instead of reaching the top-level helper.
            com.rennomex.eventlist.open.openInterest(
                interestNavigationId,
                eventNavigationId,
                sourceNavigationId,
                requireActivity(),
                interestId,
            )
        }
    }

    /**
     * Converts the UI model first so that width and height reach the activity as non-negative
     * whole pixels.
     */
    private fun openMedia(
        storyId: String,
        media: StoryScreenV1MediaUi,
    ) {
        navigation.openStoryMediaDetailActivity(
            requireContext(),
            storyId,
            media.toStoryMedia(),
        )
    }

    /**
     * When no action exists for the current sourceNavigationId, the legacy activity opens instead
     * and the method returns early.
     */
    internal fun openPrimarySource(request: PrimarySourceRequest) {
        val navigationAction = storyRoomPrimarySourceNavigationAction(sourceNavigationId)

        if (navigationAction == null) {
            navigation.openPrimarySourceActivity(
                requireContext(),
                request,
                legacyAnalyticsTab,
            )
            return
        }

        // This is the controller of the activity's navHostFragment, not the inner Compose
        // controller, so the destination replaces or stacks over the whole story room.
        val navController = findNavigationController(
            requireActivity(),
            R.id.navHostFragment,
        )
        // The three ids and the analytics tab are copied so that the destination receives the same
        // ids this fragment was given.
        val destinationArguments = request.toPrimarySourceBundle().apply {
            putString(
                "analytics_tab",
                legacyAnalyticsTab,
            )
            putInt(
                "event_navigation_id",
                eventNavigationId,
            )
            putInt(
                "interest_navigation_id",
                interestNavigationId,
            )
            putInt(
                "source_navigation_id",
                sourceNavigationId,
            )
        }

        navigateSafe(
            navController,
            navigationAction,
            destinationArguments,
        )
    }

    /**
     * Runs in the view lifecycle scope, so a config load still pending when the view is destroyed
     * is cancelled. runCatching wraps only getConfig, so a failure there is logged and nothing
     * opens, while exceptions inside onSuccess are not caught.
     */
    private fun openProfileFeedback() {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                configRepository.getConfig()
            }.onSuccess { config ->
                navigation.openLegacyFeedbackActivity(
                    requireContext(),
                    config.feedbackEmail,
                    preferences.user,
                    "",
                )
            }.onFailure { throwable ->
                Timber.e(
                    throwable,
                    "Opening Story Room collection feedback failed",
                )
            }
        }
    }

    /**
     * Same pattern as openPrimarySource: blank ids are ignored, a missing action means the legacy
     * activity opens, and otherwise the host graph navigates with a fresh Bundle keyed by
     * source_id.
     */
    internal fun openPublisher(publisherId: String) {
        if (publisherId.isBlank()) return

        val navigationAction = storyRoomPublisherNavigationAction(sourceNavigationId)

        if (navigationAction == null) {
            navigation.openSourceActivity(
                requireContext(),
                publisherId,
                legacyAnalyticsTab,
            )
            return
        }

        val navController = findNavigationController(
            requireActivity(),
            R.id.navHostFragment,
        )
        val destinationArguments = Bundle().apply {
            putString("source_id", publisherId)
            putString("analytics_tab", legacyAnalyticsTab)
            putInt("event_navigation_id", eventNavigationId)
            putInt("interest_navigation_id", interestNavigationId)
            putInt("source_navigation_id", sourceNavigationId)
        }

        navigateSafe(
            navController,
            navigationAction,
            destinationArguments,
        )
    }

    /**
     * Callers pass EDIT_BIAS for the bias and factuality entry points; every other caller gets the
     * HIDDEN tab.
     */
    private fun openSourceSettings(
        initialTab: SourcesSettingsTab = SourcesSettingsTab.HIDDEN,
    ) {
        navigation.openSourcesSettings(
            context = requireContext(),
            initialTab = initialTab,
        )
    }

    /**
     * Every paywall opened here is tagged with the same story room entry point, whatever tier is
     * requested.
     */
    internal fun openStoryPaywall(requiredTier: StoryRoomRequiredTier) {
        navigation.openStoryPaywallActivity(
            context = requireContext(),
            entryPoint = STORY_ROOM_ENTRY_POINT,
        )
    }

    /**
     * Opens the free trial screen with fixed arguments and the story room entry point.
     */
    internal fun openSubscription(requiredTier: StoryRoomRequiredTier) {
        navigation.openFreeTrialActivity(
            requireContext(),
            "premium",
            false,
            STORY_ROOM_ENTRY_POINT,
            true,
        )
    }

    /**
     * Blank URLs are dropped silently instead of opening an empty web view.
     */
    internal fun openWebLink(url: String) {
        val resolvedUrl = url.takeIf { it.isNotBlank() } ?: return

        navigation.openWebActivity(
            requireContext(),
            resolvedUrl,
            "",
        )
    }

    /**
     * The arguments Bundle may be null, so every read falls back to an empty string or
     * INVALID_NAVIGATION_ID. For example, "analytics_source" "" with "analytics_tab" "feed" yields
     * analyticsSource "feed".
     */
    private fun readNavigationArguments(): ScreenRoutes.NewsNav.Story {
        val storyId = arguments?.getString("event_id", "").orEmpty()

        legacyAnalyticsTab = arguments?.getString("analytics_tab").orEmpty()
        // Bundle.getInt returns 0 for a missing key, so -1 is stored only when the fragment has no
        // arguments Bundle at all.
        eventNavigationId = arguments?.getInt("event_navigation_id") ?: INVALID_NAVIGATION_ID
        interestNavigationId = arguments?.getInt("interest_navigation_id") ?: INVALID_NAVIGATION_ID
        sourceNavigationId = arguments?.getInt("source_navigation_id") ?: INVALID_NAVIGATION_ID

        val rawAnalyticsSource = arguments?.getString("analytics_source").orEmpty()

        val analyticsSource = rawAnalyticsSource.ifBlank {
            legacyAnalyticsTab
        }

        val analyticsSectionSource = arguments
            ?.getString("analytics_section_source")
            .orEmpty()

        return ScreenRoutes.NewsNav.Story(
            storyId = storyId,
            analyticsSource = analyticsSource,
            analyticsSectionSource = analyticsSectionSource,
        )
    }

    /**
     * The three share helpers forward to shareEvent. Only shareStory also passes an analytics
     * context.
     */
    internal fun shareCollection(data: StoryScreenV1CollectionShareData) {
        shareEvent(
            data.collectionId,
            data.title,
            data.shareUrl,
            data.imageUrl,
            requireContext(),
        )
    }

    /**
     * The coverage item's own id, title, URL and media URL are shared, not the enclosing story's.
     */
    internal fun shareCoverageItem(item: CoverageItemUi) {
        shareEvent(
            item.id,
            item.title,
            item.url,
            item.mediaUrl,
            requireContext(),
        )
    }

    /**
     * The extra analyticsContext argument makes this the only share call that carries analytics
     * data.
     */
    internal fun shareStory(data: StoryScreenV1ShareData) {
        shareEvent(
            data.storyId,
            data.headline,
            data.shareUrl,
            data.imageUrl,
            requireContext(),
            data.analyticsContext,
        )
    }

    /**
     * NaN, infinities and null become 0 and negatives are clamped to 0; other values are rounded
     * to the nearest integer, with halves going up. For example, 12.5 gives 13 and -3.2 gives 0.
     * The isFinite filter also keeps NaN away from roundToInt, which would throw
     * IllegalArgumentException on it.
     */
    private fun toMediaDimension(value: Double?): Int {
        val dimension = value
            ?.takeIf { dimension -> dimension.isFinite() }
            ?.coerceAtLeast(0.0)
            ?.roundToInt()

        return dimension ?: 0
    }

    /**
     * StoryMedia is built positionally, so the argument order must match its constructor. Width
     * and height go through toMediaDimension, and the second argument is always false.
     */
    private fun StoryScreenV1MediaUi.toStoryMedia(): StoryMedia {
        return StoryMedia(
            imageUrl,
            false,
            isPlaceholder,
            toMediaDimension(width),
            toMediaDimension(height),
            attributionUrl,
            attributionIcon,
            authorName,
            caption,
        )
    }

    /**
     * INVALID_NAVIGATION_ID is compared in openInterest and is the fallback in
     * readNavigationArguments; STORY_ROOM_ENTRY_POINT tags both paywall routes.
     */
    private companion object {
        const val INVALID_NAVIGATION_ID = -1
        const val STORY_ROOM_ENTRY_POINT = "Story Room"
    }
}
