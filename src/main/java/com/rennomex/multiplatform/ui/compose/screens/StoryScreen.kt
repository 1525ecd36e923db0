/*
 * Builds the story detail screen with a Material3 Scaffold: a top bar with back, info, share and
 * overflow buttons, and a body that shows the story content list, an error screen or a loading
 * indicator depending on the view model's UI state. StoryScreen collects the view model's
 * properties, UI, dialog and snackbar flows once and passes the resulting State objects to
 * StoryTopBarContent and StoryScreenContent, which read the current values themselves. User
 * actions go back to the view model, which holds a single dialog value, and the body picks a
 * dialog composable by that value's runtime type. On tablets, a StoryProperties dialog value opens
 * a popup menu in the top bar instead. Navigation away from the screen happens only through the
 * nullable callbacks, so a null callback turns its action into a no-op, and feature flags from the
 * environment decide whether analysis and show-less open or show a subscription prompt.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import kotlinx.collections.immutable.persistentMapOf

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.interest.TopicVisibilityDialogRoute
import com.rennomex.multiplatform.ui.compose.interest.rememberTopicVisibilityEnabled
import com.rennomex.multiplatform.ui.compose.menu.GroundMenuItem
import com.rennomex.multiplatform.ui.compose.menu.GroundPopupMenu
import com.rennomex.multiplatform.ui.compose.profile.BaseBottomDialogCompose
import com.rennomex.multiplatform.ui.compose.story.StoryAltMediaMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.story.StoryContentListCompose
import com.rennomex.multiplatform.ui.compose.story.StoryMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.story.getSaveIcon
import com.rennomex.multiplatform.ui.compose.story.getSaveTitle
import com.rennomex.multiplatform.ui.compose.story.trackBreakdownInteraction
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.toStoryMedia
import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.full_bias_distribution
import obdebex.ground_multiplatform.generated.resources.ic_m_analysis
import obdebex.ground_multiplatform.generated.resources.ic_m_flag
import obdebex.ground_multiplatform.generated.resources.ic_m_less_like_this
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_topic_visibility_v1
import obdebex.ground_multiplatform.generated.resources.less_like_this
import obdebex.ground_multiplatform.generated.resources.report_issue
import obdebex.ground_multiplatform.generated.resources.topic_visibility_title

/**
 * Entry composable for the story screen; logger and environment are resolved through Koin when not
 * passed. windowInsets defaults to zero insets, so the body is not padded for system bars unless
 * the caller supplies insets, and passing null falls back to the Scaffold's default content
 * insets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryScreen(
    onDialogPrimaryNavigation: () -> Unit,
    onRemovalDialogNavigation: () -> Unit,
    onDialogSecondaryNavigation: () -> Unit,
    viewModel: StoryViewModel,
    storyId: String,
    source: String,
    windowInsets: WindowInsets? = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    logger: MultiplatformLogger = koinInject(),
    environment: MultiplatformEnvironment = koinInject(),
    onNavigationBack: () -> Unit,
    openStory: ((String) -> Unit)? = null,
    openInterest: ((String) -> Unit)? = null,
    openStoryMedia: ((StoryMedia, String) -> Unit)? = null,
    openStoryInfo: ((String) -> Unit)? = null,
    openReportIssue: ((String, String) -> Unit)? = null,
    openStoryAnalysis: ((String) -> Unit)? = null,
    openSubscription: ((String) -> Unit)? = null,
    openSourceCoverage: ((String, String, String, SortOder, List<String>) -> Unit)? = null,
    openContentItem: ((String, String) -> Unit)? = null
) {
    // Read once here and passed to both the top bar and the body, so the phone dialog menu and the
    // tablet popup agree on whether "less like this" becomes the topic visibility flow.
    val topicVisibilityEnabled = rememberTopicVisibilityEnabled()

    // Keyed on viewModel and storyId, so initialize runs on first composition and again only when
    // either key changes, not on every recomposition; showing another story id with the same view
    // model reloads it.
    LaunchedEffect(viewModel, storyId) {
        viewModel.initialize(storyId)
    }

    // With enterAlways the bar hides as the content scrolls up and comes back on any downward
    // scroll; the same nestedScrollConnection is attached to the Scaffold and also handed to the
    // content list.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // These are kept as State objects rather than unwrapped values, so the .value reads happen
    // inside the top bar and body composables that use them.
    val propertiesState = viewModel.propertiesState.collectAsState()
    val uiState = viewModel.uiState.collectAsState()
    val storyDialogState = viewModel.storyDialog.collectAsState()
    // remember keeps one SnackbarHostState across recompositions; creating a new one on each pass
    // would lose a snackbar that is currently showing.
    val hostState = remember { SnackbarHostState() }
    // The delegated read makes StoryScreen recompose when the message changes; GroundSnackbarHost
    // gets the message together with clearSnackMessages to reset it.
    val snackBarMessage by viewModel.snackBarMessage.collectAsState()

    // Attaching the scroll behaviour's connection here lets scrolling anywhere in the body drive
    // the top bar's collapse.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            StoryTopBarContent(
                scrollBehavior = scrollBehavior,
                viewModel = viewModel,
                onNavigationBack = onNavigationBack,
                propertiesState = propertiesState,
                logger = logger,
                onInfoClicked = openStoryInfo,
                storyDialogState = storyDialogState,
                environment = environment,
                isTopicVisibility = topicVisibilityEnabled,
                openStoryAnalysis = openStoryAnalysis,
                source = source,
                openReportIssue = openReportIssue
            )
        },
        snackbarHost = {
            GroundSnackbarHost(hostState, snackBarMessage, viewModel::clearSnackMessages)
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = windowInsets ?: ScaffoldDefaults.contentWindowInsets
    ) { paddingValues ->
        StoryScreenContent(
            paddingValues = paddingValues,
            scrollBehavior = scrollBehavior,
            environment = environment,
            logger = logger,
            openStoryInfo = openStoryInfo,
            openStoryAnalysis = openStoryAnalysis,
            viewModel = viewModel,
            openInterest = openInterest,
            openContentItem = openContentItem,
            openStory = openStory,
            propertiesState = propertiesState,
            openSourceCoverage = openSourceCoverage,
            openSubscription = openSubscription,
            openStoryMedia = openStoryMedia,
            onRemovalDialogNavigation = onRemovalDialogNavigation,
            onDialogPrimaryNavigation = onDialogPrimaryNavigation,
            onDialogSecondaryNavigation = onDialogSecondaryNavigation,
            topicVisibilityEnabled = topicVisibilityEnabled,
            source = source,
            openReportIssue = openReportIssue,
            uiState = uiState,
            storyDialogState = storyDialogState
        )
    }
}

/**
 * Chooses between the topic visibility dialog and the less-like-this flow for the phone story
 * menu; unlike onShowLessClicked it does not read the showLess feature flag. Example: with the
 * flag enabled, story id "s1" and source "feed", the view model gets
 * showTopicVisibility(TopicVisibilityContext("s1", "feed")).
 */
