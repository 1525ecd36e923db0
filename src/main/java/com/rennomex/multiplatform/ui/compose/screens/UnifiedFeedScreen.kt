package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.brimelio.storyEntryBrimeLioParameters
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreenWithButton
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.Last24WidgetCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.settings.SubscriptionPrimerV1Compose
import com.rennomex.multiplatform.ui.compose.utils.BrimeLioPageImpressionEffect
import com.rennomex.multiplatform.ui.compose.utils.trackImpression
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedGroup
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.playback.DigestAudioUiState
import com.rennomex.multiplatform.ui.viewmodel.UiStateUnifiedFeed
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Instant
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.action_retry
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.blindspot_feed_limit_description_v1
import obdebex.ground_multiplatform.generated.resources.blindspot_limit_title
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.error_generic_message
import obdebex.ground_multiplatform.generated.resources.ic_m_add
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_more_android_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_settings_v1
import obdebex.ground_multiplatform.generated.resources.settings
import obdebex.ground_multiplatform.generated.resources.unified_feed_empty
import obdebex.ground_multiplatform.generated.resources.unified_feed_open_settings
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Top-level lambdas are created once, so every recomposition passes the same instance as content
 * instead of allocating a new one.
 */
private val addIconLambda: @Composable () -> Unit = {}

private val placeholderLambda: @Composable () -> Unit = { SettingsIcon() }

private val addIconLambda2: @Composable () -> Unit = { AddIcon() }

private val addButtonSurfaceLambda: @Composable () -> Unit = { AddButtonSurface() }

/**
 * The RowScope receiver lets this lambda be passed directly as the content of a Row-based slot
 * such as a button.
 */
private val retryTextLambda: @Composable RowScope.() -> Unit = { RetryText() }

private val placeholderLambda2: @Composable () -> Unit = { PlaceholderContent() }

private val unifiedFeedBackIconLambda: @Composable () -> Unit = { BackIcon() }

private val moreIconLambda: @Composable () -> Unit = { MoreIcon() }

private val backButtonSurfaceLambda: @Composable () -> Unit = { BackButtonSurface() }

/**
 * The LazyItemScope receiver matches the content parameter of a lazy list item, so this can be
 * handed to item() as is.
 */
private val feedLoadingIndicatorLambda: @Composable LazyItemScope.() -> Unit = {
  FeedLoadingIndicatorItem()
}

private val smallAddIconLambda: @Composable () -> Unit = { SmallAddIcon() }

@Composable private fun AddIcon() {
  // The Box centers the icon when a parent, such as the 36dp Surface, gives it more room than the
  // icon's size.
  Box(contentAlignment = Alignment.Center) {
    // A null contentDescription makes accessibility services skip this icon, so the enclosing
    // control must carry the label.
    Icon(
      imageVector = Icons.Default.Add,
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )
  }
}

@Composable private fun PlaceholderContent() {}

@Composable private fun RetryText() {
  Text(
    text = stringResource(Res.string.coverage_v1_retry),
    style = MaterialTheme.groundTypography.bodyNormalBold,
  )
}

@Composable private fun BackButtonSurface() {
  Surface(
    modifier = Modifier.size(28.dp),
    shape = CircleShape,
    color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    content = moreIconLambda,
  )
}

@Composable private fun LazyItemScope.FeedLoadingIndicatorItem() {
  FeedLoadingIndicator()
}

@Composable private fun SmallAddIcon() {
  Box(contentAlignment = Alignment.Center) {
    // Unlike AddIcon, no tint is set here, so the icon uses the default icon tint from the
    // surrounding content.
    Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.size(20.dp))
  }
}

/**
 * The 36dp circle holds the 24dp AddIcon, leaving a 6dp ring on each side.
 */
@Composable private fun AddButtonSurface() {
  Surface(
    modifier = Modifier.size(36.dp),
    shape = CircleShape,
    color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    content = addIconLambda2,
  )
}

/**
 * With no size modifier this icon uses the default Material icon size.
 */
@Composable private fun SettingsIcon() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_utility_settings_v1),
    contentDescription = stringResource(Res.string.settings),
    tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
  )
}

@Composable internal fun BackIcon() {
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = stringResource(Res.string.back),
  )
}

@Composable private fun MoreIcon() {
  Box(contentAlignment = Alignment.Center) {
    Icon(
      painter = painterResource(Res.drawable.ic_m_utility_more_android_v1),
      contentDescription = stringResource(Res.string.settings),
      modifier = Modifier.size(16.dp),
    )
  }
}

// region Layout constants
private val CardInnerPadding = 12.dp
private val LargeTouchSize = 48.dp
private val HeaderHeight = 36.5.dp
private val IconSize = 24.dp
// endregion

/**
 * List state that scrolls back to the first item whenever the section or the selected group changes.
 */
@Composable
private fun rememberSectionGroupListState(
    sectionId: String,
    selectedGroupId: String?,
): LazyListState {
    val listState = rememberLazyListState()

    // Both keys restart the effect, so it also runs on first composition. A switch between a null
    // group and a real group counts as a change and scrolls to the top.
    LaunchedEffect(sectionId, selectedGroupId) {
        listState.scrollToItem(0)
    }

    return listState
}

