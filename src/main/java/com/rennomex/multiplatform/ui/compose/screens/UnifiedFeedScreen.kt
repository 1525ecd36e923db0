/*
 * Builds the Compose UI for a unified news feed: a full feed list, a row of group pills, a strip
 * for switching sections, and a screen for a single section. UnifiedFeedContent branches on the
 * loading, error or content state. In the content case it fills a LazyColumn through
 * unifiedFeedListContent, which sends each overview item to a section overview, header, card, call
 * to action or pagination end. Card positions passed to event callbacks are feed-wide ranks: a
 * base index for the section plus the card's index within it. UnifiedFeedSectionScreen reads the
 * view model's state, opens the requested section, reports a page impression once the section
 * exists, and runs the section's close step on both system and top-bar back. Top-level composable
 * lambdas hold fixed slot content for surfaces, buttons and list items.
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

private val addIconLambda: @Composable () -> Unit = {}

/**
 * Slot content that draws the settings icon, whatever its name suggests.
 */
internal val placeholderLambda: @Composable () -> Unit = { SettingsIcon() }

private val addIconLambda2: @Composable () -> Unit = { AddIcon() }

/**
 * Draws a 36dp circular surface in the secondary button color, with the 24dp add icon from
 * addIconLambda2 centered inside.
 */
private val addButtonSurfaceLambda: @Composable () -> Unit = { AddButtonSurface() }

/**
 * Takes a RowScope receiver so it can be passed directly as the content of a Row-based slot, such
 * as a Material Button's content.
 */
private val retryTextLambda: @Composable RowScope.() -> Unit = { RetryText() }

private val placeholderLambda2: @Composable () -> Unit = { PlaceholderContent() }

private val unifiedFeedBackIconLambda: @Composable () -> Unit = { BackIcon() }

private val moreIconLambda: @Composable () -> Unit = { MoreIcon() }

private val backButtonSurfaceLambda: @Composable () -> Unit = { BackButtonSurface() }

/**
 * Takes a LazyItemScope receiver so it has the exact type LazyListScope.item expects for its
 * content.
 */
private val feedLoadingIndicatorLambda: @Composable LazyItemScope.() -> Unit = {
  FeedLoadingIndicatorItem()
}

private val smallAddIconLambda: @Composable () -> Unit = { SmallAddIcon() }

/**
 * The null content description makes the icon decorative, so accessibility services skip it. The
 * tint comes from the ground color palette, not from the surrounding content color.
 */
@Composable private fun AddIcon() {
  Box(contentAlignment = Alignment.Center) {
    Icon(
      imageVector = Icons.Default.Add,
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )
  }
}

@Composable private fun PlaceholderContent() {}

/**
 * Retry label in the bold body style, meant to sit inside a RowScope slot through retryTextLambda.
 */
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

/**
 * Declared on LazyItemScope only so it can be called from feedLoadingIndicatorLambda; it adds
 * nothing beyond FeedLoadingIndicator.
 */
@Composable private fun LazyItemScope.FeedLoadingIndicatorItem() {
  FeedLoadingIndicator()
}

/**
 * A 20dp add icon with no tint argument, so it takes Material3's default, the current local
 * content color.
 */
@Composable private fun SmallAddIcon() {
  Box(contentAlignment = Alignment.Center) {
    Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.size(20.dp))
  }
}

@Composable private fun AddButtonSurface() {
  Surface(
    modifier = Modifier.size(36.dp),
    shape = CircleShape,
    color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    content = addIconLambda2,
  )
}

/**
 * Carries the settings string as its content description, so screen readers announce it.
 */
@Composable private fun SettingsIcon() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_utility_settings_v1),
    contentDescription = stringResource(Res.string.settings),
    tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
  )
}

/**
 * The auto-mirrored arrow flips horizontally in right-to-left layouts, so it keeps pointing toward
 * "back".
 */
@Composable internal fun BackIcon() {
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = stringResource(Res.string.back),
  )
}

