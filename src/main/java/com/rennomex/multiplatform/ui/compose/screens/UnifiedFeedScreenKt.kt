/*
 * Renders a sectioned news feed with Compose and sends its taps and impressions to a
 * UnifiedFeedViewModel. UnifiedFeedScreen collects the feed and digest states and builds the
 * overview list items once per set of sections. It keeps a pending section anchor: a navigation
 * tap in the top bar sets it, a LaunchedEffect scrolls the shared LazyListState to it, and a drag
 * or a scroll-to-top event clears it. A single-section page goes from UnifiedFeedSection through
 * UnifiedFeedSectionContent to addUnifiedFeedSectionContent, and the header's measured height
 * travels through a MutableIntState to UnifiedFeedSectionTopBar. UnifiedFeedDialogs shows one
 * dialog picked from the view model's dialog flow, and the remaining top-level functions compute
 * ranks, pill selection, padding and call-to-action labels.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreenWithButton
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.TobBarV1Compose
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1Compose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationPermissionDeclinedDialogCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsDialogCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsDismissedDialogCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogHost
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuV1DialogCompose
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.dialog.BlindspotFeedLimitDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationPermissionSettingsDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationSettingsPrimerDismissedDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationsDialog
import com.rennomex.multiplatform.ui.viewmodel.FeedStoryMenuDialogState
import com.rennomex.multiplatform.ui.viewmodel.NotificationsDialogViewModel
import androidx.compose.runtime.rememberCoroutineScope
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import com.rennomex.multiplatform.ui.compose.utils.PostHogPageImpressionEffect
import com.rennomex.multiplatform.ui.compose.utils.trackImpression
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedGroup
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.playback.DigestAudioUiState
import com.rennomex.multiplatform.ui.viewmodel.DigestAudioViewModel
import com.rennomex.multiplatform.ui.viewmodel.ExpandedUnifiedFeedSection
import com.rennomex.multiplatform.ui.viewmodel.UiStateUnifiedFeed
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedAppendState
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_m_name
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.ic_bias_blindspot_left_full
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_logo
import obdebex.ground_multiplatform.generated.resources.ic_m_profile_chevron_right
import obdebex.ground_multiplatform.generated.resources.unified_feed_empty
import obdebex.ground_multiplatform.generated.resources.unified_feed_more_latest_headlines
import obdebex.ground_multiplatform.generated.resources.unified_feed_open_settings
import obdebex.ground_multiplatform.generated.resources.unified_feed_top_stories_button
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Stacks the app bar and, when showNavigation is true, the section navigation, with a divider
 * drawn over the bottom edge. zIndex 1 draws the block above any siblings that overlap it in the
 * same parent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UnifiedFeedTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    showNavigation: Boolean,
    sections: List<UnifiedFeedSection>,
    selectedSectionId: String,
    onSectionSelected: (String) -> Unit,
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .zIndex(1f)
    ) {
        Column(Modifier.fillMaxWidth()) {
            TobBarV1Compose(
                title = stringResource(Res.string.app_m_name),
                topBarTitleIcon = Res.drawable.ic_m_ground_logo,
                scrollBehavior = scrollBehavior,
                actionContent = {
                    TopBarIconButton(
                        onClick = onNavigationClick,
                        content = placeholderLambda,
                    )
                },
            )
            // The navigation row is composed only while showNavigation is true, so it leaves the
            // layout entirely and the block's height changes with it.
            if (showNavigation) {
                UnifiedFeedNavigation(
                    sections,
                    selectedSectionId,
                    onSectionSelected
                )
            }
        }
        // Aligned to the Box's bottom, the divider lies under whichever row is last and takes no
        // space in the Column.
        HorizontalDivider(
            color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Picks the screen for one section page from the feed state. Loading shows a loading screen, and
 * Error shows an error screen whose retry and button both refresh. Content shows an empty screen
 * when section is null, otherwise the section's content. In the Content case the code also decides
 * which pagination source drives the list, then passes every argument of UnifiedFeedSectionContent
 * by position.
 */
@Composable
internal fun UnifiedFeedSection(
    viewModel: UnifiedFeedViewModel,
    section: UnifiedFeedSection?,
    ctaSection: UnifiedFeedSection?,
    expandedSection: ExpandedUnifiedFeedSection?,
    actions: (String, Map<String, Any>) -> Unit,
    onPlayAudio: (String) -> Unit,
    onVideoItem: () -> Unit,
    environment: MultiplatformEnvironment,
    listState: LazyListState,
    uiState: State<UiStateUnifiedFeed>,
    selectedIndex: MutableIntState,
    paddingValues: PaddingValues
) {
    // Reading the State here subscribes this composable to it, so it recomposes whenever the feed
    // state changes. The later casts depend on the value still being in the branch this when
    // chose.
    val state = readUiState(uiState)
    when (state) {
        UiStateUnifiedFeed.Loading -> {
            LoadingScreen(modifier = Modifier.padding(paddingValues))
        }
        is UiStateUnifiedFeed.Error -> {
            // onRetry and onButtonClick both refresh the whole feed. The error's title is the main
            // text, and its description fills the retry text slot.
            ErrorScreenWithButton(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                painter = painterResource(Res.drawable.ic_m_empty_placeholder),
                text = (readUiState(uiState) as UiStateUnifiedFeed.Error).title,
                retryText = (readUiState(uiState) as UiStateUnifiedFeed.Error).description,
                buttonText = stringResource(Res.string.coverage_v1_retry),
                onRetry = viewModel::refresh,
                onButtonClick = viewModel::refresh,
            )
        }
        is UiStateUnifiedFeed.Content -> {
            val content = readUiState(uiState) as UiStateUnifiedFeed.Content
            // Loaded content with no section shows the empty placeholder with an empty retry text,
            // and onRetry still refreshes the feed.
            if (section == null) {
                ErrorScreen(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    painter = painterResource(Res.drawable.ic_m_empty_placeholder),
                    text = stringResource(Res.string.unified_feed_empty),
                    retryText = "",
                    onRetry = viewModel::refresh
                )
            } else {
                // The for-you section without a call to action pages through the main feed.
                val isForYouGrouped = section.isSectionType("forYou") &&
                    ctaSection?.cta?.feedRef == null &&
                    ctaSection?.cta?.uri.isNullOrBlank()

                // The expanded section's chosen group wins. Otherwise a section with exactly one
                // group selects that group, and with zero or several groups the id stays null.
                val selectedGroupId = expandedSection?.selectedGroupId
                    ?: section.groups.singleOrNull()?.id

                // Example: a "forYou" section whose ctaSection is null, or has neither a feedRef
                // nor a non-blank uri, follows content.hasMore. Any other section follows its
                // expanded state, where isLocked also counts as having more.
                val hasMore = if (isForYouGrouped) {
                    content.hasMore
                } else {
                    expandedSection?.hasMore == true || expandedSection?.isLocked == true
                }

                // On the for-you page both Loading and Refreshing count as loading. This blocks
                // further load-more calls through effectiveCanLoadMore.
                val isLoadingMore = if (isForYouGrouped) {
                    content.appendState.isLoadingOrRefreshing()
                } else {
                    expandedSection?.isLoading == true
                }

                // Append errors are tracked only for the for-you page, so other sections never get
                // the load-more retry through this flag.
                val isAppendError = isForYouGrouped && content.appendState == UnifiedFeedAppendState.Error

                // Only the for-you page has an offset. It reaches UnifiedFeedSectionContent as
                // anchorIndex, which keys the bottom-reached listener so the listener is rebuilt
                // after each page.
                val feedOffset = if (isForYouGrouped) {
                    content.nextOffset
                } else {
                    null
                }

                // The list's load-more callback goes to the main feed for for-you and to the
                // section's own pagination for every other section.
                val onLoadMore = if (isForYouGrouped) {
                    viewModel::loadMore
                } else {
                    viewModel::loadMoreSection
                }

                // Bound as function references, so each is a new reference value on every
                // composition.
                val onDismissError = viewModel::retryLoadMore

                val onStoryMenu = viewModel::showStoryMenu

                val contentModifier = Modifier.padding(paddingValues)

                // Order matters on both sides. hasMore fills canLoadMore, onLoadMore fills
                // onBottomReached, and onPlayAudio fills onSectionAction. onVideoItem fills
                // onRetryLoadMore, and feedOffset fills anchorIndex. The last lambda stores each
                // reported header height into selectedIndex, which the section top bar reads.
                UnifiedFeedSectionContent(
                    section,
                    selectedGroupId,
                    { groupId -> viewModel.selectSectionGroup(section.id, groupId) },
                    hasMore,
                    isLoadingMore,
                    isAppendError,
                    onLoadMore,
                    onDismissError,
                    // Events go on without their null-valued parameters.
                    { event, params -> actions(event, params.filterValues { it != null }.mapValues { it.value!! }) },
                    onStoryMenu,
                    onPlayAudio,
                    onVideoItem,
                    { card, sec, pos, cnt ->
                        onFeedCardImpression(viewModel, section, card, sec, pos, cnt)
                    },
                    { card, sec, pos ->
                        onFeedCardClick(viewModel, section, card, sec, pos)
                    },
                    contentModifier,
                    environment,
                    feedOffset,
                    listState,
                    { index -> selectedIndex.intValue = index }
                )
            }
        }
    }
}