/**
 * True once any item after the first is at the top, or while still on item 0 when offsetIndex > 0
 * and that item has scrolled at least offsetPx. For example, index 0 with offset 120 and offsetPx
 * 100 gives true for offsetIndex 1 but false for offsetIndex 0. offsetIndex is only tested for
 * being positive and is never compared with the visible index.
 */
private fun LazyListState.isScrolledPastOffset(
    offsetIndex: Int,
    offsetPx: Int,
): Boolean = firstVisibleItemIndex > 0 || (offsetIndex > 0 && firstVisibleItemScrollOffset >= offsetPx)

/**
 * Connects the view model's state, audio playback and tracking to the feed content. Headline and
 * topic callbacks depend on a section with id "briefing".
 */
@Composable
fun UnifiedFeedScreen(
    viewModel: UnifiedFeedViewModel,
    onFeedCardClick: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onStoryClick: (StoryCardV1) -> Unit,
    onTopicClick: (String) -> Unit,
    onSeeAllSection: (UnifiedFeedSection) -> Unit,
    lazyListState: LazyListState,
    dailyBriefingUpdatedAt: Instant?,
    modifier: Modifier = Modifier,
    isLast24DismissedProvider: () -> Boolean = { false },
    ktorClient: StatsDigestKtorClient? = null,
    authenticatedTokenProvider: suspend () -> String? = { null },
    anonymousIdFlow: Flow<String?> = flowOf(null),
    registryKtorClient: StatsRegistryKtorClient? = null,
) {
    val uiState by viewModel.uiState.collectAsState()
    val contentState by viewModel.uiState.collectAsState()
    val content = contentState as? UiStateUnifiedFeed.Content
    val last24Widget = content?.last24Widget
    // The provider is remembered with no keys, so it is built once and later values of ktorClient,
    // the token provider or the id flow are ignored. ktorClient defaults to null, but passing null
    // throws IllegalStateException on first composition, so callers must always supply it.
    val audioProvider = remember {
        AudioProvider(
            ktorClient = ktorClient
                ?: error("ktorClient required for UnifiedFeedScreen"),
            authenticatedTokenProvider = authenticatedTokenProvider,
            anonymousIdFlow = anonymousIdFlow,
            registryKtorClient = registryKtorClient,
        )
    }
    // Keyed on the widget id, so the digest reloads only when the id changes. With no widget it
    // still loads once with a null windowId.
    LaunchedEffect(audioProvider, last24Widget?.id) {
        audioProvider.loadDigest(windowId = last24Widget?.id)
    }

    val appRestAudioState = audioProvider.state.collectAsState().value
    val digestAudioUiState =
        remember(appRestAudioState, last24Widget) {
            val hasAudio = last24Widget?.audio != null
            DigestAudioUiState(
                isEnabled = hasAudio,
                shouldHighlightListen = shouldHighlightListen(hasAudio, isLast24DismissedProvider()),
                listeningToWidgetId =
                    if (appRestAudioState.isPlaying) appRestAudioState.currentWidgetId else null,
            )
        }

    // Keyed on viewModel, so event collection runs for as long as this screen is composed and
    // restarts with a new view model. PlayAudio and PauseAudio both go to the single remembered
    // provider.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is UnifiedFeedEvent.PlayAudio -> {
                    audioProvider.play(event.segments, event.windowId)
                }

                is UnifiedFeedEvent.PauseAudio -> {
                    audioProvider.pause()
                }
            }
        }
    }

    LaunchedEffect(audioProvider) {
        snapshotFlow { appRestAudioState.isPlaying to appRestAudioState.currentWidgetId }
            .collect { (isPlaying, widgetId) ->
                viewModel.syncPlaybackControlState(isPlaying = isPlaying, playingWidgetId = widgetId)
            }
    }

    UnifiedFeedContent(
        uiState = uiState,
        onRetry = { viewModel.loadOverview() },
        onSeeAllSection = onSeeAllSection,
        onFeedCardClick = onFeedCardClick,
        onStoryClick = onStoryClick,
        onHeadlineFeedCardClick = { card, index ->
            val headlinesSection = (uiState as? UiStateUnifiedFeed.Content)
                ?.feed
                ?.sections
                ?.find { it.id == "briefing" }
            if (headlinesSection != null) {
                // With no "briefing" section the click is neither tracked nor forwarded, because
                // the elvis return below leaves the lambda before onFeedCardClick. The last
                // argument is always 0 for headline cards.
                viewModel.trackFeedCardClick(card, headlinesSection, index, "briefing")
            }
            onFeedCardClick(card, headlinesSection ?: return@UnifiedFeedContent, index, 0)
        },
        onFeedCardImpression = { card, section, index, discoveryScore ->
            viewModel.trackFeedCardImpression(
                card = card,
                section = section,
                feedRank = index,
                sectionFeedRank = discoveryScore,
                surface = if (section.isSectionType("top")) "top" else "briefing",
            )
        },
        onFeedCardAction = { card, section, index, _ ->
            viewModel.trackFeedCardAction(card, section, index)
        },
        onHeadlineFeedCardImpression = { card, index ->
            val headlinesSection = (uiState as? UiStateUnifiedFeed.Content)
                ?.feed
                ?.sections
                ?.find { it.id == "briefing" }
            if (headlinesSection != null) {
                // Headline impressions always report discoveryScore 0 and placement "briefing".
                // Without a "briefing" section they are dropped.
                viewModel.trackFeedCardImpression(
                    card = card,
                    section = headlinesSection,
                    feedRank = index,
                    sectionFeedRank = 0,
                    surface = "briefing",
                )
            }
        },
        onTopicClick = { card: TopicCardV1 ->
            val section = (uiState as? UiStateUnifiedFeed.Content)
                ?.feed
                ?.sections
                ?.find { it.id == "briefing" }
            if (section != null) {
                // The topic click is tracked at position 0 only when a "briefing" section exists,
                // but navigation via onTopicClick happens either way.
                viewModel.trackTopicCardClick(card, section, 0)
            }
            onTopicClick(card.id)
        },
        lazyListState = lazyListState,
        dailyBriefingUpdatedAt = dailyBriefingUpdatedAt,
        modifier = modifier,
        last24Widget = last24Widget,
        onLast24Click = { widget -> viewModel.trackLast24OpenItem(widget) },
        onLast24Action = { widget -> viewModel.trackLast24Clicked(widget, "trigger") },
        onBriefingPageImpression = { section ->
            if (section != null) viewModel.trackBriefingPageImpression(section)
        },
        onBriefingPageAction = { section ->
            if (section != null) viewModel.trackBriefingPageAction(section)
        },
        onBriefingPageClick = { section ->
            if (section != null) viewModel.trackBriefingPageClicked(section)
        },
        viewModel = viewModel,
        isLast24DismissedProvider = isLast24DismissedProvider,
        digestAudioUiState = digestAudioUiState,
        onListen = { widget -> viewModel.togglePlayback(widget) },
    )
}