/**
 * A 16dp icon centered in a Box, so it sits in the middle of whatever container hosts it.
 */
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
/**
 * 48dp is the usual minimum touch target size for tappable controls.
 */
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
    // rememberLazyListState keeps the scroll position across recompositions; only the effect below
    // resets it.
    val listState = rememberLazyListState()

    // The effect also runs on first composition, when the list is already at item 0, so that first
    // run changes nothing.
    LaunchedEffect(sectionId, selectedGroupId) {
        // scrollToItem jumps without animation, so a new section or group opens at its top
        // straight away.
        listState.scrollToItem(0)
    }

    return listState
}

/**
 * Returns true once the first item has scrolled out of view. It also returns true when offsetIndex
 * is above 0 and the first item's offset has reached offsetPx. Example with offsetIndex 1 and
 * offsetPx 100: index 0 at offset 120 returns true, and at offset 80 returns false. With
 * offsetIndex 0, only firstVisibleItemIndex above 0 returns true.
 */
private fun LazyListState.isScrolledPastOffset(
    offsetIndex: Int,
    offsetPx: Int,
): Boolean = firstVisibleItemIndex > 0 || (offsetIndex > 0 && firstVisibleItemScrollOffset >= offsetPx)

@Composable
private fun Last24WidgetItem(
    widget: Last24Widget,
    onClick: () -> Unit,
    digestAudioUiState: DigestAudioUiState,
    onImpression: (Last24Widget) -> Unit,
    onListen: (Last24Widget) -> Unit,
) {
    // The key includes whether digest audio is enabled, so toggling audio gives the same widget a
    // different impression key. Example: widget id "abc" with audio enabled yields
    // "last24-widget:abc:true".
    val impressionId = "last24-widget:${widget.id}:${digestAudioUiState.isEnabled}"
    // padding(16.dp, 48.dp) means 16dp horizontal and 48dp vertical padding around the tracked
    // widget.
    val trackedModifier = Modifier.padding(16.dp, 48.dp)
        .trackImpression(key = impressionId, onImpressed = { onImpression(widget) })

    // The listen control is shown and enabled only when digest audio is enabled and this widget
    // carries audio. Either condition being false hides it.
    val isActive = digestAudioUiState.isEnabled && widget.audio != null
    val isListeningTo = digestAudioUiState.isListeningTo(widget.id)

    Last24WidgetCompose(
        widget = widget,
        onClick = onClick,
        onListen = { onListen(widget) },
        modifier = trackedModifier,
        showListen = isActive,
        isListening = isListeningTo,
        listenEnabled = isActive,
    )
}

@Composable
fun BlindspotFeedLimitPrimerCompose(
    onPrimaryAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Arguments are passed by position, so title, description, primary action and dismiss must
    // stay in the callee's parameter order.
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
    // A 1000dp radius is larger than half of any pill's height; RoundedCornerShape clamps it,
    // giving fully rounded ends.
    val shape = RoundedCornerShape(1000.dp)
    // A selected pill is filled and has no border. An unselected pill is transparent with a 1dp
    // low-contrast stroke, so it stays visible against the page.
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
    // Height is fixed at 36dp. Width is at least 72dp only when hasMinWidth is true; otherwise the
    // label alone sets the width.
    val widthModifier = if (hasMinWidth) Modifier.widthIn(min = 72.dp) else Modifier

    // Passing onClick to Surface makes the whole pill clickable, not just its text.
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
    onWidgetImpression: (Last24Widget) -> Unit = {},
) {
    // The when over UiStateUnifiedFeed picks exactly one of three full-size layouts: spinner,
    // error with retry, or the feed list.
    when (feed) {
        UiStateUnifiedFeed.Loading -> {
            LoadingScreen(modifier = Modifier.fillMaxSize())
        }
        is UiStateUnifiedFeed.Error -> {
            // Title and description come from the error state itself. The retry button and the
            // retry callback both call onRetry.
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
            // sections is read once and shared by the empty check and by the list content, which
            // uses it for rank offsets.
            val sections = feed.feed.sections
            // Nothing to show and nothing more to load
            if (sections.all { it.cards.isEmpty() } && !feed.hasMore) {
                // The empty screen appears only when every section has no cards and no further
                // page exists. An empty sections list also counts, because all() returns true on
                // an empty list. If hasMore is true, the list is still built so pagination can
                // load more.
                ErrorScreen(
                    modifier.fillMaxSize(),
                    painterResource(Res.drawable.ic_m_empty_placeholder),
                    stringResource(Res.string.unified_feed_empty),
                    "",
                    onRetry = onRetry,
                )
                // Returning early stops the LazyColumn from being composed for an empty feed.
                return
            }
            // The caller's listState is used, so the caller can observe or restore the scroll
            // position. The 32dp bottom padding keeps the last row clear of the screen edge.
            LazyColumn(
                modifier = modifier.fillMaxSize().enableTestTagsAsResourceId(),
                state = listState,
                contentPadding = PaddingValues(bottom = 32.dp),
            ) {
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
                    onWidgetImpression = onWidgetImpression,
                )
            }
        }
    }
}

