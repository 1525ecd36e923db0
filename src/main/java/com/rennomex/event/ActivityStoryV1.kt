/*
 * Hosts a story screen and its related screens as a Compose navigation graph inside one activity.
 * newIntent packs a story id and analytics values into extras, and onCreate reads them back,
 * builds the starting Story route and hands it to a NavHost with four destinations: story,
 * coverage, timeline and perspective. Each destination gets its view models from Koin, scoped to
 * its own back stack entry, and wires screen callbacks to activity methods. Those methods either
 * push another route within the graph or open a separate screen through the navigation helper,
 * mostly passing along the analyticsTab stored at creation.
 */
package com.rennomex.event

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.rennomex.event.dagger.InjectorForEvent
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.compose.navigation.CoverageTab
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.screens.StoryFullCoverageScreenV1
import com.rennomex.multiplatform.ui.compose.screens.StoryPerspectiveDetailV1Route
import com.rennomex.multiplatform.ui.compose.screens.StoryScreenV1Route
import com.rennomex.multiplatform.ui.compose.screens.StoryTimelineV1Route
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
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
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import timber.log.Timber
import vc.ucic.BaseActivity

private class OpenSubscriptionRef(private val activity: ActivityStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(requiredTier: StoryRoomRequiredTier) = activity.openFreeTrial(requiredTier)
}

private class OpenSubscriptionRef2(private val activity: ActivityStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(requiredTier: StoryRoomRequiredTier) = activity.openFreeTrial(requiredTier)
}

private class OpenPrimarySourceRef(private val activity: ActivityStoryV1) : (PrimarySourceRequest) -> Unit {
    override fun invoke(request: PrimarySourceRequest) = activity.openPrimarySource(request)
}

private class OpenPrimarySourceRef2(private val activity: ActivityStoryV1) : (PrimarySourceRequest) -> Unit {
    override fun invoke(request: PrimarySourceRequest) = activity.openPrimarySource(request)
}

private class OpenPrimarySourceRef3(private val activity: ActivityStoryV1) : (PrimarySourceRequest) -> Unit {
    override fun invoke(request: PrimarySourceRequest) = activity.openPrimarySource(request)
}

/**
 * Argument order is kept: the String goes first and the media second, matching openStoryMedia.
 */
private class OpenMediaRef(private val activity: ActivityStoryV1) : (String, StoryScreenV1MediaUi) -> Unit {
    override fun invoke(storyId: String, media: StoryScreenV1MediaUi) = activity.openStoryMedia(storyId, media)
}

/**
 * Each numbered OpenWebLinkRef forwards the same String to openWeb; none of them checks or
 * alters it before the call.
 */
private class OpenWebLinkRef(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(url: String) = activity.openWeb(url)
}

private class OpenWebLinkRef2(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(url: String) = activity.openWeb(url)
}

private class OpenWebLinkRef3(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(url: String) = activity.openWeb(url)
}

private class OpenWebLinkRef4(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(url: String) = activity.openWeb(url)
}

private class OpenInterestRef(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(interestId: String) = activity.openInterest(interestId)
}

private class OpenInterestRef2(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(interestId: String) = activity.openInterest(interestId)
}

private class OpenInterestRef3(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(interestId: String) = activity.openInterest(interestId)
}

/**
 * Passes the String straight through to openPublisherSource, with no check for an empty value.
 */
private class OpenPublisherRef(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(publisherId: String) = activity.openPublisherSource(publisherId)
}

private class OpenPublisherRef2(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(publisherId: String) = activity.openPublisherSource(publisherId)
}

private class OpenPublisherRef3(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(publisherId: String) = activity.openPublisherSource(publisherId)
}

/**
 * Both Strings go to openPremiumSource in the order received, so swapping them at the call site
 * swaps them in the activity too.
 */
private class OpenCoverageSourceRef(private val activity: ActivityStoryV1) : (String, String) -> Unit {
    override fun invoke(storyId: String, sourceId: String) = activity.openPremiumSource(storyId, sourceId)
}

/**
 * Routes to openStoryPaywall, unlike OpenSubscriptionRef, which routes the same tier type to
 * openFreeTrial.
 */
private class OpenStoryPaywallRef(private val activity: ActivityStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(requiredTier: StoryRoomRequiredTier) = activity.openStoryPaywall(requiredTier)
}