@Composable
private fun UnifiedFeedContent(
    uiState: UiStateUnifiedFeed,
    onRetry: () -> Unit,
    onSeeAllSection: (UnifiedFeedSection) -> Unit,
    onFeedCardClick: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onStoryClick: (StoryCardV1) -> Unit,
    onHeadlineFeedCardClick: (FeedCardV1, Int) -> Unit,
    onFeedCardImpression: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onFeedCardAction: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onHeadlineFeedCardImpression: (FeedCardV1, Int) -> Unit,
    onTopicClick: (TopicCardV1) -> Unit,
    lazyListState: LazyListState,
    dailyBriefingUpdatedAt: Instant?,
    modifier: Modifier,
    last24Widget: Last24Widget?,
    onLast24Click: (Last24Widget) -> Unit,
    onLast24Action: (Last24Widget) -> Unit,
    onBriefingPageImpression: (UnifiedFeedSection?) -> Unit,
    onBriefingPageAction: (UnifiedFeedSection?) -> Unit,
    onBriefingPageClick: (UnifiedFeedSection?) -> Unit,
    viewModel: UnifiedFeedViewModel? = null,
    isLast24DismissedProvider: () -> Boolean = { false },
    digestAudioUiState: DigestAudioUiState = DigestAudioUiState(),
    onLast24Impression: (Last24Widget) -> Unit = {},
    onListen: (Last24Widget) -> Unit = {},
) {
    // This runs for every state and gets null content while loading or on error, so it must handle
    // a missing feed.
    BriefingPageMetadataBridge(
        uiContent = uiState as? UiStateUnifiedFeed.Content,
        dailyBriefingUpdatedAt = dailyBriefingUpdatedAt,
        onBriefingPageImpression = onBriefingPageImpression,
    )

    Column(modifier = modifier) {
        // The when covers all three feed states; only Content builds the list.
        when (uiState) {
            is UiStateUnifiedFeed.Loading -> UnifiedFeedLoadingContent()
            is UiStateUnifiedFeed.Error -> UnifiedFeedErrorContent(onRetry = onRetry)
            is UiStateUnifiedFeed.Content -> {
                Column(modifier = Modifier.fillMaxWidth()) {
                    UnifiedFeedOverviewSwitcher(
                        content = uiState,
                        lazyListState = lazyListState,
                        onSeeAllSection = onSeeAllSection,
                        onFeedCardClick = onFeedCardClick,
                        onStoryClick = onStoryClick,
                        onHeadlineFeedCardClick = onHeadlineFeedCardClick,
                        onFeedCardImpression = onFeedCardImpression,
                        onFeedCardAction = onFeedCardAction,
                        onHeadlineFeedCardImpression = onHeadlineFeedCardImpression,
                        onTopicClick = onTopicClick,
                        onBriefingPageClick = onBriefingPageClick,
                        onBriefingPageAction = onBriefingPageAction,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        last24Widget = last24Widget,
                        onLast24Click = onLast24Click,
                        onLast24Action = onLast24Action,
                        onLast24Impression = onLast24Impression,
                        digestAudioUiState = digestAudioUiState,
                        onListen = onListen,
                        viewModel = viewModel,
                    )
                }
            }
        }
    }
}

