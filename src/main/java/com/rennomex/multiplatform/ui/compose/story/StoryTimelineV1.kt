/*
 * Renders a story's timeline of events, either as a full screen with a collapsing top bar or
 * inline inside another screen with a "show earlier events" action. Both paths pass a TimelineV1Ui
 * down through TimelineItemsV1, which draws each item as a row with a rail and dot beside a card
 * of title and rich text. When the timeline is locked and a required tier is known, the content is
 * handed to StoryRoomLockedContentV1, and link and item taps are rerouted to onRoomTierSelected
 * with that tier. The only remembered state is the top bar state and the scroll state of the full
 * screen.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.story.GroundRichTextV1
import com.rennomex.multiplatform.ui.compose.story.StoryRoomLockedContentV1
import com.rennomex.multiplatform.ui.compose.story.StoryRoomSectionTitleV1
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import com.rennomex.multiplatform.ui.viewmodel.TimelineItemV1Ui
import com.rennomex.multiplatform.ui.viewmodel.TimelineV1Ui
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_show_earlier_events
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_timeline
import org.jetbrains.compose.resources.stringResource

/**
 * Full-screen timeline. A single scroll behavior is shared between the Scaffold's nestedScroll and
 * the top bar, so scrolling the body collapses the bar. Without the nestedScroll modifier the bar
 * would never collapse.
 */
@Composable
fun StoryTimelineV1(
    ui: TimelineV1Ui,
    onBackClick: () -> Unit,
    onTimelineLinkClick: (String) -> Unit,
    onTimelineItemSelected: (String) -> Unit,
    onRoomTierSelected: (StoryRoomRequiredTier) -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(Res.string.ground_summary_v1_timeline)
    // rememberTopAppBarState keeps the collapse offset across recompositions; exitUntilCollapsed
    // collapses the bar as content scrolls up and expands it again when scrolling back toward the
    // top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    Scaffold(
            modifier =
                    modifier
                            .fillMaxSize()
                            .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = { StoryAppBar(scrollBehavior, title, onBackClick) },
            containerColor = MaterialTheme.colorScheme.background,
            content = { padding ->
                StoryTimelineBody(
                        ui = ui,
                        onLinkClick = onTimelineLinkClick,
                        onItemSelected = onTimelineItemSelected,
                        onRoomTierSelected = onRoomTierSelected,
                        padding = padding
                )
            }
    )
}

/**
 * Both container colors are the page background, so the bar keeps the same color when content
 * scrolls beneath it. The same title string is passed as both title and subtitle, each with its
 * own text style.
 */
@Composable
private fun StoryAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    title: String,
    onBackClick: () -> Unit
) {
    val groundColors = MaterialTheme.groundColors
    GroundMediumTopAppBar(
            colors =
                    TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.background,
                            scrolledContainerColor = MaterialTheme.colorScheme.background,
                            titleContentColor = groundColors.typography_titles_titles_normal
                    ),
            scrollBehavior = scrollBehavior,
            title = { PageTitle(title) },
            subtitle = { SectionTitle(title) },
            navigationIcon = { NavigationIcon(onBackClick) }
    )
}

@Composable
private fun PageTitle(title: String) {
    val groundColors = MaterialTheme.groundColors
    val groundTypography = MaterialTheme.groundTypography
    Text(
            text = title,
            color = groundColors.typography_titles_titles_normal,
            style = groundTypography.pageTitlePrimary
    )
}

@Composable
private fun SectionTitle(title: String) {
    val groundColors = MaterialTheme.groundColors
    val groundTypography = MaterialTheme.groundTypography
    Text(
            text = title,
            color = groundColors.typography_titles_titles_normal,
            style = groundTypography.sectionTitleSm
    )
}

/**
 * Tapping the button calls onBackClick directly; no other navigation happens here.
 */
@Composable
private fun NavigationIcon(onBackClick: () -> Unit) {
    IconButton(onClick = onBackClick, content = { BackButtonIcon() })
}

@Composable
private fun BackButtonIcon() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