// Part of the UnifiedFeedScreen file: the group pills, the section navigation items,
// the top bar icon button, the load-more retry button and item scrolling.
// Members used here but declared in other parts of the file:
// @Composable fun UnifiedFeedTopBar(behavior: TopAppBarScrollBehavior, showTabs: Boolean, sections: List<UnifiedFeedSection>, selectedGroup: String, onGroupSelected: (String) -> Unit, onRequest: () -> Unit, modifier: Modifier = Modifier)
// (onSectionAnchorSelected is selectSectionAnchor below.)
private fun readBooleanState(state: State<Boolean>): Boolean = state.value

/**
 * Reads the current feed state. Called from a composable, the read registers a snapshot
 * dependency, so the caller recomposes on each change.
 */
internal fun readUiState(state: State<UiStateUnifiedFeed>): UiStateUnifiedFeed = state.value

/**
 * Adds a leading "add" pill, then one text button per group. Lazy list keys must be unique, so
 * group names must differ from each other and from "add"; a duplicate key makes the lazy list
 * throw. The pill gets selectedGroup only as its accessibility text.
 */
private fun LazyListScope.addGroupPills(
    groups: List<String>,
    selectedGroup: String,
    onRequestGroup: () -> Unit,
    onGroupSelected: (String) -> Unit,
) {
    item(key = "add") {
        GroupPill(
            text = selectedGroup,
            onClick = onRequestGroup,
        )
    }
    items(
        groups,
        key = { it },
    ) { group ->
        TextButton(onClick = { onGroupSelected(group) }) {
            Text(text = group)
        }
    }
}

/**
 * Fixes the button at 30 dp square with a transparent container, so only the content slot shows.
 */
@Composable
private fun RowScope.TopBarIconButton(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val size = 30.dp
    IconButton(
        onClick = onClick,
        modifier =
            Modifier
                .size(size)
                .defaultMinSize(size, size),
        colors =
            IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
            ),
    ) {
        content()
    }
}

/**
 * A 36 dp circular button that always shows "+". The text argument is used only as its content
 * description, so screen readers announce the label while the visible mark stays the plus sign.
 */
