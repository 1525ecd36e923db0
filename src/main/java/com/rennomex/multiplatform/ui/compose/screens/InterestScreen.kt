/*
 * Builds the screen for one interest: a collapsing top bar with the interest header, a paged feed
 * of that interest's items, and the snackbars and dialogs raised from it. InterestScreen collects
 * the view model's UI, properties, snackbar and dialog flows and redraws whenever any of them
 * emits. The feed itself is drawn by InterestContentComposable, which hands each row to
 * InterestFeedItem and, for stories, to InterestStoryItem. Most taps go back to the view model,
 * which then emits a new dialog or UI state. The helper functions at the end compute the bar
 * height, the feed card padding and the analytics parameters for a story click.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.ui.actions.StoryLogger
import unnamed.DefaultStoryLoggerHolder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.discover.DiscoverInterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuV1DialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestTitle
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotCompactCard
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotStoryCardWithCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.CandidatesCarouselCompose
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCard
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.IssuesCarouselCompose
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithBiasCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithLocationCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.interest.InterestBiasCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFactualityCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestOwnershipCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestProfileDivider
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.DividerItem
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.extensions.rememberForeverLazyListState
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestIssueClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import com.rennomex.multiplatform.ui.viewmodel.InterestMenuDialogState
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateInterestContent
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_off
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_on
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.story_image_description
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Despite its name, this is the lower bound of the expanded bar height in
 * interestTopBarExpandedHeight, not an upper cap; a taller header makes the bar taller than this.
 */
private val TopBarMaxHeight = 255.dp
/**
 * The collapsed bar height, and also the base that the measured header height is added to when the
 * expanded height is computed.
 */
private val TopBarMinHeight = 64.dp