/**
 * Inline timeline for embedding in another screen. Locking applies only when ui.locked is true and
 * ui.requiredTier is non-null; locked without a tier behaves like unlocked. showAllEvents affects
 * only what the earlier-events action does.
 */
@Composable
fun InlineTimelineV1(
    ui: TimelineV1Ui,
    onEarlierEventsClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onItemSelected: (String) -> Unit,
    onRoomTierSelected: (StoryRoomRequiredTier) -> Unit,
    modifier: Modifier = Modifier,
    showAllEvents: Boolean = false,
) {
    val title = stringResource(Res.string.ground_summary_v1_timeline)
    // Copied into a local val so the null checks below smart-cast it to non-null inside the
    // lambdas.
    val requiredTier = ui.requiredTier
    // When locked, the link string is ignored and any link tap asks for the required tier instead
    // of opening the link.
    val handleLinkClick =
            if (ui.locked && requiredTier != null) {
                { _: String -> onRoomTierSelected(requiredTier) }
            } else {
                onLinkClick
            }
    val handleItemSelected =
            if (ui.locked && requiredTier != null) {
                { _: String -> onRoomTierSelected(requiredTier) }
            } else {
                onItemSelected
            }
    // The same content is used in both branches, so locked and unlocked timelines show identical
    // items and action; only the wrapper and where the section title is drawn differ.
    val content: @Composable () -> Unit = {
        InlineTimelineContent(
                ui = ui,
                onLinkClick = handleLinkClick,
                onItemSelected = handleItemSelected,
                requiredTier = requiredTier,
                showAllEvents = showAllEvents,
                onRoomTierSelected = onRoomTierSelected,
                onEarlierEventsClick = onEarlierEventsClick
        )
    }
    if (ui.locked && requiredTier != null) {
        // In the locked branch the section title goes to the locked wrapper as sectionTitle
        // instead of being rendered here, and the caller's modifier goes on the wrapper.
        StoryRoomLockedContentV1(
                sectionTitle = title,
                requiredAccess = requiredTier,
                onLockedSectionTap = onRoomTierSelected,
                modifier = modifier,
                content = content
        )
    } else {
        // Unlocked: the title is drawn here, 24dp above the items, and the caller's modifier goes
        // on this column.
        Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
        ) {
            StoryRoomSectionTitleV1(title = title)
            content()
        }
    }
}

/**
 * Lays out the items and, below them, the earlier-events action. The action appears whenever at
 * least one item exists; with an empty list this column renders nothing visible.
 */
@Composable
private fun InlineTimelineContent(
    ui: TimelineV1Ui,
    onLinkClick: (String) -> Unit,
    onItemSelected: (String) -> Unit,
    requiredTier: StoryRoomRequiredTier?,
    showAllEvents: Boolean,
    onRoomTierSelected: (StoryRoomRequiredTier) -> Unit,
    onEarlierEventsClick: () -> Unit,
) {
    Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
    ) {
        TimelineItemsV1(ui = ui, onLinkClick = onLinkClick, onItemSelected = onItemSelected)
        if (ui.items.isNotEmpty()) {
            // The click defers to handleEarlierEventsClick, which decides between asking for a
            // tier and loading earlier events using the values captured at this composition.
            TimelineEarlierEventsActionV1(
                    onClick = {
                        handleEarlierEventsClick(
                                ui,
                                requiredTier,
                                showAllEvents,
                                onRoomTierSelected,
                                onEarlierEventsClick
                        )
                    }
            )
        }
    }
}

/**
 * Body of the full screen. verticalScroll comes before the padding, so the Scaffold inset and the
 * 16dp/24dp margins sit inside the scrolling area and move with the content. Unlike the inline
 * version there is no earlier-events action, and the only section title is the one given to the
 * locked wrapper.
 */