@Composable
private fun LazyItemScope.GroupPill(
    text: String,
    onClick: () -> Unit,
) {
    val shape = CircleShape
    val size = 36.dp

    Surface(
        onClick = onClick,
        modifier =
            Modifier
                .size(size)
                .semantics { contentDescription = text },
        shape = shape,
        color = MaterialTheme.getGroundColors().buttons_secondary_secondary_default,
    ) {
        Text(
            text = "+",
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Scrolls the least distance that brings item index fully inside the padded viewport. When the
 * item is not laid out at all, it animates straight to the item, which puts it at the viewport's
 * start.
 */
internal suspend fun LazyListState.ensureItemVisible(index: Int) {
    val info = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    if (info == null) {
        animateScrollToItem(index)
        return
    }

    // Content padding is taken off both ends, so an item lying under the padding counts as not
    // fully visible.
    val viewportStart = layoutInfo.viewportStartOffset + layoutInfo.beforeContentPadding
    val viewportEnd = layoutInfo.viewportEndOffset - layoutInfo.afterContentPadding
    // Example with viewportStart 0 and viewportEnd 800. An item at offset -40 gives -40 and
    // scrolls back. One at offset 700 with size 200 gives 100 and scrolls forward. One at 100 with
    // size 200 gives 0. The start test comes first, so an item taller than the viewport is aligned
    // by its top.
    val deltaToReveal =
        when {
            info.offset < viewportStart -> info.offset - viewportStart
            info.offset + info.size > viewportEnd -> (info.offset + info.size) - viewportEnd
            else -> 0
        }
    // A zero delta skips the animation, so tapping an item that is already fully visible starts no
    // scroll.
    if (deltaToReveal != 0) {
        animateScrollBy(deltaToReveal.toFloat())
    }
}

/**
 * Connects the feed's state to UnifiedFeedTopBar. It reads the floating-navigation flag and turns
 * a navigation tap into selectSectionAnchor on anchorState, which UnifiedFeedScreen's effect then
 * scrolls to. sections fills the navigation row; anchors are the sections used to check that the
 * tapped id has a list anchor.
 */
@Composable
private fun UnifiedFeedContent2(
    behavior: TopAppBarScrollBehavior,
    sections: List<UnifiedFeedSection>,
    selectedGroup: String,
    anchors: List<UnifiedFeedSection>,
    onRequestGroup: () -> Unit,
    showTabsState: State<Boolean>,
    anchorState: MutableState<String?>,
) {
    val showTabs = readBooleanState(showTabsState)
    // Remembered per anchors list, so the top bar gets the same lambda instance until the sections
    // change. The anchorState that UnifiedFeedScreen passes is itself remembered.
    val onGroupSelected =
        remember(anchors) {
            { id: String -> selectSectionAnchor(sections = anchors, selectedSectionId = anchorState, sectionId = id) }
        }
    UnifiedFeedTopBar(
        scrollBehavior = behavior,
        showNavigation = showTabs,
        sections = sections,
        selectedSectionId = selectedGroup,
        onSectionSelected = onGroupSelected,
        onNavigationClick = onRequestGroup,
    )
}

/**
 * The very large corner radius rounds both ends fully. Colors come from the ground palette as an
 * inverted pair: the max fill color with the inverted max text color.
 */
@Composable
private fun UnifiedFeedLoadMoreRetry(onRetry: () -> Unit) {
    val shape = RoundedCornerShape(1000.dp)

    Button(
        onClick = onRetry,
        shape = shape,
        colors =
            ButtonDefaults.buttonColors(
                containerColor =
                    MaterialTheme.getGroundColors().fills_normal_fill_normal_max,
                contentColor =
                    MaterialTheme.getGroundColors().typography_normal_invert_text_invert_max,
            ),
    ) {
        Text(
            text = "Failed to load more. Tap to retry.",
            style = MaterialTheme.typography.labelLarge,
            fontStyle = FontStyle.Italic,
            textAlign = TextAlign.Center, // Centra el texto
        )
    }
}

/**
 * Adds one text button per section, keyed by section id, so ids must be unique. A tap reports the
 * id first, then scrolls listState until the tapped button is fully visible. The index given to
 * ensureItemVisible is the position in sections, so it equals the list index only when these items
 * begin the list that listState drives.
 */
internal fun LazyListScope.addNavigationItems(
    sections: List<UnifiedFeedSection>,
    selectedGroup: String,
    onSectionClick: (String) -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
) {
    itemsIndexed(
        sections,
        key = { _, section -> section.id },
    ) { index, section ->
        TextButton(
            onClick = {
                onSectionClick(section.id)
                scope.launch { listState.ensureItemVisible(index) }
            },
        ) {
            // The selected section is marked only by italics, and the label is the raw section id.
            Text(
                text = section.id,
                fontStyle = if (section.id == selectedGroup) FontStyle.Italic else FontStyle.Normal,
            )
        }
    }
}

/**
 * Footer placed after the last item. On Idle with more pages it asks for the next page once, on
 * Loading it shows a spinner, and on Error it shows a retry button.
 */
@Composable
public fun UnifiedFeedPaginationEnd(
    currentIndex: Int,
    hasMore: Boolean,
    appendState: UnifiedFeedAppendState,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit
) {
  // Lets the effect call the newest onLoadMore without restarting when only the lambda changes.
  val latestOnLoadMore by rememberUpdatedState(newValue = onLoadMore)
  // Column spans the full width so the indicator/button is centered.
  Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(modifier = Modifier.height(20.dp))
    when (appendState) {
      UnifiedFeedAppendState.Idle -> {
        // Auto-load the next page when this item enters the composition. Keyed by the index
        // so a new last item re-fires the effect (LaunchedEffect won't re-fire for the same key).
        if (hasMore) {
          // If hasMore turns false, the effect leaves the composition and a running call is
          // cancelled.
          LaunchedEffect(currentIndex) { latestOnLoadMore() }
        }
      }
      UnifiedFeedAppendState.Loading -> {
        FeedLoadingIndicator()
      }
      UnifiedFeedAppendState.Error -> {
        UnifiedFeedLoadMoreRetry(onRetry = onRetryLoadMore)
      }
      // Refreshing renders only the 20 dp spacer, so no request or indicator is added while the
      // feed reloads.
      UnifiedFeedAppendState.Refreshing -> Unit
    }
  }
}

/**
 * Asks the view model to show fewer stories like the given one.
 */
private fun hideStoryLikeThis(viewModel: UnifiedFeedViewModel, story: StoryCardV1) {
  viewModel.showLessLikeThis(story.id)
}

/**
 * Wraps FeedCardV1Compose with this list's callbacks. Story taps, story menu actions and topic
 * taps all carry subItemIndex as the card's position. With a section, the card also reports its
 * impression through trackImpression. Without a section no impression is tracked, and topic taps
 * report only the topic id.
 */
@Composable
internal fun UnifiedFeedCard(
    card: FeedCardV1,
    onCardClick: (String) -> Unit,
    onStoryAction: ((StoryCardV1) -> Unit)?,
    onTopicClick: (String) -> Unit,
    section: UnifiedFeedSection? = null,
    cardIndex: Int = 0,
    subItemIndex: Int = 0,
    onEvent: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit = { feedCard, section, sectionIndex, itemIndex ->
        ignoreFeedCardEvent(
            feedCard,
            section,
            sectionIndex,
            itemIndex
        )
    },
    onDiscard: (FeedCardV1, UnifiedFeedSection, Int) -> Unit = { feedCard, section, sectionIndex ->
        discardCardEvent(
            feedCard,
            section,
            sectionIndex
        )
    },
  environment: MultiplatformEnvironment?,
    modifier: Modifier = Modifier
) {
    val handleStoryClick: (StoryCardV1) -> Unit = { story ->
        onStoryCardClicked(story, section, subItemIndex, onDiscard, onCardClick)
    }
    // Stays null when the caller gives no menu action, so the card gets null instead of a lambda
    // that does nothing.
    val handleStoryAction =
        onStoryAction?.let { action ->
            { story: StoryCardV1 -> emitStoryWithIndex(action, subItemIndex, story) }
        }
    val handleTopicClick: (TopicCardV1) -> Unit = { topic ->
        onTopicCardClick(section, onTopicClick, onDiscard, subItemIndex, topic)
    }
    // The caller's modifier comes first; full width and then the impression modifier are chained
    // after it.
    val baseModifier = modifier.fillMaxWidth()
    val impressionModifier =
        if (section == null) {
            Modifier
        } else {
            // The key joins section id, card id and both indexes, so the same card at another
            // position or in another section gets its own impression key. Example:
            // "feed-card:top:abc:3:3".
            Modifier.trackImpression(
                key = "feed-card:${section.id}:${card.id}:$cardIndex:$subItemIndex",
                onImpressed = { onEvent(card, section, cardIndex, subItemIndex) }
            )
        }
    // Arguments go by position. The fifth is null, and the image loader comes from environment, so
    // it is null when no environment is given.
    FeedCardV1Compose(
        card,
        handleStoryClick,
        handleStoryAction,
        handleTopicClick,
        null,
        baseModifier.then(impressionModifier),
        environment?.imageLoader,
        environment,
    )
}

/**
 * Hands the story on with its index in the section as its menu position.
 */
private fun emitStoryWithIndex(action: (StoryCardV1) -> Unit, index: Int, story: StoryCardV1) {
    // Uses the data class copy, so the original card is left unchanged and only the menu sees the
    // position.
    action(story.copy(menuPosition = index))
}

/**
 * Like onStoryCardClicked for a topic: the tap callback fires only when a section is known, and
 * onEntryId always receives the topic id.
 */
private fun onTopicCardClick(
    section: UnifiedFeedSection?,
    onEntryId: (String) -> Unit,
    onCardTapped: (FeedCardV1, UnifiedFeedSection, Int) -> Unit,
    index: Int,
    topic: TopicCardV1,
) {
    // With a section, the tap is reported with the section and index before the id callback. The
    // topic id is sent in both cases.
    if (section != null) {
        onCardTapped(topic, section, index)
    }
    onEntryId(topic.id)
}

/**
 * Unified feed screen: reads the feed and digest states, keeps the list scrolled to a requested
 * section anchor, tracks section impressions and hosts the top bar, the feed content and the dialogs.
 */
@Composable
fun UnifiedFeedScreen(
    model: UnifiedFeedViewModel,
    onAnalyticsEvent: (String, Map<String, Any>) -> Unit,
    onSectionClick: (String) -> Unit,
    onSeeAll: () -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onListen: () -> Unit,
    onOpenStoryUrl: (String) -> Unit,
    onShare: () -> Unit,
    onBackPressed: () -> Unit,
    onMenu: () -> Unit,
    onSearch: (String) -> Unit,
    onStoryClick: (StoryCardV1) -> Unit,
    onGroupClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onHideStory: (StoryCardV1) -> Unit = { story ->
        hideStoryLikeThis(model, story)
    },
    snackbarHost: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    insets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    environment: MultiplatformEnvironment = koinInject(),
    digestModel: DigestAudioViewModel = koinViewModel()
) {
    // Both flows are collected here, so a change to either state recomposes the screen body.
    val uiState by model.uiState.collectAsState()
    val digestUiState by digestModel.uiState.collectAsState()
    // Null for Loading and Error. sections is then empty, and the overview is built from an empty
    // list.
    val feedContent = uiState as? UiStateUnifiedFeed.Content
    // The behavior's nested scroll connection is attached to the Scaffold below, so scrolling the
    // list collapses the top bar.
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val feedListState = rememberLazyListState()
    val sections = feedContent?.feed?.sections.orEmpty()
    // Rebuilt only when the sections list or the next offset changes. A null offset is passed as
    // 0.
    val overviewItems = remember(sections, feedContent?.nextOffset) {
        buildUnifiedFeedOverviewItems(sections, feedContent?.nextOffset ?: 0)
    }
    // The navigation row lists only sections for which isNavigationSection is true. List positions
    // still come from the full list.
    val navSections = remember(sections) { sections.filter(UnifiedFeedSection::isNavigationSection) }
    // The last-24-hours widget takes one list slot ahead of the overview items.
    val last24WidgetOffset = if (feedContent?.last24Widget != null) 1 else 0
    // List index of the "top" section's anchor, shifted by the widget slot, or -1 when there is
    // none. Example: an anchor at overview index 2 gives 3 with the widget and 2 without it.
    val topAnchorIndex = remember(sections, overviewItems, last24WidgetOffset) {
        unifiedFeedSectionAnchorIndex(sections, overviewItems, "top")
            .takeIf { it >= 0 }?.plus(last24WidgetOffset) ?: -1
    }
    // derivedStateOf rereads the bar's collapsed fraction and the first visible index, but readers
    // recompose only when the Boolean result flips.
    val shouldShowFloatingNavigation = remember(topAppBarScrollBehavior, topAnchorIndex, navSections) {
        derivedStateOf {
            shouldShowNavigation(
                sections = navSections,
                behavior = topAppBarScrollBehavior,
                listState = feedListState,
                anchorOffset = topAnchorIndex
            )
        }
    }
    // Section the list should be scrolled to; cleared once the scroll is done or the user drags.
    val pendingAnchorId = remember { mutableStateOf<String?>(null) }

    // Any drag start or cancel drops the pending anchor, so the anchor effect stops pulling the
    // list back once the user scrolls.
    LaunchedEffect(feedListState) {
        feedListState.interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is DragInteraction.Start,
                is DragInteraction.Cancel -> pendingAnchorId.value = null
            }
        }
    }
    // Restarts whenever the anchor, the overview, the widget slot or the append state changes. An
    // anchor that is still waiting for content is therefore scrolled to again after each appended
    // page.
    LaunchedEffect(
        pendingAnchorId.value,
        overviewItems,
        last24WidgetOffset,
        feedListState,
        feedContent?.hasMore,
        feedContent?.appendState,
    ) {
        val anchorId = pendingAnchorId.value ?: return@LaunchedEffect
        // An id with no anchor in the overview is dropped at once, and nothing scrolls.
        val sectionIndex = overviewItems.sectionAnchorIndex(anchorId)
        if (sectionIndex < 0) {
            pendingAnchorId.value = null
            return@LaunchedEffect
        }

        // Jumps without animation. The widget slot turns the overview index into a list index; for
        // example, overview index 4 with the widget present becomes list index 5.
        feedListState.scrollToItem(last24WidgetOffset + sectionIndex)
        val section = sections.firstOrNull { it.id == anchorId }
        // Keep the anchor while the section still waits for more content to be appended.
        if (!shouldAwaitForYouContent(
                section,
                feedContent?.hasMore == true,
                feedContent?.appendState ?: UnifiedFeedAppendState.Idle
            )
        ) {
            // The anchor may have changed while scrollToItem was suspended. Only the anchor this
            // run handled is cleared, so a newer tap is kept.
            if (pendingAnchorId.value == anchorId) {
                pendingAnchorId.value = null
            }
        }
    }
    LaunchedEffect(model, feedListState, topAppBarScrollBehavior) {
        // Each scroll-to-top event also clears a pending anchor and jumps to the first item. It
        // then resets both bar offsets so the bar shows fully expanded.
        model.scrollToTopEvents.collect {
            pendingAnchorId.value = null
            feedListState.scrollToItem(0)
            topAppBarScrollBehavior.state.heightOffset = 0f
            topAppBarScrollBehavior.state.contentOffset = 0f
        }
    }
    // Recomputed as the list scrolls, but read only when the resolved section id changes.
    val activeSectionId by remember(sections, overviewItems, last24WidgetOffset) {
        derivedStateOf {
            currentUnifiedFeedSectionId(
                feedListState,
                sections,
                last24WidgetOffset,
                overviewItems
            )
        }
    }
    // A pending anchor wins, so the navigation highlights the tapped section before the list
    // reaches it.
    val currentSectionId = pendingAnchorId.value ?: activeSectionId
    val activeSection = sections.find { it.id == activeSectionId }
    val visibleSectionIds by remember(feedListState, overviewItems, last24WidgetOffset) {
        derivedStateOf {
            visibleSectionIds(
                overviewItems,
                feedListState,
                last24WidgetOffset
            )
        }
    }
    // True only when a section matches the active id and that id is among the sections of the
    // visible items; otherwise the page impression waits.
    val isActiveSectionVisible = activeSection != null &&
        visibleSectionIds.contains(activeSectionId)

    // Keyed by the active section id, so scrolling to another section produces a new page
    // impression once it is visible. The callback sends nothing when no section matches.
    PostHogPageImpressionEffect(
        pageKey = activeSectionId,
        ready = isActiveSectionVisible,
        onImpression = { activeSection?.let { trackBriefingPageImpression(it, model) } }
    )
    // The system back gesture goes to onBackPressed.
    BackHandler(onBack = onBackPressed)
    Scaffold(
        modifier = modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        contentWindowInsets = insets,
        snackbarHost = snackbarHost,
        topBar = {
            // Positional: the arguments are the top bar content's parameters in order, the anchors
            // being the sections the overview items are built from. A nav tap sets the pending
            // anchor that the effect above scrolls to.
            UnifiedFeedContent2(
                topAppBarScrollBehavior,
                navSections,
                currentSectionId.orEmpty(),
                sections,
                onSeeAll,
                shouldShowFloatingNavigation,
                pendingAnchorId,
            )
        },
        containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    ) { padding ->
        UnifiedFeedScreenContent(
            model = model,
            digestModel = digestModel,
            padding = padding,
            feedListState = feedListState,
            overviewItems = overviewItems,
            onSectionClick = onSectionClick,
            onAnalyticsEvent = onAnalyticsEvent,
            onBack = onBack,
            onRetry = onRetry,
            onOpenUrl = onOpenUrl,
            onListen = onListen,
            onOpenStoryUrl = onOpenStoryUrl,
            onShare = onShare,
            environment = environment,
            uiState = uiState,
            digestUiState = digestUiState,
        )
    }
    // By position, onRetry becomes onOpenTopics, onSearch becomes onOpenSubscription and onMenu
    // becomes onOpenBlindspotSubscription. onStoryClick becomes onShareStory, onGroupClick becomes
    // onStoryFeedback and onRefresh becomes onOpenNotificationSettings. onLoadMore becomes
    // onSubscriptionDialogAction, onRetryLoadMore becomes onOpenHideTopicsSubscription, and
    // onHideStory becomes onShowLessLikeThis.
    UnifiedFeedDialogs(
        onRetry,
        model,
        onSearch,
        onMenu,
        onStoryClick,
        onGroupClick,
        onRefresh,
        onLoadMore,
        onRetryLoadMore,
        onHideStory
    )
}