/**
 * Every optional callback that is null turns its action into a no-op, since each call site uses
 * ?.invoke. A story tap is the one exception: it prefers onStoryClick and falls back to
 * onNavigateToStory. The four flows are collected here, so a change in any of them recomposes the
 * whole screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InterestScreen(
    onManageProfile: () -> Unit,
    onManageFeed: () -> Unit,
    model: InterestViewModel,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    onNavigateToStory: ((eventId: String, postHogParameters: Map<String, Any>) -> Unit)? = null,
    onStoryClick: ((StoryClickParameters) -> Unit)? = null,
    onInterestClick: ((interestId: String) -> Unit)? = null,
    onInterestIssueClick: ((InterestIssueClickParameters) -> Unit)? = null,
    onWikipediaClick: ((wikipedia: String) -> Unit)? = null,
    onTwitterClick: ((twitter: String) -> Unit)? = null,
    onWebsiteClick: ((website: String) -> Unit)? = null,
    onStoryShare: ((storyId: String) -> Unit)? = null,
    onStoryReport: ((storyId: String, reason: String) -> Unit)? = null,
    onShareInterest: ((Interest) -> Unit)? = null,
    onStoryFeedback: ((Story) -> Unit)? = null,
    onStoryCardFeedback: ((StoryCardV1) -> Unit)? = null,
    onNotificationsClick: ((Interest) -> Unit)? = null,
    onPinToggled: (() -> Unit)? = null,
    onOpenInterestRemovalSettings: (() -> Unit)? = null,
    onManageNotifications: () -> Unit,
    onSubscribeClick: ((String) -> Unit)? = null,
    onBiasInfoClick: (() -> Unit)? = null,
    onBiasContribute: ((InterestBiasList) -> Unit)? = null,
    onSubscriptionSecondaryClick: () -> Unit,
) {
    // Tied to this composition, so the coroutines it starts (dismissing a snackbar, blocking a
    // source) are cancelled once the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val environment: MultiplatformEnvironment = koinInject()
    val sourceRepository: SourceRepository = koinInject()
    // With enterAlways the bar collapses while the list scrolls down and comes back as soon as it
    // scrolls up. It only works because the Scaffold below forwards nested scroll events through
    // this behaviour's connection.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // Exactly one of Content, Loading or Error, matched in the body below. Only Content shows a
    // title, a collapsed title and a feed.
    val uiState by model.getUiState().collectAsState()
    // While this is null the notification and menu buttons are not drawn at all.
    val propertiesState by model.getPropertiesState().collectAsState()
    val snackBarMessage by model.snackBarMessage.collectAsState()
    // An untyped dialog value whose class picks the dialog in the when block inside the Scaffold
    // body; null or an unmatched class shows none.
    val dialog by model.getDialog().collectAsState()
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Measured header height in pixels, keyed by the shown interest id. Moving to a different
    // interest, or leaving Content (the key becomes null), resets it to 0 until the header reports
    // its height again.
    var headerContentHeight by remember((uiState as? UiStateInterestContent.Content)?.interest?.id) {
        mutableIntStateOf(0)
    }
    // Pixels to dp at the current density, e.g. 300 px at density 2.0 gives 150 dp.
    val headerContentHeightDp = with(LocalDensity.current) { headerContentHeight.toDp() }

    // Keyed by the message, so a new message cancels the running effect. A message cancelled
    // mid-display never reaches the snackbarMessageShown call at the end.
    LaunchedEffect(snackBarMessage) {
        // A null message means nothing to show; the effect ends without telling the model
        // anything.
        val message = snackBarMessage ?: return@LaunchedEffect
        // Suspends until the snackbar times out, is dismissed or its action is tapped, and returns
        // which of these happened.
        val result = snackbarHostState.showSnackbar(
            message = message.message,
            actionLabel = message.action,
            duration = SnackbarDuration.Short,
        )
        // Only a tapped action dispatches on actionId. An id matching neither branch does nothing,
        // and a timeout or dismissal skips this block.
        if (result == SnackbarResult.ActionPerformed) {
            when (message.actionId) {
                "interest_removal_settings" -> onOpenInterestRemovalSettings?.invoke()
                "notification_permission_settings" -> model.openNotificationPermissionSettings()
            }
        }
        // Reached after every snackbar that ran to its end, whether or not the action was tapped.
        model.snackbarMessageShown()
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            GroundMediumTopAppBar(
                title = {
                    val currentState = uiState
                    if (currentState is UiStateInterestContent.Content) {
                        // The first three lambdas open a link only when the value is non-null and
                        // not blank, so an empty website string never reaches onWebsiteClick. The
                        // dismiss lambda clears any visible snackbar through coroutineScope. The
                        // last lambda stores the header height, which flows through
                        // headerContentHeightDp into expandedHeight.
                        InterestTitle(
                            currentState.interest,
                            environment,
                            { interest ->
                                interest.website?.ifBlank { null }?.let { website -> onWebsiteClick?.invoke(website) }
                            },
                            { interest ->
                                interest.wikipedia?.ifBlank { null }?.let { wikipedia -> onWikipediaClick?.invoke(wikipedia) }
                            },
                            { interest ->
                                interest.twitter?.ifBlank { null }?.let { twitter -> onTwitterClick?.invoke(twitter) }
                            },
                            { interest -> model.followClicked(interest) },
                            { interest -> onShareInterest?.invoke(interest) },
                            { coroutineScope.launch { snackbarHostState.currentSnackbarData?.dismiss() } },
                            { height -> headerContentHeight = height },
                        )
                    }
                },
                collapsedTitle = {
                    val currentState = uiState
                    if (currentState is UiStateInterestContent.Content) {
                        // Collapsed layout: a fixed 42 dp round icon followed by the name, which
                        // takes all remaining width because of weight(1f).
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Loaded with the environment's shared image loader. The background
                            // colour shows through until the image arrives, or if it fails to, and
                            // the clip keeps both inside the circle.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(currentState.interest.icon).build(),
                                contentDescription = stringResource(Res.string.story_image_description),
                                imageLoader = environment.imageLoader,
                                modifier = Modifier
                                    .width(42.dp)
                                    .height(42.dp)
                                    .background(color = MaterialTheme.colorScheme.outlineVariant, shape = CircleShape)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                            // Limited to one line and ellipsized, so a long name never pushes the
                            // row past the bar's width.
                            Text(
                                text = currentState.interest.name,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 8.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(680),
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                ),
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(
                        onClick = { onBackClick() },
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer,
                        ),
                    ) {
                        backIconContent()
                    }
                },
                actions = {
                    propertiesState?.let { properties ->
                        IconButton(
                            onClick = singleClick {
                                (uiState as? UiStateInterestContent.Content)?.let { content ->
                                    onNotificationsClick?.invoke(content.interest)
                                }
                            },
                            modifier = Modifier,
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer,
                            ),
                        ) {
                            // Both action buttons exist only while the properties state is
                            // non-null. The bell shows on or off from pushEnabled, and a tap,
                            // wrapped in singleClick, passes the interest on only while the UI
                            // state is Content.
                            Icon(
                                painter = painterResource(
                                    if (properties.pushEnabled) Res.drawable.ic_m_notifications_on else Res.drawable.ic_m_notifications_off,
                                ),
                                contentDescription = "Notifications",
                                tint = MaterialTheme.colorScheme.onBackground,
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // Asks the model to show the interest menu, again only while the state is
                        // Content; any resulting dialog comes back through the dialog flow.
                        IconButton(
                            onClick = {
                                (uiState as? UiStateInterestContent.Content)?.let { content ->
                                    model.showInterestMenu(content.interest)
                                }
                            },
                            modifier = Modifier,
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer,
                            ),
                        ) {
                            menuDotsIconContent()
                        }
                    }
                },
                collapsedHeight = TopBarMinHeight,
                expandedHeight = interestTopBarExpandedHeight(headerContentHeightDp),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    scrolledContainerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                ),
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = { GroundSnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxWidth().padding(paddingValues)) {
            // In Content, a story tap first merges the interest's analytics entries into the click
            // parameters, so every story opened from this screen carries them.
            when (val currentState = uiState) {
                is UiStateInterestContent.Content -> InterestContentComposable(
                    content = currentState,
                    onStoryClick = { parameters ->
                        val storyParameters = parameters.withInterestPostHogParameters(currentState.interest)
                        if (onStoryClick != null) {
                            // Used whenever the host supplies it, so onNavigateToStory is ignored
                            // in that case.
                            onStoryClick(storyParameters)
                        } else {
                            // Fallback that passes only the event id and the merged analytics map;
                            // if both callbacks are null the tap does nothing.
                            onNavigateToStory?.invoke(storyParameters.eventId, storyParameters.postHogParameters)
                        }
                    },
                    onInterestClick = { parameters -> onInterestClick?.invoke(parameters.interestId) },
                    onInterestIssueClick = { parameters -> onInterestIssueClick?.invoke(parameters) },
                    onHideFeedCard = model::hideFeedCard,
                    onStoryMenuClick = model::showStoryMenu,
                    onStoryCardMenuClick = model::showStoryMenu,
                    onFollowClick = { interest -> model.followClicked(interest) },
                    onRelatedInterestClick = { interest -> onInterestClick?.invoke(interest.id) },
                    onRelatedInterestMenuClick = model::showRelatedInterestMenu,
                    onFactualityClick = {
                        model.showSubscriptionRequired(SubscriptionRequiredSource.Factuality())
                    },
                    onOwnershipClick = {
                        model.showSubscriptionRequired(SubscriptionRequiredSource.Ownership())
                    },
                    onBiasInfoClick = onBiasInfoClick,
                    onBiasContribute = onBiasContribute,
                    onLoadMore = model::loadMoreEvents,
                    onEnableGraphics = model::enableGraphics,
                )

                is UiStateInterestContent.Loading -> LoadingScreen()

                is UiStateInterestContent.Error -> ErrorScreen(
                    modifier = Modifier,
                    painter = painterResource(currentState.placeholder),
                    text = currentState.text,
                    retryText = currentState.subtext,
                    onRetry = onRetryClick,
                )
            }

            // Picked by the dialog's class; null or any other class draws nothing. From the
            // profile menu, blocking a source runs in coroutineScope inside runCatching, so a
            // failed block is dropped without reaching the user.
            when (val dialogState = dialog) {
                is InterestMenuDialogState.Profile -> InterestMenuDialogCompose(
                    dialogState.interest,
                    model::clearDialogs,
                    { model.showSubscriptionRequired(SubscriptionRequiredSource.ShowLess()) },
                    model::showLessLikeThis,
                    { interest -> coroutineScope.launch { runCatching { sourceRepository.blockSource(interest.id) } } },
                    { interest -> model.togglePin(interest) { onPinToggled?.invoke() } },
                )

                is InterestMenuDialogState.Related -> DiscoverInterestMenuDialogCompose(
                    dialogState.interest,
                    model::clearDialogs,
                    { interest -> onInterestClick?.invoke(interest.id) },
                    model::followClicked,
                )

                is InterestRemovalDialogState -> InterestFromProfileRemovalDialogCompose(
                    dialogState,
                    model::clearDialogs,
                    model::toggleRemovalInterest,
                    model::toggleAllRemovalInterests,
                    model::saveInterestRemovalDialog,
                    onManageNotifications,
                    onManageProfile,
                    onManageFeed,
                )

                is Story -> FeedStoryMenuDialogCompose(
                    dialogState,
                    model::clearDialogs,
                    { source -> model.showSubscriptionRequired(source) },
                    { story -> onStoryShare?.invoke(story.id) },
                    { story -> onStoryFeedback?.invoke(story) },
                    { story -> model.showLessLikeThis(story) },
                    { properties ->
                        if (properties.youFollow) {
                            // youFollow is treated as "already saved", so the same menu entry
                            // toggles: a saved story is unsaved and an unsaved one is saved.
                            model.unsaveForLater(dialogState.id)
                        } else {
                            // Both branches use the dialog story's id, not anything from the
                            // properties object.
                            model.saveForLater(dialogState.id)
                        }
                    },
                    { story -> onStoryReport?.invoke(story.id, "") },
                    model::trackFeedOverflowMenuAction,
                )

                is StoryCardV1 -> FeedStoryMenuV1DialogCompose(
                    dialogState,
                    model::clearDialogs,
                    model::showSubscriptionRequired,
                    null,
                    onStoryCardFeedback?.let { callback -> { callback(dialogState) } },
                    { model.showLessLikeThis(dialogState) },
                    { properties ->
                        if (properties.youFollow) {
                            // Same toggle as for Story, applied to the StoryCardV1 dialog's id.
                            model.unsaveForLater(dialogState.id)
                        } else {
                            // Saving takes the card id, just as unsaving does above.
                            model.saveForLater(dialogState.id)
                        }
                    },
                    { onStoryReport?.invoke(dialogState.id, "") },
                    onTrackEvent = model::trackFeedOverflowMenuAction,
                )

                is SubscriptionRequired -> SubscriptionRequiredDialogCompose(
                    dialogState,
                    {
                        // Dismissal clears pending snack messages before the dialog, so a message
                        // raised around the subscription prompt is not shown after it closes.
                        model.clearSnackMessages()
                        // Emits no dialog, which the final else branch then renders as nothing.
                        model.clearDialogs()
                    },
                    { productId -> onSubscribeClick?.invoke(productId) },
                    onSubscriptionSecondaryClick,
                )

                else -> {}
            }
        }
    }
}

/**
 * The list state is kept per interest and the story logger is fetched once per composition. Rows
 * are keyed so Compose can match them up across updates, and OnBottomReached asks for the next
 * page through onLoadMore.
 */