private fun onLessLikeThis(
    viewModel: StoryViewModel,
    properties: StoryProperties,
    source: String,
    topicVisibilityEnabled: Boolean
) {
    if (topicVisibilityEnabled) {
        viewModel.showTopicVisibility(TopicVisibilityContext(properties.id, source))
    } else {
        viewModel.showLessLikeThis(properties, source)
    }
}

/**
 * Draws the body inside a Box padded by the Scaffold's padding values, so content starts below the
 * top bar, and shows whichever dialog the view model's dialog state currently holds.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StoryScreenContent(
    paddingValues: PaddingValues,
    scrollBehavior: TopAppBarScrollBehavior,
    environment: MultiplatformEnvironment,
    logger: MultiplatformLogger,
    openStoryInfo: ((String) -> Unit)?,
    openStoryAnalysis: ((String) -> Unit)?,
    viewModel: StoryViewModel,
    openInterest: ((String) -> Unit)?,
    openContentItem: ((String, String) -> Unit)?,
    openStory: ((String) -> Unit)?,
    propertiesState: State<StoryProperties?>,
    openSourceCoverage: ((String, String, String, SortOder, List<String>) -> Unit)?,
    openSubscription: ((String) -> Unit)?,
    openStoryMedia: ((StoryMedia, String) -> Unit)?,
    onRemovalDialogNavigation: () -> Unit,
    onDialogPrimaryNavigation: () -> Unit,
    onDialogSecondaryNavigation: () -> Unit,
    topicVisibilityEnabled: Boolean,
    source: String,
    openReportIssue: ((String, String) -> Unit)?,
    uiState: State<UiStateEventContent>,
    storyDialogState: State<Any?>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
    ) {
        // The UI state is read here, so a state change recomposes this switch between the content
        // list, the error screen and the loading indicator.
        when (val content = uiState.value) {
            is UiStateEventContent.Content -> {
                // Callbacks are passed by position. The navigating ones use ?.invoke, so a null
                // destination does nothing. Interest menu and follow actions, the media menu and
                // subscription prompts go to the view model, and the full analysis action goes
                // through openFullBiasAnalysis so its feature check applies.
                StoryContentListCompose(
                    content,
                    scrollBehavior.nestedScrollConnection,
                    environment,
                    logger,
                    { storyId -> openStoryInfo?.invoke(storyId) },
                    { storyId -> openFullBiasAnalysis(logger, environment, openStoryAnalysis, storyId, viewModel) },
                    { interest -> openInterest?.invoke(interest.id) },
                    { interest -> viewModel.showMenuForInterest(interest) },
                    { interest -> viewModel.followInterest(interest) },
                    { itemId -> openContentItem?.invoke(itemId, "") },
                    { viewModel.showMenuForStoryMedia() },
                    { parameters -> openStory?.invoke(parameters.eventId) },
                    {},
                    {},
                    { action ->
                        when (action) {
                            is SourceAction.BreakdownSourceAction -> Unit
                            is SourceAction.DefaultSourceAction -> {
                                // Properties are read when the action fires, not when the lambda
                                // is built, so a value that loads later is still used; if
                                // properties are still null, the tap is ignored.
                                val properties = currentStoryProperties(propertiesState)
                                if (properties != null) {
                                    // Opens source coverage with the story id, the tapped source's
                                    // id, the fixed "all" argument, and the sort order and filters
                                    // carried by the action.
                                    openSourceCoverage?.invoke(
                                        properties.id,
                                        action.source.id,
                                        "all",
                                        action.sortOder,
                                        action.filters
                                    )
                                }
                            }
                            is SourceAction.FactualitySourceAction,
                            is SourceAction.GlobeSourceAction,
                            is SourceAction.OwnerSourceAction,
                            is SourceAction.RecommendedSourceAction,
                            is SourceAction.SpectrumSourceAction,
                            is SourceAction.SummarySourceAction -> Unit
                        }
                    },
                    { _, _ -> },
                    { actionSource, _ -> openInterest?.invoke(actionSource.interestId) },
                    { subscriptionSource -> openSubscription?.invoke(subscriptionSource.tier) },
                    { subscriptionSource -> viewModel.showSubscriptionRequired(subscriptionSource) },
                    { _, _ -> },
                    { summaryMedia -> openStoryMedia?.invoke(summaryMedia.toStoryMedia(), summaryMedia.eventId) },
                    { _, _ -> },
                    { _, _, _, _, _ -> },
                    {}
                )
                // Dialogs are composed only while the state is Content, so a dialog value set
                // during Error or Loading is not shown. The runtime type of the value selects the
                // dialog, and null or any unlisted type shows nothing.
                when (val dialogValue = currentDialog(storyDialogState)) {
                    is InterestRemovalDialogState -> {
                        // Dismiss clears the dialog state; the row and select-all toggles and
                        // the save go to the view model, and the three navigation lambdas are
                        // passed through unchanged.
                        InterestFromProfileRemovalDialogCompose(
                            dialogValue,
                            viewModel::clearDialogs,
                            viewModel::toggleRemovalInterest,
                            viewModel::toggleAllRemovalInterests,
                            viewModel::saveInterestRemovalDialog,
                            onRemovalDialogNavigation,
                            onDialogPrimaryNavigation,
                            onDialogSecondaryNavigation
                        )
                    }
                    is TopicVisibilityContext -> {
                        // The topic visibility dialog gets its context, clearDialogs for
                        // dismissal, and the primary and secondary navigation callbacks.
                        TopicVisibilityDialogRoute(
                            dialogValue,
                            viewModel::clearDialogs,
                            onDialogPrimaryNavigation,
                            onDialogSecondaryNavigation
                        )
                    }
                    is StoryProperties -> {
                        // On tablets the story menu is shown as a popup in the top bar instead
                        if (!isDeviceTablet()) {
                            // Phone story menu. Dismiss goes through dismissStoryOverflowMenu.
                            // Analysis invokes openStoryAnalysis directly with the dialog's id,
                            // without the feature check used elsewhere. Less-like-this goes
                            // through onLessLikeThis, save passes the id with the current
                            // youFollow value, and report passes the id.
                            StoryMenuDialogCompose(
                                dialogValue,
                                { viewModel.dismissStoryOverflowMenu() },
                                { subscriptionSource -> viewModel.showSubscriptionRequired(subscriptionSource) },
                                { openStoryAnalysis?.invoke(dialogValue.id) },
                                {},
                                { onLessLikeThis(viewModel, dialogValue, source, topicVisibilityEnabled) },
                                { viewModel.saveForLater(dialogValue.id, dialogValue.youFollow) },
                                { openReportIssue?.invoke(dialogValue.id, "") },
                                { openStoryInfo?.invoke("") },
                                {}
                            )
                        }
                    }
                    is Interest -> {
                        // Interest overflow menu: dismissMenu closes it, the second callback opens
                        // the subscription prompt with a ShowLess source, and the third sends the
                        // chosen interest and the screen's source to showLessLikeThis.
                        InterestMenuDialogCompose(
                            dialogValue,
                            viewModel::dismissMenu,
                            { viewModel.showSubscriptionRequired(SubscriptionRequiredSource.ShowLess()) },
                            { interest -> viewModel.showLessLikeThis(interest, source) },
                            {},
                            {}
                        )
                    }
                    is StoryAltMedia -> {
                        // The alternate media menu takes no dialog value; its callbacks dismiss
                        // the menu and record report and share actions in the view model.
                        StoryAltMediaMenuDialogCompose(
                            { viewModel.dismissMenu() },
                            { viewModel.trackReportStory() },
                            { viewModel.trackShareStory() }
                        )
                    }
                    is SubscriptionRequired -> {
                        // The subscription prompt's title, text and button labels come from the
                        // dialog value; cancel only clears dialogs.
                        BaseBottomDialogCompose(
                            dialogValue.title,
                            dialogValue.text,
                            dialogValue.action,
                            dialogValue.cancel,
                            { viewModel.clearDialogs() },
                            {
                                // Navigation to the subscription tier is invoked first, then the
                                // snackbar and dialog state are cleared, so the prompt does not
                                // reappear when the screen returns.
                                openSubscription?.invoke(dialogValue.tier)
                                viewModel.clearSnackMessages()
                                viewModel.clearDialogs()
                            }
                        )
                    }
                    else -> Unit
                }
            }
            is UiStateEventContent.Error -> {
                // The error screen loads its placeholder image as a painter resource and shows the
                // state's text and subtext.
                ErrorScreen(
                    Modifier.fillMaxSize(),
                    painterResource(content.placeholder),
                    content.text,
                    content.subtext,
                    onRetry = {}
                )
            }
            // Loading has no `is` check, so it is matched by equality with that single value.
            UiStateEventContent.Loading -> {
                LoadingScreen(Modifier.fillMaxSize())
            }
        }
    }
}

/**
 * Top bar with an empty title. Using the background colour for both the normal and scrolled
 * container keeps the bar's colour unchanged when content scrolls under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StoryTopBarContent(
    scrollBehavior: TopAppBarScrollBehavior,
    viewModel: StoryViewModel,
    onNavigationBack: () -> Unit,
    propertiesState: State<StoryProperties?>,
    logger: MultiplatformLogger,
    onInfoClicked: ((String) -> Unit)?,
    storyDialogState: State<Any?>,
    environment: MultiplatformEnvironment,
    isTopicVisibility: Boolean,
    openStoryAnalysis: ((String) -> Unit)?,
    source: String,
    openReportIssue: ((String, String) -> Unit)?
) {
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.background,
        scrolledContainerColor = MaterialTheme.colorScheme.background,
        titleContentColor = MaterialTheme.colorScheme.onBackground
    )
    TopAppBar(
        title = {},
        navigationIcon = {
            TopBarNavigationIcon(
                viewModel = viewModel,
                onNavigationBack = onNavigationBack
            )
        },
        actions = {
            TopBarActions(
                propertiesState = propertiesState,
                logger = logger,
                onInfoClicked = onInfoClicked,
                viewModel = viewModel,
                storyDialogState = storyDialogState,
                environment = environment,
                isTopicVisibility = isTopicVisibility,
                openStoryAnalysis = openStoryAnalysis,
                source = source,
                openReportIssue = openReportIssue
            )
        },
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}

@Composable
private fun TopBarNavigationIcon(
    viewModel: StoryViewModel,
    onNavigationBack: () -> Unit
) {
    // clean is called on the view model before onNavigationBack, so its state is reset before the
    // screen is left.
    IconButton(
        onClick = {
            viewModel.clean()
            onNavigationBack()
        },
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        ),
        content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
    )
}

@Composable
private fun RowScope.TopBarActions(
    propertiesState: State<StoryProperties?>,
    logger: MultiplatformLogger,
    onInfoClicked: ((String) -> Unit)?,
    viewModel: StoryViewModel,
    storyDialogState: State<Any?>,
    environment: MultiplatformEnvironment,
    isTopicVisibility: Boolean,
    openStoryAnalysis: ((String) -> Unit)?,
    source: String,
    openReportIssue: ((String, String) -> Unit)?
) {
    // No action buttons appear until story properties have loaded. The back button is unaffected
    // because it lives in the navigation icon slot.
    if (currentStoryProperties(propertiesState) == null) return

    IconButton(
        onClick = singleClick {
            // The info tap is logged as an analytics event before the info callback is invoked.
            logger.logSimpleAmplitudeEvent("EvRoom-Info")
            onInfoClicked?.invoke("")
        },
        modifier = Modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        ),
        content = { Icon(Icons.Outlined.Info, contentDescription = null) }
    )
    // The 8dp spacers set the gaps between the three round action buttons.
    Spacer(Modifier.width(8.dp))
    IconButton(
        onClick = singleClick { },
        modifier = Modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        ),
        content = { Icon(Icons.Outlined.Share, contentDescription = null) }
    )
    Spacer(Modifier.width(8.dp))
    // The Box wraps the overflow button so the popup menu can align to its top end, anchoring it
    // at the button.
    Box {
        // This button only asks the view model to show the menu; the menu itself appears once the
        // dialog state becomes a StoryProperties value.
        IconButton(
            onClick = { viewModel.showStoryMenu() },
            modifier = Modifier,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            ),
            content = { Icon(Icons.Filled.MoreVert, contentDescription = null) }
        )
        // The safe cast turns null or any other dialog type into null, so the popup shows only for
        // a story menu request.
        val properties = currentDialog(storyDialogState) as? StoryProperties
        if (properties != null) {
            // On tablets the menu is drawn here, and StoryScreenContent skips its dialog for the
            // same state, so exactly one of the two menus renders.
            if (isDeviceTablet()) {
                // Items are numbered 1 to 4. The last argument of the analysis and show-less items
                // is true when the matching flag is not enabled, including when appFeatures is
                // null. The second item's title and icon switch together on isTopicVisibility.
                val menuItems = listOf(
                    GroundMenuItem(
                        1,
                        Res.string.full_bias_distribution,
                        Res.drawable.ic_m_analysis,
                        environment.appFeatures?.isFeatureEnabled("fullBiasAnalysis") != true
                    ),
                    GroundMenuItem(
                        2,
                        if (isTopicVisibility) {
                            Res.string.topic_visibility_title
                        } else {
                            Res.string.less_like_this
                        },
                        if (isTopicVisibility) {
                            Res.drawable.ic_m_utility_topic_visibility_v1
                        } else {
                            Res.drawable.ic_m_less_like_this
                        },
                        environment.appFeatures?.isFeatureEnabled("showLess") != true
                    ),
                    GroundMenuItem(
                        3,
                        getSaveTitle(properties.youFollow),
                        getSaveIcon(properties.youFollow)
                    ),
                    GroundMenuItem(
                        4,
                        Res.string.report_issue,
                        Res.drawable.ic_m_flag
                    )
                )
                // The actions are listed in the same order as the menu items. The trailing lambda
                // dismisses the overflow menu through the view model.
                GroundPopupMenu(
                    Modifier.align(Alignment.TopEnd),
                    menuItems,
                    listOf(
                        {
                            openFullBiasAnalysis(
                                logger,
                                environment,
                                openStoryAnalysis,
                                properties.id,
                                viewModel
                            )
                        },
                        {
                            // Unlike the phone menu, the popup's show-less action goes through
                            // onShowLessClicked, which checks the showLess flag before anything
                            // else.
                            onShowLessClicked(
                                environment = environment,
                                viewModel = viewModel,
                                isTopicVisibility = isTopicVisibility,
                                properties = properties,
                                source = source
                            )
                        },
                        {
                            viewModel.saveForLater(properties.id, properties.youFollow)
                        },
                        {
                            openReportIssue?.invoke(properties.id, "")
                        }
                    ),
                    true
                ) {
                    viewModel.dismissStoryOverflowMenu()
                }
            }
        }
    }
}

/**
 * Returns the value held at call time; callers use it inside click handlers, so they see the
 * latest loaded properties rather than a value captured at composition.
 */
