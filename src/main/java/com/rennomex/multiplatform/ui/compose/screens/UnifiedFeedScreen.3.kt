package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreenWithButton
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedGroup
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.playback.DigestAudioUiState
import com.rennomex.multiplatform.ui.viewmodel.UiStateUnifiedFeed
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.ic_m_add
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.unified_feed_empty
import obdebex.ground_multiplatform.generated.resources.unified_feed_open_settings
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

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
                onClick = onRetry,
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
                    onClick = onRetry,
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
                    selected = pill.isSelected,
                    onClick = { onGroupClick(pill.id) },
                    label = {
                        Text(
                            text = pill.title,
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
                            selected = pill.isSelected,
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