@Composable
private fun UnifiedFeedLoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun UnifiedFeedErrorContent(onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(24.dp),
        ) {
            Text(
                text = stringResource(Res.string.error_generic_message),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Button(onClick = onRetry) {
                Text(stringResource(Res.string.action_retry))
            }
        }
    }
}

@Composable
private fun UnifiedFeedOverviewSwitcher(
    content: UiStateUnifiedFeed.Content,
    lazyListState: LazyListState,
    modifier: Modifier,
    last24Widget: Last24Widget?,
    onLast24Click: (Last24Widget) -> Unit,
    onLast24Action: (Last24Widget) -> Unit,
    onLast24Impression: (Last24Widget) -> Unit,
    digestAudioUiState: DigestAudioUiState,
    onListen: (Last24Widget) -> Unit,
    onSeeAllSection: (UnifiedFeedSection) -> Unit,
    onFeedCardClick: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onStoryClick: (StoryCardV1) -> Unit,
    onHeadlineFeedCardClick: (FeedCardV1, Int) -> Unit,
    onFeedCardImpression: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onFeedCardAction: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onHeadlineFeedCardImpression: (FeedCardV1, Int) -> Unit,
    onTopicClick: (TopicCardV1) -> Unit,
    onBriefingPageClick: (UnifiedFeedSection?) -> Unit,
    onBriefingPageAction: (UnifiedFeedSection?) -> Unit,
    viewModel: UnifiedFeedViewModel?,
) {
    // The items are rebuilt only when content stops being equal to the previous value. Other
    // recompositions reuse the list.
    val items = remember(content) { buildUnifiedFeedOverviewItems(content.feed.sections, content.nextOffset) }
    // This is looked up again on every composition and is null when the feed has no "briefing"
    // section.
    val headlinesSection = content.feed.sections.find { it.id == "briefing" }
    // The bridge is composed only in the Content state, before the list.
    BriefingPageBridge(
        last24Widget = last24Widget,
        headlinesSection = headlinesSection,
        onLast24Action = onLast24Action,
        onBriefingPageAction = onBriefingPageAction,
        onBriefingPageClick = onBriefingPageClick,
    )

    // The scroll position belongs to the caller's lazyListState, so it survives as long as the
    // caller keeps that state.
    LazyColumn(
        state = lazyListState,
        modifier = modifier.fillMaxWidth(),
    ) {
        unifiedFeedContent(
            feed = content,
            items = items,
            onLast24Click = onLast24Click,
            onLast24Impression = onLast24Impression,
            digestAudioUiState = digestAudioUiState,
            onListen = onListen,
            onSeeAllSection = onSeeAllSection,
            onFeedCardClick = onFeedCardClick,
            onStoryClick = onStoryClick,
            onHeadlineFeedCardClick = onHeadlineFeedCardClick,
            onFeedCardImpression = onFeedCardImpression,
            onFeedCardAction = onFeedCardAction,
            onHeadlineFeedCardImpression = onHeadlineFeedCardImpression,
            onTopicClick = onTopicClick,
            headlineSection = headlinesSection,
            viewModel = viewModel,
        )
    }
}

/**
 * This is not composable. It only adds items to the LazyColumn, first the optional Last24 widget
 * and then one entry per overview item.
 */