private fun currentStoryProperties(propertiesState: State<StoryProperties?>): StoryProperties? {
    return propertiesState.value
}

/**
 * Handles a full bias analysis request from either the content list or the tablet popup, gated by
 * the fullBiasAnalysis flag.
 */
private fun openFullBiasAnalysis(
    multiplatformLogger: MultiplatformLogger,
    multiplatformEnvironment: MultiplatformEnvironment,
    openStoryAnalysis: ((String) -> Unit)?,
    storyId: String,
    viewModel: StoryViewModel
) {
    // The tap is logged before the feature check, so it is recorded whether or not the analysis
    // opens.
    multiplatformLogger.logAmplitudeEvent(
        "EvRoom-UserInteraction",
        persistentMapOf(
            "Section" to "EvRoom",
            "Action" to "Tap on full analysis"
        )
    )

    // Only an explicit true passes. If appFeatures is null, `null == true` is false, so the user
    // gets the Analysis subscription prompt instead of navigation.
    if (multiplatformEnvironment.appFeatures?.isFeatureEnabled("fullBiasAnalysis") == true) {
        trackBreakdownInteraction(multiplatformLogger, "EvRoom-ShowFullCoverage", "Bias")
        openStoryAnalysis?.invoke(storyId)
        return
    }
    viewModel.showSubscriptionRequired(SubscriptionRequiredSource.Analysis())
}

/**
 * Resolves the tablet popup's show-less item. The feature gate comes first, then the topic
 * visibility choice, and otherwise the less-like-this flow.
 */
private fun onShowLessClicked(
    environment: MultiplatformEnvironment,
    viewModel: StoryViewModel,
    isTopicVisibility: Boolean,
    properties: StoryProperties,
    source: String
) {
    when {
        // A missing or disabled showLess flag always ends in the subscription prompt, even when
        // topic visibility is on. With the flag enabled and isTopicVisibility false, the call
        // falls through to showLessLikeThis(properties, source).
        environment.appFeatures?.isFeatureEnabled("showLess") != true ->
            viewModel.showSubscriptionRequired(
                SubscriptionRequiredSource.ShowLess()
            )

        isTopicVisibility -> viewModel.showTopicVisibility(
            TopicVisibilityContext(properties.id, source)
        )

        else -> viewModel.showLessLikeThis(properties, source)
    }
}

/**
 * Returns the current dialog value, untyped; callers branch on or cast its runtime type to decide
 * what to draw.
 */
private fun currentDialog(storyDialogState: State<Any?>): Any? {
    return storyDialogState.value
}