/**
 * The unified feed's dialogs, chosen by the view model's current dialog state: the story menu, the
 * blindspot limit primer, the notification prompts, and the interest-removal and
 * subscription-required dialogs of the feed story menu. Both feed screens pass their callbacks by
 * position.
 */
@Suppress("LongParameterList")
@Composable
internal fun UnifiedFeedDialogs(
    onOpenTopics: () -> Unit,
    model: UnifiedFeedViewModel,
    onOpenSubscription: (String) -> Unit,
    onOpenBlindspotSubscription: () -> Unit,
    onShareStory: (StoryCardV1) -> Unit,
    onStoryFeedback: (String) -> Unit,
    onOpenNotificationSettings: () -> Unit,
    onSubscriptionDialogAction: () -> Unit,
    onOpenHideTopicsSubscription: () -> Unit,
    onShowLessLikeThis: (StoryCardV1) -> Unit,
) {
    // At most one dialog shows at a time, picked by the runtime type of the current dialog value.
    // Null or any other type shows none.
    val dialogState by model.dialog.collectAsState()
    // The scope belongs to this composable, so a permission request launched from it is cancelled
    // if the dialogs leave the composition.
    val scope = rememberCoroutineScope()
    when (val dialog = dialogState) {
        is StoryCardV1 ->
            FeedStoryMenuV1DialogCompose(
                storyCard = dialog,
                onDismiss = model::clearStoryMenu,
                onSubscriptionRequired = model::showSubscriptionRequired,
                onDetails = null,
                onShare = { onShareStory(dialog) },
                onChangeVisibility = { onShowLessLikeThis(dialog) },
                onSave = { model.saveStory(dialog.id, !it.youFollow) },
                onFeedback = { onStoryFeedback(dialog.id) },
                onTrackEvent = model::trackFeedOverflowMenuAction,
            )

        is BlindspotFeedLimitDialog ->
            BlindspotFeedLimitPrimerCompose(
                onPrimaryAction = onOpenBlindspotSubscription,
                onDismiss = model::clearDialogs,
            )

        is NotificationsDialog -> {
            // Resolved from Koin only while the notifications dialog is shown.
            val notificationsViewModel: NotificationsDialogViewModel = koinViewModel()
            NotificationSettingsDialogCompose(
                viewModel = notificationsViewModel,
                feature = "briefing",
                onSelected = { frequency ->
                    // NEVER asks for no permission; every choice marks the prompt as shown.
                    if (frequency != NotificationFrequency.NEVER) {
                        // The request runs in its own coroutine. setNotificationsDialogShown and
                        // clearDialogs run right after launching it, without waiting for it to
                        // finish.
                        scope.launch { model.askNotificationPermission() }
                    }
                    model.setNotificationsDialogShown()
                    model.clearDialogs()
                },
                onSettings = model::showNotificationSettingsPrimerDismissedDialog,
            )
        }

        is NotificationSettingsPrimerDismissedDialog ->
            NotificationSettingsDismissedDialogCompose(
                onNotNowClick = {
                    model.setNotificationsDialogShown()
                    model.clearDialogs()
                },
                onPrimaryClick = {
                    onOpenNotificationSettings()
                    model.setNotificationsDialogShown()
                    model.clearDialogs()
                },
            )

        is NotificationPermissionSettingsDialog ->
            NotificationPermissionDeclinedDialogCompose(
                onDismiss = model::clearDialogs,
                onSettings = model::openNotificationSettings,
            )

        is FeedStoryMenuDialogState ->
            FeedStoryMenuDialogHost(
                onNavigateAbout = onOpenTopics,
                onNavigateSettings = onOpenNotificationSettings,
                state = dialog,
                onDialogDismiss = model::clearDialogs,
                hideMenu = model::clearStoryMenu,
                onSubscribe = model::showSubscriptionRequired,
                onStoryMenuAction = null,
                onStoryMenuClick = {},
                onStoryCardMenuClick = onShareStory,
                onShowLessLikeThis = model::showLessLikeThis,
                onShowSavedState = model::saveStory,
                onForward = onStoryFeedback,
                selectInterestForRemoval = model::toggleRemovalInterest,
                selectAllInterestsForRemoval = model::toggleAllRemovalInterests,
                saveInterestRemoval = model::saveInterestRemovalDialog,
                onShowRemovalSettings = onOpenHideTopicsSubscription,
                onShowInterestRemoval = onOpenSubscription,
                onRemovalDialogDismiss = onSubscriptionDialogAction,
                showV1TopBar = true,
            )

        else -> Unit
    }
}