@Composable
fun InterestContentComposable(
    content: UiStateInterestContent.Content,
    environment: MultiplatformEnvironment = koinInject(),
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onInterestIssueClick: (InterestIssueClickParameters) -> Unit,
    onHideFeedCard: (String) -> Unit,
    onStoryMenuClick: (Story) -> Unit,
    onStoryCardMenuClick: (StoryCardV1) -> Unit,
    onFollowClick: (Interest) -> Unit,
    onRelatedInterestClick: (Interest) -> Unit,
    onRelatedInterestMenuClick: (Interest) -> Unit,
    onFactualityClick: () -> Unit,
    onOwnershipClick: () -> Unit,
    onBiasInfoClick: (() -> Unit)?,
    onBiasContribute: ((InterestBiasList) -> Unit)?,
    onLoadMore: () -> Unit,
    onEnableGraphics: (String) -> Unit,
) {
    // The key joins "interest" with the interest id, e.g. id 42 gives "interest42", so each
    // interest gets its own list state.
    val state = rememberForeverLazyListState(key = "interest${content.interest.id}", keyForCompare = "")
    // Read once and reused for every story row, since remember has no keys.
    val storyLogger = remember { DefaultStoryLoggerHolder.logger }
    // The list's scroll position comes from the per-interest state above.
    LazyColumn(state = state) {
        val items = content.items
        // LazyColumn rejects duplicate keys, so a feed card and a story must never share an id.
        // The hash-and-position key for other rows changes when rows are inserted above them, and
        // those rows are then recomposed as new ones.
        itemsIndexed(
            items = items,
            // Feed cards and stories are keyed by id, anything else by hash and position
            key = { index, item ->
                when (item) {
                    is FeedCardV1 -> item.id
                    is Story -> item.id
                    else -> "${item.hashCode()}:$index"
                }
            },
        ) { index, item ->
            InterestFeedItem(
                item = item,
                previousItem = items.getOrNull(index - 1),
                content = content,
                environment = environment,
                storyLogger = storyLogger,
                onStoryClick = onStoryClick,
                onInterestClick = onInterestClick,
                onInterestIssueClick = onInterestIssueClick,
                onHideFeedCard = onHideFeedCard,
                onStoryMenuClick = onStoryMenuClick,
                onStoryCardMenuClick = onStoryCardMenuClick,
                onFollowClick = onFollowClick,
                onRelatedInterestClick = onRelatedInterestClick,
                onRelatedInterestMenuClick = onRelatedInterestMenuClick,
                onFactualityClick = onFactualityClick,
                onOwnershipClick = onOwnershipClick,
                onBiasInfoClick = onBiasInfoClick,
                onBiasContribute = onBiasContribute,
                onEnableGraphics = onEnableGraphics,
            )
        }
    }
    // Receives the list state, 0 and content.hasMore; when it fires, the block asks the model for
    // more events.
    state.OnBottomReached(0, content.hasMore) {
        onLoadMore()
    }
}