@Composable
private fun StoryTimelineBody(
    ui: TimelineV1Ui,
    onLinkClick: (String) -> Unit,
    onItemSelected: (String) -> Unit,
    onRoomTierSelected: (StoryRoomRequiredTier) -> Unit,
    padding: PaddingValues
) {
    Column(
            modifier =
                    Modifier.fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(paddingValues = padding)
                            .padding(
                                    horizontal = 16.dp,
                                    vertical = 24.dp
                            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // Local copy so the null check smart-casts it for the locked branch.
        val requiredTier = ui.requiredTier
        if (ui.locked && requiredTier != null) {
            StoryRoomLockedContentV1(
                    sectionTitle = stringResource(Res.string.ground_summary_v1_timeline),
                    requiredAccess = requiredTier,
                    onLockedSectionTap = onRoomTierSelected
            ) { LockedTimelineContent(ui, onRoomTierSelected, requiredTier) }
        } else {
            // Unlocked: items receive the caller's link and item callbacks unchanged.
            TimelineItemsV1(ui = ui, onLinkClick = onLinkClick, onItemSelected = onItemSelected)
        }
    }
}

/**
 * Renders the same items as the unlocked case, but both callbacks drop their string argument and
 * call onRoomTierSelected with the given tier.
 */
@Composable
private fun LockedTimelineContent(
    ui: TimelineV1Ui,
    onRoomTierSelected: (StoryRoomRequiredTier) -> Unit,
    requiredTier: StoryRoomRequiredTier,
) {
    TimelineItemsV1(
            ui = ui,
            onLinkClick = { _: String -> onRoomTierSelected(requiredTier) },
            onItemSelected = { _: String -> onRoomTierSelected(requiredTier) }
    )
}

// A locked timeline asks for the required tier unless all events are already shown.
private fun handleEarlierEventsClick(
    ui: TimelineV1Ui,
    requiredTier: StoryRoomRequiredTier?,
    showAllEvents: Boolean,
    onRoomTierSelected: (StoryRoomRequiredTier) -> Unit,
    onEarlierEventsClick: () -> Unit,
) {
    // Example: locked, tier set, showAllEvents false → tier request. Locked with showAllEvents
    // true, or ui.locked false, or requiredTier null → onEarlierEventsClick.
    if (ui.locked && requiredTier != null && !showAllEvents) {
        onRoomTierSelected(requiredTier)
    } else {
        onEarlierEventsClick()
    }
}

/**
 * isFirst and isLast control the rail's fade and the card's bottom gap. With one item, index 0
 * equals lastIndex 0, so both are true and the rail fades at both ends; with no items no rows are
 * drawn.
 */
@Composable
private fun TimelineItemsV1(
    ui: TimelineV1Ui,
    onLinkClick: (String) -> Unit,
    onItemSelected: (String) -> Unit,
) {
    Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        ui.items.forEachIndexed { index, item ->
            TimelineItemRowV1(
                    ui = item,
                    isFirst = index == 0,
                    isLast = index == ui.items.lastIndex,
                    onLinkClick = onLinkClick,
                    onInterestClick = onItemSelected
            )
        }
    }
}

/**
 * IntrinsicSize.Min makes the row as tall as its content so the rail's fillMaxHeight matches the
 * card's height. The 32dp rail plus 12dp spacing puts cards 44dp from the start, the same inset
 * the earlier-events action uses.
 */
@Composable
private fun TimelineItemRowV1(
    ui: TimelineItemV1Ui,
    isFirst: Boolean,
    isLast: Boolean,
    onLinkClick: (String) -> Unit,
    onInterestClick: (String) -> Unit,
) {
    val groundColors = MaterialTheme.groundColors
    Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
    ) {
        TimelineRail(
                isFirst = isFirst,
                isLast = isLast,
                color = groundColors.strokes_opaque_stroke_min
        )
        TimelineItemCard(ui, isLast, onLinkClick, onInterestClick)
    }
}

/**
 * Extension on RowScope so weight(1f) can give the card all width left after the rail. The bottom
 * gap is padding applied before clip and background, so it lies outside the card yet inside the
 * row, and the rail keeps running through it to the next item; the last card gets 0dp.
 */