/**
 * Builds one section page as a LazyColumn on the given listState. The list content is a remembered
 * lambda, so the LazyColumn keeps the same content function until one of the listed inputs
 * changes. The bottom-reached listener is enabled only while effectiveCanLoadMore is true.
 */
@Composable
fun UnifiedFeedSectionContent(
  section: UnifiedFeedSection,
  sectionId: String?,
  onSectionClick: (String) -> Unit,
  canLoadMore: Boolean,
  isRefreshing: Boolean,
  isLoadingMore: Boolean,
  onBottomReached: () -> Unit,
  onRefresh: () -> Unit,
  onEvent: (String, Map<String, Any?>) -> Unit,
  onStoryMenuClick: ((StoryCardV1) -> Unit)?,
  onSectionAction: (String) -> Unit,
  onRetryLoadMore: () -> Unit,
  onFeedCardEvent: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit = ::ignoreFeedCardEvent,
  onFeedCardAction: (FeedCardV1, UnifiedFeedSection, Int) -> Unit = ::ignoreFeedCardClick,
  modifier: Modifier = Modifier,
  environment: MultiplatformEnvironment? = null,
  anchorIndex: Int? = null,
  listState: LazyListState = rememberLazyListState(),
  onIndexVisible: (Int) -> Unit = ::ignoreInt,
) {
  // Example: canLoadMore true with isRefreshing true gives false, so no second page request starts
  // while one is loading. A true isLoadingMore also blocks it until the retry runs.
  val effectiveCanLoadMore = canLoadMore && !isRefreshing && !isLoadingMore

  // canLoadMore, onBottomReached, anchorIndex and listState are not keys, because the content
  // lambda does not use them.
  val content: LazyListScope.() -> Unit = remember(
    section,
    isRefreshing,
    isLoadingMore,
    onIndexVisible,
    sectionId,
    onSectionClick,
    onRetryLoadMore,
    onEvent,
    onStoryMenuClick,
    onSectionAction,
    onFeedCardEvent,
    onFeedCardAction,
    environment,
    onRefresh,
  ) {
    {
      // Passes the LazyListScope receiver on so the helper can add items to this list.
      // The callers bind this screen's parameters by position, so isRefreshing carries the
      // load-more state, isLoadingMore the load-more error and onRefresh the load-more retry.
      addUnifiedFeedSectionContent(
        section = section,
        selectedGroup = sectionId,
        onSelectGroup = onSectionClick,
        onExpandGroups = onRetryLoadMore,
        environment = environment,
        isLoadingMore = isRefreshing,
        showLoadMoreError = isLoadingMore,
        onOpenStory = { storyId -> onEvent(storyId, section.storyEntryPostHogParameters()) },
        onStoryMenuClick = onStoryMenuClick,
        onTopicClick = onSectionAction,
        onCardShown = onFeedCardEvent,
        onCardTapped = onFeedCardAction,
        onRetryLoadMore = onRefresh,
        onHeaderHeightChanged = onIndexVisible,
      )
    }
  }

  // Keyed so OnBottomReached is recreated whenever effectiveCanLoadMore or anchorIndex changes.
  key(effectiveCanLoadMore, anchorIndex) {
    // Uses a buffer of 0, and onReached is the load-more callback the caller chose.
    listState.OnBottomReached(
      buffer = 0,
      enabled = effectiveCanLoadMore,
      onReached = onBottomReached,
    )
  }

  // Bottom padding of 32 dp leaves room below the footer. Items are spaced 12 dp apart, on top of
  // the cards' own 12 dp bottom padding.
  LazyColumn(
    modifier = modifier.fillMaxSize(),
    state = listState,
    contentPadding = PaddingValues(bottom = 32.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    content = content,
  )

}

/**
 * Idle, Error and any other state return false.
 */
fun UnifiedFeedAppendState.isLoadingOrRefreshing(): Boolean = when (this) {
    UnifiedFeedAppendState.Loading,
    UnifiedFeedAppendState.Refreshing -> true
    else -> false
}

/**
 * Builds one pill model per group. An "All" group, in any letter case, requests no group id and is
 * selected when nothing or "All" is selected. Any other group is selected on an exact,
 * case-sensitive id match, and a lone group is always selected. Example: groups All and World
 * select only World for "World" and only All for null.
 */
fun briefingGroupPillModels(
    groups: List<UnifiedFeedGroup>,
    selectedGroupId: String?,
): List<BriefingGroupPillModel> = groups.map { group ->
    val all = group.id.equals("All", ignoreCase = true)
    BriefingGroupPillModel(
        id = group.id,
        label = group.label,
        isAll = all,
        selected = when {
            groups.size == 1 -> true
            all -> selectedGroupId == null ||
                selectedGroupId.equals("All", ignoreCase = true)
            else -> selectedGroupId == group.id
        },
        requestGroupId = if (all) null else group.id,
    )
}

/** Rank of a card across the whole feed: cards of all earlier sections plus the card's own index. */
fun List<UnifiedFeedSection>.feedRank(sectionIndex: Int, cardIndex: Int): Int =
    feedRankOffset(sectionIndex) + cardIndex.coerceAtLeast(0)

/** Number of cards in the sections before [sectionIndex]. */
fun List<UnifiedFeedSection>.feedRankOffset(sectionIndex: Int): Int {
    var offset = 0
    // Example: with sections of 5, 3 and 4 cards, feedRankOffset(2) is 8 and feedRank(2, 1) is 9.
    // A negative section index gives 0, and an index past the end counts every card.
    for (section in take(sectionIndex.coerceAtLeast(0))) {
        offset += section.cards.size
    }
    return offset
}

// Section currently at the vertical center of the list viewport.
internal fun currentUnifiedFeedSectionId(
    listState: LazyListState,
    sections: List<UnifiedFeedSection>,
    anchorOffset: Int,
    overviewItems: List<UnifiedFeedOverviewItem>,
) = resolveUnifiedFeedSectionId(
    sections,
    listState.firstVisibleItemIndex,
    listState.layoutInfo.visibleItemsInfo,
    anchorOffset,
    listState.layoutInfo.viewportSize.height / 2,
    overviewItems,
)

/**
 * Passes the indexes of the items laid out now. Read inside derivedStateOf, the result follows
 * items as they enter or leave the viewport.
 */
internal fun visibleSectionIds(
    overviewItems: List<UnifiedFeedOverviewItem>,
    listState: LazyListState,
    anchorOffset: Int,
) = visibleUnifiedFeedSectionIds(
    overviewItems,
    listState.layoutInfo.visibleItemsInfo.map { it.index },
    anchorOffset,
)

/**
 * A null section records nothing.
 */
internal fun trackBriefingPageImpression(section: UnifiedFeedSection?, viewModel: UnifiedFeedViewModel) {
    if (section != null) {
        viewModel.trackBriefingPageImpression(section)
    }
}

/**
 * Tracks a card impression on a section page: cards on the "top" page are tagged with the "top"
 * surface, all others with "briefing".
 */
internal fun onFeedCardImpression(
    viewModel: UnifiedFeedViewModel,
    page: UnifiedFeedSection,
    card: FeedCardV1,
    section: UnifiedFeedSection,
    feedRank: Int,
    sectionFeedRank: Int,
) = viewModel.trackFeedCardImpression(
    card = card,
    section = section,
    feedRank = feedRank,
    sectionFeedRank = sectionFeedRank,
    surface = if (page.isSectionType("top")) "top" else "briefing",
)

/**
 * Tracks a card click on a section page, with the same surface as its impression.
 */
internal fun onFeedCardClick(
    viewModel: UnifiedFeedViewModel,
    page: UnifiedFeedSection,
    card: FeedCardV1,
    section: UnifiedFeedSection,
    position: Int,
) = viewModel.trackFeedCardClick(
    card = card,
    section = section,
    position = position,
    surface = if (page.isSectionType("top")) "top" else "briefing",
)

// Only sections that have an anchor in the list can be selected.
internal fun selectSectionAnchor(
    sections: List<UnifiedFeedSection>,
    selectedSectionId: MutableState<String?>,
    sectionId: String,
) {
    // Builds a fresh overview list with offset 0 on each tap just to look up the anchor. An id
    // with no anchor leaves the selection unchanged.
    if (buildUnifiedFeedOverviewItems(sections, nextOffset = 0).sectionAnchorIndex(sectionId) >= 0) {
        selectedSectionId.value = sectionId
    }
}

/**
 * An empty section list always hides the navigation. Otherwise the decision uses the bar's
 * collapsed fraction and the first visible index.
 */
internal fun shouldShowNavigation(
    sections: List<UnifiedFeedSection>,
    behavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    anchorOffset: Int,
): Boolean = sections.isNotEmpty() && shouldShowUnifiedFeedNavigation(
    behavior.state.collapsedFraction,
    listState.firstVisibleItemIndex,
    anchorOffset,
)

/**
 * A Material 3 icon button around BackIcon that calls onClick.
 */
@Composable
internal fun FeedSectionTopBarNavigationIcon(
    onClick: () -> Unit,
) {
    androidx.compose.material3.IconButton(onClick = onClick) {
        BackIcon()
    }
}

/**
 * Used as a default through a function reference, so its parameter list must match the card event
 * type exactly.
 */
internal fun ignoreFeedCardEvent(card: FeedCardV1, section: UnifiedFeedSection, index: Int, rank: Int) = Unit

internal fun ignoreFeedCardClick(card: FeedCardV1, section: UnifiedFeedSection, index: Int) = Unit

/**
 * This is a no-op for the visible index callback.
 */
internal fun ignoreInt(index: Int) = Unit

/**
 * Binds the main feed's list to the two view models. Card impressions and clicks always use the
 * "briefing" surface, with the card's index as the rank, and widget impressions go to both models.
 * onRetry opens settings, onOpenUrl handles group taps, onSectionClick opens links and onListen
 * manages groups. onListenDigest does nothing, and onWidgetClick calls onShare.
 */
@Composable
internal fun UnifiedFeedScreenContent(
    model: UnifiedFeedViewModel,
    digestModel: DigestAudioViewModel,
    padding: PaddingValues,
    feedListState: LazyListState,
    overviewItems: List<UnifiedFeedOverviewItem>,
    onSectionClick: (String) -> Unit,
    onAnalyticsEvent: (String, Map<String, Any>) -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onListen: () -> Unit,
    onOpenStoryUrl: (String) -> Unit,
    onShare: () -> Unit,
    environment: MultiplatformEnvironment,
    uiState: UiStateUnifiedFeed,
    digestUiState: DigestAudioUiState,
) {
    UnifiedFeedContent(
        feed = uiState,
        listState = feedListState,
        overviewItems = overviewItems,
        onRetry = model::refresh,
        onLoadMore = model::loadMore,
        onLoadMoreRetry = model::retryLoadMore,
        // Story entries go on without their null-valued parameters.
        onTrackEvent = { storyId, parameters ->
            onAnalyticsEvent(storyId, parameters.filterValues { it != null }.mapValues { it.value!! })
        },
        onShowStoryMenu = model::showStoryMenu,
        onOpenStory = onOpenStoryUrl,
        onOpenSettings = onRetry,
        onListenDigest = {},
        onGroupClick = onOpenUrl,
        onRefresh = model::refresh,
        onOpenLink = onSectionClick,
        onManageGroups = onListen,
        onCardEvent = { card, section, cardIndex, rank ->
            model.trackFeedCardImpression(
                card = card,
                section = section,
                feedRank = cardIndex,
                sectionFeedRank = rank,
                surface = "briefing",
            )
        },
        onListenWidget = digestModel::listen,
        onCardAction = { card, section, cardIndex ->
            model.trackFeedCardClick(
                card = card,
                section = section,
                position = cardIndex,
                surface = "briefing",
            )
        },
        modifier = Modifier.padding(padding),
        environment = environment,
        digestAudio = digestUiState,
        onWidgetClick = { onShare() },
        onWidgetImpression = { widget ->
            model.trackFeedWidgetImpression(widget)
            digestModel.onWidgetImpression(widget)
        },
    )
}

/**
 * Passes the header height stored in selectedIndex on as headerHeightPx; reading intValue here
 * recomposes the bar when it changes. By position, onBackClick fills onAddUpdates and onMoreClick
 * fills onRefreshAppearance.
 */
@Composable
internal fun UnifiedFeedSectionScreenTopBar(
    section: UnifiedFeedSection?,
    listState: LazyListState,
    onBackClick: () -> Unit,
    onMoreClick: () -> Unit,
    selectedIndex: MutableIntState,
) {
    UnifiedFeedSectionTopBar(
        section,
        listState,
        onBackClick,
        onMoreClick,
        selectedIndex.intValue,
    )
}

/**
 * Centers a single-line label with 16 dp on each side, filling the size the caller gives it.
 */
@Composable
internal fun GroupPillLabel(label: String) {
    Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
        Text(
            text = label,
            maxLines = 1,
            style = MaterialTheme.groundTypography.labelMd,
        )
    }
}