private class OpenStoryPaywallRef2(private val activity: ActivityStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(requiredTier: StoryRoomRequiredTier) = activity.openStoryPaywall(requiredTier)
}

private class ShareCoverageItemRef(private val activity: ActivityStoryV1) : (CoverageItemUi) -> Unit {
    override fun invoke(item: CoverageItemUi) = activity.shareCoverageItem(item)
}

private class ShareCoverageItemRef2(private val activity: ActivityStoryV1) : (CoverageItemUi) -> Unit {
    override fun invoke(item: CoverageItemUi) = activity.shareCoverageItem(item)
}

private class ShareCoverageItemRef3(private val activity: ActivityStoryV1) : (CoverageItemUi) -> Unit {
    override fun invoke(item: CoverageItemUi) = activity.shareCoverageItem(item)
}

private class ShareStoryRef(private val activity: ActivityStoryV1) : (StoryScreenV1ShareData) -> Unit {
    override fun invoke(data: StoryScreenV1ShareData) = activity.shareStory(data)
}

private class ShareCollectionRef(private val activity: ActivityStoryV1) : (StoryScreenV1CollectionShareData) -> Unit {
    override fun invoke(data: StoryScreenV1CollectionShareData) = activity.shareCollection(data)
}

/**
 * The story, coverage, timeline and perspective screens all run inside this one activity, and so
 * share one analyticsTab value and one set of open and share handlers; moving between them changes
 * only the back stack, never the activity.
 */