/**
 * One row of the interest feed, picked by the item's class and, for a story, by its type. The
 * previous item only sets a feed card's top gap; an item of any other class draws nothing.
 */
@Composable
private fun InterestFeedItem(
    item: Any,
    previousItem: Any?,
    content: UiStateInterestContent.Content,
    environment: MultiplatformEnvironment,
    storyLogger: StoryLogger,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onInterestIssueClick: (InterestIssueClickParameters) -> Unit,
    onHideFeedCard: (String) -> Unit,
    onStoryMenuClick: (Story) -> Unit,
    onStoryCardMenuClick: (StoryCardV1) -> Unit,
    onFollowClick: (Interest) -> Unit,
    onRelatedInterestClick: (Interest) -> Unit,
    onRelatedInterestMenuClick: (Interest) -> Unit,
    onFactualityClick: () -> Unit,
    onOwnershipClick: () -> Unit,
    onBiasInfoClick: (() -> Unit)?,
    onBiasContribute: ((InterestBiasList) -> Unit)?,
    onEnableGraphics: (String) -> Unit,
) {
    // The row is chosen by the item's class. Carousels and feed cards always report the fixed
    // entry point "Home" with the content's section. The padding uses the previous item only when
    // it is a FeedCardV1: a trending card after a story gets null, so its top is 32 dp, as if it
    // were first.
    when (item) {
        is LoadingIndicator -> FeedLoadingIndicator()
        // The interest divider runs edge to edge; the other divider types are inset by 16dp.
        is DividerItem -> InterestProfileDivider(if (item.type == ItemType.INTEREST_DIVIDER) 0.dp else 16.dp)
        is InterestBiasList -> InterestBiasCompose(
            list = item,
            environment = environment,
            onLearnMoreClick = onBiasInfoClick,
            onBiasRatingsClick = onBiasContribute?.let { contribute -> { contribute(item) } },
        )
        // Factuality and ownership report only taps on their locked parts, which ask for a
        // subscription.
        is InterestFactualityList -> InterestFactualityCompose(list = item, onHeaderClick = onFactualityClick)
        is InterestOwnershipList -> InterestOwnershipCompose(list = item, onLockedClick = onOwnershipClick)
        is InterestCarousel -> InterestsCarouselItem(
            title = item.title,
            interests = item.interests,
            onItemClick = onRelatedInterestClick,
            onMenuClick = onRelatedInterestMenuClick,
            onFollowClick = onFollowClick,
            environment = environment,
        )
        is InsetsCarousel -> IssuesCarouselCompose(
            item.title,
            item.insets,
            IssueClickForInterest(onInterestIssueClick, content),
            environment,
        )
        is CandidatesCarousel -> CandidatesCarouselCompose(
            item,
            content.section,
            "Home",
            environment,
            onRelatedInterestClick,
        )
        is FeedCardV1 -> FeedCardV1Compose(
            card = item,
            onStoryClick = { storyCard ->
                onStoryClick(
                    StoryClickParameters(
                        section = content.section,
                        entryPoint = "Home",
                        eventId = storyCard.id,
                        sourceId = "",
                        eventTitle = storyCard.headline ?: "",
                        type = "EvRoom",
                    )
                )
            },
            onStoryCtaClick = onStoryCardMenuClick,
            onTopicHeaderClick = { topic -> onInterestClick(InterestClickParameters(topic.id, topic.title ?: "")) },
            onTopicFooterClick = null,
            modifier = Modifier.padding(interestFeedCardPadding(item, previousItem as? FeedCardV1)),
            loader = environment.imageLoader,
            environment = environment,
        )
        is Story -> InterestStoryItem(item, content, environment, storyLogger, onStoryClick, onInterestClick, onStoryMenuClick, onEnableGraphics)
        else -> Unit
    }
}