@Suppress("LongParameterList")
private fun LazyListScope.unifiedFeedContent(
    feed: UiStateUnifiedFeed.Content,
    items: List<UnifiedFeedOverviewItem>,
    onLast24Click: (Last24Widget) -> Unit,
    onLast24Impression: (Last24Widget) -> Unit,
    onSeeAllSection: (UnifiedFeedSection) -> Unit,
    onFeedCardClick: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onStoryClick: (StoryCardV1) -> Unit,
    onHeadlineFeedCardClick: (FeedCardV1, Int) -> Unit,
    onFeedCardImpression: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onFeedCardAction: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onHeadlineFeedCardImpression: (FeedCardV1, Int) -> Unit,
    onTopicClick: (TopicCardV1) -> Unit,
    headlineSection: UnifiedFeedSection?,
    digestAudioUiState: DigestAudioUiState,
    onListen: (Last24Widget) -> Unit,
    viewModel: UnifiedFeedViewModel?,
) {
    // The Last24 item always comes before the overview items. Its key holds the widget id, so a
    // new widget is laid out as a new item instead of reusing the old one. It reads
    // feed.last24Widget, not the widget passed separately to the switcher.
    val last24Widget = feed.last24Widget
    if (last24Widget != null) {
        item(
            key = "last24-widget-${last24Widget.id}",
            contentType = "last24-widget",
        ) {
            Last24WidgetItem(
                widget = last24Widget,
                onClick = { onLast24Click(last24Widget) },
                digestAudioUiState = digestAudioUiState,
                onImpression = onLast24Impression,
                onListen = onListen,
            )
        }
    }

    // Keys must be unique across the whole list, including the Last24 item. The type prefixes keep
    // a topic and a story with the same id apart, but two cards of the same type with equal ids
    // would collide. A SectionLink key uses the section's epoch seconds, for example
    // "briefing-100", or "briefing-layout" when lastUpdatedAt is null.
    items(
        count = items.size,
        key = { index ->
            when (val item = items[index]) {
                is UnifiedFeedOverviewItem.ClipCard -> "clip-${item.card.targetWindowId}"
                is UnifiedFeedOverviewItem.InlineFeedItem -> "feed-top-${item.card.id}"
                is UnifiedFeedOverviewItem.CategoryCards -> "category-${item.card.id}"
                is UnifiedFeedOverviewItem.TopicCard -> "topic-${item.card.id}"
                is UnifiedFeedOverviewItem.StoryCard -> "story-${item.card.id}"
                is UnifiedFeedOverviewItem.HeadlinesCards -> "headlines-${item.section.id}"
                is UnifiedFeedOverviewItem.SectionLink ->
                    "${item.section.id}-${item.section.lastUpdatedAt?.epochSeconds ?: "layout"}"
            }
        },
        contentType = { index ->
            when (items[index]) {
                is UnifiedFeedOverviewItem.ClipCard -> "briefing-clip"
                is UnifiedFeedOverviewItem.InlineFeedItem -> "briefing-inline-feed"
                is UnifiedFeedOverviewItem.CategoryCards -> "briefing-category"
                is UnifiedFeedOverviewItem.TopicCard -> "briefing-topic"
                is UnifiedFeedOverviewItem.StoryCard -> "briefing-story"
                is UnifiedFeedOverviewItem.HeadlinesCards -> "briefing-headlines"
                is UnifiedFeedOverviewItem.SectionLink -> "section-link"
            }
        },
    ) { index ->
        when (val item = items[index]) {
            is UnifiedFeedOverviewItem.SectionLink -> Unit
            is UnifiedFeedOverviewItem.ClipCard -> {
                UnifiedFeedDailyClipCard(
                    card = item.card,
                    feed = feed,
                    onFeedCardClick = onFeedCardClick,
                    onLast24Click = onLast24Click,
                    onStoryClick = onStoryClick,
                    onTopicClick = onTopicClick,
                    onFeedCardImpression = onFeedCardImpression,
                    onFeedCardAction = onFeedCardAction,
                    onSeeAllSection = onSeeAllSection,
                )
            }

            is UnifiedFeedOverviewItem.InlineFeedItem -> {
                UnifiedFeedInlineFeedItem(
                    item = item,
                    feed = feed,
                    onFeedCardClick = onFeedCardClick,
                    digestAudioUiState = digestAudioUiState,
                    onListen = onListen,
                    onSeeAllSection = onSeeAllSection,
                )
            }

            is UnifiedFeedOverviewItem.CategoryCards -> {
                // This is null when no section has the card's sectionId, and the card section is
                // still composed with it.
                val section = feed.feed.sections.find { it.id == item.card.sectionId }
                UnifiedFeedCategoryCardSection(
                    card = item.card,
                    section = section,
                    viewModelProvider = { viewModel },
                    onFeedCardClick = onFeedCardClick,
                    onImpression = onFeedCardImpression,
                    onAction = onFeedCardAction,
                    onSeeAllSection = onSeeAllSection,
                )
            }

            is UnifiedFeedOverviewItem.TopicCard -> {
                UnifiedFeedStandaloneTopicCard(
                    card = item.card,
                    viewModel = viewModel,
                    headlineSection = headlineSection,
                    onTopicClick = onTopicClick,
                )
            }

            is UnifiedFeedOverviewItem.StoryCard -> {
                UnifiedFeedStandaloneStoryCard(
                    card = item.card,
                    onStoryClick = onStoryClick,
                )
            }

            is UnifiedFeedOverviewItem.HeadlinesCards -> {
                // The card properties use the "briefing" section, while the section being laid out
                // is item.section. Actions pass 0 as the last argument, whatever value they
                // received.
                UnifiedFeedHeadlinesCardsSection(
                    section = item.section,
                    properties = UnifiedFeedHeadlinesCardProperties(
                        viewModel = viewModel,
                        section = headlineSection,
                        onFeedCardClick = onHeadlineFeedCardClick,
                        onImpression = onHeadlineFeedCardImpression,
                        onAction = { card: FeedCardV1, cardSection: UnifiedFeedSection, positionInSection: Int, _: Int ->
                            onFeedCardAction(card, cardSection, positionInSection, 0)
                        },
                        onSeeAllSection = onSeeAllSection,
                    ),
                )
            }
        }
    }
}