class ActivityStoryV1 : BaseActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            storyId: String?,
            analyticsTab: String = "",
            postHogParameters: Map<String, Any> = emptyMap(),
        ): Intent {
            // When storyId is null the context is built with an empty id. Only its source and
            // sectionSource are put into the intent; the parameter map itself is not stored.
            val storyPostHogContext = storyPostHogContext(postHogParameters, storyId.orEmpty())
            return Intent(context, ActivityStoryV1::class.java)
                .putExtra("event_id", storyId)
                .putExtra("analytics_tab", analyticsTab)
                .putExtra("analytics_source", storyPostHogContext.source)
                .putExtra("analytics_section_source", storyPostHogContext.sectionSource)
        }
    }

    /**
     * Filled by InjectorForEvent.inject in onCreate and read only in openCollectionFeedback. Being
     * lateinit, reading it before injection throws rather than returning null.
     */
    @Inject
    lateinit var configRepository: ConfigRepository
    /**
     * Set once in onCreate from the analytics_tab extra, empty when that extra is absent. It is
     * then passed to the collection, interest, publisher, premium source and primary source
     * screens.
     */
    private var analyticsTab: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        InjectorForEvent.inject(this)
        super.onCreate(savedInstanceState)

        val eventId = intent.getStringExtra("event_id").orEmpty()
        analyticsTab = intent.getStringExtra("analytics_tab").orEmpty()
        // A blank id, including a missing extra, ends the activity before any content is set, so
        // no route is ever built with an empty storyId. Returning right after finish also skips
        // the screen view event below.
        if (eventId.isBlank()) {
            finish()
            return
        }
        // The source falls back to analyticsTab when the extra is missing or blank. For example,
        // with no analytics_source and an analytics_tab of T, the source becomes T.
        val postHogSource = intent.getStringExtra("analytics_source").orEmpty()
            .ifBlank { analyticsTab }
        // Unlike the source, the section source has no fallback and stays empty when the extra is
        // absent.
        val postHogSectionSource = intent.getStringExtra("analytics_section_source").orEmpty()
        // This is the only route built from intent data. Every later route copies its story id or
        // analytics values from a route already on the back stack.
        val startRoute = ScreenRoutes.NewsNav.Story(eventId, postHogSource, postHogSectionSource)

        setContent {
            GroundKmpAppTheme {
                storyNavigation(startRoute)
            }
        }
        // The screen view is logged on each onCreate that gets this far, so a recreated activity,
        // for example after rotation, logs it again.
        logger.logFirebaseEvent(
            "SCREEN_VIEW",
            mapOf("f_screen" to "NewsRoom"),
        )
    }

    @Composable
    private fun storyNavigation(startRoute: ScreenRoutes.NewsNav.Story) {
        // rememberNavController keeps the same controller across recompositions. The NavHost
        // starts at startRoute, the only destination not reached through navigate.
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = startRoute,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Each destination decodes its typed route from the entry's arguments with toRoute.
            // The route classes registered here must therefore be the same ones passed to navigate
            // further down, or the destination is not found.
            composable<ScreenRoutes.NewsNav.Story> { backStackEntry ->
                storyDestination(backStackEntry, backStackEntry.toRoute(), navController)
            }
            composable<ScreenRoutes.NewsNav.Coverage> { backStackEntry ->
                coverageDestination(backStackEntry, backStackEntry.toRoute(), navController)
            }
            composable<ScreenRoutes.NewsNav.Timeline> { backStackEntry ->
                timelineDestination(backStackEntry, backStackEntry.toRoute(), navController)
            }
            composable<ScreenRoutes.NewsNav.Perspective> { backStackEntry ->
                perspectiveDestination(backStackEntry, backStackEntry.toRoute(), navController)
            }
        }
    }

    @Composable
    private fun storyDestination(
        backStackEntry: NavBackStackEntry,
        route: ScreenRoutes.NewsNav.Story,
        navController: NavHostController,
    ) {
        // All three view models use backStackEntry as their store owner. Each Story entry,
        // including one pushed by navigateToStory for another id, gets its own instances, and they
        // are cleared when that entry is popped.
        val viewModel = koinViewModel<StoryScreenV1ViewModel>(viewModelStoreOwner = backStackEntry)
        val summaryPopupViewModel = koinViewModel<StoryGroundSummaryViewModel>(viewModelStoreOwner = backStackEntry)
        val fullCoverageViewModel = koinViewModel<StoryFullCoverageViewModel>(viewModelStoreOwner = backStackEntry)
        // Story, coverage, timeline and perspective selections push routes inside this graph;
        // every other callback leaves for another screen. onStoryPaywallDismissed goes to
        // openFreeTrial, so dismissing the story paywall leads on to the free trial screen.
        StoryScreenV1Route(
            viewModel = viewModel,
            summaryPopupViewModel = summaryPopupViewModel,
            fullCoverageViewModel = fullCoverageViewModel,
            storyId = route.storyId,
            onBack = { navController.popBackStackOrFinish() },
            onStorySelected = { storyId -> navigateToStory(route, navController, storyId) },
            onCollectionSelected = { collectionId -> openCollection(collectionId) },
            onFullCoverageSelected = { storyId, tab, section, filter ->
                navigateToCoverage(navController, route, storyId, tab, section, filter)
            },
            onTimelineSelected = { storyId -> navigateToTimeline(navController, storyId) },
            onPerspectiveSelected = { storyId, positionId -> navigateToPerspective(navController, storyId, positionId) },
            onStoryPaywallDismissed = ::openFreeTrial,
            onOpenWeb = ::openWeb,
            onInterestSelected = ::openInterest,
            onPublisherSelected = ::openPublisherSource,
            onPrimarySourceSelected = ::openPrimarySource,
            onBiasDialogSelected = { openBiasDialog() },
            onSourceSelected = ::openPremiumSource,
            onReportSelected = { storyId -> openGroundReport(storyId) },
            onMyStoriesSelected = { openSubscribedTopics() },
            onNotificationSelected = { openNotificationSettings() },
            onFeedbackSelected = { message -> onStoryFeedback(message) },
            onStoryMediaSelected = ::openStoryMedia,
            onStoryPaywallSelected = ::openStoryPaywall,
            onStoryShareSelected = ::shareStory,
            onCollectionShareSelected = ::shareCollection,
            onPerspectiveCoverageSelected = ::shareCoverageItem,
            onGroundSummaryHide = { onStoryCoverageHidden(it) },
            onGroundSummaryEditBias = { onStoryCoverageEditBias(it) },
            onHiddenTopicsSelected = { openHiddenTopics() },
            onGroundSummaryReport = { onStoryCoverageReport(route, it) },
        )
    }

    private fun openSubscribedTopics() {
        // Opens topic settings on the subscribed tab; openHiddenTopics uses the same call with the
        // hidden tab.
        navigation.openTopicsSettings(this, TopicsSettingsTab.SUBSCRIBED)
    }

    private fun openNotificationSettings() {
        navigation.openSettingsActvity(this, SettingsContentType.Notifications)
    }

    @Composable
    private fun coverageDestination(
        backStackEntry: NavBackStackEntry,
        route: ScreenRoutes.NewsNav.Coverage,
        navController: NavHostController,
    ) {
        // Scoped to this Coverage entry, so opening coverage twice for different stories keeps two
        // separate view models on the stack.
        val viewModel = koinViewModel<StoryCoverageViewModel>(viewModelStoreOwner = backStackEntry)
        // The initial tab, section and filter come from helpers on the route rather than raw
        // fields. The analytics context is rebuilt from the source values that navigateToCoverage
        // copied from the Story route.
        StoryFullCoverageScreenV1(
            viewModel = viewModel,
            storyId = route.storyId,
            initialTab = route.initialTabValue(),
            initialSection = route.initialSectionValue(),
            onBack = { navController.popBackStackOrFinish() },
            onSourceSelected = { sourceId, url -> onCoverageSourceSelected(route, sourceId, url) },
            onPublisherSelected = ::openPublisherSource,
            onPrimarySourceSelected = ::openPrimarySource,
            onOpenWeb = ::openWeb,
            onUnlockPremium = ::openStoryPaywall,
            onShareCoverageItem = ::shareCoverageItem,
            onCoverageItemHide = { onCoverageItemHidden(it) },
            onCoverageItemEditBias = { onCoverageItemEditBias(it) },
            onCoverageItemReport = { onCoverageReport(route, it) },
            initialFilter = route.initialFilterValue(),
            postHogLegacy = storyPostHogContext(
                route.storyId,
                route.analyticsSource,
                route.analyticsSectionSource,
            ),
        )
    }

    private fun navigateToStory(
        route: ScreenRoutes.NewsNav.Story,
        navController: NavHostController,
        storyId: String,
    ) {
        // Selecting the story already shown does nothing, so a tap on the current story pushes no
        // duplicate entry. Any other id pushes a copy of the current route, which keeps its
        // analytics source and section source.
        if (storyId != route.storyId) {
            navController.navigate(route.copy(storyId = storyId))
        }
    }

    private fun openCollection(collectionId: String) {
        // analyticsTab goes along, so the collection screen receives the same tab this activity
        // was launched with.
        navigation.openCollectionActivity(this, collectionId, analyticsTab)
    }

    private fun navigateToCoverage(
        navController: NavHostController,
        route: ScreenRoutes.NewsNav.Story,
        storyId: String,
        tab: CoverageTab,
        section: CoverageSection?,
        filter: CoverageFilterId,
    ) {
        // The new Coverage route takes its analytics source and section source from the calling
        // Story route, not from the intent. A story pushed by navigateToStory therefore passes on
        // the values it copied.
        navController.navigate(
            ScreenRoutes.NewsNav.Coverage(
                storyId = storyId,
                initialTab = tab,
                initialSection = section,
                initialFilter = filter,
                analyticsSource = route.analyticsSource,
                analyticsSectionSource = route.analyticsSectionSource,
            )
        )
    }

    @Composable
    private fun timelineDestination(
        backStackEntry: NavBackStackEntry,
        route: ScreenRoutes.NewsNav.Timeline,
        navController: NavHostController,
    ) {
        // Scoped to this Timeline entry, like the other destinations' view models.
        val viewModel = koinViewModel<StoryTimelineViewModel>(viewModelStoreOwner = backStackEntry)
        // Arguments are positional: back, web link, interest, then the paywall dismissal that
        // opens the free trial. Their order must follow StoryTimelineV1Route's parameter order,
        // because the three method references differ only in the types of their parameters.
        StoryTimelineV1Route(
            viewModel,
            route.storyId,
            { navController.popBackStackOrFinish() },
            ::openWeb,
            ::openInterest,
            ::openFreeTrial,
        )
    }

    private fun navigateToTimeline(navController: NavHostController, storyId: String) {
        // Only the story id is carried; the timeline route holds no analytics values, so none
        // reach the timeline screen.
        navController.navigate(ScreenRoutes.NewsNav.Timeline(storyId))
    }

    private fun navigateToPerspective(
        navController: NavHostController,
        storyId: String,
        positionId: String,
    ) {
        // Pushes a Perspective route for one position of the story; perspectiveDestination reads
        // both ids back from it.
        navController.navigate(ScreenRoutes.NewsNav.Perspective(storyId, positionId))
    }

    @Composable
    private fun perspectiveDestination(
        backStackEntry: NavBackStackEntry,
        route: ScreenRoutes.NewsNav.Perspective,
        navController: NavHostController,
    ) {
        // Scoped to this Perspective entry, like the other destinations' view models.
        val viewModel = koinViewModel<StoryPerspectiveViewModel>(viewModelStoreOwner = backStackEntry)
        // Arguments are positional, in this order: back, source selection, publisher, primary
        // source, web, interest, free trial, share, hide, edit bias, report. The source selection
        // lambda resolves through openSourceOrWeb with this route's story id.
        StoryPerspectiveDetailV1Route(
            viewModel,
            route.storyId,
            route.positionId,
            { navController.popBackStackOrFinish() },
            { sourceId, url -> onPerspectiveSourceSelected(route, sourceId, url) },
            ::openPublisherSource,
            ::openPrimarySource,
            ::openWeb,
            ::openInterest,
            ::openFreeTrial,
            ::shareCoverageItem,
            { onPerspectiveCoverageHidden(it) },
            { onPerspectiveEditBias(it) },
            { onPerspectiveCoverageReport(route, it) },
        )
    }

    // Leaves the activity when there is no earlier destination to return to.
    private fun NavHostController.popBackStackOrFinish() {
        // popBackStack returns false when there is no earlier entry, as on the start Story route;
        // the activity then finishes instead of leaving an empty host.
        if (!popBackStack()) {
            finish()
        }
    }

    private fun onStoryCoverageHidden(item: CoverageItemUi) {
        // Hiding a story coverage item opens sources settings on its default HIDDEN tab. The
        // perspective and coverage screens route their hide actions the same way.
        openSourcesSettings()
    }

    private fun onStoryCoverageEditBias(item: CoverageItemUi) {
        // Edit bias opens sources settings on the EDIT_BIAS tab, as it also does from the
        // perspective and coverage screens.
        openSourcesSettings(SourcesSettingsTab.EDIT_BIAS)
    }

    private fun onStoryCoverageReport(route: ScreenRoutes.NewsNav.Story, item: CoverageItemUi) {
        // The report dialog is opened for the route's story id, not for anything in the item.
        navigation.openGroundReportDialog(this, route.storyId)
    }

    private fun onPerspectiveSourceSelected(
        route: ScreenRoutes.NewsNav.Perspective,
        sourceId: String?,
        url: String,
    ) {
        // Uses the story id from the perspective route, so the premium source opens for the story
        // this perspective belongs to.
        openSourceOrWeb(route.storyId, sourceId, url)
    }

    private fun onPerspectiveCoverageHidden(item: CoverageItemUi) {
        openSourcesSettings()
    }

    private fun onPerspectiveEditBias(item: CoverageItemUi) {
        openSourcesSettings(SourcesSettingsTab.EDIT_BIAS)
    }

    private fun onPerspectiveCoverageReport(route: ScreenRoutes.NewsNav.Perspective, item: CoverageItemUi) {
        navigation.openGroundReportDialog(this, route.storyId)
    }

    private fun onCoverageSourceSelected(
        route: ScreenRoutes.NewsNav.Coverage,
        sourceId: String?,
        url: String,
    ) {
        // Same resolution as on the perspective screen, with the story id taken from the coverage
        // route.
        openSourceOrWeb(route.storyId, sourceId, url)
    }

    private fun onCoverageItemHidden(item: CoverageItemUi) {
        openSourcesSettings()
    }

    private fun onCoverageItemEditBias(item: CoverageItemUi) {
        openSourcesSettings(SourcesSettingsTab.EDIT_BIAS)
    }

    private fun onCoverageReport(route: ScreenRoutes.NewsNav.Coverage, item: CoverageItemUi) {
        // As on the other screens, the report uses the route's story id.
        navigation.openGroundReportDialog(this, route.storyId)
    }

    private fun openSourceOrWeb(storyId: String, sourceId: String?, url: String) {
        // A non-blank sourceId opens the premium source screen for it; a null or blank one falls
        // back to the url. For example, sourceId " " with url U opens U in the web screen, and
        // openWeb in turn ignores U if it is blank.
        if (!sourceId.isNullOrBlank()) {
            openPremiumSource(storyId, sourceId)
        } else {
            openWeb(url)
        }
    }

    internal fun openPremiumSource(storyId: String, sourceId: String) {
        // Always opens with SortOder.UNKNOWN and false as fixed arguments, and with the activity's
        // analyticsTab.
        navigation.openPremiumSourceActivity(
            this,
            storyId,
            sourceId,
            SortOder.UNKNOWN,
            false,
            analyticsTab,
        )
    }

    internal fun openInterest(interestId: String) {
        // A blank interest id opens nothing, so the callers need no check of their own.
        if (interestId.isBlank()) return
        navigation.openInterestActivity(this, interestId, analyticsTab)
    }

    internal fun openStoryMedia(storyId: String, media: StoryScreenV1MediaUi) {
        // The UI media model is converted by toStoryMedia below before it is handed to the detail
        // screen.
        navigation.openStoryMediaDetailActivity(this, storyId, media.toStoryMedia())
    }

    internal fun openPrimarySource(request: PrimarySourceRequest) {
        navigation.openPrimarySourceActivity(this, request, analyticsTab)
    }

    private fun openCollectionFeedback() {
        // The config is fetched inside lifecycleScope, so the work is cancelled when the activity
        // is destroyed. If getConfig fails, the error is logged through Timber and no screen
        // opens.
        lifecycleScope.launch {
            runCatching { configRepository.getConfig() }
                .onSuccess { config ->
                    navigation.openLegacyFeedbackActivity(
                        this@ActivityStoryV1,
                        config.feedbackEmail,
                        preferences.user,
                        "",
                    )
                }
                .onFailure { Timber.e(it, "Opening Story Room collection feedback failed") }
        }
    }

    internal fun openPublisherSource(publisherId: String) {
        // A blank publisher id opens nothing, just as openInterest and openWeb skip blank input.
        if (publisherId.isBlank()) return
        navigation.openSourceActivity(this, publisherId, analyticsTab)
    }

    /**
     * Defaults to the HIDDEN tab; only the edit bias handlers pass EDIT_BIAS.
     */
    private fun openSourcesSettings(initialTab: SourcesSettingsTab = SourcesSettingsTab.HIDDEN) {
        navigation.openSourcesSettings(this, initialTab)
    }

    private fun openHiddenTopics() {
        navigation.openTopicsSettings(this, TopicsSettingsTab.HIDDEN)
    }

    private fun openBiasDialog() {
        navigation.openBiasDialog(this)
    }

    private fun openGroundReport(storyId: String) {
        navigation.openGroundReportDialog(this, storyId)
    }

    private fun onStoryFeedback(message: String) {
        // Every feedback tap, whatever its message, goes through openCollectionFeedback.
        openCollectionFeedback()
    }

    internal fun openStoryPaywall(requiredTier: StoryRoomRequiredTier) {
        // Whatever the tier, the same paywall opens with the same fixed label.
        navigation.openStoryPaywallActivity(this, "Story Room")
    }

    internal fun openFreeTrial(requiredTier: StoryRoomRequiredTier) {
        // Whatever the tier, the free trial screen opens with the same fixed arguments.
        navigation.openFreeTrialActivity(this, "premium", false, "Story Room", true)
    }

    internal fun shareStory(data: StoryScreenV1ShareData) {
        // Only story sharing passes an analytics context; the collection and coverage item shares
        // call shareEvent without one.
        shareEvent(
            data.storyId,
            data.headline,
            data.shareUrl,
            data.imageUrl,
            this,
            data.analyticsContext,
        )
    }

    internal fun shareCollection(data: StoryScreenV1CollectionShareData) {
        shareEvent(
            data.collectionId,
            data.title,
            data.shareUrl,
            data.imageUrl,
            this,
        )
    }

    internal fun shareCoverageItem(item: CoverageItemUi) {
        // A coverage item shares under its own id, title, url and media url, not the story's.
        shareEvent(
            item.id,
            item.title,
            item.url,
            item.mediaUrl,
            this,
        )
    }

    internal fun openWeb(url: String) {
        // Blank urls are dropped here, so callers such as openSourceOrWeb may pass an empty url
        // safely.
        if (url.isBlank()) return
        navigation.openWebActivity(this, url, "")
    }

    private fun StoryScreenV1MediaUi.toStoryMedia(): StoryMedia =
        StoryMedia(
            imageUrl,
            false,
            isPlaceholder,
            width.toRoundedInt(),
            height.toRoundedInt(),
            attributionUrl,
            attributionIcon,
            authorName,
            caption,
        )

    // Missing, infinite or NaN sizes become 0; negative sizes are clamped to 0.
    private fun Double?.toRoundedInt(): Int {
        val value = this ?: return 0
        // For example, 12.5 becomes 13 and -3.2 becomes 0. The isFinite check comes first because
        // roundToInt throws on NaN and would turn positive infinity into Int.MAX_VALUE.
        return if (value.isFinite()) value.coerceAtLeast(0.0).roundToInt() else 0
    }
}