/**
 * Vertical padding of each section page header.
 */
private val CardInnerPadding = 12.dp

/**
 * Material 3 top bar for a section page. The title stays hidden until the list scrolls past
 * headerHeightPx, a refresh icon takes the navigation slot, and non-blindspot sections get an add
 * action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnifiedFeedSectionTopBar(
  section: UnifiedFeedSection?,
  listState: LazyListState,
  onAddUpdates: () -> Unit,
  onRefreshAppearance: () -> Unit,
  headerHeightPx: Int = 0,
) {
  // The section title only appears once the list has scrolled past the header.
  val scrolled by remember(listState, headerHeightPx) {
    derivedStateOf {
      // Example with headerHeightPx 120: the first item at offset 100 keeps the title hidden,
      // offset 130 shows it, and any later first item shows it. derivedStateOf recomposes the bar
      // only when this flips.
      listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > headerHeightPx
    }
  }

  TopAppBar(
    title = {
      if (scrolled && section != null) {
        Text(
          text = section.title,
          color = MaterialTheme.groundColors.typography_titles_titles_normal,
          style = MaterialTheme.groundTypography.sectionTitleSm,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
      }
    },
    navigationIcon = {
      IconButton(onClick = onRefreshAppearance) { Icon(Icons.Default.Refresh, contentDescription = null) }
    },
    actions = {
      if (section != null && !section.isSectionType("blindspot")) {
        // The add action is absent when section is null or of the "blindspot" type.
        IconButton(onClick = onAddUpdates) { Icon(Icons.Default.Add, contentDescription = null) }
      }
    },
  )
}

/**
 * Emits a section page's items in order: a header, group pills for "top" sections, one item per
 * card, and at most one footer. Card keys are the card ids, so ids must be unique within the list.
 */