@Composable
private fun RowScope.TimelineItemCard(
    ui: TimelineItemV1Ui,
    isLast: Boolean,
    onLinkClick: (String) -> Unit,
    onInterestClick: (String) -> Unit,
) {
    val groundColors = MaterialTheme.groundColors
    Column(
            modifier =
                    Modifier.weight(1f)
                            .padding(bottom = if (isLast) 0.dp else 12.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(groundColors.backgrounds_cards_card_normal_bg)
                            .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
    ) {
        // Local copy so the blank check smart-casts it; null or blank titles skip the label
        // entirely.
        val title = ui.title
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                color = groundColors.typography_labels_label_secondary_normal,
                style = MaterialTheme.groundTypography.labelSm
            )
        }
        // Each rich text entry becomes its own block, 12dp apart. Link and interest values arrive
        // nullable; a null is ignored and a non-null value is forwarded to the matching callback.
        ui.body.forEach { richText ->
            GroundRichTextV1(
                richText = richText,
                onOpenRichLink = { link -> link?.let(onLinkClick) },
                onOpenInterest = { interestId -> interestId?.let(onInterestClick) },
                style = MaterialTheme.groundTypography.bodySubtext,
                color = MaterialTheme.groundColors.typography_normal_text_normal_medium
            )
        }
    }
}

/**
 * Draws a 2dp line and an 8dp dot, both centered in a 32dp-wide column that spans the row's
 * height, so the dot sits at the row's vertical middle. The gradient is transparent at 0.0 only
 * for the first item and at 1.0 only for the last; between 0.2 and 0.8 it is always solid, so
 * middle rows are solid end to end and join neighbouring rows into one line.
 */
@Composable
private fun TimelineRail(
    isFirst: Boolean,
    isLast: Boolean,
    color: Color,
) {
    Box(modifier = Modifier.width(32.dp).fillMaxHeight(), contentAlignment = Alignment.Center) {
        // The rail fades out above the first item and below the last one.
        Box(
                modifier =
                        Modifier.width(2.dp)
                                .fillMaxHeight()
                                .background(
                                        Brush.verticalGradient(
                                                colorStops =
                                                        *arrayOf(
                                                                0.0f to
                                                                        if (isFirst) Color.Transparent
                                                                        else color,
                                                                0.2f to color,
                                                                0.8f to color,
                                                                1.0f to
                                                                        if (isLast) Color.Transparent
                                                                        else color
                                                        )
                                        )
                                )
        )
        // Drawn after the line, so the dot covers it at the center.
        Box(
                modifier =
                        Modifier.size(TimelineSpacing)
                                .clip(CircleShape)
                                .background(MaterialTheme.groundColors.fills_normal_fill_normal_max)
        )
    }
}

/**
 * The outer 48dp box is the clickable area and is clipped to 8dp corners before clickable, so the
 * ripple follows that shape. Inside it, a 28dp pill with a 14dp corner radius (half its height)
 * carries the border and label. The start padding of 44dp lines the action up with the cards, and
 * onClickLabel gives accessibility services the same label text.
 */
@Composable
private fun TimelineEarlierEventsActionV1(onClick: () -> Unit) {
    val label = stringResource(Res.string.ground_summary_v1_show_earlier_events)
    val groundColors = MaterialTheme.groundColors
    val groundTypography = MaterialTheme.groundTypography
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .padding(start = 44.dp, top = 16.dp)
                            .height(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable(
                                    role = Role.Button,
                                    onClickLabel = label,
                                    onClick = onClick
                            ),
            contentAlignment = Alignment.Center
    ) {
        Box(
                modifier =
                        Modifier.fillMaxWidth()
                                .height(28.dp)
                                .border(
                                        width = 1.dp,
                                        color = groundColors.strokes_tranlucent_stroke_translucent_min,
                                        shape = RoundedCornerShape(14.dp)
                                ),
                contentAlignment = Alignment.Center
        ) {
            Text(
                    text = label,
                    color = groundColors.typography_normal_text_normal_max,
                    textAlign = TextAlign.Center,
                    style = groundTypography.labelSm
            )
        }
    }
}

/**
 * Used only as the size of the rail dot.
 */
private val TimelineSpacing = 8.dp