/**
 * A story of the interest feed in the card its type names; a type with no card draws nothing.
 * Its position in the feed is looked up in the content's items.
 */
@Composable
private fun InterestStoryItem(
    item: Story,
    content: UiStateInterestContent.Content,
    environment: MultiplatformEnvironment,
    storyLogger: StoryLogger,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onStoryMenuClick: (Story) -> Unit,
    onEnableGraphics: (String) -> Unit,
) {
    // A linear search that returns the first equal item. A story equal to an earlier one gets that
    // earlier index, and -1 means the story is not in the items.
    val index = content.items.indexOf(item)
    // A story type that no branch names falls through to else and draws nothing.
    when (item.type) {
        // Location carousel card; it reports taps on its stories and interests through the shared
        // handlers and logs through storyLogger.
        ItemType.EVENT_LOCATION_CAROUSEL -> StoryCardWithLocationCarousel(
            story = item,
            index = index,
            environment = environment,
            onStoryClick = onStoryClick,
            onInterestClick = onInterestClick,
            onEnableGraphics = onEnableGraphics,
            onMenuClick = onStoryMenuClick,
            storyLogger = storyLogger,
            section = content.section,
            entryPoint = "Home",
        )
        // Bias carousel card; it takes the same arguments as the location carousel.
        ItemType.EVENT_BIAS_CAROUSEL -> StoryCardWithBiasCarousel(
            story = item,
            index = index,
            environment = environment,
            onStoryClick = onStoryClick,
            onInterestClick = onInterestClick,
            onEnableGraphics = onEnableGraphics,
            onMenuClick = onStoryMenuClick,
            storyLogger = storyLogger,
            section = content.section,
            entryPoint = "Home",
        )
        // The default card with media; it gets no storyLogger and passes the shared handlers under
        // onSelectStory and openInterest.
        ItemType.EVENT_DEFAULT -> StoryCardWithMedia(
            story = item,
            index = index,
            environment = environment,
            onSelectStory = onStoryClick,
            openInterest = onInterestClick,
            onEnableGraphics = onEnableGraphics,
            onMenuClick = onStoryMenuClick,
            section = content.section,
            entryPoint = "Home",
        )
        // Compact card with media; the section is passed as feedId and "Home" as feedName.
        ItemType.EVENT_COMPACT_MEDIA -> CompactStoryCardWithMedia(
            story = item,
            index = index,
            environment = environment,
            onStoryClick = onStoryClick,
            onSourceIdClick = onEnableGraphics,
            onMenuClick = onStoryMenuClick,
            feedId = content.section,
            feedName = "Home",
        )
        // Compact card with no interest or graphics handler; its position comes from the same
        // indexOf lookup.
        ItemType.EVENT_COMPACT -> CompactStoryCard(
            story = item,
            position = index,
            environment = environment,
            onStoryClick = onStoryClick,
            onMenuClick = onStoryMenuClick,
            eventId = content.section,
            screenName = "Home",
        )
        // Blindspot carousel; its index is passed as indexFromTop and the section as clusterId.
        ItemType.EVENT_BLINDSPOT_CAROUSEL -> BlindspotStoryCardWithCarousel(
            story = item,
            indexFromTop = index,
            multiplatformEnvironment = environment,
            storyLogger = storyLogger,
            onCarouselStoryClick = onStoryClick,
            onCarouselInterestClick = onInterestClick,
            onStoryClick = onEnableGraphics,
            onShowMenu = onStoryMenuClick,
            clusterId = content.section,
            channel = "Home",
        )
        // Compact blindspot card; the section is passed as eventId and "Home" as screenName.
        ItemType.EVENT_BLINDSPOT_COMPACT -> BlindspotCompactCard(
            story = item,
            index = index,
            environment = environment,
            onStoryClick = onStoryClick,
            onContentReady = onEnableGraphics,
            onMenuClick = onStoryMenuClick,
            eventId = content.section,
            screenName = "Home",
        )
        else -> Unit
    }
}