@Composable
private fun Last24WidgetItem(
    widget: Last24Widget,
    onClick: () -> Unit,
    digestAudioUiState: DigestAudioUiState,
    onImpression: (Last24Widget) -> Unit,
    onListen: (Last24Widget) -> Unit,
) {
    // isEnabled is part of the id, so when audio becomes available or unavailable the widget gets
    // a new impression id and can be reported again.
    val impressionId = "last24-widget:${widget.id}:${digestAudioUiState.isEnabled}"
    // The padding is 16dp horizontal and 48dp vertical.
    val trackedModifier = Modifier.padding(16.dp, 48.dp)
        .trackImpression(key = impressionId, onImpressed = { onImpression(widget) })

    // Both conditions are needed because the widget shown here may differ from the one
    // digestAudioUiState was derived from.
    val isActive = digestAudioUiState.isEnabled && widget.audio != null
    val isListeningTo = digestAudioUiState.isListeningTo(widget.id)

    Last24WidgetCompose(
        widget = widget,
        onClick = onClick,
        onListen = { onListen(widget) },
        modifier = trackedModifier,
        isActive = isActive,
        isListeningTo = isListeningTo,
        shouldAnimate = digestAudioUiState.shouldHighlightListen,
    )
}

@Composable
fun BlindspotFeedLimitPrimerCompose(
    onPrimaryAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The arguments are passed by position, so title, description, primary action and dismiss must
    // stay in the primer's parameter order.
    SubscriptionPrimerV1Compose(
        stringResource(Res.string.blindspot_limit_title),
        stringResource(Res.string.blindspot_feed_limit_description_v1),
        onPrimaryAction,
        onDismiss,
    )
}

@Composable
private fun UnifiedFeedGroupPill(
    label: String,
    isSelected: Boolean,
    hasMinWidth: Boolean = true,
    onClick: () -> Unit,
) {
    // A radius far above half the 36dp height is clamped to half the shorter side, which gives
    // fully round ends at any width.
    val shape = RoundedCornerShape(1000.dp)
    val containerColor =
        if (isSelected) MaterialTheme.groundColors.fills_normal_fill_normal_max else Color.Transparent
    val contentColor =
        if (isSelected) {
            MaterialTheme.groundColors.typography_normal_invert_text_invert_max
        } else {
            MaterialTheme.groundColors.typography_normal_text_normal_max
        }
    val border =
        if (isSelected) null else BorderStroke(1.dp, MaterialTheme.groundColors.strokes_opaque_stroke_low)

    val heightModifier = Modifier.height(36.dp)
    // The 72dp minimum applies only when hasMinWidth is true; otherwise the pill hugs its label.
    val widthModifier = if (hasMinWidth) Modifier.widthIn(min = 72.dp) else Modifier

    Surface(
        onClick = onClick,
        modifier = heightModifier.then(widthModifier),
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        border = border,
    ) {
        Text(text = label)
    }
}

@Composable
fun UnifiedFeedContent(
    feed: UiStateUnifiedFeed,
    listState: LazyListState,
    overviewItems: List<UnifiedFeedOverviewItem>,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onLoadMoreRetry: () -> Unit = onLoadMore,
    onTrackEvent: (String, Map<String, Any?>) -> Unit,
    onShowStoryMenu: ((StoryCardV1) -> Unit)?,
    onOpenStory: (String) -> Unit,
    onOpenSettings: () -> Unit,
    onListenDigest: () -> Unit,
    onGroupClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onOpenLink: (String) -> Unit,
    onManageGroups: () -> Unit,
    onCardEvent: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit = { _, _, _, _ -> },
    onListenWidget: (Last24Widget) -> Unit = {},
    onCardAction: (FeedCardV1, UnifiedFeedSection, Int) -> Unit = { _, _, _ -> },
    modifier: Modifier = Modifier,
    environment: MultiplatformEnvironment? = null,
    digestAudio: DigestAudioUiState = DigestAudioUiState(),
    onWidgetClick: (Last24Widget) -> Unit = {},
) {
    when (feed) {
        UiStateUnifiedFeed.Loading -> {
            // This branch builds its own Modifier, so the caller's modifier does not apply while
            // loading. The error and content branches do use it.
            LoadingScreen(modifier = Modifier.fillMaxSize())
        }
        is UiStateUnifiedFeed.Error -> {
            // Both the whole error screen and its button call onRetry, so either tap retries the
            // load.
            ErrorScreenWithButton(
                modifier.fillMaxSize(),
                painterResource(Res.drawable.ic_m_empty_placeholder),
                feed.title,
                feed.description,
                stringResource(Res.string.coverage_v1_retry),
                onRetry = onRetry,
                onButtonClick = onRetry,
            )
        }
        is UiStateUnifiedFeed.Content -> {
            val sections = feed.feed.sections
            // Nothing to show and nothing more to load
            if (sections.all { it.cards.isEmpty() } && !feed.hasMore) {
                // Tapping the empty screen calls onRetry, the same handler as the error state.
                ErrorScreen(
                    modifier.fillMaxSize(),
                    painterResource(Res.drawable.ic_m_empty_placeholder),
                    stringResource(Res.string.unified_feed_empty),
                    "",
                    onRetry = onRetry,
                )
                // Leaves the composable early, so no LazyColumn is emitted and the list state is
                // not attached while the empty screen shows.
                return
            }
            LazyColumn(
                modifier = modifier.fillMaxSize().enableTestTagsAsResourceId(),
                state = listState,
                contentPadding = PaddingValues(bottom = 32.dp),
            ) {
                // This receives the sections read above, so the emptiness check and the rendered
                // list use the same snapshot of the feed.
                unifiedFeedListContent(
                    feed = feed,
                    overviewItems = overviewItems,
                    onManageGroups = onManageGroups,
                    digestAudio = digestAudio,
                    onListenWidget = onListenWidget,
                    onWidgetClick = onWidgetClick,
                    onLoadMore = onLoadMore,
                    onLoadMoreRetry = onLoadMoreRetry,
                    onOpenLink = onOpenLink,
                    onRefresh = onRefresh,
                    onGroupClick = onGroupClick,
                    onTrackEvent = onTrackEvent,
                    onShowStoryMenu = onShowStoryMenu,
                    onOpenStory = onOpenStory,
                    onOpenSettings = onOpenSettings,
                    sections = sections,
                    onCardEvent = onCardEvent,
                    onCardAction = onCardAction,
                    environment = environment,
                    onListenDigest = onListenDigest,
                )
            }
        }
    }
}