private fun LazyListScope.addUnifiedFeedSectionContent(
  section: UnifiedFeedSection,
  selectedGroup: String?,
  onSelectGroup: (String) -> Unit,
  onExpandGroups: () -> Unit,
  environment: MultiplatformEnvironment?,
  isLoadingMore: Boolean,
  showLoadMoreError: Boolean,
  onOpenStory: (String) -> Unit,
  onStoryMenuClick: ((StoryCardV1) -> Unit)?,
  onTopicClick: (String) -> Unit,
  onCardShown: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
  onCardTapped: (FeedCardV1, UnifiedFeedSection, Int) -> Unit,
  onRetryLoadMore: () -> Unit,
  onHeaderHeightChanged: (Int) -> Unit = {},
) {
  // Fixed suffixes on the section id keep the header, pill and footer keys apart.
  item(key = "${section.id}-header") {
    Column(
      modifier = Modifier.padding(horizontal = 16.dp, vertical = CardInnerPadding),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Only the title's measured height in pixels is reported, without the padding or the
      // description. The section top bar compares it with the first item's scroll offset.
      Text(
        text = section.title,
        modifier = Modifier.onSizeChanged { size -> onHeaderHeightChanged(size.height) },
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        style = MaterialTheme.groundTypography.pageTitlePrimary,
      )
      // A blank description adds nothing, so the header is the title alone.
      if (section.description.isNotBlank()) {
        Text(
          text = section.description,
          color = MaterialTheme.groundColors.typography_normal_text_normal_low,
          style = MaterialTheme.groundTypography.bodyNormal,
        )
      }
    }
  }

  if (section.isSectionType("top")) {
    item(key = "${section.id}-groups") {
      // The pills get onExpandGroups, which UnifiedFeedSection fills with its onVideoItem callback
      // by position.
      UnifiedFeedGroupPills(section.groups, selectedGroup, onSelectGroup, onExpandGroups)
    }
  }

  // cardIndex and subItemIndex both get the card's index here, so impressions, taps and menus all
  // see the same position.
  itemsIndexed(
    items = section.cards,
    key = { _, card -> card.id },
  ) { index, card ->
    UnifiedFeedCard(
      card = card,
      onCardClick = onOpenStory,
      onStoryAction = onStoryMenuClick,
      onTopicClick = onTopicClick,
      section = section,
      cardIndex = index,
      subItemIndex = index,
      onEvent = onCardShown,
      onDiscard = onCardTapped,
      environment = environment,
      modifier = Modifier.padding(bottom = 12.dp),
    )
  }
  // The loading footer wins when both flags are true.
  if (isLoadingMore) {
    item(key = "${section.id}-loading") { FeedLoadingIndicator() }
  } else if (showLoadMoreError) {
    item(key = "${section.id}-load-more-error") {
      UnifiedFeedLoadMoreRetry(onRetry = onRetryLoadMore)
    }
  }
}

