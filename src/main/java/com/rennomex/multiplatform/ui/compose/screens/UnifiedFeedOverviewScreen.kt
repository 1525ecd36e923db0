/*
 * Renders the unified feed screen from a view model's state and ties it to digest audio playback.
 * The entry composable builds one audio provider and loads the digest of the current last-24
 * widget. It forwards the view model's play and pause events to the provider and reports the
 * provider's playing state back to the view model. It then wraps taps and impressions in tracking
 * calls and hands them to the content layer, which shows a spinner, an error with retry, or the
 * feed. For a loaded feed the sections are flattened into overview items once per content value
 * and laid out in one lazy column, led by the last-24 widget when there is one, with a key and
 * content type per item kind.
 */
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
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreenWithButton
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.Last24WidgetCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.settings.SubscriptionPrimerV1Compose
import com.rennomex.multiplatform.ui.compose.utils.PostHogPageImpressionEffect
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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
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

// Moved out of UnifiedFeedScreen.kt: the unified feed screen of another version (digest audio
// provider, view model playback events, overview switcher and its card kinds). Nothing calls it,
// and most of what it calls is declared nowhere, so this file stays out (see README).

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
    // The screen state drives which layout is shown; each new value of the view model's state flow
    // recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    val contentState by viewModel.uiState.collectAsState()
    // Any state other than the loaded one gives null here. So while loading or after an error
    // there is no widget, the digest is loaded with a null window id and audio is reported as
    // disabled.
    val content = contentState as? UiStateUnifiedFeed.Content
    val last24Widget = content?.last24Widget
    // Built once for as long as the screen stays in composition: remember has no keys, so later
    // changes to the client, token provider or id flow are not picked up. A null ktorClient makes
    // the error call throw on first composition, so callers must pass one.
    val audioProvider = remember {
        AudioProvider(
            ktorClient = ktorClient
                ?: error("ktorClient required for UnifiedFeedScreen"),
            authenticatedTokenProvider = authenticatedTokenProvider,
            anonymousIdFlow = anonymousIdFlow,
            registryKtorClient = registryKtorClient,
        )
    }
    // Restarts whenever the widget id changes, so a new last-24 window loads its own digest; going
    // from a widget to none restarts it with a null id.
    LaunchedEffect(audioProvider, last24Widget?.id) {
        audioProvider.loadDigest(windowId = last24Widget?.id)
    }

    // Reading the value subscribes the composition, so every provider state change recomposes the
    // screen and can rebuild the audio UI state below.
    val appRestAudioState = audioProvider.state.collectAsState().value
    // Rebuilt only when the audio state or the widget changes. The dismissed flag is read at that
    // moment, and a change in that flag alone does not rebuild the value.
    val digestAudioUiState =
        remember(appRestAudioState, last24Widget) {
            val hasAudio = last24Widget?.audio != null
            // Example: a widget with audio while the provider plays window w1 gives enabled true
            // and listening w1; while not playing, the listening id is null and enabled stays
            // true.
            DigestAudioUiState(
                isEnabled = hasAudio,
                shouldHighlightListen = shouldHighlightListen(hasAudio, isLast24DismissedProvider()),
                listeningToWidgetId =
                    if (appRestAudioState.isPlaying) appRestAudioState.currentWidgetId else null,
            )
        }

    // Runs for the life of this view model instance and restarts if a different instance is
    // passed. The view model decides playback; this collector only carries out its commands on the
    // provider.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is UnifiedFeedEvent.PlayAudio -> {
                    // Segments and window id both come from the event, not from the widget shown,
                    // so playback targets whichever window the event names.
                    audioProvider.play(event.segments, event.windowId)
                }

                is UnifiedFeedEvent.PauseAudio -> {
                    audioProvider.pause()
                }
            }
        }
    }

    // Feeds the provider's state back to the view model, closing the loop with the events above.
    // Only the pair of playing flag and widget id is compared, so changes to other fields of the
    // state do not reach the view model. Playing w1 followed by another state still playing w1
    // sends one sync, and a later pause sends one more with playing false.
    LaunchedEffect(audioProvider) {
        audioProvider.state
            .map { it.isPlaying to it.currentWidgetId }
            .distinctUntilChanged()
            .collect { (isPlaying, widgetId) ->
                viewModel.syncPlaybackControlState(isPlaying = isPlaying, playingWidgetId = widgetId)
            }
    }

    // Each callback below records the interaction on the view model before forwarding it, or only
    // records it. The headline and topic callbacks look up the section with id "briefing" in the
    // current state on every call rather than caching it, so they use the latest feed. General
    // impressions pass the fourth argument on as the section rank and mark the surface "top" for
    // sections of type top and "briefing" for all others.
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
                // Tracking and navigation both need the briefing section: without it nothing is
                // tracked and the labelled return leaves the lambda before onFeedCardClick, so the
                // tap does nothing. The navigation call passes 0 as its last argument.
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
                // Headline impressions are tracked with section rank 0 and the briefing surface;
                // with no briefing section the impression is dropped.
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
                // The topic click is tracked at rank 0 only when a briefing section exists, but
                // navigation to the topic id happens in either case.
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