/**
 * Only a trending TopicCardV1 gets a top gap and a 32 dp bottom gap; every other card gets 16 dp
 * on the start, end and bottom. For three trending cards in a row at the head of the list, the
 * tops are 32, 0 and 0 dp.
 */
fun interestFeedCardPadding(card: FeedCardV1, previousCard: FeedCardV1?): PaddingValues {
    if (card is TopicCardV1 && card.cardType == TopicCardTypeV1.TRENDING) {
        // Consecutive trending cards stick together; the first one gets extra space on top
        val top = when {
            // Also reached when the previous row exists but is not a FeedCardV1, because the
            // caller casts with as? and passes null.
            previousCard == null -> 32.dp
            // This zero top is what joins a run of trending cards into one block.
            previousCard is TopicCardV1 && previousCard.cardType == TopicCardTypeV1.TRENDING -> 0.dp
            else -> 16.dp
        }
        // End padding is left at its default of zero, so trending cards reach the right edge.
        return PaddingValues(start = 16.dp, top = top, bottom = 32.dp)
    }
    // No top padding, so a non-trending card starts right below the previous card's bottom gap.
    return PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
}

/**
 * Always at least TopBarMaxHeight. A 150 dp header gives 64 + 150 = 214, so 255 is used; a 220 dp
 * header gives 284. A negative value is treated as 0, giving 64 and therefore 255.
 */
fun interestTopBarExpandedHeight(headerContentHeight: Dp): Dp =
    maxOf(TopBarMaxHeight, TopBarMinHeight + headerContentHeight.coerceAtLeast(0.dp))

/**
 * Map plus keeps the existing entries and adds the interest's; when keys clash, the interest's
 * values replace the ones already in the click parameters.
 */
fun StoryClickParameters.withInterestPostHogParameters(interest: Interest): StoryClickParameters =
    copy(postHogParameters = postHogParameters + storyEntryPostHogParameters(interest.interestType, interest.id))