/**
 * Adds the feed's rows: the Last 24 widget when the feed has one, then one item per overview item.
 * Story cards open through onTrackEvent with their section's entry parameters; topic cards go to
 * onOpenLink. A section's header arrow and call to action lead to its destination: a collection
 * (onOpenStory), the top feed (onManageGroups) or the section (onGroupClick).
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
private fun LazyListScope.unifiedFeedListContent(
    feed: UiStateUnifiedFeed.Content,
    overviewItems: List<UnifiedFeedOverviewItem>,
    onManageGroups: () -> Unit,
    digestAudio: DigestAudioUiState,
    onListenWidget: (Last24Widget) -> Unit,
    onWidgetClick: (Last24Widget) -> Unit,
    onLoadMore: () -> Unit,
    onLoadMoreRetry: () -> Unit,
    onOpenLink: (String) -> Unit,
    onRefresh: () -> Unit,
    onGroupClick: (String) -> Unit,
    onTrackEvent: (String, Map<String, Any?>) -> Unit,
    onShowStoryMenu: ((StoryCardV1) -> Unit)?,
    onOpenStory: (String) -> Unit,
    onOpenSettings: () -> Unit,
    sections: List<UnifiedFeedSection>,
    onCardEvent: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
    onCardAction: (FeedCardV1, UnifiedFeedSection, Int) -> Unit,
    environment: MultiplatformEnvironment?,
    onListenDigest: () -> Unit,
    onWidgetImpression: (Last24Widget) -> Unit,
) {
    // The widget takes the first row, which is why the screen shifts section anchors by one when
    // the feed has a widget.
    val last24Widget = feed.last24Widget
    // The widget row exists only when the feed has a widget. Its key embeds the widget id, so a
    // different widget is treated as a new item, not a recomposed one.
    if (last24Widget != null) {
        item(key = "last24-widget-${last24Widget.id}", contentType = "last24-widget") {
            Last24WidgetItem(
                widget = last24Widget,
                onClick = { onWidgetClick(last24Widget) },
                digestAudioUiState = digestAudio,
                onImpression = onWidgetImpression,
                onListen = onListenWidget,
            )
        }
    }
    // Items are addressed by index into overviewItems. Their keys must be unique across the whole
    // list, including the widget's key, because LazyColumn rejects duplicate keys.
    items(
        count = overviewItems.size,
        key = { index -> overviewItems[index].key },
        contentType = { index -> overviewItems[index].contentType },
    ) { index ->
        val item = overviewItems[index]
        // section can be null for some overview items; onDestination then does nothing when
        // invoked.
        val section = item.section
        // The handler is built and invoked in the same call, so it always uses the section of the
        // item as it was composed.
        val onDestination: () -> Unit = {
            if (section != null) UnifiedFeedDestinationClickHandler(section, onOpenStory, onManageGroups, onGroupClick)()
        }
        // Section items get a base index from feedRankOffset, and the overview adds each card's
        // position to it. Standalone For You cards get their rank from feedRank. Their header
        // opens settings and is given no call-to-action handler. Each card sits 12dp below the
        // previous element, plus the spacing from unifiedFeedCardPadding for its previous card.
        when (item) {
            is UnifiedFeedOverviewItem.Section ->
                UnifiedFeedSectionOverview(
                    section = item.section,
                    onStoryEntry = onTrackEvent,
                    onStoryCardClick = { story -> onShowStoryMenu?.invoke(story) },
                    onFeedCardId = onOpenLink,
                    onHeaderClick = onDestination,
                    onCtaClick = onDestination,
                    baseIndex = sections.feedRankOffset(item.sectionIndex),
                    onCardEvent = onCardEvent,
                    onCardDiscarded = onCardAction,
                    environment = environment,
                )

            is UnifiedFeedOverviewItem.ForYouHeader ->
                UnifiedFeedSectionHeader(item.section, onOpenSettings, null)

            is UnifiedFeedOverviewItem.ForYouCard ->
                UnifiedFeedCard(
                    card = item.card,
                    onCardClick = { entryId -> onTrackEvent(entryId, item.section.storyEntryPostHogParameters()) },
                    onStoryAction = onShowStoryMenu,
                    onTopicClick = onOpenLink,
                    section = item.section,
                    cardIndex = sections.feedRank(item.sectionIndex, item.cardIndex),
                    subItemIndex = item.cardIndex,
                    onEvent = onCardEvent,
                    onDiscard = onCardAction,
                    environment = environment,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(unifiedFeedCardPadding(item.card, item.previousCard)),
                )

            is UnifiedFeedOverviewItem.ForYouCta ->
                UnifiedFeedSectionCta(item.section, onDestination, Modifier.padding(top = 12.dp))

            is UnifiedFeedOverviewItem.PaginationEnd ->
                UnifiedFeedPaginationEnd(item.nextOffset, feed.hasMore, feed.appendState, onLoadMore, onLoadMoreRetry)
        }
    }
}

/**
 * Shows one selectable chip per group, followed by a chip that opens settings.
 */