/**
 * Shows a text button with a trailing arrow. Its accessibility text names both the label and the
 * section title.
 */
@Composable
fun UnifiedFeedSectionCta(
    section: UnifiedFeedSection,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val topLabel = stringResource(Res.string.unified_feed_top_stories_button)
    // A null label returns before anything is emitted, so the button takes no space.
    val label = section.unifiedFeedCtaLabel(topLabel) ?: return
    TextButton(
        onClick = onClick,
        modifier =
            modifier.semantics {
                contentDescription = "$label for ${section.title}"
            },
    ) {
        Text(
            text = label,
            style = MaterialTheme.groundTypography.bodyNormalBold,
        )
        Spacer(Modifier.width(4.dp))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}

// CTA label of a section; "top" sections use the given label instead. Null when the section has no non-blank CTA label.
fun UnifiedFeedSection.unifiedFeedCtaLabel(topSectionLabel: String): String? {
    // Example: a "top" section with the CTA label "See more" returns the top-stories string, and a
    // "world" section returns "See more". A blank or missing label returns null in either case.
    val label = cta?.label?.takeIf { !it.isBlank() } ?: return null
    return if (isSectionType("top")) topSectionLabel else label
}

/**
 * HeaderHeight is the blindspot image's width and IconSize its height, since size takes width and
 * then height.
 */
private val HeaderHeight = 36.5.dp
private val IconSize = 24.0.dp

/**
 * Section header: an optional blindspot icon, a single-line title, a chevron when the header is
 * clickable, and an optional settings button, with the description below when it is not blank.
 */
@Composable
internal fun UnifiedFeedSectionHeader(
    section: UnifiedFeedSection,
    onSettingsClick: (() -> Unit)?,
    onHeaderClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val settingsDescription = stringResource(Res.string.unified_feed_open_settings)
    Column(
        modifier =
            modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted inner row takes all the width the settings button leaves. It is
            // clickable only when onHeaderClick is given.
            Row(
                modifier =
                    Modifier
                        .weight(1f)
                        .then(if (onHeaderClick != null) Modifier.clickable(onClick = onHeaderClick) else Modifier),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (section.isSectionType("blindspot")) {
                    Image(
                        painter = painterResource(Res.drawable.ic_bias_blindspot_left_full),
                        contentDescription = null,
                        modifier = Modifier.size(HeaderHeight, IconSize),
                        colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_titles_titles_normal),
                    )
                }
                Text(
                    text = section.title,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.groundColors.typography_titles_titles_normal,
                    style = MaterialTheme.groundTypography.sectionTitleLg,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The chevron shows exactly when the row is clickable.
                if (onHeaderClick != null) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_m_profile_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.groundColors.typography_titles_titles_normal,
                    )
                }
            }
            if (onSettingsClick != null) {
                // The arrow icon has no description of its own; the button's semantics carry the
                // settings text.
                IconButton(
                    onClick = onSettingsClick,
                    modifier =
                        Modifier
                            .size(36.dp)
                            .semantics { contentDescription = settingsDescription },
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = null,
                    )
                }
            }
        }
        if (!section.description.isBlank()) {
            Text(
                text = section.description,
                color = MaterialTheme.groundColors.typography_normal_text_normal_low,
                style = MaterialTheme.groundTypography.bodyNormal,
            )
        }
    }
}

/**
 * Ordinary cards get 16 dp on both sides. A trending topic card gets 16 dp at the start, none at
 * the end and the trailing padding below. It gets 20 dp above only when the previous card is not
 * trending too. Example: trending cards A then B give A a 20 dp top and B a 0 dp top.
 */
fun unifiedFeedCardPadding(
    card: FeedCardV1,
    previousCard: FeedCardV1? = null,
    trailingPadding: Dp = 20.dp,
): PaddingValues {
    val isTrendingCard =
        card is TopicCardV1 &&
            card.cardType == TopicCardTypeV1.TRENDING
    if (!isTrendingCard) {
        return PaddingValues(horizontal = 16.dp)
    }

    // A null previous card counts as not trending, so a trending card with no predecessor gets the
    // top gap.
    val isFirstTrendingCard =
        previousCard !is TopicCardV1 ||
            previousCard.cardType != TopicCardTypeV1.TRENDING
    return PaddingValues(
        start = 16.dp,
        top = if (isFirstTrendingCard) 20.dp else 0.dp,
        bottom = trailingPadding,
    )
}