@Composable
fun UnifiedFeedGroupPills(
    groups: List<UnifiedFeedGroup>,
    selectedGroupId: String?,
    onGroupClick: (String) -> Unit,
    onOpenSettings: () -> Unit,
) {
    // This label is resolved in composable scope before the LazyRow and then captured by the
    // trailing chip's icon description.
    val openSettingsLabel = stringResource(Res.string.unified_feed_open_settings)
    // Pill models are rebuilt only when the groups list or the selected id changes by equality.
    // Other recompositions reuse the cached list.
    val pills = remember(groups, selectedGroupId) { briefingGroupPillModels(groups, selectedGroupId) }
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        pills.forEach { pill ->
            item(key = pill.id) {
                FilterChip(
                    selected = pill.selected,
                    onClick = { onGroupClick(pill.id) },
                    label = {
                        Text(
                            text = pill.label,
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.SemiBold,
                        )
                    },
                    shape = CircleShape,
                    colors =
                        FilterChipDefaults.filterChipColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                            labelColor = MaterialTheme.colorScheme.onSurface,
                            selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                            selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer,
                        ),
                    border =
                        FilterChipDefaults.filterChipBorder(
                            selected = pill.selected,
                            enabled = true,
                            borderColor = MaterialTheme.colorScheme.outlineVariant,
                            selectedBorderColor = MaterialTheme.colorScheme.outline,
                        ),
                )
            }
        }
        // This fixed key keeps the settings chip as the last item after all group pills, and it
        // must not match any group id.
        item(key = "personalize_trigger") {
            FilterChip(
                selected = false,
                onClick = onOpenSettings,
                shape = CircleShape,
                label = {
                    Icon(
                        painter = painterResource(Res.drawable.ic_m_add),
                        contentDescription = openSettingsLabel,
                    )
                },
                colors =
                    FilterChipDefaults.filterChipColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        labelColor = MaterialTheme.colorScheme.onSurface,
                    ),
                border =
                    FilterChipDefaults.filterChipBorder(
                        selected = false,
                        enabled = true,
                        borderColor = MaterialTheme.colorScheme.outlineVariant,
                    ),
            )
        }
    }
}

// Horizontal strip of feed sections that keeps the selected section scrolled into view.
@Composable
fun UnifiedFeedNavigation(
    sections: List<UnifiedFeedSection>,
    selectedSectionId: String,
    onSectionSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // Coroutines launched in this scope are cancelled when the strip leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Auto-scroll to selected section
    val selectedIndex = sections.indexOfFirst { it.id == selectedSectionId }
    // Keyed on both the id and its index, so the scroll reruns when sections are reordered or the
    // selected id first appears in the list, not only when the selection changes.
    LaunchedEffect(selectedSectionId, selectedIndex) {
        // indexOfFirst returns -1 when no section matches the selected id; then nothing is
        // scrolled.
        if (selectedIndex >= 0) {
            listState.ensureItemVisible(selectedIndex)
        }
    }

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.groundColors.backgrounds_page_primary),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        addNavigationItems(
            sections,
            selectedSectionId,
            onSectionSelected,
            coroutineScope,
            listState,
        )
    }
}