@Composable
fun UnifiedFeedGroupPills(
    groups: List<UnifiedFeedGroup>,
    selectedGroupId: String?,
    onGroupClick: (String) -> Unit,
    onOpenSettings: () -> Unit,
) {
    // The label is read outside the LazyRow so the trigger chip can use it as its icon's content
    // description.
    val openSettingsLabel = stringResource(Res.string.unified_feed_open_settings)
    // remember keyed on groups and selectedGroupId rebuilds the pill models only when one of them
    // changes, not on every recomposition.
    val pills = remember(groups, selectedGroupId) { briefingGroupPillModels(groups, selectedGroupId) }
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each pill uses its id as its item key, so ids must be unique and must not equal
        // "personalize_trigger".
        pills.forEach { pill ->
            item(key = pill.id) {
                // Selected chips use the primary container colors and the stronger outline.
                // Unselected chips use surface colors with the outline variant border.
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
        // This trailing chip is never selected. It only opens settings and shows an add icon
        // labeled for accessibility.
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
    // The row keeps its own list state, which is shared with the auto-scroll effect and with
    // addNavigationItems.
    val listState = rememberLazyListState()
    // This scope is handed to addNavigationItems together with listState, so work started from
    // item callbacks can drive the row.
    val coroutineScope = rememberCoroutineScope()

    // Auto-scroll to selected section
    val selectedIndex = sections.indexOfFirst { it.id == selectedSectionId }
    // indexOfFirst returns -1 when the selected id is not among sections, and the check below
    // skips scrolling in that case. Keying on both values reruns the effect when the selection or
    // its position changes.
    LaunchedEffect(selectedSectionId, selectedIndex) {
        if (selectedIndex >= 0) {
            listState.ensureItemVisible(selectedIndex)
        }
    }

    // The row fills the width, uses the primary page background, and has 16dp of horizontal
    // padding at both ends.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.groundColors.backgrounds_page_primary),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // The items are added by addNavigationItems, which receives the same state and scope used
        // above.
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
    // collectAsState subscribes to the view model's state, and each new value recomposes this
    // screen.
    val uiState = viewModel.uiState.collectAsState()
    // One list state is shared by the top bar and the body, so the top bar can react to how far
    // the body has scrolled.
    val listState = rememberLazyListState()
    // This integer state is passed to the top bar as selectedIndex and also to the body, which
    // both read the same value.
    val scrollState = remember { mutableIntStateOf(0) }

    // Closes the section in the view model before calling onBack. System back and the top-bar back
    // button both use this handler.
    val handleBack = {
        viewModel.closeSection()
        onBack()
    }

    // BackHandler intercepts system back while this screen is composed, so handleBack runs in its
    // place.
    BackHandler(onBack = handleBack)

    // as? gives null for any state other than Content, which makes section, the expanded section
    // and activeSection null as well.
    val content = readUiState(uiState) as? UiStateUnifiedFeed.Content
    // firstOrNull gives null when sectionId is not among the feed's sections.
    val section = content?.feed?.sections?.firstOrNull { it.id == sectionId }
    // An expanded section counts only if its id matches sectionId; an expanded section for another
    // id is ignored.
    val activeExpandedSection = content?.expandedSection?.takeIf { it.section.id == sectionId }
    // The expanded section takes precedence over the one listed in the feed.
    val activeSection = activeExpandedSection?.section ?: section

    // The impression is reported once per sectionId, and only after a section to show exists.
    val isContentVisible = activeSection != null
    PostHogPageImpressionEffect(
        pageKey = sectionId,
        ready = isContentVisible,
    ) {
        trackBriefingPageImpression(activeSection, viewModel)
    }

    // The section's cta is used as an effect key, so a change in it reruns the effect below.
    val sectionCta = section?.cta

    // Opens the section once it is present in the feed.
    LaunchedEffect(sectionId, sectionCta) {
        // openSection is called only if the section is in the feed when the effect runs, which
        // happens on first composition and whenever sectionId or sectionCta changes.
        if (section != null) {
            viewModel.openSection(sectionId = sectionId)
        }
    }

    val colorScheme = MaterialTheme.getGroundColors()

    // The Scaffold's content padding is passed to the body, so the section content is laid out
    // below the top bar.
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

    // The dialogs are composed after the Scaffold, so they draw above it. Arguments are positional
    // and must keep the callee's parameter order.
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

/**
 * Also used as the bottom padding of every section overview, keeping 48dp of space below each
 * section.
 */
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
  environment: MultiplatformEnvironment?,
) {
  // The header, each card and the call to action are spaced 12dp apart, with 48dp of padding below
  // the section.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = IconButtonSize),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // The same callback goes to the header's arrow and to the call to action, so both lead to the
    // section's destination.
    UnifiedFeedSectionHeader(section, onHeaderClick, onCtaClick)
    // key(card.id) ties each card's composition state to its id, so state follows the card when
    // cards are reordered or removed.
    section.cards.forEachIndexed { index, card ->
      key(card.id) {
        // getOrNull returns null for the first card, so unifiedFeedCardPadding treats that card as
        // having no previous card.
        val previousCard = section.cards.getOrNull(index - 1)
        val cardPadding = unifiedFeedCardPadding(card, previousCard)
        // Each card's feed-wide rank is baseIndex plus its index within the section. Example:
        // baseIndex 5 and the third card (index 2) give cardIndex 7 and subItemIndex 2.
        UnifiedFeedCard(
          card = card,
          environment = environment,
          onCardClick = { entryId ->
            onStoryEntry(entryId, section.storyEntryPostHogParameters())
          },
          onStoryAction = onStoryCardClick,
          onTopicClick = onFeedCardId,
          section = section,
          cardIndex = baseIndex + index,
          subItemIndex = index,
          onEvent = onCardEvent,
          onDiscard = onCardDiscarded,
          modifier = Modifier.padding(cardPadding),
        )
      }
    }
    // The section's call to action always follows its last card. It is also reached for a section
    // with no cards.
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
/**
 * The tap is reported only when a section is known, before the entry callback runs. onEntryId then
 * always receives the card's id.
 */
internal fun onStoryCardClicked(
  card: StoryCardV1,
  section: UnifiedFeedSection?,
  index: Int,
  onCardTapped: ((StoryCardV1, UnifiedFeedSection, Int) -> Unit),
  onEntryId: ((String) -> Unit),
) {
  if (section != null) {
    onCardTapped(card, section, index)
  }
  onEntryId(card.id)
}
/**
 * Default for onShowLess in UnifiedFeedSectionScreen. It passes only the card's id to the view
 * model.
 */
internal  fun onShowLessLikeThis(
  card: StoryCardV1,
  viewModel: UnifiedFeedViewModel,
) {
  viewModel.showLessLikeThis(card.id)
}