/**
 * Picks the layout for the current state. The metadata bridge is composed before the switch so it
 * runs in every state, receiving null content while loading or after an error. Callbacks and audio
 * state pass through unchanged to the switcher; the defaults let callers leave out the view model,
 * the dismissed flag and the last-24 hooks.
 */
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
    BriefingPageMetadataBridge(
        uiContent = uiState as? UiStateUnifiedFeed.Content,
        dailyBriefingUpdatedAt = dailyBriefingUpdatedAt,
        onBriefingPageImpression = onBriefingPageImpression,
    )

    Column(modifier = modifier) {
        when (uiState) {
            is UiStateUnifiedFeed.Loading -> UnifiedFeedLoadingContent()
            is UiStateUnifiedFeed.Error -> UnifiedFeedErrorContent(onRetry = onRetry)
            is UiStateUnifiedFeed.Content -> {
                // The inner column gives the switcher a column scope, which its weight modifier
                // needs so the list takes the height left in the outer column.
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

/**
 * A progress spinner centred in all the space it is given.
 */
@Composable
private fun UnifiedFeedLoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * A generic error message with a retry button below it; tapping the button calls onRetry, which
 * the screen wires to reloading the overview.
 */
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

/**
 * Lays out a loaded feed. The tracking bridge and the lazy list get the same briefing section,
 * found by its id, so tracked actions and rendered headlines refer to one section.
 */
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
    // The flattened item list is rebuilt only when the content value changes; remember compares
    // keys by equality, so a new but equal content value keeps the old list. The next page offset
    // is part of the input.
    val items = remember(content) { buildUnifiedFeedOverviewItems(content.feed.sections, content.nextOffset) }
    val headlinesSection = content.feed.sections.find { it.id == "briefing" }
    // Composed outside the list, so it stays in composition however far the list is scrolled.
    BriefingPageBridge(
        last24Widget = last24Widget,
        headlinesSection = headlinesSection,
        onLast24Action = onLast24Action,
        onBriefingPageAction = onBriefingPageAction,
        onBriefingPageClick = onBriefingPageClick,
    )

    // The list state comes from the caller, so the scroll position outlives this composable as
    // long as the caller keeps the same state.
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
 * Emits the feed's rows into a lazy list: an optional last-24 widget first, then one row per
 * overview item. Lazy list keys must be unique, so each kind gets its own key prefix, and content
 * types let rows of one kind reuse each other's layouts.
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
    // The widget is read from the content value, so it leads the list only when the loaded feed
    // carries one. Its key includes its id, so a new window gets a fresh row and fresh remembered
    // state.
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

    // A section link key is the section id plus its update time in epoch seconds, or "layout" when
    // it has none: section top updated at 1200 gives "top-1200", one without a time gives
    // "top-layout". A new update time gives the row a new identity. Section links render nothing
    // but still take a keyed row.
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
                // Clip cards receive the whole content and every navigation and tracking callback
                // the list was given, including the last-24 click.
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
                // Inline feed items are the only overview rows, besides the widget, that get the
                // audio state and the listen callback.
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
                // The category's section is looked up by the card's section id and is null when no
                // section carries that id; the row is still composed, with a null section.
                val section = feed.feed.sections.find { it.id == item.card.sectionId }
                // The view model is passed as a provider lambda and may be null.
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
                // Standalone topic cards get the briefing section, not a section of their own.
                UnifiedFeedStandaloneTopicCard(
                    card = item.card,
                    viewModel = viewModel,
                    headlineSection = headlineSection,
                    onTopicClick = onTopicClick,
                )
            }

            is UnifiedFeedOverviewItem.StoryCard -> {
                // Standalone story cards receive only the story click callback, with no tracking
                // callback.
                UnifiedFeedStandaloneStoryCard(
                    card = item.card,
                    onStoryClick = onStoryClick,
                )
            }

            is UnifiedFeedOverviewItem.HeadlinesCards -> {
                // Headline rows render their own section but get the briefing section in their
                // properties. Their action callback drops the fourth argument and passes 0 as the
                // section rank.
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