@Composable
fun UnifiedFeedSectionScreen(
    onClose: () -> Unit,
    viewModel: UnifiedFeedViewModel,
    sectionId: String,
    onBack: () -> Unit,
    onTrack: (String, Map<String, Any>) -> Unit,
    onOpenUrl: (String) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onStoryAction: (String) -> Unit,
    onShowStoryMenu: (StoryCardV1) -> Unit,
    onBriefingGroupClick: (String) -> Unit,
    onDialogDismiss: () -> Unit,
    onDialogConfirm: () -> Unit,
    onDialogRetry: () -> Unit,
    onShowLess: (StoryCardV1) -> Unit = { onShowLessLikeThis(it, viewModel) },
    snackbarHost: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    contentWindowInsets: WindowInsets = androidx.compose.foundation.layout.WindowInsets(
        left = 0.dp,
        top = 0.dp,
        right = 0.dp,
        bottom = 0.dp,
    ),
    environment: MultiplatformEnvironment = koinInject(),
) {
    val uiState = viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    // Shared by the top bar and the content, so both see the same scroll value.
    val scrollState = remember { mutableIntStateOf(0) }

    // The system back gesture and the top bar's back button share this one handler.
    val handleBack = {
        viewModel.closeSection()
        onBack()
    }

    BackHandler(onBack = handleBack)

    // Any state other than Content yields null, so the section and the expanded section both
    // resolve to null.
    val content = readUiState(uiState) as? UiStateUnifiedFeed.Content
    val section = content?.feed?.sections?.firstOrNull { it.id == sectionId }
    // An expanded section is used only when its id matches sectionId, so one left over from
    // another section is ignored.
    val activeExpandedSection = content?.expandedSection?.takeIf { it.section.id == sectionId }
    // The expanded section takes precedence over the one listed in the feed.
    val activeSection = activeExpandedSection?.section ?: section

    // The impression is reported only once a section has been resolved, so loading and error
    // states are not counted.
    val isContentVisible = activeSection != null
    BrimeLioPageImpressionEffect(
        pageKey = sectionId,
        ready = isContentVisible,
    ) {
        trackBriefingPageImpression(activeSection, viewModel)
    }

    val sectionCta = section?.cta

    // Opens the section once it is present in the feed.
    LaunchedEffect(sectionId, sectionCta) {
        if (section != null) {
            viewModel.openSection(sectionId = sectionId)
        }
    }

    val colorScheme = MaterialTheme.getGroundColors()

    Scaffold(
        modifier = modifier,
        topBar = {
            UnifiedFeedSectionScreenTopBar(
                section = activeSection,
                listState = listState,
                onBackClick = handleBack,
                onMoreClick = onLoadMore,
                selectedIndex = scrollState,
            )
        },
        snackbarHost = snackbarHost,
        containerColor = colorScheme.backgrounds_page_primary,
        contentWindowInsets = contentWindowInsets,
    ) { contentPadding ->
        // Positional: the arguments are UnifiedFeedSection's parameters in order and type.
        UnifiedFeedSection(
            viewModel,
            activeSection,
            section,
            activeExpandedSection,
            onTrack,
            onOpenUrl,
            onRefresh,
            environment,
            listState,
            uiState,
            scrollState,
            contentPadding,
        )
    }

    UnifiedFeedDialogs(
        onClose,
        viewModel,
        onStoryAction,
        onRetryLoadMore,
        onShowStoryMenu,
        onBriefingGroupClick,
        onDialogDismiss,
        onDialogConfirm,
        onDialogRetry,
        onShowLess,
    )
}

val IconButtonSize = 48.dp
@Composable
fun UnifiedFeedSectionOverview(
  section: UnifiedFeedSection,
  onStoryEntry: (String, Map<String, Any>) -> Unit,
  onStoryCardClick: (StoryCardV1) -> Unit,
  onFeedCardId: (String) -> Unit,
  onHeaderClick: () -> Unit,
  onCtaClick: () -> Unit,
  baseIndex: Int,
  onCardEvent: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
  onCardDiscarded: (FeedCardV1, UnifiedFeedSection, Int) -> Unit,
  environment: MultiplatformEnvironment,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = IconButtonSize),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    UnifiedFeedSectionHeader(section, onHeaderClick, onCtaClick)
    // key(card.id) keeps each card's composition state with its id, so reordering or removing
    // cards does not move state onto another card. Card ids within a section need to be unique for
    // this.
    section.cards.forEachIndexed { index, card ->
      key(card.id) {
        // For the first card, getOrNull(-1) returns null, so its padding is computed with no
        // previous card.
        val previousCard = section.cards.getOrNull(index - 1)
        val cardPadding = unifiedFeedCardPadding(card, previousCard)
        // position counts across the whole feed while index counts within this section; with
        // baseIndex 10, the third card gets position 12 and index 2.
        UnifiedFeedCard(
          card = card,
          environment = environment,
          onEntryTapped = { entryId ->
            onStoryEntry(entryId, storyEntryBrimeLioParameters(section))
          },
          onStoryCardClick = onStoryCardClick,
          onFeedCardId = onFeedCardId,
          section = section,
          position = baseIndex + index,
          index = index,
          onCardEvent = onCardEvent,
          onCardDiscarded = onCardDiscarded,
          modifier = Modifier.padding(cardPadding),
        )
      }
    }
    UnifiedFeedSectionCta(section, onCtaClick)
  }
}

internal fun discardCardEvent(
  card: FeedCardV1,
  section: UnifiedFeedSection,
  index: Int,
) {
  // Intentionally does nothing.
}
internal fun onStoryCardClicked(
  card: StoryCardV1,
  section: UnifiedFeedSection?,
  index: Int,
  onCardTapped: ((StoryCardV1, UnifiedFeedSection, Int) -> Unit),
  onEntryId: ((String) -> Unit),
) {
  // The tap callback fires only when a section is known, but onEntryId always receives the card
  // id.
  if (section != null) {
    onCardTapped(card, section, index)
  }
  onEntryId(card.id)
}
internal  fun onShowLessLikeThis(
  card: StoryCardV1,
  viewModel: UnifiedFeedViewModel,
) {
  viewModel.showLessLikeThis(card.id)
}
